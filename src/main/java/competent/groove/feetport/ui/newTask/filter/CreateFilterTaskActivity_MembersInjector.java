package competent.groove.feetport.ui.newTask.filter;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.newTask.presenter.TaskFilterCreateMvpPresenter;

/**
 * Sets CreateFilterTaskActivity's injected fields for the component code.
 */
public final class CreateFilterTaskActivity_MembersInjector {
    public static void injectMPresenter(CreateFilterTaskActivity instance, TaskFilterCreateMvpPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(CreateFilterTaskActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
