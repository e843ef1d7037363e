package competent.groove.feetport.ui.manuals.customer.fragments;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class CustomersFragment_ViewBinding implements Unbinder {
  /**
   * ButterKnife throws if either view is missing from the layout or has a different type.
   */
  public CustomersFragment_ViewBinding(CustomersFragment target, View source) {
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.btn_start_task = Utils.findRequiredViewAsType(source, R.id.btn_start_task, "field 'btn_start_task'", Button.class);
  }

  /**
   * Leaves both bound fields set. Nothing is released here.
   */
  @Override
  public void unbind() {
  }
}
