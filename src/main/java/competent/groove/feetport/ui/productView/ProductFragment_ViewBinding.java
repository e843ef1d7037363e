/*
 * Fills ProductFragment's view fields from the source view and routes taps on the add-to-order
 * layout to the fragment's onClick. The required lookups throw if an id is missing or has the
 * wrong type, so the fragment's layout must hold all eight ids.
 */
package competent.groove.feetport.ui.productView;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class ProductFragment_ViewBinding implements Unbinder {
   public ProductFragment_ViewBinding(final ProductFragment target, View source) {
      target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
      // This view is looked up untyped first, because it also needs a click listener. It is then
      // cast separately for the field.
      View view = Utils.findRequiredView(source, R.id.add_to_order_layout, "field 'add_to_order_layout' and method 'onClick'");
      target.add_to_order_layout = Utils.castView(view, R.id.add_to_order_layout, "field 'add_to_order_layout'", LinearLayout.class);
      // ButterKnife's debouncing listener drops a click that comes in while an earlier one is
      // still pending, so rapid double taps call onClick once.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick( View v) {
            target.onClick(v);
         }
      });
      target.layout_bottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layout_bottom'", LinearLayout.class);
      target.product_qty = Utils.findRequiredViewAsType(source, R.id.product_qty, "field 'product_qty'", TextView.class);
      target.product_price = Utils.findRequiredViewAsType(source, R.id.product_price, "field 'product_price'", TextView.class);
      target.product_price_unit = Utils.findRequiredViewAsType(source, R.id.product_price_unit, "field 'product_price_unit'", TextView.class);
      target.product_taxes = Utils.findRequiredViewAsType(source, R.id.product_taxes, "field 'product_taxes'", TextView.class);
      target.add_to_order_text = Utils.findRequiredViewAsType(source, R.id.add_to_order_text, "field 'add_to_order_text'", TextView.class);
      target.ic_icon = Utils.findRequiredViewAsType(source, R.id.ic_icon, "field 'ic_icon'", MaterialIconView.class);
   }

  @Override
  public void unbind() {
  }
}
