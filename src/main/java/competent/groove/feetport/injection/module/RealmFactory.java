/*
 * Dagger factory for Realm instances. get first resolves the configuration from its provider, then
 * lets ApplicationModule install it as Realm's default and open an instance. Each call returns a
 * newly obtained Realm, and a null result fails with NullPointerException through
 * Preconditions.checkNotNull.
 */
package competent.groove.feetport.injection.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class RealmFactory implements Factory<Realm> {
  private final ApplicationModule module;

  private final Provider<RealmConfiguration> realmConfigurationProvider;

  public RealmFactory(ApplicationModule module,
      Provider<RealmConfiguration> realmConfigurationProvider) {
    this.module = module;
    this.realmConfigurationProvider = realmConfigurationProvider;
  }

  @Override
  public Realm get() {
    return Preconditions.checkNotNull(module.provideRealm(realmConfigurationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RealmFactory create(ApplicationModule module,
      Provider<RealmConfiguration> realmConfigurationProvider) {
    return new RealmFactory(module, realmConfigurationProvider);
  }
}
