/*
 * Creates OtherLinkedCollectionsController for dependency injection through a static newInstance
 * taking a Context, DataManager, preferences manager and ApiService2, while the Factory
 * interface's get() cannot build the controller.
 */
package competent.groove.feetport.ui.collection.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class OtherLinkedCollectionsControllerFactory implements Factory<OtherLinkedCollectionsController> {
  /**
   * Passes the four dependencies straight to the controller's constructor in the same order,
   * returning a new instance per call.
   */
  public static OtherLinkedCollectionsController newInstance(Context context, DataManager dataManager, PrefsDataManager mPrefsDataManager, ApiService2 restService) {
    return new OtherLinkedCollectionsController(context, dataManager, mPrefsDataManager, restService);
  }

  /** No providers are held here: the component calls newInstance with its own arguments. */
  @Override
  public OtherLinkedCollectionsController get() {
    // Always throws, so resolving the controller through get() fails at runtime and callers must
    // use newInstance.
    throw new UnsupportedOperationException("ActivityComponentImpl builds OtherLinkedCollectionsController through OtherLinkedCollectionsControllerFactory.newInstance");
  }
}
