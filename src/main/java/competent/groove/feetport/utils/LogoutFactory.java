/*
 * Dagger factory that builds a Logout from three providers: get() asks each provider for its value
 * and passes the preferences manager, data manager and context, in that order, to the Logout
 * constructor.
 */
package competent.groove.feetport.utils;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;

import javax.inject.Provider;

public final class LogoutFactory implements dagger.internal.Factory<Logout> {
  private final Provider<PrefsDataManager> prefsDataManagerProvider;

  private final Provider<DataManager> dataManagerProvider;

  private final Provider<Context> contextProvider;

  public LogoutFactory(Provider<PrefsDataManager> prefsDataManagerProvider,
      Provider<DataManager> dataManagerProvider, Provider<Context> contextProvider) {
    this.prefsDataManagerProvider = prefsDataManagerProvider;
    this.dataManagerProvider = dataManagerProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public Logout get() {
    // A new Logout is constructed on every call; this factory caches no instance.
    return new Logout(prefsDataManagerProvider.get(), dataManagerProvider.get(),
        contextProvider.get());
  }

  public static LogoutFactory create(Provider<PrefsDataManager> prefsDataManagerProvider,
      Provider<DataManager> dataManagerProvider, Provider<Context> contextProvider) {
    return new LogoutFactory(prefsDataManagerProvider, dataManagerProvider, contextProvider);
  }
}
