package competent.groove.feetport.ui.newTask;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;

/**
 * Sets TaskStageListActivity's injected fields for the component code.
 */
public final class TaskStageListActivity_MembersInjector {
    public static void injectDataManager(TaskStageListActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectFormSettings(TaskStageListActivity instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }

    public static void injectPrefsDataManager(TaskStageListActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectRolesPermissions(TaskStageListActivity instance, RolesPermissions rolesPermissions) {
        instance.rolesPermissions = rolesPermissions;
    }
}
