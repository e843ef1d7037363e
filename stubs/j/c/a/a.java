// Stand-in for the Bugfender remote-logging SDK (com.bugfender.sdk.Bugfender), kept under the short
// name the app calls it by. Remote logging is an outside service: this only records that it was set up.
package j.c.a;

import android.app.Application;
import android.content.Context;
import android.util.Log;

public final class a {
    private a() {
    }

    /** init(context, appKey, debug) */
    public static void d(Context context, String appKey, boolean debug) {
        Log.d("Bugfender", "remote logging not available; logs stay local");
    }

    /** enableLogcatLogging() */
    public static void a() {
    }

    /** enableUIEventLogging(application) */
    public static void b(Application application) {
    }
}
