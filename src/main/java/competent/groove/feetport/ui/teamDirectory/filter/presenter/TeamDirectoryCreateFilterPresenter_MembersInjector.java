package competent.groove.feetport.ui.teamDirectory.filter.presenter;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets TeamDirectoryCreateFilterPresenter's injected fields for the component code.
 */
public final class TeamDirectoryCreateFilterPresenter_MembersInjector {
    public static void injectMApiHeaders(TeamDirectoryCreateFilterPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }

    public static void injectMPrefsDataManager(TeamDirectoryCreateFilterPresenter instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }
}
