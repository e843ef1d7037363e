/*
 * Binds DispatchFragment's three view fields from its inflated layout by id. ButterKnife.bind in
 * onCreateView reaches this constructor, and unbind does nothing.
 */
package competent.groove.feetport.ui.dynamicform.order;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class DispatchFragment_ViewBinding implements Unbinder {
    public DispatchFragment_ViewBinding(DispatchFragment fragment, View view) {
        // findRequiredViewAsType fails at bind time if an id is missing from the layout or has a
        // different view type, so layout and field types must stay in step.
        fragment.recyclerview = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        fragment.text_total = Utils.findRequiredViewAsType(view, R.id.text_total, "field 'text_total'", TextView.class);
        fragment.rel_bottomLayout = Utils.findRequiredViewAsType(view, R.id.rel_bottomLayout, "field 'rel_bottomLayout'", RelativeLayout.class);
    }

  @Override
  public void unbind() {
  }
}
