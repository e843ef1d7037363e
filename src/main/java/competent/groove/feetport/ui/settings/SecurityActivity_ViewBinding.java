/*
 * Connects SecurityActivity to its layout. The constructor stores the toolbar and the switch, then
 * finds three row layouts, with ids for the security PIN, clearing data and copying the database.
 * A click on any of the three goes to the activity's single onClick, which tells them apart by
 * view id.
 */
package competent.groove.feetport.ui.settings;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

public final class SecurityActivity_ViewBinding implements Unbinder {
  public SecurityActivity_ViewBinding(SecurityActivity target, View source) {
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The switch gets no listener here, so a tap on the switch itself reaches no onClick through
    // this binding.
    target.toggle_btn = Utils.findRequiredViewAsType(source, R.id.toggle_btn, "field 'toggle_btn'", SwitchCompat.class);
    View view;
    // The field name and the layout id differ: lnr_enable_security is bound from
    // lnr_wrapper_enable_security_pin.
    view = Utils.findRequiredView(source, R.id.lnr_wrapper_enable_security_pin, "field 'lnr_enable_security' and method 'onClick'");
    target.lnr_enable_security = Utils.castView(view, R.id.lnr_wrapper_enable_security_pin, "field 'lnr_enable_security'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lnr_wrapper_clear_data, "field 'lnr_clear_data' and method 'onClick'");
    target.lnr_clear_data = Utils.castView(view, R.id.lnr_wrapper_clear_data, "field 'lnr_clear_data'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.lnr_wrapper_copy_database, "field 'lnr_wrapper_copy_database' and method 'onClick'");
    target.lnr_wrapper_copy_database = Utils.castView(view, R.id.lnr_wrapper_copy_database, "field 'lnr_wrapper_copy_database'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Leaves the activity's fields and listeners in place.
   */
  @Override
  public void unbind() {
  }
}
