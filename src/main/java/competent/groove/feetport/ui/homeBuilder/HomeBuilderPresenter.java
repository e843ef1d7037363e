/*
 * Fetches home-dashboard blocks and dynamic contact data for HomeBuilderView. A dashboard block is
 * served from the local database when it is cached there, and otherwise fetched from ApiService2.
 * loadContentByType chooses one of four cached model types by its type string; on a miss it posts
 * the raw data string, signed with a SHA-256 of data plus the stored API salt, then parses, stores
 * and shows the reply. loadDynamicContact follows the same signing path and saves the contacts it
 * receives. Both methods share one Subscription field, and ApiHeaders must be field-injected
 * before either of them is called.
 */
package competent.groove.feetport.ui.homeBuilder;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.db.model.accodian.Accordian;
import competent.groove.feetport.data.db.model.analatics.Analatics;
import competent.groove.feetport.data.db.model.card.Cards;
import competent.groove.feetport.data.db.model.dynamicContact.DynamicContactDataResponse;
import competent.groove.feetport.data.db.model.offers.OffersBean;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.utils.JsonUtils;
import competent.groove.feetport.utils.Sha256Util;
import competent.groove.feetport.network.utils.SubscriptionUtils;

import java.util.Map;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class HomeBuilderPresenter extends BasePresenter<HomeBuilderView> {
    /**
     * Set by field injection after the constructor runs; getMApiHeaders throws if it is read
     * before then.
     */
    @Inject
    public ApiHeaders mApiHeaders;

    private final ApiService2 restService;
    private final DataManager dataManager;
    /**
     * Holds the single live request from either load method; each new call hands the previous
     * value to SubscriptionUtils.unsubscribe before storing its own.
     */
    private Subscription disposable;

    @Inject
    public HomeBuilderPresenter(Context context, DataManager mDataManager, PrefsDataManager prefsDataManager, ApiService2 mRestService) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mDataManager, "mDataManager");
        Intrinsics.checkNotNullParameter(prefsDataManager, "prefsDataManager");
        Intrinsics.checkNotNullParameter(mRestService, "mRestService");
        this.dataManager = mDataManager;
        this.restService = mRestService;
    }


    public final void loadContentByType(final String type, final String data) {
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            // Stays empty when data is not JSON or has no uuid key, and whatever it holds is then
            // used as the cache key and the id passed to the view.
            String localObj = "";
            JSONObject json = new JSONObject();
            try {
                Intrinsics.stringPlus("asssssssss@@@@@@@@@===>", data);
                // The request body wraps the whole data string as one string field, so data
                // {"uuid":"a1"} is sent as {"data":"{\"uuid\":\"a1\"}"}.
                json.put("data", "".concat(data));
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            Intrinsics.stringPlus("edasas=>", type);
            try {
                String bj = new JSONObject(data).getString("uuid");
                Intrinsics.checkNotNullExpressionValue(bj, "json.getString(\"uuid\")");
                localObj = bj;
            } catch (Exception e) {
                e.printStackTrace();
            }

            Accordian accordian = null;
            Cards cardCache = null;
            Analatics analaticsCache = null;
            OffersBean offerCache = null;
            // Type is matched ignoring case, so accordion and list share the Accordian cache:
            // "LIST" looks up an Accordian, while an unknown type such as "banner" looks up
            // nothing and always falls through to the network request.
            if ((!StringsKt.equals(type, "accordion", true) && !StringsKt.equals(type, "list", true))) {
                if (StringsKt.equals(type, "analytics", true)) {
                    analaticsCache = dataManager.getAnalatics(localObj);
                } else if (StringsKt.equals(type, "cards", true)) {
                    cardCache = dataManager.getCard(localObj);
                } else if (StringsKt.equals(type, "offers", true)) {
                    offerCache = dataManager.getOffersBean(localObj);
                }
            } else {
                accordian = dataManager.getAccordian((localObj));
            }
            // A cache hit shows the block at once, with no loading indicator and no network call;
            // every hit passes the same arguments, so only the found or not-found result matters.
            if (offerCache != null) {
                MvpView mvpView = getMvpView();
                Intrinsics.checkNotNull(mvpView);
                ((HomeBuilderView) mvpView).showCardDetails("", type, "", localObj, data);
            } else if (cardCache != null) {
                MvpView mvpView2 = getMvpView();
                Intrinsics.checkNotNull(mvpView2);
                ((HomeBuilderView) mvpView2).showCardDetails("", type, "", localObj, data);
            } else if (analaticsCache != null) {
                MvpView mvpView3 = getMvpView();
                Intrinsics.checkNotNull(mvpView3);
                ((HomeBuilderView) mvpView3).showCardDetails("", type, "", localObj, data);
            } else if (accordian != null) {
                MvpView mvpView4 = getMvpView();
                Intrinsics.checkNotNull(mvpView4);
                ((HomeBuilderView) mvpView4).showCardDetails("", type, "", localObj, data);
            } else {
                MvpView mvpView4 = getMvpView();
                Intrinsics.checkNotNull(mvpView4);
                ((HomeBuilderView) mvpView4).showLoading();
                JsonObject jsonObject = JsonUtils.INSTANCE.toJsonObject(json);
                Intrinsics.stringPlus("Json object sd===>", jsonObject);

                // Starting a new request ends the one stored in the shared field, including a
                // pending loadDynamicContact call.
                SubscriptionUtils.unsubscribe(disposable);
                String salt = dataManager.getApiSalt();
                // The signature covers the raw data string followed by the salt, not the wrapped
                // body, so the server must hash the same concatenation.
                String hashed = Sha256Util.INSTANCE.sha256(data + salt);
                Map<String, String> headers = getMApiHeaders().getSignedHeaders(hashed);
                // The request runs on the IO scheduler while its callbacks run on the main thread,
                // so the view is updated from the UI thread.
                disposable = restService
                        .getDynamicDashboardData(headers, type, jsonObject)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<JsonObject>() {
                            @Override
                            public void onNext(JsonObject jsonObjectResponse) {
                                Intrinsics.checkNotNullParameter(jsonObjectResponse, "jsonObjectResponse");
                                MvpView mvpView = HomeBuilderPresenter.this.getMvpView();
                                // The view must still be attached when the reply arrives; this
                                // check sits outside the try, so a detached view throws before
                                // loading is hidden.
                                Intrinsics.checkNotNull(mvpView);
                                ((HomeBuilderView) mvpView).hideLoading();
                                Intrinsics.stringPlus("json responce sd===>", jsonObjectResponse);
                                try {
                                    // The reply is parsed with the same case-insensitive type
                                    // rules as the cache lookup; a type that matches no branch
                                    // only hides loading.
                                    if ((StringsKt.equals(type, "accordion", true) || StringsKt.equals(type, "list", true))) {
                                        Accordian accordian = new Gson().fromJson(jsonObjectResponse, Accordian.class);
                                        // A reply without a uuid is neither stored nor shown, and
                                        // the loading indicator has already been hidden.
                                        if (accordian.getUuid() != null) {
                                            accordian.setFulldata(jsonObjectResponse.toString());
                                            String msg = accordian.getMessage();
                                            System.out.println(msg);
                                            // Only replies with non-empty data are cached, but the
                                            // block is shown either way, so an empty reply is
                                            // fetched again next time.
                                            if ((accordian.getData() != null && !accordian.getData().isEmpty())) {
                                                dataManager.saveAccordian(accordian);
                                            }
                                            MvpView mvpView2 = HomeBuilderPresenter.this.getMvpView();
                                            Intrinsics.checkNotNull(mvpView2);
                                            ((HomeBuilderView) mvpView2).showCardDetails("", type, "", accordian.getUuid(), data);
                                        }
                                    } else if (StringsKt.equals(type, "analytics", true)) {
                                        Analatics analatics = new Gson().fromJson(jsonObjectResponse, Analatics.class);
                                        if (analatics.getUuid() != null) {
                                            analatics.setFulldata(jsonObjectResponse.toString());
                                            if ((analatics.getData() != null && !analatics.getData().isEmpty())) {
                                                dataManager.saveAnalatics(analatics);
                                            }
                                            MvpView mvpView2 = HomeBuilderPresenter.this.getMvpView();
                                            Intrinsics.checkNotNull(mvpView2);
                                            ((HomeBuilderView) mvpView2).showCardDetails("", type, "", analatics.getUuid(), data);
                                        }
                                    } else if (StringsKt.equals(type, "cards", true)) {
                                        Cards cards = new Gson().fromJson(jsonObjectResponse, Cards.class);
                                        if (cards.getUuid() != null) {
                                            cards.setFulldata(jsonObjectResponse.toString());
                                            if ((cards.getData() != null && !cards.getData().isEmpty())) {
                                                dataManager.saveCard(cards);
                                            }
                                            MvpView mvpView2 = HomeBuilderPresenter.this.getMvpView();
                                            Intrinsics.checkNotNull(mvpView2);
                                            ((HomeBuilderView) mvpView2).showCardDetails("", type, "", cards.getUuid(), data);
                                        }
                                    } else if (StringsKt.equals(type, "offers", true)) {
                                        Intrinsics.stringPlus("json oobecjt sd===>", jsonObjectResponse);
                                        OffersBean offer = new Gson().fromJson(jsonObjectResponse, OffersBean.class);
                                        if (offer.getUuid() != null) {
                                            offer.setFulldata(jsonObjectResponse.toString());
                                            if ((offer.getData() != null && !offer.getData().isEmpty())) {
                                                dataManager.saveOffer(offer);
                                            }
                                            MvpView mvpView2 = HomeBuilderPresenter.this.getMvpView();
                                            Intrinsics.checkNotNull(mvpView2);
                                            ((HomeBuilderView) mvpView2).showCardDetails("", type, "", offer.getUuid(), data);
                                        }
                                    }
                                } catch (Exception e22) {
                                    e22.printStackTrace();
                                    ((HomeBuilderView) mvpView).handleRetrofitError(e22);

                                }
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                Intrinsics.checkNotNullParameter(throwable, "throwable");
                                MvpView mvpView2 = HomeBuilderPresenter.this.getMvpView();
                                Intrinsics.checkNotNull(mvpView2);
                                ((HomeBuilderView) mvpView2).hideLoading();
                                MvpView mvpView3 = HomeBuilderPresenter.this.getMvpView();
                                Intrinsics.checkNotNull(mvpView3);
                                ((HomeBuilderView) mvpView3).handleRetrofitError(throwable);
                            }

                            @Override
                            public void onCompleted() {
                            }
                        });
            }
        } catch (Exception ex2) {
            ex2.printStackTrace();
        }


    }


    /**
     * Calls the API to get dynamic contact data and saves the response.
     */
    public final void loadDynamicContact(final String data) {
        // The signing and request steps match the cache-miss path of loadContentByType, but this
        // path never shows or hides loading.
        Intrinsics.checkNotNullParameter(data, "data");
        try {
            JSONObject json = new JSONObject();
            try {
                Intrinsics.stringPlus("asssssssss@@@@@@@@@===>", data);
                json.put("data", "" + data);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }

            try {
                // The uuid is only parsed here so that a data string without one is logged; the
                // request goes ahead either way.
                Intrinsics.checkNotNullExpressionValue(new JSONObject(data).getString("uuid"), "json.getString(\"uuid\")");
            } catch (Exception e) {
                e.printStackTrace();
            }
            JsonObject jsonObject = JsonUtils.INSTANCE.toJsonObject(json);
            // Shares the same subscription field, so this request also ends any pending dashboard
            // request.
            SubscriptionUtils.unsubscribe(disposable);
            String salt = dataManager.getApiSalt();
            String hashed = Sha256Util.INSTANCE.sha256(data + salt);
            Map<String, String> headers = getMApiHeaders().getSignedHeaders(hashed);
            disposable = restService
                    .getDynamicHomeData(headers, jsonObject)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<JsonObject>() {
                        @Override
                        public void onNext(JsonObject jsonObjectResponse) {
                            Intrinsics.checkNotNullParameter(jsonObjectResponse, "jsonObjectResponse");
                            Intrinsics.stringPlus("json responce sd===>", jsonObjectResponse);
                            try {
                                DynamicContactDataResponse dynamicDataModel = new Gson().fromJson(jsonObjectResponse, DynamicContactDataResponse.class);
                                // The contacts are saved before the view is told, so the view
                                // reads stored data once it is notified.
                                dataManager.saveContacts(dynamicDataModel);
                                MvpView mvpView = HomeBuilderPresenter.this.getMvpView();
                                Intrinsics.checkNotNull(mvpView);
                                ((HomeBuilderView) mvpView).showProgress();
                            } catch (Exception ex2) {
                                ex2.printStackTrace();
                            }
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Intrinsics.checkNotNullParameter(throwable, "throwable");
                            // Unlike onNext, failures here reach the view; a parse or save failure
                            // in onNext is only printed.
                            MvpView mvpView = HomeBuilderPresenter.this.getMvpView();
                            Intrinsics.checkNotNull(mvpView);
                            ((HomeBuilderView) mvpView).handleRetrofitError(throwable);

                        }

                        @Override
                        public void onCompleted() {
                        }
                    });
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Throws UninitializedPropertyAccessException when injection has not yet run, in the same way
     * a Kotlin lateinit property does.
     */
    public final ApiHeaders getMApiHeaders() {
        ApiHeaders mApiHeaders = this.mApiHeaders;
        if (mApiHeaders == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mApiHeaders");
            throw null;
        }
        return mApiHeaders;
    }
}
