package competent.groove.feetport.ui.newTask.all;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.newTask.presenter.TaskStageMvpPresenter;

/**
 * Sets AllNewTaskFragment's injected fields for the component code.
 */
public final class AllNewTaskFragment_MembersInjector {
    public static void injectFormData(AllNewTaskFragment instance, FormData formData) {
        instance.formData = formData;
    }

    public static void injectPrefsDataManager(AllNewTaskFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectTaskPresenter(AllNewTaskFragment instance, TaskStageMvpPresenter taskPresenter) {
        instance.taskPresenter = taskPresenter;
    }
}
