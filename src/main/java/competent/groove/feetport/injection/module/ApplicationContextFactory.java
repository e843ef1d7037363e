/*
 * Dagger factory for ApplicationModule's Context binding, which is the application. Each get call
 * asks the module again, and Preconditions.checkNotNull throws NullPointerException if the module
 * returns null.
 */
package competent.groove.feetport.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static Context provideContext(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationContextFactory create(ApplicationModule module) {
    return new ApplicationContextFactory(module);
  }
}
