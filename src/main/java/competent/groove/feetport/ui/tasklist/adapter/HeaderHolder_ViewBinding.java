/*
 * Binds HeaderHolder's only header TextView from the text_sticky_header id in the given view.
 * ButterKnife's lookup throws when that id is missing or is not a TextView.
 */
package competent.groove.feetport.ui.tasklist.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class HeaderHolder_ViewBinding implements Unbinder {
    public HeaderHolder_ViewBinding(HeaderHolder target, View sourceView) {
        target.text_single_header = Utils.findRequiredViewAsType(sourceView, R.id.text_sticky_header, "field 'text_single_header'", TextView.class);
    }

  @Override
  public void unbind() {
  }
}
