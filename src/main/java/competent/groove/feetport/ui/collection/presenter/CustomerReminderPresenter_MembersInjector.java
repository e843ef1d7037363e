package competent.groove.feetport.ui.collection.presenter;

import competent.groove.feetport.data.db.DataManager;

/**
 * Sets CustomerReminderPresenter's injected fields for the component code.
 */
public final class CustomerReminderPresenter_MembersInjector {
    public static void injectDataManager(CustomerReminderPresenter instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }
}
