/*
 * Attaches the views of a route data screen to RouteDataFragment: given the fragment and its root
 * view, it looks up each widget by resource id and stores it, cast to its expected type, in the
 * matching fragment field. All lookups happen once, in the constructor, so every field is set
 * before the constructor returns.
 */
package competent.groove.feetport.ui.newbeatplan.routeplan;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.gms.maps.MapView;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class RouteDataFragment_ViewBinding implements Unbinder {
  /**
   * Each findRequiredViewAsType call throws an exception naming the quoted field if the id is
   * missing from source or the view has another type, so the layout must contain every id below.
   */
  public RouteDataFragment_ViewBinding(RouteDataFragment target, View source) {
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    // Field and id names differ here and in a few lines below, such as lnr_empty_wrapper read from
    // lnr_wrapper_empty_screens and mMapView from googleMapView; renaming either side means
    // editing the matching line.
    target.lnr_empty_wrapper = Utils.findRequiredViewAsType(source, R.id.lnr_wrapper_empty_screens, "field 'lnr_empty_wrapper'", LinearLayout.class);
    target.ic_empty_image = Utils.findRequiredViewAsType(source, R.id.ic_empty_image, "field 'ic_empty_image'", ImageView.class);
    target.text_empty_title = Utils.findRequiredViewAsType(source, R.id.text_empty_title, "field 'text_empty_title'", TextView.class);
    target.text_empty_subtitle = Utils.findRequiredViewAsType(source, R.id.text_empty_sub_title, "field 'text_empty_subtitle'", TextView.class);
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.googleMapView, "field 'mMapView'", MapView.class);
    target.rel_list_view = Utils.findRequiredViewAsType(source, R.id.rel_list_view, "field 'rel_list_view'", RelativeLayout.class);
    target.rel_map_view = Utils.findRequiredViewAsType(source, R.id.rel_map_view, "field 'rel_map_view'", RelativeLayout.class);
    target.cardview1 = Utils.findRequiredViewAsType(source, R.id.cardview1, "field 'cardview1'", CardView.class);
    target.card_details = Utils.findRequiredViewAsType(source, R.id.card_details, "field 'card_details'", RelativeLayout.class);
    target.text_name_letter = Utils.findRequiredViewAsType(source, R.id.text_name_letter, "field 'text_name_letter'", TextView.class);
    target.text_name = Utils.findRequiredViewAsType(source, R.id.text_name, "field 'text_name'", TextView.class);
    target.text_stage = Utils.findRequiredViewAsType(source, R.id.text_stage, "field 'text_stage'", TextView.class);
    target.text_store_name = Utils.findRequiredViewAsType(source, R.id.text_store_name, "field 'text_store_name'", TextView.class);
    target.text_percentage = Utils.findRequiredViewAsType(source, R.id.text_percentage, "field 'text_percentage'", TextView.class);
    target.text_created_date = Utils.findRequiredViewAsType(source, R.id.text_created_date, "field 'text_created_date'", TextView.class);
    target.text_contact_date = Utils.findRequiredViewAsType(source, R.id.text_contact_date, "field 'text_contact_date'", TextView.class);
    target.text_used_date = Utils.findRequiredViewAsType(source, R.id.text_used_date, "field 'text_used_date'", TextView.class);
    // Both buttons are typed as Button, so the layout may use Button or any subclass of it.
    target.btn_contacts = Utils.findRequiredViewAsType(source, R.id.btn_contacts, "field 'btn_contacts'", Button.class);
    target.btn_actions = Utils.findRequiredViewAsType(source, R.id.btn_actions, "field 'btn_actions'", Button.class);
    target.text_distance = Utils.findRequiredViewAsType(source, R.id.text_distance, "field 'text_distance'", TextView.class);
    // The four icon fields must be MaterialIconView instances in the layout, not plain ImageViews,
    // or the typed lookup fails.
    target.icon_created = Utils.findRequiredViewAsType(source, R.id.icon_created, "field 'icon_created'", MaterialIconView.class);
    target.icon_business = Utils.findRequiredViewAsType(source, R.id.icon_business, "field 'icon_business'", MaterialIconView.class);
    target.icon_used = Utils.findRequiredViewAsType(source, R.id.icon_used, "field 'icon_used'", MaterialIconView.class);
    target.icon_contacted = Utils.findRequiredViewAsType(source, R.id.icon_contacted, "field 'icon_contacted'", MaterialIconView.class);
    target.text_new_contact = Utils.findRequiredViewAsType(source, R.id.text_new_contact, "field 'text_new_contact'", TextView.class);
    target.rlMissedDate = Utils.findRequiredViewAsType(source, R.id.rlMissedDate, "field 'rlMissedDate'", RelativeLayout.class);
    // An AndroidX SwitchCompat is required; a framework Switch with this id would fail the type
    // check.
    target.switchMissedDate = Utils.findRequiredViewAsType(source, R.id.switchMissedDate, "field 'switchMissedDate'", SwitchCompat.class);
  }

  /**
   * Does nothing, so the fragment keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
