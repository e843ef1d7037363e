/*
 * Binds ActivityMeetings' pager, tab and toolbar fields to views found by id in the given root
 * view.
 */
package competent.groove.feetport.ui.meetings;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivityMeetings_ViewBinding implements Unbinder {
    public ActivityMeetings_ViewBinding(ActivityMeetings target, View source) {
        // ButterKnife throws if a view is missing or has another type, and the quoted field name
        // goes into that error.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    public void unbind() {
    }
}
