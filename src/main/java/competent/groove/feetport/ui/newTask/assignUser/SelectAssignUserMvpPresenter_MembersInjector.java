package competent.groove.feetport.ui.newTask.assignUser;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets SelectAssignUserMvpPresenter's injected fields for the component code.
 */
public final class SelectAssignUserMvpPresenter_MembersInjector {
    public static void injectMApiHeaders(SelectAssignUserMvpPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }

    public static void injectMPrefsDataManager(SelectAssignUserMvpPresenter instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }
}
