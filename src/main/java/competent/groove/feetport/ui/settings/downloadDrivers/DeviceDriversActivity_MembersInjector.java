package competent.groove.feetport.ui.settings.downloadDrivers;

import competent.groove.feetport.ui.settings.downloadDrivers.presenter.DeviceDriversPresenter;

/**
 * Sets DeviceDriversActivity's injected fields for the component code.
 */
public final class DeviceDriversActivity_MembersInjector {
    public static void injectMPresenter(DeviceDriversActivity instance, DeviceDriversPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
