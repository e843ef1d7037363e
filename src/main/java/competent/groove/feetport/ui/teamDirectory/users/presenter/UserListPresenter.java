package competent.groove.feetport.ui.teamDirectory.users.presenter;

import android.content.Context;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.teamDirectory.users.model.UserListRecords;
import competent.groove.feetport.ui.teamDirectory.users.model.UserListResponse;
import competent.groove.feetport.ui.teamDirectory.users.model.userDetail.UserDetailResponse;
import competent.groove.feetport.ui.teamDirectory.users.view.UserListView;
import competent.groove.feetport.utils.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the team directory: pages of users matching a search and a saved filter
 * (POST 3.2/users/list), and one user's profile (GET 3.2/users/{id}).
 */
public class UserListPresenter extends BasePresenter<UserListView> {

    @Inject
    public ApiHeaders mApiHeaders;

    private final Context context;
    private final DataManager dataManager;
    private final ApiService2 restService;
    private Subscription listSubscription;
    private Subscription detailSubscription;

    @Inject
    public UserListPresenter(Context context, DataManager dataManager, ApiService2 restService) {
        this.context = context;
        this.dataManager = dataManager;
        this.restService = restService;
    }

    /**
     * Asks for the users from record {@code offset} on, {@code limit} at a time. The filter is a
     * saved filter's data (name, module, filter_list...), sent under "filter". showLoading shows
     * the progress while the page loads.
     */
    public void loadUsers(String search, int offset, int limit, JSONObject filter, boolean showLoading) {
        JsonObject body = new JsonObject();
        body.addProperty("search", search == null ? "" : search);
        body.addProperty("offset", offset);
        body.addProperty("limit", limit);
        body.addProperty("page", limit > 0 ? offset / limit + 1 : 1);
        if (filter != null) {
            body.add("filter", JsonUtils.INSTANCE.toJsonObject(filter));
        }
        if (showLoading && getView() != null) {
            getView().showLoading();
        }
        SubscriptionUtils.unsubscribe(listSubscription);
        listSubscription = restService.getUserList(mApiHeaders.getAuthHeaders(), body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserListResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().handleRetrofitError(e);
                        }
                    }

                    @Override
                    public void onNext(UserListResponse response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoading();
                        List<UserListRecords> users = response == null || response.getData() == null
                                || response.getData().getRecords() == null
                                ? new ArrayList<>() : response.getData().getRecords();
                        getView().showUsers(users);
                    }
                });
    }

    /** Loads one user's profile for the profile screen. */
    public void loadUserDetail(String userId) {
        if (getView() != null) {
            getView().showLoading();
        }
        SubscriptionUtils.unsubscribe(detailSubscription);
        detailSubscription = restService.getUserDetail(mApiHeaders.getAuthHeaders(), "" + userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UserDetailResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (getView() != null) {
                            getView().hideLoading();
                            getView().handleRetrofitError(e);
                        }
                    }

                    @Override
                    public void onNext(UserDetailResponse response) {
                        if (getView() == null) {
                            return;
                        }
                        getView().hideLoading();
                        if (response == null || response.getData() == null) {
                            getView().showError(R.string.error_no_content);
                            return;
                        }
                        getView().showUserDetail(response.getData());
                    }
                });
    }

    @Override
    public void onDetach() {
        SubscriptionUtils.unsubscribe(listSubscription);
        SubscriptionUtils.unsubscribe(detailSubscription);
        super.onDetach();
    }
}
