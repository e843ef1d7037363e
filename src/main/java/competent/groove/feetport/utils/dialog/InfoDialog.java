/*
 * Shows a bottom sheet with a title and a message. displayInfo stores both strings and shows the
 * sheet, and setupDialog later inflates the layout and copies them into its two text views.
 */
package competent.groove.feetport.utils.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class InfoDialog extends BottomSheetDialogFragment {
    private String message;
    private View rootView;
    private String title;

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // rootView is used only for the two lookups below. Nothing refreshes the text later, so
        // changing title or message after the sheet is built has no effect on it.
        View inflate = View.inflate(getContext(), R.layout.bottom_sheet_info, null);
        this.rootView = inflate;
        Intrinsics.checkNotNull(inflate);
        dialog.setContentView(inflate);
        View view = this.rootView;
        Intrinsics.checkNotNull(view);
        TextView textView = (TextView) view.findViewById(R.id.txt_info_title);
        Intrinsics.checkNotNull(textView);
        textView.setText(this.title);
        View view2 = this.rootView;
        Intrinsics.checkNotNull(view2);
        TextView textView2 = (TextView) view2.findViewById(R.id.txt_info_message);
        Intrinsics.checkNotNull(textView2);
        textView2.setText(this.message);
    }

    /**
     * Title and message are assigned before the show call because setupDialog reads them when it
     * fills the two TextViews. Exceptions are printed, not rethrown.
     */
    public final void displayInfo(String title, String message, FragmentActivity activity) {
        try {
            this.title = title;
            this.message = message;
            // show only adds the fragment. The text is filled in later, when setupDialog runs.
            show(activity.getSupportFragmentManager(), getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
