package competent.groove.feetport.injection.module;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import n.x;

/**
 * Produces x from the n.c given by HttpCacheFactory, so resolving x resolves n.c first.
 */
public final class OkHttpClientFactory implements Factory<x> {
    private final RestModule module;
    private final Provider<n.c> httpCacheProvider;

    public OkHttpClientFactory(RestModule module, Provider<n.c> httpCacheProvider) {
        this.module = module;
        this.httpCacheProvider = httpCacheProvider;
    }

    public static OkHttpClientFactory create(RestModule module, Provider<n.c> httpCacheProvider) {
        return new OkHttpClientFactory(module,httpCacheProvider);
    }

    /**
     * A null from provideOkhttpClient raises NullPointerException with the message below.
     */
    @Override
    public x get() {
        return Preconditions.checkNotNull(module.provideOkhttpClient(httpCacheProvider.get()),"Cannot return null from a non-@Nullable @Provides method");
    }
}
