package competent.groove.feetport.ui.newbeatplan.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.cardview.widget.CardView;
import eu.davidea.flipview.FlipView;
import net.steamcrafted.materialiconlib.MaterialIconView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

/** Fills the connected contact row holder's fields by view id, as ButterKnife.bind looks it up. */
public final class ConnectedAdapter$ContactsViewHolder_ViewBinding implements Unbinder {
  public ConnectedAdapter$ContactsViewHolder_ViewBinding(ConnectedAdapter.ContactsViewHolder target, View view) {
    target.text_name_letter = Utils.findRequiredViewAsType(view, R.id.text_name_letter, "field 'text_name_letter'", TextView.class);
    target.cardview1 = Utils.findRequiredViewAsType(view, R.id.cardview1, "field 'cardview1'", CardView.class);
    target.text_name = Utils.findRequiredViewAsType(view, R.id.text_name, "field 'text_name'", TextView.class);
    target.text_stage = Utils.findRequiredViewAsType(view, R.id.text_stage, "field 'text_stage'", TextView.class);
    target.text_store_name = Utils.findRequiredViewAsType(view, R.id.text_store_name, "field 'text_store_name'", TextView.class);
    target.text_percentage = Utils.findRequiredViewAsType(view, R.id.text_percentage, "field 'text_percentage'", TextView.class);
    target.lnrPercentage = Utils.findRequiredViewAsType(view, R.id.lnrPercentage, "field 'lnrPercentage'", LinearLayout.class);
    target.text_created_date = Utils.findRequiredViewAsType(view, R.id.text_created_date, "field 'text_created_date'", TextView.class);
    target.text_contact_date = Utils.findRequiredViewAsType(view, R.id.text_contact_date, "field 'text_contact_date'", TextView.class);
    target.text_used_date = Utils.findRequiredViewAsType(view, R.id.text_used_date, "field 'text_used_date'", TextView.class);
    target.btn_contacts = Utils.findRequiredViewAsType(view, R.id.btn_contacts, "field 'btn_contacts'", Button.class);
    target.btn_actions = Utils.findRequiredViewAsType(view, R.id.btn_actions, "field 'btn_actions'", Button.class);
    target.text_distance = Utils.findRequiredViewAsType(view, R.id.text_distance, "field 'text_distance'", TextView.class);
    target.icon_created = Utils.findRequiredViewAsType(view, R.id.icon_created, "field 'icon_created'", MaterialIconView.class);
    target.icon_business = Utils.findRequiredViewAsType(view, R.id.icon_business, "field 'icon_business'", MaterialIconView.class);
    target.icon_used = Utils.findRequiredViewAsType(view, R.id.icon_used, "field 'icon_used'", MaterialIconView.class);
    target.icon_contacted = Utils.findRequiredViewAsType(view, R.id.icon_contacted, "field 'icon_contacted'", MaterialIconView.class);
    target.ic_map_marker = Utils.findRequiredViewAsType(view, R.id.ic_map_marker, "field 'ic_map_marker'", ImageView.class);
    target.text_no_data = Utils.findRequiredViewAsType(view, R.id.text_no_data, "field 'text_no_data'", TextView.class);
    target.imgRoutePlanDate = Utils.findRequiredViewAsType(view, R.id.imgRoutePlanDate, "field 'imgRoutePlanDate'", ImageView.class);
    target.txtRoutePlanDate = Utils.findRequiredViewAsType(view, R.id.txtRoutePlanDate, "field 'txtRoutePlanDate'", TextView.class);
    target.lnrDistance = Utils.findRequiredViewAsType(view, R.id.lnrDistance, "field 'lnrDistance'", LinearLayout.class);
    target.lnrRoutePlanDate = Utils.findRequiredViewAsType(view, R.id.lnrRoutePlanDate, "field 'lnrRoutePlanDate'", LinearLayout.class);
    target.flip_layout = Utils.findRequiredViewAsType(view, R.id.flip_layout, "field 'flip_layout'", FlipView.class);
  }

  @Override
  public void unbind() {
  }
}
