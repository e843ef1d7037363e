/*
 * Sends a collection search to the server and passes the outcome to the attached SearchView2.
 * requestCollectionSearch wraps the request JSON as text under "data", signs it with the stored
 * API salt and sends it through restService. The call runs on the IO scheduler and its callbacks
 * run on the Android main thread. The subscription field holds the request in flight, and each new
 * request drops the previous one first, so an older, slower reply cannot overwrite newer results.
 * Each callback checks that the view is still attached, hides loading, and then shows results or
 * forwards the error.
 */
package competent.groove.feetport.ui.dynamicform.collection_search.presenter;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.dynamicform.collection_search.view.SearchView2;
import competent.groove.feetport.utils.JsonUtils;
import competent.groove.feetport.utils.Sha256Util;

import java.util.Map;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

import rx.Observer;
import rx.Subscription;

public final class CollectionSearchPresenter extends BasePresenter<SearchView2> {
    private final DataManager dataManager;


    /**
     * Holds the latest search only. It is replaced on every call, after the previous one has been
     * unsubscribed.
     */
    private Subscription subscription;

    private final ApiService2 restService;
    /**
     * Set by field injection after the constructor has run, so it is still null inside the
     * constructor.
     */
    @Inject
    public ApiHeaders mApiHeaders;

    @Inject
    public CollectionSearchPresenter(
            final ApiService2 restService,
            final DataManager dataManager) {
        super();

        this.restService = restService;
        this.dataManager = dataManager;
    }


    public final ApiHeaders getApiHeaders() {
        return this.mApiHeaders;
    }

    /**
     * Must be called while a view is attached, because it reads getView() and passes it through
     * checkNotNull. Callbacks that arrive after the view is detached are ignored.
     */
    public final void requestCollectionSearch(final JSONObject request_data) {
        try {
            timber.log.Timber.d("searchCollectionData");
            this.checkViewAttached();
            // Drops the previous search before a new one starts. Example: if abc and then abcd are
            // typed quickly, only the abcd request stays subscribed.
            SubscriptionUtils.unsubscribe(this.subscription);
            MvpView view = this.getView();
            Intrinsics.checkNotNull(view);
            ((SearchView2) view).showLoading();
            JSONObject request_object = new JSONObject();
            // The whole request travels as one string. Example: {value: abc} becomes {data:
            // "{\"value\":\"abc\"}"}.
            request_object.put("data", "" + request_data.toString());

            String salt = this.dataManager.getApiSalt();
            // The signature covers the same text that is placed under "data", followed by the
            // salt. The signed hash is turned into request headers.
            String signed = Sha256Util.INSTANCE.sha256(request_data.toString() + salt);
            Map<String, String> signed_headers = this.getApiHeaders().getSignedHeaders(signed);

            // only the header names are logged, the values hold the request signature
            timber.log.Timber.d("searchCollectionData map " + (signed_headers == null ? null : signed_headers.keySet()));


            timber.log.Timber.d("searchCollectionData request_object " + request_object);

            JsonObject convertedObject ;


            // Converts the request to the Gson JsonObject type that the search call takes.
            convertedObject= JsonUtils.INSTANCE.toJsonObject(request_object);

                // Network work runs on the IO scheduler, and results come back on the main thread,
                // where the view methods are called.
                this.subscription = this.restService.searchCollections(signed_headers, convertedObject).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Observer<Response<JsonObject>>() {
                    @Override
                    public void onCompleted() {
                        // Hides loading only while the view is still attached, the same check that
                        // onNext and onError make.
                        timber.log.Timber.d("updateState on completed");
                        MvpView view = CollectionSearchPresenter.this.getView();
                        if (view == null) return;
                        Intrinsics.checkNotNull(view);
                        ((SearchView2) view).hideLoading();
                    }

                    @Override
                    public void onNext(final Response<JsonObject> jsonObjectResponse) {
                        Intrinsics.checkNotNullParameter(jsonObjectResponse, "jsonObjectResponse");
                        timber.log.Timber.d("searchCollectionData on next ");
                        MvpView view = CollectionSearchPresenter.this.getView();
                        // A detached view means the screen is gone, so the result is dropped.
                        if (view == null) return;
                        Intrinsics.checkNotNull(view);
                        ((SearchView2) view).hideLoading();

                        try {
                            // A 204 reply is shown as an empty list, and the view turns that into
                            // its no-content message.
                            if (jsonObjectResponse.code() != 204) {
                                JsonObject body = jsonObjectResponse.body();
                                // The body must hold a "data" array. Otherwise the exception is
                                // caught after loading is already hidden and passed to the
                                // view's error handler, as an HttpException for an error status.
                                JSONArray jsonArray = JsonUtils.INSTANCE.toJSONObject(body).getJSONArray("data");

                                view = CollectionSearchPresenter.this.getView();
                                Intrinsics.checkNotNull(view);
                                ((SearchView2) view).showResults(jsonArray);


                            } else {
                                ((SearchView2) CollectionSearchPresenter.this.getView()).showResults(new JSONArray());
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            ((SearchView2) view).handleRetrofitError(jsonObjectResponse.isSuccessful() ? e : new HttpException(jsonObjectResponse));
                        } catch (final Exception downloadException) {
                            downloadException.printStackTrace();
                            ((SearchView2) view).handleRetrofitError(jsonObjectResponse.isSuccessful() ? downloadException : new HttpException(jsonObjectResponse));
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // Called for failures of the call itself. Loading is hidden before the
                        // throwable is passed to the view's error handler.
                        Intrinsics.checkNotNullParameter(throwable, "throwable");
                        timber.log.Timber.d("searchCollectionData on eroor");
                        MvpView view = CollectionSearchPresenter.this.getView();
                        if (view == null) return;
                        Intrinsics.checkNotNull(view);
                        ((SearchView2) view).hideLoading();
                      ((SearchView2) CollectionSearchPresenter.this.getView()).handleRetrofitError(throwable);
                    }
                });


        } catch (final JSONException ee) {
            ee.printStackTrace();
        } catch (final Exception downloadException) {
            downloadException.printStackTrace();
        } // end of try-catch

    }
}
