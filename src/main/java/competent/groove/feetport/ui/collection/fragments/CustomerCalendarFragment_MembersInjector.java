package competent.groove.feetport.ui.collection.fragments;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter;

/**
 * Sets CustomerCalendarFragment's injected fields for the component code.
 */
public final class CustomerCalendarFragment_MembersInjector {
    public static void injectConfigPresenter(CustomerCalendarFragment instance, ModulesConfigPresenter configPresenter) {
        instance.configPresenter = configPresenter;
    }

    public static void injectDataManager(CustomerCalendarFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }
}
