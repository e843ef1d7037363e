// Stand-in for the Piwik (Matomo) Android SDK's PiwikApplication: an Application that makes one Tracker
// from the TrackerConfig the app returns (none when it returns null).
package org.piwik.sdk.extra;

import android.app.Application;

import org.piwik.sdk.Tracker;
import org.piwik.sdk.TrackerConfig;

public abstract class PiwikApplication extends Application {
    private Tracker tracker;

    public synchronized Tracker getTracker() {
        if (tracker == null) {
            TrackerConfig config = onCreateTrackerConfig();
            if (config != null) tracker = new Tracker(config);
        }
        return tracker;
    }

    public abstract TrackerConfig onCreateTrackerConfig();
}
