package competent.groove.feetport.ui.tasklist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.b.c;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.feetport.bsnl.sfas.salesport.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

/**
 * Only assigns fields; this binding attaches no click listeners.
 */
public final class FormsTaskList_ViewBinding implements Unbinder {
    public FormsTaskList_ViewBinding(FormsTaskList target, View source) {
        // Field names and layout ids differ in places (bottomNavigationBar from bottom_navigation,
        // lnr_sign from lnr_signature), so renaming an id means editing its line here.
        target.toolbar = c.d(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.bottomNavigationBar = c.d(source, R.id.bottom_navigation, "field 'bottomNavigationBar'", BottomNavigationBar.class);
        target.lnr_imagesLayout = c.d(source, R.id.imagesLayout, "field 'lnr_imagesLayout'", LinearLayout.class);
        target.lnr_text = c.d(source, R.id.lnr_text, "field 'lnr_text'", LinearLayout.class);
        target.lnr_image = c.d(source, R.id.lnr_image, "field 'lnr_image'", LinearLayout.class);
        target.lnr_sign = c.d(source, R.id.lnr_signature, "field 'lnr_sign'", LinearLayout.class);
        target.lnr_collection = c.d(source, R.id.lnr_collection, "field 'lnr_collection'", LinearLayout.class);
        target.lnr_location = c.d(source, R.id.lnr_location, "field 'lnr_location'", LinearLayout.class);
        target.signature = c.d(source, R.id.signature, "field 'signature'", TextView.class);
        // text and image take their ids from com.feetport.bsnl.sfas.salesport.R rather than the app's R, so
        // changing that source changes which view gets bound.
        target.text = c.d(source, com.feetport.bsnl.sfas.salesport.R.id.text, "field 'text'", TextView.class);
        target.image = c.d(source, com.feetport.bsnl.sfas.salesport.R.id.image, "field 'image'", TextView.class);
        target.collection = c.d(source, R.id.collection, "field 'collection'", TextView.class);
        target.location = c.d(source, R.id.location, "field 'location'", TextView.class);
        target.location_icon = c.d(source, R.id.location_icon, "field 'location_icon'", MaterialIconView.class);
        target.signature_icon = c.d(source, R.id.signature_icon, "field 'signature_icon'", MaterialIconView.class);
        target.text_icon = c.d(source, R.id.text_icom, "field 'text_icon'", MaterialIconView.class);
        target.image_icon = c.d(source, R.id.image_icon, "field 'image_icon'", MaterialIconView.class);
        target.collection_icon = c.d(source, R.id.collection_icon, "field 'collection_icon'", MaterialIconView.class);
    }

}
