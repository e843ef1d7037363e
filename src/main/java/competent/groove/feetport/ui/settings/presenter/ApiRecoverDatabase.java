/*
 * Sends a JSON object as a POST to a recover-data endpoint and reports the reply to a string
 * callback. recover asks ServiceFactory for an APIService, which comes from the one Retrofit
 * instance kept by RetrofitClient. It then enqueues the call so the network work runs off the
 * calling thread, and RecoverCallback delivers the result. The shared Retrofit is built on the
 * first request and reused after that.
 */
package competent.groove.feetport.ui.settings.presenter;

import android.content.Context;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.utils.dialogs.DialogActions;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.http.POST;
import competent.groove.feetport.utils.BaseUrls;

@Singleton
public final class ApiRecoverDatabase {
    /**
     * Static and shared by all instances, so every ApiRecoverDatabase goes through the same
     * RetrofitClient cache.
     */
    public static final ServiceFactory factory = new ServiceFactory();
    private final String baseUrl;
    @Inject
    public ApiRecoverDatabase(DataManager mDataManager, Context context) {
        this.baseUrl = BaseUrls.of("https://demo.backend.example/");
    }


    /**
     * Returns at once. Later, RecoverCallback gives the listener the response's "message" value,
     * or a fixed retry text on any failure.
     */
    public final void recover(JsonObject obj, DialogActions.StringCallback listener) {
        retrofit2.Call<JsonObject> recoverData = factory.createApi(this.baseUrl).recoverData(obj);
        recoverData.enqueue(new RecoverCallback(listener));
    }

    public interface APIService {
        /**
         * This is a relative path, resolved against the base URL given to getClient.
         */
        @POST("fp/recover-data")
        retrofit2.Call<JsonObject> recoverData(@retrofit2.http.Body JsonObject jsonObject);
    }
    public static final class ServiceFactory {
        private ServiceFactory() {
        }


        /**
         * Retrofit.create returns a proxy that implements APIService, so the cast always holds. A
         * new proxy is made on each call over the cached Retrofit.
         */
        public final APIService createApi(String baseUrl) {
            Retrofit client = RetrofitClient.INSTANCE.getClient(baseUrl);
            Object create = client.create(APIService.class);
            return (APIService) create;
        }
    }

    // Builds the shared client once; bodies are logged only when debug logging is enabled for this tag.
    public static final class RetrofitClient {
        public static final RetrofitClient INSTANCE = new RetrofitClient();
        private static Retrofit retrofit;

        private RetrofitClient() {
        }

        public final Retrofit getClient(String baseUrl) {
            // Only the first caller's baseUrl is used. For example, if the first call passes URL A
            // and a later call passes URL B, both send to A.
            if (retrofit == null) {
                OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
                okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
                loggingInterceptor.setLevel(android.util.Log.isLoggable("ApiRecoverDatabase", android.util.Log.DEBUG)
                        ? okhttp3.logging.HttpLoggingInterceptor.Level.BODY
                        : okhttp3.logging.HttpLoggingInterceptor.Level.NONE);
                okHttpBuilder.addInterceptor(loggingInterceptor);
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                // Retrofit rejects a base URL whose path does not end in '/', so building fails at
                // this step.
                retrofitBuilder.baseUrl(baseUrl);
                retrofitBuilder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
                retrofitBuilder.client(okHttpBuilder.build());
                retrofit = retrofitBuilder.build();
            }
            return retrofit;
        }
    }
}
