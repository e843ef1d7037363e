package competent.groove.feetport.weather;

import competent.groove.feetport.smartlocation.model.LocationTrackingRequest;
import competent.groove.feetport.tracking.callbacks.TrackingCallback;

import kotlin.text.StringsKt;

/**
 * Carries the API type and key read at fetch time, so one fetch uses one consistent pair.
 */
public final class WeatherLocationListener implements TrackingCallback {
    final String apiType;
    final ApiWeatherInfo info;
    final String apiKey;

     WeatherLocationListener(String apiType, ApiWeatherInfo info, String apiKey) {
        this.apiType = apiType;
        this.info = info;
        this.apiKey = apiKey;
    }

    @Override
    public void deliver(final LocationTrackingRequest request) {
        // No request is made for a null location or when StringsKt.equals rejects apiType. Each
        // delivered location sends its own request.
        if (StringsKt.equals(apiType, "openweathermap", true) && request != null) {
            ApiWeatherInfo.factory.createService(ApiWeatherInfo.getBaseUrl(info)).getWeather(request.getLatitude(), request.getLongitude(), apiKey).enqueue(new WeatherCallback(info));
        }
    }
}
