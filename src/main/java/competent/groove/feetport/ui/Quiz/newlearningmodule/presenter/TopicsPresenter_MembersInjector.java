package competent.groove.feetport.ui.Quiz.newlearningmodule.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets TopicsPresenter's injected fields for the component code.
 */
public final class TopicsPresenter_MembersInjector {
    public static void injectApiHeaders(TopicsPresenter instance, ApiHeaders apiHeaders) {
        instance.apiHeaders = apiHeaders;
    }
}
