/*
 * Binds the toolbar, ViewPager and TabLayout of a ShareCustomer by id under the given root view;
 * the lookup throws when a view is absent or not of the expected type.
 */
package competent.groove.feetport.ui.manuals.customer;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.tabs.TabLayout;

public final class ShareCustomer_ViewBinding implements Unbinder {
    public ShareCustomer_ViewBinding(ShareCustomer target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
    }

    /**
     * Empty, so the fields keep their views after unbinding.
     */
    public void unbind() {
    }
}
