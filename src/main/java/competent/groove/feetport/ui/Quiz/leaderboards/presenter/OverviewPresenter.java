/*
 * Fetches per-level results for one quiz and hands three percentage strings to an OverviewView.
 * fetchOverallDetails cancels any earlier subscription, builds user headers from the
 * field-injected ApiHeaders, runs getQuizLevelResults on the io scheduler and delivers results on
 * the Android main thread. A 204 response produces no view call. Otherwise the body's data object
 * must carry easy, medium and hard values. Parsing failures and request errors both end in the
 * view's handleRetrofitError.
 */
package competent.groove.feetport.ui.Quiz.leaderboards.presenter;

import android.content.Context;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.Quiz.leaderboards.view.OverviewView;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Map;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Subscription;

public final class OverviewPresenter extends BasePresenter<OverviewView> {
    @Inject
    public ApiHeaders apiHeaders;
    /**
     * Tracks the single in-flight request so that the next fetchOverallDetails call unsubscribes
     * it before starting another.
     */
    private Subscription subscription;
    private ApiService2 restService;

    /**
     * context and dataManager are null-checked but not stored; only restService is kept, and
     * apiHeaders is filled by field injection after this constructor returns.
     */
    @Inject
    public OverviewPresenter(Context context, DataManager dataManager, ApiService2 restService) {

        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        Intrinsics.checkNotNullParameter(restService, "restService");

            this.restService=restService;



    }

    /**
     * Throws until field injection has set apiHeaders, so fetchOverallDetails cannot run before
     * injection completes.
     */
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
     * quiz_id and quiz_type are passed straight to the request. A view must be attached when a
     * non-204 result or an error arrives, because both paths dereference getMvpView.
     */
    public final void fetchOverallDetails(String quiz_id, String quiz_type) {
        timber.log.Timber.d("getOverAllDetails");
        SubscriptionUtils.unsubscribe(this.subscription);
        Map<String, String> headers = this.getApiHeaders().getUserHeaders();

        this.subscription = this.restService.getQuizLevelResults(headers, quiz_id, quiz_type).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.Observer<Response<JsonObject>>() {
            @Override
            public void onCompleted() {
                timber.log.Timber.d("http getOverAllDetails onCompleted ");
            }

            @Override
            public void onNext(Response<JsonObject> jsonObjectResponse) {
                Intrinsics.checkNotNullParameter(jsonObjectResponse, "jsonObjectResponse");
                timber.log.Timber.d("http getOverAllDetails onNextinserted ");

                try {
                    int responseCode = jsonObjectResponse.code();
                    new ArrayList<>();
                    // 204 means no content, so nothing is parsed and showPercentages is not
                    // called; the view keeps what it already showed.
                    if (responseCode == 204) {
                        new JSONArray();
                    } else {
                        JSONObject jsonResult = JsonUtils.INSTANCE.toJSONObject(jsonObjectResponse.body());
                        // "data" must hold easy, medium and hard; a missing key throws, is logged,
                        // and the error is passed to the view.
                        JSONObject data = jsonResult.getJSONObject("data");
                        String easypercent = data.getString("easy");
                        String mediumpercent = data.getString("medium");
                        String hardpercent = data.getString("hard");
                        OverviewView view = OverviewPresenter.this.getMvpView();
                        Intrinsics.checkNotNull(view);
                        // The arguments are passed in the order medium, easy, hard, which differs
                        // from the order in which they were read.
                        view.showPercentages(mediumpercent,easypercent,hardpercent);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    OverviewView errorView = OverviewPresenter.this.getMvpView();
                    if (errorView != null) {
                        errorView.handleRetrofitError(e);
                    }
                }

            }

            // Receives transport-level failures. HTTP error codes still arrive through onNext,
            // because the stream emits Retrofit Response objects.
            @Override
            public void onError(Throwable e) {
                Intrinsics.checkNotNullParameter(e, "e");
                timber.log.Timber.d("http getOverAllDetails error " + e);
                OverviewView view = OverviewPresenter.this.getMvpView();
                Intrinsics.checkNotNull(view);
                view.handleRetrofitError(e);
            }
        });
    }
}
