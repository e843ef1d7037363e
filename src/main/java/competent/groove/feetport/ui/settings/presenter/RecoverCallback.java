package competent.groove.feetport.ui.settings.presenter;

import com.google.gson.JsonObject;

import competent.groove.feetport.utils.JsonUtils;
import competent.groove.feetport.utils.dialogs.DialogActions.StringCallback;

import q.d;
import q.l_2;

public final class RecoverCallback implements d<JsonObject> {
    final StringCallback listener;
    RecoverCallback(StringCallback listener) {
        this.listener = listener;
    }
    /**
     * Any failure reported here gives the listener the same fixed text, and the cause is dropped.
     */
    @Override
    public void a(q.b<JsonObject> call, Throwable t) {
        listener.onSelected("Please try after some time");
    }
    // Passes the server's "message" on to the listener.
    @Override
    public void b(q.b<JsonObject> call, l_2<JsonObject> response) {
        // When this check fails, or reading "message" throws, the listener is never called, so the
        // caller gets no reply.
        if (response.e()) {
            try {
                String message = JsonUtils.INSTANCE.toJSONObject(response.a()).getString("message");
                listener.onSelected(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
