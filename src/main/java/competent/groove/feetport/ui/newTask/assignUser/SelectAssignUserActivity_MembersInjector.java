package competent.groove.feetport.ui.newTask.assignUser;

import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Sets SelectAssignUserActivity's injected fields for the component code.
 */
public final class SelectAssignUserActivity_MembersInjector {
    public static void injectMPresenter(SelectAssignUserActivity instance, SelectAssignUserMvpPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(SelectAssignUserActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
