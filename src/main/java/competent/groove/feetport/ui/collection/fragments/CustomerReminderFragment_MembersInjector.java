package competent.groove.feetport.ui.collection.fragments;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.collection.presenter.CustomerReminderPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenter;

/**
 * Sets CustomerReminderFragment's injected fields for the component code.
 */
public final class CustomerReminderFragment_MembersInjector {
    public static void injectContactsPresenter(CustomerReminderFragment instance, ContactsPresenter contactsPresenter) {
        instance.contactsPresenter = contactsPresenter;
    }

    public static void injectDataManager(CustomerReminderFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectMPresenter(CustomerReminderFragment instance, CustomerReminderPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(CustomerReminderFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
