/*
 * Loads the current form and task through DataManager, using ids kept in PrefsDataManager, filters
 * them and hands the results to the attached SchedulerView. saveSchedule writes a new schedule for
 * the current task back through DataManager. Each load method wraps its work in a catch-all that
 * only prints the stack trace and returns Unit.INSTANCE, so a failure before the view call means
 * the view gets no call at all. loadWorkflowStates also relies on the field-injected formSettings
 * and on isManualTaskAllowed. isNextDateInFuture compares a date with DateUtils' current time.
 */
package competent.groove.feetport.ui.scheduler.presenter;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.FormsStructureData;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.db.model.WorkFlow;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.scheduler.contract.SchedulerView;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.ValueKeys;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.text.StringsKt;

public final class SchedulerFragmentPresenter extends BasePresenter<SchedulerView> {

    /**
     * Filled by field injection, not by the constructor, so it is null until the injector has run.
     * loadWorkflowStates reads it, and a null here ends in the catch with no view update.
     */
    @Inject
    public FormData formSettings;
    private DataManager dataManager;
    private PrefsDataManager prefsDataManager;

    @Inject
    public SchedulerFragmentPresenter(DataManager mDataManager, PrefsDataManager mPrefsManager) {
        super();
        dataManager = mDataManager;
        prefsDataManager = mPrefsManager;
    }

    /**
     * The three lists grow together, so index i in labels, interface ids and validFields names the
     * same field. Example: fields A (no column), B (excluded interface id) and C give one entry,
     * C, at index 0 of each list.
     */
    public final Unit loadFormFields() {

        try {


            FormsMetaData formsMetaData = dataManager.getFormsMetaByForm(prefsDataManager.getFormId());
            RealmList<FormsStructureData> formFields = formsMetaData.getFields();


            ArrayList<String> labels = new ArrayList<>();
            ArrayList<String> interaface_ids = new ArrayList<>();
            RealmList<FormsStructureData> validFields=new RealmList<>();

            // keep only fields with a column that are not one of the excluded interface types
            for (int i = 0; i < formFields.size(); i++) {

                if(formFields.get(i).getColumn_name()!=null) {

                    String interface_id = formFields.get(i).getInterface_id();

                    // Each check ignores case, so a field is kept only when its id matches none of
                    // the seven excluded ValueKeys codes in any casing.
                    if (!StringsKt.equals(interface_id, ValueKeys.INSTANCE.getCode41(), true)) {
                        if (!StringsKt.equals(formFields.get(i).getInterface_id(), ValueKeys.INSTANCE.getCode5(), true)) {
                            if (!StringsKt.equals(formFields.get(i).getInterface_id(), ValueKeys.INSTANCE.getInterfaceKeyR(), true)) {
                                if (!StringsKt.equals(formFields.get(i).getInterface_id(), ValueKeys.INSTANCE.getCode11(), true)) {
                                    if (!StringsKt.equals(formFields.get(i).getInterface_id(), ValueKeys.INSTANCE.getCode51(), true)) {
                                        if (!StringsKt.equals(formFields.get(i).getInterface_id(), ValueKeys.INSTANCE.getCode53(), true)) {
                                            if (!StringsKt.equals(formFields.get(i).getInterface_id(), ValueKeys.INSTANCE.getCode52(), true)) {
                                                labels.add(formFields.get(i).getLabel_name());
                                                interaface_ids.add(formFields.get(i).getInterface_id());
                                                validFields.add(formFields.get(i));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
            getView().showFormsData(labels,interaface_ids,validFields);
        }catch (Exception e){e.printStackTrace();}
        return Unit.INSTANCE;
    }

    public final FormData getFormSettings() {
        return formSettings;
    }

    public final Unit loadFormMetaData() {

        try {


            // Sends the whole FormsMetaData for the current form id; an exception while reading it
            // ends in the catch, and the view is not called.
            FormsMetaData formsMetaData = dataManager.getFormsMetaByForm(prefsDataManager.getFormId());
            RealmList<FormsStructureData> formFields = new RealmList<>();
            formFields = formsMetaData.getFields();

            getView().showFormsMetaData(formsMetaData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }


    public final Unit loadTaskMetaData() {

        try {


            String selectedTaskUnqId = prefsDataManager.getCurrentTaskId();
            // A missing current task id throws here and skips the view entirely. By contrast, an
            // id with no stored task still reaches the view as null below.
            Objects.requireNonNull(selectedTaskUnqId);
            TaskMetaData taskMetaData = dataManager.getTaskByUnqId(selectedTaskUnqId);

            // The view gets the task only when its stage equals getStageScheduled(). For any other stage,
            // or a missing task, it gets null.
            if (taskMetaData!=null) {
                if (taskMetaData.getStage()== AppConstants.INSTANCE.getStageScheduled()) {
                    getView().showTaskMetaData(taskMetaData);
                }else{
                    getView().showTaskMetaData(null);
                }
            }else{
                getView().showTaskMetaData(taskMetaData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }



    public final Unit loadWorkflowStates() {

        try {


            FormsMetaData form=dataManager.getFormsMetaByForm(prefsDataManager.getFormId());
            ArrayList<WorkFlow> workFlows = formSettings.getWorkFlows(""+form.getWorkflow());

            ArrayList<String> stateNames=new ArrayList<>();
            ArrayList<WorkFlow> stateNamesAll=new ArrayList<>();

            // stateNames keeps only labels of states that allow manual tasks, while stateNamesAll
            // keeps every WorkFlow, so positions in the two lists stop lining up once any state is
            // filtered out. Example: S1 allowed, S2 not, S3 allowed give labels [S1, S3] but all
            // three objects.
            for (int i = 0; i < workFlows.size(); i++) {

                // The workflow's auto id, not its label, is what gets matched against the form
                // settings' state names.
                if (isManualTaskAllowed(form, workFlows.get(i).getAuto_id())) {
                    stateNames.add(workFlows.get(i).getLabel());
                }

                stateNamesAll.add(workFlows.get(i));

            }
            timber.log.Timber.i("maualstates allowed list  "+stateNames);
            getView().showWorkFlows(stateNames,stateNamesAll);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return Unit.INSTANCE;
    }


    // settings that cannot be read allow manual tasks
    public final boolean isManualTaskAllowed(FormsMetaData formsMetaData, String stateName) {
        // Only the first form-settings entry is searched, and the first state whose name equals
        // stateName ignoring case decides. Example: entries (open, "TRUE") then (open, "false")
        // with stateName "OPEN" give true, since the loop breaks on the first match.
        boolean is_allow_manual_task=true;

        try {
            FormsMetaData formsMetaData1=formsMetaData;

            // With no matching state the text stays "false", so an unknown state yields false
            // rather than the default true.
            String temp="false";
            for (int i = 0; i < formsMetaData1.getForm_settings().get(0).getState().size(); i++) {
                if (StringsKt.equals(formsMetaData1.getForm_settings().get(0).getState().get(i).getState(), stateName, true)) {
                    temp=formsMetaData1.getForm_settings().get(0).getState().get(i).is_allow_manual_task();
                    break;
                }
            }
            if (StringsKt.equals(temp, "true", true)) {
                return true;
            }else{
                return false;
            }
        }catch (Exception e){
            e.printStackTrace();
        }


        return is_allow_manual_task;
    }
    /**
     * The date must be strictly later than now: a date equal to the current instant gives false,
     * and a null date throws inside the try and also gives false.
     */
    public final boolean isNextDateInFuture(Date next_date) {


        try {
            timber.log.Timber.d("next_date  " + next_date);
            if (next_date.after(DateUtils.Companion.getNowDate())) {
                return true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * next_date and the current task id must be non-null, while terminate_date is passed on
     * unchecked. The loading indicator is hidden here only on failure.
     */
    public final void saveSchedule(Date next_date,String customType,String value,String operation ,Date terminate_date) {
        try {
            Objects.requireNonNull(next_date);
            String selectedTaskUnqId = prefsDataManager.getCurrentTaskId();
            Objects.requireNonNull(selectedTaskUnqId);
            dataManager.saveScheduledTask(next_date,customType,selectedTaskUnqId,value,operation,terminate_date);
        } catch (Exception e) {
            e.printStackTrace();
            getView().hideLoading();
        }
    }
}
