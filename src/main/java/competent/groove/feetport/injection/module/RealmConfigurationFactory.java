/*
 * Dagger factory for the RealmConfiguration binding. Each get call resolves a Context from its
 * provider and passes it to ApplicationModule.provideRealmConfiguration. Every call therefore
 * initializes Realm and builds a new configuration, because this class caches nothing. A null
 * result fails with NullPointerException.
 */
package competent.groove.feetport.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class RealmConfigurationFactory implements Factory<RealmConfiguration> {
  private final ApplicationModule module;

  private final Provider<Context> contextProvider;

  public RealmConfigurationFactory(ApplicationModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RealmConfiguration get() {
    return Preconditions.checkNotNull(module.provideRealmConfiguration(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static RealmConfigurationFactory create(ApplicationModule module,
      Provider<Context> contextProvider) {
    return new RealmConfigurationFactory(module, contextProvider);
  }
}
