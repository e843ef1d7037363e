/*
 * Fills the ten view fields of ProductAdapter's row for a product already in the order. These are
 * optional lookups, so a missing id leaves its field null rather than throwing. ProductAdapter's
 * onBindViewHolder uses the title, sub title, price, unit, quantity and both icons without a null
 * check, so item_product_selected must contain those ids.
 */
package competent.groove.feetport.ui.productView.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class ProductAdapter$ViewHolderOne_ViewBinding implements Unbinder {
   public ProductAdapter$ViewHolderOne_ViewBinding(ProductAdapter.ViewHolderOne target, View source) {
      // ButterKnife.bind in ViewHolderOne's constructor leads here, with the inflated row as the
      // source view.
      target.selected_product_layout = Utils.findOptionalViewAsType(source, R.id.selected_product_layout, "field 'selected_product_layout'", LinearLayout.class);
      target.selected_product_title = Utils.findOptionalViewAsType(source, R.id.selected_product_title, "field 'selected_product_title'", TextView.class);
      target.selected_product_sub_title = Utils.findOptionalViewAsType(source, R.id.selected_product_sub_title, "field 'selected_product_sub_title'", TextView.class);
      target.selected_product_price = Utils.findOptionalViewAsType(source, R.id.selected_product_price, "field 'selected_product_price'", TextView.class);
      target.selected_product_price_unit = Utils.findOptionalViewAsType(source, R.id.selected_product_price_unit, "field 'selected_product_price_unit'", TextView.class);
      target.product_qty = Utils.findOptionalViewAsType(source, R.id.product_qty, "field 'product_qty'", TextView.class);
      target.ic_minus = Utils.findOptionalViewAsType(source, R.id.ic_minus, "field 'ic_minus'", MaterialIconView.class);
      target.ic_plus = Utils.findOptionalViewAsType(source, R.id.ic_plus, "field 'ic_plus'", MaterialIconView.class);
      target.layout_add_qty = Utils.findOptionalViewAsType(source, R.id.layout_add_qty, "field 'layout_add_qty'", LinearLayout.class);
      target.lnr_price_layout = Utils.findOptionalViewAsType(source, R.id.lnr_price_layout, "field 'lnr_price_layout'", LinearLayout.class);
   }

  @Override
  public void unbind() {
  }
}
