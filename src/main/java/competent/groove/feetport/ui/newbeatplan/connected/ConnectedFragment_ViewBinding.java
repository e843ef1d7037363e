/*
 * Assigns the tab strip and pager of a ConnectedFragment from its inflated view, and nulls both on
 * unbind. Each lookup throws IllegalStateException if the id is missing or the view has another
 * type. unbind() clears its target first, so repeating it is a no-op.
 */
package competent.groove.feetport.ui.newbeatplan.connected;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.tabs.TabLayout;

public final class ConnectedFragment_ViewBinding implements Unbinder {
   private ConnectedFragment target;

   public ConnectedFragment_ViewBinding(ConnectedFragment target, View source) {
      this.target = target;

      target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
      target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
   }

   @Override
   public void unbind() {
      ConnectedFragment target = this.target;
      if (target == null) return;
      this.target = null;

      target.tabLayout = null;
      target.viewpager = null;
   }
}
