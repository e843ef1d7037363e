/*
 * Holds the REST service for acknowledgement calls; the constructor keeps only that argument and
 * drops the context, data manager and prefs manager, while the headers and network error helper
 * are injected as fields after construction.
 */
package competent.groove.feetport.stickyNotification;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.NetworkError;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public final class AcknowledgementApi {
	@Inject
	public ApiHeaders mApiHeaders;
	@Inject
	public NetworkError networkError;

	private final ApiService2 mRestService;

	@Inject
	public AcknowledgementApi(Context context, DataManager mDataManager, PrefsDataManager mPrefsManager, ApiService2 mRestService) {
		this.mRestService = mRestService;
	}
}
