/*
 * Creates a manual task for a customer collection. createOrder builds an order JSON from form
 * details kept in preferences and saves it with a sync-queue entry, either at once with zero
 * coordinates or later through LocationCallback once a GPS fix arrives. It then records the chosen
 * beat item and calls createManualTask, which turns the form's field definitions into key/value
 * pairs through buildFormData and resolveCollectionValue, saves the task, refreshes the view and
 * may start the notification service. The territory field carries the value read in createOrder
 * into createManualTask. findFormByActivity separately looks up a form by one of its assigned
 * activity codes.
 */
package competent.groove.feetport.ui.tasklist.presenter;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.CollectionSearchedData;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.FormsStructureData;
import competent.groove.feetport.data.db.model.RealmString;
import competent.groove.feetport.data.db.model.SwapFollowUpFields;
import competent.groove.feetport.data.db.model.SyncQueueManager;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.fcm.service.NotificationActions;
import competent.groove.feetport.tracking.trackers.GpsLocationTracker;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.tasklist.view.RefreshView;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.LocationStatusHelper;
import competent.groove.feetport.utils.ValueKeys;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public final class CustomerCollectionPresenter extends BasePresenter<RefreshView> {
    /**
     * Assigned from preferences in createOrder before createManualTask runs, then written back to
     * preferences and re-read there; createManualTask is private and reached only from createOrder
     * after that assignment.
     */
    private String territory;
    /**
     * Used to check GPS state, to build the GPS tracker and to start the notification foreground
     * service.
     */
    private Context context;
    private DataManager dataManager;
    private PrefsDataManager prefsDataManager;

    @Inject
    public CustomerCollectionPresenter(Context context, DataManager mDataManager, PrefsDataManager mPrefsManager) {
        super();
        this.context = context;
        dataManager = mDataManager;
        prefsDataManager = mPrefsManager;
    }

    /**
     * Scans every form from getPersonCollections for one whose assigned activities contain
     * activity_code, compared case-insensitively. The break leaves only the inner loop, so the
     * outer loop keeps scanning and the last matching form wins: if forms A and B both list "V1",
     * B is returned. Returns null when nothing matches, when the list is null or empty, or when
     * any exception is thrown.
     */
    public FormsMetaData findFormByActivity(String activity_code) {
        try {
            Timber.d("collectionMapped open customer viewactivity_code  " + activity_code);
            ArrayList<FormsMetaData> formsList = dataManager.getPersonCollections();
            new ArrayList<>();

            if (formsList != null && formsList.size() != 0) {
                FormsMetaData required = null;

                int i = 0;
                while (i < formsList.size()) {
                    if (formsList.get(i).getAssigned_activities() != null && formsList.get(i).getAssigned_activities().size() != 0) {
                        int k = 0;
                        while (k < formsList.get(i).getAssigned_activities().size()) {
                            RealmString activity = formsList.get(i).getAssigned_activities().get(k);
                            // Prefixing "" turns a null activity_code into the text "null", so a
                            // null code matches only an activity stored as "null".
                            if (StringsKt.equals(activity.getValue(), "" + activity_code, true)) {
                                required = formsList.get(i);
                                break;
                            }
                            k++;
                        }
                    }
                    i++;
                }

                return required;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Saves the order record, the collection link and the manual task, then returns the order
     * JSON. In the GPS path the returned object is the same instance LocationCallback later fills
     * with coordinates and saves, so it has no latitude or longitude when this method returns. An
     * exception before createManualTask skips the remaining steps, and the partly filled object is
     * still returned.
     */
    public JSONObject createOrder(String state, BeatPlanItem item, boolean is_create_manual_task) {
        JSONObject createOrder = new JSONObject();
        try {
            // A null result here makes buildFormData throw inside createManualTask, which then
            // hides loading and saves no task.
            FormsMetaData createManualTaskMetaData = dataManager.getFormsMetaByForm(prefsDataManager.getFormId());
            Timber.d("create_order createManualTaskMetaData " + is_create_manual_task);
            String formName = prefsDataManager.getCanonicalName();
            String formCode = prefsDataManager.getFormCode();
            String user_id = dataManager.getUserId();
            territory = prefsDataManager.getTerritory();

            // The "" prefix turns a null preference value into the text "null" instead of leaving
            // the key out.
            createOrder.put("form_canonical_name", "" + formName);
            createOrder.put("form_code", "" + formCode);
            createOrder.put("field_id", "" + user_id);

            // Put without the "" prefix, so with org.json a null territory leaves the key absent
            // rather than storing "null".
            createOrder.put("territory", territory);

            createOrder.put("state", "" + state);
            // Initiation time is in epoch seconds, while the ids below use milliseconds.
            createOrder.put("f_initiate_date", "" + DateUtils.INSTANCE.currentEpochSeconds());

            if (item != null) {
                // Removes every "df_" from the canonical name and appends the item id: canonical
                // name "df_shop" with id 42 gives "shop_42".
                createOrder.put("col_unq_id", item.getCanonicalName().replace("df_", "") + "_" + item.getId());
            } else {
                createOrder.put("col_unq_id", "");
            }
            // One millisecond timestamp ties together the order unq_id, the numeric action_unq_id
            // and the sync entry; form code "F1" at timestamp 1000 gives unq_id "F1_1000".
            long timestamp = DateUtils.INSTANCE.currentMillis();
            createOrder.put("unq_id", formCode + "_" + timestamp);
            createOrder.put("action_unq_id", timestamp);

            // Appends the state: "F1" at 1000 in state "2" gives "F1_1000-2". The same string keys
            // the sync entry, the collection link, the preferences and the saved task.
            String task_unq_id = formCode + "_" + timestamp + "-" + state;
            Boolean enable = prefsDataManager.getBeatItemEnabled();
            // Location is captured only when beat items are enabled and GPS is on; each other case
            // saves the order at once with "0" coordinates.
            if (enable) {
                LocationStatusHelper locationStatusHelper = LocationStatusHelper.INSTANCE;
                if (locationStatusHelper.isGpsEnabled(locationStatusHelper.getTag(), context)) {
                    // The task is saved once a location fix is delivered
                    GpsLocationTracker locationTracker = new GpsLocationTracker(context,
                            new LocationCallback(createOrder, this, timestamp, task_unq_id));

                    // Tracking is started and this method moves on without waiting, so the manual
                    // task below is saved before the order record is written.
                    locationTracker.restartTracking();
                } else {

                    try {
                        // Coordinates are stored as the string "0", unlike the callback path,
                        // which stores the tracker's values.
                        createOrder.put("latitude", "0");
                        createOrder.put("longitude", "0");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The sync entry is queued only when the order record was saved, so a failed
                    // save leaves nothing queued for this action.
                    if (dataManager.saveObject(createOrder)) {
                        SyncQueueManager syncQueueManager = new SyncQueueManager();
                        syncQueueManager.setAction_name(AppConstants.INSTANCE.getManualTaskKey());
                        syncQueueManager.setAction_unq_id("" + timestamp);
                        syncQueueManager.setTask_unq_id("" + task_unq_id);
                        syncQueueManager.setTimestamp(DateUtils.INSTANCE.currentMillis());
                        dataManager.saveSyncQueue(syncQueueManager);
                    }
                }
            } else {
                // Beat items disabled: the same immediate save with zero coordinates as the no-GPS
                // branch above.
                try {
                    createOrder.put("latitude", "0");
                    createOrder.put("longitude", "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (dataManager.saveObject(createOrder)) {
                    SyncQueueManager syncQueueManager = new SyncQueueManager();
                    syncQueueManager.setAction_name(AppConstants.INSTANCE.getManualTaskKey());
                    syncQueueManager.setAction_unq_id("" + timestamp);
                    syncQueueManager.setTask_unq_id("" + task_unq_id);
                    syncQueueManager.setTimestamp(DateUtils.INSTANCE.currentMillis());
                    dataManager.saveSyncQueue(syncQueueManager);
                }
            }

            if (item != null) {
                try {
                    // A failure to save the link is logged and task creation still goes ahead.
                    saveCollectionData(item, task_unq_id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Runs in every branch, including the GPS one, so the task is stored whether or not a
            // fix ever arrives.
            createManualTask(timestamp, task_unq_id, state, createManualTaskMetaData, item);

        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return createOrder;
    }

    /**
     * Lets LocationCallback save the order and queue its sync entry after a fix.
     */
    public DataManager getDataManager() {
        return dataManager;
    }

    /**
     * Records which beat item the task was created for. The link id joins task_unq_id and the raw
     * canonical name with no separator: "F1_1000-2" and "df_shop" give "F1_1000-2df_shop".
     * Exceptions are logged and nothing is saved.
     */
    public void saveCollectionData(BeatPlanItem dataModel, String task_unq_id) {

        try {

            CollectionSearchedData collectionSearchedData = new CollectionSearchedData();

            String col_unq_id = task_unq_id + dataModel.getCanonicalName();
            collectionSearchedData.setTask_unq_id(task_unq_id);
            collectionSearchedData.setColl_unq_id(col_unq_id);
            collectionSearchedData.setCanonical_name(dataModel.getCanonicalName());
            collectionSearchedData.setId(dataModel.getId());
            dataManager.saveCollectionSearched(collectionSearchedData);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds a one-element task array from the form and the beat item, saves it, refreshes the
     * view and then may start the notification service. A non-numeric state makes Integer.parseInt
     * throw, as does a null form inside buildFormData; both lead to hideLoading and an early
     * return, so no task is saved and the service is not started.
     */
    private void createManualTask(long timestamp, String task_unq_id, String state, FormsMetaData createManualTaskMetaData, BeatPlanItem beatPlanItem) {
        try {
            // state must be a decimal integer string such as "2".
            int stageInt = Integer.parseInt(state);

            String createdBy = dataManager.getUserId();
            String assignDate = DateUtils.INSTANCE.currentIsoGmtString();

            // Plain build: every field gets its own or its collection-derived value, and no
            // follow-up data is gathered.
            JSONArray data = buildFormData(createManualTaskMetaData, beatPlanItem, false, null);

            // Stores the task id, the territory taken in createOrder and the parsed state in
            // preferences before the task is saved; the territory is then read back for the task
            // record.
            prefsDataManager.setTaskUnqId(task_unq_id);
            prefsDataManager.setTerritory(territory);
            prefsDataManager.setTaskUnqId(task_unq_id);
            prefsDataManager.setTaskState(stageInt);

            territory = prefsDataManager.getTerritory();

            JSONArray tasks = new JSONArray();

            // Manual task record: id and parent_id are 0, is_manual is the string "1", stage comes
            // from AppConstants, and state goes in as the parsed integer.
            JSONObject taskMaster = new JSONObject();
            taskMaster.put("form_id", createManualTaskMetaData.getForm_id());
            taskMaster.put("territory", territory);
            taskMaster.put("id", 0);
            taskMaster.put("unq_id", task_unq_id);
            taskMaster.put("state", stageInt);
            taskMaster.put("stage", AppConstants.INSTANCE.getManualTaskStage());
            taskMaster.put("parent_id", 0);
            taskMaster.put("created_by", createdBy);
            taskMaster.put("priority", "");
            taskMaster.put("assign_date", assignDate);
            taskMaster.put("is_manual", "1");

            // Entries from buildFormData; an empty array when the form has no fields.
            taskMaster.put("data", data);

            if (beatPlanItem != null) {
                try {
                    // A failure here is logged and the task is saved without the beat item link.
                    taskMaster.put("beat_item_unq_id", beatPlanItem.getUnqId());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            tasks.put(taskMaster);
            Timber.d("manual task data " + tasks);
            dataManager.saveResponseArray(tasks);

            //***************Task list Refresh*****************************************************//

            getView().refresh();

        } catch (JSONException e) {
            // Loading is hidden and the method returns before the notification step, because
            // refresh was not reached.
            e.printStackTrace();
            getView().hideLoading();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            getView().hideLoading();
            return;
        }

        //*************Start Notification Service****************************//
        try {
            // Starts NotificationActions as a foreground service, passing "start" under the
            // scanner-package key, only when task creation is enabled; a failure to start is
            // logged and leaves the saved task in place.
            if (prefsDataManager.isTaskCreationEnabled()) {
                Intent serviceIntent = new Intent(context, NotificationActions.class);
                serviceIntent.putExtra(AppConstants.INSTANCE.getScannerPackage(), "start");
                ContextCompat.startForegroundService(context, serviceIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Turns the form's field definitions into a JSON array of {"key": column, "value": text}
     * objects: one per field, one per enabled part of multi-part name and address fields, and an
     * extra entry for a phone area code. Values come from resolveCollectionValue when a beat item
     * is given, else "". Each field has its own try, so a failing field is skipped while the rest
     * still appear; an error outside those returns what was built so far.
     */
    private JSONArray buildFormData(FormsMetaData createManualTaskMetaData, BeatPlanItem beatPlanItem, boolean is_follow_up, TaskMetaData taskMetaData) {

        JSONArray data = new JSONArray();
        ArrayList<String> keepFieldsList = new ArrayList<>();
        HashMap<String, String> taskMetaDataHash = new HashMap<>();
        ArrayList<String> swapFieldsTo = new ArrayList<>();
        HashMap<String, String> swapMeta = new HashMap<>();

        // Read outside any try, so a null form throws straight to the caller.
        RealmList<FormsStructureData> fieldsList = createManualTaskMetaData.getFields();

        // The follow-up gathering runs outside any try: it needs a non-null taskMetaData and a
        // first form_settings entry with general and followup settings, otherwise the exception
        // reaches the caller.
        if (is_follow_up) {

            RealmList<RealmString> keeep_fields = createManualTaskMetaData.getForm_settings().get(0).getGeneral().getFollowup().getKeep_fields();
            // The bound is size minus one with <=, so an empty list gives -1 and the loop body
            // never runs; the same pattern is used below.
            int keeep_fields_size = keeep_fields.size() - 1;
            for (int i = 0; i <= keeep_fields_size; i++) {
                keepFieldsList.add(keeep_fields.get(i).getValue());
            }

            Timber.d("keeepfields keepFields " + keepFieldsList);
            int task_data_size = taskMetaData.getData().size() - 1;

            for (int i = 0; i <= task_data_size; i++) {
                // When the task data repeats a key, the later value overwrites the earlier one.
                taskMetaDataHash.put(taskMetaData.getData().get(i).getKey(), taskMetaData.getData().get(i).getValue());
            }
            //*****************Swap Values*************************************************//
            boolean is_swap_values = false;
            // Swapping is on only for the exact lowercase string "true"; null or any other text
            // leaves it off.
            if (createManualTaskMetaData.getForm_settings().get(0).getGeneral().getFollowup().is_swap_values() != null) {
                is_swap_values = createManualTaskMetaData.getForm_settings().get(0).getGeneral().getFollowup().is_swap_values().equals("true");
            }
            if (is_swap_values) {
                RealmList<SwapFollowUpFields> SwapFollowUpFields = createManualTaskMetaData.getForm_settings().get(0).getGeneral().getFollowup().getSwap_fields();

                int fields_size = fieldsList.size() - 1;
                for (int i = 0; i <= fields_size; i++) {
                    // Maps each field label to its column name, using "" when the column is
                    // missing; a repeated label keeps the last field's column.
                    if (fieldsList.get(i).getColumn_name() == null) {
                        swapMeta.put(fieldsList.get(i).getLabel_name(), "");
                    } else {
                        swapMeta.put(fieldsList.get(i).getLabel_name(), fieldsList.get(i).getColumn_name());
                    }
                }

                int swap_size = SwapFollowUpFields.size() - 1;
                for (int i = 0; i <= swap_size; i++) {
                    // Only the target side of each swap pair is collected.
                    swapFieldsTo.add(SwapFollowUpFields.get(i).getTo());
                }
            }
            //*****************Swap Values*************************************************//
        }

        try {
            int fields_size = fieldsList.size() - 1;

            for (int bindFieldIndex = 0; bindFieldIndex <= fields_size; bindFieldIndex++) {

                // The interface id, compared case-insensitively, picks one of four cases: phone,
                // name, address or any other.
                String interface_id = fieldsList.get(bindFieldIndex).getInterface_id();
                Timber.d("keeepfields label " + fieldsList.get(bindFieldIndex).getLabel_name());
                Timber.d("keeepfields label flag " + keepFieldsList.contains(fieldsList.get(bindFieldIndex).getLabel_name()));
                if (StringsKt.equals(interface_id, ValueKeys.INSTANCE.getPhoneInterfaceId(), true)) {
                    try {
                        if (fieldsList.get(bindFieldIndex).getSub_type() != null) {
                            // A phone field with sub_type "phone" gets its own entry and possibly
                            // an area code entry; any other non-null sub_type gets one plain
                            // entry; a null sub_type adds nothing for this field.
                            if (StringsKt.equals(fieldsList.get(bindFieldIndex).getSub_type(), "phone", true)) {

                                String fieldColumName = fieldsList.get(bindFieldIndex).getColumn_name();

                                JSONObject dataSub = new JSONObject();
                                dataSub.put("key", fieldColumName);

                                //Get Collection Value
                                String try1 = beatPlanItem != null ? resolveCollectionValue(fieldsList.get(bindFieldIndex), beatPlanItem) : "";
                                // Example: column "mobile", collection "df_shop" used for the
                                // populate key and collection_item "phone_no", with an item whose
                                // values map "phone_no" to "555", gives
                                // {"key":"mobile","value":"555"}.
                                dataSub.put("value", "" + try1);

                                data.put(dataSub);

                                // The area code entry is added only when sub_fields.area_code is
                                // "true". Its value is left empty, like the parts of multiple name
                                // and address fields.
                                if (fieldsList.get(bindFieldIndex).getSub_fields() != null && fieldsList.get(bindFieldIndex).getSub_fields().getArea_code() != null && StringsKt.equals(fieldsList.get(bindFieldIndex).getSub_fields().getArea_code(), "true", true)) {
                                    String areaCodeColumName = fieldsList.get(bindFieldIndex).getSub_fields().getArea_code_column();

                                    JSONObject areaCodeSub = new JSONObject();
                                    areaCodeSub.put("key", areaCodeColumName);

                                    //No collection value for the area code
                                    String dailCode = "";

                                    areaCodeSub.put("value", "" + dailCode);

                                    data.put(areaCodeSub);
                                }

                            } else {
                                try {
                                    String fieldColumName = fieldsList.get(bindFieldIndex).getColumn_name();

                                    JSONObject dataSub = new JSONObject();
                                    dataSub.put("key", fieldColumName);

                                    //Get Collection Value
                                    String try1 = beatPlanItem != null ? resolveCollectionValue(fieldsList.get(bindFieldIndex), beatPlanItem) : "";
                                    dataSub.put("value", "" + try1);

                                    data.put(dataSub);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (StringsKt.equals(interface_id, ValueKeys.INSTANCE.getNameInterfaceId(), true)) {
                    try {
                        if (fieldsList.get(bindFieldIndex).getSub_type() != null) {
                            // Multi-part names emit one entry per part flagged "true"
                            // (case-insensitive), keyed by that part's column and with an empty
                            // value; a null sub_fields throws at the first check and the catch
                            // below skips the field.
                            if (StringsKt.equals(fieldsList.get(bindFieldIndex).getSub_type(), "multiple", true)) {

                                //************************FIRST NAME**********************************//

                                if (fieldsList.get(bindFieldIndex).getSub_fields().getFirst() != null && StringsKt.equals(fieldsList.get(bindFieldIndex).getSub_fields().getFirst(), "true", true)) {
                                    String fieldColumName = fieldsList.get(bindFieldIndex).getSub_fields().getFirst_column();

                                    JSONObject dataSub = new JSONObject();
                                    dataSub.put("key", fieldColumName);

                                    String try1 = "";
                                    dataSub.put("value", "" + try1);
                                    data.put(dataSub);
                                }
                                //************************FIRST NAME**********************************//

                                //************************MIDDLE NAME**********************************//

                                if (fieldsList.get(bindFieldIndex).getSub_fields().getMiddle() != null && StringsKt.equals(fieldsList.get(bindFieldIndex).getSub_fields().getMiddle(), "true", true)) {
                                    String fieldColumName = fieldsList.get(bindFieldIndex).getSub_fields().getMiddle_column();

                                    JSONObject dataSub = new JSONObject();
                                    dataSub.put("key", fieldColumName);

                                    String try1 = "";
                                    dataSub.put("value", "" + try1);
                                    data.put(dataSub);

                                }

                                //************************MIDDLE NAME**********************************//

                                //************************LAST NAME**********************************//

                                if (fieldsList.get(bindFieldIndex).getSub_fields().getLast() != null && StringsKt.equals(fieldsList.get(bindFieldIndex).getSub_fields().getLast(), "true", true)) {
                                    String fieldColumName = fieldsList.get(bindFieldIndex).getSub_fields().getLast_column();

                                    JSONObject dataSub = new JSONObject();
                                    dataSub.put("key", fieldColumName);

                                    String try1 = "";
                                    dataSub.put("value", "" + try1);
                                    data.put(dataSub);

                                }

                                //************************LAST NAME**********************************//

                            } else {
                                try {
                                    // Single-part name: one entry carrying the collection value,
                                    // as in the phone branch.
                                    String fieldColumName = fieldsList.get(bindFieldIndex).getColumn_name();

                                    JSONObject dataSub = new JSONObject();
                                    dataSub.put("key", fieldColumName);

                                    //Get Collection Value
                                    String try1 = beatPlanItem != null ? resolveCollectionValue(fieldsList.get(bindFieldIndex), beatPlanItem) : "";
                                    dataSub.put("value", "" + try1);
                                    data.put(dataSub);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (StringsKt.equals(interface_id, ValueKeys.INSTANCE.getAddressInterfaceId(), true)) {

                    try {
                        if (fieldsList.get(bindFieldIndex).getSub_type() != null) {
                            // Multi-part addresses emit up to six entries in the fixed order
                            // address1, address2, city, state, pincode, country, each only when
                            // its flag is "true" and each with an empty value; address1 and city
                            // flagged give two entries.
                            if (StringsKt.equals(fieldsList.get(bindFieldIndex).getSub_type(), "multiple", true)) {
                                //************************ADDRESS 1 **********************************//

                                if (fieldsList.get(bindFieldIndex).getSub_fields().getAddress1() != null && StringsKt.equals(fieldsList.get(bindFieldIndex).getSub_fields().getAddress1(), "true", true)) {
                                    String fieldColumName = fieldsList.get(bindFieldIndex).getSub_fields().getAddress1_column();

                                    JSONObject dataSub = new JSONObject();
                                    dataSub.put("key", fieldColumName);

                                    String try1 = "";
                                    dataSub.put("value", "" + try1);
                                    data.put(dataSub);
                                }
                                //************************ADDRESS 1 **********************************//

                                //************************ADDRESS 2 **********************************//

                                if (fieldsList.get(bindFieldIndex).getSub_fields().getAddress2() != null && StringsKt.equals(fieldsList.get(bindFieldIndex).getSub_fields().getAddress2(), "true", true)) {
                                    String fieldColumName = fieldsList.get(bindFieldIndex).getSub_fields().getAddress2_column();

                                    JSONObject dataSub = new JSONObject();
                                    dataSub.put("key", fieldColumName);

                                    String try1 = "";
                                    dataSub.put("value", "" + try1);
                                    data.put(dataSub);
                                }
                                //************************ADDRESS 2 **********************************//

                                //************************CITY **********************************//

                                if (fieldsList.get(bindFieldIndex).getSub_fields().getCity() != null && StringsKt.equals(fieldsList.get(bindFieldIndex).getSub_fields().getCity(), "true", true)) {
                                    String fieldColumName = fieldsList.get(bindFieldIndex).getSub_fields().getCity_column();

                                    JSONObject dataSub = new JSONObject();
                                    dataSub.put("key", fieldColumName);

                                    String try1 = "";
                                    dataSub.put("value", "" + try1);
                                    data.put(dataSub);
                                }
                                //************************CITY **********************************//

                                //************************STATE **********************************//

                                if (fieldsList.get(bindFieldIndex).getSub_fields().getState() != null && StringsKt.equals(fieldsList.get(bindFieldIndex).getSub_fields().getState(), "true", true)) {
                                    String fieldColumName = fieldsList.get(bindFieldIndex).getSub_fields().getState_column();

                                    JSONObject dataSub = new JSONObject();
                                    dataSub.put("key", fieldColumName);

                                    String try1 = "";
                                    dataSub.put("value", "" + try1);
                                    data.put(dataSub);
                                }
                                //************************STATE **********************************//

                                //************************PINCODE **********************************//

                                if (fieldsList.get(bindFieldIndex).getSub_fields().getPincode() != null && StringsKt.equals(fieldsList.get(bindFieldIndex).getSub_fields().getPincode(), "true", true)) {
                                    String fieldColumName = fieldsList.get(bindFieldIndex).getSub_fields().getPincode_column();

                                    JSONObject dataSub = new JSONObject();
                                    dataSub.put("key", fieldColumName);

                                    String try1 = "";
                                    dataSub.put("value", "" + try1);
                                    data.put(dataSub);
                                }
                                //************************PINCODE **********************************//

                                //************************COUNTRY **********************************//

                                if (fieldsList.get(bindFieldIndex).getSub_fields().getCountry() != null && StringsKt.equals(fieldsList.get(bindFieldIndex).getSub_fields().getCountry(), "true", true)) {
                                    String fieldColumName = fieldsList.get(bindFieldIndex).getSub_fields().getCountry_column();

                                    JSONObject dataSub = new JSONObject();
                                    dataSub.put("key", fieldColumName);

                                    String try1 = "";
                                    dataSub.put("value", "" + try1);
                                    data.put(dataSub);
                                }
                                //************************COUNTRY **********************************//

                            } else {

                                // This single-entry branch has no inner try; a failure is caught
                                // by the catch for the whole address field.
                                String fieldColumName = fieldsList.get(bindFieldIndex).getColumn_name();

                                JSONObject dataSub = new JSONObject();
                                dataSub.put("key", fieldColumName);

                                //Get Collection Value
                                String try1 = beatPlanItem != null ? resolveCollectionValue(fieldsList.get(bindFieldIndex), beatPlanItem) : "";

                                dataSub.put("value", "" + try1);
                                data.put(dataSub);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    try {
                        // Fields of any other interface are added only when they have a column
                        // name; without one nothing is emitted for them.
                        if (fieldsList.get(bindFieldIndex).getColumn_name() != null) {
                            String fieldColumName = fieldsList.get(bindFieldIndex).getColumn_name();

                            //Get Collection Value
                            String try1 = "";
                            // A failure while resolving leaves the value "", so the entry is still
                            // added.
                            try {
                                if (beatPlanItem != null) {
                                    try1 = resolveCollectionValue(fieldsList.get(bindFieldIndex), beatPlanItem);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            JSONObject dataSub = new JSONObject();
                            dataSub.put("key", fieldColumName);
                            dataSub.put("value", "" + try1);

                            data.put(dataSub);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            }

        } catch (Exception e) {
            // Reached only by errors outside the per-field tries, such as reading the field list;
            // the entries built so far are returned.
            e.printStackTrace();
        }

        return data;

    }

    /**
     * Returns the beat item's stored value for the field's collection_item, but only when the
     * field's collection names this item's canonical name and its collection_used_for is the
     * populate key, both compared case-insensitively; every other case gives "". Collection
     * "DF_SHOP" matches item "df_shop". The result is never null: a null map or a missing key
     * throws inside the try, and the catch leaves the initial "" in place.
     */
    private String resolveCollectionValue(FormsStructureData fieldsList, BeatPlanItem beatPlanItem) {
        //Get Collection Value
        String try1 = "";
        try {

            HashMap<String, String> collectionValues = beatPlanItem.getCollectionValues();
            Timber.d("bindCollection collectionValues  " + collectionValues);
            if (fieldsList.getCollection() != null && StringsKt.equals(fieldsList.getCollection(), beatPlanItem.getCanonicalName(), true)
                    && fieldsList.getCollection_used_for() != null && StringsKt.equals(fieldsList.getCollection_used_for(), ValueKeys.INSTANCE.getPopulateKey(), true)) {

                Timber.d("bindCollection  " + "");
                if (!StringsKt.equals("", "null", true)) {

                    try1 = Objects.requireNonNull(collectionValues.get(fieldsList.getCollection_item()));

                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return try1;
    }

}
