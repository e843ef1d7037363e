/*
 * Wires one search row's views into a SearchAdapter.MyViewHolder: the constructor looks up the
 * text, the row layout and the icon by resource id and stores each one in the holder's public
 * fields.
 */
package competent.groove.feetport.ui.search.adpater;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class SearchAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public SearchAdapter$MyViewHolder_ViewBinding(SearchAdapter.MyViewHolder target, View view) {
    // Each lookup fails at once, naming the field, if the id is absent or the view has another
    // type.
    target.text_search = Utils.findRequiredViewAsType(view, R.id.text_search, "field 'text_search'", TextView.class);
    target.lnr_layout = Utils.findRequiredViewAsType(view, R.id.lnr_layout_search, "field 'lnr_layout'", LinearLayout.class);
    target.ic_search = Utils.findRequiredViewAsType(view, R.id.ic_search, "field 'ic_search'", MaterialIconView.class);
  }

  @Override
  public void unbind() {
  }
}
