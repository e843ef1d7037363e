package competent.groove.feetport.smartlocation.alarmManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import s.a.a;

/**
 * The context and intent are never read, so every broadcast leads to the same single call.
 */
public final class LocationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        a.d("default log to check alarm receiver called");
    }
}
