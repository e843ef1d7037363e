/*
 * Fetches dashboard and line graph data from the server, stores it through the data manager and
 * pushes the stored result to a DashboardGraphsView. Both fetch paths build the same four-field
 * request and sign it with a SHA-256 hash of the request text plus a stored salt. They send it on
 * the io scheduler and deliver results on the Android main thread. A successful reply is saved,
 * its auto_id is passed to deleteGraph, and the graph is then read back by that id and shown. The
 * two fetches share one Subscription, so starting either one cancels whichever request is still
 * pending.
 */
package competent.groove.feetport.ui.dashboard.analysis;

import android.content.Context;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.DashBoardLineGraphsMetaData;
import competent.groove.feetport.data.db.model.DashboardGraphs;
import competent.groove.feetport.data.db.model.DashboardGraphsMetaData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.utils.Sha256Util;
import competent.groove.feetport.utils.JsonUtils;

import io.realm.RealmResults;

import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Subscription;

import timber.log.Timber;

/**
 * Presenter class for DashBoard graph view
 */
public final class DashboardGraphsPresenter extends BasePresenter<DashboardGraphsView> {

    /**
     * Set by field injection after construction, so it is null inside the constructor;
     * getApiHeaders reads it each time a request is signed.
     */
    @Inject
    public ApiHeaders mApiHeaders;
    private DataManager dataManager;
    private final ApiService2 restService;

    /**
     * Holds the single in-flight request for both fetch methods; each fetch unsubscribes it before
     * replacing it.
     */
    private Subscription subscription;


    public ApiHeaders getApiHeaders() {
        return mApiHeaders;
    }

    @Inject
    public DashboardGraphsPresenter(Context context,
                                    DataManager mDataManager, ApiService2 mRestService, PrefsDataManager mPrefsDataManager) {
        this.dataManager = mDataManager;
        this.restService = mRestService;
    }

    public DataManager getDataManager() {
        return dataManager;
    }

    /**
     * Requests summary graph data for a date range, id and interval; the view is updated later
     * from the observer below, not through any return value.
     */
    public void fetchDashboardGraphs(String from_date, String to_date, String id, String interval) {
        try {
            Timber.d("getDashBoardGraphs");
                Timber.d("getDashBoardGraphs");
                JSONObject reqObj = new JSONObject();
                JSONObject company_data = new JSONObject();
                try {
                    // Each value is concatenated onto an empty string, so a null argument is sent
                    // as the text "null" instead of dropping the key.
                    reqObj.put("from_date", "" + from_date);
                    reqObj.put("to_date", "" + to_date);
                    reqObj.put("id", "" + id);
                    reqObj.put("interval", "" + interval);
                    Timber.d("getDashBoardGraphs request_object " + reqObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                try {

                    // The request is stored under data as its JSON text, not as a nested object,
                    // so the body carries exactly the string that is signed below.
                    company_data.put("data", "" + reqObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                final JsonObject parsedObject = JsonUtils.INSTANCE.toJsonObject(company_data);
                // Cancels any earlier dashboard or line request still running on the shared
                // subscription, so its late reply cannot reach the view.
                SubscriptionUtils.unsubscribe(subscription);
                String salt = dataManager.getApiSalt();
                // the request headers carry a signature over the payload and the stored salt
                String augmentedData = "" + reqObj + salt;
                // Worked example: if the request text is {"id":"7"} and the salt is abc, the
                // digest is taken over {"id":"7"}abc; any change in values or key order changes
                // the signature.
                String signature = Sha256Util.INSTANCE.sha256(augmentedData);
                Map<String, String> apiHeadersMap = getApiHeaders().getSignedHeaders(signature);
                // Network work runs on the io scheduler and every observer callback runs on the
                // main thread, so the view calls below happen on the UI thread.
                subscription = restService.getMyDashboard(apiHeadersMap, parsedObject)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new rx.Observer<Response<JsonObject>>() {
                            @Override
                            public void onNext(Response<JsonObject> jsonObjectResponse) {
                                try {
                                    getMvpView().hideLoading();

                                    // HTTP 204 carries no body, so the view gets the no-content
                                    // message and a null graph to display.
                                    if (jsonObjectResponse.code() ==204) {
                                        getMvpView().showError(R.string.error_no_content);
                                        getMvpView().showDashboardGraphs(null);
                                    } else if (!(jsonObjectResponse.code() ==204)) {

                                        JsonObject body = jsonObjectResponse.body();
                                        // A null body throws here, and the outer catch hides
                                        // loading and shows an error.
                                        dataManager.saveCompanyInfo(Objects.requireNonNull(body));
                                        JSONObject dataObject = JsonUtils.INSTANCE.toJSONObject(body);
                                        // The reply's data field is itself a JSON string, so it is
                                        // parsed a second time to reach auto_id; a missing field
                                        // throws into the outer catch.
                                        JSONObject data = new JSONObject(dataObject.getString("data"));
                                        try {
                                            // A failure here is printed and ignored, so the
                                            // database load below still runs.
                                            dataManager.deleteGraph(data.getString("auto_id"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        loadDashboardGraphsFromDb(data.getString("auto_id"));
                                    }
                                } catch (Exception e) {
                                    // Any failure while saving or parsing ends with loading hidden
                                    // and the same no-content message a 204 produces.
                                    e.printStackTrace();
                                    getMvpView().hideLoading();
                                    getMvpView().showError(R.string.error_no_content);
                                }
                            }

                            // Nothing happens on completion; all handling is in onNext and
                            // onError.
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(final Throwable e) {

                                // Network and HTTP failures arrive here; after the spinner is
                                // hidden, the view decides how to present them.
                                getMvpView().hideLoading();
                                getMvpView().handleRetrofitError(e);

                            }
                        });
        } catch (Exception e) {
            // If building or signing the request fails, no request is sent and the view is not
            // notified.
            e.printStackTrace();
        }
    }

    /**
     * Uses the same request shape, signing and shared subscription as fetchDashboardGraphs, but
     * the reply arrives already as a list of line-graph metadata instead of a wrapped JSON object.
     */
    public void fetchLineGraphs(String from_date, String to_date, String id, String interval) {
        try {
            Timber.d("getDashBoardGraphs");
            Timber.d("getDashBoardGraphs");
            JSONObject reqObj = new JSONObject();
            JSONObject company_data = new JSONObject();
            try {
                reqObj.put("from_date", "" + from_date);
                reqObj.put("to_date", "" + to_date);
                reqObj.put("id", "" + id);
                reqObj.put("interval", "" + interval);
                Timber.d("getDashBoardGraphs request_object " + reqObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {

                company_data.put("data", "" + reqObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            final JsonObject parsedObject = JsonUtils.INSTANCE.toJsonObject(company_data);
            SubscriptionUtils.unsubscribe(subscription);
            String salt = dataManager.getApiSalt();
            String augmentedData = "" + reqObj + salt;
            String signature = Sha256Util.INSTANCE.sha256(augmentedData);
            Map<String, String> apiHeadersMap = getApiHeaders().getSignedHeaders(signature);
            subscription = restService.getMyLineDashboard(apiHeadersMap, parsedObject)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.Observer<List<? extends DashBoardLineGraphsMetaData>>() {
                        @Override
                        public void onNext(List<? extends DashBoardLineGraphsMetaData> list) {
                            try {
                                Timber.d("insertDashboardLineGraphsData on next " + list);

                                // A null or empty list is treated like no content, and the view
                                // receives null.
                                if (list == null || list.isEmpty()) {
                                    getMvpView().showError(R.string.error_no_content);
                                    getMvpView().hideLoading();
                                    getMvpView().showDashboardGraphs(null);
                                } else {
                                    // The whole list is saved before the view is touched, and
                                    // loading is hidden straight after, even if the steps below
                                    // fail.
                                    dataManager.saveLineGraphs(list);
                                    getMvpView().hideLoading();
                                    try {
                                        // Only the first element's auto_id is used; the list is
                                        // never empty here.
                                        dataManager.deleteGraph(Objects.requireNonNull(list.get(0).getAuto_id()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Loads by the first element's auto_id; if that id is null,
                                    // the delete above fails quietly and this load still runs with
                                    // null.
                                    loadLineGraphsFromDb(list.get(0).getAuto_id());
                                }
                            } catch (Exception e) {
                                // Unlike the summary-graph path, a failure here only hides loading
                                // and shows no message.
                                e.printStackTrace();
                                getMvpView().hideLoading();
                            }
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(final Throwable e) {

                            getMvpView().hideLoading();
                            getMvpView().handleRetrofitError(e);

                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /** The graph holder's name for fetchDashboardGraphs. */
    public void fetchGraphData(String from_date, String to_date, String id, String interval) {
        fetchDashboardGraphs(from_date, to_date, id, interval);
    }

    /** The graph holder's name for fetchLineGraphs. */
    public void fetchLineGraphData(String from_date, String to_date, String id, String interval) {
        fetchLineGraphs(from_date, to_date, id, interval);
    }

    /** The graphs fragment's name for fetchDashboardGraphs. */
    public void fetchGraphsData(String from_date, String to_date, String id, String interval) {
        fetchDashboardGraphs(from_date, to_date, id, interval);
    }

    /** The graphs fragment's name for fetchLineGraphs. */
    public void fetchLineGraphsData(String from_date, String to_date, String id, String interval) {
        fetchLineGraphs(from_date, to_date, id, interval);
    }

    /** The graphs fragment's names for the stored-graph loads. */
    public void loadStoredGraphsData(String autoId) {
        loadDashboardGraphsFromDb(autoId);
    }

    public void loadStoredLineGraphsData(String autoId) {
        loadLineGraphsFromDb(autoId);
    }

    /**
     * Shows every stored dashboard graph, reading only the database with no network call.
     */
    public void loadDashboardGraphs() {
        loadAllDashboardGraphs();
    }

    /*load the dashboard graphs from db*/
    public void loadDashboardGraphsFromDb(String autoId) {

        try {
            // Reads only local storage; on any exception loading is hidden and nothing new is
            // passed to the view.
            DashboardGraphsMetaData dashboardGraphs = dataManager.getDashboardGraphsMeta(autoId);
            getMvpView().showDashboardGraphs(dashboardGraphs);
        } catch (Exception e) {
            e.printStackTrace();
            getMvpView().hideLoading();
        }

    }

    /*load the line graphs from db*/
    public void loadLineGraphsFromDb(String autoId) {
        try {
            // Same pattern for line graphs: the stored record for autoId goes to showLineGraphs,
            // and a failure only hides loading.
            DashBoardLineGraphsMetaData dashboardLineGraphs = dataManager.getDashBoardLineGraph(autoId);
            getMvpView().showLineGraphs(dashboardLineGraphs);
        } catch (Exception e) {
            e.printStackTrace();
            getMvpView().hideLoading();
        }
    }

    /*load all dashboard graphs from db*/
    public void loadAllDashboardGraphs() {

        try {
            // The Realm results go to the view directly; the size is logged first, so a null
            // result throws here and nothing is shown.
            RealmResults<DashboardGraphs> dashboardGraphs = dataManager.getDashboardGraphs();
            Timber.d("itemHolders  dashboardGraphs 111 " + dashboardGraphs.size());
            getMvpView().showDashboardGraphsList(dashboardGraphs);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
