package competent.groove.feetport.utils.dialog;

import android.app.AlertDialog;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.FragmentActivity;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.utils.callback.TripleStringCallback;

/**
 * Asks for a new filter's title, description and account icon. OK hands the three to the
 * callback; the icon is one of the names the filter lists draw ("account_check" and so on).
 */
public final class AccountIconDialog {
    private static final String[] ICON_NAMES = {"account_check", "account_settings", "account_plus",
            "account_star", "account_search", "account_multiple", "account_circle", "account_switch"};
    private static final int[] ICONS = {R.drawable.contact_check, R.drawable.contact_settings,
            R.drawable.contact_plus, R.drawable.contact_star, R.drawable.contact_search,
            R.drawable.contact_multiple, R.drawable.contact_circle, R.drawable.account_switch};

    /** OK with an empty title closes the dialog without calling back. The first icon is preselected. */
    public void showIn(FragmentActivity activity, TripleStringCallback callback) {
        if (activity.isFinishing()) {
            return;
        }
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setPadding(padding, padding, padding, 0);
        EditText title = new EditText(activity);
        title.setHint("Title");
        title.setInputType(InputType.TYPE_CLASS_TEXT);
        content.addView(title);
        EditText description = new EditText(activity);
        description.setHint("Description");
        description.setInputType(InputType.TYPE_CLASS_TEXT);
        content.addView(description);
        RadioGroup icons = new RadioGroup(activity);
        for (int i = 0; i < ICON_NAMES.length; i++) {
            RadioButton icon = new RadioButton(activity);
            icon.setId(i + 1);
            icon.setText(ICON_NAMES[i].replace('_', ' '));
            icon.setCompoundDrawablesWithIntrinsicBounds(ICONS[i], 0, 0, 0);
            icon.setCompoundDrawablePadding(padding / 2);
            icons.addView(icon);
        }
        icons.check(1);
        content.addView(icons);
        new AlertDialog.Builder(activity)
                .setView(content)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(activity.getString(R.string.dialog_button_ok), (dialog, which) -> {
                    String name = title.getText().toString().trim();
                    if (name.isEmpty()) {
                        return;
                    }
                    dialog.dismiss();
                    callback.onTripleResult(name, description.getText().toString().trim(),
                            ICON_NAMES[icons.getCheckedRadioButtonId() - 1]);
                })
                .show();
    }
}
