/*
 * Supplies the ApiService by passing RestModule.provideFixedUrlService a Gson and an OkHttpClient
 * taken from the two providers. The module and both providers are fixed at construction. get()
 * keeps no result, so any reuse of the service has to come from whatever wraps this factory.
 */
package competent.groove.feetport.injection.module;

import com.google.gson.Gson;

import javax.inject.Provider;

import competent.groove.feetport.network.ApiService;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

/**
 * Builds the ApiService from RestModule. Every get() asks the providers for a Gson and an OkHttpClient first.
 */
public final  class FixedUrlServiceFactory implements Factory<ApiService> {
    private final RestModule module;
    private final Provider<Gson> gsonProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public FixedUrlServiceFactory(RestModule module,
                                  Provider<Gson> gsonProvider,
                                  Provider<OkHttpClient> okhttpClientProvider) {
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.okHttpClientProvider = okhttpClientProvider;
    }

    public static FixedUrlServiceFactory create(RestModule module, Provider<Gson> gsonProvider,
                                     Provider<OkHttpClient> okhttpClientProvider) {
        return new FixedUrlServiceFactory(module,gsonProvider,okhttpClientProvider);
    }

    @Override
    public ApiService get() {
        // Java evaluates arguments left to right, so Gson is requested before the OkHttpClient. If
        // the module method returns null, this throws a NullPointerException with the message
        // below instead of handing back a null ApiService.
        return Preconditions.checkNotNull(module.provideFixedUrlService(gsonProvider.get(), okHttpClientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
