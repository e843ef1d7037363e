/*
 * Provides the Gson, HTTP cache, OkHttpClient and ApiService2 bindings, each scoped with
 * @Singleton so one instance serves the whole component. The client logs through an interceptor
 * whose level depends on the brand configuration, and it caches up to 10 MiB of responses under
 * the app cache directory. ApiService2 takes its base URL from the base_url entry of the app
 * preferences, read once when the service is first built. A later change to that entry is not seen
 * until the component is recreated.
 */
package competent.groove.feetport.injection.module;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import competent.groove.feetport.data.prefs.AppSharedPreferences;
import competent.groove.feetport.network.ApiService2;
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
public final class RestRetrofitModule {

    @Provides
    @Singleton
    public Gson provideGson() {

        // Adapters are keyed by the exact generic list types, so other list fields keep Gson's
        // default handling.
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

        int cacheSize = 10 * 1024 * 1024; // 10 MiB

        okhttp3.Cache cache = new okhttp3.Cache(application.getCacheDir(), cacheSize);

        return cache;
    }

    @Provides
    @Singleton
    public OkHttpClient provideOkhttpClient(okhttp3.Cache cache) {

        OkHttpClient.Builder client = new OkHttpClient.Builder ();

        okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();

        // With logging disabled, the interceptor keeps its default NONE level and passes calls
        // through without logging.
        if(!BrandConfig.INSTANCE.isLoggingDisabled()) {

            loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
        }

        client.addInterceptor(loggingInterceptor);

        client.cache(cache);

        OkHttpClient client_build = client.build();

        return client_build;
    }

    @Provides
    @Singleton
    public ApiService2 provideRestService(Gson gson, OkHttpClient okHttpClient, Context context) {

        SharedPreferences sharedPreferences = context.getSharedPreferences(AppConstants.INSTANCE.getPrefsName(), Context.MODE_PRIVATE);

        String alias_username =  new AppSharedPreferences(context, sharedPreferences).getString("base_url", "");

        timber.log.Timber.d("baseurl  "+ alias_username);

        String url = alias_username;

        // An empty or missing preference falls back to the fixed base URL. A non-empty value must
        // be a valid HTTP URL whose path ends in a slash, or Retrofit throws
        // IllegalArgumentException.
        if(url.length() == 0) url = BaseUrls.of("https://api.example");

        Retrofit.Builder builder = new Retrofit.Builder();
        builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson));
        builder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        builder.baseUrl(url);
        builder.client(okHttpClient);

        return builder.build().create(ApiService2.class);
    }
}
