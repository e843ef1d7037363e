/*
 * Dagger factory that builds ApiWeatherInfo from two injected providers.
 */
package competent.groove.feetport.weather;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiWeatherInfoFactory implements Factory<ApiWeatherInfo> {
    private final Provider<DataManager> dataManagerProvider;
    private final Provider<Context> contextProvider;

    public ApiWeatherInfoFactory(Provider<DataManager> dataManagerProvider, Provider<Context> contextProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.contextProvider = contextProvider;
    }



    @Override
    public ApiWeatherInfo get() {
        return new ApiWeatherInfo(this.dataManagerProvider.get(), this.contextProvider.get());
    }

    public static ApiWeatherInfoFactory create(Provider<DataManager> provider, Provider<Context> provider1) {
        return new ApiWeatherInfoFactory(provider, provider1);
    }
}
