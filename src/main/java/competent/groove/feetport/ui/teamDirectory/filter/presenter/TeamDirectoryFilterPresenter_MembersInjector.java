package competent.groove.feetport.ui.teamDirectory.filter.presenter;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets TeamDirectoryFilterPresenter's injected fields for the component code.
 */
public final class TeamDirectoryFilterPresenter_MembersInjector {
    public static void injectMApiHeaders(TeamDirectoryFilterPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }

    public static void injectMPrefsDataManager(TeamDirectoryFilterPresenter instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }
}
