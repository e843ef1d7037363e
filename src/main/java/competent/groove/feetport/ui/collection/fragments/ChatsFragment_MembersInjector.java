package competent.groove.feetport.ui.collection.fragments;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.collection.presenter.CustomerChatsPresenter;

/**
 * Sets ChatsFragment's injected fields for the component code.
 */
public final class ChatsFragment_MembersInjector {
    public static void injectDataManager(ChatsFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectMPresenter(ChatsFragment instance, CustomerChatsPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(ChatsFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
