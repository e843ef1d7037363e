/*
 * Runs the screen for creating a new meeting or editing an existing one. onCreate injects the
 * presenter, attaches this view to it, and styles the toolbar. It then calls onClick, which wires
 * the listeners and fills both spinners. After that it either loads a saved meeting through
 * populateMeeting or fills in defaults for a new one. The contact and team-member pickers return
 * their choices through onActivityResult, which updates selectedContact, contactCollection and
 * selectedUsers. The submit button validates the form through the presenter, builds a JSON body
 * and asks the presenter to create or update the meeting. The presenter then calls showMeeting,
 * which returns the saved meeting to the caller and closes the screen.
 */
package competent.groove.feetport.ui.newMeeting;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tiper.MaterialSpinner;

import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.dashboard.CollectionSelectionActivity;
import competent.groove.feetport.ui.newMeeting.model.ContactMetaData;
import competent.groove.feetport.ui.newMeeting.model.LocationMetaData;
import competent.groove.feetport.ui.newMeeting.model.MeetingListData;
import competent.groove.feetport.ui.newMeeting.presenter.CreateMeetingPresenter;
import competent.groove.feetport.ui.newMeeting.view.MeetingItemView;
import competent.groove.feetport.ui.newbeatplan.model.DataModel;
import competent.groove.feetport.ui.teamDirectory.users.UserSelectionActivity;
import competent.groove.feetport.ui.teamDirectory.users.model.UserListRecords;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.KeyboardUtils;
import competent.groove.feetport.utils.fonts.RobotoRegularEditText;
import competent.groove.feetport.utils.fonts.RobotoRegularTextView;
import competent.groove.feetport.utils.themecolors.ModifyThemeColour;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements MeetingItemView so that the presenter can hand back the saved meeting through
 * showMeeting. The form state sits partly in these fields and partly in the view widgets, and the
 * submit handler reads from both.
 */
public final class CreateMeetingActivity extends BaseActivity implements MeetingItemView {

    /**
     * Filled by activityComponent().inject in onCreate. Reading it through getPresenter before
     * injection throws.
     */
    @Inject
    public CreateMeetingPresenter presenter;

    @Inject
    public PrefsDataManager prefsDataManager;

    /**
     * onlineMeetType holds the video-platform display string from videoPlatforms and is empty
     * until a platform is chosen. remindBefore holds the reminder minutes as text, "5", "10" or
     * "20". Its starting "10" matches spinner index 1, which onCreate selects for new meetings.
     */
    private String onlineMeetType = "", remindBefore = "10";
    /**
     * Stays null until a saved meeting, a preselected user or the team picker fills it. The submit
     * handler sends an empty team_members array while it is null.
     */
    private ArrayList<UserListRecords> selectedUsers;
    /**
     * Changed only by the meeting-type radio group listener. On submit it decides whether
     * location_detail or the online meeting fields are filled.
     */
    private boolean isPhysical = true;
    /**
     * Stays null until a contact is loaded or picked. The submit handler dereferences it through
     * checkNotNull once validation passes, so it throws if no contact was ever set.
     */
    private DataModel selectedContact;

    /**
     * Goes out to CollectionSelectionActivity and comes back from it, and is sent as
     * contact_collection.
     */
    private String contactCollection = "";

    /**
     * videoPlatforms backs the video spinner, and spinner positions index into it. reminderOptions
     * holds only display labels, and the reminder listener maps their positions to minute values.
     */
    private ArrayList<String> videoPlatforms = new ArrayList<>(), reminderOptions = new ArrayList<>();
    /**
     * Set only by populateMeeting. updateMeeting needs it in edit mode.
     */
    private String meetingId = "";

    /**
     * Holds the date text as displayed ("dd MMM yy"), written only by the date picker. It is read
     * only when an end time is picked.
     */
    private String meetingDate = "";
    /**
     * Holds the displayed start-time text, written when the "time_from" picker is confirmed.
     */
    private String startTime = "";
    /**
     * Read from the "isSelected" extra. When true, the user in the "tag" extra starts out as the
     * only team member.
     */
    private boolean hasSelectedUser = false;
    private UserListRecords selectedUser;


    public final String getContactCollection() {
        return contactCollection;
    }

    public final DataModel getSelectedContact() {
        return this.selectedContact;
    }

    public final String getMeetingId() {
        return meetingId;
    }

    /**
     * throwUninitializedPropertyAccessException always throws, so the trailing throw is never
     * reached. It only gives the method an ending without a return value.
     */
    public final CreateMeetingPresenter getPresenter() {
        CreateMeetingPresenter createMeetingPresenter = this.presenter;
        if (createMeetingPresenter != null) {
            return createMeetingPresenter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    public final String getRemindBefore() {
        return remindBefore;
    }

    public final ArrayList<UserListRecords> getSelectedUsers() {
        return this.selectedUsers;
    }

    public final String getDate() {
        return meetingDate;
    }

    public final String getStartTime() {
        return startTime;
    }


    public final ArrayList<String> getVideoPlatforms() {
        return videoPlatforms;
    }

    public final boolean isPhysical() {
        return isPhysical;
    }


    /**
     * Fills every form field from a saved meeting in edit mode. The id, both timestamps, contact
     * meta with its name and id, and the contact collection must all be non-null, and for physical
     * meetings so must the location detail and its text. A null in any of these throws. The method
     * must run after onClick, because the spinner selections rely on the adapters and lists that
     * onClick fills.
     */
    public final void populateMeeting(MeetingListData meetingListData) {
        Intrinsics.checkNotNullParameter(meetingListData, "data");

        String id = meetingListData.getId();
        Intrinsics.checkNotNull(id);
        this.meetingId = id;

        ((RobotoRegularEditText) findViewById(R.id.et_title)).setText(meetingListData.getTitle());
        DateUtils dateUtils = DateUtils.INSTANCE;
        String timeFrom = meetingListData.getMeetingTimeFrom();
        Intrinsics.checkNotNull(timeFrom);
        // Each ISO timestamp is parsed in the default zone, formatted back to the ISO pattern and
        // then reformatted for display. A start at 15:30 would show as "3:30 PM" under "h:mm a",
        // and the date field gets a two-digit day, a short month name and a two-digit year.
        Date startDate = dateUtils.parseIsoDateDefaultZone(timeFrom);
        String timeTo = meetingListData.getMeetingTimeTo();
        Intrinsics.checkNotNull(timeTo);
        Date endDate = dateUtils.parseIsoDateDefaultZone(timeTo);
        TextView textView = (RobotoRegularTextView) findViewById(R.id.et_once_date);
        Intrinsics.checkNotNull(startDate);
        // Both the date and the start time come from the start timestamp, while the end timestamp
        // supplies only the end time. The form therefore shows one date for the whole meeting.
        String dateText = dateUtils.reformatDateNullSafe(dateUtils.formatIsoTimestamp(startDate), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM yy");
        textView.setText(Intrinsics.stringPlus("", dateText));
        ((RobotoRegularTextView) findViewById(R.id.et_time)).setText(Intrinsics.stringPlus("", dateUtils.reformatDateNullSafe(dateUtils.formatIsoTimestamp(startDate), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "h:mm a")));
        TextView textView2 = (RobotoRegularTextView) findViewById(R.id.et_time_to);
        Intrinsics.checkNotNull(endDate);
        textView2.setText(Intrinsics.stringPlus("", dateUtils.reformatDateNullSafe(dateUtils.formatIsoTimestamp(endDate), "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "h:mm a")));

        // A null or empty online meet type means a physical meeting. Checking a radio button also
        // fires the radio group listener set in onClick, which updates isPhysical and shows the
        // matching layout.
        CharSequence meetType = meetingListData.getOnlineMeetType();
        if (meetType == null || meetType.length() == 0) {

            ((RadioButton) findViewById(R.id.rb_virtual)).setChecked(false);
            ((RadioButton) findViewById(R.id.rb_physical)).setChecked(true);

            RobotoRegularEditText robotoRegularEditText = (RobotoRegularEditText) findViewById(R.id.et_location);
            LocationMetaData locationDetail = meetingListData.getLocationDetail();
            Intrinsics.checkNotNull(locationDetail);
            String fullText = locationDetail.getFullText();
            Intrinsics.checkNotNull(fullText);
            robotoRegularEditText.setText(fullText);
        } else {

            ((RadioButton) findViewById(R.id.rb_virtual)).setChecked(true);
            ((RadioButton) findViewById(R.id.rb_physical)).setChecked(false);

            String onlineMeetType = meetingListData.getOnlineMeetType();
            Intrinsics.checkNotNull(onlineMeetType);
            this.onlineMeetType = onlineMeetType;
            ((MaterialSpinner) findViewById(R.id.spinner_video_platform)).setSelection(this.videoPlatforms.indexOf(this.onlineMeetType));
            ((RobotoRegularEditText) findViewById(R.id.et_online_meet_id)).setText(meetingListData.getOnlineMeetId());
        }

        // contact_meta and its name and id must be non-null, or the checks throw
        // NullPointerException. A contact without an email (its key is left out when sent) keeps
        // a null email.
        if (this.selectedContact == null)
            this.selectedContact = new DataModel();
        DataModel dataModel = this.selectedContact;
        Intrinsics.checkNotNull(dataModel);
        ContactMetaData contactMeta = meetingListData.getContactMeta();
        Intrinsics.checkNotNull(contactMeta);
        String contactName = contactMeta.getName();
        Intrinsics.checkNotNull(contactName);
        dataModel.setName(contactName);
        DataModel dataModel2 = this.selectedContact;
        Intrinsics.checkNotNull(dataModel2);
        ContactMetaData contactMeta2 = meetingListData.getContactMeta();
        Intrinsics.checkNotNull(contactMeta2);
        String contactEmail = contactMeta2.getEmail();
        dataModel2.setEmail(contactEmail);
        DataModel dataModel3 = this.selectedContact;
        Intrinsics.checkNotNull(dataModel3);
        ContactMetaData contactMeta3 = meetingListData.getContactMeta();
        Intrinsics.checkNotNull(contactMeta3);
        String contactId = contactMeta3.getId();
        Intrinsics.checkNotNull(contactId);
        dataModel3.setId(contactId);
        // The contact field shows the name only. The id and email stay in selectedContact for the
        // submit body.
        RobotoRegularEditText robotoRegularEditText2 = (RobotoRegularEditText) findViewById(R.id.et_contact);
        ContactMetaData contactMeta4 = meetingListData.getContactMeta();
        Intrinsics.checkNotNull(contactMeta4);
        robotoRegularEditText2.setText(contactMeta4.getName());
        String collection = meetingListData.getContactCollection();
        Intrinsics.checkNotNull(collection);
        this.contactCollection = collection;

        // Members are appended rather than replacing earlier entries, so the list keeps whatever
        // it held before this call.
        if (this.selectedUsers == null)
            this.selectedUsers = new ArrayList<>();

        // Builds the comma-separated display text. First names "A", "B" and "C" give "A, B, C".
        CharSequence teamMemberNames = "";
        if (!(meetingListData.getTeamMembers() == null || meetingListData.getTeamMembers().isEmpty())) {

            // Walks index 0 through size inclusive and breaks once the next index passes the last
            // element. Each member copies only id, first name and username, the same three fields
            // the submit handler sends.
            int size = meetingListData.getTeamMembers().size() - 1;
            if (size >= 0) {

                int i = 0;
                while (true) {

                    int i2 = i + 1;
                    UserListRecords userListRecords = new UserListRecords();
                    userListRecords.setId(meetingListData.getTeamMembers().get(i).getId());
                    userListRecords.setFirstName(meetingListData.getTeamMembers().get(i).getFirstName());
                    userListRecords.setUsername(meetingListData.getTeamMembers().get(i).getUsername());
                    // While the text is still empty the next name replaces it rather than being
                    // appended. An empty first name therefore leaves no leading comma, and a null
                    // first name at that point makes the check throw.
                    if ((teamMemberNames.length() == 0) == true) {
                        teamMemberNames = meetingListData.getTeamMembers().get(i).getFirstName();
                        Intrinsics.checkNotNull(teamMemberNames);
                    } else {
                        teamMemberNames = teamMemberNames + ", " + meetingListData.getTeamMembers().get(i).getFirstName();
                    }

                    ArrayList<UserListRecords> arrayList = this.selectedUsers;
                    Intrinsics.checkNotNull(arrayList);
                    arrayList.add(userListRecords);
                    if (i2 > size) {
                        break;
                    }
                    i = i2;
                }
            }
        }

        ((RobotoRegularEditText) findViewById(R.id.et_team_members)).setText(teamMemberNames);

        // "5" selects index 0 and "10" selects index 1. Any other value, including null, selects
        // index 2, the 20-minute option.
        String remind = meetingListData.getRemindBefore();

        if (Intrinsics.areEqual(remind, "5")) {
            ((MaterialSpinner) findViewById(R.id.spinner_remind_before)).setSelection(0);
        } else if (Intrinsics.areEqual(remind, "10")) {
            ((MaterialSpinner) findViewById(R.id.spinner_remind_before)).setSelection(1);
        } else {
            ((MaterialSpinner) findViewById(R.id.spinner_remind_before)).setSelection(2);
        }

        ((RobotoRegularEditText) findViewById(R.id.et_description)).setText(meetingListData.getDescription());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 101 is the request code used for the team-member picker and 102 the code for the contact
        // picker. A cancelled pick or a missing intent leaves the current
        // selection untouched.
        if (requestCode == 101 && resultCode == RESULT_OK && intent != null) {
            // The picker returns the whole selection as a JSON list, which replaces selectedUsers
            // outright, so users removed in the picker drop out here too. If the "data" extra is
            // absent, Gson returns null and the following check throws.
            ArrayList<UserListRecords> arrayList = (ArrayList) new Gson().fromJson(intent.getStringExtra("data"), new TypeToken<ArrayList<UserListRecords>>() {
            }.getType());
            this.selectedUsers = arrayList;
            CharSequence userNames = "";
            Intrinsics.checkNotNull(arrayList);
            // An empty list leaves userNames empty, which clears the team-members field.
            if (!arrayList.isEmpty()) {
                ArrayList<UserListRecords> arrayList2 = this.selectedUsers;
                Intrinsics.checkNotNull(arrayList2);
                int size = arrayList2.size() - 1;
                if (size >= 0) {
                    int i3 = 0;
                    while (true) {
                        int i4 = i3 + 1;
                        if ((userNames.length() == 0) == true) {
                            ArrayList<UserListRecords> arrayList3 = this.selectedUsers;
                            Intrinsics.checkNotNull(arrayList3);
                            userNames = arrayList3.get(i3).getFirstName();
                            Intrinsics.checkNotNull(userNames);
                        } else {
                            ArrayList<UserListRecords> arrayList4 = this.selectedUsers;
                            Intrinsics.checkNotNull(arrayList4);
                            userNames = ((Object) userNames) + ", " + arrayList4.get(i3).getFirstName();
                        }
                        if (i4 > size) {
                            break;
                        }
                        i3 = i4;
                    }
                }
            }
            ((RobotoRegularEditText) findViewById(R.id.et_team_members)).setText(userNames);
        } else if (requestCode == 102 && resultCode == RESULT_OK && intent != null) {

            // The contact and its collection are replaced together. The "collection" extra must be
            // present or the check throws.
            this.selectedContact = (DataModel) new Gson().fromJson(intent.getStringExtra("data"), DataModel.class);
            RobotoRegularEditText robotoRegularEditText = (RobotoRegularEditText) findViewById(R.id.et_contact);
            DataModel dataModel = this.selectedContact;
            Intrinsics.checkNotNull(dataModel);
            robotoRegularEditText.setText(dataModel.getName());
            String stringExtra = intent.getStringExtra("collection");
            Intrinsics.checkNotNull(stringExtra);
            Intrinsics.checkNotNullExpressionValue(stringExtra, "data.getStringExtra(\"collection\")!!");
            this.contactCollection = stringExtra;
        }
    }

    /**
     * Called once from onCreate, before any saved values or defaults are loaded. Each call appends
     * to videoPlatforms and reminderOptions, so a second call would add duplicate spinner entries.
     */
    public final void onClick() {
        final CreateMeetingActivity createMeetingActivity = this;
        ((RobotoRegularTextView) findViewById(R.id.et_once_date)).setOnClickListener(view -> {
            try {
                KeyboardUtils.INSTANCE.hideKeyboard(createMeetingActivity);
                RobotoRegularTextView et_date = (RobotoRegularTextView) createMeetingActivity.findViewById(R.id.et_once_date);
                Intrinsics.checkNotNullExpressionValue(et_date, "et_once_date");
                createMeetingActivity.showDatePicker(et_date, false);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        });
        ((RobotoRegularTextView) findViewById(R.id.et_time)).setOnClickListener(view -> {
            try {
                KeyboardUtils.INSTANCE.hideKeyboard(createMeetingActivity);
                RobotoRegularTextView et_time = (RobotoRegularTextView) createMeetingActivity.findViewById(R.id.et_time);
                Intrinsics.checkNotNullExpressionValue(et_time, "et_time");
                createMeetingActivity.showTimePicker(et_time, false, "time_from");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        });
        ((RobotoRegularTextView) findViewById(R.id.et_time_to)).setOnClickListener(view -> {
            try {
                KeyboardUtils.INSTANCE.hideKeyboard(createMeetingActivity);
                RobotoRegularTextView et_time = (RobotoRegularTextView) createMeetingActivity.findViewById(R.id.et_time_to);
                Intrinsics.checkNotNullExpressionValue(et_time, "et_time_to");
                createMeetingActivity.showTimePicker(et_time, false, "time_to");
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        });
        ((RobotoRegularEditText) findViewById(R.id.et_contact)).setOnClickListener(view -> {
            // The intent must carry extras or the check throws. When the screen was opened from
            // contacts ("from" equals "contacts"), the contact is fixed and tapping the field does
            // nothing.
            Bundle extras = createMeetingActivity.getIntent().getExtras();
            Intrinsics.checkNotNull(extras);
            if (!Intrinsics.areEqual(extras.getString("from", ""), "contacts")) {
                Intent intent = new Intent(createMeetingActivity, CollectionSelectionActivity.class);
                // The current collection and contact go to the picker so that it can show the
                // existing choice. The result comes back under request code 102.
                intent.putExtra("collection", createMeetingActivity.getContactCollection());
                intent.putExtra("data", new Gson().toJson(createMeetingActivity.getSelectedContact()));
                createMeetingActivity.startActivityForResult(intent, 102);
            }
        });
        ((RobotoRegularEditText) findViewById(R.id.et_team_members)).setOnClickListener(view -> {
            // Makes sure a list exists, so the picker receives a JSON array rather than null.
            // Multi-select is always on, and the result comes back under request code 101.
            if (createMeetingActivity.getSelectedUsers() == null) {
                createMeetingActivity.setSelectedUsers(new ArrayList<UserListRecords>());
            }
            Intent intent = new Intent(createMeetingActivity, UserSelectionActivity.class);
            intent.putExtra("isMultiSelect", true);
            intent.putExtra("selectedList", new Gson().toJson(createMeetingActivity.getSelectedUsers()));
            createMeetingActivity.startActivityForResult(intent, 101);
        });

        ((Button) findViewById(R.id.btn_submit)).setOnClickListener(view -> {
            try {
                CreateMeetingPresenter presenter = createMeetingActivity.getPresenter();
                // Every value is read as displayed text. The presenter's validateInput decides
                // whether the form can be sent, and nothing is sent when it returns false.
                String title = String.valueOf(((RobotoRegularEditText) createMeetingActivity.findViewById(R.id.et_title)).getText());

                String date = ((RobotoRegularTextView) createMeetingActivity.findViewById(R.id.et_once_date)).getText().toString();
                String timeFrom = ((RobotoRegularTextView) createMeetingActivity.findViewById(R.id.et_time)).getText().toString();
                String timeTo = ((RobotoRegularTextView) createMeetingActivity.findViewById(R.id.et_time_to)).getText().toString();

                String contact = String.valueOf(((RobotoRegularEditText) createMeetingActivity.findViewById(R.id.et_contact)).getText());
                String teamMembers = String.valueOf(((RobotoRegularEditText) createMeetingActivity.findViewById(R.id.et_team_members)).getText());
                boolean isPhysical = createMeetingActivity.isPhysical();
                String location = String.valueOf(((RobotoRegularEditText) createMeetingActivity.findViewById(R.id.et_location)).getText());
                String onlineMeetType = createMeetingActivity.getOnlineMeetType();
                String onlineMeetId = String.valueOf(((RobotoRegularEditText) createMeetingActivity.findViewById(R.id.et_online_meet_id)).getText());
                if (presenter.validateInput(title, date, timeFrom, timeTo, contact, teamMembers, isPhysical, location, onlineMeetType, onlineMeetId)) {

                    StringBuilder sb = new StringBuilder();
                    sb.append("UTC Time : ");
                    // Only writes a debug log of the parsed start. The body below does not use
                    // this value.
                    sb.append(DateUtils.INSTANCE.parseDateWithPattern(((RobotoRegularTextView) createMeetingActivity.findViewById(R.id.et_once_date)).getText() + " " + ((RobotoRegularTextView) createMeetingActivity.findViewById(R.id.et_time)).getText(), "dd MMM yy h:mm a"));
                    timber.log.Timber.d(sb.toString());

                    DateUtils dateUtils = DateUtils.INSTANCE;
                    String dateText = ((RobotoRegularTextView) createMeetingActivity.findViewById(R.id.et_once_date)).getText().toString();
                    // The displayed date and start time are joined and parsed with "dd MMM yy h:mm
                    // a", then formatted to the ISO pattern. In that pattern 'Z' is a quoted
                    // literal, so "3:30 PM" becomes a time part of "15:30:00.000" followed by a
                    // literal Z.
                    String startDateTime = dateText + " " + ((RobotoRegularTextView) createMeetingActivity.findViewById(R.id.et_time)).getText();
                    String meetingTimeFrom = dateUtils.reformatDateNullSafe(startDateTime, "dd MMM yy h:mm a", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    String endDateText = ((RobotoRegularTextView) createMeetingActivity.findViewById(R.id.et_once_date)).getText().toString();

                    String endDateTime = endDateText + " " + ((RobotoRegularTextView) createMeetingActivity.findViewById(R.id.et_time_to)).getText();
                    // The end timestamp reuses the same displayed date as the start.
                    String meetingTimeTo = dateUtils.reformatDateNullSafe(endDateTime, "dd MMM yy h:mm a", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    // Each team member becomes an object with first_name, id and username. The
                    // array stays empty when selectedUsers is null or empty.
                    JSONArray teamMembersJson = new JSONArray();
                    if (createMeetingActivity.getSelectedUsers() != null) {
                        ArrayList<UserListRecords> selectedUsers = createMeetingActivity.getSelectedUsers();
                        Intrinsics.checkNotNull(selectedUsers);
                        int size = selectedUsers.size() - 1;
                        if (size >= 0) {
                            int i = 0;
                            while (true) {
                                int i2 = i + 1;

                                JSONObject memberJson = new JSONObject();
                                ArrayList<UserListRecords> selectedUsers2 = createMeetingActivity.getSelectedUsers();
                                Intrinsics.checkNotNull(selectedUsers2);
                                memberJson.put("first_name", selectedUsers2.get(i).getFirstName());
                                ArrayList<UserListRecords> selectedUsers3 = createMeetingActivity.getSelectedUsers();
                                Intrinsics.checkNotNull(selectedUsers3);
                                memberJson.put("id", selectedUsers3.get(i).getId());
                                ArrayList<UserListRecords> selectedUsers4 = createMeetingActivity.getSelectedUsers();
                                Intrinsics.checkNotNull(selectedUsers4);
                                memberJson.put("username", selectedUsers4.get(i).getUsername());
                                teamMembersJson.put(memberJson);
                                if (i2 > size) {
                                    break;
                                }
                                i = i2;
                            }
                        }
                    }

                    JSONObject meetingJson = new JSONObject();
                    meetingJson.put("title", String.valueOf(((RobotoRegularEditText) createMeetingActivity.findViewById(R.id.et_title)).getText()));

                    // meeting_date and meeting_time_from both receive the full start timestamp
                    // string.
                    meetingJson.put("meeting_date", meetingTimeFrom);
                    meetingJson.put("meeting_time_from", meetingTimeFrom);
                    meetingJson.put("meeting_time_to", meetingTimeTo);
                    meetingJson.put("type", "online");
                    meetingJson.put("contact_collection", createMeetingActivity.getContactCollection());
                    DataModel selectedContact = createMeetingActivity.getSelectedContact();
                    Intrinsics.checkNotNull(selectedContact);
                    // contact_id and contact_meta.id both come from the same selectedContact, and
                    // it throws if no contact was ever set.
                    meetingJson.put("contact_id", selectedContact.getId());
                    meetingJson.put("team_members", teamMembersJson);
                    meetingJson.put("remind_before", createMeetingActivity.getRemindBefore());
                    meetingJson.put("description", String.valueOf(((RobotoRegularEditText) createMeetingActivity.findViewById(R.id.et_description)).getText()));

                    JSONObject contactMetaJson = new JSONObject();
                    DataModel selectedContact2 = createMeetingActivity.getSelectedContact();
                    Intrinsics.checkNotNull(selectedContact2);
                    contactMetaJson.put("name", selectedContact2.getName());
                    DataModel selectedContact3 = createMeetingActivity.getSelectedContact();
                    Intrinsics.checkNotNull(selectedContact3);
                    contactMetaJson.put("email", selectedContact3.getEmail());
                    DataModel selectedContact4 = createMeetingActivity.getSelectedContact();
                    Intrinsics.checkNotNull(selectedContact4);
                    contactMetaJson.put("id", selectedContact4.getId());
                    meetingJson.put("contact_meta", contactMetaJson);
                    // A physical meeting sends location_detail with the typed text and fixed
                    // coordinate strings, and blanks both online fields. A virtual meeting sends
                    // an empty location_detail and fills the platform and meeting id.
                    if (createMeetingActivity.isPhysical()) {
                        JSONObject locationJson = new JSONObject();
                        locationJson.put("full_text", String.valueOf(((RobotoRegularEditText) createMeetingActivity.findViewById(R.id.et_location)).getText()));
                        locationJson.put("latitude", "0.0");
                        locationJson.put("longitude", "0.0");
                        meetingJson.put("location_detail", locationJson);
                        meetingJson.put("online_meet_type", "");
                        meetingJson.put("online_meet_id", "");
                    } else {
                        meetingJson.put("location_detail", new JSONObject());
                        meetingJson.put("online_meet_type", createMeetingActivity.getOnlineMeetType());
                        meetingJson.put("online_meet_id", String.valueOf(((RobotoRegularEditText) createMeetingActivity.findViewById(R.id.et_online_meet_id)).getText()));
                    }
                    // Edit mode depends on the same "isEdit" extra that made onCreate call
                    // populateMeeting, which is where meetingId gets set.
                    if (createMeetingActivity.getIntent().getBooleanExtra("isEdit", false)) {
                        createMeetingActivity.getPresenter().updateMeeting(createMeetingActivity.getMeetingId(), meetingJson);
                    } else {
                        createMeetingActivity.getPresenter().createMeeting(meetingJson);
                    }

                }
            } catch (Throwable th) {
                // Any throwable from the handler, including a JSONException from put, is rethrown
                // unwrapped. Unlike the other listeners here, this one does not swallow errors.
                throw sneakyThrow(th);
            }
        });

        try {

            // The spinner holds a single platform entry, and onCreate selects index 0 for new
            // meetings.
            this.videoPlatforms.add("Jitsi");
            ArrayAdapter arrayAdapter = new ArrayAdapter(this, android.R.layout.simple_spinner_item, this.videoPlatforms);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ((MaterialSpinner) findViewById(R.id.spinner_video_platform)).setAdapter(arrayAdapter);
            ((MaterialSpinner) findViewById(R.id.spinner_video_platform)).setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {

                @Override
                public void onItemSelected(MaterialSpinner materialSpinner, View view, int position, long id) {
                    Intrinsics.checkNotNullParameter(materialSpinner, "parent");
                    CreateMeetingActivity createMeetingActivity = CreateMeetingActivity.this;
                    // Stores the chosen display string as the online meet type. That exact string
                    // is sent on submit and looked up again with indexOf when a meeting is loaded.
                    Object platform = createMeetingActivity.getVideoPlatforms().get(position);
                    Intrinsics.checkNotNullExpressionValue(platform, "videoList[position]");
                    createMeetingActivity.setOnlineMeetType((String) platform);
                }

                @Override
                public void onNothingSelected(MaterialSpinner adapterView) {
                    Intrinsics.checkNotNullParameter(adapterView, "parent");
                }
            });
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        try {
            // The label order 5, 10, 20 must match the position mapping in the listener below and
            // in populateMeeting.
            this.reminderOptions.add(Intrinsics.stringPlus("5 ", getString(R.string.minutes_before)));
            this.reminderOptions.add(Intrinsics.stringPlus("10 ", getString(R.string.minutes_before)));
            this.reminderOptions.add(Intrinsics.stringPlus("20 ", getString(R.string.minutes_before)));
            ArrayAdapter arrayAdapter2 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, this.reminderOptions);
            arrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            ((MaterialSpinner) findViewById(R.id.spinner_remind_before)).setAdapter(arrayAdapter2);
            ((MaterialSpinner) findViewById(R.id.spinner_remind_before)).setOnItemSelectedListener(new MaterialSpinner.OnItemSelectedListener() {

                @Override
                public void onItemSelected(MaterialSpinner materialSpinner, View view, int position, long id) {
                    Intrinsics.checkNotNullParameter(materialSpinner, "materialSpinner");
                    // Position 0 maps to "5", position 1 to "10" and any other position to "20".
                    if (position == 0) {
                        CreateMeetingActivity.this.setRemindBefore("5");
                    } else if (position != 1) {
                        CreateMeetingActivity.this.setRemindBefore("20");
                    } else {
                        CreateMeetingActivity.this.setRemindBefore("10");
                    }
                }

                @Override
                public void onNothingSelected(MaterialSpinner adapterView) {
                    Intrinsics.checkNotNullParameter(adapterView, "materialSpinner");
                }
            });
        } catch (Exception e3) {
            e3.printStackTrace();
        }
        // Tints both radio buttons with the company dark colour. setButtonTintList exists only
        // from API 21, hence the version check.
        ColorStateList tintList = ColorStateList.valueOf(getModifyThemeColour().getCompanyDarkColor());
        Intrinsics.checkNotNullExpressionValue(tintList, "valueOf(modifyThemeColour.companyDarkColor)");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ((RadioButton) findViewById(R.id.rb_physical)).setButtonTintList(tintList);
            ((RadioButton) findViewById(R.id.rb_virtual)).setButtonTintList(tintList);
        }

        ((RadioGroup) findViewById(R.id.rg_meeting_type)).setOnCheckedChangeListener((radioGroup, i) -> {
            // The checked button's id decides the state, so isPhysical and the visible layout
            // always change together. Ids outside the two buttons are ignored.
            switch (i) {
                case R.id.rb_physical:
                    createMeetingActivity.setPhysical(true);
                    ((LinearLayout) CreateMeetingActivity.this.findViewById(R.id.ll_physical)).setVisibility(View.VISIBLE);
                    ((LinearLayout) CreateMeetingActivity.this.findViewById(R.id.ll_virtual)).setVisibility(View.GONE);
                    break;
                case R.id.rb_virtual:
                    createMeetingActivity.setPhysical(false);
                    ((LinearLayout) CreateMeetingActivity.this.findViewById(R.id.ll_physical)).setVisibility(View.GONE);
                    ((LinearLayout) CreateMeetingActivity.this.findViewById(R.id.ll_virtual)).setVisibility(View.VISIBLE);
                    break;
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Detaches the view from the presenter before the activity is torn down.
        getPresenter().onDetach();
        super.onDestroy();
    }

    /**
     * Order matters here. The layout must be set before any findViewById call, and injection must
     * happen before getPresenter, which throws otherwise. onClick must run before the edit or
     * default branch, because both select spinner items.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_create_meeting);
        ActivityComponent activityComponent = activityComponent();
        Intrinsics.checkNotNull(activityComponent);
        activityComponent.inject(this);
        getPresenter().attachView(this);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        ActionBar supportActionBar2 = getSupportActionBar();
        Intrinsics.checkNotNull(supportActionBar2);
        supportActionBar2.setDisplayShowHomeEnabled(true);
        try {
            ModifyThemeColour modifyThemeColour = getModifyThemeColour();
            Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
            Intrinsics.checkNotNullExpressionValue(toolbar, "toolbar");
            modifyThemeColour.applyToolbarColor(this, toolbar);
            getModifyThemeColour().applyStatusBarColor(this);
            try {
                // The navigation icon exists because home-as-up was enabled above. A null icon
                // makes the check throw, and only this inner catch handles it.
                Drawable navigationIcon = ((Toolbar) findViewById(R.id.toolbar)).getNavigationIcon();
                Intrinsics.checkNotNull(navigationIcon);
                navigationIcon.setColorFilter(getModifyThemeColour().getToolbarIconColor(), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        } catch (Exception e3) {
            e3.printStackTrace();
        }

        onClick();

        if (getIntent().getBooleanExtra("isEdit", false)) {
            ActionBar supportActionBar3 = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar3);
            supportActionBar3.setTitle(getString(R.string.edit_meeting));

            // The saved meeting arrives as JSON in the "data" extra. If the extra is absent, Gson
            // returns null and the check throws before populateMeeting runs.
            Object fromJson = new Gson().fromJson(getIntent().getStringExtra("data"), MeetingListData.class);
            Intrinsics.checkNotNullExpressionValue(fromJson, "Gson().fromJson(intent.g…tingListData::class.java)");
            populateMeeting((MeetingListData) fromJson);
        } else {
            ActionBar supportActionBar4 = getSupportActionBar();
            Intrinsics.checkNotNull(supportActionBar4);
            supportActionBar4.setTitle(getString(R.string.new_meeting));

            // A preselected user from the "tag" extra becomes the only team member, with their
            // first name shown in the field.
            this.hasSelectedUser = getIntent().getBooleanExtra("isSelected", false);
            if (this.hasSelectedUser) {

                selectedUser = (UserListRecords)new Gson().fromJson(getIntent()
                        .getStringExtra("tag"), UserListRecords.class);
                if (this.selectedUsers == null) {
                    this.selectedUsers = new ArrayList<>();
                }
                ArrayList<UserListRecords> arrayList = this.selectedUsers;
                Intrinsics.checkNotNull(arrayList);
                arrayList.clear();
                ArrayList<UserListRecords> arrayList2 = this.selectedUsers;
                Intrinsics.checkNotNull(arrayList2);
                UserListRecords userListRecords = this.selectedUser;
                Intrinsics.checkNotNull(userListRecords);
                arrayList2.add(userListRecords);

                RobotoRegularEditText robotoRegularEditText = (RobotoRegularEditText) findViewById(R.id.et_team_members);
                UserListRecords userListRecords2 = this.selectedUser;
                Intrinsics.checkNotNull(userListRecords2);
                robotoRegularEditText.setText(userListRecords2.getFirstName());
            }

            try {
                // Applies only when the screen was opened from contacts. Any failure is ignored.
                // If the "collection" extra is missing, selectedContact is already assigned while
                // contactCollection stays empty.
                Bundle extras = getIntent().getExtras();
                Intrinsics.checkNotNull(extras);
                if (Intrinsics.areEqual(extras.getString("from", ""), "contacts")) {
                    this.selectedContact = (DataModel)new Gson().fromJson(getIntent()
                            .getStringExtra("data"), DataModel.class);
                    String stringExtra = getIntent().getStringExtra("collection");
                    Intrinsics.checkNotNull(stringExtra);
                    Intrinsics.checkNotNullExpressionValue(stringExtra, "intent.getStringExtra(\"collection\")!!");
                    this.contactCollection = stringExtra;
                    RobotoRegularEditText robotoRegularEditText2 = (RobotoRegularEditText) findViewById(R.id.et_contact);
                    DataModel dataModel = this.selectedContact;
                    Intrinsics.checkNotNull(dataModel);
                    robotoRegularEditText2.setText(dataModel.getName());
                }
            } catch (Exception unused) {
            }

            ((MaterialSpinner) findViewById(R.id.spinner_remind_before)).setSelection(1);
            ((MaterialSpinner) findViewById(R.id.spinner_video_platform)).setSelection(0);

            // year, month and day are captured after the hour is advanced, so they follow a day rollover.
            Calendar instance = Calendar.getInstance();

            // Default start time is one hour from now
            instance.add(Calendar.HOUR_OF_DAY, 1);

            final int year = instance.get(Calendar.YEAR);

            final int month = instance.get(Calendar.MONTH);
            final int day = instance.get(Calendar.DAY_OF_MONTH);

            final int hour = instance.get(Calendar.HOUR_OF_DAY);
            final int minute = instance.get(Calendar.MINUTE);

            final int second = instance.get(Calendar.SECOND);
            // Calendar.MONTH counts from 0, so this adds 1. Day 5 in month index 2 is built as
            // "05-03-" followed by the year.
            int monthNumber = month + 1;
            String str = "";
            String formatted = monthNumber < 10 ? Intrinsics.stringPlus("0", Integer.valueOf(monthNumber)) : Intrinsics.stringPlus(str, Integer.valueOf(monthNumber));
            formatted = (day < 10 ? Intrinsics.stringPlus("0", Integer.valueOf(day)) : Intrinsics.stringPlus(str, Integer.valueOf(day))) + "-" + formatted + "-" + year;
            DateUtils dateUtils = DateUtils.INSTANCE;
            ((RobotoRegularTextView) findViewById(R.id.et_once_date)).setText(Intrinsics.stringPlus(str, dateUtils.reformatDate(formatted, "dd-MM-yy", "dd MMM yy")));
            // Hours and minutes are zero-padded to two digits, but seconds are not. Hour 9, minute
            // 5 and second 7 give "09:05:7"; hour 14 and minute 7 give "14:07:7"; hour 14 and
            // minute 30 give "14:30:7". The third branch is reached only when hour is 10 or more,
            // so it depends on minute alone.
            if (hour < 10 && minute < 10) {
                formatted = "0" + hour + ":0" + minute + ':' + second;
            } else if (hour < 10 && minute >= 10) {
                formatted = "0" + hour + ':' + minute + ':' + second;
            } else if (hour < 10 || minute >= 10) {
                formatted = hour + ":" + minute + ":" + second;
            } else {
                formatted = hour + ":0" + minute + ':' + second;
            }
            StringBuilder sb = new StringBuilder();
            sb.append("Start auto selected : ");
            sb.append(formatted);
            timber.log.Timber.d(sb.toString());
            ((RobotoRegularTextView) findViewById(R.id.et_time)).setText(Intrinsics.stringPlus("", dateUtils.convertTime24To12(formatted)));
            // Default end time is one hour after the start time
            instance.set(Calendar.HOUR_OF_DAY, hour + 1);
            instance.set(Calendar.MINUTE, minute);
            int endHour = instance.get(Calendar.HOUR_OF_DAY);
            int endMinute = instance.get(Calendar.MINUTE);
            instance.get(Calendar.SECOND);
            if (endHour < 10 && endMinute < 10) {
                formatted = "0" + endHour + ":0" + endMinute + ':' + second;
            } else if (endHour < 10 && endMinute >= 10) {
                formatted = "0" + endHour + ':' + endMinute + ':' + second;
            } else if (endHour < 10 || endMinute >= 10) {
                formatted = endHour + ":" + endMinute + ":" + second;
            } else {
                formatted = endHour + ":0" + endMinute + ':' + second;
            }
            StringBuilder sb2 = new StringBuilder();
            sb2.append("end auto selected : ");
            sb2.append(formatted);
            timber.log.Timber.d(sb2.toString());
            ((RobotoRegularTextView) findViewById(R.id.et_time_to)).setText(Intrinsics.stringPlus(str, dateUtils.convertTime24To12(formatted)));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // The toolbar's up arrow closes the screen without any result. The item still goes on to
        // the superclass.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * The setters reject null strings through the parameter check. setPhysical and
     * setSelectedUsers have no such check, and setSelectedUsers accepts null.
     */
    public final void setOnlineMeetType(String onlineMeetType) {
        Intrinsics.checkNotNullParameter(onlineMeetType, "<set-?>");
        this.onlineMeetType = onlineMeetType;
    }

    public final void setPhysical(boolean isPhysical) {
        this.isPhysical = isPhysical;
    }

    public final void setRemindBefore(String remindBefore) {
        Intrinsics.checkNotNullParameter(remindBefore, "<set-?>");
        this.remindBefore = remindBefore;
    }

    public final void setSelectedUsers(ArrayList<UserListRecords> arrayList) {
        this.selectedUsers = arrayList;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    public final String getOnlineMeetType() {
        return this.onlineMeetType;
    }

    /**
     * Holds the displayed date text, which the "time_to" branch joins with the chosen end time.
     */
    public final void setDate(String meetingDate) {
        Intrinsics.checkNotNullParameter(meetingDate, "<set-?>");
        this.meetingDate = meetingDate;
    }

    public final void setStartTime(String startTime) {
        Intrinsics.checkNotNullParameter(startTime, "<set-?>");
        this.startTime = startTime;
    }


    /**
     * The picker opens on today. Its minimum date is the current moment, so earlier days cannot be
     * picked. The chosen date is built as zero-padded day-month-year, reformatted to "dd MMM yy",
     * shown in the given view and stored through setDate. The boolean argument is not read.
     */
    private final void showDatePicker(final View view, boolean z) {
        try {
            final CreateMeetingActivity createMeetingActivity = this;
            Calendar instance = Calendar.getInstance();
            int year = instance.get(Calendar.YEAR);
            int month = instance.get(Calendar.MONTH);

            int day = instance.get(Calendar.DAY_OF_MONTH);
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, (datePicker, selectedYear, selectedMonth, selectedDay) -> {
                int monthNumber = selectedMonth + 1;
                String monthText = monthNumber < 10 ? Intrinsics.stringPlus("0", Integer.valueOf(monthNumber)) : Intrinsics.stringPlus("", Integer.valueOf(monthNumber));
                String dayText = selectedDay < 10 ? Intrinsics.stringPlus("0", Integer.valueOf(selectedDay)) : Intrinsics.stringPlus("", Integer.valueOf(selectedDay));
                String dateText = dayText + '-' + monthText + '-' + selectedYear;
                TextView textView = (TextView) view;
                DateUtils dateUtils = DateUtils.INSTANCE;
                textView.setText(Intrinsics.stringPlus("", dateUtils.reformatDate(dateText, "dd-MM-yy", "dd MMM yy")));
                createMeetingActivity.setDate(Intrinsics.stringPlus("", ((TextView) view).getText()));
            }, year, month, day);
            try {
                // A failure setting the minimum date is only printed, and the dialog still opens
                // without that limit.
                datePickerDialog.getDatePicker().setMinDate(System.currentTimeMillis());
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            datePickerDialog.show();
        } catch (Exception e3) {
            e3.printStackTrace();
        }
    }

    @Override
    public final void showMeeting(MeetingListData meetingListData) {
        Intrinsics.checkNotNullParameter(meetingListData, "data");
        if (getIntent().getBooleanExtra("isEdit", false)) {
            Intent intent = new Intent();
            intent.putExtra("data", new Gson().toJson(meetingListData));
            setResult(-1, intent);
        } else {
            Intent intent2 = new Intent();
            intent2.putExtra("data", new Gson().toJson(meetingListData));
            setResult(-1, intent2);
        }
        finish();
    }


    /**
     * Opens a 12-hour time picker on the current time. The seconds of the moment it opens are
     * appended to every chosen time. The action string picks the follow-up: "time_from" records
     * the start and may fill the end, and "time_to" joins the end time with the stored date.
     */
    private final void showTimePicker(final View view, boolean z, final String action) {
        try {
            KeyboardUtils.INSTANCE.hideKeyboard(this);
            Calendar instance = Calendar.getInstance();
            final int hour = instance.get(Calendar.HOUR_OF_DAY);
            final int minute = instance.get(Calendar.MINUTE);
            final int second = instance.get(Calendar.SECOND);
            final CreateMeetingActivity createMeetingActivity = this;
            TimePickerDialog timePickerDialog = new TimePickerDialog(this, (timePicker, selectedHour, selectedMinute) -> {
                String endTime;
                try {
                    // Uses the same padding rules as onCreate: hour and minute get two digits, and
                    // the captured second is appended unpadded.
                    String time = selectedHour < 10 && selectedMinute < 10 ? "0" + selectedHour + ":0" + selectedMinute + ':' + second : selectedHour < 10 && selectedMinute >= 10 ? "0" + selectedHour + ':' + selectedMinute + ':' + second : selectedHour < 10 || selectedMinute >= 10 ? selectedHour + ":" + selectedMinute + ":" + second : selectedHour + ":0" + selectedMinute + ':' + second;

                    TextView textView = (TextView) view;
                    DateUtils dateUtils = DateUtils.INSTANCE;
                    textView.setText(Intrinsics.stringPlus("", dateUtils.convertTime24To12(time)));
                    // The action is compared ignoring case.
                    if (StringsKt.equals(action, "time_from", true)) {
                        createMeetingActivity.setStartTime(Intrinsics.stringPlus("", ((TextView) view).getText()));
                        // Pre-fill an empty end time with one hour after the chosen start
                        Calendar instance2 = Calendar.getInstance();
                        // Lenient Calendar rolls a start at hour 23 over to an end at hour 0, and
                        // the end keeps the chosen minute.
                        instance2.set(Calendar.HOUR_OF_DAY, selectedHour + 1);
                        instance2.set(Calendar.MINUTE, selectedMinute);
                        int endHour = instance2.get(Calendar.HOUR_OF_DAY);
                        int endMinute = instance2.get(Calendar.MINUTE);
                        int endSecond = instance2.get(Calendar.SECOND);
                        // An end time that is already shown is never overwritten. The end is
                        // filled only when the field is blank.
                        if (((RobotoRegularTextView) createMeetingActivity.findViewById(R.id.et_time_to)).getText().toString().length() == 0) {
                            if (endHour < 10 && endMinute < 10) {
                                endTime = "0" + endHour + ":0" + endMinute + ':' + endSecond;
                            } else if (endHour < 10 && endMinute >= 10) {
                                endTime = "0" + endHour + ':' + endMinute + ':' + endSecond;
                            } else if (endHour < 10 || endMinute >= 10) {
                                endTime = endHour + ":" + endMinute + ":" + endSecond;
                            } else {
                                endTime = endHour + ":0" + endMinute + ':' + endSecond;
                            }
                            RobotoRegularTextView robotoRegularTextView = (RobotoRegularTextView) createMeetingActivity.findViewById(R.id.et_time_to);
                            robotoRegularTextView.setText(Intrinsics.stringPlus("", dateUtils.convertTime24To12(endTime)));
                        }
                    }
                    try {
                        StringBuilder sb = new StringBuilder();
                        sb.append("selected_time  ");
                        sb.append(createMeetingActivity.getStartTime());
                        timber.log.Timber.d(sb.toString());
                        StringBuilder sb2 = new StringBuilder();
                        sb2.append("selected_time action ");
                        sb2.append(action);
                        timber.log.Timber.d(sb2.toString());
                        // Only "time_to" continues. The start-time path ends after logging.
                        if (!StringsKt.equals(action, "time_to", true)) {
                            return;
                        }
                        // The displayed end time is joined with meetingDate, which stays "" until
                        // the date picker has been used. A parse failure is only printed.
                        String selectedTime = Intrinsics.stringPlus("", ((TextView) view).getText());
                        StringBuilder sb3 = new StringBuilder();
                        sb3.append(createMeetingActivity.getDate());
                        sb3.append(' ');
                        sb3.append(selectedTime);
                        dateUtils.convertDateFormat(sb3.toString(), "dd MMM yy h:mm a", "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
            }, hour, minute, false);
            timePickerDialog.show();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    // Rethrows checked exceptions (such as JSONException) from a listener without wrapping them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable propagates as is. The method
        // never returns, and its declared return type only lets callers write "throw
        // sneakyThrow(th)".
        throw (T) thrown;
    }

}
