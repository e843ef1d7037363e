package competent.groove.feetport.ui.collection.presenter;

import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;

/**
 * Sets NewCustomerTaskPresenter's injected fields for the component code.
 */
public final class NewCustomerTaskPresenter_MembersInjector {
    public static void injectFormSettings(NewCustomerTaskPresenter instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }

    public static void injectMApiHeaders(NewCustomerTaskPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}
