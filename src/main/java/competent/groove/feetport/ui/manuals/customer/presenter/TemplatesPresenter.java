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

import kotlin.z.d.j_2;

import org.json.JSONArray;
import org.json.JSONObject;

import q.l_2;

import r.c;
import r.i_2;

/**
 * Fetches templates for a version and set code and passes the "data" array to the
 * CustomerListListener view.
 */
public final class TemplatesPresenter extends BasePresenter<CustomerListListener> {

    private final ApiService2 restService;
    /**
     * Only the latest fetch stays subscribed; fetchTemplates cancels the previous one first.
     */
    private i_2 subscription;

    @Inject
    public ApiHeaders mApiHeaders;


    @Inject
    public TemplatesPresenter(Context context, ApiService2 mRestService) {
        super();
        this.restService = mRestService;
    }



    public final ApiHeaders getApiHeaders() {
        ApiHeaders headers = this.mApiHeaders;
        if (headers == null) {
            j_2.t("mApiHeaders");
        }

        return headers;
    }


    public final void fetchTemplates(String version, String setCode) {
        s.a.a.d("getTemplatesData");

        SubscriptionUtils.unsubscribe(this.subscription);
        // Fetching uses the plain user headers, with no payload signature as in sending.
        Map<String, String> headerMap = this.getApiHeaders().getUserHeaders();

        subscription = restService
                .getTemplates(headerMap, version, setCode)
                .u(r.o.a.b())
                .l(r.j.b.a.b())
                .q(new c<l_2<JsonObject>>() {
                    @Override
                    public void a() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        j_2.e(throwable, "throwable");
                        MvpView view = TemplatesPresenter.this.getMvpView();
                        j_2.c(view);
                        ((CustomerListListener)view).handleRetrofitError(throwable);
                    }

                    @Override
                    public void onNext(l_2<JsonObject> jsonObjectResponse) {
                        j_2.e(jsonObjectResponse, "jsonObjectResponse");

                       try {
                           MvpView view = TemplatesPresenter.this.getMvpView();
                           j_2.c(view);
                           ((CustomerListListener) view).hideLoading();

                           // A value of 204 from b() is shown as R.string.error_no_content, and
                           // the body is never parsed.
                           if (jsonObjectResponse.b() == 204) {
                               view = TemplatesPresenter.this.getMvpView();
                               j_2.c(view);
                               ((CustomerListListener)view).showError(R.string.error_no_content);
                           } else {
                                JsonObject jsonObject = jsonObjectResponse.a();

                               JSONObject data = JsonUtils.INSTANCE.toJSONObject(jsonObject);
                               s.a.a.d(j_2.l("templatesData ", data));

                               view = TemplatesPresenter.this.getMvpView();
                               j_2.c(view);
                               // A missing or non-array "data" key throws a JSONException, which
                               // is caught below. The view then has loading hidden but gets no
                               // list.
                               JSONArray items = data.getJSONArray("data");
                               ((CustomerListListener)view).onCustomersLoaded(items);
                           }
                       } catch (Exception e) {
                           e.printStackTrace();
                       }

                    }
                });
    }
}
