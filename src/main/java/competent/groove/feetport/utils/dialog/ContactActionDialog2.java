/*
 * Shows a bottom sheet of contact actions (call, SMS, WhatsApp, email, map) for one contact, with
 * the last call and SMS state and time when given. showContactSheet stores the contact fields and
 * shows the fragment; setupDialog later reads those fields to inflate the layout, choose which
 * rows are visible, fill labels and icons, and register this object as the click listener of each
 * row. onClick matches the tapped row's id, starts the matching launcher and dismisses the sheet.
 * The view is built once from the fields, so they must be set before the sheet is shown.
 */
package competent.groove.feetport.utils.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.mikepenz.iconics.view.IconicsImageView;

import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.IconSet;
import competent.groove.feetport.utils.intents.DialerLauncher;
import competent.groove.feetport.utils.intents.MapsLauncher;
import competent.groove.feetport.utils.intents.PhoneActions;
import competent.groove.feetport.utils.callback.StringCallback;

import com.mikepenz.iconics.IconicsDrawable;

import java.util.Date;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class ContactActionDialog2 extends BottomSheetDialogFragment implements View.OnClickListener {
    /**
     * An empty or null number counts as no number; it is also copied into the call and SMS labels
     * and passed to the call, SMS and WhatsApp actions.
     */
    private String phoneNumber = "";
    private String address = "";
    private String email = "";
    /**
     * Any non-empty value shows the call state row; only the text "outgoing", in any case, picks
     * the outgoing arrow.
     */
    private String callState = "";
    /**
     * Read as a decimal count of milliseconds since the epoch; a value that does not parse leaves
     * the call time text unset.
     */
    private String callTimestamp = "";
    /**
     * Only the call action reports back through this callback.
     */
    private StringCallback listener;

    /**
     * Inflated in setupDialog and used for every row lookup, both there and when a row is tapped.
     */
    private View contactView;

    /**
     * Parsed the same way as callTimestamp, for the SMS state row.
     */
    private String smsTimestamp = "";

    /**
     * Only checked for being non-empty; unlike callState, its text never changes the icon.
     */
    private String smsState = "";

    @Override
    @SuppressLint({"RestrictedApi", "SetTextI18n"})
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // The layout must hold every id looked up below; the five rows that get click listeners
        // are looked up outside any try, so a missing row id fails the whole setup.
        contactView = View.inflate(getContext(), R.layout.layout_contact_action_call_new, null);

        dialog.setContentView(contactView);

        // A failure in any section stops every later section, for example an unknown icon name in
        // createIcon throws from valueOf, and the address and email rows then keep their layout
        // defaults.
        try {

            timber.log.Timber.d("priorityList contcat dialog call_state  " + callState);
            timber.log.Timber.d("priorityList contcat dialog call_timestamp  " + callTimestamp);

            timber.log.Timber.d("priorityList contcat dialog address  " + address);
            timber.log.Timber.d("priorityList contcat dialog address  " + email);

            // A null or empty number hides the call, SMS and WhatsApp rows together. The email and
            // address icons are set with their own rows below, so they show without a number.
            if (phoneNumber != null && !phoneNumber.equalsIgnoreCase("")) {
                ((LinearLayout) contactView.findViewById(R.id.lnr_layout_call)).setVisibility(View.VISIBLE);

                ((LinearLayout) contactView.findViewById(R.id.lnr_layout_sms)).setVisibility(View.VISIBLE);

                ((LinearLayout) contactView.findViewById(R.id.lnr_layout_whatsapp)).setVisibility(View.VISIBLE);

                ((TextView) contactView.findViewById(R.id.text_phone)).setText(phoneNumber);

                ((IconicsImageView) contactView.findViewById(R.id.icon_phone))
                        .setIcon(createIcon("call", 18,
                                requireContext().getResources().getColor(R.color.grey_dark_secondary)));

                ((IconicsImageView) contactView.findViewById(R.id.icon_sms))
                        .setIcon(createIcon("sms", 18,
                                requireContext().getResources().getColor(R.color.grey_dark_secondary)));

                // If anything in the call state section throws, the fallback in the catch shows
                // the plain call label with the number on its own line.
                try {

                    if (callState != null && callState.length() > 0) {

                        ((LinearLayout) contactView.findViewById(R.id.layout_call_state)).setVisibility(View.VISIBLE);
                        timber.log.Timber.d("priorityList contcat dialog call_state  VISIBLE " + callState);
                        // "incoming", "missed" or any other non-empty value falls to the else
                        // branch and gets the red down-right arrow.
                        if (callState.equalsIgnoreCase("outgoing")) {
                            ((MaterialIconView) contactView.findViewById(R.id.icon_delayed)).setIcon(
                                    net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.ARROW_TOP_LEFT);
                            ((MaterialIconView) contactView.findViewById(R.id.icon_delayed))
                                    .setColor(getResources().getColor(R.color.colorPrimaryDark));

                        } else {
                            ((MaterialIconView) contactView.findViewById(R.id.icon_delayed)).setIcon(
                                    net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.ARROW_BOTTOM_RIGHT);
                            ((MaterialIconView) contactView.findViewById(R.id.icon_delayed))
                                    .setColor(getResources().getColor(R.color.colorRed));

                        }

                        // Has its own try, so a bad timestamp only skips the time text while the
                        // state icon and the label below are still set; for example an empty
                        // callTimestamp throws NumberFormatException here.
                        try {

                            // Date takes milliseconds, so "1000" means one second after midnight
                            // UTC on the first day of 1970.
                            long value = Long.parseLong(callTimestamp);

                            timber.log.Timber.d("priorityList contcat dialog call_state  value " + value);

                            Date date = new Date(value);

                            timber.log.Timber.d("priorityList contcat dialog call_state  date " + date);

                            String calllogTime = DateUtils.INSTANCE.formatTime12h(date);

                            timber.log.Timber.d("priorityList contcat dialog call_state  time " + calllogTime);
                            // The date and time are joined with a comma and no space, date first.
                            String datemonthyear = DateUtils.INSTANCE.formatDayMonthYearShort(date);

                            timber.log.Timber.d("priorityList contcat dialog call_state  date1 " + datemonthyear);

                            ((TextView) contactView.findViewById(R.id.text_timestamp_call))
                                    .setText(datemonthyear + "," + calllogTime);
                            timber.log.Timber.d("priorityList contcat dialog call_state  text_timestamp_call "
                                    + ((TextView) contactView.findViewById(R.id.text_timestamp_call)).getText());

                        } catch (Exception e) {
                            // A parse or format failure is only printed; the label below still
                            // gets the number in brackets and the separate number line is hidden.
                            e.printStackTrace();
                        }

                        ((TextView) contactView.findViewById(R.id.text_callcommunication))
                                .setText(getString(R.string.call) + " (" + phoneNumber + ")");

                        ((TextView) contactView.findViewById(R.id.text_callphone)).setVisibility(View.GONE);

                    } else {
                        ((TextView) contactView.findViewById(R.id.text_callcommunication)).setText(getString(R.string.call));
                        ((TextView) contactView.findViewById(R.id.text_callphone)).setVisibility(View.VISIBLE);
                        ((TextView) contactView.findViewById(R.id.text_callphone)).setText(phoneNumber);

                    }
                } catch (Exception e) {
                    // Falls back to the same labels as the no-state branch, so the number is still
                    // visible on the row.
                    e.printStackTrace();

                    ((TextView) contactView.findViewById(R.id.text_callcommunication)).setText(getString(R.string.call));
                    ((TextView) contactView.findViewById(R.id.text_callphone)).setVisibility(View.VISIBLE);
                    ((TextView) contactView.findViewById(R.id.text_callphone)).setText(phoneNumber);
                }

                // Same structure as the call section, with its own fallback, so a failure here
                // leaves the call section untouched.
                try {
                    if (smsState != null && smsState.length() > 0) {
                        ((LinearLayout) contactView.findViewById(R.id.layout_sms_state)).setVisibility(View.VISIBLE);

                        try {

                            // Parsed as milliseconds since the epoch, as for calls; a bad value
                            // skips only the SMS time text.
                            long value = Long.parseLong(smsTimestamp);

                            timber.log.Timber.d("priorityList contcat dialog call_state  value " + value);

                            Date date = new Date(value);

                            String calllogTime = DateUtils.INSTANCE.formatTime12h(date);

                            String datemonthyear = DateUtils.INSTANCE.formatDayMonthYearShort(date);

                            ((TextView) contactView.findViewById(R.id.text_timestamp_sms))
                                    .setText(datemonthyear + "," + calllogTime);

                        } catch (Exception e) {
                            // Only printed; the SMS label with the number in brackets is still set
                            // below.
                            e.printStackTrace();
                        }

                        ((TextView) contactView.findViewById(R.id.text_smscommunication))
                                .setText(getString(R.string.sms) + " (" + phoneNumber + ")");

                        ((TextView) contactView.findViewById(R.id.text_smsphone)).setVisibility(View.GONE);

                    } else {
                        ((TextView) contactView.findViewById(R.id.text_smscommunication)).setText(getString(R.string.sms));
                        ((TextView) contactView.findViewById(R.id.text_smsphone)).setVisibility(View.VISIBLE);

                        ((TextView) contactView.findViewById(R.id.text_smsphone)).setText(phoneNumber);

                    }
                } catch (Exception e) {
                    // Shows the plain SMS label with the number on its own line, as in the
                    // no-state branch.
                    e.printStackTrace();
                    ((TextView) contactView.findViewById(R.id.text_smscommunication)).setText(getString(R.string.sms));
                    ((TextView) contactView.findViewById(R.id.text_smsphone)).setVisibility(View.VISIBLE);

                    ((TextView) contactView.findViewById(R.id.text_smsphone)).setText(phoneNumber);
                }

            } else {
                ((LinearLayout) contactView.findViewById(R.id.lnr_layout_call)).setVisibility(View.GONE);

                ((LinearLayout) contactView.findViewById(R.id.lnr_layout_sms)).setVisibility(View.GONE);

                ((LinearLayout) contactView.findViewById(R.id.lnr_layout_whatsapp)).setVisibility(View.GONE);
            }
            // The address row does not depend on the phone number; a string of only spaces is not
            // empty, so it still shows the row.
            if (address != null && !address.equalsIgnoreCase("")) {
                ((LinearLayout) contactView.findViewById(R.id.layout_address)).setVisibility(View.VISIBLE);

                ((TextView) contactView.findViewById(R.id.text_address)).setText(address);

                ((IconicsImageView) contactView.findViewById(R.id.icon_address))
                        .setIcon(createIcon("my_location", 18,
                                requireContext().getResources().getColor(R.color.grey_dark_secondary)));
            } else {
                ((LinearLayout) contactView.findViewById(R.id.layout_address)).setVisibility(View.GONE);
            }

            // Decided on its own like the address row; only null or empty hides it.
            if (email != null && !email.equalsIgnoreCase("")) {
                ((LinearLayout) contactView.findViewById(R.id.lnr_layout_email)).setVisibility(View.VISIBLE);

                ((TextView) contactView.findViewById(R.id.text_email)).setText(email);

                ((IconicsImageView) contactView.findViewById(R.id.icon_email))
                        .setIcon(createIcon("email", 18,
                                requireContext().getResources().getColor(R.color.grey_dark_secondary)));
            } else {
                ((LinearLayout) contactView.findViewById(R.id.lnr_layout_email)).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // The error is only printed; the listeners below are still attached, and rows set to
            // GONE cannot be tapped.
            e.printStackTrace();
        }
        ((LinearLayout) contactView.findViewById(R.id.lnr_layout_call)).setOnClickListener(this);

        ((LinearLayout) contactView.findViewById(R.id.lnr_layout_whatsapp)).setOnClickListener(this);

        ((LinearLayout) contactView.findViewById(R.id.lnr_layout_email)).setOnClickListener(this);

        ((LinearLayout) contactView.findViewById(R.id.lnr_layout_sms)).setOnClickListener(this);

        ((LinearLayout) contactView.findViewById(R.id.layout_address)).setOnClickListener(this);

    }

    // Builds an icon drawable from the "ic_"-prefixed icon font entry.
    public final IconicsDrawable createIcon(String name, int size, int color) {
        // The name gets the "ic_" prefix and must then match an IconName constant exactly, for
        // example "call" gives ic_call; an unknown name makes valueOf throw
        // IllegalArgumentException.
        IconicsDrawable icon = new IconicsDrawable(requireContext());
        icon.icon(IconSet.IconName.valueOf("ic_" + name));
        icon.color(color);
        // Size is given in dp, so each 18 passed by setupDialog gives an 18 dp icon on any screen
        // density.
        icon.sizeDp(size);
        return icon;
    }

    /**
     * Every field is assigned before show, because setupDialog reads them when the dialog is
     * built; null strings are treated as absent, and a null listener matters only when call is
     * tapped.
     */
    public final void showContactSheet(FragmentActivity activity, String email, String phone, String address,
            String call_state, String call_timestamp, String sms_state, String sms_timestamp,
            StringCallback listener) {
        try {
            this.listener = listener;
            this.email = email;
            this.phoneNumber = phone;
            this.address = address;
            this.callState = call_state;
            this.callTimestamp = call_timestamp;
            this.smsState = sms_state;
            this.smsTimestamp = sms_timestamp;
            // Exceptions from showing, such as a null activity, are printed and the sheet is
            // simply not shown.
            show(activity.getSupportFragmentManager(), getTag());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // The ids match the five rows given this listener in setupDialog; any other view falls to
        // default and does nothing.
        switch (view.getId()) {
            case R.id.lnr_layout_call:
                try {
                    // String concatenation turns a null field into the text "null", but this row
                    // is only visible when the number is non-empty.
                    String phone = "" + phoneNumber;
                    timber.log.Timber.d("phone nummber " + phone);
                    PhoneActions.ContactActions.call(getActivity(), phone);
                    // Only the call action reports back through the listener. A null listener
                    // throws here after the call has already been started, and the catch then
                    // skips dismiss.
                    listener.onStringResult("call");

                    // Dismissed only after the call has started and the listener has been told.
                    dismiss();
                } catch (Exception e) {
                    // Any failure only prints the trace and leaves the sheet open.
                    try {
                        e.printStackTrace();

                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                break;
            case R.id.lnr_layout_sms:
                try {
                    String phone = "" + phoneNumber;
                    timber.log.Timber.d("sms nummber " + phone);
                    // SMS gives no callback to the listener; the sheet is dismissed only if
                    // sending does not throw.
                    PhoneActions.ContactActions.sendSms(getActivity(), phone);
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.lnr_layout_email:
                try {
                    // The email is passed as stored, without concatenation; the row is only
                    // visible when it is non-empty.
                    DialerLauncher.EmailActions.sendEmail(getActivity(), email);
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.lnr_layout_whatsapp:
                try {
                    String phone = "" + phoneNumber;
                    // The number is concatenated with an empty string twice, which leaves the same
                    // text.
                    PhoneActions.ContactActions.openWhatsApp(getActivity(), "" + phone);
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.layout_address:
                try {
                    // Despite its name, this local holds the address text, which is what openMap
                    // receives.
                    String phone = "" + address;

                    MapsLauncher.INSTANCE.openMap(getActivity(), "" + phone);
                    dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            // Taps on any other view are ignored and the sheet stays open.
            default:
                break;
        }
    }
}
