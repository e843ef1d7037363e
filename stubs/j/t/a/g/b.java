// Stand-in for RxCamera (com.ragnarok.rxcamera, RxJava 1; not served), under the short names the app calls: which camera to open and how (RxCameraConfig).
package j.t.a.g;

import android.graphics.Point;

public class b {
    /** currentCameraId, -1 until a camera is chosen. */
    public int a_4 = -1;
    /** isFaceCamera: the front camera. */
    public boolean l;
    public boolean autoFocus, handleSurfaceEvent, acceptSquarePreview;
    public int minFrameRate = -1, maxFrameRate = -1;
    public Point preferPreviewSize;

    /** RxCameraConfig.Builder */
    public static class a {
        private final b config = new b();

        /** useBackCamera() */
        public a y() {
            config.l = false;
            return this;
        }

        /** useFrontCamera() */
        public a z() {
            config.l = true;
            return this;
        }

        /** setAutoFocus(autoFocus) */
        public a p(boolean autoFocus) {
            config.autoFocus = autoFocus;
            return this;
        }

        /** setPreferPreviewFrameRate(min, max) */
        public a t(int min, int max) {
            config.minFrameRate = min;
            config.maxFrameRate = max;
            return this;
        }

        /** setHandleSurfaceEvent(handle) */
        public a r(boolean handle) {
            config.handleSurfaceEvent = handle;
            return this;
        }

        /** setPreferPreviewSize(size, acceptSquare) */
        public a u(Point size, boolean acceptSquare) {
            config.preferPreviewSize = size;
            config.acceptSquarePreview = acceptSquare;
            return this;
        }

        /** build() */
        public b n() {
            return config;
        }
    }
}
