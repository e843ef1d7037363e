package competent.groove.feetport.ui.scheduler.fragments;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.feetport.bsnl.sfas.salesport.R;

/**
 * Sets the fragment's view fields, routes both radio buttons to its onClick and the seven weekday
 * switches to its onCheckedChanged, as TerminateFragment_ViewBinding does for its views.
 */
public final class SchedulerFragment_ViewBinding implements Unbinder {
    private SchedulerFragment target;

    public SchedulerFragment_ViewBinding(final SchedulerFragment target, View source) {
        this.target = target;
        View view;
        CompoundButton.OnCheckedChangeListener onCheckedChanged = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                target.onCheckedChanged(button, isChecked);
            }
        };
        target.scheduler_spinner = Utils.findRequiredViewAsType(source, R.id.scheduler_spinner, "field 'scheduler_spinner'", Spinner.class);
        target.repeat_scheduler_spinner = Utils.findRequiredViewAsType(source, R.id.repeat_scheduler_spinner, "field 'repeat_scheduler_spinner'", Spinner.class);
        target.text_time_from = Utils.findRequiredViewAsType(source, R.id.text_time_from, "field 'text_time_from'", TextView.class);
        target.text_date_title = Utils.findRequiredViewAsType(source, R.id.text_date_title, "field 'text_date_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.radio_time, "field 'radioTime' and method 'onClick'");
        target.radioTime = Utils.castView(view, R.id.radio_time, "field 'radioTime'", RadioButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_value, "field 'radio_value' and method 'onClick'");
        target.radio_value = Utils.castView(view, R.id.radio_value, "field 'radio_value'", RadioButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.days = Utils.findRequiredViewAsType(source, R.id.days, "field 'days'", Spinner.class);
        target.lnr_custom_layout = Utils.findRequiredViewAsType(source, R.id.lnr_custom_layout, "field 'lnr_custom_layout'", LinearLayout.class);
        target.lnr_layout_time_to = Utils.findRequiredViewAsType(source, R.id.lnr_layout_time_to, "field 'lnr_layout_time_to'", LinearLayout.class);
        target.et_time = Utils.findRequiredViewAsType(source, R.id.et_time, "field 'et_time'", TextView.class);
        target.et_time_to = Utils.findRequiredViewAsType(source, R.id.et_time_to, "field 'et_time_to'", TextView.class);
        target.et_once_date = Utils.findRequiredViewAsType(source, R.id.et_once_date, "field 'et_once_date'", TextView.class);
        target.et_meeting_time = Utils.findRequiredViewAsType(source, R.id.et_meeting_time, "field 'et_meeting_time'", TextView.class);
        target.next_task_date = Utils.findRequiredViewAsType(source, R.id.next_task_date, "field 'next_task_date'", TextView.class);
        target.et_terminate_field_value = Utils.findRequiredViewAsType(source, R.id.et_terminate_field_value, "field 'et_terminate_field_value'", EditText.class);
        target.et_terminate_date = Utils.findRequiredViewAsType(source, R.id.et_terminate_date, "field 'et_terminate_date'", TextView.class);
        target.et_terminate_time = Utils.findRequiredViewAsType(source, R.id.et_terminate_time, "field 'et_terminate_time'", TextView.class);
        view = Utils.findRequiredView(source, R.id.switch_monday, "field 'switch_monday' and method 'onCheckedChanged'");
        target.switch_monday = Utils.castView(view, R.id.switch_monday, "field 'switch_monday'", Switch.class);
        ((CompoundButton) view).setOnCheckedChangeListener(onCheckedChanged);
        target.lnr_layout_repeat = Utils.findRequiredViewAsType(source, R.id.lnr_layout_repeat, "field 'lnr_layout_repeat'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.switch_tuesday, "field 'switch_tuesday' and method 'onCheckedChanged'");
        target.switch_tuesday = Utils.castView(view, R.id.switch_tuesday, "field 'switch_tuesday'", Switch.class);
        ((CompoundButton) view).setOnCheckedChangeListener(onCheckedChanged);
        view = Utils.findRequiredView(source, R.id.switch_wed, "field 'switch_wednesday' and method 'onCheckedChanged'");
        target.switch_wednesday = Utils.castView(view, R.id.switch_wed, "field 'switch_wednesday'", Switch.class);
        ((CompoundButton) view).setOnCheckedChangeListener(onCheckedChanged);
        target.lnr_layout_weekdays = Utils.findRequiredViewAsType(source, R.id.lnr_layout_weekdays, "field 'lnr_layout_weekdays'", LinearLayout.class);
        target.lnr_layout_terminate = Utils.findRequiredViewAsType(source, R.id.lnr_layout_terminate, "field 'lnr_layout_terminate'", LinearLayout.class);
        target.lnr_layout_terminate_dateTime = Utils.findRequiredViewAsType(source, R.id.lnr_layout_terminate_dateTime, "field 'lnr_layout_terminate_dateTime'", LinearLayout.class);
        target.lnr_layout_states_option = Utils.findRequiredViewAsType(source, R.id.lnr_layout_states_option, "field 'lnr_layout_states_option'", LinearLayout.class);
        target.spinner_states_option = Utils.findRequiredViewAsType(source, R.id.spinner_states_option, "field 'spinner_states_option'", Spinner.class);
        target.lnr_layout_terminate_values = Utils.findRequiredViewAsType(source, R.id.lnr_layout_terminate_values, "field 'lnr_layout_terminate_values'", LinearLayout.class);
        target.lnr_layout_month = Utils.findRequiredViewAsType(source, R.id.lnr_layout_month, "field 'lnr_layout_month'", LinearLayout.class);
        target.spinner_month = Utils.findRequiredViewAsType(source, R.id.spinner_month, "field 'spinner_month'", Spinner.class);
        target.spinner_day = Utils.findRequiredViewAsType(source, R.id.spinner_day, "field 'spinner_day'", Spinner.class);
        target.lnr_layout_on_day = Utils.findRequiredViewAsType(source, R.id.lnr_layout_on_day, "field 'lnr_layout_on_day'", LinearLayout.class);
        target.lnr_layout_days = Utils.findRequiredViewAsType(source, R.id.lnr_layout_days, "field 'lnr_layout_days'", LinearLayout.class);
        target.each_day_grid = Utils.findRequiredViewAsType(source, R.id.each_day_grid, "field 'each_day_grid'", GridView.class);
        target.last_attendance_details_card = Utils.findRequiredViewAsType(source, R.id.last_attendance_details_card, "field 'last_attendance_details_card'", CardView.class);
        target.spinner_wk_day = Utils.findRequiredViewAsType(source, R.id.spinner_wk_day, "field 'spinner_wk_day'", Spinner.class);
        target.details_title = Utils.findRequiredViewAsType(source, R.id.details_title, "field 'details_title'", TextView.class);
        target.title_layout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'title_layout'", LinearLayout.class);
        target.spinner_terminate_field_items = Utils.findRequiredViewAsType(source, R.id.spinner_terminate_field_items, "field 'spinner_terminate_field_items'", Spinner.class);
        target.spinner_terminate_operators = Utils.findRequiredViewAsType(source, R.id.spinner_terminate_operators, "field 'spinner_terminate_operators'", Spinner.class);
        target.spinner_terminate_values = Utils.findRequiredViewAsType(source, R.id.spinner_terminate_values, "field 'spinner_terminate_values'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.switch_thursday, "field 'switch_thursday' and method 'onCheckedChanged'");
        target.switch_thursday = Utils.castView(view, R.id.switch_thursday, "field 'switch_thursday'", Switch.class);
        ((CompoundButton) view).setOnCheckedChangeListener(onCheckedChanged);
        view = Utils.findRequiredView(source, R.id.switch_friday, "field 'switch_friday' and method 'onCheckedChanged'");
        target.switch_friday = Utils.castView(view, R.id.switch_friday, "field 'switch_friday'", Switch.class);
        ((CompoundButton) view).setOnCheckedChangeListener(onCheckedChanged);
        view = Utils.findRequiredView(source, R.id.switch_saturday, "field 'switch_saturday' and method 'onCheckedChanged'");
        target.switch_saturday = Utils.castView(view, R.id.switch_saturday, "field 'switch_saturday'", Switch.class);
        ((CompoundButton) view).setOnCheckedChangeListener(onCheckedChanged);
        view = Utils.findRequiredView(source, R.id.switch_sunday, "field 'switch_sunday' and method 'onCheckedChanged'");
        target.switch_sunday = Utils.castView(view, R.id.switch_sunday, "field 'switch_sunday'", Switch.class);
        ((CompoundButton) view).setOnCheckedChangeListener(onCheckedChanged);
    }

    @Override
    public void unbind() {
        SchedulerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.radioTime.setOnClickListener(null);
        target.radio_value.setOnClickListener(null);
        target.switch_monday.setOnCheckedChangeListener(null);
        target.switch_tuesday.setOnCheckedChangeListener(null);
        target.switch_wednesday.setOnCheckedChangeListener(null);
        target.switch_thursday.setOnCheckedChangeListener(null);
        target.switch_friday.setOnCheckedChangeListener(null);
        target.switch_saturday.setOnCheckedChangeListener(null);
        target.switch_sunday.setOnCheckedChangeListener(null);
        target.scheduler_spinner = null;
        target.repeat_scheduler_spinner = null;
        target.text_time_from = null;
        target.text_date_title = null;
        target.radioTime = null;
        target.radio_value = null;
        target.days = null;
        target.lnr_custom_layout = null;
        target.lnr_layout_time_to = null;
        target.et_time = null;
        target.et_time_to = null;
        target.et_once_date = null;
        target.et_meeting_time = null;
        target.next_task_date = null;
        target.et_terminate_field_value = null;
        target.et_terminate_date = null;
        target.et_terminate_time = null;
        target.switch_monday = null;
        target.lnr_layout_repeat = null;
        target.switch_tuesday = null;
        target.switch_wednesday = null;
        target.lnr_layout_weekdays = null;
        target.lnr_layout_terminate = null;
        target.lnr_layout_terminate_dateTime = null;
        target.lnr_layout_states_option = null;
        target.spinner_states_option = null;
        target.lnr_layout_terminate_values = null;
        target.lnr_layout_month = null;
        target.spinner_month = null;
        target.spinner_day = null;
        target.lnr_layout_on_day = null;
        target.lnr_layout_days = null;
        target.each_day_grid = null;
        target.last_attendance_details_card = null;
        target.spinner_wk_day = null;
        target.details_title = null;
        target.title_layout = null;
        target.spinner_terminate_field_items = null;
        target.spinner_terminate_operators = null;
        target.spinner_terminate_values = null;
        target.switch_thursday = null;
        target.switch_friday = null;
        target.switch_saturday = null;
        target.switch_sunday = null;
    }
}
