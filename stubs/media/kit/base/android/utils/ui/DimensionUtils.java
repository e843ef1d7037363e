// Stand-in for the dimension helper of the Annca camera library, which the app's RecordButton reaches
// under this name (no such library is served): dp to pixels for the screen's density.
package media.kit.base.android.utils.ui;

import android.content.Context;

public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
