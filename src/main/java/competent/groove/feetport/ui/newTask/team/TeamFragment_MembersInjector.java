package competent.groove.feetport.ui.newTask.team;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.newTask.presenter.TaskStageMvpPresenter;

/**
 * Sets TeamFragment's injected fields for the component code.
 */
public final class TeamFragment_MembersInjector {
    public static void injectFormData(TeamFragment instance, FormData formData) {
        instance.formData = formData;
    }

    public static void injectPrefsDataManager(TeamFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectTaskPresenter(TeamFragment instance, TaskStageMvpPresenter taskPresenter) {
        instance.taskPresenter = taskPresenter;
    }
}
