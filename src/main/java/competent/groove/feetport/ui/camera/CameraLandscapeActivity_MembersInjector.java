package competent.groove.feetport.ui.camera;

import competent.groove.feetport.ui.camera.presenter.CameraPresenter;

/**
 * Sets CameraLandscapeActivity's injected fields for the component code.
 */
public final class CameraLandscapeActivity_MembersInjector {
    public static void injectMPresenter(CameraLandscapeActivity instance, CameraPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
