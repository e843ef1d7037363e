package competent.groove.feetport.ui.teamDirectory;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;

/**
 * Sets TeamDirectoryActivity's injected fields for the component code.
 */
public final class TeamDirectoryActivity_MembersInjector {
    public static void injectDataManager(TeamDirectoryActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectPrefsDataManager(TeamDirectoryActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectRolesPermissions(TeamDirectoryActivity instance, RolesPermissions rolesPermissions) {
        instance.rolesPermissions = rolesPermissions;
    }
}
