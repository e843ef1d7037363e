// Stand-in for the Freshchat in-app support chat SDK (not served). The app id and key the chat account is opened with.
package com.freshchat.consumer.sdk;

public class FreshchatConfig {
    final String appId;
    final String appKey;

    public FreshchatConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }
}
