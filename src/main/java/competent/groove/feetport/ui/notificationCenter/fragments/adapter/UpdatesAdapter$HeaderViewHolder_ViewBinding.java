/*
 * Assigns the header holder's only text field from the view with id text_sticky_header;
 * ButterKnife.bind in the holder's constructor reaches this class, and a missing id throws, naming
 * the field.
 */
package competent.groove.feetport.ui.notificationCenter.fragments.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class UpdatesAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    public UpdatesAdapter$HeaderViewHolder_ViewBinding(UpdatesAdapter.HeaderViewHolder headerViewHolder, View view) {
        headerViewHolder.text_single_header = Utils.findRequiredViewAsType(view, R.id.text_sticky_header, "field 'text_single_header'", TextView.class);
    }

  @Override
  public void unbind() {
  }
}
