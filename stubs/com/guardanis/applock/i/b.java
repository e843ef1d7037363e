// Stand-in for the AppLock library's lock check (com.guardanis.applock), under the short name the app
// calls. The app never sets a PIN through the library, so there is never a lock to open.
package com.guardanis.applock.i;

import android.content.Context;

public final class b {
    private b() {
    }

    /** isUnlockRequired(context): true only when a PIN was set. */
    public static boolean i(Context context) {
        return context.getSharedPreferences("applock", Context.MODE_PRIVATE).contains("pin");
    }
}
