// Stand-in for the Freshchat in-app support chat SDK (not served). Chat is an outside service: this keeps the user, the
// properties and the push token that the app hands over, and opening the conversations only says that
// support chat is not available.
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.widget.Toast;

import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

public class Freshchat {
    private static Freshchat instance;
    private FreshchatConfig config;
    private FreshchatUser user = new FreshchatUser();
    private final Map<String, String> userProperties = new HashMap<>();
    private String pushToken;

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) instance = new Freshchat();
        return instance;
    }

    public void init(FreshchatConfig config) {
        this.config = config;
    }

    public FreshchatUser getUser() {
        return user;
    }

    public void setUser(FreshchatUser user) {
        this.user = user;
    }

    public void setUserProperties(Map<String, String> properties) {
        userProperties.putAll(properties);
    }

    public void setPushRegistrationToken(String token) {
        pushToken = token;
    }

    /** Chat pushes carry "source" = "freshchat_user" in their data. */
    public static boolean isFreshchatNotification(RemoteMessage message) {
        return "freshchat_user".equals(message.getData().get("source"));
    }

    public void handleFcmMessage(RemoteMessage message) {
    }

    public static void showConversations(Context context, ConversationOptions options) {
        Toast.makeText(context, "Support chat is not available", Toast.LENGTH_LONG).show();
    }
}
