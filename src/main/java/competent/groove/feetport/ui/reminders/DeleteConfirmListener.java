/*
 * Handles the delete-confirmation dialog for one reminder. On the OK action it reads the
 * reminder's id, then one second later, on the calling thread's looper, asks the list activity's
 * presenter to delete it. Any other action does nothing.
 */
package competent.groove.feetport.ui.reminders;

import android.app.Dialog;
import android.os.Handler;

import competent.groove.feetport.data.db.model.Reminders;
import competent.groove.feetport.utils.dialogs.callbacks.DualStringDialogCallback;

import kotlin.text.StringsKt;

public final class DeleteConfirmListener implements DualStringDialogCallback {
    final Reminders reminders;
    final RemindersListActivity activity;

    DeleteConfirmListener(Reminders reminders, RemindersListActivity activity) {
        this.reminders = reminders;
        this.activity = activity;
    }

    private static final void deleteReminder(RemindersListActivity activity, String reminderId) {
        activity.getMPresenter().deleteReminder(reminderId);
    }

    @Override
    public void onDialogSubmit(String action, String category, Dialog dialog) {
        if (StringsKt.equals(action, "OK", true)) {
            // The id is captured before the delay, so the posted task holds only the string, not
            // the reminder.
            final String reminderId = this.reminders.getReminder_id();
            (new Handler()).postDelayed(() -> deleteReminder(activity, reminderId), 1000L);
        }

    }

}
