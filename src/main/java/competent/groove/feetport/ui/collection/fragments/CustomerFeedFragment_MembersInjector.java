package competent.groove.feetport.ui.collection.fragments;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.collection.presenter.CustomerFeedPresenter;

/**
 * Sets CustomerFeedFragment's injected fields for the component code.
 */
public final class CustomerFeedFragment_MembersInjector {
    public static void injectFeedPresenter(CustomerFeedFragment instance, CustomerFeedPresenter feedPresenter) {
        instance.feedPresenter = feedPresenter;
    }

    public static void injectPrefsDataManager(CustomerFeedFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }

    public static void injectDataManager(CustomerFeedFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }
}
