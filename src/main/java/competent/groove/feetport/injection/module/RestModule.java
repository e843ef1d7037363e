/*
 * Builds the networking stack: a Gson that knows the Realm list wrapper types, a 10 MiB HTTP disk
 * cache, an OkHttpClient that uses that cache with a logging interceptor, and two Retrofit
 * services on top. ApiService always uses a fixed base URL. ApiService2 is unscoped, so its base
 * URL is read from the stored base_url preference on every injection. When that preference is
 * empty, it falls back to the fixed URL.
 */
package competent.groove.feetport.injection.module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import competent.groove.feetport.data.prefs.AppSharedPreferences;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.ApiService;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.BrandConfig;
import competent.groove.feetport.utils.gson.StringListTypeAdapter;
import competent.groove.feetport.utils.gson.StringMapListTypeAdapter;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import competent.groove.feetport.utils.BaseUrls;

@Module
public final class RestModule {

    @Provides
    @Singleton
    public ApiService provideFixedUrlService(Gson gson, OkHttpClient okHttpClient) {

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson));
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        builder.baseUrl (BaseUrls.of("https://api.example"));
        builder.client(okHttpClient);

        return builder.build().create(ApiService.class);
    }

    @Provides
    @Singleton
    public Gson provideGson() {

        // Registering against the TypeToken's full generic type makes Gson use these adapters only
        // for RealmList<RealmString> and RealmList<RealmStringMapEntry>.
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
    public okhttp3.Cache provideHttpCache(Application application) {

        // 10 * 1024 * 1024 = 10,485,760 bytes.
        int cacheSize = 10 * 1024 * 1024; // 10 MiB

        // Stored under the app's cache directory, which the system may clear when storage runs
        // low.
        okhttp3.Cache cache = new okhttp3.Cache(application.getCacheDir(), cacheSize);

        return cache;
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkhttpClient(okhttp3.Cache cache) {

        OkHttpClient.Builder client = new OkHttpClient.Builder ();

        okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();

        // When logging is disabled, the interceptor keeps its default NONE level, so it is still
        // added but logs nothing. Otherwise BODY logs full request and response bodies.
        if(!BrandConfig.INSTANCE.isLoggingDisabled()) {

            loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
        }

        client.addInterceptor(loggingInterceptor);

        client.cache(cache);

        OkHttpClient client_build = client.build();

        return client_build;
    }

    @Provides
    public ApiService2 provideRestService(Gson gson, OkHttpClient okHttpClient, Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(AppConstants.INSTANCE.getFixedPrefsName(), Context.MODE_PRIVATE);

        // An empty default means a missing preference takes the fallback below.
        String alias_username =  new AppSharedPreferences(context, sharedPreferences).getString("base_url", "");

        timber.log.Timber.d("baseurl  "+ alias_username);

        String url = alias_username;

        if(url.length() == 0) url = BaseUrls.of("https://api.example");

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson));
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        // Retrofit throws IllegalArgumentException for a stored value that is not a valid HTTP URL
        // or whose path does not end in a slash.
        builder.baseUrl(url);
        builder.client(okHttpClient);

        return builder.build().create(ApiService2.class);
    }
}
