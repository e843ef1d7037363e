/*
 * Wires five views of a LinksFragment from the supplied root: a RecyclerView, and the empty-state
 * layout, image and two text views.
 */
package competent.groove.feetport.ui.manuals.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class LinksFragment_ViewBinding implements Unbinder {
    /**
     * Every lookup is required. A layout without one of these ids, or with a view of another
     * class, makes construction throw IllegalStateException.
     */
    public LinksFragment_ViewBinding(LinksFragment target, View source) {
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field \'recyclerview\'", RecyclerView.class);
        // The id here is lnr_wrapper_empty_screens, not the field's name.
        target.lnr_empty_wrapper = Utils.findRequiredViewAsType(source, R.id.lnr_wrapper_empty_screens, "field \'lnr_empty_wrapper\'", LinearLayout.class);
        target.ic_empty_image = Utils.findRequiredViewAsType(source, R.id.ic_empty_image, "field \'ic_empty_image\'", ImageView.class);
        target.text_empty_title = Utils.findRequiredViewAsType(source, R.id.text_empty_title, "field \'text_empty_title\'", TextView.class);
        target.text_empty_subtitle = Utils.findRequiredViewAsType(source, R.id.text_empty_sub_title, "field \'text_empty_subtitle\'", TextView.class);
    }

  @Override
  public void unbind() {
  }
}
