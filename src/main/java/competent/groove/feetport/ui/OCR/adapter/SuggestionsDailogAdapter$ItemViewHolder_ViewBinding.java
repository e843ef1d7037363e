package competent.groove.feetport.ui.OCR.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

/** Binds a suggestion row (dialog_ocr_suggestions). */
public final class SuggestionsDailogAdapter$ItemViewHolder_ViewBinding implements Unbinder {
  public SuggestionsDailogAdapter$ItemViewHolder_ViewBinding(SuggestionsDailogAdapter.ItemViewHolder target, View source) {
    target.text_suggestion = Utils.findRequiredViewAsType(source, R.id.text_suggestion, "field 'text_suggestion'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
