package competent.groove.feetport.ui.newbeatplan.presenter;

import android.app.Activity;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.Reminders;
import competent.groove.feetport.data.db.model.TaskMetaData;
import competent.groove.feetport.data.db.model.customerDetail360.CustomerDetailResponse;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.collection.view.TasksView;
import competent.groove.feetport.ui.collection.model.feed.CollectionDetail;
import competent.groove.feetport.ui.collection.model.order.OrderTaskData;
import competent.groove.feetport.ui.collection.presenter.CustomerFeedPresenter;
import competent.groove.feetport.ui.collection.presenter.CustomerFeedPresenter_MembersInjector;
import competent.groove.feetport.ui.dynamicform.presenter.FormData;
import competent.groove.feetport.ui.newMeeting.model.MeetingListData;
import competent.groove.feetport.ui.newbeatplan.view.TaskView;
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONException;

/**
 * Fetches the customer record or the task that an outside request, a call or SMS log entry, a
 * meeting or a notification names, and hands it to the TaskView.
 */
public final class IntentFilterPresenter extends BasePresenter<TaskView> {

    private final DataManager dataManager;
    private final PrefsDataManager prefsDataManager;
    private final Activity activity;
    private final ApiService2 restService;
    private rx.Subscription subscription;

    @Inject
    public ApiHeaders mApiHeaders;

    @Inject
    public FormData formSettings;

    public IntentFilterPresenter(DataManager dataManager, PrefsDataManager prefsDataManager, Activity context, ApiService2 restService) {
        this.dataManager = dataManager;
        this.prefsDataManager = prefsDataManager;
        this.activity = context;
        this.restService = restService;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        SubscriptionUtils.unsubscribe(subscription);
    }

    /**
     * Gets record itemId of collection code (without its "df_" prefix) and shows it; a status
     * other than 200 only hides the loader.
     */
    public final void assignToMe(String code, String itemId) {
        try {
            getMvpView().showLoading();
            SubscriptionUtils.unsubscribe(subscription);
            subscription = restService.getBeatPlanItemData(mApiHeaders.getUserHeaders(), code, itemId)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.Observer<CustomerDetailResponse>() {
                        @Override
                        public void onNext(CustomerDetailResponse response) {
                            getMvpView().hideLoading();
                            try {
                                Integer status = response.getStatus();
                                if (status != null && status == 200) {
                                    getMvpView().showCustomerDetail(response.getData());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            getMvpView().handleRetrofitError(throwable);
                            getMvpView().hideLoading();
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void fetchCustomerDetail(String code, String itemId) {
        assignToMe(code, itemId);
    }

    /**
     * Gets task taskId of form code through the customer feed's task request, which also builds
     * the list model, and shows it.
     */
    public final void fetchTaskDetail(String code, String taskId) {
        CustomerFeedPresenter feedPresenter = new CustomerFeedPresenter(dataManager, prefsDataManager, activity, restService);
        CustomerFeedPresenter_MembersInjector.injectMApiHeaders(feedPresenter, mApiHeaders);
        feedPresenter.attachView(new TasksView() {
            @Override
            public void showTaskMeta(TaskMetaData taskMeta, TaskListAdapterModel taskItem) throws JSONException {
                getMvpView().showTaskMeta(taskMeta, taskItem);
            }

            @Override
            public void showLoading() {
                getMvpView().showLoading();
            }

            @Override
            public void hideLoading() {
                getMvpView().hideLoading();
            }

            @Override
            public void handleRetrofitError(Throwable throwable) {
                getMvpView().handleRetrofitError(throwable);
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

            @Override
            public void showMeetingList(MeetingListData meetingList) {
            }
        });
        feedPresenter.fetchTaskRecord(code, taskId);
    }
}
