/*
 * Fills the ten view fields of ProductAdapter's row for a product not yet in the order. Every
 * lookup is required, so inflating item_product without any of these ids, or with a view of
 * another type, throws while the holder is built.
 */
package competent.groove.feetport.ui.productView.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class ProductAdapter$ViewHolderTwo_ViewBinding implements Unbinder {
   public ProductAdapter$ViewHolderTwo_ViewBinding(ProductAdapter.ViewHolderTwo target, View source) {
      target.parent_layout = Utils.findRequiredViewAsType(source, R.id.parent_layout, "field 'parent_layout'", LinearLayout.class);
      target.text_title = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'text_title'", TextView.class);
      target.text_sub_title = Utils.findRequiredViewAsType(source, R.id.text_sub_title, "field 'text_sub_title'", TextView.class);
      target.text_price = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'text_price'", TextView.class);
      target.text_price_unit = Utils.findRequiredViewAsType(source, R.id.text_price_unit, "field 'text_price_unit'", TextView.class);
      // layout_add is the view whose click ProductAdapter uses to put the product into the order.
      target.layout_add = Utils.findRequiredViewAsType(source, R.id.layout_add, "field 'layout_add'", LinearLayout.class);
      target.layout_add1 = Utils.findRequiredViewAsType(source, R.id.layout_add1, "field 'layout_add1'", LinearLayout.class);
      target.text_add = Utils.findRequiredViewAsType(source, R.id.text_add, "field 'text_add'", TextView.class);
      target.icon_add = Utils.findRequiredViewAsType(source, R.id.icon_add, "field 'icon_add'", MaterialIconView.class);
      target.lnr_price_layout = Utils.findRequiredViewAsType(source, R.id.lnr_price_layout, "field 'lnr_price_layout'", LinearLayout.class);
   }

  @Override
  public void unbind() {
  }
}
