/*
 * Builds the activity picker data for the meeting screens from stored form metadata and reports
 * whether attendance is needed. loadActivities walks every form's assigned activity codes and
 * resolves each code to a form. It keeps each form name once and fills three shared collections:
 * picker JSON items, territories per form name, and manually allowed workflows per form name
 * through loadAllowedWorkflows. It then hands all three to the view in one showJsonMeetings call.
 * loadTerritories does a similar pass for a single form key and calls the view through
 * loadWorkflowStates for each resolved activity. Both passes replace the name list and the
 * territory map before filling them, so results never carry over from an earlier call.
 */
package competent.groove.feetport.ui.meetings.controller;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.db.model.FormCollectionGeneralSettings;
import competent.groove.feetport.data.db.model.FormGeneralSettings;
import competent.groove.feetport.data.db.model.FormSettings;
import competent.groove.feetport.data.db.model.FormStateSettings;
import competent.groove.feetport.data.db.model.FormTerritories;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.RealmString;
import competent.groove.feetport.data.db.model.WorkFlow;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.meetings.listener.MeetingListView;
import competent.groove.feetport.utils.DateUtils;

import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ActivitySelectionController extends BasePresenter<MeetingListView> {
    /**
     * Set by field injection after construction and read only through getFormSettings, which
     * throws while it is still unset; it supplies the workflow list for a workflow id.
     */
    @Inject
    public FormData formSettings;

    private DataManager dataManager;

    /**
     * Picker rows in first-seen order. Row 0 is always the placeholder {"name":"Activity
     * Selection","code":"0"}; every later row holds a form's name, short code and canonical_name.
     */
    private ArrayList<JSONObject> jsonItems;
    /**
     * Starts with "Activity Selection". In loadActivities it lines up with jsonItems and serves as
     * the duplicate check; in loadTerritories a code listed twice adds its name twice.
     */
    private ArrayList<String> formNames;
    /**
     * Holds at most one element, the current territoriesByForm map (the same object, not a copy).
     * It is cleared and refilled after each assigned activity in loadActivities.
     */
    private ArrayList<HashMap<String, JSONArray>> territoryMaps;
    /**
     * Form name to a JSONArray of {"code","name"} objects, one per territory in the form's org
     * list. Keys are built as "" + name, so a null name becomes the key "null".
     */
    private HashMap<String, JSONArray> territoriesByForm;
    /**
     * Form name to the workflows whose state allows manual entry; loadActivities replaces it at
     * the start of each pass.
     */
    private HashMap<String, ArrayList<WorkFlow>> workflowsByForm;


    /**
     * context and prefsDataManager are only checked for null and are not kept. All collections
     * start empty until a load pass runs.
     */
    @Inject
    public ActivitySelectionController(Context context, DataManager dataManager, PrefsDataManager prefsDataManager) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        Intrinsics.checkNotNullParameter(prefsDataManager, "prefsDataManager");

        this.dataManager = dataManager;
        jsonItems = new ArrayList();
        formNames = new ArrayList();
        territoryMaps = new ArrayList();
        territoriesByForm = new HashMap();

        workflowsByForm = new HashMap();
    }

    /**
     * Throws NullPointerException when formKey has no metadata or that metadata has no assigned
     * list. It leaves jsonItems and workflowsByForm untouched.
     */
    public final void loadTerritories(String formKey) {
        FormsMetaData formsMetaByKey = this.dataManager.getFormsMetaByKey(formKey);
        Intrinsics.checkNotNull(formsMetaByKey);
        RealmList<RealmString> assigned_activities = formsMetaByKey.getAssigned_activities();
        formNames = new ArrayList<>();
        this.formNames.add("Activity Selection");
        this.territoriesByForm = new HashMap<>();
        Intrinsics.checkNotNull(assigned_activities);
        // size is the last index, so an empty list gives -1 and skips the loop; otherwise indexes
        // 0..size are visited, breaking once i2 passes size.
        int size = assigned_activities.size() - 1;
        if (size >= 0) {
            int i = 0;
            while (true) {
                int i2 = i + 1;
                DataManager dataManager2 = this.dataManager;
                RealmString realmString = assigned_activities.get(i);
                Intrinsics.checkNotNull(realmString);
                FormsMetaData formsMetaByCode = dataManager2.getFormsMetaByCode(realmString.getValue());
                // Codes that resolve to no form are skipped without any message.
                if (formsMetaByCode != null) {
                    // There is no duplicate check here, unlike loadActivities. A code listed twice
                    // adds its name twice, and the territory map keeps the later array.
                    this.formNames.add("" + formsMetaByCode.getForm_name());
                    JSONArray jSONArray = new JSONArray();
                    RealmList<FormTerritories> org2 = formsMetaByCode.getOrg();
                    Intrinsics.checkNotNull(org2);
                    int size2 = org2.size() - 1;
                    if (size2 >= 0) {
                        int i3 = 0;
                        while (true) {
                            int i4 = i3 + 1;
                            // Each territory is converted on its own. A failure only drops that
                            // entry and is printed, and the remaining territories are still added.
                            try {
                                JSONObject jSONObject = new JSONObject();
                                RealmList<FormTerritories> org = formsMetaByCode.getOrg();
                                Intrinsics.checkNotNull(org);
                                FormTerritories formTerritories = org.get(i3);
                                Intrinsics.checkNotNull(formTerritories);
                                jSONObject.put("code", formTerritories.getCode());
                                RealmList<FormTerritories> org3 = formsMetaByCode.getOrg();
                                Intrinsics.checkNotNull(org3);
                                FormTerritories formTerritories2 = org3.get(i3);
                                Intrinsics.checkNotNull(formTerritories2);
                                jSONObject.put("name", formTerritories2.getName());
                                jSONArray.put(jSONObject);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }
                            if (i4 > size2) {
                                break;
                            }
                            i3 = i4;
                        }
                    }
                    this.territoriesByForm.put(Intrinsics.stringPlus("", formsMetaByCode.getForm_name()), jSONArray);
                    timber.log.Timber.d(Intrinsics.stringPlus("canonical_name get orgs ", formsMetaByCode.getOrg()));
                    // Pushes to the view now, so each call shows formNames and territoriesByForm
                    // as filled so far, together with only this form's workflows.
                    loadWorkflowStates(formsMetaByCode);
                }
                if (i2 > size) {
                    break;
                }
                i = i2;
            }
        }
        timber.log.Timber.d(Intrinsics.stringPlus("canonical_name get Territory ", this.territoriesByForm));
    }

    /**
     * Same pass as loadActivities(): the full list, with no filtering.
     */
    public final Unit loadAllActivities() {
        return loadActivities();
    }

    /** The meeting screen's call; every assigned activity is listed, whatever the meeting type. */
    public final Unit loadActivities(String meetingType) {
        return loadActivities();
    }

    /**
     * Rebuilds jsonItems, formNames, territoriesByForm and workflowsByForm from scratch, then
     * calls the view once. Only JSONException is caught: a null caught by checkNotNull ends the
     * call with NullPointerException before the view is updated.
     */
    public final Unit loadActivities() {
        ArrayList<FormsMetaData> formsMetaAll = this.dataManager.getFormsMetaAll();
        HashMap hashMap = new HashMap();
        this.jsonItems = new ArrayList<>();
        this.formNames = new ArrayList<>();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("name", "Activity Selection");
            jSONObject.put("code", "0");
            this.jsonItems.add(jSONObject);
            this.formNames.add("Activity Selection");
            this.territoriesByForm = new HashMap<>();
            this.workflowsByForm = new HashMap<>();
            Intrinsics.checkNotNull(formsMetaAll);
            int size = formsMetaAll.size() - 1;
            if (size >= 0) {
                int i = 0;
                while (true) {
                    int i2 = i + 1;
                    RealmList<RealmString> assigned_activities = formsMetaAll.get(i).getAssigned_activities();
                    Intrinsics.checkNotNull(assigned_activities);
                    int size2 = assigned_activities.size() - 1;
                    if (size2 >= 0) {
                        int i3 = 0;
                        while (true) {
                            int i4 = i3 + 1;
                            DataManager dataManager2 = this.dataManager;
                            RealmString realmString = assigned_activities.get(i3);
                            Intrinsics.checkNotNull(realmString);
                            FormsMetaData formsMetaByCode = dataManager2.getFormsMetaByCode(realmString.getValue());
                            if (formsMetaByCode != null) {
                                ArrayList<String> arrayList2 = this.formNames;
                                // Deduplicates by display name across all forms. Example: forms A
                                // and B both list a code resolving to "Visit"; the first sighting
                                // adds it and the second is skipped, giving jsonItems
                                // [placeholder, Visit].
                                if (!arrayList2.contains(Intrinsics.stringPlus("", formsMetaByCode.getForm_name()))) {
                                    JSONObject jSONObject2 = new JSONObject();
                                    jSONObject2.put("name", Intrinsics.stringPlus("", formsMetaByCode.getForm_name()));
                                    jSONObject2.put("code", Intrinsics.stringPlus("", formsMetaByCode.getForm_shortcode()));
                                    RealmList<FormSettings> form_settings = formsMetaByCode.getForm_settings();
                                    Intrinsics.checkNotNull(form_settings);
                                    // Reads form_settings[0].general.collection, so the first
                                    // settings entry decides whether the form is listed.
                                    FormSettings formSettings2 = form_settings.get(0);
                                    Intrinsics.checkNotNull(formSettings2);
                                    FormGeneralSettings general2 = formSettings2.getGeneral();
                                    Intrinsics.checkNotNull(general2);
                                    RealmList<FormCollectionGeneralSettings> collection2 = general2.getCollection();
                                    Intrinsics.checkNotNull(collection2);
                                    int size3 = collection2.size();
                                    // A form whose collection is empty is never added to
                                    // formNames. It is therefore checked again at each later
                                    // sighting and never gets a row, territories or workflows.
                                    if (size3 > 0) {
                                        RealmList<FormSettings> form_settings2 = formsMetaByCode.getForm_settings();
                                        Intrinsics.checkNotNull(form_settings2);
                                        FormSettings formSettings3 = form_settings2.get(0);
                                        Intrinsics.checkNotNull(formSettings3);
                                        FormGeneralSettings general = formSettings3.getGeneral();
                                        Intrinsics.checkNotNull(general);
                                        RealmList<FormCollectionGeneralSettings> collection = general.getCollection();
                                        Intrinsics.checkNotNull(collection);
                                        FormCollectionGeneralSettings formCollectionGeneralSettings = collection.get(0);
                                        Intrinsics.checkNotNull(formCollectionGeneralSettings);
                                        // canonical_name comes from the first collection entry
                                        // only.
                                        jSONObject2.put("canonical_name", formCollectionGeneralSettings.getCanonical_name());
                                        this.jsonItems.add(jSONObject2);
                                        this.formNames.add("" + formsMetaByCode.getForm_name());
                                        JSONArray jSONArray = new JSONArray();
                                        RealmList<FormTerritories> org2 = formsMetaByCode.getOrg();
                                        Intrinsics.checkNotNull(org2);
                                        int size4 = org2.size() - 1;
                                        if (size4 >= 0) {
                                            int i5 = 0;
                                            while (true) {
                                                int i6 = i5 + 1;
                                                try {
                                                    JSONObject jSONObject3 = new JSONObject();
                                                    RealmList<FormTerritories> org = formsMetaByCode.getOrg();
                                                    Intrinsics.checkNotNull(org);
                                                    FormTerritories formTerritories = org.get(i5);
                                                    Intrinsics.checkNotNull(formTerritories);
                                                    jSONObject3.put("code", formTerritories.getCode());
                                                    RealmList<FormTerritories> org3 = formsMetaByCode.getOrg();
                                                    Intrinsics.checkNotNull(org3);
                                                    FormTerritories formTerritories2 = org3.get(i5);
                                                    Intrinsics.checkNotNull(formTerritories2);
                                                    jSONObject3.put("name", formTerritories2.getName());
                                                    jSONArray.put(jSONObject3);
                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                } catch (Exception e2) {
                                                    e2.printStackTrace();
                                                }
                                                if (i6 > size4) {
                                                    break;
                                                }
                                                i5 = i6;
                                            }
                                        }
                                        this.territoriesByForm.put(Intrinsics.stringPlus("", formsMetaByCode.getForm_name()), jSONArray);
                                        timber.log.Timber.d(Intrinsics.stringPlus("canonical_name get orgs ", formsMetaByCode.getOrg()));
                                        // Fills workflowsByForm for this form name without calling
                                        // the view; the single showJsonMeetings call after the
                                        // loops carries the result.
                                        loadAllowedWorkflows(formsMetaByCode);
                                    }
                                    formsMetaByCode.getForm_name();
                                }
                            }
                            // Runs after every assigned code, resolved or not. If no form has any
                            // assigned codes, it never runs and the list keeps the previous pass's
                            // map.
                            this.territoryMaps.clear();
                            this.territoryMaps.add(this.territoriesByForm);
                            if (i4 > size2) {
                                break;
                            }
                            i3 = i4;
                        }
                    }
                    if (i2 > size) {
                        break;
                    }
                    i = i2;
                }
            }
            // A view must be attached; otherwise checkNotNull throws and nothing is shown.
            MeetingListView view = getMvpView();
            Intrinsics.checkNotNull(view);
            view.showJsonMeetings(this.jsonItems, this.territoriesByForm, this.workflowsByForm);

        } catch (JSONException e3) {
            e3.printStackTrace();
        }
        return Unit.INSTANCE;
    }

    /**
     * Throws UninitializedPropertyAccessException if injection has not set formSettings. The final
     * throw is never reached; it only satisfies Java's need for the method to return or throw.
     */
    public final FormData getFormSettings() {
        FormData formData = this.formSettings;
        if (formData != null) {
            return formData;
        }
        Intrinsics.throwUninitializedPropertyAccessException("formSettings");
        throw null;
    }

    /**
     * Keeps the workflows of this form whose auto_id names a state that allows manual tasks, then
     * shows them with the current shared names and territories. Any exception, including a null
     * workflow list or a detached view, is printed and nothing is shown.
     */
    public final void loadWorkflowStates(FormsMetaData formsMetaData) {
        Intrinsics.checkNotNullParameter(formsMetaData, "metaData");
        // The workflow id is built as "" + value, so a null id is looked up as "null".
        ArrayList<WorkFlow> workFlows = getFormSettings().getWorkFlows("" + formsMetaData.getWorkflow());
        HashMap hashMap = new HashMap();
        ArrayList list = new ArrayList();

        try {
            Intrinsics.checkNotNull(workFlows);
            int size = workFlows.size() - 1;
            if (size >= 0) {
                int i2 = 0;
                while (true) {
                    int i3 = i2 + 1;
                    WorkFlow workFlow = workFlows.get(i2);
                    Intrinsics.checkNotNull(workFlow);
                    // The workflow's auto_id is used as the state name that isManualEntryAllowed
                    // matches, ignoring case.
                    if (isManualEntryAllowed(formsMetaData, workFlow.getAuto_id())) {
                        list.add(workFlows.get(i2));
                        // The same list object is put again on each match, so the local map ends
                        // with one key when at least one workflow passes, and is empty when none
                        // do.
                        hashMap.put(formsMetaData.getForm_name(), list);
                    }
                    if (i3 <= size) {
                        i2 = i3;
                    } else {
                        break;
                    }
                }
            }
            timber.log.Timber.i(Intrinsics.stringPlus("maualstates allowed list  ", list));
            MeetingListView view = getMvpView();
            Intrinsics.checkNotNull(view);
            view.showMeetingData(formNames, territoriesByForm, hashMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Same filter as loadWorkflowStates, but it writes into the shared workflowsByForm and calls
     * no view. A form with no passing workflow gets no key, and put replaces any earlier list
     * stored under the same name.
     */
    public final void loadAllowedWorkflows(FormsMetaData formsMetaData) {
        Intrinsics.checkNotNullParameter(formsMetaData, "metaData");
        ArrayList<WorkFlow> workFlows = getFormSettings().getWorkFlows(Intrinsics.stringPlus("", formsMetaData.getWorkflow()));
        ArrayList list = new ArrayList();
        try {
            Intrinsics.checkNotNull(workFlows);
            int size = workFlows.size() - 1;
            if (size >= 0) {
                int i2 = 0;
                while (true) {
                    int i3 = i2 + 1;
                    WorkFlow workFlow = workFlows.get(i2);
                    Intrinsics.checkNotNull(workFlow);
                    if (isManualEntryAllowed(formsMetaData, workFlow.getAuto_id())) {
                        list.add(workFlows.get(i2));
                        workflowsByForm.put(formsMetaData.getForm_name(), list);
                    }
                    if (i3 <= size) {
                        i2 = i3;
                    } else {
                        break;
                    }
                }
            }
            timber.log.Timber.i(Intrinsics.stringPlus("maualstates allowed list  ", list));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when at least one geo attendance record exists for the date string from
     * DateUtils.startOfTodayIsoGmt. A null result or any exception gives false.
     */
    public final boolean isStrictGeoAttendance() {
        boolean hasAttendance = false;
        try {
            String startOfTodayIsoGmt = DateUtils.INSTANCE.startOfTodayIsoGmt();
            RealmResults geoAttendanceByCode =
                    dataManager.getGeoAttendanceByCode(startOfTodayIsoGmt);
            timber.log.Timber.d("is_strict_geo_attendance attendanceList " + geoAttendanceByCode + " current_date " + startOfTodayIsoGmt);
            Intrinsics.checkNotNull(geoAttendanceByCode);
            if (geoAttendanceByCode.size() != 0) {
                hasAttendance = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hasAttendance;
    }


    /**
     * The first state in the first form settings whose name matches stateName decides the result. Later
     * duplicates are ignored, and no match gives false.
     */
    public final boolean isManualEntryAllowed(FormsMetaData formsMetaData, String stateName) {
        Intrinsics.checkNotNullParameter(formsMetaData, "data");
        try {
            RealmList<FormSettings> form_settings1 = formsMetaData.getForm_settings();
            Intrinsics.checkNotNull(form_settings1);
            FormSettings formSettings = form_settings1.get(0);
            Intrinsics.checkNotNull(formSettings);
            RealmList<FormStateSettings> state = formSettings.getState();
            Intrinsics.checkNotNull(state);
            int i = 0;
            int size = state.size() - 1;
            if (size >= 0) {
                while (true) {
                    int i2 = i + 1;
                    FormStateSettings formStateSettings = state.get(i);
                    Intrinsics.checkNotNull(formStateSettings);
                    // Both comparisons ignore case: state "Open" matches stateName "open", and an
                    // allow value of "TRUE" gives true while "1" or "yes" gives false.
                    if (StringsKt.equals(formStateSettings.getState(), stateName, true)) {
                        FormStateSettings formStateSettings2 = state.get(i);
                        Intrinsics.checkNotNull(formStateSettings2);
                        // A null allow value fails checkNotNull inside the try and so lands in the
                        // catch, which returns true.
                        String allowManualTask = formStateSettings2.is_allow_manual_task();
                        Intrinsics.checkNotNull(allowManualTask);
                        timber.log.Timber.d("isManualEntry isStateManualAllowed " + allowManualTask);
                        return StringsKt.equals(allowManualTask, "true", true);
                    } else if (i2 > size) {
                        return false;
                    } else {
                        i = i2;
                    }
                }
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            // Settings that cannot be read count as allowed
            return true;
        }
    }

    /**
     * Reports the stored GPS setting from DataManager; any exception gives false.
     */
    public final boolean isGeoAttendanceEnabled() {
        try {
            return dataManager.isGpsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Returns one of four strings. "attendance_not_required" is the default. "attendance_marked"
     * or "attendance_required" is returned only when the company's attendance_allowed is "1" and
     * the strict geo flag is "true", ignoring case. An empty string is returned when anything
     * throws, such as a null company.
     */
    public final String getAttendanceState() {
        String attendanceState = "attendance_not_required";
        try {
            // The attendance lookup runs before the company check, so it always queries the
            // database. Example: allowed "1", flag "TRUE" and no record today gives
            // "attendance_required".
            boolean isStrictGeoAttendance = isStrictGeoAttendance();
            Company company = dataManager.getCompany();
            Intrinsics.checkNotNull(company);
            if (StringsKt.equals(company.getAttendance_allowed(), "1", true)) {
                String strictGeoAttendance = dataManager.getStrictGeoAttendance();
                timber.log.Timber.d(Intrinsics.stringPlus("is_strict_geo_attendance is_geo_attendance ", strictGeoAttendance));
                if (StringsKt.equals(strictGeoAttendance, "true", true)) {
                    attendanceState = isStrictGeoAttendance ? "attendance_marked" : "attendance_required";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            attendanceState = "";
        }
        return attendanceState;
    }
}
