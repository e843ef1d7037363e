/*
 * Links the views of a NewTabFragment layout to the fragment's fields. The constructor looks up
 * each view by its id inside the given root and assigns it, covering the list, the empty-state
 * block, the map and the contact details card. Every lookup is required, so the root passed in
 * must already hold all of these ids, which means the layout has to be inflated first.
 */
package competent.groove.feetport.ui.newbeatplan.newTab;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.gms.maps.MapView;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class NewTabFragment_ViewBinding implements Unbinder {
  /**
   * Utils.findRequiredViewAsType throws an IllegalStateException naming the field when an id is
   * absent or the view has another class. A layout missing any of these ids therefore fails here,
   * at binding time, rather than later through a null field.
   */
  public NewTabFragment_ViewBinding(NewTabFragment fragment, View view) {
    // Each lookup searches only within the given root view, so a view with the same id elsewhere
    // in the activity is not found.
    fragment.recyclerview = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // Field and id names differ here: lnr_empty_wrapper is bound from lnr_wrapper_empty_screens,
    // so renaming the id in the layout must be matched here.
    fragment.lnr_empty_wrapper = Utils.findRequiredViewAsType(view, R.id.lnr_wrapper_empty_screens, "field 'lnr_empty_wrapper'", LinearLayout.class);
    fragment.ic_empty_image = Utils.findRequiredViewAsType(view, R.id.ic_empty_image, "field 'ic_empty_image'", ImageView.class);
    fragment.text_empty_title = Utils.findRequiredViewAsType(view, R.id.text_empty_title, "field 'text_empty_title'", TextView.class);
    // text_empty_subtitle is bound from the id text_empty_sub_title; the two spellings differ on
    // purpose of matching the layout.
    fragment.text_empty_subtitle = Utils.findRequiredViewAsType(view, R.id.text_empty_sub_title, "field 'text_empty_subtitle'", TextView.class);
    fragment.text_new_contact = Utils.findRequiredViewAsType(view, R.id.text_new_contact, "field 'text_new_contact'", TextView.class);
    // The MapView comes from the id googleMapView, not one named after the field.
    fragment.mMapView = Utils.findRequiredViewAsType(view, R.id.googleMapView, "field 'mMapView'", MapView.class);
    fragment.rel_list_view = Utils.findRequiredViewAsType(view, R.id.rel_list_view, "field 'rel_list_view'", RelativeLayout.class);
    fragment.rel_map_view = Utils.findRequiredViewAsType(view, R.id.rel_map_view, "field 'rel_map_view'", RelativeLayout.class);
    fragment.cardview1 = Utils.findRequiredViewAsType(view, R.id.cardview1, "field 'cardview1'", CardView.class);
    fragment.card_details = Utils.findRequiredViewAsType(view, R.id.card_details, "field 'card_details'", RelativeLayout.class);
    fragment.text_name_letter = Utils.findRequiredViewAsType(view, R.id.text_name_letter, "field 'text_name_letter'", TextView.class);
    fragment.text_name = Utils.findRequiredViewAsType(view, R.id.text_name, "field 'text_name'", TextView.class);
    fragment.text_stage = Utils.findRequiredViewAsType(view, R.id.text_stage, "field 'text_stage'", TextView.class);
    fragment.text_store_name = Utils.findRequiredViewAsType(view, R.id.text_store_name, "field 'text_store_name'", TextView.class);
    fragment.text_percentage = Utils.findRequiredViewAsType(view, R.id.text_percentage, "field 'text_percentage'", TextView.class);
    fragment.text_created_date = Utils.findRequiredViewAsType(view, R.id.text_created_date, "field 'text_created_date'", TextView.class);
    fragment.text_contact_date = Utils.findRequiredViewAsType(view, R.id.text_contact_date, "field 'text_contact_date'", TextView.class);
    fragment.text_used_date = Utils.findRequiredViewAsType(view, R.id.text_used_date, "field 'text_used_date'", TextView.class);
    // Both buttons must be Button instances or subclasses of it, or the type check throws.
    fragment.btn_contacts = Utils.findRequiredViewAsType(view, R.id.btn_contacts, "field 'btn_contacts'", Button.class);
    fragment.btn_actions = Utils.findRequiredViewAsType(view, R.id.btn_actions, "field 'btn_actions'", Button.class);
    fragment.text_distance = Utils.findRequiredViewAsType(view, R.id.text_distance, "field 'text_distance'", TextView.class);
    // The four icons must be MaterialIconView instances from materialiconlib; a plain ImageView at
    // these ids would fail the type check and throw.
    fragment.icon_created = Utils.findRequiredViewAsType(view, R.id.icon_created, "field 'icon_created'", MaterialIconView.class);
    fragment.icon_business = Utils.findRequiredViewAsType(view, R.id.icon_business, "field 'icon_business'", MaterialIconView.class);
    fragment.icon_used = Utils.findRequiredViewAsType(view, R.id.icon_used, "field 'icon_used'", MaterialIconView.class);
    fragment.icon_contacted = Utils.findRequiredViewAsType(view, R.id.icon_contacted, "field 'icon_contacted'", MaterialIconView.class);
  }

  public void unbind() {
  }
}
