/*
 * Fetches dashboard data of a caller-given type from the REST service and passes a parsed offers
 * result to the attached OfferView. loadOffers stores the caller's JSON as a string under "data",
 * and hashes that same string followed by the stored API salt to build the signed headers. It then
 * releases the previous subscription and starts a new request, which does its network work on the
 * io scheduler and delivers callbacks on the main thread. Only a response for type "offers" that
 * parses to an OffersBean with a non-null uuid is saved through DataManager and then shown.
 */
package competent.groove.feetport.ui.homeBuilder.offers;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.offers.OffersBean;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.utils.JsonUtils;
import competent.groove.feetport.utils.Sha256Util;

import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public final class OfferPresenter extends BasePresenter<OfferView> {
    private final DataManager dataManager;
    private final ApiService2 restService;
    /**
     * Holds the latest request, so the next loadOffers call can release it before replacing it.
     */
    private Subscription subscription;
    /**
     * Field-injected, so it stays null between construction and injection, and getApiHeaders
     * returns whatever is here at call time.
     */
    @Inject
    public ApiHeaders mApiHeaders;

    @Inject
    public OfferPresenter(Context context, DataManager mDataManager, PrefsDataManager prefsDataManager, ApiService2 mRestService) {
        super();
        dataManager = mDataManager;
        restService = mRestService;
    }

    public final void loadOffers(String type, JSONObject data, Boolean isLoadMore) {
        try {
            JSONObject inputData = new JSONObject();
            try {
                // The object is sent as its JSON text, not as a nested object: {"uuid":"a"}
                // becomes {"data":"{\"uuid\":\"a\"}"}.
                inputData.put("data", "" + data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // Only reports a missing uuid; the value itself is not used.
                data.getString("uuid");
            } catch (Exception e) {
                e.printStackTrace();
            }
            getMvpView().showLoading();

            JsonObject json = JsonUtils.INSTANCE.toJsonObject(inputData);
            // Released before subscription is reassigned below, so at most one request is held at
            // a time.
            SubscriptionUtils.unsubscribe(subscription);
            // The request is signed with a hash of the payload and the stored salt.
            String secretKey = dataManager.getApiSalt();
            // The salt is appended with no separator, so for data {"uuid":"a"} and salt s the hash
            // input is {"uuid":"a"}s.
            String signature = Sha256Util.INSTANCE.sha256("" + data + secretKey);
            Map<String, String> headers = getApiHeaders().getSignedHeaders(signature);

            // Views may only be touched on the main thread, which is why observeOn comes before
            // subscribe.
            subscription = restService.getDynamicDashboardData(headers, type, json)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new rx.Observer<JsonObject>() {
                        @Override
                        public void onNext(JsonObject jsonObjectResponse) {
                            getMvpView().hideLoading();
                            try {
                                // For any other type the loader is hidden and nothing else
                                // happens.
                                if (type.equalsIgnoreCase("offers")) {
                                    OffersBean offersBean =
                                            new Gson().fromJson(jsonObjectResponse, OffersBean.class);
                                    // A bean without a uuid is neither stored nor shown.
                                    if (offersBean.getUuid() != null) {
                                        // Keeps the raw response text on the bean before it is
                                        // saved.
                                        offersBean.setFulldata(jsonObjectResponse.toString());
                                        dataManager.saveOffer(offersBean);
                                        getMvpView().showOffers("", type, offersBean, isLoadMore);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            getMvpView().hideLoading();
                            // Failures hide the loader before handing the throwable to the view.
                            getMvpView().handleRetrofitError(throwable);
                        }

                        @Override
                        public void onCompleted() {
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final ApiHeaders getApiHeaders() {
        return mApiHeaders;
    }
}
