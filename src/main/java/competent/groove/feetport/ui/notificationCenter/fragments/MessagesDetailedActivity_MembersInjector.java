package competent.groove.feetport.ui.notificationCenter.fragments;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.notificationCenter.fragments.presenter.MessagesDetailedPresenter;

/**
 * Sets MessagesDetailedActivity's injected fields for the component code.
 */
public final class MessagesDetailedActivity_MembersInjector {
    public static void injectMPresenter(MessagesDetailedActivity instance, MessagesDetailedPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(MessagesDetailedActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
