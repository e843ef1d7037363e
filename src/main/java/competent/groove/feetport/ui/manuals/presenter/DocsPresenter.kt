/*
 * Lists file-manager folders from a signed REST call and turns each returned JSON node into a
 * ManualModel for a ManualsListView. It also stores downloaded-file records through DataManager,
 * rebuilds an offline list from those records, and builds quiz document lists from assigned
 * topics. loadFolderFiles and browseDirectory first store the permission metaData and then call
 * requestNodes. When a response arrives, requestNodes updates domain and works out a "go up" node
 * before buildAndShowModels reads metaData and domain to fill the view. Only one request is live
 * at a time, because each new call unsubscribes the previous one held in disposable.
 */
package competent.groove.feetport.ui.manuals.presenter

import android.content.Context
import com.feetport.bsnl.sfas.salesport.R
import com.google.gson.JsonObject
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.ManualFilesDownload
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.network.ApiHeaders
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.network.utils.SubscriptionUtils
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.manuals.model.ManualModel
import competent.groove.feetport.ui.manuals.model.ModelMetaData
import competent.groove.feetport.ui.manuals.view.ManualsListView
import competent.groove.feetport.utils.JsonUtils
import competent.groove.feetport.utils.Sha256Util
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import rx.Subscription

/**
 * Dagger builds this through the injected constructor; context is a plain parameter, so it is not
 * kept as a property.
 */
class DocsPresenter @Inject
constructor(
        context: Context,
        private val dataManager: DataManager,
        private val prefsDataManager: PrefsDataManager,
        private val restService: ApiService2
) : BasePresenter<ManualsListView>() {
    // Field injection fills this after construction, and requestNodes reads it, so a request made
    // before injection throws UninitializedPropertyAccessException.
    @Inject
    lateinit var apiHeaders: ApiHeaders

    // Holds the share and download flags that buildAndShowModels copies into every node; when it
    // is null, the !! there throws inside its own try and the flags keep the ManualModel defaults.
    private var metaData: ModelMetaData? = null

    // Only loadFolderFiles sets this; requestNodes copies it as the fallback previousPrefix, so
    // browsing into subfolders keeps pointing at the module root.
    internal var prefix: String = ""
    // Overwritten with data.domain from each response; when a response lacks it, the value from
    // the previous response stays and is passed on to showManuals.
    internal var domain: String = ""
    // Only the newest request's subscription is kept; requestNodes cancels the old one first, so a
    // slow earlier response cannot overwrite a newer listing.
    private var disposable: Subscription? = null


    // Builds one model per node in response order. indexType becomes 1 once any non-dir node is
    // seen and stays 0 otherwise. isFiles is true only on the first file node, and isFolder is
    // true only on the first dir node that has a Prefix. Example: nodes [dir A, file x, dir B,
    // file y] give A folder=true, x files=true, B folder=false, y files=false, indexType=1.
    private fun buildAndShowModels(nodes: JSONArray, dirLabel: String, previousPrefix: String) {
        try {
            val dataModels = java.util.ArrayList<ManualModel>()
            var indexType = 0
            val length = nodes.length()
            if (length > 0) {
                var index: Int
                var isDir = true
                var isFirsatFile = true
                index = 0
                while (index < length) {
                    val additems = ManualModel()
                    try {
                        additems.isDownload = metaData!!.isDownload
                        additems.isExternalShare = metaData!!.isExternalShare
                        additems.isInternalShare = metaData!!.isInternalShare
                        additems.isShare = metaData!!.isShare
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        additems.modelType = "file_manager"
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    // This read is outside any inner try, so a node without "type" throws to the
                    // outer catch and nothing is shown for the whole list.
                    additems.type = nodes.getJSONObject(index).getString("type")
                    try {
                        // The label prefers a non-empty sub_label and otherwise uses label; for
                        // example, {"label":"A","sub_label":""} gives "A", and
                        // {"label":"A","sub_label":"B"} gives "B".
                        if (nodes.getJSONObject(index).has("sub_label")) {

                            if (nodes.getJSONObject(index).getString("sub_label") != null) {

                                if (nodes.getJSONObject(index).getString("sub_label").equals("", ignoreCase = true)) {
                                    additems.label = nodes.getJSONObject(index).getString("label")

                                } else {
                                    additems.label = nodes.getJSONObject(index).getString("sub_label")

                                }

                            } else {
                                additems.label = nodes.getJSONObject(index).getString("label")
                            }

                        } else {
                            additems.label = nodes.getJSONObject(index).getString("label")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        if (nodes.getJSONObject(index).has("description")) {
                            additems.description = nodes.getJSONObject(index).getString("description")
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }



                    // The type check ignores case, and any value other than "dir" is handled as a
                    // file.
                    if (!nodes.getJSONObject(index).getString("type").equals("dir", ignoreCase = true)) { // for file


                        if (indexType == 0) {
                            indexType++
                        }

                        if (isFirsatFile) {
                            isFirsatFile = false
                            additems.setIsFiles(true)
                        } else {
                            additems.setIsFiles(false)
                        }

                        // Tries the lowercase "key" first and falls back to "Key"; if both are
                        // missing, key keeps its default.
                        try {
                            additems.key = nodes.getJSONObject(index).getString("key")
                        } catch (e: Exception) {
                            e.printStackTrace()
                            try {
                                additems.key = nodes.getJSONObject(index).getString("Key")
                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }

                        }

                        try {
                            additems.lastModified = nodes.getJSONObject(index).getString("LastModified")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            additems.eTag = nodes.getJSONObject(index).getString("ETag")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            additems.size = nodes.getJSONObject(index).getString("size")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            additems.modifiedAt = nodes.getJSONObject(index).getString("modified_at")
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    } else {//dir

                        // If "Prefix" is missing, getString throws before setIsFolder runs, so
                        // isDir stays true and the next dir node becomes the first folder.
                        try {
                            additems.prefix = nodes.getJSONObject(index).getString("Prefix")

                            if (isDir) {
                                isDir = false
                                additems.setIsFolder(true)
                            } else {
                                additems.setIsFolder(false)
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    dataModels.add(additems)

                    ++index
                }
            }

            // Passes the raw nodes, every stored download record, indexType, dirLabel,
            // previousPrefix and the current domain to the view; if the view is detached, the !!
            // throws and the outer catch swallows it.
            view!!.showManuals(dataModels, loadDownloadedFiles(), nodes, indexType, "" + dirLabel, previousPrefix, domain)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Copies the model's fields into a new record stamped with the current time, tagged with
    // module_type "docs" so that loadOfflineDocs picks it up. It returns DataManager's result, or
    // false when anything throws, including a null domain at the !! below.
    fun saveDownload(dataModels: ManualModel, filename: String?, localPath: String?, domain: String?): Boolean {
        var status = false
        try {
            val manualFilesDownload = ManualFilesDownload()
            manualFilesDownload.setFile_modified_date(Date())
            manualFilesDownload.setFile_type(dataModels.type)
            manualFilesDownload.setFile_url(filename)
            manualFilesDownload.set_download(dataModels.isDownload)
            manualFilesDownload.set_external_share(dataModels.isExternalShare)
            manualFilesDownload.set_internal_share(dataModels.isInternalShare)
            manualFilesDownload.set_share(dataModels.isShare)
            manualFilesDownload.key = dataModels.key
            manualFilesDownload.size = dataModels.size
            manualFilesDownload.lastModified = dataModels.lastModified
            manualFilesDownload.eTag = dataModels.eTag
            manualFilesDownload.modified_at = dataModels.modifiedAt
            manualFilesDownload.label = dataModels.label
            manualFilesDownload.link = dataModels.link
            manualFilesDownload.image = dataModels.image
            manualFilesDownload.description = dataModels.description
            manualFilesDownload.title = dataModels.title
            manualFilesDownload.description = dataModels.description
            manualFilesDownload.module_type = "docs"


            manualFilesDownload.local_path = localPath
            manualFilesDownload.domain = domain!!

            status = dataManager.saveManualFile(manualFilesDownload)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return status
    }


    // Returns null, not an empty list, when reading the collections throws.
    fun loadFormsMetaData(): ArrayList<FormsMetaData>? {
        var formsMetaData: ArrayList<FormsMetaData>? = null
        try {
            formsMetaData = dataManager.personCollections
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return formsMetaData
    }


    // Sends requestObject as a JSON string under "data" and signs it with SHA-256 over that same
    // text followed by the API salt. For example, {"Prefix":"v2/C1/fm/docs/hr/"} is sent as
    // {"data":"{\"Prefix\":\"v2/C1/fm/docs/hr/\"}"}, and the hash covers
    // {"Prefix":"v2/C1/fm/docs/hr/"}+salt.
    internal fun requestNodes(requestObject: JSONObject, dirLabel: String) {
        val json = JSONObject()
        try {
            json.put("data", "" + requestObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val jsonBody = JsonUtils.toJsonObject(json)
        SubscriptionUtils.unsubscribe(disposable)
        val apiSalt = dataManager.apiSalt
        val hash = Sha256Util.sha256("" + requestObject + apiSalt)
        val headerConfig = this.apiHeaders.getSignedHeaders(hash)
        // The network call runs on the IO scheduler, and the results come back on the main thread,
        // where the view calls are made.
        disposable = restService.openFileManagerFolder(headerConfig, jsonBody)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : rx.Observer<Response<JsonObject>> {

                    override fun onNext(jsonObjectResponse: Response<JsonObject>) {
                        try {
                            view!!.hideLoading()

                            // A 204 reply shows the no-content message and returns before any list
                            // is built, so the view keeps its previous contents.
                            if (jsonObjectResponse.code() == 204) {
                                view!!.showError(R.string.error_no_content)
                                return
                            }

                            val responseArray = jsonObjectResponse.body()
                            val jsonObject = JsonUtils.toJSONObject(responseArray)
                            // A body without data.nodes throws here, and the outer catch reports
                            // it as an HTTP error built from this response.
                            val nodes = jsonObject.getJSONObject("data").getJSONArray("nodes")

                            try {
                                domain = jsonObject.getJSONObject("data").getString("domain")
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            // This is the fallback used when the Prefix parsing below fails: the
                            // raw module-root prefix string instead of a JSON dir node.
                            var previousPrefix = "" + prefix

                            // Build a "dir" node that leads back up from the returned prefix
                            try {

                                val prefixNew = jsonObject.getJSONObject("data").getString("Prefix")
                                // Drops the trailing slash before searching for the last "/", which
                                // leaves the parent folder; an empty Prefix throws here and a Prefix
                                // with no inner "/" throws at the next substring, and both keep the
                                // fallback above.
                                var parts = prefixNew.substring(0, prefixNew.length - 1)
                                timber.log.Timber.d("previous_prefix v $parts")
                                val index = parts.lastIndexOf("/")
                                parts = parts.substring(0, index)
                                parts += "/"
                                // The label is everything after the first "/" of the parent path.
                                // Example: Prefix "v2/C1/fm/docs/hr/" gives parts "v2/C1/fm/docs/"
                                // and label "C1/fm/docs/".
                                val label = parts.substring(parts.indexOf("/") + 1, parts.length)
                                timber.log.Timber.d("previous_prefix label $label")

                                val jsonObj = JSONObject()
                                jsonObj.put("Prefix", parts)
                                jsonObj.put("label", label)
                                jsonObj.put("type", "dir")

                                timber.log.Timber.d("previous_prefix last $jsonObj")
                                // The up-node carries the same "Prefix" key that loadFolderFiles
                                // sends, so passing it back through browseDirectory requests the
                                // parent folder.
                                previousPrefix = jsonObj.toString()


                            } catch (e: Exception) {
                                e.printStackTrace()
                            }




                            buildAndShowModels(nodes, dirLabel, previousPrefix)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            // Any parse or view failure inside onNext is wrapped as an
                            // HttpException of this response, so the view handles it like a failed
                            // request.
                            view?.handleRetrofitError(retrofit2.adapter.rxjava.HttpException(jsonObjectResponse))
                        }

                    }

                    // Rx-level failures such as network errors arrive here instead of onNext;
                    // hiding the loader first matches the showLoading in loadFolderFiles.
                    override fun onError(throwable: Throwable) {
                        view!!.hideLoading()
                        view!!.handleRetrofitError(throwable)
                    }

                    override fun onCompleted() {}


                })


    }

    // Returns every stored download record, for every module, and falls back to an empty list when
    // the read throws.
    fun loadDownloadedFiles(): ArrayList<ManualFilesDownload> {
        var manualFileDownloads = ArrayList<ManualFilesDownload>()
        try {
            manualFileDownloads = dataManager.manualFiles
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return manualFileDownloads
    }


    // Returns the stored preference text, or an empty string when reading it throws.
    fun getStoredValue(): String {
        var companyJson = ""
        try {
            companyJson = prefsDataManager.storedValue
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return companyJson
    }

    // Builds the module root path without touching the prefix field, because the local variable
    // shadows it. Example: company code "C1" and module "docs" give "v2/C1/fm/docs/". A missing
    // company throws to the caller, since nothing here catches it.
    fun buildModulePrefix(module: String): String {
        var prefix = ""
        val company = dataManager.company
        prefix = "v2/" + company!!.getUnique_code() + "/fm/" + module + "/"
        return prefix
    }

    // Builds models for the docs of one assigned quiz topic. Most fields are copied inside their
    // own try, so a missing value leaves that field at its default. type and label are unguarded,
    // so a null there aborts the loop and showQuizDocs is never called. When the docs list is
    // null, an empty list is shown.
    fun loadQuizDocs(topicId: String) {
        try {
            val setTopics = dataManager.getAssignedQuizTopics("" + topicId)

            val files = setTopics!!.getDocs()

            val manualModelList = ArrayList<ManualModel>()

            if (files != null) {

                var index = 0
                // size - 1 is -1 for an empty list, so the loop body never runs.
                while (index <= files.size - 1) {
                    val setTopicsFile = files[index]!!.getFile()
                    val additems = ManualModel()


                    try {
                        additems.validation = files[index]!!.getValidation()!!
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        additems.timeToRead = files[index]!!.getTime_to_read()!!
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        additems.minTimeToRead = files[index]!!.getMin_time_to_read()!!
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        additems.fileId = files[index]!!.getFile_id()!!
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        additems.fileLabelName = setTopicsFile!!.getLabel()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        additems.setLevelId(files[index]!!.getLevel_id())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        additems.setTopicId(topicId)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        additems.setLevelsName(files[index]!!.getLevel_name())
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        additems.modelType = "learning_quiz"
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    additems.type = setTopicsFile!!.getType()!!
                    additems.label = setTopicsFile.getLabel()!!

                    try {
                        additems.key = setTopicsFile.getKey()!!
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        // Every quiz document is marked downloadable, whatever the topic data
                        // says.
                        additems.isDownload = "true"
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        additems.size = setTopicsFile.getSize()!!
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    try {
                        additems.url = setTopicsFile.getUrl()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                    manualModelList.add(additems)

                    ++index
                }
            }

            view!!.showQuizDocs(manualModelList)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    // Stores metaData for buildAndShowModels, shows the loader and sets the folder prefix, then
    // requests it with an empty dirLabel. Example: company "C1", module "docs", subModule "hr"
    // give "v2/C1/fm/docs/hr/". A missing company or view throws here, before any request is made.
    fun loadFolderFiles(module: String, subModule: String, metaData: ModelMetaData?) {
        timber.log.Timber.d("getFoldersFiles")
        this.metaData = metaData
        view!!.showLoading()

        val company = dataManager.company
        prefix = "v2/" + company!!.getUnique_code() + "/fm/" + module + "/" + subModule + "/"

        val jsonObject = JSONObject()
        try {
            jsonObject.put("Prefix", prefix)
            timber.log.Timber.d("request_object $jsonObject")
        } catch (e: JSONException) {
            e.printStackTrace()
        }


        requestNodes(jsonObject, "")


    }


    // Sends the caller's JSON as is and does not change prefix or show the loader; only metaData
    // is refreshed before the request.
    fun browseDirectory(data: JSONObject, dirLabel: String, metaData: ModelMetaData?) {
        this.metaData = metaData
        requestNodes(data, dirLabel)
    }

    // Stores the given text in preferences and swallows any failure, so the caller gets no signal
    // when the save fails.
    fun saveFileDocs(manualPreferenceModel: String?) {
        try {
            prefsDataManager.setFileDocs(manualPreferenceModel)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Same as saveFileDocs, but the text goes to the previous-docs preference slot.
    fun savePreviousFileDocs(manualPreferenceModel: String?) {

        try {
            prefsDataManager.setPreviousFileDocs(manualPreferenceModel)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    // Rebuilds offline models from stored records, keeping only those with module_type "docs"
    // (ignoring case). An unguarded null in type, label or description throws to the outer catch,
    // and then no list is shown at all.
    fun loadOfflineDocs() {
        try {
            val files = dataManager.manualFiles
            val manualModelList = ArrayList<ManualModel>()
            var index = 0
            // length holds the last index, not the count; an empty store gives -1, and the loop is
            // skipped.
            val length = files!!.size - 1
            if (length >= 0) {
                while (true) {
                    val file = files.get(index)!!
                    if (file.module_type.equals("docs", ignoreCase = true)) {
                        val dataModels = ManualModel()

                        try {
                            val domain = file.domain!!
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            dataModels.isDownload = file.is_download
                            dataModels.isExternalShare = file.is_external_share
                            dataModels.isInternalShare = file.is_internal_share
                            dataModels.isShare = file.is_share
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            dataModels.modelType = "file_manager"
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        dataModels.type = file.file_type!!
                        dataModels.label = file.label!!
                        dataModels.description = file.description!!

                        try {
                            dataModels.key = file.key!!
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            dataModels.lastModified = file.lastModified!!
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            dataModels.eTag = file.eTag!!
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            dataModels.size = file.size!!
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        try {
                            dataModels.modifiedAt = file.modified_at!!
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        manualModelList.add(dataModels)
                    }
                    // The loop breaks only after the last index has been processed; for 3 records,
                    // indices 0, 1 and 2 are all visited.
                    if (index == length) break
                    ++index

                }
            }

            // The view receives the filtered models, all stored records unfiltered, and an empty
            // directory label.
            view!!.showDownloadedManuals(manualModelList, loadDownloadedFiles(), "")

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


}
