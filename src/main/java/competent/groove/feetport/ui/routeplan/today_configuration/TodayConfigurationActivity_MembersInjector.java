package competent.groove.feetport.ui.routeplan.today_configuration;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.routeplan.today_configuration.presenter.TodayConfigurationPresenter;

/**
 * Sets TodayConfigurationActivity's injected fields for the component code.
 */
public final class TodayConfigurationActivity_MembersInjector {
    public static void injectMPresenter(TodayConfigurationActivity instance, TodayConfigurationPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(TodayConfigurationActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
