/*
 * Dagger factory for ApplicationModule's Application binding. Each get call asks the module again,
 * and Preconditions.checkNotNull throws NullPointerException when the module returns null.
 */
package competent.groove.feetport.injection.module;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationFactory implements Factory<Application> {
  private final ApplicationModule module;

  public ApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return Preconditions.checkNotNull(module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationFactory create(ApplicationModule module) {
    return new ApplicationFactory(module);
  }
}
