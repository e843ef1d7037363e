package competent.groove.feetport.ui.kiosk;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.kiosk.presenter.KiosKSettingsPresenter;

/**
 * Sets KioskSettingsActivity's injected fields for the component code.
 */
public final class KioskSettingsActivity_MembersInjector {
    public static void injectKiosKSettingsPresenter(KioskSettingsActivity instance, KiosKSettingsPresenter kiosKSettingsPresenter) {
        instance.kiosKSettingsPresenter = kiosKSettingsPresenter;
    }

    public static void injectPrefsDataManager(KioskSettingsActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
