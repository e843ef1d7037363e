/*
 * Ends a user session. It stops background location, weather, sync and other services, removes the
 * Firebase instance ID and messaging token, and wipes preferences, the database and the accounts
 * handled by AccountCleaner. It then cancels notifications and restarts at LoginActivity in a
 * fresh task. logout() and logoutWithAction() run these steps in different orders, and the latter
 * also passes an action string to the login screen; logoutUser and the one-argument logout forward
 * to it. The injected singleton keeps the preferences, data manager and context it was built with,
 * and isLoggedIn/isLoggedOut read the login flag from those same preferences.
 */
package competent.groove.feetport.utils

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessaging

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.fcm.service.NotificationActions
import competent.groove.feetport.fcm.service.NotificationReadService
import competent.groove.feetport.geocoder.DistanceMatrix
import competent.groove.feetport.network.awsrequest.SyncDataService
import competent.groove.feetport.smartlocation.alarmManager.LocationDailyReceiver
import competent.groove.feetport.smartlocation.alarmManager.LocationReceiver
import competent.groove.feetport.smartlocation.service.LocationService
import competent.groove.feetport.syncManager.service.SyncQueueManagerService
import competent.groove.feetport.trackingCall.service.CallTrackingService
import competent.groove.feetport.ui.manuals.DownloadCatalogues
import competent.groove.feetport.ui.routeplan.ShortestRouteDistance
import competent.groove.feetport.ui.userlogin.LoginActivity
import competent.groove.feetport.utils.accounts.AccountCleaner
import competent.groove.feetport.weather.reciever.WeatherReceiver
import competent.groove.feetport.weather.service.WeatherService

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
public class Logout @Inject
constructor(
    private val prefsDataManager: PrefsDataManager,
    private val dataManager: DataManager,
    private val context: Context
) {

    // Disables three broadcast receivers, a setting that persists until they are enabled again;
    // DONT_KILL_APP keeps the process alive meanwhile. It then stops ten services. Everything
    // shares one try, so an exception at any step skips all the steps after it.
    private fun disableServices() {
        try {
            val receiverName = ComponentName(context, LocationReceiver::class.java)
            var pm: PackageManager = context.packageManager
            pm.setComponentEnabledSetting(
                receiverName,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )

            val receiverName1 = ComponentName(context, LocationDailyReceiver::class.java)
            pm.setComponentEnabledSetting(
                receiverName1,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )

            val receiverName2 = ComponentName(context, WeatherReceiver::class.java)
            pm.setComponentEnabledSetting(
                receiverName2,
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                PackageManager.DONT_KILL_APP
            )

            context.stopService(Intent(context, SyncQueueManagerService::class.java))
            context.stopService(Intent(context, LocationService::class.java))
            context.stopService(Intent(context, WeatherService::class.java))
            context.stopService(Intent(context, SyncDataService::class.java))
            context.stopService(Intent(context, NotificationActions::class.java))
            context.stopService(Intent(context, ShortestRouteDistance::class.java))
            context.stopService(Intent(context, DistanceMatrix::class.java))
            context.stopService(Intent(context, DownloadCatalogues::class.java))
            context.stopService(Intent(context, CallTrackingService::class.java))
            context.stopService(Intent(context, NotificationReadService::class.java))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun logout() {
        try {
            // Running this first means the stopped services are no longer running while
            // preferences and the database are cleared below.
            disableServices()
            try {
                // Each Firebase call has its own try, so a failure there does not block the local
                // clean-up that follows. Removing the instance ID and token detaches this install
                // from its old push registration.
                FirebaseInstanceId.getInstance().deleteInstanceId()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                FirebaseMessaging.getInstance().deleteToken()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            prefsDataManager.clearPrefs()
            dataManager.clearAll()
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancelAll()
            AccountCleaner.clearAccounts(context)
            // NEW_TASK is required to start an activity from a non-Activity context. Combined with
            // CLEAR_TASK, it replaces the whole back stack, so Back cannot return to screens from
            // the old session.
            val intent1 = Intent(context, LoginActivity::class.java)
            intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent1.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            context.startActivity(intent1)
        } catch (e: Exception) {
            e.printStackTrace()
            // An exception anywhere above ends the method here, which skips the
            // notification-service check below.
            return
        }
        try {
            // This check runs after clearPrefs(), so it reads whatever value is left after
            // clearing.
            if (prefsDataManager.isNotificationEnabled()) {
                val intent = Intent(context, NotificationActions::class.java)
                intent.putExtra(AppConstants.scannerPackage, "today")
                context.stopService(intent)
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationManager.cancelAll()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // An exception while reading the preference is reported as not logged in.
    fun isLoggedIn(): Boolean {
        return try {
            prefsDataManager.isLoggedIn()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    }

    // An exception here also returns false, so after a failed read both isLoggedIn() and
    // isLoggedOut() return false.
    fun isLoggedOut(): Boolean {
        return try {
            !prefsDataManager.isLoggedIn()
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }

    }

    // Like logout(), this clears the login preferences and all stored data (clearAll()). Most steps
    // have their own try, so one failure does not skip the rest.
    fun logoutUser(action: String) = logoutWithAction(action)
    fun logout(action: String) = logoutWithAction(action)

    // Unlike logout(), this clears preferences before the Firebase clean-up and before stopping
    // services. It also gives disableServices and clearAll their own try, and a clearAll failure
    // is ignored without even a stack trace.
    fun logoutWithAction(action: String) {
        try {

            prefsDataManager.clearPrefs()
            try {
                FirebaseInstanceId.getInstance().deleteInstanceId()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                FirebaseMessaging.getInstance().deleteToken()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                disableServices()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                dataManager.clearAll()
            } catch (e: Exception) {
            }

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancelAll()
            AccountCleaner.clearAccounts(context)
            val intent1 = Intent(context, LoginActivity::class.java)
            intent1.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent1.addFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )
            // The action reaches LoginActivity as an extra under the AppConstants.scannerPackage
            // key.
            intent1.putExtra(AppConstants.scannerPackage, "" + action)
            context.startActivity(intent1)
        } catch (e: Exception) {
            e.printStackTrace()
            return
        }
        try {
            // Here the cancelAll below runs whatever the notification flag says, whereas logout()
            // cancels only inside the flag check.
            if (prefsDataManager.isNotificationEnabled()) {
                val intent = Intent(context, NotificationActions::class.java)
                intent.putExtra(AppConstants.scannerPackage, "today")
                context.stopService(intent)
            }
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancelAll()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
