package competent.groove.feetport.injection.module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import competent.groove.feetport.data.prefs.AppSharedPreferences;
import competent.groove.feetport.network.RestService;
import competent.groove.feetport.network.RestServiceUrl;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.BrandConfig;
import competent.groove.feetport.utils.gson.StringListTypeAdapter;
import competent.groove.feetport.utils.gson.StringMapListTypeAdapter;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import n.x;

import q.m_2;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * Provides Retrofit services, Gson and the shared HTTP client.
 */
@Module
public final class RestModule {

    @Provides
    @Singleton
    public RestServiceUrl provideFixedUrlService(Gson gson, x okHttpClient) {

        // Always uses the fixed base URL and ignores the stored base_url.
        m_2.b builder = new m_2.b();
        builder.b(q.p.a.a.e(gson));
        builder.a(RxJavaCallAdapterFactory.d());
        builder.c ("https://api.example");
        builder.g(okHttpClient);

        return builder.e().d(RestServiceUrl.class);
    }

    @Provides
    @Singleton
    public Gson provideGson() {

        // TypeTokens keep the RealmList element types, which erasure would otherwise lose, so the
        // adapters match those exact field types.
        Gson gson =
                new GsonBuilder() // Custom type adapter for RealmStringList and RealmMapEntryList
.
                        registerTypeAdapter(
                                new RealmStringListType().getType(),
                                StringListTypeAdapter.factory.getAdapter())
                        .registerTypeAdapter(
                                new RealmStringMapEntryListType().getType(),
                                StringMapListTypeAdapter.factory.getAdapter())
.
                        create();

        return gson;
    }

    @Provides
    @Singleton
    public n.c provideHttpCache(Application application) {

        // 10 * 1024 * 1024 = 10,485,760 bytes.
        int cacheSize = 10 * 1024 * 1024; // 10 MiB

        // Lives in the app cache directory, which the system may clear.
        n.c cache = new n.c(application.getCacheDir(), cacheSize);

        return cache;
    }

    @Provides
    @Singleton
    public x provideOkhttpClient(n.c cache) {

        x.b client = new x.b ();

        n.h0.a loggingInterceptor = new n.h0.a();

        // BODY-level logging is set only when BrandConfig allows logging.
        if(!BrandConfig.INSTANCE.isLoggingDisabled()) {

            loggingInterceptor.d(n.h0.a.a_2.BODY);
        }

        client.a(loggingInterceptor);

        client.c(cache);

        x client_build = client.b();

        return client_build;
    }

    /**
     * Not scoped, so each injection reads base_url again and picks up a changed value.
     */
    @Provides
    public RestService provideRestService(Gson gson, x okHttpClient, Context context) {

        // Reads the fixed-name preferences file, not the one RestRetrofitModule uses.
        SharedPreferences sharedPreferences = context.getSharedPreferences(AppConstants.INSTANCE.getFixedPrefsName(), Context.MODE_PRIVATE);

        String alias_username =  new AppSharedPreferences(context, sharedPreferences).getString("base_url", "");

        s.a.a.d("baseurl  "+ alias_username);

        String url = alias_username;

        // An empty stored value falls back to the same URL as provideFixedUrlService.
        if(url.length() == 0) url = "https://api.example";

        m_2.b builder = new m_2.b();
        builder.b(q.p.a.a.e(gson));
        builder.a(RxJavaCallAdapterFactory.d());
        builder.c(url);
        builder.g(okHttpClient);

        return builder.e().d(RestService.class);
    }
}
