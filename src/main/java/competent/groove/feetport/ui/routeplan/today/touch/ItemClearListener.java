/*
 * Callback invoked once touch interaction on a RecyclerView row has been cleared.
 */
package competent.groove.feetport.ui.routeplan.today.touch;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemClearListener {
    void onItemCleared(RecyclerView.ViewHolder viewHolder);
}
