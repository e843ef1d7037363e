/*
 * Presenter for the meeting-scheduling screen: it checks form input, fills the screen from a
 * stored meeting, builds activity, territory and manual-state choices from form metadata, and
 * sends schedule or reschedule requests to the server. The load methods rebuild the shared
 * activityList and territoriesByForm fields and pass them to the view through showJsonMeetings,
 * together with the per-form allowed states from loadAllowedWorkflows. scheduleMeeting posts a
 * signed request and, once the reply carries a meeting id and unq_id, calls getScheduledMeetings,
 * which downloads all meetings, adds two fields to each entry and stores them through DataManager.
 * Both network calls share one subscription field, so starting one cancels any request still
 * running.
 */
package competent.groove.feetport.ui.meetings.controller;

import android.content.Context;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormStateSettings;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.RealmString;
import competent.groove.feetport.data.db.model.WorkFlow;
import competent.groove.feetport.data.db.model.scheduleMeeting.MMeetingData;
import competent.groove.feetport.data.db.model.scheduleMeeting.NewMeetingSchedule;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.ui.meetings.listener.MeetingScheduleView;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.JsonUtils;
import competent.groove.feetport.utils.Sha256Util;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Subscription;

/**
 * Every view call casts getView() to MeetingScheduleView and uses it directly, including inside
 * the network callbacks, so a view must be attached while these methods and callbacks run.
 */
public final class NewMeetingsController extends BasePresenter<MeetingScheduleView> {
    /**
     * Local store used for meeting schedules, form metadata, person collections, the API salt and
     * the saving of downloaded meetings.
     */
    private DataManager dataManager;
    private final ApiService2 restService;
    /**
     * Holds the one active network request; scheduleMeeting and getScheduledMeetings each
     * unsubscribe it before replacing it.
     */
    private Subscription subscription;
    /**
     * Injected after construction; it supplies signed headers for scheduleMeeting and plain user
     * headers for getScheduledMeetings.
     */
    @Inject
    public ApiHeaders apiHeaders;

    /**
     * Activity choices as name/code objects; after either load method runs, index 0 is the
     * placeholder entry with code -1.
     */
    private ArrayList<JsonObject> activityList;

    /**
     * Maps each form name to a JSONArray of that form's org entries as {code, name}; a repeated
     * form name overwrites the earlier entry.
     */
    private HashMap<String,JSONArray> territoriesByForm;

    /**
     * Source of the workflow list for a form's workflow id, read in loadAllowedWorkflows.
     */
    @Inject
    public FormData formSettings;

    public final ApiHeaders getApiHeaders() {
        return this.apiHeaders;
    }

    public final DataManager getDataManager() {
        return this.dataManager;
    }

    public final FormData getFormSettings() {
        return this.formSettings;
    }

    @Inject
    public TaskData dataSettings;

    @Inject
    public NewMeetingsController(Context context, DataManager dataManager, ApiService2 mRestService, PrefsDataManager prefsDataManager) {
        // Both lists start empty, so the view receives non-null collections even if
        // loadAllowedWorkflows runs before a load method.
        super();
        this.dataManager = dataManager;
        this.restService = mRestService;

        activityList = new ArrayList<>();
        territoriesByForm = new HashMap<>();
    }

    /**
     * Checks the fields in a fixed order and shows only the first problem found; it returns true
     * only when every check passes. Address is required only when isInPerson is true, and
     * conference type and link only when it is false.
     */
    public final boolean validateMeetingInput(String activity, String territory, String state, String taskName, String date, String startTime, String endTime, String tag_contact, boolean isInPerson, String address, String confernce_by, String extra) {
        boolean isValid = false;
        Date currdate = new Date();

        // The generic message appears only when all seven core fields are empty; a partly filled
        // form falls through to the specific checks below.
        if (activity.length() == 0 && territory.length() == 0 && state.length() == 0 && taskName.length() == 0 && date.length() == 0 && startTime.length() == 0 && endTime.length() == 0) {
            ((MeetingScheduleView) this.getView()).showError("Please fill all fields");

            return false;
        } else {
            // Each branch reports one error and leaves isValid false. The start check needs date
            // plus startTime to be strictly later than now. The end check needs the end strictly
            // after the start on the same date, so equal start and end times fail.
            if (activity.length() == 0) {
                ((MeetingScheduleView) this.getView()).showError("Please choose activity");
            } else if (territory.length() == 0) {
                ((MeetingScheduleView) this.getView()).showError("Please choose territory");
            } else if (state.length() == 0) {
                ((MeetingScheduleView) this.getView()).showError("Please choose state");
            } else if (taskName.length() == 0) {
                ((MeetingScheduleView) this.getView()).showError("Please enter title");
            } else if (date.length() == 0) {
                ((MeetingScheduleView) this.getView()).showError("Please choose date");
            } else if (startTime.length() == 0) {
                ((MeetingScheduleView) this.getView()).showError("Please choose start time");
            } else if (!currdate.before(DateUtils.INSTANCE.parseShortDateTime12h(date + " " + startTime))) {
                ((MeetingScheduleView) this.getView()).showError("Please choose valid start time");
            } else if (endTime.length() == 0) {
                ((MeetingScheduleView) this.getView()).showError("Please choose end time");
            } else if (!DateUtils.INSTANCE.parseShortDateTime12h(date + " " + startTime).before(DateUtils.INSTANCE.parseShortDateTime12h(date + " " + endTime))) {
                ((MeetingScheduleView) this.getView()).showError("Please choose valid end time");
            } else if (tag_contact.length() == 0) {
                ((MeetingScheduleView) this.getView()).showError("Please choose tag contact");
            } else if (isInPerson && address.length() == 0) {
                ((MeetingScheduleView) this.getView()).showError("Please enter location");
            } else if (!isInPerson && confernce_by.length() == 0) {
                ((MeetingScheduleView) this.getView()).showError("Please choose conference type");
            } else if (!isInPerson && extra.length() == 0) {
                ((MeetingScheduleView) this.getView()).showError("Please enter conference link");
            } else isValid = true;

            return isValid;
        }
    }


    /**
     * Reads the stored schedule for meetingId and pushes fields of its MMeetingData to the view,
     * then passes the whole schedule to showNewSchedule. The schedule and its meeting data are
     * used without null checks, so meetingId must refer to a stored meeting.
     */
    public final void populateMeetingView(String meetingId) {
        NewMeetingSchedule schedule = getDataManager().getMeetingSchedule(meetingId);
        ((MeetingScheduleView) this.getView()).showMeetingActivity(((MMeetingData) schedule.getmMeetingData()).getActivity());
        ((MeetingScheduleView) this.getView()).showSubtitle(((MMeetingData) schedule.getmMeetingData()).getTitle());
        ((MeetingScheduleView) this.getView()).showTime(((MMeetingData) schedule.getmMeetingData()).getDate());
        ((MeetingScheduleView) this.getView()).showAddress(((MMeetingData) schedule.getmMeetingData()).getDate());
        ((MeetingScheduleView) this.getView()).showDate(((MMeetingData) schedule.getmMeetingData()).getTime_to());
        ((MeetingScheduleView) this.getView()).showName(((MMeetingData) schedule.getmMeetingData()).getAddress());
        ((MeetingScheduleView) this.getView()).showEmptyTitle(((MMeetingData) schedule.getmMeetingData()).getName());
        ((MeetingScheduleView) this.getView()).showHint("");
        ((MeetingScheduleView) this.getView()).showSummary(((MMeetingData) schedule.getmMeetingData()).getVideo());
        ((MeetingScheduleView) this.getView()).showStatus(((MMeetingData) schedule.getmMeetingData()).getReminder());
        ((MeetingScheduleView) this.getView()).showStage(((MMeetingData) schedule.getmMeetingData()).getAttachment());
        ((MeetingScheduleView) this.getView()).showTitle(((MMeetingData) schedule.getmMeetingData()).getDesc());
        ((MeetingScheduleView) this.getView()).showNewSchedule(schedule);
    }


    /**
     * Rebuilds the activity list and territory map from the form with shortcode form_code. If that
     * form has no assigned activities, it becomes the only real activity. Otherwise each assigned
     * activity code is resolved to its own form, and codes with no stored form are skipped.
     */
    public final void loadFormTerritories(String form_code) {
        // formData and its assigned activity list are used without null checks, so form_code must
        // match a stored form.
        FormsMetaData formData = getDataManager().getFormsMetaByCode(form_code);
        RealmList<RealmString> activities = formData.getAssigned_activities();
        activityList = new ArrayList<>();
        JsonObject json = new JsonObject();
        json.addProperty("name", "Activity Selection");
        json.addProperty("code", "-1");
        activityList.add(json);
        // Replacing both fields with new objects drops everything a previous load built before the
        // new entries are added.
        territoriesByForm = new HashMap<>();
        if (activities.size() == 0) {
            json = new JsonObject();
            json.addProperty("name", "" + formData.getForm_name());
            json.addProperty("code", "" + formData.getForm_shortcode());

            activityList.add(json);
            JSONArray terr = new JSONArray();
            // The loop counts o from 1 and reads index o - 1. With 3 orgs, lastIndex is 2, indices
            // 0, 1 and 2 are read, and the loop ends once o reaches 3.
            int lastIndex = formData.getOrg().size() - 1;
            if (lastIndex >= 0) {
                int o = 0;
                do {
                    ++o;

                    // A failure on one org is logged and that org is left out; the remaining orgs
                    // are still added.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("code", formData.getOrg().get(o - 1).getCode());
                        jsonObject.put("name", formData.getOrg().get(o - 1).getName());

                        terr.put(jsonObject);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();

                    }

                } while (o <= lastIndex);
            }

            // The key is the same "" + form name text used as the activity entry's name, so the
            // view can match an activity to its territories.
            territoriesByForm.put("" + formData.getForm_name(), terr);
            timber.log.Timber.d("canonical_name get orgs " + formData.getOrg());
            // add for FormSettings loading form getWorkFlows and get the WorkFlow which bydefault is _allow_manual_task

            this.loadAllowedWorkflows(formData);

        }
        else {
            // Same counting scheme over the assigned activity codes: i runs from 1 and reads index
            // i - 1.
            int obj = activities.size() - 1;
            if (obj >= 0) {
                int i = 0;

                do {
                    ++i;
                    // Activity codes are looked up by shortcode; a null result skips the code
                    // without adding an entry or calling loadAllowedWorkflows.
                    FormsMetaData fmd = ((DataManager) this.getDataManager()).getFormsMetaByCode(((RealmString) activities.get(i - 1)).getValue());
                    if (fmd != null) {
                        JsonObject json1 = new JsonObject();
                        json1.addProperty("name", "" + fmd.getForm_name());
                        json1.addProperty("code", "" + fmd.getForm_shortcode());
                        activityList.add(json1);
                        JSONArray terr = new JSONArray();
                        int lastIndex = fmd.getOrg().size() - 1;
                        if (lastIndex >= 0) {
                            int o = 0;
                            do {
                                ++o;

                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("code", fmd.getOrg().get(o - 1).getCode());
                                    jsonObject.put("name", fmd.getOrg().get(o - 1).getName());

                                    terr.put(jsonObject);


                                } catch (JSONException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();

                                }

                            } while (o <= lastIndex);
                        }

                        territoriesByForm.put("" + fmd.getForm_name(), terr);
                        timber.log.Timber.d("canonical_name get orgs " + fmd.getOrg());

                        // add for FormSettings loading form getWorkFlows and get the WorkFlow which bydefault is _allow_manual_task

                        this.loadAllowedWorkflows(fmd);

                    }

                } while (i <= obj);
            }
        }

        timber.log.Timber.d("canonical_name get Territory " + territoriesByForm);

    }


    /**
     * Same build as loadFormTerritories, but the parent form is found by key with
     * getFormsMetaByKey and there is no fallback. With no assigned activities, only the
     * placeholder remains and loadAllowedWorkflows is never called, so the view gets no update.
     */
    public final void loadActivityTerritories(String activity_code) {
        FormsMetaData formData = getDataManager().getFormsMetaByKey(activity_code);
        RealmList<RealmString> activities = formData.getAssigned_activities();
        activityList = new ArrayList<>();
        JsonObject json = new JsonObject();
        json.addProperty("name", "Activity Selection");
        json.addProperty("code", "-1");
        activityList.add(json);
        territoriesByForm = new HashMap<>();
        int obj = activities.size() - 1;
        if (obj >= 0) {
            int i = 0;

            do {
                ++i;
                // Each resolved activity form adds its name and shortcode to activityList and its
                // orgs to territoriesByForm, then triggers loadAllowedWorkflows for its states.
                FormsMetaData fmd = ((DataManager) this.getDataManager()).getFormsMetaByCode(((RealmString) activities.get(i - 1)).getValue());
                if (fmd != null) {
                    JsonObject json1 = new JsonObject();
                    json1.addProperty("name", "" + fmd.getForm_name());
                    json1.addProperty("code", "" + fmd.getForm_shortcode());
                    activityList.add(json1);
                    JSONArray terr = new JSONArray();
                    int lastIndex = fmd.getOrg().size() - 1;
                    if (lastIndex >= 0) {
                        int o = 0;
                        do {
                            ++o;

                            try {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("code", fmd.getOrg().get(o - 1).getCode());
                                jsonObject.put("name", fmd.getOrg().get(o - 1).getName());

                                terr.put(jsonObject);


                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();

                            }

                        } while (o <= lastIndex);
                    }

                    territoriesByForm.put("" + fmd.getForm_name(), terr);
                    timber.log.Timber.d("canonical_name get orgs " + fmd.getOrg());

                    // add for FormSettings loading form getWorkFlows and get the WorkFlow which bydefault is _allow_manual_task

                    this.loadAllowedWorkflows(fmd);

                }

            } while (i <= obj);
        }

        timber.log.Timber.d("canonical_name get Territory " + territoriesByForm);

    }

    /**
     * Keeps the workflows of formData whose auto_id names a state that allows manual tasks, and
     * sends them to the view with the shared activity and territory collections. Because the load
     * loops call it once per form, the view is refreshed after each form with the lists built so
     * far and with a map holding only that form's states.
     */
    public final void loadAllowedWorkflows(FormsMetaData formData) {
        // The workflow id is joined to an empty string, so a null id is passed on as the text
        // "null".
        java.util.ArrayList<WorkFlow> workflows = getFormSettings().getWorkFlows("" + formData.getWorkflow());

        // A fresh map per call; if every workflow is excluded, the map stays empty, yet the view
        // is still refreshed with it.
        HashMap<String, ArrayList<WorkFlow>> statesByForm = new HashMap<>();
        ArrayList<WorkFlow> workflowsAry = new ArrayList<>();
        try {
            int o = 0;
            int lastIndex = workflows.size() - 1;
            if (lastIndex >= 0) {
                int i;
                do {
                    i = ++o;
                    // The same list object is stored under the form name each time a workflow
                    // passes, so the map ends up holding every allowed workflow of the form.
                    if (this.isStateManualAllowed(formData, workflows.get(o - 1).getAuto_id())) {
                        workflowsAry.add(workflows.get(o - 1));
                        statesByForm.put(formData.getForm_name(), workflowsAry);
                    }
                } while (i <= lastIndex);
            }

            timber.log.Timber.i("maualstates allowed list  " + workflowsAry);
            // add for FormSettings loading form getWorkFlows and get the WorkFlow which bydefault is _allow_manual_task

            ((MeetingScheduleView) this.getView()).showJsonMeetings(this.activityList, this.territoriesByForm, statesByForm);

        } catch (Exception e) {
            // Any failure is logged, and the view is not refreshed for this form.
            e.printStackTrace();
        }

    }

    /**
     * Scans the person collections and returns the first one whose first assigned activity equals
     * activity_code, ignoring case; only index 0 of each assigned list is compared. It returns
     * null when nothing matches, when the list is null or empty, or when an exception is thrown.
     */
    public final FormsMetaData findFormByActivity(String activity_code) {
        FormsMetaData frm = null;
        try {
            timber.log.Timber.d("collectionMapped open customer viewactivity_code  "
                    + activity_code);
            java.util.ArrayList<FormsMetaData> meta_data_all = this.dataManager.getPersonCollections();

            java.util.ArrayList newCitys = new java.util.ArrayList();

            if (meta_data_all != null && meta_data_all.size() != 0) {
                int lastIndex = meta_data_all.size() - 1;
                if (lastIndex >= 0) {

                    int o = 0;
                    do {
                        ++o;

                        // Collections with a null or empty assigned-activity list are skipped
                        // before index 0 is read.
                        if (meta_data_all.get(o - 1).getAssigned_activities() != null && meta_data_all.get(o - 1).getAssigned_activities().size() != 0) {
                            if (StringsKt.equals(meta_data_all.get(o - 1).getAssigned_activities().get(0).getValue(), "" + activity_code, true)) {

                                frm = (FormsMetaData) meta_data_all.get(o - 1);

                                return frm;

                            }
                        }
                    } while (o <= lastIndex);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return frm;

    }

    /**
     * Searches the states of the first form-settings entry for one whose name equals auto_id,
     * ignoring case, and returns whether its is_allow_manual_task text is "true" in any letter
     * case. If no state matches, the result is false.
     */
    public final boolean isStateManualAllowed(FormsMetaData formData, String auto_id) {
        boolean isStateManualAllowed = false;
        try {
            // Only form_settings index 0 is consulted; a missing entry throws, and control goes to
            // the catch below.
            RealmList<FormStateSettings> states = formData.getForm_settings().get(0).getState();

            int o = 0;
            int lastIndex = states.size() - 1;
            if (lastIndex >= 0) {
                int i;
                do {
                    i = ++o;
                    if (StringsKt.equals(states.get(o - 1).getState(), auto_id, true)) {
                        String isManualEntry = states.get(o - 1).is_allow_manual_task();
                        timber.log.Timber.d("isManualEntry isStateManualAllowed " + isManualEntry);

                        if (StringsKt.equals(isManualEntry, "true", true)) {

                            isStateManualAllowed = true;

                        } else {
                            isStateManualAllowed = false;

                        }
                        return isStateManualAllowed;
                    }
                } while (i <= lastIndex);
            }
            return false;

        } catch (Exception e) {
            // On any exception the state counts as allowed, so a form whose settings cannot be
            // read keeps every one of its workflows in loadAllowedWorkflows.
            e.printStackTrace();
            return true;
        }
    }


    /**
     * Builds a request with four parts, meta, scheduler_data, data and meetings_data, and posts it
     * with a signature. time fills next_timestamp, start_date, start_time and the meeting date
     * alike, and repeat is set to never.
     */
    public final void scheduleMeeting(String task_id, String meeting_title, String meeting_desc, String col_id, String conference_by, String conference_link, String time, String to_time, String state, String form_short_code, String territory, String col_can, String remind, String activity_name, String address, String name) {
        ((MeetingScheduleView) this.getView()).showLoading();

        JSONObject requestObject = new JSONObject();
        JSONObject meta = new JSONObject();

        try {

            // Values are joined to an empty string, so a null argument becomes the text "null" and
            // the key is still present.
            meta.put("form_short_code", "" + form_short_code);
            meta.put("state", "" + state);
            // A non-empty task_id marks an edit: task_id "" gives the action schedule, while "42"
            // gives reschedule.
            if (task_id != null && task_id.length() != 0) {
                meta.put("action", "reschedule");
            } else {
                meta.put("action", "schedule");
            }
            meta.put("territory", "" + territory);
            meta.put("is_meeting", "true");
            meta.put("col_cann_code", "" + col_can);
            meta.put("task_id", "" + task_id);
            JSONObject scheduler_data = new JSONObject();
            scheduler_data.put("every", "");
            scheduler_data.put("frequency", "");
            scheduler_data.put("is_stop", "");
            scheduler_data.put("next_timestamp", "" + time);
            scheduler_data.put("repeat", "never");
            scheduler_data.put("start_date", "" + time);
            scheduler_data.put("start_time", "" + time);
            scheduler_data.put("task_state_name", "" + state);
            scheduler_data.put("to_time", "" + to_time);
            scheduler_data.put("minute_before", "" + remind);

            JSONObject data = new JSONObject();
            data.put("meeting_title", "" + meeting_title);
            data.put("meeting_desc", "" + meeting_desc);
            data.put("col_id", "" + col_id);
            data.put("team_id", new JSONArray());
            data.put("conference_by", "" + conference_by);
            data.put("conference_link", "" + conference_link);
            data.put("attachment", new JSONObject());

            JSONObject meeting_data = new JSONObject();
            meeting_data.put("activity", "" + activity_name);
            try {
                // collection_unq_id joins col_can and col_id with an underscore; for example,
                // "abc" and "12" give "abc_12". getScheduledMeetings later copies this value to
                // the top level of each downloaded meeting.
                meeting_data.put("collection_unq_id", "" + col_can + "_" + col_id);

            } catch (Exception e) {

                e.printStackTrace();
            }
            meeting_data.put("title", "" + meeting_title);
            meeting_data.put("date", "" + time);
            meeting_data.put("time_to", "" + to_time);
            meeting_data.put("address", "" + address);
            meeting_data.put("name", "" + name);
            meeting_data.put("team", "");
            meeting_data.put("video", "" + conference_by);
            meeting_data.put("reminder", "" + remind);
            meeting_data.put("desc", "" + meeting_desc);
            meeting_data.put("attachment", "");
            meeting_data.put("unq_id", "");
            meeting_data.put("id", "");

            requestObject.put("meta", meta);
            requestObject.put("scheduler_data", scheduler_data);
            requestObject.put("data", data);
            requestObject.put("meetings_data", meeting_data);
            timber.log.Timber.d("scheduleMeetings request_object " + requestObject);



        } catch (JSONException e) {
            // A JSON failure is only logged, and the request is still sent with whatever was put
            // before the failure.
            e.printStackTrace();
        }



        JSONObject jsonObject = new JSONObject();
        try {
            // The whole request is sent as one string under the data key, not as a nested object.
            jsonObject.put("data", "" + requestObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        JsonObject newdata = JsonUtils.INSTANCE.toJsonObject(jsonObject);

        // Cancels any request still running in the shared subscription before starting this one.
        SubscriptionUtils.unsubscribe(this.subscription);
        String apiSalt = this.dataManager.getApiSalt();
        Sha256Util signUtils = Sha256Util.INSTANCE;
        // The signature is SHA-256 over the request text followed by the salt, built from the same
        // requestObject text that is sent in the body.
        String requestSign = signUtils.sha256(requestObject + apiSalt);
        Map headerParams = this.getApiHeaders().getSignedHeaders(requestSign);
        // Network work runs on the io scheduler and callbacks run on the Android main thread, so
        // the view calls inside them happen on the UI thread.
        this.subscription = this.restService.scheduleMeeting(headerParams, newdata).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<Response<JsonObject>>() {
            @Override
            public void onCompleted() {
                timber.log.Timber.d("scheduleMeetings onCompleted ");
            }

            @Override
            public void onError(Throwable e) {
                // On failure, loading is hidden first, then the error is passed to the view.
                timber.log.Timber.d("scheduleMeetings error " + e);

                ((MeetingScheduleView) NewMeetingsController.this.getView()).hideLoading();
                ((MeetingScheduleView) NewMeetingsController.this.getView()).handleRetrofitError(e);
            }

            @Override
            public void onNext(Response<JsonObject> jsonObjectResponse) {
                timber.log.Timber.d("scheduleMeetings onNextinserted ");

                try {

                    ((MeetingScheduleView) NewMeetingsController.this.getView()).hideLoading();

                    // A 204 reply ends here, with loading hidden and no reload.
                    if (jsonObjectResponse.code() == 204) {
                        // no content: nothing to refresh

                    } else {
                        JsonUtils jsonUtils = JsonUtils.INSTANCE;

                        JSONObject jsonObject = jsonUtils.toJSONObject(jsonObjectResponse.body());

                        // The body's data field is itself a JSON string and is parsed again into
                        // an object.
                        JSONObject data_array = new JSONObject(jsonObject.getString("data"));
                        // both keys must be present before the list is reloaded
                        data_array.getString("id");
                        // If either key is missing, getString throws, and the catch skips
                        // getScheduledMeetings after logging the error.
                        data_array.getString("unq_id");



                        // This replaces the finished subscription with the meetings request and
                        // shows loading again.
                        getScheduledMeetings();


                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Downloads the user's meetings, adds two fields to each entry, saves the array and then
     * notifies the view through onScheduleSaved. It returns Unit.INSTANCE straight away, before
     * the response arrives.
     */
    public final Unit getScheduledMeetings() {
        timber.log.Timber.d("getScheduledMeetings");

        SubscriptionUtils.unsubscribe(subscription);
        // Uses the plain user headers; unlike scheduleMeeting, this request carries no signature.
        Map headerParams = getApiHeaders().getUserHeaders();
        ((MeetingScheduleView) getView()).showLoading();



        this.subscription = this.restService.getMyMeetings(headerParams).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<Response<JsonObject>>() {
            @Override
            public void onCompleted() {
                timber.log.Timber.d("getScheduledMeetings onCompleted ");

            }

            @Override
            public void onError(Throwable e) {
                timber.log.Timber.d("getScheduledMeetings error " + e);

                ((MeetingScheduleView) getView()).handleRetrofitError(e);
                ((MeetingScheduleView) getView()).hideLoading();
            }

            @Override
            public void onNext(Response<JsonObject> jsonObjectResponse) {
                timber.log.Timber.d("getScheduledMeetings onNextinserted ");

                ((MeetingScheduleView) getView()).hideLoading();

                try {
                    if (jsonObjectResponse.code() == 204) {
                        // no content: nothing to store

                    } else {

                        JsonUtils jsonUtils = JsonUtils.INSTANCE;
                        JSONObject jsonObject = jsonUtils.toJSONObject(jsonObjectResponse.body());
                        // The data field holds an array serialized as a string, which is parsed
                        // again here.
                        JSONArray data_array = new JSONArray(jsonObject.getString("data"));
                        int length = data_array.length();
                        JSONObject object;
                        JSONObject mmeetingdata;
                        JSONObject col;
                        // An empty array skips the loop but is still saved and reported to the
                        // view.
                        if (length > 0) {
                            int i = 0;
                            do {
                                int index = i++;
                                object = data_array.getJSONObject(index);
                                // getJSONObject throws if an entry lacks m_meeting_data or
                                // collection, which abandons the whole save; optString turns a
                                // missing inner value into an empty string.
                                mmeetingdata = object.getJSONObject("m_meeting_data");
                                col = object.getJSONObject("collection");
                                // Copies collection_unq_id and col_id to the top level of each
                                // meeting object, so every object in the saved array carries them
                                // directly.
                                object.put("collection_unq_id", mmeetingdata.optString("collection_unq_id"));
                                object.put("col_id", col.optString("col_id"));



                            } while (i < length);
                        }

                        getDataManager().saveArray(data_array);

                        ((MeetingScheduleView) getView()).onScheduleSaved();
                    }

                } catch (Exception e) {
                    // Parsing or saving errors are only logged; loading was already hidden above,
                    // and onScheduleSaved is not called.
                    e.printStackTrace();
                }

            }
        });

        return Unit.INSTANCE;
    }
}
