package competent.groove.feetport.network

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import androidx.core.app.k_2
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.CheckVersionData
import competent.groove.feetport.network.model.CheckVersionModel
import competent.groove.feetport.utils.AppHelper
import competent.groove.feetport.utils.BrandConfig
import competent.groove.feetport.utils.DeviceInfo
import competent.groove.feetport.utils.dialogs.CustomAlerts
import javax.inject.Inject
import javax.inject.Singleton
import n.x
import q.l_2
import q.m_2

/**
 * A single instance holds the context, and displayAlert casts it to Activity.
 */
@Singleton
class CheckVersion @Inject
constructor(val dataManager: DataManager, val context: Context) {

    companion object {

        fun createService(baseUrl: String): APIService {
            val retrofit = RetrofitClient.getClient(baseUrl)
            return retrofit!!.d(APIService::class.java)
        }
    }

    private fun displayAlert(message: String) {
        try {
            // If the context is not an Activity, the cast throws and the exception is only
            // printed, so no alert appears.
            CustomAlerts.showAlert(context as Activity, message)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun sendUpdateNotification() {
        try {
            val mNotificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            val swapIcon = net.steamcrafted.materialiconlib.a.b.SWAP_VERTICAL
            val smallIcon: Bitmap = BitmapFactory.decodeResource(context.resources, BrandConfig.notificationLogo)
            val resultIntent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=competent.groove.feetport"))
            resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            // FLAG_ONE_SHOT lets this PendingIntent fire only once.
            val resultPendingIntent: PendingIntent = PendingIntent.getActivity(context, 0, resultIntent, PendingIntent.FLAG_ONE_SHOT)

            val NOTIFICATION_CHANNEL_ID = "fp_channel"
            try {
                // Channels exist only from API 26. Creating a channel whose id already exists does
                // not add a second one, so calling this on every check is harmless.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationChannel = NotificationChannel(NOTIFICATION_CHANNEL_ID, "General notifications", NotificationManager.IMPORTANCE_HIGH)
                    mNotificationManager.createNotificationChannel(notificationChannel)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val mBuilder = k_2.e(context, NOTIFICATION_CHANNEL_ID)
            mBuilder.G(R.drawable.ic_notification)
            mBuilder.x(smallIcon)
            mBuilder.q(BrandConfig.appName)
            mBuilder.x(smallIcon)
            mBuilder.p("" + context.resources.getString(R.string.update_app_latest_version_message).replace("{{app_name}}", BrandConfig.appName))
            mBuilder.D(2)
            val inboxStyle = k_2.c()
            inboxStyle.m("" + context.resources.getString(R.string.update_app_latest_version_message).replace("{{app_name}}", BrandConfig.appName))
            mBuilder.I(inboxStyle)
            mBuilder.k(true)
            mBuilder.o(resultPendingIntent)
            // The fixed id 80000 makes each new update notice replace the previous one instead of
            // stacking.
            mNotificationManager.notify(80000, mBuilder.c())

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun requestVersionCheck() {

        val client = createService("https://admin.example/")
        client.checkVersion().s0(object : q.d<CheckVersionModel> {

            override fun b(call: q.b<CheckVersionModel>, response: l_2<CheckVersionModel>) {
                s.a.a.d("getVersionInfo response " + response.a()!!.status)
                // This compares the status field inside the parsed model, not the transport
                // result. Anything other than 200 leaves the stored data untouched.
                if (response.a()!!.status == 200) {
                    try {
                        val versionCheckData = CheckVersionData()
                        versionCheckData.abte_app_build = response.a()!!.version!!.abteAppBuild
                        versionCheckData.abte_app_ver = response.a()!!.version!!.abteAppVer
                        versionCheckData.exp_app_build = response.a()!!.version!!.expAppBuild
                        versionCheckData.exp_app_ver = response.a()!!.version!!.expAppVer
                        versionCheckData.lt_app_build = response.a()!!.version!!.ltAppBuild
                        versionCheckData.lt_app_ver = response.a()!!.version!!.ltAppVer

                        dataManager.saveVersionCheck(versionCheckData)

                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                        // A missing version block ends the callback here, so the version
                        // comparison below never runs.
                        return
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return
                    }

                    try {
                        val currentAppVersionCode = DeviceInfo.getAppVersionCode(context).toInt()
                        val currentAppVersionName = DeviceInfo.getAppVersionName(context)

                        val latestAppVersionCode = response.a()!!.version!!.ltAppBuild!!.toInt()
                        val abteAppVersionCode = response.a()!!.version!!.abteAppBuild!!.toInt()
                        val expAppVersionCode = response.a()!!.version!!.expAppBuild!!.toInt()

                        // Example with exp=10, abte=20 and lt=30. A current build of 25 posts the
                        // notice, 15 does nothing, and 5 takes the expired branch. A build of 30
                        // or above matches no branch.
                        if (abteAppVersionCode <= currentAppVersionCode && currentAppVersionCode < latestAppVersionCode) {
                            sendUpdateNotification()
                        } else if (expAppVersionCode <= currentAppVersionCode && currentAppVersionCode < abteAppVersionCode) {
                            //do nothing
                        } else if (currentAppVersionCode < expAppVersionCode) {
                            // Expired build
                            val isRunning = AppHelper.isAppInForeground(context)
                            if (!isRunning) {
                                val alertMessage = "This app (FieldApp " + currentAppVersionName + ") is no longer supported. To continue," +
                                        "update to FieldApp " + response.a()!!.version!!.ltAppVer + " by tapping here."
                                displayAlert("" + alertMessage)
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }

            // Network failures are dropped with no retry and no message.
            override fun a(call: q.b<CheckVersionModel>, t: Throwable) {

            }
        })
    }

    internal object RetrofitClient {

        private var client: m_2? = null

        fun getClient(baseUrl: String): m_2? {
            // The client is built only once. Later calls return it unchanged, whatever baseUrl
            // they pass.
            if (client == null) {
                val httpClient = x.b()
                val logging = n.h0.a()
                logging.d(n.h0.a.a_2.BODY)
                httpClient.a(logging)

                val builder = m_2.b()
                builder.c(baseUrl)
                builder.b(q.p.a.a.d())

                builder.g(httpClient.b())

                client = builder.e()
            }
            return client
        }
    }

    interface APIService {

        @q.q.f("api/v1/check-version/android")
        fun checkVersion(): q.b<CheckVersionModel>
    }

}
