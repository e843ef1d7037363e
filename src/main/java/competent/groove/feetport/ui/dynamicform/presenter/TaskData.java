/*
 * Shared singleton holding the task the user is working on, and reading task, follow-up and
 * company data for the form screens. The task is cached in currentTask: while taskPreloaded is
 * false, loadCurrentTask re-reads the unique id from preferences and looks the task up, and while
 * it is true, whatever setTask stored is returned without a lookup. Most readers call
 * loadCurrentTask first and fall back to 0, false or an empty result when the task is missing or a
 * lookup throws. loadFollowUps stores its result in followUpList, which getParentFollowUps then
 * filters.
 */
package competent.groove.feetport.ui.dynamicform.presenter;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.db.model.FollowUpData;
import competent.groove.feetport.data.db.model.FollowUpMetaData;
import competent.groove.feetport.data.db.model.PageBreakInfo;
import competent.groove.feetport.data.db.model.RealmString;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.utils.AppConstants;

import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public final class TaskData {

    private DataManager dataManager;
    private PrefsDataManager prefsDataManager;
    /**
     * Null until loadCurrentTask finds a task or setTask supplies one, and kept as it is when a
     * later lookup finds nothing.
     */
    private TaskMetaData currentTask;
    private RealmResults<FollowUpMetaData> followUpList;
    /**
     * True means currentTask was supplied through setTask and loadCurrentTask must not replace it
     * from preferences.
     */
    private boolean taskPreloaded;
    /**
     * Unique id last read from preferences; starts empty and is refreshed by loadCurrentTask,
     * loadFollowUps and startTask.
     */
    private String currentTaskId;

    @Inject
    public TaskData(DataManager dataManager, PrefsDataManager prefsDataManager) {
        this.currentTaskId = "";
        this.dataManager = dataManager;
        this.prefsDataManager = prefsDataManager;
    }

    public final void savePageBreaks(RealmList<PageBreakInfo> pageBreakInfo) {
        try {
            // Saves only while the cached task's status is 0; currentTask is not loaded here, so
            // it must already be set, otherwise the null dereference is caught and nothing is
            // saved.
            if (this.currentTask.getTask_status() == 0) {
                DataManager manager = dataManager;
                Intrinsics.checkNotNull(pageBreakInfo);
                // The id comes from preferences, not from currentTask, so the two must refer to
                // the same task.
                String taskUnqId = prefsDataManager.getCurrentTaskId();
                Intrinsics.checkNotNull(taskUnqId);
                manager.savePageBreaks(pageBreakInfo, taskUnqId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getUserId() {
        return this.prefsDataManager.getUserId();
    }

    public final int getLoggedInRoleId() {
        return this.prefsDataManager.getLoggedInRoleId();
    }

    /**
     * Returns null when unqid is null or the lookup throws.
     */
    public final FollowUpMetaData getFollowUpMetaData(String unqid) {
        FollowUpMetaData followUp = null;

        try {
            DataManager manager = this.dataManager;
            Intrinsics.checkNotNull(unqid);
            followUp = manager.getFollowUp(unqid);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return followUp;
    }

    private String getCurrentTaskUnqId() {
        return this.prefsDataManager.getCurrentTaskId();
    }


    /**
     * followUpList keeps the result for getParentFollowUps; a null id from preferences throws out
     * of this method uncaught.
     */
    public final RealmResults<FollowUpMetaData> loadFollowUps(long taskId, long section) {
        this.currentTaskId = this.getCurrentTaskUnqId();
        String userId = this.getUserId();
        Intrinsics.checkNotNull(this.currentTaskId);
        RealmResults<FollowUpMetaData> followUps = this.dataManager.getFollowUps(this.currentTaskId, userId, taskId, section);
        this.followUpList = followUps;
        return followUps;
    }

    /**
     * Builds key-to-value pairs; a repeated key keeps the last value, a null value becomes the
     * text null, and a null list or entry stops the loop, returning what was added so far.
     */
    public final HashMap<String, String> toFollowUpMap(RealmList<FollowUpData> followUpdataValuesList) {
        HashMap<String, String> followUpMap = new HashMap<>();

        try {
            int lastIndex = followUpdataValuesList.size() - 1;
            for (int index = 0; index <= lastIndex; index++) {
                Object item = followUpdataValuesList.get(index);
                Intrinsics.checkNotNull(item);
                String key = ((FollowUpData) item).getKey();
                item = followUpdataValuesList.get(index);
                Intrinsics.checkNotNull(item);
                followUpMap.put(key, "" + ((FollowUpData) item).getValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return followUpMap;
    }

    /**
     * Returns the unique id of the task getTaskFirst gives, without caching it.
     */
    public final String getLatestTaskUnqId() {
        String taskId = "";

        try {
            TaskMetaData latestTask = this.dataManager.getTaskFirst();
            if (latestTask != null) {
                taskId = latestTask.getUnq_id();
            }
        } catch (Exception e) {
            e.printStackTrace();
            taskId = null;
        }

        return taskId;
    }

    public final ArrayList<FollowUpMetaData> getParentFollowUps() {
        ArrayList<FollowUpMetaData> followupList = new ArrayList<>();

        try {
            // Always goes through loadCurrentTask; with a null task, checkNotNull throws and the
            // list comes back empty.
            loadCurrentTask();
            TaskMetaData task = this.currentTask;
            Intrinsics.checkNotNull(task);
            long taskId = task.getId();
            task = this.currentTask;
            Intrinsics.checkNotNull(task);
            long currentParentId = task.getParent_id();
            // The parent id is passed as the section argument, and the same query result lands in
            // followUpList.
            loadFollowUps(taskId, currentParentId);
            int count = 0;

            RealmResults<FollowUpMetaData> followUps = this.followUpList;
            Intrinsics.checkNotNull(followUps);
            int lastIndex = followUps.size() - 1;
            for (int index = 0; index <= lastIndex; index++) {
                followUps = this.followUpList;
                Intrinsics.checkNotNull(followUps);
                FollowUpMetaData followUp = followUps.get(index);
                Intrinsics.checkNotNull(followUp);
                // Keeps the parent itself and its children, but only those older than the current
                // task; for example, task 50 with parent 10 keeps follow-ups 10 and 20 (parent
                // 10), drops 60 (parent 10 but newer) and drops 30 (parent 5).
                if ((followUp.getId() == currentParentId || followUp.getParent_id() == currentParentId) && followUp.getId() < taskId) {
                    count++;
                    followUps = this.followUpList;
                    Intrinsics.checkNotNull(followUps);
                    followupList.add(followUps.get(index));
                }
            }

            timber.log.Timber.d("getFollowUpData followupList count " + count);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return followupList;
    }

    public final TaskMetaData loadCurrentTask() {
        TaskMetaData tmpTaskData;
        // When not preloaded, re-reads the id and looks it up; a null id throws out of this
        // method, and a lookup that finds nothing leaves currentTask as it was, so an earlier task
        // can be returned.
        if (!this.taskPreloaded) {
            this.currentTaskId = this.getCurrentTaskUnqId();
            timber.log.Timber.d("loadInBackground notiffff getTaskData  id  " + this.currentTaskId);
            DataManager manager = this.dataManager;
            Intrinsics.checkNotNull(this.currentTaskId);
            // The task is looked up twice; the first call only tests for a result.
            if (manager.getTaskByUnqId(this.currentTaskId) != null) {
                manager = this.dataManager;
                Intrinsics.checkNotNull(this.currentTaskId);
                this.currentTask = manager.getTaskByUnqId(this.currentTaskId);
            }
            tmpTaskData = this.currentTask;
        } else {
            tmpTaskData = this.currentTask;
        }
        return tmpTaskData;
    }

    /**
     * Uncached lookup that leaves currentTask and taskPreloaded untouched; a null id throws.
     */
    public final TaskMetaData findTaskById(String unqid) {
        DataManager manager = this.dataManager;
        Intrinsics.checkNotNull(unqid);
        return manager.getTaskByUnqId(unqid);
    }

    /**
     * Returns 0 when no task is found or any step throws.
     */
    public final int getTaskStage() {
        int stage = 0;

        try {
            if (!this.taskPreloaded) {
                this.currentTask = this.loadCurrentTask();
            }

            TaskMetaData taskMetaData = this.currentTask;
            Intrinsics.checkNotNull(taskMetaData);
            stage = taskMetaData.getStage();
            String message = "currenttask stage  " + stage + " task_unq_id  " + String.valueOf(this.currentTaskId) + " task " + this.currentTask.getUnq_id();
            timber.log.Timber.d(message);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return stage;
    }

    /**
     * Returns the logged-in role id when the list is empty or any entry parses to it, else 0; with
     * role 3, [] gives 3, [1,3] gives 3, [1,2] gives 0, and [x,3] gives 0, since the unparsable x
     * throws before 3 is reached.
     */
    public final int findMatchingCollectionState(RealmList<RealmString> collectionState) {
        Intrinsics.checkNotNullParameter(collectionState, "collectionState");

        try {
            int roleId = this.prefsDataManager.getLoggedInRoleId();
            timber.log.Timber.d("getcollectionState collectionState " + collectionState + " size " + collectionState.size());
            if (collectionState.size() == 0) {
                return roleId;
            }

            int lastIndex = collectionState.size() - 1;
            for (int index = 0; index <= lastIndex; index++) {
                Object state = collectionState.get(index);
                Intrinsics.checkNotNull(state);
                if (Integer.parseInt("" + ((RealmString) state).getValue()) == roleId) {
                    return roleId;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public final boolean hasParentTask() {
        boolean hasParent = false;

        try {
            if (!this.taskPreloaded) {
                this.currentTask = this.loadCurrentTask();
            }

            TaskMetaData task = this.currentTask;
            Intrinsics.checkNotNull(task);
            // Any positive parent id counts; 0 or a negative value means no parent.
            if (task.getParent_id() > 0L) {
                hasParent = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasParent;
    }

    public final boolean isTaskPriorityEnabled() {
        // Defaults to enabled: only a company whose priority type equals the sequential key,
        // ignoring case, turns it off, and a missing company leaves it on.
        boolean priorityEnabled = true;

        try {
            Company company = this.dataManager.getCompany();
            Intrinsics.checkNotNull(company);
            if (StringsKt.equals(company.getTask_priority_type(), AppConstants.INSTANCE.getSequentialKey(), true)) {
                priorityEnabled = false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return priorityEnabled;
    }

    /**
     * True when the task exists and its priority is non-null, whatever the value; a null id or a
     * missing task gives false.
     */
    public final boolean hasPriority(String unqId) {
        boolean hasPriority = false;

        try {
            DataManager manager = this.dataManager;
            Intrinsics.checkNotNull(unqId);
            TaskMetaData task = manager.getTaskByUnqId(unqId);
            if (task != null) {
                timber.log.Timber.d("priorityvalue  " + task.getPriority());
                timber.log.Timber.d("priorityvalue unq_id " + task.getUnq_id());
                if (task.getPriority() != null) {
                    hasPriority = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasPriority;
    }

    /**
     * False when the lookup throws; isMandatoryGps returns the same value.
     */
    public final boolean hasPendingChanges() {
        boolean isGpsEnable = false;

        try {
            isGpsEnable = this.dataManager.isGpsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isGpsEnable;
    }

    /**
     * Returns the task's own flag, and false when no task is found.
     */
    public final boolean isMHereEnabled() {
        boolean isMHereEnable = false;

        try {
            if (!this.taskPreloaded) {
                this.currentTask = this.loadCurrentTask();
            }

            TaskMetaData task = this.currentTask;
            Intrinsics.checkNotNull(task);
            isMHereEnable = task.is_m_here_enable();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return isMHereEnable;
    }

    public final boolean isTaskLocked() {
        boolean locked = false;

        try {
            if (!this.taskPreloaded) {
                this.currentTask = this.loadCurrentTask();
            }

            TaskMetaData task = this.currentTask;
            Intrinsics.checkNotNull(task);
            // Any nonzero lock value counts as locked.
            if (task.is_task_locked() != 0) {
                locked = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return locked;
    }

    /**
     * For example, pending tasks with ids 4 and 7 give form_id, task_id ["4","7"] and territory;
     * null list entries are skipped, and a failure inside the loop still keeps all three keys,
     * with the ids gathered so far.
     */
    public final JSONObject buildPendingTaskJson(String formId, String territory) {
        JSONObject pendingTaskJson = new JSONObject();

        try {
            ArrayList<TaskMetaData> taskList = this.dataManager.getPendingTaskData(territory);
            JSONArray taskIds = new JSONArray();

            try {
                Intrinsics.checkNotNull(taskList);
                int lastIndex = taskList.size() - 1;
                for (int index = 0; index <= lastIndex; index++) {
                    if (taskList.get(index) != null) {
                        Object task = taskList.get(index);
                        Intrinsics.checkNotNull(task);
                        // Ids are added as strings, not as numbers.
                        taskIds.put("" + ((TaskMetaData) task).getId());
                    }
                }

                timber.log.Timber.d("getPendingTaskData assignedTaskList ******  " + taskIds);
            } catch (Exception e) {
                e.printStackTrace();
            }

            pendingTaskJson.put("form_id", formId);
            pendingTaskJson.put("task_id", taskIds);
            pendingTaskJson.put("territory", territory);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pendingTaskJson;
    }

    /**
     * When set to true without a call to setTask, loadCurrentTask returns whatever is cached,
     * possibly null.
     */
    public final void setTaskPreloaded(boolean value) {
        this.taskPreloaded = value;
    }


    /**
     * Unlike most readers, this does not catch: a missing task throws out of here.
     */
    public final long loadAndGetTaskId() {
        this.currentTask = this.loadCurrentTask();
        TaskMetaData task = this.currentTask;
        Intrinsics.checkNotNull(task);
        return task.getId();
    }

    /**
     * Passing true pins the task so later loads skip preferences; passing false lets the next
     * loadCurrentTask replace it.
     */
    public final void setTask(boolean value, TaskMetaData task) {
        this.taskPreloaded = value;
        this.currentTask = task;

    }

    // The names the screens use for loadCurrentTask and setTask.
    public final TaskMetaData metaData() {
        return this.loadCurrentTask();
    }

    public final TaskMetaData currentTask() {
        return this.loadCurrentTask();
    }

    public final TaskMetaData taskMetaData() {
        return this.loadCurrentTask();
    }

    public final TaskMetaData getTaskMetaData() {
        return this.loadCurrentTask();
    }

    public final void updateTask(boolean value, TaskMetaData task) {
        this.setTask(value, task);
    }

    public final boolean isLocked() {
        return this.isTaskLocked();
    }

    // The finish screen's reads of the current task: its task_status (0 while open, as in
    // savePageBreaks), its stage, and whether it came in from the online list (setTask(true, ..)).
    public final int getStatus() {
        // No task counts as status 0, which isEditable reads as editable.
        TaskMetaData task = this.loadCurrentTask();
        return task == null ? 0 : task.getTask_status();
    }

    public final int taskStatus() {
        return this.getStatus();
    }

    public final int getTaskType() {
        return this.getTaskStage();
    }

    public final boolean isOffline() {
        return !this.taskPreloaded;
    }

    // Ready once every field of the task is filled.
    public final boolean isReadyToSubmit() {
        TaskMetaData task = this.loadCurrentTask();
        // For example, 5 of 5 filled gives true and 4 of 5 gives false, while a task with 0 fields
        // is ready at once.
        return task != null && task.getTotal_filled_fields() >= task.getTotal_fields();
    }

    /**
     * Finishing is allowed whenever the task is not locked, including when no task is found.
     */
    public final boolean getCanFinish() {
        return !this.isTaskLocked();
    }

    // The user's GPS setting (hasPendingChanges reads it).
    public final boolean isMandatoryGps() {
        return this.hasPendingChanges();
    }

    // FinishPresenter skips the form validation at the stage ValueKeys.getCode5.
    public final boolean isValidationOptional() {
        // The stage is turned into its decimal text before the comparison.
        return ("" + this.getTaskStage()).equals(competent.groove.feetport.utils.ValueKeys.getCode5());
    }

    // A task with schedule data is finished through the schedule; every other one directly.
    public final int taskMode() {
        TaskMetaData task = this.loadCurrentTask();
        // An empty schedule value counts as no schedule.
        if (task != null && task.getScheduler_data() != null && !task.getScheduler_data().isEmpty()) {
            return AppConstants.scheduleTaskMode();
        }
        return AppConstants.finishTaskMode();
    }

    // Starting another task: the task already started ("" when none, null when the lookup
    // fails, as getLatestTaskUnqId gives) and whether it has a priority.
    public final String getPriorityTask() {
        return this.getLatestTaskUnqId();
    }

    /**
     * Looks up the latest task again through hasPriority; if the latest id is null, hasPriority
     * gives false.
     */
    public final boolean hasPriorityTask() {
        return this.hasPriority(this.getLatestTaskUnqId());
    }

    // The order screen's reads: a task is editable while its status is 0 (as in savePageBreaks),
    // completed at the completed stage; the form type is the task's stage.
    public final boolean isEditable() {
        return this.getStatus() == 0;
    }

    public final boolean isCompleted() {
        // A missing task has stage 0, so it counts as completed only if completedStage is 0.
        return this.getTaskStage() == AppConstants.completedStage;
    }

    public final int getFormType() {
        return this.getTaskStage();
    }

    public final boolean isBottomLayoutEnabled() {
        return this.isEditable();
    }

    /**
     * Hidden while the task is locked, regardless of isBottomLayoutEnabled, which follows the
     * status.
     */
    public final boolean isBottomLayoutHidden() {
        return this.isTaskLocked();
    }

    // Read-only at the completed stage, locked while the task is locked, else editable.
    public final int getDiscountMode() {
        // Completed wins over locked: a task that is both completed and locked is read-only.
        if (this.isCompleted()) {
            return AppConstants.readOnlyMode;
        }
        return this.isTaskLocked() ? AppConstants.lockedMode : AppConstants.editMode;
    }

    /**
     * Re-reads the id from preferences and sets the task's flag to true; failures, including a
     * null id, are printed and dropped.
     */
    public final void startTask() {
        try {
            this.currentTaskId = this.getCurrentTaskUnqId();
            Intrinsics.checkNotNull(this.currentTaskId);
            this.dataManager.updateBoolFlag(true, this.currentTaskId);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    // The task list's names for the start gate: the latest task, the priority mode, whether a task
    // has priority; and the finish mode, which is the current task's mode.
    public final String getPriorityTaskId() {
        return this.getLatestTaskUnqId();
    }

    public final boolean isPriorityOrderStrict() {
        return this.isTaskPriorityEnabled();
    }

    public final boolean isPriorityTask(String unqId) {
        return this.hasPriority(unqId);
    }

    public final int getFinishMode() {
        return this.taskMode();
    }
}
