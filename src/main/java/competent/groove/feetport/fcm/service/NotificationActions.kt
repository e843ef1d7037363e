/*
 * Runs a foreground service whose task notification takes the current task through the start,
 * check-in and finish steps. Each button tap, or each start request with an extra action, arrives
 * in onStartCommand. That method maps it to an action name and lets handleAction change the task
 * data and the step id. It then sets the button labels and title for the next step, and either
 * re-posts the notification or, when no task is left, cancels it and looks up the next task. The
 * step id, labels and title live in the companion object, so every instance in the process shares
 * them, and onDestroy resets them to the first step.
 */
package competent.groove.feetport.fcm.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat

import com.feetport.bsnl.sfas.salesport.R

import competent.groove.feetport.FPApplication
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.TaskStateUpdate
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.fcm.NotificationAction
import competent.groove.feetport.tracking.callbacks.TrackingCallback
import competent.groove.feetport.tracking.trackers.GpsLocationTracker
import competent.groove.feetport.injection.component.DaggerServiceComponent
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest
import competent.groove.feetport.syncManager.service.SyncQueueManagerService
import competent.groove.feetport.ui.dynamicform.TaskDynamicForm
import competent.groove.feetport.ui.dynamicform.presenter.FormData
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.BrandConfig
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.LocationStatusHelper
import competent.groove.feetport.utils.MediaCounter

import net.steamcrafted.materialiconlib.MaterialDrawableBuilder

import org.json.JSONException
import org.json.JSONObject

import javax.inject.Inject

/**
 * The platform creates it for start requests and for the service-bound buttons built in
 * buildNotification, which use PendingIntent.getService with this class.
 */
class NotificationActions : Service() {
    // Notification state kept across service restarts
    companion object {
        /**
         * Id under which the notification is posted, and also the step marker that handleAction
         * reads: 90000 before a task is started, 90001 after a start or a save-and-close, 90002
         * once checked in. startNextTask sets it to 0 when nothing is pending, which makes
         * onCreate and onStartCommand stop the service instead of posting. onDestroy puts it back
         * to 90000.
         */
        private var notificationId = 90000
        /**
         * Button labels for the next build. buildNotification compares them, ignoring case, with
         * its fixed names, so a label outside those names adds no button to that slot.
         */
        private var primaryAction = "START"
        private var secondaryAction = "REMOVE FROM TODAY"
        /**
         * Title text passed to buildNotification as the notification title.
         */
        private var statusText = "Next task"
    }


    /**
     * Gives the check-in flags and data, the face-recognition choice for the CHECK IN button, and
     * savePreferences when a task starts. It is filled in by the Dagger injection in onCreate.
     */
    @Inject
    lateinit var formData: FormData
    /**
     * Task shown in the notification; null means none is selected. handleAction clears it after
     * finish, defer, delete and remove, and onStartCommand then cancels notifications and resolves
     * the next task.
     */
    var currentTask: TaskMetaData? = null
    /**
     * Reset to false in onCreate and set to true by the first onStartCommand; the code here only
     * logs it.
     */
    private var running: Boolean = false
    /**
     * Unique id taken from the param1Key extra of a delete request. DELETE is carried out only
     * when this equals the held task's unq_id, ignoring case.
     */
    private var deleteTaskId: String? = null
    /**
     * Task storage: reads of the held and pending tasks, and writes of stages, locations, state
     * rows and sync queue entries.
     */
    @Inject
    internal lateinit var mDataManager: DataManager

    /**
     * Preferences holding the active task id, territory, state, form id, route sort mode, route
     * order value and sync switch.
     */
    @Inject
    internal lateinit var mPrefsManager: PrefsDataManager


    /**
     * Only asked whether to show the attendance reminder, which gates everything in startNextTask.
     */
    @Inject
    internal lateinit var notificationActionsPresenter: NotificationActionsPresenter
    /**
     * Starts one GPS tracker for the check-in. The writes happen in its callback, so they run
     * after this method returns, and only if a non-null location is delivered. Errors from
     * creating or starting the tracker are logged and dropped.
     */
    private fun requestLocationUpdate() {
        try {
            GpsLocationTracker(this@NotificationActions, object : TrackingCallback {
                override fun deliver(locationTrackingRequest: LocationTrackingRequest?) {
                    var locationTrackingRequest = locationTrackingRequest
                    if (locationTrackingRequest != null) {
                        // Latitude, longitude and address go to the task as one JSON string, keyed
                        // by the held task's unq_id.
                        var jsonObject = JSONObject()
                        try {
                            jsonObject.put("latitude", locationTrackingRequest.latitude)
                            jsonObject.put("longitude", locationTrackingRequest.longitude)
                            jsonObject.put("address", locationTrackingRequest.address)
                            // currentTask is read when the fix arrives, not when tracking began.
                            // If it is null by then, the !! throws before anything is written and
                            // the catch below ends the callback.
                            mDataManager.updateLocationUnq(jsonObject.toString(), currentTask!!.unq_id!!)
                            // Runs before the check-in form data is saved, so the at-location
                            // state row is written even if saving that data fails in the inner
                            // try.
                            updateTaskStageAtLocation(locationTrackingRequest.latitude!!, locationTrackingRequest.longitude!!)
                            try {
                                // Check-in data is saved only for forms where isBindIAmHereData
                                // holds. A failure here is logged and does not undo the location
                                // writes above.
                                if (formData.isBindIAmHereData) {
                                    var currentForm = currentTask!!
                                    var checkInMap = formData.getCheckInMap(currentForm.form_id)
                                    formData.saveCheckInData(currentForm.form_id, checkInMap, locationTrackingRequest)
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }).startTracking()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Moves the held task back to the pending stage and records the change. The active task id
     * preference is overwritten first, then the stage is written; a failure in that write is
     * logged and updateTaskStage still runs. updateTaskStage copies the stage that the in-memory
     * task reports.
     */
    private fun deferTask() {
        try {
            mPrefsManager.setActiveTaskId("")
            try {
                mDataManager.updateUniqueId(AppConstants.getPendingTaskStage(), currentTask!!.unq_id!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            updateTaskStage(currentTask)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Passes the held task's queue value and unq_id to updateIntString. A null currentTask makes
     * the !! throw, and the catch logs it with nothing written.
     */
    private fun removeFromToday() {
        try {
            mDataManager.updateIntString(currentTask!!.queue, currentTask!!.unq_id)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Marks the held task as the active one and writes the started stage. The preferences are
     * written first, savePreferences runs next and may fail without stopping the rest, then the
     * started stage is stored, a state row is recorded and sync is started. An exception in any
     * step outside the inner try skips every later step.
     */
    private fun startTask() {
        try {
            timber.log.Timber.d("mPrefmanager  " + mPrefsManager)
            mPrefsManager.setActiveTaskId(currentTask!!.unq_id)
            mPrefsManager.setActiveTaskId(currentTask!!.unq_id)
            mPrefsManager.activeTerritory = currentTask!!.territory
            mPrefsManager.activeTerritory = currentTask!!.territory
            mPrefsManager.activeState = currentTask!!.state
            try {
                formData.savePreferences()
                timber.log.Timber.d("mPrefmanager getFormCanonicalName " + mPrefsManager.canonicalName)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            mDataManager.updateUniqueId(AppConstants.getStartedTaskStage(), currentTask!!.unq_id!!)
            updateTaskStage(currentTask)
            // When GPS is on, updateTaskStage writes its row and queue entry only later, from a
            // location callback. This sync can therefore start before they exist.
            syncQueue()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Nothing to do here; finishing happens in the task form.
    private fun finishTask() {
    }

    /**
     * Applies one button press for the current step. Only exact pairs of step id and action name
     * (matched ignoring case) act; any other pair, such as START while the id is 90001, does
     * nothing. Most branches move the step id and call stopForeground(false). That drops
     * foreground status but leaves the notification up, so onStartCommand can re-post it with new
     * labels.
     */
    private fun handleAction(notificationId: Int, action: String, isManualCheckIn: Boolean) {
        try {
            // Example: from step 90000, START marks the task started and moves to 90001, where the
            // next build offers CHECK IN.
            if (notificationId == 90000 && action.equals("START", ignoreCase = true)) {
                startTask()
                NotificationActions.notificationId = 90001
                stopForeground(false)
            } else if (notificationId == 90001 && action.equals("CHECK IN", ignoreCase = true)) {
                // A manual check-in (from the START path in onStartCommand) runs startTask and
                // skips the location fix. Otherwise the fix is requested, and its callback writes
                // the at-location state.
                if (isManualCheckIn) {
                    startTask()
                } else
                try {
                    timber.log.Timber.d("notiiiiiiisInitiateFaceRecognition " + formData.isInitiateByFaceRecognition)
                    requestLocationUpdate()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // Moves to 90002 at once, whether or not the location fix ever arrives.
                NotificationActions.notificationId = 90002
                stopForeground(false)
            } else if (notificationId == 90002 && action.equals("SAVE & CLOSE", ignoreCase = true)) {

                // Save and close only steps back to 90001; no task data is written here.
                NotificationActions.notificationId = 90001
                stopForeground(false)
            } else if (notificationId == 90000 && action.equals("DEFER", ignoreCase = true)) {
                try {
                    deferTask()
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

                currentTask = null
                NotificationActions.notificationId = 90000
                stopForeground(false)
            } else if (notificationId == 90000 && action.equals("DELETE", ignoreCase = true)) {

                currentTask = null
                NotificationActions.notificationId = 90000
                stopForeground(false)
            } else if (notificationId == 90000 && action.equals("REMOVE FROM TODAY", ignoreCase = true)) {
                removeFromToday()
                currentTask = null
            }  else if (notificationId == 90002 && action.equals("FINISH & SYNC", ignoreCase = true)) {
                finishTask()
                currentTask = null
                stopForeground(false)
            } else if (notificationId == 90002 && action.equals("FINISH", ignoreCase = true)) {
                finishTask()
                currentTask = null
                stopForeground(false)
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * stopForeground(true) removes the foreground notification. cancelAll then removes every
     * notification this app has posted, not only the task one.
     */
    private fun cancelAllNotifications() {
        try {
            stopForeground(true)
            (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()

        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the notification for the given labels and also posts it. message becomes the title,
     * actionOne chooses the first button and actionTwo the second, both matched ignoring case. The
     * body comes from buildContentText, which can replace currentTask, so the REMOVE FROM TODAY
     * check below uses the task chosen there. The post id is picked from actionOne, and the same
     * notification is returned so the caller can pass it to startForeground.
     */
    private fun buildNotification(context: Context, message: String, actionOne: String, actionTwo: String): Notification {
        val manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var content = buildContentText()
        timber.log.Timber.d("content  " + content)
        val notificationManagerCompat = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        try {

            // Channels exist only from Android O on. Older versions ignore the channel id passed
            // to the builder below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationManagerCompat.createNotificationChannel(NotificationChannel("fp_channel", "General notifications", 2))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val iconActionStart = MaterialDrawableBuilder.IconValue.SWAP_VERTICAL
        val largeIcon = BitmapFactory.decodeResource(context.resources, BrandConfig.getNotificationIcon())
        val notification = NotificationCompat.Builder(context, "fp_channel")
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle("" + message)
                .setLargeIcon(largeIcon)
                .setContentText(content)
                .setAutoCancel(true)
                .setColor(context.resources.getColor(R.color.colorPrimaryDark))
        // Big text style lets the joined field values show in full when the notification is
        // expanded, rather than as one cut-off line.
        val bigStyle = NotificationCompat.BigTextStyle()
        bigStyle.bigText(content)
        // VISIBILITY_SECRET keeps the notification off the secure lock screen.
        notification.setStyle(bigStyle)
                .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                .setCategory(Notification.CATEGORY_SERVICE)
        // Tapping the body opens the NotificationAction activity. CLEAR_TOP brings an existing
        // instance to the top instead of stacking another.
        val resultIntent = Intent(context, NotificationAction::class.java)
        resultIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val resultPende = PendingIntent.getActivity(context, 0, resultIntent, 0)
        notification.setContentIntent(resultPende)
        // Service buttons send an intent back to this service whose action is the button name, and
        // onStartCommand reads it as the action. Every PendingIntent here uses request code 0, so
        // they are told apart only by their intent's action and target.
        val intentStart = Intent(context, NotificationActions::class.java)
        if (actionOne.equals("START", ignoreCase = true)) {
            timber.log.Timber.d("onstart action ACTION_START START")
            intentStart.action = "START"
            val pendingIntentStart = PendingIntent.getService(context, 0, intentStart, 0)
            notification.addAction(NotificationCompat.Action(0, "START", pendingIntentStart))
        } else if (actionOne.equals("CHECK IN", ignoreCase = true)) {
            timber.log.Timber.d("onstart action ACTION_CHECK_IN CHECK IN")

            try {
                // With face recognition on, CHECK IN opens the task form with the check_in_notify
                // extra instead of calling this service, so this button does not run the check-in
                // path in onStartCommand.
                if (formData.isInitiateByFaceRecognition) {
                    val fmIntent = Intent(context, TaskDynamicForm::class.java)
                    fmIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    fmIntent.action = "CHECK IN"
                    fmIntent.putExtra(AppConstants.getExtraKey(), "check_in_notify")
                    val pendingIntentSaveClose = PendingIntent.getActivity(context, 0, fmIntent, 0)
                    notification.addAction(NotificationCompat.Action(0, "CHECK IN", pendingIntentSaveClose))
                } else {
                    intentStart.action = "CHECK IN"
                    val pendingIntentStart = PendingIntent.getService(context, 0, intentStart, 0)
                    notification.addAction(NotificationCompat.Action(0, "CHECK IN", pendingIntentStart))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }


        } else if (actionOne.equals("SAVE & CLOSE", ignoreCase = true)) {
            timber.log.Timber.d("onstart action ACTION_SAVE_CLOSE SAVE & CLOSE")
            intentStart.action = "SAVE & CLOSE"
            val pendingIntentStart = PendingIntent.getService(context, 0, intentStart, 0)
            notification.addAction(NotificationCompat.Action(0, "SAVE & CLOSE", pendingIntentStart))
        }
        val intentStop = Intent(context, NotificationActions::class.java)
        // REMOVE FROM TODAY is shown when no task is held. It is also shown when the held task is
        // in today's pending list and has a today_route value. A held task outside today's list
        // gets no second button.
        if (actionTwo.equals("REMOVE FROM TODAY", ignoreCase = true)) {
            timber.log.Timber.d("onstart action ACTION_REMOVE REMOVE FROM TODAY")
            intentStop.action = "REMOVE FROM TODAY"
            val pendingIntentStop = PendingIntent.getService(context, 0, intentStop, 0)
            var act = NotificationCompat.Action(0, "REMOVE FROM TODAY", pendingIntentStop)
            try {
                if (currentTask!=null) {
                    if(isActiveTaskFromToday(currentTask!!.unq_id))
                        if(currentTask!!.today_route!=null) {
                            notification.addAction(act)
                        }}
                    else
                    notification.addAction(act)
            } catch (e: Exception) {
                e.printStackTrace()
            }



        } else if (actionTwo.equals("DEFER", ignoreCase = true)) {
            timber.log.Timber.d("onstart action ACTION_DEFER DEFER")
            intentStop.action = "DEFER"
            val pendingIntentStop = PendingIntent.getService(context, 0, intentStop, 0)
            notification.addAction(NotificationCompat.Action(0, "DEFER", pendingIntentStop))
        } else if (actionTwo.equals("FINISH & SYNC", ignoreCase = true)) {
            timber.log.Timber.d("onstart action ACTION_FINISH_SYNC FINISH & SYNC")
            val fmIntent = Intent(context, TaskDynamicForm::class.java)
            fmIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            fmIntent.action = "FINISH & SYNC"
            fmIntent.putExtra(AppConstants.getExtraKey(), "finish_notify")
            val pendingIntentStop = PendingIntent.getActivity(context, 0, fmIntent, 0)
            notification.addAction(NotificationCompat.Action(0, "FINISH & SYNC", pendingIntentStop))
        } else if (actionTwo.equals("FINISH", ignoreCase = true)) {
            timber.log.Timber.d("onstart action ACTION_FINISH_SYNC FINISH")
            val fmIntent = Intent(context, TaskDynamicForm::class.java)
            fmIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            fmIntent.action = "FINISH & SYNC"
            fmIntent.putExtra(AppConstants.getExtraKey(), "finish_notify")
            val pendingIntentFinish = PendingIntent.getActivity(context, 0, fmIntent, 0)
            notification.addAction(NotificationCompat.Action(0, "FINISH", pendingIntentFinish))
        }

        // Posts under the id of the step named by actionOne. Any other primaryAction value posts
        // nothing here, and only the caller's startForeground shows the notification.
        if (actionOne.equals("START", ignoreCase = true))
            notificationManagerCompat.notify(90000, notification.build())
        else if (actionOne.equals("CHECK IN", ignoreCase = true))
            notificationManagerCompat.notify(90001, notification.build())
        else if (actionOne.equals("SAVE & CLOSE", ignoreCase = true))
            notificationManagerCompat.notify(90002, notification.build())
        return notification.build()
    }

    /**
     * Injects dependencies and then, unless the step id is 0, goes to the foreground at once with
     * the notification for the stored step, labels and title.
     */
    override fun onCreate() {
        super.onCreate()
        running = false
        try {
            timber.log.Timber.d("onStartCommand onstart onCreate ")
            // Injection must come before buildNotification, which reads formData, mDataManager and
            // mPrefsManager. If it throws, the catch skips the notification entirely.
            DaggerServiceComponent.builder().setComponent((application as FPApplication).component).build().inject(this)
            try {
                timber.log.Timber.d("onStartCommand onCreate STICKY_NOTIFICATION_ID  " + notificationId)
                timber.log.Timber.d("onStartCommand onCreate pendingroutedata  " + currentTask)
                timber.log.Timber.d("onStartCommand onCreate pendingroutedata  " + currentTask)
                if (notificationId != 0)
                    startForeground(notificationId, buildNotification(this@NotificationActions, "" + statusText, primaryAction, secondaryAction))
                else {
                    try {
                        stopSelf()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Puts the shared step id, labels and title back to the first-step values, so a later instance
     * starts from START whatever step this one reached.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            timber.log.Timber.d("onStartCommand onDestroy")
            NotificationActions.notificationId = 90000
            NotificationActions.primaryAction = "START"
            NotificationActions.secondaryAction = "REMOVE FROM TODAY"
            NotificationActions.statusText = "Next task"
            stopSelf()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Binding returns no binder, so the service can only be started.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    /**
     * Handles every start request in three phases. The action comes from the intent action,
     * replaced when the extra under getExtraKey is start, defer, checkin, delete or sort_today.
     * One branch then runs handleAction and sets the labels and title for the next step. Finally
     * the notification is re-posted, or, with no task left, everything is cancelled and the next
     * task resolved. A null intent leaves the action null, so only the final phase runs.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        try {
            timber.log.Timber.d("isRunning " + running)
            if (!running) {
                running = true
            }
        } catch (ignored: Exception) {
            try {
                ignored.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        var action:String? = null
        try {
            action = intent?.action
            timber.log.Timber.d("onstart action " + action)
            try {
                var extraAction = intent?.getStringExtra(AppConstants.getExtraKey())
                timber.log.Timber.d("onstart action " + extraAction)
                if (extraAction != null) {
                    // A start request reloads the task through getTaskGamma when none is held, or
                    // when the activeUnqId preference differs from the held unq_id ignoring case.
                    // For example, T1 against t1 keeps the held task. The action becomes START
                    // even if the reload threw.
                    if (extraAction.equals("start", true)) {
                        try {
                            if (currentTask!=null){
                                timber.log.Timber.d("onstart notification started unq id "+mPrefsManager.activeUnqId)

                                timber.log.Timber.d("onstart notification unq id "+currentTask!!.unq_id)

                                if (!mPrefsManager.activeUnqId.equals(currentTask!!.unq_id,true)){

                                    val taskId = mDataManager.getTaskGamma()
                                    currentTask = taskId
                                }
                            }else {
                                val taskId = mDataManager.getTaskGamma()
                                currentTask = taskId
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        action = "START"
                    } else if (extraAction.equals("defer", true)) {
                        action = "DEFER"
                    } else if (extraAction.equals("checkin", true)) {
                        action = "CHECK IN"
                    } else if (extraAction.equals("delete", true)) {
                        // A delete request is ignored when no task is held, and the intent's own
                        // action stays in place.
                        if (currentTask!=null) {
                            action = "DELETE"
                            deleteTaskId = intent?.getStringExtra(AppConstants.param1Key)
                            action = "DELETE"
                        }
                    } else if (extraAction.equals("sort_today", true)) {
                        try {
                            if (currentTask == null)
                                resolveActiveTask()
                            else {
                                val pendingRouteData = mDataManager.getTaskGamma()
                                currentTask = pendingRouteData
                                if (pendingRouteData == null) {
                                    timber.log.Timber.d("onStartCommand  isActiveTask pendingRouteData isToday 2222 " + pendingRouteData)
                                    startNextTask()
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // START picks the next step from the form. When isIAmHere holds and is_m_here_enable
            // is false, the task is started and CHECK IN is offered. Otherwise it goes straight to
            // the checked-in step through a manual check-in.
            if (action == "START") {
                timber.log.Timber.d("onstart action start " + action)
                try {
                    if (currentTask!=null) {
                        // The form id is stored before isIAmHere is asked, and it stays stored
                        // even if a later step throws.
                        mPrefsManager.setFormId(currentTask!!.form_id)

                        if (formData.isIAmHere(currentTask!!.form_id)) {
                            timber.log.Timber.d("is_m_here_enable  " + currentTask!!.is_m_here_enable())
                            if (currentTask!!.is_m_here_enable()) {
                                handleAction(90001, "CHECK IN", true)
                                primaryAction = "SAVE & CLOSE"
                                secondaryAction = "FINISH & SYNC"
                                statusText = "Checked - in"
                            } else {

                                handleAction(90000, "START", false)
                                primaryAction = "CHECK IN"
                                secondaryAction = "DEFER"
                                statusText = "Started task"
                            }
                        } else {
                            handleAction(90001, "CHECK IN", true)
                            primaryAction = "SAVE & CLOSE"
                            secondaryAction = "FINISH & SYNC"
                            statusText = "Checked - in"
                        }
                    }
                    else {

                        handleAction(90000, "START", false)
                        primaryAction = "CHECK IN"
                        secondaryAction = "DEFER"
                        statusText = "Started task"
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            else if (action == "CHECK IN") {
                timber.log.Timber.d("onstart action chevckin " + action)
                handleAction(90001, "CHECK IN", false)
                primaryAction = "SAVE & CLOSE"
                secondaryAction = "FINISH & SYNC"
                statusText = "Checked - in"
            } else if (action == "SAVE & CLOSE" ) {
                timber.log.Timber.d("onstart action save " + action)
                handleAction(90002, "SAVE & CLOSE", false)
                primaryAction = "FINISH"
                secondaryAction = "DEFER"
                statusText = "Started task"
            } else if (action == "FINISH & SYNC") {
                timber.log.Timber.d("onstart action finish " + action)
                handleAction(90002, "FINISH & SYNC", false)
                notificationId = 90000
                primaryAction = "START"
                secondaryAction = "REMOVE FROM TODAY"
                statusText = "Next task"
            } else if (action == "FINISH") {
                timber.log.Timber.d("onstart action finish " + action)
                handleAction(90002, "FINISH", false)
                notificationId = 90000
                primaryAction = "START"
                secondaryAction = "REMOVE FROM TODAY"
                statusText = "Next task"
            } else if (action == "DEFER") {
                timber.log.Timber.d("onstart action defer " + action)
                handleAction(90000, "DEFER", false)
                primaryAction = "START"
                secondaryAction = "REMOVE FROM TODAY"
                statusText = "Next task"
            } else if (action == "REMOVE FROM TODAY") {
                timber.log.Timber.d("onstart action remove " + action)
                handleAction(90000, "REMOVE FROM TODAY", false)
                primaryAction = "START"
                secondaryAction = "REMOVE FROM TODAY"
                statusText = "Next task"
            } else if (action == "DELETE") {
                // Only a delete aimed at the held task acts. A delete for another unq_id changes
                // nothing, and the current notification is re-posted below.
                try {
                    if (currentTask!=null) {
                        if (currentTask!!.unq_id.equals(deleteTaskId, ignoreCase = true)) {
                            handleAction(90000, "DELETE", false)
                            primaryAction = "START"
                            secondaryAction = "REMOVE FROM TODAY"
                            statusText = "Next task"
                        }
                    }

                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // With no task left, notifications are cancelled before resolveActiveTask, so the old
        // notification is removed before the next task is looked up. With a task, startForeground
        // re-posts it with the updated id, labels and title, unless the id is 0.
        try {
            if (currentTask == null) {
                timber.log.Timber.d("onStartCommand STICKY_NOTIFICATION_ID iff " + notificationId)
                cancelAllNotifications()
                resolveActiveTask()
            } else {

                timber.log.Timber.d("onStartCommand STICKY_NOTIFICATION_ID else " + notificationId)
                if (notificationId != 0)
                    startForeground(notificationId, buildNotification(this@NotificationActions, "" + statusText, primaryAction, secondaryAction))
                else {
                    try {
                        stopSelf()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


        // START_STICKY asks the system to recreate the service after it is killed. The recreated
        // start may come with a null intent, which only re-runs the final phase above.
        return START_STICKY
    }

    /**
     * Reloads the current task. A task at the getStartedTaskStage stage moves to 90002 when is_m_here_enable
     * is set and to 90001 otherwise, and any other stage keeps the current id. With no task,
     * startNextTask picks the first pending one.
     */
    private fun resolveActiveTask() {
        // For a found task this only sets the step id; this method posts nothing itself.
        try {
            val pendingRouteData = mDataManager.getTaskGamma()
            currentTask = pendingRouteData
            timber.log.Timber.d("onStartCommand  isActiveTask pendingRouteData " + pendingRouteData)
            if (currentTask!=null) {

                if (currentTask!!.stage == AppConstants.getStartedTaskStage() && currentTask!!.is_m_here_enable())
                    NotificationActions.notificationId = 90002
                else if (currentTask!!.stage == AppConstants.getStartedTaskStage() && !currentTask!!.is_m_here_enable())
                    NotificationActions.notificationId = 90001
            } else {

                timber.log.Timber.d("onStartCommand  isActiveTask pendingRouteData isToday 1111 " + pendingRouteData)
                startNextTask()
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Tells whether unqId is in today's pending list. The list is fetched by route sort mode
     * (time, distance or manual, anything else by order) with routeOrderValue. Matching ignores
     * case. A null routeOrderValue, a failed query or an empty list makes it return false.
     */
    private fun isActiveTaskFromToday(unqId: String?): Boolean {
        var isTodayRoute = false
        try {

            var pendingTodayList: ArrayList<TaskMetaData> = java.util.ArrayList()
            val routeSortMode = mPrefsManager.routeSortMode
            if (routeSortMode.equals(AppConstants.getTimeKey(), ignoreCase = true)) {

                 pendingTodayList = mDataManager.getPendingRouteByOrder(mPrefsManager.routeOrderValue!!)
            } else if (mPrefsManager.routeSortMode.equals(AppConstants.getDistanceKey(), ignoreCase = true)) {

                 pendingTodayList = mDataManager.getPendingRouteByState(mPrefsManager.routeOrderValue!!)
            }
            else if (mPrefsManager.routeSortMode.equals(AppConstants.getManualKey(), ignoreCase = true)) {

                pendingTodayList = mDataManager.getPendingRouteByCode(mPrefsManager.routeOrderValue!!)
            }
            else {
                pendingTodayList = mDataManager.getPendingRouteByOrder(mPrefsManager.routeOrderValue!!)
            }
            timber.log.Timber.d("onStartCommand  isToday pendingTodayList " + pendingTodayList.size)
            for (activeRoute in pendingTodayList) {
                if (activeRoute.unq_id.equals(unqId, true)) {
                    isTodayRoute = true
                    break
                }

            }
            timber.log.Timber.d("isActiveTaskFromToday  is_active_today_task " + isTodayRoute)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return isTodayRoute
    }

    /**
     * Picks the first pending task when none is held, but only when shouldShowAttendanceReminder
     * allows it. The list depends on the route sort mode; here a mode other than time, distance,
     * manual or shortest route leaves it empty. With a first task, its form id, unq_id, territory
     * and state go to preferences and the notification is shown for the stored step. With an empty
     * list everything is cancelled, the step id is set to 0 and the service stops.
     */
    private fun startNextTask() {
        try {
            timber.log.Timber.d("onStartCommand  isActiveTask pendingRouteData isToday 3333 " + currentTask)

            if (notificationActionsPresenter.shouldShowAttendanceReminder()) {
                var task: TaskMetaData? = null

                var pendingTodayList: ArrayList<TaskMetaData> = java.util.ArrayList()
                val routeSortMode = mPrefsManager.routeSortMode
                if (routeSortMode.equals(AppConstants.getTimeKey(), ignoreCase = true)) {
                     pendingTodayList = mDataManager.getPendingRouteByOrder(mPrefsManager.routeOrderValue!!)
                } else if (mPrefsManager.routeSortMode.equals(AppConstants.getDistanceKey(), ignoreCase = true)) {
                     pendingTodayList = mDataManager.getPendingRouteByState(mPrefsManager.routeOrderValue!!)
                }
                else if (mPrefsManager.routeSortMode.equals(AppConstants.getManualKey(), ignoreCase = true)) {

                    pendingTodayList = mDataManager.getPendingRouteByCode(mPrefsManager.routeOrderValue!!)
                }
                else if (mPrefsManager.routeSortMode.equals(AppConstants.getShortestRouteKey(), ignoreCase = true)) {
                    pendingTodayList = mDataManager.getPendingRouteBySort(mPrefsManager.routeOrderValue!!)
                }
                timber.log.Timber.d("onStartCommand  isToday pendingTodayList " + pendingTodayList.size)
                timber.log.Timber.d("onStartCommand  isToday pendingRouteData "+ currentTask)
                // Nothing changes when a task is already held.
                if (currentTask == null) {
                    if (pendingTodayList.size != 0) {
                        timber.log.Timber.d("onStartCommand  isToday pendingTodayList 1111111000000" + pendingTodayList[0].unq_id)

                        task = pendingTodayList[0]
                        currentTask = task

                        mPrefsManager.setFormId(task!!.form_id)
                        mPrefsManager.setActiveTaskId(task.unq_id)
                        mPrefsManager.setActiveTerritory(task.territory)
                        mPrefsManager.setActiveState(task.state)
                        if (currentTask!=null) {

                            startForeground(notificationId, buildNotification(this@NotificationActions, "" + statusText, primaryAction, secondaryAction))
                        }
                    } else {
                        cancelAllNotifications()

                        // While this is 0, onCreate and onStartCommand stop instead of posting,
                        // until onDestroy resets it to 90000.
                        NotificationActions.notificationId = 0
                        try {
                            stopSelf()
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Builds the notification body from the held task's prioritised form fields, joining non-empty
     * values with a formatted bullet. A held task that is no longer valid is replaced, first from
     * getTaskGamma, then by the first pending task by sort mode, which is also stored in
     * preferences. With no held task, or on any failure, it returns an empty string.
     */
    private fun buildContentText(): String {
        try {
            var content: String = ""
            var task: TaskMetaData? =currentTask

            if (task!=null) {
                if (!task.isValid) {
                    task = mDataManager.getTaskGamma()
                    currentTask = task
                    if (task==null) {
                        var pendingTodayList: ArrayList<TaskMetaData> = java.util.ArrayList()
                        val routeSortMode = mPrefsManager.routeSortMode
                        if (routeSortMode.equals(AppConstants.getTimeKey(), ignoreCase = true)) {

                             pendingTodayList = mDataManager.getPendingRouteByOrder(mPrefsManager.routeOrderValue!!)
                        } else if (mPrefsManager.routeSortMode.equals(AppConstants.getDistanceKey(), ignoreCase = true)) {

                             pendingTodayList = mDataManager.getPendingRouteByState(mPrefsManager.routeOrderValue!!)
                        }
                        else if (mPrefsManager.routeSortMode.equals(AppConstants.getManualKey(), ignoreCase = true)) {
                            pendingTodayList = mDataManager.getPendingRouteByCode(mPrefsManager.routeOrderValue!!)
                        }
                        else {
                            pendingTodayList = mDataManager.getPendingRouteByOrder(mPrefsManager.routeOrderValue!!)
                        }
                        timber.log.Timber.d("onStartCommand  isToday pendingTodayList " + pendingTodayList.size)
                        if (pendingTodayList.size != 0) {
                            task = pendingTodayList[0]
                            currentTask = task


                            mPrefsManager.setFormId(task.form_id)
                            mPrefsManager.setActiveTaskId(task.unq_id)
                            mPrefsManager.setActiveTerritory(task.territory)
                            mPrefsManager.setActiveState(task.state)

                        }

                    }
                }

                // If both reloads found nothing, task is null and the !! throws; the outer catch
                // then returns an empty body.
                var priority = mDataManager.getFormsFieldsPriority(task!!.form_id!!)
                // A form with no prioritised fields gives an empty body.
                if (priority.size == 0)
                    return content
                var whiteSpaceCharacter: String = MediaCounter.formatLarge(" \u2022 ")
                content = ""
                for (formHeader in priority) {
                    // Values are read with currentTask's unq_id. This matches task here, because
                    // every reload above assigns both task and currentTask.
                    var cellData = mDataManager.getTaskColumn(formHeader.col!!, currentTask!!.unq_id!!)
                    if (!(cellData.isNullOrEmpty())) {
                        // Example: field values A, empty, B give A, separator, B, separator. The
                        // empty value is skipped, so no double separator appears before the last
                        // one is trimmed below.
                        content = content + cellData + whiteSpaceCharacter
                    }

                }
                try {

                    if (!content.isNullOrEmpty()) {
                        // The result ends before the last " • " found in content. If there is
                        // none, lastIndexOf gives -1, substring throws, and the catch returns content
                        // as built.
                        var index = content.lastIndexOf(" \u2022 ")
                        return content.substring(0, index)
                    } else {
                        return content
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return content
                }
            } else
                return content
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    /**
     * The state row is built from the task found by the preference currentUnqId, while the
     * getStartedTaskStage stage is written for currentTask, and the row itself carries getAtLocationStage. The same
     * millisecond value serves as stage_action_id and, as text, as action_unq_id of both the row
     * and the queue entry, which links them.
     */
    fun updateTaskStageAtLocation(lat: String, longi: String) {
        try {
            timber.log.Timber.d("default" + "updateTaskStage processing log to check updateTaskStage ")

            val actionUniqueID = DateUtils.currentMillis()
            val taskUnqId = mPrefsManager.currentTaskId
            // The started stage is written before the row is built, so if the currentTaskId
            // preference is null and the !! below throws, the stage write has already happened.
            mDataManager.updateUniqueId(AppConstants.getStartedTaskStage(), currentTask!!.unq_id!!)
            val taskMetaData = mDataManager.getTaskByUnqId(taskUnqId!!)
            val canonicalName = mPrefsManager.canonicalName

            val taskStateUpdate = TaskStateUpdate()
            taskStateUpdate.id = taskMetaData!!.id
            taskStateUpdate.stage_action_id = actionUniqueID
            taskStateUpdate.form_id = taskMetaData.form_id
            taskStateUpdate.unq_id = taskMetaData.unq_id
            taskStateUpdate.territory = taskMetaData.territory
            taskStateUpdate.stage = AppConstants.getAtLocationStage()
            taskStateUpdate.state = taskMetaData.state
            // The row timestamp comes from currentEpochSeconds, while the queue entry below uses
            // currentMillis.
            taskStateUpdate.timestamp = DateUtils.currentEpochSeconds()
            taskStateUpdate.canonical_name = "" + canonicalName
            taskStateUpdate.latitude = "" + lat
            taskStateUpdate.longitude = "" + longi
            taskStateUpdate.action_unq_id = "" + actionUniqueID
            // The queue entry is added only when updateTaskState reports success, so a failed
            // write is not queued for sync.
            val result = mDataManager.updateTaskState(taskStateUpdate)
            if (result) {
                val syncQueueManager = SyncQueueManager()
                syncQueueManager.action_name = AppConstants.getUpdateStageKey()
                syncQueueManager.action_unq_id = "" + actionUniqueID
                syncQueueManager.timestamp = DateUtils.currentMillis()
                syncQueueManager.task_unq_id = taskMetaData.unq_id
                mDataManager.saveSyncQueue(syncQueueManager)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Records taskModel's current stage as a state row plus a sync queue entry. With GPS on, the
     * row is built now but written only when the tracker delivers a non-null location, keeping the
     * timestamp and action id from this call; a null location writes nothing. With GPS off, it is
     * written at once with empty coordinates. A null taskModel throws to the caller.
     */
    fun updateTaskStage(taskModel: TaskMetaData?) {
        timber.log.Timber.d("defaultupdateTaskStage" + " log to check updateTaskStage action notification ")
        val actionUniqueID = DateUtils.currentMillis()
        val canonicalName = mPrefsManager.canonicalName

        val taskStateUpdate = TaskStateUpdate()
        taskStateUpdate.id = taskModel!!.id
        taskStateUpdate.stage_action_id = actionUniqueID
        taskStateUpdate.form_id = taskModel.form_id
        taskStateUpdate.unq_id = taskModel.unq_id
        taskStateUpdate.stage = taskModel.stage
        taskStateUpdate.state = taskModel.state
        taskStateUpdate.timestamp = DateUtils.currentEpochSeconds()
        taskStateUpdate.canonical_name = "" + canonicalName
        taskStateUpdate.territory = taskModel.territory
        taskStateUpdate.action_unq_id = "" + actionUniqueID

        if (LocationStatusHelper.isGpsEnabled(LocationStatusHelper.tag, this@NotificationActions)) {
            val tracker = GpsLocationTracker(this@NotificationActions, object : TrackingCallback {
                override fun deliver(locationTrackingRequest: LocationTrackingRequest?) {
                    var locationTrackingRequest = locationTrackingRequest
                    if (locationTrackingRequest != null) {
                        timber.log.Timber.d("default log getLocation lat  " + locationTrackingRequest!!.latitude + " longitude  " + locationTrackingRequest!!.longitude + " speed  " + locationTrackingRequest!!.speed+ " addresss  " + locationTrackingRequest!!.address)

                        taskStateUpdate.latitude = locationTrackingRequest!!.latitude
                        taskStateUpdate.longitude = locationTrackingRequest!!.longitude
                        // updateTaskState and the queue save run inside the callback, after this
                        // method has returned.
                        val result = mDataManager.updateTaskState(taskStateUpdate)
                        if (result) {
                            val syncQueueManager = SyncQueueManager()
                            syncQueueManager.action_name = AppConstants.getUpdateStageKey()
                            syncQueueManager.action_unq_id = "" + actionUniqueID
                            syncQueueManager.timestamp = DateUtils.currentMillis()
                            syncQueueManager.task_unq_id = taskModel.unq_id
                            mDataManager.saveSyncQueue(syncQueueManager)
                        }

                    }
                }
            }).startTracking()


        } else {
            taskStateUpdate.latitude = ""
            taskStateUpdate.longitude = ""
            val result = mDataManager.updateTaskState(taskStateUpdate)
            if (result) {
                val syncQueueManager = SyncQueueManager()
                syncQueueManager.action_name = AppConstants.getUpdateStageKey()
                syncQueueManager.action_unq_id = "" + actionUniqueID
                syncQueueManager.task_unq_id = taskModel.unq_id
                syncQueueManager.timestamp = DateUtils.currentMillis()
                mDataManager.saveSyncQueue(syncQueueManager)
            }

        }

    }

    /**
     * Starts the sync service with the sync switch from preferences. A null switch makes the !!
     * throw, and startTask, its only caller here, catches that.
     */
    private fun syncQueue() {
        val isDataSyncEnabled = mPrefsManager.isSyncEnabled
        SyncQueueManagerService.start(this, isDataSyncEnabled!!)
    }


}
