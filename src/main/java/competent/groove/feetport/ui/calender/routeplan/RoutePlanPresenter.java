/*
 * Fetches route plans for a user id and hands them to the view as RoutePlanItem objects.
 * loadRoutePlans shows the loading indicator and cancels any earlier request held in subscription.
 * It then runs the call on the io scheduler and delivers the result on the Android main thread.
 * onNext hides loading, converts the body to an org.json object and maps each element of its
 * "data" array to an item. Network errors and parse failures both reach the view through
 * handleRetrofitError. apiHeaders must be injected before loadRoutePlans runs, since getApiHeaders
 * throws while it is null.
 */
package competent.groove.feetport.ui.calender.routeplan;

import android.content.Context;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.JsonUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observer;
import rx.Subscription;

import timber.log.Timber;

public final class RoutePlanPresenter extends BasePresenter<RoutePlanView> {
    private ApiService2 restService;
    /**
     * Holds the in-flight request so that a later call can cancel it before starting a new one.
     */
    private Subscription subscription;

    @Inject
    public ApiHeaders apiHeaders;

    @Inject
    public RoutePlanPresenter(Context context, DataManager dataManager, PrefsDataManager preferenceHelper, ApiService2 apiService) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dataManager, "dataManager");
        Intrinsics.checkNotNullParameter(preferenceHelper, "prefsDataManager");
        Intrinsics.checkNotNullParameter(apiService, "restService");
        // Only the API service is kept; context, data manager and preferences are null-checked and
        // then dropped.
        this.restService = apiService;
    }

    public final ApiHeaders getApiHeaders() {
        ApiHeaders h = apiHeaders;
        if (h == null) {
            // This helper always throws; the following throw only tells the compiler that control
            // cannot continue.
            Intrinsics.throwUninitializedPropertyAccessException("apiHeaders");
            throw null;
        }
        return h;
    }

    public final void loadRoutePlans(String userId) {
        try {
            // A null view throws here and lands in the outer catch, so no request is made.
            Objects.requireNonNull(getView()).showLoading();
            // Cancelling first means a reload replaces the pending request instead of letting two
            // responses update the view.
            SubscriptionUtils.unsubscribe(subscription);

            Map<String, String> headers = getApiHeaders().getHeaders();

            // A null userId throws before any request is sent; the outer catch only logs it.
            subscription = restService.getMyRoutes(headers, Objects.requireNonNull(userId))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Response<JsonObject>>() {
                        @Override
                        public void onError(Throwable throwable) {
                            Intrinsics.checkNotNullParameter(throwable, "throwable");
                            // Loading is hidden before the error is shown, so the indicator does
                            // not stay up over the error.
                            Objects.requireNonNull(getView()).hideLoading();
                            Objects.requireNonNull(getView()).handleRetrofitError(throwable);
                        }

                        @Override
                        public void onCompleted() {
                            Timber.d("Completed successfully");
                            // On success hideLoading runs both in onNext and here.
                            Objects.requireNonNull(getView()).hideLoading();
                        }

                        @Override
                        public void onNext(Response<JsonObject> data) {
                            Intrinsics.checkNotNullParameter(data, "data");
                            try {
                                Objects.requireNonNull(getView()).hideLoading();

                                try {
                                    // Converts the Gson body into an org.json object so the rest
                                    // of the parsing can use the JSONArray-based API.
                                    JSONObject object = JsonUtils.INSTANCE.toJSONObject(data.body());
                                    ArrayList<RoutePlanItem> routePlanItems = new ArrayList();
                                    // Without a top-level "data" array, the catch below passes
                                    // the error to the view and showRoutePlans is never called.
                                    JSONArray list = object.getJSONArray("data");
                                    int i = 0;

                                    int length;
                                    // Each field is read on its own so one bad value does not drop the whole entry.
                                    for (length = list.length(); i < length; ++i) {
                                        RoutePlanItem ri = new RoutePlanItem();
                                        try {
                                            // A missing key or an unparsable date leaves startDate
                                            // null, and the entry is still added.
                                            ri.setStartDate(DateUtils.Companion.extractDayOfMonthIso(list.getJSONObject(i).getString("start_date")));
                                        } catch (Exception exx) {
                                            exx.printStackTrace();
                                        }
                                        try {
                                            ri.setEndDate(DateUtils.Companion.extractDayOfMonthIso(list.getJSONObject(i).getString("end_date")));
                                        } catch (Exception exx) {
                                            exx.printStackTrace();
                                        }
                                        try {
                                            ri.setDays(list.getJSONObject(i).getString("days"));
                                        } catch (Exception exx) {
                                            exx.printStackTrace();
                                        }
                                        try {
                                            ri.setRouteName(list.getJSONObject(i).getString("route_name"));
                                        } catch (Exception exx) {
                                            exx.printStackTrace();
                                        }
                                        try {
                                            ri.setApproved(list.getJSONObject(i).getString("is_approved"));
                                        } catch (Exception exx) {
                                            exx.printStackTrace();
                                        }
                                        try {
                                            JSONArray areasList = list.getJSONObject(i).getJSONArray("areas");
                                            // The count is the array length as text, so an entry
                                            // with 3 areas gets "3". If "areas" is missing, both
                                            // areaCount and areas stay null.
                                            ri.setAreaCount(Intrinsics.stringPlus("", areasList.length()));
                                            try { ri.setAreas(areasList); } catch (Exception exx) { exx.printStackTrace(); }
                                        } catch (Exception exx) {
                                            exx.printStackTrace();
                                        }
                                        try {
                                            routePlanItems.add(ri);
                                        } catch (Exception exx) {
                                            exx.printStackTrace();
                                        }
                                    }
                                    // An empty "data" array still reaches the view, as an empty
                                    // list.
                                    Objects.requireNonNull(getView()).showRoutePlans(routePlanItems);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    // A parse failure is reported through the same path as a
                                    // network error, after loading has been hidden.
                                    Objects.requireNonNull(getView()).handleRetrofitError(ex);
                                }
                            } catch (Exception e) {
                                // Catches a null view at the start of onNext and any exception
                                // thrown inside the view's handleRetrofitError; these are only
                                // logged.
                                e.printStackTrace();
                            }
                        }
                    });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
