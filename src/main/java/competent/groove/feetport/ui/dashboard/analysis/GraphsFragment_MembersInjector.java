package competent.groove.feetport.ui.dashboard.analysis;

import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Sets GraphsFragment's injected fields for the component code.
 */
public final class GraphsFragment_MembersInjector {
    public static void injectAnalysisPresenter(GraphsFragment instance, AnalysisPresenter analysisPresenter) {
        instance.analysisPresenter = analysisPresenter;
    }

    public static void injectPrefsDataManager(GraphsFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
