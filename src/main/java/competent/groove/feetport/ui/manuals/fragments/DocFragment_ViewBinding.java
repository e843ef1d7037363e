/*
 * Looks up five views inside the given root view and stores each in a field of a DocFragment.
 * These are a RecyclerView, plus a LinearLayout, an ImageView and two TextViews for the empty
 * state.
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

public final class DocFragment_ViewBinding implements Unbinder {
    /**
     * Every lookup is required, so a missing id, or a view of another class, makes ButterKnife
     * throw an IllegalStateException that quotes the field string passed here.
     */
    public DocFragment_ViewBinding(DocFragment target, View source) {
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field \'recyclerview\'", RecyclerView.class);
        target.lnr_empty_wrapper = Utils.findRequiredViewAsType(source, R.id.lnr_wrapper_empty_screens, "field \'lnr_empty_wrapper\'", LinearLayout.class);
        target.ic_empty_image = Utils.findRequiredViewAsType(source, R.id.ic_empty_image, "field \'ic_empty_image\'", ImageView.class);
        target.text_empty_title = Utils.findRequiredViewAsType(source, R.id.text_empty_title, "field \'text_empty_title\'", TextView.class);
        target.text_empty_subtitle = Utils.findRequiredViewAsType(source, R.id.text_empty_sub_title, "field \'text_empty_subtitle\'", TextView.class);
    }

  @Override
  public void unbind() {
  }
}
