/*
 * Connects UpdatesFragment's five view fields to views looked up by id in an inflated layout, and
 * releases them on unbind. ButterKnife.bind in UpdatesFragment picks up this class by its name.
 * The constructor fills the fields, and unbind must come after the fragment stops using them,
 * since it sets each one to null.
 */
package competent.groove.feetport.ui.notificationCenter.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class UpdatesFragment_ViewBinding implements Unbinder {
  private UpdatesFragment target;

  public UpdatesFragment_ViewBinding(UpdatesFragment target, View source) {
    this.target = target;
    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has another type.
    target.recyclerview = Utils.findRequiredViewAsType(source,
        R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.lnr_empty_wrapper = Utils.findRequiredViewAsType(source,
        R.id.lnr_wrapper_empty_screens, "field 'lnr_empty_wrapper'", LinearLayout.class);
    target.ic_empty_image = Utils.findRequiredViewAsType(source,
        R.id.ic_empty_image, "field 'ic_empty_image'", ImageView.class);
    target.text_empty_title = Utils.findRequiredViewAsType(source,
        R.id.text_empty_title, "field 'text_empty_title'", TextView.class);
    target.text_empty_subtitle = Utils.findRequiredViewAsType(source,
        R.id.text_empty_sub_title, "field 'text_empty_subtitle'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdatesFragment target = this.target;
    // Clearing target first makes a second unbind return here and do nothing.
    if (target == null) return;
    this.target = null;

    target.recyclerview = null;
    target.lnr_empty_wrapper = null;
    target.ic_empty_image = null;
    target.text_empty_title = null;
    target.text_empty_subtitle = null;
  }
}
