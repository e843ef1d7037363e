/*
 * Binds the icon and text views of a TemplateSelectionAdapter section header into the holder's
 * public fields when the holder is built.
 */
package competent.groove.feetport.ui.dynamicform.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public final class TemplateSelectionAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    public TemplateSelectionAdapter$HeaderViewHolder_ViewBinding(TemplateSelectionAdapter.HeaderViewHolder headerViewHolder, View view) {
        // Optional lookups leave a field null instead of throwing when the layout lacks that id,
        // which is why the adapter null-checks both fields.
        headerViewHolder.header_text = Utils.findOptionalViewAsType(view, R.id.header_text, "field 'header_text'", TextView.class);
        headerViewHolder.header_icon = Utils.findOptionalViewAsType(view, R.id.header_icon, "field 'header_icon'", MaterialIconView.class);
    }

  /**
   * Releases nothing, so the holder keeps its view references after unbind.
   */
  @Override
  public void unbind() {
  }
}
