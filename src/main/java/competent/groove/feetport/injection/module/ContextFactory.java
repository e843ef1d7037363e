/*
 * Dagger factory for ActivityModule's Context binding, which is the activity itself. Each get call
 * asks the module, and Preconditions.checkNotNull throws NullPointerException when it returns
 * null.
 */
package competent.groove.feetport.injection.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory<Context> {
  private final ActivityModule module;

  public ContextFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static Context provideContext(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.providesContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContextFactory create(ActivityModule module) {
    return new ContextFactory(module);
  }
}
