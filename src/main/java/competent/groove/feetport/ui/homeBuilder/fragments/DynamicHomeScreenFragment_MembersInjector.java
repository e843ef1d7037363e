package competent.groove.feetport.ui.homeBuilder.fragments;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter;
import competent.groove.feetport.ui.homeBuilder.HomeBuilderPresenter;

/**
 * Sets DynamicHomeScreenFragment's injected fields for the component code.
 */
public final class DynamicHomeScreenFragment_MembersInjector {
    public static void injectConfigPresenter(DynamicHomeScreenFragment instance, ModulesConfigPresenter configPresenter) {
        instance.configPresenter = configPresenter;
    }

    public static void injectDataManager(DynamicHomeScreenFragment instance, DataManager dataManager) {
        instance.dataManager = dataManager;
    }

    public static void injectMPresenter(DynamicHomeScreenFragment instance, HomeBuilderPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(DynamicHomeScreenFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
