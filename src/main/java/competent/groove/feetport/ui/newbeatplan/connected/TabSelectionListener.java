package competent.groove.feetport.ui.newbeatplan.connected;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * None of the three callbacks changes any state; page changes are handled by the pager listener in
 * ConnectedFragment.
 */
public final class TabSelectionListener implements TabLayout.d {

    TabSelectionListener() {
    }

    @Override
    public void a(TabLayout.Tab tab) {
        Intrinsics.e(tab, "tab");
    }

    @Override
    public void b(TabLayout.Tab tab) {
        Intrinsics.e(tab, "tab");
    }

    @Override
    public void c(TabLayout.Tab tab) {
        Intrinsics.e(tab, "tab");
    }
}
