package competent.groove.feetport.ui.dashboard.analysis;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;

/**
 * Sets AnalysisFragment's injected fields for the component code.
 */
public final class AnalysisFragment_MembersInjector {
    public static void injectAnalysisPresenter(AnalysisFragment instance, AnalysisPresenter analysisPresenter) {
        instance.analysisPresenter = analysisPresenter;
    }

    public static void injectMDataManager(AnalysisFragment instance, DataManager mDataManager) {
        instance.mDataManager = mDataManager;
    }

    public static void injectPrefsDataManager(AnalysisFragment instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
