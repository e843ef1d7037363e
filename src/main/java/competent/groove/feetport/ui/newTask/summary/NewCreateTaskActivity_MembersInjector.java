package competent.groove.feetport.ui.newTask.summary;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.utils.PiwikTracker;

/**
 * Sets NewCreateTaskActivity's injected fields for the component code.
 */
public final class NewCreateTaskActivity_MembersInjector {
    public static void injectFormSettings(NewCreateTaskActivity instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }

    public static void injectPiwikTracker(NewCreateTaskActivity instance, PiwikTracker piwikTracker) {
        instance.piwikTracker = piwikTracker;
    }

    public static void injectPrefsDataManager(NewCreateTaskActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectRolesPermissions(NewCreateTaskActivity instance, RolesPermissions rolesPermissions) {
        instance.rolesPermissions = rolesPermissions;
    }

    public static void injectTaskSettings(NewCreateTaskActivity instance, TaskData taskSettings) {
        instance.taskSettings = taskSettings;
    }
}
