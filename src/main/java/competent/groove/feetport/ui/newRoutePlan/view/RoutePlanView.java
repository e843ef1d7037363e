package competent.groove.feetport.ui.newRoutePlan.view;

import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.routeplan.best.model.RoutePlanListAdapterModel;

import java.util.ArrayList;

public interface RoutePlanView extends MvpView {

    /**
     * Hands over the task records together with the row models used by the route plan list
     * adapter.
     */
    void showPendingTasks(ArrayList<TaskMetaData> taskMetaDataList, ArrayList<RoutePlanListAdapterModel> routePlanList);

    void showEmptyState();

    /** Reloads the lists after a task joined or left today's plan. */
    void refreshTaskLists();
}
