/*
 * Dagger factory that makes a new PiwikTracker from the data manager provider on each get() call,
 * with create() wrapping the provider.
 */
package competent.groove.feetport.utils;

import competent.groove.feetport.data.db.DataManager;

import javax.inject.Provider;

public final class PiwikTrackerFactory implements dagger.internal.Factory<PiwikTracker> {
  private final Provider<DataManager> dataManagerProvider;

  public PiwikTrackerFactory(Provider<DataManager> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public PiwikTracker get() {
    return new PiwikTracker(dataManagerProvider.get());
  }

  public static PiwikTrackerFactory create(Provider<DataManager> dataManagerProvider) {
    return new PiwikTrackerFactory(dataManagerProvider);
  }
}
