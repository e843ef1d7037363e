/*
 * Handles the option picked in the share sheet that LinksFragment opens for a link. The value
 * "share_external" sends the link as plain text through the system chooser. Any other value is
 * read as a position in the forms list. It then opens ShareCustomer for that form, passing the
 * form's canonical name and the fragment's metadata.
 */
package competent.groove.feetport.ui.manuals.fragments;

import android.content.Intent;

import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.ui.manuals.customer.ShareCustomer;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.callback.StringCallback;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import timber.log.Timber;

/**
 * The fields are captured when the sheet opens, so a choice always refers to the forms list as it
 * was when the sheet was built.
 */
public final class LinksFragment$ShareFormListener implements StringCallback {
    final String link;
    final LinksFragment fragment;
    final ArrayList<FormsMetaData> formsList;

    LinksFragment$ShareFormListener(String link, LinksFragment fragment, ArrayList<FormsMetaData> formsList) {
        this.link = link;
        this.fragment = fragment;
        this.formsList = formsList;
    }

    @Override
    public void onStringResult(String action) {
        // The match ignores case, so "SHARE_EXTERNAL" also takes the plain-text share path.
        if (StringsKt.equals(action, "share_external", true)) {
            try {
                Intent shareIntent = new Intent();
                shareIntent.setAction("android.intent.action.SEND");
                shareIntent.putExtra("android.intent.extra.TEXT", Intrinsics.stringPlus("", this.link));
                shareIntent.setType("text/plain");
                // A null title gives the chooser its default heading; a failure such as no
                // activity being attached is logged and ignored.
                this.fragment.startActivity(Intent.createChooser(shareIntent, null));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            int index;
            try {
                // The sheet lists form names in the same order as formsList, so a value of "2"
                // selects formsList.get(2).
                index = Integer.parseInt(action);
            } catch (Exception e) {
                e.printStackTrace();
                // Text that is not a number falls back to the first form rather than aborting.
                index = 0;
            }
            try {
                Timber.d("index " + index + " action " + action);
                // An index past the end of the list throws here, and the catch below skips opening
                // ShareCustomer.
                String canonicalName = this.formsList.get(index).getCanonical_name();
                String valueOf = String.valueOf(canonicalName);
                Timber.d("index f_name " + valueOf + " name " + this.formsList.get(index).getForm_name());
                Timber.d(Intrinsics.stringPlus("index id ", this.formsList.get(index).getForm_id()));
                Intent intent = new Intent(this.fragment.getActivity(), ShareCustomer.class);
                // The canonical name travels under the same URL key that WebViewActivity receives,
                // and it may be null.
                intent.putExtra(AppConstants.INSTANCE.getKeyUrl(), canonicalName);
                intent.putExtra("meta_data", this.fragment.getModelMetaData());
                this.fragment.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
