/*
 * Dagger factory for SettingsPresenter that holds four providers: the Context, the database
 * DataManager, the PrefsDataManager and the ApiService2 REST client. get reads one value from each
 * provider and passes them to newInstance, which calls the constructor in that fixed order.
 */
package competent.groove.feetport.ui.settings.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsPresenter_Factory implements Factory<SettingsPresenter> {
    private final Provider<Context> contextProvider;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<PrefsDataManager> prefsManagerProvider;
    private final Provider<ApiService2> restServiceProvider;

    public SettingsPresenter_Factory(Provider<Context> context, Provider<DataManager> dataManager,
                                     Provider<PrefsDataManager> prefsManager, Provider<ApiService2> restService) {
        this.contextProvider = context;
        this.dataManagerProvider = dataManager;
        this.prefsManagerProvider = prefsManager;
        this.restServiceProvider = restService;
    }

    @Override
    public SettingsPresenter get() {
        // The providers are read on every call, so each get returns a new presenter built from
        // whatever each provider supplies at that moment.
        return newInstance(contextProvider.get(), dataManagerProvider.get(), prefsManagerProvider.get(), restServiceProvider.get());
    }

    /**
     * Static, so code without providers can still build a presenter. The argument order must match
     * SettingsPresenter's constructor.
     */
    public static SettingsPresenter newInstance(Context context, DataManager dataManager, PrefsDataManager prefsManager, ApiService2 restService) {
        SettingsPresenter instance = new SettingsPresenter(context, dataManager, prefsManager, restService);
        return instance;
    }
}
