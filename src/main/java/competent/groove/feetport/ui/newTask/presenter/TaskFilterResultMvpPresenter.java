/*
 * Presenter for a filtered task list and the bulk actions the user can run on it. loadTaskList
 * posts a query built from the filter, sort and paging values, and RecordsObserver fills records
 * and tasks and then calls refreshModels. prepareModelData then builds one list row per record
 * from workflow actions, a date header, the priority columns, the task id text and contact text,
 * and gives all three lists to the view. The move, priority, assign and delete actions share one
 * subscription field, so starting any request cancels the one still running, including a list
 * load. The permission checks combine workflow rules from DataManager with the user's role
 * permissions.
 */
package competent.groove.feetport.ui.newTask.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.Company;
import competent.groove.feetport.data.db.model.FormSettings;
import competent.groove.feetport.data.db.model.FormStateSettings;
import competent.groove.feetport.data.db.model.FormsFieldsPriority;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.RealmString;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.db.model.TaskMovementDetails;
import competent.groove.feetport.data.db.model.WfPermission;
import competent.groove.feetport.data.db.model.WorkFLowActions;
import competent.groove.feetport.data.db.model.WorkFlow;
import competent.groove.feetport.data.db.model.WorkflowCanMoveTo;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.newTask.view.TaskFormView;
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel;
import competent.groove.feetport.utils.AppConstants;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.JsonUtils;
import competent.groove.feetport.utils.MediaCounter;

import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.text.StringsKt;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscription;

public final class TaskFilterResultMvpPresenter extends BasePresenter<TaskFormView> {

    /**
     * Set through the injecting constructor; the getters below read these fields, and every
     * network and database step depends on them.
     */
    public DataManager mDataManager;
    public ApiService2 mRestService;
    /**
     * The single in-flight request. Each network method unsubscribes it before storing the new
     * one.
     */
    private Subscription subscription;
    public Context context;
    /**
     * Rebuilt from scratch on every prepareModelData call and handed to the view.
     */
    private ArrayList<TaskListAdapterModel> taskListModels;
    /**
     * Set by RecordsObserver; task i was built from records entry i, and prepareModelData reads
     * both by the same index.
     */
    private List<TaskMetaData> tasks;
    private JSONArray records;
    /**
     * When false, every row gets empty task id text and the created-by-me check is skipped.
     */
    private boolean showTaskId;

    /**
     * Injected fields are filled by the injector after the constructor runs; the network methods
     * read headers through getApiHeaders.
     */
    @Inject
    public ApiHeaders mApiHeaders;

    /**
     * Supplies the form id, canonical name and territory used by the query, the parsing and the
     * row building.
     */
    @Inject
    public PrefsDataManager mPrefsDataManager;

    @Inject
    public RolesPermissions rolesPermissions;

    /**
     * Leaves every dependency null; only the injecting constructor below sets them.
     */
    public TaskFilterResultMvpPresenter() {
        new ArrayList<>();
    }

    @Inject
    public TaskFilterResultMvpPresenter(Context context, DataManager mDataManager, ApiService2 mRestService) {
        this();
        setDataManager(mDataManager);
        setRestService(mRestService);
        setContext(context);
    }

    /**
     * Requires records and tasks to be set and tasks to have at least as many entries as records.
     * Empty records still reach showTasks with an empty row list.
     */
    private void prepareModelData() {
        taskListModels = new ArrayList<>();
        int length = records.length();
        if (length > 0) {
            // kept across records: a failed lookup leaves the previous record's values in place
            WorkFlow workFlow = null;
            FormsMetaData formsMetaData = null;
            RealmList<FormsFieldsPriority> fieldsFieldsPriority = null;
            for (int i = 0; i < length; i++) {
                JSONObject data = records.optJSONObject(i);
                try {
                    // Field priorities and form metadata depend only on the form id; the workflow
                    // depends on the task's state number.
                    fieldsFieldsPriority = getDataManager().getFormsFieldsPriority(getPrefsDataManager().getFormId());
                    formsMetaData = getDataManager().getFormsMetaByForm(getPrefsDataManager().getFormId());
                    workFlow = getDataManager().getWorkFlow("" + tasks.get(i).getState());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                TaskListAdapterModel taskListModel = new TaskListAdapterModel();
                try {
                    timber.log.Timber.i("getworkflowdata  " + workFlow);
                    // For each finish, hold or return entry, sets that button's label and enables
                    // it when avail equals "true", ignoring case. A later entry with the same
                    // action overwrites an earlier one.
                    if (workFlow != null) {
                        RealmList<TaskMovementDetails> task_movement = workFlow.getTask_movement_to();
                        for (int j = 0; j < task_movement.size(); j++) {
                            if (StringsKt.equals(task_movement.get(j).getAction(),
                                    AppConstants.INSTANCE.getFinishStatus(), true)) {
                                taskListModel.setFinishLabel(task_movement.get(j).getLabel());
                                taskListModel.setFinishEnabled(
                                        StringsKt.equals(task_movement.get(j).getAvail(), "true", true));
                            } else if (StringsKt.equals(task_movement.get(j).getAction(),
                                    AppConstants.INSTANCE.getHoldStatus(), true)) {
                                taskListModel.setHoldLabel(task_movement.get(j).getLabel());
                                taskListModel.setHoldEnabled(
                                        StringsKt.equals(task_movement.get(j).getAvail(), "true", true));
                            } else if (StringsKt.equals(task_movement.get(j).getAction(),
                                    AppConstants.INSTANCE.getReturnStatus(), true)) {
                                taskListModel.setReturnLabel(task_movement.get(j).getLabel());
                                taskListModel.setReturnEnabled(
                                        StringsKt.equals(task_movement.get(j).getAvail(), "true", true));
                            }
                        }
                        taskListModel.setFlowLabel(workFlow.getLabel());
                        // Delete becomes allowed only when the workflow lists a "delete-task"
                        // action and the form settings for the workflow's auto_id allow both
                        // manual entry and delete. The loop stops at the first entry that grants
                        // it.
                        if (workFlow.getAction() != null) {
                            RealmList<WorkFLowActions> actionArrayList = workFlow.getAction();
                            for (int j = 0; j < actionArrayList.size(); j++) {
                                WorkFLowActions workFLowActions = actionArrayList.get(j);
                                if (StringsKt.equals(workFLowActions.getAction(), "delete-task", true)) {
                                    if (formsMetaData != null
                                            && isManualEntryAllowed(formsMetaData, workFlow.getAuto_id())
                                            && isDeleteTaskAllowed(formsMetaData, workFlow.getAuto_id())) {
                                        taskListModel.setDeleteAllowed(true);
                                        break;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Picks the completed date for the completed stage, the scheduled date for the
                    // scheduled stage, and otherwise the assign date. A null result throws on
                    // purpose so the catch uses the assign date instead. Rows with no assign date
                    // get no header or time.
                    if (tasks.get(i).getAssign_date() != null) {
                        Date date;
                        try {
                            int stage = tasks.get(i).getStage();
                            if (stage == AppConstants.INSTANCE.getCompletedStage()) {
                                date = tasks.get(i).getF_completed_date();
                            } else if (stage == AppConstants.INSTANCE.getScheduledStage()) {
                                date = tasks.get(i).getF_scheduled_date();
                            } else {
                                date = tasks.get(i).getAssign_date();
                            }
                            // a missing stage date falls back to the assign date
                            if (date == null) {
                                throw new NullPointerException();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            date = tasks.get(i).getAssign_date();
                        }

                        String formattedDate = DateUtils.INSTANCE.formatDisplayDate(date);
                        String current_date = DateUtils.INSTANCE.getCurrentDisplayDate();
                        CharSequence yesterday_date = DateUtils.INSTANCE.getYesterdayDate();
                        CharSequence tomorrow_date = DateUtils.INSTANCE.getDateAfterDays(1);

                        timber.log.Timber.d("prepareModelData  date " + formattedDate + "  current_date  " + current_date);
                        // Compares formatted display strings. A date that formats the same as
                        // today, yesterday or tomorrow gets that localized label as its sticky
                        // header; any other date uses its formatted text as the header.
                        if (formattedDate.trim().equalsIgnoreCase(current_date.trim())) {
                            taskListModel.setStickyHeader(
                                    "" + getContext().getResources().getString(R.string.sticky_header_for_today_task));
                        } else if (formattedDate.trim().equalsIgnoreCase(yesterday_date.toString().trim())) {
                            taskListModel.setStickyHeader(
                                    "" + getContext().getResources().getString(R.string.sticky_header_for_yesterday_task));
                        } else if (formattedDate.trim().equalsIgnoreCase(tomorrow_date.toString().trim())) {
                            taskListModel.setStickyHeader(
                                    "" + getContext().getResources().getString(R.string.sticky_header_for_tomorrow_task));
                        } else {
                            taskListModel.setStickyHeader(formattedDate);
                        }

                        taskListModel.setTimeText(DateUtils.INSTANCE.formatTime(date));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Column 1 and column 2 take the record's values for the first and second
                    // priority columns. A null priority list throws here and skips the whole
                    // column step.
                    if (fieldsFieldsPriority.size() != 0) {
                        String column1 = data.optString(fieldsFieldsPriority.get(0).getCol());
                        if (column1 == null)
                            taskListModel.setColumn1("");
                        else
                            taskListModel.setColumn1(column1);
                    }
                    if (fieldsFieldsPriority.size() > 1) {
                        String column2 = data.optString(fieldsFieldsPriority.get(1).getCol());
                        if (column2 == null)
                            taskListModel.setColumn2("");
                        else
                            taskListModel.setColumn2(column2);
                    }

                    if (fieldsFieldsPriority.size() > 2) {
                        String separator = MediaCounter.instance.getSeparator(" \u2022 ");
                        String column3 = "";
                        int indx = 2;
                        int count = fieldsFieldsPriority.size();
                        while (indx < count) {
                            String next_priority_column = fieldsFieldsPriority.get(indx).getCol();
                            String next_clm_value = data.optString(next_priority_column);

                            if (next_clm_value != null) {
                                if (next_clm_value.length() != 0) {
                                    column3 = column3 + next_clm_value + separator;
                                }
                            }

                            indx++;
                        }

                        if (column3 != null && column3.length() != 0) {
                            try {
                                column3 = column3.substring(0, column3.lastIndexOf(" \u2022 "));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        taskListModel.setColumn3(column3);
                    }

                    timber.log.Timber.d("Priortiy list col1 " + taskListModel.getColumn1());
                    timber.log.Timber.d("Priortiy list col2 " + taskListModel.getColumn2());
                    timber.log.Timber.d("Priortiy list col3  " + taskListModel.getColumn3());

                    timber.log.Timber.d("taskiddd id 111 " + tasks.get(i).getId());
                    // When all three columns are empty, column 1 falls back to the default label
                    // followed by the task id.
                    if (taskListModel.getColumn1().length() == 0 && taskListModel.getColumn2().length() == 0
                            && taskListModel.getColumn3().length() == 0)
                        taskListModel.setColumn1(
                                getContext().getResources().getString(R.string.default_label) + tasks.get(i).getId());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    timber.log.Timber.d("taskiddd is_show_task_id  " + showTaskId);
                    if (!showTaskId)
                        taskListModel.setTaskIdText("");
                    else {
                        timber.log.Timber.d("taskiddd id  " + tasks.get(i).getId());

                        // For example, shortcode "TK" and id 42 give "TK_42"; an id of 0 gives
                        // just "0".
                        if (tasks.get(i).getId() != 0L)
                            taskListModel.setTaskIdText(
                                    String.valueOf(formsMetaData.getForm_shortcode()) + "_" + tasks.get(i).getId());
                        else
                            taskListModel.setTaskIdText("0");

                        try {
                            // Created-by-me is true only when the creator matches the current user
                            // id, ignoring case, and the creator type is "M".
                            taskListModel.setCreatedByMe(
                                    StringsKt.equals(tasks.get(i).getCreated_by(), getDataManager().getUserId(), true)
                                            && StringsKt.equals(tasks.get(i).getCreated_by_type(), "M", true));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // These three reads are outside any try block. A null formsMetaData therefore
                // escapes prepareModelData and is caught by RecordsObserver's handler.
                RealmList<RealmString> address_cols = formsMetaData.getAddress_fields();
                RealmList<RealmString> phone_number_col = formsMetaData.getPhone_fields();
                RealmList<RealmString> email_col = formsMetaData.getEmail_fields();
                try {
                    // Phone values are joined with no separator. Address and email values are each
                    // prefixed with a space. For example, address columns holding "12 Main" and
                    // "Town" give " 12 Main Town".
                    String phone_value = "";
                    if (phone_number_col.size() > 0) {
                        int x = 0;
                        int count = phone_number_col.size();
                        while (x < count) {
                            String phone_col = "" + phone_number_col.get(x).getValue();

                            timber.log.Timber.d("phone_col  " + phone_col);
                            String phone_data = data.optString(phone_col);

                            timber.log.Timber.d("phone_col  value " + phone_data);
                            if (phone_data != null) {
                                phone_value = phone_value + phone_data;
                            }

                            timber.log.Timber.d("phone_col  phone_value " + phone_value);
                            x++;
                        }
                        taskListModel.setPhoneText(phone_value);
                    }
                    taskListModel.setPhoneText(phone_value);

                    String address_value = "";
                    if (address_cols.size() > 0) {
                        int x = 0;
                        int count = address_cols.size();
                        while (x < count) {
                            String address_col = "" + address_cols.get(x).getValue();

                            timber.log.Timber.d("phone_col address_col " + address_col);
                            String address_data = data.optString(address_col);

                            timber.log.Timber.d("phone_col address_col value  " + address_data);
                            if (address_data != null) {
                                address_value = address_value + " " + address_data;
                            }

                            timber.log.Timber.d("phone_col  address_col address_value  " + address_value);
                            x++;
                        }
                        taskListModel.setAddressText(address_value);
                    }
                    taskListModel.setAddressText(address_value);

                    String email_value = "";
                    if (email_col.size() > 0) {
                        int x = 0;
                        int count = email_col.size();
                        while (x < count) {
                            String address_col = "" + email_col.get(x).getValue();
                            timber.log.Timber.d("email_column address_col " + email_col);

                            String address_data = data.optString(address_col);
                            timber.log.Timber.d("email_column address_col value  " + address_data);

                            email_value = email_value + " " + address_data;
                            timber.log.Timber.d("phone_col  address_col address_value  " + email_value);
                            x++;
                        }
                        taskListModel.setEmailText(email_value);
                    }
                    taskListModel.setEmailText(email_value);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Every record yields a row, even when some steps failed, so row i stays aligned
                // with record i and task i.
                taskListModels.add(taskListModel);
            }
        }

        // Called even when records is empty, so the view always receives the current three lists.
        getMvpView().showTasks(records, tasks, taskListModels);
    }

    /**
     * Static entry point that lets RecordsObserver run the private row building after it stores
     * records and tasks.
     */
    public static final void refreshModels(TaskFilterResultMvpPresenter presenter) {
        presenter.prepareModelData();
    }

    /**
     * Sends the view one of three message keys with the task id. The key depends on the company's
     * attendance flag being "1", the strict geo attendance setting being "true", and whether today
     * has a geo attendance record. On any exception no message is sent.
     */
    public final void checkGeoAttendance(String task_id) {
        try {
            boolean isAttendanceToday = hasAttendanceToday();
            Company company = getDataManager().getCompany();
            if (StringsKt.equals(company.getAttendance_allowed(), "1", true)) {
                String is_strict_geo_attendance = getDataManager().getStrictGeoAttendance();
                timber.log.Timber.d("is_strict_geo_attendance is_geo_attendance " + is_strict_geo_attendance);
                if (StringsKt.equals(is_strict_geo_attendance, "true", true)) {
                    if (isAttendanceToday) {
                        getMvpView().showMessage("attendance_marked", task_id);
                    } else {
                        getMvpView().showMessage("attendance_required", task_id);
                    }
                } else {
                    getMvpView().showMessage("attendance_not_required", task_id);
                }
            } else {
                getMvpView().showMessage("attendance_not_required", task_id);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks at the first form settings entry's state list. A state matching state_name, ignoring
     * case, gives true only when its flag is "true", and false when the flag is null. No match
     * gives false. An exception, such as an empty settings list, gives true.
     */
    public final boolean isDeleteTaskAllowed(FormsMetaData formsMetaData, String state_name) {
        boolean isDeleteTaskAllowed = false;
        try {
            RealmList<FormSettings> array_form_settings = formsMetaData.getForm_settings();
            FormSettings formSettings = array_form_settings.get(0);
            RealmList<FormStateSettings> state_array_list = formSettings.getState();

            for (int i = 0; i < state_array_list.size(); i++) {
                if (StringsKt.equals(state_array_list.get(i).getState(), state_name, true)) {
                    if (state_array_list.get(i).is_allow_delete_task() != null) {
                        isDeleteTaskAllowed = StringsKt.equals(state_array_list.get(i).is_allow_delete_task(), "true",
                                true);
                    }
                    return isDeleteTaskAllowed;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            isDeleteTaskAllowed = true;
        }

        return isDeleteTaskAllowed;
    }

    /**
     * Posts {"state": selectedStateWid, "ids": [...]} with state_key. The success check reads
     * "status" inside the body, not the HTTP code. On 200 each id's local state is updated and the
     * view shows its empty state.
     */
    public final void moveTasksToState(Integer selectedStateWid, List<Integer> idsArray, String state_key) {
        try {
            getMvpView().showLoading();

            timber.log.Timber.d("moveToStateTaskData");
            JSONObject obj_params = new JSONObject();
            obj_params.put("state", selectedStateWid);

            JSONArray array_list_task_ids = new JSONArray();
            for (int i = 0; i < idsArray.size(); i++)
                array_list_task_ids.put(idsArray.get(i));

            obj_params.put("ids", array_list_task_ids);

            timber.log.Timber.d("" + obj_params);
            JsonObject jsonArray = JsonUtils.INSTANCE.toJsonObject(obj_params);

            // Cancels any running request on this presenter, including a list load, before
            // starting this one.
            SubscriptionUtils.unsubscribe(subscription);
            Map<String, String> headerParams = getApiHeaders().getAuthHeaders();
            subscription = getRestService().moveTask(headerParams, jsonArray, state_key).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<JsonObject>() {
                        @Override
                        public void onCompleted() {
                            getMvpView().hideLoading();
                        }

                        @Override
                        public void onNext(JsonObject response) {
                            try {
                                JSONObject responseJsn = JsonUtils.INSTANCE.toJSONObject(response);
                                if (responseJsn.optInt("status") == 200) {
                                    for (int i = 0; i < idsArray.size(); i++)
                                        getDataManager().updateIntFlag(idsArray.get(i), selectedStateWid);
                                    getMvpView().showEmptyState();
                                }
                            } catch (Exception exp) {
                                exp.printStackTrace();
                            }

                            getMvpView().hideLoading();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            getMvpView().hideLoading();
                            getMvpView().handleRetrofitError(throwable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            getMvpView().hideLoading();
        }
    }

    /**
     * Sends only the ids in the body; priority goes to updateTaskPriority as a separate argument.
     * A body status of 200 asks the view to reload the tasks.
     */
    public final void submitTaskIds(List<Integer> ids, String priority) {
        try {
            getMvpView().showLoading();

            timber.log.Timber.d("moveToStateTaskData");
            JSONObject obj_params = new JSONObject();

            JSONArray array_list_task_ids = new JSONArray();
            for (int i = 0; i < ids.size(); i++)
                array_list_task_ids.put(ids.get(i));

            obj_params.put("ids", array_list_task_ids);

            timber.log.Timber.d("" + obj_params);
            JsonObject jsonArray = JsonUtils.INSTANCE.toJsonObject(obj_params);

            SubscriptionUtils.unsubscribe(subscription);
            Map<String, String> headerParams = getApiHeaders().getAuthHeaders();
            subscription = getRestService().updateTaskPriority(headerParams, jsonArray, priority).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<JsonObject>() {
                        @Override
                        public void onCompleted() {
                            getMvpView().hideLoading();
                        }

                        @Override
                        public void onNext(JsonObject response) {
                            try {
                                JSONObject rObj = JsonUtils.INSTANCE.toJSONObject(response);
                                if (rObj.optInt("status") == 200) {
                                    getMvpView().refreshTasks();
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }

                            getMvpView().hideLoading();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            getMvpView().hideLoading();
                            getMvpView().handleRetrofitError(throwable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            getMvpView().hideLoading();
        }
    }

    public final void setContext(Context context) {
        this.context = context;
    }

    public final void setTasks(List<TaskMetaData> tasks) {
        this.tasks = tasks;
    }

    public final void setDataManager(DataManager dataManager) {
        this.mDataManager = dataManager;
    }

    public final void setRestService(ApiService2 restService) {
        this.mRestService = restService;
    }

    public final void setRecords(JSONArray records) {
        this.records = records;
    }

    /**
     * Posts {"user": user_wid, "ids": [...]} with state_key. On body status 200 each id is deleted
     * from local storage and the list reloads. A body status of 204 shows an already-assigned
     * error.
     */
    public final void assignTasksToUser(List<Integer> assunedUserArrayList, Integer user_wid, String formId,
            String state_key) {
        try {
            getMvpView().showLoading();

            timber.log.Timber.d("retrieveTaskData");
            JSONObject obj_params = new JSONObject();
            obj_params.put("user", user_wid);

            JSONArray array_list_task_ids = new JSONArray();
            for (int i = 0; i < assunedUserArrayList.size(); i++)
                array_list_task_ids.put(assunedUserArrayList.get(i));

            obj_params.put("ids", array_list_task_ids);

            timber.log.Timber.d("" + obj_params);
            JsonObject jsonArray = JsonUtils.INSTANCE.toJsonObject(obj_params);

            SubscriptionUtils.unsubscribe(subscription);

            Map<String, String> headerParams = getApiHeaders().getAuthHeaders();
            subscription = getRestService().assignTaskUsers(headerParams, jsonArray, state_key).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<JsonObject>() {
                        @Override
                        public void onCompleted() {
                            getMvpView().hideLoading();
                        }

                        @Override
                        public void onNext(JsonObject response) {
                            try {
                                JSONObject responseJsn = JsonUtils.INSTANCE.toJSONObject(response);
                                if (responseJsn.optInt("status") == 200) {
                                    for (int i = 0; i < assunedUserArrayList.size(); i++)
                                        getDataManager().deleteInt(assunedUserArrayList.get(i));
                                    getMvpView().refreshTasks();
                                } else if (responseJsn.optInt("status") == 204)
                                    getMvpView().showError("Task already assign to another user");
                            } catch (Exception exp) {
                                exp.printStackTrace();
                            }

                            getMvpView().hideLoading();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            getMvpView().hideLoading();
                            getMvpView().handleRetrofitError(throwable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            getMvpView().hideLoading();
        }
    }

    /**
     * Joins the ids with commas, so [3, 7] becomes "3,7", and sends them with actionId through
     * deleteTasks. A body status of 200 shows the empty state.
     */
    public final void applyTaskAction(List<Integer> storyIdsArray, String actionId) {
        try {
            getMvpView().showLoading();

            timber.log.Timber.d("moveToStateTaskData");
            String task_ids_list = TextUtils.join(",", storyIdsArray);
            timber.log.Timber.d("" + task_ids_list);

            SubscriptionUtils.unsubscribe(subscription);
            Map<String, String> headerParams = getApiHeaders().getAuthHeaders();
            subscription = getRestService().deleteTasks(headerParams, actionId, task_ids_list).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<JsonObject>() {
                        @Override
                        public void onCompleted() {
                            getMvpView().hideLoading();
                        }

                        @Override
                        public void onNext(JsonObject response) {
                            try {
                                JSONObject rObj = JsonUtils.INSTANCE.toJSONObject(response);
                                if (rObj.optInt("status") == 200) {
                                    getMvpView().showEmptyState();
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                            }

                            getMvpView().hideLoading();
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            getMvpView().hideLoading();
                            getMvpView().handleRetrofitError(throwable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            getMvpView().hideLoading();
        }
    }

    public final Context getContext() {
        return context;
    }

    /**
     * search_data must be JSON object text; otherwise the constructor below throws and the error
     * is only printed. Note that offset is sent as "page" and perpage as "limit".
     */
    public final void loadTaskList(String search_data, String filter, String sortNamme, String sort_order,
            String search_text, int offset, int perpage, boolean isShowLoading) {
        try {
            if (isShowLoading)
                getMvpView().showLoading();

            JSONObject filter_obj_json = new JSONObject(search_data);
            JSONObject filter_jsn_object = new JSONObject();
            // The sort object pairs the active column name with its direction.
            filter_jsn_object.put("active", sortNamme);
            filter_jsn_object.put("direction", sort_order);

            JSONObject obj_params = new JSONObject();
            obj_params.put("canonical_name", getPrefsDataManager().getCanonicalName());
            obj_params.put("limit", perpage);
            obj_params.put("page", offset);
            obj_params.put("w_state", filter);
            obj_params.put("search_text", search_text);
            obj_params.put("sort", filter_jsn_object);
            obj_params.put("territory", getPrefsDataManager().getTerritory());
            obj_params.put("filter", filter_obj_json);

            JsonObject jsonArray = JsonUtils.INSTANCE.toJsonObject(obj_params);

            SubscriptionUtils.unsubscribe(subscription);
            Map<String, String> headerParams = getApiHeaders().getAuthHeaders();
            subscription = getRestService()
                    .queryTasks(headerParams, jsonArray)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new RecordsObserver(isShowLoading, this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showFormMetaData(String formId) {
        // Reads the form metadata from local storage synchronously and passes it straight to the
        // view.
        FormsMetaData formsMetaData = getDataManager().getFormsMetaByForm(formId);
        getMvpView().showFormDetails(formsMetaData);
    }

    // The all-tasks page asks for its form's details under this name.
    public final void loadFormDetails(String formId) {
        showFormMetaData(formId);
    }

    public final List<TaskMetaData> getTasks() {
        return tasks;
    }

    public final ApiHeaders getApiHeaders() {
        return mApiHeaders;
    }

    public final DataManager getDataManager() {
        return mDataManager;
    }

    public final PrefsDataManager getPrefsDataManager() {
        return mPrefsDataManager;
    }

    public final ApiService2 getRestService() {
        return mRestService;
    }

    /**
     * Keeps only the workflow moves whose auto_id is in the permission's allowed states. Any
     * failure gives an empty list.
     */
    public final List<WorkflowCanMoveTo> getMovableStates(FormsMetaData formsMetaData, String state_name) {
        List<WorkflowCanMoveTo> movables = new ArrayList<>();
        try {
            List<WorkflowCanMoveTo> workflowCanMoveTos = getDataManager()
                    .getWorkflowMoves("" + formsMetaData.getWorkflow(), state_name);
            WfPermission wf_permission = getDataManager().getWfPermission("" + formsMetaData.getWorkflow());
            for (int i = 0; i < workflowCanMoveTos.size(); i++) {
                if (wf_permission.getAllowedStates().contains(workflowCanMoveTos.get(i).getAuto_id()))
                    movables.add(workflowCanMoveTos.get(i));
            }
            return movables;
        } catch (Exception e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    public final JSONArray getRecords() {
        return records;
    }

    public final RolesPermissions getRolesPermissions() {
        return rolesPermissions;
    }

    /**
     * True only when the workflow state allows "assign-case" and the role may assign mobile users.
     * An exception leaves the default true.
     */
    public final boolean canAssignTask(FormsMetaData formsMetaData, String state_name) {
        boolean result = true;
        try {
            boolean isAllowed = getDataManager().updateStatusById("" + formsMetaData.getWorkflow(), state_name,
                    "assign-case");
            boolean mobileuser = getRolesPermissions().canAssignMobileUser();
            result = isAllowed && mobileuser;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * True when at least one geo attendance record exists for today's date code. Lookup errors
     * give false.
     */
    public final boolean hasAttendanceToday() {
        boolean result = false;
        try {
            String current_date = DateUtils.INSTANCE.getCurrentDate();
            RealmResults<?> attendanceList = getDataManager().getGeoAttendanceByCode(current_date);

            timber.log.Timber.d("is_strict_geo_attendance attendanceList " + attendanceList + " current_date " + current_date);

            if (attendanceList.size() != 0) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Passes the stored GPS-enabled flag along with the message; errors are only printed.
     */
    public final void showAttendanceStatus(String message) {
        try {
            boolean isEnaabled = getDataManager().getGpsEnabled();
            getMvpView().showStatus(isEnaabled, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Combines the workflow's "move-case" rule for the state with the role's move permission. An
     * exception returns true.
     */
    public final boolean canMoveTask(FormsMetaData formsMetaData, String state_name) {
        boolean result = true;
        try {
            boolean isAllowed = getDataManager().updateStatusById("" + formsMetaData.getWorkflow(), state_name,
                    "move-case");
            boolean mobileuser = getRolesPermissions().canMoveTask();
            result = isAllowed && mobileuser;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Uses the same state lookup as isDeleteTaskAllowed, but reads the manual-task flag. A null
     * flag compares unequal to "true" and gives false. No matching state gives false, and an
     * exception gives true.
     */
    public final boolean isManualEntryAllowed(FormsMetaData formsMetaData, String state_name) {
        boolean isManualAllowed = false;
        try {
            RealmList<FormSettings> array_form_settings = formsMetaData.getForm_settings();
            FormSettings formSettings = array_form_settings.get(0);
            RealmList<FormStateSettings> state_array_list = formSettings.getState();

            for (int i = 0; i < state_array_list.size(); i++) {
                if (StringsKt.equals(state_array_list.get(i).getState(), state_name, true)) {
                    String isStateManualAllowed = state_array_list.get(i).is_allow_manual_task();
                    timber.log.Timber.d("isManualEntry isStateManualAllowed " + isStateManualAllowed);
                    return StringsKt.equals(isStateManualAllowed, "true", true);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            isManualAllowed = true;
        }

        return isManualAllowed;
    }

    /**
     * Requires three checks: the workflow's "delete-task" rule, the form-settings delete flag and
     * the role's delete permission. An exception leaves the default true.
     */
    public final boolean canDeleteTask(FormsMetaData formsMetaData, String state_name) {
        boolean result = true;
        try {
            boolean isAllowed = getDataManager().updateStatusById("" + formsMetaData.getWorkflow(), state_name,
                    "delete-task");
            boolean isDeleteTaskAllowed = isDeleteTaskAllowed(formsMetaData, state_name);
            boolean deletePermitted = getRolesPermissions().canDeleteTask();
            result = isAllowed && isDeleteTaskAllowed && deletePermitted;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Combines the workflow's "task-priority" rule with the role's priority permission. An
     * exception returns true.
     */
    public final boolean canChangePriority(FormsMetaData formsMetaData, String state_name) {
        boolean result = true;
        try {
            boolean isAllowed = getDataManager().updateStatusById("" + formsMetaData.getWorkflow(), state_name,
                    "task-priority");
            boolean prioritySet = getRolesPermissions().canSetTaskPriority();
            result = isAllowed && prioritySet;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
