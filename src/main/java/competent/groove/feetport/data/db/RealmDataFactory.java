package competent.groove.feetport.data.db;

import dagger.internal.Factory;

import io.realm.Realm;

import javax.inject.Provider;

public final class RealmDataFactory implements Factory<DatabaseHelper> {
  private final Provider<Realm> realmProvider;

  public RealmDataFactory(Provider<Realm> realmProvider) {
    this.realmProvider = realmProvider;
  }

  @Override
  public DatabaseHelper get() {
    // Hands over the Provider itself, not a Realm, so no Realm instance is obtained when the
    // helper is built.
    return new DatabaseHelper(realmProvider);
  }

  public static RealmDataFactory create(Provider<Realm> realmProvider) {
    return new RealmDataFactory(realmProvider);
  }
}
