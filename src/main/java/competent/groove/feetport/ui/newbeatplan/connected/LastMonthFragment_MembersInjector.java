package competent.groove.feetport.ui.newbeatplan.connected;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.beatPlan.presenter.BeatActionPresenter;
import competent.groove.feetport.ui.newTask.presenter.CreateTaskFromContactPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenter;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets LastMonthFragment's injected fields for the component code.
 */
public final class LastMonthFragment_MembersInjector {
    public static void injectContactsPresenter(LastMonthFragment instance, ContactsPresenter contactsPresenter) {
        instance.contactsPresenter = contactsPresenter;
    }

    public static void injectBeatActionPresenter(LastMonthFragment instance, BeatActionPresenter beatActionPresenter) {
        instance.beatActionPresenter = beatActionPresenter;
    }

    public static void injectTaskFromContactPresenter(LastMonthFragment instance, CreateTaskFromContactPresenter taskFromContactPresenter) {
        instance.taskFromContactPresenter = taskFromContactPresenter;
    }

    public static void injectDataManager(LastMonthFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectPrefsDataManager(LastMonthFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectCustomTapTarget(LastMonthFragment instance, CustomTapTarget customTapTarget) {
        instance.customTapTarget = customTapTarget;
    }
}
