// Stand-in for the Annca camera library (io.github.memfis19.annca, not served), under the short names the app calls: what the camera tells the screen (CameraView).
package k.a.b.a.e.b.c;

import android.app.Activity;
import android.view.View;

import k.a.b.a.e.e.d;

public interface a {
    /** getActivity() */
    Activity z();

    /** getOutputFilePath(): where the next recording goes. */
    String y();

    /** updateCameraPreview(size, preview) */
    void g(d size, View preview);

    /** updateUiForMediaAction(action) */
    void G(int action);

    /** updateCameraSwitcher(numberOfCameras) */
    void q(int numberOfCameras);

    /** onPhotoTaken() */
    void p();

    /** onVideoRecordStart(width, height) */
    void t(int width, int height);

    /** onVideoRecordStop() */
    void m();

    /** releaseCameraPreview() */
    void u();
}
