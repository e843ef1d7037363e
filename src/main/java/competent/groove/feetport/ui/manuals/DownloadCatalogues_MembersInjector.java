/*
 * Copies two dependencies into a DownloadCatalogues object. The providers are kept from
 * construction, and each injectMembers call asks both for a value and writes it straight into the
 * target's fields through the static helpers. Because those fields are assigned directly, they
 * cannot be private.
 */
package competent.groove.feetport.ui.manuals;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadCatalogues_MembersInjector implements MembersInjector<DownloadCatalogues> {
    private final Provider<DataManager> mDataManagerProvider;

    private final Provider<PrefsDataManager> prefsDataManagerProvider;

    public DownloadCatalogues_MembersInjector(Provider<DataManager> mDataManagerProvider, Provider<PrefsDataManager> prefsDataManagerProvider) {

        this.mDataManagerProvider = mDataManagerProvider;
        this.prefsDataManagerProvider = prefsDataManagerProvider;
    }

    /**
     * Factory form of the constructor; it only wraps the two providers and fetches nothing yet.
     */
    public static MembersInjector<DownloadCatalogues> create(Provider<DataManager> mDataManagerProvider, Provider<PrefsDataManager> prefsDataManagerProvider) {
        return new DownloadCatalogues_MembersInjector(mDataManagerProvider, prefsDataManagerProvider);
    }

    @Override
    public void injectMembers(DownloadCatalogues instance) {
        // Data manager first, then preferences, with one get per provider on every call.
        injectMDataManager(instance, mDataManagerProvider.get());
        injectPrefsDataManager(instance, prefsDataManagerProvider.get());
    }

    public static void injectMDataManager(DownloadCatalogues instance, DataManager mDataManager) {
        instance.mDataManager = mDataManager;
    }

    public static void injectPrefsDataManager(DownloadCatalogues instance, PrefsDataManager prefsDataManager) {
        instance.prefsDataManager = prefsDataManager;
    }
}
