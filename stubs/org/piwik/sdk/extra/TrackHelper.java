// Stand-in for the Piwik (Matomo) Android SDK's TrackHelper: builds screen, event and download hits
// and hands them to a Tracker (none when the app has no tracker).
package org.piwik.sdk.extra;

import org.piwik.sdk.Tracker;

import java.util.LinkedHashMap;
import java.util.Map;

public class TrackHelper {
    public static TrackHelper track() {
        return new TrackHelper();
    }

    public Screen screen(String path) {
        return new Screen(path);
    }

    public EventBuilder event(String category, String action) {
        return new EventBuilder(category, action);
    }

    public Download download() {
        return new Download();
    }

    /** A hit under construction. */
    public static class Hit {
        final Map<String, String> values = new LinkedHashMap<>();

        public void with(Tracker tracker) {
            if (tracker != null) tracker.track(values);
        }
    }

    public static class Screen extends Hit {
        Screen(String path) {
            values.put("url", path);
        }

        public Screen title(String title) {
            values.put("action_name", title);
            return this;
        }

        public Screen variable(int index, String name, String value) {
            values.put("cvar" + index, name + "=" + value);
            return this;
        }
    }

    public static class EventBuilder extends Hit {
        EventBuilder(String category, String action) {
            values.put("e_c", category);
            values.put("e_a", action);
        }
    }

    public static class Download extends Hit {
        public Download identifier(DownloadTracker.Extra extra) {
            values.put("download", extra.buildExtraIdentifier());
            return this;
        }
    }
}
