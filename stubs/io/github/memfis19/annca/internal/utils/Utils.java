// Stand-in for the Annca camera library (io.github.memfis19.annca, not served): its helper that
// the app's RecordButton uses, dp to pixels for the screen's density.
package io.github.memfis19.annca.internal.utils;

import android.content.Context;

public final class Utils {
    private Utils() {
    }

    public static int convertDipToPixels(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
