/*
 * Fetches three build numbers (expired, abte and latest) from a version endpoint, stores them
 * through dataManager, and compares them with the installed build to decide whether to post a
 * notification. requestVersionCheck is the entry point: the Retrofit call runs asynchronously and
 * all decisions happen in its callback. Both the update notice and the expired-build message go
 * through sendUpdateNotification, whose tap action opens the app's store page. The Retrofit
 * instance is built once and cached in RetrofitClient.
 */
package competent.groove.feetport.network

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.CheckVersionData
import competent.groove.feetport.network.model.CheckVersionModel
import competent.groove.feetport.utils.AppHelper
import competent.groove.feetport.utils.BrandConfig
import competent.groove.feetport.utils.DeviceInfo
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Response
import retrofit2.Retrofit
import competent.groove.feetport.utils.BaseUrls

/**
 * A single instance holds the application context; the update notice and the expired-build alert
 * are both posted as notifications.
 */
@Singleton
class CheckVersion @Inject
constructor(val dataManager: DataManager, val context: Context) {

    companion object {

        /**
         * Because RetrofitClient keeps its first instance, baseUrl only takes effect on the first
         * call in the process.
         */
        fun createService(baseUrl: String): APIService {
            val retrofit = RetrofitClient.getClient(baseUrl)
            return retrofit!!.create(APIService::class.java)
        }
    }

    // Passes a custom message through; only the expired-build branch uses it.
    private fun displayAlert(message: String) {
        sendUpdateNotification(message)
    }

    // The default message is the update string resource with its {{app_name}} placeholder replaced
    // by the brand's app name.
    private fun sendUpdateNotification(message: String = context.resources.getString(R.string.update_app_latest_version_message).replace("{{app_name}}", BrandConfig.getAppName())) {
        try {
            val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val swapIcon = net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.SWAP_VERTICAL
            val smallIcon: Bitmap = BitmapFactory.decodeResource(context.resources, BrandConfig.notificationLogo)
            val resultIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=competent.groove.feetport"))
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // FLAG_ONE_SHOT lets this PendingIntent be sent only once.
            val resultPendingIntent: PendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_ONE_SHOT)

            val NOTIFICATION_CHANNEL_ID = "fp_channel"
            try {
                // Channels exist only from API 26; creating one whose id already exists does not
                // add a duplicate channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID, "General notifications", NotificationManager.IMPORTANCE_HIGH)
                    mNotificationManager.createNotificationChannel(notificationChannel)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // On versions before API 26 the channel id is ignored and the priority set below
            // applies instead.
            val mBuilder = NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID)
            mBuilder.setSmallIcon(R.drawable.ic_notification)
            mBuilder.setLargeIcon(smallIcon)
            mBuilder.setContentTitle(BrandConfig.getAppName())
            mBuilder.setLargeIcon(smallIcon)
            mBuilder.setContentText("" + message)
            // 2 is NotificationCompat.PRIORITY_MAX, which matters only before API 26; from then on
            // the channel's high importance governs.
            mBuilder.setPriority(2)
            val inboxStyle = NotificationCompat.BigTextStyle()
            inboxStyle.bigText("" + message)
            mBuilder.setStyle(inboxStyle)
            mBuilder.setAutoCancel(true)
            mBuilder.setContentIntent(resultPendingIntent)
            // A fixed id means each new post replaces the previous one instead of stacking.
            mNotificationManager.notify(80000, mBuilder.build())

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun requestVersionCheck() {

        val client = createService(BaseUrls.of("https://admin.example/"))
        // enqueue returns at once; the result arrives later in onResponse or onFailure.
        client.checkVersion().enqueue(object : retrofit2.Callback<CheckVersionModel> {

            override fun onResponse(call: retrofit2.Call<CheckVersionModel>, response: Response<CheckVersionModel>) {
                // Retrofit gives a null body for non-2xx responses as well as for empty ones, so
                // both end here.
                if (response.body() == null) return
                timber.log.Timber.d("getVersionInfo response " + response.body()!!.status)
                // The status field inside the body, not the HTTP code, gates processing; any value
                // other than 200 is ignored.
                if (response.body()!!.status == 200) {
                    try {
                        // A null version object throws here, and the handlers below return, so
                        // nothing is saved and no comparison runs.
                        val versionCheckData = CheckVersionData()
                        versionCheckData.abte_app_build = response.body()!!.version!!.abteAppBuild
                        versionCheckData.abte_app_ver = response.body()!!.version!!.abteAppVer
                        versionCheckData.exp_app_build = response.body()!!.version!!.expAppBuild
                        versionCheckData.exp_app_ver = response.body()!!.version!!.expAppVer
                        versionCheckData.lt_app_build = response.body()!!.version!!.ltAppBuild
                        versionCheckData.lt_app_ver = response.body()!!.version!!.ltAppVer

                        dataManager.saveVersionCheck(versionCheckData)

                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }

                    // Kept separate so a null or non-numeric build (NumberFormatException) skips
                    // only the notification, while the saved data stays.
                    try {
                        val currentAppVersionCode = DeviceInfo.getAppVersionCode(context).toInt()
                        val currentAppVersionName = DeviceInfo.getAppVersionName(context)

                        val latestAppVersionCode = response.body()!!.version!!.ltAppBuild!!.toInt()
                        val abteAppVersionCode = response.body()!!.version!!.abteAppBuild!!.toInt()
                        val expAppVersionCode = response.body()!!.version!!.expAppBuild!!.toInt()

                        // With expired=10, abte=20 and latest=30: current 25 gets the update
                        // notice, 15 gets nothing, and 5 takes the expired branch; 30 or above
                        // matches no branch.
                        if (abteAppVersionCode <= currentAppVersionCode && currentAppVersionCode < latestAppVersionCode) {
                            sendUpdateNotification()
                        } else if (expAppVersionCode <= currentAppVersionCode && currentAppVersionCode < abteAppVersionCode) {
                            //do nothing
                        } else if (currentAppVersionCode < expAppVersionCode) {
                            // Expired build
                            val isRunning = AppHelper.isAppInForeground(context)
                            // The expired-build notice is posted only while the app is not in the
                            // foreground.
                            if (!isRunning) {
                                val alertMessage = "This app (FieldApp " + currentAppVersionName + ") is no longer supported. To continue," +
                                        "update to FieldApp " + response.body()!!.version!!.ltAppVer + " by tapping here."
                                displayAlert("" + alertMessage)
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }

            override fun onFailure(call: retrofit2.Call<CheckVersionModel>, t: Throwable) {

            }
        })
    }

    internal object RetrofitClient {

        /**
         * Null until the first getClient call, then reused for every later call.
         */
        private var client: Retrofit? = null

        fun getClient(baseUrl: String): Retrofit? {
            if (client == null) {
                val httpClient = OkHttpClient.Builder()
                val logging = okhttp3.logging.HttpLoggingInterceptor()
                // BODY level logs full request and response bodies through the interceptor.
                logging.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY)
                httpClient.addInterceptor(logging)

                val builder = Retrofit.Builder()
                builder.baseUrl(baseUrl)
                // Gson maps the JSON response onto CheckVersionModel.
                builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())

                builder.client(httpClient.build())

                client = builder.build()
            }
            return client
        }
    }

    interface APIService {

        /**
         * This relative path is resolved against the base URL given to Retrofit.
         */
        @retrofit2.http.GET("api/v1/check-version/android")
        fun checkVersion(): retrofit2.Call<CheckVersionModel>
    }

}
