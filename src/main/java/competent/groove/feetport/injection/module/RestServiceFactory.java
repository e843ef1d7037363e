/*
 * Supplies ApiService2 from RestModule.provideRestService by two routes. get() pulls Gson,
 * OkHttpClient and Context from the providers held since construction. The static
 * provideRestService instead takes a module and ready-made values from its caller. Both routes
 * apply the same null check, so they fail in the same way.
 */
package competent.groove.feetport.injection.module;

import android.content.Context;

import com.google.gson.Gson;

import javax.inject.Provider;

import competent.groove.feetport.network.ApiService2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

/**
 * Builds ApiService2 from Gson, OkHttpClient and Context. Arguments to provideRestService must stay in that
 * order.
 */
public final class RestServiceFactory implements Factory<ApiService2> {
    private final RestModule module;
    private final Provider<Gson> gsonProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<Context> contextProvider;


    public RestServiceFactory(RestModule module, Provider<Gson> gsonProvider,
                              Provider<OkHttpClient> okhttpClientProvider,
                              Provider<Context> contextProvider){
        this.module = module;
        this.gsonProvider = gsonProvider;
        this.okHttpClientProvider = okhttpClientProvider;
        this.contextProvider = contextProvider;
    }

    public static RestServiceFactory create(RestModule module,
                                              Provider<Gson> gsonProvider,
                                              Provider<OkHttpClient> httpClientProvider,
                                              Provider<Context> contextProvider){
        return new RestServiceFactory(module,gsonProvider,httpClientProvider,contextProvider);
    }

    /**
     * Meant for callers that already hold the three inputs. No provider is read, and gson,
     * httpClient and context are passed through exactly as given, in the order the module method
     * expects.
     */
    public static ApiService2 provideRestService(RestModule module,
                                                 Gson gson,
                                                 OkHttpClient httpClient,
                                                 Context context){
        return Preconditions.checkNotNull(module.provideRestService(gson,httpClient,context),"Cannot return null from a non-@Nullable @Provides method");
    }
    @Override
    public ApiService2 get() {
        // The providers are read in Gson, OkHttpClient, Context order on every call, with nothing
        // cached between calls. A null service is thrown as a NullPointerException instead of
        // being returned.
        return Preconditions.checkNotNull(module.provideRestService(gsonProvider.get(),
                okHttpClientProvider.get(),
                contextProvider.get()),"Cannot return null from a non-@Nullable @Provides method");
    }
}
