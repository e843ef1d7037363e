/*
 * Shows a bottom sheet of customer contact actions and reports the chosen one to a StringCallback
 * as a string key. A caller runs displayForLabel, which stores the label and listener and then
 * shows the sheet. When the dialog is built, setupDialog inflates the layout into rootView and
 * uses the label to choose which of two action groups is visible. Every row's tap comes back to
 * onClick on this same object, which passes that row's key to the listener and closes the sheet.
 */
package competent.groove.feetport.utils.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import competent.groove.feetport.utils.callback.StringCallback;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implements View.OnClickListener itself so that setupDialog can register this instance on every
 * row, and one switch in onClick handles them all.
 */
public final class CustomerActionDialog extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * Only the label "templates" changes what is shown. It is read in setupDialog, so it has to be
     * assigned before the dialog is built.
     */
    private String label;
    /**
     * Receives one key per tap and stays null until displayForLabel sets it.
     */
    private StringCallback listener;
    /**
     * Set only in setupDialog and read again in displayForLabel. It is null until the dialog has
     * been built.
     */
    private View rootView;

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // The view is inflated with no parent and then handed to dialog.setContentView. It is also
        // kept in rootView so the row lookups below, and displayForLabel, work on the same view
        // tree.
        View inflate = View.inflate(getContext(), R.layout.customer_action_dialog, null);
        this.rootView = inflate;
        Intrinsics.checkNotNull(inflate);
        dialog.setContentView(inflate);
        timber.log.Timber.d("DashboardGraphs label 111 " + this.label);
        // Templates get their own action row
        if (kotlin.text.StringsKt.equals(this.label, "templates", true)) {
            // The match ignores case, so "Templates" also lands here. The default group is hidden
            // before the template group is shown.
            View view = this.rootView;
            Intrinsics.checkNotNull(view);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.layout_default_actions);
            Intrinsics.checkNotNull(linearLayout);
            linearLayout.setVisibility(View.GONE);
            View view2 = this.rootView;
            Intrinsics.checkNotNull(view2);
            LinearLayout linearLayout2 = (LinearLayout) view2.findViewById(R.id.layout_template_actions);
            Intrinsics.checkNotNull(linearLayout2);
            linearLayout2.setVisibility(View.VISIBLE);
        } else {
            // Any other label lands here, and so does null, because the Kotlin equals helper
            // treats null as not equal to "templates". The default group is shown and the template
            // group hidden.
            View view3 = this.rootView;
            Intrinsics.checkNotNull(view3);
            LinearLayout linearLayout3 = (LinearLayout) view3.findViewById(R.id.layout_default_actions);
            Intrinsics.checkNotNull(linearLayout3);
            linearLayout3.setVisibility(View.VISIBLE);
            View view4 = this.rootView;
            Intrinsics.checkNotNull(view4);
            LinearLayout linearLayout4 = (LinearLayout) view4.findViewById(R.id.layout_template_actions);
            Intrinsics.checkNotNull(linearLayout4);
            linearLayout4.setVisibility(View.GONE);
        }
        // Each of the five rows gets this object as its listener, whichever group is visible.
        // onClick tells them apart by view id.
        View view5 = this.rootView;
        Intrinsics.checkNotNull(view5);
        ((LinearLayout) view5.findViewById(R.id.lnr_layout_sms)).setOnClickListener(this);
        View view6 = this.rootView;
        Intrinsics.checkNotNull(view6);
        ((LinearLayout) view6.findViewById(R.id.lnr_layout_email)).setOnClickListener(this);
        View view7 = this.rootView;
        Intrinsics.checkNotNull(view7);
        ((LinearLayout) view7.findViewById(R.id.lnr_layout_whatsapp)).setOnClickListener(this);
        View view8 = this.rootView;
        Intrinsics.checkNotNull(view8);
        ((LinearLayout) view8.findViewById(R.id.lnr_layout_attachment)).setOnClickListener(this);
        View view9 = this.rootView;
        Intrinsics.checkNotNull(view9);
        ((LinearLayout) view9.findViewById(R.id.lnr_layout_link)).setOnClickListener(this);
    }

    /**
     * Label and listener are stored before the show call because setupDialog reads label when it
     * builds the view.
     */
    public final void displayForLabel(String label, FragmentActivity activity, StringCallback stringCallback) {
        try {
            this.label = label;
            this.listener = stringCallback;
            // show adds the fragment through a transaction, so setupDialog and the inflation of
            // rootView may happen after this call returns.
            show(activity.getSupportFragmentManager(), getTag());
            timber.log.Timber.d("DashboardGraphs label " + label);
            // Repeats the group choice that setupDialog makes, using the view it stored. If
            // rootView is not set yet, checkNotNull throws and the catch only prints it, which
            // leaves the choice to setupDialog.
            if (kotlin.text.StringsKt.equals(label, "templates", true)) {
                View view = this.rootView;
                Intrinsics.checkNotNull(view);
                LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.layout_default_actions);
                Intrinsics.checkNotNull(linearLayout);
                linearLayout.setVisibility(View.GONE);
                View view2 = this.rootView;
                Intrinsics.checkNotNull(view2);
                LinearLayout linearLayout2 = (LinearLayout) view2.findViewById(R.id.layout_template_actions);
                Intrinsics.checkNotNull(linearLayout2);
                linearLayout2.setVisibility(View.VISIBLE);
                return;
            }
            View view3 = this.rootView;
            Intrinsics.checkNotNull(view3);
            LinearLayout linearLayout3 = (LinearLayout) view3.findViewById(R.id.layout_default_actions);
            Intrinsics.checkNotNull(linearLayout3);
            linearLayout3.setVisibility(View.VISIBLE);
            View view4 = this.rootView;
            Intrinsics.checkNotNull(view4);
            LinearLayout linearLayout4 = (LinearLayout) view4.findViewById(R.id.layout_template_actions);
            Intrinsics.checkNotNull(linearLayout4);
            linearLayout4.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each row sends its key and then calls dismiss. The keys are "attachment", "email", "url_link",
     * "sms" and "whatsapp". Renaming one changes what the callback receives.
     */
    @Override
    public void onClick(View view) {
        // Only the five row ids registered in setupDialog are handled. Any other id returns with
        // no callback and no dismiss.
        switch (view.getId()) {
            case R.id.lnr_layout_attachment:
                try {
                    StringCallback stringCallback = this.listener;
                    // If no listener was stored, checkNotNull throws here. The click then skips
                    // both the callback and dismiss, and the exception is only printed.
                    Intrinsics.checkNotNull(stringCallback);
                    stringCallback.onStringResult("attachment");
                    // dismiss comes after the callback, so a callback that throws leaves the sheet
                    // open and the exception is only printed.
                    dismiss();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.lnr_layout_email:
                try {
                    StringCallback stringCallback2 = this.listener;
                    Intrinsics.checkNotNull(stringCallback2);
                    stringCallback2.onStringResult("email");
                    dismiss();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case R.id.lnr_layout_link:
                try {
                    StringCallback stringCallback3 = this.listener;
                    Intrinsics.checkNotNull(stringCallback3);
                    stringCallback3.onStringResult("url_link");
                    dismiss();
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            case R.id.lnr_layout_sms:
                try {
                    StringCallback stringCallback4 = this.listener;
                    Intrinsics.checkNotNull(stringCallback4);
                    stringCallback4.onStringResult("sms");
                    dismiss();
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            case R.id.lnr_layout_whatsapp:
                try {
                    StringCallback stringCallback5 = this.listener;
                    Intrinsics.checkNotNull(stringCallback5);
                    stringCallback5.onStringResult("whatsapp");
                    dismiss();
                    return;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
            default:
                return;
        }
    }
}
