package competent.groove.feetport.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

/**
 * Opens the system's battery saver settings, so the user can turn it off for location tracking.
 */
public final class BatterySaverHelper {

    /**
     * Below API 22 there is no battery saver screen, so the general settings open instead.
     */
    public void openBatterySaverSettings(Activity activity) {
        String action = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1
                ? Settings.ACTION_BATTERY_SAVER_SETTINGS : Settings.ACTION_SETTINGS;
        activity.startActivity(new Intent(action));
    }
}
