/*
 * Sets LeaderBoardFragment's viewPager and tabLayout from the inflated layout, failing with the
 * quoted field name if an id is missing or of the wrong class.
 */
package competent.groove.feetport.ui.Quiz.leaderboards.fragments;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.tabs.TabLayout;

public final class LeaderBoardFragment_ViewBinding implements Unbinder {
  public LeaderBoardFragment_ViewBinding(LeaderBoardFragment leaderBoardFragment, View view) {
    leaderBoardFragment.viewPager = Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    leaderBoardFragment.tabLayout = Utils.findRequiredViewAsType(view, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }

  /**
   * Leaves both fields set.
   */
  @Override
  public void unbind() {
  }
}
