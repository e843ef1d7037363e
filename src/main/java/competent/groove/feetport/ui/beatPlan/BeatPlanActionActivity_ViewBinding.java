package competent.groove.feetport.ui.beatPlan;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

/**
 * Created through ButterKnife.bind(activity): the beat action sheet's fields, and its six actions
 * (today, call, SMS, schedule, WhatsApp, start) handed to BeatPlanActionActivity.onClick.
 */
public final class BeatPlanActionActivity_ViewBinding implements Unbinder {
  public BeatPlanActionActivity_ViewBinding(BeatPlanActionActivity target, View source) {
    target.bottomSheet = Utils.findRequiredView(source, R.id.bottom_sheet, "field 'bottomSheet'");
    View view = Utils.findRequiredView(source, R.id.lnr_layout_today, "field 'add_to_today' and method 'onClick'");
    target.add_to_today = Utils.castView(view, R.id.lnr_layout_today, "field 'add_to_today'", TextView.class);
    click(view, target);
    target.textPriority1 = Utils.findRequiredViewAsType(source, R.id.text_priority1, "field 'textPriority1'", TextView.class);
    target.textPriority2 = Utils.findRequiredViewAsType(source, R.id.text_priority2, "field 'textPriority2'", TextView.class);
    target.textPriority3 = Utils.findRequiredViewAsType(source, R.id.text_priority3, "field 'textPriority3'", TextView.class);
    target.text_last_date = Utils.findRequiredViewAsType(source, R.id.text_last_date, "field 'text_last_date'", TextView.class);
    target.text_last_met = Utils.findRequiredViewAsType(source, R.id.text_last_met, "field 'text_last_met'", TextView.class);
    target.text_callout = Utils.findRequiredViewAsType(source, R.id.text_callout, "field 'text_callout'", TextView.class);
    target.text_distance = Utils.findRequiredViewAsType(source, R.id.text_distance, "field 'text_distance'", TextView.class);
    target.view_divider = Utils.findRequiredView(source, R.id.view_divider, "field 'view_divider'");
    view = Utils.findRequiredView(source, R.id.lnr_layout_call, "field 'layoutCall' and method 'onClick'");
    target.layoutCall = Utils.castView(view, R.id.lnr_layout_call, "field 'layoutCall'", LinearLayout.class);
    click(view, target);
    view = Utils.findRequiredView(source, R.id.lnr_layout_sms, "field 'layoutSms' and method 'onClick'");
    target.layoutSms = Utils.castView(view, R.id.lnr_layout_sms, "field 'layoutSms'", LinearLayout.class);
    click(view, target);
    view = Utils.findRequiredView(source, R.id.lnr_layout_scheduleTask, "field 'lnr_layout_scheduleTask' and method 'onClick'");
    target.lnr_layout_scheduleTask = Utils.castView(view, R.id.lnr_layout_scheduleTask, "field 'lnr_layout_scheduleTask'", LinearLayout.class);
    click(view, target);
    view = Utils.findRequiredView(source, R.id.lnr_layout_whatsapp, "field 'lnr_layout_whatsapp' and method 'onClick'");
    target.lnr_layout_whatsapp = Utils.castView(view, R.id.lnr_layout_whatsapp, "field 'lnr_layout_whatsapp'", LinearLayout.class);
    click(view, target);
    target.lnr_bottom = Utils.findRequiredViewAsType(source, R.id.lnr_bottom, "field 'lnr_bottom'", LinearLayout.class);
    click(Utils.findRequiredView(source, R.id.lnr_layout_start_task, "method 'onClick'"), target);
  }

  private static void click(View view, BeatPlanActionActivity target) {
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
