package competent.groove.feetport.ui.routeplan.today_configuration;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

/**
 * Binds the fields and the three clickable rows of activity_today_configuration.
 */
public final class TodayConfigurationActivity_ViewBinding implements Unbinder {
  public TodayConfigurationActivity_ViewBinding(TodayConfigurationActivity target, View source) {
    target.ic_day = Utils.findRequiredViewAsType(source, R.id.ic_day, "field 'ic_day'", MaterialIconView.class);
    target.ic_speed = Utils.findRequiredViewAsType(source, R.id.ic_speed, "field 'ic_speed'", MaterialIconView.class);
    target.ic_time = Utils.findRequiredViewAsType(source, R.id.ic_time, "field 'ic_time'", MaterialIconView.class);
    target.ic_transport = Utils.findRequiredViewAsType(source, R.id.ic_transport, "field 'ic_transport'", MaterialIconView.class);
    target.text_average_speed = Utils.findRequiredViewAsType(source, R.id.text_average_speed, "field 'text_average_speed'", TextView.class);
    target.text_average_time = Utils.findRequiredViewAsType(source, R.id.text_average_time, "field 'text_average_time'", TextView.class);
    target.text_tranport_mode = Utils.findRequiredViewAsType(source, R.id.text_tranport_mode, "field 'text_tranport_mode'", TextView.class);
    target.today_ask_everytime = Utils.findRequiredViewAsType(source, R.id.today_ask_everytime, "field 'today_ask_everytime'", RadioButton.class);
    target.today_auto = Utils.findRequiredViewAsType(source, R.id.today_auto, "field 'today_auto'", RadioButton.class);
    target.today_radiogroup = Utils.findRequiredViewAsType(source, R.id.today_radiogroup, "field 'today_radiogroup'", RadioGroup.class);
    target.toggle_btn_today = Utils.findRequiredViewAsType(source, R.id.toggle_btn_today, "field 'toggle_btn_today'", SwitchCompat.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View lview;
    lview = Utils.findRequiredView(source, R.id.layout_average_time, "method 'onClick'");
    lview.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View pviewFor) {
        target.onClick(pviewFor);
      }
    });
    lview = Utils.findRequiredView(source, R.id.layout_mode, "method 'onClick'");
    lview.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View pviewFor) {
        target.onClick(pviewFor);
      }
    });
    lview = Utils.findRequiredView(source, R.id.layout_speed, "method 'onClick'");
    lview.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View pviewFor) {
        target.onClick(pviewFor);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
