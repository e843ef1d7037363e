/*
 * Logs the result of a combined touch focus and metering request. It carries the touch coordinates
 * and the metering rectangle so that onNext can log them on success, while onError logs only the
 * failure message and completion does nothing.
 */
package competent.groove.feetport.ui.camera.presenter;

import android.graphics.Rect;

import java.util.Arrays;

import rx.Subscriber;

public final class AreaFocusCallback extends Subscriber<Object> {
    final float x;
    final float y;
    final Rect focusArea;

    AreaFocusCallback(final float x, final float y, Rect focusArea) {
        super();
        this.x = x;
        this.y = y;
        this.focusArea = focusArea;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(Object result) {
        String str = "area focus and metering success, x: %s, y: %s, area: %s";
        Object[] args = new Object[]{this.x, this.y, this.focusArea.toShortString()};
        // Arrays.copyOf gives format a fresh copy of the same arguments, so the output matches
        // passing args directly.
        String message = String.format(str, Arrays.copyOf(args, args.length));
        timber.log.Timber.d(message);
    }

    @Override
    public void onError(Throwable throwable) {

        timber.log.Timber.d("area focus and metering failed: " + throwable.getMessage());
    }


}
