/*
 * Dagger factory for CreateMeetingPresenter with two ways to build one: get() uses the no-argument
 * constructor and leaves context and service unset, while newInstance passes all four dependencies
 * to the injecting constructor.
 */
package competent.groove.feetport.ui.newMeeting.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;

import dagger.internal.Factory;

public final class CreateMeetingPresenterFactory implements Factory<CreateMeetingPresenter> {
  @Override
  public CreateMeetingPresenter get() {
    return new CreateMeetingPresenter();
  }

  public static CreateMeetingPresenter newInstance(Context context, DataManager dataManager,
      PrefsDataManager prefsDataManager, ApiService2 restService) {
    return new CreateMeetingPresenter(context, dataManager, prefsDataManager, restService);
  }
}
