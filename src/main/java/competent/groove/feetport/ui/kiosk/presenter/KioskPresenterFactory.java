/*
 * A Dagger Factory that builds a new KioskPresenter each time get() is called. It resolves the
 * data manager, preferences manager and context from their Providers at that moment. create is a
 * static shorthand for the constructor.
 */
package competent.groove.feetport.ui.kiosk.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class KioskPresenterFactory implements Factory<KioskPresenter>
{
    /**
     * Providers are stored instead of instances, so each dependency is obtained only when a
     * presenter is built.
     */
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<PrefsDataManager> prefsDataManagerProvider;
    private final Provider<Context> contextProvider;


    public KioskPresenterFactory(Provider<DataManager> dataManagerProvider,
                                    Provider<PrefsDataManager> prefsDataManagerProvider,
                                    Provider<Context> contextProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.prefsDataManagerProvider = prefsDataManagerProvider;
        this.contextProvider = contextProvider;
    }



    public static KioskPresenterFactory create(Provider<DataManager> dataManagerProvider,
                                                   Provider<PrefsDataManager> prefsDataManagerProvider,
                                                   Provider<Context> contextProvider) {
        return new KioskPresenterFactory(dataManagerProvider, prefsDataManagerProvider, contextProvider);
    }

    @Override
    public KioskPresenter get() {
        return new KioskPresenter(dataManagerProvider.get(),
                prefsDataManagerProvider.get(),
                contextProvider.get());
    }
}
