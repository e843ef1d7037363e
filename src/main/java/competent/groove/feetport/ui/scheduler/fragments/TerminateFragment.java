/*
 * Builds a tab screen for choosing how a schedule ends: either at a picked date and time, or when
 * a chosen field meets a condition. onCreateView inflates the layout, injects the presenter, binds
 * the views and attaches itself as the presenter's view. setupViews then installs the date and
 * time listeners and asks the presenter for field labels, which come back through showOptions to
 * fill the field and operator spinners. userVisible is shared by setUserVisibleHint and
 * onCreateView, so setup waits until a view exists. The radio buttons switch which group of inputs
 * is visible, and a picked time is kept in selectedTime as 24-hour text.
 */
package competent.groove.feetport.ui.scheduler.fragments;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseFragment;
import competent.groove.feetport.ui.calender.adapter.CalendarTab;
import competent.groove.feetport.ui.scheduler.contract.ScheduleOptionsView;
import competent.groove.feetport.ui.scheduler.presenter.TerminatePresenter;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

/**
 * The CalendarTab callbacks are empty, so setup is driven only by onCreateView and
 * setUserVisibleHint.
 */
public final class TerminateFragment extends BaseFragment implements CalendarTab, ScheduleOptionsView {

    @BindView(R.id.spinner_field_items)
    public Spinner spinnerFields;

    @BindView(R.id.spinner_operators)
    public Spinner spinnerOperators;

    @BindView(R.id.spinner_values)
    public Spinner spinnerValues;

    @BindView(R.id.radio_time)
    public RadioButton radioTime;
    @BindView(R.id.radio_value)
    public RadioButton radio_value;
    @BindView(R.id.lnr_layout_schedule_date)
    public LinearLayout lnr_layout_schedule_date;
    @BindView(R.id.lnr_layout_time)
    public LinearLayout lnr_layout_time;
    @BindView(R.id.et_date)
    public TextView et_date;
    @BindView(R.id.et_time)
    public TextView et_time;

    @BindView(R.id.et_field_value)
    public EditText et_field_value;
    @BindView(R.id.lnr_layout_values)
    public LinearLayout lnr_layout_values;


    /**
     * Last value given to setUserVisibleHint; onCreateView reads it to decide whether to run setup
     * at once.
     */
    private boolean userVisible;
    /**
     * 24-hour "HH:mm:ss" text from the time picker; empty until a time is chosen, while et_time
     * shows the 12-hour form.
     */
    private String selectedTime = "";

    /**
     * Filled by component.inject in onCreateView and null before that call.
     */
    @Inject
    public TerminatePresenter mPresenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                   Bundle savedInstanceState) {
        View  view = inflater.inflate(R.layout.fragment_terminate, container, false);
        // Injection has to come before attachView below, because getMPresenter returns this
        // injected field.
        ActivityComponent component = activityComponent();
        component.inject(this);

        // Binding has to come before setupViews, whose listeners are set on et_date and et_time.
        ButterKnife.bind(this,view);

        getMPresenter().attachView(this);

        // setUserVisibleHint only records visibility while getView() is null, so setup runs here if the tab was already
        // marked visible.
        if (userVisible)
            setupViews();

        return view;
    }


    /**
     * Sets up the time field, then the date field, then requests labels. If any step throws, the
     * later steps are skipped and the exception is only printed.
     */
    private void setupViews() {
        try {
            setupTimeField();
            setupDateField();
            getMPresenter().loadFieldLabels();

        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    @Override
    public void onTabSelected() {

    }

    @Override
    public void onTabDeselected() {

    }

    /**
     * Called with the field labels. Fills the field spinner with them and the operator spinner
     * with four fixed choices, rebuilding both adapters on every call. An empty titles list gives
     * an empty field spinner. If the fragment is detached, requireActivity throws and the
     * exception is printed.
     */
    @Override
    public void showOptions(ArrayList<String > titles) {
        try {

            ArrayAdapter<String> items = new ArrayAdapter<>(requireActivity(),
                    android.R.layout.simple_spinner_dropdown_item, titles);
            getSpinnerFields().setAdapter(items);

            ArrayList<String> operators = new ArrayList<>();
            operators.add("Equal to");
            operators.add("Not equal to");
            operators.add("Less than");
            operators.add("Greater than");

            ArrayAdapter<String> operator = new ArrayAdapter<>(requireActivity(),
                    android.R.layout.simple_spinner_dropdown_item, operators);
            getSpinnerOperators().setAdapter(operator);


        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        try {
            userVisible = isVisibleToUser;
            // Setup runs whether the tab became visible or hidden. Once getView() is non-null, each
            // call replaces the listeners and reloads the field labels.
            if (getView() != null) {
                setupViews();
            }

        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Opens a date picker set to today, with earlier days disabled, and writes the chosen date
     * into et_date.
     */
    private void showDatePicker() {
        try {
            final Calendar cal = Calendar.getInstance();
            int year = cal.get(Calendar.YEAR);
            int month = cal.get(Calendar.MONTH);
            int day = cal.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog date_dialog2 = new DatePickerDialog(requireActivity(),
                    (datePicker, expiryYear, expiryMonth, expiryDay) -> {
                        // DatePickerDialog counts months from 0, so 1 is added. For example, March
                        // arrives as 2 and becomes "03" after padding.
                        expiryMonth += 1;
                        String expiry_mm = (expiryMonth < 10) ? 0 + "" + expiryMonth : "" + expiryMonth;
                        // expiry_yy holds the day of month padded to two digits, so 7 becomes
                        // "07".
                        String expiry_yy = (expiryDay < 10) ? 0 + "" + expiryDay : "" + expiryDay;
                        // dd-MM-yyyy, shown as dd MMM yy
                        String expiry_date = expiry_yy + "-" + expiry_mm + "-" + expiryYear;
                        // Parses the built text with the "dd-MM-yy" pattern and formats it as "dd
                        // MMM yy" for display.
                        String dateInFormat = DateUtils.INSTANCE.reformatDate(expiry_date, "dd-MM-yy", "dd MMM yy");
                        getEtDate().setText("" + dateInFormat);
                    }, year, month, day);

            try {
                // The minimum is the current moment, so today can still be picked but past days
                // cannot. If this throws, the error is printed and the dialog still opens.
                date_dialog2.getDatePicker().setMinDate(System.currentTimeMillis());
            } catch (Exception exp) {
                exp.printStackTrace();
            }
                date_dialog2.show();

        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Opens the date picker both when et_date gains focus and when it is clicked, hiding the soft
     * keyboard first.
     */
    private void setupDateField() {
        try {

            // The keyboard is hidden on every focus change, whichever way focus moves.
            getEtDate().setOnFocusChangeListener((view, focused) -> {
                KeyboardUtils.INSTANCE.hideKeyboard(requireActivity());

                if (focused) {
                    KeyboardUtils.INSTANCE.hideKeyboard(requireActivity());
                    showDatePicker();
                }
                if (!focused) {
                    KeyboardUtils.INSTANCE.hideKeyboard(requireActivity());
                }
            });

            // A click on a field that already has focus fires no focus change, so this listener
            // opens the picker in that case.
            getEtDate().setOnClickListener(view -> {
                KeyboardUtils.INSTANCE.hideKeyboard(requireActivity());
                showDatePicker();
            });
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Installs two listeners on et_time, one for focus gain and one for click. Each opens a time
     * picker set to the current time and stores the chosen time.
     */
    private void setupTimeField() {
        try {
            getEtTime().setOnFocusChangeListener(
                            (view, focused) -> {
                            if (focused) {
                                try {

                                KeyboardUtils.INSTANCE.hideKeyboard(requireActivity());

                                final Calendar c = Calendar.getInstance();
                                int hr = c.get(Calendar.HOUR_OF_DAY);
                                int min = c.get(Calendar.MINUTE);

                                // Seconds are read when the picker opens, not when a time is
                                // chosen. They are padded to two digits.
                                int sec = c.get(Calendar.SECOND);
                                String seconds = (sec < 10) ? "0" + sec : "" + sec;
                                // Passing false selects the 12-hour picker, but the callback still
                                // reports hour as 0 to 23.
                                TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                                        (timePicker, hour, minute) -> {
                                            try {

                                                String ts = "";
                                                // Pads hour and minute to two digits. For example,
                                                // 9:05 with seconds "07" becomes "09:05:07", while
                                                // 14:30 becomes "14:30:07".
                                                if (hour < 10 && minute < 10)
                                                    ts = "0" + hour + ":" + "0" + minute + ":" + seconds;
                                                else if (hour < 10 && minute >= 10)
                                                    ts = "0" + hour + ":" + minute + ":" + seconds;
                                                else if (hour >= 10 && minute < 10)
                                                    ts = "" + hour + ":" + "0" + minute + ":" + seconds;
                                                else
                                                    ts =  hour + ":" + minute + ":" + seconds;

                                                setSelectedTime(ts);

                                                // The stored 24-hour text goes through
                                                // convertTime24To12, and only that result is shown.
                                                getEtTime().setText(""+ DateUtils.INSTANCE.convertTime24To12(getSelectedTime()));

                                            } catch (Exception exp) {
                                                exp.printStackTrace();
                                            }
                                        }, hr, min, false);
                                timePickerDialog.show();
                                } catch (Exception exp) {
                                    exp.printStackTrace();
                                }
                            }

                            // Losing focus only hides the keyboard and opens no picker.
                            if (!focused) {
                                KeyboardUtils.INSTANCE.hideKeyboard(requireActivity());
                            }
                    });

            // Builds the same picker as the focus listener, for clicks that don't change focus.
            getEtTime().setOnClickListener(view -> {
                try {

                    KeyboardUtils.INSTANCE.hideKeyboard(requireActivity());
                    final Calendar c = Calendar.getInstance();
                    int hr = c.get(Calendar.HOUR_OF_DAY);
                    int min = c.get(Calendar.MINUTE);
                    int sec = c.get(Calendar.SECOND);
                    // Seconds are taken when the click opens the picker, as in the focus path.
                    String seconds = (sec < 10) ? "0" + sec : "" + sec;

                    TimePickerDialog ad = new TimePickerDialog(getActivity(),
                            (timePicker, hour, minute) -> {
                                try {
                                    String ts = "";
                                    if (hour < 10 && minute < 10)
                                        ts = "0" + hour + ":" + "0" + minute + ":" + seconds;
                                    else if (hour < 10 && minute >= 10)
                                        ts = "0" + hour + ":" + minute + ":" + seconds;
                                    else if (hour >= 10 && minute < 10)
                                        ts = "" + hour + ":" + "0" + minute + ":" + seconds;
                                    else
                                        ts =  hour + ":" + minute + ":" + seconds;

                                    setSelectedTime(ts);

                                    getEtTime().setText(""+ DateUtils.INSTANCE.convertTime24To12(getSelectedTime()));

                                } catch (Exception exp) {
                                    exp.printStackTrace();
                                }
                            }, hr, min, false);
                    ad.show();
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
            });

        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    public String getSelectedTime() {
        return selectedTime;
    }

    public void setSelectedTime(String selectedTime) {
        this.selectedTime = selectedTime;
    }

    public TextView getEtDate() {
        return et_date;
    }

    public TextView getEtTime() {
        return et_time;
    }

    public LinearLayout getLnrLayoutScheduleDate() {
        return lnr_layout_schedule_date;
    }

    public LinearLayout getLnrLayoutTime() {
        return lnr_layout_time;
    }

    /**
     * Returns null until injection has run in onCreateView.
     */
    public TerminatePresenter getMPresenter() {
        return mPresenter;
    }

    public RadioButton getRadioTime() {
        return radioTime;
    }

    public RadioButton getRadioValue() {
        return radio_value;
    }

    public LinearLayout getLnrLayoutValues() {
        return lnr_layout_values;
    }

    public Spinner getSpinnerFields() {
        return spinnerFields;
    }

    public Spinner getSpinnerOperators() {
        return spinnerOperators;
    }

    /**
     * Treats the two buttons as exclusive modes. Time mode shows the date and time rows and hides
     * the value row, and value mode does the reverse. Both checked states are set on each click,
     * so exactly one button ends up checked.
     */
    @OnClick({R.id.radio_time, R.id.radio_value})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.radio_time:
                try {
                    getRadioTime().setChecked(true);
                    getRadioValue().setChecked(false);
                    getLnrLayoutScheduleDate().setVisibility(View.VISIBLE);
                    getLnrLayoutTime().setVisibility(View.VISIBLE);
                    getLnrLayoutValues().setVisibility(View.GONE);
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
                break;
            case R.id.radio_value:
                try {
                    getRadioTime().setChecked(false);
                    getRadioValue().setChecked(true);
                    getLnrLayoutScheduleDate().setVisibility(View.GONE);
                    getLnrLayoutTime().setVisibility(View.GONE);
                    getLnrLayoutValues().setVisibility(View.VISIBLE);
                } catch (Exception exp) {
                    exp.printStackTrace();
                }
                break;
        }

    }

}
