package competent.groove.feetport.ui.collection.fragments;

import competent.groove.feetport.data.db.DataManager;

/**
 * Sets CustomerAboutFragment's injected fields for the component code.
 */
public final class CustomerAboutFragment_MembersInjector {
    public static void injectDataManager(CustomerAboutFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }
}
