/*
 * Binds OverViewDetailsActivity's toolbar, tab layout and bottom navigation bar fields to the
 * views with those ids under the given root view; ButterKnife.bind in onCreate builds it.
 */
package competent.groove.feetport.ui.Quiz.leaderboards;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.tabs.TabLayout;

public final class OverViewDetailsActivity_ViewBinding implements Unbinder {
  public OverViewDetailsActivity_ViewBinding(OverViewDetailsActivity target, View source) {
    // A missing id or a view of another type makes findRequiredViewAsType throw, so binding fails
    // at once.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    target.bottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation, "field 'bottomNavigationBar'", BottomNavigationBar.class);
  }

  /**
   * Leaves the fields pointing at the views.
   */
  @Override
  public void unbind() {
  }
}
