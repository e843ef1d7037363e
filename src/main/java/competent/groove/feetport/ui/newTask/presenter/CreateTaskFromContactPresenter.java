/*
 * Builds, for one form key, the choices for starting a task: the activity forms that can be
 * created from it, each with its territories and the workflow states a user may enter by hand. Two
 * paths share the same lookups: loadFormData produces JSON option lists and name-keyed maps for
 * showFormData, while loadWorkflowData wraps each activity in a FormFilterData for showWorkFlows
 * and also applies the workflow permission's allowed states. Both get forms through dataManager by
 * key and then by code, and get workflow states from the injected FormData. isStateManualAllowed
 * decides each state from the form's settings. The view is called at the end of each load, so it
 * must be attached first.
 */
package competent.groove.feetport.ui.newTask.presenter;

import android.content.Context;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormStateSettings;
import competent.groove.feetport.data.db.model.FormTerritories;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.RealmString;
import competent.groove.feetport.data.db.model.WfPermission;
import competent.groove.feetport.data.db.model.WorkFlow;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.ui.newTask.model.FormFilterData;
import competent.groove.feetport.ui.newTask.view.FormDataView;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CreateTaskFromContactPresenter extends BasePresenter<FormDataView> {

    private DataManager dataManager;
    private ApiService2 restService;
    @Inject
    public FormData formSettings;
    @Inject
    public TaskData dataSettings;


    /**
     * The fields formSettings and dataSettings are filled by field injection after a constructor
     * runs, so getFormSettings returns null before that.
     */
    public CreateTaskFromContactPresenter() {
    }

    @Inject
    public CreateTaskFromContactPresenter(Context context, DataManager dataManager, ApiService2 mRestService, PrefsDataManager prefsDataManager) {
        this();
        this.dataManager=dataManager;
        this.restService=mRestService;
    }

    /**
     * The first entry is always the placeholder with code "-1", followed by one entry per activity
     * code that resolves to form metadata. It is replaced on each load.
     */
    private ArrayList<JsonObject> activityOptions = new ArrayList<>();
    /**
     * Territory arrays keyed by form name built with string concatenation, so a null name becomes
     * the key "null", and two activities with the same name overwrite each other.
     */
    private HashMap<String, JSONArray> orgsByForm = new HashMap<>();
    /**
     * This map is never recreated or cleared, so entries from earlier loads stay until an activity
     * with the same form name replaces them.
     */
    private final HashMap<String, ArrayList<WorkFlow>> workflowsByForm = new HashMap<>();

    /** The names the contact screens start a task under: each offers the collection's activities. */
    public final void loadTasks(String formcode) throws JSONException {
        loadWorkflowData(formcode);
    }

    public final void loadTaskForm(String formcode) throws JSONException {
        loadWorkflowData(formcode);
    }

    /**
     * Unlike the other entry points, this one takes the JSON-option path and reports through
     * showFormData.
     */
    public final void createTask(String formcode) {
        loadFormData(formcode);
    }

    /** The companion app's create_task: the activities and territories to choose from. */
    public final void fetchTaskForms(String formcode) throws JSONException {
        loadWorkflowData(formcode);
    }

    public final void loadFormData(String formcode) {
        final FormsMetaData formsMetaData = dataManager.getFormsMetaByKey(formcode);
        timber.log.Timber.d("Formata:"+formsMetaData.getCanonical_name());

        RealmList<RealmString> allowedActivities=formsMetaData.getAssigned_activities();
        // The placeholder goes in first so that position 0 in the view's list means nothing is
        // chosen yet.
        activityOptions = new ArrayList<>();
        JsonObject jo = new JsonObject();
        jo.addProperty("name", "Activity Selection");
        jo.addProperty("code", "-1");
        activityOptions.add(jo);
        orgsByForm = new HashMap<>();

        for (int i=0;i<allowedActivities.size();i++){
            timber.log.Timber.d("Formata:"+allowedActivities.get(i).getValue());
            // Activity entries with a null code are skipped here. The loop in loadWorkflowData has
            // no such check.
            if(allowedActivities.get(i).getValue()!=null){
                final FormsMetaData metaData = dataManager.getFormsMetaByCode(allowedActivities.get(i).getValue());
                if(metaData!=null){
                    JsonObject object=new JsonObject();
                    object.addProperty("name",""+ metaData.getForm_name());
                    object.addProperty("code",""+ metaData.getForm_shortcode());
                    activityOptions.add(object);
                    JSONArray array = new JSONArray();
                    // Each territory becomes a {code, name} object. If one throws, it is printed
                    // and left out, and the rest are still added.
                    for(int j=0;j<metaData.getOrg().size();j++){
                        try {
                            JSONObject joj = new JSONObject();
                            joj.put("code",metaData.getOrg().get(j).getCode());
                            joj.put("name",metaData.getOrg().get(j).getName());
                            array.put(joj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    orgsByForm.put(""+ metaData.getForm_name(), array);

                    timber.log.Timber.d("canonical_name get orgs " + metaData.getOrg());

                    // Fills workflowsByForm as a side effect; that map is then passed to the view
                    // below.
                    filterAllowedWorkflows(metaData);
                }
            }
        }
        getView().showFormData(activityOptions,orgsByForm,workflowsByForm);
        timber.log.Timber.d("canonical_name get Territory " + orgsByForm);
    }

    /**
     * Differs from loadFormData in two ways: null territories are dropped rather than serialised,
     * and a workflow state is kept only if the permission lists it and it also passes
     * isStateManualAllowed.
     */
    public final void loadWorkflowData(String formcode) throws JSONException {
        final FormsMetaData formsMetaData = dataManager.getFormsMetaByKey(formcode);
        RealmList<RealmString> allowedActivities=formsMetaData.getAssigned_activities();
        activityOptions = new ArrayList<>();
        ArrayList<FormFilterData> activities = new ArrayList();
        JsonObject jo = new JsonObject();
        jo.addProperty("name", "Activity Selection");
        jo.addProperty("code", "-1");
        activityOptions.add(jo);
        orgsByForm = new HashMap<>();
        for (int i=0;i<allowedActivities.size();i++) {
            final FormsMetaData metaData = dataManager.getFormsMetaByCode(allowedActivities.get(i).getValue());
            if(metaData!=null){
                FormFilterData formFilterData = new FormFilterData();
                formFilterData.setFormsMetaData(metaData);
                ArrayList<FormTerritories> holder = new ArrayList();
                for(int j=0;j<metaData.getOrg().size();j++){
                    if(metaData.getOrg().get(j)!=null){
                        holder.add(metaData.getOrg().get(j));
                    }
                }
                formFilterData.setTerritories(holder);

                timber.log.Timber.d("canonical_name get orgs " + metaData.getOrg());


                        ArrayList<WorkFlow> list=getFormSettings().getWorkFlows(""+metaData.getWorkflow());
                        WfPermission pemisson = dataManager.getWfPermission(String.valueOf(metaData.getWorkflow()));
                        ArrayList<WorkFlow> list1 = new ArrayList();
                        // Any failure in this block means setWorkFlows is never called, and the
                        // activity is still added below. Causes include a missing permission or
                        // list, or a non-numeric auto_id.
                        try{

                                for(int j=0;j<list.size();j++){
                                    // The auto_id is parsed as an integer before the permission
                                    // check. For example, "12" is tested as 12, while "abc" throws
                                    // and ends filtering for the whole activity.
                                    if(pemisson.getAllowedStates().contains(Integer.parseInt(list.get(j).getAuto_id()))&&isStateManualAllowed(metaData,""+list.get(j).getAuto_id())){
                                        list1.add(list.get(j));
                                    }
                                }
                            timber.log.Timber.i("maualstates allowed list  " + list1);

                            formFilterData.setWorkFlows(list1);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                activities.add(formFilterData);

            }


        }
        getView().showWorkFlows(activities);
    }

    public final FormData getFormSettings() {
        return formSettings;
    }

    /**
     * Keeps only the states that allow manual tasks, with no permission check. A null form name
     * makes requireNonNull throw, and the catch then means no entry is stored.
     */
    public final void filterAllowedWorkflows(FormsMetaData metaData) {
        ArrayList<WorkFlow> list=getFormSettings().getWorkFlows(""+metaData.getWorkflow());
        ArrayList<WorkFlow> list1 = new ArrayList();
        try{
            for(int j=0;j<list.size();j++){
                if(isStateManualAllowed(metaData,list.get(j).getAuto_id())){
                    list1.add(list.get(j));
                }
            }
            workflowsByForm.put(Objects.requireNonNull(metaData.getForm_name()),list1);
            timber.log.Timber.i("maualstates allowed list  " + list1);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    // The first matching state decides; no match means not allowed, unreadable settings mean allowed.
    public final boolean isStateManualAllowed(FormsMetaData data, String state) {
        boolean isManualAllowed=false;
        try{
            // Only the state list of the first form_settings entry is read. An empty or null
            // settings list throws here, and the catch turns that into true.
            RealmList<FormStateSettings> settings = data.getForm_settings().get(0).getState();
            for(int i =0;i<settings.size();i++){
                String settingState = settings.get(i).getState();
                // Two null states count as a match. Otherwise the names are compared
                // case-insensitively, so "open" matches "OPEN".
                if (settingState == null ? state == null : settingState.equalsIgnoreCase(state)){
                    String isManualEntry=settings.get(i).is_allow_manual_task();
                    timber.log.Timber.d("isManualEntry isStateManualAllowed " + isManualEntry);
                    // Only the text "true", in any case, allows a manual task. A null value or
                    // "yes" returns false.
                    return "true".equalsIgnoreCase(isManualEntry);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
            isManualAllowed=true;
        }
        return isManualAllowed;
    }
}
