package competent.groove.feetport.fcm;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.FormsMetaData;
import competent.groove.feetport.data.db.model.Reminders;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.db.model.customerDetail360.CustomerDetailData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.ui.base.BaseActivity;
import competent.groove.feetport.ui.collection.view.TasksView;
import competent.groove.feetport.ui.collection.model.feed.CollectionDetail;
import competent.groove.feetport.ui.collection.model.order.OrderTaskData;
import competent.groove.feetport.ui.collection.presenter.CustomerFeedPresenter;
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm;
import competent.groove.feetport.ui.newMeeting.NewMeetingDetail2Activity;
import competent.groove.feetport.ui.newMeeting.model.MeetingListData;
import competent.groove.feetport.ui.newbeatplan.IntentFilterActivity;
import competent.groove.feetport.ui.newbeatplan.view.TaskView;
import competent.groove.feetport.ui.newbeatplan.presenter.IntentFilterPresenter;
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the item a push notification or an update names, from the extras category, type,
 * canonical and screen: a task (canonical is its form's canonical name, screen the task id), a
 * meeting (screen is the meeting id) or a contact (canonical is the collection, screen the record
 * id). It shows no layout and finishes once the item's screen starts.
 */
public final class NotificationIntentActivity extends BaseActivity implements TaskView, TasksView {

    @Inject
    public IntentFilterPresenter taskPresenter;

    @Inject
    public CustomerFeedPresenter presenter;

    @Inject
    public DataManager dataManager;

    @Inject
    public PrefsDataManager prefsDataManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activityComponent().inject(this);
        taskPresenter.attachView(this);
        presenter.attachView(this);

        String category = getIntent().getStringExtra("category");
        String canonical = getIntent().getStringExtra("canonical");
        String screen = getIntent().getStringExtra("screen");
        try {
            if ("meetings".equalsIgnoreCase(category)) {
                presenter.fetchMeeting(screen);
            } else if ("contacts".equalsIgnoreCase(category)) {
                JSONObject request = new JSONObject();
                request.put("user", new JSONObject().put("id", dataManager.getUserId()));
                request.put("type", "view_contact");
                request.put("isocr", false);
                request.put("data", new JSONObject().put("col_id", screen).put("collection", canonical));
                Intent intent = new Intent(this, IntentFilterActivity.class);
                intent.putExtra("data", request.toString());
                startActivity(intent);
                finish();
            } else {
                FormsMetaData form = dataManager.getFormsMetaByCanonical(canonical);
                if (form == null) {
                    showError("Activity not assigned");
                    finish();
                    return;
                }
                prefsDataManager.setFormId(form.getForm_id());
                prefsDataManager.setFormName(form.getForm_name());
                prefsDataManager.setCanonicalName(form.getCanonical_name());
                prefsDataManager.setFormShortcode(form.getForm_shortcode());
                prefsDataManager.setActivityName(form.getForm_name());
                taskPresenter.fetchTaskDetail(form.getForm_shortcode(), screen);
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }

    @Override
    public void showTaskMeta(TaskMetaData taskData, TaskListAdapterModel presetForm) {
        Intent intent = new Intent(this, TaskDynamicForm.class);
        intent.putExtra("isOnline", true);
        intent.putExtra("taskData", new Gson().toJson(taskData));
        intent.putExtra("modelData", new Gson().toJson(presetForm));
        startActivity(intent);
        hideLoading();
        finish();
    }

    @Override
    public void showMeetingList(MeetingListData meeting) {
        Intent intent = new Intent(this, NewMeetingDetail2Activity.class);
        intent.putExtra("data", new Gson().toJson(meeting));
        startActivity(intent);
        hideLoading();
        finish();
    }

    @Override
    public void showCustomerDetail(CustomerDetailData customerDetailData) throws JSONException {
    }

    @Override
    public void showReminder(Reminders reminder) {
    }

    @Override
    public void showOrderTask(OrderTaskData taskItem) {
    }

    @Override
    public void showOrderList(List<CollectionDetail> orderList) {
    }
}
