/*
 * Binds the same five views into a DocPickerFragment, but only the RecyclerView is required and
 * the four empty-state views are optional. unbind later clears its own target reference and every
 * bound field.
 */
package competent.groove.feetport.ui.manuals.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class DocPickerFragment_ViewBinding implements Unbinder {
    private DocPickerFragment target;

    public DocPickerFragment_ViewBinding(DocPickerFragment target, View source) {
        this.target = target;
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field \'recyclerview\'", RecyclerView.class);
        // An optional lookup yields null when source has no view with that id, so code that reads
        // the empty-state fields must allow for null.
        target.lnr_empty_wrapper = Utils.findOptionalViewAsType(source, R.id.lnr_wrapper_empty_screens, "field \'lnr_empty_wrapper\'", LinearLayout.class);
        target.ic_empty_image = Utils.findOptionalViewAsType(source, R.id.ic_empty_image, "field \'ic_empty_image\'", ImageView.class);
        target.text_empty_title = Utils.findOptionalViewAsType(source, R.id.text_empty_title, "field \'text_empty_title\'", TextView.class);
        target.text_empty_subtitle = Utils.findOptionalViewAsType(source, R.id.text_empty_sub_title, "field \'text_empty_subtitle\'", TextView.class);
    }

  @Override
  public void unbind() {
    DocPickerFragment target = this.target;
    // The local copy and early return make a second unbind call do nothing. Clearing this.target
    // before the fields is what triggers that check; without the check, a repeat call would hit a
    // NullPointerException.
    if (target == null) return;
    this.target = null;
    target.recyclerview = null;
    target.lnr_empty_wrapper = null;
    target.ic_empty_image = null;
    target.text_empty_title = null;
    target.text_empty_subtitle = null;
  }
}
