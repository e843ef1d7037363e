package competent.groove.feetport.ui.camera;

import competent.groove.feetport.ui.camera.presenter.CameraPresenter;

/**
 * Sets CameraPortraitActivity's injected fields for the component code.
 */
public final class CameraPortraitActivity_MembersInjector {
    public static void injectMPresenter(CameraPortraitActivity instance, CameraPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
