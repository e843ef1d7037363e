/*
 * Dagger factory for OCRSuggestionsDialog: it holds the two providers it is given and, on every
 * get(), pulls a DataManager and a PrefsDataManager and passes them to the dialog's constructor
 * through create. The factory caches no dialog.
 */
package competent.groove.feetport.ui.OCR.dialog;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OCRSuggestionsDialogFactory implements Factory<OCRSuggestionsDialog> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<PrefsDataManager> prefsDataManagerProvider;

    public OCRSuggestionsDialogFactory(Provider<DataManager> dataManagerProvider, Provider<PrefsDataManager> prefsDataManagerProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.prefsDataManagerProvider = prefsDataManagerProvider;
    }

    /**
     * Asks both providers again on each call, so each call returns a new dialog; whether the
     * managers are shared depends on how the providers are scoped.
     */
    @Override
    public OCRSuggestionsDialog get() {
        return create(dataManagerProvider.get(), prefsDataManagerProvider.get());
    }

    public static OCRSuggestionsDialog create(DataManager dataManager, PrefsDataManager prefsDataManager) {
        return new OCRSuggestionsDialog(dataManager, prefsDataManager);
    }
}
