/*
 * Builds a new TodayRoutePresenter on each get. Its @Inject fields are not filled here.
 */
package competent.groove.feetport.ui.routeplan.today.presenter;

public final class TodayRoutePresenterFactory implements dagger.internal.Factory<TodayRoutePresenter> {
  public static TodayRoutePresenter newInstance() {
    return new TodayRoutePresenter();
  }

  @Override
  public TodayRoutePresenter get() {
    return newInstance();
  }
}
