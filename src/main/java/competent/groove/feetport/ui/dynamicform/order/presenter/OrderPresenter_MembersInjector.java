package competent.groove.feetport.ui.dynamicform.order.presenter;

import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;

/**
 * Sets OrderPresenter's injected fields for the component code.
 */
public final class OrderPresenter_MembersInjector {
    public static void injectFormData(OrderPresenter instance, FormData formData) {
        instance.formData = formData;
    }

    public static void injectMApiHeaders(OrderPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}
