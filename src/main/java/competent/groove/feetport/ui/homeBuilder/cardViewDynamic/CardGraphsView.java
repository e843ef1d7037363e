/*
 * Declares two view callbacks, added to MvpView, that receive dashboard graph metadata and
 * line-graph metadata for display.
 */
package competent.groove.feetport.ui.homeBuilder.cardViewDynamic;

import competent.groove.feetport.data.db.model.DashBoardLineGraphsMetaData;
import competent.groove.feetport.data.db.model.DashboardGraphsMetaData;
import competent.groove.feetport.ui.base.MvpView;

public interface CardGraphsView extends MvpView {

        void showGraphs(DashboardGraphsMetaData metaData);
        void showLineGraphs(DashBoardLineGraphsMetaData lineGraphsMetaData);
}
