/*
 * Screen contract through which the presenter delivers parsed route plans.
 */
package competent.groove.feetport.ui.calender.routeplan;

import competent.groove.feetport.ui.base.MvpView;

import java.util.ArrayList;

public interface RoutePlanView extends MvpView{
    void showRoutePlans(ArrayList<RoutePlanItem> data);
}
