/*
 * Builds signed requests for a card's bar-style dashboard graph and its line graph, stores each
 * reply under the card's uuid through DataManager, then reads that stored copy back to hand parsed
 * metadata to the view. Both fetch methods follow the same steps. Each wraps the caller's
 * parameters as a string inside a "data" field, hashes the inner request JSON together with the
 * API salt to get signed headers, cancels the previous call held in disposable, and subscribes on
 * the io scheduler with results delivered on the main thread. After a successful fetch the
 * matching display method reloads the record for the same uuid, so the view always renders what
 * was saved. Both fetches share one disposable, so starting either one cancels a pending call of
 * the other.
 */
package competent.groove.feetport.ui.homeBuilder.cardViewDynamic;

import android.content.Context;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.DashBoardLineGraphsMetaData;
import competent.groove.feetport.data.db.model.DashboardGraphsMetaData;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.utils.JsonUtils;
import competent.groove.feetport.utils.Sha256Util;

import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import kotlin.UninitializedPropertyAccessException;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observer;

import rx.Subscription;

import timber.log.Timber;

public final class CardGraphsPresenter extends BasePresenter<CardGraphsView> {

    /**
     * Network client for both graph endpoints; it is set once in the constructor.
     */
    private final ApiService2 restService;
    /**
     * Supplies the API salt for signing and stores and loads the cached CardGraphData records.
     */
    private DataManager dataManager;
    /**
     * Field-injected after construction, so it is only read through getApiHeaders, which throws
     * while it is still unset.
     */
    @Inject
    public ApiHeaders mApiHeaders;

    /**
     * The single in-flight call for both fetch methods; each fetch unsubscribes it and then
     * replaces it.
     */
    private Subscription disposable = null;

    /**
     * The Context and PrefsDataManager arguments are accepted but not kept.
     */
    @Inject
    public CardGraphsPresenter(
            Context context,
            DataManager mDataManager,
            ApiService2 mRestService,  PrefsDataManager mPrefsDataManager) {

        restService = mRestService;
        this.dataManager = mDataManager;

    }


    /**
     * matchCondition must be JSON object text. If it is not, the JSONObject constructor throws,
     * the outer catch logs the error, no request is sent and the view is not told. For example,
     * "{}" yields "match_condition":{}.
     */
    public final void fetchDashboardGraphs(String from_date, String to_date, String id, String interval, String matchCondition, String uuid){
        try {
            Timber.d("getDashBoardGraphs");

            Timber.d("getDashBoardGraphs");
            JSONObject request_object = new JSONObject();

            JSONObject mCondition = new JSONObject(matchCondition);

            try {
                // String concatenation turns a null argument into the text "null" rather than
                // leaving the key out.
                request_object.put("from_date", "" + from_date);
                request_object.put("to_date", "" + to_date);
                request_object.put("id", "" + id);
                request_object.put("interval", "" + interval);
                request_object.put("match_condition", mCondition);

                Timber.d("getDashBoardGraphs request_object " + request_object);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONObject jsonParamObject = new JSONObject();
            try {
                // The request is nested as a string, not as an object, giving a body like
                // {"data":"{\"from_date\":...}"}.
                jsonParamObject.put("data", "" + request_object);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObject gsonObject = JsonUtils.INSTANCE.toJsonObject(jsonParamObject);

            // The old call is cancelled before a new one starts, so a late reply cannot overwrite
            // the graph of a newer request.
            SubscriptionUtils.unsubscribe(disposable);

            String apiSalt = dataManager.getApiSalt();
            // The hash covers the text of the inner request_object followed by the salt, not the
            // wrapped "data" body that is actually sent.
            String calculatedHash = Sha256Util.INSTANCE.sha256(request_object + "" + apiSalt);
            Map<String, String> mHeaders = getApiHeaders().getSignedHeaders(calculatedHash);

            disposable =  restService.getMyDashboard(mHeaders, gsonObject)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<Response<JsonObject>>() {
                        @Override
                        public void onNext(Response<JsonObject> jsonObjectResponse) {
                            try {
                                getView().hideLoading();
                                // A 204 reply has no body, so the error is shown and null is
                                // passed to showGraphs to clear any graph already drawn.
                                if (jsonObjectResponse.code() == 204) {
                                    getView().showError(R.string.error_no_content);
                                    getView().showGraphs(null);
                                } else {

                                    JsonObject obj = jsonObjectResponse.body();
                                    JSONObject jsonObject = JsonUtils.INSTANCE.toJSONObject(obj);
                                    // The reply's "data" field is parsed into its own JSONObject.
                                    // A missing or unparsable field throws into the catch below,
                                    // which shows the no-content error.
                                    JSONObject jsonObjectData = new JSONObject(jsonObject.getString("data"));
                                    CardGraphData cardGraphData = new CardGraphData();
                                    cardGraphData.setUuid(uuid);
                                    cardGraphData.setData(jsonObjectData.toString());
                                    // The record must be saved before displayDashboardGraph runs,
                                    // because that method reads it back by uuid instead of using
                                    // the parsed object directly.
                                    dataManager.saveCardGraph(cardGraphData);
                                    displayDashboardGraph(uuid);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                getView().hideLoading();
                                getView().showError(R.string.error_no_content);
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            // Transport and HTTP errors go to the view's shared Retrofit handler
                            // after the loader is hidden.
                            getView().hideLoading();
                            getView().handleRetrofitError(throwable);
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });



        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Same request building, signing and cancelling as fetchDashboardGraphs, but against the line
     * endpoint. The reply arrives already deserialized as a list of line-graph metadata.
     */
    public final void fetchLineGraphs(String from_date, String to_date, String id, String interval, String matchCondition, String uuid){
        try {
            Timber.d("getDashBoardGraphs");

            Timber.d("getDashBoardGraphs");
            JSONObject request_object = new JSONObject();

            JSONObject mCondition = new JSONObject(matchCondition);

            try {
                request_object.put("from_date", "" + from_date);
                request_object.put("to_date", "" + to_date);
                request_object.put("id", "" + id);
                request_object.put("interval", "" + interval);
                request_object.put("match_condition", mCondition);

                Timber.d("getDashBoardGraphs request_object " + request_object);

            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONObject jsonParamObject = new JSONObject();
            try {
                jsonParamObject.put("data", "" + request_object);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObject gsonObject = JsonUtils.INSTANCE.toJsonObject(jsonParamObject);

            // Logs the converted Gson body, which is the exact payload handed to the endpoint.
            Timber.d("getDashBoardGraphs request_object 2 " + gsonObject);

            SubscriptionUtils.unsubscribe(disposable);

            String apiSalt = dataManager.getApiSalt();
            String calculatedHash = Sha256Util.INSTANCE.sha256(request_object + "" + apiSalt);
            Map<String, String> mHeaders = getApiHeaders().getSignedHeaders(calculatedHash);

            disposable =  restService.getMyLineDashboard(mHeaders, gsonObject)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<List<? extends DashBoardLineGraphsMetaData>>() {
                        @Override
                        public void onNext(List<? extends DashBoardLineGraphsMetaData> dashboardLineGraphsMetaData) {
                            try {
                                Timber.d("insertDashboardLineGraphsData on next " + dashboardLineGraphsMetaData);

                                // A null or empty list shows the no-content error.
                                if (dashboardLineGraphsMetaData == null || dashboardLineGraphsMetaData.isEmpty()) {
                                    getView().showError(R.string.error_no_content);
                                    getView().hideLoading();
                                    getView().showGraphs(null);
                                }
                                else if(dashboardLineGraphsMetaData.size()>0){
                                     // Only the first list element is serialized back to JSON and
                                     // cached; any later elements are dropped.
                                     String mData = new Gson().toJson(dashboardLineGraphsMetaData.get(0));
                                    CardGraphData cardGraphData = new CardGraphData();
                                    cardGraphData.setUuid(uuid);
                                    cardGraphData.setData(mData);
                                    dataManager.saveCardGraph(cardGraphData);
                                    displayLineGraph(uuid);
                                }


                            } catch (Exception e) {
                                // Unlike the dashboard fetch, a failure here only hides the loader
                                // and shows no error message.
                                e.printStackTrace();
                                getView().hideLoading();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            getView().hideLoading();
                            getView().handleRetrofitError(throwable);
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });



        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Loads the cached JSON for uuid and deserializes it as dashboard metadata. Any exception,
     * such as a null record making getData throw, only hides the loader.
     */
    public final void displayDashboardGraph(String uuid) {
        try {
            CardGraphData cardGraph = dataManager.getCardGraph(uuid);
            DashboardGraphsMetaData dashboardMetaData = new Gson().fromJson(cardGraph.getData(), DashboardGraphsMetaData.class);
            getView().showGraphs(dashboardMetaData);
        } catch (Exception e) {
            e.printStackTrace();
            getView().hideLoading();
        }
    }  public final void displayLineGraph(String uuid) {
        // displayLineGraph works the same way as displayDashboardGraph, but deserializes the
        // cached record into line-graph metadata and hands it to showLineGraphs.
        try {
            CardGraphData cardGraph = dataManager.getCardGraph(uuid);
            DashBoardLineGraphsMetaData dashboardLineGraphsMetaData = new Gson().fromJson(cardGraph.getData(), DashBoardLineGraphsMetaData.class);
            getView().showLineGraphs(dashboardLineGraphsMetaData);
        } catch (Exception e) {
            e.printStackTrace();
            getView().hideLoading();
        }
    }
    /**
     * Throws UninitializedPropertyAccessException if injection has not yet set mApiHeaders, which
     * stops a fetch before any request is made.
     */
    public final ApiHeaders getApiHeaders() {
        if (mApiHeaders == null) throw new UninitializedPropertyAccessException("mApiHeaders");
        return mApiHeaders;
    }

    public final DataManager getDataManager() {
        return dataManager;
    }
}
