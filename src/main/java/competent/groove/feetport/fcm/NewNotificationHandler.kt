/*
 * Turns incoming Firebase Cloud Messaging messages into a visible notification, a stored
 * NotificationData record and a background sync or session action chosen by the message's
 * category. onMessageReceived is the entry point, and it drops the message unless the user is
 * logged in. It then calls showNotification straight away and posts saveNotification followed by
 * performBackgroundAction onto a Handler, so those two run later, in that order, on the handler's
 * looper. showNotification picks a large icon and a target Intent per category and posts the
 * notification under an id taken from the sent time, while performBackgroundAction sends the
 * category to ApiSyncing fetches, DataManager updates, preference changes or Logout. Each step
 * catches and prints its own exceptions, so one failing step does not stop the others.
 */
package competent.groove.feetport.fcm

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.os.Handler
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.feetport.bsnl.sfas.salesport.R
import com.google.firebase.messaging.RemoteMessage
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.NotificationData
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.network.ApiSyncing
import competent.groove.feetport.ui.dashboard.DashBoardActivity
import competent.groove.feetport.ui.dashboard.DashBoardStaticModulesActivity
import competent.groove.feetport.ui.teamDirectory.users.UserProfileTeamDirectoryActivity
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.BrandConfig
import competent.groove.feetport.utils.Logout
import competent.groove.feetport.utils.NotificationKeys
import javax.inject.Inject
import javax.inject.Singleton
import net.steamcrafted.materialiconlib.MaterialDrawableBuilder
import timber.log.Timber

/**
 * Singleton scope means every message shares one instance, and with it the icon field and the
 * handler.
 */
@Singleton
class NewNotificationHandler @Inject
/**
 * The context supplies resources, intents and the notification manager; the two managers hold the
 * local database and preference state that the background actions change.
 */
constructor(val context: Context, private val mDataManager: DataManager, private val mPrefsManager: PrefsDataManager) : NotificationPurpose {

    // Field-injected after construction; a message handled before injection would throw on first
    // access, and the try blocks around each use would catch that.
    @Inject
    lateinit var apiSyncCalls: ApiSyncing

    // Written by showNotification just before the builder reads it; because this is a shared
    // singleton field, it holds whichever bitmap was decoded last.
    lateinit var icon: Bitmap
    @Inject
    lateinit var logout: Logout

    // The no-argument Handler binds to the looper of the thread that builds this singleton, so
    // posted work runs there rather than on the thread that delivers the message.
    private val handler = Handler()

    // Nothing is shown, saved or synced unless the preferences report a logged-in session;
    // otherwise the message is discarded.
    fun onMessageReceived(remoteMessage: RemoteMessage) {
        Timber.d("notifydata login session " + mPrefsManager.isLoggedIn())
        Timber.d("notifydata login session " + mPrefsManager.isLoggedIn())
        if (!mPrefsManager.isLoggedIn() || !mPrefsManager.isLoggedIn()) {
            return
        }
        try {
            val data = remoteMessage.data
            val purpose: String? = data.get(NotificationKeys.category)
            var title: String? = ""
            var msg: String? = ""
            // The notification payload wins: when it is present, title and body come from it even
            // if the data map carries them too, and data-only messages use the data-map keys
            // instead.
            if (remoteMessage.notification != null) {
                title = remoteMessage.notification!!.getTitle()
            } else {
                title = data.get(NotificationKeys.title)
            }

            if (remoteMessage.notification != null) {
                msg = remoteMessage.notification!!.getBody()
            } else {
                msg = data.get(NotificationKeys.body)
            }
            Timber.d("icon: " + remoteMessage.notification?.getIcon())
            Timber.d("icon: " + remoteMessage.notification?.getImageUrl())
            Timber.d("icon: " + remoteMessage.notification?.getTag())
            // sentTime is a Long in milliseconds and toInt keeps only its low 32 bits, so
            // 4294967297 becomes 1; the result serves as both the notification id and the
            // PendingIntent request code.
            showNotification(purpose, data, title, msg, remoteMessage.sentTime.toInt())

        } catch (e: Exception) {
            // A display failure is caught here so that saving and the background action below
            // still get posted.
            e.printStackTrace()
        }

        try {
            // The try catches failures of post itself only; exceptions inside the posted block are
            // handled within saveNotification and performBackgroundAction.
            handler.post {
                saveNotification(remoteMessage)
                performBackgroundAction(remoteMessage)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Splits a comma list of form names, and for each non-empty name equal, ignoring case, to the
    // stored territory, updates the current task through updateUniqueId and clears the task id and
    // territory preferences; afterwards, any non-empty input triggers a full metadata fetch.
    private fun unassignForms(forms: String?) {
        try {
            try {
                // "a,,B" splits to a, an empty string and B, and the empty entry is skipped below;
                // a null input makes forms!! throw here and again at the length check, so nothing
                // is changed or fetched.
                val form_array = forms!!.split(",".toRegex()).toTypedArray()
                Timber.d("unassignform forms array " + form_array)
                for (k in form_array.indices) {
                    try {
                        if (form_array[k].length > 0) {
                            val form_name = form_array[k]
                            Timber.d("unassignform forms array form_name  " + form_name)
                            val started_task_territory = mPrefsManager.getTerritory()
                            Timber.d("unassignform forms array started_task_territory  " + started_task_territory)
                            if (started_task_territory.equals(form_name, ignoreCase = true)) {
                                // If there is no current task id, the !! throws, the per-name
                                // catch swallows it and both preferences stay as they were for
                                // that name.
                                mDataManager.updateUniqueId(AppConstants.code2, mPrefsManager.getCurrentTaskId()!!)
                                mPrefsManager.setTaskUnqId("")
                                mPrefsManager.setTerritory("")
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // This test uses the raw string, so even "," (length 1, no real names) starts the
            // fetch, with an empty argument rather than the names.
            if (forms!!.length > 0) {
                //sync modules and forms
                Timber.d("notification assign or update form " + forms)
                apiSyncCalls.fetchMetaData("")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // For each non-empty id in a comma list, clears the current-task preference when it matches,
    // marks the task done and deletes its stored item; a per-id try lets later ids proceed after a
    // failure.
    private fun unassignTasks(tasks: String?) {
        try {
            Timber.d("tasks " + tasks)
            val tasks_array = tasks!!.split(",".toRegex()).toTypedArray()
            Timber.d("tasks_array " + tasks_array)
            for (k in tasks_array.indices) {
                try {
                    if (tasks_array[k].length > 0) {
                        val task_unq_id = tasks_array[k]
                        Timber.d("tasks_array task_unq_id " + task_unq_id)
                        // Kotlin's nullable equals returns false when the stored id is null and
                        // this id is not, so the preference is then left untouched.
                        if (mPrefsManager.getCurrentTaskId().equals(task_unq_id, ignoreCase = true)) {
                            mPrefsManager.setTaskUnqId("")
                        }
                        mDataManager.markTaskDone(task_unq_id)
                        try {
                            // This has its own catch, so a failed delete still leaves the task
                            // marked done by the line above.
                            mDataManager.deleteItem(task_unq_id)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun onCollectionAssigned() {

        // Collection assignment only refreshes collection metadata and has no arguments from the
        // message.
        apiSyncCalls.fetchCollectionMetaData()

    }

    // Builds a NotificationData from the message and hands it to mDataManager; title and body
    // follow the same payload-first rule as onMessageReceived.
    private fun saveNotification(message: RemoteMessage) {
        try {
            val data = message.data
            val notification = NotificationData()

            val body: String?
            if (message.notification != null)
                body = message.notification!!.getBody()
            else
                body = data.get(NotificationKeys.body)
            notification.body = body

            val title: String?
            if (message.notification != null)
                title = message.notification!!.getTitle()
            else
                title = data.get(NotificationKeys.title)
            notification.title = title
            notification.collapse_key = message.getCollapseKey()
            // String concatenation with a missing key stores the text "null" instead of a null
            // link; datetime is the sent time in milliseconds written as a decimal string.
            notification.link = "" + data.get(NotificationKeys.link)
            notification.purpose = data.get(NotificationKeys.category)
            notification.datetime = "" + message.sentTime


            val image: String?
            if (message.notification != null)
                // With a notification payload that has no image, concatenation stores "null" as
                // text, while the data-only branch keeps a real null.
                image = "" + message.notification!!.getImageUrl()
            else
                image = data.get(NotificationKeys.image)
            notification.image = image

            // Every stored record starts unread.
            notification.read = false
            try {
                notification.module = data.get("module")
            } catch (e: Exception) {
            }

            try {
                notification.type = data.get("type")
            } catch (e: Exception) {
            }

            try {
                notification.module = data.get("module")
            } catch (e: Exception) {
            }

            try {
                notification.canonical = data.get("canonical")
            } catch (e: Exception) {
            }

            try {
                notification.screen = data.get("screen")
            } catch (e: Exception) {
            }

            try {
                notification.territory = data.get("territory")
            } catch (e: Exception) {
            }

            // If saving throws, the catch below absorbs the error, and the background action
            // posted after it still runs.
            mDataManager.saveNotification(notification)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    // Compares the category, ignoring case, against a chain of known values, and only the first
    // matching branch runs; a null category equals none of them, so nothing happens.
    private fun performBackgroundAction(message: RemoteMessage) {
        try {
            val data = message.data
            val purpose = data.get(NotificationKeys.category)
            message.data
            Timber.d("performBackgroundAction form purpose  " + purpose)
            if (purpose.equals("activity_assignment", ignoreCase = true)) {
                //sync modules and forms
                apiSyncCalls.fetchMetaData("")
            } else if (purpose.equals("collection_assignment", ignoreCase = true)) {
                onCollectionAssigned()
            } else if (purpose.equals("user_update", ignoreCase = true) && data.get("module").toString().equals("reset_user", ignoreCase = true)) {
                logoutUser()
            } else if (purpose.equals(NotificationKeys.assignedFormAccess, ignoreCase = true)) {
                Timber.d("performBackgroundAction form assigned")
                // Unassigned forms are handled before assigned ones, and each may start its own
                // metadata fetch: an empty argument for the first, the assigned list for the
                // second.
                unassignForms(message.data.get(NotificationKeys.unassignedForm))
                onTaskUpdated(message.data.get(NotificationKeys.assignedForm))
            } else if (purpose.equals(NotificationKeys.quizAssigned, ignoreCase = true)) {
                onDeviceAction()
            } else if (purpose.equals(NotificationKeys.topicAssigned, ignoreCase = true)) {
                onActivityEvent()
            } else if (purpose.equals(NotificationKeys.topicUnassigned, ignoreCase = true)) {
                onActivityEvent()
            } else if (purpose.equals(NotificationKeys.topicUpdate, ignoreCase = true)) {
                val id = data.get("topic_id")
                Timber.d("performBackgroundAction form assigne topic_id  d  $id")
                // A missing topic_id reaches the fetch as the text "null".
                onTopicAssigned(id.toString())
            } else if (purpose.equals(NotificationKeys.roleUpdate, ignoreCase = true)) {
                Timber.d("performBackgroundAction role updated")
                onRoleUpdated()
            } else if (purpose.equals(NotificationKeys.mobileDeviceDeletion, ignoreCase = true)) {
                Timber.d("performBackgroundAction mbile device delete")
                logoutUser()
            } else if (purpose.equals(NotificationKeys.mobileUserDeletion, ignoreCase = true)) {
                Timber.d("performBackgroundAction mbile user delete")
                logoutUser()
            } else if (purpose.equals(NotificationKeys.mobileUserModified, ignoreCase = true)) {
                Timber.d("performBackgroundAction mbile user modify")
                onUserModified()
            } else if (purpose.equals(NotificationKeys.userPasswordChanged, ignoreCase = true)) {
                Timber.d("performBackgroundAction mbile password changed")
                onPasswordChanged()
            } else if (purpose.equals(NotificationKeys.assignTask, ignoreCase = true)) {
                Timber.d("performBackgroundAction task assigned")
                // Both values come straight from the data map; a missing territory makes
                // onTaskAssigned throw before any fetch.
                onTaskAssigned(message.data.get(NotificationKeys.formId), message.data.get(NotificationKeys.territory))
            } else if (purpose.equals(NotificationKeys.userLeaveApproved, ignoreCase = true)) {
                Timber.d("performBackgroundAction user leave approved")

                onLeaveResolved()
            } else if (purpose.equals(NotificationKeys.userLeaveDisapproved, ignoreCase = true)) {
                Timber.d("performBackgroundAction user leave dis approved")

                onLeaveResolved()
            } else if (purpose.equals(NotificationKeys.missingOut, ignoreCase = true)) {

                onLeaveResolved()
            } else if (purpose.equals(NotificationKeys.unassignTask, ignoreCase = true)) {
                Timber.d("performBackgroundAction task un assigned")
                unassignTasks(message.data.get(NotificationKeys.tasks))
            } else if (purpose.equals(NotificationKeys.activityUpdate, ignoreCase = true)) {
                Timber.d("performBackgroundAction task update activity")
                onTaskUpdated(message.data.get(NotificationKeys.activity))
            } else if (purpose.equals(NotificationKeys.taskComment, ignoreCase = true)) {
                // Task comments get no background work beyond the notification and the saved
                // record.
                Timber.d("performBackgroundAction task comments activity")
            } else if (purpose.equals(NotificationKeys.areaAssigned, ignoreCase = true)) {
                Timber.d("area assigned notification")
                onAreaAssigned()
            } else if (purpose.equals(NotificationKeys.claimStatus, ignoreCase = true)) {
                try {
                    // A missing claim id becomes the text "null" before it is passed on.
                    val claim_id: String = "" + message.data.get(NotificationKeys.claimId)
                    onUserNotice(claim_id)
                } catch (e: Exception) {
                    e.printStackTrace()
                }


            } else if (purpose.equals(NotificationKeys.assignPriority, ignoreCase = true)) {
                try {
                    // The same task-id key feeds both assignPriority and revokePriority, and the
                    // two go to different DataManager calls.
                    val taskId: String = "" + message.data.get(NotificationKeys.taskId)

                    handleTerritory(taskId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }


            } else if (purpose.equals(NotificationKeys.revokePriority, ignoreCase = true)) {
                try {
                    val taskId: String = "" + message.data.get(NotificationKeys.taskId)
                    saveTerritory(taskId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }


            } else if (purpose.equals(NotificationKeys.deleteProfilePicture, ignoreCase = true)) {
                try {
                    val taskId: String = ""
                    mDataManager.deleteStringKey(taskId)
                } catch (e: Exception) {
                    e.printStackTrace()
                }


            } else if (purpose.equals(NotificationKeys.dashboardGraph, ignoreCase = true)) {
                try {

                    apiSyncCalls.fetchAssignedAnalytics()
                } catch (e: Exception) {
                    e.printStackTrace()
                }


            } else if (purpose.equals(NotificationKeys.assignReminder, ignoreCase = true)) {
                try {
                    apiSyncCalls.fetchRemindersData()
                } catch (e: Exception) {
                    e.printStackTrace()
                }


            } else if (purpose.equals(NotificationKeys.notifyReminder, ignoreCase = true)) {

            } else if (purpose.equals(NotificationKeys.customerNudges, ignoreCase = true)) {

            } else if (purpose.equals(NotificationKeys.quizSubmit, ignoreCase = true)) {
                Timber.d("performBackgroundAction QUIZ_AUTO_SUBMIT assigned");

                // quiz_id may be null, and it is passed on unchanged.
                onQuizAutoSubmit(data.get("quiz_id"));
            } else if (purpose.equals(NotificationKeys.homeBuilder, ignoreCase = true)) {
                // This is the only dispatched call that needs the context, which it receives
                // directly.
                apiSyncCalls.fetchDynamicDashboardMenu(context)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Passes the assignPriority task id to mDataManager.isTaskClosed; any exception is printed and
    // ignored.
    private fun handleTerritory(isStringValid: String) {
        try {
            mDataManager.isTaskClosed(isStringValid)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Leave approval, disapproval and missingOut all end here with one leave-data sync.
    private fun onLeaveResolved() {

        try {
            apiSyncCalls.syncLeaveData()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun onAreaAssigned() {
        try {
            apiSyncCalls.fetchMyFencingAreaData()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Shared by reset_user, device deletion and user deletion; a failing logout is printed and
    // ignored, and the session stays as it was.
    private fun logoutUser() {
        try {
            logout.logout()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Passes the revokePriority task id to mDataManager.isStringValid; exceptions are printed and
    // ignored.
    private fun saveTerritory(c: String) {
        try {
            mDataManager.isStringValid(c)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun onRoleUpdated() {
        try {
            apiSyncCalls.fetchRolePermissions()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Sets the completed status of the quiz with this id to "1" in the local database.
    private fun onQuizAutoSubmit(notificationString: String?) {
        try {
            mDataManager.updateQuizCompletedStatus(notificationString, "1");
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    // Receives the topic id from topicUpdate messages, which may be the text "null".
    private fun onTopicAssigned(id: String) {
        try {
            apiSyncCalls.fetchQuizTopicsThenAssigned(id)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Receives the claim id from claimStatus messages and fetches the submitted claims for it.
    private fun onUserNotice(notificationString: String) {
        try {
            apiSyncCalls.fetchSubmittedClaims(notificationString)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Each known category sets the shared icon and an Intent with the extras its target activity
    // reads; any other or null category uses the brand logo and opens DashBoardActivity.
    private fun showNotification(purpose: String?, data: Map<String, String>, title: String?, msg: String?, id: Int) {

        var i: Intent? = null
        when (purpose) {
            "attendance" -> {
                icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.noti_attendance)
                i = Intent(context, DashBoardStaticModulesActivity::class.java)
                i.putExtra("key", "calendar")
                i.putExtra("title", context.getString(R.string.title_calendar))
                i.putExtra("selectedTab", 2)
            }
            "meetings" -> {
                icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.noti_collection_assignment)

                i = Intent(context, NotificationIntentActivity::class.java)
                i.putExtra("category", purpose)
                i.putExtra("type", data.get("type"))
                i.putExtra("screen", data.get("screen"))
            }
            "task_update" -> {
                icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.noti_task)
                i = Intent(context, NotificationIntentActivity::class.java)
                i.putExtra("category", purpose)
                i.putExtra("type", data.get("type"))
                i.putExtra("canonical", data.get("canonical"))
                i.putExtra("screen", data.get("screen"))
                if (data.get("territory") != null) {
                    i.putExtra("territory", data.get("territory"))
                }
            }
            "task_assignment" -> {
                icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.noti_task)
                i = Intent(context, NotificationIntentActivity::class.java)
                i.putExtra("category", purpose)
                i.putExtra("type", data.get("type"))
                i.putExtra("canonical", data.get("canonical"))
                i.putExtra("screen", data.get("screen"))
                if (data.get("territory") != null) {
                    i.putExtra("territory", data.get("territory"))
                }
            }
            "user_update" -> {
                icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.noti_user_update)
                // For direct user updates the screen field holds a numeric user id; a missing or
                // non-numeric value makes parseInt throw, and onMessageReceived catches that, so
                // no notification appears.
                if (data.get("type") == "direct") {
                    val userId: String? = data.get("screen")
                    i = Intent(context, UserProfileTeamDirectoryActivity::class.java)
                    i.putExtra("userId", Integer.parseInt(userId!!))
                } else {
                    i = Intent(context, DashBoardActivity::class.java)
                }

            }

            "comments" -> {
                icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.noti_task)
                i = Intent(context, NotificationIntentActivity::class.java)
                i.putExtra("category", purpose)
                i.putExtra("type", data.get("type"))
                i.putExtra("canonical", data.get("canonical"))
                i.putExtra("screen", data.get("screen"))
            }
            "activity_assignment" -> {
                icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.noti_activity_assignment)
                // An activity_assignment whose type is neither direct nor listing leaves i null,
                // so i!! below throws and no notification is posted.
                if (data.get("type") == "direct") {
                    i = Intent(context, NotificationIntentActivity::class.java)
                    i.putExtra("category", purpose)
                    i.putExtra("type", data.get("type"))
                    i.putExtra("canonical", data.get("canonical"))
                    i.putExtra("screen", data.get("screen"))
                } else if (data.get("type") == "listing") {
                    i = Intent(context, DashBoardStaticModulesActivity::class.java)
                    i.putExtra("key", "activities")
                    i.putExtra("title", context.getString(R.string.title_activities))
                }

            }
            "collection_assignment" -> {
                icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.noti_collection_assignment)
                i = Intent(context, DashBoardStaticModulesActivity::class.java)
                i.putExtra("key", "contacts")
                i.putExtra("title", context.getString(R.string.customers))
            }
            "contacts" -> {
                icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.noti_beat_plan)
                i = Intent(context, NotificationIntentActivity::class.java)
                i.putExtra("category", purpose)
                i.putExtra("type", data.get("type"))
                i.putExtra("canonical", data.get("canonical"))
                i.putExtra("screen", data.get("screen"))
            }
            "custom_notification" -> {
                icon = BitmapFactory.decodeResource(context.getResources(), R.drawable.noti_nudge)
                i = Intent(context, DashBoardStaticModulesActivity::class.java)
                i.putExtra("key", "alerts")
                i.putExtra("title", context.getString(R.string.alerts))
            }

            else -> {
                icon = BitmapFactory.decodeResource(context.resources, BrandConfig.notificationLogo)
                i = Intent(context, DashBoardActivity::class.java)
            }
        }

        // CLEAR_TOP finishes any activities above the target when it already sits in the task, so
        // the tap lands on that existing instance.
        i!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // Set PendingIntent to launch Activity
        val pendingIntent = PendingIntent.getActivity(context, id, i, PendingIntent.FLAG_UPDATE_CURRENT)


        // The system default notification sound; on Android O and later the channel's own settings
        // govern sound instead.
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)


        val prefString = MaterialDrawableBuilder.IconValue.SWAP_VERTICAL

        val notificationManager = NotificationManagerCompat.from(context)

        // A null purpose throws here even though the else branch above already built an Intent for
        // it, so category-less messages are never displayed; null category or title from
        // NotificationCategories also throw.
        val categories = NotificationCategories.forCategory(purpose!!)

        val notification_channel_id = categories.category!!
        val name = categories.title!!
        try {
            // Channels and groups exist only from API 26; recreating an existing channel id does
            // not change its importance, so IMPORTANCE_HIGH takes effect only the first time.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManager.createNotificationChannelGroup(NotificationChannelGroup(notification_channel_id, name))
                val mChannel = NotificationChannel(notification_channel_id, name, NotificationManager.IMPORTANCE_HIGH)
                // The channel's group is the raw purpose, which matches the group created above
                // only when it equals the category id.
                mChannel.group = purpose
                notificationManager.createNotificationChannel(mChannel)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        // Priority 2 is the maximum and matters only below API 26; every notification joins the
        // group named by its channel id and is flagged as that group's summary.
        val builder = NotificationCompat.Builder(context, notification_channel_id)
                .setSmallIcon(BrandConfig.notificationLogo)
                .setLargeIcon(icon)
                .setContentTitle("" + title).setContentText(msg)
                .setPriority(2).setStyle(NotificationCompat.BigTextStyle().bigText(msg)).setAutoCancel(true).setSound(defaultSoundUri)
                .setColor(context.getResources().getColor(R.color.app_new_theme_color)).setGroup(notification_channel_id)
                .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_ALL)
                .setGroupSummary(true).setContentIntent(pendingIntent)
        // The same id as the PendingIntent request code, so a later message with equal low bits of
        // sent time replaces this notification and its intent extras.
        NotificationManagerCompat.from(context).notify(id /* ID of notification */, builder.build())

    }

    // A mobileUserModified message only refetches the user's profile data.
    private fun onUserModified() {
        try {

            apiSyncCalls.fetchUserProfileData()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Both topic assignment and topic unassignment refetch the full quiz topic list.
    private fun onActivityEvent() {
        try {
            apiSyncCalls.fetchQuizTopics()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Quiz assignment refetches the assigned quizzes.
    private fun onDeviceAction() {
        try {
            apiSyncCalls.fetchAssignedQuiz()
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }


    // A password change uses logoutWithAction with the DeviceDeleted action rather than the plain
    // logout used for deletions.
    private fun onPasswordChanged() {
        try {
            logout.logoutWithAction("DeviceDeleted");
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // A null list throws at forms!! and is caught, and an empty list is skipped; otherwise only
    // the listed forms are passed to the metadata fetch.
    private fun onTaskUpdated(forms: String?) {

        try {
            if (forms!!.length > 0) {
                //sync modules and forms
                Timber.d("notification assign or update form " + forms)
                apiSyncCalls.fetchMetaData(forms)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // The form name may be null and is passed through; a null territory makes the !! throw, so no
    // fetch happens.
    private fun onTaskAssigned(form_name: String?, territory: String?) {
        try {
            apiSyncCalls.fetchTerritoryTaskData(form_name, territory!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
