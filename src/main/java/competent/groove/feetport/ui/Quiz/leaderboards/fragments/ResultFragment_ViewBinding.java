/*
 * Fills ResultFragment's accodion_view field from the view with id accodion_view;
 * findRequiredViewAsType throws when that view is missing or is not a FancyAccordionView.
 */
package competent.groove.feetport.ui.Quiz.leaderboards.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;
import com.sysdata.widget.accordion.FancyAccordionView;

public final class ResultFragment_ViewBinding implements Unbinder {
   public ResultFragment_ViewBinding(ResultFragment target, View view) {
      target.accodion_view = Utils.findRequiredViewAsType(view, R.id.accodion_view, "field 'accodion_view'", FancyAccordionView.class);
   }

  @Override
  public void unbind() {
  }
}
