/*
 * Prepares data for the task list screen: per-task media counts for TaskCountView, a logged
 * time-left list for scheduled tasks, and moving due scheduled tasks into the assigned state.
 * Scheduled tasks come from DataManager, keyed by the scheduled state id held in PrefsDataManager.
 * Both scheduled-task methods compare each task's scheduled date with the current date from
 * DateUtils. Only loadTaskCounts talks to the view; the other work writes to the database or the
 * log.
 */
package competent.groove.feetport.ui.tasklist.presenter;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.tasklist.view.TaskCountView;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.MediaCounter;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;

public final class TaskListPresenter extends BasePresenter<TaskCountView> {
    private DataManager dataManager;
    private PrefsDataManager prefsDataManager;
    private ApiService2 restService;

    /**
     * Filled by field injection after the constructor has run, so it is still null inside the
     * constructor.
     */
    @Inject
    public ApiHeaders mApiHeaders;

    @Inject
    public TaskListPresenter(DataManager mDataManager, PrefsDataManager mPrefsDataManager, ApiService2 mRestService) {
        super();
        this.dataManager = mDataManager;
        this.prefsDataManager = mPrefsDataManager;
        this.restService = mRestService;
    }

    /**
     * Asks MediaCounter for the task's counts and passes the view only kinds with a non-zero
     * count, so 3 images and 0 of everything else gives {images_counts=3}.
     */
    public final void loadTaskCounts(String taskId) {
        HashMap<String, Integer> countsHashMap = new HashMap<>();
        try {
            JSONObject countsJson = MediaCounter.instance.getMediaCounts(0, this.dataManager, this.prefsDataManager, taskId);
            // All five reads happen before any put, so one missing key throws a JSONException and
            // leaves the map empty.
            int imagesCounts = countsJson.getInt("images_counts");
            int signatureCounts = countsJson.getInt("signature_counts");
            int collectionCounts = countsJson.getInt("collection_counts");
            int locationCounts = countsJson.getInt("location_counts");
            int textCounts = countsJson.getInt("text_counts");
            if (imagesCounts != 0) {
                countsHashMap.put("images_counts", Integer.valueOf(imagesCounts));
            }
            if (signatureCounts != 0) {
                countsHashMap.put("signature_counts", Integer.valueOf(signatureCounts));
            }
            if (collectionCounts != 0) {
                countsHashMap.put("collection_counts", Integer.valueOf(collectionCounts));
            }
            if (locationCounts != 0) {
                countsHashMap.put("location_counts", Integer.valueOf(locationCounts));
            }
            if (textCounts != 0) {
                countsHashMap.put("text_counts", Integer.valueOf(textCounts));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        // Outside the try, so the view is shown the map even after a failure, and a null view
        // throws out of this method.
        TaskCountView view = (TaskCountView) getMvpView();
        Intrinsics.checkNotNull(view);
        view.showCounts(countsHashMap);
    }

    /**
     * Works out the time left for each scheduled task into a local list. The list goes nowhere but
     * the Timber.d call. A null task or date stops the whole loop.
     */
    public final Unit logScheduleTimeLeft() {
        try {
            Date currentDate = DateUtils.INSTANCE.currentIsoGmtDate();
            ArrayList<String> scheduleTimeLeft = new ArrayList<>();
            timber.log.Timber.d("getScheduleTimeDiffernce  current date *****  " + currentDate);
            ArrayList<TaskMetaData> scheduleTaks = this.dataManager.getTaskListAlt2(this.prefsDataManager.getScheduledStateId());
            Intrinsics.checkNotNull(scheduleTaks);
            int stop = scheduleTaks.size() - 1;
            for (int i = 0; i <= stop; i++) {
                TaskMetaData taskMetaDataObject1 = scheduleTaks.get(i);
                Intrinsics.checkNotNull(taskMetaDataObject1);
                timber.log.Timber.d("getScheduleTimeDiffernce  schedule task date *****  " + taskMetaDataObject1.getF_scheduled_date());
                DateUtils dateUtils = DateUtils.INSTANCE;
                Intrinsics.checkNotNull(currentDate);
                TaskMetaData taskMetaDataObject2 = scheduleTaks.get(i);
                Intrinsics.checkNotNull(taskMetaDataObject2);
                Date endDate = taskMetaDataObject2.getF_scheduled_date();
                Intrinsics.checkNotNull(endDate);
                // Measured from the current date to the task's scheduled date, each result kept in
                // list order.
                String durationBetween = dateUtils.formatDurationBetween(currentDate, endDate);
                scheduleTimeLeft.add(durationBetween);
            }
            timber.log.Timber.d("getScheduleTimeDiffernce  scheduleTimeLeft date *****  " + scheduleTimeLeft);
        } catch (Exception exc) {
            exc.printStackTrace();
        }
        // Returns Unit.INSTANCE on every path, including after a caught exception.
        return Unit.INSTANCE;
    }

    /**
     * Puts every scheduled task whose date has come into the assigned state, matched by unq_id.
     */
    // Names the task list screen uses: the pending tab first moves due scheduled tasks to assigned,
    // the scheduled tab logs their time left, and a category load shows the media counts.
    public final void loadPendingTasks() {
        moveScheduledTasksToAssigned();
    }

    public final void loadScheduledTasks() {
        logScheduleTimeLeft();
    }

    /**
     * The category string is passed on as the task id for the media counts.
     */
    public final void loadForCategory(String category) {
        loadTaskCounts(category);
    }

    /**
     * Each due task is updated on its own through updateUniqueId with the assigned state code; a
     * null date or unq_id throws, stops the loop, and leaves moves already made in place.
     */
    public final void moveScheduledTasksToAssigned() {
        try {
            Date currentDate = DateUtils.INSTANCE.currentIsoGmtDate();
            timber.log.Timber.d("moveScheduledTaskToAssigned  current date *****  " + currentDate);
            ArrayList<TaskMetaData> scheduleTaks = this.dataManager.getTaskListAlt2(this.prefsDataManager.getScheduledStateId());
            Intrinsics.checkNotNull(scheduleTaks);
            int stop = scheduleTaks.size() - 1;
            for (int i = 0; i <= stop; i++) {
                TaskMetaData taskMetaDataObject1 = scheduleTaks.get(i);
                Intrinsics.checkNotNull(taskMetaDataObject1);
                timber.log.Timber.d("moveScheduledTaskToAssigned  schedule task date *****  " + taskMetaDataObject1.getF_scheduled_date());
                TaskMetaData taskMetaDataObject2 = scheduleTaks.get(i);
                Intrinsics.checkNotNull(taskMetaDataObject2);
                Date dScheduleTaskDate = taskMetaDataObject2.getF_scheduled_date();
                Intrinsics.checkNotNull(dScheduleTaskDate);
                // a task is due when its scheduled date is before or equal to now
                boolean isDue = true;
                // With now at 10:05:00.000, a task at 10:00 is before now and due; one at exactly
                // 10:05:00.000 is equal and due; one at 10:06 stays scheduled.
                if (!dScheduleTaskDate.before(currentDate)) {
                    TaskMetaData taskMetaDataObject3 = scheduleTaks.get(i);
                    Intrinsics.checkNotNull(taskMetaDataObject3);
                    if (!Intrinsics.areEqual(taskMetaDataObject3.getF_scheduled_date(), currentDate)) {
                        isDue = false;
                    }
                }
                if (isDue) {
                    DataManager dataManager = this.dataManager;
                    int assignedState = AppConstants.INSTANCE.getAssignedStateCode();
                    TaskMetaData taskMetaDataObject4 = scheduleTaks.get(i);
                    Intrinsics.checkNotNull(taskMetaDataObject4);
                    String unq_id = taskMetaDataObject4.getUnq_id();
                    Intrinsics.checkNotNull(unq_id);
                    dataManager.updateUniqueId(assignedState, unq_id);
                }
            }
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }
}
