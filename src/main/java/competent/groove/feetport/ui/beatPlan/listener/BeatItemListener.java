package competent.groove.feetport.ui.beatPlan.listener;

import competent.groove.feetport.ui.beatPlan.adapter.BeatPlanAdapter;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;

/**
 * What the beat plan list reports about its rows: an action on a row ("enable_start",
 * "disable_start", "message" or the row's own action type) and a tap on a row's add button. The
 * lists take these under their own names, so each report goes to every name a list may implement.
 */
public interface BeatItemListener {

    default void onItemAction(String action, BeatPlanItem item) {
        onItemClick(action, item);
        onAction(action, item);
    }

    default void onAddClicked(BeatPlanAdapter.BeatPlanViewHolder holder, BeatPlanItem item) {
        onActionClick(holder, item);
        onSelect(holder, item);
        onViewHolderBound(holder, item);
    }

    default void onItemClick(String action, BeatPlanItem item) {
    }

    default void onAction(String action, BeatPlanItem item) {
    }

    default void onActionClick(BeatPlanAdapter.BeatPlanViewHolder holder, BeatPlanItem item) {
    }

    default void onSelect(BeatPlanAdapter.BeatPlanViewHolder holder, BeatPlanItem item) {
    }

    default void onViewHolderBound(BeatPlanAdapter.BeatPlanViewHolder holder, BeatPlanItem item) {
    }
}
