package competent.groove.feetport.ui.newCallTracking.fragments;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.newCallTracking.presenter.SmsLogPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.IntentFilterPresenter;

/**
 * Sets SmsLogFragment's injected fields for the component code.
 */
public final class SmsLogFragment_MembersInjector {
    public static void injectDataManager(SmsLogFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectIntentFilterPresenter(SmsLogFragment instance, IntentFilterPresenter intentFilterPresenter) {
        instance.intentFilterPresenter = intentFilterPresenter;
    }

    public static void injectPrefsDataManager(SmsLogFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectSmsLogPresenter(SmsLogFragment instance, SmsLogPresenter smsLogPresenter) {
        instance.smsLogPresenter = smsLogPresenter;
    }
}
