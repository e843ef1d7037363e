/*
 * Copies the scheduled-task fragment's list view and the views of its empty-state panel out of the
 * inflated layout into the fragment's fields, then clears those fields again on unbind so the
 * fragment stops holding the views.
 */
package competent.groove.feetport.ui.tasklist.scheduled;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class ScheduledFragment_ViewBinding implements Unbinder {
  private ScheduledFragment target;

  public ScheduledFragment_ViewBinding(ScheduledFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the source view or the view is not of the
    // requested class. The quoted string only names the field in that error.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.lnr_empty_wrapper = Utils.findRequiredViewAsType(source, R.id.lnr_wrapper_empty_screens, "field 'lnr_empty_wrapper'", LinearLayout.class);
    target.ic_empty_image = Utils.findRequiredViewAsType(source, R.id.ic_empty_image, "field 'ic_empty_image'", ImageView.class);
    target.text_empty_title = Utils.findRequiredViewAsType(source, R.id.text_empty_title, "field 'text_empty_title'", TextView.class);
    target.text_empty_subtitle = Utils.findRequiredViewAsType(source, R.id.text_empty_sub_title, "field 'text_empty_subtitle'", TextView.class);
  }

  @Override
public void unbind(){
    ScheduledFragment target = this.target;
    // The target is nulled first, so a second unbind returns here instead of touching the fragment
    // again.
    if (target == null) return;
    this.target = null;

    target.recyclerview = null;
    target.lnr_empty_wrapper = null;
    target.ic_empty_image = null;
    target.text_empty_title = null;
    target.text_empty_subtitle = null;
  }
}
