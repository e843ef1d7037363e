// Stand-in for the Bugfender remote-logging SDK (com.bugfender.sdk.Bugfender, not served). Remote logging is an outside service: this only records that it was set up.
package com.bugfender.sdk;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class Bugfender {
    private Bugfender() {
    }

    public static void init(Context context, String appKey, boolean debug) {
        Log.d("Bugfender", "remote logging not available; logs stay local");
    }

    public static void enableCrashReporting() {
    }

    public static void enableUIEventLogging(Application application) {
    }
}
