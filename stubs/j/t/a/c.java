// Stand-in for RxCamera (com.ragnarok.rxcamera, RxJava 1; not served), under the short names the app calls: what the camera handed back (RxCameraData).
package j.t.a;

import android.graphics.Matrix;
import android.hardware.Camera;

public class c {
    /** cameraData: the JPEG bytes of a picture. */
    public byte[] a;
    /** rotateMatrix: turns the picture upright. */
    public Matrix b;
    /** faceList: the faces the camera found. */
    public Camera.Face[] c;
}
