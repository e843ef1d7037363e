/*
 * Callbacks the graphs presenter uses to display results: one stored summary graph, one stored
 * line graph, or the full list of stored graphs. A null passed to showDashboardGraphs means no
 * content.
 */
package competent.groove.feetport.ui.dashboard.analysis;

import competent.groove.feetport.data.db.model.DashBoardLineGraphsMetaData;
import competent.groove.feetport.data.db.model.DashboardGraphs;
import competent.groove.feetport.data.db.model.DashboardGraphsMetaData;
import competent.groove.feetport.ui.base.MvpView;

import io.realm.RealmResults;

public interface DashboardGraphsView extends MvpView {

    void showDashboardGraphs(DashboardGraphsMetaData dashboardGraphsMetaData);
    void showLineGraphs(DashBoardLineGraphsMetaData dashboardLineGraphsMetaData);

    void showDashboardGraphsList(RealmResults<DashboardGraphs> dashboardGraphs);

}
