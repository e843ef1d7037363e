package competent.groove.feetport.ui.kiosk;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.kiosk.presenter.KioskTerritoriesPresenter;

/**
 * Sets KioskTerritoryActivity's injected fields for the component code.
 */
public final class KioskTerritoryActivity_MembersInjector {
    public static void injectMPresenter(KioskTerritoryActivity instance, KioskTerritoriesPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(KioskTerritoryActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
