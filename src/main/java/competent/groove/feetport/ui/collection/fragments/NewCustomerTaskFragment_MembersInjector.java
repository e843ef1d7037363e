package competent.groove.feetport.ui.collection.fragments;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.collection.presenter.NewCustomerTaskPresenter;
import competent.groove.feetport.ui.newTask.presenter.CreateTaskFromContactPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenter;

/**
 * Sets NewCustomerTaskFragment's injected fields for the component code.
 */
public final class NewCustomerTaskFragment_MembersInjector {
    public static void injectTaskPresenter(NewCustomerTaskFragment instance, NewCustomerTaskPresenter taskPresenter) {
        instance.taskPresenter = taskPresenter;
    }

    public static void injectPrefsDataManager(NewCustomerTaskFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectDataManager(NewCustomerTaskFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectContactsPresenter(NewCustomerTaskFragment instance, ContactsPresenter contactsPresenter) {
        instance.contactsPresenter = contactsPresenter;
    }

    public static void injectTaskFromContactPresenter(NewCustomerTaskFragment instance, CreateTaskFromContactPresenter taskFromContactPresenter) {
        instance.taskFromContactPresenter = taskFromContactPresenter;
    }
}
