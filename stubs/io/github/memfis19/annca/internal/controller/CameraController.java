// Stand-in for the Annca camera library (io.github.memfis19.annca, not served): what drives the camera (CameraController).
package io.github.memfis19.annca.internal.controller;

import java.io.File;

import io.github.memfis19.annca.internal.manager.CameraManager;

public interface CameraController<CameraId> {
    void onCreate();

    void onDestroy();

    void startVideoRecord();

    void stopVideoRecord();

    /** 0 back, 1 front. */
    void switchCamera(int face);

    CameraManager getCameraManager();

    File getOutputFile();
}
