/*
 * Binds the fragment's RecyclerView and sticky header layout to their fields by view ID from the
 * inflated layout.
 */
package competent.groove.feetport.ui.homeBuilder.fragments;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.feetport.bsnl.sfas.salesport.R;

public final class DynamicHomeScreenFragment_ViewBinding implements Unbinder {
    /**
     * findRequiredViewAsType throws if a view is missing or of the wrong type, naming the field in
     * its message.
     */
    public DynamicHomeScreenFragment_ViewBinding(DynamicHomeScreenFragment dynamicHomeScreenFragment, View view) {
        dynamicHomeScreenFragment.rcyDynamicHome = Utils.findRequiredViewAsType(view, R.id.rcyDynamicHome, "field 'rcyDynamicHome'", RecyclerView.class);
        dynamicHomeScreenFragment.sticky_layout = Utils.findRequiredViewAsType(view, R.id.sticky_layout, "field 'sticky_layout'", StickyHeaderLayout.class);
    }

  @Override
  public void unbind() {
  }
}
