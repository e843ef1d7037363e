package competent.groove.feetport.ui.search;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.utils.PiwikTracker;

/**
 * Sets SearchActivity's injected fields for the component code.
 */
public final class SearchActivity_MembersInjector {
    public static void injectPiwikTracker(SearchActivity instance, PiwikTracker piwikTracker) {
        instance.piwikTracker = piwikTracker;
    }

    public static void injectPrefsDataManager(SearchActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
