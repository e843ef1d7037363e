package competent.groove.feetport.ui.tasklist.assigntome;

import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;

/**
 * Sets AssignMePresenter's injected fields for the component code.
 */
public final class AssignMePresenter_MembersInjector {
    public static void injectApiHeaders(AssignMePresenter instance, ApiHeaders apiHeaders) {
        instance.apiHeaders = apiHeaders;
    }

    public static void injectDataSettings(AssignMePresenter instance, TaskData dataSettings) {
        instance.dataSettings = dataSettings;
    }
}
