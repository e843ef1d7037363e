// Stand-in for Firebase Cloud Messaging's RemoteMessage (push is an outside service; see
// FirebaseMessagingService): a push message read from the extras of the intent that delivers it.
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras == null ? new Bundle() : extras;
    }

    /** Every extra that is not one of the message's own fields. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            if (key.startsWith("google.") || key.startsWith("gcm.") || key.equals("from")
                    || key.equals("collapse_key") || key.equals("message_type")) continue;
            Object value = extras.get(key);
            if (value != null) data.put(key, value.toString());
        }
        return data;
    }

    public String getFrom() {
        return extras.getString("from");
    }

    public String getCollapseKey() {
        return extras.getString("collapse_key");
    }

    public String getMessageId() {
        return extras.getString("google.message_id");
    }

    public String getMessageType() {
        return extras.getString("message_type");
    }

    public long getSentTime() {
        Object sent = extras.get("google.sent_time");
        return sent == null ? 0L : Long.parseLong(sent.toString());
    }

    /** The notification part, if the message has a title or a body. */
    public Notification getNotification() {
        if (extras.getString("gcm.notification.title") == null && extras.getString("gcm.notification.body") == null) return null;
        return new Notification(extras);
    }

    public static class Notification {
        private final Bundle extras;

        Notification(Bundle extras) {
            this.extras = extras;
        }

        public String getTitle() {
            return extras.getString("gcm.notification.title");
        }

        public String getBody() {
            return extras.getString("gcm.notification.body");
        }

        public String getIcon() {
            return extras.getString("gcm.notification.icon");
        }

        public String getTag() {
            return extras.getString("gcm.notification.tag");
        }

        public Uri getImageUrl() {
            String image = extras.getString("gcm.notification.image");
            return image == null ? null : Uri.parse(image);
        }
    }

    @Override
    public String toString() {
        return "RemoteMessage" + extras;
    }
}
