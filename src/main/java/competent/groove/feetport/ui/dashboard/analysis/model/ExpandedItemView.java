/*
 * Builds ExpandedView holders for the com.sysdata.widget.accordion types it implements, and hands
 * each holder the line-graph metadata, graph metadata and Context given to the constructor. b
 * returns the layout id stored at construction. a inflates the layout named by its viewType
 * argument, not the stored id, and wraps the inflated view in a new ExpandedView.
 */
package competent.groove.feetport.ui.dashboard.analysis.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sysdata.widget.accordion.f;

import competent.groove.feetport.data.db.model.DashBoardLineGraphsMetaData;
import competent.groove.feetport.data.db.model.DashboardGraphsMetaData;

import kotlin.jvm.internal.Intrinsics;

public final class ExpandedItemView implements f.d.a {

    private DashboardGraphsMetaData graphsMetaData;
    private Context context;
    private DashBoardLineGraphsMetaData dashBoardLineGraphsMetaData;
    /**
     * The layout id handed back by b; a does not read it.
     */
    private int mItemViewLayoutId;

    public ExpandedItemView(int itemViewLayoutId, DashBoardLineGraphsMetaData dashBoardLineGraphsMetaData,
                            DashboardGraphsMetaData graphsMetaData, Context context) {
        this.mItemViewLayoutId = itemViewLayoutId;
        this.dashBoardLineGraphsMetaData = dashBoardLineGraphsMetaData;
        this.graphsMetaData = graphsMetaData;
        this.context = context;
    }

    @Override
    public int b() {
        return mItemViewLayoutId;
    }

    @Override
    public f.d<?> a(ViewGroup parent, int viewType) {

        Intrinsics.checkNotNullParameter(parent, "parent");

        // Passing parent with attachToRoot false lets the inflater take parent's layout params
        // without adding the view to parent.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(viewType, parent, false /* attachToRoot */);

        return new ExpandedView(view,dashBoardLineGraphsMetaData,graphsMetaData,context);
    }

}
