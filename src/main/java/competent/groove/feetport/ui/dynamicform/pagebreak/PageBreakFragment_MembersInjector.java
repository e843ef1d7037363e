package competent.groove.feetport.ui.dynamicform.pagebreak;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.pagebreak.presenter.PageBreakPresenter;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;

/**
 * Sets PageBreakFragment's injected fields for the component code.
 */
public final class PageBreakFragment_MembersInjector {
    public static void injectDataManager(PageBreakFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectMPresenter(PageBreakFragment instance, PageBreakPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(PageBreakFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectTaskData(PageBreakFragment instance, TaskData taskData) {
        instance.taskData = taskData;
    }
}
