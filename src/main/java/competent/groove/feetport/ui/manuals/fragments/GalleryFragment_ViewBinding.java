/*
 * Fills a GalleryFragment's RecyclerView and empty-state fields from a root view. It keeps the
 * fragment so that unbind can later null those same five fields.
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

public final class GalleryFragment_ViewBinding implements Unbinder {
    private GalleryFragment target;

    public GalleryFragment_ViewBinding(GalleryFragment target, View source) {
        // The target is stored only for unbind. Each lookup below is required and throws
        // IllegalStateException if its id is missing or the view has another class.
        this.target = target;

        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field \'recyclerview\'", RecyclerView.class);
        // Field and id names differ here and on the subtitle line; the quoted string is the field
        // name used in error messages.
        target.lnr_empty_wrapper = Utils.findRequiredViewAsType(source, R.id.lnr_wrapper_empty_screens, "field \'lnr_empty_wrapper\'", LinearLayout.class);
        target.ic_empty_image = Utils.findRequiredViewAsType(source, R.id.ic_empty_image, "field \'ic_empty_image\'", ImageView.class);
        target.text_empty_title = Utils.findRequiredViewAsType(source, R.id.text_empty_title, "field \'text_empty_title\'", TextView.class);
        target.text_empty_subtitle = Utils.findRequiredViewAsType(source, R.id.text_empty_sub_title, "field \'text_empty_subtitle\'", TextView.class);
    }

  @Override
  public void unbind() {
    GalleryFragment target = this.target;
    // Once unbound, target is null, so a repeat call returns here and does nothing.
    if (target == null) return;
    this.target = null;

    target.recyclerview = null;
    target.lnr_empty_wrapper = null;
    target.ic_empty_image = null;
    target.text_empty_title = null;
    target.text_empty_subtitle = null;
  }
}
