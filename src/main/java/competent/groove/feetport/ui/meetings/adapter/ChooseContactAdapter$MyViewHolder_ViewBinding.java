package competent.groove.feetport.ui.meetings.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

/** Binds a ChooseContactAdapter row (list_choose_contact_item); view_divider is the row's view. */
public final class ChooseContactAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public ChooseContactAdapter$MyViewHolder_ViewBinding(ChooseContactAdapter.MyViewHolder target, View source) {
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview1, "field 'cardview'", CardView.class);
    target.ic_action = Utils.findRequiredViewAsType(source, R.id.ic_action, "field 'ic_action'", MaterialIconView.class);
    target.lnr_bottom = Utils.findRequiredViewAsType(source, R.id.lnr_bottom, "field 'lnr_bottom'", LinearLayout.class);
    target.priority1 = Utils.findRequiredViewAsType(source, R.id.priority1, "field 'priority1'", TextView.class);
    target.priority2 = Utils.findRequiredViewAsType(source, R.id.priority2, "field 'priority2'", TextView.class);
    target.priority3 = Utils.findRequiredViewAsType(source, R.id.priority3, "field 'priority3'", TextView.class);
    target.text_additional_value = Utils.findRequiredViewAsType(source, R.id.text_additional_value, "field 'text_additional_value'", TextView.class);
    target.text_callout = Utils.findRequiredViewAsType(source, R.id.text_callout, "field 'text_callout'", TextView.class);
    target.text_distance = Utils.findRequiredViewAsType(source, R.id.text_distance, "field 'text_distance'", TextView.class);
    target.text_last_date = Utils.findRequiredViewAsType(source, R.id.text_last_date, "field 'text_last_date'", TextView.class);
    target.text_last_met = Utils.findRequiredViewAsType(source, R.id.text_last_met, "field 'text_last_met'", TextView.class);
    target.view_divider = Utils.findRequiredView(source, R.id.view, "field 'view_divider'");
  }

  @Override
  public void unbind() {
  }
}
