package competent.groove.feetport.ui.collection.presenter;

import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.utils.NetworkError;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;

/**
 * Sets CustomerSalesPresenter's injected fields for the component code.
 */
public final class CustomerSalesPresenter_MembersInjector {
    public static void injectFormSettings(CustomerSalesPresenter instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }

    public static void injectMApiHeaders(CustomerSalesPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }

    public static void injectNetworkError(CustomerSalesPresenter instance, NetworkError networkError) {
        instance.networkError = networkError;
    }
}
