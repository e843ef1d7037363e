/*
 * Turns the upload's Retrofit response into a success or failed string for the UploadCallback.
 */
package competent.groove.feetport.network.uploadprofilepic;

import com.google.gson.JsonObject;

import retrofit2.Response;

import rx.Observer;

import timber.log.Timber;

public final class UploadSubscriber implements Observer<Response<JsonObject>>
{

    final UploadCallback callback;

    UploadSubscriber(UploadCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onNext( Response<JsonObject> jsonObjectResponse)
    {
        try
        {
            // A delivered response is reported as success only when its status is successful.
            if (!jsonObjectResponse.isSuccessful())
            {
                callback.onResult("failed");
                return;
            }
            Timber.d("updateAppVersion on sucess " + jsonObjectResponse.body());
            callback.onResult("success");
        }catch (Exception e)
        {
            // Exceptions thrown while reporting, including from the callback, are printed here
            // instead of leaving onNext.
            e.printStackTrace();
        }

    }

    @Override
    public void onError(Throwable e){
        // Transport failures, such as no network or a timeout, report failed the same way as a
        // non-successful status.
        callback.onResult("failed");
    }

    @Override
    public void onCompleted() {

    }
}
