/*
 * Looks up the views of a settings screen inside a given root view, stores them in the public
 * fields of a SettingsActivity, and sends clicks on eight rows to that activity's single
 * onClick(View). All of the work happens once, in the constructor. Each lookup goes through
 * ButterKnife's Utils, which throws at once if an id is missing or the view has another type, so
 * the layout must already hold every listed id. A row that needs both a field and a click handler
 * is looked up once, then cast and given a listener.
 */
package competent.groove.feetport.ui.settings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

/**
 * Holds no state of its own; all of its work is the wiring done by the constructor, which writes
 * straight into the target's public fields.
 */
public final class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * The target must already exist with its content view inside source, because every field is
   * written here and each listener keeps target to call its onClick. The quoted descriptions are
   * used only in the exception message of a failed lookup.
   */
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    View view;
    // The local view is reused for each clickable row: it is found once, cast for the field, and
    // then given the listener, so the field and the listener always belong to the same instance.
    view = Utils.findRequiredView(source, R.id.lnr_wrapper_security, "field 'lnr_security' and method 'onClick'");
    target.lnr_security = Utils.castView(view, R.id.lnr_wrapper_security, "field 'lnr_security'", LinearLayout.class);
    // DebouncingOnClickListener drops a click that arrives before its re-enable has run on the
    // main thread, so a quick double tap on one of these rows reaches target.onClick only once;
    // the activity tells the rows apart by v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.text_security_enable = Utils.findRequiredViewAsType(source, R.id.text_security_enable, "field 'text_security_enable'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.lnr_biometric_devices, "field 'lnr_biometric_devices' and method 'onClick'");
    target.lnr_biometric_devices = Utils.castView(view, R.id.lnr_biometric_devices, "field 'lnr_biometric_devices'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.bio_device_name = Utils.findRequiredViewAsType(source, R.id.bio_device_name, "field 'bio_device_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_today, "field 'layout_today' and method 'onClick'");
    target.layout_today = Utils.castView(view, R.id.layout_today, "field 'layout_today'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_report_bug, "field 'layout_report_bug' and method 'onClick'");
    target.layout_report_bug = Utils.castView(view, R.id.layout_report_bug, "field 'layout_report_bug'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views bound with findRequiredViewAsType get no click listener from this binding.
    target.layout_activities = Utils.findRequiredViewAsType(source, R.id.layout_activities, "field 'layout_activities'", LinearLayout.class);
    target.toggle_btn = Utils.findRequiredViewAsType(source, R.id.toggle_btn, "field 'toggle_btn'", SwitchCompat.class);
    target.layout_wrapper_kiosk = Utils.findRequiredViewAsType(source, R.id.layout_wrapper_kiosk, "field 'layout_wrapper_kiosk'", LinearLayout.class);
    target.text_language_name = Utils.findRequiredViewAsType(source, R.id.text_language_name, "field 'text_language_name'", TextView.class);
    target.ic_today = Utils.findRequiredViewAsType(source, R.id.ic_today, "field 'ic_today'", MaterialIconView.class);
    target.ic_security = Utils.findRequiredViewAsType(source, R.id.ic_security, "field 'ic_security'", MaterialIconView.class);
    target.ic_device_drivers = Utils.findRequiredViewAsType(source, R.id.ic_device_drivers, "field 'ic_device_drivers'", MaterialIconView.class);
    target.ic_phone_usage = Utils.findRequiredViewAsType(source, R.id.ic_phone_usage, "field 'ic_phone_usage'", MaterialIconView.class);
    target.ic_language = Utils.findRequiredViewAsType(source, R.id.ic_language, "field 'ic_language'", MaterialIconView.class);
    target.ic_kiosk_settings = Utils.findRequiredViewAsType(source, R.id.ic_kiosk_settings, "field 'ic_kiosk_settings'", MaterialIconView.class);
    target.ic_timezone = Utils.findRequiredViewAsType(source, R.id.ic_timezone, "field 'ic_timezone'", MaterialIconView.class);
    target.ic_activities = Utils.findRequiredViewAsType(source, R.id.ic_activities, "field 'ic_activities'", MaterialIconView.class);
    target.ic_report_issue = Utils.findRequiredViewAsType(source, R.id.ic_report_issue, "field 'ic_report_issue'", MaterialIconView.class);
    target.timezone_text = Utils.findRequiredViewAsType(source, R.id.timezone_text, "field 'timezone_text'", TextView.class);
    view = Utils.findRequiredView(source, R.id.timezone_layout, "field 'timezone_layout' and method 'onClick'");
    target.timezone_layout = Utils.castView(view, R.id.timezone_layout, "field 'timezone_layout'", LinearLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.toggle_btn_enable_support = Utils.findRequiredViewAsType(source, R.id.toggle_btn_enable_support, "field 'toggle_btn_enable_support'", SwitchCompat.class);
    target.layout_enable_support = Utils.findRequiredViewAsType(source, R.id.layout_enable_support, "field 'layout_enable_support'", LinearLayout.class);
    target.ic_enable_support = Utils.findRequiredViewAsType(source, R.id.ic_enable_support, "field 'ic_enable_support'", MaterialIconView.class);
    target.text_support_title = Utils.findRequiredViewAsType(source, R.id.text_support_title, "field 'text_support_title'", TextView.class);
    target.txtActivityDescription = Utils.findRequiredViewAsType(source, R.id.txtActivityDescription, "field 'txtActivityDescription'", TextView.class);
    // These three rows get a click listener but no field, so the activity holds no reference to
    // them; the description therefore names only the method.
    view = Utils.findRequiredView(source, R.id.layout_language, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_phone_usage, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_kiosk_settings, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Empty: the fields and click listeners set in the constructor stay in place after this call.
   */
  @Override
  public void unbind() {
  }
}
