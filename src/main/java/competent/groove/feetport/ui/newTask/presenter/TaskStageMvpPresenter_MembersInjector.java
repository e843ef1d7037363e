package competent.groove.feetport.ui.newTask.presenter;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;

/**
 * Sets TaskStageMvpPresenter's injected fields for the component code.
 */
public final class TaskStageMvpPresenter_MembersInjector {
    public static void injectFormSettings(TaskStageMvpPresenter instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }

    public static void injectMApiHeaders(TaskStageMvpPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }

    public static void injectMPrefsDataManager(TaskStageMvpPresenter instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }

    public static void injectTaskSettings(TaskStageMvpPresenter instance, TaskData taskSettings) {
        instance.taskSettings = taskSettings;
    }
}
