/*
 * Turns failures from network calls into user-facing text or on-screen reactions. A Retrofit
 * HttpException is sorted by its HTTP status code, and its JSON error body is read through the
 * companion helpers getErrorJson, getErrorMessage and parseTaskId; connection-level exceptions map
 * to string resources. getErrorMessage and getActionErrorMessage return a String but may also
 * delete a local task or log the user out, while showError shows snackbars or dialogs directly on
 * an Activity. The companion's mPrefsManager is only set when an instance is constructed, and a
 * 413 in showError starts fetchAttendanceData, whose own errors go back to showError.
 */
package competent.groove.feetport.network.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.feetport.bsnl.sfas.salesport.R
import com.google.android.material.snackbar.Snackbar
import com.google.gson.JsonObject
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.network.ApiHeaders
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.ui.customErrorHandling.InternetError
import competent.groove.feetport.ui.geoattendance.GeoAttendanceActivity
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.AppHelper
import competent.groove.feetport.utils.DeviceInfo
import competent.groove.feetport.utils.BrandConfig
import competent.groove.feetport.utils.Logout
import competent.groove.feetport.utils.dialogs.CustomAlerts
import competent.groove.feetport.utils.dialogs.callbacks.VoidCallback
import retrofit2.adapter.rxjava.HttpException
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject
import org.json.JSONException
import org.json.JSONObject

/**
 * Takes the data manager, preferences and REST service through the constructor, while mApiHeaders,
 * logout and customAlerts are field-injected, so those three can only be used after the injector
 * has filled them in.
 */
class NetworkError @Inject
constructor(mDataManager: DataManager, mPrefsManager1: PrefsDataManager, mRestService: ApiService2) {

    @Inject
    lateinit var mApiHeaders: ApiHeaders
    // Holds the single in-flight archived-attendance request; fetchAttendanceData unsubscribes it
    // before starting another, so each instance runs at most one such request at a time.
    private var subscription: rx.Subscription? = null
    private val restService: ApiService2 = mRestService

    @Inject
    lateinit var logout: Logout

    @Inject
    lateinit var customAlerts: CustomAlerts

    lateinit var mDataManager: DataManager

    init {
        // Copying the instance's preferences into the companion shares them with every instance
        // and with the static helpers; the most recently constructed instance sets the value.
        Companion.mPrefsManager = mPrefsManager1
        this.mDataManager = mDataManager
    }

    companion object {
        /**
         * Because it is lateinit, reading it before any NetworkError has been constructed throws
         * UninitializedPropertyAccessException.
         */
        lateinit var mPrefsManager: PrefsDataManager

        /**
         * Reads "task_id" from the JSON error body of an HttpException. Every failure, such as a
         * throwable of another type, a null response or body, unparsable JSON or a missing key, is
         * caught and returns "", so callers always get a non-null String.
         */
        private fun parseTaskId(e: Throwable): String {
            var taskId = ""
            try {
                val exception = e as HttpException
                val responseBody = exception.response()
                val errorJson = JSONObject(responseBody!!.errorBody()!!.string())
                timber.log.Timber.e("response error " + "" + errorJson)
                taskId = errorJson.getString("task_id")
            } catch (e1: IOException) {
                e1.printStackTrace()
                return ""
            } catch (e1: JSONException) {
                e1.printStackTrace()
                return ""
            } catch (e1: Exception) {
                e1.printStackTrace()
                return ""
            }

            // This block only logs; its catches can never change the value returned.
            try {
                timber.log.Timber.e("response error data_id " + "" + taskId)
            } catch (e1: IOException) {
                e1.printStackTrace()
            } catch (e1: JSONException) {
                e1.printStackTrace()
            } catch (e1: Exception) {
                e1.printStackTrace()
            }

            return taskId
        }

        /**
         * Opens the InternetError screen from the given activity; if the start fails, the
         * exception is logged and dropped.
         */
        private fun openInternetError(activity: Activity) {
            try {
                activity.startActivity(Intent(activity, InternetError::class.java))
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }

        /**
         * Shows a long snackbar on the activity's content root with an action labelled "Mark "
         * plus screen; tapping it passes the same screen to onMarkClicked. For example, screen "X"
         * gives the label "Mark X", and an empty screen gives just "Mark ".
         */
        private fun showMarkSnackbar(msg: String, screen: String, activity: Activity) {
            try {
                val snackbar = Snackbar.make(
                    activity.findViewById(android.R.id.content),
                    msg, Snackbar.LENGTH_LONG)
                snackbar.setAction("Mark " + screen,
                    { view -> onMarkClicked(screen, activity, view) }
                )

                val snackbarView = snackbar.view
                // Finds the Material snackbar's own text view by id to turn the message white; the
                // action text is coloured separately with the primary colour.
                val textView = snackbarView.findViewById<TextView>(com.feetport.bsnl.sfas.salesport.R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite))
                snackbar.setActionTextColor(activity.resources.getColor(R.color.colorPrimary))
                snackbar.show()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }

        /**
         * Saves the screen as the current screen in preferences, then opens GeoAttendanceActivity
         * with CLEAR_TOP and CLEAR_TASK set. The screen is also passed as a String extra under
         * AppConstants.param1Key.
         */
        private fun onMarkClicked(screen: String, activity: Activity, view: View) {
            try {
                mPrefsManager.setCurrentScreen(screen)
                val intent = Intent(activity, GeoAttendanceActivity::class.java)
                intent.addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.putExtra(AppConstants.param1Key, "" + screen)
                activity.startActivity(intent)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }

        /**
         * Same styling as showMarkSnackbar, but the action is labelled with the fix_it string and
         * opens the InternetError screen through onFixItClicked; showError uses it for
         * ConnectException and UnknownHostException.
         */
        private fun showFixItAction(msg: String, activity: Activity) {
            try {
                val snackbar = Snackbar.make(
                    activity.findViewById(android.R.id.content),
                    msg, Snackbar.LENGTH_LONG)
                snackbar.setAction(activity.resources.getString(R.string.fix_it),
                    { view -> onFixItClicked(activity, view) }
                )

                val snackbarView = snackbar.view
                val textView = snackbarView.findViewById<TextView>(com.feetport.bsnl.sfas.salesport.R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite))
                snackbar.setActionTextColor(activity.resources.getColor(R.color.colorPrimary))
                snackbar.show()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }

        private fun onFixItClicked(activity: Activity, view: View) {
            try {
                openInternetError(activity)
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }

        /**
         * Plain long snackbar with white message text and no action; showError uses it for
         * 401/498/404, 412 and socket timeouts.
         */
        private fun showSnackbar(msg: String, activity: Activity) {
            try {
                val snackbar = Snackbar.make(
                    activity.findViewById(android.R.id.content),
                    msg, Snackbar.LENGTH_LONG)

                val snackbarView = snackbar.view
                val textView = snackbarView.findViewById<TextView>(com.feetport.bsnl.sfas.salesport.R.id.snackbar_text)
                textView.setTextColor(ContextCompat.getColor(activity, R.color.colorWhite))
                snackbar.show()
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }

        /**
         * Returns the whole error body parsed as a JSONObject, or null when the throwable is not
         * an HttpException or the body is missing or not JSON. Callers must be ready for null.
         */
        fun getErrorJson(throwable: Throwable): JSONObject? {
            var errorJson: JSONObject? = null
            try {
                val exception = throwable as HttpException
                val responseBody = exception.response()
                errorJson = JSONObject(responseBody!!.errorBody()!!.string())
                timber.log.Timber.e("response screen 111 " + errorJson)
                timber.log.Timber.e("response screen 111 " + " " + "")
            } catch (e1: IOException) {
                e1.printStackTrace()
                timber.log.Timber.e("response screen raised")
            } catch (e1: JSONException) {
                e1.printStackTrace()
                timber.log.Timber.e("response screen 111")
            } catch (e1: Exception) {
                e1.printStackTrace()
                timber.log.Timber.e("response screen 222")
            }

            return errorJson
        }

        /**
         * Alias that gives the same result as getErrorMessage(throwable).
         */
        fun getErrorText(throwable: Throwable): String = getErrorMessage(throwable)

        /**
         * Returns the "message" field of an HttpException's JSON error body. For example, body
         * {"message":"Try later"} gives "Try later", while {"error":"x"} makes getString throw
         * JSONException and gives "". Any other failure also gives "".
         */
        fun getErrorMessage(throwable: Throwable): String {
            var errorMessage = ""
            try {
                val exception = throwable as HttpException
                val responseBody = exception.response()
                val errorJson = JSONObject(responseBody!!.errorBody()!!.string())
                timber.log.Timber.e("response error 111 " + errorJson)
                errorMessage = errorJson.getString("message")

            } catch (e1: IOException) {
                e1.printStackTrace()
                timber.log.Timber.e("response exception raised")
                return ""
            } catch (e1: JSONException) {
                e1.printStackTrace()
                timber.log.Timber.e("response exception 111")
                return ""
            } catch (e1: Exception) {
                e1.printStackTrace()
                timber.log.Timber.e("response exception 222")
                return ""
            }

            // Logging only; whatever happens here, errorMessage from the first block is returned
            // unchanged.
            try {
                timber.log.Timber.e("response error_message 111 " + " " + "")
            } catch (e1: IOException) {
                e1.printStackTrace()
                timber.log.Timber.e("response exception raised")
            } catch (e1: JSONException) {
                e1.printStackTrace()
                timber.log.Timber.e("response exception 111")
            } catch (e1: Exception) {
                e1.printStackTrace()
                timber.log.Timber.e("response exception 222")
            }

            return errorMessage
        }
    }

    // Reloads archived geo attendance and saves it with saveGeoAttendanceArchive. Errors other than
    // a 413 go to showError, so this request never calls this method again.
    fun fetchAttendanceData(activity: Activity) {
        timber.log.Timber.d("getAttendanceData")
        // Cancels any earlier archive request before the field is overwritten, so a superseded
        // request cannot save stale data after the new one has started.
        SubscriptionUtils.unsubscribe(subscription)

        val map = mApiHeaders.getUserHeaders()
        // The request runs on the IO scheduler and its callbacks run on the main thread, which
        // lets onError show UI through showError.
        subscription = restService.getArchivedGeoAttendance(map)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : rx.Observer<JsonObject> {

                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    if (!(e is HttpException && e.code() == 413)) showError(e, activity)
                }

                override fun onNext(jsonObject: JsonObject) {
                    // A failure while saving is only logged; nothing is shown to the user and the
                    // old archive is kept.
                    try {
                        mDataManager.saveGeoAttendanceArchive(jsonObject)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

            })
    }

    // Maps a throwable to a display string and returns "" for null, for unlisted exception types
    // and HTTP codes, and for any failure caught inside. Branches that read resources dereference
    // context with !!, so with a null context only 401/498/404, 440 and 409 can still produce
    // text. 403 and 406 also change local state.
    fun getErrorMessage(e: Throwable?, context: Context?): String {

        var errorMsg = ""
        try {
            if (e is HttpException) {
                when (e.code()) {
                    // These codes return the server's own "message" field, or "" if the body has
                    // none.
                    401, 498, 404 -> try {
                        errorMsg = Companion.getErrorMessage(e)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    // 440 and, below, 409 return the status code itself as text instead of a
                    // localized message.
                    440 -> try {
                        errorMsg = "440"
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    // the task was removed on the server; drop it locally
                    403 -> {
                        // Compares the task id in the error body with the stored current task,
                        // ignoring case. parseTaskId gives "" on failure, so an unreadable body
                        // only counts as a match when the stored id is also "".
                        val storedTaskId = mPrefsManager.getCurrentTaskId()
                        val mTaskId = parseTaskId(e)

                        // On a match the stored task unq id is cleared first. Then, depending on
                        // isAppInForeground, an OK dialog either puts off markTaskDone and
                        // deleteItem until OK is pressed, or both run at once. If the dialog
                        // cannot be shown, the catch runs them immediately. Every path marks the
                        // task done before deleting it.
                        if (storedTaskId.equals(mTaskId, ignoreCase = true)) {
                            mPrefsManager.setTaskUnqId("")
                            if (!AppHelper.isAppInForeground(context!!)) {
                                try {
                                    CustomAlerts.showOkDialog(context as Activity, "",
                                        (context as Activity).resources.getString(R.string.error_task_removed_alert),
                                        object : VoidCallback {
                                            override fun onTriggered() {
                                                mDataManager.markTaskDone(mTaskId)
                                                mDataManager.deleteItem(mTaskId)
                                            }
                                        })
                                } catch (ex: Exception) {
                                    mDataManager.markTaskDone(mTaskId)
                                    mDataManager.deleteItem(mTaskId)
                                }

                            } else {
                                mDataManager.markTaskDone(mTaskId)
                                mDataManager.deleteItem(mTaskId)
                            }


                        } else {
                            // A task that is not the current one is removed locally without
                            // touching the stored task id.
                            mDataManager.markTaskDone(mTaskId)
                            mDataManager.deleteItem(mTaskId)
                        }
                        // Each 403 that gets this far returns the task-removed notification text,
                        // whichever deletion path ran.
                        errorMsg = context!!.resources.getString(R.string.error_task_removed_notification)
                    }

                    // Unlike getActionErrorMessage, a 500 here returns the generic resource text
                    // rather than the server's message.
                    500 -> try {
                        errorMsg = context!!.getString(R.string.something_went_wrong)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    409 -> try {
                        errorMsg = "409"
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    // rooted device: show the message and log the user out
                    406 -> {

                        // errorMessage is only assigned inside the try. If building it fails, the
                        // catch logs out and returns early, so the toast below is skipped on that
                        // path.
                        val errorMessage: String
                        try {
                            // The resource text holds a {{app_name}} placeholder, which is
                            // replaced with BrandConfig.getAppName().
                            errorMessage = context!!.resources
                                .getString(R.string.error_rooted_device)
                                .replace("{{app_name}}", BrandConfig.getAppName())
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            errorMsg = context!!.resources
                                .getString(R.string.error_rooted_device)
                                .replace("{{app_name}}", BrandConfig.getAppName())
                            try {
                                logout.logout()
                            } catch (ex1: Exception) {
                                ex1.printStackTrace()
                            }
                            return errorMsg
                        }

                        try {
                            // Toast and logout are in separate try blocks, so a toast that fails
                            // to show does not stop the logout.
                            Toast.makeText(context!!, errorMessage, Toast.LENGTH_LONG).show()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                        try {
                            logout.logout()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        errorMsg = errorMessage

                    }
                }
            } else if (e is SocketTimeoutException) {
                try {
                    // ConnectException is a subclass of SocketException, so the later
                    // SocketException branch only sees the remaining socket errors; all three give
                    // the same connectivity text.
                    errorMsg = context!!.resources.getString(R.string.error_socket_timeout)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            } else if (e is ConnectException) {
                try {
                    errorMsg = context!!.resources.getString(R.string.error_network_connectivity)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            } else if (e is UnknownHostException) {
                try {
                    errorMsg = context!!.resources.getString(R.string.error_network_connectivity)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            } else if (e is SocketException) {
                try {
                    errorMsg = context!!.resources.getString(R.string.error_network_connectivity)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return errorMsg
    }

    // Alias that passes every argument unchanged to getActionErrorMessage.
    fun getSyncErrorMessage(e: Throwable?, context: Context, action: String, unq: String?): String =
        getActionErrorMessage(e, context, action, unq)

    // Like the instance getErrorMessage, but a 403 depends on action and a 500 returns the
    // server's "message" field. There are no 409 or 406 branches, so those codes and any other
    // unlisted code return "". context is non-null here.
    fun getActionErrorMessage(e: Throwable?, context: Context, action: String, unq: String?): String {
        var errorMsg = ""
        try {
            if (e is HttpException) {

                when (e.code()) {
                    401, 498, 404 -> try {
                        errorMsg = Companion.getErrorMessage(e)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    440 -> try {
                        errorMsg = "440"
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    403 -> when {
                        // For "stage" the result of isUnqValid is thrown away and errorMsg stays
                        // "". A null unq throws at the !!, which the outer catch also turns into
                        // "". Actions other than "stage" and "state" return "" for a 403.
                        action.equals("stage", ignoreCase = true) -> mDataManager.isUnqValid(unq!!)
                        // "state" follows the same task-removal steps as the 403 branch of the
                        // instance getErrorMessage.
                        action.equals("state", ignoreCase = true) -> {
                            val storedTaskId = mPrefsManager.getCurrentTaskId()
                            val mTaskId = parseTaskId(e)

                            if (storedTaskId.equals(mTaskId, ignoreCase = true)) {
                                mPrefsManager.setTaskUnqId("")
                                if (!AppHelper.isAppInForeground(context)) {
                                    try {
                                        CustomAlerts.showOkDialog(context as Activity, "",
                                            context.
                                                resources.getString(R.string.error_task_removed_alert),
                                            object : VoidCallback {
                                                override fun onTriggered() {
                                                    mDataManager.markTaskDone(mTaskId)
                                                    mDataManager.deleteItem(mTaskId)
                                                }
                                            })
                                    } catch (ex: Exception) {
                                        ex.printStackTrace()
                                        mDataManager.markTaskDone(mTaskId)
                                        mDataManager.deleteItem(mTaskId)
                                    }

                                } else {
                                    mDataManager.markTaskDone(mTaskId)
                                    mDataManager.deleteItem(mTaskId)
                                }


                            } else {
                                mDataManager.markTaskDone(mTaskId)
                                mDataManager.deleteItem(mTaskId)
                            }
                            errorMsg = context.resources.getString(R.string.error_task_removed_notification)
                        }
                    }

                    // Returns the server's "message" for a 500, or "" if the body has none.
                    500 -> try {
                        errorMsg = Companion.getErrorMessage(e)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                }
            } else if (e is SocketTimeoutException) {
                try {
                    errorMsg = context.resources.getString(R.string.error_socket_timeout)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            } else if (e is ConnectException) {
                try {
                    errorMsg = context.resources.getString(R.string.error_network_connectivity)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            } else if (e is UnknownHostException) {
                try {
                    errorMsg = context.resources.getString(R.string.error_network_connectivity)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            } else if (e is SocketException) {
                try {
                    errorMsg = context.resources.getString(R.string.error_network_connectivity)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return errorMsg
    }

    // Shows the error directly on the activity instead of returning text. A null throwable or an
    // unhandled type shows nothing; plain SocketException has no branch here. Any HTTP code not
    // listed falls to the else branch and its generic finish dialog.
    fun showError(e: Throwable?, activity: Activity) {

        try {
            if (e is HttpException) {

                when (e.code()) {

                    401, 498, 404 -> try {
                        showSnackbar(Companion.getErrorMessage(e), activity)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    413 -> {

                        // The body must contain "message", but "screen" is optional and defaults
                        // to "". If getErrorJson returns null or "message" is missing, the throw
                        // goes to the outer catch, and neither the snackbar nor the refetch
                        // happens.
                        val errorJson = getErrorJson(e)
                        timber.log.Timber.d("showAttendanceErrorAction screen $errorJson")

                        val message = errorJson!!.getString("message")
                        var screen = ""
                        try {
                            screen = errorJson.getString("screen")
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                        try {
                            showMarkSnackbar(message, screen, activity)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                        try {
                            // Refreshes the locally saved geo attendance archive after the
                            // snackbar is shown; its failures are handled inside
                            // fetchAttendanceData.
                            fetchAttendanceData(activity)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                    }

                    // 403 opens the download dialog with the server's message text.
                    403 -> try {
                        CustomAlerts.showDownloadDialog(activity,
                            Companion.getErrorMessage(e))
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    // 500 shows a finish dialog with generic text; the final false is passed
                    // through to CustomAlerts.showFinishDialog.
                    500 -> try {
                        CustomAlerts
                            .showFinishDialog(activity, "",
                                activity.getString(R.string.something_went_wrong), false)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    // This is the only branch that uses the injected customAlerts instance instead
                    // of static CustomAlerts calls, so it needs field injection to be complete.
                    440 -> try {
                        customAlerts.showAlert(activity, Companion.getErrorMessage(e))
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    412 -> try {
                        showSnackbar(Companion.getErrorMessage(e), activity)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    // Builds the update prompt from the installed version name and lt_app_ver in
                    // the stored check-version data. If getCheckVersion returns null, the !!
                    // throws and the catch shows nothing.
                    417 -> try {
                        val chkVerData = mDataManager.getCheckVersion()
                        val appVersionName = DeviceInfo
                            .getAppVersionName(activity)
                        val alertTitle = "This app (FieldDesk "+ appVersionName +
                                ") is no longer supported. To continue,update to FieldDesk "+
                                chkVerData!!.lt_app_ver+" by tapping here."
                        CustomAlerts
                            .showUpdateDialog(activity, "" + alertTitle)

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    // Unlike the instance getErrorMessage, logout here waits until the user
                    // presses OK in the action dialog.
                    406 -> try {
                        val error = activity.resources
                            .getString(R.string.error_rooted_device)
                            .replace("{{app_name}}", BrandConfig.getAppName())
                        CustomAlerts
                            .showActionDialog(activity, "",
                                "" + error, "OK", object : VoidCallback {
                                    override fun onTriggered() {
                                        try {
                                            logout.logout()
                                        } catch (ex: Exception) {
                                            ex.printStackTrace()
                                        }

                                    }
                                })
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    else -> {
                        // This branch has no inner try, so a dialog failure is caught only by the
                        // outer catch.
                        CustomAlerts
                            .showFinishDialog(activity, "",
                                activity.getString(R.string.something_went_wrong), false)
                    }
                }
            } else if (e is SocketTimeoutException) {
                // A timeout gets a plain snackbar, while ConnectException and UnknownHostException
                // below get the snackbar with the fix-it action.
                try {
                    val error = activity.resources.getString(R.string.error_socket_timeout)
                    showSnackbar(error, activity)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            } else if (e is ConnectException) {
                try {
                    val error = activity.resources.getString(R.string.error_network_connectivity)
                    showFixItAction(error, activity)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            } else if (e is UnknownHostException) {
                try {
                    val error = activity.resources.getString(R.string.error_network_connectivity)
                    showFixItAction(error, activity)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }

            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }
}
