package competent.groove.feetport.ui.newCallTracking.fragments;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.newCallTracking.presenter.CallLogPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.IntentFilterPresenter;

/**
 * Sets CallLogFragment's injected fields for the component code.
 */
public final class CallLogFragment_MembersInjector {
    public static void injectCallLogPresenter(CallLogFragment instance, CallLogPresenter callLogPresenter) {
        instance.callLogPresenter = callLogPresenter;
    }

    public static void injectIntentFilterPresenter(CallLogFragment instance, IntentFilterPresenter intentFilterPresenter) {
        instance.intentFilterPresenter = intentFilterPresenter;
    }

    public static void injectDataManager(CallLogFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectPrefsDataManager(CallLogFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectContactsPresenter(CallLogFragment instance, ContactsPresenter contactsPresenter) {
        instance.contactsPresenter = contactsPresenter;
    }
}
