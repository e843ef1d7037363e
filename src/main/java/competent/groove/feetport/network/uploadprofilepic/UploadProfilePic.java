/*
 * Sends a profile picture to the server as a signed request and reports the outcome through an
 * UploadCallback. upload and uploadProfilePicture both pass straight to uploadProfilePic. That
 * method nests the picture data as JSON text inside a data field, signs that inner text with the
 * API salt, and sends it on an IO thread. An UploadSubscriber observes the response on the main
 * thread and turns it into success or failed. Only one upload subscription is kept in disposable.
 */
package competent.groove.feetport.network.uploadprofilepic;

import android.content.Context;

import com.google.gson.JsonObject;

import competent.groove.feetport.data.db.DataManager;
import competent.groove.feetport.data.prefs.PrefsDataManager;
import competent.groove.feetport.network.ApiHeaders;
import competent.groove.feetport.network.ApiService2;
import competent.groove.feetport.network.utils.SubscriptionUtils;
import competent.groove.feetport.utils.JsonUtils;
import competent.groove.feetport.utils.Sha256Util;

import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public final class UploadProfilePic
{
    private DataManager dataManager;
    private ApiService2 restService;

    private Subscription disposable;
    @Inject
    public ApiHeaders mApiHeaders;

    @Inject
    public UploadProfilePic(Context context,DataManager mDataManager,PrefsDataManager mPrefsManager,ApiService2 restService)
    {
        this.dataManager = mDataManager;
        this.restService = restService;
    }

    public final ApiHeaders getMApiHeaders()
    {
        return mApiHeaders;
    }

    public final void upload(final String baseData, UploadCallback uploadCallback)
    {
        uploadProfilePic(baseData, uploadCallback);
    }

    public final void uploadProfilePicture(final String baseData, UploadCallback uploadCallback) {
        uploadProfilePic(baseData, uploadCallback);
    }

    public final void uploadProfilePic(final String baseData, UploadCallback uploadCallback)
    {
        Timber.d("uploadProfilePic");
        JSONObject requestBodyNew = new JSONObject();
        try
        {
            // Concatenating with an empty string turns a null baseData into the text null instead
            // of leaving the value out.
            requestBodyNew.put("profile_pic", "" +baseData);
        } catch (JSONException e1)
        {
            e1.printStackTrace();
        }

        JSONObject requestBody = new JSONObject();
        try
        {
            requestBody.put("data", requestBodyNew.toString());
        } catch (JSONException e)
        {
            e.printStackTrace();
        }
        JsonObject json = JsonUtils.INSTANCE.toJsonObject(requestBody);

        // Starting a new upload drops the earlier upload's subscription, so that subscriber gets
        // no further result.
        SubscriptionUtils.unsubscribe(disposable);

        String salt = dataManager.getApiSalt();
        // The signature covers the same string that is sent in data, with the salt appended after
        // it.
        String sig = Sha256Util.INSTANCE.sha256(requestBodyNew.toString() + salt);
        Map<String, String> headers = getMApiHeaders().getSignedHeaders(sig);

        disposable = restService.uploadProfilePic(headers, json).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UploadSubscriber(uploadCallback));

    }
}
