/*
 * Posts a high-priority, ongoing notification asking the user to enable device location; tapping
 * it opens LocationError. requestCode serves as both the PendingIntent request code and the
 * notification id. Calling again with the same code therefore replaces the earlier notification
 * instead of adding another.
 */
package competent.groove.feetport.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.app.NotificationCompat

import competent.groove.feetport.ui.customErrorHandling.LocationError

public object LocationNotificationHelper {

    public fun showLocationNotification(context: Context, requestCode: Int) {
        timber.log.Timber.d("location disable show makeNotification")
        val notificationIntent = Intent(context, LocationError::class.java)
        // FLAG_UPDATE_CURRENT reuses the PendingIntent for the same requestCode and refreshes its
        // extras from this intent.
        val notifyPendingIntent =
            PendingIntent.getActivity(
                context,
                requestCode,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        try {
            // Creating a channel whose id already exists adds no duplicate, so this can run on
            // every call. The id must match the one given to the builder, or Android 8+ will not
            // show the notification.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        "fp_channel",
                        "General notifications", NotificationManager.IMPORTANCE_HIGH
                    )
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val notificationBuilder =
            NotificationCompat.Builder(
                context,
                "fp_channel"
            )
        notificationBuilder.setContentTitle(BrandConfig.getAppName())
        notificationBuilder.setContentText("Enable your device location")
        notificationBuilder.setContentIntent(notifyPendingIntent)
        notificationBuilder.setSmallIcon(BrandConfig.getNotificationIcon())
        // Priority applies below Android 8; from Android 8 the channel's IMPORTANCE_HIGH governs
        // instead.
        notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX)
        // A tap still removes the notification, even though the flags set below stop the user from
        // swiping it away.
        notificationBuilder.setAutoCancel(true)
        notificationBuilder
            .setLargeIcon(BitmapFactory.decodeResource(context.resources, BrandConfig.getNotificationIcon()))
        val notification: Notification
        // build() exists from API 16; getNotification() is its older equivalent for earlier
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            notification = notificationBuilder.build()
        } else {
            notification = notificationBuilder.getNotification()
        }
        // Keep the notification ongoing and not clearable by the user
        notification.flags =
            notification.flags or Notification.FLAG_ONGOING_EVENT or Notification.FLAG_NO_CLEAR
        notificationManager.notify(requestCode, notification)
    }
}
