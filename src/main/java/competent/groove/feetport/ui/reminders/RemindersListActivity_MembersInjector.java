package competent.groove.feetport.ui.reminders;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.reminders.presenter.RemindersListPresenter;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets RemindersListActivity's injected fields for the component code.
 */
public final class RemindersListActivity_MembersInjector {
    public static void injectMPresenter(RemindersListActivity instance, RemindersListPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(RemindersListActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectTapTarget(RemindersListActivity instance, CustomTapTarget tapTarget) {
        instance.tapTarget = tapTarget;
    }
}
