/*
 * Creates AcknowledgementApi objects for dependency injection: the factory stores six providers,
 * and each get call pulls values from them, constructs the object with the first four and then
 * sets the two injected fields.
 */
package competent.groove.feetport.stickyNotification;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.NetworkError;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AcknowledgementApiFactory implements Factory<AcknowledgementApi> {

	private final Provider<Context> contextProvider;
	private final Provider<DataManager> dataManagerProvider;
	private final Provider<PrefsDataManager> prefsDataManagerProvider;
	private final Provider<ApiService2> restServiceProvider;
	private final Provider<ApiHeaders> apiHeadersProvider;
	private final Provider<NetworkError> networkErrorProvider;

	/**
	 * Providers are stored, not resolved, so nothing is fetched until get runs.
	 */
	public AcknowledgementApiFactory(Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider, Provider<PrefsDataManager> prefsDataManagerProvider, Provider<ApiService2> restServiceProvider, Provider<ApiHeaders> apiHeadersProvider, Provider<NetworkError> networkErrorProvider) {
		this.contextProvider = contextProvider;
		this.dataManagerProvider = dataManagerProvider;
		this.prefsDataManagerProvider = prefsDataManagerProvider;
		this.restServiceProvider = restServiceProvider;
		this.apiHeadersProvider = apiHeadersProvider;
		this.networkErrorProvider = networkErrorProvider;
	}

	/**
	 * Static entry point equivalent to the constructor.
	 */
	public static AcknowledgementApiFactory create(Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider, Provider<PrefsDataManager> prefsDataManagerProvider, Provider<ApiService2> restServiceProvider, Provider<ApiHeaders> apiHeadersProvider, Provider<NetworkError> networkErrorProvider) {
		return new AcknowledgementApiFactory(contextProvider, dataManagerProvider, prefsDataManagerProvider, restServiceProvider, apiHeadersProvider, networkErrorProvider);
	}

	@Override
	public AcknowledgementApi get() {
		// Every call builds a new instance; the factory itself keeps no instance between calls.
		AcknowledgementApi temp = new AcknowledgementApi(contextProvider.get(),
				dataManagerProvider.get(),
				prefsDataManagerProvider.get(),
				restServiceProvider.get()
		);
		// Field injection has to follow construction because the object must exist before its
		// fields can be set; a caller of get receives the object with both the headers and the
		// network error helper already set.
		AcknowledgementApi_MembersInjector.injectMApiHeaders(temp, apiHeadersProvider.get());
		AcknowledgementApi_MembersInjector.injectNetworkError(temp, networkErrorProvider.get());
		return temp;
	}
}
