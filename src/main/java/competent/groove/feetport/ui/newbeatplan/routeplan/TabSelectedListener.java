package competent.groove.feetport.ui.newbeatplan.routeplan;

import com.google.android.material.tabs.TabLayout;

/**
 * Every callback is empty, so registering this listener changes nothing.
 */
public final class TabSelectedListener implements TabLayout.d {

    TabSelectedListener() {}

    @Override
    public void a(TabLayout.Tab tab) {
    }

    @Override
    public void b(TabLayout.Tab tab) {
    }

    @Override
    public void c(TabLayout.Tab tab) {
    }
}
