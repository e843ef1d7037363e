package competent.groove.feetport.ui.manuals;

import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Sets WebViewActivity's injected fields for the component code.
 */
public final class WebViewActivity_MembersInjector {
    public static void injectPrefsDataManager(WebViewActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
