package competent.groove.feetport.ui.collection.fragments;

import competent.groove.feetport.data.db.DataManager;

/**
 * Sets VisitsFragment's injected fields for the component code.
 */
public final class VisitsFragment_MembersInjector {
    public static void injectDataManager(VisitsFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }
}
