/*
 * Runs a background service that, on each start, collects one location sample plus device status
 * and stores it for syncing. A start command either launches the single worker thread or, once
 * that thread has run, reloads directly. loadTrackingData then creates fresh trackingData and
 * lastTrackingData records and asks BasicLocationTracker for a position. The tracker callback
 * starts a signal-strength listener and a one-shot battery receiver, and the battery broadcast
 * drives a chain of weather, cell and status steps that ends by saving both records and starting
 * SyncQueueManagerService. Both records are fields shared by all these callbacks, and the service
 * runs in the foreground when sync is enabled.
 */
package competent.groove.feetport.smartlocation.service

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.AsyncTask
import android.os.Build
import android.os.IBinder
import android.os.NetworkOnMainThreadException
import android.telephony.PhoneStateListener
import android.telephony.TelephonyManager

import androidx.core.app.NotificationCompat

import com.feetport.bsnl.sfas.salesport.R
import com.permissioneverywhere.PermissionEverywhere

import competent.groove.feetport.FPApplication
import competent.groove.feetport.MainActivity
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.CustomerPreferences
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.LastLocationTrackingData
import competent.groove.feetport.data.db.model.LocationTrackingData
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.tracking.callbacks.TrackingCallback
import competent.groove.feetport.tracking.trackers.BasicLocationTracker
import competent.groove.feetport.device.listener.SignalStrengthListener
import competent.groove.feetport.device.signal.SignalStrengthMonitor
import competent.groove.feetport.injection.component.DaggerServiceComponent
import competent.groove.feetport.smartlocation.api.TrackingApi
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest
import competent.groove.feetport.stickyNotification.StickyNotification
import competent.groove.feetport.syncManager.service.SyncQueueManagerService
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.AppHelper
import competent.groove.feetport.utils.BrandConfig
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.DeviceInfo
import competent.groove.feetport.utils.LocationNotificationHelper
import competent.groove.feetport.utils.LocationStatusHelper

import java.io.File

import javax.inject.Inject

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Returns no binder, so callers reach it only through start and the intents it receives.
 */
class LocationService : Service() {
    companion object {
        /**
         * On O and later, a foreground start obliges the service to call startForeground soon
         * after; onCreate does that only when isSyncEnabled returns true.
         */
        fun start(context: Context, foreground: Boolean) {
            val intent = Intent(context, LocationService::class.java)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                context.startService(intent)
            } else {
                if (foreground)
                    context.startForegroundService(intent)
                else
                    context.startService(intent)
            }
        }
    }

    /**
     * Set to the service itself in onCreate; every helper call that dereferences it with !!
     * depends on onCreate having run first.
     */
    private var appContext: Context? = null
    /**
     * Record for the current cycle. Each loadTrackingData call replaces it with a new instance,
     * and the tracker, battery, weather, cell and insert steps then fill it in turn.
     */
    var trackingData: LocationTrackingData? = null
        private set
    /**
     * Companion record with snake_case fields, filled alongside trackingData and saved only when
     * last-location sync is enabled.
     */
    var lastTrackingData: LastLocationTrackingData? = null
        private set
    /**
     * Guards the one-time start of thread, since a Thread object can be started only once; later
     * start commands take the direct path in onStartCommand instead.
     */
    private var started = false
    /**
     * Body of the worker thread, which runs runTracking once and then ends.
     */
    private val trackingRunnable = Runnable {
        runTracking()
    }
    private var thread: Thread? = null
    private var notificationManager: NotificationManager? = null

    @Inject
    lateinit var mDataManager: DataManager

    @Inject
    lateinit var mPrefsDataManager: PrefsDataManager

    @Inject
    lateinit var mTrackingApi: TrackingApi

    /**
     * Percentage computed by batteryReceiver; stays 0 until the first broadcast arrives.
     */
    var batteryLevel = 0
    /**
     * Last intent given to onStartCommand, read by runTracking to look for the resetService
     * parameter.
     */
    var startIntent: Intent? = null
        private set
    /**
     * Refreshed from DataManager at the start of each loadTrackingData. When true, a disabled
     * location or an empty tracker result shows the location notification instead of clearing it.
     */
    private var gpsMandatory=false

    /**
     * Used to clear notification zero, the same number this class passes to
     * showLocationNotification.
     */
    @Inject
    lateinit var notification: StickyNotification

    /**
     * Runs on the worker thread for the first start only. The permission request is fired
     * asynchronously and not awaited, so tracking proceeds whether or not permission is granted. A
     * null intent or an absent param1Key extra loads normally, and any exception is printed and
     * the thread simply ends.
     */
    private fun runTracking() {
        timber.log.Timber.d("location" + "default log to test location service thread")
        requestLocationPermission()
        try {
            if (mPrefsDataManager.isTrackingEnabled()) {
                timber.log.Timber.d("location" + "default log to test location service thread intent   111111   " + startIntent)
                if (startIntent != null) {
                    // Only a non-null value is compared with resetService, ignoring case; on a
                    // match this start loads nothing.
                    if (startIntent!!.getStringExtra(AppConstants.param1Key) != null) {
                        if (!"resetService".equals(
                                startIntent!!.getStringExtra(AppConstants.param1Key),
                                ignoreCase = true
                            )
                        ) {
                            loadTrackingData()
                        }
                    } else {
                        loadTrackingData()
                    }
                } else {
                    loadTrackingData()
                }
            } else {
                // Tracking disabled in preferences, so the service stops itself instead of idling.
                stopSelf()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the ongoing notification passed to startForeground. Tapping it opens MainActivity in
     * a new, cleared task. The large icon starts as the brand icon and is replaced by the stored
     * logo file when the path is non-empty and the file exists.
     */
    @SuppressLint("WrongConstant")
    private fun buildForegroundNotification(): Notification {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // On O and later a builder needs an existing channel id, so the channel is created
            // here only when absent, with default importance and no vibration.
            if (notificationManager!!.getNotificationChannel("foreground_channel_id") == null) {
                val channelName = getString(R.string.app_name)
                val notificationChannel = NotificationChannel(
                    "foreground_channel_id",
                    channelName,
                    NotificationManager.IMPORTANCE_DEFAULT
                )
                notificationChannel.enableVibration(false)
                notificationManager!!.createNotificationChannel(notificationChannel)
            }
        }

        val notificationIntent = Intent(this, MainActivity::class.java)
        notificationIntent.setFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        )
        // FLAG_IMMUTABLE is passed from M on, where the flag exists; below M the flags are 0.
        val pendingIntent = PendingIntent.getActivity(
            this, 0, notificationIntent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0
        )
        val notificationBuilder: NotificationCompat.Builder
        run {
            notificationBuilder =
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
                    NotificationCompat.Builder(this, "foreground_channel_id") else NotificationCompat.Builder(this)
        }
        // Fallback icon, kept when the logo path is null or empty, the file does not exist, or
        // reading it throws.
        var largeIconBitmap = BitmapFactory.decodeResource(
            applicationContext.resources,
            BrandConfig.getNotificationIcon()
        )

        try {
            val logoPath: String? = mPrefsDataManager.getLogoPath()

            timber.log.Timber.d("logo_url path  " + logoPath)

            if (logoPath != null && logoPath.length != 0) {
                val imgFile = File(logoPath)
                if (imgFile.exists()) {
                    timber.log.Timber.d("logo_url img exist  " + logoPath)
                    val options = BitmapFactory.Options()
                    largeIconBitmap = BitmapFactory.decodeFile(imgFile.absolutePath, options)
                    timber.log.Timber.d("logo_url bitmap  " + largeIconBitmap)
                }
            }
        } catch (networkOnMainThreadException: NetworkOnMainThreadException) {
            networkOnMainThreadException.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Title uses the company name from DataManager; the short and expanded text both come from
        // the brand's sync notification title string.
        notificationBuilder.setContentTitle("Synced with " + mDataManager.companyName)
            .setContentText("${appContext!!.resources.getString(BrandConfig.getSyncNotificationTitle())}")


            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText("${appContext!!.resources.getString(BrandConfig.getSyncNotificationTitle())}")
            )

            .setSmallIcon(com.feetport.bsnl.sfas.salesport.R.drawable.fp_notification_icon)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(Notification.CATEGORY_SERVICE)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setAutoCancel(true)
            .setLargeIcon(largeIconBitmap)
            .setContentIntent(pendingIntent)
        // Public visibility shows the full content on the lock screen; the check guards API levels
        // before LOLLIPOP.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        }

        return notificationBuilder.build()
    }

    /**
     * Second link of the save chain, called only from batteryReceiver. Copies temperature and
     * description from the first stored weather entry into both records. It then always continues
     * to getCellLocationParams, even after an exception, so weather problems never stop the save.
     */
    private fun setWeatherData() {
        try {
            timber.log.Timber.d("location" + "default batteryLevel in setWeatherData $batteryLevel")
            val results = mDataManager.weatherList
            timber.log.Timber.d("location" + "default setWeatherData in setWeatherData results $results")
            // An empty list leaves the weather fields unset; a null list throws on !!, and the
            // outer catch still continues the chain.
            if (results!!.size > 0) {
                timber.log.Timber.d("location" + "default setWeatherData in setWeatherData temp " + results[0].temperature)
                timber.log.Timber.d("location" + "default setWeatherData in setWeatherData desc " + results[0].description)

                try {
                    trackingData!!.temperature = results[0].temperature
                    trackingData!!.weather = results[0].description
                    lastTrackingData!!.temperature = results[0].temperature
                    lastTrackingData!!.weather = results[0].description
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            getCellLocationParams()
        } catch (ex: Exception) {
            ex.printStackTrace()
            getCellLocationParams()
        }
    }


    /**
     * Asks for ACCESS_FINE_LOCATION through PermissionEverywhere, passing a title, text and the
     * brand icon. The request runs on an AsyncTask worker so the waiting call() stays off the
     * caller's thread. Callers do not wait for it, and the result is only logged in onPostExecute.
     */
    private fun requestLocationPermission() {
        object :
            AsyncTask<Void?, Void?, Boolean>() {
            override fun doInBackground(vararg params: Void?): Boolean {
                val permissionResponse = try {
                    PermissionEverywhere.getPermission(
                        applicationContext,
                        arrayOf(android.Manifest.permission.ACCESS_FINE_LOCATION),
                        123,
                        "Feetport",
                        "Feetport needs a location permission",
                        BrandConfig.getNotificationIcon()
                    ).call()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                    null
                }
                return permissionResponse!!.isGranted()
            }

            override fun onPostExecute(result: Boolean) {
                super.onPostExecute(result)
                timber.log.Timber.d("location permission granted $result")
            }
        }.execute()
    }

    /**
     * Registered for ACTION_BATTERY_CHANGED, a sticky broadcast, so onReceive fires as soon as it
     * is registered with the current state. It writes the percentage into both records,
     * unregisters itself so each registration yields one reading, and hands over to
     * setWeatherData. The catch path also calls setWeatherData, so the save goes ahead even when a
     * record is null.
     */
    private val batteryReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctxt: Context, intent: Intent) {
            try {
                val level = intent.getIntExtra("level", -1)
                val scale = intent.getIntExtra("scale", -1)
                // Float division keeps the fraction, whereas integer division would give 0 for any
                // level below scale. For example, level 45 with scale 50 gives 0.9 × 100 = 90.
                batteryLevel = (level.toFloat() / scale.toFloat() * 100.0f).toInt()
                timber.log.Timber.d("location" + "default batteryLevel in reciever " + batteryLevel)
                trackingData!!.batteryStatus = batteryLevel.toString() + ""
                lastTrackingData!!.battery_status = batteryLevel.toString() + ""
                // Unregistering here keeps later battery changes from starting extra saves; the
                // unregister in onDestroy then throws and is caught there.
                unregisterReceiver(this)
                setWeatherData()
            } catch (e: Exception) {
                e.printStackTrace()
                setWeatherData()
            }
        }
    }

    /**
     * Starts the save chain for this cycle; if registration throws, the exception is only printed
     * and no save happens for the cycle.
     */
    private fun registerBatteryReceiver() {
        try {
            val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            registerReceiver(batteryReceiver, filter)
        } catch (ex: IllegalArgumentException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Fourth link of the chain. When the helper returns a GSM cell, its MCC, MNC, LAC and cell id
     * are copied as strings into both records, and then insertTrackingDetails runs. Only
     * NullPointerException is caught here, and that path still saves.
     */
    private fun getCellLocationParams() {

        try {
            timber.log.Timber.d("location" + "default log to test location service getCellLocationParams")
            val cellLocation = LocationStatusHelper.getGsmCellLocation(appContext!!)
            if (cellLocation != null) {
                trackingData!!.mcc = cellLocation.mcc.toString() + ""
                trackingData!!.mnc = cellLocation.mnc.toString() + ""
                trackingData!!.lac = cellLocation.lac.toString() + ""
                trackingData!!.cellId = cellLocation.cellId.toString() + ""

                lastTrackingData!!.mcc = cellLocation.mcc.toString() + ""
                lastTrackingData!!.mnc = cellLocation.mnc.toString() + ""
                lastTrackingData!!.lac = cellLocation.lac.toString() + ""
                lastTrackingData!!.cell_id = cellLocation.cellId.toString() + ""
            }

            insertTrackingDetails()
        } catch (e: NullPointerException) {
            e.printStackTrace()
            insertTrackingDetails()
        }
    }

    /**
     * Runs a second BasicLocationTracker whose callback fills only lastTrackingData. On a result
     * it stores coordinates, speed and a filtered place name; otherwise it stores 0.0/0/empty.
     * Unlike requestLocation it starts no listener or receiver, so this record is saved only
     * through the chain that requestLocation's callback starts. Returns the same object the
     * callback fills.
     */
    private fun requestLastLocation(): LastLocationTrackingData? {
        val mTrackerLast = BasicLocationTracker(this, object : TrackingCallback {
            override fun deliver(request: LocationTrackingRequest?) {
                timber.log.Timber.d("location" + "default location_data  " + request)
                if (request != null) {
                    lastTrackingData!!.latitude = request.latitude
                    lastTrackingData!!.longitude = request.longitude
                    lastTrackingData!!.speed = request.speed
                    try {
                        // The nearby-customer lookup runs only for companies with beat plans or
                        // users with forms, and a failure there never blocks filling the record.
                        if (isBeatPlanEnabled() || hasPendingForms()) {
                            findNearByCustomers(request.latitude, request.longitude)
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    val addressText = request.locationName
                    timber.log.Timber.d("geocoder getLocation location name  " + addressText)
                    if (addressText == null) {
                        timber.log.Timber.d("I am sending blank geo address for null")
                        lastTrackingData!!.location_name = ""
                    } else {
                        // The three geocoder failure messages come back as resource strings; any
                        // of them, compared ignoring case, is stored as an empty name so that no
                        // error text is saved as an address.
                        if (addressText.equals(
                                appContext!!.getString(com.feetport.bsnl.sfas.salesport.R.string.deviceLocationUtil_geocoder_invalid_latLong),
                                ignoreCase = true
                            )
                            || addressText.equals(
                                appContext!!.getString(com.feetport.bsnl.sfas.salesport.R.string.deviceLocationUtil_geocoder_address_not_found),
                                ignoreCase = true
                            )
                            || addressText.equals(
                                appContext!!.getString(com.feetport.bsnl.sfas.salesport.R.string.deviceLocationUtil_geocoder_not_available),
                                ignoreCase = true
                            )
                        ) {
                            timber.log.Timber.d("I am sending blank geo address for not null")
                            lastTrackingData!!.location_name = ""
                        } else {
                            timber.log.Timber.d("I am sending geo address: ", addressText)
                            lastTrackingData!!.location_name = addressText
                        }
                    }

                } else {
                    // With no result, coordinates are stored as 0.0 and speed as 0, unlike the "0"
                    // used when location is disabled in loadTrackingData.
                    lastTrackingData!!.latitude = "0.0"
                    lastTrackingData!!.longitude = "0.0"
                    lastTrackingData!!.speed = "0"
                    lastTrackingData!!.location_name = ""
                }
            }
        })
        mTrackerLast.restartTracking()
        return lastTrackingData
    }

    /**
     * Starts the main tracker for trackingData. Its callback fills the record the same way
     * requestLastLocation does, then starts the signal listener and the battery receiver. On a
     * result it clears notification zero. On null it either shows the location notification when
     * GPS is mandatory or clears it, stores 0.0 coordinates, and then starts the same listener and
     * receiver.
     */
    private fun requestLocation(): LocationTrackingData? {

        val mTracker = BasicLocationTracker(this, object : TrackingCallback {
            override fun deliver(request: LocationTrackingRequest?) {

                if (request != null) {
                    trackingData!!.latitude = request.latitude
                    trackingData!!.longitude = request.longitude
                    trackingData!!.speed = request.speed
                    try {
                        if (isBeatPlanEnabled() || hasPendingForms()) {
                            findNearByCustomers(request.latitude, request.longitude)
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    val addressText = request.locationName

                    timber.log.Timber.d("geocoder getLocation location name  " + addressText)
                    if (addressText == null) {
                        timber.log.Timber.d("I am sending blank geo address for null")
                        trackingData!!.locationName = ""
                    } else {
                        if (addressText.equals(
                                appContext!!.getString(com.feetport.bsnl.sfas.salesport.R.string.deviceLocationUtil_geocoder_invalid_latLong),
                                ignoreCase = true
                            )
                            || addressText.equals(
                                appContext!!.getString(com.feetport.bsnl.sfas.salesport.R.string.deviceLocationUtil_geocoder_address_not_found),
                                ignoreCase = true
                            )
                            || addressText.equals(
                                appContext!!.getString(com.feetport.bsnl.sfas.salesport.R.string.deviceLocationUtil_geocoder_not_available),
                                ignoreCase = true
                            )
                        ) {
                            timber.log.Timber.d("I am sending blank geo address for not null")
                            trackingData!!.locationName = ""
                        } else {
                            timber.log.Timber.d("I am sending geo address: ", addressText)
                            trackingData!!.locationName = addressText
                        }
                    }

                    timber.log.Timber.d("location" + "default getLocation lat  " + request.latitude + " longitude  " + request.longitude + " speed  " + request.speed + " addresss  " + addressText)

                    // Both are started only after the fields are filled, so the later save sees
                    // this position.
                    listenSignalStrength()
                    registerBatteryReceiver()
                    timber.log.Timber.d("location" + "default batteryLevel  $batteryLevel")

                    try {
                        // A delivered position means location works, so the location notification
                        // is removed.
                        notification.cancelNotificationZero(applicationContext)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                } else {

                    if(gpsMandatory) {
                        timber.log.Timber.d("location disable show notification")
                        LocationNotificationHelper.showLocationNotification(appContext!!, 0)
                    }
                    else{
                        try {
                            notification.cancelNotificationZero(applicationContext)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                    trackingData!!.latitude = "0.0"
                    trackingData!!.longitude = "0.0"
                    trackingData!!.speed = "0"
                    trackingData!!.locationName = ""

                    listenSignalStrength()
                    registerBatteryReceiver()
                }

            }
        })
        // When getWifiApStatus returns 1 or airplane mode is on, the signal listener starts here.
        // The battery receiver, which drives the save, starts only in deliver, which always runs
        // (with null after the tracker's timeout), so the cycle saves once, with its location.
        val wifiApStatus = LocationStatusHelper.getWifiApStatus(appContext!!)
        if (wifiApStatus != 1) {
            if (LocationStatusHelper.isAirplaneModeOn(appContext!!)) {
                listenSignalStrength()
            }
        } else {
            listenSignalStrength()
        }
        // If the early listener was started above, the callback's later listenSignalStrength call
        // unregisters that monitor and registers a new one, so only one stays active.
        mTracker.restartTracking()
        return trackingData
    }

    /**
     * Latest value from the monitor callback. The saved value is read from preferences, where the
     * callback also writes it.
     */
    var signalStrength = 0
    /**
     * Currently registered monitor, kept so that it can be unregistered before a new one is added
     * and in onDestroy.
     */
    private var signalMonitor: SignalStrengthMonitor? = null
    /**
     * Registers a new SignalStrengthMonitor after unregistering the previous one with LISTEN_NONE,
     * so repeated cycles keep a single listener. Each update is written to preferences, which both
     * insert methods read. Returns signalStrength as it stands when the method returns; every
     * caller here ignores the value.
     */
    private fun listenSignalStrength(): Int {
        try {
            timber.log.Timber.d("location" + "default batteryLevel in getSignalStrength $batteryLevel")
            val monitor =
                SignalStrengthMonitor(object : SignalStrengthListener {
                    override fun onStrengthChanged(signal_value: Int) {
                        signalStrength = signal_value
                        timber.log.Timber.d("location" + "default batteryLevel in getSignalStrength signal_value $signalStrength")
                        mPrefsDataManager.setSignalStrength(signal_value)
                    }
                })

            val tm = appContext!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            signalMonitor?.let { tm.listen(it, PhoneStateListener.LISTEN_NONE) }
            tm.listen(monitor, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS)
            signalMonitor = monitor
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return signalStrength
    }

    /**
     * Begins one tracking cycle: refreshes gpsMandatory, replaces both records with empty ones,
     * and asks for a position only when GPS is enabled and the location mode equals
     * AppConstants.requiredLocationMode. In every other case it handles the notification as a null
     * result would, fills both records with "0" coordinates and speed and an empty name, and
     * starts the listener and receiver directly, so a record is still saved without a position.
     */
    private fun loadTrackingData() {

        gpsMandatory=mDataManager.isGpsMandatory
        timber.log.Timber.d("location" + "default log to test location service thread getTrackingData is_gps_mandatory $gpsMandatory")
        // Because callbacks write through these fields, any callback from an earlier cycle that
        // fires late writes into these new records.
        trackingData = LocationTrackingData()
        lastTrackingData = LastLocationTrackingData()
        if (LocationStatusHelper.isGpsEnabled(LocationStatusHelper.tag, applicationContext)) {

            val location_mode = LocationStatusHelper.getLocationMode(this)

            timber.log.Timber.d("location_mode  $location_mode")
            if (location_mode == AppConstants.requiredLocationMode) {
                // Main tracker first, then the last-location tracker; only the main tracker's
                // callback starts the save chain.
                trackingData = requestLocation()
                lastTrackingData = requestLastLocation()
            } else {

                // A location mode other than the required one is treated like disabled GPS.
                if(gpsMandatory) {
                    timber.log.Timber.d("location disable show notification")
                    LocationNotificationHelper.showLocationNotification(appContext!!, 0)
                }
                else{
                    try {
                        notification.cancelNotificationZero(applicationContext)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }

                timber.log.Timber.d("location disable")
                trackingData!!.latitude = "0"
                trackingData!!.longitude = "0"
                trackingData!!.speed = "0"
                trackingData!!.locationName = ""

                lastTrackingData!!.latitude = "0"
                lastTrackingData!!.longitude = "0"
                lastTrackingData!!.speed = "0"
                lastTrackingData!!.location_name = ""
                try {
                    listenSignalStrength()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                try {
                    registerBatteryReceiver()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        } else {

            if(gpsMandatory) {
                timber.log.Timber.d("location disable show notification")
                LocationNotificationHelper.showLocationNotification(appContext!!, 0)
            }
            else{
                try {
                    notification.cancelNotificationZero(applicationContext)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            timber.log.Timber.d("location disable")
            trackingData!!.latitude = "0"
            trackingData!!.longitude = "0"
            trackingData!!.speed = "0"
            trackingData!!.locationName = ""

            lastTrackingData!!.latitude = "0"
            lastTrackingData!!.longitude = "0"
            lastTrackingData!!.speed = "0"
            lastTrackingData!!.location_name = ""

            try {
                listenSignalStrength()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            try {
                registerBatteryReceiver()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
        }
    }

    /**
     * Fills the status fields of lastTrackingData and saves it. Called only from
     * insertTrackingDetails after the main record is saved. It uses an ISO GMT millisecond
     * timestamp, whereas insertTrackingDetails uses epoch seconds.
     */
    private fun insertLastTrackingDetails() {
        try {
            timber.log.Timber.d("location" + "default log to test location service insertTrackingDetails")

            lastTrackingData!!.timestamp = "" + DateUtils.currentIsoGmtMillis()
            val location_mode = LocationStatusHelper.getLocationMode(this)
            lastTrackingData!!.location_service = "" + location_mode
            if (LocationStatusHelper.isMockLocationEnabled(LocationStatusHelper.tag, appContext)) {
                lastTrackingData!!.mock_location = "1"
            } else {
                lastTrackingData!!.mock_location = "0"
            }
            // Concatenating a Boolean gives "true" or "false", unlike the "1"/"0" flags around it.
            lastTrackingData!!.flight_mode = "" + LocationStatusHelper.isAirplaneModeOn(appContext!!)
            lastTrackingData!!.hostspot_status =
                "" + LocationStatusHelper.getWifiApStatus(appContext!!)
            if (LocationStatusHelper.isNetworkConnected(appContext!!)) {
                lastTrackingData!!.internet_avail = "1"
            } else {
                lastTrackingData!!.internet_avail = "0"
            }
            if (LocationStatusHelper.isGpsEnabledFor(appContext)) {
                lastTrackingData!!.location_mode = "1"
            } else {
                lastTrackingData!!.location_mode = "0"
            }
            lastTrackingData!!.mobile_data_status =
                "" + LocationStatusHelper.getMobileDataState(appContext!!)

            if (LocationStatusHelper.isSupported(appContext)) {
                lastTrackingData!!.developer_mode = "1"
            } else {
                lastTrackingData!!.developer_mode = "0"
            }

            if (DeviceInfo.helper.isBatteryOptimizationDisabled(appContext!!)) {
                lastTrackingData!!.battery_optimisation = "true"
            } else {
                lastTrackingData!!.battery_optimisation = "false"
            }

            try {
                lastTrackingData!!.user_id = mDataManager.userId

            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                lastTrackingData!!.signal_strength = "" + mPrefsDataManager.getSignalStrength()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // Coordinates are null only when neither a tracker callback nor a
                // disabled-location branch has set them yet; in that case nothing is saved.
                if (lastTrackingData != null && lastTrackingData!!.latitude != null && lastTrackingData!!.longitude != null) {
                    // A null preference throws on !! and is caught, which skips the save.
                    val lastLocationSyncEnabled: Boolean = mPrefsDataManager.isLastLocationSyncEnabled()!!
                    if (lastLocationSyncEnabled) {
                        mDataManager.saveLastLocationTrackingData(lastTrackingData)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Last link of the chain. Stamps trackingData with epoch seconds and the device status flags,
     * copies the user id and the stored signal strength, saves the record, and then builds and
     * saves lastTrackingData. It finally starts SyncQueueManagerService, in the foreground when
     * sync is enabled. Each sub-step has its own catch, so one failing lookup only leaves that
     * field unset.
     */
    private fun insertTrackingDetails() {
        try {
            timber.log.Timber.d("location" + "default log to test location service insertTrackingDetails")

            trackingData!!.timestamp = "" + DateUtils.currentEpochSeconds()
            val location_mode = LocationStatusHelper.getLocationMode(this)
            trackingData!!.locationService = "" + location_mode
            if (LocationStatusHelper.isMockLocationEnabled(LocationStatusHelper.tag, appContext)) {
                trackingData!!.mockLocation = "1"
            } else {
                trackingData!!.mockLocation = "0"
            }
            trackingData!!.flightMode = "" + LocationStatusHelper.isAirplaneModeOn(appContext!!)
            trackingData!!.hostspotStatus = "" + LocationStatusHelper.getWifiApStatus(appContext!!)
            if (LocationStatusHelper.isNetworkConnected(appContext!!)) {
                trackingData!!.internetAvail = "1"
            } else {
                trackingData!!.internetAvail = "0"
            }
            if (LocationStatusHelper.isGpsEnabledFor(appContext)) {
                trackingData!!.locationMode = "1"
            } else {
                trackingData!!.locationMode = "0"
            }
            trackingData!!.mobileDataStatus = "" + LocationStatusHelper.getMobileDataState(appContext!!)

            if (LocationStatusHelper.isSupported(appContext)) {
                trackingData!!.developerMode = "1"
            } else {
                trackingData!!.developerMode = "0"
            }

            if (DeviceInfo.helper.isBatteryOptimizationDisabled(appContext!!)) {
                trackingData!!.battery_optimisation = "true"
            } else {
                trackingData!!.battery_optimisation = "false"
            }

            try {
                trackingData!!.user_id = mDataManager.userId
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                trackingData!!.signalStrength = "" + mPrefsDataManager.getSignalStrength()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // insertLastTrackingDetails runs only if this save did not throw.
                mDataManager.saveLocationTrack(trackingData)

                insertLastTrackingDetails()

            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                // A null preference throws on !! and is caught, so the sync service is not started
                // for this cycle.
                val foregroundEnabled: Boolean = mPrefsDataManager.isSyncEnabled()!!
                SyncQueueManagerService.start(this, foregroundEnabled)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Injects dependencies through the Dagger service component before anything reads them,
     * creates the single worker thread without starting it, and promotes the service to the
     * foreground when sync is enabled. If isSyncEnabled returns false or throws, the service is
     * not promoted.
     */
    override fun onCreate() {
        super.onCreate()
        val mServiceComponent = DaggerServiceComponent.builder()
            .setComponent((application as FPApplication).component).build()
        mServiceComponent.inject(this)

        appContext = this
        started = false
        thread = Thread(trackingRunnable);
        notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        try {
            val foregroundEnabled: Boolean = mPrefsDataManager.isSyncEnabled()!!
            if (foregroundEnabled) {
                startForeground(
                    AppConstants.foregroundNotificationId,
                    buildForegroundNotification()
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stops signal updates and unregisters the battery receiver. The receiver may already have
     * unregistered itself after its one reading; the resulting exception is caught. The worker
     * thread is not interrupted here.
     */
    override fun onDestroy() {
        started = false
        try {
            signalMonitor?.let {
                (getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager)
                    .listen(it, PhoneStateListener.LISTEN_NONE)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            unregisterReceiver(batteryReceiver)
        } catch (ex: Exception) {
            try {
                ex.printStackTrace()
            } catch (ex1: Exception) {
                ex1.printStackTrace()
            }
        }
    }

    /**
     * The first command starts the worker thread, which runs runTracking once. Later commands to
     * the live service request permission and, when tracking is enabled, call loadTrackingData
     * directly on the thread delivering the command, and the resetService check applies only to
     * the first path. START_NOT_STICKY means the system does not recreate the service after
     * killing it unless new start commands arrive.
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        timber.log.Timber.d("default log to check service called $started")
        try {
            startIntent = intent
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!started) {
            started = true
            thread!!.start()
        } else {
            requestLocationPermission()
            try {
                if (mPrefsDataManager.isTrackingEnabled()) {
                    loadTrackingData()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * True only when the company's is_beat_plan is "1", ignoring case; a null company or flag
     * throws on !! and is reported as false.
     */
    fun isBeatPlanEnabled(): Boolean {
        try {
            val company = mDataManager.company!!
            return company.is_beat_plan!!.equals("1", ignoreCase = true)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return false
    }

    /**
     * True when the user has at least one form collection; a null list, an empty list or a failing
     * lookup all give false.
     */
    fun hasPendingForms(): Boolean {
        try {
            val mUserForms: ArrayList<FormsMetaData>? = mDataManager.personCollections
            if (mUserForms != null && mUserForms.size > 0) {
                return true
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return false
    }

    /**
     * Requests nearby customers once the result of AppHelper.distanceInKm from the stored
     * reference point exceeds the company's travel_distance. When no point is stored yet, this
     * call only stores the current one as "lat,lng". For example, with travel_distance "2", a
     * distance of 3.5 sends a request and 1.2 sends nothing. A null or unparsable travel_distance
     * stays 0.0, so any distance above zero qualifies.
     */
    fun findNearByCustomers(latitude: String?, longitude: String?) {

        try {
            val lastLatLng: String? = mPrefsDataManager.getLatLon()

            if (lastLatLng != null && lastLatLng.isNotEmpty()) {
                // Expects exactly "lat,lng"; fewer parts or non-numeric text throws, and the outer
                // catch drops the request.
                val lastLatLngStrings =  lastLatLng.split(",")
                var travel_distance_double = 0.0
                val loginUser = mDataManager.loginUserAlt!!
                val nearByCustomers: CustomerPreferences = loginUser.near_by_customers!!
                val travel_distance: String? = nearByCustomers.travel_distance
                if (travel_distance != null) {
                    try {
                        travel_distance_double = travel_distance.toDouble()
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
                val lat1 =latitude!!.toDouble()
                val lng1 = longitude!!.toDouble()
                val lat2 = lastLatLngStrings[0].toDouble()
                val lng2 = lastLatLngStrings[1].toDouble()
                val distance = AppHelper.distanceInKm(lat1, lng1, lat2, lng2)
                timber.log.Timber.d("findNearByCustomers distance  $distance radius $travel_distance_double")

                if (distance > travel_distance_double) {

                    try {
                        var data: JSONArray? = JSONArray()
                        // If buildCollections returns null, JSONObject.put with a null value
                        // removes the key, so the request goes out without collections.
                        data = buildCollections()
                        val params = JSONObject()
                        params.put("collections", data)
                        params.put("latitude", latitude)
                        params.put("longitude", longitude)
                        // Carries the same coordinates as the request body, joined as one
                        // "lat,lng" string.
                        val captureInfo: String = latitude + "," + longitude
                        mTrackingApi.requestNearByCustomers(params, captureInfo)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                }
            } else {
                mPrefsDataManager.setLastLatLng("$latitude,$longitude")
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Lists, for the nearby-customer request, one object per beat plan (type beatplan, named by
     * collection) and one per person form collection (type customers, named by canonical_name).
     * Two beat plans and one form give three entries in that order. A null list or entry throws on
     * !!, so the result is null instead of partial.
     */
    fun buildCollections(): JSONArray? {
        try {
            val collections = JSONArray()

            val beatplans = mDataManager.beatPlanMetas!!
            for (user_beat_plan in beatplans) {
                val extractData = JSONObject()
                extractData.put("canonical_name", "" + user_beat_plan!!.collection)
                extractData.put("type", "beatplan")
                collections.put(extractData)
            }

            val mFormsMetaAll = mDataManager.personCollections!!

            for (user_forms in mFormsMetaAll) {
                val extractData = JSONObject()
                extractData.put("canonical_name", "" + user_forms!!.canonical_name)
                extractData.put("type", "customers")
                collections.put(extractData)
            }

            return collections
        } catch (ex: JSONException) {
            ex.printStackTrace()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return null
    }
}
