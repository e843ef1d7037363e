package competent.groove.feetport.ui.dynamicform.order.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

/** Binds a dispatch row (order_dispatch_row). */
public final class RecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public RecyclerAdapter$MyViewHolder_ViewBinding(RecyclerAdapter.MyViewHolder target, View source) {
    target.edit_text_search = Utils.findRequiredViewAsType(source, R.id.edit_text_search, "field 'edit_text_search'", EditText.class);
    target.et_quantity = Utils.findRequiredViewAsType(source, R.id.et_quantity, "field 'et_quantity'", TextView.class);
    target.et_dispatch_quantity = Utils.findRequiredViewAsType(source, R.id.et_dispatch_quantity, "field 'et_dispatch_quantity'", EditText.class);
    target.ic_toggle = Utils.findRequiredViewAsType(source, R.id.ic_toggle, "field 'ic_toggle'", MaterialIconView.class);
    target.expandable_menu = Utils.findRequiredViewAsType(source, R.id.expandable_menu, "field 'expandable_menu'", LinearLayout.class);
    target.qty_value = Utils.findRequiredViewAsType(source, R.id.qty_value, "field 'qty_value'", TextView.class);
    target.price_value = Utils.findRequiredViewAsType(source, R.id.price_value, "field 'price_value'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
