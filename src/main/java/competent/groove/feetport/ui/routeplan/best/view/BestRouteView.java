package competent.groove.feetport.ui.routeplan.best.view;

import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.routeplan.best.model.RoutePlanListAdapterModel;

import java.util.ArrayList;

/**
 * What BestRoutePresenter reports to the best-route screen.
 */
public interface BestRouteView extends MvpView {

    /** Today's route tasks, in route order, with their row models. */
    void showRouteTasks(ArrayList<TaskMetaData> tasks, ArrayList<RoutePlanListAdapterModel> models);

    /** The route or a task's state changed; reload it. */
    void refreshRoute();

    /** The user is logged in and the route can be drawn. */
    void onRouteReady();

    /** "attendance_marked", "attendance_required" or "attendance_not_required". */
    void onAttendanceStatus(String status, String tasksTotalMetrics);

    void onGeoStatus(boolean isGeoAllowed, String from);
}
