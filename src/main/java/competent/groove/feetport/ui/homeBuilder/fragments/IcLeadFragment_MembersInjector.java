package competent.groove.feetport.ui.homeBuilder.fragments;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter;

/**
 * Sets IcLeadFragment's injected fields for the component code.
 */
public final class IcLeadFragment_MembersInjector {
    public static void injectConfigPresenter(IcLeadFragment instance, ModulesConfigPresenter configPresenter) {
        instance.configPresenter = configPresenter;
    }

    public static void injectDataManager(IcLeadFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }
}
