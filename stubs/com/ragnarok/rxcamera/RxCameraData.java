// Stand-in for RxCamera (com.ragnarok.rxcamera, RxJava 1; not served): what the camera handed back (RxCameraData).
package com.ragnarok.rxcamera;

import android.graphics.Matrix;
import android.hardware.Camera;

public class RxCameraData {
    /** The JPEG bytes of a picture. */
    public byte[] cameraData;
    /** Turns the picture upright. */
    public Matrix rotateMatrix;
    /** The faces the camera found. */
    public Camera.Face[] faceList;
}
