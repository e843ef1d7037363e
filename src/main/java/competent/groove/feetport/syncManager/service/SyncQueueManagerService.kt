package competent.groove.feetport.syncManager.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import androidx.core.app.NotificationCompat
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.FPApplication
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.injection.component.DaggerServiceComponent
import competent.groove.feetport.network.ApiHeaders
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.smartlocation.api.TrackingApi
import competent.groove.feetport.stickyNotification.AcknowledgementApi
import competent.groove.feetport.stickyNotification.StickyNotification
import competent.groove.feetport.syncManager.api.SyncQueueApi
import competent.groove.feetport.syncManager.api.SyncQuizData
import competent.groove.feetport.utils.BrandConfig
import competent.groove.feetport.utils.Logout
import javax.inject.Inject

/**
 * Sends the offline sync queue (the Realm SyncQueueManager rows) to the server. Once a second it
 * hands the queue's head row to SyncQueueApi.syncData, which sends it when the previous row is done;
 * the service stops itself when the queue is empty. Each start also sends pending quiz answers and
 * tracking records.
 */
class SyncQueueManagerService : Service() {
    companion object {
        private const val FOREGROUND_KEY = "foreground"
        private const val NOTIFICATION_ID = 1002

        /** Like LocationService.start: with foreground true on O and later it runs in the foreground. */
        fun start(context: Context, foreground: Boolean) {
            val intent = Intent(context, SyncQueueManagerService::class.java)
            intent.putExtra(FOREGROUND_KEY, foreground)
            if (foreground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                context.startForegroundService(intent)
            else
                context.startService(intent)
        }

        fun startService(context: Context, foreground: Boolean) = start(context, foreground)
    }

    @Inject
    lateinit var syncQueueApi: SyncQueueApi

    @Inject
    lateinit var apiHeaders: ApiHeaders

    @Inject
    lateinit var mRestService: ApiService2

    @Inject
    lateinit var mDataManager: DataManager

    @Inject
    lateinit var mPrefsDataManager: PrefsDataManager

    @Inject
    lateinit var notification: StickyNotification

    @Inject
    lateinit var acknowledgementApi: AcknowledgementApi

    @Inject
    lateinit var trackingApi: TrackingApi

    @Inject
    lateinit var logout: Logout

    @Inject
    lateinit var syncQuizData: SyncQuizData

    private val handler = Handler(Looper.getMainLooper())

    private val syncRunnable: Runnable = object : Runnable {
        override fun run() {
            try {
                if (mDataManager.syncQueue == null) {
                    stopSelf()
                    return
                }
                syncQueueApi.syncData()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            handler.postDelayed(this, 1000)
        }
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        DaggerServiceComponent.builder()
            .setComponent((application as FPApplication).component)
            .build()
            .inject(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (intent != null && intent.getBooleanExtra(FOREGROUND_KEY, false)
            && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (manager.getNotificationChannel("foreground_channel_id") == null)
                manager.createNotificationChannel(NotificationChannel("foreground_channel_id",
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT))
            startForeground(NOTIFICATION_ID,
                NotificationCompat.Builder(this, "foreground_channel_id")
                    .setSmallIcon(BrandConfig.getNotificationIcon())
                    .setContentTitle(getString(R.string.app_name)).build())
        }
        try {
            syncQuizData.updateStatus()
            trackingApi.sendPendingTracking()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        handler.removeCallbacks(syncRunnable)
        handler.post(syncRunnable)
        return START_STICKY
    }

    override fun onDestroy() {
        handler.removeCallbacks(syncRunnable)
        super.onDestroy()
    }
}
