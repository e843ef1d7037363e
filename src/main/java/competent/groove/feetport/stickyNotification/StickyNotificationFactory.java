/*
 * Supplies StickyNotification objects for injection by holding two providers and resolving both on
 * every get call, passing the data manager and prefs manager into the constructor in that order.
 */
package competent.groove.feetport.stickyNotification;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class StickyNotificationFactory implements Factory<StickyNotification> {
	private final Provider<DataManager> dataManagerProvider;
	private final Provider<PrefsDataManager> prefsDataManagerProvider;

	public StickyNotificationFactory(Provider<DataManager> dataManagerProvider, Provider<PrefsDataManager> prefsDataManagerProvider) {
		this.dataManagerProvider = dataManagerProvider;
		this.prefsDataManagerProvider = prefsDataManagerProvider;
	}

	public static StickyNotificationFactory create(Provider<DataManager> dataManagerProvider, Provider<PrefsDataManager> prefsDataManagerProvider) {
		return new StickyNotificationFactory(dataManagerProvider, prefsDataManagerProvider);
	}

	@Override
	public StickyNotification get() {
		// A new StickyNotification is created each time; nothing is cached here, and provider
		// values are read only at this point.
		return new StickyNotification(dataManagerProvider.get(), prefsDataManagerProvider.get()
		);
	}
}
