/*
 * Starts a weather lookup tied to the device position and holds the Retrofit plumbing used for
 * that request. fetchWeather reads the API type and key from DataManager and starts a GPS tracker
 * whose WeatherLocationListener, for each location, builds an APIService through the shared
 * ServiceFactory and enqueues getWeather with a WeatherCallback. That callback saves the parsed
 * result back through getDataManager, so the DataManager passed in here is both the source of
 * settings and the destination of results.
 */
package competent.groove.feetport.weather;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.model.OpenWeatherApiResponse;
import competent.groove.feetport.tracking.trackers.GpsLocationTracker;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.http.GET;
import retrofit2.http.Query;

import retrofit2.Call;
import retrofit2.Retrofit;
import competent.groove.feetport.utils.BaseUrls;

@Singleton
public final class ApiWeatherInfo {
    public static final ServiceFactory factory = new ServiceFactory(null);
    private Context context;
    private final String baseUrl;
    private DataManager dataManager;

    @Inject
    public ApiWeatherInfo(DataManager mDataManager, Context context) {
        Intrinsics.checkNotNullParameter(mDataManager, "mDataManager");
        Intrinsics.checkNotNullParameter(context, "context");
        dataManager = mDataManager;
        this.context = context;
        this.baseUrl = BaseUrls.of("https://api.openweathermap.org/");
    }

    /**
     * Each call builds a new tracker and listener that capture the type and key read at this
     * moment; later changes to those settings do not reach that listener. The return is always
     * Unit.INSTANCE.
     */
    public final Unit fetchWeather() {
        String apiType = dataManager.getWeatherApiType();
        String apiKey = dataManager.getWeatherApiKey();
        new GpsLocationTracker(context, new WeatherLocationListener(apiType, this, apiKey)).restartTracking();
        return Unit.INSTANCE;
    }


    public final DataManager getDataManager() {
        return this.dataManager;
    }

    public static final String getBaseUrl(ApiWeatherInfo info) {
        return info.baseUrl;
    }


    public interface APIService {
        /**
         * Query values are appended to the base URL; lat "12.5" and lon "77.1" give
         * data/2.5/weather?lat=12.5&lon=77.1&appid= followed by the key.
         */
        @GET("data/2.5/weather")
        Call<OpenWeatherApiResponse> getWeather(@Query("lat") String lat, @Query("lon") String lon, @Query("appid") String appId);
    }

    public static final class RetrofitClient {
        private static Retrofit client;
        public static final RetrofitClient instance = new RetrofitClient();

        private  RetrofitClient() {
        }

        /**
         * The Retrofit instance is built once and cached in a static field; later calls return it
         * unchanged, so only the first baseUrl passed in takes effect.
         */
        public static final Retrofit getClient(String baseUrl) {
            if (client == null) {
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                // request URLs carry the API key, so nothing is logged
                interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                builder.addInterceptor(interceptor);
                Retrofit.Builder builder1 = new Retrofit.Builder();
                builder1.baseUrl(baseUrl);
                builder1.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
                builder1.client(builder.build());
                client = builder1.build();
            }
            return client;
        }
    }

    public static final class ServiceFactory {
        private ServiceFactory() {
        }

        public final APIService createService(String baseUrl) {
            Retrofit retrofit = RetrofitClient.getClient(baseUrl);
            Intrinsics.checkNotNull(retrofit);
            Object service = retrofit.create(APIService.class);
            Intrinsics.checkNotNullExpressionValue(service, "getClient(url)!!.create(APIService::class.java)");
            return (APIService) service;
        }

        /**
         * The marker argument is ignored; it lets the static factory field be built through the
         * private constructor.
         */
        public ServiceFactory(DefaultConstructorMarker marker) {
            this();
        }
    }
}
