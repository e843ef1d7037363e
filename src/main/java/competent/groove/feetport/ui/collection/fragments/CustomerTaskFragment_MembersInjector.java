package competent.groove.feetport.ui.collection.fragments;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.collection.presenter.CustomerTaskPresenter;
import competent.groove.feetport.ui.newTask.presenter.CreateTaskFromContactPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenter;

/**
 * Sets CustomerTaskFragment's injected fields for the component code.
 */
public final class CustomerTaskFragment_MembersInjector {
    public static void injectContactsPresenter(CustomerTaskFragment instance, ContactsPresenter contactsPresenter) {
        instance.contactsPresenter = contactsPresenter;
    }

    public static void injectDataManager(CustomerTaskFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectMPrefsDataManager(CustomerTaskFragment instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }

    public static void injectMPresenter(CustomerTaskFragment instance, CustomerTaskPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectTaskFromContactPresenter(CustomerTaskFragment instance, CreateTaskFromContactPresenter taskFromContactPresenter) {
        instance.taskFromContactPresenter = taskFromContactPresenter;
    }
}
