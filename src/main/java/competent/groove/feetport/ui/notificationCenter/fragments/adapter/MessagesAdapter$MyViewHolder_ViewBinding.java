/*
 * Fills the seven public view fields of a MessagesAdapter row holder by looking each id up under
 * the given root view and casting it to the declared type. ButterKnife.bind in the holder's
 * constructor reaches this class by its name. findRequiredViewAsType throws if an id is missing
 * from the layout or has another type, naming the field in the message. unbind clears nothing, so
 * the fields keep their views.
 */
package competent.groove.feetport.ui.notificationCenter.fragments.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class MessagesAdapter$MyViewHolder_ViewBinding implements Unbinder {
    public MessagesAdapter$MyViewHolder_ViewBinding(MessagesAdapter.MyViewHolder myViewHolder, View view) {
        myViewHolder.text_name = Utils.findRequiredViewAsType(view, R.id.text_name, "field 'text_name'", TextView.class);
        myViewHolder.text_heading = Utils.findRequiredViewAsType(view, R.id.text_heading, "field 'text_heading'", TextView.class);
        myViewHolder.text_sub_heading = Utils.findRequiredViewAsType(view, R.id.text_sub_heading, "field 'text_sub_heading'", TextView.class);
        myViewHolder.ic_image = Utils.findRequiredViewAsType(view, R.id.ic_image, "field 'ic_image'", MaterialIconView.class);
        myViewHolder.ic_link = Utils.findRequiredViewAsType(view, R.id.ic_link, "field 'ic_link'", MaterialIconView.class);
        myViewHolder.text_title = Utils.findRequiredViewAsType(view, R.id.text_title, "field 'text_title'", TextView.class);
        myViewHolder.lnr_layot = Utils.findRequiredViewAsType(view, R.id.lnr_layot, "field 'lnr_layot'", LinearLayout.class);
    }

  @Override
  public void unbind() {
  }
}
