/*
 * Builds an AttendanceDetailPresenter from an ApiService2 and a DataManager, in that order,
 * through the static get. The no-argument Factory get throws UnsupportedOperationException instead
 * of building one.
 */
package competent.groove.feetport.ui.calender.presenter;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiService2;

public final class AttendanceDetailPresenterFactory implements dagger.internal.Factory<AttendanceDetailPresenter> {
  public static AttendanceDetailPresenter get(ApiService2 restService, DataManager manager) {
    return new AttendanceDetailPresenter(restService, manager);
  }

  /** No providers are held here: the component calls get with its own arguments. */
  @Override
  public AttendanceDetailPresenter get() {
    throw new UnsupportedOperationException("ActivityComponentImpl builds AttendanceDetailPresenter through AttendanceDetailPresenterFactory.get");
  }
}
