package competent.groove.feetport.ui.newTask.search;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.newTask.presenter.TaskStageMvpPresenter;

/**
 * Sets SearchTaskActivity's injected fields for the component code.
 */
public final class SearchTaskActivity_MembersInjector {
    public static void injectPrefsDataManager(SearchTaskActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectTaskPresenter(SearchTaskActivity instance, TaskStageMvpPresenter taskPresenter) {
        instance.taskPresenter = taskPresenter;
    }
}
