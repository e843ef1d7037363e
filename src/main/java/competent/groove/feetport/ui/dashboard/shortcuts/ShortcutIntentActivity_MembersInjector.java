package competent.groove.feetport.ui.dashboard.shortcuts;

import competent.groove.feetport.smartlocation.utils.LocationUtils;
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter;
import competent.groove.feetport.ui.dashboard.shortcuts.presenter.ShortcutPresenter;
import competent.groove.feetport.utils.Logout;

/**
 * Sets ShortcutIntentActivity's injected fields for the component code.
 */
public final class ShortcutIntentActivity_MembersInjector {
    public static void injectConfigPresenter(ShortcutIntentActivity instance, ModulesConfigPresenter configPresenter) {
        instance.configPresenter = configPresenter;
    }

    public static void injectLocationUtils(ShortcutIntentActivity instance, LocationUtils locationUtils) {
        instance.locationUtils = locationUtils;
    }

    public static void injectLogout(ShortcutIntentActivity instance, Logout logout) {
        instance.logout = logout;
    }

    public static void injectMPresenter(ShortcutIntentActivity instance, ShortcutPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
