/*
 * Handles the choice made in the share sheet that LinkPickerFragment opens for a single link. The
 * text share_external sends the link text to a system chooser. Any other text is read as a
 * position in formsList and opens ShareCustomer for that form. The fragment starts both activities
 * and supplies the metadata passed along, and every failure is only printed.
 */
package competent.groove.feetport.ui.manuals.fragments;

import android.content.Intent;

import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.ui.manuals.customer.ShareCustomer;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.callback.StringCallback;

import java.util.ArrayList;

import kotlin.text.StringsKt;

import timber.log.Timber;

/**
 * Built by LinkPickerFragment for each sheet it shows, holding the link URL, the fragment, and the
 * forms whose names the sheet lists.
 */
public final class FormShareCallback implements StringCallback {
    final String text;
    final LinkPickerFragment fragment;
    final ArrayList<FormsMetaData> formsList;

    FormShareCallback(String text, LinkPickerFragment fragment, ArrayList<FormsMetaData> formsList) {
        this.text = text;
        this.fragment = fragment;
        this.formsList = formsList;
    }

    @Override
    public void onStringResult(String action) {
        // Matched ignoring case, so SHARE_EXTERNAL or Share_External takes this branch too.
        if (StringsKt.equals(action, ("share_external"), true)) {
            Object o = null;
            try {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, ("" + text));
                sendIntent.setType("text/plain");

                // A null title lets the system use its default chooser heading.
                o = Intent.createChooser(sendIntent, null);
                fragment.startActivity((Intent) o);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            int index;
            try {
                index = Integer.parseInt(action);
            } catch (Exception e) {
                e.printStackTrace();
                // Falls back to the first form when the action is not a number
                index = 0;
            }
            try {


                Timber.d("index " + (index) + " " + "action " + action);


                // Positions match formsList because LinkPickerFragment builds the sheet's names in
                // formsList order. A position past the end throws here and is caught below, so
                // nothing opens.
                String f_name = String.valueOf(formsList.get(index).getCanonical_name());
                Timber.d("index " + "f_name " + (f_name) + " " + "name " + formsList.get(index).getForm_name());

                Timber.d("index " + "id " + formsList.get(index).getForm_id());

                Intent shareCustomer = new Intent(fragment.getActivity(), ShareCustomer.class);
                shareCustomer.putExtra(AppConstants.INSTANCE.getUrlKey(), formsList.get(index).getCanonical_name());
                // ShareCustomer receives the same metadata the fragment read from its own
                // arguments.
                shareCustomer.putExtra("meta_data", fragment.getMetaData());
                fragment.startActivity(shareCustomer);


            } catch (Exception e) {
                e.printStackTrace();
            }


        }
    }
}
