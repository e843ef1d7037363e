/*
 * Binds lnr_layout_main_container into RevisitFragment2.containerLayout as a LinearLayout.
 * findRequiredViewAsType throws if the id is absent or is not a LinearLayout, and unbind releases
 * nothing.
 */
package competent.groove.feetport.ui.dynamicform.revisit;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class RevisitFragment2_ViewBinding implements Unbinder {
  public RevisitFragment2_ViewBinding(RevisitFragment2 target, View source) {
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.lnr_layout_main_container, "field 'containerLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
