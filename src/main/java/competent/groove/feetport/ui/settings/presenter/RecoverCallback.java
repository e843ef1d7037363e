package competent.groove.feetport.ui.settings.presenter;

import com.google.gson.JsonObject;

import competent.groove.feetport.utils.JsonUtils;
import competent.groove.feetport.utils.dialogs.DialogActions.StringCallback;

import retrofit2.Callback;
import retrofit2.Response;

public final class RecoverCallback implements Callback<JsonObject> {
    final StringCallback listener;
    RecoverCallback(StringCallback listener) {
        this.listener = listener;
    }
    /**
     * Any failure reported here gives the listener the same fixed text, and the cause is dropped.
     */
    @Override
    public void onFailure(retrofit2.Call<JsonObject> call, Throwable t) {
        listener.onSelected("Please try after some time");
    }
    // Passes the server's "message" on to the listener.
    @Override
    public void onResponse(retrofit2.Call<JsonObject> call, Response<JsonObject> response) {
        // When this check fails, or reading "message" throws, the listener gets the same fixed text
        // as on failure.
        if (response.isSuccessful()) {
            try {
                String message = JsonUtils.INSTANCE.toJSONObject(response.body()).getString("message");
                listener.onSelected(message);
            } catch (Exception e) {
                e.printStackTrace();
                listener.onSelected("Please try after some time");
            }
        } else {
            listener.onSelected("Please try after some time");
        }

    }
}
