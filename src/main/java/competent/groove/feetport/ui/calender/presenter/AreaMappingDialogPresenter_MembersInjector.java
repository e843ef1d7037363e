package competent.groove.feetport.ui.calender.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets AreaMappingDialogPresenter's injected fields for the component code.
 */
public final class AreaMappingDialogPresenter_MembersInjector {
    public static void injectApiHeaders(AreaMappingDialogPresenter instance, ApiHeaders apiHeaders) {
        instance.apiHeaders = apiHeaders;
    }
}
