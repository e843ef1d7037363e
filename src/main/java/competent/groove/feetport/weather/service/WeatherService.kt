package competent.groove.feetport.weather.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.FPApplication
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.injection.component.DaggerServiceComponent
import competent.groove.feetport.utils.BrandConfig
import competent.groove.feetport.weather.ApiWeatherInfo
import javax.inject.Inject

/**
 * Started by WeatherReceiver's alarm: each start fetches the weather for the current location
 * through ApiWeatherInfo, which saves it, and then stops. With foreground true on O and later it
 * runs in the foreground until then, like LocationService.
 */
class WeatherService : Service() {
    companion object {
        private const val FOREGROUND_KEY = "foreground"
        private const val NOTIFICATION_ID = 1003

        fun start(context: Context, foreground: Boolean) {
            val intent = Intent(context, WeatherService::class.java)
            intent.putExtra(FOREGROUND_KEY, foreground)
            if (foreground && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                context.startForegroundService(intent)
            else
                context.startService(intent)
        }
    }

    @Inject
    lateinit var weatherInfo: ApiWeatherInfo

    @Inject
    lateinit var mDataManager: DataManager

    @Inject
    lateinit var mPrefsDataManager: PrefsDataManager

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
            weatherInfo.fetchWeather()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // The location and the request go on in ApiWeatherInfo's tracker, so the service ends here.
        stopSelf(startId)
        return START_NOT_STICKY
    }
}
