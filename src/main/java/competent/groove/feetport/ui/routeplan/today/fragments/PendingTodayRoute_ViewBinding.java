/*
 * Assigns the pending-route screen's views to a PendingTodayRoute: the main list and a separate
 * drag list, the two layouts that hold them, a header message and two snack-bar message views.
 * Each view is looked up by id under the given root and must exist with the stated class.
 * Otherwise the lookup fails and names the field in its error.
 */
package competent.groove.feetport.ui.routeplan.today.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class PendingTodayRoute_ViewBinding implements Unbinder {
  public PendingTodayRoute_ViewBinding(PendingTodayRoute pendingTodayRoute, View view) {
    pendingTodayRoute.recyclerView = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    pendingTodayRoute.recyclerview_drag = Utils.findRequiredViewAsType(view, R.id.recyclerview_drag, "field 'recyclerview_drag'", RecyclerView.class);
    pendingTodayRoute.layout_recycler = Utils.findRequiredViewAsType(view, R.id.layout_recycler, "field 'layout_recycler'", LinearLayout.class);
    pendingTodayRoute.layout_sticky_recycler = Utils.findRequiredViewAsType(view, R.id.layout_sticky_recycler, "field 'layout_sticky_recycler'", LinearLayout.class);
    pendingTodayRoute.text_header_message = Utils.findRequiredViewAsType(view, R.id.text_header_message, "field 'text_header_message'", TextView.class);
    // The two snack-bar views come from different ids, so text shown in one leaves the other
    // untouched.
    pendingTodayRoute.snack_bar_message = Utils.findRequiredViewAsType(view, R.id.snack_bar_message, "field 'snack_bar_message'", TextView.class);
    pendingTodayRoute.snack_manual_bar_message = Utils.findRequiredViewAsType(view, R.id.snack_manual_bar_message, "field 'snack_manual_bar_message'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
