/*
 * Copies view references from an inflated layout into the view fields of an AllFragment, and
 * clears them again on unbind. The constructor looks up 26 views by resource id under the given
 * root view. It assigns each one straight to the matching field, so those fields must not be
 * private and the layout must contain every id. unbind() first drops its hold on the fragment and
 * then nulls the same 26 fields. The views bound are a RecyclerView, an empty-state LinearLayout
 * with image and texts, a MapView, two RelativeLayout containers, and a CardView detail area with
 * texts, buttons and MaterialIconViews.
 */
package competent.groove.feetport.ui.newbeatplan.all;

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

public final class AllFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields the constructor filled; unbind() sets this to null, so a repeated
     * unbind() returns early.
     */
    private AllFragment target;

    /**
     * Each lookup goes through ButterKnife's Utils, which finds the view under source and casts it
     * to the given class. It throws IllegalStateException when the id is absent or the view has
     * another type, and the quoted field name is used only in that message. Lookups run in this
     * order, so a failure leaves the earlier fields assigned and the later ones untouched.
     */
    public AllFragment_ViewBinding(AllFragment target, View source) {
        this.target = target;
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        // Here and on the next line, and for mMapView, the id and the field name differ:
        // lnr_wrapper_empty_screens feeds lnr_empty_wrapper, text_empty_sub_title feeds
        // text_empty_subtitle, and googleMapView feeds mMapView. Renaming either side means
        // editing this mapping.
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
        // The Button and MaterialIconView casts are checked here at bind time, so a layout that
        // declares these ids with another view class fails when the view is created, not on first
        // use.
        target.btn_contacts = Utils.findRequiredViewAsType(source, R.id.btn_contacts, "field 'btn_contacts'", Button.class);
        target.btn_actions = Utils.findRequiredViewAsType(source, R.id.btn_actions, "field 'btn_actions'", Button.class);
        target.text_distance = Utils.findRequiredViewAsType(source, R.id.text_distance, "field 'text_distance'", TextView.class);
        target.icon_created = Utils.findRequiredViewAsType(source, R.id.icon_created, "field 'icon_created'", MaterialIconView.class);
        target.icon_business = Utils.findRequiredViewAsType(source, R.id.icon_business, "field 'icon_business'", MaterialIconView.class);
        target.icon_used = Utils.findRequiredViewAsType(source, R.id.icon_used, "field 'icon_used'", MaterialIconView.class);
        target.icon_contacted = Utils.findRequiredViewAsType(source, R.id.icon_contacted, "field 'icon_contacted'", MaterialIconView.class);
        target.text_new_contact = Utils.findRequiredViewAsType(source, R.id.text_new_contact, "field 'text_new_contact'", TextView.class);
    }

    /**
     * Clears the target's bound view fields so the old view hierarchy can be released.
     */
    @Override
    public void unbind() {
        // Copying to a local and clearing this.target before nulling the fields makes unbind()
        // idempotent: a second call sees null and returns at once.
        AllFragment target = this.target;
        if (target == null) return;
        this.target = null;

        // This list must mirror the constructor's assignments; a field bound there but left out
        // here keeps its view after unbind().
        target.recyclerview = null;
        target.lnr_empty_wrapper = null;
        target.ic_empty_image = null;
        target.text_empty_title = null;
        target.text_empty_subtitle = null;
        target.mMapView = null;
        target.rel_list_view = null;
        target.rel_map_view = null;
        target.cardview1 = null;
        target.card_details = null;
        target.text_name_letter = null;
        target.text_name = null;
        target.text_stage = null;
        target.text_store_name = null;
        target.text_percentage = null;
        target.text_created_date = null;
        target.text_contact_date = null;
        target.text_used_date = null;
        target.btn_contacts = null;
        target.btn_actions = null;
        target.text_distance = null;
        target.icon_created = null;
        target.icon_business = null;
        target.icon_used = null;
        target.icon_contacted = null;
        target.text_new_contact = null;
    }
}
