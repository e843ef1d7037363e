/*
 * Drives the task timeline view. It fetches a task's log and either shows it or stores it locally.
 * It sends a batch of task ids with a target state to the server and, on success, removes those
 * ids from the local store. It also answers whether PDF export or deletion is allowed in a
 * workflow state. Network work runs on the io scheduler and reports on the Android main thread,
 * and both network methods share one subscription. Permission checks combine local workflow rules
 * with role permissions and fall back to false on any exception.
 */
package competent.groove.feetport.ui.newTask.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormSettings;
import competent.groove.feetport.data.db.model.FormStateSettings;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.TaskData;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.db.model.taskTimeline.TaskTimeline;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions;
import competent.groove.feetport.ui.newTask.view.TaskTimelineView;
import competent.groove.feetport.utils.JsonUtils;

import io.realm.RealmList;

import java.util.List;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import rx.Subscription;

public final class TaskTimelineMvpPresenter  extends BasePresenter<TaskTimelineView> {
    /**
     * Set through the constructor or the setters rather than by field injection; every local read
     * and write here goes through it.
     */
    public  DataManager dataManager;
    public ApiService2 restService;
    /**
     * These three are field-injected, so they stay null until injection runs; the constructor does
     * not set them.
     */
    @Inject
    public PrefsDataManager mPrefsDataManager;
    @Inject
    public ApiHeaders mApiHeaders;
    @Inject
    public RolesPermissions rolesPermissions;

    /**
     * Holds the single pending request. moveToState and fetchTaskTimeline each unsubscribe it
     * before replacing it, so starting either one cancels whichever is still running.
     */
    private Subscription subscription;

    public final void setDataManager(DataManager dataManager) {
        this.dataManager = dataManager;
    }

    public final void setRestService(ApiService2 restService) {
        this.restService = restService;
    }

    public TaskTimelineMvpPresenter() {}

    @Inject
    public TaskTimelineMvpPresenter(Context context, DataManager mDataManager, ApiService2 mRestService) {
        this();
        setDataManager(mDataManager);
        setRestService(mRestService);
        setContext(context);
    }


    /**
     * Needs targetState non-null; a null value throws inside the try, so loading is hidden and no
     * request is sent.
     */
    public final void moveToState(final List<Integer> ids, String targetState) {
        try {
            getView().showLoading();
            timber.log.Timber.d("moveToStateTaskData");

            // For ids [4, 7, 9] this gives "4,7,9", the single string the server call takes; an
            // empty list gives an empty string.
            String taskIds = TextUtils.join(",", ids);
            timber.log.Timber.d(taskIds);


            SubscriptionUtils.unsubscribe(subscription);
            Intrinsics.checkNotNull(targetState);
            subscription = restService.deleteTasks(getApiHeaders().getHeaders(), targetState, taskIds)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.Observer<JsonObject>() {
                        @Override
                        public void onCompleted() {
                            getView().hideLoading();
                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            try {
                                JSONObject response = JsonUtils.INSTANCE.toJSONObject(jsonObject);
                                // Only a body status of 200 counts as success; any other status
                                // leaves local rows and the view's list untouched, though loading
                                // is still hidden below.
                                if (response.optInt("status") == 200) {

                                    // Removes the same ids locally so the store matches the server
                                    // before onRetry reloads.
                                    for (int i = 0; i <= ids.size() - 1; i++) {
                                        getDataManager().deleteInt(ids.get(i));
                                    }
                                    getView().onRetry();

                                }
                            } catch (Exception e) {
                                // A parse or local delete failure is only logged; the hideLoading
                                // after the catch still runs.
                                e.printStackTrace();
                            }

                            getView().hideLoading();

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            getView().hideLoading();
                            getView().handleRetrofitError(throwable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            getView().hideLoading();
        }
    }

    public final ApiHeaders getApiHeaders() {
        return mApiHeaders;
    }

    public final DataManager getDataManager() {
        return dataManager;
    }


    public final PrefsDataManager getPrefsDataManager() {
        return mPrefsDataManager;
    }


    public final ApiService2 getRestService() {
        return restService;
    }
    /**
     * Scans the rows in order and returns the value of the first row whose key equals col_name
     * ignoring case, skipping rows with a null or empty key. With rows (Name, A) and (name, B) and
     * col_name "NAME", the result is "A". An empty list or no match returns "". A null row list,
     * row or matched value throws NullPointerException, which is not caught here.
     */
    public final String getColumnValue(TaskMetaData data, String col_name) {
        RealmList<TaskData> rows = data.getData();
        Intrinsics.checkNotNull(rows);
        int lastIndex = rows.size() - 1;
        int index = 0;
        String value = "";
        if (index <= lastIndex) {
            while(true) {
                TaskData row = rows.get(index);
                Intrinsics.checkNotNull(row);
                String key = row.getKey();
                if (key != null && key.length() != 0) {
                    if (kotlin.text.StringsKt.equals(key, col_name, true)) {
                        value = rows.get(index).getValue();
                        Intrinsics.checkNotNull(value);
                        return value;
                    }
                }

                if (index == lastIndex) {
                    break;
                }

                ++index;
            }
        }

        return value;

    }

    public final RolesPermissions getRolesPermissions() {
        return rolesPermissions;
    }
    /**
     * Shows the timeline kept in the local store for this id, with no network call.
     */
    public final void loadTaskByUniqueId( String task_unq_id) {
        getView().showTimeline(getDataManager().getTaskTimeline(task_unq_id));
    }

    /**
     * Requests the task's log with the saved auth token. With parseTimeline true, the data is
     * parsed into TaskTimeline and its records are shown at once. With false, the raw data object
     * is saved locally and the view's timeline is cleared. A missing token throws before any
     * request and is reported through handleRetrofitError.
     */
    public final void fetchTaskTimeline( String taskId,  final boolean parseTimeline) {
        try {
            getView().showTimelineLoading();
            SubscriptionUtils.unsubscribe(subscription);
            String accessToken = this.getPrefsDataManager().getAuthToken();
            Intrinsics.checkNotNull(accessToken);
            subscription = restService.getTaskLogs(this.getApiHeaders().getHeaders(), accessToken, taskId)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.Observer<JsonObject>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(JsonObject jsonObject) {
                            // Timeline loading is hidden on the response itself, since onCompleted
                            // does nothing here.
                            getView().hideTimelineLoading();
                                try {

                                    JSONObject response = JsonUtils.INSTANCE.toJSONObject(jsonObject);
                                    if (response.optInt("status") == 200) {
                                        if (!parseTimeline) {
                                            getDataManager().saveTaskTimeline(response.optJSONObject("data"));
                                            getView().clearTimeline();
                                        } else {
                                            // A parse failure is caught below and only logged, so
                                            // the view keeps its old timeline with loading already
                                            // hidden.
                                            TaskTimeline taskTimeline = new Gson().fromJson(response.optString("data"), TaskTimeline.class);
                                            getView().showTimeline(taskTimeline.getRecords());
                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                        }

                        @Override
                        public void onError(Throwable throwable) {
                            getView().hideTimelineLoading();
                            getView().handleRetrofitError(throwable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            getView().hideTimelineLoading();
            getView().handleRetrofitError(e);
        }
    }

    // The context is accepted but not kept.
    public final void setContext(Context context) {
    }
    /**
     * Returns true only when two checks both pass: the local workflow rule allows "export-pdf" in
     * this state, and the user's role allows PDF export. The workflow value becomes a string by
     * concatenation with "". Any exception, for example null data, returns false.
     */
    public final boolean canExportPdf( FormsMetaData data,  String stateName) {
        boolean hasPdfPermission = false;
          boolean canDownlod ;
        try {
            hasPdfPermission = this.getDataManager().updateStatusById("" + data.getWorkflow(), stateName, "export-pdf");

            canDownlod = getRolesPermissions().hasPdfExportPermission();
            if (hasPdfPermission && canDownlod) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }


    /**
     * Deletion needs three passes: the local workflow rule for "delete-task" in this state, the
     * state's own flag from isDeleteAllowedForState, and the role's task-delete permission. All
     * three are computed before they are combined, so every lookup runs even when an earlier one
     * is false.
     */
    public final boolean canDeleteTask( FormsMetaData data,  String stateName) {
        boolean has_excel_permission = false;

        boolean hasDeletePermission = false;
          boolean task_delete ;
        try {
            has_excel_permission = this.getDataManager().updateStatusById("" + data.getWorkflow(), stateName, "delete-task");

            hasDeletePermission= isDeleteAllowedForState(data, stateName);
            task_delete = getRolesPermissions().hasTaskDeletePermission();
            if (has_excel_permission && hasDeletePermission && task_delete) {
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
            // A failed check leaves deletion denied.
            return false;
        }
    }

    /**
     * Reads only the first FormSettings entry and finds the first state whose name matches
     * stateName ignoring case; that state alone decides. Its is_allow_delete_task must equal
     * "true" ignoring case, so "TRUE" passes while null or "false" fail. No matching state, an
     * empty states list, or any exception (such as an empty form settings list at get(0)) returns
     * false.
     */
    public final boolean isDeleteAllowedForState( FormsMetaData data,  String stateName) {
        boolean hasDeletePermission = false;
        try {
            RealmList<FormSettings> formSettings = data.getForm_settings();
            Intrinsics.checkNotNull(formSettings);
            FormSettings settings = formSettings.get(0);
            Intrinsics.checkNotNull(settings);

            RealmList<FormStateSettings> states = settings.getState();
            Intrinsics.checkNotNull(states);
            int lastIndex = states.size() - 1;
            int index = 0;
            if (index <= lastIndex) {
                while(true) {
                    FormStateSettings stateSettings = states.get(index);
                    Intrinsics.checkNotNull(stateSettings);
                    if (kotlin.text.StringsKt.equals(stateSettings.getState(), stateName, true)) {
                        if (stateSettings.is_allow_delete_task() != null) {
                            hasDeletePermission = kotlin.text.StringsKt.equals(stateSettings.is_allow_delete_task(), "true", true);
                        }

                        return hasDeletePermission;
                    }

                    if (index == lastIndex) {
                        break;
                    }

                    ++index;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }
}
