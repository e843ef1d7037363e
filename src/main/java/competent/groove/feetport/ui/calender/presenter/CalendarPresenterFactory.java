/*
 * Builds a CalendarPresenter from a Context, DataManager and ApiService2 through the static get.
 * The presenter's mApiHeaders field is not set here, and the no-argument Factory get throws
 * UnsupportedOperationException.
 */
package competent.groove.feetport.ui.calender.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiService2;

public final class CalendarPresenterFactory implements dagger.internal.Factory<CalendarPresenter> {
  public static CalendarPresenter get(Context context, DataManager manager, ApiService2 restService) {
    return new CalendarPresenter(context, manager, restService);
  }

  /** No providers are held here: the component calls get with its own arguments. */
  @Override
  public CalendarPresenter get() {
    throw new UnsupportedOperationException("ActivityComponentImpl builds CalendarPresenter through CalendarPresenterFactory.get");
  }
}
