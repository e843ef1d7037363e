package competent.groove.feetport.syncManager.api

import android.content.Context
import android.content.Intent
import android.os.Build
import com.google.gson.JsonObject
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.network.awsrequest.callback.UploadCallback
import competent.groove.feetport.network.utils.SubscriptionUtils
import competent.groove.feetport.stickyNotification.StickyNotification
import competent.groove.feetport.ui.dashboard.DashBoardActivity
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.JsonUtils
import competent.groove.feetport.utils.MediaUtils
import competent.groove.feetport.utils.Sha256Util
import javax.inject.Inject
import javax.inject.Singleton
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import r.c
import r.i_2
import retrofit2.adapter.rxjava.HttpException

/**
 * Singleton holding the state of one sync step at a time. The fields below are overwritten by each
 * call, and the async callbacks read them when they run, not when the call was made.
 */
@Singleton
class SyncQueueApi @Inject constructor() {
    @JvmField
    @Inject
    var notification: StickyNotification? = null

    private lateinit var dataManager: DataManager
    private lateinit var prefsDataManager: PrefsDataManager
    private lateinit var apiService: ApiService2
    /**
     * Holds the live updateTaskState subscription so the next sendTaskState can unsubscribe it
     * first.
     */
    private var callT: i_2? = null
    private var syncQueueManager: SyncQueueManager? = null

    private var taskId: Long = 0

    private var lastTaskId: String? = null

    /**
     * Every failure path and the non-media success path set this to true. The media success path
     * hands off to updateRunnable without touching it.
     */
    private var isBusy = false
    private var retryCount = 0
    private lateinit var updateRunnable: Runnable
    private var authToken: String? = null

    private var currentTag: String? = null
    private var fieldId: String? = null
    private var storageUrl: String? = null
    private var version: String? = null
    private var actionUnqId: String? = null


    companion object ServiceStarter {
        fun start2(context: Context, req: Boolean?) {
            val startService = Intent(context, SyncQueueApi::class.java)
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                context.startService(startService)
            } else {
                context.startService(startService)
            }
        }
    }

    /**
     * Sends one task's state as {"meta": object, "data": task values}, wrapped as a string under
     * "data" and signed with a salted SHA-256 hash. data.getUnq_id() must be non-null; otherwise
     * the !! throws and the catch below only sets isBusy.
     */
    private fun sendTaskState(
        `object`: JSONObject,
        data: TaskMetaData
    ) {

        try {


            s.a.a.d("SyncQueueApi state updateState ")
            lastTaskId = data.getUnq_id()
            taskId = data.getId()
            version = data.getVersion()
            s.a.a.d("SyncQueueApi data  uniq_id " + lastTaskId)

            val resultArray: JSONArray = dataManager.buildTaskValuesJson(lastTaskId!!)
            s.a.a.d("SyncQueueApi data  uniq_id resultArray  " + resultArray)
            val json = JSONObject()
            json.put("meta", `object`)
            json.put("data", resultArray)

            val jsonObjData = JSONObject()
            jsonObjData.put("data", json.toString())
            val salt: String = dataManager.getApiSalt()
            val hash: String =
                Sha256Util.sha256(json.toString() + salt)


            val headers = getMApiHeaders().d(
                hash
            )
            val json_object = JsonUtils.toJsonObject(jsonObjData)
            s.a.a.d("SyncQueueApi statetask request " + json_object)

            // Only one state request may be in flight. A stale response would otherwise act on
            // getStorageUrl(), which by then may belong to the next task.
            SubscriptionUtils.unsubscribe(callT)

            callT = apiService.updateTaskState(headers, json_object)
                .u(r.o.a.b())
                .l(r.j.b.a.b())
                .q(object : c<JsonObject?>() {
                    override fun onNext(`object`: JsonObject?) {
                        try {
                            // Media task: mark the index and the complete state, then continue on
                            // a new thread with updateRunnable. Other tasks: the key is deleted
                            // and the state action set only if the GMT date update reports
                            // success.
                            if (isMediaTask(getStorageUrl())) {

                                getDataManager().updateIndex(
                                    AppConstants.getIndexA(),
                                    AppConstants.getIndexB(),
                                    getStorageUrl()!!
                                )
                                getDataManager().updateStringValueAlt(
                                    getStorageUrl(),
                                    AppConstants.getUpdateCompleteStateKey()
                                )
                                Thread(updateRunnable).start()
                            } else {
                                val mGMTString = DateUtils.currentIsoGmtDate()
                                if (getDataManager().updateLocationDateAlt(
                                        AppConstants.getIndexA(),
                                        AppConstants.getIndexC(),
                                        getStorageUrl()!!,
                                        mGMTString
                                    )
                                ) {
                                    getDataManager().deleteStringKeyThree(getStorageUrl())
                                    getDataManager().updateActionNameAlt(
                                        getStorageUrl()!!,
                                        AppConstants.getUpdateStateKey()
                                    )
                                }

                                isBusy = true
                                getNotification().cancelNotificationOne(context)
                                getSyncProgressNotification().a()
                            }


                        } catch (exception: Exception) {
                            exception.printStackTrace()
                            isBusy = true
                        }

                    }

                    // isBusy is set first, so it holds even if any later step in this handler
                    // throws.
                    override fun onError(throwable: Throwable) {
                        try {
                            isBusy = true


                            s.a.a.d("SyncQueueApi update state error " + throwable)
                            s.a.a.d(
                                "SyncQueueApi errrorrrr state msg "
                                        + getNetworkError().f(throwable, context)
                            )
                            // Kept in its own try so a notification failure cannot skip the error
                            // bookkeeping below.
                            try {
                                getSyncProgressNotification().a()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            try {
                                try {

                                    // Status 419: show the server's message, drop the form and open the dashboard
                                    if ((throwable as HttpException).a() == 419) {

                                        try {
                                            val json_string =
                                                throwable.b().d().j()
                                            val jsonObject = JSONObject(json_string)
                                            getNotification().showErrorNotification(
                                                context,
                                                jsonObject.getString("message")
                                            )

                                            // The value is unused, but a missing key throws
                                            // JSONException here. The form is then kept, its state
                                            // is not updated and no dashboard opens.
                                            jsonObject.getString("activity_canonical_name")
                                            val formId =
                                                jsonObject.getString("form_id")

                                            getDataManager().updateActionNameAlt(
                                                getStorageUrl()!!,
                                                AppConstants.getUpdateStateKey()
                                            )
                                            getDataManager().deleteForm(formId)
                                            getApiSyncing().m("")
                                            try {
                                                val i = Intent(
                                                    context,
                                                    DashBoardActivity::class.java
                                                )
                                                i.putExtra(
                                                    "notification",
                                                    "" + jsonObject.getString("message")
                                                )

                                                // Needed to start an activity from a context that is
                                                // not an Activity.
                                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                                context.startActivity(i)

                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        } catch (e: java.lang.Exception) {
                                            throwable.printStackTrace()
                                        }
                                    }

                                } catch (exception: java.lang.Exception) {
                                    exception.printStackTrace()
                                }

                                val error =
                                    getNetworkError().f(throwable, context)


                                // Hand-written trim: leading and trailing chars with code <= 32
                                // (space and control chars) are dropped, for example "  Timeout\n"
                                // becomes "Timeout". A null error throws at the !! and lands in
                                // the outer catch. A blank message skips both the notification and
                                // the retry count.
                                val str: CharSequence? =
                                    error
                                val length: Int = str!!.length
                                var startIndex = 0
                                var endIndex = length - 1
                                var startFound = false
                                while (startIndex <= endIndex) {
                                    val index: Int =
                                        if (startFound) endIndex else startIndex
                                    val match: Boolean = str[index].code.minus(
                                        32
                                    ) <= 0
                                    if (startFound) {
                                        if (!match) {
                                            break
                                        }
                                        endIndex--
                                    } else if (!match) {
                                        startFound = true
                                    } else {
                                        startIndex++
                                    }
                                }
                                val trimVal = str.subSequence(startIndex, endIndex + 1)
                                    .toString()
                                if (trimVal.length > 0) {
                                    // Matches "440" anywhere in the message text, not the status
                                    // code. The queue is marked failed here only if showing the
                                    // notification throws.
                                    if (error.contains("440")) {
                                        try {
                                            getNotification().showErrorActionNotification(
                                                context,
                                                ""
                                            )
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            isBusy = true
                                            getDataManager().updateQueueAlt(
                                                getStorageUrl()!!,
                                                AppConstants.getCode2d()
                                            )
                                            getDataManager().updateQueue(getStorageUrl()!!, 0)
                                            getDataManager().updateIndex(
                                                AppConstants.getIndexA(),
                                                AppConstants.getIndexD(),
                                                getStorageUrl()!!
                                            )
                                        }
                                    } else if ((throwable as HttpException).a() == 419) {
                                        try {
                                            val json_string =
                                                throwable.b().d().j()

                                            val jsonObject = JSONObject(json_string)
                                            getNotification().showErrorNotification(
                                                context,
                                                jsonObject.getString("message")
                                            )

                                            jsonObject.getString("activity_canonical_name")
                                            val formId =
                                                jsonObject.getString("form_id")
                                            getDataManager().deleteForm(formId)
                                            getApiSyncing().m("")
                                        } catch (e: Exception) {
                                            throwable.printStackTrace()
                                        }
                                    } else if (getSyncQueueManager()!!.counts > 2) {
                                        getNotification().showErrorNotification(
                                            context,
                                            error
                                        )
                                        getDataManager().updateQueueAlt(
                                            getStorageUrl()!!,
                                            AppConstants.getCode2d()
                                        )
                                        getDataManager().updateQueue(getStorageUrl()!!, 0)
                                        getDataManager().updateIndex(
                                            AppConstants.getIndexA(),
                                            AppConstants.getIndexD(),
                                            getStorageUrl()!!
                                        )
                                    } else {
                                        getDataManager().updateQueue(
                                            getStorageUrl()!!,
                                            getSyncQueueManager()!!.counts + 1
                                        )
                                    }
                                }
                            } catch (exception: java.lang.Exception) {
                                exception.printStackTrace()
                                getDataManager().updateQueueAlt(
                                    getStorageUrl()!!,
                                    AppConstants.getCode2d()
                                )
                                getDataManager().updateQueue(getStorageUrl()!!, 0)
                                getDataManager().updateIndex(
                                    AppConstants.getIndexA(),
                                    AppConstants.getIndexD(),
                                    getStorageUrl()!!
                                )
                                val error =
                                    getNetworkError().f(throwable, context)

                                val str: CharSequence? =
                                    error
                                val length: Int = str!!.length
                                var startIndex = 0
                                var endIndex = length - 1
                                var startFound = false
                                while (startIndex <= endIndex) {
                                    val index: Int =
                                        if (startFound) endIndex else startIndex
                                    val match: Boolean = str[index].code.minus(
                                        32
                                    ) <= 0
                                    if (startFound) {
                                        if (!match) {
                                            break
                                        }
                                        endIndex--
                                    } else if (!match) {
                                        startFound = true
                                    } else {
                                        startIndex++
                                    }
                                }
                                val trimVal = str.subSequence(startIndex, endIndex + 1)
                                    .toString()
                                if (trimVal.length > 0) {
                                    if (error.contains("440")) {
                                        try {
                                            getNotification().showErrorActionNotification(
                                                context,
                                                ""
                                            )
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            isBusy = true
                                            getDataManager().updateQueueAlt(
                                                getStorageUrl()!!,
                                                AppConstants.getCode2d()
                                            )
                                            getDataManager().updateQueue(getStorageUrl()!!, 0)
                                            getDataManager().updateIndex(
                                                AppConstants.getIndexA(),
                                                AppConstants.getIndexD(),
                                                getStorageUrl()!!
                                            )
                                        }
                                    } else {
                                        getNotification().showErrorNotification(context, error)
                                    }
                                }
                            }

                            // Runs after either branch, unless a step in the catch above throws.
                            handleError(throwable)

                        } catch (e: Exception) {
                            e.printStackTrace()
                            isBusy = true

                        }
                    }

                    override fun a() {}
                })
        } catch (js: JSONException) {
            js.printStackTrace()
            isBusy = true
        } catch (e: Exception) {
            e.printStackTrace()
            isBusy = true
        }


    }

    /**
     * Uploads the file to the backend named by the company's fs_protocol, compared ignoring case.
     * For any other value nothing is uploaded, no callback runs and isBusy is unchanged. A null
     * company throws at the !! and only sets isBusy.
     */
    private fun uploadToBucket(filePath: String, tagging: String, currentNoti: String?) {
        try {
            s.a.a.d("bucketExist upload ")
            if (dataManager.getCompany()!!.fs_protocol.equals("minio", true)) {
                getMinioFileUploading().b("", currentTag, filePath,
                    object : UploadCallback() {
                        override fun onComplete(url: String?, status: Boolean) {
                            if (status) {
                                try {
                                    s.a.a.d(
                                        "AwsRequestApi reult url  $url"
                                    )



                                    // syncMedia continues only when updateActionName returns true.
                                    // The local file is deleted either way.
                                    if (getDataManager().updateActionName(tagging, url, currentNoti)) {
                                        syncMedia(currentNoti)

                                    }
                                    // getCurrentTag() is read when the callback runs, not when the
                                    // upload started.
                                    MediaUtils.deleteImage(context, getCurrentTag())
                                } catch (e: Exception) {
                                    // On an exception the queue still moves on through syncMedia,
                                    // so one bad entry does not stall the rest.
                                    e.printStackTrace()
                                    isBusy = true
                                    syncMedia(currentNoti)
                                }
                            } else {

                                // Failed upload: status Code2d, count reset to 0 and IndexE,
                                // unlike the IndexD used for state errors. A null currentNoti
                                // throws at the !! before isBusy is set.
                                try {
                                    getDataManager().updateQueueAlt(
                                        currentNoti!!,
                                        AppConstants.getCode2d()
                                    )
                                    getDataManager().updateQueue(currentNoti, 0)
                                    getDataManager().updateIndex(
                                        AppConstants.getIndexA(),
                                        AppConstants.getIndexE(),
                                        currentNoti
                                    )
                                    isBusy = true
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }


                            }

                        }

                    }
                )
            } else if (dataManager.getCompany()!!.fs_protocol.equals("s3", true)) {
                // Same success and failure handling as the minio branch. Unlike minio, currentNoti
                // is passed first and "" second.
                getAwsRequestApi().j(
                    currentNoti,
                    "",
                    currentTag,
                    filePath,
                    object : UploadCallback() {
                        override fun onComplete(url: String?, status: Boolean) {
                            if (status) {
                                try {
                                    s.a.a.d(
                                        "AwsRequestApi reult url  $url"
                                    )


                                    if (getDataManager().updateActionName(tagging, url, currentNoti)) {

                                        syncMedia(currentNoti)
                                    }
                                    MediaUtils.deleteImage(context, getCurrentTag())
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    isBusy = true
                                    syncMedia(currentNoti)
                                }
                            } else {

                                try {
                                    getDataManager().updateQueueAlt(
                                        currentNoti!!,
                                        AppConstants.getCode2d()
                                    )
                                    getDataManager().updateQueue(currentNoti, 0)
                                    getDataManager().updateIndex(
                                        AppConstants.getIndexA(),
                                        AppConstants.getIndexE(),
                                        currentNoti
                                    )
                                    isBusy = true
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }
                    }

                )
            } else if (dataManager.getCompany()!!.fs_protocol.equals("azure-blob", true)) {
                // Same success and failure handling as the minio branch, with the argument order
                // used for s3.
                getAzureRequestApi().e(
                    currentNoti,
                    "",
                    currentTag,
                    filePath,
                    object : UploadCallback() {
                        override fun onComplete(url: String?, status: Boolean) {
                            if (status) {
                                try {
                                    s.a.a.d(
                                        "AwsRequestApi reult url  $url"
                                    )



                                    if (getDataManager().updateActionName(tagging, url, currentNoti)) {
                                        syncMedia(currentNoti)

                                    }
                                    MediaUtils.deleteImage(context, getCurrentTag())
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    isBusy = true
                                    syncMedia(currentNoti)
                                }
                            } else {

                                try {
                                    getDataManager().updateQueueAlt(
                                        currentNoti!!,
                                        AppConstants.getCode2d()
                                    )
                                    getDataManager().updateQueue(currentNoti, 0)
                                    getDataManager().updateIndex(
                                        AppConstants.getIndexA(),
                                        AppConstants.getIndexE(),
                                        currentNoti
                                    )
                                    isBusy = true
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        }


                    }
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
            isBusy = true
        }

    }
}
