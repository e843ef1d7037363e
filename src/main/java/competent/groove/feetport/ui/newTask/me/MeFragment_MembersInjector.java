package competent.groove.feetport.ui.newTask.me;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.newTask.presenter.TaskStageMvpPresenter;

/**
 * Sets MeFragment's injected fields for the component code.
 */
public final class MeFragment_MembersInjector {
    public static void injectDataManager(MeFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectFormData(MeFragment instance, FormData formData) {
        instance.formData = formData;
    }

    public static void injectPrefsDataManager(MeFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectTaskPresenter(MeFragment instance, TaskStageMvpPresenter taskPresenter) {
        instance.taskPresenter = taskPresenter;
    }
}
