/*
 * Reacts to a broadcast by starting WeatherService, logging each call first.
 */
package competent.groove.feetport.weather.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import competent.groove.feetport.data.prefs.PrefKeys;
import competent.groove.feetport.weather.service.WeatherService;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class WeatherReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        Timber.d("default log to check weather receiver called");
        // The foreground flag comes from the intent extra named by PrefKeys.foregroundNotification
        // and is false when that extra is absent.
        WeatherService.Companion.start(context, intent.getBooleanExtra(PrefKeys.foregroundNotification, false));
    }
}
