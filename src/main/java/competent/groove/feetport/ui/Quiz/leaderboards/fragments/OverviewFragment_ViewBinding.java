/*
 * Connects OverviewFragment's eight view fields to its inflated layout and disconnects them again.
 * The constructor looks up each id, checks its class and keeps the fragment as target. unbind
 * clears the target first and then nulls every field, so the fragment's getters throw
 * UninitializedPropertyAccessException afterwards.
 */
package competent.groove.feetport.ui.Quiz.leaderboards.fragments;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class OverviewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind.
   */
  private OverviewFragment target;

  public OverviewFragment_ViewBinding(OverviewFragment overviewFragment, View view) {
    // Stored so unbind can reach the fragment later.
    this.target = overviewFragment;
    overviewFragment.medium_progressbar = Utils.findRequiredViewAsType(view, R.id.medium_progressbar, "field 'medium_progressbar'", ProgressBar.class);
    overviewFragment.low_progressbar = Utils.findRequiredViewAsType(view, R.id.low_progressbar, "field 'low_progressbar'", ProgressBar.class);
    overviewFragment.high_progressbar = Utils.findRequiredViewAsType(view, R.id.high_progressbar, "field 'high_progressbar'", ProgressBar.class);
    overviewFragment.medium_text_percentage = Utils.findRequiredViewAsType(view, R.id.medium_text_percentage, "field 'medium_text_percentage'", TextView.class);
    overviewFragment.low_text_percentage = Utils.findRequiredViewAsType(view, R.id.low_text_percentage, "field 'low_text_percentage'", TextView.class);
    overviewFragment.high_text_percentage = Utils.findRequiredViewAsType(view, R.id.high_text_percentage, "field 'high_text_percentage'", TextView.class);
    overviewFragment.text_user_rank = Utils.findRequiredViewAsType(view, R.id.text_user_rank, "field 'text_user_rank'", TextView.class);
    overviewFragment.text_title = Utils.findRequiredViewAsType(view, R.id.text_title, "field 'text_title'", TextView.class);
  }

  @Override
  public void unbind() {
    OverviewFragment target = this.target;
    // A second unbind finds no target and returns without touching the fragment.
    if (target == null) return;
    // Cleared before the fields so this binding no longer holds the fragment.
    this.target = null;

    // Nulling each view drops the fragment's references to the layout's views.
    target.medium_progressbar = null;
    target.low_progressbar = null;
    target.high_progressbar = null;
    target.medium_text_percentage = null;
    target.low_text_percentage = null;
    target.high_text_percentage = null;
    target.text_user_rank = null;
    target.text_title = null;
  }
}
