package competent.groove.feetport.ui.dynamicform.qrCode;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.dynamicform.qrCode.presenter.DisplayQRCodeDataPresenter;

/**
 * Sets DisplayQrCodeData's injected fields for the component code.
 */
public final class DisplayQrCodeData_MembersInjector {
    public static void injectMPresenter(DisplayQrCodeData instance, DisplayQRCodeDataPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectPrefsDataManager(DisplayQrCodeData instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
