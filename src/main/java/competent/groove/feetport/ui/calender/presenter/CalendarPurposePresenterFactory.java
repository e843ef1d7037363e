package competent.groove.feetport.ui.calender.presenter;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiService2;

/**
 * Builds the presenter. mApiHeaders still needs field injection afterwards.
 */
public final class CalendarPurposePresenterFactory implements dagger.internal.Factory<CalendarPurposePresenter> {
  public static CalendarPurposePresenter get(DataManager manager, ApiService2 restService) {
    return new CalendarPurposePresenter(manager, restService);
  }
}
