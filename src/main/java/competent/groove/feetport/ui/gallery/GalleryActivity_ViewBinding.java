/*
 * Sets the gallery activity's scroll gallery view from the inflated layout, throwing if the id is
 * missing or holds another class; unbind leaves the field in place.
 */
package competent.groove.feetport.ui.gallery;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;
import com.veinhorn.scrollgalleryview.ScrollGalleryView;

public final class GalleryActivity_ViewBinding implements Unbinder {
    public GalleryActivity_ViewBinding(GalleryActivity T, View view) {
        T.scrollGalleryView = (ScrollGalleryView) Utils.findRequiredViewAsType(view, R.id.scroll_gallery_view, "field 'scrollGalleryView'", ScrollGalleryView.class);
    }

  @Override
  public void unbind() {
  }
}
