package competent.groove.feetport.ui.camera.view;

import competent.groove.feetport.ui.base.MvpView;

/**
 * What CameraPresenter tells the camera screen: the photo was saved under a file name, the flash
 * was switched, and which camera (front or back) is in use.
 */
public interface CameraView extends MvpView {

    void onImageCaptured(String fileName);

    void setFlashIcon(boolean flashOn);

    void setCameraModeIcon(String mode);

    /** The presenter's name for onImageCaptured. */
    default void onImageSaved(String fileName) {
        onImageCaptured(fileName);
    }

    /** The presenter's name for setCameraModeIcon. */
    default void updateCameraMode(String mode) {
        setCameraModeIcon(mode);
    }
}
