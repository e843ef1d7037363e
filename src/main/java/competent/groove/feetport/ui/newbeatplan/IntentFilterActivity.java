/*
 * Routes an incoming JSON payload, passed in the "data" extra, to the matching screen once its
 * "user.id" equals the signed-in user's id. Customer actions store the action and collection in
 * preferences and ask the presenter for the customer record. Task views store the form's metadata
 * and ask for the task. File requests open the picker and pass its result back to the caller.
 * showCustomerDetail fills two parallel models from the collection's form metadata and the
 * customer's key/value items, then openTargetScreen reads the stored action to pick the next
 * screen.
 */
package competent.groove.feetport.ui.newbeatplan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormsFieldsPriority;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.RealmString;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.db.model.WorkFlow;
import competent.groove.feetport.data.db.model.customerDetail360.CustomerDetailData;
import competent.groove.feetport.data.db.model.customerDetail360.CustomerDetailFullItem;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem;
import competent.groove.feetport.ui.collection.NewCustomerDetailActivity;
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm;
import competent.groove.feetport.ui.manuals.FilePickerActivity;
import competent.groove.feetport.ui.newMeeting.CreateMeetingActivity;
import competent.groove.feetport.ui.newTask.SelectActivityTerritoryActivity;
import competent.groove.feetport.ui.newTask.model.FormFilterData;
import competent.groove.feetport.ui.newTask.view.FormDataView;
import competent.groove.feetport.ui.newTask.presenter.CreateTaskFromContactPresenter;
import competent.groove.feetport.ui.newbeatplan.model.DataModel;
import competent.groove.feetport.ui.newbeatplan.presenter.IntentFilterPresenter;
import competent.groove.feetport.ui.newbeatplan.view.TaskView;
import competent.groove.feetport.ui.reminders.RemindersListActivity;
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DateUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class IntentFilterActivity extends BaseActivity implements TaskView, FormDataView {

    @Inject
    public DataManager dataManager;
    @Inject
    public PrefsDataManager prefsDataManager;

    @Inject
    public IntentFilterPresenter intentFilterPresenter;

    @Inject
    public CreateTaskFromContactPresenter taskFromContactPresenter;

    /**
     * Set in showCustomerDetail before any field lookup runs, because lookupCustomerValue reads
     * its items.
     */
    private CustomerDetailData customerDetail;
    /**
     * Kept after onCreate so showWorkFlows can read its "ocr" array later.
     */
    private JSONObject customerJson;
    /**
     * Stays false unless the payload is one of the four customer actions, where "isocr" is read as
     * a required boolean.
     */
    private boolean isOcr = false;

    /**
     * Filled with the same customer values as dataModel. It is passed as an intent extra object,
     * while dataModel is sent as Gson JSON text.
     */
    private final BeatPlanItem beatPlanModel = new BeatPlanItem();
    private final DataModel dataModel = new DataModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intent_filter);

        // Injection must happen before the presenters are attached, since both presenter fields
        // are null until then.
        activityComponent().inject(this);
        getIntentFilterPresenter().attachView(this);
        getTaskFromContactPresenter().attachView(this);

        // Any exception in parsing or routing lands in the catch below and shows "Invalid data". A
        // missing "data" extra, a missing "user" object or a missing "isocr" boolean all end
        // there.
        try {
            String data = getIntent().getStringExtra("data");
            customerJson = new JSONObject(data);
            String jsonUser = customerJson.optJSONObject("user").optString("id");
            timber.log.Timber.d("intent data : " + getIntent().getExtras());
            // On a mismatch the payload is not acted on, and only the progress bar is hidden and
            // an error shown.
            if (jsonUser.equals(getDataManager().getUserId())) {
                String type = customerJson.optString("type");
                if (type != null) {
                    switch (type) {
                        case "create_task":
                        case "create_meeting":
                        case "create_reminder":
                        case "view_contact":
                            JSONObject dataIn = customerJson.optJSONObject("data");
                            String colId = dataIn.optString("col_id");
                            String collection = dataIn.optString("collection");
                            // getBoolean, unlike the opt* reads above, throws when "isocr" is
                            // absent, which sends control to the "Invalid data" path.
                            isOcr = customerJson.getBoolean("isocr");

                            // The action is stored in preferences rather than a field.
                            // openTargetScreen reads it back once the customer detail arrives.
                            getPrefsDataManager().setCollectionKey(collection);
                            getPrefsDataManager().setIntentFilterAction(type);

                            //Get customerData and collection Details.
                            getIntentFilterPresenter().fetchCustomerDetail(StringsKt.replace(collection, "df_", "", false), colId);
                            break;
                        case "view_task":
                            dataIn = customerJson.optJSONObject("data");
                            String formCode1 = dataIn.optString("code");
                            String task_id = dataIn.optString("id");

                            //Get data related to form with formCode and taskId.
                            FormsMetaData form = getDataManager().getFormsMetaByCode(formCode1);
                            // An unknown form code stops here with an error, and no task fetch is
                            // made.
                            if (form == null) {
                                showError("Activity not assigned");
                                return;
                            }
                            getPrefsDataManager().setFormId(form.getForm_id());
                            getPrefsDataManager().setFormName(form.getForm_name());
                            getPrefsDataManager().setCanonicalName(form.getCanonical_name());
                            getPrefsDataManager().setFormShortcode(form.getForm_shortcode());
                            getPrefsDataManager().setFormId(form.getForm_id());
                            getPrefsDataManager().setActivityName(form.getForm_name());

                            getIntentFilterPresenter().fetchTaskDetail(formCode1, task_id);
                            break;
                        case "file_manager":
                            // getJSONObject and getString throw when "data", "param", "type" or
                            // "screen" is missing, so a partial payload ends in "Invalid data".
                            JSONObject dataJson = customerJson.getJSONObject("data");
                            Intent filerManagerIntent = new Intent(IntentFilterActivity.this, FilePickerActivity.class);
                            filerManagerIntent.putExtra(AppConstants.INSTANCE.getParamKey(), dataJson.getString("param"));
                            // Only the type "links" is marked as not a shortcut; every other type
                            // is sent as a shortcut.
                            if (dataJson.getString("type").equals("links")) {
                                filerManagerIntent.putExtra(AppConstants.INSTANCE.getIsShortcutKey(), false);
                            } else {
                                filerManagerIntent.putExtra(AppConstants.INSTANCE.getIsShortcutKey(), true);
                            }
                            filerManagerIntent.putExtra("type", dataJson.getString("type"));
                            filerManagerIntent.putExtra("screen", dataJson.getString("screen"));
                            // Request code 101 is what onActivityResult matches to forward the
                            // picker's result.
                            startActivityForResult(filerManagerIntent, 101);
                            break;
                    }
                }
            } else {
                findViewById(R.id.pbTask).setVisibility(View.GONE);
                showError("User not matched");
            }

        } catch (Exception e) {
            e.printStackTrace();
            findViewById(R.id.pbTask).setVisibility(View.GONE);
            showError("Invalid data");
        }

    }

    @Override
    public void showFormData(ArrayList<JsonObject> formDataList, HashMap<String, JSONArray> presetDataItems, HashMap<String, ArrayList<WorkFlow>> workFlowItems) {

    }

    @Override
    public void showTaskMeta(TaskMetaData taskData, TaskListAdapterModel presetForm) {
        try {
            Intent intent = new Intent(IntentFilterActivity.this,
                    TaskDynamicForm.class);
            intent.putExtra("isOnline", true);
            intent.putExtra("taskData", new Gson().toJson(taskData));
            intent.putExtra("modelData", new Gson().toJson(presetForm));
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            hideLoading();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 101 is handled. An OK result with data copies every extra into this
        // activity's own result and finishes. A cancel finishes without setting a result. Any
        // other outcome, such as OK with null data, leaves this screen open.
        super.onActivityResult(requestCode, resultCode, data);
        // Hand the file picker result back to the caller.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            Intent returnIntent = new Intent();
            returnIntent.putExtras(data);
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        } else if (requestCode == 101 && resultCode == Activity.RESULT_CANCELED) {
            finish();
        }
    }

    @Override
    public void showWorkFlows(ArrayList<FormFilterData> dataList) throws JSONException {
        hideLoading();
        Intent intent = SelectActivityTerritoryActivity.Companion.createIntent(IntentFilterActivity.this, dataList);
        intent.putExtra(AppConstants.param1Key, "" + getPrefsDataManager().getCollectionName());
        intent.putExtra(AppConstants.INSTANCE.getIntentParamKey(), beatPlanModel);
        if (isOcr) {
            intent.putExtra("isConvergeChat", isOcr);
            intent.putExtra("convergeChatData", "" + customerJson.getJSONArray("ocr"));
        }
        startActivity(intent);
        finish();
    }

    @Override
    public void showCustomerDetail(CustomerDetailData customerData) {
        this.customerDetail = customerData;
        //Get collection related to customer
        FormsMetaData form = getFormsMetaData(getPrefsDataManager().getCollectionName());
        // The form is looked up by the collection name in preferences, so a collection without
        // stored metadata stops here.
        if (form == null) {
            showError("collection not assigned");
        } else {
            getPriorityFields(form);
            getPrefsDataManager().setFormId(form.getForm_id());

            beatPlanModel.setId("" + customerData.getId());
            beatPlanModel.setCollectionName("" + getPrefsDataManager().getCollectionName());

            dataModel.setId("" + customerData.getId());

            // Both models take the first assigned activity, so an empty list ends the flow with an
            // error before any model field is set.
            if (form.getAssigned_activities() == null || form.getAssigned_activities().isEmpty()) {
                findViewById(R.id.pbTask).setVisibility(View.GONE);
                showError("Activity not match with collection");
                return;
            }

            // Each getter re-reads the form metadata and scans the customer items. The phone,
            // address and email values are looked up twice, once per model.
            dataModel.setCol1(getFirstPriorityColumn());
            dataModel.setCol2(getSecondPriorityColumn());
            dataModel.setEmail(getEmailFieldValue());
            dataModel.setPhone(getPhoneFieldValue());
            dataModel.setAddress(getAddressFieldValue());
            dataModel.setAssignedActivity(form.getAssigned_activities().get(0).getValue());

            beatPlanModel.setAssignedActivity(form.getAssigned_activities().get(0).getValue());
            beatPlanModel.setCol1(getFirstPriorityColumn());
            beatPlanModel.setCol3("");
            beatPlanModel.setCol2(getSecondPriorityColumn());
            beatPlanModel.setPhone(getPhoneFieldValue());
            beatPlanModel.setAddress(getAddressFieldValue());
            beatPlanModel.setEmail(getEmailFieldValue());

            HashMap<String, String> valuesData = new HashMap<>();

            // Builds a key-to-value map of the customer's items, skipping any pair where the key
            // or value is null. A later duplicate key overwrites the earlier one.
            if (customerData.getItems() != null && !customerData.getItems().isEmpty()) {
                int length3 = customerData.getItems().size() - 1;
                for (int i = 0; i <= length3; i++) {
                    String key = customerData.getItems().get(i).getKey();
                    String value = customerData.getItems().get(i).getValue();
                    if (key != null && value != null) {
                        valuesData.put(key, value);
                    }
                }
            }

            dataModel.setValuesData(valuesData);

            // A contacted or created date that fails to format or parse is skipped, and the models
            // keep those fields unset while the rest of the flow goes on.
            try {
                String date = DateUtils.INSTANCE.formatDateTime(customerData.getContactedDate());
                beatPlanModel.setContactedDate(date);
                dataModel.setContactedDate(date);
            } catch (Exception e3) {
            }
            try {
                Date createdDate = DateUtils.INSTANCE.parseDate(customerData.getCreatedDate());
                beatPlanModel.setCreatedDate(""+DateUtils.INSTANCE.formatDate(createdDate));
                dataModel.setCreatedDate(""+DateUtils.INSTANCE.formatDate(createdDate));
            } catch (Exception e4) {
            }

            beatPlanModel.setValuesData(dataModel.getValuesData());

            // Runs only after both models are complete, since every branch of openTargetScreen
            // sends one of them on.
            openTargetScreen();
        }
    }

    /**
     * Picks the next screen from the action stored in preferences, compared without regard to
     * case. The create-task and create-meeting branches clear the stored action before going on.
     * The create-task branch shows a loader and asks the presenter for the collection's task forms
     * instead of starting a screen here. Exceptions in any branch are caught, leaving this screen
     * open.
     */
    private void openTargetScreen() {
        Intent intent;
        try {
            final String type = getPrefsDataManager().getIntentFilterAction();
            if (StringsKt.equals(type, "create_task", true)) {
                showLoading();
                getPrefsDataManager().setIntentFilterAction("");
                getTaskFromContactPresenter().fetchTaskForms(getPrefsDataManager().getCollectionName());
            } else if (StringsKt.equals(type, "create_meeting", true)) {
                getPrefsDataManager().setIntentFilterAction("");
                try {
                    Intent i = new Intent(this, CreateMeetingActivity.class);
                    i.putExtra("from", "contacts");
                    i.putExtra("collection", getPrefsDataManager().getCollectionName());
                    // The meeting screen gets dataModel as JSON, while the reminder and contact
                    // branches pass beatPlanModel as an extra.
                    i.putExtra("data", new Gson().toJson(dataModel));
                    startActivity(i);
                    finish();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else if (StringsKt.equals(type, "create_reminder", true)) {
                try {
                    intent = new Intent(this, RemindersListActivity.class);
                    try {
                        intent.putExtra(AppConstants.INSTANCE.getParamKey(), beatPlanModel);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    intent.putExtra("action", "contacts");
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (StringsKt.equals(type, "view_contact", true)) {
                try {
                    customerJson.optString("type");
                    intent = new Intent(this, NewCustomerDetailActivity.class);
                    intent.putExtra(AppConstants.INSTANCE.getParamKey(), beatPlanModel);
                    intent.putExtra("data", new Gson().toJson(dataModel));
                    startActivity(intent);
                    finish();
                } catch (Exception e5) {
                    try {
                        e5.printStackTrace();
                    } catch (Exception ignored) {
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }

    public final FormsMetaData getFormsMetaData(String canonicalName) {
        return getDataManager().getFormsMetaByKey(canonicalName);
    }

    /**
     * Returns the customer's value for the first priority column, or "" when there are no priority
     * fields, the column name is null or no item matches.
     */
    private String getFirstPriorityColumn() {
        String columnValue = "";
        FormsMetaData form = getFormsMetaData(getPrefsDataManager().getCollectionName());
        RealmList<FormsFieldsPriority> priorityFields = getPriorityFields(form);
        try {
            if (!priorityFields.isEmpty()) {
                String col = priorityFields.get(0).getCol();
                Intrinsics.checkNotNull(col);
                columnValue = lookupCustomerValue(col);
            }
        } catch (Exception ignored) {
        }
        return columnValue;
    }

    private String getSecondPriorityColumn() {
        String columnValue = "";
        FormsMetaData form = getFormsMetaData(getPrefsDataManager().getCollectionName());
        RealmList<FormsFieldsPriority> priorityFields = getPriorityFields(form);
        try {
            // A second column must exist. With one priority field, for example, this returns ""
            // instead of reading index 1.
            if (!priorityFields.isEmpty() && priorityFields.size() > 1) {
                String col = priorityFields.get(1).getCol();
                Intrinsics.checkNotNull(col);
                return lookupCustomerValue(col);
            }
        } catch (Exception ignored) {
        }
        return columnValue;
    }

    /**
     * Uses the first configured phone column name to look up the customer's value. A null or empty
     * list, a null entry or a blank name all leave the result as "". Exceptions are printed, not
     * rethrown.
     */
    private String getPhoneFieldValue() {
        String columnValue = "";
        FormsMetaData form = getFormsMetaData(getPrefsDataManager().getCollectionName());
        try {
            RealmList<RealmString> phoneFields = form.getPhone_fields();
            Intrinsics.checkNotNull(phoneFields);
            RealmString realmString = phoneFields.get(0);
            Intrinsics.checkNotNull(realmString);
            String value = realmString.getValue();
            if (value != null && !StringsKt.equals(value, "", true)) {
                columnValue = lookupCustomerValue(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return columnValue;
    }

    /**
     * Works like the phone lookup, using the first email column from the form metadata.
     */
    private String getEmailFieldValue() {
        String columnValue = "";
        FormsMetaData form = getFormsMetaData(getPrefsDataManager().getCollectionName());

        try {
            RealmList<RealmString> emailFields = form.getEmail_fields();
            Intrinsics.checkNotNull(emailFields);
            RealmString realmString = emailFields.get(0);
            Intrinsics.checkNotNull(realmString);
            String value = realmString.getValue();
            if (value != null && !StringsKt.equals(value, "", true)) {
                columnValue = lookupCustomerValue(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return columnValue;
    }

    /**
     * Works like the phone lookup, using the first address column from the form metadata.
     */
    private String getAddressFieldValue() {
        String columnValue = "";
        FormsMetaData form = getFormsMetaData(getPrefsDataManager().getCollectionName());

        try {
            RealmList<RealmString> addressFields = form.getAddress_fields();
            Intrinsics.checkNotNull(addressFields);
            RealmString realmString = addressFields.get(0);
            Intrinsics.checkNotNull(realmString);
            String value = realmString.getValue();
            if (value != null && !StringsKt.equals(value, "", true)) {
                columnValue = lookupCustomerValue(value);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return columnValue;
    }

    /**
     * Scans the customer items in order and returns the value of the first item whose key equals
     * the column, compared null-safely; otherwise it returns "". Example: for items [name=A,
     * phone=9] and column "phone", index 0 does not match, j=1 is within the last index 1, so
     * index 1 matches and returns "9". An empty list returns "" at once.
     */
    private String lookupCustomerValue(String column) {
        int length1 = customerDetail.getItems().size() - 1;
        int i = 0;
        if (length1 < 0) {
            return "";
        }

        while (true) {
            int j = i + 1;
            List<CustomerDetailFullItem> list = customerDetail.getItems();
            Intrinsics.checkNotNull(list);
            if (Intrinsics.areEqual(list.get(i).getKey(), column)) {
                List<CustomerDetailFullItem> list1 = customerDetail.getItems();
                Intrinsics.checkNotNull(list1);
                return list1.get(i).getValue();
            }
            // j is the next index. Passing the last index means no item matched.
            if (j > length1) {
                return "";
            }
            i = j;
        }
    }


    public final IntentFilterPresenter getIntentFilterPresenter() {
        return intentFilterPresenter;
    }

    public final DataManager getDataManager() {
        return dataManager;
    }

    public final PrefsDataManager getPrefsDataManager() {
        return prefsDataManager;
    }

    /**
     * Logs the collection's canonical name and priority fields, then returns the priority list. A
     * null list makes checkNotNull throw, which the priority-column getters catch and treat as "".
     */
    public final RealmList<FormsFieldsPriority> getPriorityFields(FormsMetaData colllectionMetaData) {

        timber.log.Timber.d("getBeatPlanDataFromDB colllectionMetaData "+colllectionMetaData.getCanonical_name());
        RealmList<FormsFieldsPriority> priorityCols = colllectionMetaData.getPriority_fields();
        timber.log.Timber.d("getBeatPlanDataFromDB priorityCols "+String.valueOf(colllectionMetaData.getPriority_fields())+"size  "+colllectionMetaData.getPriority_fields().size());
        Intrinsics.checkNotNull(priorityCols);
        return priorityCols;
    }
    public final CreateTaskFromContactPresenter getTaskFromContactPresenter() {
        return this.taskFromContactPresenter;
    }

    @Override
    public void _$_clearFindViewByIdCache() {
    }

}
