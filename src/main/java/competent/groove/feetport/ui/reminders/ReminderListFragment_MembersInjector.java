package competent.groove.feetport.ui.reminders;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.reminders.presenter.RemindersListPresenter;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets ReminderListFragment's injected fields for the component code.
 */
public final class ReminderListFragment_MembersInjector {
    public static void injectMDataManager(ReminderListFragment instance, DataManager mDataManager) {
        instance.mDataManager = mDataManager;
    }

    public static void injectMPresenter(ReminderListFragment instance, RemindersListPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(ReminderListFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectTapTarget(ReminderListFragment instance, CustomTapTarget tapTarget) {
        instance.tapTarget = tapTarget;
    }
}
