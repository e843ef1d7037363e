package competent.groove.feetport.ui.OCR;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.OCR.dialog.OCRSuggestionsDialog;
import competent.groove.feetport.ui.OCR.presenter.DisplayOCRDataPresenter;

/**
 * Sets DisplayOCRTextData's injected fields for the component code.
 */
public final class DisplayOCRTextData_MembersInjector {
    public static void injectMPresenter(DisplayOCRTextData instance, DisplayOCRDataPresenter mPresenter) {
        instance.mPresenter = mPresenter;
    }

    public static void injectOcrSuggestionsDialog(DisplayOCRTextData instance, OCRSuggestionsDialog ocrSuggestionsDialog) {
        instance.ocrSuggestionsDialog = ocrSuggestionsDialog;
    }

    public static void injectPrefsDataManager(DisplayOCRTextData instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
