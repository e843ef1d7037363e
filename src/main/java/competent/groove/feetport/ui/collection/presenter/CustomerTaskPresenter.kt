/*
 * Turns customer-task data from the server into rows for a task list view. sendTrackingData posts
 * a signed request, stores the reply through DataManager and hands the reply's "data" array to the
 * view. prepareModelData takes such an array and builds one TaskListAdapterModel per task. For
 * each task it reads the form's field priorities and metadata to fill the row's columns, header,
 * phone, address and task id, then shows the list. prepareModelData also writes the form's
 * identity into PrefsDataManager as a side effect.
 */
package competent.groove.feetport.ui.collection.presenter

import android.content.Context
import com.feetport.bsnl.sfas.salesport.R
import com.google.gson.JsonObject
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormsFieldsPriority
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.network.ApiHeaders
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.network.utils.NetworkError
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.collection.view.TaskListView
import competent.groove.feetport.ui.dynamicform.presenter.FormData
import competent.groove.feetport.ui.tasklist.model.TaskListAdapterModel
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.JsonUtils
import competent.groove.feetport.utils.MediaCounter
import competent.groove.feetport.utils.Sha256Util
import io.realm.RealmList
import java.util.ArrayList
import java.util.HashMap
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response

/**
 * Presenter bound to a TaskListView through BasePresenter. Constructor dependencies come from
 * injection; formSettings, mApiHeaders and networkError are field-injected and must be set before
 * either public method runs.
 */
class CustomerTaskPresenter @Inject constructor(

        private val context: Context,
        private val mDataManager: DataManager, private val mPrefsManager: PrefsDataManager, private val mRestService: ApiService2)

    : BasePresenter<TaskListView>()  {
    /**
     * The one in-flight request. Each new sendTrackingData call unsubscribes it first, so only the
     * newest request's reply reaches the view.
     */
    private  var disposable: rx.Subscription? = null

    /**
     * Signs the payload, calls getCustomerTasks, and on success either shows an empty list (204)
     * or stores the body and passes its "data" array to showTasksJson. Errors only hide the
     * loading indicator.
     */
    fun sendTrackingData(collection_name: String?,coll_item_id: String?) {
        try {
            getView()!!.showLoading()

            val payload = JSONObject()
            payload.put("collection", collection_name)
            payload.put("coll_item_id", coll_item_id)

            val request_object = JSONObject()
            request_object.put("data", payload.toString())


            // The hash covers the payload's JSON text followed by the salt, not the wrapper that
            // is sent, where that payload appears again as a string under "data".
            val hash = Sha256Util.sha256("" + payload + mDataManager.apiSalt)
            val map = mApiHeaders.getSignedHeaders(hash)

            timber.log.Timber.d("sendTrackingData map $map")
            timber.log.Timber.d("sendTrackingData request_object $request_object")

            val request_object_j = JsonUtils.toJsonObject(request_object)

            // Dropping the old subscription stops a slower, earlier reply from overwriting the
            // view after a newer call.
            disposable?.unsubscribe()
            disposable =  mRestService.getCustomerTasks( map,request_object_j)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn( rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe( object : rx.Observer<Response<JsonObject>> {
                        // Runs on the main thread because of observeOn, so view calls here are
                        // made from the UI thread.
                        override fun  onNext( jsonObjectResponse:  Response<JsonObject>) {

                            try {

                                getView()!!.hideLoading()

                                // A 204 reply carries no body, so an empty list is shown and
                                // nothing is stored. The finally block still runs after this
                                // return.
                                if(jsonObjectResponse.code()==204){
                                    val taskListAdapterModels= ArrayList<TaskListAdapterModel>()
                                    getView()!!.showTaskList(taskListAdapterModels)
                                    return

                                }


                                val body = jsonObjectResponse.body()
                                // A null body throws here and lands in the catch below, so nothing
                                // is stored and the view keeps its old contents.
                                mDataManager.insertCustomerTasks(body!!)

                                // The body is stored before the view sees it, so stored tasks
                                // match what is shown.
                                val jsonArrayData = JsonUtils.toJSONObject(body).getJSONArray("data")

                                getView()!!.showTasksJson(jsonArrayData)


                            } catch (e: Exception) {
                                e.printStackTrace()

                            } finally {
                                try {
                                    getView()!!.hideLoading()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    getView()!!.hideLoading()
                                }

                            }

                        }
                        // Failures only clear the loading state; the view receives no list and no
                        // message.
                        override fun onError( e:  Throwable) {
                            try {
                                getView()!!.hideLoading()

                            } catch (e1: Exception) {
                                e1.printStackTrace()
                            }

                        }

                        override fun onCompleted() {

                        }
                    })



        } catch (e: JSONException) {
            // Catches failures while building or signing the request, before any network call is
            // made.
            e.printStackTrace()
            getView()!!.hideLoading()
        } catch (e: Exception) {
            e.printStackTrace()
            getView()!!.hideLoading()
        }

    }

    /**
     * Source of the form metadata and state labels used by prepareModelData.
     */
    @Inject
    lateinit var formSettings: FormData

    /**
     * Produces the signed header map for sendTrackingData from the payload hash.
     */
    @Inject
    lateinit var mApiHeaders: ApiHeaders

    @Inject
    lateinit var networkError: NetworkError




    /**
     * Builds a key-to-value map from an array of objects. An entry without "value" maps its key to
     * "". For example, [{"key":"c1","value":"98"},{"key":"c2"}] gives {c1=98, c2=""}. A repeated
     * key keeps the later value. An entry without "key" throws, and the map built so far is
     * returned.
     */
    fun buildValueMap(data: JSONArray): HashMap<String, String> {
        val map = HashMap<String, String>()
        try {
            var strVal: String
            var colVal: String
            var i = 0
            val length = data.length()
            if (length > 0) {
                // Visits indices 0 to length-1 once each; an empty array skips the loop and
                // returns an empty map.
                while (true) {
                    val next  = i+1
                    if (data.getJSONObject(i).has("value")) {
                        strVal = data.getJSONObject(i).getString("key")
                        colVal = data.getJSONObject(i).getString("value")
                        map[strVal] = colVal
                    } else {
                        strVal = data.getJSONObject(i).getString("key")
                        map[strVal] = ""
                    }
                    if (next >= length) {
                        break
                    }
                    i = next
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return map
    }

    /**
     * Builds the adapter rows for every task in tasks_data and passes them to showTaskList. An
     * exception outside the per-field try blocks aborts the whole method, and then no list is
     * shown.
     */
    fun prepareModelData( tasks_data:JSONArray, form_id:String,canonical_name:String?) {

        try{
            timber.log.Timber.d("prepareModelData form_id form_id $form_id")



            // The parameter is stored first; after metadata is loaded, formId is overwritten with
            // the metadata's form_id.
            mPrefsManager.formId=form_id


            // If no metadata loads, the !! throws to the outer catch and the view gets nothing.
            var formMetaData: FormsMetaData? =formSettings.loadFormsMetaData()
            mPrefsManager.formName=formMetaData!!.form_name
            mPrefsManager.canonicalName=formMetaData.canonical_name
            mPrefsManager.formShortcode=formMetaData.form_shortcode
            mPrefsManager.formId=formMetaData.form_id
            mPrefsManager.formName =formMetaData.form_name
            // The caller's canonical_name replaces the value just set from metadata, even when it
            // is null.
            mPrefsManager.canonicalName= canonical_name

            val taskListAdapterModels= ArrayList<TaskListAdapterModel>()
            var data1: RealmList<FormsFieldsPriority>? = RealmList()
            try {
                if(formSettings.loadFormsMetaData()!!.form_settings!![0]!!.general!!.is_show_task_id==null){

                }else{
                    if(formSettings.loadFormsMetaData()!!.form_settings!![0]!!.general!!.is_show_task_id=="true"){

                    }
                }


            }catch (e:Exception){
                e.printStackTrace()
            }

            // i is the current task and dfltVal the next one; the loop stops once dfltVal reaches
            // the length. For three tasks it handles i = 0, 1, 2.
            var i = 0
            val len = tasks_data.length()
            val ln = len
            if (ln > 0) {
                while(true) {
                    val dfltVal = i+1
                    try {
                        // Priorities and metadata are reloaded per task for the same form_id. If
                        // loading fails, the previous values stay in use.
                        data1= mDataManager.getFormsFieldsPriority(form_id)
                        formMetaData = mDataManager.getFormsMetaByForm(form_id)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }

                    val taskListAdapterModel= TaskListAdapterModel()
                    try{
                        // Each group of fields has its own try, so a missing key leaves that model
                        // field at its default and the task is still added.
                        taskListAdapterModel.unqId=tasks_data.getJSONObject(i).getString("unq_id")
                        taskListAdapterModel.territory=tasks_data.getJSONObject(i).getString("territory")
                        taskListAdapterModel.state=tasks_data.getJSONObject(i).getInt("state").toString()


                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                    try{
                        // Turns the numeric state into display text; a failure leaves stateLabel
                        // unset for this task only.
                        taskListAdapterModel.stateLabel=formSettings.getStateLabel(tasks_data.getJSONObject(i).getInt("state"))

                    }catch (e:Exception){
                        e.printStackTrace()
                    }



                    try {
                        // The header groups rows by assign date. The formatted day is compared as
                        // trimmed text, ignoring case, with today, yesterday and tomorrow; any
                        // other date uses the formatted date itself as the header.
                        val date= DateUtils.parseIsoDateDefaultZone(tasks_data.getJSONObject(i).getString("assign_date"))

                        val date_txt= DateUtils.formatDayMonthYearShort(date)

                        val current_date= DateUtils.currentDayMonthYear()

                        val yesterday_date= DateUtils.yesterdayShortString()
                        val tomorrow_date= DateUtils.formatDateOffsetDays(1)
                        timber.log.Timber.d("prepareModelData  date $date_txt  current_date  $current_date"  )

                        if(date_txt.trim().equals( current_date.trim(),true)){
                            taskListAdapterModel.header=""+context.resources.getString(R.string.sticky_header_for_today_task)


                        }
                        else  if(date_txt.trim().equals(yesterday_date.trim(),true)){
                            taskListAdapterModel.header=""+context.resources.getString(R.string.sticky_header_for_yesterday_task)
                        }
                        else  if(date_txt.trim().equals(tomorrow_date.trim(),true)){
                            taskListAdapterModel.header=""+context.resources.getString(R.string.sticky_header_for_tomorrow_task)
                        }
                        else  {
                            taskListAdapterModel.header=date_txt
                        }


                        // Shows the time of day of the same assign date.
                        taskListAdapterModel.displayDate=DateUtils.formatTime12h(date)
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                    try {

                        // The first priority entry names the column read for column1, looked up by
                        // the task's unq_id. A null result becomes "".
                        if (data1!!.size == 0) {


                        } else {

                            taskListAdapterModel.column1 = mDataManager.getTaskColumn(data1[0]!!.col!!, tasks_data.getJSONObject(i).getString("unq_id"))?: ""

                        }


                        if (data1.size > 1) {

                            taskListAdapterModel.column2 = mDataManager.getTaskColumn(data1[1]!!.col!!, tasks_data.getJSONObject(i).getString("unq_id"))?: ""

                        }

                        // Entries from index 2 on are read in priority order and joined into
                        // column3, skipping null or empty values. With four priority entries,
                        // entries 0 and 1 fill column1 and column2, and entries 2 and 3 are
                        // joined.
                        if (data1.size > 2) {



                            val fullAddress = StringBuilder()
                            val sep = MediaCounter.formatLarge(" • ")

                            var index = 2
                            while (index < data1.size) {
                                val addressPart = mDataManager.getTaskColumn(data1[index]!!.col!!, tasks_data.getJSONObject(i).getString("unq_id"))

                                if (addressPart!=null && addressPart.isNotEmpty()) {
                                    fullAddress.append(addressPart).append(sep)
                                }
                                index++
                            }

                            // Cut the joined text at the last separator
                            var  m=fullAddress.toString()
                            // With the literal separator, "A • C • " is cut to "A • C": column3
                            // holds every non-empty part.
                            try {
                                if (fullAddress.isNotEmpty()) {
                                    // If the literal separator is not found, substring throws, and
                                    // the catch keeps m as the full joined text.
                                    val sepIndex = fullAddress.lastIndexOf(" • ")
                                    m = fullAddress.substring(0, sepIndex)
                                }
                            }catch (e:Exception){
                                e.printStackTrace()
                            }

                            taskListAdapterModel.column3 = m


                        }


                        timber.log.Timber.d("Priortiy list col1 ${taskListAdapterModel.column1}")
                        timber.log.Timber.d("Priortiy list col2 ${taskListAdapterModel.column2}")
                        timber.log.Timber.d("Priortiy list col3  ${taskListAdapterModel.column3}")

                        // When all three columns are empty, column1 becomes the default label
                        // followed by the task's raw id, so no row is blank.
                        if((taskListAdapterModel.column1.isEmpty()&&taskListAdapterModel.column2.isEmpty()&&taskListAdapterModel.column3.isEmpty())){
                            // append id in place of empty
                            taskListAdapterModel.column1=""+context.resources.getString(R.string.default_label)+tasks_data.getJSONObject(i).getString("id")
                        }



                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                    try {
                        // A non-zero id gives "<form_shortcode>_<id>", for example "ABC_42" for
                        // shortcode ABC and id 42. An id of 0 gives "0".
                        if( tasks_data.getJSONObject(i).getInt("id") != 0){
                            taskListAdapterModel.taskId = formMetaData!!.form_shortcode + "_" + tasks_data.getJSONObject(i).getString("id")

                        } else {
                            taskListAdapterModel.taskId = "0"

                        }
                    }catch (e:Exception){
                        e.printStackTrace()
                    }
                    // This line is outside any inner try: null metadata or a null address list
                    // throws to the outer catch, and the whole list is lost.
                    val  address= formMetaData!!.address_fields
                    val  phone= formMetaData.phone_fields
                    try {

                        var phone_value = ""
                        var address_value = ""
                        // The task's own "data" array becomes a key map, so phone and address
                        // columns can be looked up by column name.
                        val tasks_field_value=tasks_data.getJSONObject(i).getJSONArray("data")
                        val map = buildValueMap(tasks_field_value)



                        // Phone values are concatenated with no separator, in phone_fields order;
                        // columns missing from the map are skipped. For fields [c3, c4] with only
                        // c3="98" present, the phone is "98".
                        if(phone!!.size>0){
                            for(position in 0 until phone.size){
                                var phone_col = "" + phone[position]!!.value
                                timber.log.Timber.d("phone_col  " + phone_col)
                                var value = map.get(phone_col)
                                timber.log.Timber.d("phone_col  value " + value)
                                if(value!=null){
                                    phone_value=phone_value+value
                                }
                                timber.log.Timber.d("phone_col  phone_value " + phone_value)
                            }
                            taskListAdapterModel.phone=phone_value
                        }
                        // Set again outside the size check, so an empty phone field list still
                        // yields "".
                        taskListAdapterModel.phone=phone_value

                        if(address!!.size>0){
                            for(position in 0 until address.size){
                                var address_col = "" + address[position]!!.value
                                timber.log.Timber.d("phone_col address_col " + address_col)
                                var value = map.get(address_col)
                                timber.log.Timber.d("phone_col address_col value  " + value)
                                if(value!=null){
                                    // Each found value is prefixed with a space: "12 Main" and
                                    // "Pune" give " 12 Main Pune".
                                    address_value=address_value+" " +value
                                }
                                timber.log.Timber.d("phone_col  address_col address_value  " + address_value)
                            }
                            taskListAdapterModel.address=address_value
                        }
                        taskListAdapterModel.address=address_value

                    }catch (e:Exception){
                        e.printStackTrace()
                    }


                    try {

                        // The task is added here, after all its fields are filled; then the loop
                        // either stops or moves to the next index.
                        taskListAdapterModels.add(taskListAdapterModel)
                        if(dfltVal>=ln){
                            break
                        }else{
                            i = dfltVal
                        }

                    }catch (e:Exception){
                        // Rethrows to the outer catch, which ends the method without showing the
                        // list.
                        throw e
                    }

                }
            }
            // With an empty tasks_data the loop is skipped, and an empty list is shown.
            getView()!!.showTaskList(taskListAdapterModels)


        }catch (e:Exception){
            e.printStackTrace()

        }

    }
}
