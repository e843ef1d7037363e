/*
 * Runs the screen for creating or editing a scheduled meeting. It collects a title, description,
 * date, start and end times, contact, location or video details and a reminder, then hands them to
 * NewMeetingsController. onCreate injects the controller, attaches this view, binds the widgets
 * with ButterKnife and reads intent extras. Those extras decide whether the activity, territory
 * and state codes come from the extras or from the controller. The controller answers through the
 * MeetingScheduleView callbacks, which fill widgets and the shared code fields. Pickers and
 * sub-screens return through onActivityResult into the same fields, and Save validates them,
 * converts the times and calls scheduleMeeting.
 */
package competent.groove.feetport.ui.meetings;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.JsonObject;
import com.tiper.MaterialSpinner;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.WorkFlow;
import competent.groove.feetport.data.db.model.scheduleMeeting.MeetingCollection;
import competent.groove.feetport.data.db.model.scheduleMeeting.MeetingTask;
import competent.groove.feetport.data.db.model.scheduleMeeting.NewMeetingSchedule;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.meetings.controller.NewMeetingsController;
import competent.groove.feetport.ui.meetings.listener.MeetingScheduleView;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.KeyboardUtils;
import competent.groove.feetport.utils.MediaUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import net.steamcrafted.materialiconlib.MaterialIconView;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Every show* callback and showJsonMeetings reach widgets through the getters below, so they must
 * run after ButterKnife.bind in onCreate. The string fields are the shared state between
 * callbacks, sub-screen results and the save click, and the last writer of each field decides what
 * Save sends.
 */
public final class NewMeetingsActivity extends BaseActivity implements MeetingScheduleView {
    /**
     * Request code for the document picker started by openFilePicker. onActivityResult matches it
     * and writes the returned URI into the attachment field, but only when the result is
     * RESULT_OK.
     */
    private static final int REQUEST_FILE_PICK = 42;
    /**
     * Assigned in onCreate with findViewById rather than ButterKnife. showStatus later moves its
     * selection to match a stored reminder value.
     */
    private MaterialSpinner reminderSpinner;
    /**
     * Filled by the activity component in onCreate. getMPresenter throws if this field is read
     * before that injection has run.
     */
    @Inject
    public NewMeetingsController mPresenter;
    public @BindView(R.id.attachment) EditText attachment;
    public @BindView(R.id.btn_save) Button btn_save;
    public @BindView(R.id.ch_confirmation) CheckBox ch_confirmation;
    public @BindView(R.id.conference) EditText conference;
    @Inject
    public DataManager dataManager;
    public @BindView(R.id.description) EditText description;
    public @BindView(R.id.et_once_date) TextView et_once_date;
    public @BindView(R.id.et_text_title) EditText et_text_title;
    public @BindView(R.id.et_time) TextView et_time;
    public @BindView(R.id.et_time_to) TextView et_time_to;
    public @BindView(R.id.ic_action) MaterialIconView ic_action;
    public @BindView(R.id.lnrLocation) LinearLayout lnrLocation;
    public @BindView(R.id.lnrVideoConference) LinearLayout lnrVideoConference;
    public @BindView(R.id.rg_meetingType) RadioGroup rg_meetingType;
    public @BindView(R.id.activities_spinner) MaterialSpinner activities_spinner;
    public @BindView(R.id.tag_contact) EditText tag_contact;
    public @BindView(R.id.territory_spinner) Spinner territory_spinner;
    public @BindView(R.id.stages_group) RadioGroup stages_group;
    public @BindView(R.id.text_activity) TextView text_activity;
    public @BindView(R.id.text_location) EditText text_location;
    public @BindView(R.id.toolbar) Toolbar toolbar;

    /**
     * Looked up with findViewById in onCreate. showSummary later selects an entry in it by
     * matching a name against videoList.
     */
    private MaterialSpinner videoSpinner;

    private String canonicalName = "";

    /**
     * Collection id sent with the schedule. onCreate replaces it with the "id" extra,
     * showNewSchedule with the loaded collection id, and a contact picked under request 101 with
     * its col_id. Whichever of these ran last decides the value Save sends.
     */
    private String collectionId = "";

    private String contactName = "";

    private String locationName = "";

    /**
     * Holds the date text exactly as the date field shows it, so it can be joined with an end time
     * in the same "dd MMM yy h:mm a" form.
     */
    private String selectedDate = "";

    /**
     * Copy of the start time as shown in the start field, set only by the time picker when its
     * action is "time_from".
     */
    private String startTime = "";

    /**
     * Stays empty until the video spinner reports a selection. After that it holds one of the
     * videoList names, and it is passed to validation and scheduleMeeting as it stands.
     */
    private String selectedVideo = "";

    /**
     * Reminder minutes sent on save. The default "10" is what goes out if the reminder spinner
     * never reports a selection; otherwise the listener sets "5", "10" or "20".
     */
    private String reminderMinutes = "10";

    private String activityName = "";

    private String activityCode = "";

    /**
     * Starts at "58" and is sent unchanged unless the global extras, an activity selection result
     * or showJsonMeetings replace it.
     */
    private String stateCode = "58";

    /**
     * Same default and the same three writers as stateCode. It is the one value scheduleMeeting
     * receives without being passed through stringPlus first.
     */
    private String terCode = "58";

    /**
     * Task id read from the activity key extra. It stays empty when that extra is missing, and it
     * is the first argument of scheduleMeeting.
     */
    private String taskId = "";

    /**
     * activitiesList, territories and workFlows are handed over by showJsonMeetings and forwarded
     * to MeetingsActivitySelection. They stay null until that callback runs.
     */
    private ArrayList<JsonObject> activitiesList;

    private ArrayList<String> videoList = new ArrayList();

    private ArrayList<String> reminderList = new ArrayList();

    private HashMap<String, JSONArray> territories;

    private HashMap<String, ArrayList<WorkFlow>> workFlows;

    /**
     * Request code for both activity selection screens. onActivityResult reads the chosen codes
     * and names from its extras.
     */
    private final int REQUEST_ACTIVITY = 111;

    /**
     * Read from the "global" extra. When true and not editing, the codes come from the intent
     * extras, and startActivitySelection opens ChooseActivityForNewMeeting instead of
     * MeetingsActivitySelection.
     */
    private boolean isGlobal;

    /**
     * Read from the "isEdit" extra. A true value sends a global screen down the controller-loading
     * branch instead of reading codes from extras.
     */
    private boolean isEdit;
    /**
     * Starts true, so Save validates the meeting as physical until the radio group reports the
     * virtual button.
     */
    private boolean isPhysical = true;

    /**
     * Opens a date dialog that starts on today and writes the picked date into the given view.
     * That view must be a TextView, because the listener casts it. Any failure while building or
     * showing the dialog is printed, and the tap then does nothing.
     */
    private final void showDatePicker(
            View view,
            boolean z
    ) {
        try {
            Calendar calendar = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(calendar, "getInstance()");

            int year = calendar.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, and the dialog reports the same zero-based month. That
            // is why the listener adds one before formatting.
            int month = calendar.get(Calendar.MONTH);
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(
                        DatePicker datePicker,
                        int year,
                        int month,
                        int dayOfMonth
                ) {
                    Intrinsics.checkNotNullParameter(datePicker, "view");
                    String monthText;
                    // Zero-pads month and day. Month index 2 gives monthNumber 3 and the text
                    // "03", day 5 gives "05", and day 17 stays "17".
                    int monthNumber = month + 1;
                    if (monthNumber < 10) {
                        monthText = "0";
                        monthText = Intrinsics.stringPlus(monthText, Integer.valueOf(monthNumber));
                    } else {
                        monthText = "";
                        monthText = Intrinsics.stringPlus(monthText, Integer.valueOf(monthNumber));
                    }
                    String dayText;
                    if (dayOfMonth < 10) {
                        dayText = "0";
                        dayText = Intrinsics.stringPlus(dayText, Integer.valueOf(dayOfMonth));
                    } else {
                        dayText = "";
                        dayText = Intrinsics.stringPlus(dayText, Integer.valueOf(dayOfMonth));
                    }
                    // day-month-year, zero padded
                    String date = dayText + '-' + monthText + '-' + year;
                    TextView textView = (TextView) view;
                    DateUtils dateUtils = DateUtils.INSTANCE;
                    // DateUtils.reformatDate converts the text from the "dd-MM-yy" pattern to "dd
                    // MMM yy" before it is displayed. stringPlus with "" turns its result into a
                    // String.
                    textView.setText(Intrinsics.stringPlus("", dateUtils.reformatDate(date, "dd-MM-yy", "dd MMM yy")));
                    NewMeetingsActivity newMeetingsActivity = NewMeetingsActivity.this;
                    // selectedDate takes the displayed text, not date, so it stays in the same "dd
                    // MMM yy" form used when time_to is combined with it.
                    newMeetingsActivity.setSelectedDate(Intrinsics.stringPlus("", ((TextView) view).getText()));
                }
            }, year, month, day);
            try {
                // Blocks days before the current moment. It has its own try, so a failure here
                // does not stop the dialog from being shown.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
            } catch (Exception e) {
                e.printStackTrace();
            }
            datePickerDialog.show();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Opens a clock dialog at the current hour and minute and writes the chosen time into the
     * given TextView in the form convertTime24To12 returns. The action tag decides the extra step:
     * "time_from" copies the shown text into startTime, and "time_to" joins it with selectedDate.
     * The seconds come from the moment the dialog was built, not from the picker.
     */
    private final void showTimePicker(View view, boolean z, final String action) {
        try {
            KeyboardUtils.INSTANCE.hideKeyboard(this);
            Calendar instance = Calendar.getInstance();
            Intrinsics.checkNotNullExpressionValue(instance, "getInstance()");
            final int hourNow = instance.get(Calendar.HOUR_OF_DAY);
            final int minuteNow = instance.get(Calendar.MINUTE);
            // Kept final so the listener can append it. Every time built by this dialog carries
            // the seconds of the moment it opened.
            final int secondNow = instance.get(Calendar.SECOND);
            TimePickerDialog timePickerDialog = new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
                public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
                    Intrinsics.checkNotNullParameter(timePicker, "view");
                    try {
                        // HH:mm:ss with the current seconds
                        String time;
                        // The four branches pad hour and minute below ten. After the first two
                        // branches, the third is reached only when both are at least ten, so 14:30
                        // becomes "14:30:" plus the seconds. The else case covers 14:05 as
                        // "14:05:", and 9:05 takes the first branch as "09:05:".
                        if (hourOfDay < 10 && minute < 10) {
                            time = "0" + hourOfDay + ":0" + minute + ":" + secondNow;
                        } else if (hourOfDay < 10 && minute >= 10) {
                            time = "0" + hourOfDay + ":" + minute + ":" + secondNow;
                        } else if (hourOfDay < 10 || minute >= 10) {
                            time = hourOfDay + ":" + minute + ":" + secondNow;
                        } else {
                            time = hourOfDay + ":0" + minute + ":" + secondNow;
                        }
                        TextView textView = (TextView) view;
                        DateUtils dateUtils = DateUtils.INSTANCE;
                        // The field shows the converted text, and later steps read that shown text
                        // back. As a result the field, startTime and the save parsing all use one
                        // format.
                        textView.setText(Intrinsics.stringPlus("", dateUtils.convertTime24To12(time)));
                        // The third argument true makes the comparison ignore case.
                        boolean equalsIgnoreCase = StringsKt.equals(action, "time_from", true);
                        if (equalsIgnoreCase) {
                            NewMeetingsActivity newMeetingsActivity = NewMeetingsActivity.this;
                            newMeetingsActivity.setStartTime(Intrinsics.stringPlus("", ((TextView) view).getText()));
                        }
                        try {
                            timber.log.Timber.d(Intrinsics.stringPlus("selected_time  ", NewMeetingsActivity.this.getStartTime()));
                            timber.log.Timber.d(Intrinsics.stringPlus("selected_time action ", action));
                            boolean equalsIgnoreCase2 = StringsKt.equals(action, "time_to", true);
                            // Builds "<selectedDate> <end time>" in the "dd MMM yy h:mm a" shape
                            // that Save also parses. It relies on the date picker having set
                            // selectedDate first.
                            if (equalsIgnoreCase2) {
                                String timeTo = Intrinsics.stringPlus("", ((TextView) view).getText());
                                StringBuilder sb = new StringBuilder();
                                sb.append(NewMeetingsActivity.this.getSelectedDate());
                                sb.append(" ");
                                sb.append(timeTo);
                                dateUtils.convertDateFormat(sb.toString(), "dd MMM yy h:mm a", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }, hourNow, minuteNow, false);
            timePickerDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes "activity > territory", followed by " > state" when a state name is given, into the
     * activity text view. String concatenation turns a null activity or territory into the text
     * "null", while a null state only drops the last segment. For example, "Visit", "North" and
     * null give "Visit > North".
     */
    private final void updateActivityLabel(String activity, String terName, String stateName) {
        String label = activity + " > " + terName;

        if (stateName != null) {
            label = label + " > " + stateName;
        }
        getTextActivity().setText(label);
    }

    /**
     * Controller callback that fills the end-time field. A non-empty ISO string is formatted by
     * DateUtils.formatIsoAsTime12hUtc, and null or empty clears the field. A formatting exception
     * is printed and leaves the field as it was.
     */
    @Override
    public void showDate(String str) {
        try {
            if (str != null) {
                if (str.length() != 0) {
                    getEtTimeTo().setText(Intrinsics.stringPlus("", DateUtils.INSTANCE.formatIsoAsTime12hUtc(str)));
                } else {
                    getEtTimeTo().setText("");
                }
            } else {
                getEtTimeTo().setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Controller callback that fills the date field through DateUtils.formatIsoAsShortDate. Null
     * or empty input clears it, and exceptions are printed without changing the field.
     */
    @Override
    public void showTime(String str) {
        try {
            if (str != null) {
                if (str.length() != 0) {
                    getEtOnceDate().setText(Intrinsics.stringPlus("", DateUtils.INSTANCE.formatIsoAsShortDate(str)));
                } else {
                    getEtOnceDate().setText("");
                }
            } else {
                getEtOnceDate().setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the activity code and name from the task, and the canonical name and id from the
     * collection. Intrinsics.checkNotNull throws NullPointerException if the schedule, its task or
     * its collection is null, and fields set before a failing check stay changed.
     */
    @Override
    public void showNewSchedule(NewMeetingSchedule newMeetingSchedule) {
        Intrinsics.checkNotNull(newMeetingSchedule);
        MeetingTask task = newMeetingSchedule.getTask();
        Intrinsics.checkNotNull(task);
        activityCode = task.getActivity_code();
        MeetingTask task2 = newMeetingSchedule.getTask();
        Intrinsics.checkNotNull(task2);
        activityName = task2.getActivity();
        MeetingCollection collection = newMeetingSchedule.getCollection();
        Intrinsics.checkNotNull(collection);
        canonicalName = collection.getCollection();
        MeetingCollection collection2 = newMeetingSchedule.getCollection();
        Intrinsics.checkNotNull(collection2);
        collectionId = collection2.getCol_id();

        // Runs only after all four fields are set, so the controller receives the newly loaded
        // activity code.
        getMPresenter().loadFormTerritories(activityCode);
    }

    /**
     * Controller callback that fills the start-time field with a time formatted from an ISO
     * string. Null or empty clears the field.
     */
    @Override
    public void showAddress(String str) {
        try {
            if (str != null) {
                if (str.length() != 0) {
                    getEtTime().setText(Intrinsics.stringPlus("", DateUtils.INSTANCE.formatIsoAsTime12hUtc(str)));
                } else {
                    getEtTime().setText("");
                }
            } else {
                getEtTime().setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Controller callback that puts the text into the location field unchanged. Null or empty
     * clears it.
     */
    @Override
    public void showName(String str) {
        try {
            if (str != null) {
                if (str.length() != 0) {
                    getTextLocation().setText(str);
                } else {
                    getTextLocation().setText("");
                }
            } else {
                getTextLocation().setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Controller callback that shows the text in the attachment field. Null or empty clears it.
     */
    @Override
    public void showStage(String str) {
        try {
            if (str != null) {
                if (str.length() != 0) {
                    getAttachment().setText(str);
                } else {
                    getAttachment().setText("");
                }
            } else {
                getAttachment().setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Like the other widget getters, it returns the bound view or throws
     * UninitializedPropertyAccessException naming the field while ButterKnife has not bound it
     * yet. The trailing throw null is never reached, because the call before it always throws.
     */
    public final EditText getConference() {
        EditText editText = this.conference;
        if (editText != null) {
            return editText;
        }
        Intrinsics.throwUninitializedPropertyAccessException("conference");
        throw null;
    }

    /**
     * Controller callback that fills the description field. Null or empty clears it.
     */
    @Override
    public void showTitle(String str) {
        try {
            if (str != null) {
                if (str.length() != 0) {
                    getDescription().setText(str);
                } else {
                    getDescription().setText("");
                }
            } else {
                getDescription().setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final EditText getDescription() {
        EditText editText = this.description;
        if (editText != null) {
            return editText;
        }
        Intrinsics.throwUninitializedPropertyAccessException("description");
        throw null;
    }

    public final TextView getEtOnceDate() {
        TextView textView = this.et_once_date;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("et_once_date");
        throw null;
    }

    /**
     * Controller callback that fills the contact field and logs the value first. Null or empty
     * clears it.
     */
    @Override
    public void showEmptyTitle(String str) {
        try {
            timber.log.Timber.d(Intrinsics.stringPlus("setContact value  ", str));
            if (str != null) {
                if (str.length() != 0) {
                    getTagContact().setText(str);
                } else {
                    getTagContact().setText("");
                }
            } else {
                getTagContact().setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final EditText getEtTextTitle() {
        EditText editText = this.et_text_title;
        if (editText != null) {
            return editText;
        }
        Intrinsics.throwUninitializedPropertyAccessException("et_text_title");
        throw null;
    }

    public final TextView getEtTime() {
        TextView textView = this.et_time;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("et_time");
        throw null;
    }

    /**
     * Only closes the screen. No result is set for the caller.
     */
    @Override
    public void onScheduleSaved() {
        finish();
    }

    public final TextView getEtTimeTo() {
        TextView textView = this.et_time_to;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("et_time_to");
        throw null;
    }

    public final LinearLayout getLnrLocation() {
        LinearLayout linearLayout = this.lnrLocation;
        if (linearLayout != null) {
            return linearLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("lnrLocation");
        throw null;
    }

    public final LinearLayout getLnrVideoConference() {
        LinearLayout linearLayout = this.lnrVideoConference;
        if (linearLayout != null) {
            return linearLayout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("lnrVideoConference");
        throw null;
    }

    /**
     * Throws when read before the injection in onCreate, so the controller is usable only after
     * that step.
     */
    public final NewMeetingsController getMPresenter() {
        NewMeetingsController newMeetingsController = this.mPresenter;
        if (newMeetingsController != null) {
            return newMeetingsController;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mPresenter");
        throw null;
    }

    public final RadioGroup getRgMeetingType() {
        RadioGroup radioGroup = this.rg_meetingType;
        if (radioGroup != null) {
            return radioGroup;
        }
        Intrinsics.throwUninitializedPropertyAccessException("rg_meetingType");
        throw null;
    }

    /**
     * Returns the date text as shown, which the "time_to" branch of the time picker joins with the
     * end time.
     */
    public final String getSelectedDate() {
        return selectedDate;
    }

    public final String getStartTime() {
        return startTime;
    }

    public final EditText getTagContact() {
        EditText editText = this.tag_contact;
        if (editText != null) {
            return editText;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tag_contact");
        throw null;
    }

    public final TextView getTextActivity() {
        TextView textView = this.text_activity;
        if (textView != null) {
            return textView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("text_activity");
        throw null;
    }

    public final EditText getTextLocation() {
        EditText editText = this.text_location;
        if (editText != null) {
            return editText;
        }
        Intrinsics.throwUninitializedPropertyAccessException("text_location");
        throw null;
    }

    /**
     * Read by the video spinner listener to turn a selected position back into a name.
     */
    public final ArrayList<String> getVideoList() {
        return videoList;
    }

    @Override
    public void showNotice(String str) {
    }

    @Override
    public void showHint(String str) {
    }

    /**
     * Opens the activity selection screen under REQUEST_ACTIVITY. Global screens get
     * ChooseActivityForNewMeeting with "isChange" set. The others get MeetingsActivitySelection
     * with the lists stored by showJsonMeetings, which are still null if that callback has not
     * run. Failures are printed and nothing opens.
     */
    public final void startActivitySelection() {
        try {
            if (isGlobal) {
                Intent createIntent = ChooseActivityForNewMeeting.launcher.createIntent(this);
                createIntent.putExtra("isChange", true);
                startActivityForResult(createIntent, REQUEST_ACTIVITY);
            } else {
                Context context = this;
                ArrayList<JsonObject> arrayList = activitiesList;
                HashMap<String, JSONArray> hashMap = territories;
                HashMap<String, ArrayList<WorkFlow>> hashMap2 = workFlows;
                Intent createIntent2 = MeetingsActivitySelection.INSTANCE.createIntent(context, arrayList, hashMap, hashMap2);
                // Passes the canonical name under param1Key. stringPlus turns a null name into the
                // text "null".
                createIntent2.putExtra(AppConstants.param1Key, Intrinsics.stringPlus("", canonicalName));
                startActivityForResult(createIntent2, REQUEST_ACTIVITY);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openFilePicker() {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
        startActivityForResult(intent, REQUEST_FILE_PICK);
    }

    /**
     * checkNotNullParameter throws for null, so selectedVideo can never become null through this
     * setter. The same holds for the other String setters below.
     */
    public final void setSelectedVideo(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        selectedVideo = str;
    }

    public final void setIsPhysical(boolean z) {
        isPhysical = z;
    }

    /**
     * Called by the reminder spinner listener with "5", "10" or "20".
     */
    public final void setReminderMinutes(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        reminderMinutes = str;
    }

    public final Toolbar getToolbar() {
        Toolbar toolbar = this.toolbar;
        if (toolbar != null) {
            return toolbar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("toolbar");
        throw null;
    }

    public final void setSelectedDate(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        selectedDate = str;
    }

    public final void setStartTime(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        startTime = str;
    }

    /**
     * Controller callback that fills the title field and also shows the text as the toolbar title.
     * A null value gives the toolbar the text "null" while the field is cleared. The inner try
     * keeps a toolbar failure from undoing the title field, which is set before it.
     */
    @Override
    public void showSubtitle(String str) {
        try {
            if (str != null) {
                if (str.length() != 0) {
                    getEtTextTitle().setText(str);
                } else {
                    getEtTextTitle().setText("");
                }
            } else {
                getEtTextTitle().setText("");
            }
            try {
                getToolbar().setTitle(Intrinsics.stringPlus("", str));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Dispatches on the request code. Results that are cancelled or failed are ignored, as are
     * unknown request codes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled or failed results fall through untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_FILE_PICK) {
                if (intent != null) {
                    try {
                        // A null intent skips this branch. A null data URI still reaches the field
                        // as the text "null".
                        Uri data = intent.getData();
                        MediaUtils mediaUtils = MediaUtils.INSTANCE;
                        Context applicationContext = getApplicationContext();
                        Intrinsics.checkNotNullExpressionValue(applicationContext, "applicationContext");
                        mediaUtils.getFileExtension(applicationContext, data);
                        // Shows the string form of the returned URI as the attachment value.
                        getAttachment().setText(Intrinsics.stringPlus("", data));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (requestCode == REQUEST_ACTIVITY) {
                // Requires an intent carrying extras. checkNotNull throws NullPointerException
                // otherwise, and this branch does not catch it.
                Intrinsics.checkNotNull(intent);
                Intrinsics.stringPlus("onActivityResult: ", intent.getExtras());
                Bundle extras = intent.getExtras();
                Intrinsics.checkNotNull(extras);
                // The fields take the codes. The locals below shadow them with the display names
                // read from terName and stateName, so the fields keep the codes while the label
                // shows the names.
                activityCode = extras.getString("activityCode");
                activityName = extras.getString("activityName");
                stateCode = extras.getString("stateCode");
                terCode = extras.getString("terCode");

                String activityName = extras.getString("activityName");
                String terCode = extras.getString("terName");
                String stateCode = extras.getString("stateName");

                updateActivityLabel(activityName, terCode, stateCode);
            } else if (requestCode == 101) {
                // contact picked in ChooseContactForMeetingActivity
                Intrinsics.checkNotNull(intent);
                // Replaces collectionId with the collection of the picked contact and shows the
                // contact's name.
                collectionId = intent.getStringExtra("col_id");
                getTagContact().setText(intent.getStringExtra("name"));
            }
        }
    }

    /**
     * ButterKnife routes clicks on the seven listed views here, and the switch dispatches on the
     * view id. Every branch except the contact one prints and swallows its own exceptions.
     */
    @OnClick({R.id.attachment, R.id.btn_save, R.id.et_once_date, R.id.et_time, R.id.et_time_to, R.id.ic_action, R.id.tag_contact})
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        switch (view.getId()) {
            case R.id.et_time_to:
                try {
                    KeyboardUtils.INSTANCE.hideKeyboard(this);
                    // The "time_to" tag makes the picker fill the end time. The click is passed
                    // along as the view to write into.
                    showTimePicker(view, false, "time_to");
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case R.id.attachment:
                try {
                    openFilePicker();
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
            case R.id.btn_save:
                try {
                    // Validation sees the raw widget texts, the current codes, the physical flag
                    // and the video choice. Nothing is converted or sent if it returns false.
                    boolean validateMeetingInput = getMPresenter().validateMeetingInput(activityName, terCode, stateCode, getEtTextTitle().getText().toString(), getEtOnceDate().getText().toString(), getEtTime().getText().toString(), getEtTimeTo().getText().toString(), getTagContact().getText().toString(), isPhysical, getTextLocation().getText().toString(), selectedVideo, getConference().getText().toString());
                    if (validateMeetingInput) {
                        DateUtils dateUtils = DateUtils.INSTANCE;

                        StringBuilder sb = new StringBuilder();
                        sb.append(getEtOnceDate().getText());
                        sb.append(" ");
                        sb.append(getEtTime().getText());
                        // Joins the shown date and start time, for example a date text plus " 3:30
                        // PM". The result is converted from "dd MMM yy h:mm a" to
                        // "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", where the quoted Z is literal text in
                        // the pattern.
                        String convertDateFormat = dateUtils.convertDateFormat(sb.toString(), "dd MMM yy h:mm a", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append(getEtOnceDate().getText());
                        sb2.append(" ");
                        sb2.append(getEtTimeTo().getText());
                        // The end time is converted the same way and shares the date text with the
                        // start time. A meeting can therefore only span a single picked date.
                        String convertDateFormat2 = dateUtils.convertDateFormat(sb2.toString(), "dd MMM yy h:mm a", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                        timber.log.Timber.d(Intrinsics.stringPlus("btn_save date  ", convertDateFormat));
                        timber.log.Timber.d(Intrinsics.stringPlus("btn_save time  ", convertDateFormat2));

                        NewMeetingsController mPresenter = getMPresenter();
                        String str = taskId;
                        String meetingTitle = getEtTextTitle().getText().toString();
                        String meetingDesc = getDescription().getText().toString();
                        String str2 = collectionId;

                        // The arguments go in a fixed order: task id, title, description,
                        // collection id, video, conference text, start, end, state, activity code,
                        // territory, canonical name, reminder, activity name, location and
                        // contact. stringPlus turns nulls into "null", and terCode is the only
                        // value passed without it.
                        mPresenter.scheduleMeeting(str, meetingTitle, meetingDesc, Intrinsics.stringPlus("", str2), Intrinsics.stringPlus("", selectedVideo), Intrinsics.stringPlus("", getConference().getText()), Intrinsics.stringPlus("", convertDateFormat), Intrinsics.stringPlus("", convertDateFormat2), Intrinsics.stringPlus("", stateCode), Intrinsics.stringPlus("", activityCode), terCode, Intrinsics.stringPlus("", canonicalName), Intrinsics.stringPlus("", reminderMinutes), Intrinsics.stringPlus("", activityName), Intrinsics.stringPlus("", getTextLocation().getText()), Intrinsics.stringPlus("", getTagContact().getText()));
                    }
                    return;
                } catch (Exception e3) {
                    e3.printStackTrace();
                    return;
                }
            case R.id.et_once_date:
                try {
                    KeyboardUtils.INSTANCE.hideKeyboard(this);
                    showDatePicker(view, false);
                    return;
                } catch (Exception e4) {
                    e4.printStackTrace();
                    return;
                }
            case R.id.et_time:
                try {
                    KeyboardUtils.INSTANCE.hideKeyboard(this);
                    showTimePicker(view, false, "time_from");
                    return;
                } catch (Exception e5) {
                    e5.printStackTrace();
                    return;
                }
            case R.id.ic_action:
                try {
                    startActivitySelection();
                    return;
                } catch (Exception e6) {
                    e6.printStackTrace();
                    return;
                }
            case R.id.tag_contact:
                // The contact picker opens only when the controller finds a form for the current
                // activity code. Otherwise an error is shown and nothing opens.
                if (getMPresenter().findFormByActivity(activityCode) != null) {
                    Intent intent = new Intent(this, ChooseContactForMeetingActivity.class);
                    intent.putExtra(AppConstants.INSTANCE.getActivityKey(), activityCode);
                    intent.putExtra(AppConstants.param1Key, canonicalName);
                    // Request code 101 is the code onActivityResult handles for a picked contact.
                    startActivityForResult(intent, 101);
                    return;
                }
                showError("Collection not bind.");
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The order of steps here matters. The layout is set first, injection comes before
        // attachView, and every widget getter depends on ButterKnife.bind having run.
        super.onCreate(bundle);

        setContentView((int) R.layout.activity_new_meetings);
        ActivityComponent activityComponent = activityComponent();
        Intrinsics.checkNotNull(activityComponent);
        // Must come before attachView, because getMPresenter throws while mPresenter is null.
        activityComponent.inject(this);
        getMPresenter().attachView(this);
        ButterKnife.bind(this);
        try {
            getToolbar().setTitle("New Meeting");
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Enables the up arrow, and onOptionsItemSelected closes the screen when it is
            // pressed.
            setSupportActionBar(getToolbar());

            ActionBar supportActionBar = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar);
            supportActionBar.setDisplayShowHomeEnabled(true);

            ActionBar supportActionBar2 = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar2);
            supportActionBar2.setDisplayHomeAsUpEnabled(true);

        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("catalogus  modifyThemeColour ");
            sb.append(getModifyThemeColour());
            timber.log.Timber.d(sb.toString());

            StringBuilder sb2 = new StringBuilder();
            sb2.append("catalogus  toolbar ");
            sb2.append(getModifyThemeColour());
            timber.log.Timber.d(sb2.toString());

            // Applies the theme colours to the toolbar and the screen. Each block is wrapped so
            // that a failure in styling does not stop the rest of the setup.
            getModifyThemeColour().applyToolbarColour(this, getToolbar());
            getModifyThemeColour().applyThemeColour(this);

            try {
                Drawable navigationIcon = getToolbar().getNavigationIcon();
                Intrinsics.checkNotNull(navigationIcon);
                // Tints the up arrow with the theme icon colour. checkNotNull throws when the
                // toolbar has no navigation icon, and the inner catch absorbs that.
                navigationIcon.setColorFilter(getModifyThemeColour().getIconColour(), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e2) {
                e2.printStackTrace();
            }

        } catch (Exception e2) {
            e2.printStackTrace();
        }

        try {
            // Focusing the attachment field opens the file picker as well, so focus reaches the
            // picker and not only a click.
            getAttachment().setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean z) {
                    Intrinsics.checkNotNullParameter(view, "v");
                    if (z) {
                        try {
                            openFilePicker();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // getStringExtra returns null when "id" is absent, so collectionId can be null from
            // here until another writer sets it.
            collectionId = getIntent().getStringExtra("id");
        } catch (Exception e5) {
            e5.printStackTrace();
        }
        try {
            Intent intent = getIntent();
            AppConstants companion2 = AppConstants.INSTANCE;
            // The contact field is prefilled only when the contact name extra exists.
            if (intent.getStringExtra(companion2.getContactNameKey()) != null) {
                contactName = getIntent().getStringExtra(companion2.getContactNameKey());
                getTagContact().setText(Intrinsics.stringPlus("", contactName));
            }
        } catch (Exception e6) {
            e6.printStackTrace();
        }
        try {
            Intent intent2 = getIntent();
            AppConstants companion3 = AppConstants.INSTANCE;
            if (intent2.getStringExtra(companion3.getLocationNameKey()) != null) {
                locationName = getIntent().getStringExtra(companion3.getLocationNameKey());
                String str = locationName;
                if (str != null) {
                    // A location extra holding the text "null", in any letter case, is shown as
                    // "No Data Available" instead.
                    if (StringsKt.equals(str, "null", true)) {
                        getTextLocation().setText("No Data Available");
                    } else {
                        getTextLocation().setText(Intrinsics.stringPlus("", locationName));
                    }
                }
            }
        } catch (Exception e7) {
            e7.printStackTrace();
        }
        try {
            // Both flags default to false when the extras are missing.
            isEdit = getIntent().getBooleanExtra("isEdit", false);
            isGlobal = getIntent().getBooleanExtra("global", false);
            // A global screen that is not an edit reads the codes and canonical name straight from
            // the extras and builds the label at once, without asking the controller.
            if (isGlobal && !isEdit) {
                Bundle extras = getIntent().getExtras();
                Intrinsics.checkNotNull(extras);
                activityCode = extras.getString("activityCode");
                activityName = extras.getString("activityName");
                stateCode = extras.getString("stateCode");
                terCode = extras.getString("terCode");
                canonicalName = extras.getString("canonical_name");

                String activityName = extras.getString("activityName");
                String terCode = extras.getString("terName");
                String stateCode = extras.getString("stateName");

                updateActivityLabel(activityName, terCode, stateCode);

            } else {
                try {
                    // The other path reads the canonical name from param1Key and asks the
                    // controller to load activities and territories for it. The controller replies
                    // through showJsonMeetings.
                    canonicalName = getIntent().getStringExtra(AppConstants.param1Key);

                    StringBuilder sb3 = new StringBuilder();
                    sb3.append("canonical_name  ");
                    sb3.append(canonicalName);
                    timber.log.Timber.d(sb3.toString());

                    getMPresenter().loadActivityTerritories(canonicalName);

                } catch (Exception e8) {
                    e8.printStackTrace();
                }
            }
        } catch (Exception ignored) {
        }
        try {
            // The order of these names is the order of spinner positions, and the listener maps a
            // position straight back into this list.
            videoList.add("Zoom");
            videoList.add("Google Meet");
            videoList.add("Webax");
            ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, videoList);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            videoSpinner = findViewById(R.id.video_spinner);

            MaterialSpinner materialSpinner = videoSpinner;
            Intrinsics.checkNotNull(materialSpinner);
            materialSpinner.setAdapter(arrayAdapter);

            MaterialSpinner materialSpinner2 = videoSpinner;
            Intrinsics.checkNotNull(materialSpinner2);

            materialSpinner2.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(MaterialSpinner materialSpinner, View view, int i, long j) {
                    Intrinsics.checkNotNullParameter(materialSpinner, "materialSpinner");
                    NewMeetingsActivity newMeetingsActivity = NewMeetingsActivity.this;
                    Object obj = newMeetingsActivity.getVideoList().get(i);
                    Intrinsics.checkNotNullExpressionValue(obj, "videoList.get(i)");
                    newMeetingsActivity.setSelectedVideo((String) obj);
                }

                @Override
                public void onNothingSelected(MaterialSpinner materialSpinner) {
                    Intrinsics.checkNotNullParameter(materialSpinner, "materialSpinner");
                }
            });
        } catch (Exception e9) {
            e9.printStackTrace();
        }
        try {
            // showStatus rebuilds "<minutes> minutes before" to find a position, so these labels
            // must keep exactly this wording.
            reminderList.add("5 minutes before");
            reminderList.add("10 minutes before");
            reminderList.add("20 minutes before");
            ArrayAdapter arrayAdapter2 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, reminderList);
            arrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

            reminderSpinner = findViewById(R.id.reminder_spinner);

            MaterialSpinner materialSpinner3 = reminderSpinner;
            Intrinsics.checkNotNull(materialSpinner3);
            materialSpinner3.setAdapter(arrayAdapter2);

            MaterialSpinner materialSpinner4 = reminderSpinner;
            Intrinsics.checkNotNull(materialSpinner4);

            materialSpinner4.setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(MaterialSpinner materialSpinner, View view, int i, long j) {
                    Intrinsics.checkNotNullParameter(materialSpinner, "materialSpinner");
                    // Position 0 gives "5" and position 1 gives "10". Any other position gives
                    // "20", so position 2 selects "20".
                    if (i != 0) {
                        if (i != 1) {
                            setReminderMinutes("20");
                        } else {
                            setReminderMinutes("10");
                        }
                    } else {
                        setReminderMinutes("5");
                    }
                }

                @Override
                public void onNothingSelected(MaterialSpinner materialSpinner) {
                    Intrinsics.checkNotNullParameter(materialSpinner, "materialSpinner");
                }
            });
        } catch (Exception e10) {
            e10.printStackTrace();
        }
        try {
            if (getIntent() != null) {
                Intent intent3 = getIntent();
                AppConstants companion4 = AppConstants.INSTANCE;
                if (intent3.getStringExtra(companion4.getActivityKey()) != null) {
                    // A present activity key extra marks an existing task. Its id is kept for
                    // saving and used to load the form.
                    taskId = getIntent().getStringExtra(companion4.getActivityKey());

                    StringBuilder sb4 = new StringBuilder();
                    sb4.append("task_id  ");
                    sb4.append(taskId);
                    timber.log.Timber.d(sb4.toString());

                    try {
                        // Asks the controller to fill the form for this task id.
                        getMPresenter().populateMeetingView(taskId);
                    } catch (Exception e11) {
                        e11.printStackTrace();
                    }
                }
            }
        } catch (Exception e12) {
            e12.printStackTrace();
        }


        // Not wrapped in a try, so an unbound radio group makes onCreate throw here. A checked
        // physical button shows the location block and hides the video block; the virtual button
        // does the reverse.
        getRgMeetingType().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                Intrinsics.checkNotNullParameter(radioGroup, "radioGroup");
                switch (i) {
                    case R.id.rb_physical:
                        setIsPhysical(true);
                        getLnrLocation().setVisibility(View.VISIBLE);
                        getLnrVideoConference().setVisibility(View.GONE);
                        return;
                    case R.id.rb_virtual:
                        setIsPhysical(false);
                        getLnrLocation().setVisibility(View.GONE);
                        getLnrVideoConference().setVisibility(View.VISIBLE);
                        return;
                    default:
                        return;
                }
            }
        });
    }

    /**
     * Closes the screen on the home arrow, but still returns the result of the super call.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Stores the three collections for later activity selection, then takes default activity,
     * territory and state values from them. The label is rebuilt from the names found.
     */
    @Override
    public void showJsonMeetings(ArrayList<JsonObject> arrayList, HashMap<String, JSONArray> hashMap, HashMap<String, ArrayList<WorkFlow>> hashMap2) {

        Intrinsics.checkNotNullParameter(arrayList, "activitiesList");
        Intrinsics.checkNotNullParameter(hashMap, "terr");
        Intrinsics.checkNotNullParameter(hashMap2, "hashMap");

        StringBuilder sb = new StringBuilder();
        sb.append("canonical_name  activitiesData ");
        sb.append(arrayList);
        timber.log.Timber.d(sb.toString());

        activitiesList = arrayList;
        territories = hashMap;
        workFlows = hashMap2;

        // If the JSON reads fail partway, these stay null. A null stateName drops the third segment from
        // the label.
        String stateName = null;
        String terName = null;
        try {
            // Takes the second entry of the activities list, at index 1, as the default activity.
            // A list with fewer than two entries throws IndexOutOfBoundsException, which the
            // JSONException catch does not cover.
            activityName = arrayList.get(1).get("name").getAsString();
            activityCode = arrayList.get(1).get("code").getAsString();
            StringBuilder sb2 = new StringBuilder();
            sb2.append("canonical_name  activitiesData ");
            sb2.append(activityName);
            timber.log.Timber.d(sb2.toString());

            StringBuilder sb3 = new StringBuilder();
            sb3.append("canonical_name  terr ");
            sb3.append(hashMap);
            timber.log.Timber.d(sb3.toString());
            // Territories are keyed by activity name. The first JSON object of that activity
            // supplies the territory name and code, and a missing key throws NullPointerException
            // from checkNotNull.
            Object obj = hashMap.get(activityName);
            Intrinsics.checkNotNull(obj);

            terName = ((JSONArray) obj).getJSONObject(0).getString("name");
            Object obj2 = hashMap.get(activityName);
            Intrinsics.checkNotNull(obj2);

            terCode = ((JSONArray) obj2).getJSONObject(0).getString("code");
            Object obj3 = hashMap2.get(activityName);
            Intrinsics.checkNotNull(obj3);

            // Workflows are also keyed by activity name. The first WorkFlow supplies the state
            // label and its auto id as stateCode.
            stateName = ((WorkFlow) ((ArrayList) obj3).get(0)).getLabel();
            Object obj4 = hashMap2.get(activityName);
            Intrinsics.checkNotNull(obj4);

            stateCode = ((WorkFlow) ((ArrayList) obj4).get(0)).getAuto_id();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If a JSONException stopped the reads, the names still null here shorten or fill the
        // label as updateActivityLabel describes.
        updateActivityLabel(activityName, terName, stateName);
    }

    public final EditText getAttachment() {
        EditText editText = this.attachment;
        if (editText != null) {
            return editText;
        }
        Intrinsics.throwUninitializedPropertyAccessException("attachment");
        throw null;
    }

    /**
     * Selects the video spinner entry whose text equals the given name exactly. indexOf returns -1
     * for a name not in videoList, and that -1 is passed to setSelection unchanged. Null or empty
     * input changes nothing.
     */
    @Override
    public void showSummary(String str) {
        try {
            if (str != null) {
                if (str.length() != 0) {
                    try {
                        StringBuilder sb = new StringBuilder();
                        sb.append("setActivity value");
                        sb.append(str);
                        timber.log.Timber.d(sb.toString());
                        int indexOf = videoList.indexOf(str);

                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("setActivity value index ");
                        sb2.append(indexOf);
                        timber.log.Timber.d(sb2.toString());

                        MaterialSpinner materialSpinner = videoSpinner;
                        Intrinsics.checkNotNull(materialSpinner);
                        materialSpinner.setSelection(indexOf);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public void showStatus(String str) {
        try {
            if (str != null) {
                if (str.length() != 0) {
                    try {
                        StringBuilder sb = new StringBuilder();
                        sb.append("setActivity value");
                        sb.append(str);
                        timber.log.Timber.d(sb.toString());

                        // Turns a minute count into the spinner label. For example, "20" becomes
                        // "20 minutes before", which is found at index 2.
                        int indexOf = reminderList.indexOf(str + " minutes before");

                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("setActivity value index ");
                        sb2.append(indexOf);
                        timber.log.Timber.d(sb2.toString());

                        MaterialSpinner materialSpinner = reminderSpinner;
                        Intrinsics.checkNotNull(materialSpinner);
                        materialSpinner.setSelection(indexOf);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

}
