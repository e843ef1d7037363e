package competent.groove.feetport.ui.newbeatplan.routeplan;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.tabs.TabLayout;

/** Binds RoutePlanFragment's views from fragmrnt_route_contacts, under the ids its fields name. */
public final class RoutePlanFragment_ViewBinding implements Unbinder {
   private RoutePlanFragment target;

   public RoutePlanFragment_ViewBinding(RoutePlanFragment target, View source) {
      this.target = target;
      target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
      target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
      target.lnr_empty_wrapper = Utils.findRequiredViewAsType(source, R.id.lnr_wrapper_empty_screens, "field 'lnr_empty_wrapper'", LinearLayout.class);
      target.ic_empty_image = Utils.findRequiredViewAsType(source, R.id.ic_empty_image, "field 'ic_empty_image'", ImageView.class);
      target.text_empty_title = Utils.findRequiredViewAsType(source, R.id.text_empty_title, "field 'text_empty_title'", TextView.class);
      target.text_empty_subtitle = Utils.findRequiredViewAsType(source, R.id.text_empty_sub_title, "field 'text_empty_subtitle'", TextView.class);
   }

   @Override
   public void unbind() {
      RoutePlanFragment target = this.target;
      if (target == null) return;
      this.target = null;

      target.tabLayout = null;
      target.viewpager = null;
      target.lnr_empty_wrapper = null;
      target.ic_empty_image = null;
      target.text_empty_title = null;
      target.text_empty_subtitle = null;
   }
}
