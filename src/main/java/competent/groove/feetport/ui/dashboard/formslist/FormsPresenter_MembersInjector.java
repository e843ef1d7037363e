package competent.groove.feetport.ui.dashboard.formslist;

import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;

/**
 * Sets FormsPresenter's injected fields for the component code.
 */
public final class FormsPresenter_MembersInjector {
    public static void injectDataSettings(FormsPresenter instance, TaskData dataSettings) {
        instance.dataSettings = dataSettings;
    }

    public static void injectMApiHeaders(FormsPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}
