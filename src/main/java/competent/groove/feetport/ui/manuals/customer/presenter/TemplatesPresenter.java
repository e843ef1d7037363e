/*
 * Fetches message templates for a version and set code with the user's headers. On the main thread
 * it hands the response's "data" array to the CustomerListListener view, or hands it an error.
 * Each fetch cancels the previous subscription, so only the latest request reaches the view.
 * mApiHeaders has to be injected before fetchTemplates runs, since getApiHeaders throws while it
 * is unset.
 */
package competent.groove.feetport.ui.manuals.customer.presenter;

import android.content.Context;

import com.feetport.bsnl.sfas.salesport.R;
import com.google.gson.JsonObject;

import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.ui.base.MvpView;
import competent.groove.feetport.ui.manuals.customer.callbacks.CustomerListListener;
import competent.groove.feetport.utils.JsonUtils;

import java.util.Map;

import javax.inject.Inject;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

import rx.Observer;
import rx.Subscription;

public final class TemplatesPresenter extends BasePresenter<CustomerListListener> {

    private final ApiService2 restService;
    /**
     * The fetch in flight, unsubscribed at the start of each fetchTemplates call.
     */
    private Subscription subscription;

    @Inject
    public ApiHeaders mApiHeaders;


    @Inject
    public TemplatesPresenter(Context context, ApiService2 mRestService) {
        super();
        this.restService = mRestService;
    }



    /**
     * Throws UninitializedPropertyAccessException when field injection has not set mApiHeaders.
     * fetchTemplates has no try around it, so the exception reaches the caller.
     */
    public final ApiHeaders getApiHeaders() {
        ApiHeaders headers = this.mApiHeaders;
        if (headers == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mApiHeaders");
        }

        return headers;
    }


    public final void fetchTemplates(String version, String setCode) {
        timber.log.Timber.d("getTemplatesData");

        // The earlier request is cancelled before the new one starts, so a late response from it
        // cannot overwrite the newer list.
        SubscriptionUtils.unsubscribe(this.subscription);
        Map<String, String> headerMap = this.getApiHeaders().getUserHeaders();

        subscription = restService
                .getTemplates(headerMap, version, setCode)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<Response<JsonObject>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Intrinsics.checkNotNullParameter(throwable, "throwable");
                        // If no view is attached, checkNotNull throws inside the callback instead
                        // of the error being reported.
                        MvpView view = TemplatesPresenter.this.getMvpView();
                        Intrinsics.checkNotNull(view);
                        ((CustomerListListener)view).handleRetrofitError(throwable);
                    }

                    @Override
                    public void onNext(Response<JsonObject> jsonObjectResponse) {
                        Intrinsics.checkNotNullParameter(jsonObjectResponse, "jsonObjectResponse");

                       try {
                           // Loading is hidden first, so the indicator clears whatever the outcome
                           // below.
                           MvpView view = TemplatesPresenter.this.getMvpView();
                           Intrinsics.checkNotNull(view);
                           ((CustomerListListener) view).hideLoading();

                           // Every code other than 204, including non-2xx codes, takes the else
                           // branch and has its body read.
                           if (jsonObjectResponse.code() == 204) {
                               view = TemplatesPresenter.this.getMvpView();
                               Intrinsics.checkNotNull(view);
                               ((CustomerListListener)view).showError(R.string.error_no_content);
                           } else {
                                JsonObject jsonObject = jsonObjectResponse.body();

                               JSONObject data = JsonUtils.INSTANCE.toJSONObject(jsonObject);
                               timber.log.Timber.d(Intrinsics.stringPlus("templatesData ", data));

                               view = TemplatesPresenter.this.getMvpView();
                               Intrinsics.checkNotNull(view);
                               // A missing or non-array "data" key throws a JSONException, which
                               // is caught below and passed to the view as an error.
                               JSONArray items = data.getJSONArray("data");
                               ((CustomerListListener)view).onCustomersLoaded(items);
                           }
                       } catch (Exception e) {
                           e.printStackTrace();
                           // Unlike the try body, this path checks the view for null, so an
                           // exception from a detached view ends here instead of throwing again
                           // from the handler.
                           MvpView errorView = TemplatesPresenter.this.getMvpView();
                           if (errorView != null) {
                               ((CustomerListListener) errorView).handleRetrofitError(e);
                           }
                       }

                    }
                });
    }
}
