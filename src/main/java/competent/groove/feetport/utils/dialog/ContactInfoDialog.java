package competent.groove.feetport.utils.dialog;

import android.widget.LinearLayout;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import competent.groove.feetport.utils.callback.StringCallback;
import competent.groove.feetport.utils.intents.DialerLauncher;
import competent.groove.feetport.utils.intents.MapsLauncher;
import competent.groove.feetport.utils.intents.PhoneActions;

/**
 * A bottom sheet with a customer's name, title, phone, email and location, and buttons to call,
 * text, mail or navigate there. Buttons and reports work as in ContactSheetDialog; navigate
 * reports "navigate" and opens the map pin, or the location text when there is no pin.
 */
public final class ContactInfoDialog {

    public void showContactSheet(FragmentActivity activity, String email, String phone, String location,
                                 String customLocText, String name, String mapPin, String title,
                                 StringCallback listener) {
        BottomSheetDialog sheet = new BottomSheetDialog(activity);
        LinearLayout content = ContactSheetDialog.newContent(activity);
        ContactSheetDialog.addLine(content, name);
        ContactSheetDialog.addLine(content, title);
        ContactSheetDialog.addLine(content, phone);
        ContactSheetDialog.addLine(content, email);
        String place = ContactSheetDialog.isEmpty(customLocText) ? location : customLocText;
        ContactSheetDialog.addLine(content, place);
        if (!ContactSheetDialog.isEmpty(phone)) {
            ContactSheetDialog.addAction(sheet, content, "Call", "call", listener, () -> PhoneActions.INSTANCE.call(activity, phone));
            ContactSheetDialog.addAction(sheet, content, "SMS", "sms", listener, () -> PhoneActions.INSTANCE.sendSms(activity, phone));
        }
        if (!ContactSheetDialog.isEmpty(email)) {
            ContactSheetDialog.addAction(sheet, content, "Email", "email", listener, () -> DialerLauncher.INSTANCE.sendEmail(activity, email));
        }
        String target = ContactSheetDialog.isEmpty(mapPin) ? location : mapPin;
        if (!ContactSheetDialog.isEmpty(target)) {
            ContactSheetDialog.addAction(sheet, content, "Navigate", "navigate", listener, () -> MapsLauncher.INSTANCE.openMap(activity, target));
        }
        ContactSheetDialog.show(sheet, content, listener);
    }
}
