/*
 * Looks up the list view and the empty-state views of an AllTaskFragment in the inflated layout
 * and assigns them to its fields in one pass.
 */
package competent.groove.feetport.ui.routeplan.today.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class AllTaskFragment_ViewBinding implements Unbinder {

    @Override
    public void unbind() {

    }

    public AllTaskFragment_ViewBinding(AllTaskFragment target, View source) {
        // Each lookup fails on a missing id or a wrong view type and names the quoted field in the
        // error. Some ids differ from the field names, e.g. lnr_wrapper_empty_screens fills
        // lnr_empty_wrapper.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.lnr_empty_wrapper = Utils.findRequiredViewAsType(source, R.id.lnr_wrapper_empty_screens, "field 'lnr_empty_wrapper'", LinearLayout.class);
        target.ic_empty_image = Utils.findRequiredViewAsType(source, R.id.ic_empty_image, "field 'ic_empty_image'", ImageView.class);
        target.text_empty_title = Utils.findRequiredViewAsType(source, R.id.text_empty_title, "field 'text_empty_title'", TextView.class);
        target.text_empty_subtitle = Utils.findRequiredViewAsType(source, R.id.text_empty_sub_title, "field 'text_empty_subtitle'", TextView.class);

    }

}
