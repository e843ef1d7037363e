package competent.groove.feetport.ui.newCallTracking.fragments;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.newCallTracking.presenter.SmsLogPresenter;

/**
 * Sets SmsThreadListFragment's injected fields for the component code.
 */
public final class SmsThreadListFragment_MembersInjector {
    public static void injectDataManager(SmsThreadListFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectPrefsDataManager(SmsThreadListFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectRolesPermissions(SmsThreadListFragment instance, RolesPermissions rolesPermissions) {
        instance.rolesPermissions = rolesPermissions;
    }

    public static void injectSmsLogPresenter(SmsThreadListFragment instance, SmsLogPresenter smsLogPresenter) {
        instance.smsLogPresenter = smsLogPresenter;
    }
}
