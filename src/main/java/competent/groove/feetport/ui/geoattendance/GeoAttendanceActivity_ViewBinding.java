/*
 * Sets the geo attendance activity's toolbar, tab layout and view pager fields from the inflated
 * layout. Each lookup throws if its id is missing or holds another class, and unbind clears
 * nothing.
 */
package competent.groove.feetport.ui.geoattendance;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.tabs.TabLayout;

public final class GeoAttendanceActivity_ViewBinding implements Unbinder {
    /**
     * Runs inside ButterKnife.bind, which the activity calls before setupToolbar reads these
     * fields.
     */
    public GeoAttendanceActivity_ViewBinding(GeoAttendanceActivity T, View view) {
        T.toolbar = (Toolbar) Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        T.tabLayout = (TabLayout) Utils.findRequiredViewAsType(view, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        T.viewPager = (ViewPager) Utils.findRequiredViewAsType(view, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    }

  @Override
  public void unbind() {
  }
}
