package competent.groove.feetport.ui.dynamicform;

import competent.groove.feetport.data.db.DataManager;

/**
 * Sets OpenPDFActivity's injected fields for the component code.
 */
public final class OpenPDFActivity_MembersInjector {
    public static void injectDataManager(OpenPDFActivity instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }
}
