package competent.groove.feetport.smartlocation.alarmManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import competent.groove.feetport.FPApplication;
import competent.groove.feetport.smartlocation.service.LocationService;

import timber.log.Timber;

/**
 * The intent is never read, so every broadcast starts the same tracking cycle.
 */
public final class LocationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("default log to check alarm receiver called");
        // Each tracking alarm starts one tracking cycle, in the foreground when the sync notification is on.
        LocationService.Companion.start(context, Boolean.TRUE.equals(FPApplication.Companion.from(context).getPrefsDataManager().isSyncEnabled()));
    }
}
