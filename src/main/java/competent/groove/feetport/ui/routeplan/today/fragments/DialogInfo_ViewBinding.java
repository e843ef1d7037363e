/*
 * ButterKnife.bind in DialogInfo.setupDialog leads here. It fills the label and content text views
 * from the inflated bottom-sheet layout, and DialogInfo then hides the label and writes its text
 * into the content view.
 */
package competent.groove.feetport.ui.routeplan.today.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class DialogInfo_ViewBinding implements Unbinder {
  public DialogInfo_ViewBinding(DialogInfo dialogInfo, View view) {
    dialogInfo.text_label = Utils.findRequiredViewAsType(view, R.id.text_label, "field 'text_label'", TextView.class);
    dialogInfo.text_content = Utils.findRequiredViewAsType(view, R.id.text_content, "field 'text_content'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
