package competent.groove.feetport.ui.Quiz.newlearningmodule.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets LevelsPresenter's injected fields for the component code.
 */
public final class LevelsPresenter_MembersInjector {
    public static void injectApiHeaders(LevelsPresenter instance, ApiHeaders apiHeaders) {
        instance.apiHeaders = apiHeaders;
    }
}
