/*
 * Binds OrderFragment's floating add button, its container, its two text views and its bottom
 * layout from the inflated view by id. It also routes clicks on the button to the fragment's
 * onClick.
 */
package competent.groove.feetport.ui.dynamicform.order;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;
import com.github.clans.fab.FloatingActionButton;

public final class OrderFragment_ViewBinding implements Unbinder {
    public OrderFragment_ViewBinding(OrderFragment fragment, View view) {
        // The button is looked up once as a plain View so that the same instance is cast into the
        // field and also given the click listener.
        View fabOrder = Utils.findRequiredView(view, R.id.fab_add_order, "field 'fab_add_order' and method 'onClick'");
        fragment.fabAddOrder = Utils.castView(fabOrder, R.id.fab_add_order, "field 'fab_add_order'", FloatingActionButton.class);
        // DebouncingOnClickListener ignores clicks arriving in quick succession, so repeated taps
        // on the button do not call onClick several times at once.
        fabOrder.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                fragment.onClick(clickedView);
            }
        });
        // Each remaining field is required; a missing id or a wrong view type fails the bind
        // rather than leaving the field null.
        fragment.lnrContainer = Utils.findRequiredViewAsType(view, R.id.lnr_layout_order, "field 'lnr_container'", LinearLayout.class);
        fragment.textPriceTotal = Utils.findRequiredViewAsType(view, R.id.text_price_total, "field 'text_price_total'", TextView.class);
        fragment.textInfo = Utils.findRequiredViewAsType(view, R.id.text_info, "field 'text_info'", TextView.class);
        fragment.relBottomLayout = Utils.findRequiredViewAsType(view, R.id.rel_bottomLayout, "field 'rel_bottomLayout'", RelativeLayout.class);
    }

  @Override
  public void unbind() {
  }
}
