package competent.groove.feetport.utils.dialog;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import competent.groove.feetport.utils.callback.StringCallback;
import competent.groove.feetport.utils.intents.DialerLauncher;
import competent.groove.feetport.utils.intents.PhoneActions;

/**
 * A bottom sheet with a contact's phone, email, address and last call and SMS, and buttons to
 * call, dial, text, WhatsApp or mail the contact. Each button starts its app, closes the sheet and
 * reports its action ("call", "dial", "sms", "whatsapp", "email"); closing the sheet reports
 * "close". Empty details are left out, and without a phone or email their buttons are too.
 */
public final class ContactSheetDialog {

    public void showContactSheet(FragmentActivity activity, String email, String phone, String address,
                                 String callState, String callTimestamp, String smsState, String smsTimestamp,
                                 StringCallback listener) {
        BottomSheetDialog sheet = new BottomSheetDialog(activity);
        LinearLayout content = newContent(activity);
        addLine(content, phone);
        addLine(content, email);
        addLine(content, address);
        addLine(content, join("Last call:", callState, callTimestamp));
        addLine(content, join("Last SMS:", smsState, smsTimestamp));
        if (!isEmpty(phone)) {
            addAction(sheet, content, "Call", "call", listener, () -> PhoneActions.INSTANCE.call(activity, phone));
            addAction(sheet, content, "Dial", "dial", listener, () -> PhoneActions.INSTANCE.dial(activity, phone));
            addAction(sheet, content, "SMS", "sms", listener, () -> PhoneActions.INSTANCE.sendSms(activity, phone));
            addAction(sheet, content, "WhatsApp", "whatsapp", listener, () -> PhoneActions.INSTANCE.openWhatsApp(activity, phone));
        }
        if (!isEmpty(email)) {
            addAction(sheet, content, "Email", "email", listener, () -> DialerLauncher.INSTANCE.sendEmail(activity, email));
        }
        show(sheet, content, listener);
    }

    /** The same sheet, reported as call (left: call, right: dial) and message (left: SMS, right: WhatsApp). */
    public void showContactSheet(FragmentActivity activity, String email, String phone, String address,
                                 String callState, String callTimestamp, String smsState, String smsTimestamp,
                                 CallDialogCallback callback) {
        showContactSheet(activity, email, phone, address, callState, callTimestamp, smsState, smsTimestamp, action -> {
            if ("call".equals(action)) {
                callback.callLeftClick();
            } else if ("dial".equals(action)) {
                callback.callRightClick();
            } else if ("sms".equals(action)) {
                callback.messageLeftClick(phone);
            } else if ("whatsapp".equals(action)) {
                callback.messageRightClick(phone);
            } else if ("close".equals(action)) {
                callback.closeCallDialog();
            }
        });
    }

    static LinearLayout newContent(FragmentActivity activity) {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        return content;
    }

    static void addLine(LinearLayout content, String text) {
        if (!isEmpty(text)) {
            TextView line = new TextView(content.getContext());
            line.setText(text);
            content.addView(line);
        }
    }

    /** The app starts first; a failure to start it is logged and the action is still reported. */
    static void addAction(BottomSheetDialog sheet, LinearLayout content, String label, String action,
                          StringCallback listener, Runnable start) {
        Button button = new Button(content.getContext());
        button.setText(label);
        button.setOnClickListener(v -> {
            try {
                start.run();
            } catch (Exception e) {
                e.printStackTrace();
            }
            sheet.setOnDismissListener(null);
            sheet.dismiss();
            listener.onStringResult(action);
        });
        content.addView(button);
    }

    static void show(BottomSheetDialog sheet, LinearLayout content, StringCallback listener) {
        sheet.setContentView(content);
        sheet.setOnDismissListener(dialog -> listener.onStringResult("close"));
        sheet.show();
    }

    static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty() || "null".equalsIgnoreCase(text.trim());
    }

    private static String join(String label, String state, String timestamp) {
        if (isEmpty(state) && isEmpty(timestamp)) {
            return null;
        }
        return label + (isEmpty(state) ? "" : " " + state) + (isEmpty(timestamp) ? "" : " " + timestamp);
    }
}
