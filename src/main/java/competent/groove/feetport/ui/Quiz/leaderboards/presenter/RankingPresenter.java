/*
 * Loads the overall quiz ranking and turns it into RankingData rows for a RankingView.
 * fetchRolePermissions cancels the previous subscription, calls getQuizOverallRank with user
 * headers from the injected ApiHeaders, subscribes on the io scheduler and observes on the main
 * thread. onNext parses the body's data array into a list and passes it to showRankings, while
 * parsing failures and request errors go to handleRetrofitError. RankingFragment attaches itself
 * as the view in onCreate and onCreateView before loadRanking calls this method.
 */
package competent.groove.feetport.ui.Quiz.leaderboards.presenter;

import android.content.Context;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.Quiz.leaderboards.model.RankingData;
import competent.groove.feetport.ui.Quiz.leaderboards.view.RankingView;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Subscription;

public final class RankingPresenter extends BasePresenter<RankingView> {
    @Inject
    public ApiHeaders apiHeaders;
    /**
     * Holds the current request so that a repeated fetch unsubscribes the earlier one, leaving at
     * most one response to reach the view.
     */
    private Subscription subscription;
    private ApiService2 restService;

    /**
     * Only restService is kept; context and dataManager are accepted but not stored.
     */
    @Inject
    public RankingPresenter(Context context, ApiService2 restService, DataManager dataManager) {
        try {
            this.restService=restService;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final ApiHeaders getApiHeaders() {
        ApiHeaders apiHeaders = this.apiHeaders;
        if (apiHeaders != null) {
            return apiHeaders;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("apiHeaders");
            throw null;
        }
    }

    /**
     * Returns Unit.INSTANCE at once; the ranking list arrives asynchronously through the observer
     * below.
     */
    public final Unit fetchRolePermissions() {
        timber.log.Timber.d("getRolePermissions");
        SubscriptionUtils.unsubscribe(this.subscription);
        Map<String, String> headers = this.getApiHeaders().getUserHeaders();

        this.subscription = restService.getQuizOverallRank(headers).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<Response<JsonObject>>() {
            @Override
            public void onCompleted() {
                timber.log.Timber.d("http getRolePermissions onCompleted ");
            }

            @Override
            public void onNext(Response<JsonObject> jsonObjectResponse) {
                Intrinsics.checkNotNullParameter(jsonObjectResponse, "jsonObjectResponse");
                timber.log.Timber.d("http getRolePermissions onNextinserted ");

                try {
                    int responseCode = jsonObjectResponse.code();
                    // Starts empty, so a 204 response still reaches showRankings with zero rows.
                    ArrayList rankingArrayList = new ArrayList();
                    if (responseCode == 204) {
                        new JSONArray();
                    } else {
                        JSONObject jsonResult = JsonUtils.INSTANCE.toJSONObject(jsonObjectResponse.body());
                        // data is read with getString and then parsed again, so it may be a nested
                        // JSON array or a string holding one; anything else throws and goes to
                        // handleRetrofitError.
                        JSONArray data_array = new JSONArray(jsonResult.getString("data"));

                        // Every index produces a row, even when every lookup fails. For example,
                        // an entry holding only position "3" yields rankPos "3", a null userName,
                        // and designation and profileUrl left as empty strings.
                        for(int i = 0; i < data_array.length(); ++i) {
                            RankingData topicsData = new RankingData();

                            // Each field is optional; a missing one is logged and skipped
                            try {
                                topicsData.setRankPos(data_array.getJSONObject(i).getString("position"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                topicsData.setUserName(data_array.getJSONObject(i).getString("full_name"));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                String designation = data_array.getJSONObject(i).getString("designation");
                                Intrinsics.checkNotNullExpressionValue(designation, "data_array.getJSONObject….getString(\"designation\")");
                                topicsData.setDesignation(designation);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                String profilePic = data_array.getJSONObject(i).getString("profile_pic");
                                Intrinsics.checkNotNullExpressionValue(profilePic, "data_array.getJSONObject….getString(\"profile_pic\")");
                                topicsData.setProfileUrl(profilePic);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            timber.log.Timber.d("getAllPrivateTopics http value pos 11 " + topicsData.getRankPos());
                            timber.log.Timber.d("getAllPrivateTopics http value name 11 " + topicsData.getUserName());


                            rankingArrayList.add(topicsData);
                        }
                    }

                    // checkNotNull throws if the view has detached; the catch then finds a null
                    // view, so nothing is reported.
                    RankingView view = RankingPresenter.this.getMvpView();
                    Intrinsics.checkNotNull(view);
                    view.showRankings(rankingArrayList);
                } catch (Exception e) {
                    e.printStackTrace();
                    RankingView errorView = RankingPresenter.this.getMvpView();
                    if (errorView != null) {
                        errorView.handleRetrofitError(e);
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                timber.log.Timber.d("http getRolePermissions error " + e);
                RankingView view = RankingPresenter.this.getMvpView();
                // A detached view gets no error notification.
                if (view != null) {
                    view.handleRetrofitError(e);
                }
            }
        });
        return Unit.INSTANCE;
    }
}
