/*
 * Connects DisplayQrCodeData's three view fields to views found by id in the source layout, and
 * routes clicks on the floating button to onCLick. Each lookup throws if its id is missing or
 * holds the wrong view type.
 */
package competent.groove.feetport.ui.dynamicform.qrCode;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class DisplayQrCodeData_ViewBinding implements Unbinder {
  public DisplayQrCodeData_ViewBinding(final DisplayQrCodeData target, View source) {
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    View view;
    target.fab = Utils.castView(view = Utils.findRequiredView(source, R.id.fab, "field 'fab' and method 'onCLick'"), R.id.fab, "field 'fab'", FloatingActionButton.class);
    // The debouncing listener drops clicks that arrive right after an accepted one, which limits
    // repeated result returns.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCLick(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
  }
}
