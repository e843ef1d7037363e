/*
 * Butter Knife binding that assigns FormsTaskList's toolbar and bottom navigation bar from a root
 * view. It also binds the layouts, labels and icons for the text, image, signature, collection and
 * location entries. Every lookup is required, so a missing id or a view of a different type throws
 * while the binding is built, and no click listeners are attached.
 */
package competent.groove.feetport.ui.tasklist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.feetport.bsnl.sfas.salesport.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class FormsTaskList_ViewBinding implements Unbinder {
    /**
     * The message strings name the target field and appear in the exception when a lookup fails.
     */
    public FormsTaskList_ViewBinding(FormsTaskList target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationBar'", BottomNavigationBar.class);
        // Field and id names differ for several bindings: lnr_imagesLayout reads imagesLayout, and
        // lnr_sign reads lnr_signature.
        target.lnr_imagesLayout = Utils.findRequiredViewAsType(source, R.id.imagesLayout, "field 'lnr_imagesLayout'", LinearLayout.class);
        target.lnr_text = Utils.findRequiredViewAsType(source, R.id.lnr_text, "field 'lnr_text'", LinearLayout.class);
        target.lnr_image = Utils.findRequiredViewAsType(source, R.id.lnr_image, "field 'lnr_image'", LinearLayout.class);
        target.lnr_sign = Utils.findRequiredViewAsType(source, R.id.lnr_signature, "field 'lnr_sign'", LinearLayout.class);
        target.lnr_collection = Utils.findRequiredViewAsType(source, R.id.lnr_collection, "field 'lnr_collection'", LinearLayout.class);
        target.lnr_location = Utils.findRequiredViewAsType(source, R.id.lnr_location, "field 'lnr_location'", LinearLayout.class);
        // Each TextView label from here on pairs with a MaterialIconView icon bound further down.
        target.signature = Utils.findRequiredViewAsType(source, R.id.signature, "field 'signature'", TextView.class);
        // text and image take their ids from com.feetport.bsnl.sfas.salesport.R rather than the app's R, so
        // changing that source changes which view gets bound.
        target.text = Utils.findRequiredViewAsType(source, com.feetport.bsnl.sfas.salesport.R.id.text, "field 'text'", TextView.class);
        target.image = Utils.findRequiredViewAsType(source, com.feetport.bsnl.sfas.salesport.R.id.image, "field 'image'", TextView.class);
        target.collection = Utils.findRequiredViewAsType(source, R.id.collection, "field 'collection'", TextView.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
        target.location_icon = Utils.findRequiredViewAsType(source, R.id.location_icon, "field 'location_icon'", MaterialIconView.class);
        target.signature_icon = Utils.findRequiredViewAsType(source, R.id.signature_icon, "field 'signature_icon'", MaterialIconView.class);
        // text_icon is looked up under the id text_icom, so that exact spelling must remain in the
        // layout.
        target.text_icon = Utils.findRequiredViewAsType(source, R.id.text_icom, "field 'text_icon'", MaterialIconView.class);
        target.image_icon = Utils.findRequiredViewAsType(source, R.id.image_icon, "field 'image_icon'", MaterialIconView.class);
        target.collection_icon = Utils.findRequiredViewAsType(source, R.id.collection_icon, "field 'collection_icon'", MaterialIconView.class);
    }

  /**
   * Nothing is released, so the target keeps every bound view after unbind.
   */
  @Override
  public void unbind() {
  }
}
