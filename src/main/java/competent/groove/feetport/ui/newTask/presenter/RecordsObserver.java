/*
 * Turns the task query response into the presenter's task list and hands it on for display. A 204
 * status shows an empty list. Any other response stores the body's "records" array in the
 * presenter and rebuilds the presenter's tasks list with one TaskMetaData per record, in the same
 * order. It fills each task's form field values from the stored form's column names, then calls
 * refreshModels to build and show the list rows. The presenter's records and tasks are shared
 * state that prepareModelData reads by matching index.
 */
package competent.groove.feetport.ui.newTask.presenter;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.TaskData;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.JsonUtils;

import io.realm.RealmList;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public final class RecordsObserver implements rx.Observer<Response<JsonObject>> {

    /**
     * When true, each of the three callbacks hides the loading indicator; loadTaskList passes its
     * isShowLoading flag here.
     */
    final boolean loaderStatetus;
    final TaskFilterResultMvpPresenter presenter;

    /**
     * Package-private, so only code in this package, such as loadTaskList, creates it.
     */
    RecordsObserver(boolean loaderStatetus, TaskFilterResultMvpPresenter presenter) {
        this.loaderStatetus = loaderStatetus;
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        if (loaderStatetus) {
            presenter.getMvpView().hideLoading();
        }
    }

    @Override
    public void onNext(Response<JsonObject> response) {
        try {
            // For 204 the body is not read and the view gets empty arrays. The presenter's records
            // and tasks keep whatever the previous response left there.
            if (response.code() == 204) {
                ArrayList<TaskListAdapterModel> records = new ArrayList<>();
                presenter.getMvpView().showTasks(new JSONArray(), new ArrayList<TaskMetaData>(), records);
            } else {
                // A body with no "data" object makes result null, and the next line throws. The
                // catch below then reports that exception through handleRetrofitError.
                JSONObject data = JsonUtils.INSTANCE.toJSONObject(response.body());
                JSONObject result = data.optJSONObject("data");
                presenter.setRecords(result.optJSONArray("records"));
                // The list is reset before the loop so that task i always comes from record i,
                // which prepareModelData relies on when it calls tasks.get(i).
                presenter.setTasks(new ArrayList<>());

                int length = presenter.getRecords().length();
                for (int i = 0; i < length; i++) {
                    JSONObject data2 = presenter.getRecords().optJSONObject(i);
                    TaskMetaData taskMetaData = new TaskMetaData();
                    taskMetaData.setTitle(data2.optString("title"));
                    taskMetaData.setId(data2.optLong("id"));
                    taskMetaData.setUnq_id(data2.optString("unq_id"));

                    // optString returns an empty string for a missing key. So a record with no or
                    // empty f_assigned_date takes created_date as its assign date.
                    if (data2.optString("f_assigned_date").isEmpty())
                        taskMetaData.setAssign_date(DateUtils.INSTANCE.parseIsoDate(data2.optString("created_date")));
                    else
                        taskMetaData.setAssign_date(DateUtils.INSTANCE.parseIsoDate(data2.optString("f_assigned_date")));

                    taskMetaData.setCreated_by(data2.optString("created_by"));
                    taskMetaData.setCreated_by_type(data2.optString("created_by_type"));
                    taskMetaData.setTerritory(data2.optString("territory"));
                    taskMetaData.setState(data2.optInt("state"));
                    taskMetaData.setStage(data2.optInt("stage"));

                    taskMetaData.setF_scheduled_date(DateUtils.INSTANCE.parseIsoDate(data2.optString("f_scheduled_date")));
                    // f_complete_date feeds three fields: completed date, mark-complete time and
                    // finish time.
                    taskMetaData.setF_completed_date(DateUtils.INSTANCE.parseIsoDate(data2.optString("f_complete_date")));
                    taskMetaData.setStart_time(data2.optString("f_initiate_date"));
                    taskMetaData.setProcess_time(data2.optString("f_process_date"));
                    taskMetaData.setMark_complete_time(DateUtils.INSTANCE.parseIsoDate(data2.optString("f_complete_date")));
                    taskMetaData.setFinish_time(DateUtils.INSTANCE.parseIsoDate(data2.optString("f_complete_date")));

                    taskMetaData.setPriority(DateUtils.INSTANCE.parseIsoDate(data2.optString("priority")));
                    taskMetaData.setLocation(data2.optString("last_location"));
                    taskMetaData.setScheduler_data(data2.optString("scheduler_data"));
                    taskMetaData.set_completed(data2.optString("is_complete"));
                    taskMetaData.setTags(data2.optString("tags"));
                    taskMetaData.setComments_count(data2.optInt("comments_count"));
                    taskMetaData.setField_id(data2.optString("field_id"));

                    // The form metadata is fetched again for every record using the form id saved
                    // in preferences. Fields whose column name is null or empty are skipped. For
                    // each other field, the record's value under that column becomes both value
                    // and new_value. For example, column "zone" with record value "North" gives
                    // key "zone", value "North" and new_value "North".
                    try {
                        FormsMetaData formsMetaData = presenter.getDataManager()
                                .getFormsMetaByForm(presenter.getPrefsDataManager().getFormId());
                        RealmList<TaskData> data1 = new RealmList<TaskData>();
                        for (int index = 0; index < formsMetaData.getFields().size(); index++) {
                            TaskData truthData = new TaskData();
                            if (formsMetaData.getFields().get(index).getColumn_name() != null
                                    && formsMetaData.getFields().get(index).getColumn_name().length() != 0) {
                                truthData.setKey(formsMetaData.getFields().get(index).getColumn_name());
                                truthData.setValue(data2.optString(formsMetaData.getFields().get(index).getColumn_name()));
                                truthData.setNew_value(
                                        data2.optString(formsMetaData.getFields().get(index).getColumn_name()));
                                data1.add(truthData);
                            }
                        }
                        taskMetaData.setData(data1);
                    } catch (Exception e) {
                        taskMetaData.setData(new RealmList<TaskData>());
                    }

                    // Uses the same preference form id as the lookup above, so each task is tagged
                    // with the form its fields came from.
                    taskMetaData.setForm_id(presenter.getPrefsDataManager().getFormId());
                    taskMetaData.setCreated_by_full_name(data2.optString("created_by_full_name"));
                    taskMetaData.setModified_by_full_name(data2.optString("modified_by_full_name"));
                    taskMetaData.setAssigned_user_full_name(data2.optString("assigned_user_full_name"));

                    presenter.getTasks().add(taskMetaData);
                }
                result.optJSONObject("pagination");

                // Builds one list row per record from the records and tasks just stored, then
                // passes all three lists to the view.
                TaskFilterResultMvpPresenter.refreshModels(presenter);
            }
        } catch (Exception e) {
            e.printStackTrace();
            presenter.getMvpView().handleRetrofitError(e);
        }

        // Runs after both success and failure; on a normal stream onCompleted then hides the
        // loader again.
        if (loaderStatetus) {
            presenter.getMvpView().hideLoading();
        }
    }

    @Override
    public void onError(Throwable throwable) {
        // Hides the loader before reporting, so an error dialog is not shown over a spinner.
        if (loaderStatetus) {
            presenter.getMvpView().hideLoading();
        }

        presenter.getMvpView().handleRetrofitError(throwable);
    }
}
