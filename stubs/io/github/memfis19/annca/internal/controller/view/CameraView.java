// Stand-in for the Annca camera library (io.github.memfis19.annca, not served): what the camera tells the screen (CameraView).
package io.github.memfis19.annca.internal.controller.view;

import android.app.Activity;
import android.view.View;

import io.github.memfis19.annca.internal.utils.Size;

public interface CameraView {
    Activity getActivity();

    /** Where the next recording goes. */
    String getOutputFilePath();

    void updateCameraPreview(Size size, View preview);

    void updateUiForMediaAction(int action);

    void updateCameraSwitcher(int numberOfCameras);

    void onPhotoTaken();

    void onVideoRecordStart(int width, int height);

    void onVideoRecordStop();

    void releaseCameraPreview();
}
