package competent.groove.feetport.ui.newbeatplan;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.beatPlan.presenter.BeatActionPresenter;
import competent.groove.feetport.ui.newTask.presenter.CreateTaskFromContactPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.AddContactPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenter;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets BeatPlanContactFilterListActivity's injected fields for the component code.
 */
public final class BeatPlanContactFilterListActivity_MembersInjector {
    public static void injectCustomTapTarget(BeatPlanContactFilterListActivity instance, CustomTapTarget customTapTarget) {
        instance.customTapTarget = customTapTarget;
    }

    public static void injectPrefsDataManager(BeatPlanContactFilterListActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectContactsPresenter(BeatPlanContactFilterListActivity instance, ContactsPresenter contactsPresenter) {
        instance.contactsPresenter = contactsPresenter;
    }

    public static void injectAddContactPresenter(BeatPlanContactFilterListActivity instance, AddContactPresenter addContactPresenter) {
        instance.addContactPresenter = addContactPresenter;
    }

    public static void injectBeatActionPresenter(BeatPlanContactFilterListActivity instance, BeatActionPresenter beatActionPresenter) {
        instance.beatActionPresenter = beatActionPresenter;
    }

    public static void injectTaskFromContactPresenter(BeatPlanContactFilterListActivity instance, CreateTaskFromContactPresenter taskFromContactPresenter) {
        instance.taskFromContactPresenter = taskFromContactPresenter;
    }
}
