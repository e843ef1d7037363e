package competent.groove.feetport.ui.meetings.controller;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets ChooseContactController's injected fields for the component code.
 */
public final class ChooseContactController_MembersInjector {
    public static void injectMApiHeaders(ChooseContactController instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }
}
