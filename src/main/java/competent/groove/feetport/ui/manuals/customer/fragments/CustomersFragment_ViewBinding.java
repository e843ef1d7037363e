/*
 * Looks up the fragment's recycler view and start button by id in the inflated layout;
 * findRequiredViewAsType throws if either is missing or of another type.
 */
package competent.groove.feetport.ui.manuals.customer.fragments;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class CustomersFragment_ViewBinding implements Unbinder {
  private CustomersFragment target;
  public CustomersFragment_ViewBinding(CustomersFragment target, View source) {
    this.target = target;
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.btn_start_task = Utils.findRequiredViewAsType(source, R.id.btn_start_task, "field 'btn_start_task'", Button.class);
  }

  /**
   * Clears both bound fields so the destroyed view hierarchy can be collected.
   */
  @Override
  public void unbind() {
    CustomersFragment target = this.target;
    // A second unbind returns here, because target was set to null by the first call.
    if (target == null) return;
    this.target = null;
    target.recyclerview = null;
    target.btn_start_task = null;
  }
}
