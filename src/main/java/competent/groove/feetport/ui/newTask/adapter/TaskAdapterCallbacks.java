package competent.groove.feetport.ui.newTask.adapter;

import competent.groove.feetport.data.db.model.TaskMetaData;

/**
 * The taps of a task card in the stage lists.
 */
public interface TaskAdapterCallbacks {

    /** Hears the taps of a task card; each screen overrides the ones it handles. */
    interface Listener {
        default void onItemClick(int position) {
        }

        default void onItemLongClick(int position) {
        }

        /** The card's action button. */
        default void onActionClick(int position) {
        }

        /** The card's assign button. */
        default void onAssignClick(int position) {
        }

        /** A labelled task action (follow-up, retrieve) with its stage code. */
        default void onTaskActionClick(String action, int code, TaskMetaData task) {
        }
    }
}
