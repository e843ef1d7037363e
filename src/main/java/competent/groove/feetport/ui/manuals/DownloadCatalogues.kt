/*
 * Runs as a foreground service that downloads one file at a time with PRDownloader and reports to
 * the ResultReceiver carried in each start intent. onStartCommand copies the intent extras into
 * fields, sets the downloading flag and calls downloadFile, while starts arriving mid-download
 * wait in pendingStarts. The start listener builds a notification that opens the file as a PDF,
 * progress updates it, and completion or error records the outcome through DataManager, sends code
 * 200 and calls finishDownload, which replays the next queued intent or stops the service.
 */
package competent.groove.feetport.ui.manuals

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.os.NetworkOnMainThreadException
import android.os.ResultReceiver

import androidx.core.app.NotificationCompat
import androidx.core.content.FileProvider

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.FPApplication
import competent.groove.feetport.MainActivity
import competent.groove.feetport.data.SyncService
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.injection.component.DaggerServiceComponent
import competent.groove.feetport.utils.LocationStatusHelper
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.BrandConfig
import competent.groove.feetport.utils.ComponentToggler

import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.downloader.Progress

import java.io.File

import javax.inject.Inject

import timber.log.Timber

class DownloadCatalogues : Service() {
    @Inject
    lateinit var mDataManager: DataManager

    @Inject
    lateinit var prefsDataManager: PrefsDataManager
    /**
     * Every start intent that begins a download must carry a "receiver" extra, because each
     * callback sends to it with !!.
     */
    var receiver: ResultReceiver? = null
        private set
    private var url: String? = ""
    var fileName: String? = ""
        private set
    var title: String? = ""
        private set
    var path: String? = ""
        private set
    /**
     * Stays 0 in this class, so every download notification is posted under the same id and
     * replaces the previous one.
     */
    var notifyId = 0
        private set
    /**
     * This field and notificationBuilder are set in openDownloadedFile when a download starts, so
     * the progress and completion callbacks rely on that listener having run first.
     */
    var notificationManager: NotificationManager? = null
    var notificationBuilder: NotificationCompat.Builder? = null
    var autoId: String? = ""
        private set
    /**
     * Holds intents that arrive while downloading is true, in arrival order, for finishDownload to
     * replay one at a time.
     */
    private val pendingStarts = java.util.ArrayDeque<Intent>()
    private var downloading = false
    /**
     * Updated on every start, so stopSelf with it ends the service only if no newer start has
     * arrived.
     */
    private var lastStartId = 0

    /**
     * The flag is cleared before the replay so the replayed intent is not queued again. For
     * example, with starts 1, 2 and 3, where 2 and 3 are queued: lastStartId is 3, so 2 and then 3
     * replay with id 3, and stopSelf(3) finally stops the service.
     */
    private fun finishDownload() {
        val next = pendingStarts.poll()
        downloading = false
        if (next == null) {
            stopSelf(lastStartId)
        } else {
            onStartCommand(next, 0, lastStartId)
        }
    }

    /**
     * Injection and the context assignment must come before buildForegroundNotification, which
     * reads mDataManager, prefsDataManager and context. foregroundManager is set first too,
     * because that builder uses it with !!.
     */
    override fun onCreate() {
        super.onCreate()
        try {
            val serviceComponent = DaggerServiceComponent.builder()
                .setComponent((application as FPApplication).component)
                .build()
            serviceComponent.inject(this)
            context = this
            // The thread is created but never started; downloads start from onStartCommand.
            val runs: Thread = Thread(runnable)
            foregroundManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            try {
                startForeground(AppConstants.foregroundServiceId(), buildForegroundNotification())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    private val runnable: Runnable = Runnable {
        logAndDownload()
    }
    private var context: Context? = null

    private fun logAndDownload() {
        Timber.d("locationdefault log to test location service thread")
        try {
            downloadFile()
        } catch (e1: Exception) {
            e1.printStackTrace()
        }
    }

    private var foregroundManager: NotificationManager? = null
    /**
     * Only sets up and starts the request; the listeners below carry the rest. A missing extra
     * becomes the text "null" through the string concatenation instead of failing here.
     */
    private fun downloadFile() {
        try {
            Timber.d("servicestart downloadFile  $url$fileName notify_id $notifyId")
            Timber.d("servicestart downloadFile filename  $fileName")
            Timber.d("servicestart downloadFile dirpath  $path")
            val downloadId = PRDownloader.download(
                "" + url,
                "" + path, "" + fileName
            ).build()

            // Sets up the notification and sends progress 0; the progress and completion handlers
            // depend on this having run.
            downloadId.setOnStartOrResumeListener {
                openDownloadedFile()
            }.setOnPauseListener {
            }
                .setOnCancelListener { }
                .setOnProgressListener { progress ->
                    updateProgress(progress)
                }
                .start(object : OnDownloadListener {
                    // setProgress(0, 0, false) removes the bar. A database failure is caught so
                    // the receiver is still told and the queue still advances.
                    override fun onDownloadComplete() {
                        notificationBuilder!!.setContentText("Download complete")
                        notificationBuilder!!.setProgress(0, 0, false)
                        notificationManager!!.notify(notifyId, notificationBuilder!!.build())
                        val bundle: Bundle = Bundle()
                        bundle.putString("status", "Complete")
                        try {
                            mDataManager.updateLongStrings(100, autoId, "Complete")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        receiver!!.send(200, bundle)
                        finishDownload()
                    }

                    // Mirrors completion with 0 and "Retry". Both outcomes send result code 200,
                    // so the receiver tells them apart only by the "status" string.
                    override fun onError(error: com.downloader.Error) {
                        notificationBuilder!!.setContentText("Download Error")
                        notificationBuilder!!.setProgress(0, 0, false)
                        notificationManager!!.notify(notifyId, notificationBuilder!!.build())
                        val bundle: Bundle = Bundle()
                        bundle.putString("status", "Retry")
                        try {
                            mDataManager.updateLongStrings(0, autoId, "Retry")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        receiver!!.send(200, bundle)
                        finishDownload()
                    }

                })


        } catch (e: Exception) {
            // A failure while building or starting the request still advances the queue so later
            // starts are not left waiting, but the receiver gets no message in this case.
            e.printStackTrace()
            finishDownload()
        }
    }

    private fun openDownloadedFile() {

        val file_path: String = "" + path + "/" + fileName
        Timber.d("servicestart downloadFile file_path  $file_path")
        val intent: Intent = Intent(Intent.ACTION_VIEW)
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            intent.setDataAndType(Uri.parse("file://$file_path"), "application/pdf")
        } else {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val file: File = File(file_path)
            intent.setDataAndType(
                FileProvider.getUriForFile(
                    this,
                    "" + applicationContext.packageName.toString() + ".provider", file
                ), "application/pdf"
            )
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // FLAG_ONE_SHOT lets the pending intent be sent only once.
        val pIntent = PendingIntent.getActivity(
            this, 0, intent,
            PendingIntent.FLAG_ONE_SHOT
        )

        val largeIcon = BitmapFactory.decodeResource(resources, BrandConfig.getNotificationIcon())
        var mChannel: NotificationChannel
        val CHANNEL_ID = "fp_channel"
        val name = "General notifications"
        var importance: Int
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel whose id already exists is allowed, so this can run for every
        // download.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                importance = NotificationManager.IMPORTANCE_HIGH
                mChannel = NotificationChannel(CHANNEL_ID, name, importance)
                notificationManager!!.createNotificationChannel(mChannel)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Kept in a field so updateProgress and the completion handlers reuse this builder; it has
        // no progress bar yet.
        notificationBuilder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.swap_vertical)
            .setLargeIcon(largeIcon).setContentTitle("" + title)
            .setAutoCancel(true)
            .setContentIntent(pIntent)

        val bundle: Bundle = Bundle()
        bundle.putLong("progress", 0L)
        // Code 100 always carries a "progress" long; this first message reports 0.
        receiver!!.send(100, bundle)
    }

    private fun updateProgress(progress: Progress) {
        // Whole-number percent: 512 of 2048 bytes gives 25, and 1023 of 2048 gives 49 because the
        // division truncates. The notification bar below uses the raw byte counts as its max and
        // value instead.
        val progress1 = progress.currentBytes * 100 / progress.totalBytes
        Timber.d("progress  ${progress.currentBytes}  vv  ${progress.totalBytes}")
        notificationBuilder!!.setProgress(progress.totalBytes.toInt(), progress.currentBytes.toInt(), false)
        notificationManager!!.notify(notifyId, notificationBuilder!!.build())
        val bundle: Bundle = Bundle()
        bundle.putLong("progress", progress1)
        receiver!!.send(100, bundle)
    }

    /**
     * A start has three outcomes: dropped when offline, queued while a download runs, or started
     * at once.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        Timber.d("Starting sync...")
        lastStartId = startId
        if (!LocationStatusHelper.IsNetworkConnected(this)) {
            // No connection: enable the connectivity receiver and stop this start request.
            Timber.d("Sync canceled, connection not available")
            // Turns on the connection-available component; the intent itself is not queued and is
            // lost. A running download keeps the service alive.
            ComponentToggler.INSTANCE.setComponentEnabled(
                this, SyncService.SyncOnConnectionAvailable::class.java,
                true
            )
            if (!downloading) stopSelf(startId)
            return Service.START_NOT_STICKY
        }
        if (downloading) {
            pendingStarts.add(intent)
            return Service.START_NOT_STICKY
        }
        // Fields are overwritten only here, when no download is running, so the running download's
        // callbacks always read their own values.
        receiver = intent.getParcelableExtra("receiver");
        url = intent.getStringExtra("url");
        fileName = intent.getStringExtra("file_name");
        title = intent.getStringExtra("title");
        path = intent.getStringExtra("path");
        autoId = intent.getStringExtra("auto_id");
        downloading = true
        Timber.d("servicestart ")
        downloadFile()
        // Not sticky: the service now stays started while it downloads, and a restart after a kill
        // would bring a null intent, which this non-null parameter refuses.
        return Service.START_NOT_STICKY
    }

    /**
     * The foreground channel is created once, when it is missing. The large icon defaults to the
     * brand icon and is replaced by the logo file whose path is stored in prefs, if that file
     * exists. The lint suppression covers the raw numbers passed to setPriority and setVisibility.
     */
    @SuppressLint("WrongConstant")
    private fun buildForegroundNotification(): Notification {
        val CHANNEL_ID_FOREGROUND = "foreground_channel_id"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (foregroundManager!!.getNotificationChannel(CHANNEL_ID_FOREGROUND) == null) {
                val name: CharSequence = getString(R.string.app_name)
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val mChannel = NotificationChannel(CHANNEL_ID_FOREGROUND, name, importance)
                mChannel.enableVibration(false)
                foregroundManager!!.createNotificationChannel(mChannel)
            }
        }

        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        val notification: NotificationCompat.Builder
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notification = NotificationCompat.Builder(this, CHANNEL_ID_FOREGROUND)
        } else {
            notification = NotificationCompat.Builder(this)
        }

        var largeIcon = BitmapFactory.decodeResource(
            applicationContext.resources, BrandConfig.getNotificationIcon()
        )
        try {
            var logo_url = prefsDataManager.getLogoPath()
            Timber.d("logo_url path  $logo_url")
            // A null or empty path, or a missing file, keeps the brand icon.
            if (!logo_url.isNullOrEmpty()) {
                val imgFile = File("$logo_url")

                if (imgFile.exists()) {
                    Timber.d("logo_url img exist  $logo_url")
                    val options: BitmapFactory.Options = BitmapFactory.Options()
                    largeIcon =
                        BitmapFactory.decodeFile(imgFile.absolutePath, options)
                    Timber.d("logo_url bitmap  $largeIcon")

                }
            }
        } catch (e: NetworkOnMainThreadException) {
            e.printStackTrace()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        notification.setContentTitle("Synced with " + mDataManager.companyName)
        notification.setContentText("" + context!!.resources.getString(BrandConfig.getSyncNotificationTitle()))
        val bigTextStyle = NotificationCompat.BigTextStyle()

        bigTextStyle.bigText("" + context!!.resources.getString(BrandConfig.getSyncNotificationTitle()))
        notification.setStyle(bigTextStyle)

        notification.setSmallIcon(R.drawable.fp_notification_icon)
        notification.setPriority(2)
        notification.setCategory("service")
        notification.setOnlyAlertOnce(true)
        notification.setOngoing(true)
        notification.setAutoCancel(true)
        notification.setLargeIcon(largeIcon)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notification.setVisibility(-1)
        }

        return notification.build()
    }

    /**
     * Returning null means the service can only be started, not bound.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }
}
