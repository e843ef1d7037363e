package competent.groove.feetport.ui.dashboard.formListNew;

import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;

/**
 * Sets FormsNewPresenter's injected fields for the component code.
 */
public final class FormsNewPresenter_MembersInjector {
    public static void injectDataSettings(FormsNewPresenter instance, TaskData dataSettings) {
        instance.dataSettings = dataSettings;
    }

    public static void injectMApiHeaders(FormsNewPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}
