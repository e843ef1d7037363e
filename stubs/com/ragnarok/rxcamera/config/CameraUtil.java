// Stand-in for RxCamera (com.ragnarok.rxcamera, RxJava 1; not served): camera helpers (CameraUtil).
package com.ragnarok.rxcamera.config;

import android.graphics.Point;
import android.graphics.Rect;

public final class CameraUtil {
    private CameraUtil() {
    }

    /**
     * The square of areaSize around a
     * touch on a view of outerSize, in the camera's area space (-1000..1000 on both axes).
     */
    public static Rect transferCameraAreaFromOuterSize(Point touch, Point outerSize, int areaSize) {
        int x = touch.x * 2000 / Math.max(outerSize.x, 1) - 1000;
        int y = touch.y * 2000 / Math.max(outerSize.y, 1) - 1000;
        int half = areaSize / 2;
        int left = Math.max(-1000, Math.min(1000 - areaSize, x - half));
        int top = Math.max(-1000, Math.min(1000 - areaSize, y - half));
        return new Rect(left, top, left + areaSize, top + areaSize);
    }
}
