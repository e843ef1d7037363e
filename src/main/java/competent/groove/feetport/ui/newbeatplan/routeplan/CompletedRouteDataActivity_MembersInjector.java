package competent.groove.feetport.ui.newbeatplan.routeplan;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.beatPlan.presenter.BeatActionPresenter;
import competent.groove.feetport.ui.newTask.presenter.CreateTaskFromContactPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.AddContactPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenter;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

/**
 * Sets CompletedRouteDataActivity's injected fields for the component code.
 */
public final class CompletedRouteDataActivity_MembersInjector {
    public static void injectCustomTapTarget(CompletedRouteDataActivity instance, CustomTapTarget customTapTarget) {
        instance.customTapTarget = customTapTarget;
    }

    public static void injectPrefsDataManager(CompletedRouteDataActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectContactsPresenter(CompletedRouteDataActivity instance, ContactsPresenter contactsPresenter) {
        instance.contactsPresenter = contactsPresenter;
    }

    public static void injectAddContactPresenter(CompletedRouteDataActivity instance, AddContactPresenter addContactPresenter) {
        instance.addContactPresenter = addContactPresenter;
    }

    public static void injectBeatActionPresenter(CompletedRouteDataActivity instance, BeatActionPresenter beatActionPresenter) {
        instance.beatActionPresenter = beatActionPresenter;
    }

    public static void injectTaskFromContactPresenter(CompletedRouteDataActivity instance, CreateTaskFromContactPresenter taskFromContactPresenter) {
        instance.taskFromContactPresenter = taskFromContactPresenter;
    }
}
