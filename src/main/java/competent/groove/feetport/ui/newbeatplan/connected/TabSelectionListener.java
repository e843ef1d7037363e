package competent.groove.feetport.ui.newbeatplan.connected;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Implements TabLayout's selection callbacks by only checking that each tab argument is non-null.
 * The package-private constructor limits creation to this package.
 */
public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {

    TabSelectionListener() {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }
}
