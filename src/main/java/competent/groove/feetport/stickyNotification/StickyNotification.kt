/*
 * Builds and posts the app's notifications on one shared "fp_channel" channel, and cancels two of
 * them by id. Each show method decodes the brand large icon, resolves the default notification
 * sound, builds PendingIntents for the tap and the action buttons, creates the channel on Android
 * O and later, then posts under a fixed id, so a later post under the same id replaces the earlier
 * one. The ids are 1 for error notices, 0 for geo-attendance, 10000 for the ongoing sticky notice,
 * 101 for scheduled tasks and the parsed quiz id for quizzes. The login and notification-enabled
 * preferences gate the sticky and geo-attendance notices, and company and login-user records from
 * the data manager shape the geo-attendance text and buttons. Exceptions are caught and printed,
 * never rethrown to the caller.
 */
package competent.groove.feetport.stickyNotification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.fcm.NotificationIntent
import competent.groove.feetport.ui.dashboard.DashBoardStaticModulesActivity
import competent.groove.feetport.ui.customErrorHandling.InternetError
import competent.groove.feetport.ui.geoattendance.GeoAttendanceActivity
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.BrandConfig
import javax.inject.Inject

/**
 * Holds no notification state of its own; the system NotificationManager, keyed by the ids used
 * below, is the only shared state between calls.
 */
class StickyNotification @Inject constructor(
    private val dataManager: DataManager, private val prefsDataManager: PrefsDataManager
) {

    /**
     * Removes the notice posted under id 1, which showErrorNotification and
     * showErrorActionNotification both use. Cancelling an id that is not showing has no effect.
     */
    fun cancelNotificationOne(context: Context) {
        try {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Names the sync queue uses for the calls above.
    fun refresh(context: Context) = cancelNotificationOne(context)
    /**
     * clear, dismiss and notifySyncComplete behave exactly like refresh; each removes only id 1
     * and leaves ids 0, 101, 10000 and quiz ids in place.
     */
    fun clear(context: Context) = cancelNotificationOne(context)
    fun dismiss(context: Context) = cancelNotificationOne(context)
    fun notifySyncComplete(context: Context) = cancelNotificationOne(context)
    /**
     * Posts the fixed text under id 1, so it replaces any error or session notice already showing.
     */
    fun showSyncFailed(context: Context) = showErrorNotification(context, "Sync failed")
    fun showError(context: Context, message: String) = showErrorNotification(context, message)
    fun show(context: Context, message: String) = showErrorNotification(context, message)
    /**
     * Unlike the show methods above, showSessionExpired and showMessage both clear the stored
     * preferences and open the login screen, because showErrorActionNotification does both after
     * posting.
     */
    fun showSessionExpired(context: Context, message: String) = showErrorActionNotification(context, message)
    fun showMessage(context: Context, message: String) = showErrorActionNotification(context, message)

    /**
     * Removes only the geo-attendance notice posted under id 0.
     */
    fun cancelNotificationZero(context: Context) {
        try {
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.cancel(0)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posts an ongoing notice under id 10000. Neither cancel method touches that id, so once shown
     * it stays until some other code cancels 10000. It has no tap target; only its single action
     * button opens anything.
     */
    fun showStickyNotification(
        context: Context,
        message: String,
        title: String,
        actionString: String?
    ) {
        try {
            timber.log.Timber.d("showStickyNotification  " + prefsDataManager.isLoggedIn() + prefsDataManager.isNotificationEnabled())
            // Both preferences must be true. Otherwise nothing is posted, and any earlier sticky
            // notice is left as it was.
            if (prefsDataManager.isLoggedIn() && prefsDataManager.isNotificationEnabled()) {
                val msg = "" + message
                val iconValue = net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.SWAP_VERTICAL
                val icon = BitmapFactory.decodeResource(
                    context.resources,
                   BrandConfig.getNotificationIcon()
                )
                val notificationSound =
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                // The extra and the action both travel to NotificationIntent when the button is
                // pressed.
                val intents = Intent(context, NotificationIntent::class.java)
                intents.putExtra("disable_support", "disable_support")
                intents.action = actionString
                // Request code 0 and flags 0 mean the system reuses an existing PendingIntent
                // whose intent matches in action and component. A different actionString therefore
                // gives a separate PendingIntent, but the same one reuses the first extras.
                val pending = PendingIntent.getActivity(context, 0, intents, 0)
                // Icon 0 gives the button no icon. Its label and the intent action are both
                // actionString, so a null value gives a null label and an intent with no action.
                val action1: NotificationCompat.Action =
                    NotificationCompat.Action(
                        0,
                        actionString,
                        pending
                    )
                val notificationManager =
                    context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // On O and later a notification on a channel that does not exist is not shown, so
                // the channel is created before every post. Creating an existing channel again
                // does not change its importance.
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val importance = NotificationManager.IMPORTANCE_HIGH
                        val notificationChannel = NotificationChannel(
                            "fp_channel",
                            "General notifications",
                            importance
                        )
                        notificationManager.createNotificationChannel(notificationChannel)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val builder = NotificationCompat.Builder(
                    context,
                    "fp_channel"
                )
                builder.setLargeIcon(icon)
                builder.setSmallIcon(R.drawable.ic_notification)
                builder.setContentTitle("" + title)
                builder.setContentText(msg)
                val bigTextStyle = NotificationCompat.BigTextStyle()
                bigTextStyle.bigText(msg)
                builder.setStyle(bigTextStyle)
                // With auto-cancel off and the no-clear flags below, the user cannot swipe the
                // notice away.
                builder.setAutoCancel(false)
                builder.setColor(context.resources.getColor(R.color.colorPrimaryDark))
                builder.setSound(notificationSound)
                builder.addAction(action1)
                val notification: Notification
                // The deprecated builder.notification path is taken only on API levels below 16.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    notification = builder.build()
                } else {
                    notification = builder.notification
                }
                // keep the notification ongoing and not clearable by the user
                notification.flags = notification.flags or Notification.FLAG_NO_CLEAR or Notification.FLAG_ONGOING_EVENT
                // The fixed id 10000 means each call replaces the previous sticky notice instead
                // of adding another.
                notificationManager.notify(10000, notification)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Returns true only when the company record's is_leave_management equals "1", ignoring case.
     * For example "1" gives true, while "0" gives false. A null company or a null field throws at
     * !!, and the catch leaves the result false.
     */
    fun isLeaveManagementEnabled(): Boolean {
        var isEnabled = false
        try {
            val companyInfo = dataManager.getCompany()!!
            val isLeaveManagement = companyInfo.is_leave_management!!
            if (isLeaveManagement.equals("1", ignoreCase = true)) {
                isEnabled = true
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return isEnabled
    }

    /**
     * Posts one notice per quiz under the quiz id, with a tap target and two buttons, Learn and
     * Start Quiz. Posting again for the same quiz replaces its notice.
     */
    fun showQuizNotification(
        context: Context,
        quiz_id: String,
        end_date: String,
        no_of_questions: Int,
        quiz_name: String,
        reading_status: String
    ) {

        try {

            // The remaining count is no_of_questions minus the count the data manager returns for
            // this quiz. With 10 and 4 the text reads "You are 6 questions away". If the stored
            // count is larger, the number goes negative.
            val quizmsg =
                "You are " + (no_of_questions - dataManager.getQuizCount(quiz_id)) + " questions away from completing the " + quiz_name + ". Make sure you submit it before " + end_date

            // A quiz_id that is not numeric throws NumberFormatException here, and the outer catch
            // skips the whole notice. The parsed value is both the PendingIntent request code and
            // the notification id.
            val id = Integer.parseInt(quiz_id)
            timber.log.Timber.d("quizNotification msg  $quizmsg")
            val icon = BitmapFactory.decodeResource(
                context.resources,
                BrandConfig.getNotificationIcon()
            )
            val notificationSound =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            var intents: Intent? = null
            // A reading_status of "Read", ignoring case, sends the tap to the question screen. Any
            // other value, including an empty one, sends it to the learning screen.
            if (reading_status.equals("Read", ignoreCase = true)) {
                intents = Intent(
                    context,
                    competent.groove.feetport.ui.Quiz.QuizQuestionActivity::class.java
                )
            } else {
                intents = Intent(
                    context,
                    competent.groove.feetport.ui.Quiz.QuizLearningActivity::class.java
                )
            }

            // Both screens receive the quiz id under scannerPackage and the quiz name under
            // param1Key.
            intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intents.putExtra(
                AppConstants.scannerPackage,
                "" + quiz_id
            )
            intents.putExtra(
                AppConstants.param1Key,
                "" + quiz_name
            )
            // All three PendingIntents share request code id. They stay separate because the tap
            // intent has no action, while the button intents carry "Learn" and "Start Quiz".
            // FLAG_ONE_SHOT lets each one be sent only once.
            val pending = PendingIntent.getActivity(
                context,
                id,
                intents,
                PendingIntent.FLAG_ONE_SHOT
            )

            var intents1: Intent? = null

            intents1 = Intent(
                context,
                competent.groove.feetport.ui.Quiz.QuizLearningActivity::class.java
            )
            intents1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intents1.putExtra(
                AppConstants.scannerPackage,
                "" + quiz_id
            )
            intents1.putExtra(
                AppConstants.param1Key,
                "" + quiz_name
            )
            intents1.action = "Learn"
            val pending1 = PendingIntent.getActivity(
                context,
                id,
                intents1,
                PendingIntent.FLAG_ONE_SHOT
            )
            // The Learn button always opens the learning screen, whatever reading_status is.
            val action11: NotificationCompat.Action = NotificationCompat.Action(0, "Learn", pending1)

            var intents2: Intent? = null
            // Start Quiz goes to the same screen the tap would open, chosen by reading_status.
            if (reading_status.equals("Read", ignoreCase = true)) {
                intents2 = Intent(
                    context,
                    competent.groove.feetport.ui.Quiz.QuizQuestionActivity::class.java
                )
            } else {
                intents2 = Intent(
                    context,
                    competent.groove.feetport.ui.Quiz.QuizLearningActivity::class.java
                )
            }
            intents2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intents2.putExtra(
                AppConstants.scannerPackage,
                "" + quiz_id
            )
            intents2.putExtra(
                AppConstants.param1Key,
                "" + quiz_name
            )
            intents2.action = "Start Quiz"
            val pending2 = PendingIntent.getActivity(
                context,
                id,
                intents2,
                PendingIntent.FLAG_ONE_SHOT
            )
            val action12: NotificationCompat.Action = NotificationCompat.Action(
                0,
                "Start Quiz",
                pending2
            )

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val importance = NotificationManager.IMPORTANCE_HIGH
                    val notificationChannel = NotificationChannel(
                        "fp_channel",
                        "General notifications",
                        importance
                    )
                    notificationManager.createNotificationChannel(notificationChannel)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val builder = NotificationCompat.Builder(
                context,
                "fp_channel"
            )
            builder.setLargeIcon(icon)
            builder.setSmallIcon(R.drawable.ic_notification)
            builder.setContentTitle(BrandConfig.getAppName())
            builder.setContentText(quizmsg)
            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.bigText(quizmsg)
            builder.setStyle(bigTextStyle)
            // Auto-cancel removes the notice once its content intent is sent.
            builder.setAutoCancel(true)
            builder.setVibrate(null)
            builder.setColor(context.resources.getColor(R.color.colorPrimaryDark))
            builder.setContentIntent(pending)
            // Priority 1 is PRIORITY_HIGH, and defaults -1 is DEFAULT_ALL, which asks for the
            // default vibration after setVibrate(null). On O and later the channel's importance
            // decides instead of the priority.
            builder.setPriority(1)
            builder.setDefaults(-1)
            builder.addAction(action11)
            builder.addAction(action12)
            builder.setSound(notificationSound)
            // A failed post is printed here without reaching the outer catch.
            try {
                notificationManager.notify(id, builder.build())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posts under id 1, replacing any earlier error or session notice. The title is always the app
     * name and the body is the message.
     */
    fun showErrorNotification(context: Context, message: String) {

        try {

            timber.log.Timber.d("requesterror msg showErrorNotification $message")
            val icon = BitmapFactory.decodeResource(
                context.resources,
                BrandConfig.getNotificationIcon()
            )
            val notificationSound =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            var intents: Intent? = null
            // This screen opens only when the notice is tapped, and the tap target is attached
            // further down only for the connectivity message.
            intents = Intent(context, InternetError::class.java)
            intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val pending = PendingIntent.getActivity(
                context,
                0,
                intents,
                PendingIntent.FLAG_ONE_SHOT
            )

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val importance = NotificationManager.IMPORTANCE_HIGH
                    val notificationChannel = NotificationChannel(
                        "fp_channel",
                        "General notifications",
                        importance
                    )
                    notificationManager.createNotificationChannel(notificationChannel)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val builder = NotificationCompat.Builder(
                context,
                "fp_channel"
            )
            builder.setLargeIcon(icon)
            builder.setSmallIcon(BrandConfig.getNotificationIcon())
            builder.setContentTitle(BrandConfig.getAppName())
            builder.setContentText(message)
            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.bigText(message)
            builder.setStyle(bigTextStyle)
            builder.setAutoCancel(true)
            builder.setVibrate(null)
            builder.setPriority(1)
            builder.setDefaults(-1)
            builder.setSound(notificationSound)
            // The case-insensitive match against the network-connectivity string decides the tap
            // target. For that message, tapping opens the InternetError screen. Any other message
            // gets no content intent.
            if (message.equals(context.resources.getString(R.string.error_network_connectivity),
                    true
                )
            ) {
                builder.setContentIntent(pending)
            }
            // Shares id 1 with the session notice and with cancelNotificationOne.
            notificationManager.notify(1, builder.build())

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posts the notice, then clears the stored preferences and opens the login screen at once, in
     * that order. A failure before the post skips the clearing too. The inner try keeps a failed
     * login launch from undoing the posted notice.
     */
    fun showErrorActionNotification(context: Context, message: String) {

        try {

            timber.log.Timber.d("requesterror msg showErrorActionNotification $message")

            val icon = BitmapFactory.decodeResource(
                context.resources,
                BrandConfig.getNotificationIcon()
            )
            val notificationSound =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            var intents: Intent? = null
            intents = Intent(
                context,
                competent.groove.feetport.ui.userlogin.LoginActivity::class.java
            )
            // The "reloginAction" extra under scannerPackage reaches LoginActivity whether the
            // user taps the notice or the direct launch below fires.
            intents.putExtra(AppConstants.scannerPackage, "reloginAction")
            intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val pending = PendingIntent.getActivity(
                context,
                0,
                intents,
                PendingIntent.FLAG_ONE_SHOT
            )

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val importance = NotificationManager.IMPORTANCE_HIGH
                    val notificationChannel = NotificationChannel(
                        "fp_channel",
                        "General notifications",
                        importance
                    )
                    notificationManager.createNotificationChannel(notificationChannel)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val builder = NotificationCompat.Builder(
                context,
                "fp_channel"
            )
            builder.setLargeIcon(icon)
            builder.setSmallIcon(BrandConfig.getNotificationIcon())
            builder.setContentTitle(BrandConfig.getAppName())
            builder.setContentText(message)
            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.bigText(message)
            builder.setStyle(bigTextStyle)
            builder.setAutoCancel(true)
            builder.setVibrate(null)
            builder.setPriority(1)
            builder.setDefaults(-1)
            builder.setSound(notificationSound)
            // Unlike showErrorNotification, the tap target is always attached here.
            builder.setContentIntent(pending)
            notificationManager.notify(1, builder.build())

            try {
                // The preferences are cleared only after the notice has been posted under id 1.
                prefsDataManager.clearPrefs()
                var intents: Intent? = null
                intents = Intent(
                    context,
                    competent.groove.feetport.ui.userlogin.LoginActivity::class.java
                )
                intents.putExtra(AppConstants.scannerPackage, "reloginAction")
                // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on a Context
                // that may not be an Activity.
                intents.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context.startActivity(intents)
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posts a fixed resource text under id 101, so it can show beside an error notice under id 1
     * without replacing it.
     */
    fun showScheduledTaskNotification(context: Context, data: TaskMetaData?) {

        try {

            // The text comes from resources, so the notice reads the same on every call.
            val errormsg = context.resources.getString(R.string.scheduled_task_movement_notificatio_text)
            timber.log.Timber.d("showScheduledTaskActionNotification msg  $errormsg")

            val icon = BitmapFactory.decodeResource(
                context.resources,
                BrandConfig.getNotificationIcon()
            )
            val notificationSound =
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            var intents: Intent? = null
            intents = Intent(context, InternetError::class.java)
            intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val pending = PendingIntent.getActivity(
                context,
                0,
                intents,
                PendingIntent.FLAG_ONE_SHOT
            )

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val importance = NotificationManager.IMPORTANCE_HIGH
                    val notificationChannel = NotificationChannel(
                        "fp_channel",
                        "General notifications",
                        importance
                    )
                    notificationManager.createNotificationChannel(notificationChannel)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val builder = NotificationCompat.Builder(
                context,
                "fp_channel"
            )
            builder.setLargeIcon(icon)
            builder.setSmallIcon(BrandConfig.getNotificationIcon())
            builder.setContentTitle(BrandConfig.getAppName())
            builder.setContentText(errormsg)
            val bigTextStyle = NotificationCompat.BigTextStyle()
            bigTextStyle.bigText(errormsg)
            builder.setStyle(bigTextStyle)
            builder.setAutoCancel(true)
            builder.setVibrate(null)
            builder.setPriority(1)
            builder.setDefaults(-1)
            builder.setSound(notificationSound)
            // The tap target is set only when this resource text equals the network-connectivity
            // string, ignoring case.
            if (errormsg.equals(context.resources.getString(R.string.error_network_connectivity),
                    true
                )
            ) {
                builder.setContentIntent(pending)
            }
            // Id 101 is not cancelled by either cancel method.
            notificationManager.notify(101, builder.build())

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Posts the geo-attendance notice under id 0. The message is the title, the body comes from
     * resources, and actionString names the first button. action2 names an optional leave button.
     */
    fun showGeoAttendanceNotification(
            context: Context, message: String, actionString: String?, action2: String
    ) {
        try {
            timber.log.Timber.d("showStickyNotification  " + prefsDataManager.isLoggedIn() + prefsDataManager.isNotificationEnabled())
            // Uses the same login and notification-enabled gate as showStickyNotification.
            if (prefsDataManager.isLoggedIn() && prefsDataManager.isNotificationEnabled()) {
                var msg = "" + context.getString(R.string.text_notification_message)
                val iconValue = net.steamcrafted.materialiconlib.MaterialDrawableBuilder.IconValue.SWAP_VERTICAL
                val icon = BitmapFactory.decodeResource(
                        context.resources,
                       BrandConfig.getNotificationIcon()
                )
                val notificationSound =
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                // The tap and the first button share this one PendingIntent, so both open
                // GeoAttendanceActivity with actionString as the intent action.
                val intents = Intent(context, GeoAttendanceActivity::class.java)
                intents.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intents.action = actionString
                val pending = PendingIntent.getActivity(context, 0, intents, 0)
                val action1: NotificationCompat.Action = NotificationCompat.Action(0, actionString, pending)
                val notificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val importance = NotificationManager.IMPORTANCE_HIGH
                        val notificationChannel = NotificationChannel(
                                "fp_channel",
                                "General notifications",
                                importance
                        )
                        notificationManager.createNotificationChannel(notificationChannel)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                try {
                    // Any null company, user or is_selfie field throws at !!, and the catch keeps
                    // the default body text.
                    val companyInfo = dataManager.getCompany()!!
                    val company_is_selfie = companyInfo.is_selfie!!
                    val loginUserInfo = dataManager.getLoginUserAlt()!!
                    val user_is_selfie = loginUserInfo.is_selfie!!
                    timber.log.Timber.d("company_is_selfie  " + company_is_selfie + " user_is_selfie  " + user_is_selfie)

                    // Either flag being "0", ignoring case, switches to the without-selfie text.
                    // For example, company "1" and user "0" gives the without-selfie text, and
                    // only "1" and "1" keeps the default.
                    if (company_is_selfie.equals("0", ignoreCase = true) || user_is_selfie.equals(
                                    "0", ignoreCase = true
                            )
                    ) {
                        msg = "" + context.getString(R.string.text_without_selfie_notification_message)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // Auto-cancel together with the content intent means a tap both opens the screen
                // and removes the notice.
                val builder = NotificationCompat.Builder(context, "fp_channel")
                builder.setLargeIcon(icon)
                builder.setSmallIcon(R.drawable.ic_notification)
                builder.setContentTitle("" + message)
                builder.setContentText(msg)
                val bigTextStyle = NotificationCompat.BigTextStyle()
                bigTextStyle.bigText(msg)
                builder.setStyle(bigTextStyle)
                builder.setAutoCancel(true)

                builder.setContentIntent(pending)
                builder.setColor(context.resources.getColor(R.color.colorPrimaryDark))
                builder.setSound(notificationSound)

                builder.addAction(action1)

                // The leave button is added only when isLeaveManagementEnabled returns true, so a
                // missing company record leaves just the first button.
                if (isLeaveManagementEnabled()) {
                    val intents = Intent(context, DashBoardStaticModulesActivity::class.java)
                    // The dashboard opens on its calendar module, and selectedTab 2 is passed as
                    // an Int.
                    intents.putExtra("key", "calendar").putExtra("title", context.getString(R.string.shortcut_name_calendar)).putExtra("selectedTab", 2)
                    // Only an action2 of "MARK LEAVE", ignoring case, adds the mark_leave marker.
                    if (action2.equals("MARK LEAVE", ignoreCase = true)) {
                        intents.putExtra(AppConstants.scannerPackage, "mark_leave")
                    }

                    intents.action = action2
                    // Request code 0 with flags 0 matches an earlier calendar
                    // PendingIntent with the same action. In that case the earlier extras are
                    // kept, not the ones set here.
                    val pending = PendingIntent.getActivity(context, 0, intents, 0)
                    val action: NotificationCompat.Action =
                            NotificationCompat.Action(0, action2, pending)

                    // This button targets DashBoardStaticModulesActivity, so its PendingIntent
                    // stays separate from the first one even though both use request code 0.
                    builder.addAction(action)
                }

                // Id 0 is the one cancelNotificationZero removes, and each new post replaces the
                // previous geo-attendance notice.
                notificationManager.notify(0, builder.build())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
