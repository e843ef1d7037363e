package competent.groove.feetport.ui.newTask.presenter;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;

/**
 * Sets TaskFilterCreateMvpPresenter's injected fields for the component code.
 */
public final class TaskFilterCreateMvpPresenter_MembersInjector {
    public static void injectMApiHeaders(TaskFilterCreateMvpPresenter instance, ApiHeaders mApiHeaders) {
        instance.mApiHeaders = mApiHeaders;
    }

    public static void injectMPrefsDataManager(TaskFilterCreateMvpPresenter instance, PrefsDataManager mPrefsDataManager) {
        instance.mPrefsDataManager = mPrefsDataManager;
    }
}
