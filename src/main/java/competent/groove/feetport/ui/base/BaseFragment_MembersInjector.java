package competent.groove.feetport.ui.base;

import competent.groove.feetport.network.utils.NetworkError;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

/**
 * Sets BaseFragment's injected fields for the component code.
 */
public final class BaseFragment_MembersInjector {
    public static void injectModifyThemeColour(BaseFragment instance, ModifyThemeColour modifyThemeColour) {
        instance.modifyThemeColour = modifyThemeColour;
    }

    public static void injectNetworkError(BaseFragment instance, NetworkError networkError) {
        instance.networkError = networkError;
    }
}
