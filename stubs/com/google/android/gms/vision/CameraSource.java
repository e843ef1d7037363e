// Stand-in for Google Mobile Vision (play-services-vision, not served). A camera feed: there is no
// camera on this host, so starting it shows nothing and it reports no preview size.
package com.google.android.gms.vision;

import android.view.SurfaceHolder;

import com.google.android.gms.common.images.Size;

import java.io.IOException;

public class CameraSource {
    public static final int CAMERA_FACING_BACK = 0;
    public static final int CAMERA_FACING_FRONT = 1;

    private int facing = CAMERA_FACING_BACK;
    private Size previewSize;

    public CameraSource start(SurfaceHolder surfaceHolder) throws IOException {
        return this;
    }

    public void stop() {
    }

    public void release() {
        previewSize = null;
    }

    public Size getPreviewSize() {
        return previewSize;
    }

    public int getCameraFacing() {
        return facing;
    }
}
