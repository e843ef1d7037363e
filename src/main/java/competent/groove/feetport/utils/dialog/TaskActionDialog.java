/*
 * Shows a bottom sheet of actions for one task. Some actions it performs directly, and the others
 * it reports as a string key. displayForTask stores the task model, a scheduled flag and a
 * StringCallback, then shows the sheet. When the dialog is built, setupDialog inflates the layout
 * into rootView and hides or shows the address, call, SMS, hold, delete and schedule rows from the
 * model's address, phone, stage and delete flag. Taps return to onClick, which opens a map, a call
 * or an SMS from the model, or hands "hold", "schedule" or "delete_task" to the callback, then
 * dismisses the sheet.
 */
package competent.groove.feetport.utils.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import competent.groove.feetport.ui.tasklist.model.ActionDataModel;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.intents.MapsLauncher;
import competent.groove.feetport.utils.intents.PhoneActions;
import competent.groove.feetport.utils.callback.StringCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * One instance serves as both the sheet and the click listener for all six rows. Its three input
 * fields are set together by displayForTask.
 */
public final class TaskActionDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Used only by the hold, schedule and delete rows. Address, call and SMS do not go through it.
     */
    private StringCallback listener;
    /**
     * Read both when the dialog is built, to decide row visibility, and again at tap time, for the
     * address and phone values.
     */
    private ActionDataModel model;
    /**
     * Read only when the stage equals getSchedulableStage. In every other stage it has no effect.
     */
    private boolean scheduled;
    /**
     * Set in setupDialog. Every row lookup and listener registration goes through it.
     */
    private View rootView;

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View inflate = View.inflate(getContext(), R.layout.task_action_dialog, null);
        this.rootView = inflate;
        Intrinsics.checkNotNull(inflate);
        dialog.setContentView(inflate);
        // Each visibility rule sits in its own try block. A null model or a missing view in one
        // rule prints a trace, and the next rule still runs. The listener registration at the end
        // is outside any try.
        try {
            ActionDataModel actionDataModel = this.model;
            Intrinsics.checkNotNull(actionDataModel);
            // The hold row is VISIBLE only when the stage equals getHoldStage. Otherwise it is GONE.
            if (actionDataModel.getStage() == AppConstants.INSTANCE.getHoldStage()) {
                View view = this.rootView;
                Intrinsics.checkNotNull(view);
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.lnr_layout_hold);
                Intrinsics.checkNotNull(linearLayout);
                linearLayout.setVisibility(View.VISIBLE);
            } else {
                View view2 = this.rootView;
                Intrinsics.checkNotNull(view2);
                LinearLayout linearLayout2 = (LinearLayout) view2.findViewById(R.id.lnr_layout_hold);
                Intrinsics.checkNotNull(linearLayout2);
                linearLayout2.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            ActionDataModel actionDataModel2 = this.model;
            Intrinsics.checkNotNull(actionDataModel2);
            // The address row is hidden when the address is null or blank. Any other address
            // leaves the row as the layout inflated it, because no branch here sets it VISIBLE.
            if (actionDataModel2.getAddress() == null) {
                View view3 = this.rootView;
                Intrinsics.checkNotNull(view3);
                LinearLayout linearLayout3 = (LinearLayout) view3.findViewById(R.id.lnr_layout_address);
                Intrinsics.checkNotNull(linearLayout3);
                linearLayout3.setVisibility(View.GONE);
            } else {
                ActionDataModel actionDataModel3 = this.model;
                Intrinsics.checkNotNull(actionDataModel3);
                if (actionDataModel3.getAddress() != null) {
                    ActionDataModel actionDataModel4 = this.model;
                    Intrinsics.checkNotNull(actionDataModel4);
                    String address = actionDataModel4.getAddress();
                    Intrinsics.checkNotNull(address);
                    // Trim chars <= ' ' from both ends
                    int start = 0;
                    // Example: for "  ", start moves to 2 and end stops at 1, so subSequence(2, 2)
                    // is empty and the row is hidden. For " 5 Rd ", the kept text is "5 Rd". Tabs
                    // and newlines count as blank too.
                    int end = address.length() - 1;
                    while (start <= end && address.charAt(start) <= ' ') {
                        start++;
                    }
                    while (end >= start && address.charAt(end) <= ' ') {
                        end--;
                    }
                    if (address.subSequence(start, end + 1).toString().length() == 0) {
                        View view4 = this.rootView;
                        Intrinsics.checkNotNull(view4);
                        LinearLayout linearLayout4 = (LinearLayout) view4.findViewById(R.id.lnr_layout_address);
                        Intrinsics.checkNotNull(linearLayout4);
                        linearLayout4.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            ActionDataModel actionDataModel5 = this.model;
            Intrinsics.checkNotNull(actionDataModel5);
            // The call and SMS rows depend on the same phone value. Both are hidden together when
            // it is null or blank, and both are otherwise left as inflated.
            if (actionDataModel5.getPhone() == null) {
                View view5 = this.rootView;
                Intrinsics.checkNotNull(view5);
                LinearLayout linearLayout5 = (LinearLayout) view5.findViewById(R.id.lnr_layout_call);
                Intrinsics.checkNotNull(linearLayout5);
                linearLayout5.setVisibility(View.GONE);
                View view6 = this.rootView;
                Intrinsics.checkNotNull(view6);
                LinearLayout linearLayout6 = (LinearLayout) view6.findViewById(R.id.lnr_layout_sms);
                Intrinsics.checkNotNull(linearLayout6);
                linearLayout6.setVisibility(View.GONE);
            } else {
                ActionDataModel actionDataModel6 = this.model;
                Intrinsics.checkNotNull(actionDataModel6);
                if (actionDataModel6.getPhone() != null) {
                    ActionDataModel actionDataModel7 = this.model;
                    Intrinsics.checkNotNull(actionDataModel7);
                    String phone = actionDataModel7.getPhone();
                    Intrinsics.checkNotNull(phone);
                    // Trim chars <= ' ' from both ends
                    int start = 0;
                    // This is the same trim as for the address. Only the test uses the trimmed
                    // text, and onClick later passes the phone untrimmed.
                    int end = phone.length() - 1;
                    while (start <= end && phone.charAt(start) <= ' ') {
                        start++;
                    }
                    while (end >= start && phone.charAt(end) <= ' ') {
                        end--;
                    }
                    if (phone.subSequence(start, end + 1).toString().length() == 0) {
                        View view7 = this.rootView;
                        Intrinsics.checkNotNull(view7);
                        LinearLayout linearLayout7 = (LinearLayout) view7.findViewById(R.id.lnr_layout_call);
                        Intrinsics.checkNotNull(linearLayout7);
                        linearLayout7.setVisibility(View.GONE);
                        View view8 = this.rootView;
                        Intrinsics.checkNotNull(view8);
                        LinearLayout linearLayout8 = (LinearLayout) view8.findViewById(R.id.lnr_layout_sms);
                        Intrinsics.checkNotNull(linearLayout8);
                        linearLayout8.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        try {
            ActionDataModel actionDataModel8 = this.model;
            Intrinsics.checkNotNull(actionDataModel8);
            // In the deletable stage, delete is shown only when getDeleteFlag is 1, and schedule
            // is always hidden. In the schedulable stage, delete is hidden and schedule depends on
            // the scheduled flag. Any other stage leaves both rows as inflated.
            int stage = actionDataModel8.getStage();
            AppConstants appConstants = AppConstants.INSTANCE;
            if (stage == appConstants.getDeletableStage()) {
                ActionDataModel actionDataModel9 = this.model;
                Intrinsics.checkNotNull(actionDataModel9);
                timber.log.Timber.d("isdel  " + actionDataModel9.getDeleteFlag());
                ActionDataModel actionDataModel10 = this.model;
                Intrinsics.checkNotNull(actionDataModel10);
                // Any flag other than exactly 1, such as 0 or 2, hides the delete row.
                if (actionDataModel10.getDeleteFlag() == 1) {
                    View view9 = this.rootView;
                    Intrinsics.checkNotNull(view9);
                    LinearLayout linearLayout9 = (LinearLayout) view9.findViewById(R.id.lnr_layout_delete_task);
                    Intrinsics.checkNotNull(linearLayout9);
                    linearLayout9.setVisibility(View.VISIBLE);
                } else {
                    View view10 = this.rootView;
                    Intrinsics.checkNotNull(view10);
                    LinearLayout linearLayout10 = (LinearLayout) view10.findViewById(R.id.lnr_layout_delete_task);
                    Intrinsics.checkNotNull(linearLayout10);
                    linearLayout10.setVisibility(View.GONE);
                }
                View view11 = this.rootView;
                Intrinsics.checkNotNull(view11);
                LinearLayout linearLayout11 = (LinearLayout) view11.findViewById(R.id.lnr_layout_schedule_task);
                Intrinsics.checkNotNull(linearLayout11);
                linearLayout11.setVisibility(View.GONE);
            } else {
                ActionDataModel actionDataModel11 = this.model;
                Intrinsics.checkNotNull(actionDataModel11);
                if (actionDataModel11.getStage() == appConstants.getSchedulableStage()) {
                    View view12 = this.rootView;
                    Intrinsics.checkNotNull(view12);
                    LinearLayout linearLayout12 = (LinearLayout) view12.findViewById(R.id.lnr_layout_delete_task);
                    Intrinsics.checkNotNull(linearLayout12);
                    linearLayout12.setVisibility(View.GONE);
                    // scheduled comes from displayForTask. When it is false, the schedule row is
                    // hidden without looking at the stage again.
                    if (this.scheduled) {
                        ActionDataModel actionDataModel12 = this.model;
                        Intrinsics.checkNotNull(actionDataModel12);
                        timber.log.Timber.d("schedulestage " + actionDataModel12.getStage());
                        ActionDataModel actionDataModel13 = this.model;
                        Intrinsics.checkNotNull(actionDataModel13);
                        if (actionDataModel13.getStage() == appConstants.getScheduledStage()) {
                            View view13 = this.rootView;
                            Intrinsics.checkNotNull(view13);
                            LinearLayout linearLayout13 = (LinearLayout) view13.findViewById(R.id.lnr_layout_schedule_task);
                            Intrinsics.checkNotNull(linearLayout13);
                            linearLayout13.setVisibility(View.GONE);
                        } else {
                            View view14 = this.rootView;
                            Intrinsics.checkNotNull(view14);
                            LinearLayout linearLayout14 = (LinearLayout) view14.findViewById(R.id.lnr_layout_schedule_task);
                            Intrinsics.checkNotNull(linearLayout14);
                            linearLayout14.setVisibility(View.VISIBLE);
                        }
                    } else {
                        View view15 = this.rootView;
                        Intrinsics.checkNotNull(view15);
                        LinearLayout linearLayout15 = (LinearLayout) view15.findViewById(R.id.lnr_layout_schedule_task);
                        Intrinsics.checkNotNull(linearLayout15);
                        linearLayout15.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e4) {
            e4.printStackTrace();
        }
        // All six rows get a listener, hidden or not. A GONE row cannot be tapped, so only rows
        // still visible can reach onClick.
        View view16 = this.rootView;
        Intrinsics.checkNotNull(view16);
        ((LinearLayout) view16.findViewById(R.id.lnr_layout_address)).setOnClickListener(this);
        View view17 = this.rootView;
        Intrinsics.checkNotNull(view17);
        ((LinearLayout) view17.findViewById(R.id.lnr_layout_sms)).setOnClickListener(this);
        View view18 = this.rootView;
        Intrinsics.checkNotNull(view18);
        ((LinearLayout) view18.findViewById(R.id.lnr_layout_call)).setOnClickListener(this);
        View view19 = this.rootView;
        Intrinsics.checkNotNull(view19);
        ((LinearLayout) view19.findViewById(R.id.lnr_layout_hold)).setOnClickListener(this);
        View view20 = this.rootView;
        Intrinsics.checkNotNull(view20);
        ((LinearLayout) view20.findViewById(R.id.lnr_layout_schedule_task)).setOnClickListener(this);
        View view21 = this.rootView;
        Intrinsics.checkNotNull(view21);
        ((LinearLayout) view21.findViewById(R.id.lnr_layout_delete_task)).setOnClickListener(this);
    }

    /**
     * Model, listener and scheduled are stored before the show call because setupDialog reads all
     * three. Exceptions are printed, not rethrown.
     */
    public final void displayForTask(ActionDataModel actionDataModel, FragmentActivity activity, boolean scheduled, StringCallback stringCallback) {
        try {
            this.model = actionDataModel;
            this.listener = stringCallback;
            this.scheduled = scheduled;
            // show commits a fragment transaction. setupDialog runs later, when the dialog is
            // built, and reads the three fields as they are at that moment.
            show(activity.getSupportFragmentManager(), getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Address, call and SMS read straight from the model and hand off to MapsLauncher or
     * PhoneActions. Hold, schedule and delete only pass "hold", "schedule" or "delete_task" to the
     * listener. dismiss is called only after the row's action returns without throwing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The address is read from the model at tap time and passed to MapsLauncher.openMap as
            // stored, without the trimming that setupDialog applied.
            case R.id.lnr_layout_address:
                try {
                    ActionDataModel actionDataModel = this.model;
                    Intrinsics.checkNotNull(actionDataModel);
                    String address = actionDataModel.getAddress();
                    // If the model or address is null, checkNotNull throws. The catch prints it,
                    // and neither openMap nor dismiss runs.
                    Intrinsics.checkNotNull(address);
                    timber.log.Timber.d(Intrinsics.stringPlus("address nummber ", address));
                    MapsLauncher.INSTANCE.openMap(getActivity(), address);
                    dismiss();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Needs both a non-null model and a non-null phone. If either is missing, the catch
            // prints the exception and the sheet stays open.
            case R.id.lnr_layout_call:
                try {
                    ActionDataModel actionDataModel2 = this.model;
                    Intrinsics.checkNotNull(actionDataModel2);
                    String phone = actionDataModel2.getPhone();
                    Intrinsics.checkNotNull(phone);
                    timber.log.Timber.d(Intrinsics.stringPlus("phone nummber ", phone));
                    // Receives the host activity from getActivity along with the raw phone string.
                    // Dismiss happens only after this call returns.
                    PhoneActions.INSTANCE.call(getActivity(), phone);
                    dismiss();
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            case R.id.lnr_layout_delete_task:
                try {
                    // If the listener is null, the throw skips both the callback and dismiss.
                    StringCallback stringCallback = this.listener;
                    Intrinsics.checkNotNull(stringCallback);
                    stringCallback.onStringResult("delete_task");
                    dismiss();
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            // For hold, the dialog does no task work itself. It passes "hold" to the listener and
            // closes once the listener returns.
            case R.id.lnr_layout_hold:
                try {
                    StringCallback stringCallback2 = this.listener;
                    Intrinsics.checkNotNull(stringCallback2);
                    stringCallback2.onStringResult("hold");
                    dismiss();
                    return;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
            // For schedule, the key sent is "schedule", not the row id's name, so any listener has
            // to compare against that exact string.
            case R.id.lnr_layout_schedule_task:
                try {
                    StringCallback stringCallback3 = this.listener;
                    Intrinsics.checkNotNull(stringCallback3);
                    stringCallback3.onStringResult("schedule");
                    dismiss();
                    return;
                } catch (Exception e6) {
                    e6.printStackTrace();
                    return;
                }
            // Uses the same phone value as the call row. The only difference is the handoff, which
            // goes to PhoneActions.sendSms instead of call.
            case R.id.lnr_layout_sms:
                try {
                    ActionDataModel actionDataModel3 = this.model;
                    Intrinsics.checkNotNull(actionDataModel3);
                    String smsPhone = actionDataModel3.getPhone();
                    Intrinsics.checkNotNull(smsPhone);
                    timber.log.Timber.d(Intrinsics.stringPlus("sms nummber ", smsPhone));
                    PhoneActions.INSTANCE.sendSms(getActivity(), smsPhone);
                    dismiss();
                    return;
                } catch (Exception e8) {
                    e8.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }
}
