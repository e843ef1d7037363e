/*
 * Dagger factory for DisplayOCRDataPresenter: get() pulls a context, a DataManager and a
 * PrefsDataManager from the providers and passes them through create to the presenter's
 * constructor. That constructor only null-checks them, and its formData and taskData still have to
 * be injected separately.
 */
package competent.groove.feetport.ui.OCR.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DisplayOCRDataPresenterFactory implements Factory<DisplayOCRDataPresenter> {
    private final Provider<Context> contextProvider;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<PrefsDataManager> prefsDataManagerProvider;

    public DisplayOCRDataPresenterFactory(Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider, Provider<PrefsDataManager> prefsDataManagerProvider) {
        this.contextProvider = contextProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.prefsDataManagerProvider = prefsDataManagerProvider;
    }

    /**
     * Builds a new presenter on every call; the providers decide whether the managers themselves
     * are shared.
     */
    @Override
    public DisplayOCRDataPresenter get() {
        return create(contextProvider.get(), dataManagerProvider.get(), prefsDataManagerProvider.get());
    }

    public static DisplayOCRDataPresenter create(Context context, DataManager dataManager, PrefsDataManager prefsDataManager) {
        return new DisplayOCRDataPresenter(context, dataManager, prefsDataManager);
    }
}
