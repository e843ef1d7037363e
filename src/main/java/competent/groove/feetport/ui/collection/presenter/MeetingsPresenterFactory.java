/*
 * Constructs MeetingsPresenter for dependency injection through a static newInstance taking a
 * DataManager, a preferences manager, an Activity and ApiService2, while the Factory interface's
 * get() is left unusable.
 */
package competent.groove.feetport.ui.collection.presenter;

import android.app.Activity;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class MeetingsPresenterFactory implements Factory<MeetingsPresenter> {
  /**
   * Creates a new presenter each time, passing the arguments in the constructor's order.
   */
  public static MeetingsPresenter newInstance(DataManager dataManager, PrefsDataManager mPrefsDataManager, Activity mActivity, ApiService2 mRestService) {
    return new MeetingsPresenter(dataManager, mPrefsDataManager, mActivity, mRestService);
  }

  /** No providers are held here: the component calls newInstance with its own arguments. */
  @Override
  public MeetingsPresenter get() {
    // Unconditionally throws, so get() never yields an instance.
    throw new UnsupportedOperationException("ActivityComponentImpl builds MeetingsPresenter through MeetingsPresenterFactory.newInstance");
  }
}
