package competent.groove.feetport.ui.tracking_call;

import com.google.gson.JsonObject;

import competent.groove.feetport.utils.DateUtils;
import competent.groove.feetport.utils.JsonUtils;

import org.json.JSONObject;

import q.l_2;

import r.c;

/**
 * Handles the result of one feedback post and keeps the original request for the error path.
 */
public final class FeedBackCallback implements c<l_2<JsonObject>> {

    /**
     * Rendered as text under "callSmsLogsData" when the post fails.
     */
    final JSONObject requestObject;

    FeedBackCallback(JSONObject requestObject) {
        this.requestObject = requestObject;
    }

    @Override
    public void onNext(l_2<JsonObject> jsonObjectResponse) {

        try {
            // For any value other than 204, the response is converted to a JSONObject and the
            // result is discarded.
            if (jsonObjectResponse.b() != 204) {
                JsonObject obj = null;
                try {
                    obj = jsonObjectResponse.a();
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
    public void a() {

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
