/*
 * Builds lists of video manuals for a ManualsDetailView from three sources: remote file-manager
 * folders, downloads saved in the local database, and the videos of an assigned quiz topic. For
 * remote folders, loadFolderFiles or loadFiles stores the share flags in metaData and calls
 * fetchNodes. fetchNodes signs and sends the request on an IO thread, then works out a
 * parent-folder entry on the main thread and hands the nodes to buildModelList, which maps them to
 * ManualModel items for showManuals. The fields prefix, domain and metaData carry state from the
 * request to its asynchronous response. The presenter also saves downloads and a few preference
 * values.
 */
package competent.groove.feetport.ui.manuals.presenter

import android.content.Context
import com.feetport.bsnl.sfas.salesport.R
import com.google.gson.JsonObject
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.AssignedQuizTopics
import competent.groove.feetport.data.db.model.AssignedQuizTopicsFile
import competent.groove.feetport.data.db.model.AssignedQuizTopicsVideos
import competent.groove.feetport.data.db.model.Company
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.ManualFilesDownload
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.network.ApiHeaders
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.manuals.model.ManualModel
import competent.groove.feetport.ui.manuals.model.ModelMetaData
import competent.groove.feetport.ui.manuals.view.ManualsDetailView
import competent.groove.feetport.network.utils.SubscriptionUtils
import competent.groove.feetport.utils.JsonUtils
import competent.groove.feetport.utils.Sha256Util
import io.realm.RealmList
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import rx.Subscription

/**
 * Takes the database, preferences and API service through the constructor, while apiHeaders is
 * injected as a field after construction.
 */
class VideosPresenter @Inject constructor(
    context: Context,
    private var dataManager: DataManager,
    private var prefsDataManager: PrefsDataManager,
    private var restService: ApiService2
) :
    BasePresenter<ManualsDetailView>() {

    /**
     * Field-injected, so it is only usable once injection has run; fetchNodes needs it to sign
     * every request.
     */
    @Inject
    lateinit var apiHeaders: ApiHeaders
    /**
     * Folder prefix of the last loadFolderFiles call, shaped "v2/<unique
     * code>/fm/<module>/<folder>/"; fetchNodes falls back to it as the previous-folder value when
     * the response prefix cannot be parsed.
     */
    var prefix = ""

    /**
     * The single listing request in flight; fetchNodes unsubscribes it before starting another, so
     * only the newest request can update the view.
     */
    private var subscription: Subscription? = null
    /**
     * Share and download flags copied onto every remote model; it is set before fetchNodes because
     * buildModelList reads it only when the response arrives.
     */
    private var metaData: ModelMetaData? = null

    /**
     * Holds data.domain from the last successful listing response and is passed on to showManuals;
     * it stays "" until such a response arrives.
     */
    var domain = ""


    /**
     * Returns the saved folder path, or "" when reading the preference throws.
     */
    fun getStoredPreference(): String {
        var folder_path = ""
        try {
            folder_path = prefsDataManager.getFolderPath()

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return folder_path
    }


    /**
     * Example: module "videos" with company unique code "C1" gives "v2/C1/fm/videos/". The !! on
     * company is not guarded, so a missing company throws to the caller.
     */
    fun buildBasePath(module: String): String {
        val company: Company? = dataManager.getCompany()
        return "v2/" + company!!.getUnique_code() + "/fm" + "/" + module + "/"
    }

    /**
     * The caller supplies the whole request body, and folder_name is passed through to the view as
     * the key. Unlike loadFolderFiles, this shows no loading indicator and leaves prefix
     * unchanged.
     */
    fun loadFiles(data: JSONObject, folder_name: String?, metaData: ModelMetaData?) {
        this.metaData = metaData
        fetchNodes(data, folder_name)
    }


    /**
     * Maps every node to a ManualModel in array order and then calls showManuals once. Any
     * exception that is not caught per field aborts the whole call, and the view then gets nothing
     * for this response.
     */
    private fun buildModelList(nodes: JSONArray, key: String?, previous_folder: String) {
        try {

            // info: To check wheather files count is there are not.
            // info: If only folder hide the files list label
            var list_count = 0
            // Only the first folder node gets isFolder true and only the first file node gets
            // isFiles true. For nodes [dir, dir, file, file], indexes 0 and 2 are flagged and 1
            // and 3 are not.
            var isFolderItem = true
            var isFirstFile = true
            var models: ArrayList<ManualModel> = ArrayList<ManualModel>()
            val len = nodes.length()
            // An empty array still reaches showManuals, with an empty list and list_count 0.
            if (len > 0) {
                for (i in 0 until len) {
                    val model = ManualModel()
                    try {
                        // When metaData is null the !! throws here and is caught, so the four
                        // flags keep their ManualModel defaults while the model is still built.
                        model.setIsDownload(this.metaData!!.getIsDownload())
                        model.setIsExternalShare(this.metaData!!.getIsExternalShare())
                        model.setIsInternalShare(this.metaData!!.getIsInternalShare())
                        model.setIsShare(this.metaData!!.getIsShare())

                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    // set file type
                    val type = nodes.getJSONObject(i).getString("type")
                    model.setType(type)

                    // set label

                    try {
                        // The label is sub_label when that key exists and is non-empty, otherwise
                        // label. For {label:"A", sub_label:""} the label is "A"; for {label:"A",
                        // sub_label:"B"} it is "B".
                        if (nodes.getJSONObject(i).has("sub_label")) {
                            if (nodes.getJSONObject(i).getString("sub_label") != null) {
                                if (nodes.getJSONObject(i).getString("sub_label").equals("", ignoreCase = true)) {
                                    val label = nodes.getJSONObject(i).getString("label")
                                    model.setLabel(label)
                                } else {
                                    val label = nodes.getJSONObject(i).getString("sub_label")
                                    model.setLabel(label)
                                }
                            } else {
                                val label = nodes.getJSONObject(i).getString("label")
                                model.setLabel(label)
                            }
                        } else {
                            val label = nodes.getJSONObject(i).getString("label")
                            model.setLabel(label)
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    // set description
                    try {
                        if (nodes.getJSONObject(i).has("description")) {
                            val description = nodes.getJSONObject(i).getString("description")
                            model.setDescription(description)
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }


                    // Folder nodes keep only their Prefix, which is what a later request for that
                    // folder needs; every other type is treated as a file and gets the file
                    // fields.
                    if (nodes.getJSONObject(i).getString("type")
                            .equals("dir", ignoreCase = true)
                    ) {
                        try {
                            val prefix = nodes.getJSONObject(i).getString("Prefix")
                            model.setPrefix(prefix)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        if (isFolderItem) {
                            isFolderItem = false
                            model.setIsFolder(true)
                        } else {
                            model.setIsFolder(false)
                        }
                    } else {
                        // list_count is capped at 1, so it only says whether at least one file
                        // node exists.
                        if (list_count == 0) {
                            list_count += 1
                        }
                        if (isFirstFile) {
                            isFirstFile = false
                            model.setIsFiles(true)
                        } else {
                            model.setIsFiles(false)
                        }
                        try {
                            // Each file field sits in its own try, so a missing key leaves just
                            // that property unset and the model is still added.
                            val maFileKey = nodes.getJSONObject(i).getString("Key")
                            model.setKey(maFileKey)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        try {
                            val lastModifiedDate = nodes.getJSONObject(i).getString("LastModified")
                            model.setLastModified(lastModifiedDate)

                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        try {
                            model.setModelType("file_manager")
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        try {
                            val eTag = nodes.getJSONObject(i).getString("ETag")
                            model.setETag(eTag)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        try {
                            val size = nodes.getJSONObject(i).getString("Size")
                            model.setSize(size)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                        try {
                            val modified_at = nodes.getJSONObject(i).getString("modified_at")
                            model.setModifiedAt(modified_at)
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                    models.add(model)
                }
            }

            // Passes the built models, the saved downloads, the raw nodes, the file flag, the
            // caller's key, the parent-folder entry and the domain in one call.
            getMvpView()!!.showManuals(
                models,
                getSavedDownloads(),
                nodes,
                list_count,
                key,
                previous_folder,
                domain
            )
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Sends request_object as a signed folder-listing request. On success it derives the parent
     * folder and builds the model list; on failure it reports through handleRetrofitError.
     */
    fun fetchNodes(request_object: JSONObject, key: String?) {
        val data = JSONObject()
        try {
            // The request is sent as a string inside "data", not as a nested object, so the body
            // looks like {"data":"{\"Prefix\":\"...\"}"}.
            data.put("data", "" + request_object)
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }
        val obj: JsonObject = JsonUtils.toJsonObject(data)

        // Cancels the previous request first, so an older, slower response cannot overwrite the
        // listing of the folder just opened.
        SubscriptionUtils.unsubscribe(subscription)

        val api_salt: String = dataManager.getApiSalt()

        // The hash covers the same string text of request_object that goes into the body, followed
        // by the salt; the body and the hash must match for the signed headers to agree.
        val hash = Sha256Util.sha256("" + request_object + api_salt)
        val headers: Map<String, String> = apiHeaders.getSignedHeaders(hash)

        // The network call runs on the IO scheduler, and results are delivered on the Android main
        // thread, where the view methods are called.
        subscription = restService.openFileManagerFolder(headers, obj)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : rx.Observer<Response<JsonObject>> {
                override fun onNext(jsonObjectResponse: Response<JsonObject>) {
                    try {
                        getMvpView()!!.hideLoading()
                        // A 204 response shows the no-content message and returns without touching
                        // the current list.
                        if (jsonObjectResponse.code() == 204) {
                            getMvpView()!!
                                .showError(R.string.error_no_content)
                            return
                        }

                        val jsonObjectResponse_json =
                            JsonUtils.toJSONObject(jsonObjectResponse.body())
                        val data = jsonObjectResponse_json.getJSONObject("data")
                        val nodes = data.getJSONArray("nodes")
                        domain = jsonObjectResponse_json.getJSONObject("data")
                            .getString("domain")
                        // The default is the stored prefix as a plain string; it is replaced below
                        // only when the response prefix can be parsed.
                        var previous_folder = "" + prefix


                        // Trace: Prefix "v2/C1/fm/videos/Intro/" loses its last "/" to become
                        // "v2/C1/fm/videos/Intro", is cut at the last "/" to "v2/C1/fm/videos/",
                        // and the label "videos" sits between the two last slashes. An empty or
                        // slash-free Prefix throws here, and the default is kept.
                        try {
                            // build the previous folder entry from the response prefix
                            val prefix_str: String =
                                jsonObjectResponse_json.getJSONObject("data").getString("Prefix")

                            // remove the last '/'
                            val previous_folder_prefix =
                                prefix_str.substring(0, prefix_str.length - 1)
                            timber.log.Timber.d("previous_prefix v $previous_folder_prefix")


                            // find the other '/'
                            val first_index = previous_folder_prefix.lastIndexOf("/")
                            val first_str_label = previous_folder_prefix.substring(0, first_index)
                            val previous_folder_prefix_prefix = "$first_str_label/"


                            // find the next index and label
                            val next_index = previous_folder_prefix_prefix.lastIndexOf("/", previous_folder_prefix_prefix.length - 2) + 1
                            // The length minus 1 leaves out the trailing "/", so the label has no
                            // slashes.
                            val next_len = previous_folder_prefix_prefix.length - 1
                            val label = previous_folder_prefix_prefix.substring(next_index, next_len)
                            timber.log.Timber.d("previous_prefix label $label")


                            // form the json object
                            val obj = JSONObject()
                            obj.put("Prefix", previous_folder_prefix_prefix)
                            obj.put("label", label)
                            obj.put("type", "dir")
                            timber.log.Timber.d("previous_prefix last $obj")

                            // now set it to previous_folder
                            previous_folder = obj.toString()
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }

                        // The key from loadFiles or loadFolderFiles goes to the view unchanged.
                        buildModelList(nodes, key, previous_folder)
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        // Any parse failure after a non-204 response is reported as an
                        // HttpException built from that response, the same path used for network
                        // errors.
                        getMvpView()?.handleRetrofitError(retrofit2.adapter.rxjava.HttpException(jsonObjectResponse))
                    }
                }

                // Transport and HTTP errors hide the loading indicator that loadFolderFiles
                // showed, then go to handleRetrofitError.
                override fun onError(e: Throwable) {
                    getMvpView()!!.hideLoading()
                    getMvpView()!!
                        .handleRetrofitError(e)
                }

                override fun onCompleted() {}
            })
    }

    /**
     * Opens module_name/folder_name under the company's file-manager root, with the same path
     * layout as buildBasePath plus the folder.
     */
    fun loadFolderFiles(
        module_name: String,
        folder_name: String,
        metaData: ModelMetaData?
    ) {
        this.metaData = metaData
        timber.log.Timber.d("getFoldersFiles")
        // Hidden again in onNext or onError of fetchNodes.
        getMvpView()!!.showLoading()

        // create url
        val company: Company? = dataManager.getCompany()

        // Stored in the field so the response handler can use it as the fallback previous folder.
        this.prefix =
            "v2/" + company!!.getUnique_code() + "/fm" + "/" + module_name + "/" + folder_name + "/"

        // create params to send key value pairs
        val request_object = JSONObject()

        try {
            request_object.put("Prefix", prefix)
            timber.log.Timber.d("request_object $request_object")
        } catch (ex: JSONException) {
            ex.printStackTrace()
        }
        // The key is always "" for this entry point.
        fetchNodes(request_object, "")
    }

    /**
     * Returns an empty list when the database read throws, so callers never get null from here.
     */
    fun getSavedDownloads(): ArrayList<ManualFilesDownload> {
        var manuals: ArrayList<ManualFilesDownload> = ArrayList()
        try {
            manuals = dataManager.getManualFiles()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return manuals
    }

    /**
     * Copies the model's file fields and share flags into a ManualFilesDownload and returns what
     * saveManualFile returns, or false when anything throws.
     */
    fun saveDownload(manualModel: ManualModel, link: String?): Boolean {
        try {
            val manualFilesDownload = ManualFilesDownload()


            // The stored date is the local save time, not the server's LastModified, which is kept
            // separately.
            manualFilesDownload.setFile_modified_date(Date())
            manualFilesDownload.setFile_type(manualModel.getType())
            manualFilesDownload.setFile_url(link)
            manualFilesDownload.set_download(manualModel.getIsDownload())
            manualFilesDownload.set_external_share(manualModel.getIsExternalShare())
            manualFilesDownload.set_internal_share(manualModel.getIsInternalShare())
            manualFilesDownload.set_share(manualModel.getIsShare())


            manualFilesDownload.setKey(manualModel.getKey())
            manualFilesDownload.setSize(manualModel.getSize())
            manualFilesDownload.setLastModified(manualModel.getLastModified())
            manualFilesDownload.setETag(manualModel.getETag())
            manualFilesDownload.setModified_at(manualModel.getModifiedAt())
            manualFilesDownload.setLabel(manualModel.getLabel())
            manualFilesDownload.setLink(manualModel.getLink())
            manualFilesDownload.setImage(manualModel.getImage())
            manualFilesDownload.setDescription(manualModel.getDescription())
            manualFilesDownload.setTitle(manualModel.getTitle())
            manualFilesDownload.setDescription(manualModel.getDescription())
            // This module type is the value loadSavedDownloads filters on, case-insensitively.
            manualFilesDownload.setModule_type("videos")
            return this.dataManager.saveManualFile(manualFilesDownload)
        } catch (ex: Exception) {
            ex.printStackTrace()
            return false
        }
    }

    /**
     * Returns null when the lookup throws, so callers must handle null as well as a list.
     */
    val formsMetaData: ArrayList<FormsMetaData>?
        get() {
            var list: ArrayList<FormsMetaData>?
            try {
                list = dataManager.getPersonCollections()
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
                list = null
            }
            return list
        }

    /**
     * Stores the value through setFileVideos; failures are only logged.
     */
    fun saveStringPref(value: String?) {
        try {
            prefsDataManager.setFileVideos(value)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Stores the value through setPreviousFileVideos; failures are only logged.
     */
    fun saveOtherPref(value: String?) {
        try {
            prefsDataManager.setPreviousFileVideos(value)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Rebuilds file-manager models from saved downloads whose module type is "videos" and shows
     * them with showDownloadedManuals.
     */
    fun loadSavedDownloads() {
        try {
            val list = dataManager.getManualFiles()
            val models = ArrayList<ManualModel>()
            // A null list or null element throws to the outer catch, and the view is then not
            // updated.
            for (i in list!!.indices) {
                if (list[i]!!.getModule_type().equals("videos", ignoreCase = true)) {

                     val model = ManualModel()
                    try {
                        model.setIsDownload(list[i]!!.is_download())
                        model.setIsExternalShare(list[i]!!.is_external_share())
                        model.setIsInternalShare(list[i]!!.is_internal_share())
                        model.setIsShare(list[i]!!.is_share())
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    try {
                        model.setModelType("file_manager")
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }

                    // set file type
                    val type = list[i]!!.getFile_type()!!
                    model.setType(type)

                    // set label
                    val label = list[i]!!.getLabel()!!
                    model.setLabel(label)

                    val description = list[i]!!.getDescription()!!
                    model.setDescription(description)

                    try {
                        val maFileKey = list[i]!!.getKey()!!
                        model.setKey(maFileKey)
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                    try {
                        val lastModifiedDate = list[i]!!.getLastModified()!!
                        model.setLastModified(lastModifiedDate)

                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }

                    try {
                        val eTag = list[i]!!.getETag()!!
                        model.setETag(eTag)
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }

                    try {
                        val size = list[i]!!.getSize()!!
                        model.setSize(size)
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                    try {
                        val modified_at = list[i]!!.getModified_at()!!
                        model.setModifiedAt(modified_at)
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                    models.add(model)
                }
            }
            // The third argument is always "" for saved downloads.
            getMvpView()!!.showDownloadedManuals(
                models,
                getSavedDownloads(),
                ""
            )
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * A level id is used directly as the topic id.
     */
    fun loadLevelFiles(levelId: String) = loadQuizVideos(levelId)

    /**
     * Builds "learning_quiz" models from the videos of one assigned quiz topic and shows them
     * through showManualModels.
     */
    fun loadQuizVideos(topic_id: String) {
        try {
            val assignedQuizTopics: AssignedQuizTopics =
                this.dataManager.getAssignedQuizTopics("" + topic_id)!!
            val videos: RealmList<AssignedQuizTopicsVideos>? =
                assignedQuizTopics.getVideos()
            val models = ArrayList<ManualModel>()
            if (videos != null) {
                for (i in 0 until videos.size) {
                    val file: AssignedQuizTopicsFile? = videos[i]!!.getFile()
                    val model = ManualModel()
                    try {
                        // Validation, reading times, ids and level data are optional: each null is
                        // caught on its own and leaves that property unset.
                        model.setValidation(videos[i]!!.getValidation()!!)
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                    try {
                        model.setTimeToRead(videos[i]!!.getTime_to_read()!!)
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                    try {
                        model.setMinTimeToRead(videos[i]!!.getMin_time_to_read()!!)
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                    try {
                        model.setFileId(videos[i]!!.getFile_id()!!)
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                    try {
                        model.setFileLabelName(file!!.getLabel())
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                    try {
                        model.setLevelId(videos[i]!!.getLevel_id())
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                    try {
                        model.setLevelsName(videos[i]!!.getLevel_name())
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                    try {
                        model.setModelType("learning_quiz")
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                    // set file type
                    val type: String? = file!!.getType()
                    model.setType(type!!)

                    // set label
                    val label: String? = file.getLabel()
                    model.setLabel(label!!)
                    try {
                        val maFileKey: String? = file.getKey()
                        model.setKey(maFileKey!!)
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }

                    try {
                        // Quiz videos are always marked downloadable, whatever the topic says.
                        model.setIsDownload("true")
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }

                    try {
                        val size: String? = file.getSize()
                        model.setSize(size!!)
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                    try {
                        model.setUrl(file.getUrl())
                    } catch (ex: java.lang.Exception) {
                        ex.printStackTrace()
                    }
                    models.add(model)
                }
            }
            // Shown even when the topic has no videos, in which case the list is empty.
            getMvpView()!!.showManualModels(models)
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }


}
