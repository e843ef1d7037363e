/*
 * Supplies the OkHttp Cache by passing the Application from its provider into
 * RestModule.provideHttpCache each time get() runs.
 */
package competent.groove.feetport.injection.module;

import android.app.Application;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Cache from provideHttpCache, which needs the Application. OkHttpClientFactory takes this
 * value as its input.
 */
public final class HttpCacheFactory implements Factory<okhttp3.Cache> {
    private final RestModule module;
    private final Provider<Application> applicationProvider;

    public HttpCacheFactory(RestModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static HttpCacheFactory create(RestModule module, Provider<Application> applicationProvider) {
        return new HttpCacheFactory(module,applicationProvider);
    }

    @Override
    public okhttp3.Cache get() {
        // The Application is read on every get() rather than at construction, so the provider is
        // only touched when a cache is actually requested. A null cache fails here with a
        // NullPointerException.
        return Preconditions.checkNotNull(module.provideHttpCache(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }


}
