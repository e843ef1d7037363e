/*
 * Fetches one distance result for each start request and hands it back through a ResultReceiver.
 * Each onStartCommand reads a URL and a receiver from the intent and queues work on a
 * single-thread executor. That work copies them into the url and resultReceiver fields, which
 * fetchDistance and sendResult then read on the same thread. fetchDistance performs the HTTP
 * request, parses the JSON and reports either success with the first row's elements array or
 * failure; sendResult delivers the code and then calls stopSelf(). When sync is enabled in
 * preferences, onCreate also puts the service in the foreground with a notification from
 * buildNotification.
 */
package competent.groove.feetport.geocoder

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.NetworkOnMainThreadException
import android.os.ResultReceiver
import androidx.core.app.NotificationCompat
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.FPApplication
import competent.groove.feetport.MainActivity
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.injection.component.DaggerServiceComponent
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.BrandConfig
import timber.log.Timber
import java.io.BufferedReader
import java.io.File
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject
import org.json.JSONObject

class DistanceMatrix : Service() {

    /**
     * Set to the service itself in onCreate before buildNotification runs, which matters because
     * buildNotification dereferences it with !!.
     */
    private var context: Context? = null
    /**
     * Created in onCreate and shut down in onDestroy; onStartCommand uses it with !!, so it relies
     * on onCreate having run first.
     */
    private var worker: ExecutorService? = null

    @Inject
    lateinit var mDataManager: DataManager

    @Inject
    lateinit var mPrefsDataManager: PrefsDataManager

    private var notificationManager: NotificationManager? = null
    /**
     * Written only inside the queued worker lambda and read by sendResult on that same thread; it
     * stays null until the first queued task runs.
     */
    private var resultReceiver: ResultReceiver? = null
    /**
     * Starts as an empty string but takes whatever the intent held, including null when the extra
     * is absent. In that case fetchDistance fails to build the URL and reports failure.
     */
    private var url: String? = ""

    // Body of the worker thread: performs the distance request
    private val task = Runnable {
        try {
            fetchDistance()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBind(intent: Intent): IBinder? {
        Timber.d("getCurrentLocation onCreate")
        return null
    }

    override fun onCreate() {
        super.onCreate()
        Timber.d("getCurrentLocation onCreate")
        DaggerServiceComponent.builder()
            .setComponent((application as FPApplication).component).build()
            .inject(this)
        context = this
        // One worker thread per service instance runs the start commands' fetches one after
        // another.
        worker = Executors.newSingleThreadExecutor()
        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // isSyncEnabled() yields a nullable value that !! requires to be set. When it is false,
        // the service stays a plain started service with no notification.
        if (mPrefsDataManager.isSyncEnabled()!!) {
            try {
                // A failure to go foreground is only logged, and the service keeps accepting start
                // commands.
                startForeground(AppConstants.getNotificationId(), buildNotification())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.d("getCurrentLocation onDestroy")
        // shutdown() lets fetches that are already queued finish but rejects new ones.
        worker?.shutdown()
        try {
            stopSelf()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onRebind(intent: Intent) {
        super.onRebind(intent)
        Timber.d("getCurrentLocation onRebind")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("getCurrentLocation onStartCommand")
        super.onStartCommand(intent, flags, startId)
        try {
            // Every start command queues its own fetch, which sets url and resultReceiver to that
            // command's values when it runs, so each caller gets the result of its own URL.
            if (intent == null) {
                stopSelf(startId)
                return Service.START_STICKY
            }
            val startUrl = intent!!.getStringExtra(AppConstants.getUrlKey())
            Timber.d("strUrl $startUrl")
            // If the intent has no receiver, the fetch still runs, but sendResult cannot deliver
            // anything and only stops the service.
            val startReceiver: ResultReceiver? = intent.getParcelableExtra(AppConstants.RECEIVER_KEY)
            worker!!.execute {
                url = startUrl
                resultReceiver = startReceiver
                task.run()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // With START_STICKY the system may restart the service with a null intent. The service
        // then stops itself and no fetch starts.
        return Service.START_STICKY

    }

    override fun onUnbind(intent: Intent): Boolean {
        Timber.d("getCurrentLocation onUnbind")
        return super.onUnbind(intent)
    }

    /**
     * Reads the whole response body line by line, dropping line breaks, then parses it as JSON.
     * Every path ends in a sendResult call. For example, status "OK" with rows
     * [{"elements":[{"a":1}]}] sends the success code with data [{"a":1}].
     */
    private fun fetchDistance() {

        var data = ""
        var connection: HttpURLConnection? = null
        var stream: InputStream? = null
        try {
            try {
                val strUrl = url
                val myUrl = URL(strUrl)
                Timber.d("getCurrentLocation getdistance data url $myUrl")
                // For an http or https URL, openConnection returns an HttpURLConnection. For other
                // schemes the cast throws, and the catch reports it as a failure.
                connection = myUrl.openConnection() as HttpURLConnection
                connection.connect()

                // For an HTTP error status, reading inputStream throws an IOException, so error
                // responses are reported through the catch as failures.
                stream = connection.inputStream
                val reader = BufferedReader(InputStreamReader(stream))
                val builder = StringBuffer()
                var line: String? = null
                do {
                    line = reader.readLine();
                    if (line != null)
                        builder.append(line)
                } while (line != null)

                val response = builder.toString()
                reader.close()

                val jObj = JSONObject(response)

                // Status is compared case-insensitively, so "ok" also counts. A missing status key
                // makes getString throw, which is also reported as a failure.
                if (jObj.getString("status").equals("OK", true)) {
                    // Only the first row is used. An empty rows array makes getJSONObject(0)
                    // throw, so data stays empty and the failure path runs.
                    data = jObj
                        .getJSONArray("rows")
                        .getJSONObject(0)
                        .getJSONArray("elements")
                        .toString()
                } else {
                    // For a non-OK status, resources are released here because the return skips
                    // the shared cleanup below.
                    stream.close()
                    connection.disconnect()
                    sendResult(AppConstants.getFailureCode(), "")
                    return
                }
                stream.close()
                connection.disconnect()

                sendResult(AppConstants.getSuccessCode(), data)
            } catch (e: Exception) {
                e.toString()
                e.printStackTrace()
                // Either stream or connection may still be null if the error happened before it
                // was assigned.
                stream?.close()
                connection?.disconnect()
                // data is non-empty here only when parsing succeeded and a later close or
                // disconnect threw, so the failure can carry the parsed elements.
                sendResult(AppConstants.getFailureCode(), data)
            } finally {
                Timber.d("getCurrentLocation getdistance data url finally ")
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
            sendResult(AppConstants.getFailureCode(), "")
        } catch (e: Exception) {
            e.printStackTrace()
            sendResult(AppConstants.getFailureCode(), "")
        }
    }

    @SuppressLint("WrongConstant")
    private fun buildNotification(): Notification {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only the first time. Later calls find it by the same id and
            // leave its settings unchanged.
            val foregroundAppChannel = notificationManager!!.getNotificationChannel("foreground_channel_id")
            if ((foregroundAppChannel == null)) {
                val description = getString(R.string.app_name)
                val importance = 3
                val notificationChannel = NotificationChannel("foreground_channel_id", description, importance)
                notificationChannel.enableVibration(false)
                notificationManager!!.createNotificationChannel(notificationChannel)
            }

        }
        val notifyIntent = Intent(this@DistanceMatrix, MainActivity::class.java)
        notifyIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        var builder: NotificationCompat.Builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            builder = NotificationCompat.Builder(this, "foreground_channel_id")
        else
            builder = NotificationCompat.Builder(this)
        // The brand icon is the default large icon, and an existing stored logo file replaces it.
        // If that file cannot be decoded, decodeFile returns null and the notification has no
        // large icon.
        var icon = BitmapFactory.decodeResource(context!!.resources, BrandConfig.getNotificationIcon())
        try {
            val strPath = mPrefsDataManager.getLogoPath()
            Timber.d("logo_url path  $strPath")
            if (strPath != null && strPath.isNotEmpty()) {
                val img = File(strPath)
                if (img.exists()) {
                    Timber.d("logo_url img exist  $strPath")
                    val bmOptions = BitmapFactory.Options()
                    icon = BitmapFactory.decodeFile(img.absolutePath, bmOptions)
                    Timber.d("logo_url bitmap  $icon")
                }
            }
        } catch (e: NetworkOnMainThreadException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        builder.setContentTitle("Synced with " + mDataManager.getCompanyName())
        builder.setContentText("" + context!!.resources.getString(BrandConfig.getSyncNotificationTitle()))
        val style = NotificationCompat.BigTextStyle()
        style.bigText("" + context!!.resources.getString(BrandConfig.getSyncNotificationTitle()))

        builder.setStyle(style)
        builder.setSmallIcon(com.feetport.bsnl.sfas.salesport.R.drawable.fp_notification_icon)
        builder.priority = NotificationCompat.PRIORITY_MAX
        builder.setCategory(Notification.CATEGORY_SERVICE)
        builder.setOnlyAlertOnce(true)
        builder.setOngoing(true)
        builder.setAutoCancel(true)
        builder.setLargeIcon(icon)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            builder.setVisibility(NotificationCompat.VISIBILITY_SECRET)
        return builder.build()
    }

    /**
     * Puts data in the bundle under the same key the start intent used for the URL, so the
     * receiver reads the result under that key.
     */
    private fun sendResult(code: Int, data: String) {
        try {
            val bundle = Bundle()
            bundle.putString(AppConstants.getUrlKey(), data)
            try {
                // A null receiver makes !! throw, and the catch lets execution continue so the
                // service still stops.
                resultReceiver!!.send(code, bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // stopSelf() is called with no start id after every result.
                stopSelf()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
