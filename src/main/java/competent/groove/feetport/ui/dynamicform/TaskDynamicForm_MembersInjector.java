package competent.groove.feetport.ui.dynamicform;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.utils.PiwikTracker;

/**
 * Sets TaskDynamicForm's injected fields (declared in NewCreateTaskActivity) for the component code.
 */
public final class TaskDynamicForm_MembersInjector {
    public static void injectFormSettings(TaskDynamicForm instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }

    public static void injectPiwikTracker(TaskDynamicForm instance, PiwikTracker piwikTracker) {
        instance.piwikTracker = piwikTracker;
    }

    public static void injectPrefsDataManager(TaskDynamicForm instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectRolesPermissions(TaskDynamicForm instance, RolesPermissions rolesPermissions) {
        instance.rolesPermissions = rolesPermissions;
    }

    public static void injectTaskSettings(TaskDynamicForm instance, TaskData taskSettings) {
        instance.taskSettings = taskSettings;
    }
}
