package competent.groove.feetport.ui.routeplan.best.presenter;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;

/**
 * Sets BestRoutePresenter's injected fields for the component code.
 */
public final class BestRoutePresenter_MembersInjector {
    public static void injectFormSettings(BestRoutePresenter instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }

    public static void injectMApiHeaders(BestRoutePresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }

    public static void injectMPrefsDataManager(BestRoutePresenter instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }

    public static void injectTaskData(BestRoutePresenter instance, TaskData taskData) {
        instance.taskData = taskData;
    }
}
