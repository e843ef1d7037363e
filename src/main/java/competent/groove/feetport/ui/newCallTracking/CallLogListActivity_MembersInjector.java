package competent.groove.feetport.ui.newCallTracking;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;

/**
 * Sets CallLogListActivity's injected fields for the component code.
 */
public final class CallLogListActivity_MembersInjector {
    public static void injectDataManager(CallLogListActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectPrefsDataManager(CallLogListActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectRolesPermissions(CallLogListActivity instance, RolesPermissions rolesPermissions) {
        instance.rolesPermissions = rolesPermissions;
    }
}
