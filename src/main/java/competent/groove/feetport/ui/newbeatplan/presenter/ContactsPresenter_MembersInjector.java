package competent.groove.feetport.ui.newbeatplan.presenter;

import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets ContactsPresenter's injected fields for the component code.
 */
public final class ContactsPresenter_MembersInjector {
    public static void injectApiHeaders(ContactsPresenter instance, ApiHeaders apiHeaders) {
        instance.apiHeaders = apiHeaders;
    }
}
