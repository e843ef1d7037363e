package competent.groove.feetport.ui.kiosk;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.kiosk.presenter.KioskPresenter;

/**
 * Sets KioskActivity's injected fields for the component code.
 */
public final class KioskActivity_MembersInjector {
    public static void injectMPresenter(KioskActivity instance, KioskPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(KioskActivity instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
