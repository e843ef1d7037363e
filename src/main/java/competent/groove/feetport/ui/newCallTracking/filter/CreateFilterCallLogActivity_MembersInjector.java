package competent.groove.feetport.ui.newCallTracking.filter;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.newCallTracking.filter.presenter.CallLogCreateFilterPresenter;

/**
 * Sets CreateFilterCallLogActivity's injected fields for the component code.
 */
public final class CreateFilterCallLogActivity_MembersInjector {
    public static void injectMPresenter(CreateFilterCallLogActivity instance, CallLogCreateFilterPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(CreateFilterCallLogActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
