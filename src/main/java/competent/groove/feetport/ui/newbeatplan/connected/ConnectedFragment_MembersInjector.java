package competent.groove.feetport.ui.newbeatplan.connected;

import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenter;

/**
 * Sets ConnectedFragment's injected fields for the component code.
 */
public final class ConnectedFragment_MembersInjector {
    public static void injectContactsPresenter(ConnectedFragment instance, ContactsPresenter contactsPresenter) {
        instance.contactsPresenter = contactsPresenter;
    }
}
