/*
 * Builds a CalendarPurposePresenter from a DataManager and an ApiService2 through the static get.
 * mApiHeaders is left unset, and the no-argument Factory get throws UnsupportedOperationException
 * rather than building one.
 */
package competent.groove.feetport.ui.calender.presenter;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiService2;

public final class CalendarPurposePresenterFactory implements dagger.internal.Factory<CalendarPurposePresenter> {
  public static CalendarPurposePresenter get(DataManager manager, ApiService2 restService) {
    return new CalendarPurposePresenter(manager, restService);
  }

  /** No providers are held here: the component calls get with its own arguments. */
  @Override
  public CalendarPurposePresenter get() {
    throw new UnsupportedOperationException("ActivityComponentImpl builds CalendarPurposePresenter through CalendarPurposePresenterFactory.get");
  }
}
