package competent.groove.feetport.icici;

import competent.groove.feetport.data.db.DataManager;

/**
 * Sets DynamicFragment's injected fields for the component code.
 */
public final class DynamicFragment_MembersInjector {
    public static void injectDataManager(DynamicFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }
}
