/*
 * Shows and updates a single status-bar notification, id 89999 on channel fp_channel, that tracks
 * the sync of one task. startSync must run first: it builds the notification builder, stores the
 * notification manager and sets mediaTotal, the step count, from the task's media list.
 * updateProgress then reads all three to turn each sync event into a percentage on a 0 to 100 bar.
 * showSyncNotification posts a separate indeterminate version under the same id, and
 * cancelNotification and its aliases remove whichever one is showing. The counters live in fields,
 * so calls for two tasks on one instance share them.
 */
package competent.groove.feetport.syncManager

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build

import androidx.core.app.NotificationCompat

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.utils.BrandConfig

import javax.inject.Inject

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder

import timber.log.Timber

class SyncProgressNotification @Inject constructor(private val context: Context, private val dataManager: DataManager,
                                                   mPrefsManager: PrefsDataManager) {


    /**
     * Set only by startSync; updateProgress dereferences it with !!, so updateProgress must not
     * run before startSync.
     */
    private var notificationManager: NotificationManager? = null
    /**
     * Last percentage shown, 0 to 100; startSync does not reset it, so the first bar of a sync
     * shows the value left by the previous one.
     */
    private var progress: Int = 0
    /**
     * Media count as last loaded by loadMediaCount and shown as the denominator in the media text;
     * it is left unchanged when the task is not marked synced.
     */
    private var mediaCount: Int = 0
    /**
     * Nothing here assigns it, so it stays 0 and startSync always passes 0 as the count.
     */
    private var taskCount: Int = 0
    /**
     * Media handled so far in the current sync; startSync resets it and each media_state event
     * raises it by one.
     */
    private var mediaDone: Int = 0
    /**
     * Steps in the current sync: one first step, one per media file and one last step, so it is at
     * least 2 once computeProgressMax has run.
     */
    private var mediaTotal: Int = 0
    private var notificationBuilder: NotificationCompat.Builder? = null

    /**
     * Sets mediaTotal to 1 + media count + 1: three synced media give 5, and no media or an
     * unsynced task give 2. loadMediaCount is called twice, so the database is read twice when
     * media exist.
     */
    private fun computeProgressMax(task_id: String?) {
        try {
            mediaTotal = 1

            if (loadMediaCount(task_id) != 0) {
                mediaTotal += loadMediaCount(task_id)
            }
            mediaTotal += 1

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Returns the size of the task's media list only when the task is already marked synced.
     * Otherwise, or when the list is null or a read throws, it returns 0. It also stores that size
     * in mediaCount.
     */
    private fun loadMediaCount(task_id: String?):Int {
        try {
            if (dataManager.isTaskSynced(task_id)) {
                val medias_list = dataManager.getTaskMediaList(task_id)
                mediaCount = medias_list!!.size

                return medias_list.size
            } else {
                return 0
            }

        } catch (e: Exception) {
            e.printStackTrace()
            return 0
        }
    }

    /**
     * Posts an indeterminate progress notification with no counts, without touching the fields
     * that startSync fills.
     */
    fun showSyncNotification() {

        var notificationBuilder: NotificationCompat.Builder

        try {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            try {
                // A channel's importance is fixed when the channel is first created. Whichever of
                // this HIGH channel and startSync's LOW channel is registered first therefore
                // keeps its importance for fp_channel.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel_messages = NotificationChannel("fp_channel",
                            "General notifications", NotificationManager.IMPORTANCE_HIGH)
                    manager.createNotificationChannel(channel_messages)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val swapIcon = MaterialDrawableBuilder.IconValue.SWAP_VERTICAL
            //Initialize the Bitmap
            val new_icon = com.feetport.bsnl.sfas.salesport.R.drawable.ic_notification

            val bmp = BitmapFactory.decodeResource(context.resources, BrandConfig.getNotificationIcon())


            notificationBuilder = NotificationCompat.Builder(context, "fp_channel")

            notificationBuilder.setContentTitle("Sync task")
                    .setSmallIcon(new_icon)
                    .setLargeIcon(bmp)
                    .setAutoCancel(true)
                    .setContentText("Info " + "\u2713")
                    .setColor(context.resources.getColor(com.feetport.bsnl.sfas.salesport.R.color.colorPrimaryDark))
                    .setPriority(android.graphics.Color.WHITE)

            val notificationIntent = Intent(context, SyncProgressNotification::class.java)
            notificationIntent.action = "CANCEL SYNC"
            val pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0)

            val action = NotificationCompat.Action(0, "CANCEL SYNC",
                    pendingIntent)
            // Indeterminate bar: the max and current values are ignored while the third argument
            // is true.
            notificationBuilder.setProgress(100, 0, true)
            manager.notify(89999, notificationBuilder.build())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Removes notification 89999, which both showSyncNotification and startSync post, so it clears
     * either one.
     */
    fun cancelNotification() {
        try {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.cancel(89999)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    // Names the sync queue uses for the calls beside them.
    fun cancel() = cancelNotification()
    fun dismiss() = cancelNotification()
    fun hide() = cancelNotification()
    fun showProgress(count: Int, state: String, task_id: String?) = updateProgress(count, state, task_id)


    /**
     * Resets the media counter, builds the shared builder and manager, computes mediaTotal and
     * posts the notification, then hands the first event to updateProgress.
     */
    fun startSync(state: String, task_id: String?) {
        mediaDone =  0
        try {
            notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel_messages = NotificationChannel("fp_channel",
                            "General notifications", NotificationManager.IMPORTANCE_LOW)
                    notificationManager!!.createNotificationChannel(channel_messages)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val swapIcon = MaterialDrawableBuilder.IconValue.SWAP_VERTICAL

            val new_icon = com.feetport.bsnl.sfas.salesport.R.drawable.ic_notification

            val bmp = BitmapFactory.decodeResource(context.resources, BrandConfig.getNotificationIcon())

            notificationBuilder = NotificationCompat.Builder(context, "fp_channel")

            notificationBuilder!!.setContentTitle("Sync task")
                    .setSmallIcon(new_icon)
                    .setLargeIcon(bmp)
                    .setAutoCancel(true)
                    .setColor(context.resources.getColor(com.feetport.bsnl.sfas.salesport.R.color.colorPrimaryDark))
                    .setPriority(android.graphics.Color.WHITE)


            val notificationIntent = Intent(context, SyncProgressNotification::class.java)
            notificationIntent.action = "CANCEL SYNC"
            val pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, 0)

            val action = NotificationCompat.Action(0, "CANCEL SYNC",
                    pendingIntent)

            // Must run before updateProgress, which divides by mediaTotal.
            computeProgressMax(task_id)

            Timber.d("Progress max current 111 " + mediaTotal)

            // Posts once without a bar, then again with a determinate bar at the current progress;
            // both use the same id, so the second replaces the first.
            notificationManager!!.notify(89999, notificationBuilder!!.build())
            notificationBuilder!!.setProgress(100, progress, false)
            notificationManager!!.notify(89999, notificationBuilder!!.build())

            // The caller's state passes straight through; a state matching none of the three cases
            // leaves the bar as just posted.
            updateProgress(taskCount, state, task_id)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Maps a sync event to a share of mediaTotal using integer division and re-posts under id
     * 89999; any other state string is ignored.
     */
    fun updateProgress(count: Int, state: String, task_id: String?) {

        Timber.d("setProgress " + " count " + count + " state " + state + " task_id " + task_id)

        if (state.equals("update_state", ignoreCase = true)) {
            // Counts the first step alone: with mediaTotal 5 this gives 100 / 5 = 20.
            progress = 100 / mediaTotal


            Timber.d("Progress max current PROGRESS_CURRENT 222 " + progress)

            notificationBuilder!!.setContentText("Info " + "\u2713")
            notificationBuilder!!.setProgress(100, progress, false)
            notificationManager!!.notify(89999, notificationBuilder!!.build())

        } else if (state.equals("media_state", ignoreCase = true)) {
            mediaDone += 1

            // Counts the first step plus the media done so far: with five steps the first media
            // gives 100 * 2 / 5 = 40 and the third gives 80.
            var check_media = 1 + mediaDone
            val trip_media_list = dataManager.getTaskMediaList(task_id)
            val mediaList = dataManager.getTaskMedias(task_id)

            progress = 100 * check_media / mediaTotal


            Timber.d("Progress max current PROGRESS_CURRENT 222 " + progress)

            Timber.d("setProgress " + " count " + check_media + " images_count " + mediaDone + " media " + mediaCount)

            notificationBuilder!!.setContentText("Media ( " + mediaDone + " / " + mediaCount + ")")

            notificationBuilder!!.setProgress(100, progress, false)
            notificationManager!!.notify(89999, notificationBuilder!!.build())

        } else if (state.equals("mark_complete", ignoreCase = true)) {

            // Here count is the number of steps already done: count 3 with mediaTotal 5 gives 100
            // * 4 / 5 = 80. The bar reaches 100 only when count + 1 equals mediaTotal.
            progress = 100 * (count + 1) / mediaTotal


            Timber.d("Progress max current PROGRESS_CURRENT 222 " + progress)

            notificationBuilder!!.setContentText("Info " + "\u2713")
            notificationBuilder!!.setProgress(100, progress, false)
            notificationManager!!.notify(89999, notificationBuilder!!.build())

        }

    }


}
