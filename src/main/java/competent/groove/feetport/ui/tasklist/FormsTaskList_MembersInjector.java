package competent.groove.feetport.ui.tasklist;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.tasklist.presenter.TaskListPresenter;
import competent.groove.feetport.utils.PiwikTracker;

/**
 * Sets FormsTaskList's injected fields for the component code.
 */
public final class FormsTaskList_MembersInjector {
    public static void injectMPresenter(FormsTaskList instance, TaskListPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPiwikTracker(FormsTaskList instance, PiwikTracker piwikTracker) {
        instance.piwikTracker = piwikTracker;
    }

    public static void injectPrefsDataManager(FormsTaskList instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
