package competent.groove.feetport.ui.tracking_call;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.ui.base.BasePresenter;
import competent.groove.feetport.utils.Sha256Util;
import competent.groove.feetport.utils.JsonUtils;

import java.util.Map;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;

/**
 * Presenter for Call Feedback
 */
public final class FeedBackPresenter extends BasePresenter<Object> {
    private final String tag = "CallFeedbackActivity";
    private ApiService2 restService;
    private Subscription subscription;
    @Inject
    public DataManager mDataManager;
    @Inject
    public ApiHeaders apiHeaders;

    @Inject
    public FeedBackPresenter(Context context, ApiService2 mRestService) {
        restService = mRestService;
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public ApiHeaders getApiHeaders() {
        return apiHeaders;
    }

    public DataManager getDataManager() {
        return mDataManager;
    }

    /**
     * Wraps the one request in a single-element array, stores that array as text under "data",
     * signs it and posts it. Every exception is printed and swallowed, so callers get no failure
     * signal.
     */
    public void sendFeedback(JSONObject request_object) {
        try {
            JSONObject data_object = new JSONObject();
            JSONArray data_array = new JSONArray();

            data_array.put(request_object);
            try {
                // The value is the array's text, not a nested array, so the body looks like
                // {"data":"[{...}]"}.
                data_object.put("data", "" + data_array);
            } catch (JSONException e) {
                e.printStackTrace();
            }

                JsonObject request_body = JsonUtils.INSTANCE.toJsonObject(data_object);
                // Drops any earlier send before the new one replaces the stored subscription.
                SubscriptionUtils.unsubscribe(subscription);
                String api_salt = getDataManager().getApiSalt();
                // The hash covers the same array text that goes under "data", followed by the
                // salt, so any change to how the array is serialized changes the signature.
                String hash = Sha256Util.INSTANCE.sha256(data_array +api_salt);
                Map<String, String> header = getApiHeaders().getSignedHeaders(hash);
                subscription = restService.saveCommunication(header, request_body)
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new FeedBackCallback(request_object));


        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
