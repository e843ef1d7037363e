/*
 * Drives a gallery and file-manager screen: it reads and writes a few preference values, records
 * downloaded gallery files in the local database and rebuilds them as ManualModel lists, turns
 * assigned quiz topic images into models, and fetches remote folder listings. A listing starts at
 * openFolder or openFolderWithData, which store the ModelMetaData whose share and download flags
 * parseManualNodes later copies into every node. fetchFiles then sends a salted, signed request,
 * works out the parent folder from the response and hands the nodes to parseManualNodes. The
 * fields domain, folderPath and subscription are shared across these calls: each response
 * overwrites domain, folderPath is the fallback parent folder, and subscription is released before
 * every new request. Results go to the attached ManualsSearchView, while many failures inside the
 * helpers are printed and swallowed rather than reported.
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
import competent.groove.feetport.ui.manuals.view.ManualsSearchView
import competent.groove.feetport.utils.JsonUtils
import competent.groove.feetport.utils.Sha256Util

import java.util.Date

import javax.inject.Inject

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class GalleryPresenter @Inject constructor(
    context: Context,
    mDataManager: DataManager,
    mPrefsDataManager: PrefsDataManager,
    restService: ApiService2
) : BasePresenter<ManualsSearchView>() {

    /**
     * The injected collaborators are exposed as public read-only properties under new names;
     * context is accepted but never stored.
     */
    val dataManager: DataManager = mDataManager
    val prefsDataManager: PrefsDataManager = mPrefsDataManager
    val apiService: ApiService2 = restService
    /**
     * Source of the isDownload/isExternalShare/isInternalShare/isShare flags copied into each
     * parsed node; if it is null, that copy throws inside its own try and the nodes keep
     * ManualModel's defaults.
     */
    var modelMetaData: ModelMetaData? = null
    /**
     * Overwritten from data.domain on every successful folder response and passed to the view by
     * parseManualNodes; loadDownloadedGallery uses its own local domain instead.
     */
    var domain=""
    /**
     * Set only by openFolder, so after openFolderWithData it still holds the previous openFolder
     * path (or ""), and that is what is used as the parent-folder fallback.
     */
    var folderPath=""
    /**
     * Handle of the current folder request, handed to SubscriptionUtils.unsubscribe before each
     * new request is started.
     */
    var subscription: rx.Subscription? = null
    /**
     * Field-injected, so it must be set before fetchFiles runs; reading a lateinit property before
     * injection throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var apiHeaders: ApiHeaders

    /**
     * Returns "" when the preference read throws, so callers cannot tell a failure from an empty
     * setting.
     */
    fun getStoredSetting() :String {
        var storedSetting=""
        try{
            storedSetting=prefsDataManager.getStoredSetting()
        }catch (ex:Exception){
            ex.printStackTrace()

        }

        return storedSetting
    }

    /**
     * Any exception from the preference write is only printed, so the caller gets no signal that
     * the prefix was not stored.
     */
    fun saveLastPrefix(folderPath: String?){
        try{
            prefsDataManager.setLastPrefix(folderPath)

        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }


    /**
     * Same pattern as saveLastPrefix: a failed write of the domain is printed and otherwise
     * ignored.
     */
    fun saveLastDomain(domainUrl: String?){
        try{
            prefsDataManager.setLastDomain(domainUrl)

        }catch (ex:Exception){
            ex.printStackTrace()
        }
    }

    /**
     * Copies the model's metadata into a new ManualFilesDownload stamped with the current Date,
     * stores downloadType as file_url, and returns whatever saveManualFile returns, or false when
     * any step throws.
     */
    fun saveDownload(model:ManualModel,downloadType:String?,domain:String?,folderName:String?):Boolean{
        return try {
            var downloadedFile = ManualFilesDownload()
            downloadedFile.file_modified_date = Date()
            downloadedFile.file_type = model.type
            downloadedFile.file_url=downloadType
            downloadedFile.is_download=model.isDownload
            downloadedFile.is_external_share=model.isExternalShare
            downloadedFile.is_internal_share=model.isInternalShare
            downloadedFile.is_share=model.isShare
            downloadedFile.key=model.key
            downloadedFile.size=model.size
            downloadedFile.lastModified=model.lastModified
            downloadedFile.eTag=model.eTag
            downloadedFile.modified_at=model.modifiedAt
            downloadedFile.label=model.label
            downloadedFile.link=model.link
            downloadedFile.image=model.image
            downloadedFile.description=model.description

            downloadedFile.title=model.title
            downloadedFile.description=model.description
            // loadDownloadedGallery keeps only records with this module_type (compared ignoring
            // case), so records saved here are the ones it rebuilds.
            downloadedFile.module_type="gallery"
            // A null domain throws here, the catch returns false, and nothing is saved.
            downloadedFile.domain=domain!!
            downloadedFile.local_path=folderName
            dataManager.saveManualFile(downloadedFile)
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }

    }
    /**
     * Falls back to an empty list if the read throws; this list is passed to the view next to both
     * the remote and the downloaded listings.
     */
    fun loadDownloads(): ArrayList<ManualFilesDownload> {
        var downloadedData = ArrayList<ManualFilesDownload>()
         try{
             downloadedData = dataManager.manualFiles

         }catch (ex:Exception){
             ex.printStackTrace()
         }


        return downloadedData
    }
    /**
     * Example: a company unique_code of "ABC" and module "gallery" give "v2/ABC/fm/gallery/"; with
     * no active company the !! throws.
     */
    fun  buildModulePath(module:String):String{
        val activeCompanyEntity = dataManager.company!!
        return "v2/" + activeCompanyEntity.unique_code + "/fm/"+module+"/"
    }

    /**
     * Unlike loadDownloads, this returns null rather than an empty list when the read fails.
     */
    fun loadForms(): ArrayList<FormsMetaData>? {
        var data:ArrayList<FormsMetaData>? =null
        try {
            data = dataManager.personCollections
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return data
    }

    /**
     * Looks up the assigned quiz topic by id and maps each image's file to a ManualModel of
     * modelType "learning_quiz" with isDownload "true", then sends the list to showManualModels. A
     * missing topic or any uncaught null aborts the method without calling the view, while a null
     * images list still shows an empty list.
     */
    fun loadQuizImages(topic_id:String){

        try {
            val topic_list=  dataManager.getAssignedQuizTopics("$topic_id")!!

            val images=topic_list.images
            val manualFiles= ArrayList<ManualModel>()
            if(images!=null){
                for(image in images){
                    // A null image throws here and the outer catch drops the whole list, not just
                    // this entry.
                    val file=image!!.file

                    val manualModel= ManualModel()

                    // Each optional field has its own try, so a missing value only leaves that
                    // field at its default and the image is still added.
                    try{
                        manualModel.validation=image.validation!!

                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }
                    try{
                        manualModel.timeToRead=image.time_to_read!!

                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }
                    try{
                        manualModel.minTimeToRead=image.min_time_to_read!!

                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }


                    try{
                        manualModel.levelsName=image.level_name

                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }
                    try{
                        manualModel.modelType="learning_quiz"

                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }
                    // type and label are not guarded, so a file without either aborts every image,
                    // not just this one.
                    manualModel.type=file!!.type!!

                    manualModel.label=file.label!!
                    try{
                        manualModel.key=file.key!!
                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }

                    try{
                        manualModel.isDownload="true"
                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }
                    try{
                        manualModel.size=file.size!!
                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }
                    try{
                        manualModel.url=file.url
                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }
                    manualFiles.add(manualModel)

                }
            }
            // The view must be attached; a null view throws here and the built list is discarded
            // by the outer catch.
            getMvpView()!!.showManualModels(manualFiles)
        }catch (ex:Exception){
            ex.printStackTrace()
        }

    }

    /**
     * Rebuilds ManualModels from stored records whose module_type is "gallery" (any case), marks
     * them "file_manager", and passes them to showDownloadedManuals together with the full
     * download list.
     */
    fun loadDownloadedGallery() {
        try {
            val downloadedFiles =  dataManager.manualFiles

            val manualFiles= ArrayList<ManualModel>()
            // Ends up as the domain of the last matching record that has one, or "" when none
            // match.
            var domain=""

            for (file in downloadedFiles!!){
                if (file!!.module_type.equals("gallery",ignoreCase = true)) {
                    val manualModel = ManualModel()
                    try{
                        domain=file.domain!!
                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }
                    try{
                        manualModel.localPath=file.local_path!!
                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }

                    try{
                        manualModel.isDownload=file.is_download
                        manualModel.isExternalShare=file.is_external_share
                        manualModel.isInternalShare=file.is_internal_share
                        manualModel.isShare=file.is_share
                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }

                    try{
                        manualModel.modelType="file_manager"
                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }
                    // file_type, label and description are unguarded, so one stored gallery record
                    // missing any of them stops the whole list from reaching the view.
                    manualModel.type=file.file_type!!

                    manualModel.label=file.label!!

                    manualModel.description=file.description!!


                    try{
                        manualModel.key=file.key!!
                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }
                    try{
                        manualModel.lastModified=file.lastModified!!
                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }
                    try{
                        manualModel.eTag=file.eTag!!
                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }
                    try{
                        manualModel.size=file.size!!
                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }

                    try{
                        manualModel.modifiedAt=file.modified_at!!
                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }
                    manualFiles.add(manualModel)
                }

            }
            // loadDownloads reads manualFiles a second time, so the view gets both the filtered
            // models and every stored record regardless of module.
            getMvpView()!!.showDownloadedManuals(manualFiles,loadDownloads(),"$domain")
        }catch (ex:Exception){
            ex.printStackTrace()
        }

    }


    /**
     * Example: company code "ABC", module "gallery" and subModule "sub" give folderPath
     * "v2/ABC/fm/gallery/sub/", which is sent as {"Prefix": folderPath} with an empty prefix
     * argument.
     */
    fun openFolder(module:String,subModule:String, metaData: ModelMetaData?) {
        this.modelMetaData=metaData
        timber.log.Timber.d("getFoldersFiles")
        // Loading is hidden in onNext or onError; if an exception is thrown before the request is
        // subscribed, nothing here hides it.
        getMvpView()!!.showLoading()
        val activeCompanyEntity = dataManager.company!!
        folderPath = "v2/" + activeCompanyEntity.unique_code + "/fm/"+module+"/"+subModule+"/"
        val requestObject = JSONObject()
        try {
            requestObject.put("Prefix", folderPath)
            timber.log.Timber.d("request_object $requestObject")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        fetchFiles(requestObject,"")


    }

    /**
     * The caller supplies the whole request object, and folderPath is left unchanged.
     */
    fun openFolderWithData(data: JSONObject,prefix:String?, metaData: ModelMetaData?) {
        this.modelMetaData=metaData

        fetchFiles(data,prefix)


    }
    /**
     * Wraps the request as {"data": "<request text>"}: the inner object is embedded as a string,
     * not as a nested object, and that string is what the server receives.
     */
    fun fetchFiles(request_object: JSONObject,prefix:String?) {
        val object_data = JSONObject()
        try {
            object_data.put("data", "$request_object")
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val requestOBject: JsonObject =JsonUtils.toJsonObject(object_data)

        // Releases any earlier folder request before a new one is assigned to subscription.
        SubscriptionUtils.unsubscribe(subscription)
        val salt = dataManager.apiSalt

        // The signature hash is built from the raw request and the salt
        val hash = Sha256Util.sha256("$request_object$salt")
        val headers: Map<String, String> =apiHeaders.getSignedHeaders(hash)
        // The call runs on the io scheduler and its results are observed on the Android main
        // thread, so the view callbacks below run on the UI thread.
        subscription = apiService.openFileManagerFolder(headers,requestOBject)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object :
                rx.Observer<retrofit2.Response<JsonObject?>> {
                override fun onNext(jsonObjectResponse: retrofit2.Response<JsonObject?>) {
                    /*
                     * Json Object returned from Network
                     * Must be of type com.google.gson.JsonObject
                     * */
                    try {
                        getMvpView()!!.hideLoading()
                        // A 204 reply shows the no-content error and leaves the current listing as
                        // it is.
                        if (jsonObjectResponse.code() == 204) {
                            getMvpView()!!.showError(
                                R.string.error_no_content)
                        } else {
                            val jsonObject = jsonObjectResponse.body()
                            val json = JsonUtils.toJSONObject(jsonObject)

                            // Expects data.nodes and data.domain; if either is missing, the outer
                            // catch reports the response through handleRetrofitError even when its
                            // status was successful.
                            val jsonArray = json.getJSONObject("data").getJSONArray("nodes")

                            domain = json.getJSONObject("data").getString("domain")
                            //set previous folder

                            var previousFolder=folderPath

                            try{
                                var prevPrefix=json.getJSONObject("data").getString("Prefix")
                                // Worked example: "v2/ABC/fm/gallery/sub/" loses its last
                                // character, giving "v2/ABC/fm/gallery/sub". lastIndexOf("/") is 17,
                                // so parentPrefix becomes "v2/ABC/fm/gallery/" and the label is
                                // "gallery". An empty Prefix, or one with no "/", throws
                                // here and keeps the fallback.
                                prevPrefix=prevPrefix.substring(0,prevPrefix.length -1)
                                timber.log.Timber.d("previous_prefix v "+ prevPrefix)

                                val index=prevPrefix.lastIndexOf("/")
                                var prev_label=prevPrefix.substring(0,index)
                                prev_label=prev_label+"/"
                                val parentPrefix=prev_label
                                val labelStart=prev_label.dropLast(1).lastIndexOf("/")+1
                                val length=prev_label.length-1
                                prev_label=prev_label.substring(labelStart,length)

                                timber.log.Timber.d("previous_prefix label "+ prev_label)

                                // The parent entry uses the same Prefix, label and type keys that
                                // parseManualNodes reads from dir nodes.
                                val temp=JSONObject()

                                temp.put("Prefix",parentPrefix)
                                temp.put("label",prev_label)
                                temp.put("type","dir")

                                timber.log.Timber.d("previous_prefix last "+ temp)

                                previousFolder=temp.toString()
                            }catch (ex:Exception){
                                ex.printStackTrace()
                            }


                            parseManualNodes(jsonArray,prefix,previousFolder)
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        getMvpView()?.handleRetrofitError(retrofit2.adapter.rxjava.HttpException(jsonObjectResponse))
                    }
                }

                // Network or HTTP failures hide the loading state and are passed unchanged to the
                // view's handleRetrofitError.
                override fun onError(throwable: Throwable) {
                    getMvpView()!!.hideLoading()
                    getMvpView()!!.handleRetrofitError(throwable)
                }

                override fun onCompleted() {}
            })
    }



    /**
     * Builds one ManualModel per node: dir nodes get a prefix and every other type gets the file
     * fields. isFolder is true only on the first dir node and isFiles only on the first file node;
     * for nodes [dir, file, dir, file], node 0 gets isFolder, node 1 gets isFiles, and index ends
     * at 1. An empty array still sends an empty list with index 0.
     */
    private fun parseManualNodes(jsonArray: JSONArray,prefix: String?,previousFolder:String) {
        try {
            val nodesList = ArrayList<ManualModel>()
            val length = jsonArray.length()
            var iFirstFolder = true
            var iFirstFile = true
            var index=0
            if (length > 0) {
                for (i in 0 until length) {

                    val model = ManualModel()

                    try {
                        // Any share or download flag left unset by the meta data stays at
                        // ManualModel's default for every node.
                        model.isDownload=modelMetaData!!.isDownload
                        model.isExternalShare=modelMetaData!!.isExternalShare
                        model.isInternalShare=modelMetaData!!.isInternalShare
                        model.isShare=modelMetaData!!.isShare
                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }

                    // type is read without a guard, so a node lacking it aborts the whole parse
                    // and the view gets nothing.
                    model.type=jsonArray.getJSONObject(i).getString("type")

                    try{
                        // sub_label wins when it is present and non-empty; for
                        // {"label":"A","sub_label":""} the label is "A".
                        if(jsonArray.getJSONObject(i).has("sub_label")){
                            if(jsonArray.getJSONObject(i).getString("sub_label")!=null){
                                if(jsonArray.getJSONObject(i).getString("sub_label").equals("",true)){
                                    model.label=jsonArray.getJSONObject(i).getString("label")
                                }else{
                                    model.label=jsonArray.getJSONObject(i).getString("sub_label")
                                }

                            }else{
                                model.label=jsonArray.getJSONObject(i).getString("label")
                            }
                        }else{
                            model.label=jsonArray.getJSONObject(i).getString("label")
                        }


                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }

                    try{
                        if(jsonArray.getJSONObject(i).has("description")){

                            model.description=jsonArray.getJSONObject(i).getString("description")

                        }
                    }catch (ex:Exception){
                        ex.printStackTrace()
                    }



                    // The comparison ignores case, so "DIR" also counts as a folder; any other
                    // type value is handled as a file.
                    if (jsonArray.getJSONObject(i).getString("type").equals("dir",true)){
                        if (iFirstFolder) {
                            iFirstFolder = false
                            model.isFolder=true

                        } else {
                            model.isFolder=false

                        }

                        try{
                            model.prefix=jsonArray.getJSONObject(i).getString("Prefix")
                        }catch (ex:Exception){
                            ex.printStackTrace()
                        }



                    }else{
                        // Only marks that at least one file is present
                        if (index == 0) {
                            index++
                        }
                        if (iFirstFile) {
                            iFirstFile = false
                            model.isFiles=true

                        } else {
                            model.isFiles=false
                        }
                        try{
                            // These keys are capitalised (Key, LastModified, ETag, Size), unlike
                            // modified_at; a missing key only leaves that field unset.
                            model.key=jsonArray.getJSONObject(i).getString("Key")
                        }catch (ex:Exception){
                            ex.printStackTrace()
                        }
                        try{
                            model.lastModified=jsonArray.getJSONObject(i).getString("LastModified")
                        }catch (ex:Exception){
                            ex.printStackTrace()
                        }

                        try{
                            model.modelType="file_manager"
                        }catch (ex:Exception){
                            ex.printStackTrace()
                        }
                        try{
                            model.eTag=jsonArray.getJSONObject(i).getString("ETag")
                        }catch (ex:Exception){
                            ex.printStackTrace()
                        }
                        try{
                            model.size=jsonArray.getJSONObject(i).getString("Size")
                        }catch (ex:Exception){
                            ex.printStackTrace()
                        }
                        try{
                            model.modifiedAt=jsonArray.getJSONObject(i).getString("modified_at")
                        }catch (ex:Exception){
                            ex.printStackTrace()
                        }


                    }
                    nodesList.add(model)
                }

            }
            // domain is the field set by onNext just before this call, and index is 1 when the
            // listing has at least one non-dir node, otherwise 0.
            getMvpView()!!.showManuals(nodesList,loadDownloads(),jsonArray,index,prefix,previousFolder,domain)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

}
