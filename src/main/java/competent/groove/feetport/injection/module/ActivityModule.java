/*
 * Dagger module that supplies the activity given at construction as both Activity and Context, so
 * context consumers in this scope receive the activity itself.
 */
package competent.groove.feetport.injection.module;

import android.app.Activity;
import android.content.Context;

import dagger.Module;
import dagger.Provides;

@Module
public final class ActivityModule {

    private final Activity activity;

  public ActivityModule ( Activity mActivity ) {

      activity = mActivity;

  }

  @Provides
  public Activity provideActivity ( ) {
    return activity;
  }

    @Provides
    public Context providesContext ( ) {
        return activity;
  }

}
