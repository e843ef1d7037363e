package competent.groove.feetport.data.db;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataManagerFactory implements Factory<DataManager> {
  private final Provider<DatabaseHelper> databaseHelperProvider;

  public DataManagerFactory(Provider<DatabaseHelper> databaseHelperProvider) {
    this.databaseHelperProvider = databaseHelperProvider;
  }

  @Override
  public DataManager get() {
    // Builds a new DataManager on every call, each with whatever DatabaseHelper the provider
    // returns at that moment.
    return new DataManager(databaseHelperProvider.get());
  }

  public static DataManagerFactory create(Provider<DatabaseHelper> databaseHelperProvider) {
    return new DataManagerFactory(databaseHelperProvider);
  }
}
