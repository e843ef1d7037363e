/*
 * Builds territory choices from a beat-plan item's form metadata, opens the forms task list screen
 * for the chosen one, and answers attendance questions from local data. The two list builders look
 * up each form by name, then by code. They keep only forms whose workflow allows manual tasks, and
 * for the schedule action only forms flagged as schedulers. They then emit one JSON entry per org
 * of the form. With more than one entry a bottom sheet lets the user pick, with exactly one the
 * launch is direct, and launching writes the chosen entry's fields into preferences before
 * starting FormsTaskList. Failures are printed and swallowed, so callers see no error and at worst
 * nothing opens.
 */
package competent.groove.feetport.ui.collection.presenter;

import android.app.Activity;
import android.content.Intent;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormStateSettings;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.WorkFlow;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.tasklist.FormsTaskList;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.dialog.WorkflowBottomSheet;
import competent.groove.feetport.utils.callback.IntCallback;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-call state; each public method reads through the managers and acts on the Activity
 * the presenter was built with.
 */
public final class CustomerDetailPresenter extends BasePresenter<MvpView> {

    private DataManager mDataManager;
    private PrefsDataManager mPrefsManager;
    private Activity mContext;
    /**
     * Filled by field injection rather than through the constructor like the other fields.
     */
    @Inject
    public ApiHeaders mApiHeaders;
    private ApiService2 mRestService;

    @Inject
    public CustomerDetailPresenter(DataManager dataManager, PrefsDataManager prefsManager, Activity context, ApiService2 apiService2) {
        mDataManager = dataManager;
        mPrefsManager = prefsManager;
        mContext = context;
        mRestService = apiService2;
    }

    // True when any workflow state of the form allows manual tasks.
    private boolean isWorkflowEnabled(FormsMetaData activityData) {
        // Starts false and is only ever set to true, so a form with no workflows, or an empty
        // workflow list, reports false.
        boolean isEnabled = false;
        try {
            // The workflow id is turned into a string by concatenation; a null activityData throws
            // here and lands in the catch, giving false.
            ArrayList<WorkFlow> workflows = mDataManager.getWorkFlows("" + Objects.requireNonNull(activityData).getWorkflow());
            if (workflows == null)
                return false;

            // Every workflow is checked without stopping at the first match. Example: workflows
            // with auto ids A and B, where state A allows manual tasks "false" and B "true", give
            // true. Because isManualTaskAllowed returns true when form settings are broken, such a
            // form counts as enabled as soon as it has any workflow.
            for (int i = 0; i < workflows.size(); i++) {
                if (isManualTaskAllowed(activityData, Objects.requireNonNull(workflows.get(i)).getAuto_id())) {
                    isEnabled = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEnabled;
    }

    /**
     * True only when the first form settings entry has a general is_scheduler string equal to
     * "true" exactly. The match is case-sensitive, so "TRUE" gives false, unlike the
     * case-insensitive checks elsewhere. Missing settings throw and give false.
     */
    private boolean isScheduler(FormsMetaData activityData) {
        boolean isEnabled = false;
        try {
            if (Objects.requireNonNull(Objects.requireNonNull(activityData).getForm_settings().get(0)).getGeneral().is_scheduler() != null && Objects.requireNonNull(Objects.requireNonNull(activityData).getForm_settings().get(0)).getGeneral().is_scheduler().equals("true")) {
                isEnabled = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isEnabled;
    }

    /**
     * Copies the chosen entry's fields into preferences, then opens FormsTaskList with the beat
     * item and both action strings as extras.
     */
    private void launchFormsTaskList(JSONObject data, BeatPlanItem model, String action, String actionTab) {

        try {

            // Each getString throws JSONException for a missing key, which jumps to the outer
            // catch. Preferences written before that key stay set, later ones are skipped, and no
            // screen opens.
            mPrefsManager.setTerritory(data.getString("territory"));
            mPrefsManager.setCanonicalName(data.getString("canonical_name"));
            mPrefsManager.setFormShortcode(data.getString("form_shortcode"));
            mPrefsManager.setFormId(data.getString("form_id"));
            mPrefsManager.setActivityName(data.getString("activity"));
            mPrefsManager.setTerritoryCode(data.getString("territory_code"));
            mPrefsManager.setSelectedKey(AppConstants.INSTANCE.getBeatKey());

            try {
                Intent i = new Intent(mContext, FormsTaskList.class);
                // Values are joined with "", so a null action or actionTab travels as the text
                // "null" rather than as a null extra.
                i.putExtra(AppConstants.INSTANCE.getScannerPackage(), "" + AppConstants.INSTANCE.getBeatKey());
                // The model goes in whole under param1Key, which compiles only because
                // BeatPlanItem is a type an Intent extra accepts.
                i.putExtra(AppConstants.param1Key, model);
                i.putExtra("" + AppConstants.INSTANCE.getCode3d(), "" + action);
                i.putExtra(AppConstants.INSTANCE.getPrintPackageName(), "" + actionTab);
                mContext.startActivity(i);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void getCollectionTerritories(String name, BeatPlanItem model, String action, String actionTab) {

        try {
            timber.log.Timber.d("getCollectionTerritories getActivity  " + model.getActivity());
            // The lookup falls back from form name to form code, so the activity string may hold
            // either.
            FormsMetaData activityData = mDataManager.getFormsMetaByName(model.getActivity());
            if (activityData == null) {
                activityData = mDataManager.getFormsMetaByCode(model.getActivity());
            }
            timber.log.Timber.d("getCollectionTerritories collection activityData " + activityData);
            JSONArray activities = new JSONArray();
            JSONObject activity;

            try {
                // A form whose workflow allows no manual task adds nothing, leaving the list
                // empty.
                if (isWorkflowEnabled(activityData)) {

                    // For "schedule" in any case, entries are built only when the form is a
                    // scheduler; any other action builds them unconditionally. A null action
                    // throws here, and the catch below leaves the list empty.
                    if (action.equalsIgnoreCase("schedule")) {
                        timber.log.Timber.d("getCollectionTerritories is_scheduler  " + isScheduler(activityData));

                        if (isScheduler(activityData)) {
                            // Builds one entry per org: territory name and code vary, while form
                            // name, canonical name, shortcode and id are copied from the form.
                            // Example: a form with orgs North and South yields two entries. A null
                            // org list throws outside the per-org try and ends the loop through
                            // the outer catch.
                            for (int i = 0; i < Objects.requireNonNull(Objects.requireNonNull(activityData).getOrg()).size(); i++) {
                                // The per-org try means a failing org skips only its own entry.
                                try {
                                    activity = new JSONObject();
                                    activity.put("territory", Objects.requireNonNull(Objects.requireNonNull(activityData).getOrg()).get(i).getName());
                                    activity.put("activity", activityData.getForm_name());
                                    activity.put("canonical_name", activityData.getCanonical_name());
                                    activity.put("form_shortcode", activityData.getForm_shortcode());
                                    activity.put("form_id", activityData.getForm_id());
                                    activity.put("territory_code", Objects.requireNonNull(Objects.requireNonNull(activityData).getOrg()).get(i).getCode());
                                    activities.put(activity);
                                } catch (JSONException jsonException) {
                                    jsonException.printStackTrace();
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                        }

                    } else {
                        for (int i = 0; i < Objects.requireNonNull(Objects.requireNonNull(activityData).getOrg()).size(); i++) {
                            try {
                                activity = new JSONObject();
                                activity.put("territory", Objects.requireNonNull(Objects.requireNonNull(activityData).getOrg()).get(i).getName());
                                activity.put("activity", activityData.getForm_name());
                                activity.put("canonical_name", activityData.getCanonical_name());
                                activity.put("form_shortcode", activityData.getForm_shortcode());
                                activity.put("form_id", activityData.getForm_id());
                                activity.put("territory_code", Objects.requireNonNull(Objects.requireNonNull(activityData).getOrg()).get(i).getCode());
                                activities.put(activity);
                            } catch (JSONException jsonException) {
                                jsonException.printStackTrace();
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            timber.log.Timber.d("activities  " + activities);

            // More than one entry opens the picker; otherwise the first entry is launched
            // directly.
            if (activities.length() > 1) {
                WorkflowBottomSheet dialog = new WorkflowBottomSheet();
                // The callback's int is used as an index into activities; an index outside the
                // array throws JSONException, which is printed, and nothing opens.
                dialog.showActivities(activities, mContext, new IntCallback() {
                    @Override
                    public void onIntResult(int ass) {
                        // The sheet is dismissed before the lookup, so it closes even when the
                        // launch fails.
                        dialog.dismiss();
                        try {
                            timber.log.Timber.d("activities json " + activities.getJSONObject(ass));
                            try {
                                JSONObject data = activities.getJSONObject(ass);
                                launchFormsTaskList(data, model, action, actionTab);
                            } catch (JSONException e2) {
                                e2.printStackTrace();
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                });
            } else {
                try {
                    // With zero entries getJSONObject(0) throws JSONException, so nothing opens
                    // and only a stack trace shows.
                    JSONObject data = activities.getJSONObject(0);
                    launchFormsTaskList(data, model, action, actionTab);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Works like getCollectionTerritories but over every assigned activity of the model, gathering
     * entries from all matching forms into one list.
     */
    public void getCustomerCollectionActivitiesList(String name, BeatPlanItem model, String action, String actionTab) {

        try {

            timber.log.Timber.d("getCustomerCollectionActivitiesList getActivity  " + model.getActivity());
            timber.log.Timber.d("getCustomerCollectionActivitiesList getAssigned_activities  " + model.getAssignedActivities());

            JSONArray activities = new JSONArray();

            FormsMetaData activityData;
            JSONObject activity;
            // A null assigned list throws here and reaches the outer catch before anything is
            // built.
            for (int i = 0; i < Objects.requireNonNull(model.getAssignedActivities()).size(); i++) {
                // The lookup sits outside the per-activity try, so an exception from it aborts the
                // whole method. Failures inside that try skip only the current activity.
                activityData = mDataManager.getFormsMetaByName(Objects.requireNonNull(model.getAssignedActivities()).get(i));
                if (activityData == null) {
                    activityData = mDataManager.getFormsMetaByCode(Objects.requireNonNull(model.getAssignedActivities()).get(i));
                }
                timber.log.Timber.d("getCustomerCollectionActivitiesList collection activityData " + activityData);

                try {
                    if (isWorkflowEnabled(activityData)) {

                        if (action.equalsIgnoreCase("schedule")) {
                            timber.log.Timber.d("getCustomerCollectionActivitiesList is_scheduler  " + isScheduler(activityData));

                            if (isScheduler(activityData)) {
                                // Entries accumulate across activities. Example: assigned forms
                                // with two orgs and one org give three entries and open the
                                // picker, while a single form with a single org opens directly.
                                for (int j = 0; j < Objects.requireNonNull(Objects.requireNonNull(activityData).getOrg()).size(); j++) {
                                    try {
                                        activity = new JSONObject();
                                        activity.put("territory", Objects.requireNonNull(Objects.requireNonNull(activityData).getOrg()).get(j).getName());
                                        activity.put("activity", activityData.getForm_name());
                                        activity.put("canonical_name", activityData.getCanonical_name());
                                        activity.put("form_shortcode", activityData.getForm_shortcode());
                                        activity.put("form_id", activityData.getForm_id());
                                        activity.put("territory_code", Objects.requireNonNull(Objects.requireNonNull(activityData).getOrg()).get(j).getCode());
                                        activities.put(activity);
                                    } catch (JSONException jsonException) {
                                        jsonException.printStackTrace();
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }
                                }
                            }

                        } else {
                            for (int j = 0; j < Objects.requireNonNull(Objects.requireNonNull(activityData).getOrg()).size(); j++) {
                                try {
                                    activity = new JSONObject();
                                    activity.put("territory", Objects.requireNonNull(Objects.requireNonNull(activityData).getOrg()).get(j).getName());
                                    activity.put("activity", activityData.getForm_name());
                                    activity.put("canonical_name", activityData.getCanonical_name());
                                    activity.put("form_shortcode", activityData.getForm_shortcode());
                                    activity.put("form_id", activityData.getForm_id());
                                    activity.put("territory_code", Objects.requireNonNull(Objects.requireNonNull(activityData).getOrg()).get(j).getCode());
                                    activities.put(activity);
                                } catch (JSONException jsonException) {
                                    jsonException.printStackTrace();
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            timber.log.Timber.d("activities  " + activities);

            // Uses the same selection rule as getCollectionTerritories: the picker above one
            // entry, a direct launch for one, nothing for zero.
            if (activities.length() > 1) {
                WorkflowBottomSheet dialog = new WorkflowBottomSheet();
                dialog.showActivities(activities, mContext, new IntCallback() {
                    @Override
                    public void onIntResult(int ass) {
                        dialog.dismiss();
                        try {
                            timber.log.Timber.d("activities json " + activities.getJSONObject(ass));
                            try {
                                JSONObject data = activities.getJSONObject(ass);
                                launchFormsTaskList(data, model, action, actionTab);
                            } catch (JSONException e2) {
                                e2.printStackTrace();
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                });
            } else {
                try {
                    JSONObject data = activities.getJSONObject(0);
                    launchFormsTaskList(data, model, action, actionTab);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when the local store holds any geo attendance record for the start of today in GMT ISO
     * form. A null result, made to throw by requireNonNull, or any other error gives false.
     */
    public boolean isStrictGeoAttendance() {
        boolean is_strict_geo_attendance = false;
        try {

            String current_date = DateUtils.INSTANCE.startOfTodayIsoGmt();
            RealmResults attendanceList = mDataManager.getGeoAttendanceByCode(current_date);
            timber.log.Timber.d("is_strict_geo_attendance attendanceList " + attendanceList + " current_date " + current_date);
            Objects.requireNonNull(attendanceList);
            if (attendanceList.size() != 0) {
                is_strict_geo_attendance = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return is_strict_geo_attendance;
    }

    /**
     * Returns the data manager's isGpsEnabled value, or false when that call throws.
     */
    public boolean hasStoredSession() {
        boolean hasStoredSession = false;
        try {
            hasStoredSession = mDataManager.isGpsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasStoredSession;
    }

    // Unknown state gives false; broken form settings give true.
    public boolean isManualTaskAllowed(FormsMetaData activityData, String _id) {
        // Stays false when no state matches _id; only the catch sets it true.
        boolean isManualTaskAllowed = false;
        try {
            FormStateSettings state;
            // Only the first form settings entry is searched. Its states are compared with _id
            // ignoring case, and the first match decides. Example: state "approved" with allow
            // "TRUE" and _id "Approved" gives true. A null is_allow_manual_task on the matched
            // state throws, so it yields true.
            for (int j = 0; j < Objects.requireNonNull(Objects.requireNonNull(activityData).getForm_settings().get(0)).getState().size(); j++) {
                state = Objects.requireNonNull(Objects.requireNonNull(activityData).getForm_settings().get(0)).getState().get(j);
                if (StringsKt.equals(state.getState(), _id, true)) {
                    return Objects.requireNonNull(Objects.requireNonNull(activityData).getForm_settings().get(0)).getState().get(j).is_allow_manual_task().equalsIgnoreCase("true");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            isManualTaskAllowed = true;
        }
        return isManualTaskAllowed;
    }

    /**
     * Returns "attendance_not_required", "attendance_required" or "attendance_marked", or "" when
     * anything throws.
     */
    public String getAttendanceStatus() {
        String attendanceStatus = "";
        try {

            // This is evaluated before the company check, so the record query runs even when its
            // answer goes unused.
            boolean is_strict_geo_attendance = isStrictGeoAttendance();
            // A company attendance_allowed of "1" in any case enables the geo checks. Any other
            // value, including null, gives attendance_not_required.
            if (StringsKt.equals(Objects.requireNonNull(mDataManager.getCompany()).getAttendance_allowed(), "1", true)) {
                attendanceStatus = "attendance_not_required";
                String is_geo_attendance = mDataManager.getStrictGeoAttendance();
                timber.log.Timber.d("is_strict_geo_attendance is_geo_attendance " + is_geo_attendance);
                // Trace: strict geo "true" with a record for today gives attendance_marked, and
                // without one gives attendance_required. Strict geo "false" or null keeps
                // attendance_not_required.
                if (StringsKt.equals(is_geo_attendance, "true", true)) {
                    if (is_strict_geo_attendance) {
                        attendanceStatus = "attendance_marked";
                    } else {
                        attendanceStatus = "attendance_required";
                    }
                }
            } else {
                attendanceStatus = "attendance_not_required";
            }

        } catch (Exception e) {
            // A null company or any other failure returns the empty string, which matches none of
            // the three statuses.
            e.printStackTrace();
            attendanceStatus = "";
        }
        return attendanceStatus;
    }

}
