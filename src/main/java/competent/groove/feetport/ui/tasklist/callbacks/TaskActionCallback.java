/*
 * Callback for task-list taps; implementers must supply onActionSelected and onActionClicked and
 * may override the defaults.
 */
package competent.groove.feetport.ui.tasklist.callbacks;

import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.ui.tasklist.adapter.CountdownViewHolder;
import competent.groove.feetport.ui.tasklist.model.ActionDataModel;

// ---------------- Interfaces ----------------
public interface TaskActionCallback {
    /**
     * Forwards to onCardAction, whose default does nothing.
     */
    default void onTaskSelected(TaskMetaData task) {
        onCardAction(task);
    }

    /** A task card was tapped, as the route lists name it. */
    default void onCardAction(TaskMetaData task) {
    }

    void onActionSelected(CountdownViewHolder holder, ActionDataModel action);

    /**
     * Icon clicks fall through to onActionSelected unless overridden.
     */
    default void onActionIconClicked(CountdownViewHolder holder, ActionDataModel action) {
        onActionSelected(holder, action);
    }
    void onActionClicked(String action,int get_location_radius,TaskMetaData task);
}
