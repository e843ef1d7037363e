package competent.groove.feetport.ui.manuals.customer;

import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Sets ShareCustomer's injected fields for the component code.
 */
public final class ShareCustomer_MembersInjector {
    public static void injectPrefsDataManager(ShareCustomer instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
