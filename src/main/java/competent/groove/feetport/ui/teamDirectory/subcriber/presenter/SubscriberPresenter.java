/*
 * Fetches subscriber data from the REST service and passes the results to an attached
 * SubscriberListView. Each load method gets auth headers from ApiHeaders, runs the call on the io
 * scheduler and delivers callbacks on the Android main thread. It stores the resulting
 * Subscription in one shared field. Both loads pass that field to SubscriptionUtils.unsubscribe
 * before starting, so list and detail requests share a single slot, and onDetach hands it over
 * once more. The injecting constructor must supply a service, and mApiHeaders must be
 * field-injected, before either load runs, because both getters throw when their field is null.
 */
package competent.groove.feetport.ui.teamDirectory.subcriber.presenter;

import android.content.Context;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.teamDirectory.subcriber.model.SubscriberData;
import competent.groove.feetport.ui.teamDirectory.subcriber.model.SubscriberDetailResponse;
import competent.groove.feetport.ui.teamDirectory.subcriber.model.SubscriberListRecords;
import competent.groove.feetport.ui.teamDirectory.subcriber.model.SubscriberListResponse;
import competent.groove.feetport.ui.teamDirectory.subcriber.view.SubscriberListView;
import competent.groove.feetport.utils.JsonUtils;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

import rx.Observer;
import rx.Subscription;

public final class SubscriberPresenter extends BasePresenter<SubscriberListView> {
    /**
     * Filled by field injection rather than by any constructor; the rest of the class reads it
     * only through getApiHeaders.
     */
    @Inject
    public ApiHeaders mApiHeaders;
    /**
     * Set only through setRestService, which the injecting constructor calls; read through
     * getRestService.
     */
    public ApiService2 restService;

    /**
     * Holds whichever request started last, list or detail; each load replaces it, and onDetach
     * reads it.
     */
    private Subscription subscription;

    /**
     * Throws if no service was set, because the path after Intrinsics.throwUninitializedPropertyAccessException ends in throw null.
     */
    public final ApiService2 getRestService() {
        ApiService2 restService = this.restService;
        if (restService != null) {
            return restService;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mRestService");
            throw null;
        }
    }

    public final void setRestService(ApiService2 restService) {
        this.restService = restService;
    }

    public final void setContext(Context context) {
        // The context is not kept by this presenter.
    }

    public final void setDataManager(DataManager dataManager) {
        // The data manager is not kept by this presenter.
    }

    /**
     * Throws UninitializedPropertyAccessException naming mApiHeaders when injection has not filled
     * the field; control never reaches the throw null line.
     */
    public final ApiHeaders getApiHeaders() {
        ApiHeaders apiHeaders = this.mApiHeaders;
        if (apiHeaders != null) {
            return apiHeaders;
        } else {

            Intrinsics.throwUninitializedPropertyAccessException("mApiHeaders");
            throw null;
        }
    }

    /**
     * Leaves both fields null, so a load on an instance built this way throws from the getters
     * unless both are set first.
     */
    public SubscriberPresenter() {
    }

    /**
     * Only restService ends up stored here; mApiHeaders is not touched and stays null until field
     * injection fills it.
     */
    @Inject
    public SubscriberPresenter(Context context, DataManager dataManager, ApiService2 restService) {
        this();

        setDataManager(dataManager);
        setRestService(restService);
        setContext(context);
    }

    /**
     * Requests one page of subscribers sorted ascending by auto_id; for example, page 2 and
     * pageSize 20 send limit 20 and page 2 with that sort object.
     */
    public final void loadSubscriberList(int page, int pageSize) {
        try {
            JSONObject jsonObject = new JSONObject();
            JSONObject sortObject = new JSONObject();
            sortObject.put("active", "auto_id");
            sortObject.put("direction", "asc");
            jsonObject.put("limit", pageSize);
            jsonObject.put("page", page);
            jsonObject.put("sort", sortObject);

            // The service takes a Gson JsonObject, so the org.json object built above is converted
            // before the call.
            JsonObject body = JsonUtils.INSTANCE.toJsonObject(jsonObject);
            // The previous request is handed over before a new one starts, so only the newest list
            // or detail call is tracked.
            SubscriptionUtils.unsubscribe(this.subscription);
            Map<String, String> headers = getApiHeaders().getAuthHeaders();
            // The network call runs on the io scheduler, and the callbacks arrive on the main
            // thread, where the view can touch widgets.
            Subscription newSubscription = this.getRestService().getSubscriberList(headers, body).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<SubscriberListResponse>() {
                @Override
                public void onCompleted() {
                    // The loading indicator is hidden here on success, not in onNext, so it is
                    // also hidden when onNext skipped the view.
                    SubscriberListView view = (SubscriberListView) SubscriberPresenter.this.getMvpView();
                    Intrinsics.checkNotNull(view);
                    view.hideLoading();
                }

                @Override
                public void onNext(SubscriberListResponse response) {
                    // A null response or null data throws inside this try and is only printed; the
                    // view keeps its old list, and onCompleted still hides loading.
                    try {
                        Intrinsics.checkNotNull(response);
                        Integer status = response.getStatusCode();
                        // Only a status of exactly 200 reaches the view; a null or any other
                        // status produces no list call.
                        if (status != null && status == 200) {
                            SubscriberListView view = (SubscriberListView) SubscriberPresenter.this.getMvpView();
                            Intrinsics.checkNotNull(view);
                            SubscriberData data = response.getData();
                            Intrinsics.checkNotNull(data);
                            List<SubscriberListRecords> subscribers = data.getSubscribers();
                            view.showSubscriberList(subscribers);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    // On failure the loading indicator is hidden first, then the error goes to the
                    // view's retrofit error handler.
                    SubscriberListView view = (SubscriberListView) SubscriberPresenter.this.getMvpView();
                    Intrinsics.checkNotNull(view);
                    view.hideLoading();
                    SubscriberListView errorView = (SubscriberListView) SubscriberPresenter.this.getMvpView();
                    Intrinsics.checkNotNull(errorView);
                    errorView.handleRetrofitError(error);
                }

            });
            // Kept so the next load or onDetach can reach this request.
            this.subscription = newSubscription;
        } catch (Throwable throwable) {
            // The JSON put calls can throw the checked JSONException; rethrow passes it on
            // unchanged although this method declares no checked exceptions.
            throw rethrow(throwable);
        }
    }

    /**
     * Loads one subscriber by id and shows only the first entry of data.getRecords().
     */
    public final void loadSubscriberDetail(String id) {
        SubscriptionUtils.unsubscribe(this.subscription);
        Map<String, String> headers = getApiHeaders().getAuthHeaders();
        Subscription newSubscription = this.getRestService().getSubscriberDetail(headers, id).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<SubscriberDetailResponse>() {
            @Override
            public void onCompleted() {
                SubscriberListView view = (SubscriberListView) SubscriberPresenter.this.getMvpView();
                Intrinsics.checkNotNull(view);
                view.hideLoading();
            }

            @Override
            public void onNext(SubscriberDetailResponse response) {
                try {
                    Intrinsics.checkNotNull(response);
                    Integer status = response.getStatusCode();
                    // A null or non-200 status makes no view call, so the detail view is left as
                    // it was.
                    if (status != null && status == 200) {
                        SubscriberListView view = (SubscriberListView) SubscriberPresenter.this.getMvpView();
                        Intrinsics.checkNotNull(view);
                        SubscriberData data = response.getData();
                        Intrinsics.checkNotNull(data);
                        List<SubscriberListRecords> records = data.getRecords();
                        Intrinsics.checkNotNull(records);
                        // An empty records list makes get(0) throw, which the catch below turns
                        // into a null detail.
                        view.showSubscriberDetail(records.get(0));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    SubscriberListView view = (SubscriberListView) SubscriberPresenter.this.getMvpView();
                    Intrinsics.checkNotNull(view);
                    view.showSubscriberDetail(null);
                }
            }

            @Override
            public void onError(Throwable error) {
                SubscriberListView view = (SubscriberListView) SubscriberPresenter.this.getMvpView();
                Intrinsics.checkNotNull(view);
                view.hideLoading();
                SubscriberListView errorView = (SubscriberListView) SubscriberPresenter.this.getMvpView();
                Intrinsics.checkNotNull(errorView);
                errorView.handleRetrofitError(error);
            }

        });
        this.subscription = newSubscription;
    }

    /**
     * After the base detach runs, the last stored request is handed to
     * SubscriptionUtils.unsubscribe.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        SubscriptionUtils.unsubscribe(this.subscription);
    }

    /**
     * The unchecked cast to T lets any Throwable, checked or not, leave a method that declares
     * none; the RuntimeException return type lets callers write throw rethrow(...) so the catch
     * block ends in a throw.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
