package competent.groove.feetport.ui.teamDirectory.subcriber;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.ui.teamDirectory.subcriber.presenter.SubscriberPresenter;

/**
 * Sets SubscriberProfileActivity's injected fields for the component code.
 */
public final class SubscriberProfileActivity_MembersInjector {
    public static void injectDataManager(SubscriberProfileActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectPresenter(SubscriberProfileActivity instance, SubscriberPresenter presenter) {
        instance.presenter = presenter;
    }
}
