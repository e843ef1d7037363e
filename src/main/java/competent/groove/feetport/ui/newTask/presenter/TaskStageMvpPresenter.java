/*
 * Reads the current task and its form's workflow states from local storage and preferences for a
 * FormStateView. The current task id and form id come from PrefsDataManager. A form's states are
 * taken from the first form_settings entry of its FormsMetaData and kept only when their numeric
 * state is among the allowed states in the WfPermission for the form's workflow. loadFormStates
 * pushes that list to the view, getCurrentStateIndex finds the task's current state within it, and
 * getStateLabel returns a state's label. Failures in the state lookups are caught and turned into
 * an empty list, index 0 or "".
 */
package competent.groove.feetport.ui.newTask.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormStateSettings;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.db.model.WfPermission;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.dynamicform.presenter.TaskData;
import competent.groove.feetport.ui.newTask.view.FormStateView;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public final class TaskStageMvpPresenter extends BasePresenter<FormStateView> {

    /**
     * Overwritten with the current task id from preferences on each loadTaskMetaData call.
     */
    private String taskId = "";

    @Inject
    public ApiHeaders mApiHeaders;

    @Inject
    public PrefsDataManager mPrefsDataManager;

    @Inject
    public FormData formSettings;

    @Inject
    public TaskData taskSettings;

    /**
     * Not field-injected; the injecting constructor sets it through setMDataManager.
     */
    public DataManager mDataManager;

    public ApiService2 mRestService;

    public TaskStageMvpPresenter() {}

    @Inject
    public TaskStageMvpPresenter(Context context, DataManager mDataManager, ApiService2 mRestService) {
        this();
        setMDataManager(mDataManager);
        setMRestService(mRestService);
        setMContext(context);
    }

    public final TaskMetaData loadTaskMetaData() {
        // With no current task id stored, requireNonNull throws NullPointerException, which is not
        // caught here and reaches the caller.
        taskId = Objects.requireNonNull(getMPrefsDataManager().getCurrentTaskId());
        return getMDataManager().getTaskData(taskId);
    }

    /**
     * Returns the value stored under key col_name, or "" when the task has no data entries or no
     * value is stored under that key.
     */
    public final String getTaskDataValue(TaskMetaData data, String col_name) {
        RealmList<competent.groove.feetport.data.db.model.TaskData> taskDataList = Objects.requireNonNull(data.getData());
        // This test is just a non-empty check; an empty list falls through to the final return "".
        if (taskDataList.size() - 1 >= 0) {
            String value = "";
            for (int i = 0; i <= taskDataList.size() - 1; i++) {
                String keyToFind = Objects.requireNonNull(Objects.requireNonNull(taskDataList.get(i)).getKey());
                // A null key in any earlier entry throws, even when a later entry matches.
                if (keyToFind.equals(col_name)) {
                    String stored = taskDataList.get(i).getValue();
                    // A matching entry whose value is null yields "".
                    return stored != null ? stored : value;
                }
            }
            // Without a matching key, an empty string is returned.
            return value;
        }

        return "";
    }

    /**
     * Keeps the stored order; for example, states "1","2","3" with allowed states {1,3} give the
     * entries for 1 and 3. Any exception, such as missing metadata or a non-numeric state,
     * discards partial matches and returns an empty list.
     */
    private List<FormStateSettings> getAllowedFormStates(String formId) {
        List<FormStateSettings> stateList = new ArrayList<>();
        try {
            FormsMetaData meta = Objects.requireNonNull(getMDataManager().getFormsMetaByForm(formId));
            // A null or empty settings list gives an empty result; only the first settings entry
            // is consulted.
            if (!(meta.getForm_settings() == null || meta.getForm_settings().isEmpty())) {
                RealmList<FormStateSettings> states = Objects.requireNonNull(meta.getForm_settings().get(0)).getState();
                WfPermission permission = getMDataManager().getWfPermission(String.valueOf(meta.getWorkflow()));
                if (states.size() - 1 >= 0) {
                    for (int i = 0; i <= states.size() - 1; i++) {
                        // State strings are parsed to ints to compare with the permission's
                        // allowed states, so a non-numeric state throws and ends in the catch.
                        if (permission.getAllowedStates().contains(Integer.parseInt(Objects.requireNonNull(states.get(i)).getState()))) {
                            stateList.add(states.get(i));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }

        return stateList;
    }

    public final int getCurrentStateIndex() {
        // The task's stored value is compared as a string with each state string below.
        String stateValue = getMDataManager().getTaskValue(getMPrefsDataManager().getCurrentTaskId());
        List<FormStateSettings> stateList = new ArrayList<>();
        int currentIndex = 0;
        try {
            getMDataManager().getFormsMetaByForm(getMPrefsDataManager().getFormId());
            List<FormStateSettings> listAll = getAllowedFormStates(Objects.requireNonNull(getMPrefsDataManager().getFormId()));
            if (listAll != null && !listAll.isEmpty()) {
                stateList = getAllowedFormStates(Objects.requireNonNull(getMPrefsDataManager().getFormId()));
            }
            if (!(stateList == null || stateList.isEmpty())) {
                if (stateList.size() - 1 >= 0) {
                    // The loop does not stop at the first match, so if several states match, the
                    // last index wins. For example, states "2","5","7" with value "5" give 1; no
                    // match gives 0, the same as a match on the first state or a failure.
                    for (int i = 0; i <= stateList.size() - 1; i++) {
                        if (Objects.equals(stateList.get(i).getState(), stateValue)) {
                            currentIndex = i;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

        return currentIndex;
    }

    /**
     * Applies the same allowed-state filter as getAllowedFormStates, but sends the result to the
     * view; on any exception the view gets an empty list.
     */
    public final void loadFormStates(String formId) {
        List<FormStateSettings> stateList = new ArrayList<>();
        try {
            FormsMetaData meta = Objects.requireNonNull(getMDataManager().getFormsMetaByForm(formId));
            if (!(meta.getForm_settings() == null || meta.getForm_settings().isEmpty())) {
                RealmList<FormStateSettings> states = Objects.requireNonNull(meta.getForm_settings().get(0)).getState();
                WfPermission permission = getMDataManager().getWfPermission(String.valueOf(meta.getWorkflow()));
                if (states.size() - 1 >= 0) {
                    for (int i = 0; i <= states.size() - 1; i++) {
                        if (permission.getAllowedStates().contains(Integer.parseInt(Objects.requireNonNull(states.get(i)).getState()))) {
                            stateList.add(states.get(i));
                        }
                    }
                }
            }

            ((FormStateView) getMvpView()).showFormStates(stateList);
        } catch (Exception e) {
            e.printStackTrace();
            ((FormStateView) getMvpView()).showFormStates(new ArrayList<>());
        }

    }

    public final String getStateLabel(String formId, int state) {
        List<FormStateSettings> stateList = new ArrayList<>();
        try {
            FormsMetaData meta = Objects.requireNonNull(getMDataManager().getFormsMetaByForm(formId));
            // Only null is checked here, so an empty settings list makes get(0) throw, which is
            // caught and leads to "".
            if (meta.getForm_settings() != null) {
                RealmList<FormStateSettings> states = Objects.requireNonNull(meta.getForm_settings().get(0)).getState();
                WfPermission permission = getMDataManager().getWfPermission("" + meta.getWorkflow());
                if (states.size() - 1 >= 0) {
                    for (int i = 0; i <= states.size() - 1; i++) {
                        if (permission.getAllowedStates().contains(Integer.parseInt(Objects.requireNonNull(states.get(i)).getState()))) {
                            // The state is matched against its decimal text, so state 3 matches
                            // "3" but not "03"; the first allowed match returns its label.
                            if (Objects.equals(states.get(i).getState(), "" + state))
                                return states.get(i).getState_label();
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when no allowed state matches or the lookup fails.
        return "";
    }

    public final DataManager getMDataManager() {
        return mDataManager;
    }

    public final PrefsDataManager getMPrefsDataManager() {
        return mPrefsDataManager;
    }

    public final void setMDataManager(DataManager mDataManager) {
        this.mDataManager = mDataManager;
    }

    public final void setMRestService(ApiService2 mRestService) {
        this.mRestService = mRestService;
    }

    // The context is not kept by this presenter.
    public final void setMContext(Context context) {
    }
}
