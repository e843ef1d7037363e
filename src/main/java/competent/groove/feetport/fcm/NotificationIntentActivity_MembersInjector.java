package competent.groove.feetport.fcm;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.collection.presenter.CustomerFeedPresenter;
import competent.groove.feetport.ui.newbeatplan.presenter.IntentFilterPresenter;

/**
 * Sets NotificationIntentActivity's injected fields for the component code.
 */
public final class NotificationIntentActivity_MembersInjector {
    public static void injectTaskPresenter(NotificationIntentActivity instance, IntentFilterPresenter taskPresenter) {
        instance.taskPresenter = taskPresenter;
    }

    public static void injectPresenter(NotificationIntentActivity instance, CustomerFeedPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectDataManager(NotificationIntentActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectPrefsDataManager(NotificationIntentActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
