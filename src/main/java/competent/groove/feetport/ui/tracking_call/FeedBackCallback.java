package competent.groove.feetport.ui.tracking_call;

import com.google.gson.JsonObject;

import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.JsonUtils;

import org.json.JSONObject;

import retrofit2.Response;

import rx.Observer;

/**
 * Handles the result of one feedback post and keeps the original request for the error path.
 */
public final class FeedBackCallback implements Observer<Response<JsonObject>> {

    /**
     * Rendered as text under "callSmsLogsData" when the post fails.
     */
    final JSONObject requestObject;

    FeedBackCallback(JSONObject requestObject) {
        this.requestObject = requestObject;
    }

    @Override
    public void onNext(Response<JsonObject> jsonObjectResponse) {

        try {
            // For any value other than 204, the response is converted to a JSONObject and the
            // result is discarded.
            if (jsonObjectResponse.code() != 204) {
                JsonObject obj = null;
                try {
                    obj = jsonObjectResponse.body();
                    JsonUtils.INSTANCE.toJSONObject(obj);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable throwable) {

        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("timestamp", DateUtils.INSTANCE.currentMillis());
            jsonObject.put("callSmsLogsData", "" + requestObject);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
