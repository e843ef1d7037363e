/*
 * Lets the user pick an activity, then a state and a territory for it, before a new meeting is
 * created or an earlier choice is changed. The presenter loads activities for the meeting type in
 * the intent and calls back into showJsonMeetings. That method fills the activity spinner and, on
 * each activity pick, rebuilds the state and territory spinners from the maps it received. The
 * spinner listeners write the chosen names into three fields and the codes into one shared extras
 * bundle. Saving needs all three names: in change mode the bundle goes back as the result,
 * otherwise attendance and GPS rules decide whether NewMeetingsActivity opens.
 */
package competent.groove.feetport.ui.meetings;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.feetport.bsnl.sfas.salesport.R;

import competent.groove.feetport.data.db.model.WorkFlow;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.injection.component.ActivityComponent;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.meetings.controller.ActivitySelectionController;
import competent.groove.feetport.ui.meetings.listener.MeetingListView;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.LocationStatusHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import net.steamcrafted.materialiconlib.MaterialMenuInflater;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public final class ChooseActivityForNewMeeting extends BaseActivity implements MeetingListView {
    /**
     * One bundle per screen that collects activityName, activityCode, canonical_name, stateName,
     * stateCode, terName and terCode. Keys stay until overwritten, so a later pick replaces values
     * but does not remove older keys.
     */
    private final Bundle extras = new Bundle();
    @Inject
    public ActivitySelectionController mPresenter;
    @Inject
    public PrefsDataManager prefsDataManager;
    @BindView(R.id.toolbar)
    public Toolbar toolbar;
    @BindView(R.id.activity_selector)
    public Spinner activity_selector;
    @BindView(R.id.collection_selector)
    public Spinner collection_selector;
    @BindView(R.id.territory_selector)
    public Spinner territory_selector;
    @BindView(R.id.state_selector)
    public Spinner state_selector;
    @BindView(R.id.default_activity_name)
    public TextView default_activity_name;
    @BindView(R.id.default_territory_name)
    public TextView default_territory_name;
    @BindView(R.id.default_state_name)
    public TextView default_state_name;
    /**
     * An empty name means nothing is chosen yet, and the save handler checks all three names.
     */
    private String activityName = "";
    private String territoryName = "";
    private String stateName = "";
    /**
     * Read from the "isChange" extra, false by default, and used only when saving.
     */
    private boolean changeMode;
    private String meetingType = "";

    public static final ChooseActivityForNewMeeting.Launcher launcher = new ChooseActivityForNewMeeting.Launcher((DefaultConstructorMarker) null);

    /**
     * A static accessor, so that the separate state and territory listener classes can write into
     * the private bundle.
     */
    public static final Bundle getExtras(ChooseActivityForNewMeeting meeting) {
        return meeting.extras;
    }

    public final String getActivityName() {
        return this.activityName;
    }

    public final void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public final Spinner getActivitySelector() {
        return this.activity_selector;
    }

    public final ActivitySelectionController getPresenter() {
        return this.mPresenter;
    }

    public final void setTerritoryName(String territoryName) {
        this.territoryName = territoryName;
    }

    public final void setStateName(String stateName) {
        this.stateName = stateName;
    }

    public final Spinner getStateSelector() {
        return this.state_selector;
    }

    public final Spinner getTerritorySelector() {
        return this.territory_selector;
    }

    public final PrefsDataManager getPrefsDataManager() {
        return this.prefsDataManager;
    }

    public final Toolbar getToolbar() {
        return this.toolbar;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_meetings_selection);
        ActivityComponent component = this.activityComponent();
        component.inject(this);
        ButterKnife.bind(this);
        // The presenter is attached only after binding, so any callback into showJsonMeetings
        // finds the spinners bound.
        this.getPresenter().attachView(this);

        try {
            this.meetingType = this.getIntent().getStringExtra(AppConstants.MEETING_TYPE);
            // If reading the extra or loading throws, the catch below falls back to loading every
            // activity.
            this.getPresenter().loadActivities(this.meetingType);
        } catch (Exception e) {
            e.printStackTrace();
            this.getPresenter().loadAllActivities();
        }

        try {
            this.getToolbar().setTitle("Activity Selection");
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            this.setSupportActionBar(this.getToolbar());
            ActionBar actionBar = this.getSupportActionBar();
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar = this.getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            this.getModifyThemeColour().applyToolbarColour(this, this.getToolbar());
            this.getModifyThemeColour().applyStatusBarColour(this);

            try {
                Drawable menuIcon = this.getToolbar().getNavigationIcon();
                menuIcon.setColorFilter(this.getModifyThemeColour().getIconColour(), PorterDuff.Mode.SRC_ATOP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.changeMode = this.getIntent().getBooleanExtra("isChange", false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The reminders menu supplies the save_reminder item used as the save action, with icons
        // tinted in the theme colour.
        MaterialMenuInflater menuIconsCompatible = MaterialMenuInflater.with(this);
        menuIconsCompatible.setDefaultColor(this.getModifyThemeColour().getIconColour());
        menuIconsCompatible.inflate(R.menu.menu_reminders, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        } else if (item.getItemId() == R.id.save_reminder) {
            // Checks run in the order activity, territory, state, and the first empty one shows
            // the error. For example, activity "Visit" with an empty territory fails here, while
            // three non-empty names go on to the mode check.
            CharSequence text = this.activityName;

            boolean isEmpty;
            if (text.length() == 0) {
                isEmpty = true;
            } else {
                isEmpty = false;
            }

            if (!isEmpty) {
                text = this.territoryName;

                if (text.length() == 0) {
                    isEmpty = true;
                } else {
                    isEmpty = false;
                }

                if (!isEmpty) {
                    text = this.stateName;

                    if (text.length() == 0) {
                        isEmpty = true;
                    } else {
                        isEmpty = false;
                    }

                    if (!isEmpty) {
                        if (this.changeMode) {
                            Intent result = new Intent();
                            result.putExtra("global", true);
                            result.putExtras(this.extras);
                            // -1 is Activity.RESULT_OK; the caller gets "global" set to true plus
                            // every collected extra.
                            this.setResult(-1, result);
                            this.finish();
                        } else {
                            this.proceedToNewMeeting();
                        }
                    } else {
                        this.showError("Please select all fields");
                    }
                } else {
                    this.showError("Please select all fields");
                }
            } else {
                this.showError("Please select all fields");
            }
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showJsonMeetings(ArrayList<JSONObject> activitiesList2, HashMap<String, JSONArray> Territories, HashMap<String, ArrayList<WorkFlow>> hashMap) {
        // Names keep the order of activitiesList2, so spinner position i matches
        // activitiesList2.get(i) in the listener below.
        List<String> activityNames = new ArrayList<>();

        for (Object item : activitiesList2) {
            JSONObject activity = (JSONObject) item;
            activityNames.add(activity.optString("name"));
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, activityNames);
        this.getActivitySelector().setAdapter(adapter);
        // Until an activity is picked, the territory spinner shows only this placeholder.
        ArrayList<String> territoryPlaceholder = new ArrayList<>();
        territoryPlaceholder.add("Territory Selection");
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, territoryPlaceholder);
        this.getTerritorySelector().setAdapter(adapter);
        this.getActivitySelector().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 counts as no choice and clears all three names, but extras already
                // written are kept.
                if (position != 0) {
                    ChooseActivityForNewMeeting.this.setActivityName(activityNames.get(position));
                    ChooseActivityForNewMeeting.getExtras(ChooseActivityForNewMeeting.this).putString("activityName", ChooseActivityForNewMeeting.this.getActivityName());
                    ChooseActivityForNewMeeting.getExtras(ChooseActivityForNewMeeting.this).putString("activityCode", activitiesList2.get(position).optString("code"));
                    ChooseActivityForNewMeeting.getExtras(ChooseActivityForNewMeeting.this).putString("canonical_name", activitiesList2.get(position).optString("canonical_name"));
                    // States and territories are looked up by activity name, not by code.
                    ArrayList<WorkFlow> stateList = hashMap.get(activityNames.get(position));
                    HashMap<String, String> stateMap = new HashMap<>();
                    ArrayList<String> stateNames = new ArrayList<>();

                    try {
                        // For example, workflows labelled "A" (id "7") and "B" (id "9") give names
                        // ["State Selection","A","B"] and a map with "State Selection"→"0",
                        // "A"→"7", "B"→"9". If two workflows share a label, the map keeps the
                        // later id.
                        stateNames.add("State Selection");
                        stateMap.put("State Selection", "0");
                        if (stateList != null) {
                            int lastIndex = stateList.size() - 1;
                            if (lastIndex >= 0) {
                                int index = 0;

                                do {
                                    int next = index + 1;
                                    WorkFlow workFlow = stateList.get(index);
                                    stateNames.add(workFlow.getLabel());
                                    workFlow = stateList.get(index);
                                    String label = workFlow.getLabel();
                                    workFlow = stateList.get(index);
                                    String autoId = workFlow.getAuto_id();
                                    stateMap.put(label, autoId);
                                    // The loop visits indices 0 through lastIndex, and an empty or
                                    // null list adds nothing beyond the placeholder.
                                    if (index == lastIndex) {
                                        break;
                                    }

                                    index = next;
                                } while (true);
                            }
                        }

                        ArrayAdapter<String> stateAdapter = new ArrayAdapter<>(ChooseActivityForNewMeeting.this, android.R.layout.simple_spinner_dropdown_item, stateNames);
                        ChooseActivityForNewMeeting.this.getStateSelector().setAdapter(stateAdapter);
                        // The new listener replaces any earlier one and looks up state codes by
                        // label in stateMap.
                        ChooseActivityForNewMeeting.this.getStateSelector().setOnItemSelectedListener(new StateSelectionListener(stateNames, ChooseActivityForNewMeeting.this, stateMap, position));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    JSONArray territoryList;
                    try {
                        ArrayList<String> territoryNames = new ArrayList<>();
                        ArrayList<String> territoryIds = new ArrayList<>();
                        territoryNames.add("Territory Selection");
                        territoryIds.add("0");
                        // A territory picked for an earlier activity no longer applies.
                        ChooseActivityForNewMeeting.this.setTerritoryName("");
                        // If no territories exist for this name, only the placeholder is shown.
                        territoryList = Territories.get(activityNames.get(position));
                        // A missing map entry counts as zero territories.
                        int length = territoryList != null ? territoryList.length() : 0;
                        if (length > 0) {
                            int index = 0;

                            do {
                                int next = index + 1;

                                // A failing entry is printed and the loop goes on with the next
                                // index.
                                try {
                                    territoryNames.add(territoryList.getJSONObject(index).getString("name"));
                                    territoryIds.add(territoryList.getJSONObject(index).getString("code"));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                if (next >= length) {
                                    break;
                                }

                                index = next;
                            } while (true);
                        }

                        // The list always holds at least the placeholder, so every activity pick
                        // installs a fresh territory adapter.
                        if (territoryNames.size() != 0) {
                            ArrayAdapter<String> territoryAdapter = new ArrayAdapter<>(ChooseActivityForNewMeeting.this, android.R.layout.simple_spinner_dropdown_item, territoryNames);
                            ChooseActivityForNewMeeting.this.getTerritorySelector().setAdapter(territoryAdapter);
                        }

                        // territoryNames and territoryIds are parallel lists, with the placeholder
                        // pair at index 0 and entry i of the array at index i+1.
                        ChooseActivityForNewMeeting.this.getTerritorySelector().setOnItemSelectedListener(new TerritorySelectionListener(territoryNames, position, ChooseActivityForNewMeeting.this, territoryIds));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    ChooseActivityForNewMeeting.this.setActivityName("");
                    ChooseActivityForNewMeeting.this.setTerritoryName("");
                    ChooseActivityForNewMeeting.this.setStateName("");
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    @Override
    public void showMeetingData(ArrayList<String> addNewMeeting, HashMap<String, JSONArray> territories, HashMap<String, ArrayList<WorkFlow>> stateList) {
    }

    /**
     * Opens NewMeetingsActivity with "global" set to true and the collected extras, then closes
     * this screen. When task attendance is mandatory, attendance must be marked or not required,
     * and with geo attendance on, GPS must also report status 1. Otherwise a prompt is shown
     * instead and the screen stays open.
     */
    public final void proceedToNewMeeting() {
        try {
            Timber.d("fabAction clicked  " + "schedule");

            try {
                Boolean attendanceMandatory = this.getPrefsDataManager().isTaskAttendanceMandatory();

                // The Boolean is unboxed here, and any exception from these checks is printed by
                // the catch below.
                if (attendanceMandatory) {
                    if (this.getPresenter().isGeoAttendanceEnabled()) {
                        // Any GPS status other than 1 shows the enable-GPS snackbar instead.
                        if (LocationStatusHelper.INSTANCE.getGpsStatus(this) == 1) {
                            // Both attendance states are compared ignoring case, and any other
                            // state shows the mark-attendance prompt.
                            if (!StringsKt.equals(this.getPresenter().getAttendanceState(), "attendance_marked", true) && !StringsKt.equals(this.getPresenter().getAttendanceState(), "attendance_not_required", true)) {
                                String message = this.getResources().getString(R.string.text_task_attendance_mandatory_error);
                                this.showMarkAttendanceAction(message);
                            } else {
                                try {
                                    Intent intent = new Intent(this, NewMeetingsActivity.class);
                                    intent.putExtra("global", true);
                                    intent.putExtras(this.extras);
                                    this.startActivity(intent);
                                    this.finish();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            String message = this.getResources().getString(R.string.enable_gps);
                            this.showSnackBarGpsAction(message);
                        }
                    } else if (!StringsKt.equals(this.getPresenter().getAttendanceState(), "attendance_marked", true) && !StringsKt.equals(this.getPresenter().getAttendanceState(), "attendance_not_required", true)) {
                        String message = this.getResources().getString(R.string.text_task_attendance_mandatory_error);
                        this.showMarkAttendanceAction(message);
                    } else {
                        try {
                            Intent intent = new Intent(this, NewMeetingsActivity.class);
                            intent.putExtra("global", true);
                            intent.putExtras(this.extras);
                            this.startActivity(intent);
                            this.finish();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // When attendance is not mandatory, no GPS or attendance check runs.
                    Intent intent = new Intent(this, NewMeetingsActivity.class);
                    intent.putExtra("global", true);
                    intent.putExtras(this.extras);
                    this.startActivity(intent);
                    this.finish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

    /**
     * Builds an explicit intent for this screen and puts no extras in it.
     */
    public static final class Launcher {
        private Launcher() {
        }

        public final Intent createIntent(Context context) {
            return new Intent(context, ChooseActivityForNewMeeting.class);
        }

        /**
         * This constructor ignores the marker and only delegates to the private one.
         */
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
