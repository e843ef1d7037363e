/*
 * Binds BeatPlanActivity's view fields to views found by id under a given root view.
 * ButterKnife.bind in the activity's onCreate finds this class by its name and calls the
 * constructor, which assigns each field from source; unbind leaves the fields as they are.
 */
package competent.groove.feetport.ui.beatPlan;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.tabs.TabLayout;

public final class BeatPlanActivity_ViewBinding implements Unbinder {
    /**
     * findRequiredViewAsType throws IllegalStateException, with the quoted field name in its
     * message, when the id is absent from source or the view has another type.
     */
    public BeatPlanActivity_ViewBinding(BeatPlanActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.cordinator_layout = Utils.findRequiredViewAsType(source, R.id.cordinator_layout, "field 'cordinator_layout'", CoordinatorLayout.class);
        target.frame_layout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'frame_layout'", FrameLayout.class);
        target.lnr_empty_wrapper = Utils.findRequiredViewAsType(source, R.id.lnr_wrapper_empty_screens, "field 'lnr_empty_wrapper'", LinearLayout.class);
        target.ic_empty_image = Utils.findRequiredViewAsType(source, R.id.ic_empty_image, "field 'ic_empty_image'", ImageView.class);
        target.text_empty_title = Utils.findRequiredViewAsType(source, R.id.text_empty_title, "field 'text_empty_title'", TextView.class);
        target.text_empty_subtitle = Utils.findRequiredViewAsType(source, R.id.text_empty_sub_title, "field 'text_empty_subtitle'", TextView.class);
    }

    /**
     * Empty, so the activity keeps its view references after unbinding.
     */
    @Override // butterknife.Unbinder
    public void unbind() {
    }
}
