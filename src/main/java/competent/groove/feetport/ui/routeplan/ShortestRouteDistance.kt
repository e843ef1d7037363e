/*
 * Runs one HTTP GET per start command on a background thread and returns part of the JSON reply to
 * the caller through a ResultReceiver. onStartCommand reads the URL and the receiver from the
 * intent and queues a task on a single-thread executor. That task stores both in fields and runs
 * syncRunnable, which calls fetchDistance. fetchDistance reads the whole reply and, when its
 * "status" is OK, sends code2 with the "elements" array of the first "rows" entry as text;
 * otherwise, or on any error, it sends code1 with an empty string.
 */
package competent.groove.feetport.ui.routeplan

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.os.ResultReceiver
import competent.groove.feetport.FPApplication
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.injection.component.DaggerServiceComponent
import competent.groove.feetport.utils.AppConstants
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject
import org.json.JSONObject
import timber.log.Timber

class ShortestRouteDistance : Service() {

    /**
     * Set on the worker thread just before each fetch and read by sendResult on that same thread,
     * so each result goes to the receiver of the command being served.
     */
    private var resultReceiver: ResultReceiver? = null



    @Inject
    lateinit var mPrefsDataManager: PrefsDataManager
    @Inject
    lateinit var mDataManager: DataManager

    /**
     * Wraps fetchDistance so an exception escaping it is printed instead of ending the worker
     * task.
     */
    private val syncRunnable = Runnable {
        Timber.d("locationdefault log to test sync queue service thread")
        try {
            fetchDistance()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }

    private var workerThread: ExecutorService? = null

    /**
     * Set true when a queued task starts and false after sendResult delivers its result.
     */
    private var isRunning = false

    /**
     * Returning null means clients cannot bind, so onRebind and onUnbind below only log.
     */
    override fun onBind(arg0: Intent): IBinder? {
        Timber.d("ShortestRouteDistance onCreate")


        return null
    }

    override fun onCreate() {
        super.onCreate()
        Timber.d("ShortestRouteDistance onCreate")

        DaggerServiceComponent.builder()
            .setComponent((application as FPApplication).component)
            .build()
            .inject(this)



        isRunning = false
        // One worker thread per service instance runs the start commands' requests one after
        // another.
        this.workerThread = Executors.newSingleThreadExecutor()
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?


    }

    /**
     * shutdown stops new tasks from being accepted but lets requests already queued run to
     * completion.
     */
    override fun onDestroy() {
        super.onDestroy()
        Timber.d("getCurrentLocation onDestroy")
        this.workerThread?.shutdown()

    }

    override fun onRebind(intent: Intent) {
        super.onRebind(intent)
        Timber.d("ShortestRouteDistance onRebind")
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Timber.d("ShortestRouteDistance onStartCommand")
        super.onStartCommand(intent, flags, startId)
        // On a sticky restart the system may pass a null intent; intent!! then throws, the catch
        // swallows it, and no request is queued.
        try {
            // Each start command queues its own request, which sets strUrl and resultReceiver to
            // that command's values when it runs, so each receiver gets its own URL's result.
            val startUrl = intent!!.getStringExtra(AppConstants.scannerPackage)

            Timber.d("strUrl $startUrl")

            val startReceiver: ResultReceiver? = intent.getParcelableExtra(AppConstants.param1Key)
            Timber.d("isRunning $isRunning")
            // The extras are read here on the main thread and captured by the lambda, then copied
            // into the fields only when the task runs.
            this.workerThread!!.execute {
                strUrl = startUrl
                resultReceiver = startReceiver
                isRunning = true
                syncRunnable.run()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        // START_STICKY asks the system to recreate the service after it has been killed.
        return Service.START_STICKY
    }

    override fun onUnbind(intent: Intent): Boolean {
        Timber.d("ShortestRouteDistance onUnbind")
        return super.onUnbind(intent)
    }

    /**
     * A missing extra leaves this null; a null or malformed URL makes URL() throw, and the inner
     * catch turns that into a code1 result.
     */
    private var strUrl: String? = ""


    /**
     * Puts result under the scannerPackage key and sends it with code. A null receiver makes send
     * throw, which is caught, and isRunning is still reset afterwards.
     */
    private fun sendResult(code: Int, result: String) {
        try {
            val bundle = Bundle()
            bundle.putString(AppConstants.scannerPackage, result)
            try {
                resultReceiver!!.send(code, bundle)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            try {

                isRunning = false

            } catch (ex: Exception) {
                ex.printStackTrace()
            }


        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }


    /**
     * Sends exactly one result from its finally block, except when an exception escapes the inner
     * try, in which case the outer handlers also send code1.
     */
    private fun fetchDistance() {
        try {
            var iStream: InputStream? = null
            var urlConnection: HttpURLConnection? = null
            var data = ""
            // Result code sent at the end; code1 when the request failed
            var code = 0
            try {
                // Creating an http connection to communicate with url
                val url = URL(strUrl)

                Timber.d("ShortestRouteDistance getdistance data url $url")
                urlConnection = url.openConnection() as HttpURLConnection

                // Connecting to url
                urlConnection.connect()

                // Reading data from url
                iStream = urlConnection.inputStream

                val br = BufferedReader(InputStreamReader(iStream))
                val sb = StringBuffer()

                // Lines are joined without separators, which JSON parsing does not need.
                var line: String? = br.readLine()
                while (line != null) {
                    sb.append(line)
                    line = br.readLine()
                }
                br.close()

                // Pasing distance response
                val jsnobject = JSONObject(sb.toString())
                val str_status = jsnobject.getString("status")
                // Status is compared ignoring case, so "ok" also counts as success; any other
                // status leaves data empty and sends code1.
                if (!str_status.equals("OK", ignoreCase = true)) {
                    iStream!!.close()
                    urlConnection.disconnect()
                    code = AppConstants.code1
                } else {
                    // For a reply {"status":"OK","rows":[{"elements":[E]}]}, data becomes the text
                    // "[E]" with code2. An empty rows array makes getJSONObject(0) throw, giving
                    // code1 with data still empty, because data is set only after the array is
                    // read.
                    val array = jsnobject.getJSONArray("rows")
                    val jobject = array.getJSONObject(0)
                    val jarray = jobject.getJSONArray("elements")
                    data = jarray.toString()

                    iStream!!.close()
                    urlConnection.disconnect()
                    code = AppConstants.code2
                }

            } catch (e: Exception) {
                e.toString()
                e.printStackTrace()
                // Either stream or connection may still be null if the failure happened before it
                // was assigned. The finally block sends the failure.
                iStream?.close()
                urlConnection?.disconnect()
                code = AppConstants.code1
            } finally {
                Timber.d("ShortestRouteDistance getdistance data url finally ")
                // The one send of every request, success, non-OK status or failure alike.
                sendResult(code, data)
            }
        } catch (e: NullPointerException) {
            // Reached only for exceptions thrown outside the inner try/finally; like the handler
            // below, it sends code1 with empty data.
            e.printStackTrace()
            sendResult(AppConstants.code1, "")
        } catch (e: Exception) {
            e.printStackTrace()
            sendResult(AppConstants.code1, "")
        }


    }
}
