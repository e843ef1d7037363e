// Stand-in for silky-signature's com.williamww.silkysignature.views.SignaturePad (library not served).
// Records finger strokes as lines on a bitmap and hands that bitmap back.
package com.williamww.silkysignature.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class SignaturePad extends View {

    public interface OnSignedListener {
        void onStartSigning();

        void onSigned();

        void onClear();
    }

    private final Paint pen = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path stroke = new Path();
    private Bitmap signature;
    private OnSignedListener listener;

    public SignaturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        pen.setColor(Color.BLACK);
        pen.setStyle(Paint.Style.STROKE);
        pen.setStrokeCap(Paint.Cap.ROUND);
        pen.setStrokeJoin(Paint.Join.ROUND);
        pen.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setOnSignedListener(OnSignedListener listener) {
        this.listener = listener;
    }

    public void setPenColor(int color) {
        pen.setColor(color);
    }

    private Bitmap canvasBitmap() {
        if (signature == null || signature.getWidth() != Math.max(1, getWidth()) || signature.getHeight() != Math.max(1, getHeight())) {
            Bitmap old = signature;
            signature = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
            if (old != null) {
                new Canvas(signature).drawBitmap(old, 0, 0, null);
            }
        }
        return signature;
    }

    /** Starts over from the given picture, scaled to the pad. */
    public void setSignatureBitmap(Bitmap bitmap) {
        post(() -> {
            Bitmap pad = canvasBitmap();
            pad.eraseColor(Color.TRANSPARENT);
            new Canvas(pad).drawBitmap(Bitmap.createScaledBitmap(bitmap, pad.getWidth(), pad.getHeight(), true), 0, 0, null);
            invalidate();
            if (listener != null) {
                listener.onSigned();
            }
        });
    }

    public void clear() {
        canvasBitmap().eraseColor(Color.TRANSPARENT);
        invalidate();
        if (listener != null) {
            listener.onClear();
        }
    }

    public Bitmap getTransparentSignatureBitmap() {
        return canvasBitmap().copy(Bitmap.Config.ARGB_8888, false);
    }

    public Bitmap getSignatureBitmap() {
        Bitmap pad = canvasBitmap();
        Bitmap white = Bitmap.createBitmap(pad.getWidth(), pad.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(white);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(pad, 0, 0, null);
        return white;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                stroke.moveTo(event.getX(), event.getY());
                if (listener != null) {
                    listener.onStartSigning();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                stroke.lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                stroke.lineTo(event.getX(), event.getY());
                new Canvas(canvasBitmap()).drawPath(stroke, pen);
                stroke.reset();
                if (listener != null) {
                    listener.onSigned();
                }
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(canvasBitmap(), 0, 0, null);
        canvas.drawPath(stroke, pen);
    }
}
