/*
 * Creates a manual task for a newly added contact. createOrder builds an order JSON with form
 * code, user id, territory, state and a millisecond-based unique id, and saves it with
 * coordinates. It then calls submitManualTask, which stores the task ids and state in preferences
 * and saves a one-task array whose data comes from buildFieldValues. Coordinates are "0" unless
 * location is required and GPS is on; in that case saving is left to OrderLocationCallback, which
 * holds the same JSON object and saves it through getDataManager. The territory field is loaded by
 * createOrder and read by submitManualTask, so the task must only be submitted after createOrder
 * has set it.
 */
package competent.groove.feetport.ui.newbeatplan.presenter;

import android.content.Context;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.FormsStructureData;
import competent.groove.feetport.data.db.model.RealmString;
import competent.groove.feetport.data.db.model.SwapFollowUpFields;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.tracking.trackers.GpsLocationTracker;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.newbeatplan.view.BeatPlanView;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.ValueKeys;
import competent.groove.feetport.utils.LocationStatusHelper;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Presenter that creates a manual task for a new contact and stores it together with its location.
 */
public final class AddContactPresenter extends BasePresenter<BeatPlanView> {
    /**
     * Supplies form metadata and the user id, and saves both the order and the task array;
     * getDataManager exposes it so the location callback saves with the same instance.
     */
    private DataManager dataManager;
    /**
     * Supplies the current form, territory and location setting, and receives the task's unique
     * ids and state after submission.
     */
    private PrefsDataManager prefsDataManager;
    /**
     * Needed by the GPS status check and by the tracker started in createOrder.
     */
    private Context context;
    /**
     * Loaded from preferences in createOrder, then written back and reread in submitManualTask,
     * and copied into both the order and the task object.
     */
    private String territory;

    /**
     * Built by dependency injection; nothing is loaded until createOrder runs.
     */
    @Inject
    public AddContactPresenter(Context context, DataManager dataManager, PrefsDataManager prefsDataManager) {
        super();
        this.context = context;
        this.dataManager = dataManager;
        this.prefsDataManager = prefsDataManager;
    }
    /**
     * Saves the order record for a new contact, submits the matching manual task and returns the
     * order JSON. state must be an integer string because submitManualTask parses it; a
     * non-numeric state still saves the order but skips the task. Exceptions are caught and
     * logged, so the caller may get a partly filled object. When tracking starts, the returned
     * object is the one the callback fills in, so coordinates can appear on it after return.
     * is_followup is only logged; the field list is always built without follow-up data.
     */
    public final JSONObject createOrder(String state, BeatPlanItem beatPlanItem, boolean is_followup) {
        JSONObject orderJson = new JSONObject();
        try {
            // Metadata of the form named by the current collection; it provides the form id and
            // field list used by submitManualTask.
            FormsMetaData formsMeta = dataManager.getFormsMetaByKey(prefsDataManager.getCollectionName());


            timber.log.Timber.d("create_order createManualTaskMetaData " + is_followup);
            String form_canonical_name = prefsDataManager.getCollectionName();
            String form_code = prefsDataManager.getFormCode();
            String field_id = dataManager.getUserId();
            territory = prefsDataManager.getTerritory();
            // Concatenating with the empty string turns a null preference or id into the text
            // "null" instead of a null value.
            orderJson.put("form_canonical_name", "" + form_canonical_name);
            orderJson.put("form_code", "" + form_code);
            orderJson.put("field_id", "" + field_id);
            orderJson.put("territory", territory);
            orderJson.put("state", "" + state);
            // One timestamp feeds both ids so order and task stay linked: with form code F1 and
            // time 1700000000000 the order gets unq_id F1_1700000000000 and, for state 3, the task
            // gets F1_1700000000000-3.
            long action_unq_id = DateUtils.INSTANCE.currentMillis();
            orderJson.put("unq_id", form_code + "_" + action_unq_id);
            orderJson.put("action_unq_id", action_unq_id);
            String shortUnqId = form_code + "_" + action_unq_id + "-" + state;
            // Three outcomes: location required with GPS on starts tracking and leaves saving to
            // the callback; location required with GPS off, or not required, saves at once with
            // "0" coordinates.
            if (prefsDataManager.isLocationRequired()) {
                LocationStatusHelper locationStatusHelper =LocationStatusHelper.INSTANCE;
                 if( locationStatusHelper.isGpsEnabled(locationStatusHelper.getTag(),context)) {
                     // The callback gets this same orderJson instance so it can add coordinates
                     // and save when a fix arrives; this method does not wait for it.
                     GpsLocationTracker gpsLocationTracker = new GpsLocationTracker(context, new OrderLocationCallback(orderJson,this));
                     gpsLocationTracker.startTracking();
                 }else {
                     try {
                         // With GPS off the record is saved immediately with the string "0" for
                         // both coordinates.
                         orderJson.put("latitude", "0");
                         orderJson.put("longitude", "0");
                     } catch (JSONException e) {
                         e.printStackTrace();
                     } catch (Exception e) {
                         e.printStackTrace();
                     }
                     dataManager.saveObject(orderJson);
                 }
            } else {
                try {
                    // Location not required: same zero coordinates and immediate save as the
                    // GPS-off branch.
                    orderJson.put("latitude", "0");
                    orderJson.put("longitude", "0");
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dataManager.saveObject(orderJson);
            }
            // Runs in every branch that did not throw, including the tracking branch, so the task
            // can be saved before the order's location arrives.
            submitManualTask(action_unq_id, shortUnqId, state, formsMeta, beatPlanItem);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return orderJson;
    }

    /**
     * Saves a single manual task and then tells the view to show its empty state. state is parsed
     * first, so a non-numeric value throws NumberFormatException before anything is written, and
     * the catch only hides the loading indicator. The data array comes from buildFieldValues with
     * follow-up off, so each entry it holds has an empty value.
     */
    private final void submitManualTask(long action_unq_id, String shortUnqId, String state, FormsMetaData formsMeta, BeatPlanItem beatPlanItem) {
        try {
            int st = Integer.parseInt(state);
            String user_id = dataManager.getUserId();
            // Used as assign_date; finish_time comes from a second call, so the two can differ by
            // a few milliseconds.
            String finish_time = DateUtils.INSTANCE.currentIsoGmtString();
            JSONArray jsonArray = buildFieldValues(formsMeta, beatPlanItem, false, null);
            // The same composite id is stored as both the current unique id and the task id,
            // together with the parsed state, before the task is saved.
            prefsDataManager.setUnqId(shortUnqId);
            prefsDataManager.setTerritory(territory);
            prefsDataManager.setTaskUnqId(shortUnqId);
            prefsDataManager.setTaskState(st);
            // Reread after being written, so the task carries whatever the preference store
            // returns.
            territory = prefsDataManager.getTerritory();
            JSONArray array = new JSONArray();
            JSONObject object = new JSONObject();
            object.put("form_id", formsMeta.getForm_id());
            object.put("territory", territory);
            // id and parent_id are 0, stage is fixed at 11 and is_manual is the string "1" for
            // each task saved here.
            object.put("id", 0);
            object.put("unq_id", shortUnqId);
            object.put("state", st);
            object.put("stage", 11);
            object.put("parent_id", 0);
            object.put("created_by", user_id);
            object.put("priority", "");
            object.put("assign_date", finish_time);
            object.put("is_manual", "1");
            object.put("data", jsonArray);
            object.put("finish_time", DateUtils.INSTANCE.currentIsoGmtString());
            array.put(object);
            timber.log.Timber.d("manual task data " + array);
            dataManager.saveResponseArray(array);
            // Reached only when saving succeeded; any failure above goes to a catch that hides the
            // loading indicator instead.
            getView().showEmptyState();
        } catch (JSONException e) {
            e.printStackTrace();
            getView().hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
            getView().hideLoading();
        }
    }

    // Builds an entry with an empty value for every column of the form, by interface type
    private final JSONArray buildFieldValues(FormsMetaData formsMeta, BeatPlanItem beatPlanItem, boolean is_followup, TaskMetaData followUpMeta) {
        // Collects {key, value} objects in field order. Each value is the empty string whichever
        // branch adds it, since both arms of every beatPlanItem check put the same value.
        JSONArray jsonArray = new JSONArray();
        ArrayList<String> keepFields = new ArrayList<>();
        Map<String, String> taskdata = new HashMap<>();
        ArrayList<String> swapFields = new ArrayList<>();
        Map<String, String> swapMap = new HashMap<>();
        RealmList<FormsStructureData> fieldsStruc = formsMeta.getFields();
        // Follow-up only: gathers keep-field names, copies the follow-up task's key/value data
        // into taskdata, and, when is_swap_values is "true", maps each label to its column and
        // gathers swap targets. It reads form_settings index 0, so it needs at least one setting
        // and a non-null followUpMeta.
        if (is_followup) {
            RealmList<RealmString> list = formsMeta.getForm_settings().get(0).getGeneral().getFollowup().getKeep_fields();
            for (int l = 0; l <= list.size() - 1; l++) {
                keepFields.add(list.get(l).getValue());
            }
            timber.log.Timber.d("keeepfields keepFields " + keepFields);
            // here take the existing data map and put in map in taskdata
            for (int ik = 0; ik <= followUpMeta.getData().size() - 1; ik++) {
                taskdata.put(followUpMeta.getData().get(ik).getKey(), followUpMeta.getData().get(ik).getValue());
            }
            boolean check_keep;
            // Null-safe but case-sensitive: only exactly "true" enables the swap mapping.
            check_keep = formsMeta.getForm_settings().get(0).getGeneral().getFollowup().is_swap_values() != null && formsMeta.getForm_settings().get(0).getGeneral().getFollowup().is_swap_values().equals("true");
            // again there is the flag check is swap values
            /*
             * every label is mapped to its column in the map;
             * a label without a column is mapped to an empty value
             */
            if (check_keep) {
                RealmList<SwapFollowUpFields> swap_fields = formsMeta.getForm_settings().get(0).getGeneral().getFollowup().getSwap_fields();
                for (int f = 0; f <= fieldsStruc.size() - 1; f++) {
                    if (fieldsStruc.get(f).getColumn_name() == null) {
                        swapMap.put(fieldsStruc.get(f).getLabel_name(), "");
                    } else {
                        swapMap.put(fieldsStruc.get(f).getLabel_name(), fieldsStruc.get(f).getColumn_name());
                    }
                }
                for (int g = 0; g <= swap_fields.size() - 1; g++) {
                    swapFields.add(swap_fields.get(g).getTo());
                }
            }
        }
        // Each field has its own try, so a failing field only loses the entries it had not yet
        // added; this outer catch ends the loop and returns what was built so far.
        try {
            for (int k = 0; k <= fieldsStruc.size() - 1; k++) {
                // interface_id picks the branch by case-insensitive comparison with three codes
                // from ValueKeys; any other id takes the final branch.
                String key = fieldsStruc.get(k).getInterface_id();
                timber.log.Timber.d("keeepfields label " + fieldsStruc.get(k).getLabel_name());
                // Code4b fields: a null sub_type adds nothing; sub_type "phone" adds the column
                // plus, when area_code is "true" ignoring case, an entry for area_code_column; any
                // other sub_type adds just the column.
                if (StringsKt.equals(key, ValueKeys.INSTANCE.getCode4b(), true)) {
                    try {
                        if (fieldsStruc.get(k).getSub_type() != null) {
                            if (StringsKt.equals(fieldsStruc.get(k).getSub_type(), "phone", true)) {
                                String value1 = fieldsStruc.get(k).getColumn_name();
                                JSONObject object = new JSONObject();
                                object.put("key", value1);
                                if (beatPlanItem != null) {
                                    object.put("value", "" + "");
                                } else {
                                    object.put("value", "");
                                }
                                jsonArray.put(object);
                                // A missing sub_fields or area_code only skips the area-code
                                // entry; the phone column is already added.
                                if (fieldsStruc.get(k).getSub_fields() != null) {
                                    if (fieldsStruc.get(k).getSub_fields().getArea_code() != null) {
                                        if (StringsKt.equals(fieldsStruc.get(k).getSub_fields().getArea_code(), "true", true)) {
                                            String area_key = fieldsStruc.get(k).getSub_fields().getArea_code_column();
                                            JSONObject object1 = new JSONObject();
                                            object1.put("key", area_key);
                                            if (beatPlanItem != null) {
                                                object1.put("value", "" + "");
                                            } else {
                                                object1.put("value", "");
                                            }
                                            jsonArray.put(object1);
                                        }
                                    }
                                }
                            } else {
                                try {
                                    String value1 = fieldsStruc.get(k).getColumn_name();
                                    JSONObject object = new JSONObject();
                                    object.put("key", value1);
                                    if (beatPlanItem != null) {
                                        object.put("value", "" + "");
                                    } else {
                                        object.put("value", "");
                                    }
                                    jsonArray.put(object);
                                } catch (Exception msg) {
                                    msg.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (StringsKt.equals(key, ValueKeys.INSTANCE.getCode43(), true)) {
                    try {
                        if (fieldsStruc.get(k).getSub_type() != null) {
                            if (StringsKt.equals(fieldsStruc.get(k).getSub_type(), "multiple", true)) {
                                // If sub_fields is null this call throws and the catch below logs
                                // it, so the field adds no entries.
                                if (fieldsStruc.get(k).getSub_fields().getFirst() != null) {
                                    if (StringsKt.equals(fieldsStruc.get(k).getSub_fields().getFirst(), "true", true)) {
                                        String value1 = fieldsStruc.get(k).getSub_fields().getFirst_column();
                                        JSONObject object = new JSONObject();
                                        object.put("key", value1);
                                        object.put("value", "");
                                        jsonArray.put(object);
                                    }
                                }
                                if (fieldsStruc.get(k).getSub_fields().getMiddle() != null) {
                                    if (StringsKt.equals(fieldsStruc.get(k).getSub_fields().getMiddle(), "true", true)) {
                                        String value1 = fieldsStruc.get(k).getSub_fields().getMiddle_column();
                                        JSONObject object = new JSONObject();
                                        object.put("key", value1);
                                        object.put("value", "");
                                        jsonArray.put(object);
                                    }
                                }
                                if (fieldsStruc.get(k).getSub_fields().getLast() != null) {
                                    if (StringsKt.equals(fieldsStruc.get(k).getSub_fields().getLast(), "true", true)) {
                                        String value1 = fieldsStruc.get(k).getSub_fields().getLast_column();
                                        JSONObject object = new JSONObject();
                                        object.put("key", value1);
                                        object.put("value", "");
                                        jsonArray.put(object);
                                    }
                                }
                            } else {
                                try {
                                    String value1 = fieldsStruc.get(k).getColumn_name();
                                    JSONObject object = new JSONObject();
                                    object.put("key", value1);
                                    if (beatPlanItem != null) {
                                        object.put("value", "" + "");
                                    } else {
                                        object.put("value", "");
                                    }
                                    jsonArray.put(object);
                                } catch (Exception me) {
                                    me.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (StringsKt.equals(key, ValueKeys.INSTANCE.getCode42(), true)) {
                    try {
                        if (fieldsStruc.get(k).getSub_type() != null) {
                            if (StringsKt.equals(fieldsStruc.get(k).getSub_type(), "multiple", true)) {
                                if (fieldsStruc.get(k).getSub_fields().getAddress1() != null) {
                                    if (StringsKt.equals(fieldsStruc.get(k).getSub_fields().getAddress1(), "true", true)) {
                                        String value1 = fieldsStruc.get(k).getSub_fields().getAddress1_column();
                                        JSONObject object = new JSONObject();
                                        object.put("key", value1);
                                        object.put("value", "");
                                        jsonArray.put(object);
                                    }
                                }
                                if (fieldsStruc.get(k).getSub_fields().getAddress2() != null) {
                                    if (StringsKt.equals(fieldsStruc.get(k).getSub_fields().getAddress2(), "true", true)) {
                                        String value1 = fieldsStruc.get(k).getSub_fields().getAddress2_column();
                                        JSONObject object = new JSONObject();
                                        object.put("key", value1);
                                        object.put("value", "");
                                        jsonArray.put(object);
                                    }
                                }
                                if (fieldsStruc.get(k).getSub_fields().getCity() != null) {
                                    if (StringsKt.equals(fieldsStruc.get(k).getSub_fields().getCity(), "true", true)) {
                                        String value1 = fieldsStruc.get(k).getSub_fields().getCity_column();
                                        JSONObject object = new JSONObject();
                                        object.put("key", value1);
                                        object.put("value", "");
                                        jsonArray.put(object);
                                    }
                                }
                                if (fieldsStruc.get(k).getSub_fields().getState() != null) {
                                    if (StringsKt.equals(fieldsStruc.get(k).getSub_fields().getState(), "true", true)) {
                                        String value1 = fieldsStruc.get(k).getSub_fields().getState_column();
                                        JSONObject object = new JSONObject();
                                        object.put("key", value1);
                                        object.put("value", "");
                                        jsonArray.put(object);
                                    }
                                }
                                if (fieldsStruc.get(k).getSub_fields().getPincode() != null) {
                                    if (StringsKt.equals(fieldsStruc.get(k).getSub_fields().getPincode(), "true", true)) {
                                        String value1 = fieldsStruc.get(k).getSub_fields().getPincode_column();
                                        JSONObject object = new JSONObject();
                                        object.put("key", value1);
                                        object.put("value", "");
                                        jsonArray.put(object);
                                    }
                                }
                                if (fieldsStruc.get(k).getSub_fields().getCountry() != null) {
                                    if (StringsKt.equals(fieldsStruc.get(k).getSub_fields().getCountry(), "true", true)) {
                                        String value1 = fieldsStruc.get(k).getSub_fields().getCountry_column();
                                        JSONObject object = new JSONObject();
                                        object.put("key", value1);
                                        object.put("value", "");
                                        jsonArray.put(object);
                                    }
                                }
                            } else {
                                try {
                                    String value1 = fieldsStruc.get(k).getColumn_name();
                                    JSONObject object = new JSONObject();
                                    object.put("key", value1);
                                    if (beatPlanItem != null) {
                                        object.put("value", "" + "");
                                    } else {
                                        object.put("value", "");
                                    }
                                    jsonArray.put(object);
                                } catch (Exception msg) {
                                    msg.printStackTrace();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        if (fieldsStruc.get(k).getColumn_name() != null) {
                            String value1 = fieldsStruc.get(k).getColumn_name();
                            try {
                            } catch (Exception mes) {
                                mes.printStackTrace();
                            }
                            String value = "";
                            JSONObject object = new JSONObject();
                            object.put("key", value1);
                            object.put("value", "" + value);
                            jsonArray.put(object);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Never null; empty when the form has no fields or its field list is null, since the size
        // call then throws into the outer catch.
        return jsonArray;
    }


    /**
     * Lets OrderLocationCallback save the order through the same DataManager once a location is
     * delivered.
     */
    public final DataManager getDataManager() {
        return dataManager;
    }

}
