/*
 * Runs a search over a beat plan's collection records and hands the matching rows to a
 * CollectionJsonView as a JSONArray. searchBeats reads sort and view settings from preferences and
 * the plan's metadata from the database, and builds a meta/query JSON body. It then passes the
 * body to sendSearchRequest, which wraps it, signs it with SHA-256 over the body plus the API
 * salt, and posts it through Retrofit on an RxJava io thread. Results and errors come back on the
 * Android main thread. Only one search subscription is kept; each new request unsubscribes the one
 * before it.
 */
package competent.groove.feetport.ui.collection.presenter;

import android.content.Context;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.BeatPlanMeta;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.collection.view.CollectionJsonView;
import competent.groove.feetport.utils.JsonUtils;
import competent.groove.feetport.utils.Sha256Util;

import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;

public final class BeatCollectionSearchPresenter extends BasePresenter<CollectionJsonView> {
    private DataManager dataManager;
    private PrefsDataManager prefsDataManager;
    private ApiService2 restService;
    @Inject
    public ApiHeaders mApiHeaders;
    /**
     * The running search call, kept so the next sendSearchRequest can cancel it before starting
     * another.
     */
    private rx.Subscription subscription;

    @Inject
    public BeatCollectionSearchPresenter(PrefsDataManager mPrefsManager, DataManager mDataManager, ApiService2 mRestService, Context context) {
        this.prefsDataManager = mPrefsManager;
        this.dataManager = mDataManager;
        this.restService = mRestService;
    }

    public final ApiHeaders getApiHeaders() {
        return mApiHeaders;
    }

    /**
     * Shows loading first. Any failure while building the body hides loading, is passed to the
     * view, and no request is sent.
     */
    public final void searchBeats(String search_value, String beatPlanId, String offset) {
        JSONObject json = new JSONObject();
        // Loading is shown before any work; the catches here and the response callbacks each hide
        // it again.
        getMvpView().showLoading();


        timber.log.Timber.d("prepareSearchMetaData");
        try {
            // An unset preference throws here. The catch below takes it, so no request goes out.
            String orderByColumn = Objects.requireNonNull(prefsDataManager.getOrderBy());
            String orderType = Objects.requireNonNull(prefsDataManager.getOrderType());
            String viewType = Objects.requireNonNull(prefsDataManager.getViewType());

            BeatPlanMeta planMeta = dataManager.getBeatPlanMeta(beatPlanId);
            JSONObject jsonMeta = new JSONObject();
            assert planMeta != null;
            // Appending "" turns each value into text, so a null collection or id is sent as the
            // string "null".
            jsonMeta.put("collection_canonical_name", planMeta.getCollection() + "");
            jsonMeta.put("beat_plan_id", planMeta.getAuto_id() + "");

            JSONObject jsonQuery = new JSONObject();
            jsonQuery.put("filter", search_value + "");
            jsonQuery.put("order_by", orderByColumn + "");
            // The stored order type gets a leading minus: a stored value v is sent as "-v".
            jsonQuery.put("order_type", "-" + orderType + "");
            // offset and view get a leading zero, so an offset of "20" is sent as "020".
            jsonQuery.put("offset", ("0" + offset + ""));
            jsonQuery.put("view", ("0" + viewType + ""));
            // Latitude and longitude are always sent as the string "0".
            jsonQuery.put("latitude", "" + 0);
            jsonQuery.put("longitude", "" + 0);

            json.put("meta", jsonMeta);
            json.put("query", jsonQuery);

        } catch (JSONException e) {
            e.printStackTrace();
            getMvpView().hideLoading();
            getMvpView().handleRetrofitError(e);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            getMvpView().hideLoading();
            getMvpView().handleRetrofitError(e);
            return;
        }

        // Reached only when the meta and query parts were both built.
        sendSearchRequest(json);
    }

    /**
     * Sends the body as one string under "data", e.g. {"data":"{\"meta\":{...},\"query\":{...}}"},
     * after turning it into a Gson JsonObject for the Retrofit call.
     */
    private final void sendSearchRequest(JSONObject json) {

        try {

            JSONObject jsonData = new JSONObject();
            try {
                jsonData.put("data", "" + json);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JsonObject jsonObject = JsonUtils.INSTANCE.toJsonObject(jsonData);

            // Cancelling the earlier search first keeps a late result from it from overwriting the
            // newer results in the view.
            SubscriptionUtils.unsubscribe(subscription);
            String salt = dataManager.getApiSalt();

            // The request is signed with a hash of the query and the API salt
            String signature = Sha256Util.INSTANCE.sha256(json + "" + salt);
            // The signature covers json's string form with the salt appended, not the wrapped
            // jsonData that is actually posted.
            Map<String, String> signedHeaders = getApiHeaders().getSignedHeaders(signature);


            // Network work runs on the io scheduler, and callbacks are moved to the main thread
            // because they touch the view.
            subscription = restService.getBeatPlanData(signedHeaders, jsonObject).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new rx.Observer<Response<JsonObject>>() {

                        @Override
                        public void onNext(Response<JsonObject> jsonObjectResponse) {

                            try {
                                getMvpView().hideLoading();
                                int responseCode = jsonObjectResponse.code();
                                // A 204 response has no body in Retrofit, so the code shows the
                                // no-content error and returns before reading it.
                                if (responseCode == 204) {
                                    getMvpView().showError(R.string.error_no_content);
                                    return;
                                }

                                JsonObject jsonObjectData = jsonObjectResponse.body();

                                // Converted back to org.json so the "data" array can be handed to
                                // the view as a JSONArray.
                                JSONObject jsonObject = JsonUtils.INSTANCE.toJSONObject(jsonObjectData);
                                // If "data" is missing, this throws, and the catch below passes the
                                // error to the view.
                                JSONArray dataList = jsonObject.getJSONArray("data");

                                getMvpView().showJsonData(dataList);

                            } catch (Exception e) {
                                e.printStackTrace();
                                getMvpView().handleRetrofitError(e);
                            }
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable throwable) {

                            getMvpView().hideLoading();
                            getMvpView().handleRetrofitError(throwable);

                        }
                    });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
