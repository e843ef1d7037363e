// Stand-in for RxCamera (com.ragnarok.rxcamera, RxJava 1; not served): which camera to open and how (RxCameraConfig).
package com.ragnarok.rxcamera.config;

import android.graphics.Point;

public class RxCameraConfig {
    /** -1 until a camera is chosen. */
    public int currentCameraId = -1;
    /** The front camera. */
    public boolean isFaceCamera;
    public boolean autoFocus, handleSurfaceEvent, acceptSquarePreview;
    public int minFrameRate = -1, maxFrameRate = -1;
    public Point preferPreviewSize;

    public static class Builder {
        private final RxCameraConfig config = new RxCameraConfig();

        public Builder useBackCamera() {
            config.isFaceCamera = false;
            return this;
        }

        public Builder useFrontCamera() {
            config.isFaceCamera = true;
            return this;
        }

        public Builder setAutoFocus(boolean autoFocus) {
            config.autoFocus = autoFocus;
            return this;
        }

        public Builder setPreferPreviewFrameRate(int min, int max) {
            config.minFrameRate = min;
            config.maxFrameRate = max;
            return this;
        }

        public Builder setHandleSurfaceEvent(boolean handle) {
            config.handleSurfaceEvent = handle;
            return this;
        }

        public Builder setPreferPreviewSize(Point size, boolean acceptSquare) {
            config.preferPreviewSize = size;
            config.acceptSquarePreview = acceptSquare;
            return this;
        }

        public RxCameraConfig build() {
            return config;
        }
    }
}
