/*
 * Implements every TabLayout tab callback as an empty method, so registering it changes no tab
 * behaviour; only this package can construct it.
 */
package competent.groove.feetport.ui.newbeatplan.routeplan;

import com.google.android.material.tabs.TabLayout;

public final class TabSelectedListener implements TabLayout.OnTabSelectedListener {

    TabSelectedListener() {}

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
