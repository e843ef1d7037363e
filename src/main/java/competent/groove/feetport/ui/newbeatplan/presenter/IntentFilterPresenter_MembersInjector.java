package competent.groove.feetport.ui.newbeatplan.presenter;

import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;

/**
 * Sets IntentFilterPresenter's injected fields for the component code.
 */
public final class IntentFilterPresenter_MembersInjector {
    public static void injectMApiHeaders(IntentFilterPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }

    public static void injectFormSettings(IntentFilterPresenter instance, FormData formSettings) {
        instance.formSettings = formSettings;
    }
}
