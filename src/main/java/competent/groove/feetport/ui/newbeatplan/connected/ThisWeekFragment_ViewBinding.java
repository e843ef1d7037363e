/*
 * Fills the view fields of a ThisWeekFragment from an inflated layout root in one pass. The
 * constructor looks up 26 ids and writes each result straight into the fragment's field. These
 * cover a recycler list, the empty-screen block, a map view with its list and map containers, and
 * a details card of texts, buttons and icons. ButterKnife.bind, when given a ThisWeekFragment,
 * builds this class; it holds no state of its own.
 */
package competent.groove.feetport.ui.newbeatplan.connected;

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

public final class ThisWeekFragment_ViewBinding implements Unbinder {
    /**
     * Each lookup goes through Utils.findRequiredViewAsType, which throws IllegalStateException
     * quoting the given field text when the id is absent under view or the found view has another
     * type, so the root must come from a layout holding all of these ids. Lookups run top to
     * bottom, so the first failure leaves every later field unset. The fields are assigned
     * directly, so none of them can be private in ThisWeekFragment.
     */
    public ThisWeekFragment_ViewBinding(ThisWeekFragment thisWeekFragment, View view) {
        thisWeekFragment.recyclerview = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        // The ids for the empty-screen wrapper and its subtitle (lnr_wrapper_empty_screens,
        // text_empty_sub_title) differ from the field names, so search layouts by id rather than
        // by field name; FiltersFragment_ViewBinding binds the same four empty-screen ids.
        thisWeekFragment.lnr_empty_wrapper = Utils.findRequiredViewAsType(view, R.id.lnr_wrapper_empty_screens, "field 'lnr_empty_wrapper'", LinearLayout.class);
        thisWeekFragment.ic_empty_image = Utils.findRequiredViewAsType(view, R.id.ic_empty_image, "field 'ic_empty_image'", ImageView.class);
        thisWeekFragment.text_empty_title = Utils.findRequiredViewAsType(view, R.id.text_empty_title, "field 'text_empty_title'", TextView.class);
        thisWeekFragment.text_empty_subtitle = Utils.findRequiredViewAsType(view, R.id.text_empty_sub_title, "field 'text_empty_subtitle'", TextView.class);
        // Only the reference is stored here; a MapView draws nothing until its host forwards
        // lifecycle calls such as onCreate and onResume to it.
        thisWeekFragment.mMapView = Utils.findRequiredViewAsType(view, R.id.googleMapView, "field 'mMapView'", MapView.class);
        thisWeekFragment.rel_list_view = Utils.findRequiredViewAsType(view, R.id.rel_list_view, "field 'rel_list_view'", RelativeLayout.class);
        thisWeekFragment.rel_map_view = Utils.findRequiredViewAsType(view, R.id.rel_map_view, "field 'rel_map_view'", RelativeLayout.class);
        thisWeekFragment.cardview1 = Utils.findRequiredViewAsType(view, R.id.cardview1, "field 'cardview1'", CardView.class);
        thisWeekFragment.card_details = Utils.findRequiredViewAsType(view, R.id.card_details, "field 'card_details'", RelativeLayout.class);
        thisWeekFragment.text_name_letter = Utils.findRequiredViewAsType(view, R.id.text_name_letter, "field 'text_name_letter'", TextView.class);
        thisWeekFragment.text_name = Utils.findRequiredViewAsType(view, R.id.text_name, "field 'text_name'", TextView.class);
        thisWeekFragment.text_stage = Utils.findRequiredViewAsType(view, R.id.text_stage, "field 'text_stage'", TextView.class);
        thisWeekFragment.text_store_name = Utils.findRequiredViewAsType(view, R.id.text_store_name, "field 'text_store_name'", TextView.class);
        thisWeekFragment.text_percentage = Utils.findRequiredViewAsType(view, R.id.text_percentage, "field 'text_percentage'", TextView.class);
        thisWeekFragment.text_created_date = Utils.findRequiredViewAsType(view, R.id.text_created_date, "field 'text_created_date'", TextView.class);
        thisWeekFragment.text_contact_date = Utils.findRequiredViewAsType(view, R.id.text_contact_date, "field 'text_contact_date'", TextView.class);
        thisWeekFragment.text_used_date = Utils.findRequiredViewAsType(view, R.id.text_used_date, "field 'text_used_date'", TextView.class);
        thisWeekFragment.btn_contacts = Utils.findRequiredViewAsType(view, R.id.btn_contacts, "field 'btn_contacts'", Button.class);
        thisWeekFragment.btn_actions = Utils.findRequiredViewAsType(view, R.id.btn_actions, "field 'btn_actions'", Button.class);
        thisWeekFragment.text_distance = Utils.findRequiredViewAsType(view, R.id.text_distance, "field 'text_distance'", TextView.class);
        thisWeekFragment.icon_created = Utils.findRequiredViewAsType(view, R.id.icon_created, "field 'icon_created'", MaterialIconView.class);
        thisWeekFragment.icon_business = Utils.findRequiredViewAsType(view, R.id.icon_business, "field 'icon_business'", MaterialIconView.class);
        thisWeekFragment.icon_used = Utils.findRequiredViewAsType(view, R.id.icon_used, "field 'icon_used'", MaterialIconView.class);
        thisWeekFragment.icon_contacted = Utils.findRequiredViewAsType(view, R.id.icon_contacted, "field 'icon_contacted'", MaterialIconView.class);
        thisWeekFragment.text_new_contact = Utils.findRequiredViewAsType(view, R.id.text_new_contact, "field 'text_new_contact'", TextView.class);
    }

  @Override
  public void unbind() {
  }
}
