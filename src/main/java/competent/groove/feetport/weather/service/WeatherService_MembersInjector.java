package competent.groove.feetport.weather.service;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.weather.ApiWeatherInfo;

/** Sets WeatherService's injected fields for DaggerServiceComponent. */
public final class WeatherService_MembersInjector {
  private WeatherService_MembersInjector() {
  }

  public static void injectWeatherInfo(WeatherService instance, ApiWeatherInfo weatherInfo) {
    instance.weatherInfo = weatherInfo;
  }

  public static void injectMDataManager(WeatherService instance, DataManager mDataManager) {
    instance.mDataManager = mDataManager;
  }

  public static void injectMPrefsDataManager(WeatherService instance,
      PrefsDataManager mPrefsDataManager) {
    instance.mPrefsDataManager = mPrefsDataManager;
  }
}
