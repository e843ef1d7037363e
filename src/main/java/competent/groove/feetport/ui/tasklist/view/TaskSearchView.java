package competent.groove.feetport.ui.tasklist.view;

import competent.groove.feetport.ui.base.MvpView;

/**
 * Search screen contract: reset the filter or show an error text.
 */
public interface TaskSearchView extends MvpView {
    void clearFilter();

    void showErrorMessage(String str);

    /** The state a hold moves the task to, or "" when there is none. */
    void onHoldStateReceived(String message);

    default void onMoveStateResolved(String state) {
        onHoldStateReceived(state);
    }

    /** After a hold is stored in the sync queue: clearFilter restarts the sync. */
    default void onTaskActionRecorded() {
        clearFilter();
    }
}
