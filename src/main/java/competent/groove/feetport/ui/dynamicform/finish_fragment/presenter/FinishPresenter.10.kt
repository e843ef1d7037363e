package competent.groove.feetport.ui.dynamicform.finish_fragment.presenter

import android.content.Context
import android.os.AsyncTask
import android.os.CountDownTimer
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import competent.groove.feetport.data.db.model.Company
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.dynamicform.finish_fragment.callback.FinishView
import logging.debug.DebugLogger
import org.json.JSONArray

class FinishPresenter(
    context: Context,
    viewId: Long,
    locId: Long,
    eventV: EventV,
    stageId: Long,
    driveId: Long,
    markers: ArrayList<Markers>,
    tNote: String,
    stageNeId: Long
) : BasePresenter<FinishView>() {

    private val context = context
    private val eventParentId = eventV
    private val viewId = viewId
    private val locId = locId
    private val stageId = stageId
    private val stageNeId = stageNeId
    private val driveId = driveId
    private val markers = markers
    private val tNote = tNote

    private val apiService: ApiService2? = ApiServiceFactory2.makeApiService2
    internal lateinit var storage: FirebaseStorage
    internal lateinit var storageReference: StorageReference
    internal lateinit var pref: Pref
    var jsonArray: JSONArray? = null

    lateinit var awsRequestApi: AwsRequestApi
    lateinit var azureRequestApi: AzureRequestApi
    lateinit var minioFileUploading: MinioFileUploading
    var fileUrlPresignedUrl = ""
    var fileNamePresignedUrl = ""
    var canonicalName = ""

    private var latitude: Double = 0.0
    var taskId: String = ""
    var stageName: String=""


    private var filePath: String? = null
    private var fileUrl: String? = null

    private var countDownTimer: CountDownTimer? = null




    /**
     * The file path and URL go into fields first because the task is started with no arguments and
     * reads its state from the presenter.
     */
    fun uploadImage(file_path: String, file_url: String) {
        try {
            DebugLogger.d("uploadImage uploadProfileImage  ")
            filePath = file_path
            fileUrl = file_url
            val uploadImageTask = UploadImageTask()
            // execute() only queues the task; the upload itself happens later on a background
            // thread.
            uploadImageTask.execute()

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Uploads the file to the storage backend configured for the company (minio, s3 or azure-blob)
    inner class UploadImageTask : AsyncTask<String?, String?, String?>() {

        override fun onPreExecute() {
            super.onPreExecute()
            try {
                DebugLogger.d("uploadImage on Pre execute")
                // When the view is detached, the !! throws and the loading indicator is simply not
                // shown.
                val finishView = getMvpView()!! as FinishView
                finishView.showLoading()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onProgressUpdate(vararg values: String?) {
            super.onProgressUpdate(*values)
        }

        override fun doInBackground(vararg p0: String?): String? {
            try {
                DebugLogger.d("uploadImage on do in bg ")
                // If there is no stored company, the !! throws. The catch below absorbs it, so
                // nothing is uploaded and the task still ends in onPostExecute.
                val company: Company = getDataManager().getCompany()!!

                // The protocol is matched ignoring case. Any value other than minio, s3 or
                // azure-blob falls through all branches and uploads nothing.
                if (company.fs_protocol.equals("minio", true)) {

                    // minio
                    minioFileUploading.uploadFile(
                        stageName,
                        taskId,
                        "" + canonicalName,
                        object :
                            MinioFileUploading.MinioProfilePicUploadListener {
                            override fun onError(e: java.lang.Exception) {
                            }

                            override fun onSuccess(uid: String) {
                            }

                        })

                } else {
                    // The company is read again for each branch, so every branch also depends on
                    // the store returning a company.
                    if (getDataManager().getCompany()!!.fs_protocol.equals("s3", true)) {
                        awsRequestApi.uploadFile(
                            "",
                            stageName,
                            taskId,
                            "" + canonicalName,
                            object :
                                AwsRequestApi.RetryUploadListener {


                                override fun onError(e: java.lang.Exception) {
                                }

                                override fun onSuccess(uid: String) {
                                }

                            })


                    } else {
                        if (getDataManager().getCompany()!!.fs_protocol.equals("azure-blob", true)) {
                            azureRequestApi.uploadFile(
                                "",
                                stageName,
                                taskId,
                                "" + canonicalName,
                                object :
                                    AzureRequestApi.AlternateUploadListener {

                                    override fun onError(e: java.lang.Exception) {
                                    }

                                    override fun onSuccess(uid: String) {
                                    }

                                })
                        }
                    }
                }

            } catch
                (e: Exception) {
                e.printStackTrace()
            }
            // This always returns null, so onPostExecute never receives a result.
            return null
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)

            try {
                DebugLogger.d("uploadImage on post execute")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    // Runs the validation checks off the main thread and then shows the validation results
    private inner class BackgroundTask : AsyncTask<String?, String?, String?>() {

        override fun onPreExecute() {
            super.onPreExecute()
            // jsonArray is still null here unless it was set before the task started.
            DebugLogger.d("checkValidations  onPreExecute 2222  " + jsonArray)
        }

        override fun onProgressUpdate(vararg values: String?) {
            super.onProgressUpdate(*values)
        }

        override fun doInBackground(vararg p0: String?): String? {
            try {


                DebugLogger.d("checkValidations  doInBackground validationArray  " + jsonArray)
                runValidations()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        /**
         * This runs on the main thread after doInBackground has finished, so showItems sees
         * whatever jsonArray holds once the validations have run. It may be null.
         */
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            try {
                (getMvpView()!! as FinishView).hideLoading()
                DebugLogger.d("checkValidations  onPostExecute validationArray  " + jsonArray)
                (getMvpView()!! as FinishView).showItems(jsonArray)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
