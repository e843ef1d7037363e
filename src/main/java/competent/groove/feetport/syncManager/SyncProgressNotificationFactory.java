/*
 * Supplies SyncProgressNotification objects for injection: the three stored providers for context,
 * data manager and prefs manager are resolved on each get call and passed to the constructor in
 * that order.
 */
package competent.groove.feetport.syncManager;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncProgressNotificationFactory implements Factory<SyncProgressNotification> {

	private final Provider<Context> contextProvider;
	private final Provider<DataManager> dataManagerProvider;
	private final Provider<PrefsDataManager> prefsDataManagerProvider;

	/**
	 * Only stores providers; no values are requested until get runs.
	 */
	public SyncProgressNotificationFactory(Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider, Provider<PrefsDataManager> prefsDataManagerProvider) {
		this.contextProvider = contextProvider;
		this.dataManagerProvider = dataManagerProvider;
		this.prefsDataManagerProvider = prefsDataManagerProvider;
	}

	public static SyncProgressNotificationFactory create(Provider<Context> contextProvider, Provider<DataManager> dataManagerProvider, Provider<PrefsDataManager> prefsDataManagerProvider) {
		return new SyncProgressNotificationFactory(contextProvider, dataManagerProvider, prefsDataManagerProvider);
	}

	@Override
	public SyncProgressNotification get() {
		// Each call yields a separate instance; this factory keeps no reference to earlier ones.
		return new SyncProgressNotification(contextProvider.get(),
				dataManagerProvider.get(),
				prefsDataManagerProvider.get()
		);
	}
}
