// Stand-in for the Google Maps Android SDK (not served): there is nothing to load, so initialising always succeeds.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    /** Returns 0 (success). */
    public static int initialize(Context context) {
        return 0;
    }
}
