// Stand-in for the Piwik (Matomo) Android SDK's Tracker: analytics is an outside service, so tracked
// hits are only written to the log (tag "Piwik") with the site they were meant for; nothing is sent.
package org.piwik.sdk;

import android.util.Log;

import java.util.Map;

public class Tracker {
    private final TrackerConfig config;

    public Tracker(TrackerConfig config) {
        this.config = config;
    }

    public void track(Map<String, String> hit) {
        Log.d("Piwik", config.getApiUrl() + " site " + config.getSiteId() + ": " + hit);
    }
}
