/*
 * Supplies the OkHttpClient by asking the Cache provider for a value and passing it into
 * RestModule.provideOkhttpClient.
 */
package competent.groove.feetport.injection.module;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

/**
 * Produces the OkHttpClient from the Cache given by HttpCacheFactory, so resolving it resolves the Cache first.
 */
public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final RestModule module;
    private final Provider<okhttp3.Cache> httpCacheProvider;

    public OkHttpClientFactory(RestModule module, Provider<okhttp3.Cache> httpCacheProvider) {
        this.module = module;
        this.httpCacheProvider = httpCacheProvider;
    }

    public static OkHttpClientFactory create(RestModule module, Provider<okhttp3.Cache> httpCacheProvider) {
        return new OkHttpClientFactory(module,httpCacheProvider);
    }

    @Override
    public OkHttpClient get() {
        // httpCacheProvider.get() runs inside the argument list, so any failure while building the
        // cache comes out of this call. A null client becomes a NullPointerException with the
        // message below.
        return Preconditions.checkNotNull(module.provideOkhttpClient(httpCacheProvider.get()),"Cannot return null from a non-@Nullable @Provides method");
    }
}
