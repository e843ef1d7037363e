/*
 * Binds a ViewPager and a TabLayout from the inflated layout into a RemindersFragment, and unbind
 * later nulls those two fields again.
 */
package competent.groove.feetport.ui.reminders;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.tabs.TabLayout;

public final class RemindersFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fragment, and null once unbound.
   */
  private RemindersFragment target;

  public RemindersFragment_ViewBinding(RemindersFragment target, View source) {
    this.target = target;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    RemindersFragment target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
  }
}
