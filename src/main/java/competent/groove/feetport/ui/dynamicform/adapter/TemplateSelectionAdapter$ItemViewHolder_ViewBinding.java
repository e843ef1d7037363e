/*
 * Fills the text_suggestion field of a TemplateSelectionAdapter item holder from the row's view,
 * leaving it null when the id is absent.
 */
package competent.groove.feetport.ui.dynamicform.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class TemplateSelectionAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    public TemplateSelectionAdapter$ItemViewHolder_ViewBinding(TemplateSelectionAdapter.ItemViewHolder itemViewHolder, View view) {
        itemViewHolder.text_suggestion = Utils.findOptionalViewAsType(view, R.id.text_suggestion, "field 'text_suggestion'", TextView.class);
    }

  /**
   * Empty, so the holder's field is never cleared.
   */
  @Override
  public void unbind() {
  }
}
