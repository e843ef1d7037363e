package competent.groove.feetport.ui.tasklist.completed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

/**
 * Binds the fragment's views from the inflated layout, one required lookup per field, under the ids
 * that the other users of fragment_completed (CompletedTodayRoute_ViewBinding) bind them by.
 */
public final class CompletedFragment_ViewBinding implements Unbinder {
  private CompletedFragment target;

  public CompletedFragment_ViewBinding(CompletedFragment target, View source) {
    this.target = target;

    target.ic_empty_image = Utils.findRequiredViewAsType(source, R.id.ic_empty_image, "field 'ic_empty_image'", ImageView.class);
    target.lnr_empty_wrapper = Utils.findRequiredViewAsType(source, R.id.lnr_wrapper_empty_screens, "field 'lnr_empty_wrapper'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.text_empty_subtitle = Utils.findRequiredViewAsType(source, R.id.text_empty_sub_title, "field 'text_empty_subtitle'", TextView.class);
    target.text_empty_title = Utils.findRequiredViewAsType(source, R.id.text_empty_title, "field 'text_empty_title'", TextView.class);
  }

  @Override
  public void unbind() {
    CompletedFragment target = this.target;
    if (target == null) return;
    this.target = null;

    target.ic_empty_image = null;
    target.lnr_empty_wrapper = null;
    target.recyclerview = null;
    target.text_empty_subtitle = null;
    target.text_empty_title = null;
  }
}
