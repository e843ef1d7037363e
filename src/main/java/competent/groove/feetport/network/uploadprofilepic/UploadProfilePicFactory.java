/*
 * Dagger factory that builds UploadProfilePic in two steps. First newInstance runs constructor
 * injection with the context, DataManager, PrefsDataManager and ApiService2. Then ApiHeaders is
 * set by field injection. Each get call asks every provider for a value afresh, so whether
 * instances are shared depends on how those providers are bound. create and the constructor are
 * interchangeable ways to make the factory.
 */
package competent.groove.feetport.network.uploadprofilepic;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UploadProfilePicFactory implements Factory<UploadProfilePic> {
    private final Provider<Context> contextProvider;
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<PrefsDataManager> prefsDataManagerProvider;
    private final Provider<ApiService2> restServiceProvider;
    /**
     * Used only in get, after construction, since UploadProfilePic takes ApiHeaders as an injected
     * field rather than a constructor argument.
     */
    private final Provider<ApiHeaders> apiHeadersProvider;

    public UploadProfilePicFactory(Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider, Provider<PrefsDataManager> prefsDataManagerProvider, Provider<ApiService2> restServiceProvider, Provider<ApiHeaders> apiHeadersProvider) {
        this.contextProvider = contextProvider;
        this.dataManagerProvider = dataManagerProvider;
        this.prefsDataManagerProvider = prefsDataManagerProvider;
        this.restServiceProvider = restServiceProvider;
        this.apiHeadersProvider = apiHeadersProvider;
    }

    public static UploadProfilePicFactory create(Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider, Provider<PrefsDataManager> prefsDataManagerProvider, Provider<ApiService2> restServiceProvider, Provider<ApiHeaders> apiHeadersProvider) {
        return new UploadProfilePicFactory(contextProvider, dataManagerProvider, prefsDataManagerProvider, restServiceProvider, apiHeadersProvider);
    }

    /** Builds through newInstance, then sets mApiHeaders, which uploads sign their requests with. */
    @Override
    public UploadProfilePic get() {
        UploadProfilePic instance = newInstance(contextProvider.get(), dataManagerProvider.get(), prefsDataManagerProvider.get(), restServiceProvider.get());
        UploadProfilePic_MembersInjector.injectMApiHeaders(instance, apiHeadersProvider.get());
        return instance;
    }

    /**
     * Runs only the constructor, so mApiHeaders stays null until injected, and uploadProfilePic
     * needs it to build its signed headers.
     */
    public static UploadProfilePic newInstance(Context context, DataManager manager, PrefsDataManager prefsManager, ApiService2 restService)
    {
        return new UploadProfilePic(context, manager, prefsManager, restService);
    }
}
