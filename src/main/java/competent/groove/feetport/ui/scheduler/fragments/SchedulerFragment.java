/*
 * Lets the user set when a task runs: a start date and time, an end time in meeting mode, a repeat
 * rule with its daily, weekly, monthly or yearly detail, and a stop condition by date and time or
 * by a form field value. The spinners, switches, grid and pickers write into one SchedulerModel
 * held in model. showFormsMetaData asks the presenter for task metadata, and showTaskMetaData
 * swaps in the stored scheduler JSON for an already scheduled task before calling setupSpinners,
 * which fills the widgets, attaches listeners and copies model values back on screen. Picked dates
 * and times pass through applyDateTime, and the schedule menu item sends the model as JSON to the
 * presenter's saveSchedule.
 */
package competent.groove.feetport.ui.scheduler.fragments;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.FormsStructureData;
import competent.groove.feetport.data.db.model.Meetings;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.db.model.WorkFlow;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.dynamicform.DynamicFormListener;
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.newTask.TaskStageListActivity;
import competent.groove.feetport.ui.scheduler.contract.SchedulerView;
import competent.groove.feetport.ui.scheduler.model.SchedulerModel;
import competent.groove.feetport.ui.scheduler.presenter.SchedulerFragmentPresenter;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.KeyboardUtils;
import competent.groove.feetport.utils.IconHelper;
import competent.groove.feetport.utils.taptargets.CustomTapTarget;

import timber.log.Timber;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenter reports back through the SchedulerView methods here, and the ones that fill
 * widgets rely on onCreateView having bound the views first.
 */
public final class SchedulerFragment extends BaseFragment implements DynamicFormListener, SchedulerView {

    /**
     * Injected in onCreateView and attached to this view there, before any of its load methods is
     * called.
     */
    @Inject
    public SchedulerFragmentPresenter mPresenter;

    /**
     * Its isFollowUp and isScheduler flags, when both true, unlock the repeat options beyond
     * "Never" and the restoring of a stored repeat code.
     */
    @Inject
    public FormData formSettings;

    /**
     * Frequency spinner; an adapter that is still null tells setUserVisibleHint that setupSpinners
     * has not filled the form yet.
     */
    @BindView(R.id.scheduler_spinner)
    public Spinner scheduler_spinner;

    /**
     * Repeat spinner whose positions 0 to 7 map to the repeat codes "never", "1", "7", "14", "31",
     * "365", "immediate" and "custom".
     */
    @BindView(R.id.repeat_scheduler_spinner)
    public Spinner repeat_scheduler_spinner;

    @BindView(R.id.text_time_from)
    public TextView text_time_from;

    @BindView(R.id.text_date_title)
    public TextView text_date_title;

    /**
     * With radio_value, picks how a repeating schedule stops; onClick keeps the two exclusive and
     * sets the model's stop type.
     */
    @BindView(R.id.radio_time)
    public RadioButton radioTime;

    @BindView(R.id.radio_value)
    public RadioButton radio_value;

    /**
     * The every-N count for a custom repeat, listing 1 to 999.
     */
    @BindView(R.id.days)
    public Spinner days;

    @BindView(R.id.lnr_custom_layout)
    public LinearLayout lnr_custom_layout;

    @BindView(R.id.lnr_layout_time_to)
    public LinearLayout lnr_layout_time_to;

    /**
     * Start time as shown, in 12-hour form; its text also feeds timeFrom.
     */
    @BindView(R.id.et_time)
    public TextView et_time;

    @BindView(R.id.et_time_to)
    public TextView et_time_to;

    /**
     * Start date as shown in "dd MMM yy" form; its text also feeds dateText and the meeting dates
     * built on save.
     */
    @BindView(R.id.et_once_date)
    public TextView et_once_date;

    /**
     * Its text becomes the meeting title when a meeting is saved.
     */
    @BindView(R.id.et_meeting_time)
    public TextView et_meeting_time;

    /**
     * Shows either the time left until the start or, once an end time exists, the start-to-end
     * range.
     */
    @BindView(R.id.next_task_date)
    public TextView next_task_date;

    /**
     * Free-text stop value, shown instead of spinner_terminate_values for fields that take typed
     * input.
     */
    @BindView(R.id.et_terminate_field_value)
    public EditText et_terminate_field_value;

    /**
     * Stop date and time; picks here go through applyDateTime with is_stop true and fill the
     * model's stop date and time.
     */
    @BindView(R.id.et_terminate_date)
    public TextView et_terminate_date;

    @BindView(R.id.et_terminate_time)
    public TextView et_terminate_time;

    @BindView(R.id.switch_monday)
    public Switch switch_monday;

    @BindView(R.id.lnr_layout_repeat)
    public LinearLayout lnr_layout_repeat;

    @BindView(R.id.switch_tuesday)
    public Switch switch_tuesday;

    @BindView(R.id.switch_wed)
    public Switch switch_wednesday;

    @BindView(R.id.lnr_layout_weekdays)
    public LinearLayout lnr_layout_weekdays;

    @BindView(R.id.lnr_layout_terminate)
    public LinearLayout lnr_layout_terminate;

    @BindView(R.id.lnr_layout_terminate_dateTime)
    public LinearLayout lnr_layout_terminate_dateTime;

    @BindView(R.id.lnr_layout_states_option)
    public LinearLayout lnr_layout_states_option;

    @BindView(R.id.spinner_states_option)
    public Spinner spinner_states_option;

    @BindView(R.id.lnr_layout_terminate_values)
    public LinearLayout lnr_layout_terminate_values;

    @BindView(R.id.lnr_layout_month)
    public LinearLayout lnr_layout_month;

    @BindView(R.id.spinner_month)
    public Spinner spinner_month;

    @BindView(R.id.spinner_day)
    public Spinner spinner_day;

    @BindView(R.id.lnr_layout_on_day)
    public LinearLayout lnr_layout_on_day;

    @BindView(R.id.lnr_layout_days)
    public LinearLayout lnr_layout_days;

    /**
     * Grid of day numbers 1 to 31 for the monthly "Each" mode; taps toggle days in selectedDays.
     */
    @BindView(R.id.each_day_grid)
    public GridView each_day_grid;

    /**
     * Hidden at first in meeting mode and shown once an end time is being picked; shown at once
     * for any other non-null task action.
     */
    @BindView(R.id.last_attendance_details_card)
    public CardView last_attendance_details_card;

    @BindView(R.id.spinner_wk_day)
    public Spinner spinner_wk_day;

    @BindView(R.id.details_title)
    public TextView details_title;

    @BindView(R.id.title_layout)
    public LinearLayout title_layout;

    @BindView(R.id.spinner_terminate_field_items)
    public Spinner spinner_terminate_field_items;

    @BindView(R.id.spinner_terminate_operators)
    public Spinner spinner_terminate_operators;

    @BindView(R.id.spinner_terminate_values)
    public Spinner spinner_terminate_values;

    @BindView(R.id.switch_thursday)
    public Switch switch_thursday;

    @BindView(R.id.switch_friday)
    public Switch switch_friday;

    @BindView(R.id.switch_saturday)
    public Switch switch_saturday;

    @BindView(R.id.switch_sunday)
    public Switch switch_sunday;

    /**
     * Holds the one-time tour flags read and set at the start of setupSpinners.
     */
    @Inject
    public PrefsDataManager prefsDataManager;

    @Inject
    public CustomTapTarget customTapTarget;

    /**
     * Latest visibility hint, kept so onCreateView can start loading if the hint came before the
     * view existed.
     */
    private boolean userVisible;
    /**
     * Strings "1" to "999"; index i holds i + 1, which is why a spinner position maps straight to
     * the model's every value.
     */
    private ArrayList<String> daysList;
    /**
     * Strings "1" to "31" backing each_day_grid; a grid position is looked up here to get the day
     * toggled.
     */
    private ArrayList<String> monthDaysList;
    /**
     * Workflow state id: taken from stored task metadata, then replaced from the chosen or first
     * WorkFlow's auto_id in showWorkFlows.
     */
    private int taskState;
    /**
     * Name of the chosen workflow state, written into the model on save.
     */
    private String taskStateName;
    /**
     * Codes of the checked week day switches, handed to model.setDay after every switch change.
     */
    private ArrayList<String> weekDaysSelected = new ArrayList<>();
    /**
     * Month days picked in the grid, as their text "1" to "31"; reloaded from the stored model for
     * the "Each" mode.
     */
    private ArrayList<String> selectedDays = new ArrayList<>();
    /**
     * The schedule the listeners write into; showTaskMetaData may replace the whole object, so the
     * listener classes reach it through getModel at use time rather than keeping it.
     */
    private SchedulerModel model = new SchedulerModel();
    /**
     * Start time text as on et_time, in the "h:mm a" part of the "dd MMM yy h:mm a" pattern; with
     * dateText it forms the start that applyDateTime checks.
     */
    private String timeFrom = "";
    /**
     * Start date text as on et_once_date, in "dd MMM yy" form; the stop date never changes it.
     */
    private String dateText = "";
    /**
     * The "task_action" intent extra; "meeting", in any case, switches on the meeting layout and
     * the meeting check on save; null when the extra is absent.
     */
    private String taskAction = "";
    private FormsMetaData formsMetaData;
    private TaskMetaData taskMetaData;
    /**
     * The host activity when it is a TaskDynamicForm, else null; the tour in setupSpinners reads
     * its toolbar.
     */
    private TaskDynamicForm taskDynamicForm;
    /**
     * Follow-up, reschedule or schedule key chosen in showTaskMetaData and passed to saveSchedule.
     */
    private String actionType = "";
    /**
     * Labels of the option list for the chosen stop field; TerminateValueSelectionListener reads
     * them by spinner position.
     */
    private ArrayList<String> terminateOptions = new ArrayList<>();
    /**
     * Start instant parsed from the ISO string applyDateTime builds; null after a failed check,
     * and passed to saveSchedule.
     */
    private Date scheduledDate;
    /**
     * Meeting end instant built from dateText and the picked end time, passed to saveSchedule.
     */
    private Date timeToDate;

    /**
     * Both date fields open the same picker; the flag tells it whether the pick is the start date
     * (false) or the stop date (true).
     */
    private void bindDateClicks() {
        try {
            et_once_date.setOnClickListener(v -> {
                KeyboardUtils.INSTANCE.hideKeyboard(requireActivity());
                showDatePicker(v, false);
            });

            et_terminate_date.setOnClickListener(v -> {
                KeyboardUtils.INSTANCE.hideKeyboard(requireActivity());
                showDatePicker(v, true);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The action string decides what a picked time updates: "time_from" reruns applyDateTime, and
     * for the start time replaces timeFrom, while "time_to" sets the meeting end. The terminate
     * time also passes "time_from", and its is_stop true routes the result into the stop fields
     * without touching timeFrom.
     */
    private void bindTimeClicks() {
        try {
            et_time.setOnClickListener(v -> {
                try {
                    showTimePicker(v, false, "time_from");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            et_time_to.setOnClickListener(v -> {
                try {
                    showTimePicker(v, false, "time_to");

                    try {
                        // The details card appears as soon as the end-time picker opens, before
                        // any time is chosen.
                        last_attendance_details_card.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });

            et_terminate_time.setOnClickListener(v -> {
                try {
                    showTimePicker(v, true, "time_from");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when the start is not before now and the end is not before the start, so equal
     * start and end pass; a start of 10:00 with an end of 9:30 gives false. A null date throws, is
     * caught and gives false.
     */
    private boolean isFutureRange(Date startDate, Date endDate) {
        try {
            Date now = new Date();
            return !startDate.before(now) && !endDate.before(startDate);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Runs once the task metadata is in, in four stages: the first-time tour, adapters and
     * listeners for the spinners and the grid, the copy of model values back into widgets, and the
     * click handlers for the pickers. The listeners are attached before the selections are
     * restored, so each setSelection in the restore stage reaches them and writes its code back to
     * the model.
     */
    private void setupSpinners() {
        try {
            // The tour shows while its flag is unset and the flag is set right after, so later
            // runs skip it; a failure while showing, such as a null taskDynamicForm, skips setting
            // the flag too.
            if (!prefsDataManager.getSchedulerTourShown()) {
                customTapTarget.showSchedulerTarget(requireActivity(), taskDynamicForm.getToolbar());
                prefsDataManager.setSchedulerTourShown(true);

                if (prefsDataManager.getFormTourShown() && prefsDataManager.getDashboardTourShown()
                        && prefsDataManager.getCalendarTourShown()) {
                    prefsDataManager.setCalendarTourShown(true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            try {
                // The states come back through showWorkFlows.
                mPresenter.loadWorkflowStates();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Positions 0 to 3 here match the cases of the frequency listener below and the
            // restore by frequency further down.
            ArrayList<String> schedular_list = new ArrayList<>();
            schedular_list.add("Daily");
            schedular_list.add("Weekly");
            schedular_list.add("Monthly");
            schedular_list.add("Yearly");

            ArrayAdapter<String> adapter = new ArrayAdapter<>(requireActivity(),
                    android.R.layout.simple_spinner_dropdown_item, schedular_list);
            scheduler_spinner.setAdapter(adapter);
            ArrayList<String> repeat = new ArrayList<>();
            repeat.add("Never");
            // Without both flags the list holds only "Never", so the repeat listener can only
            // report position 0.
            if (formSettings.isFollowUp() && formSettings.isScheduler()) {
                repeat.add("Every Day");
                repeat.add("Every Week");
                repeat.add("Every 2 Weeks");
                repeat.add("Every Month");
                repeat.add("Every Year");
                repeat.add("Immediate");
                repeat.add("Custom");
            }
            ArrayAdapter<String> repeat_adapter = new ArrayAdapter<>(requireActivity(),
                    android.R.layout.simple_spinner_dropdown_item, repeat);
            repeat_scheduler_spinner.setAdapter(repeat_adapter);

            daysList = new ArrayList<>();
            try {
                // 999 entries, so the largest every value is "999".
                for (int i = 1; i <= 999; i++) {
                    daysList.add("" + i);
                }

                ArrayAdapter<String> spinner_days_adapter = new ArrayAdapter<>(requireActivity(),
                        android.R.layout.simple_spinner_dropdown_item, daysList);
                days.setAdapter(spinner_days_adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }

            repeat_scheduler_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    // Each position stores its repeat code, and every choice but "Never" shows the
                    // stop section and sets isStop to "true". For example "Every 2 Weeks" at
                    // position 3 stores "14"; only "Custom" also opens the custom every-N layout.
                    switch (position) {
                        case 0:
                            model.setRepeat("never");
                            lnr_layout_terminate.setVisibility(View.GONE);
                            lnr_custom_layout.setVisibility(View.GONE);
                            model.setIsStop("false");
                            break;
                        case 1:
                            model.setRepeat("1");
                            lnr_layout_terminate.setVisibility(View.VISIBLE);
                            lnr_custom_layout.setVisibility(View.GONE);
                            model.setIsStop("true");
                            break;
                        case 2:
                            model.setRepeat("7");
                            lnr_layout_terminate.setVisibility(View.VISIBLE);
                            lnr_custom_layout.setVisibility(View.GONE);
                            model.setIsStop("true");
                            break;
                        case 3:
                            model.setRepeat("14");
                            lnr_layout_terminate.setVisibility(View.VISIBLE);
                            lnr_custom_layout.setVisibility(View.GONE);
                            model.setIsStop("true");
                            break;
                        case 4:
                            model.setRepeat("31");
                            lnr_layout_terminate.setVisibility(View.VISIBLE);
                            lnr_custom_layout.setVisibility(View.GONE);
                            model.setIsStop("true");
                            break;
                        case 5:
                            model.setRepeat("365");
                            lnr_layout_terminate.setVisibility(View.VISIBLE);
                            lnr_custom_layout.setVisibility(View.GONE);
                            model.setIsStop("true");
                            break;
                        case 6:
                            model.setRepeat("immediate");
                            lnr_layout_terminate.setVisibility(View.VISIBLE);
                            lnr_custom_layout.setVisibility(View.GONE);
                            model.setIsStop("true");
                            break;
                        case 7:
                            model.setRepeat("custom");
                            lnr_custom_layout.setVisibility(View.VISIBLE);
                            lnr_layout_terminate.setVisibility(View.VISIBLE);
                            model.setIsStop("true");
                            break;
                        default:
                            lnr_custom_layout.setVisibility(View.GONE);
                            break;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            try {
                // Position 0 "Each" and position 1 "On the..." are the positions
                // MonthModeSelectionListener reads.
                ArrayList<String> monthModes = new ArrayList<>();
                monthModes.add("Each");
                monthModes.add("On the...");

                ArrayAdapter<String> monthAdapter = new ArrayAdapter<>(requireActivity(),
                        android.R.layout.simple_spinner_dropdown_item, monthModes);
                spinner_month.setAdapter(monthAdapter);

                // Stored as position + 1 by the spinner_day listener, so "First" is "1" and "Last"
                // is "6".
                ArrayList<String> weeks = new ArrayList<>();
                weeks.add("First");
                weeks.add("Second");
                weeks.add("Third");
                weeks.add("Fourth");
                weeks.add("Fifth");
                weeks.add("Last");

                ArrayAdapter<String> weeksAdapter = new ArrayAdapter<>(requireActivity(),
                        android.R.layout.simple_spinner_dropdown_item, weeks);
                spinner_day.setAdapter(weeksAdapter);

                // Stored as position + 1 as well: "Sunday" is "1", "Saturday" "7", "Weekday" "8"
                // and "Weekend" "9".
                ArrayList<String> weekdays = new ArrayList<>();
                weekdays.add("Sunday");
                weekdays.add("Monday");
                weekdays.add("Tuesday");
                weekdays.add("Wednesday");
                weekdays.add("Thursday");
                weekdays.add("Friday");
                weekdays.add("Saturday");
                weekdays.add("Weekday");
                weekdays.add("Weekend");

                ArrayAdapter<String> weekDaysAdapter = new ArrayAdapter<>(requireActivity(),
                        android.R.layout.simple_spinner_dropdown_item, weekdays);
                spinner_wk_day.setAdapter(weekDaysAdapter);

                monthDaysList = new ArrayList<>();
                int i = 1;
                while (i <= 31) {
                    monthDaysList.add("" + i);
                    i++;
                }
                ArrayAdapter<String> program_users_adapter = new ArrayAdapter<>(requireActivity(),
                        android.R.layout.simple_spinner_dropdown_item, monthDaysList);
                each_day_grid.setAdapter(program_users_adapter);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Each frequency shows only its own detail section: the switches for weekly, the month
            // section for monthly, neither for daily and yearly.
            scheduler_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    switch (position) {
                        case 0:
                            try {
                                lnr_layout_month.setVisibility(View.GONE);
                                lnr_layout_weekdays.setVisibility(View.GONE);
                                model.setFrequency("daily");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 1:
                            try {
                                lnr_layout_month.setVisibility(View.GONE);
                                lnr_layout_weekdays.setVisibility(View.VISIBLE);
                                model.setFrequency("weekly");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 2:
                            try {
                                lnr_layout_month.setVisibility(View.VISIBLE);
                                lnr_layout_weekdays.setVisibility(View.GONE);
                                model.setFrequency("monthly");
                                // The month-mode listener is attached here rather than with the
                                // others, so the month spinner changes the custom type only after
                                // Monthly has been chosen.
                                spinner_month.setOnItemSelectedListener(
                                        new MonthModeSelectionListener(SchedulerFragment.this));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 3:
                            try {
                                lnr_layout_month.setVisibility(View.GONE);
                                lnr_layout_weekdays.setVisibility(View.GONE);
                                model.setFrequency("yearly");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            // Tapping a day of the month toggles it in the selection and highlights it
            each_day_grid.setOnItemClickListener((adapterView, itemView, position, id) -> {
                // The day text, not the position, goes into the list, so position 4 adds "5".
                if (selectedDays.contains(monthDaysList.get(position))) {
                    selectedDays.remove(monthDaysList.get(position));
                    itemView.setBackgroundColor(getResources().getColor(R.color.colorGreyBg));
                } else {
                    selectedDays.add(monthDaysList.get(position));
                    itemView.setBackgroundColor(getResources().getColor(R.color.scheduledRedPrimaryDark));
                }
                // The model's days are set again on every tap, whether a day was added or removed.
                model.setDays(selectedDays);
            });

            spinner_day.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    // Turns the 0-based position into the 1-based code the model holds; the
                    // restore subtracts 1 again.
                    int frequency = position + 1;
                    try {
                        model.setOccurrenceFor("" + frequency);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            spinner_wk_day.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    int frequency = position + 1;
                    try {
                        model.setOccurrenceDay("" + frequency);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });

            days.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                    try {
                        // daysList index i holds i + 1, so position 2 stores "3".
                        String frequency = daysList.get(position);
                        model.setEvery(frequency);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // A failure while building adapters or listeners returns here, so nothing is restored
            // from the model and the picker clicks are never bound.
            return;
        }

        try {
            try {
                // The model keeps dates as ISO strings; they are shown converted to local
                // day-month-year.
                String selected_date = model.getStartDate();
                if (selected_date != null)
                    et_once_date.setText("" + DateUtils.INSTANCE.formatIsoAsDayMonthYearLocal(selected_date));
                // dateText is taken from the field even when the model had no date, keeping it in
                // step with what is shown.
                dateText = "" + et_once_date.getText();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String selected_time = model.getStartTime();
                if (selected_time != null) {
                    et_time.setText("" + DateUtils.INSTANCE.formatIsoAsTime12hLocal(selected_time));
                }
                // timeFrom is kept in step with et_time the same way.
                timeFrom = "" + et_time.getText();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String end_time = model.getEndTime();
                Timber.d("end_time   " + end_time);

                // A stored end time means a meeting, so the end-time row is shown and the labels
                // switch to meeting wording.
                if (end_time != null) {
                    /*Force visible*/
                    et_time_to.setText("" + DateUtils.INSTANCE.formatIsoAsTime12hLocal(end_time));

                    et_time_to.setVisibility(View.VISIBLE);
                    lnr_layout_time_to.setVisibility(View.VISIBLE);
                    text_time_from.setText(getResources().getString(R.string.text_start_time));
                    text_date_title.setText(getResources().getString(R.string.text_meeting_date));

                    Timber.d("end_time   visible get text " + et_time_to.getText());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                // The raw timestamp is shown only until the time left, computed from the shown
                // start date and time, replaces it.
                String next_time_stamp = model.getNextTimestamp();
                Timber.d("next_time_stamp  " + next_time_stamp);
                if (next_time_stamp != null) {
                    next_task_date.setText("" + next_time_stamp);

                    Date now = DateUtils.INSTANCE.getNow();
                    Date selectedDateTime = DateUtils.INSTANCE
                            .parseShortDateTime12h(et_once_date.getText() + " " + et_time.getText());

                    String get_days_left = DateUtils.INSTANCE.formatDurationWithEndDate(now, selectedDateTime);
                    next_task_date.setText("" + get_days_left);
                }

                try {
                    // With an end time the text is replaced once more, by the range "date, start
                    // to end" taken from the three fields.
                    if (model.getEndTime() != null) {
                        try {
                            next_task_date.setText(et_once_date.getText() + ", " + et_time.getText() + " to "
                                    + et_time_to.getText());

                            details_title.setText("" + getResources().getString(R.string.text_meeting_schedule));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String repeat = model.getRepeat();
                // Reverses the repeat listener: each stored code selects its position and sets the
                // same visibility and isStop. A code matching none of them leaves the spinner
                // where it was.
                if (formSettings.isFollowUp() && formSettings.isScheduler()) {

                    if ("never".equalsIgnoreCase(repeat)) {
                        repeat_scheduler_spinner.setSelection(0);
                        lnr_custom_layout.setVisibility(View.GONE);
                        lnr_layout_terminate.setVisibility(View.GONE);
                        model.setIsStop("false");
                    } else if ("1".equalsIgnoreCase(repeat)) {
                        repeat_scheduler_spinner.setSelection(1);
                        lnr_custom_layout.setVisibility(View.GONE);
                        lnr_layout_terminate.setVisibility(View.VISIBLE);
                        model.setIsStop("true");
                    } else if ("7".equalsIgnoreCase(repeat)) {
                        repeat_scheduler_spinner.setSelection(2);
                        lnr_custom_layout.setVisibility(View.GONE);
                        lnr_layout_terminate.setVisibility(View.VISIBLE);
                        model.setIsStop("true");
                    } else if ("14".equalsIgnoreCase(repeat)) {
                        repeat_scheduler_spinner.setSelection(3);
                        lnr_custom_layout.setVisibility(View.GONE);
                        lnr_layout_terminate.setVisibility(View.VISIBLE);
                        model.setIsStop("true");
                    } else if ("31".equalsIgnoreCase(repeat)) {
                        repeat_scheduler_spinner.setSelection(4);
                        lnr_custom_layout.setVisibility(View.GONE);
                        lnr_layout_terminate.setVisibility(View.VISIBLE);
                        model.setIsStop("true");
                    } else if ("365".equalsIgnoreCase(repeat)) {
                        repeat_scheduler_spinner.setSelection(5);
                        lnr_custom_layout.setVisibility(View.GONE);
                        lnr_layout_terminate.setVisibility(View.VISIBLE);
                        model.setIsStop("true");
                    } else if ("custom".equalsIgnoreCase(repeat)) {
                        repeat_scheduler_spinner.setSelection(7);
                        lnr_custom_layout.setVisibility(View.VISIBLE);
                        lnr_layout_terminate.setVisibility(View.VISIBLE);
                        model.setIsStop("true");
                    } else if ("immediate".equalsIgnoreCase(repeat)) {
                        repeat_scheduler_spinner.setSelection(6);
                        lnr_custom_layout.setVisibility(View.GONE);
                        lnr_layout_terminate.setVisibility(View.VISIBLE);
                        model.setIsStop("true");
                    }
                } else {
                    // Without both flags a stored repeat is ignored and the form falls back to
                    // "Never" with no stop.
                    repeat_scheduler_spinner.setSelection(0);
                    lnr_custom_layout.setVisibility(View.GONE);
                    lnr_layout_terminate.setVisibility(View.GONE);
                    model.setIsStop("false");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String frequency_option = model.getFrequency();
                if ("daily".equalsIgnoreCase(frequency_option)) {
                    scheduler_spinner.setSelection(0);
                    lnr_layout_month.setVisibility(View.GONE);
                    lnr_layout_weekdays.setVisibility(View.GONE);

                } else if ("weekly".equalsIgnoreCase(frequency_option)) {
                    scheduler_spinner.setSelection(1);
                    lnr_layout_month.setVisibility(View.GONE);
                    lnr_layout_weekdays.setVisibility(View.VISIBLE);

                    // Week day codes run from "1" (Sunday) to "7" (Saturday)
                    List<String> daysselected = model.getDay();
                    if (daysselected != null && daysselected.size() != 0) {

                        // Checking a switch that was off fires onCheckedChanged, which adds its
                        // code to weekDaysSelected and sets the model's days, so that list is
                        // rebuilt from the stored codes.
                        for (int i = 0; i < daysselected.size(); i++) {

                            if ("1".equalsIgnoreCase(daysselected.get(i))) {
                                switch_sunday.setChecked(true);
                            } else if ("2".equalsIgnoreCase(daysselected.get(i))) {
                                switch_monday.setChecked(true);
                            } else if ("3".equalsIgnoreCase(daysselected.get(i))) {
                                switch_tuesday.setChecked(true);
                            } else if ("4".equalsIgnoreCase(daysselected.get(i))) {
                                switch_wednesday.setChecked(true);
                            } else if ("5".equalsIgnoreCase(daysselected.get(i))) {
                                switch_thursday.setChecked(true);
                            } else if ("6".equalsIgnoreCase(daysselected.get(i))) {
                                switch_friday.setChecked(true);
                            } else if ("7".equalsIgnoreCase(daysselected.get(i))) {
                                switch_saturday.setChecked(true);
                            }
                        }
                    }

                } else if ("monthly".equalsIgnoreCase(frequency_option)) {

                    scheduler_spinner.setSelection(2);
                    lnr_layout_month.setVisibility(View.VISIBLE);
                    lnr_layout_weekdays.setVisibility(View.GONE);

                    String custom_type = model.getCustomType();

                    if ("on_the".equalsIgnoreCase(custom_type)) {
                        spinner_month.setSelection(1);
                        lnr_layout_on_day.setVisibility(View.VISIBLE);
                        each_day_grid.setVisibility(View.GONE);

                        // Stored codes are 1-based, so "6" selects position 5, "Last". A value
                        // that is not a number throws and ends the rest of the frequency restore.
                        String frequency = model.getOccurrenceFor();
                        if (frequency != null && frequency.length() != 0) {
                            int frequency_month = Integer.parseInt(frequency) - 1;
                            spinner_day.setSelection(frequency_month);
                        }

                        String weeks = model.getOccurrenceDay();
                        if (weeks != null && weeks.length() != 0) {
                            int frequency_week = Integer.parseInt(weeks) - 1;
                            spinner_wk_day.setSelection(frequency_week);
                        }
                    } else if ("each".equalsIgnoreCase(custom_type)) {
                        spinner_month.setSelection(0);
                        lnr_layout_on_day.setVisibility(View.GONE);
                        each_day_grid.setVisibility(View.VISIBLE);

                        List<String> session_monhts = model.getDays();
                        if (session_monhts != null && session_monhts.size() != 0) {
                            // The grid's taps start from the stored days, so a tap adds or
                            // removes one day instead of replacing them all.
                            selectedDays = new ArrayList<>(session_monhts);

                            for (int i = 0; i < session_monhts.size(); i++) {
                                // Each stored day is parsed as an int; a non-number throws and
                                // stops the restore here.
                                int day = Integer.parseInt(session_monhts.get(i));
                                each_day_grid.setSelection(day);
                            }
                        }
                    }
                } else if ("yearly".equalsIgnoreCase(frequency_option)) {

                    scheduler_spinner.setSelection(3);
                    lnr_layout_month.setVisibility(View.GONE);
                    lnr_layout_weekdays.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                String every = model.getEvery();
                if (every != null && every.length() != 0) {
                    // A stored "3" selects position 2, which shows "3".
                    int frequency = Integer.parseInt(every) - 1;
                    days.setSelection(frequency);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // Reached even when the restore failed, but not when the adapter stage returned early.
            bindTimeClicks();
            bindDateClicks();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each of the seven switches maps to its day code, added on check and removed on uncheck;
     * after each change the whole list replaces the model's days. Checking Monday and then Friday
     * leaves ["2", "6"].
     */
    @OnCheckedChanged({R.id.switch_sunday, R.id.switch_monday, R.id.switch_tuesday, R.id.switch_wed,
            R.id.switch_thursday, R.id.switch_friday, R.id.switch_saturday})
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            switch (buttonView.getId()) {
                case R.id.switch_sunday:
                    try {
                        if (isChecked) {
                            weekDaysSelected.add("1");
                        } else {
                            if (weekDaysSelected.contains("1")) {
                                weekDaysSelected.remove("1");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.switch_monday:
                    try {
                        if (isChecked) {
                            weekDaysSelected.add("2");
                        } else {
                            if (weekDaysSelected.contains("2")) {
                                weekDaysSelected.remove("2");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.switch_tuesday:
                    try {
                        if (isChecked) {
                            weekDaysSelected.add("3");
                        } else {
                            if (weekDaysSelected.contains("3")) {
                                weekDaysSelected.remove("3");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.switch_wed:
                    try {
                        if (isChecked) {
                            weekDaysSelected.add("4");
                        } else {
                            if (weekDaysSelected.contains("4")) {
                                weekDaysSelected.remove("4");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.switch_thursday:
                    try {
                        if (isChecked) {
                            weekDaysSelected.add("5");
                        } else {
                            if (weekDaysSelected.contains("5")) {
                                weekDaysSelected.remove("5");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.switch_friday:
                    try {
                        if (isChecked) {
                            weekDaysSelected.add("6");
                        } else {
                            if (weekDaysSelected.contains("6")) {
                                weekDaysSelected.remove("6");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.switch_saturday:
                    try {
                        if (isChecked) {
                            weekDaysSelected.add("7");
                        } else {
                            if (weekDaysSelected.contains("7")) {
                                weekDaysSelected.remove("7");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }
            Timber.d("subTypeWeekDays  " + weekDaysSelected);

            model.setDay(weekDaysSelected);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The two radio buttons are kept exclusive by hand. Time mode shows the stop date and time and
     * stores type "datetime"; value mode shows the field-value section, stores "value" and asks
     * the presenter for the form fields, which arrive in showFormsData.
     */
    @OnClick({R.id.radio_time, R.id.radio_value})
    public final void onClick(View e) {
        int id = e.getId();
        if (id == R.id.radio_time) {
            try {
                radioTime.setChecked(true);
                radio_value.setChecked(false);
                lnr_layout_terminate_dateTime.setVisibility(View.VISIBLE);
                lnr_layout_terminate_values.setVisibility(View.GONE);
                model.setType("datetime");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else if (id == R.id.radio_value) {
            try {
                radioTime.setChecked(false);
                radio_value.setChecked(true);
                lnr_layout_terminate_dateTime.setVisibility(View.GONE);
                lnr_layout_terminate_values.setVisibility(View.VISIBLE);
                model.setType("value");
                mPresenter.loadFormFields();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }

    @Override
    public void showFormsMetaData(FormsMetaData data) {
        try {
            formsMetaData = data;
            mPresenter.loadTaskMetaData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showTaskMetaData(TaskMetaData data) {
        try {
            taskMetaData = data;
            Timber.d("getScheduledTaskData  metadata " + data);
            Timber.d("getScheduledTaskData  getF_scheduled_date " + data.getF_scheduled_date());

            if (data.getF_scheduled_date() != null) {
                if (data.getAction() != null) {
                    actionType = data.getAction().equalsIgnoreCase(AppConstants.INSTANCE.getFollowupKey())
                            ? AppConstants.INSTANCE.getFollowupKey()
                            : AppConstants.INSTANCE.getRescheduleKey();
                } else {
                    actionType = AppConstants.INSTANCE.getRescheduleKey();
                }

                String scheduler_data = data.getScheduler_data();

                // Parsing with JSONObject first means text that is not a JSON object, or no text,
                // throws before the model is replaced, so the catch below runs setupSpinners with
                // the old model.
                JSONObject tmp = new JSONObject(scheduler_data);
                Timber.d("getScheduledTaskData scheduler_data  " + tmp);

                JsonParser parser = new JsonParser();
                JsonElement mJson = parser.parse(scheduler_data);
                Gson gson = new Gson();
                // Gson fills a new model from the same text; keys with no matching field in
                // SchedulerModel are skipped.
                SchedulerModel model_data = gson.fromJson(mJson, SchedulerModel.class);
                model = model_data;

                Timber.d("getScheduledTaskData model data  " + model.getStartDate());

                // showWorkFlows may later overwrite this with the chosen state's id.
                taskState = data.getState();

            } else {
                if (data.getAction() != null) {
                    actionType = data.getAction().equalsIgnoreCase(AppConstants.INSTANCE.getFollowupKey())
                            ? AppConstants.INSTANCE.getFollowupKey()
                            : AppConstants.INSTANCE.getScheduleKey();
                } else {
                    actionType = AppConstants.INSTANCE.getScheduleKey();
                }
            }

            setupSpinners();

        } catch (Exception e) {
            e.printStackTrace();
            setupSpinners();
        }
    }

    @Override
    public void showFormsData(ArrayList<String> fields, ArrayList<String> field_names,
            RealmList<FormsStructureData> structure) {
        try {
            ArrayAdapter<String> adapter = new ArrayAdapter<>(requireActivity(),
                    android.R.layout.simple_spinner_dropdown_item, fields);
            spinner_terminate_field_items.setAdapter(adapter);
            spinner_terminate_field_items
                    .setOnItemSelectedListener(new TerminateFieldSelectionListener(field_names, this, structure));

            ArrayList<String> operators = new ArrayList<>();
            operators.add("Equal to");
            operators.add("Not equal to");
            operators.add("Less than");
            operators.add("Greater than");

            ArrayAdapter<String> adapterOperators = new ArrayAdapter<>(requireActivity(),
                    android.R.layout.simple_spinner_dropdown_item, operators);
            spinner_terminate_operators.setAdapter(adapterOperators);
            spinner_terminate_operators.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    try {
                        // The operator is stored as its display text, for example "Less than".
                        model.setOperation(operators.get(i));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false, clears next_task_date and scheduledDate and shows an error when date or time
     * is empty, or when the start built from dateText and timeFrom is not in the future by the
     * presenter's check; the date and time passed in are converted, not checked. On success with
     * is_stop false it shows the time left, converts the pair from "dd MMM yy h:mm a" to an ISO
     * string, parses scheduledDate from it and, for "time_from", writes that string to the start
     * fields. With is_stop true the string goes to the stop date and time.
     */
    private boolean applyDateTime(String date, String time, boolean is_stop, String time_selection) {
        boolean valid = true;
        if (!date.isEmpty() && !time.isEmpty()) {
            Date selected = DateUtils.INSTANCE.parseShortDateTime12h(dateText + " " + timeFrom);

            if (mPresenter.isNextDateInFuture(selected)) {
                if (!is_stop) {
                    Date now = DateUtils.INSTANCE.getNow();
                    Date selectedDateTime = DateUtils.INSTANCE.parseShortDateTime12h(date + " " + time);

                    String get_days_left = DateUtils.INSTANCE.formatDurationWithEndDate(now, selectedDateTime);
                    Timber.d("next_time_stamp  get_days_left " + get_days_left);

                    next_task_date.setText("" + get_days_left);

                    String format = "dd MMM yy h:mm a";
                    // The 'Z' is quoted, so it is written as a literal letter after the
                    // milliseconds.
                    String format_sent = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
                    String f_date = DateUtils.INSTANCE.reformatDateNullSafe(date + " " + time, format, format_sent);
                    String tmp_f_date = DateUtils.INSTANCE.reformatDateNullSafe(date + " " + time, format,
                            format_sent);
                    Timber.d("selected f_scheduled_date " + scheduledDate);

                    // scheduledDate is read back from the same ISO string, so it matches what the
                    // model stores.
                    scheduledDate = DateUtils.INSTANCE.parseDateWithPattern(f_date, format_sent);
                    try {
                        if ("time_from".equalsIgnoreCase(time_selection)) {
                            // All three start fields get the same full date-time string; date and
                            // time are not split apart.
                            model.setStartDate("" + f_date);
                            model.setStartTime("" + f_date);
                            model.setNextTimestamp("" + f_date);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        valid = false;
                    }

                } else {
                    try {
                        String format = "dd MMM yy h:mm a";
                        String format_sent = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";
                        String f_date = DateUtils.INSTANCE.reformatDateNullSafe(date + " " + time, format,
                                format_sent);
                        // The stop date and time likewise both hold the full date-time string.
                        model.setDate("" + f_date);
                        model.setTime("" + f_date);
                    } catch (Exception e) {
                        e.printStackTrace();
                        valid = false;
                    }
                }
            } else {
                next_task_date.setText("");
                scheduledDate = null;
                showError("Select a time in future");
                valid = false;
            }
        } else {
            next_task_date.setText("");
            scheduledDate = null;
            showError("Select a time in future");
            valid = false;
        }

        return valid;
    }

    /**
     * Opens on today's date; the chosen date is written to the tapped field as "dd MMM yy" and
     * then checked through applyDateTime.
     */
    private void showDatePicker(View et_date, boolean is_stop) {
        try {
            Calendar calendar = Calendar.getInstance();
            int yy = calendar.get(Calendar.YEAR);
            int mm = calendar.get(Calendar.MONTH);
            int dd = calendar.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePicker = new DatePickerDialog(requireActivity(), (view, year, month, day) -> {
                String mn;
                String dt;
                // The picker's month is 0-based, hence + 1; month and day get a leading zero, so
                // day 5 of month index 2 becomes "05-03-" followed by the year.
                int tmp_month = month + 1;
                if (tmp_month < 10)
                    mn = "0" + tmp_month;
                else
                    mn = "" + tmp_month;

                if (day < 10)
                    dt = "0" + day;
                else
                    dt = "" + day;

                String date = dt + "-" + mn + "-" + year;

                TextView dateView = (TextView) et_date;
                dateView.setText("" + DateUtils.INSTANCE.reformatDate(date, "dd-MM-yy", "dd MMM yy"));

                // dateText takes the text of the start date only. applyDateTime then reruns with the
                // picked date and the current timeFrom, or for the terminate date with the
                // terminate time once one is picked.
                if (!is_stop) {
                    dateText = "" + dateView.getText();
                }

                applyDateTime("" + dateView.getText(), is_stop && et_terminate_time.length() > 0 ? "" + et_terminate_time.getText() : timeFrom,
                        is_stop, "time_from");
            }, yy, mm, dd);

            // restricts the date picker to today and later
            try {
                datePicker.getDatePicker().setMinDate(System.currentTimeMillis());
            } catch (Exception e) {
                e.printStackTrace();
            }

            datePicker.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens at the current hour and minute in 12-hour mode. The pick becomes "HH:mm:ss" text, is
     * shown in 12-hour form on the tapped field, then is routed by action.
     */
    private void showTimePicker(View et_view, boolean is_stop, String action) {
        try {
            KeyboardUtils.INSTANCE.hideKeyboard(requireActivity());

            Calendar calendar = Calendar.getInstance();
            int hh = calendar.get(Calendar.HOUR_OF_DAY);
            int mm = calendar.get(Calendar.MINUTE);
            // The seconds come from when the dialog opened and are appended without padding.
            int ss = calendar.get(Calendar.SECOND);
            TimePickerDialog datePicker = new TimePickerDialog(getContext(), (view, hour, minutes) -> {
                try {
                    String time;

                    // Pads hour and minute to two digits: hour 9 and minute 5 give "09:05:"
                    // followed by the seconds.
                    if (hour < 10 && minutes < 10) {
                        time = "0" + hour + ":0" + minutes + ":" + ss;
                    } else if (hour < 10 && minutes >= 10) {
                        time = "0" + hour + ":" + minutes + ":" + ss;
                    } else if (hour >= 10 && minutes < 10) {
                        time = hour + ":0" + minutes + ":" + ss;
                    } else {
                        time = hour + ":" + minutes + ":" + ss;
                    }

                    ((TextView) et_view).setText("" + DateUtils.INSTANCE.convertTime24To12(time));

                    // Only "time_from" reruns the start check. The start time updates timeFrom; the
                    // terminate time goes to the stop fields alone.
                    if ("time_from".equalsIgnoreCase(action)) {
                        if (!is_stop) {
                            timeFrom = "" + ((TextView) et_view).getText();
                        }
                        applyDateTime(is_stop && et_terminate_date.length() > 0 ? "" + et_terminate_date.getText() : dateText,
                                "" + ((TextView) et_view).getText(), is_stop, action);
                    }

                    try {
                        Timber.d("selected_time  " + timeFrom);
                        Timber.d("selected_time action " + action);
                        // An end time is read against the start date dateText, stored as an ISO
                        // end time and run through applyDateTime, whose action "time_to" leaves
                        // the start fields alone but still needs a future start.
                        if ("time_to".equalsIgnoreCase(action)) {

                            String selected_time = "" + ((TextView) et_view).getText();
                            timeToDate = DateUtils.INSTANCE.parseShortDateTime12h(dateText + " " + selected_time);

                            String date_for_timestamp = DateUtils.INSTANCE.reformatDateNullSafe(
                                    dateText + " " + selected_time, "dd MMM yy h:mm a",
                                    "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                            model.setEndTime(date_for_timestamp);

                            applyDateTime(dateText, selected_time, is_stop, action);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Runs for every pick, stop times included, and overwrites whatever
                        // applyDateTime left in next_task_date with the start-to-end range.
                        next_task_date.setText(et_once_date.getText() + ", " + et_time.getText() + " to "
                                + et_time_to.getText());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }, hh, mm, false);
            datePicker.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The hint can come before the view exists; loading then waits for onCreateView, which reads
     * userVisible. A visible hint loads a view whose form is not built yet; a hidden hint, or one
     * for a form already built, loads nothing, so the user's edits stay.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            userVisible = isVisibleToUser;
            if (isVisibleToUser && getView() != null && scheduler_spinner.getAdapter() == null) {
                try {
                    mPresenter.loadFormMetaData();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showWorkFlows(ArrayList<String> states, ArrayList<WorkFlow> workFlows) {
        try {
            if (states.size() > 1) {
                lnr_layout_states_option.setVisibility(View.VISIBLE);
                ArrayAdapter<String> stateadapter = new ArrayAdapter<>(requireActivity(),
                        android.R.layout.simple_spinner_dropdown_item, states);
                spinner_states_option.setAdapter(stateadapter);
                Timber.d("getScheduledTaskStates state of task  " + taskState);
                spinner_states_option.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                        try {
                            // auto_id is text and is parsed to the int id kept in taskState.
                            taskState = Integer.parseInt(workFlows.get(position).getAuto_id());
                            taskStateName = states.get(position);
                            Timber.d("getScheduledTaskStates state of task seeeee " + taskState);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }
                });
                if (model.getTaskStateName() != null) {

                    Timber.d("getScheduledTaskStates index of task state iff " + model.getTaskStateName());
                    if (states.contains(model.getTaskStateName())) {
                        int position = states.indexOf(model.getTaskStateName());
                        Timber.d("getScheduledTaskStates index of task state iff " + position);

                        // setSelection leaves taskState to the listener above, which runs when the
                        // spinner reports the new position.
                        spinner_states_option.setSelection(position);
                    } else {
                        taskState = Integer.parseInt(workFlows.get(0).getAuto_id());
                        taskStateName = states.get(0);
                    }
                } else {
                    taskState = Integer.parseInt(workFlows.get(0).getAuto_id());
                    taskStateName = states.get(0);
                }

            } else {
                lnr_layout_states_option.setVisibility(View.GONE);
                taskState = Integer.parseInt(workFlows.get(0).getAuto_id());
                taskStateName = states.get(0);
                Timber.d("getScheduledTaskStates state of task  " + taskState);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // formsMetaData is read here, so showFormsMetaData must have run before the menu is built.
        String primary_color = formsMetaData.getPrimary_color();

        inflater.inflate(R.menu.menu_scheduler_activity, menu);
        super.onCreateOptionsMenu(menu, inflater);
        Drawable icon = IconHelper.INSTANCE.buildColoredIcon(getContext(), MaterialDrawableBuilder.IconValue.CHECK,
                "" + primary_color);

        // The schedule item's check icon is tinted with the form's primary colour.
        menu.findItem(R.id.schedule).setIcon(icon);
    }

    /**
     * Every item returns true. For the schedule item, a meeting is first checked for a future
     * range: if valid, the stage list opens and execution continues into the general save below;
     * if not, the error shows and nothing is saved.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.schedule) {
            try {
                if (taskAction != null && taskAction.equalsIgnoreCase("meeting")) {
                    try {
                        // The Meetings object is filled from the fields, with its three dates
                        // parsed from the shown date and times; each failed parse is caught and
                        // leaves that date unset.
                        Meetings meetings = new Meetings();
                        meetings.setTimestamp_id(DateUtils.INSTANCE.getCurrentMillis());

                        CharSequence title = et_meeting_time.getText();
                        meetings.setMeeting_title("" + title);

                        try {
                            meetings.setMeeting_date(DateUtils.INSTANCE
                                    .parseShortDateTime12h(et_once_date.getText() + " " + et_time.getText()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            meetings.setMeeting_from_time(DateUtils.INSTANCE
                                    .parseShortDateTime12h(et_once_date.getText() + " " + et_time.getText()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            meetings.setMeeting_to_time(DateUtils.INSTANCE
                                    .parseShortDateTime12h(et_once_date.getText() + " " + et_time_to.getText()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        try {
                            if (isFutureRange(
                                    DateUtils.INSTANCE
                                            .parseShortDateTime12h(et_once_date.getText() + " " + et_time.getText()),
                                    DateUtils.INSTANCE.parseShortDateTime12h(
                                            et_once_date.getText() + " " + et_time_to.getText()))) {

                                Intent intent = new Intent(getContext(), TaskStageListActivity.class);
                                // The two flags clear the existing task stack for the stage list.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                intent.putExtra(AppConstants.INSTANCE.getTaskActionKey(), "");
                                // The task's unq_id goes under param1Key; the task action key is
                                // sent empty.
                                intent.putExtra(AppConstants.param1Key, "" + taskMetaData.getUnq_id());

                                startActivity(intent);
                                requireActivity().finish();
                            } else {
                                showError("Select a time in future");
                                return true;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                Timber.d("schedule task ");
                try {
                    // taskStateName is copied in as text, so a name showWorkFlows never set
                    // becomes "null".
                    String group = "" + taskStateName;
                    model.setTaskStateName(group);

                    Gson gson = new Gson();
                    // json, the plain model, is what goes to saveSchedule; model_object below adds
                    // a "stop" object built from the stop fields and is only logged.
                    String json = gson.toJson(model);

                    JSONObject model_object;
                    try {
                        model_object = new JSONObject(json);
                        JSONObject stop = new JSONObject();
                        try {
                            // Each stop value is turned into text, so unset ones appear as "null".
                            stop.put("type", "" + model.getType());
                            stop.put("date", "" + model.getDate());
                            stop.put("time", "" + model.getTime());
                            stop.put("field", "" + model.getField());
                            stop.put("operation", "" + model.getOperation());
                            stop.put("value", "" + model.getValue());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        model_object.put("stop", stop);
                        Timber.d("model_object  " + model_object);
                        Timber.d("model_object f_scheduled_date " + scheduledDate);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The start is checked again with the current dateText and timeFrom; the empty
                    // action writes no start fields but refreshes scheduledDate. A failed check
                    // shows the error and keeps the screen open.
                    boolean save_model = applyDateTime(dateText, timeFrom, false, "");
                    if (save_model) {
                        // Saves with the start instant, the model JSON, actionType, the task
                        // action and the meeting end, then closes the activity.
                        mPresenter.saveSchedule(scheduledDate, json, actionType, taskAction, timeToDate);
                        requireActivity().finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_scheduler, container, false);

        activityComponent().inject(this);

        mPresenter.attachView(this);

        ButterKnife.bind(this, view);

        if (userVisible) {
            try {
                mPresenter.loadFormMetaData();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            taskDynamicForm = (TaskDynamicForm) getContext();
        } catch (Exception e) {
            // the hosting activity is not always a TaskDynamicForm
        }

        try {
            taskAction = requireActivity().getIntent().getStringExtra("task_action");
            Timber.d("task_action  event_action  " + taskAction);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // When the extra is absent taskAction is null, neither branch runs and the card keeps
            // the layout's visibility.
            if (taskAction != null) {
                // Meeting mode shows the repeat row and the end-time row, relabels the fields and
                // hides the details card until an end time is picked.
                if (taskAction.equalsIgnoreCase("meeting")) {

                    try {
                        lnr_layout_repeat.setVisibility(View.VISIBLE);
                        text_time_from.setText(getResources().getString(R.string.text_time_from));
                        text_date_title.setText(getResources().getString(R.string.text_meeting_date));
                        last_attendance_details_card.setVisibility(View.GONE);

                        lnr_layout_time_to.setVisibility(View.VISIBLE);

                        details_title.setText("" + getResources().getString(R.string.text_meeting_schedule));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    last_attendance_details_card.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return view;
    }

    /**
     * Accessors used by the listener and watcher classes in this package; they hand out the
     * fragment's own fields.
     */
    public final Date getTimeToDate() {
        return timeToDate;
    }

    public final void setTimeToDate(Date date) {
        timeToDate = date;
    }

    /**
     * Returns the current model; since showTaskMetaData can swap it, callers fetch it each time
     * instead of holding it.
     */
    public final SchedulerModel getModel() {
        return model;
    }

    public final ArrayList<String> getMonthDaysList() {
        return monthDaysList;
    }

    public final ArrayList<String> getDaysList() {
        return daysList;
    }

    public final TextView getNextTaskDate() {
        return next_task_date;
    }

    public final PrefsDataManager getPrefsDataManager() {
        return prefsDataManager;
    }

    public final RadioButton getRadioTime() {
        return radioTime;
    }

    public final RadioButton getRadioValue() {
        return radio_value;
    }

    public final Spinner getRepeatSchedulerSpinner() {
        return repeat_scheduler_spinner;
    }

    public final Spinner getSchedulerSpinner() {
        return scheduler_spinner;
    }

    public final String getDateText() {
        return dateText;
    }

    public final void setDateText(String dateText) {
        this.dateText = dateText;
    }

    public final String getTimeFrom() {
        return timeFrom;
    }

    public final void setTimeFrom(String timeFrom) {
        this.timeFrom = timeFrom;
    }

    /**
     * TerminateFieldSelectionListener replaces and refills this list;
     * TerminateValueSelectionListener reads it by position.
     */
    public final ArrayList<String> getTerminateOptions() {
        return terminateOptions;
    }

    public final void setTerminateOptions(ArrayList<String> terminateOptions) {
        this.terminateOptions = terminateOptions;
    }

    public final Spinner getSpinnerDay() {
        return spinner_day;
    }

    public final Spinner getSpinnerMonth() {
        return spinner_month;
    }

    public final Spinner getSpinnerStatesOption() {
        return spinner_states_option;
    }

    public final Spinner getSpinnerTerminateFieldItems() {
        return spinner_terminate_field_items;
    }

    public final Spinner getSpinnerTerminateOperators() {
        return spinner_terminate_operators;
    }

    public final Spinner getSpinnerTerminateValues() {
        return spinner_terminate_values;
    }

    public final Spinner getSpinnerWkDay() {
        return spinner_wk_day;
    }

    public final String getTaskStateName() {
        return taskStateName;
    }

    public final void setTaskStateName(String taskStateName) {
        this.taskStateName = taskStateName;
    }

    public final ArrayList<String> getSelectedDays() {
        return selectedDays;
    }

    public final Switch getSwitchFriday() {
        return switch_friday;
    }

    public final Switch getSwitchMonday() {
        return switch_monday;
    }

    public final Switch getSwitchSaturday() {
        return switch_saturday;
    }

    public final Switch getSwitchSunday() {
        return switch_sunday;
    }

    public final Switch getSwitchThursday() {
        return switch_thursday;
    }

    public final Switch getSwitchTuesday() {
        return switch_tuesday;
    }

    public final Switch getSwitchWednesday() {
        return switch_wednesday;
    }

    public final String getActionType() {
        return actionType;
    }

    public final CustomTapTarget getCustomTapTarget() {
        return customTapTarget;
    }

    public final Spinner getDays() {
        return days;
    }

    public final TextView getDetailsTitle() {
        return details_title;
    }

    public final int getTaskState() {
        return taskState;
    }

    public final void setTaskState(int taskState) {
        this.taskState = taskState;
    }

    public final GridView getEachDayGrid() {
        return each_day_grid;
    }

    public final TextView getTextDateTitle() {
        return text_date_title;
    }

    public final TextView getEtMeetingTime() {
        return et_meeting_time;
    }

    public final TextView getTextTimeFrom() {
        return text_time_from;
    }

    public final TextView getEtOnceDate() {
        return et_once_date;
    }

    public final TextView getEtTerminateDate() {
        return et_terminate_date;
    }

    public final EditText getEtTerminateFieldValue() {
        return et_terminate_field_value;
    }

    public final TextView getEtTerminateTime() {
        return et_terminate_time;
    }

    public final TextView getEtTime() {
        return et_time;
    }

    public final TextView getEtTimeTo() {
        return et_time_to;
    }

    public final String getTaskAction() {
        return taskAction;
    }

    public final Date getScheduledDate() {
        return scheduledDate;
    }

    public final FormData getFormSettings() {
        return formSettings;
    }

    public final CardView getLastAttendanceDetailsCard() {
        return last_attendance_details_card;
    }

    public final LinearLayout getLnrCustomLayout() {
        return lnr_custom_layout;
    }

    public final LinearLayout getLnrLayoutMonth() {
        return lnr_layout_month;
    }

    public final LinearLayout getLnrLayoutOnDay() {
        return lnr_layout_on_day;
    }

    public final LinearLayout getLnrLayoutRepeat() {
        return lnr_layout_repeat;
    }

    public final LinearLayout getLnrLayoutStatesOption() {
        return lnr_layout_states_option;
    }

    public final LinearLayout getLnrLayoutTerminate() {
        return lnr_layout_terminate;
    }

    public final LinearLayout getLnrLayoutTerminateDateTime() {
        return lnr_layout_terminate_dateTime;
    }

    public final LinearLayout getLnrLayoutTerminateValues() {
        return lnr_layout_terminate_values;
    }

    public final LinearLayout getLnrLayoutTimeTo() {
        return lnr_layout_time_to;
    }

    public final LinearLayout getLnrLayoutWeekdays() {
        return lnr_layout_weekdays;
    }

    public final SchedulerFragmentPresenter getMPresenter() {
        return mPresenter;
    }

    /**
     * Loading callbacks show nothing on this screen.
     */
    @Override
    public void onLoadingStarted() {
    }

    @Override
    public void onLoadingFinished() {
    }
}
