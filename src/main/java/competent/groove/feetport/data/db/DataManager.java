/*
 * Acts as the one injected gateway between the app's screens and services and the Realm-backed
 * DatabaseHelper. Most methods forward to a single helper call. Many wrap that call so a thrown
 * exception is printed and a default (empty list, null, false, an empty string or 0) is returned
 * instead. A second group takes server replies as Gson JsonObject, converts them to org.json
 * through JsonUtils, unwraps the "data" field and passes the result to the helper for storage. A
 * third group reads stored rows and builds outgoing org.json payloads, and many later methods only
 * forward under the names other screens call.
 */
package competent.groove.feetport.data.db;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.model.AssignedQuiz;
import competent.groove.feetport.data.db.model.AssignedQuizDocs;
import competent.groove.feetport.data.db.model.AssignedQuizDocsValidation;
import competent.groove.feetport.data.db.model.AssignedQuizTopics;
import competent.groove.feetport.data.db.model.AssignedTopicsLevelsStatus;
import competent.groove.feetport.data.db.model.AuditLogs;
import competent.groove.feetport.data.db.model.BeatPlanData;
import competent.groove.feetport.data.db.model.BeatPlanMeta;
import competent.groove.feetport.data.db.model.CadreInfo;
import competent.groove.feetport.data.db.model.CheckVersionData;
import competent.groove.feetport.data.db.model.ClaimTripItemData;
import competent.groove.feetport.data.db.model.ClaimTrips;
import competent.groove.feetport.data.db.model.CollectionSearchedData;
import competent.groove.feetport.data.db.model.ColllectionMetaData;
import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.db.model.Conveyance;
import competent.groove.feetport.data.db.model.DashBoardLineGraphsMetaData;
import competent.groove.feetport.data.db.model.DashboardGraphs;
import competent.groove.feetport.data.db.model.DashboardGraphsMetaData;
import competent.groove.feetport.data.db.model.FileModules;
import competent.groove.feetport.data.db.model.FollowUpMetaData;
import competent.groove.feetport.data.db.model.FormTerritories;
import competent.groove.feetport.data.db.model.FormsFieldsPriority;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.GeoAttendanceMarked;
import competent.groove.feetport.data.db.model.GraphsAnalytics;
import competent.groove.feetport.data.db.model.HolidayCalendar;
import competent.groove.feetport.data.db.model.KioskActivitiesSettings;
import competent.groove.feetport.data.db.model.LastLocationTrackingData;
import competent.groove.feetport.data.db.model.LeavePurpose;
import competent.groove.feetport.data.db.model.LinkingCollectionSettings;
import competent.groove.feetport.data.db.model.LocationErrorLogs;
import competent.groove.feetport.data.db.model.LocationTrackingData;
import competent.groove.feetport.data.db.model.LoginUser;
import competent.groove.feetport.data.db.model.ManualFilesDownload;
import competent.groove.feetport.data.db.model.ManualTaskMetaData;
import competent.groove.feetport.data.db.model.MyGeoFencingArea;
import competent.groove.feetport.data.db.model.NotificationData;
import competent.groove.feetport.data.db.model.OrderDispatchData;
import competent.groove.feetport.data.db.model.OrderValuesMetaData;
import competent.groove.feetport.data.db.model.PageBreakInfo;
import competent.groove.feetport.data.db.model.PaymentMetaData;
import competent.groove.feetport.data.db.model.QuizAnalytics;
import competent.groove.feetport.data.db.model.QuizMetaAnalytics;
import competent.groove.feetport.data.db.model.Reminders;
import competent.groove.feetport.data.db.model.RoutePlanData;
import competent.groove.feetport.data.db.model.SelectedProductCollectionData;
import competent.groove.feetport.data.db.model.SyncQueueManager;
import competent.groove.feetport.data.db.model.TapTargets;
import competent.groove.feetport.data.db.model.TaskData;
import competent.groove.feetport.data.db.model.TaskMedia;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.db.model.TaskPageInfo;
import competent.groove.feetport.data.db.model.TaskStateUpdate;
import competent.groove.feetport.data.db.model.TaxDetails;
import competent.groove.feetport.data.db.model.UserRoles;
import competent.groove.feetport.data.db.model.WeatherData;
import competent.groove.feetport.data.db.model.WfPermission;
import competent.groove.feetport.data.db.model.WorkFlow;
import competent.groove.feetport.data.db.model.WorkflowCanMoveTo;
import competent.groove.feetport.data.db.model.accodian.Accordian;
import competent.groove.feetport.data.db.model.analatics.Analatics;
import competent.groove.feetport.data.db.model.card.Cards;
import competent.groove.feetport.data.db.model.dynamicContact.DynamicContactDataResponse;
import competent.groove.feetport.data.db.model.dynamicHomeScreen.DynamicHomeScreen;
import competent.groove.feetport.data.db.model.offers.OffersBean;
import competent.groove.feetport.data.db.model.scheduleMeeting.NewMeetingSchedule;
import competent.groove.feetport.data.db.model.taskTimeline.TaskTimelineData;
import competent.groove.feetport.smartlocation.model.TrackingData;
import competent.groove.feetport.ui.dynamicform.activity.model.TaskValuesData;
import competent.groove.feetport.ui.homeBuilder.cardViewDynamic.CardGraphData;
import competent.groove.feetport.ui.routeplan.best.model.RoutePlanListAdapterModel;
import competent.groove.feetport.ui.tasklist.model.TaskUpdateStages;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.DeviceInfo;
import competent.groove.feetport.utils.JsonUtils;

import io.realm.RealmList;
import io.realm.RealmResults;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Scoped as a singleton by the injector, so every caller shares this instance and the one helper
 * reference it holds.
 */
@Singleton
public final class DataManager {

    /**
     * The only state in the class: every read and write below goes through this helper, which is
     * set once in the constructor and never replaced.
     */
    private final DatabaseHelper databaseHelper;

    /**
     * Constructor injection supplies the helper and nothing else happens here, so no database work
     * runs until a method is called.
     */
    @Inject
    public DataManager(DatabaseHelper mDatabaseHelper) {
        this.databaseHelper = mDatabaseHelper;
    }

    /**
     * Returns the helper's current-stage task, or null both when none is stored and when the
     * lookup throws; callers cannot tell those two cases apart.
     */
    public final TaskMetaData getCurrentTask() {
        TaskMetaData task_metadata = null;
        try {
            task_metadata = databaseHelper.getCurrentStageTask();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return task_metadata;
    }

    /**
     * The list starts out empty so a thrown lookup still yields an empty list, while a null
     * returned by the helper is passed through unchanged. Most list getters below follow this same
     * pattern.
     */
    public final ArrayList<TaskMetaData> getTaskListByKey(String task_unq_id) {
        ArrayList<TaskMetaData> task_taskdata = new ArrayList<>();
        try {
            task_taskdata = databaseHelper.getTasksByTerritoryStateDesc(task_unq_id);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return task_taskdata;
    }

    /**
     * Not wrapped, so any exception from the date query reaches the caller directly.
     */
    public final ArrayList<MyGeoFencingArea> getGeoFencingAreasByDate(Date ct_date) {
        return databaseHelper.getMyGeoFencingAreas(ct_date);
    }

    /**
     * Builds one list with the distance-sorted tasks first and the tasks without a distance after
     * them.
     */
    public final ArrayList<TaskMetaData> getMergedTasks(String task_unq_id) {
        ArrayList<TaskMetaData> all_taskmetdata_merged = new ArrayList<>();
        try {

            // Both queries run before anything is added, so if the second query throws, the result
            // stays empty rather than half filled.
            ArrayList<TaskMetaData> taskMetaData_pickup = databaseHelper.getTasksByDistanceAscending(task_unq_id);

            ArrayList<TaskMetaData> taskMetaData_delivery = databaseHelper.getTasksWithoutDistance(task_unq_id);

            // The order of these two addAll calls fixes the display order: distance-ascending rows
            // always come before the rows that have no distance.
            all_taskmetdata_merged.addAll(taskMetaData_pickup);

            all_taskmetdata_merged.addAll(taskMetaData_delivery);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return all_taskmetdata_merged;
    }


    /**
     * The array goes to insertCadreDetails. Failures are printed and swallowed, so the caller gets
     * no signal that nothing was stored.
     */
    public final void insertTasks(JSONArray data) {
        try {
            databaseHelper.insertCadreDetails(data);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Not wrapped: a helper exception reaches the caller, and a missing item comes back as
     * whatever getManualSyncTask returns.
     */
    public final SyncQueueManager getSyncQueueItem(String unique_id) {
        SyncQueueManager data;
        data = databaseHelper.getManualSyncTask(unique_id);
        return data;
    }

    public final boolean updateTaskState(TaskStateUpdate taskdata) {
        return databaseHelper.updateTaskState(taskdata);
    }

    /**
     * The ids are handed to updateQuizAnalyticsStatus and its boolean is returned unchanged. What
     * happens to those rows is decided inside the helper.
     */
    public final boolean deleteQuizQuestions(JSONArray quizQusIds) {
        return databaseHelper.updateQuizAnalyticsStatus(quizQusIds);
    }

    /**
     * Returns the state text from getTaskState, or an empty string when that lookup throws.
     */
    public final String getTaskValue(String task_unq_id) {
        String tv = "";
        try {
            tv = databaseHelper.getTaskState(task_unq_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tv;
    }

    /**
     * Same pattern as getTaskListByKey but backed by the ascending query; an empty list on
     * failure.
     */
    public final ArrayList<TaskMetaData> getPendingTasksByKey(String task_unq_id) {
        ArrayList<TaskMetaData> task_taskdata = new ArrayList<>();
        try {
            task_taskdata = databaseHelper.getTasksByTerritoryStateAsc(task_unq_id);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return task_taskdata;
    }


    public final NewMeetingSchedule getMeetingSchedule(String task_unq_id) {
        return databaseHelper.getScheduledMeeting(task_unq_id);
    }

    /**
     * Same merge as getMergedTasks, except the distance-based part is sorted descending. Tasks
     * without a distance still come last, and a failure in either query leaves the list empty.
     */
    public final ArrayList<TaskMetaData> getAllTasksMerged(String task_unq_id) {
        ArrayList<TaskMetaData> all_taskmetdata_merged = new ArrayList<>();
        try {

            ArrayList<TaskMetaData> taskMetaData_pickup = databaseHelper.getTasksByDistanceDescending(task_unq_id);

            ArrayList<TaskMetaData> taskMetaData_delivery = databaseHelper.getTasksWithoutDistance(task_unq_id);

            all_taskmetdata_merged.addAll(taskMetaData_pickup);

            all_taskmetdata_merged.addAll(taskMetaData_delivery);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return all_taskmetdata_merged;

    }


    /**
     * Stores the amount through updateNumericValue. The result is false when the helper reports
     * failure and also when it throws.
     */
    public final boolean updateTaskAmount(String task_unq_id, double amount) {
        boolean flag = false;
        try {
            flag = databaseHelper.updateNumericValue(task_unq_id, amount);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public final boolean isTaskSynced(String task_unq_id) {
        return databaseHelper.isTaskSynced(task_unq_id);
    }


    /**
     * Converts stored tracking rows into the JSON array used for upload. Each row's fields are
     * copied into a TrackingData bean and Gson serializes that bean. A null list throws
     * NullPointerException to the caller, and an empty list gives an empty array.
     */
    public final JSONArray toTrackingJson(ArrayList<LocationTrackingData> resultsList) {


        JSONArray locationTrackingArray = new JSONArray();

        // The size check only skips the loop for an empty list; the bound i <= size - 1 below is
        // the same as i < size.
        if (resultsList.size() != 0) {
            for (int i = 0; i <= resultsList.size() - 1; i++) {
                LocationTrackingData locationTrackingData = resultsList.get(i);
                // A fresh bean per row, so no field value can carry over from one point into the
                // next.
                TrackingData trackingBean = new TrackingData();
                trackingBean.setSignalStrength(locationTrackingData.getSignalStrength());
                trackingBean.setLatitude(locationTrackingData.getLatitude());
                trackingBean.setLongitude(locationTrackingData.getLongitude());
                trackingBean.setTimestamp(locationTrackingData.getTimestamp());
                trackingBean.setLocationName(locationTrackingData.getLocationName());
                trackingBean.setBatteryStatus(locationTrackingData.getBatteryStatus());
                trackingBean.setWeather(locationTrackingData.getWeather());
                trackingBean.setSpeed(locationTrackingData.getSpeed());
                trackingBean.setTemperature(locationTrackingData.getTemperature());
                trackingBean.setCellId(locationTrackingData.getCellId());

                // Cell tower fields are copied one to one; no lookup or conversion happens here.
                trackingBean.setLac(locationTrackingData.getLac());
                trackingBean.setMcc(locationTrackingData.getMcc());
                trackingBean.setMnc(locationTrackingData.getMnc());
                trackingBean.setMockLocation(locationTrackingData.getMockLocation());
                trackingBean.setFlightMode(locationTrackingData.getFlightMode());
                trackingBean.setHostspotStatus(locationTrackingData.getHostspotStatus());
                trackingBean.setInternetAvail(locationTrackingData.getInternetAvail());
                trackingBean.setLocationMode(locationTrackingData.getLocationMode());
                trackingBean.setMobileDataStatus(locationTrackingData.getMobileDataStatus());
                trackingBean.setDeveloperMode(locationTrackingData.getDeveloperMode());
                trackingBean.setUser_id(locationTrackingData.getUser_id());

                // Battery optimisation and location service state are copied last; the order of
                // setters does not affect the output.
                trackingBean.setBattery_optimisation(locationTrackingData.getBattery_optimisation());
                trackingBean.setLocationService(locationTrackingData.getLocationService());

                try {
                    // Gson writes the bean using its own field names, and the text is parsed back
                    // into an org.json object so it can sit in a JSONArray. A row whose text fails
                    // to parse is left out, and the remaining rows continue.
                    String jsonString = new Gson().toJson(trackingBean);
                    locationTrackingArray.put(new JSONObject(jsonString));
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }

        return locationTrackingArray;
    }

    /**
     * Returns the helper's boolean directly; nothing here checks whether the id existed.
     */
    public final boolean removeByUnqId(String unq_id) {
        return databaseHelper.deleteRecordByUnqId(unq_id);
    }

    public final FormsMetaData getFormsMetaByName(String name) {
        return databaseHelper.getFormsMetaDataByCanonicalName(name);
    }

    /**
     * The argument goes to getCompletedTasksByFinishTimeDesc, newest finish first; an empty list
     * is returned on failure.
     */
    public final ArrayList<TaskMetaData> getTasksByStatus(String column) {
        ArrayList<TaskMetaData> task_taskdata = new ArrayList<>();
        try {
            task_taskdata = databaseHelper.getCompletedTasksByFinishTimeDesc(column);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return task_taskdata;
    }

    public final ArrayList<NewMeetingSchedule> getNewMeetingSchedules(String task_unq_id) {
        return databaseHelper.getScheduledMeetings(task_unq_id);
    }

    public final ArrayList<ClaimTrips> getClaimTrips() {
        return databaseHelper.getSubmittedClaimTrips();
    }

    /**
     * Errors while saving are only printed, so callers are never told that the graph was not
     * stored.
     */
    public final void saveCardGraph(CardGraphData cardGraphData) {
        try {
            databaseHelper.saveCardGraphData(cardGraphData);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }


        }
    }

    /**
     * Both strings are passed in the same order to updateTaskStateByUnqId, and its boolean is
     * returned.
     */
    public final boolean updateFlagPair(String value, String value2) {
        return databaseHelper.updateTaskStateByUnqId(value, value2);
    }

    /**
     * Calls deleteRecordsByKey with the id. No other completion marker is written by this method.
     */
    public final void markTaskDone(String task_unq_id) {
        databaseHelper.deleteRecordsByKey(task_unq_id);
    }

    /**
     * The page break list and the task id reach updateTaskPageInfo as they are; the list is not
     * copied here.
     */
    public final void savePageBreaks(RealmList<PageBreakInfo> taskPageInfo, String task_unq_id) {

        databaseHelper.updateTaskPageInfo(taskPageInfo, task_unq_id);

    }


    /**
     * Looks the form up by shortcode; the by-name and by-canonical variants elsewhere use
     * different helper queries.
     */
    public final FormsMetaData getFormsMetaByCode(String formCode) {
        return databaseHelper.getFormsMetaDataByShortcode(formCode);
    }

    /**
     * The beat id is passed to getCompletedTasksByFinishTimeAsc, oldest finish first; an empty
     * list on failure.
     */
    public final ArrayList<TaskMetaData> getTasksByBeat(String beat_id) {
        ArrayList<TaskMetaData> task_taskdata = new ArrayList<>();
        try {
            task_taskdata = databaseHelper.getCompletedTasksByFinishTimeAsc(beat_id);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return task_taskdata;
    }

    /**
     * Null both when no offer matches and when the lookup throws.
     */
    public final OffersBean getOffersBean(String uuid) {
        OffersBean offersBean = null;
        try {
            offersBean = databaseHelper.findOffersBean(uuid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return offersBean;
    }


    /**
     * Returns whatever getNextSyncQueueItem picks; the order of the queue is decided inside the
     * helper.
     */
    public final SyncQueueManager getSyncQueue() {
        return databaseHelper.getNextSyncQueueItem();
    }

    public final void saveVersionCheck(CheckVersionData jsonObject) {
        databaseHelper.insertCheckVersionData(jsonObject);
    }

    public final boolean hasPermission(String type, String form_id, String permission) {
        return databaseHelper.hasPermission(type, form_id, permission);
    }

    /**
     * Forwards index, id and date to updateQuizMetaAnalytics in that order; that helper has other
     * overloads used by setQuizStatus and updateLongString.
     */
    public final void updateLocationDate(int index, String unique_id, Date date) {
        databaseHelper.updateQuizMetaAnalytics(index, unique_id, date);
    }

    /**
     * Arguments reach updateTaskLabelValue in the same order; position and type are passed as
     * plain ints with no range check here.
     */
    public final void updateLabelValue(String label_name, String task_unq_id, String value, int position, int type) {
        databaseHelper.updateTaskLabelValue(label_name, task_unq_id, value, position, type);
    }


    /**
     * RealmResults are live views bound to the Realm instance and thread that produced them, so
     * these attendance results should be read on the calling thread.
     */
    public final RealmResults<GeoAttendanceMarked> getGeoAttendanceAll() {
        return databaseHelper.getGeoAttendanceByPrimaryStatus();
    }

    /**
     * All stored tasks from getAllTasks; an empty list when the query throws.
     */
    public final ArrayList<TaskMetaData> getAllTasks() {
        ArrayList<TaskMetaData> task_taskdata = new ArrayList<>();
        try {
            task_taskdata = databaseHelper.getAllTasks();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return task_taskdata;
    }

    /**
     * Unlike the task getters, this returns null rather than an empty list when the query throws.
     */
    public final List<OffersBean> getOffers() {
        List<OffersBean> offersBeanList = null;
        try {
            offersBeanList = databaseHelper.getAllOffers();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return offersBeanList;
    }

    /**
     * Despite the parameter name, the value is used as a territory in getTasksByTerritory;
     * getNotReachedTasks forwards here.
     */
    public final ArrayList<TaskMetaData> getTasksByState(String state) {
        ArrayList<TaskMetaData> task_taskdata = new ArrayList<>();
        try {
            task_taskdata = databaseHelper.getTasksByTerritory(state);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return task_taskdata;
    }

    /**
     * Editing a trip and storing a downloaded one share this call, since saveClaims also saves
     * through it into insertClaimTrips.
     */
    public final boolean updateClaimTrip(ClaimTrips clamTrips) {
        return databaseHelper.insertClaimTrips(clamTrips);
    }

    /**
     * No guard here: without a stored login user this throws NullPointerException to the caller,
     * unlike isGpsMandatory and isGpsEnabled.
     */
    public final String getStrictGeoAttendance() {
        LoginUser loginUser = databaseHelper.getLoginUser();
        return loginUser.is_strict_geo_attendance();
    }


    /**
     * Key, canonical name and value reach updateRecordFields in the same order; nothing is
     * returned.
     */
    public final void saveValues(String key, String canonicalName, String value) {
        databaseHelper.updateRecordFields(key, canonicalName, value);
    }

    /**
     * Returns false both when updateTaskState reports failure and when it throws.
     */
    public final boolean updateIntFlag(Integer id, int value) {
        boolean flag = false;
        try {
            flag = databaseHelper.updateTaskState(id, value);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    public final RealmResults<GeoAttendanceMarked> getGeoAttendanceFirst() {
        return databaseHelper.getGeoAttendanceBySecondaryStatus();
    }

    /**
     * Tasks from getPendingTasksByStage; an empty list on failure.
     */
    public final ArrayList<TaskMetaData> getAllPendingTasks() {
        ArrayList<TaskMetaData> task_taskdata = new ArrayList<>();
        try {
            task_taskdata = databaseHelper.getPendingTasksByStage();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return task_taskdata;


    }

    public final ArrayList<OrderDispatchData> getOrderDispatches(String task_unq_id) {
        return databaseHelper.getOrderDispatchByTaskId(task_unq_id);
    }

    /**
     * Returns the first not-yet-uploaded media of the task as chosen by getUnuploadedTaskMedia, or
     * what that helper gives when none remains.
     */
    public final TaskMedia getTaskMedia(String unique_id) {
        return databaseHelper.getUnuploadedTaskMedia(unique_id);
    }

    public final boolean saveClaimItem(ClaimTripItemData claimTripItemData) {
        return databaseHelper.insertClaimTripItem(claimTripItemData);
    }

    /**
     * Reads the login user's GPS flag as text, so a numeric 1 or the string "1" in any case counts
     * as mandatory. Any other value, a missing user, or an exception gives false.
     */
    public final boolean isGpsMandatory() {
        boolean isMandatory = false;
        try {
            LoginUser loginUser = databaseHelper.getLoginUser();
            // Despite its name, this variable holds the flag text. Concatenation turns a null into
            // the text "null", which then fails the check below.
            String user_id = "" + loginUser.is_gps_mandatory();
            Timber.d("login  user_id " + user_id);
            isMandatory = user_id.equalsIgnoreCase("1");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isMandatory;
    }

    /**
     * Forwards to updateQueue with all four values. The route plan methods further down call this
     * with checkin set to false.
     */
    public final void saveAttendance(String unq_id, int status, Date date, boolean checkin) {
        databaseHelper.updateQueue(unq_id, status, date, checkin);
    }

    public final void updateCollectionTitle(String title, String unique_id) {
        databaseHelper.updateTaskTitle(title, unique_id);
    }

    public final RealmResults<GeoAttendanceMarked> getGeoAttendanceSecond() {
        return databaseHelper.getAttendanceMarkedList();
    }

    /**
     * Null, not an empty list, when the query throws.
     */
    public final ArrayList<Conveyance> getConveyances() {
        ArrayList<Conveyance> conveyances = null;
        try {
            conveyances = databaseHelper.getAllConveyances();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return conveyances;
    }

    public final ArrayList<OrderValuesMetaData> getOrderValues(String key) {
        return databaseHelper.getOrderValuesByTaskId(key);
    }

    public final RealmResults<TapTargets> getTapTargets() {
        return databaseHelper.getAllTapTargets();
    }

    /**
     * Takes an array of claim items and stores it through insertClaimTripItemData. This is a
     * different path from updateClaimTrip, which stores whole trips.
     */
    public final boolean insertClaimTrips(JSONArray data) {
        return databaseHelper.insertClaimTripItemData(data);
    }

    /**
     * Returns the result of hasWorkFlowAction with the arguments in the same order; no status is
     * written by this method.
     */
    public final boolean updateStatusById(String Id, String orderId, String status) {
        return databaseHelper.hasWorkFlowAction(Id, orderId, status);
    }

    /**
     * All six values reach updateScheduledTaskStage unchanged. A failure is printed and the caller
     * is not told.
     */
    public final void saveScheduledTask(Date f_scheduled_date, String scheduled_by, String unique_id, String meeting_unq_id, String type, Date created_date) {
        try {
            databaseHelper.updateScheduledTaskStage(f_scheduled_date, scheduled_by, unique_id, meeting_unq_id, type, created_date);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The column name is passed through as text; its validity is checked only by the helper, if at
     * all.
     */
    public final void updateColumnValue(String unq_id, String column, String col_value) {
        databaseHelper.updateValue(unq_id, column, col_value);
    }

    public final RealmResults<GeoAttendanceMarked> getGeoAttendanceOrdered() {
        return databaseHelper.getPendingAttendance();
    }

    /**
     * Returns live attendance results for the key through getGeoAttendance.
     */
    public final RealmResults<GeoAttendanceMarked> getGeoAttendanceByKey(String key) {
        return databaseHelper.getGeoAttendance(key);
    }


    public final ArrayList<OrderValuesMetaData> getOrderValuesByTask(String task_unq_id) {
        return databaseHelper.getOrderValuesByTask(task_unq_id);
    }

    public final TaskMetaData getTaskByUnqId(String unq_task_id) {
        return databaseHelper.getTaskByUnqId(unq_task_id);
    }


    /**
     * A failing insert is printed and swallowed.
     */
    public final void saveCollectionSearched(CollectionSearchedData collectionSearchedData) {
        try {
            databaseHelper.insertCollectionData(collectionSearchedData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No guard: a missing login user throws to the caller here.
     */
    public final String isSignoutAllowed() {
        LoginUser loginUser = databaseHelper.getLoginUser();
        return loginUser.is_allowed_signout();
    }

    public final boolean updateQuizStatus(String topic_id, String quiz_id, String status) {

        return databaseHelper.updateAssignedTopicsLevelsStatus(topic_id, quiz_id, status);
    }

    /**
     * Stores the field values map for one task with its canonical name, form id and action; the
     * overload further down adds an encryption flag.
     */
    public final void saveTaskValues(HashMap<String, TaskValuesData> valuesDataList, String task_unq_id, int canonical_name, int form_id, String action) {
        databaseHelper.updateTaskValuesData(valuesDataList, task_unq_id, canonical_name, form_id, action);
    }

    public final RealmResults<GeoAttendanceMarked> getGeoAttendanceQueue() {
        return databaseHelper.getCompletedAttendance();
    }

    /**
     * Attendance rows are looked up through getGeoAttendanceByDate using the id given;
     * getGeoAttendanceByCode runs the same query.
     */
    public final RealmResults<GeoAttendanceMarked> getGeoAttendanceMarked(String unique_id) {
        return databaseHelper.getGeoAttendanceByDate(unique_id);
    }

    /**
     * Rows from getTaskMetaDataByTerritory; getUpgradationTasks forwards here.
     */
    public final ArrayList<TaskMetaData> getTasksByKeyList(String geunine_key) {
        ArrayList<TaskMetaData> task_taskdata = new ArrayList<>();
        try {
            task_taskdata = databaseHelper.getTaskMetaDataByTerritory(geunine_key);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return task_taskdata;
    }

    public final TaskMetaData getTaskById(int id) {
        return databaseHelper.getTaskById(id);
    }

    /**
     * Form metadata is inserted in one helper call; a failure is printed and nothing signals it to
     * the caller.
     */
    public final void saveForms(List<? extends FormsMetaData> objectsList) {
        try {
            databaseHelper.insertForms(objectsList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both names reach the same check, so a change in isGpsEnabled changes both.
     */
    public final boolean getGpsEnabled() {
        return isGpsEnabled();
    }

    /**
     * Any nonzero is_gps value means enabled: 0 gives false, while 1 or 2 gives true. A missing
     * user throws inside the try and gives false.
     */
    public final boolean isGpsEnabled() {
        boolean val = false;
        try {
            LoginUser loginUser = databaseHelper.getLoginUser();
            val = loginUser.is_gps() != 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return val;
    }

    public final void updateAcCollection(String ac_collection_data, String unq_id) {
        databaseHelper.updateAcCollectionData(ac_collection_data, unq_id);
    }

    /**
     * Same as saveTaskValues but passes encryption_flag as a sixth argument to the helper
     * overload.
     */
    public final void saveTaskValuesFlagged(HashMap<String, TaskValuesData> valuesDataList, String task_unq_id, int canonical_name, int form_id, String action, boolean encryption_flag) {
        databaseHelper.updateTaskValuesData(valuesDataList, task_unq_id, canonical_name, form_id, action, encryption_flag);
    }

    /**
     * No-argument overload: all scheduled meetings, unlike getNewMeetingSchedules which filters by
     * task.
     */
    public final ArrayList<NewMeetingSchedule> getRoutePlanMeetings() {
        return databaseHelper.getScheduledMeetings();
    }

    public final GeoAttendanceMarked getGeoAttendanceByUnq(String unique_id) {
        return databaseHelper.getFirstGeoAttendanceByDate(unique_id);
    }


    /**
     * Returns the task getPartialTaskToSync picks; not wrapped, so an exception reaches the
     * caller.
     */
    public final TaskMetaData getFirstTask() {
        return databaseHelper.getPartialTaskToSync();
    }

    public final List<WorkflowCanMoveTo> getWorkflowMoves(String workflow_id, String stage) {
        return databaseHelper.getWorkflowCanMoveTo(workflow_id, stage);
    }

    /**
     * Collection metadata goes to insertCollectionMetaData; errors are printed and swallowed.
     */
    public final void saveCollections(List<? extends ColllectionMetaData> colllectionMetaData) {
        try {
            databaseHelper.insertCollectionMetaData(colllectionMetaData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to the two-argument updateTaskValue overload; updateColumnLong uses the
     * three-argument one.
     */
    public final void updateGraphValue(String graph_id, int position) {
        databaseHelper.updateTaskValue(graph_id, position);
    }

    /**
     * Stores the text against the graph id through updateTaskData; fetchForm passes a form id and
     * language through here.
     */
    public final void updateGraphField(String graph_id, String activity) {
        databaseHelper.updateTaskData(graph_id, activity);
    }

    // The new-task form's language pick: the form's territory row takes the language, and the
    // structure is then loaded again.
    public final void fetchForm(String formId, String language) {
        // Only the store happens here: nothing is fetched or returned, so the caller must reload
        // the form structure itself.
        updateGraphField(formId, language);
    }

    public final void resetRouteData() {
        databaseHelper.resetRoutePlanData();
    }

    /**
     * Chooses the sort by comparing the argument, ignoring case, with two AppConstants values. The
     * empty-value constant picks getTasksSortedByAssignDate and the dash-label constant picks the
     * descending variant. Any other value returns an empty list, and a null argument throws inside
     * the try and also gives an empty list.
     */
    public final ArrayList<TaskMetaData> getPendingRoutePlanData(String sorting_order_type) {

        ArrayList<TaskMetaData> taskMetaDataArrayList = new ArrayList<>();
        try {
            Timber.d("getPendingRoutePlanData sorting_order  " + sorting_order_type);
            if (sorting_order_type.equalsIgnoreCase(AppConstants.INSTANCE.getEmptyValue())) {
                taskMetaDataArrayList = databaseHelper.getTasksSortedByAssignDate();
            } else if (sorting_order_type.equalsIgnoreCase(AppConstants.INSTANCE.getDashLabel())) {
                taskMetaDataArrayList = databaseHelper.getTasksSortedByAssignDateDesc();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return taskMetaDataArrayList;
    }


    /**
     * Single attendance row through getAttendanceByDate; not wrapped.
     */
    public final GeoAttendanceMarked getGeoAttendanceByKeyOne(String unique_id) {
        return databaseHelper.getAttendanceByDate(unique_id);
    }

    /**
     * Null both when no payment is stored for the task and when the lookup throws.
     */
    public final PaymentMetaData getPaymentMeta(String task_unq_id) {
        PaymentMetaData paymentMetaData = null;
        try {
            paymentMetaData = databaseHelper.getPaymentData(task_unq_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return paymentMetaData;
    }


    public final TaskPageInfo getTaskPageInfo(String label_name, String unq_id) {
        return databaseHelper.getTaskPageInfo(label_name, unq_id);
    }

    /**
     * Both arguments reach insertComment in the same order; false when it fails or throws.
     */
    public final boolean updateIntValue(String pen_number, Integer pen_number_1) {
        boolean flag = false;
        try {
            flag = databaseHelper.insertComment(pen_number, pen_number_1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * All seven values are forwarded to moveCompletedFinishedData, and its boolean is returned
     * unchanged.
     */
    public final boolean updateLocationLog(int i, String value, int selfie_flag, String unique_id, Date mark_attendance_meta_data_date, int attendance_state, String date) {
        return databaseHelper.moveCompletedFinishedData(i, value, selfie_flag, unique_id, mark_attendance_meta_data_date, attendance_state, date);
    }

    public final boolean updateRouteStatus(String status) {
        return databaseHelper.updateRouteStatus(status);
    }

    /**
     * The long position, key and int are passed to updateTaskStatusById; false when it throws.
     */
    public final boolean updateTimestampValue(long position, String key, int im) {
        boolean flag = false;
        try {
            flag = databaseHelper.updateTaskStatusById(position, key, im);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    public final RealmResults<GeoAttendanceMarked> getGeoAttendanceUnsynced() {
        return databaseHelper.getGeoAttendanceMarked();
    }

    public final ArrayList<Reminders> getReminders(String rem_id) {
        return databaseHelper.getRemindersByCollId(rem_id);
    }

    /**
     * Same two-constant switch as getPendingRoutePlanData, except the empty-value constant selects
     * getTasksForSync and the dash-label constant selects getTodayRouteTasks. The log line reuses
     * the text of getPendingRoutePlanData, so log output does not show which of the four variants
     * ran.
     */
    public final ArrayList<TaskMetaData> getPendingRouteByOrder(String sorting_order_type) {
        ArrayList<TaskMetaData> taskMetaDataArrayList = new ArrayList<>();
        try {
            Timber.d("getPendingRoutePlanData sorting_order  " + sorting_order_type);
            if (sorting_order_type.equalsIgnoreCase(AppConstants.INSTANCE.getEmptyValue())) {
                taskMetaDataArrayList = databaseHelper.getTasksForSync();
            } else if (sorting_order_type.equalsIgnoreCase(AppConstants.INSTANCE.getDashLabel())) {
                taskMetaDataArrayList = databaseHelper.getTodayRouteTasks();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return taskMetaDataArrayList;
    }

    /**
     * Builds the stages array for one task action. It returns null when the task is not stored, an
     * empty array when the stored task has id 0, and otherwise one object. With a stored state
     * update the object carries its stage fields; without one it carries only is_manual and the
     * task id.
     */
    public final JSONArray buildTaskStagesJson(String action_unq_id, String task_unq_id, boolean is_manual) {

        JSONArray stages = new JSONArray();

        // Both lookups run first and are not wrapped, so an exception from either reaches the
        // caller.
        TaskStateUpdate taskStateUpdate = databaseHelper.getTaskStateUpdate(action_unq_id);
        TaskMetaData taskMetaData = databaseHelper.getTaskByUnqId(task_unq_id);

        // An id of 0 adds no stage, yet the empty array is still returned below, not null.
        if (taskMetaData != null && taskMetaData.getId() != 0) {

            TaskUpdateStages stageData = new TaskUpdateStages();
            if (taskStateUpdate != null) {

                stageData.setCanonical_name(taskStateUpdate.getCanonical_name());
                stageData.setTimestamp(taskStateUpdate.getTimestamp());
                stageData.setLongitude(taskStateUpdate.getLongitude());
                stageData.setLatitude(taskStateUpdate.getLatitude());
                stageData.setUnq_id(taskStateUpdate.getUnq_id());
                stageData.setForm_id(taskStateUpdate.getForm_id());
                try {
                    stageData.setIs_manual(is_manual);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The task's own id is preferred; the update's id is used only if setting the
                    // task id throws.
                    stageData.setId(taskMetaData.getId());
                } catch (Exception e) {
                    e.printStackTrace();
                    stageData.setId(taskStateUpdate.getId());
                }

                stageData.setStage(taskStateUpdate.getStage());
                stageData.setStage_action_id(taskStateUpdate.getStage_action_id());
                stageData.setState(taskStateUpdate.getState());
                // The stage bean is serialized with Gson and parsed back into an org.json object
                // so it can join the array; a parse failure leaves the array empty.
                try {
                    String jsonString = new Gson().toJson(stageData);
                    stages.put(new JSONObject(jsonString));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {

                // Without a state update, only the manual flag and the task id go out.
                stageData.setIs_manual(is_manual);
                stageData.setId(taskMetaData.getId());
                try {
                    String jsonString = new Gson().toJson(stageData);
                    stages.put(new JSONObject(jsonString));
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        }


        // Null means the task is missing, so callers must check null and an empty array
        // separately.
        if (taskMetaData == null) {
            return null;
        } else {
            return stages;
        }

    }

    /**
     * Reads "data" with getString and parses it again. This accepts both a real JSON array and a
     * string holding one, because org.json returns the text form of a nested value. The parsed
     * array goes to insertDataArray; any failure is printed and nothing is stored.
     */
    public final void saveDataArray(JsonObject data) {
        try {
            JsonUtils jsonUtils = JsonUtils.INSTANCE;
            JSONObject obj = null;
            obj = jsonUtils.toJSONObject(data);
            Timber.d("data " + data);
            JSONArray data_array = new JSONArray(obj.getString("data"));
            databaseHelper.insertDataArray(data_array);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards to moveTaskToQueue with the same argument order; updateTaskCase reaches the helper
     * through here.
     */
    public final boolean updateQuizFlag(int value, int type, String unique_id) {
        return databaseHelper.moveTaskToQueue(value, type, unique_id);
    }

    /**
     * The graph id is passed to deleteGraphData; nothing is returned.
     */
    public final void deleteGraph(String graph_id) {
        databaseHelper.deleteGraphData(graph_id);
    }

    /**
     * The text value is passed first and the topic id second, matching updateTopicPublicValue.
     */
    public final void updateTopic(String selectedactivity, String topic_id) {
        databaseHelper.updateTopicPublicValue(selectedactivity, topic_id);
    }


    public final ArrayList<Reminders> getReminderList() {
        return databaseHelper.getReminders();
    }

    /**
     * Not wrapped: a missing graph comes back as the helper returns it, and an exception reaches
     * the caller.
     */
    public final DashboardGraphsMetaData getDashboardGraphsMeta(String graph_id) {
        return databaseHelper.getDashboardGraphsMetaData(graph_id);
    }

    /**
     * Same two-constant switch again: the empty-value constant loads getAllTasks and the
     * dash-label constant loads getAllTasksForDashboard, while any other value gives an empty
     * list.
     */
    public final ArrayList<TaskMetaData> getPendingRouteByState(String sorting_order_type) {
        ArrayList<TaskMetaData> taskMetaDataArrayList = new ArrayList<>();
        try {
            Timber.d("getPendingRoutePlanData sorting_order  " + sorting_order_type);
            if (sorting_order_type.equalsIgnoreCase(AppConstants.INSTANCE.getEmptyValue())) {
                taskMetaDataArrayList = databaseHelper.getAllTasks();
            } else if (sorting_order_type.equalsIgnoreCase(AppConstants.INSTANCE.getDashLabel())) {
                taskMetaDataArrayList = databaseHelper.getAllTasksForDashboard();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return taskMetaDataArrayList;
    }

    /**
     * Same query as getTaskByUnqId and getTaskMetaData; all three return the same row.
     */
    public final TaskMetaData getTaskByTaskId(String task_unq_id) {
        return databaseHelper.getTaskByUnqId(task_unq_id);
    }

    /**
     * Stores the tasks from a reply whose data array holds one entry per customer, each with a
     * tasks object. Each task row is tagged before insert, and its follow-ups, order data and
     * final order data are stored afterwards, each guarded separately so one failing block does
     * not skip the next.
     */
    public final void insertCustomerTasks(JsonObject data) {


        JsonUtils jsonUtils = JsonUtils.INSTANCE;
        JSONObject obj = null;
        try {

            // Converting and reading "data" are inside the outer try, so a reply without "data"
            // stores nothing and only prints the error.
            obj = jsonUtils.toJSONObject(data);
            Timber.d("data1111111 " + data);

            JSONArray data_array = new JSONArray(obj.getString("data"));
            // an error in one entry stops processing of the remaining entries
            for (int index = 0; index <= data_array.length() - 1; index++) {
                Timber.d("data1111111 data_array length " + data_array.length());
                Timber.d("data1111111 data_array  " + data_array);
                Timber.d("data1111111 data_array obj " + data_array.getJSONObject(index));
                // An entry without a tasks object throws here.
                JSONObject tasks_obj = data_array.getJSONObject(index).getJSONObject("tasks");
                JSONArray data_array_field = new JSONArray();
                // The "data" array of tasks_obj is looked up again on every pass; the bound and
                // the row both come from that same array.
                for (int i = 0; i <= tasks_obj.getJSONArray("data").length() - 1; i++) {

                    JSONObject fields_obj = tasks_obj.getJSONArray("data").getJSONObject(i);
                    // getUserId reads the login user again for every row. Example: with user id
                    // 42, a row with created_by "42" and created_by_type "m" gets is_manual "1";
                    // the same row with type "A", or with created_by "7", gets "0".
                    if (fields_obj.getString("created_by").equalsIgnoreCase(getUserId()) && fields_obj.getString("created_by_type").equalsIgnoreCase("M")) {
                        fields_obj.put("is_manual", "1");
                    } else {
                        fields_obj.put("is_manual", "0");
                    }
                    // Overwrites any completed_stages value sent by the server with the
                    // AppConstants synced value.
                    fields_obj.put("completed_stages", AppConstants.INSTANCE.getSyncedCompletedStages());
                    // put(i, ...) fills a new array in the same order, and the source rows are
                    // also changed in place.
                    data_array_field.put(i, fields_obj);

                }


                Timber.d("insertCustomersTaskData array **** " + data_array_field);
                // One insert per customer entry, made after all of that entry's rows are tagged.
                databaseHelper.insertPendingTasks(data_array_field);


                try {
                    if (tasks_obj.has("followup_tasks")) {
                        // "followup_tasks" is read as text and parsed, so either an array or a
                        // string holding one is accepted.
                        JSONArray follow_ups_array = new JSONArray(tasks_obj.getString("followup_tasks"));

                        databaseHelper.saveFollowUpData(follow_ups_array);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    if (tasks_obj.has("order_data")) {
                        JSONArray order_data_array = new JSONArray(tasks_obj.getString("order_data"));

                        // The order_data array goes to insertOrderDispatchData as a whole.
                        databaseHelper.insertOrderDispatchData(order_data_array);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    if (tasks_obj.has("final_order_data")) {
                        // Each item carries its own order_data array and the task_unq_id it
                        // belongs to. saveOrderData runs once per item, and an item missing either
                        // key stops the remaining items of this entry.
                        JSONArray order_data_array = new JSONArray(tasks_obj.getString("final_order_data"));

                        if (order_data_array.length() > 0) {
                            for (int j = 0; j <= order_data_array.length() - 1; j++) {
                                JSONObject order_item = order_data_array.getJSONObject(j);
                                JSONArray data_array_order = new JSONArray(order_item.getString("order_data"));
                                databaseHelper.saveOrderData(data_array_order, order_item.getString("task_unq_id"));

                            }
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Forwards to moveTaskToFailed with the same argument order and returns its boolean.
     */
    public final boolean moveTaskToFailed(int value, int type, String unique_id) {
        return databaseHelper.moveTaskToFailed(value, type, unique_id);
    }

    /**
     * Leave approvals go to insertLeaveStatus; not wrapped, so failures reach the caller.
     */
    public final void saveLeaveApprovals(JSONArray leave_approval) {
        databaseHelper.insertLeaveStatus(leave_approval);

    }

    /**
     * Queue flag only; updateTaskFlagAlt also writes the stage with the same key and flag.
     */
    public final boolean updateTaskFlag(String geunine_key, int flag) {
        return databaseHelper.updateTaskQueue(geunine_key, flag);
    }

    /**
     * Rows from loadCompletedTasks; an empty list on failure.
     */
    public final ArrayList<TaskMetaData> getAllTaskMetas() {
        ArrayList<TaskMetaData> taskMetaDataArrayList = new ArrayList<>();
        try {

            taskMetaDataArrayList = databaseHelper.loadCompletedTasks();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return taskMetaDataArrayList;
    }

    public final RealmResults<DashboardGraphs> getDashboardGraphs() {
        return databaseHelper.getDashboardGraphs();
    }

    /**
     * Third switch on the same constants: the empty-value constant selects getPendingRouteByCode
     * and the dash-label constant selects getPendingRouteByCodeQueueDesc.
     */
    public final ArrayList<TaskMetaData> getPendingRouteByCode(String sorting_order_type) {
        ArrayList<TaskMetaData> taskMetaDataArrayList = new ArrayList<>();
        try {
            Timber.d("getPendingRoutePlanData sorting_order  " + sorting_order_type);
            if (sorting_order_type.equalsIgnoreCase(AppConstants.INSTANCE.getEmptyValue())) {
                taskMetaDataArrayList = databaseHelper.getPendingRouteByCode();
            } else if (sorting_order_type.equalsIgnoreCase(AppConstants.INSTANCE.getDashLabel())) {
                taskMetaDataArrayList = databaseHelper.getPendingRouteByCodeQueueDesc();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return taskMetaDataArrayList;
    }

    public final TaskStateUpdate getTaskStateUpdate(String action_unq_id) {
        return databaseHelper.getTaskStateUpdate(action_unq_id);
    }

    /**
     * Unwraps "data" as an array and stores it through insertDashboardGraphs. saveJsonData, not
     * this method, uses insertWorkFlowData.
     */
    public final void saveWorkflow(JsonObject data) {
        try {
            JsonUtils jsonUtils = JsonUtils.INSTANCE;
            JSONObject obj = null;
            obj = jsonUtils.toJSONObject(data);
            Timber.d("data " + data);
            JSONArray data_array = new JSONArray(obj.getString("data"));
            databaseHelper.insertDashboardGraphs(data_array);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }


        }
    }

    /**
     * Calls moveToPending with the form id; no row is removed in this method.
     */
    public final void deleteForm(String form_id) {
        databaseHelper.moveToPending(form_id);
    }

    /**
     * The long value goes to the three-argument updateTaskValue overload.
     */
    public final void updateColumnLong(String unq_id, String col_name, long value) {
        databaseHelper.updateTaskValue(unq_id, col_name, value);
    }

    public final boolean updateTaskFlagAlt(String geunine_key, int flag) {
        // The queue marks a sent claim trip through this too.
        databaseHelper.updateTaskQueue(geunine_key, flag);
        // The queue flag is written before the stage flag. True is returned once both calls come
        // back; neither helper result is read.
        databaseHelper.updateTaskStage(geunine_key, flag); return true;
    }

    public final ArrayList<FileModules> getFileModules(String task_unq_id) {
        // Files are selected by passing the task id to getFileModulesByModule.
        return databaseHelper.getFileModulesByModule(task_unq_id);
    }

    public final DashBoardLineGraphsMetaData getDashBoardLineGraph(String line_graph_id) {
        return databaseHelper.getDashBoardLineGraphsMetaData(line_graph_id);
    }

    /**
     * The sorting argument only reaches the log; every value loads loadTodayRouteTasks.
     */
    public final ArrayList<TaskMetaData> getPendingRouteBySort(String sorting_order_type) {
        ArrayList<TaskMetaData> taskMetaDataArrayList = new ArrayList<>();
        try {
            Timber.d("getPendingRoutePlanData sorting_order  " + sorting_order_type);
            taskMetaDataArrayList = databaseHelper.loadTodayRouteTasks();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return taskMetaDataArrayList;
    }

    /**
     * Falls back to a new empty list when the lookup throws, so callers always get a list they can
     * iterate.
     */
    public final List<TaskTimelineData> getTaskTimeline(String task_unq_id) {
        List<TaskTimelineData> listTaskTimeline;
        try {
            listTaskTimeline = databaseHelper.getTaskTimelineRecords(task_unq_id);
        } catch (Exception e) {
            e.printStackTrace();

            listTaskTimeline = new ArrayList<>();
        }
        return listTaskTimeline;
    }

    /**
     * Here "data" is an object, not an array: it is parsed as a JSONObject and stored with
     * insertJsonData.
     */
    public final void saveCompanyInfo(JsonObject data) {
        try {
            JsonUtils jsonUtils = JsonUtils.INSTANCE;
            JSONObject obj = null;
            obj = jsonUtils.toJSONObject(data);
            Timber.d("data " + data);
            JSONObject data_array = new JSONObject(obj.getString("data"));
            Timber.d("data data_array " + data_array);
            databaseHelper.insertJsonData(data_array);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }


        }
    }

    /**
     * Not wrapped, so a query failure reaches the caller; the whole list is written to the debug
     * log.
     */
    public final ArrayList<TaskMetaData> getTasksByOrderState(String order_state_id) {

        ArrayList<TaskMetaData> taskMetaData = databaseHelper.getCompletedTasksBySyncTimeAsc(order_state_id);
        Timber.d("get data order by state " + taskMetaData);
        return taskMetaData;

    }

    /**
     * The long value is passed first to updateCatalogueProgress, followed by the task id and the
     * state.
     */
    public final void updateLongStrings(long value, String task_unq_id, String state) {
        databaseHelper.updateCatalogueProgress(value, task_unq_id, state);
    }

    /**
     * Stores the login reply. Its "data" object must carry user_info and may carry company_info.
     */
    public final void saveLoginUser(JsonObject loginuser) {


        try {

            JsonUtils jsonUtils = JsonUtils.INSTANCE;
            JSONObject obj = null;
            obj = jsonUtils.toJSONObject(loginuser);

            JSONObject data_array = new JSONObject(obj.getString("data"));
            // Company details are saved in a try of their own, so a bad company block still lets
            // the user be saved.
            try {
                if (data_array.has("company_info")) {
                    JSONObject company_info = new JSONObject(data_array.getString("company_info"));
                    databaseHelper.insertCompanyDetails(company_info);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            // A missing user_info throws here and ends the method before anything about the user
            // is stored.
            JSONObject user_info = new JSONObject(data_array.getString("user_info"));
            // Makes the token available under both key spellings. isNull is true for an absent key
            // or a JSON null, so a reply with only token gains TOKEN with the same value, and a
            // reply with only TOKEN gains token. When both or neither are set, nothing changes.
            if (user_info.isNull("TOKEN")) {
                if (!user_info.isNull("token")) {
                    user_info.put("TOKEN", user_info.optString("token"));
                }
            } else {
                if (user_info.isNull("token")) {
                    if (!user_info.isNull("TOKEN")) {
                        user_info.put("token", user_info.optString("TOKEN"));
                    }
                }
            }
            // The user_info object, now carrying both spellings when either was set, is stored
            // through saveLeavePurposes.
            databaseHelper.saveLeavePurposes(user_info);

        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }


        }
    }

    /**
     * Live results of the whole sync queue; see the note at getGeoAttendanceAll on threading.
     */
    public final RealmResults<SyncQueueManager> getSyncQueueResults() {
        return databaseHelper.getSyncQueue();
    }

    /**
     * Not wrapped; getTaskDataList and getTaskListAlt run the same query with a try around it.
     */
    public final ArrayList<TaskMetaData> getTasksByOrder(String order_id) {

        ArrayList<TaskMetaData> taskMetaData = databaseHelper.getTasksByTerritoryAssignAsc(order_id);
        Timber.d("get data order by state " + taskMetaData);
        return taskMetaData;

    }

    public final ArrayList<TaskMedia> getTaskMedias(String task_unq_id) {
        return databaseHelper.getTaskMediaByTaskId(task_unq_id);
    }

    /**
     * Returns the task getTaskToSync picks; the route-plan name does not change which query runs.
     */
    public final TaskMetaData getRoutePlan() {
        return databaseHelper.getTaskToSync();
    }

    /**
     * Line graph metadata is inserted in one call; errors are printed and swallowed.
     */
    public final void saveLineGraphs(List<? extends DashBoardLineGraphsMetaData> objectsList) {
        try {
            databaseHelper.insertDashBoardLineGraphs(objectsList);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }


        }
    }

    /**
     * Not wrapped; rows from getCompletedTasksBySyncTimeDesc, newest sync first.
     */
    public final ArrayList<TaskMetaData> getSyncQueueByState(String state) {

        ArrayList<TaskMetaData> taskMetaData = databaseHelper.getCompletedTasksBySyncTimeDesc(state);
        Timber.d("get data order by state " + taskMetaData);
        return taskMetaData;
    }

    /**
     * Calls updateSyncQueueFailedTaskFlag with the key; false when it throws.
     */
    public final boolean updateGeoFlag(String geunine_key) {
        boolean flag = false;
        try {
            flag = databaseHelper.updateSyncQueueFailedTaskFlag(geunine_key);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * The flag, quiz id and position reach updatePageIndex in that order; false when it throws.
     */
    public final boolean updateQuizFlagBool(boolean completed, String quiz_id, int position) {
        boolean flag = false;
        try {
            flag = databaseHelper.updatePageIndex(completed, quiz_id, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public final RealmResults<TaskMetaData> getTaskResults() {
        return databaseHelper.getAllTaskMetaData2();
    }

    public final ArrayList<FileModules> getFileModulesAll() {
        return databaseHelper.getFileModulesAll();
    }

    /**
     * An empty list on failure. The size log throws if the helper returned null, and the catch
     * then returns that null.
     */
    public final ArrayList<TaskMetaData> getTaskDataList(String task_unq_id) {
        ArrayList<TaskMetaData> task_taskdata = new ArrayList<>();
        try {
            task_taskdata = databaseHelper.getTasksByTerritoryAssignAsc(task_unq_id);
            Timber.d("getTaskData results " + task_taskdata);
            Timber.d("getTaskData size " + task_taskdata.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return task_taskdata;
    }

    /**
     * Null rather than an empty list when the query throws.
     */
    public final ArrayList<TaxDetails> getTaxDetails(String unique_id) {
        ArrayList<TaxDetails> taxDetails = null;
        try {
            taxDetails = databaseHelper.getTaxDetailsList(unique_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return taxDetails;
    }

    /**
     * The whole contact response goes to insertDynamicContact; errors are printed and swallowed.
     */
    public final void saveContacts(DynamicContactDataResponse dataResponse) {
        try {
            databaseHelper.insertDynamicContact(dataResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Priority and territory reach getTasksByStateAndTerritory unchanged; getSortedPriorityDesc
     * uses the descending variant.
     */
    public final ArrayList<TaskMetaData> getSortedPriority(int priority, String task_unq_id) {

        ArrayList<TaskMetaData> resultList = databaseHelper.getTasksByStateAndTerritory(priority, task_unq_id);
        Timber.d("getSortedPriority resultList " + resultList);
        return resultList;

    }

    public final boolean saveLocationIndex(int selfie_flag, String location, int idx, String unique_id, Date mark_attendance_meta_data_date, String unic_attendance_meta) {
        return databaseHelper.updateCompletedFinishedData(selfie_flag, location, idx, unique_id, mark_attendance_meta_data_date, unic_attendance_meta);
    }

    /**
     * Same query as getTaskMedias; both names return the task's media list from
     * getTaskMediaByTaskId.
     */
    public final ArrayList<TaskMedia> getTaskMediaList(String unique_id) {
        return databaseHelper.getTaskMediaByTaskId(unique_id);
    }

    /**
     * Null both when nothing matches the uuid and when the lookup throws.
     */
    public final Analatics getAnalatics(String uuid) {
        Analatics analatics = null;
        try {
            analatics = databaseHelper.getAnalaticsByUuid(uuid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return analatics;
    }

    public final ArrayList<TaskMetaData> getTasksByOrderAlt(String order_state_id) {

        ArrayList<TaskMetaData> taskMetaData = databaseHelper.getTasksByTerritoryAssignDesc(order_state_id);
        Timber.d("get data order by state " + taskMetaData);
        return taskMetaData;

    }

    /**
     * The count is passed as the second argument of getTasksByStageAndStateDesc; getTaskDataCount
     * uses the ascending variant.
     */
    public final ArrayList<TaskMetaData> getTaskDataByCount(String task_unq_id, int count) {
        ArrayList<TaskMetaData> task_taskdata = new ArrayList<>();
        try {
            task_taskdata = databaseHelper.getTasksByStageAndStateDesc(task_unq_id, count);
            Timber.d("getTaskData results " + task_taskdata);
            Timber.d("getTaskData size " + task_taskdata.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return task_taskdata;
    }

    public final ArrayList<FormTerritories> getFormTerritories() {
        return databaseHelper.getFormTerritories();
    }

    /**
     * Takes a Gson JsonArray and stores it through saveDynamicHomeScreens. The JsonObject overload
     * further down instead unwraps "data" through saveDataArray; which one runs depends on the
     * argument's static type.
     */
    public final void saveCollectionArray(JsonArray data_array) {
        try {
            databaseHelper.saveDynamicHomeScreens(data_array);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final ArrayList<TaskMetaData> getSortedPriorityList(String task_unq_id) {

        ArrayList<TaskMetaData> resultList = databaseHelper.getPendingTasksByPriorityDesc(task_unq_id);
        Timber.d("getSortedPriority resultList " + resultList);
        return resultList;

    }

    /**
     * Index, type and id reach updateCompletedStage unchanged; updateStageIdx forwards here.
     */
    public final boolean updateIndex(int idx, int type, String unique_id) {
        return databaseHelper.updateCompletedStage(idx, type, unique_id);
    }

    /**
     * Null when the query throws.
     */
    public final List<Analatics> getAnalaticsList() {
        List<Analatics> analaticsList = null;
        try {
            analaticsList = databaseHelper.getAllAnalatics();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return analaticsList;
    }

    /**
     * Collects the workflow value of each form returned by getFormsMetaDataByWorkflow, in query
     * order. A failure part way through returns the entries gathered so far.
     */
    public final JSONArray getWorkflowsJson() {
        JSONArray workflow_array = new JSONArray();
        try {
            ArrayList<FormsMetaData> formsMetaDataArrayList = databaseHelper.getFormsMetaDataByWorkflow();
            for (int i = 0; i <= formsMetaDataArrayList.size() - 1; i++) {
                workflow_array.put(formsMetaDataArrayList.get(i).getWorkflow());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return workflow_array;
    }

    /**
     * Assert statements are disabled by default at runtime. If the helper returns null, size()
     * throws, the catch prints it, and null is still returned because the variable was already
     * overwritten.
     */
    public final ArrayList<TaskMetaData> getTaskDataByPair(String task_key, String task_unq_id) {
        ArrayList<TaskMetaData> task_taskdata = new ArrayList<>();
        try {
            task_taskdata = databaseHelper.getTasksByFormAndTerritory(task_key, task_unq_id);
            Timber.d("getTaskData results " + task_taskdata);
            assert task_taskdata != null;
            Timber.d("getTaskData size " + task_taskdata.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return task_taskdata;
    }

    public final FormTerritories getFormTerritoryByName(String name) {
        return databaseHelper.getTerritoryByName(name);
    }

    /**
     * Stores file modules through saveFilesModules; false when that fails or throws.
     * saveFileModules forwards here.
     */
    public final boolean saveAttendanceOk(JSONArray data_array) {
        boolean flag = false;
        try {
            flag = databaseHelper.saveFilesModules(data_array);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Descending-priority counterpart of getSortedPriority, with the same arguments.
     */
    public final ArrayList<TaskMetaData> getSortedPriorityDesc(int priority, String task_unq_id) {

        ArrayList<TaskMetaData> resultList = databaseHelper.getTasksByStateAndTerritoryPriorityDesc(priority, task_unq_id);
        Timber.d("getSortedPriority resultList " + resultList);
        return resultList;

    }

    /**
     * The map of quantities is handed over with the dispatch id; nothing is returned.
     */
    public final void saveDispatch(HashMap<String, String> dispatchQuantity, String dispatch_unq_id) {
        databaseHelper.updateDispatchQuantity(dispatchQuantity, dispatch_unq_id);
    }

    public final RealmResults<GraphsAnalytics> getGraphsAnalytics() {
        return databaseHelper.getGraphsAnalytics();
    }

    /**
     * Null both when no contact matches and when the lookup throws.
     */
    public final DynamicContactDataResponse getContactResponse(String uuid) {
        DynamicContactDataResponse contactDataResponse = null;
        try {
            contactDataResponse = databaseHelper.getDynamicContactByUuid(uuid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contactDataResponse;
    }

    /**
     * Returns what the helper gave, or an empty list if it threw; the assert after the catch does
     * not run unless assertions are enabled.
     */
    public final ArrayList<TaskMetaData> getTaskDataListAssignDesc(String task_unq_id) {
        ArrayList<TaskMetaData> task_taskdata = new ArrayList<>();
        try {
            task_taskdata = databaseHelper.getTasksByTerritoryAssignDesc(task_unq_id);
            Timber.d("getTaskData results " + task_taskdata);
            Timber.d("getTaskData size " + task_taskdata.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        assert task_taskdata != null;
        return task_taskdata;
    }

    public final FormTerritories getFormTerritoryByActivity(String activity) {
        return databaseHelper.getTerritoryByActivity(activity);
    }

    // A form's territory, as the task stage screen asks for it by the form (activity) name.
    public final FormTerritories getFormTerritories(String activity) {
        // Same territory lookup as getFormTerritoryByActivity; the no-argument getFormTerritories
        // returns all rows instead.
        return getFormTerritoryByActivity(activity);
    }

    /**
     * Same helper call as the follow-up step in insertCustomerTasks, but for a caller that already
     * holds the array.
     */
    public final void saveFollowUpData(JSONArray data_array) {
        try {
            databaseHelper.saveFollowUpData(data_array);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Not wrapped; rows from getTasksByTerritoryStage.
     */
    public final ArrayList<TaskMetaData> getSortedQueue(String key) {

        ArrayList<TaskMetaData> resultList = databaseHelper.getTasksByTerritoryStage(key);
        Timber.d("getSortedPriority resultList " + resultList);
        return resultList;

    }

    /**
     * Returns collectTaskResults unchanged; hasPendingSync forwards here.
     */
    public final boolean isFlagSet() {
        return databaseHelper.collectTaskResults();
    }

    public final ArrayList<AssignedQuiz> getAssignedQuizzes(String graph_id) {
        return databaseHelper.getAssignedQuizzesByLevel(graph_id);
    }

    /**
     * Null when the query throws; getDynamicHomeScreens forwards here.
     */
    public final List<DynamicHomeScreen> getHomeScreens() {
        List<DynamicHomeScreen> homeScreens = null;
        try {
            homeScreens = databaseHelper.getDynamicHomeScreens();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return homeScreens;
    }

    public final List<DynamicHomeScreen> getDynamicHomeScreens() {
        return getHomeScreens();
    }

    /**
     * The ascending counterpart of getTaskDataByCount, passing the same two arguments.
     */
    public final ArrayList<TaskMetaData> getTaskDataCount(String task_unq_id, int count) {
        ArrayList<TaskMetaData> task_taskdata = new ArrayList<>();
        try {
            task_taskdata = databaseHelper.getTasksByStageAndStateAsc(task_unq_id, count);
            Timber.d("getTaskData results " + task_taskdata);
            Timber.d("getTaskData size " + task_taskdata.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return task_taskdata;
    }

    public final FormTerritories getFormTerritoryByCode(String name) {
        return databaseHelper.getTerritoryByCode(name);
    }

    /**
     * Stores the object through the helper's saveJsonObject; unlike saveObject, it is not wrapped.
     */
    public final boolean saveJsonObject(JSONObject jsonObject) {
        return databaseHelper.saveJsonObject(jsonObject);
    }

    /**
     * Descending queue order; getSortedQueueList gives the ascending order, and the territory list
     * names further down forward to these two.
     */
    public final ArrayList<TaskMetaData> getSortedQueueDesc(String key) {

        ArrayList<TaskMetaData> resultList = databaseHelper.getTasksOrderedByQueueDesc(key);
        Timber.d("getSortedQueue  resultList " + resultList);
        return resultList;

    }

    /**
     * Wrapped version of the updateFinishQueue call; updateIntString2 makes the same call without
     * a try.
     */
    public final void updateIntString(int position, String selectedactivity) {

        try {
            databaseHelper.updateFinishQueue(position, selectedactivity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final ArrayList<AssignedQuiz> getAssignedQuizList() {
        return databaseHelper.getAllAssignedQuizzes();
    }

    public final ArrayList<ClaimTrips> getClaimTripsAll() {
        return databaseHelper.getClaimTripsByStage();
    }

    public final ArrayList<TaskMetaData> getTaskList() {
        return databaseHelper.getTaskList();
    }

    /**
     * Null both when the task is not on today's route and when the lookup throws.
     */
    public final TaskMetaData getTodayRouteTaskByUnqId(String unq_id) {
        TaskMetaData taskMetaData = null;
        try {
            taskMetaData = databaseHelper.getTodayRouteTaskByUnqId(unq_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return taskMetaData;
    }

    public final boolean saveValidation(KioskActivitiesSettings activitiesSettings) {
        return databaseHelper.insertKioskActivitiesSettings(activitiesSettings);
    }

    public final ArrayList<TaskMetaData> getSortedQueueList(String key) {

        ArrayList<TaskMetaData> resultList = databaseHelper.getTasksOrderedByQueue(key);
        Timber.d("getSortedQueue  resultList " + resultList);
        return resultList;

    }

    /**
     * Forwards to flagClaimTripStage with the id and stage value.
     */
    public final boolean updateFlagInt(String value, int value2) {
        return databaseHelper.flagClaimTripStage(value, value2);
    }

    public final ArrayList<AssignedQuizDocs> getAssignedQuizDocs(String quiz_id) {
        return databaseHelper.getAssignedQuizDocs(quiz_id);
    }

    /**
     * Rows from getCompletedStagesTasksByFinishTime; getMigrationTasks forwards here.
     */
    public final ArrayList<TaskMetaData> getTasksByKey(String task_unq_id) {
        ArrayList<TaskMetaData> task_taskdata = new ArrayList<>();
        try {
            task_taskdata = databaseHelper.getCompletedStagesTasksByFinishTime(task_unq_id);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return task_taskdata;
    }

    /**
     * The column name and task id reach getPriorityValue; an empty string when it throws.
     */
    public final String getTaskColumn(String colName, String task_id) {
        String taskcolumn = "";
        try {
            taskcolumn = databaseHelper.getPriorityValue(colName, task_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return taskcolumn;
    }

    public final AssignedQuizTopics getAssignedQuizTopics(String quiz_id) {
        return databaseHelper.getAssignedQuizTopic(quiz_id);
    }

    /**
     * Forwards both strings in order and returns false when the helper throws.
     */
    public final boolean updateStringPair(String geunine_key, String value) {
        boolean flag = false;
        try {
            flag = databaseHelper.updateStringPair(geunine_key, value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return flag;
    }

    /**
     * Ordered by scheduled date, ascending, through getTasksByScheduledDateAsc.
     */
    public final ArrayList<TaskMetaData> getTaskDataListThird(String task_unq_id) {
        ArrayList<TaskMetaData> task_taskdata = new ArrayList<>();
        try {
            task_taskdata = databaseHelper.getTasksByScheduledDateAsc(task_unq_id);
            Timber.d("getTaskData results " + task_taskdata);
            Timber.d("getTaskData size " + task_taskdata.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return task_taskdata;
    }

    /**
     * Key and dependent value reach updateTaskRecord in that order; nothing is returned.
     */
    public final void updateStringPairAlt(String geunine_key, String dependent) {
        databaseHelper.updateTaskRecord(geunine_key, dependent);


    }

    /**
     * Each call builds a new array, so a caller can fill it without affecting anyone else's copy.
     */
    public final JSONArray newEmptyJsonArray() {
        return new JSONArray();
    }

    // The dashboard's names for the savers above.
    public final JSONArray getNewEmptyJsonArray() {
        // Forwards to newEmptyJsonArray, so this also returns a new empty array on every call.
        return newEmptyJsonArray();
    }

    public final void saveCollectionArray(JsonObject conveyance) {
        // This JsonObject overload unwraps "data" and stores it through insertDataArray, while the
        // JsonArray overload stores home screens.
        saveDataArray(conveyance);
    }

    public final void saveAnalatics(JsonArray homeScreens) {
        // Passes the Gson array to the JsonArray overload of saveCollectionArray, so it ends in
        // saveDynamicHomeScreens; saveAnalatics(Analatics) is a separate overload.
        saveCollectionArray(homeScreens);
    }

    public final void saveCollectionForms(List<? extends FormsMetaData> collectionForms) {
        saveForms(collectionForms);
    }

    public final boolean saveFileModules(JSONArray fileModules) {
        return saveAttendanceOk(fileModules);
    }

    // The first-run setup's names (IntroSlidePresenter).
    public final JSONArray getCardsPlaceholderJsonArray() {
        // Another name that hands back a new empty array from newEmptyJsonArray.
        return newEmptyJsonArray();
    }

    public final void saveCollectionMeta(List<? extends ColllectionMetaData> collectionMeta) {
        saveCollections(collectionMeta);
    }

    /**
     * Returns the form's priority fields as the RealmList the helper gives, without copying it.
     */
    public final RealmList<FormsFieldsPriority> getFormsFieldsPriority(String form_id) {
        return databaseHelper.getPriorityFieldsByFormId(form_id);
    }

    public final FormsMetaData getFormsMetaByCanonical(String collection_canonical_name) {
        return databaseHelper.getCollectionFormByCanonicalName(collection_canonical_name);
    }

    /**
     * Null from here is what hasClaimTrip and isClaimTripValid test.
     */
    public final ClaimTrips getClaimTripById(String unique_id) {
        return databaseHelper.getClaimTripById(unique_id);
    }

    public final void saveLocationErrorLog(LocationErrorLogs locationErrorLogs) {
        databaseHelper.insertLocationErrorLog(locationErrorLogs);
    }

    /**
     * Descending scheduled order for the territory, through getTasksByTerritoryScheduledDesc.
     */
    public final ArrayList<TaskMetaData> getTaskDataListFourth(String task_unq_id) {
        ArrayList<TaskMetaData> task_taskdata = new ArrayList<>();
        try {
            task_taskdata = databaseHelper.getTasksByTerritoryScheduledDesc(task_unq_id);
            Timber.d("getTaskData results " + task_taskdata);
            Timber.d("getTaskData size " + task_taskdata.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return task_taskdata;
    }

    /**
     * Forwards to saveGeoAttendance with the key and value and returns its boolean.
     */
    public final boolean updateFlagPairAlt(String geunine_key, String value) {
        return databaseHelper.saveGeoAttendance(geunine_key, value);
    }

    /**
     * No guard: a missing company throws NullPointerException to the caller.
     */
    public final String getAttendanceAllowed() {
        Company company = databaseHelper.getCompany();
        return company.getAttendance_allowed();

    }

    public final AssignedQuizDocsValidation getAssignedQuizDocsValidation() {
        return databaseHelper.getPendingQuizDocsValidation();
    }

    /**
     * Null, not an empty list, when the query throws.
     */
    public final ArrayList<FormsMetaData> getFormsMetaList() {
        ArrayList<FormsMetaData> formsMetaDataArrayList = null;
        try {
            formsMetaDataArrayList = databaseHelper.getProductFormsMetaData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formsMetaDataArrayList;
    }

    public final ArrayList<ClaimTripItemData> getClaimTripItems(String trip_id) {
        return databaseHelper.getClaimTripItems(trip_id);
    }

    public final boolean saveManualFile(ManualFilesDownload manualFilesDownload) {
        return databaseHelper.insertManualFilesDownload(manualFilesDownload);
    }

    /**
     * Not wrapped; scheduledTasksByStateAsc forwards here.
     */
    public final ArrayList<TaskMetaData> getScheduledTasksByStateAsc(String column) {
        ArrayList<TaskMetaData> taskMetaData = databaseHelper.getScheduledTasksByTerritoryStateAsc(column);
        Timber.d("get data order by state " + taskMetaData);
        return taskMetaData;

    }

    /**
     * Stores the position against the graph id through updateGraphId.
     */
    public final void updateGraphInt(String graph_id, int position) {
        databaseHelper.updateGraphId(graph_id, position);
    }

    // The graph holder's name for updateGraphInt: keeps the picked interval position of a graph.
    public final void updateSelectedIntervalPos(String graph_id, int position) {
        // Forwards to updateGraphInt, so the position ends up in updateGraphId.
        updateGraphInt(graph_id, position);
    }

    /**
     * Both ids are passed to findBeatPlansByCollection and live results come back.
     */
    public final RealmResults<BeatPlanData> getBeatPlanData(String graph_id, String beat_plan_id) {
        return databaseHelper.findBeatPlansByCollection(graph_id, beat_plan_id);
    }

    public final FollowUpMetaData getFollowUp(String followup_task_unq_id) {
        return databaseHelper.getFollowUpDataByRevisitTaskId(followup_task_unq_id);
    }

    /**
     * Forwards to getCompanyLogoUrl, so both names return the same value.
     */
    public final String getLogoUrl() {
        return getCompanyLogoUrl();
    }

    /**
     * An empty string when the company is missing or reading it throws. With assertions disabled,
     * a null company fails at getLogo_url and lands in the catch.
     */
    public final String getCompanyLogoUrl() {
        String logo = "";
        try {
            Company companyData = databaseHelper.getCompany();
            assert companyData != null;
            logo = companyData.getLogo_url();
            Timber.d("company profile logo url " + logo);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return logo;
    }

    public final RealmResults<NotificationData> getNotifications(String unique_id) {
        return databaseHelper.getUnreadNotifications(unique_id);
    }

    /**
     * True is returned whether or not insertPendingTasks succeeds, so the result does not reflect
     * the insert.
     */
    public final boolean saveResponseArray(JSONArray task_response) {
        try {
            databaseHelper.insertPendingTasks(task_response);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Not wrapped; descending scheduled order for the status value.
     */
    public final ArrayList<TaskMetaData> getTasksByStateSecond(String status) {
        ArrayList<TaskMetaData> taskMetaData = databaseHelper.getScheduledTasksByTerritoryStateDesc(status);
        Timber.d("get data order by state " + taskMetaData);
        return taskMetaData;

    }

    public final void deleteByKey(String field_id) {
        databaseHelper.deleteByKey(field_id);
    }

    public final void saveAccordian(Accordian accordian) {
        try {
            databaseHelper.saveAccordian(accordian);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final BeatPlanMeta getBeatPlanMeta(String beat_plan_id) {
        return databaseHelper.getBeatPlanMetaById(beat_plan_id);
    }

    public final RealmResults<FollowUpMetaData> getFollowUps(String task_unq_id, String action_id, long start_epoch, long end_epoch) {
        return databaseHelper.getFollowUpsByFormId(task_unq_id, action_id, start_epoch, end_epoch);
    }

    /**
     * Returns 0 when the attempted-question count cannot be read.
     */
    public final int getQuizCount(String quiz_id) {
        int count = 0;
        try {
            count = databaseHelper.getQuestionAttemptedCount(quiz_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Single attendance row through getGeoAttendanceMarkedByDate.
     */
    public final GeoAttendanceMarked getGeoAttendanceByTag(String unic_attendance_meta) {
        return databaseHelper.getGeoAttendanceMarkedByDate(unic_attendance_meta);
    }

    /** A manual task's metadata (action_unq_id), which the queue sends as the manual-task action. */
    public final boolean saveObject(JSONObject task_response) {
        // Stores the object through insertJsonObjectAsync and returns its flag; false when it
        // throws. saveTaskData(JSONObject) forwards here.
        boolean flag = false;
        try {
            flag = databaseHelper.insertJsonObjectAsync(task_response);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * Not wrapped; default ascending order through getTasksByTerritoryStateAscDefault.
     */
    public final ArrayList<TaskMetaData> getTasksByStateThird(String status) {
        ArrayList<TaskMetaData> taskMetaData = databaseHelper.getTasksByTerritoryStateAscDefault(status);
        Timber.d("get data order by state " + taskMetaData);
        return taskMetaData;

    }

    public final void updateLocationUnq(String location, String unique_id) {
        databaseHelper.updateLocationEnableFlagForLocation(location, unique_id);
    }

    /**
     * Same helper call as saveAnalytics further down; both print and swallow errors.
     */
    public final void saveAnalatics(Analatics analatics) {
        try {
            databaseHelper.saveAnalatics(analatics);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    public final ArrayList<BeatPlanMeta> getBeatPlanMetas() {
        return databaseHelper.getActiveBeatPlanMetas();
    }

    /**
     * Looks the form up by collection id; getFormsMetaData forwards here.
     */
    public final FormsMetaData getFormsMetaByForm(String o) {
        return databaseHelper.getFormsMetaDataByCollectionId(o);
    }

    /**
     * Same count and fallback to 0 as getTaskCountAlt.
     */
    public final int getTaskCount() {
        int count = 0;
        try {
            count = databaseHelper.getPendingTaskCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;
    }

    /**
     * Returns geofencing areas newer than the date through getGeoFencingAreasAfter, not
     * notification rows.
     */
    public final RealmResults<MyGeoFencingArea> getNotificationsByDate(Date notification_date) {
        return databaseHelper.getGeoFencingAreasAfter(notification_date);
    }

    /**
     * The array is stored through insertGeoFencingAreas; not wrapped.
     */
    public final void saveLastLocation(JSONArray last_location) {
        databaseHelper.insertGeoFencingAreas(last_location);
    }

    public final ArrayList<TaskMetaData> getTasksByStateFourth(String status) {
        ArrayList<TaskMetaData> taskMetaData = databaseHelper.getTaskMetaDataByTerritoryOrderedByState(status);
        Timber.d("get data order by state " + taskMetaData);
        return taskMetaData;
    }

    /**
     * The boolean comes first and the id second, matching updateStatusFlag.
     */
    public final void updateBoolFlag(boolean sync_status, String unique_id) {
        databaseHelper.updateStatusFlag(sync_status, unique_id);
    }

    public final void saveCard(Cards card) {
        try {
            databaseHelper.saveAccordionCards(card);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Beat id and territory reach getBeatPlanTask; getTaskDataByPair2 makes the same call.
     */
    public final TaskMetaData getTaskByBeat(String beat_id, String territory) {

        return databaseHelper.getBeatPlanTask(beat_id, territory);
    }

    /**
     * All forms from getFormsMetaList; getFormsMetaDataList forwards here.
     */
    public final ArrayList<FormsMetaData> getFormsMetaAll() {
        ArrayList<FormsMetaData> task_taskdata = new ArrayList<>();
        try {
            task_taskdata = databaseHelper.getFormsMetaList();
            Timber.d("getFormsDatar results " + task_taskdata);
            Timber.d(" size " + task_taskdata.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return task_taskdata;
    }

    public final ArrayList<ClaimTrips> getClaimTripsList() {
        return databaseHelper.getStagedClaimTrips();
    }

    public final RealmResults<GeoAttendanceMarked> getGeoAttendanceLatest() {
        return databaseHelper.getGeoAttendanceMarkedDistinctDates();
    }

    public final void saveNotification(NotificationData notificationData1) {
        databaseHelper.insertNotificationData(notificationData1);
    }

    /**
     * Calls clearRealmData and returns its boolean, so each call of this method runs that helper
     * operation.
     */
    public final boolean isAvailable() {
        return databaseHelper.clearRealmData();
    }

    /**
     * The sort order is stored together with the route list by saveRoutePlanListWithSortOrder.
     */
    public final void saveRoutePlan(ArrayList<RoutePlanListAdapterModel> list_model, String sorting_order) {
        try {
            databaseHelper.saveRoutePlanListWithSortOrder(list_model, sorting_order);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void saveOffer(OffersBean offersBeanList) {
        try {
            databaseHelper.insertOffer(offersBeanList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final CadreInfo getCadreInfo(String canonical_name) {
        return databaseHelper.getCadreInfoByName(canonical_name);
    }

    /**
     * Joins first and last name with one space and passes the result through the DeviceInfo
     * helper's capitalize. A null name part shows up as the text "null", and a missing user gives
     * an empty string.
     */
    public final String getUserName() {

        String username = "";
        LoginUser loginUser;
        try {
            loginUser = databaseHelper.getLoginUser();
            assert loginUser != null;
            String actualUsername = loginUser.getFirst_name() + " " + loginUser.getLast_name();
            Timber.d("company profile user_name " + actualUsername);
            username = DeviceInfo.Companion.getHelper().capitalize(actualUsername);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return username;
    }

    public final AssignedQuiz getAssignedQuiz(String quiz_id) {
        return databaseHelper.getAssignedQuizById(quiz_id);
    }

    public final RealmResults<NotificationData> getNotificationsByKey(String unique_id) {
        return databaseHelper.getNotificationsByPurpose(unique_id);
    }

    public final void saveObjectAlt(JSONObject credentials) {
        try {
            databaseHelper.insertJsonObject(credentials);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the record for the action id through deleteRecord; removeFromQueue forwards here.
     */
    public final void markAction(String action_unq_id) {
        databaseHelper.deleteRecord(action_unq_id);
    }

    // Names the sync queue uses for the calls beside them.
    public final void removeFromQueue(String action_unq_id) {
        markAction(action_unq_id);
    }

    public final void updateSyncStatus(String action_queue_id, int id1) {
        // updateSyncStatus and updateTaskSyncStatus both end in updateSyncQueueErrorFlag with the
        // same arguments.
        updateSyncQueueErrorFlag(action_queue_id, id1);
    }

    public final void updateRetryCount(String action_queue_id, int count) {
        // Retry counts for both queue kinds go through updateQueue into updateQueueCount.
        updateQueue(action_queue_id, count);
    }

    public final void updateTaskSyncStatus(String action_queue_id, int id1) {
        updateSyncQueueErrorFlag(action_queue_id, id1);
    }

    public final void updateTaskRetryCount(String action_queue_id, int count) {
        updateQueue(action_queue_id, count);
    }

    public final boolean updateStageIdx(int idx, int type, String unique_id) {
        // Forwards to updateIndex, which calls updateCompletedStage.
        return updateIndex(idx, type, unique_id);
    }

    public final void updateTaskSyncState(int status, String unique_id) {
        // Passes through updateUniqueId to updateStage, keeping status first.
        updateUniqueId(status, unique_id);
    }

    public final String getChecksumKey() {
        // The checksum key is the company's api salt; getSecretToken returns the same value.
        return getApiSalt();
    }

    public final String getUser_id() {
        // Same text as getUserId: the login user's id, or an empty string.
        return getUserId();
    }

    public final TaskStateUpdate getStateUpdate(String action_unq_id) {
        return getTaskStateUpdate(action_unq_id);
    }

    // Names the activities list presenter (FormsNewPresenter) uses for the counts and queries the
    // forms list presenter reads under the names beside them.
    public final int getUnsentFormCount() {
        // The unsent count is countTasksOfInterfaceType, or 0 when it throws.
        return countTasksOfInterfaceType();
    }

    public final int getSentFormCount() {
        // The sent count is getPendingTaskCount through getTaskCountAlt, 0 on failure.
        return getTaskCountAlt();
    }

    public final int getSyncCount() {
        // The sync count is countInterfaceTypeMedia through getCountInt, 0 on failure.
        return getCountInt();
    }

    public final ArrayList<FormsMetaData> getFormsMetaDataList() {
        return getFormsMetaAll();
    }

    /** The task in progress (stage startedTaskStage), whose form and territory count as selected. */
    public final TaskMetaData getSelectedTask() {
        // Reaches getCurrentStageTask through getCurrentTask; null when none is stored or the
        // lookup throws.
        return getCurrentTask();
    }

    public final String getSelectedTerritoryCode() {
        // The current stage territory from getStringHolder; an empty string on failure.
        return getStringHolder();
    }

    public final ArrayList<TaskMetaData> getKeyTasks(String form_id, String territory) {
        // Forwards to getTaskDataByPair, so a null helper result still comes back as null.
        return getTaskDataByPair(form_id, territory);
    }

    public final TaskMetaData getInProgressTask(String form_id, String territory) {
        // Form id and territory are passed to getTaskByFormId; not wrapped.
        return databaseHelper.getTaskByFormId(form_id, territory);
    }

    /** The territory's tasks that getTaskListAlt2 returns, kept only where the form matches. */
    public final ArrayList<TaskMetaData> getKpiTasks(String form_id, String territory) {
        // Filters in memory, keeping order. A null form_id matches nothing, so the result is then
        // empty. Example: form "F1" over tasks with forms F1, F2, F1 keeps the first and third.
        ArrayList<TaskMetaData> tasks = new ArrayList<>();
        for (TaskMetaData task : getTaskListAlt2(territory)) {
            if (form_id != null && form_id.equals(task.getForm_id())) {
                tasks.add(task);
            }
        }
        return tasks;
    }

    public final ArrayList<TaskMetaData> getPendingTasks(String territory) {
        // The rows come from getCompletedTasks, that is getTerritoryTasksNewestFirst for the
        // territory.
        return getCompletedTasks(territory);
    }

    public final ArrayList<TaskMetaData> getNotReachedTasks(String territory) {
        // Territory filter through getTasksByTerritory.
        return getTasksByState(territory);
    }

    public final ArrayList<TaskMetaData> getMigrationTasks(String territory) {
        // Rows from getCompletedStagesTasksByFinishTime via getTasksByKey.
        return getTasksByKey(territory);
    }

    public final ArrayList<TaskMetaData> getUpgradationTasks(String territory) {
        // Rows from getTaskMetaDataByTerritory via getTasksByKeyList.
        return getTasksByKeyList(territory);
    }

    public final ArrayList<TaskMetaData> getNewConnectionTasks(String territory) {
        // Rows from getTasksByTerritoryAndStage via getTaskListSixth.
        return getTaskListSixth(territory);
    }

    public final String getSecretToken() {
        return getApiSalt();
    }

    public final boolean isSyncPromptEnabled() {
        // Returns the boolean of deleteTasks through isFlagSetAlt.
        return isFlagSetAlt();
    }

    public final boolean hasPendingSync() {
        // Returns the boolean of collectTaskResults through isFlagSet.
        return isFlagSet();
    }

    // Names the task list presenter uses for the queries and updates beside them.
    public final ArrayList<TaskMetaData> taskDataList(String territory) {
        // Ascending assign order through getTasksByTerritoryAssignAsc.
        return getTaskDataList(territory);
    }

    public final ArrayList<TaskMetaData> taskDataListAssignDesc(String territory) {
        // Descending assign order through getTasksByTerritoryAssignDesc.
        return getTaskDataListAssignDesc(territory);
    }

    public final ArrayList<TaskMetaData> taskDataListThird(String territory) {
        // Ascending scheduled date through getTasksByScheduledDateAsc.
        return getTaskDataListThird(territory);
    }

    public final ArrayList<TaskMetaData> taskDataListFourth(String territory) {
        // Descending scheduled date for the territory through getTasksByTerritoryScheduledDesc.
        return getTaskDataListFourth(territory);
    }

    public final ArrayList<TaskMetaData> taskDataByCount(String territory, int count) {
        // Count-limited, descending query through getTasksByStageAndStateDesc.
        return getTaskDataByCount(territory, count);
    }

    public final ArrayList<TaskMetaData> scheduledTasksByStateAsc(String territory) {
        // Not wrapped, unlike the other task list names here.
        return getScheduledTasksByStateAsc(territory);
    }

    public final ArrayList<TaskMetaData> taskListAlt2(String territory) {
        // taskListAlt2, taskListFourth and getAssignedTaskList all end in
        // getTasksByTerritoryByAssignDate.
        return getTaskListAlt2(territory);
    }

    public final ArrayList<TaskMetaData> taskListFourth(String territory) {
        return getTaskListFourth(territory);
    }

    public final ArrayList<TaskMetaData> getAssignedTaskList(String territory) {
        return getTaskListAlt2(territory);
    }

    /** The territory's open tasks by queue position, ascending. */
    public final ArrayList<TaskMetaData> getTerritoryTaskList(String territory) {
        return getSortedQueueList(territory);
    }

    /** The territory's open tasks by queue position, descending. */
    public final ArrayList<TaskMetaData> getTerritoryTaskListDesc(String territory) {
        return getSortedQueueDesc(territory);
    }

    public final boolean updateBool1(Integer id) {
        // Passes the id to updateState through updateBool; false when it throws.
        return updateBool(id);
    }

    public final boolean updateTaskCase(int stage, int completedStages, String unique_id) {
        // Stage and completed stages become the value and type arguments of moveTaskToQueue.
        return updateQuizFlag(stage, completedStages, unique_id);
    }

    public final boolean deleteTaskByUnqId(String unq_id) {
        // Returns the boolean of deleteById; deleteStringKeyThree makes the same call but drops
        // it.
        return databaseHelper.deleteById(unq_id);
    }

    public final boolean saveTaskStateUpdate(TaskStateUpdate update) {
        // Same as updateTaskState: the update is handed to the helper and its boolean returned.
        return updateTaskState(update);
    }

    public final boolean insertSyncQueue(SyncQueueManager syncQueueManager) {
        // Goes through saveSyncQueue, so false also covers a thrown insert.
        return saveSyncQueue(syncQueueManager);
    }

    // Names the route plan presenter uses: a task joins (with the time) or leaves today's plan.
    public final void updateTaskPlanStatus(int status, String unq_id) {
        // A status change passes a null date and checkin false into updateQueue.
        saveAttendance(unq_id, status, null, false);
    }

    public final void addTaskToRoutePlan(String unq_id, Date date) {
        // Joining today's plan uses status 0 with the given date, again with checkin false.
        saveAttendance(unq_id, 0, date, false);
    }

    /** Stores the task metadata that the location callbacks complete with coordinates. */
    public final FormsMetaData getFormsMetaData(String form_id) {
        // Looks the form up by collection id through getFormsMetaDataByCollectionId and only
        // returns it; nothing is stored.
        return getFormsMetaByForm(form_id);
    }

    public final TaskMetaData getTaskMetaData(String unq_id) {
        return getTaskByUnqId(unq_id);
    }

    /** A form of any type (task forms too) by its canonical name. */
    public final FormsMetaData getFormByCanonical(String canonical_name) {
        // Same query as getFormsMetaByName.
        return databaseHelper.getFormsMetaDataByCanonicalName(canonical_name);
    }

    /** The forms presenters hand the get-tasks reply on as Retrofit gives it: its data rows are the tasks. */
    public final boolean saveTaskData(JsonObject task_response) {
        // Runs the full saveQuizData path (manual tagging, follow-ups, order data) and returns
        // true whatever was stored. The JSONObject overload below stores through
        // insertJsonObjectAsync instead.
        saveQuizData(task_response);
        return true;
    }

    public final boolean saveTaskData(JSONObject task_response) {
        return saveObject(task_response);
    }

    public final String lookupValue(String task_unq_id) {
        // Returns the task state text, or an empty string on failure.
        return getTaskValue(task_unq_id);
    }

    public final ArrayList<TaskMetaData> getTasksForVisitDate(String visitDate) {
        // The visit date text is compared against the two sort constants, so a value that matches
        // neither gives an empty list.
        return getPendingRoutePlanData(visitDate);
    }

    public final boolean updateMarkCompletedData(int selfie_flag, int idx, String unique_id, Date mark_attendance_meta_data_date) {
        // Forwards the four values to updateMarkCompletedData and returns its boolean.
        return databaseHelper.updateMarkCompletedData(selfie_flag, idx, unique_id, mark_attendance_meta_data_date);
    }

    public final boolean updateDateForTask(String task_unq_id, Date date) {
        // Adds the task to a day through addTaskToToday with the given date.
        return databaseHelper.addTaskToToday(task_unq_id, date);
    }


    public final ArrayList<CadreInfo> getCadreInfoList() {
        return databaseHelper.getCadreInfo();
    }

    public final RealmResults<GeoAttendanceMarked> getGeoAttendanceRecent() {
        return databaseHelper.getDistinctAttendanceDates();
    }

    public final QuizAnalytics getQuizAnalytics(String quiz_used_report_id) {
        return databaseHelper.getQuizAnalyticsByQuestionId(quiz_used_report_id);
    }

    /**
     * Pending task count from getPendingTaskCount; 0 when it throws.
     */
    public final int getTaskCountAlt() {

        int task_count = 0;
        try {
            task_count = databaseHelper.getPendingTaskCount();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return task_count;

    }

    /**
     * False both when the helper reports failure and when it throws; insertSyncQueue and
     * addToSyncQueue forward here.
     */
    public final boolean saveSyncQueue(SyncQueueManager syncQueueManager) {
        boolean flag = false;
        try {
            flag = databaseHelper.saveSyncQueue(syncQueueManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public final boolean addToSyncQueue(SyncQueueManager syncQueueManager) {
        return saveSyncQueue(syncQueueManager);
    }

    public final void deleteItem(String unique_id) {
        databaseHelper.deleteRecordById(unique_id);
    }

    /**
     * The column name comes first, then the id, then the value, matching updateTaskMediaByTaskId.
     */
    public final boolean updateActionName(String column_name, String unique_id, String value) {
        return databaseHelper.updateTaskMediaByTaskId(column_name, unique_id, value);
    }

    /**
     * Returns the boolean of markTaskPriority for the task.
     */
    public final boolean isTaskClosed(String task_unq_id) {
        return databaseHelper.markTaskPriority(task_unq_id);
    }

    /**
     * Card graph data by canonical name; saveCardGraph stores the counterpart.
     */
    public final CardGraphData getCardGraph(String canonical_name) {
        return databaseHelper.getCardGraphData(canonical_name);
    }

    public final GeoAttendanceMarked getGeoAttendanceByState(String unique_id) {
        return databaseHelper.getAttendanceById(unique_id);
    }

    public final ArrayList<QuizAnalytics> getQuizAnalyticsList(String used_quiz_id) {
        return databaseHelper.getQuizAnalyticsList(used_quiz_id);
    }

    /**
     * Prefers the lowercase token field and falls back to TOKEN only when it is null.
     * saveLoginUser copies whichever spelling the server sent into the other; a missing user gives
     * an empty string.
     */
    public final String getUserToken() {

        String username = "";
        LoginUser loginUser;
        try {
            loginUser = databaseHelper.getLoginUser();
            assert loginUser != null;

            username = loginUser.getToken() == null ? loginUser.getTOKEN() : loginUser.getToken();

        } catch (Exception e) {
            e.printStackTrace();
        }
        return username;
    }

    /**
     * The analytics row is inserted unwrapped, so a failure reaches the caller.
     */
    public final void saveQuizAnalytics(QuizAnalytics analytics1) {
        databaseHelper.insertQuizAnalytics(analytics1);

    }

    public final void updateActionNameAlt(String action_unq_id, String action_name) {
        databaseHelper.updateActionName(action_unq_id, action_name);
    }

    public final void saveAttendanceStatus(JSONArray attendanceStatus) {
        databaseHelper.saveAttendanceStatus(attendanceStatus);
    }

    /**
     * Returns the helper's login check unchanged.
     */
    public final boolean isLoggedIn() {
        return databaseHelper.isLoggedIn();
    }

    /**
     * Null both when no card matches and when the lookup throws.
     */
    public final Cards getCard(String uuid) {
        Cards card = null;
        try {
            card = databaseHelper.getCard(uuid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return card;
    }

    /**
     * Same helper call as getTaskGamma: findCurrentStageTask.
     */
    public final TaskMetaData getTaskFirst() {
        return databaseHelper.findCurrentStageTask();
    }

    public final ArrayList<QuizAnalytics> getQuizAnalyticsAll() {
        return databaseHelper.getUnsyncedOngoingQuizzes();
    }

    /**
     * Concatenation gives the id as text, for example 42 becomes "42". The task savers compare it
     * with created_by; a missing user gives an empty string.
     */
    public final String getUserId() {
        String user_id = "";
        LoginUser loginUser;
        try {
            loginUser = databaseHelper.getLoginUser();
            assert loginUser != null;
            user_id = "" + loginUser.getId();
            Timber.d("login  user_id " + user_id);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return user_id;
    }

    /**
     * Turns quiz attempts from the server into stored meta analytics and question rows. Each entry
     * yields one meta save, and each answered question yields one row; all rows are inserted once
     * at the end. Each field is read in its own try, so a missing field is only left out.
     */
    public final void parseQuizMeta(JSONArray data) {

        JSONArray quiz_data_array = new JSONArray();
        JSONArray questions = new JSONArray();
        try {

            // One object is created before the loop and passed to addQuizMetaAnalytics for every
            // entry. Fields not set for a later entry keep the values set for an earlier one.
            QuizMetaAnalytics quizMetaAnalytics = new QuizMetaAnalytics();
            for (int i = 0; i <= data.length() - 1; i++) {


                JSONObject data_obj = new JSONObject();
                JSONObject d1 = data.getJSONObject(i);
                // An entry without "attempt" throws here and ends the whole method, so questions
                // gathered from earlier entries are not inserted either.
                JSONObject attempt = d1.getJSONObject("attempt");
                Timber.d("QuizMetaAnalytics d1  " + attempt);

                try {
                    // Topic and level come from the entry itself, not from the attempt.
                    quizMetaAnalytics.setTopic_id(data.getJSONObject(i).getString("topic_id"));
                    quizMetaAnalytics.setLevel_id(data.getJSONObject(i).getString("level_id"));
                } catch (Exception e) {
                    e.printStackTrace();

                }

                try {
                    Date quiz_start_time = DateUtils.INSTANCE.parseIsoDate(attempt.getString("quiz_start_time"));
                    assert quiz_start_time != null;
                    // The start time is stored divided by 1000, while the per-question timestamps
                    // below are multiplied by 1000.
                    long quiz_start_time_epoch = DateUtils.INSTANCE.toTimestamp(quiz_start_time) / 1000;
                    data_obj.put("quiz_start_time", quiz_start_time_epoch);
                    quizMetaAnalytics.setQuiz_start_time(quiz_start_time_epoch);
                } catch (Exception e) {
                }


                try {


                    Date quiz_end_time = DateUtils.INSTANCE.parseIsoDate(attempt.getString("quiz_end_time"));
                    assert quiz_end_time != null;
                    // Same scaling as the start time: the parsed end time divided by 1000.
                    long end_time = DateUtils.INSTANCE.toTimestamp(quiz_end_time) / 1000;

                    Timber.d("end_time " + end_time);
                    Timber.d("end_time ed  " + quiz_end_time);
                    Timber.d("end_time quiz_end_time  " + attempt.getString("quiz_end_time"));


                    data_obj.put("quiz_end_time", end_time);
                    quizMetaAnalytics.setQuiz_end_time(end_time);

                } catch (Exception e) {
                }

                try {
                    data_obj.put("quiz_id", "" + attempt.getString("quiz_id"));
                    quizMetaAnalytics.setQuiz_id(attempt.getString("quiz_id"));
                } catch (Exception e) {
                }
                try {
                    data_obj.put("status", "" + attempt.getString("status"));
                    quizMetaAnalytics.setStatus(attempt.getString("status"));
                } catch (Exception e) {
                }

                try {
                    // q_index is the number of answered questions in the attempt; for example,
                    // three entries give 3.
                    data_obj.put("q_index", attempt.getJSONArray("data").length());
                    quizMetaAnalytics.setQ_index(attempt.getJSONArray("data").length());
                } catch (Exception e) {
                }

                // the meta is saved only when reading the ongoing attempt did not fail
                try {

                    // Only entries whose type is "ongoing", ignoring case, get a next date.
                    if (data.getJSONObject(i).getString("type").equalsIgnoreCase("ongoing")) {

                        JSONArray quiz_ongoing = attempt.getJSONArray("data");
                        String next_date = "";
                        if (quiz_ongoing.length() != 0) {


                            // The last entry in the attempt's data array supplies the time from
                            // which the next date is counted.
                            next_date = quiz_ongoing.getJSONObject(quiz_ongoing.length() - 1).getString("answer_attempt_timestamp");
                            Timber.d("next_date  answer_attempt_timestamp " + next_date);
                            Date dt = DateUtils.INSTANCE.parseIsoDate(next_date);
                            Timber.d("next_date  dt " + dt);
                            try {
                                Calendar c = Calendar.getInstance();
                                c.setTime(dt);
                                // Weekly quizzes move seven days ahead; every other frequency
                                // moves one day.
                                if (data.getJSONObject(i).getString("frequency").equalsIgnoreCase("weekly")) {
                                    c.add(Calendar.DAY_OF_YEAR, 7);
                                } else {
                                    c.add(Calendar.DAY_OF_YEAR, 1);
                                }

                                // The pattern fixes the time part to midnight and the zone to GMT.
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'00:00:00.000'Z'", Locale.ENGLISH);
                                sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

                                // Formatting and parsing again drops the time of day. Example: a
                                // last answer at 18:30 GMT, daily frequency, gives 00:00 GMT of
                                // the following day.
                                dt = sdf.parse(sdf.format(new Date(c.getTimeInMillis())));
                                Timber.d("next_date  " + dt);

                                data_obj.put("next_date", "" + dt);
                                quizMetaAnalytics.setNext_date(dt);
                            } catch (NullPointerException nu) {
                                nu.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    }

                    // Runs whether or not a next date was set, since errors in the date step are
                    // caught inside.
                    databaseHelper.addQuizMetaAnalytics(quizMetaAnalytics);

                } catch (Exception e) {
                    e.printStackTrace();
                }


                try {
                    // Collects a summary object per entry in a local array.
                    quiz_data_array.put(data_obj);
                } catch (Exception e) {
                    e.printStackTrace();

                }


                // The attempt's data array is read outside any inner try, so a missing array here
                // ends the method just as a missing attempt does.
                if (attempt.getJSONArray("data").length() > 0) {
                    for (int j = 0; j <= attempt.getJSONArray("data").length() - 1; j++) {

                        try {
                            JSONObject question_obj = new JSONObject();
                            // The same question object is reached again through the full path from
                            // data.
                            JSONObject question_open = data.getJSONObject(i).getJSONObject("attempt").getJSONArray("data").getJSONObject(j);
                            try {
                                Date question_open_timestamp = DateUtils.INSTANCE.parseIsoDate(question_open.getString("question_open_timestamp"));
                                assert question_open_timestamp != null;
                                // The parsed open time is multiplied by 1000 before storing.
                                question_obj.put("question_open_timestamp", DateUtils.INSTANCE.toTimestamp(question_open_timestamp) * 1000);
                            } catch (Exception e) {
                            }

                            try {
                                question_obj.put("topic_id", question_open.getString("topic_id"));
                            } catch (Exception e) {
                            }
                            try {
                                question_obj.put("level_id", question_open.getString("level_id"));
                            } catch (Exception e) {
                            }


                            try {
                                Date answer_attempt_timestamp = DateUtils.INSTANCE.parseIsoDate(question_open.getString("answer_attempt_timestamp"));
                                assert answer_attempt_timestamp != null;
                                // The answer time gets the same scaling as the open time.
                                question_obj.put("answer_attempt_timestamp", DateUtils.INSTANCE.toTimestamp(answer_attempt_timestamp) * 1000);
                            } catch (Exception e) {
                            }

                            try {
                                question_obj.put("qus_id", question_open.getString("qus_id"));
                            } catch (Exception e) {
                            }
                            try {
                                question_obj.put("answer_id", question_open.getString("answer_id"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            try {
                                question_obj.put("options_selection_counts", question_open.getInt("options_selection_counts"));
                            } catch (Exception e) {
                            }
                            try {
                                question_obj.put("answer_attempt_counts", question_open.getInt("answer_attempt_counts"));
                            } catch (Exception e) {
                            }
                            try {
                                question_obj.put("quiz_id", question_open.getString("quiz_id"));

                            } catch (Exception e) {
                            }

                            try {
                                question_obj.put("location", question_open.getString("location"));
                            } catch (Exception e) {
                            }


                            try {
                                // Joins four ids with underscores. Example: topic "t1", level "2",
                                // quiz "9" and question "5" give "t1_2_9_5". If any part is
                                // missing, the key is left out.
                                question_obj.put("quiz_qus_id", "" + question_open.getString("topic_id") + "_" + question_open.getString("level_id") + "_" + question_open.getString("quiz_id") + "_" + question_open.getString("qus_id"));
                            } catch (Exception e) {
                            }

                            try {
                                // Every question built here carries synced_status 1.
                                question_obj.put("synced_status", 1);
                            } catch (Exception e) {
                            }

                            try {
                                question_obj.put("answer_value", "" + question_open.getString("answer_value"));
                            } catch (Exception e) {
                            }


                            // A question that failed part way is still added with whatever fields
                            // were set.
                            questions.put(question_obj);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }


            }

            try {
                // One insert for all questions from all entries; nothing is inserted when the list
                // was never reached.
                databaseHelper.insertQuizAnalyticsData(questions);

            } catch (Exception e) {
                e.printStackTrace();

            }

        } catch (Exception e) {
            e.printStackTrace();

        }


    }

    /**
     * Returns the boolean of deleteRecordById; isStringFlag makes the same call.
     */
    public final boolean isUnqValid(String unq_id) {
        return databaseHelper.deleteRecordById(unq_id);
    }

    /**
     * The date is passed first, the key second, to updateNotificationDate.
     */
    public final void saveDate(Date saved_date, String key) {
        databaseHelper.updateNotificationDate(saved_date, key);
    }

    /**
     * Clears through clearDatabase and swallows any error.
     */
    public final void clearSomething() {
        try {
            databaseHelper.clearDatabase();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Null when the query throws.
     */
    public final List<Cards> getCards() {
        List<Cards> cards = null;
        try {
            cards = databaseHelper.getAllCards();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cards;

    }

    /**
     * No guard: a missing login user throws to the caller, since asserts are disabled by default.
     */
    public final RealmList<HolidayCalendar> getHolidayCalendar() {
        LoginUser loginUser = databaseHelper.getLoginUser();
        assert loginUser != null;
        return loginUser.getHoliday_cal();
    }

    public final QuizMetaAnalytics getQuizMeta(String quiz_id) {
        return databaseHelper.getQuizMeta(quiz_id);
    }

    public final LoginUser getLoggedInUser() { return getLoginUser(); }

    public final LoginUser getLoginUser() {
        return databaseHelper.getLoginUser();
    }

    public final void saveQuizMeta(QuizMetaAnalytics quizMetaAnalytics) {
        databaseHelper.addQuizMetaAnalytics(quizMetaAnalytics);
    }

    /**
     * Unlike the other savers, "data" is read with getJSONArray, so it must already be an array,
     * not a string holding one. Returns false when reading or storing fails.
     */
    public final boolean saveAttendanceData(JsonObject attendanceData) {
        boolean status_attend = false;
        try {

            JsonUtils jsonUtils = JsonUtils.INSTANCE;
            JSONObject obj = jsonUtils.toJSONObject(attendanceData);
            JSONArray data_array = obj.getJSONArray("data");
            status_attend = databaseHelper.saveAttendanceData(data_array);


        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return status_attend;
    }

    /**
     * The argument order is swapped on the way: updateOcrCounts receives location first and
     * unique_id second.
     */
    public final void updateStringValue(String unique_id, String location) {
        databaseHelper.updateOcrCounts(location, unique_id);
    }

    /**
     * Everything before the date is archived by archiveTasks.
     */
    public final void archiveDate(Date archive_date) {
        databaseHelper.archiveTasks(archive_date);
    }

    /**
     * Looks a claim trip item up by the payment id.
     */
    public final ClaimTripItemData getPayment(String payment_unq_id) {
        return databaseHelper.getClaimTripItem(payment_unq_id);
    }

    /**
     * 0 when the count throws; getUnsentFormCount forwards here.
     */
    public final int countTasksOfInterfaceType() {

        int task_count = 0;
        try {
            task_count = databaseHelper.countTasksOfInterfaceType();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return task_count;
    }

    public final ArrayList<AssignedQuizTopics> getAssignedTopics() {
        return databaseHelper.getAllAssignedQuizTopics();
    }

    public final RealmResults<NotificationData> getNotificationsByPair(String unique_id, String sync_status) {
        return databaseHelper.getNotificationMessages(unique_id, sync_status);
    }

    /**
     * Topics are saved in one call; errors are printed and swallowed.
     */
    public final void saveTopics(List<? extends AssignedQuizTopics> assignedQuizTopics) {

        try {
            databaseHelper.saveQuizTopics(assignedQuizTopics);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the boolean of revokeTaskPriorities for the key.
     */
    public final boolean isValidTopic(String geunine_key) {
        return databaseHelper.revokeTaskPriorities(geunine_key);
    }

    /**
     * Id and status reach updateRecordPair in order; failures are swallowed.
     */
    public final void updateStringValueAlt(String id, String status) {
        try {
            databaseHelper.updateRecordPair(id, status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same helper call as hasTaskEntry.
     */
    public final boolean isSomething(String task_unq_id) {
        return databaseHelper.hasTaskEntry(task_unq_id);
    }


    /**
     * Builds the upload body for one claim trip: a "claims" array with one object per stored item,
     * and a "meta" object with the trip id. Values are written as text, so a null field becomes
     * the text "null".
     */
    public final JSONObject buildClaimJson(String trip_id, ArrayList<String> claimUrls) {
        JSONObject claimTripJson = new JSONObject();
        try {
            // The asserts are disabled by default; a null item list throws at size(), and the
            // partly built, still empty object is returned.
            ArrayList<ClaimTripItemData> claimTripItemDataArrayList = getClaimTripItems(trip_id);
            JSONArray claimsArray = new JSONArray();
            assert claimTripItemDataArrayList != null;
            for (int i = 0; i <= claimTripItemDataArrayList.size() - 1; i++) {
                JSONObject claimTripItem = new JSONObject();

                String claimType = "" + claimTripItemDataArrayList.get(i).getType();


                String fromDate = "";

                String toDate = "";

                // Both dates are put only after both format, so if either fails, neither from_date
                // nor to_date appears.
                try {
                    fromDate = DateUtils.INSTANCE.formatDate(claimTripItemDataArrayList.get(i).getFrom_date());
                    toDate = DateUtils.INSTANCE.formatDate(claimTripItemDataArrayList.get(i).getTo_date());

                    claimTripItem.put("from_date", "" + fromDate);
                    claimTripItem.put("to_date", "" + toDate);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                claimTripItem.put("type", "" + claimType);
                // sub_type is always sent as an empty string.
                claimTripItem.put("sub_type", "");
                // The item's auto_id is sent as its "id".
                claimTripItem.put("id", "" + claimTripItemDataArrayList.get(i).getAuto_id());
                claimTripItem.put("from_place", "" + claimTripItemDataArrayList.get(i).getFrom_place());
                claimTripItem.put("to_place", "" + claimTripItemDataArrayList.get(i).getTo_place());
                claimTripItem.put("value", "" + claimTripItemDataArrayList.get(i).getValue());

                claimTripItem.put("mode", "" + claimTripItemDataArrayList.get(i).getMode());
                claimTripItem.put("tags", "" + claimTripItemDataArrayList.get(i).getTags());
                claimTripItem.put("merchant", "" + claimTripItemDataArrayList.get(i).getMerchant());
                claimTripItem.put("attachment_type", "" + claimTripItemDataArrayList.get(i).getAttachment_type());

                claimTripItem.put("address1", "" + claimTripItemDataArrayList.get(i).getAddress1());
                claimTripItem.put("address2", "" + claimTripItemDataArrayList.get(i).getAddress2());
                claimTripItem.put("city", "" + claimTripItemDataArrayList.get(i).getCity());
                claimTripItem.put("state", "" + claimTripItemDataArrayList.get(i).getState());
                claimTripItem.put("postal_code", "" + claimTripItemDataArrayList.get(i).getPostal_code());
                claimTripItem.put("country", "" + claimTripItemDataArrayList.get(i).getCountry());
                claimTripItem.put("remarks", "" + claimTripItemDataArrayList.get(i).getRemarks());
                // The GST flag goes out as gst_itc and the GST value as merchant_gst.
                claimTripItem.put("gst_itc", "" + claimTripItemDataArrayList.get(i).is_gst());
                claimTripItem.put("merchant_gst", "" + claimTripItemDataArrayList.get(i).getGst_value());
                claimTripItem.put("mileage_type", "" + claimTripItemDataArrayList.get(i).getMileage_type());
                claimTripItem.put("start_reading", "" + claimTripItemDataArrayList.get(i).getStart_reading());
                claimTripItem.put("end_reading", "" + claimTripItemDataArrayList.get(i).getEnd_reading());
                claimTripItem.put("distance", "" + claimTripItemDataArrayList.get(i).getDistance());
                try {
                    // URLs are matched to items by position. If there are fewer URLs than items,
                    // or the list is null, the item is sent without an attachment.
                    claimTripItem.put("attachment", "" + claimUrls.get(i));
                } catch (Exception e) {
                    e.printStackTrace();
                }


                claimsArray.put(claimTripItem);
            }
            claimTripJson.put("claims", claimsArray);
            JSONObject meta = new JSONObject();
            // The trip id is written before the trip lookup, so it is present even when that
            // lookup fails.
            meta.put("id", trip_id);
            try {
                ClaimTrips claimTrips = getClaimTripById(trip_id);
                assert claimTrips != null;
                // A flagged status of 1 adds type "update"; any other status, or a missing trip,
                // leaves type out.
                int sync_status = claimTrips.getFlagged_status();
                Timber.d("Synctrip status" + sync_status);
                if (sync_status == 1) {
                    meta.put("type", "update");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            claimTripJson.put("meta", meta);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return claimTripJson;
    }

    public final TaskMetaData getTaskData(String task_id) {

        // Single row through getTaskByTerritory; not wrapped.
        TaskMetaData task_taskdata = databaseHelper.getTaskByTerritory(task_id);
        Timber.d("getTaskData results " + task_taskdata);
        return task_taskdata;
    }

    public final ArrayList<AssignedQuizTopics> getQuizAnalyticsAll2() {
        return databaseHelper.getAllAssignedQuizTopics();
    }

    /**
     * Uses the login user's username field, not the first and last name; an empty string when no
     * user is stored.
     */
    public final String getUsername() {
        String username = "";
        LoginUser loginUser;
        try {
            loginUser = databaseHelper.getLoginUser();
            if (loginUser != null) {
                String actualUsername = loginUser.getUsername();
                Timber.d("company profile user_name " + actualUsername);
                username = actualUsername;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return username;
    }

    /**
     * Returns the boolean of insertReminders for the array.
     */
    public final boolean saveJson(JSONArray pinned_array) {
        return databaseHelper.insertReminders(pinned_array);
    }

    /**
     * Returns the boolean of assignTaskPriority for the id.
     */
    public final boolean isStringValid(String id) {
        return databaseHelper.assignTaskPriority(id);
    }

    /**
     * Passes the value to addLog; no delete runs in this method.
     */
    public final void deleteStringKey(String value) {
        databaseHelper.addLog(value);
    }

    /**
     * Removes through removeRecordByKey with the canonical name and swallows any error.
     */
    public final void deleteSomething(String canonical_name) {
        try {
            databaseHelper.removeRecordByKey(canonical_name);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The pending-claims presenter's name for getPendingClaimTrips. */
    public final ArrayList<ClaimTrips> getPendingClaims() {
        return getPendingClaimTrips();
    }

    /** Deletes the claim trip item with this auto_id; false when the delete failed. */
    public final boolean deleteClaimTripItem(String auto_id) {
        return databaseHelper.deleteRecordByKey(auto_id);
    }

    /** Deletes the claim trip with this id; false when the delete failed. */
    public final boolean deleteClaimTrip(String trip_id) {
        return databaseHelper.deleteClaimTrip(trip_id);
    }

    /** Whether a claim trip with this id is stored. */
    public final boolean hasClaimTrip(String trip_id) {
        return getClaimTripById(trip_id) != null;
    }

    /**
     * Whether the trip is stored and still open: stage 1, the stage a saved trip gets and the one
     * the pending trips list shows.
     */
    public final boolean isClaimTripValid(String trip_id) {
        ClaimTrips trip = getClaimTripById(trip_id);
        return trip != null && trip.getStage() == 1;
    }

    /** The pending-quiz presenter's name for getQuizMetas. */
    public final ArrayList<QuizMetaAnalytics> getMetaAnalyticsList() {
        return getQuizMetas();
    }

    /** The leaderboard's name for getAssignedQuizTopics: looks the topic up by its topic_id. */
    public final AssignedQuizTopics getAssignedQuizTopic(String topic_id) {
        return getAssignedQuizTopics(topic_id);
    }

    /** Stores the quiz's completed status (the sent-quiz presenter's name for updateQuizCompletedStatus). */
    public final void setQuizStatusText(String quiz_id, String status) {
        updateQuizCompletedStatus(quiz_id, status);
    }

    /** Stores the quiz's question index in its meta analytics. */
    public final void setQuizStatus(int status, String quiz_id) {
        databaseHelper.updateQuizMetaAnalytics(status, quiz_id);
    }

    /** Stores the quiz's reading status and its update time (epoch seconds). */
    public final void updateReadingStatus(String quiz_id, long updated_time, String reading_status) {
        // Goes through updateLongString, so the helper receives quiz id, time and status in that
        // order.
        updateLongString(quiz_id, updated_time, reading_status);
    }

    public final ArrayList<ClaimTrips> getPendingClaimTrips() {
        return databaseHelper.getPendingClaimTrips();
    }

    public final TaskMetaData getTaskDataByPair2(String field, String task_unq_id) {
        // Same call as getTaskByBeat.
        TaskMetaData task_taskdata = databaseHelper.getBeatPlanTask(field, task_unq_id);
        Timber.d("getTaskData results " + task_taskdata);
        return task_taskdata;
    }

    /**
     * Rows from getPendingTaskData; an empty list on failure.
     */
    public final ArrayList<TaskMetaData> getPendingTaskData(String value) {
        ArrayList<TaskMetaData> task_taskdata = new ArrayList<>();
        try {
            task_taskdata = databaseHelper.getPendingTaskData(value);
            Timber.d("getTaskData results " + task_taskdata);
            Timber.d("getTaskData size " + task_taskdata.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return task_taskdata;
    }

    /**
     * Logs and returns the login user, null included.
     */
    public final LoginUser getLoginUserAlt() {
        LoginUser loginUser;
        loginUser = databaseHelper.getLoginUser();
        Timber.d("company profile results " + loginUser);

        return loginUser;
    }

    public final boolean saveReminder(Reminders reminders) {
        return databaseHelper.insertReminder(reminders);
    }

    public final void saveTrackingDetails(JSONObject jsonObject) {
        databaseHelper.insertTrackingDetails(jsonObject);
    }

    /**
     * Unwrapped version of updateIntString.
     */
    public final void updateIntString2(int position, String selectedactivity) {
        databaseHelper.updateFinishQueue(position, selectedactivity);
    }


    /**
     * The long value selects which error logs deleteErrorLogs removes.
     */
    public final void deleteLong(long canonical_name) {
        databaseHelper.deleteErrorLogs(canonical_name);
    }

    /**
     * Returns one object per collection bound to the task. Only the per-entry puts are guarded, so
     * a null list from the helper throws to the caller.
     */
    public final JSONArray getCollectionJson(String task_unq_id) {
        ArrayList<CollectionSearchedData> collectionSearchedDataArrayList = databaseHelper.getCollectionBindingData(task_unq_id);
        JSONArray collections = new JSONArray();
        for (int i = 0; i <= collectionSearchedDataArrayList.size() - 1; i++) {
            JSONObject collectionsObj = new JSONObject();
            try {
                // The key is spelled connaical_name exactly; change it only together with whatever
                // reads this payload.
                collectionsObj.put("connaical_name", "" + collectionSearchedDataArrayList.get(i).getCanonical_name());
                collectionsObj.put("id", "" + collectionSearchedDataArrayList.get(i).getId());
                collections.put(collectionsObj);
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return collections;
    }

    public final KioskActivitiesSettings getKioskSettings(String unique_id) {
        return databaseHelper.getKioskSettings(unique_id);
    }

    public final Reminders getReminderById(String id) {
        return databaseHelper.getReminderById(id);
    }

    /**
     * First and last name joined with a space, without capitalizing; an empty string when no user
     * is stored.
     */
    public final String getFullName() {
        String name = "";
        LoginUser loginUser;
        try {
            loginUser = databaseHelper.getLoginUser();
            assert loginUser != null;
            String full_name = loginUser.getFirst_name() + " " + loginUser.getLast_name();
            Timber.d("company profile user_name " + full_name);
            name = full_name;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return name;
    }

    /**
     * The JSON is stored under the given key through saveJsonData.
     */
    public final boolean saveJsonByKey(String navigation, JSONObject navigation_data) {
        return databaseHelper.saveJsonData(navigation, navigation_data);
    }

    /**
     * Rebuilds stored claim trips from the server's claim list. Each trip gets totals, per-type
     * counts, its earliest start and latest end with their places, and stage 5, then it is saved
     * through updateClaimTrip.
     */
    public final void saveClaims(JSONArray data) {

        try {
            // an error while reading a trip stops processing of the remaining trips
            for (int i = 0; i <= data.length() - 1; i++) {
                // A trip without claims, meta id or meta status throws here.
                JSONArray claimTripItemData = data.getJSONObject(i).getJSONArray("claims");
                String trip_id = data.getJSONObject(i).getJSONObject("meta").getString("id");
                String approvedStatus = data.getJSONObject(i).getJSONObject("meta").getString("status");
                double total_val = 0;
                double total_val_approved = 0;
                Date created_date = null;
                Date example_date = null;
                Date example_date2 = null;
                int travel_count = 0;
                int stay_count = 0;
                int food_count = 0;
                int other_count = 0;
                int fuel_count = 0;

                String from_place = "";
                String to_place = "";


                if (claimTripItemData.length() > 0) {
                    for (int j = 0; j <= claimTripItemData.length() - 1; j++) {
                        JSONObject claimList = claimTripItemData.getJSONObject(j);

                        // The created date is overwritten on every item, so the last item's value
                        // is kept.
                        created_date = DateUtils.INSTANCE.parseDate(claimList.getString("created_date"));
                        // Types are matched ignoring case; a type other than these five is counted
                        // nowhere.
                        if ((claimList.getString("type").equalsIgnoreCase("travel"))) {
                            travel_count++;
                        } else if ((claimList.getString("type").equalsIgnoreCase("stay"))) {
                            stay_count++;
                        } else if ((claimList.getString("type").equalsIgnoreCase("food"))) {
                            food_count++;
                        } else if ((claimList.getString("type").equalsIgnoreCase("other"))) {
                            other_count++;
                        } else if ((claimList.getString("type").equalsIgnoreCase("fuel"))) {
                            fuel_count++;
                        }

                        // Every item's value adds to the total. Example: values 100 and 250.5 give
                        // 350.5.
                        total_val += claimList.getDouble("value");
                        try {
                            Timber.d("approvedStatuss " + claimList.getString("status"));
                            // Only items whose status is "Approved", ignoring case, add their
                            // approved_value; an item without a status is skipped. Example: the
                            // 100 item approved at 80 and the other pending give 80.
                            if (claimList.getString("status").equalsIgnoreCase("Approved")) {
                                total_val_approved += claimList.getDouble("approved_value");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }

                        // Keeps the earliest from_date and its place. Ties keep the first item,
                        // because before() is strict.
                        if (example_date != null) {
                            Date to_date_specific2 = DateUtils.INSTANCE.parseDate(claimList.getString("from_date"));
                            if (to_date_specific2.before(example_date)) {
                                example_date = DateUtils.INSTANCE.parseDate(claimList.getString("from_date"));
                                from_place = claimList.getString("from_place");
                            }
                        } else {
                            example_date = DateUtils.INSTANCE.parseDate(claimList.getString("from_date"));
                            from_place = claimList.getString("from_place");
                        }

                        // Keeps the latest to_date. On a tie, the later item's to_place replaces
                        // the earlier one.
                        if (example_date2 != null) {
                            Date to_date_specific = DateUtils.INSTANCE.parseDate(claimList.getString("to_date"));
                            if (to_date_specific.after(example_date2)) {
                                example_date2 = DateUtils.INSTANCE.parseDate(claimList.getString("to_date"));
                                to_place = claimList.getString("to_place");
                            } else {
                                if (DateUtils.INSTANCE.parseDate(claimList.getString("to_date")).equals(example_date2)) {
                                    to_place = claimList.getString("to_place");
                                }
                            }
                        } else {
                            example_date2 = DateUtils.INSTANCE.parseDate(claimList.getString("to_date"));
                            to_place = claimList.getString("to_place");
                        }


                    }
                }


                try {
                    ClaimTrips claimTrips = new ClaimTrips();
                    claimTrips.setId(trip_id);
                    // Downloaded trips are stored at stage 5. Created and modified dates both take
                    // the last item's created date.
                    claimTrips.setStage(5);
                    claimTrips.setCreated_date(created_date);
                    claimTrips.setModified_date(created_date);
                    claimTrips.setAmount(total_val);
                    claimTrips.setApproved_value(total_val_approved);
                    claimTrips.setFrom_destination(from_place);
                    claimTrips.setTo_destination(to_place);
                    claimTrips.setFrom_date(example_date);
                    claimTrips.setTo_date(example_date2);
                    claimTrips.setTravel_counts(travel_count);
                    claimTrips.setFood_counts(food_count);
                    claimTrips.setStay_counts(stay_count);
                    claimTrips.setOther_counts(other_count);
                    claimTrips.setFuel_counts(fuel_count);
                    claimTrips.setStatus(approvedStatus);
                    // An empty claims array still saves a trip, with null dates, empty places and
                    // zero totals.
                    updateClaimTrip(claimTrips);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to updateQueueCount; the retry-count names reach the helper through here.
     */
    public final void updateQueue(String action_queue_id, int Queue) {
        databaseHelper.updateQueueCount(action_queue_id, Queue);
    }

    /**
     * Clears through clearAllData; not wrapped.
     */
    public final void clearAll() {
        databaseHelper.clearAllData();
    }

    public final ArrayList<FormsMetaData> getPersonCollections() {
        return databaseHelper.getPersonCollections();
    }

    public final LastLocationTrackingData getLastLocation() {
        return databaseHelper.getLastLocation();
    }

    public final UserRoles getUserRoles(String user_id) {
        return databaseHelper.getUserRoleByName(user_id);
    }

    public final CheckVersionData getCheckVersion() {
        return databaseHelper.getCheckVersionData();
    }

    public final void saveRoutePlanData(RoutePlanData response_route) {
        databaseHelper.insertRoutePlanData(response_route);
    }

    public final void saveOrderItems(JSONArray data_array, String task_unq_id) {

        try {
            databaseHelper.saveOrderData(data_array, task_unq_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The error flag names further up all reach this method.
     */
    public final void updateSyncQueueErrorFlag(String action_queue_id, int id1) {
        databaseHelper.updateSyncQueueErrorFlag(action_queue_id, id1);
    }

    public final boolean saveResultArray(JSONArray resultArray) {
        return databaseHelper.saveResultArray(resultArray);
    }

    public final FormsMetaData getFormsMetaByKey(String key) {
        return databaseHelper.getPersonCollectionByCanonicalName(key);
    }

    /**
     * Same query as getGeoAttendanceMarked, under another name.
     */
    public final RealmResults<GeoAttendanceMarked> getGeoAttendanceByCode(String gps_code) {
        return databaseHelper.getGeoAttendanceByDate(gps_code);

    }

    /**
     * Returns getDirectionsResponse for the user id.
     */
    public final String getTokenString(String userId) {
        return databaseHelper.getDirectionsResponse(userId);
    }


    /**
     * Company weather key, or an empty string when the company is missing or reading it throws.
     */
    public final String getWeatherApiKey() {

        String api_key = "";
        Company companyData;
        try {
            companyData = databaseHelper.getCompany();
            assert companyData != null;
            api_key = companyData.getWeather_api_key();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return api_key;

    }


    /**
     * The array is stored through insertScheduleMeetings.
     */
    public final boolean saveArray(JSONArray airframe) {
        return databaseHelper.insertScheduleMeetings(airframe);
    }

    /**
     * The flag comes first and the hash id second, matching updateLocationEnableFlag; errors are
     * swallowed.
     */
    public final void updateBoolString(boolean param, String hash_id) {
        try {
            databaseHelper.updateLocationEnableFlag(param, hash_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void updateQuizCompletedStatus(String geunine_key, String value) {
        databaseHelper.updateQuizCompletedStatus(geunine_key, value);
    }


    /**
     * Forwards the row id to deleteComment.
     */
    public final void deleteRowById(String row_unq_id) {
        databaseHelper.deleteComment(row_unq_id);
    }

    public final ArrayList<CollectionSearchedData> getCollections(String unique_id, String sort) {
        return databaseHelper.getCollectionSearchedData(unique_id, sort);
    }

    public final RealmResults<GeoAttendanceMarked> getGeoAttendanceLast() {
        return databaseHelper.getMarkedAttendance();
    }

    public final RoutePlanData getRoutePlanData() {
        return databaseHelper.getRoutePlanData();
    }

    /**
     * Same fallback as getWeatherApiKey: an empty string on a missing company or error.
     */
    public final String getWeatherApiType() {

        String api_type = "";
        Company companyData;
        try {
            companyData = databaseHelper.getCompany();
            assert companyData != null;
            api_type = companyData.getWeather_api_type();
            Timber.d("getWeatherApiType  " + api_type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return api_type;
    }

    /**
     * Unwraps "data" as an array or array text and stores it through insertTapTargets.
     */
    public final void saveResponseData(JsonObject data) {

        try {
            JsonUtils jsonUtils = JsonUtils.INSTANCE;
            JSONObject obj = null;
            obj = jsonUtils.toJSONObject(data);
            Timber.d("data " + data);

            JSONArray data_array = new JSONArray(obj.getString("data"));
            databaseHelper.insertTapTargets(data_array);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    public final ArrayList<HashMap<String, String>> getHashMapList(String value, Date start, Date end) {
        return databaseHelper.searchTasks(value, start, end);
    }

    /**
     * The three values reach the helper's updateQuizMetaAnalytics overload in the same order.
     */
    public final void updateLongString(String event, long updated_on, String current_date) {
        databaseHelper.updateQuizMetaAnalytics(event, updated_on, current_date);
    }

    /**
     * Returns the boolean of updateTask for the file path; false when it throws.
     */
    public final boolean isOk(String filepath) {
        boolean flag = false;
        try {
            flag = databaseHelper.updateTask(filepath);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public final ColllectionMetaData getCollectionMeta(String collection_canonical_name) {
        return databaseHelper.getCollectionMetaData(collection_canonical_name);
    }

    public final RealmResults<LeavePurpose> getLeavePurposes() {
        return databaseHelper.getLeavePurposes();
    }

    public final TaskMetaData getTaskRoute() {
        TaskMetaData task_taskdata = databaseHelper.getTodayRouteTask();
        Timber.d("getRoutePendingInitiateTask results " + task_taskdata);
        return task_taskdata;
    }

    public final ArrayList<WeatherData> getWeatherList() {
        ArrayList<WeatherData> results;
        results = databaseHelper.getWeatherData();
        Timber.d("company profile results " + results);
        return results;
    }

    /**
     * Unwraps "data" and stores it through insertTargets; errors are printed.
     */
    public final void saveTargets(JsonObject data) {

        try {
            JsonUtils jsonUtils = JsonUtils.INSTANCE;
            JSONObject obj = null;
            obj = jsonUtils.toJSONObject(data);
            Timber.d("data " + data);

            JSONArray data_array = new JSONArray(obj.getString("data"));
            databaseHelper.insertTargets(data_array);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }

    public final ArrayList<HashMap<String, String>> searchTasksInRange(String value, int cost, int limit, Date from_date, Date to_date) {
        return databaseHelper.searchTasksInRange(value, cost, limit, from_date, to_date);
    }

    /**
     * The order is swapped: checkedby becomes the first argument and order_id the second.
     */
    public final void updateStringPairThree(String order_id, String checkedby) {
        databaseHelper.updateQuizCompletedStatus(checkedby, order_id);
    }

    public final boolean hasReminder(String reminder_id) {
        return databaseHelper.hasReminder(reminder_id);
    }

    public final FormsMetaData getFormsMetaDataById(String form_code) {
        return databaseHelper.getFormsMetaDataById(form_code);
    }

    public final ArrayList<LinkingCollectionSettings> getLinkingSettings(String canonical_name) {
        return databaseHelper.getLinkedCollectionsData(canonical_name);
    }

    public final TaskMetaData getRouteStageTask() {
        // Logs and returns getRouteStageTask's task, null included.
        TaskMetaData task_taskdata = databaseHelper.getRouteStageTask();
        Timber.d("getRoutePlanInitiateTask results " + task_taskdata);
        return task_taskdata;
    }

    public final WfPermission getWfPermission(String role_id) {
        return databaseHelper.getWfPermissionById(role_id);
    }

    /**
     * Stores tasks whose rows sit directly in the reply's "data" array. Rows are tagged with
     * is_manual the same way as in insertCustomerTasks, but completed_stages is left as sent.
     * Follow-ups and order data are read from the top-level reply.
     */
    public final void saveQuizData(JsonObject data) {
        try {
            JsonUtils jsonUtils = JsonUtils.INSTANCE;
            JSONObject obj = null;
            obj = jsonUtils.toJSONObject(data);
            Timber.d("data " + data);

            JSONArray data_array = new JSONArray(obj.getString("data"));
            // The length check only skips an empty array; a non-empty one is tagged in place.
            if (data_array.length() > 0) {
                for (int index = 0; index <= data_array.length() - 1; index++) {

                    JSONObject fields_obj = data_array.getJSONObject(index);
                    // Example: with user id 42, created_by "42" and type "M" gives "1"; any other
                    // pair gives "0".
                    if (fields_obj.getString("created_by").equalsIgnoreCase(getUserId()) && fields_obj.getString("created_by_type").equalsIgnoreCase("M")) {
                        fields_obj.put("is_manual", "1");
                    } else {
                        fields_obj.put("is_manual", "0");
                    }

                    data_array.put(index, fields_obj);

                }

            }


            Timber.d("insertTaskData data_array **** " + data_array);
            // Called even for an empty array.
            databaseHelper.insertPendingTasks(data_array);


            try {
                // Each block has its own try, so bad follow-ups do not stop the order data.
                if (obj.has("followup_tasks")) {
                    JSONArray follow_ups_array = new JSONArray(obj.getString("followup_tasks"));

                    databaseHelper.saveFollowUpData(follow_ups_array);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            try {
                if (obj.has("order_data")) {
                    JSONArray order_data_array = new JSONArray(obj.getString("order_data"));

                    databaseHelper.insertOrderDispatchData(order_data_array);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                if (obj.has("final_order_data")) {
                    JSONArray order_data_array = new JSONArray(obj.getString("final_order_data"));

                    if (order_data_array.length() > 0) {
                        for (int j = 0; j <= order_data_array.length() - 1; j++) {
                            JSONObject order_item = order_data_array.getJSONObject(j);
                            JSONArray data_array_order = new JSONArray(order_item.getString("order_data"));
                            // One saveOrderData call per final order item, keyed by that item's
                            // task_unq_id.
                            databaseHelper.saveOrderData(data_array_order, order_item.getString("task_unq_id"));

                        }
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final ArrayList<HashMap<String, String>> searchTasksByFormInRange(String other, String value, int date, int id, Date from_date, Date to_date) {
        return databaseHelper.searchTasksByFormInRange(other, value, date, id, from_date, to_date);
    }

    public final Reminders getReminderByKey(String unique_id) {
        return databaseHelper.getReminder(unique_id);
    }

    public final void clearData() {
        try {
            databaseHelper.deleteSelectedProductCollections();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Company api key, or an empty string on a missing company or error.
     */
    public final String getApiKey() {

        String api_key = "";
        Company companyData;
        try {
            companyData = databaseHelper.getCompany();
            assert companyData != null;
            api_key = companyData.getApi_key();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return api_key;

    }

    public final LocationErrorLogs getLocationErrorLogs() {
        return databaseHelper.getLocationErrorLog();
    }

    /**
     * Company api salt, or an empty string on a missing company or error; getChecksumKey and
     * getSecretToken forward here.
     */
    public final String getApiSalt() {

        String api_salt = "";
        Company companyData;
        try {
            companyData = databaseHelper.getCompany();
            assert companyData != null;
            api_salt = companyData.getApi_salt();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return api_salt;


    }

    public final ArrayList<WorkFlow> getWorkFlows(String geunine_key) {
        return databaseHelper.getWorkFlows(geunine_key);
    }

    public final void saveMedia(TaskMedia taskMedia) {
        databaseHelper.saveTaskMedia(taskMedia);
    }

    public final ArrayList<HashMap<String, String>> searchTaskMetaData(String locationType, String value, Date from_date, Date to_date) {
        return databaseHelper.searchTaskMetaData(locationType, value, from_date, to_date);
    }

    /**
     * Same helper call as isUnqValid.
     */
    public final boolean isStringFlag(String task_unq_id) {
        return databaseHelper.deleteRecordById(task_unq_id);
    }

    public final void saveSelectedProduct(JSONObject product) {
        databaseHelper.insertSelectedProduct(product);
    }

    /**
     * Removes through deleteRecordsById and swallows any error.
     */
    public final void deleteStringKeyAlt(String unique_id) {
        try {
            databaseHelper.deleteRecordsById(unique_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the stored company, null included; the four names below all return this.
     */
    public final Company getCompany() {
        return databaseHelper.getCompany();
    }

    /** The signature screens' names for getCompany. */
    public final Company fetchCompany() {
        return getCompany();
    }

    public final Company getCompanydetail() {
        return getCompany();
    }

    public final Company getCompanyDetails() {
        return getCompany();
    }

    public final Company getCurrentCompany() {
        return getCompany();
    }

    /** The logged-in user's employee code, "" without a stored user. */
    public final String getUserCode() {
        LoginUser loginUser = getLoginUser();
        return loginUser == null || loginUser.getEmp_code() == null ? "" : loginUser.getEmp_code();
    }

    public final void saveAccordion(Accordian accordian) {
        saveAccordian(accordian);
    }

    /**
     * Same helper call as saveAnalatics(Analatics).
     */
    public final void saveAnalytics(Analatics analatics) {
        try {
            databaseHelper.saveAnalatics(analatics);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards to saveCard, so errors are swallowed there.
     */
    public final void saveCards(Cards cards) {
        saveCard(cards);
    }

    public final boolean insertGeoAttendance(JSONObject geo_attendance_data) {
        return databaseHelper.saveGeoAttendanceJson(geo_attendance_data);
    }

    /** The company's unique code, "" without a stored company. */
    public final String getCompanyId() {
        Company company = getCompany();
        return company == null ? "" : company.getUnique_code();
    }

    /**
     * Same query as getTaskDataList, without the debug logs.
     */
    public final ArrayList<TaskMetaData> getTaskListAlt(String geunine_key) {
        ArrayList<TaskMetaData> task_taskdata = new ArrayList<>();
        try {
            task_taskdata = databaseHelper.getTasksByTerritoryAssignAsc(geunine_key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return task_taskdata;
    }

    /**
     * Tasks for the value through getTasksByTerritoryByAssignDate; getTaskListFourth runs the same
     * query.
     */
    public final ArrayList<TaskMetaData> getTaskListAlt2(String value) {
        ArrayList<TaskMetaData> task_taskdata = new ArrayList<>();
        try {
            task_taskdata = databaseHelper.getTasksByTerritoryByAssignDate(value);
            Timber.d("getTaskData results " + task_taskdata);
            Timber.d("getTaskData size " + task_taskdata.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return task_taskdata;
    }

    public final WorkFlow getWorkFlow(String workflow_id) {
        return databaseHelper.getWorkFlowByAutoId(workflow_id);
    }

    // The task timeline screen's name for the timeline save below.
    public final void saveTaskTimeline(JSONObject task_response) {
        createOrUpdateTaskTimeline(task_response);
    }

    /**
     * Creates or updates the timeline from the JSON; errors are printed and swallowed.
     */
    public final void createOrUpdateTaskTimeline(JSONObject task_response) {
        try {
            databaseHelper.createOrUpdateTaskTimeline(task_response);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unwraps "data" and stores it through saveGeoAttendanceArchive. Every exception here is
     * swallowed without even a printed stack trace.
     */
    public final void saveGeoAttendanceArchive(JsonObject attendanceResponse) {

        try {
            JsonUtils jsonUtils = JsonUtils.INSTANCE;
            JSONObject obj = jsonUtils.toJSONObject(attendanceResponse);
            Timber.d("attendanceData " + obj);
            JSONArray data_array = new JSONArray(obj.getString("data"));
            Timber.d("data_array" + data_array);
            databaseHelper.saveGeoAttendanceArchive(data_array);
        } catch (Exception e) {
        }
    }


    /**
     * The arguments are reordered for the helper: data, then unq_id, then type.
     */
    public final boolean updateJsonString(JSONObject data, String type, String unq_id) {

        return databaseHelper.updateTaskData(data, unq_id, type);
    }

    /** Replaces the stored task unq_id with the retrieved task JSON. */
    public final boolean updateJsonString(String unq_id, JSONObject data) {
        return databaseHelper.updateJsonString(unq_id, data);
    }

    /**
     * Same call as deleteTaskByUnqId, with its boolean dropped.
     */
    public final void deleteStringKeyThree(String unique_id) {

        databaseHelper.deleteById(unique_id);
    }

    /**
     * Same result as getCompany.
     */
    public final Company getCompanyAlt() {
        return databaseHelper.getCompany();
    }

    public final ArrayList<LocationTrackingData> getLocationTrackingList() {

        return databaseHelper.getRecentLocationTracking();
    }

    /**
     * Same query and null handling as getTaskDataByPair.
     */
    public final ArrayList<TaskMetaData> getTaskListPair(String pair1Key, String pair1Value) {
        ArrayList<TaskMetaData> task_taskdata = new ArrayList<>();
        try {
            task_taskdata = databaseHelper.getTasksByFormAndTerritory(pair1Key, pair1Value);
            Timber.d("getTaskData results " + task_taskdata);
            assert task_taskdata != null;
            Timber.d("getTaskData size " + task_taskdata.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return task_taskdata;
    }

    public final ArrayList<AssignedTopicsLevelsStatus> getAssignedTopicsLevels(String topic_id) {
        return databaseHelper.getTopicLevelStatus(topic_id);
    }

    public final void saveTaxes(List<? extends TaxDetails> taxDetailsList) {
        try {
            databaseHelper.saveTaxDetails(taxDetailsList);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds an audit row with the tag, the message, and the current timestamp as text, then
     * inserts it.
     */
    public final void insertAuditLog(String tag, String message) {

        Timber.d("insertAuditLogs   tag  " + tag + " message  " + message);

        AuditLogs auditLogs = new AuditLogs();
        auditLogs.setTag(tag);
        auditLogs.setMessage(message);
        auditLogs.setTimestamp(DateUtils.INSTANCE.getCurrentTimestamp() + "");
        databaseHelper.insertAuditLog(auditLogs);

    }

    /**
     * The order is changed on the way: status, then value, then id.
     */
    public final void updateStringTriple(String value, String id, String status) {
        databaseHelper.updateTaskMediaByTaskId(status, value, id);
    }

    /**
     * Passes the integer to applyIntegerTransaction; nothing is returned.
     */
    public final void deleteInt(Integer unique_id) {
        databaseHelper.applyIntegerTransaction(unique_id);

    }

    /**
     * Company name, or an empty string when no company is stored or reading it throws.
     */
    public final String getCompanyName() {

        String company_name = "";
        try {
            Company companyData = databaseHelper.getCompany();
            if (companyData != null) {
                String company = companyData.getCompany_name();
                Timber.d("company_name details " + company);
                company_name = company;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return company_name;
    }


    public final ArrayList<ManualFilesDownload> getManualFiles() {
        return databaseHelper.getManualFilesDownloads();
    }

    public final ArrayList<TaskMetaData> getTaskListFourth(String task_key) {
        ArrayList<TaskMetaData> task_taskdata = new ArrayList<>();
        try {
            task_taskdata = databaseHelper.getTasksByTerritoryByAssignDate(task_key);
            Timber.d("getTaskData results " + task_taskdata);
            Timber.d("getTaskData size " + task_taskdata.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return task_taskdata;
    }

    /**
     * Returns getInProgress unchanged.
     */
    public final boolean hasFlag() {
        return databaseHelper.getInProgress();
    }

    public final boolean insertUserRoles(JSONArray jsonArray) {
        return databaseHelper.insertUserRoles(jsonArray);
    }

    public final void saveFormsAndClear(List<? extends FormsMetaData> objectsList) {
        try {
            databaseHelper.insertFormsData(objectsList);
            databaseHelper.resetData();
            databaseHelper.resetData();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The JSON and both ids reach updateScheduledTaskStatus in order.
     */
    public final boolean updateScheduledTaskStatus(JSONObject data, String action_unq_id, String task_unq_id) {
        return databaseHelper.updateScheduledTaskStatus(data, action_unq_id, task_unq_id);
    }

    public final boolean hasTaskEntry(String geunine_key) {
        return databaseHelper.hasTaskEntry(geunine_key);
    }

    public final ArrayList<QuizMetaAnalytics> getQuizMetas() {
        return databaseHelper.getPendingQuizzes();
    }

    /**
     * Builds the manual task body {"meta": {...}} from the stored metadata for the action id. It
     * returns null when no metadata is stored or building fails.
     */
    public final JSONObject buildManualTaskJson(Context context, String action_unq_id) {
        JSONObject manualTask = null;

        try {
            JSONObject taskJson = new JSONObject();
            Timber.d("action_unq_id " + action_unq_id);
            ManualTaskMetaData taskMetaData = databaseHelper.getManualTaskMetaData(action_unq_id);
            Timber.d("action_unq_id metaData " + taskMetaData);
            if (taskMetaData != null) {
                JSONObject metaObj = new JSONObject();

                // These asserts are disabled by default, so a null field is written as the text
                // "null".
                assert taskMetaData.getForm_canonical_name() != null;
                metaObj.put("form_canonical_name", "" + taskMetaData.getForm_canonical_name());
                assert taskMetaData.getForm_code() != null;
                metaObj.put("form_code", "" + taskMetaData.getForm_code());
                assert taskMetaData.getField_id() != null;
                metaObj.put("field_id", "" + taskMetaData.getField_id());
                assert taskMetaData.getTerritory() != null;
                // The territory is the only value put as it is, without turning it into text.
                metaObj.put("territory", taskMetaData.getTerritory());
                assert taskMetaData.getState() != null;
                metaObj.put("state", "" + taskMetaData.getState());
                assert taskMetaData.getF_initiate_date() != null;
                metaObj.put("f_initiate_date", "" + taskMetaData.getF_initiate_date());
                assert taskMetaData.getLatitude() != null;
                metaObj.put("latitude", "" + taskMetaData.getLatitude());
                assert taskMetaData.getLongitude() != null;
                metaObj.put("longitude", "" + taskMetaData.getLongitude());
                assert taskMetaData.getCol_unq_id() != null;
                metaObj.put("col_unq_id", "" + taskMetaData.getCol_unq_id());
                taskJson.put("meta", metaObj);
                manualTask = taskJson;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return manualTask;
    }

    /**
     * The value, priority and date range go to the four-argument searchTasks overload.
     */
    public final ArrayList<TaskMetaData> getTasksByRange(String value, int priority, Date date, Date end_date) {

        return databaseHelper.searchTasks(value, priority, date, end_date);

    }

    public final boolean saveQuizDocsValidation(AssignedQuizDocsValidation quizDocsValidation) {
        return databaseHelper.saveQuizDocsValidation(quizDocsValidation);
    }

    public final boolean insertWfUserRoles(JSONArray data_array_rel) {
        return databaseHelper.insertWfUserRoles(data_array_rel);
    }

    /**
     * The last location is stored through insertLastLocationTrackingData; errors are swallowed.
     */
    public final void saveLastLocationTrackingData(LastLocationTrackingData trackingData) {
        try {
            databaseHelper.insertLastLocationTrackingData(trackingData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards status and id to updateStage.
     */
    public final void updateUniqueId(int status, String unique_id) {
        databaseHelper.updateStage(status, unique_id);
    }

    /**
     * Null both when none matches and when the lookup throws.
     */
    public final Accordian getAccordian(String uuid) {
        Accordian accordian = null;
        try {
            accordian = databaseHelper.findAccordian(uuid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return accordian;
    }

    /**
     * All tasks from getAllTaskMetaData; an empty list on failure.
     */
    public final ArrayList<TaskMetaData> getTaskListFifth() {
        ArrayList<TaskMetaData> task_taskdata = new ArrayList<>();
        try {
            task_taskdata = databaseHelper.getAllTaskMetaData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return task_taskdata;
    }

    /**
     * Territory tasks through getTasksByTerritoryAndStage; getNewConnectionTasks forwards here.
     */
    public final ArrayList<TaskMetaData> getTaskListSixth(String task_key) {
        ArrayList<TaskMetaData> task_taskdata = new ArrayList<>();
        try {
            task_taskdata = databaseHelper.getTasksByTerritoryAndStage(task_key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return task_taskdata;
    }

    public final ArrayList<TaskMetaData> searchTasksByForm(String territory, String value, int priority, Date date, Date end_date) {

        return databaseHelper.searchTasksByForm(territory, value, priority, date, end_date);

    }


    /**
     * Stores assigned quizzes through insertAssignedQuiz; false when it fails or throws.
     */
    public final boolean saveFlag(JSONArray flagDetails) {
        boolean save_flag_status = false;
        try {
            save_flag_status = databaseHelper.insertAssignedQuiz(flagDetails);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return save_flag_status;
    }

    /**
     * Unwraps "data" and stores it through insertWorkFlowData.
     */
    public final void saveJsonData(JsonObject data) {
        try {

            JsonUtils jsonUtils = JsonUtils.INSTANCE;
            JSONObject obj = null;

            obj = jsonUtils.toJSONObject(data);
            Timber.d("data " + data);

            JSONArray data_array = new JSONArray(obj.getString("data"));
            databaseHelper.insertWorkFlowData(data_array);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Each tracking point is inserted on its own; errors are swallowed.
     */
    public final void saveLocationTrack(LocationTrackingData locationTrackingData) {
        try {
            databaseHelper.insertLocationTrackingData(locationTrackingData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final ArrayList<TaskMetaData> getTasksByKeyAlt(String task_unq_id) {
        return databaseHelper.getTaskMetaDataList(task_unq_id);

    }

    public final List<Accordian> getAccordians() {
        List<Accordian> accordians = null;
        try {
            accordians = databaseHelper.getAllAccordians();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return accordians;
    }

    /**
     * Today's completed and syncing route plans; an empty list on failure.
     */
    public final ArrayList<TaskMetaData> getTaskListSeventh() {
        ArrayList<TaskMetaData> task_taskdata = new ArrayList<>();
        try {
            task_taskdata = databaseHelper.getCompletedTodaySyncingRoutePlans();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return task_taskdata;
    }

    /**
     * No guard: a missing company throws to the caller.
     */
    public final String getMaxAttendance() {
        Company company = databaseHelper.getCompany();
        return company.getMax_attendance_allowed();
    }

    /**
     * Null when the lookup throws.
     */
    public final ArrayList<SelectedProductCollectionData> getSelectedProducts(String geunine_key) {
        ArrayList<SelectedProductCollectionData> selectedProductCollectionData = null;
        try {
            selectedProductCollectionData = databaseHelper.getSelectedProductCollections(geunine_key);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return selectedProductCollectionData;

    }

    public final boolean saveTopicStatus(AssignedTopicsLevelsStatus levelsStatusAssigned) {
        return databaseHelper.insertAssignedTopicsLevelsStatus(levelsStatusAssigned);
    }

    /**
     * The array and date go to insertFencingAreas.
     */
    public final void updateArrayDate(JSONArray valuesChecked, Date current_parsed_date) {
        databaseHelper.insertFencingAreas(valuesChecked, current_parsed_date);
    }

    /**
     * Unlike saveLoginUser, this reads company_info and user_info at the top level with no "data"
     * unwrapping or token copying. Conversion is not wrapped, and each store has its own try.
     */
    public final void saveUserDetails(JsonObject userDetails) {
        JsonUtils jsonUtils = JsonUtils.INSTANCE;
        JSONObject obj = jsonUtils.toJSONObject(userDetails);


        // The presence check runs on the Gson object, and the value is read from the converted
        // one.
        if (userDetails.has("company_info")) {
            try {
                JSONObject company_info = new JSONObject(obj.getString("company_info"));
                databaseHelper.insertCompanyDetails(company_info);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        try {
            JSONObject user_info = new JSONObject(obj.getString("user_info"));
            databaseHelper.insertLoginUserDetails(user_info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final ArrayList<TaskMetaData> getTasksByKeyBeta(String task_unq_id) {
        return databaseHelper.getTaskMetaDataListSecondary(task_unq_id);

    }

    /**
     * Same helper call as getTaskFirst.
     */
    public final TaskMetaData getTaskGamma() {
        return databaseHelper.findCurrentStageTask();
    }

    /**
     * Territory tasks, newest first; getPendingTasks forwards here.
     */
    public final ArrayList<TaskMetaData> getCompletedTasks(String task_unq_id) {
        ArrayList<TaskMetaData> task_taskdata = new ArrayList<>();
        try {
            task_taskdata = databaseHelper.getTerritoryTasksNewestFirst(task_unq_id);
            Timber.d("getTaskData getCompletedTaskData results " + task_taskdata);
            Timber.d("getTaskData getCompletedTaskData size " + task_taskdata.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return task_taskdata;
    }

    /**
     * Rows from getMeetingTasks.
     */
    public final ArrayList<TaskMetaData> getRouteList() {

        return databaseHelper.getMeetingTasks();
    }

    /**
     * 0 when countInterfaceTypeMedia throws; getSyncCount forwards here.
     */
    public final int getCountInt() {
        int count = 0;
        try {
            count = databaseHelper.countInterfaceTypeMedia();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return count;

    }

    /**
     * Unwraps "data" and stores it with the beat plan id and action id through
     * insertBeatPlanDataWithId.
     */
    public final void insertCollectionMeta(JsonObject data, String beat_plan_id, String action_id) {
        try {
            JsonUtils jsonUtils = JsonUtils.INSTANCE;
            JSONObject obj = null;
            obj = jsonUtils.toJSONObject(data);
            Timber.d("insertCollectionMetaData " + data);
            JSONArray data_array = new JSONArray(obj.getString("data"));
            databaseHelper.insertBeatPlanDataWithId(data_array, beat_plan_id, action_id);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Returns hasTaskMedia for the value; false when it throws.
     */
    public final boolean isNotEmpty(String fieldPairValue) {
        boolean result = false;
        try {
            result = databaseHelper.hasTaskMedia(fieldPairValue);
        } catch (Exception e) {
            e.printStackTrace();

        }
        return result;
    }

    /**
     * Passes the number to updateState; false when it throws.
     */
    public final boolean updateBool(Integer accuracy) {
        boolean flag = false;
        try {
            flag = databaseHelper.updateState(accuracy);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    public final boolean isFlagSetAlt() {
        return databaseHelper.deleteTasks();
    }

    /**
     * The current stage territory, or an empty string when the lookup throws.
     */
    public final String getStringHolder() {
        String holder = "";
        try {
            holder = databaseHelper.getCurrentStageTerritory();
        } catch (Exception e) {
            e.printStackTrace();

        }
        return holder;
    }

    /**
     * Territory tasks, oldest first.
     */
    public final ArrayList<TaskMetaData> getTasksByKeyGamma(String task_unq_id) {
        ArrayList<TaskMetaData> task_taskdata = new ArrayList<>();
        try {
            task_taskdata = databaseHelper.getTerritoryTasksOldestFirst(task_unq_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return task_taskdata;
    }

    public final RealmResults<NotificationData> getNotificationsExcludingPurpose(String task_unq_id) {
        return databaseHelper.getNotificationsExcludingPurpose(task_unq_id);
    }

    public final ArrayList<TaskMetaData> getQueuedTasks(String key) {

        ArrayList<TaskMetaData> resultList = databaseHelper.getQueuedTasks(key);
        Timber.d("getSortedQueue  resultList " + resultList);
        return resultList;

    }

    /**
     * Unwraps "data" and stores it through insertBeatPlans.
     */
    public final void saveBeatPlans(JsonObject data) {
        try {
            JsonUtils jsonUtils = JsonUtils.INSTANCE;
            JSONObject obj = null;
            obj = jsonUtils.toJSONObject(data);
            Timber.d("insertCollectionMetaData " + data);
            JSONArray data_array = new JSONArray(obj.getString("data"));
            databaseHelper.insertBeatPlans(data_array);
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }


        }
    }

    /**
     * The order is swapped for the helper: order_id first, then the string.
     */
    public final boolean updateOrder(String string, String order_id) {
        return databaseHelper.updateRecordById(order_id, string);
    }

    public final void saveWeather(WeatherData results_weather) {
        try {
            databaseHelper.insertWeatherData(results_weather);
        } catch (Exception e) {
            e.printStackTrace();

        }

    }

    /**
     * Lists the stored task's key and value pairs. An unknown task throws inside the try and gives
     * an empty array.
     */
    public final JSONArray buildTaskValuesJson(String task_unq_id) {
        JSONArray taskValues_json = new JSONArray();
        try {
            TaskMetaData taskMetaData = databaseHelper.getTaskByUnqId(task_unq_id);
            RealmList<TaskData> task_details = taskMetaData.getData();
            assert task_details != null;
            for (int i = 0; i <= task_details.size() - 1; i++) {
                JSONObject tv = new JSONObject();
                assert task_details.get(i) != null;
                // Entries whose key is null or blank after trimming are skipped, so an entry with
                // key "  " is never sent.
                if (task_details.get(i).getKey() != null && !task_details.get(i).getKey().trim().isEmpty()) {
                    tv.put("key", task_details.get(i).getKey());
                    tv.put("value", task_details.get(i).getValue());
                    taskValues_json.put(tv);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return taskValues_json;
    }
}
