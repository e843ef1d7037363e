package competent.groove.feetport.smartlocation.alarmManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import timber.log.Timber;

/**
 * The context and intent are never read, so every broadcast leads to the same single call.
 */
public final class LocationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Timber.d("default log to check alarm receiver called");
    }
}
