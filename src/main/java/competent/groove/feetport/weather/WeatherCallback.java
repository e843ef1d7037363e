/*
 * Turns a finished weather HTTP call into a WeatherData record and saves it through the
 * DataManager held by the ApiWeatherInfo passed in. onFailure only checks its arguments, so a
 * failed call leaves nothing behind. onResponse copies six fields, each in its own try block, so a
 * missing part of the body skips only the fields that depend on it.
 */
package competent.groove.feetport.weather;

import competent.groove.feetport.data.db.model.WeatherData;
import competent.groove.feetport.network.model.OpenWeatherApiResponse;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WeatherCallback implements Callback<OpenWeatherApiResponse> {

    final ApiWeatherInfo info;

    WeatherCallback(ApiWeatherInfo info) {
        this.info = info;
    }

    @Override
    public void onFailure(Call<OpenWeatherApiResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }

    @Override
    public void onResponse(Call<OpenWeatherApiResponse> call, Response<OpenWeatherApiResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Only when response.isSuccessful() holds is anything parsed or saved. Otherwise the response is
        // dropped.
        if (response.isSuccessful()) {
            try {
                // Setters left uncalled keep whatever WeatherData starts with, and the record is
                // saved even if every block failed; a successful response with a null body, for
                // example, fails all six checks and still saves an empty record.
                WeatherData weatherData = new WeatherData();
                try {
                    OpenWeatherApiResponse body = response.body();
                    Intrinsics.checkNotNull(body);
                    List<OpenWeatherApiResponse.Weather> weatherList = body.getWeather();
                    Intrinsics.checkNotNull(weatherList);
                    // An empty weather list makes get(0) throw, which the catch absorbs, leaving
                    // description unset; only the first entry is read.
                    weatherData.setDescription(weatherList.get(0).getDescription());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    OpenWeatherApiResponse body = response.body();
                    Intrinsics.checkNotNull(body);
                    OpenWeatherApiResponse.Main main = body.getMain();
                    Intrinsics.checkNotNull(main);
                    // Numbers are stored as text through String.valueOf.
                    weatherData.setTemperature(String.valueOf(main.getTemp()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    OpenWeatherApiResponse body = response.body();
                    Intrinsics.checkNotNull(body);
                    OpenWeatherApiResponse.Main main = body.getMain();
                    Intrinsics.checkNotNull(main);
                    weatherData.setPressure(String.valueOf(main.getPressure()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    OpenWeatherApiResponse body = response.body();
                    Intrinsics.checkNotNull(body);
                    OpenWeatherApiResponse.Main main = body.getMain();
                    Intrinsics.checkNotNull(main);
                    weatherData.setHumidity(String.valueOf(main.getHumidity()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    OpenWeatherApiResponse body = response.body();
                    Intrinsics.checkNotNull(body);
                    // A body with main but no wind throws here and in the next block, so
                    // description, temperature, pressure and humidity are saved while both wind
                    // fields keep their starting values.
                    OpenWeatherApiResponse.Wind wind = body.getWind();
                    Intrinsics.checkNotNull(wind);
                    weatherData.setWind_speed(String.valueOf(wind.getSpeed()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    OpenWeatherApiResponse body = response.body();
                    Intrinsics.checkNotNull(body);
                    OpenWeatherApiResponse.Wind wind = body.getWind();
                    Intrinsics.checkNotNull(wind);
                    weatherData.setWind_degree(String.valueOf(wind.getDeg()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Reached whenever the response was successful; the outer catch only covers
                // building the record and this save.
                info.getDataManager().saveWeather(weatherData);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
