package competent.groove.feetport.ui.geoattendance.selfie;

import competent.groove.feetport.ui.base.MvpView;

public interface SelfieView extends MvpView {
    /**
     * Detection and recognition are reported separately, so a face can be shown as detected but
     * not recognised.
     */
    void updateFaceStatus(boolean isDetected, boolean isRecognised);

    void showMessage(String message);

    void openCamera();

    void showProgress();

    /** The attendance was saved: sync it and close the screen. */
    void onGeoAttendanceSaved();

    /** Saving the attendance failed: the done button is enabled again for a retry. */
    default void onGeoAttendanceFailed() {
        showProgress();
    }

    void refreshView();
}
