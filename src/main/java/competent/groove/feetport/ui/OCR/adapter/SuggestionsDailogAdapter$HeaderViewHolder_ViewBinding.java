package competent.groove.feetport.ui.OCR.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

/** Binds a suggestion section's header (dialog_ocr_suggestions_header). */
public final class SuggestionsDailogAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  public SuggestionsDailogAdapter$HeaderViewHolder_ViewBinding(SuggestionsDailogAdapter.HeaderViewHolder target, View source) {
    target.header_icon = Utils.findRequiredViewAsType(source, R.id.header_icon, "field 'header_icon'", MaterialIconView.class);
    target.header_text = Utils.findRequiredViewAsType(source, R.id.header_text, "field 'header_text'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
