package competent.groove.feetport.ui.dynamicform.followup;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.followup.presenter.FollowUpPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;

/**
 * Sets FollowUpActivity's injected fields for the component code.
 */
public final class FollowUpActivity_MembersInjector {
    public static void injectFormSettings(FollowUpActivity instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }

    public static void injectMPresenter(FollowUpActivity instance, FollowUpPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(FollowUpActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
