package competent.groove.feetport.ui.dashboard.shortcuts.presenter;

import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter;

/**
 * Sets ShortcutPresenter's injected fields for the component code.
 */
public final class ShortcutPresenter_MembersInjector {
    public static void injectConfigPresenter(ShortcutPresenter instance, ModulesConfigPresenter configPresenter) {
        instance.configPresenter = configPresenter;
    }
}
