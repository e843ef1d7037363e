/*
 * Assigns five view fields of an UpdatesAdapter item holder by id, casting each to its declared
 * type, and throws naming the field if an id is absent; unbind leaves the fields set.
 */
package competent.groove.feetport.ui.notificationCenter.fragments.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class UpdatesAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    public UpdatesAdapter$ItemViewHolder_ViewBinding(UpdatesAdapter.ItemViewHolder itemViewHolder, View view) {
        itemViewHolder.ic_image_view = Utils.findRequiredViewAsType(view, R.id.ic_image_view, "field 'ic_image_view'", ImageView.class);
        // Field names differ from ids here: text_time reads text_three, text_description reads
        // text_desc, btn_link reads btn_open_link and rel_ic_wrapper reads rel_bottomLayout.
        itemViewHolder.text_time = Utils.findRequiredViewAsType(view, R.id.text_three, "field 'text_time'", TextView.class);
        itemViewHolder.text_description = Utils.findRequiredViewAsType(view, R.id.text_desc, "field 'text_description'", TextView.class);
        itemViewHolder.btn_link = Utils.findRequiredViewAsType(view, R.id.btn_open_link, "field 'btn_link'", Button.class);
        itemViewHolder.rel_ic_wrapper = Utils.findRequiredViewAsType(view, R.id.rel_bottomLayout, "field 'rel_ic_wrapper'", RelativeLayout.class);
    }

  @Override
  public void unbind() {
  }
}
