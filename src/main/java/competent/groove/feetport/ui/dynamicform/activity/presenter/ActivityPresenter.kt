package competent.groove.feetport.ui.dynamicform.activity.presenter

import android.app.Dialog
import android.content.Context
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormsStructureData
import competent.groove.feetport.data.db.model.MastersSelectionOptions
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.network.ApiHeaders
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.network.awsrequest.AwsRequestApi
import competent.groove.feetport.network.azureRequest.AzureRequestApi
import competent.groove.feetport.network.minio.MinioFileUploading
import competent.groove.feetport.network.utils.NetworkError
import competent.groove.feetport.stickyNotification.StickyNotification
import competent.groove.feetport.syncManager.SyncProgressNotification
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.dynamicform.activity.model.ActivityStructure
import competent.groove.feetport.ui.dynamicform.activity.model.TaskValuesData
import competent.groove.feetport.ui.dynamicform.callback.ActivityView
import competent.groove.feetport.ui.dynamicform.presenter.FormData
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions
import competent.groove.feetport.ui.dynamicform.presenter.TaskData
import competent.groove.feetport.ui.dynamicform.templatedialog.ItemClickListener
import org.json.JSONObject
import retrofit2.Response
import javax.inject.Inject

/**
 * The form page's presenter: builds the current task's fields from its form, stores each value
 * on the task as it is filled, and sends the provider ("external API") requests of API fields.
 */
class ActivityPresenter(
    private val dataManager: DataManager,
    private val prefsDataManager: PrefsDataManager,
    private val context: Context,
    private val apiService2: ApiService2
) : BasePresenter<ActivityView>() {

    @Inject
    lateinit var apiHeaders: ApiHeaders
    @Inject
    lateinit var mApiHeaders: ApiHeaders
    @Inject
    lateinit var formData: FormData
    @Inject
    lateinit var taskData: TaskData
    @Inject
    lateinit var networkError: NetworkError
    @Inject
    lateinit var syncProgressNotification: SyncProgressNotification
    @Inject
    lateinit var notification: StickyNotification
    @Inject
    lateinit var minioFileUploading: MinioFileUploading
    @Inject
    lateinit var awsRequestApi: AwsRequestApi
    @Inject
    lateinit var azureRequestApi: AzureRequestApi
    @Inject
    lateinit var rolesPermissions: RolesPermissions

    /** Told which suggestion was picked in the open lookup dialog. */
    var connector: ItemClickListener? = null

    /** The open lookup dialog. */
    var dialog: Dialog? = null

    private var fields = LinkedHashMap<String, ActivityStructure>()

    /**
     * Builds one structure per visible field of the current task's form, in form order, each
     * holding the value the task already has, and hands them to the view.
     */
    fun loadActivityStructure() {
        try {
            val form = formData.loadFormsMetaData()
            val task = taskData.loadCurrentTask()
            if (form == null || task == null) {
                view!!.showEmptyState()
                return
            }
            val values = HashMap<String?, String?>()
            task.data?.forEach { values[it.key] = it.value }
            fields = LinkedHashMap()
            var index = 0
            for (field in form.fields) {
                if ("false".equals(field.getIs_visible(), ignoreCase = true) || field.column_name.isNullOrEmpty()) {
                    continue
                }
                val structure = toStructure(field, index++)
                structure.value = values[field.column_name] ?: ""
                structure.previousValue = structure.value
                fields[structure.key] = structure
            }
            view!!.showFormMetadata(form, task)
            if (fields.isEmpty()) {
                view!!.showEmptyState()
            } else {
                view!!.hideEmptyState()
                view!!.showActivityMap(fields)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun toStructure(field: FormsStructureData, index: Int): ActivityStructure {
        val column = field.column_name!!
        return ActivityStructure(
            "" + index, column, column, column, column,
            field.label_name, field.interface_id, parseOptions(field.options),
            "true".equals(field.is_required, ignoreCase = true),
            order = "" + index, subType = field.sub_type, orientation = field.media_Settings?.orientation,
            mask = if ("true" == field.is_mask_input) field.mask else null, dateFormat = field.date_format,
            acknowledgementUrl = if ("true" == field.is_acknowledgement_page) field.acknowledgement_page_url else null,
            acknowledgementText = field.acknowledgement_text, audioInput = "true".equals(field.is_audio_input, ignoreCase = true),
            editImage = "true".equals(field.is_allow_edit_image, ignoreCase = true)
        )
    }

    /** Options come as a JSON array of labels or of {"label": ...} objects, or comma separated. */
    private fun parseOptions(options: List<MastersSelectionOptions>?): List<String>? {
        if (options.isNullOrEmpty()) {
            return null
        }
        return options.map { "" + it.label }
    }

    /**
     * Stores the changed field on the task and redraws the fields whose value may follow from it.
     */
    fun performDependency(structure: ActivityStructure) {
        try {
            saveFieldValue(taskData.loadCurrentTask()!!.unq_id, structure.fieldName, structure.value)
            view!!.showCurrentActivity(structure)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Writes one field value into the task's stored values and refreshes its filled count. */
    fun saveFieldValue(taskUnqId: String?, fieldName: String?, value: String?) {
        try {
            if (taskUnqId == null || fieldName == null) {
                return
            }
            val data = TaskValuesData()
            data.h(fieldName)
            data.i(value ?: "")
            val map = HashMap<String, TaskValuesData>()
            map[fieldName] = data
            fields[fieldName]?.value = value ?: ""
            val filled = fields.values.count { it.value.isNotEmpty() }
            dataManager.saveTaskValues(map, taskUnqId, fields.size, filled, "activity")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Drops the stored media row ("taskUnqId_field") of a removed attachment or recording. */
    fun storeTaskId(attachmentId: String) {
        try {
            dataManager.deleteStringKey(attachmentId)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Asks the server to call the field's provider API; the answer fills the field. */
    fun sendProviderRequest(payload: JSONObject, structure: ActivityStructure) {
        request(apiService2.requestExternalApi(apiHeaders.getHeaders(), toJson(payload)), structure)
    }

    /** Asks the server to repeat a provider request ("req_id") whose answer has not come yet. */
    fun sendExternalApiRequestWithLogging(payload: JSONObject, structure: ActivityStructure) {
        request(apiService2.reRequestExternalApi(apiHeaders.getHeaders(), toJson(payload)), structure)
    }

    private fun toJson(payload: JSONObject): JsonObject {
        val body = JsonParser.parseString(payload.toString()).asJsonObject
        try {
            body.addProperty("unq_id", taskData.loadCurrentTask()!!.unq_id)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return body
    }

    private fun request(call: rx.Observable<Response<JsonObject>>, structure: ActivityStructure) {
        view!!.showLoading()
        call.subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : rx.Observer<Response<JsonObject>> {
                override fun onCompleted() {}

                override fun onError(e: Throwable) {
                    view?.hideLoading()
                    view?.handleRetrofitError(e)
                    view?.showCurrentActivity(structure)
                }

                override fun onNext(response: Response<JsonObject>) {
                    view?.hideLoading()
                    val body = response.body()
                    if (!response.isSuccessful || body == null) {
                        view?.showNotice(response.code(), response.message())
                    } else {
                        if (body.has("data") && !body.get("data").isJsonNull) {
                            val data = body.get("data")
                            structure.value = if (data.isJsonPrimitive) data.asString else data.toString()
                            saveFieldValue(taskData.loadCurrentTask()?.unq_id, structure.fieldName, structure.value)
                        }
                        if (body.has("message")) {
                            view?.showNotice(response.code(), body.get("message").asString)
                        }
                    }
                    view?.showCurrentActivity(structure)
                }
            })
    }
}
