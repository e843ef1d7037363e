package competent.groove.feetport.ui.tasklist.pending;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

/**
 * Binds the fragment's views from the inflated layout, one required lookup per field.
 */
public final class PendingFragment_ViewBinding implements Unbinder {
  public PendingFragment_ViewBinding(PendingFragment target, View source) {

    target.ic_empty_image = Utils.findRequiredViewAsType(source, R.id.ic_empty_image, "field 'ic_empty_image'", ImageView.class);
    target.layout_recycler = Utils.findRequiredViewAsType(source, R.id.layout_recycler, "field 'layout_recycler'", LinearLayout.class);
    target.layout_sticky_recycler = Utils.findRequiredViewAsType(source, R.id.layout_sticky_recycler, "field 'layout_sticky_recycler'", LinearLayout.class);
    target.lnr_empty_wrapper = Utils.findRequiredViewAsType(source, R.id.lnr_empty_wrapper, "field 'lnr_empty_wrapper'", LinearLayout.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.text_empty_subtitle = Utils.findRequiredViewAsType(source, R.id.text_empty_subtitle, "field 'text_empty_subtitle'", TextView.class);
    target.text_empty_title = Utils.findRequiredViewAsType(source, R.id.text_empty_title, "field 'text_empty_title'", TextView.class);
  }

  @Override
  public void unbind() {

  }
}
