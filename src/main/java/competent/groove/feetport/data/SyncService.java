package competent.groove.feetport.data;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import competent.groove.feetport.syncManager.service.SyncQueueManagerService;
import competent.groove.feetport.utils.ComponentToggler;
import competent.groove.feetport.utils.LocationStatusHelper;

/**
 * Resumes syncing when the device gets a connection back.
 */
public final class SyncService {

    private SyncService() {
    }

    /**
     * Disabled in the manifest; a sync that finds no connection enables it. On the first
     * connectivity change that finds the device online it disables itself again and starts the
     * sync queue in the foreground.
     */
    public static final class SyncOnConnectionAvailable extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!LocationStatusHelper.INSTANCE.IsNetworkConnected(context)) {
                return;
            }
            ComponentToggler.INSTANCE.setComponentEnabled(context, SyncOnConnectionAvailable.class, false);
            SyncQueueManagerService.Companion.start(context, true);
        }
    }
}
