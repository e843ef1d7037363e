/*
 * Shows a bottom sheet with up to three contact actions: schedule meeting, create task and set
 * reminder. showContactActions stores the presenter, the task flag and the callback, then shows
 * the sheet. setupDialog then uses the presenter flags to decide which rows are visible. Tapping a
 * row sends a fixed key string to the callback and closes the sheet. The sheet only works if
 * showContactActions ran first, because setupDialog reads the fields it sets.
 */
package competent.groove.feetport.utils.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import competent.groove.feetport.ui.newbeatplan.presenter.ContactsPresenter;
import competent.groove.feetport.utils.callback.StringCallback;

import kotlin.jvm.internal.Intrinsics;

/**
 * Bottom sheet offering contact actions; the chosen action is reported to the listener.
 */
public final class ContactActionDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Only normalised from null to an empty string in showContactActions; it is not shown in any
     * row here.
     */
    private String phoneNumber;
    /**
     * Must be true as well as the presenter flag for the create-task row to show; for example, a
     * presenter with task creation on but allowTask false hides the row.
     */
    private boolean allowTaskCreation;
    private View dialogView;
    /**
     * Null means the sheet was not started through showContactActions, and setupDialog closes it
     * at once.
     */
    private ContactsPresenter presenter;
    /**
     * Receives create_task, schedule_meeting or set_reminder; a null listener makes onClick throw,
     * and the error is only logged.
     */
    private StringCallback listener;

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int style) {
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        // The base setup must run before the content view is replaced.
        super.setupDialog(dialog, style);
        // A sheet the system restores after a rotation or process restart never went through
        // showContactActions, so it has no presenter or listener to act on; it is closed instead.
        if (presenter == null) {
            this.dismiss();
            return;
        }
        // Inflated with no parent because the dialog itself becomes the container through
        // setContentView.
        this.dialogView = View.inflate(this.getContext(), R.layout.layout_contact_action_dialog, null);
        Intrinsics.checkNotNull(dialogView);
        dialog.setContentView(dialogView);

        // A row set to GONE takes no space and cannot be tapped, so its click handler never fires.
        if (presenter.isScheduleMeetingEnabled()) {
            LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.layout_schedule_meeting);
            Intrinsics.checkNotNull(layout);
            layout.setVisibility(View.VISIBLE);
        } else {
            LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.layout_schedule_meeting);
            Intrinsics.checkNotNull(layout);
            layout.setVisibility(View.GONE);
        }

        // Both conditions must hold; either one false hides the create-task row.
        if (presenter.isCreateTaskEnabled() && allowTaskCreation) {
            LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.layout_create_task);
            Intrinsics.checkNotNull(layout);
            layout.setVisibility(View.VISIBLE);
        } else {
            LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.layout_create_task);
            Intrinsics.checkNotNull(layout);
            layout.setVisibility(View.GONE);
        }

        if (presenter.isSetReminderEnabled()) {
            LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.layout_set_reminder);
            Intrinsics.checkNotNull(layout);
            layout.setVisibility(View.VISIBLE);
        } else {
            LinearLayout layout = (LinearLayout) dialogView.findViewById(R.id.layout_set_reminder);
            Intrinsics.checkNotNull(layout);
            layout.setVisibility(View.GONE);
        }

        ((LinearLayout)dialogView.findViewById(R.id.layout_set_reminder)).setOnClickListener(this);
        ((LinearLayout)dialogView.findViewById(R.id.layout_create_task)).setOnClickListener(this);
        ((LinearLayout)dialogView.findViewById(R.id.layout_schedule_meeting)).setOnClickListener(this);
    }

    /**
     * Stores the inputs before show runs. Any exception is only logged, so the sheet may simply not
     * appear.
     */
    public final void showContactActions(FragmentActivity activity, ContactsPresenter contactsPresenter, boolean allowTask, StringCallback callback) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        try {
            this.presenter = contactsPresenter;
            this.allowTaskCreation = allowTask;
            // Keeps a value already set and only turns null into an empty string.
            this.phoneNumber = this.phoneNumber == null ? "" : this.phoneNumber;
            this.listener = callback;
            // Passes the fragment's current tag, which stays null if the fragment was never added
            // under a tag. A failure to show, such as after the activity saved its state, lands in
            // the catch below.
            this.show(activity.getSupportFragmentManager(), this.getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Events only come from the three rows wired in setupDialog.
     */
    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Any other id is ignored.
        int id = view.getId();
        if (id == R.id.layout_create_task) {
            try {
                // Each row reports a fixed key: create_task, schedule_meeting or set_reminder. The
                // listener runs before dismiss. If the listener throws, dismiss is skipped and the error is
                // only logged.
                this.listener.onStringResult("create_task");
                this.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.layout_schedule_meeting) {
            try {
                this.listener.onStringResult("schedule_meeting");
                this.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (id == R.id.layout_set_reminder) {
            try {
                this.listener.onStringResult("set_reminder");
                this.dismiss();
            } catch (Exception e) {
                // A failure while logging is itself only logged, so onClick never throws from this
                // branch.
                try {
                    e.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }

    }
}
