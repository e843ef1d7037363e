package competent.groove.feetport.ui.newbeatplan;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.beatPlan.presenter.BeatActionPresenter;
import competent.groove.feetport.ui.newTask.presenter.CreateTaskFromContactPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.AddContactPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenter;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets BeatPlanContactSelectionActivity's injected fields for the component code.
 */
public final class BeatPlanContactSelectionActivity_MembersInjector {
    public static void injectAddContactPresenter(BeatPlanContactSelectionActivity instance, AddContactPresenter addContactPresenter) {
        instance.addContactPresenter = addContactPresenter;
    }

    public static void injectBeatActionPresenter(BeatPlanContactSelectionActivity instance, BeatActionPresenter beatActionPresenter) {
        instance.beatActionPresenter = beatActionPresenter;
    }

    public static void injectContactsPresenter(BeatPlanContactSelectionActivity instance, ContactsPresenter contactsPresenter) {
        instance.contactsPresenter = contactsPresenter;
    }

    public static void injectCustomTapTarget(BeatPlanContactSelectionActivity instance, CustomTapTarget customTapTarget) {
        instance.customTapTarget = customTapTarget;
    }

    public static void injectDataManager(BeatPlanContactSelectionActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectPrefsDataManager(BeatPlanContactSelectionActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectTaskFromContactPresenter(BeatPlanContactSelectionActivity instance, CreateTaskFromContactPresenter taskFromContactPresenter) {
        instance.taskFromContactPresenter = taskFromContactPresenter;
    }
}
