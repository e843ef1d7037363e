// Stand-in for the Annca camera library (io.github.memfis19.annca, not served), under the short names the app calls: what drives the camera (CameraController).
package k.a.b.a.e.b;

import java.io.File;

public interface a<CameraId> {
    void onCreate();

    void onDestroy();

    /** startVideoRecord() */
    void l();

    /** stopVideoRecord() */
    void c();

    /** switchCamera(face): 0 back, 1 front. */
    void f(int face);

    /** getCameraManager() */
    Manager t();

    /** getOutputFile() */
    File m();

    /** The camera's settings (CameraManager). */
    interface Manager {
        /** setFlashMode(mode): 1 on (torch), anything else off. */
        void a(int mode);
    }
}
