package competent.groove.feetport.ui.collection.presenter;

import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.utils.NetworkError;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;

/**
 * Sets CustomerTaskPresenter's injected fields for the component code.
 */
public final class CustomerTaskPresenter_MembersInjector {
    public static void injectFormSettings(CustomerTaskPresenter instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }

    public static void injectMApiHeaders(CustomerTaskPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }

    public static void injectNetworkError(CustomerTaskPresenter instance, NetworkError networkError) {
        instance.networkError = networkError;
    }
}
