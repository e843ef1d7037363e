package competent.groove.feetport.ui.reminders.presenter;

import competent.groove.feetport.data.db.DataManager;

/**
 * Sets RemindersListPresenter's injected fields for the component code.
 */
public final class RemindersListPresenter_MembersInjector {
    public static void injectDataManager(RemindersListPresenter instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }
}
