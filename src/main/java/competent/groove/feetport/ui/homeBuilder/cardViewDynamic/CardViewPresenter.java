/*
 * Fetches one dynamic dashboard section from the server and routes the reply to the view by type.
 * loadData wraps the payload's text under a "data" key and signs the request with a SHA-256 hash
 * of the payload plus the stored API salt. It runs the request on the IO scheduler and delivers
 * the reply on the main thread. The reply is parsed with Gson into Accordian, Analatics or Cards,
 * and when status is true it is also saved through DataManager. Each call passes the previous
 * subscription to SubscriptionUtils.unsubscribe before starting a new one.
 */
package competent.groove.feetport.ui.homeBuilder.cardViewDynamic;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.accodian.Accordian;
import competent.groove.feetport.data.db.model.analatics.Analatics;
import competent.groove.feetport.data.db.model.card.Cards;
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

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;

public final class CardViewPresenter extends BasePresenter<CardViewView> {

    /**
     * Holds the latest request so the next loadData can hand it to SubscriptionUtils.unsubscribe
     * before replacing it.
     */
    private rx.Subscription subscription;

    /**
     * Field-injected, so it is set only after the constructor runs; loadData reads it through
     * getApiHeaders to build the signed headers.
     */
    @Inject
    public ApiHeaders mApiHeaders;

    private final DataManager dataManager;
    private final ApiService2 restService;


    @Inject
    public CardViewPresenter(Context context, DataManager mDataManager, PrefsDataManager prefsDataManager, ApiService2 mRestService) {
        dataManager = mDataManager;
        restService = mRestService;
    }


    /**
     * type is sent with the request and also picks the model class; status decides whether the
     * parsed reply is saved, and is passed on to the view.
     */
    public final void loadData(String type,JSONObject data,boolean status) {
        try{

            JSONObject jsondata=new JSONObject();
            try {
                // The payload goes out as its JSON text, e.g. {"uuid":"a"} becomes
                // {"data":"{\"uuid\":\"a\"}"}; a null data becomes the text "null".
                jsondata.put("data",""+data);
            } catch (JSONException e) {
                e.printStackTrace();
            }
           // The value read here is discarded; a missing uuid only prints a stack trace and the
           // request still goes ahead.
           try{
               data.getString("uuid");
            }catch (Exception e){
               e.printStackTrace();
           }
            // onNext and onError both call hideLoading first, so the indicator clears on success,
            // on failure and on a parse error.
            getView().showLoading();
            JsonObject property = JsonUtils.INSTANCE.toJsonObject(jsondata);
            SubscriptionUtils.unsubscribe(subscription);

            // the request is signed with a hash of the payload and the stored salt
            final String salt = dataManager.getApiSalt();
            // The hash covers the unwrapped payload text joined to the salt, e.g. payload
            // {"uuid":"a"} with salt s hashes the string {"uuid":"a"}s.
            String hash = Sha256Util.INSTANCE.sha256(data+salt);
            Map<String,String> headers = getApiHeaders().getSignedHeaders(hash);
            // Callbacks arrive on the Android main thread, which lets onNext and onError update
            // the view directly.
            subscription = restService.getDynamicDashboardData(headers,type,property).subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<JsonObject>() {
                        @Override
                        public void onError(Throwable throwable) {
                            getView().hideLoading();
                            getView().handleRetrofitError(throwable);
                        }

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onNext(JsonObject response) {

                            getView().hideLoading();
                            try {
                                // Matching ignores case, so "Cards" takes the cards branch;
                                // "accordion" and "list" both parse as Accordian. Any other type
                                // gets no view call beyond hideLoading.
                                if (kotlin.text.StringsKt.equals(type, "accordion", true) || kotlin.text.StringsKt.equals(type, "list", true)) {
                                    Accordian mDashboardDynamicData = new Gson().fromJson(response, Accordian.class);
                                    // The raw reply text is kept on the model next to the parsed
                                    // fields.
                                    mDashboardDynamicData.setFulldata(response.toString());
                                    String strMessage = mDashboardDynamicData.getMessage();
                                    System.out.println(strMessage);
                                    // Here the save comes before the view update, whereas the
                                    // cards branch shows first and saves afterwards.
                                    if(status)
                                    dataManager.saveAccordion(mDashboardDynamicData);
                                    getView().showAccordion("", ""+type,mDashboardDynamicData,status);

                                } else if (kotlin.text.StringsKt.equals(type, "analytics", true)) {

                                    Analatics mDashboardDynamicData = new Gson().fromJson(response, Analatics.class);
                                    mDashboardDynamicData.setFulldata(response.toString());

                                    if(status)
                                    dataManager.saveAnalytics(mDashboardDynamicData);
                                    getView().showAnalytics("", ""+type,mDashboardDynamicData,status);

                                } else if (kotlin.text.StringsKt.equals(type, "cards", true)) {

                                    Cards mDashboardDynamicData = new Gson().fromJson(response, Cards.class);
                                    mDashboardDynamicData.setFulldata(response.toString());

                                    getView().showCards("", ""+type,mDashboardDynamicData,status);
                                    if(status)
                                    dataManager.saveCards(mDashboardDynamicData);

                                }




                            } catch (Exception e) {
                                // A parse or view error is only printed; the view has already had
                                // hideLoading.
                                e.printStackTrace();
                            }
                        }
                    });
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public final ApiHeaders getApiHeaders() {
        return mApiHeaders;
    }

}
