package competent.groove.feetport.ui.collection.fragments;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.beatPlan.presenter.BeatActionPresenter;
import competent.groove.feetport.ui.collection.presenter.OtherLinkedCollectionsController;
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.newTask.presenter.CreateTaskFromContactPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenter;

/**
 * Sets OtherFragment's injected fields for the component code.
 */
public final class OtherFragment_MembersInjector {
    public static void injectBeatActionPresenter(OtherFragment instance, BeatActionPresenter beatActionPresenter) {
        instance.beatActionPresenter = beatActionPresenter;
    }

    public static void injectConfigPresenter(OtherFragment instance, ModulesConfigPresenter configPresenter) {
        instance.configPresenter = configPresenter;
    }

    public static void injectContactsPresenter(OtherFragment instance, ContactsPresenter contactsPresenter) {
        instance.contactsPresenter = contactsPresenter;
    }

    public static void injectDataManager(OtherFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectMPresenter(OtherFragment instance, OtherLinkedCollectionsController mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(OtherFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectRolesPermissions(OtherFragment instance, RolesPermissions rolesPermissions) {
        instance.rolesPermissions = rolesPermissions;
    }

    public static void injectTaskFromContactPresenter(OtherFragment instance, CreateTaskFromContactPresenter taskFromContactPresenter) {
        instance.taskFromContactPresenter = taskFromContactPresenter;
    }
}
