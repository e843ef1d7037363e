/*
 * Dagger factory that exposes ActivityModule's activity binding. Both get and the static
 * provideActivity call the module, and Preconditions.checkNotNull throws NullPointerException if
 * it returns null.
 */
package competent.groove.feetport.injection.module;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory<Activity> {
  private final ActivityModule module;

  public ActivityFactory(ActivityModule module) {
    this.module = module;
  }

  @Override
  public Activity get() {
    return provideActivity(module);
  }

  public static Activity provideActivity(ActivityModule instance) {
    return Preconditions.checkNotNull(instance.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ActivityFactory create(ActivityModule module) {
    return new ActivityFactory(module);
  }
}
