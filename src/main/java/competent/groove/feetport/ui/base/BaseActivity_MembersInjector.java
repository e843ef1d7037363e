package competent.groove.feetport.ui.base;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.utils.NetworkError;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

/**
 * Sets BaseActivity's injected fields for the component code.
 */
public final class BaseActivity_MembersInjector {
    public static void injectMDataManager(BaseActivity instance, DataManager mDataManager) {
        instance.mDataManager = mDataManager;
    }

    public static void injectMPrefsManager(BaseActivity instance, PrefsDataManager mPrefsManager) {
        instance.mPrefsManager = mPrefsManager;
    }

    public static void injectModifyThemeColour(BaseActivity instance, ModifyThemeColour modifyThemeColour) {
        instance.modifyThemeColour = modifyThemeColour;
    }

    public static void injectNetworkError(BaseActivity instance, NetworkError networkError) {
        instance.networkError = networkError;
    }
}
