/*
 * Fills RankingFragment's recyclerview field from the view with id recyclerview;
 * findRequiredViewAsType throws when that view is missing or is not a RecyclerView.
 */
package competent.groove.feetport.ui.Quiz.leaderboards.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class RankingFragment_ViewBinding implements Unbinder {
   public RankingFragment_ViewBinding(RankingFragment target, View view) {
      target.recyclerview = Utils.findRequiredViewAsType(view, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
   }

  @Override
  public void unbind() {
  }
}
