/*
 * Binds the card and name views of an AnalysisRecyclerAdapter.MyViewHolder to its card_view and
 * text_name fields, looking each up by its id in R.
 */
package competent.groove.feetport.ui.dashboard.analysis.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class AnalysisRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  public AnalysisRecyclerAdapter$MyViewHolder_ViewBinding(AnalysisRecyclerAdapter.MyViewHolder holder, View view) {
    // Both lookups are optional, so a layout lacking either id leaves that field null instead of
    // failing the binding.
    holder.card_view = Utils.findOptionalViewAsType(view, R.id.card_view, "field 'card_view'", CardView.class);
    holder.text_name = Utils.findOptionalViewAsType(view, R.id.text_name, "field 'text_name'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
