/*
 * Binds LeaderBoardActivity's toolbar, pager and tab fields to the views with those ids under the
 * given root view; ButterKnife.bind finds it by the activity's class name.
 */
package competent.groove.feetport.ui.Quiz.leaderboards;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.tabs.TabLayout;

public final class LeaderBoardActivity_ViewBinding implements Unbinder {
  public LeaderBoardActivity_ViewBinding(LeaderBoardActivity target, View source) {
    // findRequiredViewAsType throws when a view is missing or has another type, so binding fails
    // at once.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }

  /**
   * Leaves the fields pointing at the views.
   */
  @Override
  public void unbind() {
  }
}
