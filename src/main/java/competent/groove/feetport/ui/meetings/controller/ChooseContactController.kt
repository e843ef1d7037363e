/*
 * Loads the contacts of a beat plan for the meeting chooser and hands them to a
 * MeetingBeatPlanView. A search goes from fetchContacts to prepareSearchMetaData, which builds a
 * JSON body of "meta", "query" and an optional "only" id list. sendSearchRequest then signs that
 * body and posts it. A successful reply is stored through DataManager, and getBeatPlanDataFromDB
 * then reads the stored records back and flattens each one into a BeatTaskDataModel, using the
 * form metadata's priority, phone and address fields. Errors, and a status of "500" on the first
 * page, fall back to the stored data. Only one request subscription is kept at a time, in
 * disposable.
 */
package competent.groove.feetport.ui.meetings.controller

import android.content.Context

import com.google.gson.JsonObject

import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormsFieldsPriority
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.RealmString
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.network.ApiHeaders
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.network.utils.SubscriptionUtils
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem2
import competent.groove.feetport.ui.beatPlan.model.BeatTaskDataModel
import competent.groove.feetport.ui.meetings.listener.MeetingBeatPlanView
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.JsonUtils
import competent.groove.feetport.utils.MediaCounter
import competent.groove.feetport.utils.Sha256Util

import io.realm.RealmList

import javax.inject.Inject

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Response

import rx.Subscription

/**
 * Dependencies come in through the constructor, with ApiHeaders injected into a field. The view
 * comes from BasePresenter and is cast to MeetingBeatPlanView at each use, so it must be attached
 * before any callback runs.
 */
class ChooseContactController @Inject internal constructor(context: Context, private var dataManager: DataManager, private var prefsDataManager: PrefsDataManager, private val mRestService: ApiService2) : BasePresenter<MeetingBeatPlanView>() {

    /**
     * This is lateinit: reading it through apiHeaders before injection has run throws
     * UninitializedPropertyAccessException, so sendSearchRequest needs injection done first.
     */
    @Inject
    lateinit var mApiHeaders : ApiHeaders
    /**
     * Holds the subscription of the search in flight. sendSearchRequest unsubscribes it before
     * starting a new one, so a superseded search no longer delivers results to the view.
     */
    private var disposable: Subscription? = null
    val apiHeaders : ApiHeaders get() = mApiHeaders


        /**
         * The parameter is force-unwrapped, so a null metadata throws. In getBeatPlanDataFromDB
         * this call sits outside the per-field try blocks, so the outer catch hides loading and
         * shows no list.
         */
        fun getAddressFields(data: FormsMetaData?): RealmList<RealmString> {

            return data!!.address_fields
        }

        /**
         * Rebuilds the whole display list from local storage each time it runs. It is called after
         * every stored reply and as the offline fallback. The view gets hideLoading followed by
         * showBeatPlans on success. Any uncaught failure gets only hideLoading.
         */
        fun getBeatPlanDataFromDB(beatPlanItem : BeatPlanItem2?){
            try {

                var collectionCanName  : String?
                collectionCanName = beatPlanItem!!.getCollectionCanonicalName()
                var beatPlanId = beatPlanItem.getBeatPlanId()
                timber.log.Timber.d( "getBeatPlanDataFromDB collection_canonical_name " + collectionCanName)
                // The beat plan id is force-unwrapped; a null id throws before any record is read,
                // landing in the outer catch.
                var beat_plan_data= dataManager.getBeatPlanData(collectionCanName, beatPlanId!!)
                // May be null when no metadata is stored under this name. Only the priority block
                // survives that; the address and phone lookups below do not.
                var formsMeta = getFormsMetaData(collectionCanName)
                var beatTaskDataModels : ArrayList<BeatTaskDataModel> = ArrayList<BeatTaskDataModel>()
                // With no records the range 0..-1 is empty, so an empty list is still shown.
                for (i in 0..beat_plan_data.size-1) {
                    var beatPlanData= beat_plan_data.get(i)
                    var beatTaskDataModel = BeatTaskDataModel()
                    // Flattens the record's key/value entries into a map that the priority, phone
                    // and address lookups use. A repeated key keeps its last value.
                    var keyValue = HashMap<String, String>()
                    for (j in 0..beatPlanData.data.size-1){
                        keyValue.put(beat_plan_data.get(i).data.get(j).key, beat_plan_data.get(i).data.get(j).value)
                    }

                    // lastUsed is the formatted date, or the empty string when the record has
                    // none.
                    try {
                        if (beat_plan_data.get(i).last_used_at != null) {
                            beatTaskDataModel.lastUsed=DateUtils.formatDayMonthYearShort(beat_plan_data.get(i).last_used_at)
                        } else {
                            beatTaskDataModel.lastUsed=""
                        }
                    } catch (npe: NullPointerException) {
                        npe.printStackTrace()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        beatTaskDataModel.latitude=beat_plan_data.get(i).latitude
                        beatTaskDataModel.longitude=beat_plan_data.get(i).longitude
                        // The callout gets the currency and one space in front only when the
                        // callout is non-empty and a currency exists. For example, "USD" and "250"
                        // give "USD 250". Every other case copies the callout unchanged, including
                        // after an exception.
                        try {
                            if (beat_plan_data.get(i) .callout != null) {
                                var callout=beat_plan_data.get(i).callout
                                if(callout.isNotEmpty()){
                                if (beat_plan_data.get(i).getCurrency() != null) {
                                    timber.log.Timber.d("calloutvalue getCurrency  " + beat_plan_data.get(i).getCurrency())
                                    var str: String = beat_plan_data.get(i).getCurrency().toString() + " " + beat_plan_data.get(i).callout
                                    timber.log.Timber.d("calloutvalue  " + str)
                                    beatTaskDataModel.callout= "" + str
                                } else {
                                    beatTaskDataModel.callout= beat_plan_data.get(i).callout
                                }
                                } else {
                                    beatTaskDataModel.callout= beat_plan_data.get(i).callout
                                }
                            } else {
                                beatTaskDataModel.callout= beat_plan_data.get(i).callout
                            }
                        }catch (e : Exception){
                            e.printStackTrace()
                            beatTaskDataModel.callout= beat_plan_data.get(i).callout
                        }
                    }catch (e : Exception){
                        e.printStackTrace()
                    }

                    // Distances under 1000 are shown in metres using the Float's own text. For
                    // example, 850 gives "850.0 m ". Larger values are divided by 1000 and
                    // formatted with grouping and two decimals in the default locale. For example,
                    // 1234567 gives "1,234.57 km " in an English locale. Both results end in a
                    // space.
                    try {
                        if(beat_plan_data.get(i).distance != null) {

                            var value: Float? = beat_plan_data.get(i).distance.toFloat()
                            if (value!! < 1000) {
                                beatTaskDataModel.distance= value.toString() + " m "
                            } else {
                                value = value / 1000
                                beatTaskDataModel.distance = String.format("%,.2f", value) + " km "
                            }
                        } else {

                            // A null distance is copied as null rather than formatted.
                            beatTaskDataModel.distance= beat_plan_data.get(i).distance

                        }
                    }catch (e : Exception){
                        e.printStackTrace()
                    }
                    // Record identifiers come from the stored row, but userId and collectionId
                    // come from the beat plan item, so every model in one call shares them.
                    try {
                        beatTaskDataModel.unqId= beat_plan_data.get(i).unq_id
                        beatTaskDataModel.id= beat_plan_data.get(i).id
                        beatTaskDataModel.beatPlanId= beat_plan_data.get(i).beat_plan_id
                        beatTaskDataModel.beatUserId= beat_plan_data.get(i).beat_user_id
                        beatTaskDataModel.collectionCanonicalName= beat_plan_data.get(i).collection_canonical_name
                        beatTaskDataModel.userId= beatPlanItem.getUserId()
                        beatTaskDataModel.collectionId= beatPlanItem.getCollectionId()
                    }catch (e : Exception){
                        e.printStackTrace()
                    }
                    try {
                        beatTaskDataModel.setValues(keyValue)
                    }catch (e : Exception){
                        e.printStackTrace()
                    }

                    // The first priority field fills priority1 and the second fills priority2.
                    // Each is looked up by its col in the record map, so a column the record lacks
                    // yields null. Any further fields are joined into priority3.
                    try {
                        var priorityFieldlList = getPriorityFields(formsMeta)

                        // If the metadata is null, getPriorityFields throws here and all three
                        // priorities stay unset. The rest of the record is still built.
                        if (priorityFieldlList.size != 0) {

                            var value_priority_1 = keyValue[priorityFieldlList.get(0).col]
                            timber.log.Timber.d( "priorityList value_priority1 " + value_priority_1)
                            beatTaskDataModel.priority1 = value_priority_1
                        }
                        if (priorityFieldlList.size > 1) {

                            var value_priority_2 = keyValue[priorityFieldlList.get(1).col]
                            timber.log.Timber.d( "priorityList value_priority2 " + value_priority_2)
                            beatTaskDataModel.priority2 = value_priority_2
                        }

                        // Empty or missing values are skipped, and each kept value is followed by
                        // ch. The last " • " is then cut off. For example, values "A", "" and "C"
                        // give "A", a separator, then "C". With no kept values, priority3 is the
                        // empty string.
                        if (priorityFieldlList.size > 2) {

                            var priority: String = ""
                            val ch = MediaCounter.formatLarge(" • ")
                            for (priorityData in 2..priorityFieldlList.size - 1) {
                                var value = keyValue[priorityFieldlList.get(priorityData).col]
                                if (value != null && value.length != 0) {
                                    priority = priority + value + ch
                                }
                            }

                            if (priority != null) {
                                try {
                                    if (priority.length != 0) {
                                        var lastIndexobj = priority.lastIndexOf(" • ")
                                        priority = priority.substring(0, lastIndexobj)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                            timber.log.Timber.d( "priorityList value_priority3 " + priority)
                            beatTaskDataModel.priority3 = priority
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    var addressFields = getAddressFields(formsMeta)
                    var phoneFields = getPhoneFields(formsMeta)

                    // Phone values of all phone columns are joined in field order with no
                    // separator, and missing columns are skipped. For example, "123" and "456"
                    // give "123456". Address values are each prefixed with a space, so "12 Main
                    // St" and "North" give " 12 Main St North".
                    try{
                        var value = ""
                        if (phoneFields.size>0) {
                            for (index in 0..phoneFields.size - 1) {
                                var phone_col = "" + phoneFields.get(index).value
                                timber.log.Timber.d( "phone_col  " + phone_col)
                                var value_col = keyValue.get(phone_col)
                                timber.log.Timber.d( "phone_col  value " + value_col)
                                if (value_col != null) {
                                    value = value + value_col
                                }
                                timber.log.Timber.d( "phone_col  phone_value " + value)
                            }
                            beatTaskDataModel.phone=value
                        }
                        beatTaskDataModel.phone=value
                        var address_col=""
                        if(addressFields.size>0){
                            for (index in 0..addressFields!!.size - 1) {
                                var addressField="" + addressFields.get(index).value
                                timber.log.Timber.d( "phone_col address_col " + addressField)
                                var addressKey= keyValue.get(addressField)
                                timber.log.Timber.d( "phone_col address_col value  " + addressKey)
                                if (addressKey != null) {
                                    address_col = address_col + " " + addressKey
                                }
                                timber.log.Timber.d( "phone_col  address_col address_value  " + address_col)

                            }
                            beatTaskDataModel.address=address_col
                        }

                        beatTaskDataModel.address=address_col

                    }catch (e : Exception){
                        e.printStackTrace()
                    }


                    // A record is added to the list only in this block. A record whose is_restrict
                    // is the string "true" is dropped when the item's restrict status matches
                    // hiddenKey, ignoring case. Otherwise the record takes disabledKey or alertKey
                    // when the status matches those, and noneKey for anything else. Unrestricted
                    // records get noneKey. An exception here leaves the record out.
                    try {
                        if (beat_plan_data.get(i).getIs_restrict() != null) {
                            if (beat_plan_data.get(i).getIs_restrict().equals("true")) {
                                if (!beatPlanItem.getRestrictStatus().equals( AppConstants.hiddenKey,true)) {
                                    if (beatPlanItem.getRestrictStatus().equals( AppConstants.disabledKey,true)) {
                                        beatTaskDataModel.restrictStatus = AppConstants.disabledKey
                                        beatTaskDataModels.add(beatTaskDataModel)
                                    } else if (beatPlanItem.getRestrictStatus().equals( AppConstants.alertKey,true)) {
                                        beatTaskDataModel.restrictStatus= AppConstants.alertKey
                                        beatTaskDataModels.add(beatTaskDataModel)
                                    } else {
                                        beatTaskDataModel.restrictStatus=AppConstants.noneKey
                                        beatTaskDataModels.add(beatTaskDataModel)
                                    }
                                }

                            } else {
                                beatTaskDataModel.restrictStatus=AppConstants.noneKey
                                beatTaskDataModels.add(beatTaskDataModel)
                            }
                        } else {
                            beatTaskDataModel.restrictStatus=AppConstants.noneKey
                            beatTaskDataModels.add(beatTaskDataModel)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                    timber.log.Timber.d( "getBeatPlanDataFromDB beatTaskDataModels "  + beatTaskDataModel.taskId + " collection  " + beatTaskDataModel.collectionName)
                }

                (view as MeetingBeatPlanView).hideLoading()
                (view as MeetingBeatPlanView).showBeatPlans(beatTaskDataModels)

            }catch (e : Exception){
                // The view is left showing whatever list it had before, because showBeatPlans is
                // not called on this path.
                e.printStackTrace()
                (view as MeetingBeatPlanView).hideLoading()
            }
        }

        /**
         * Looks the metadata up by collection canonical name and returns null when DataManager
         * finds none.
         */
        fun getFormsMetaData(collectionName : String?) :  FormsMetaData? {
            var formsMetaData = dataManager.getFormsMetaByKey(collectionName)
            return formsMetaData
        }

        /**
         * Used by the response handler to store the fetched collection data.
         */
        fun getDataManager(): DataManager {
            return dataManager
        }

        /**
         * Force-unwraps its parameter; see getAddressFields for how a null is handled by the
         * caller.
         */
        fun getPhoneFields(formsMetaData: FormsMetaData?) : RealmList<RealmString>{
            return formsMetaData!!.phone_fields
        }

        /**
         * Force-unwraps the metadata, so a null throws here. Inside getBeatPlanDataFromDB that is
         * caught by the priority block.
         */
        fun getPriorityFields(formsMetaData: FormsMetaData?): RealmList<FormsFieldsPriority> {
            var priorityFieldlList: RealmList<FormsFieldsPriority>

            timber.log.Timber.d( "getBeatPlanDataFromDB colllectionMetaData " + formsMetaData!!.canonical_name)
            priorityFieldlList = formsMetaData!!.priority_fields
            timber.log.Timber.d( "getBeatPlanDataFromDB priorityCols " + formsMetaData!!.priority_fields+ "size  " + formsMetaData!!.priority_fields.size)


            return priorityFieldlList
        }



        /**
         * Returns the first person collection whose first assigned activity equals the code,
         * ignoring case. Entries after the first assigned activity are never compared. A null code
         * is compared as the text "null" because of the string concatenation. Null is returned
         * when there is no match, the list is null or empty, or anything throws.
         */
        fun getFormsMetaDataByActivity(activityCodeCol: String?): FormsMetaData? {
            try {
                var code_col = activityCodeCol

                var formsMetaTableData: FormsMetaData? = null
                timber.log.Timber.d( "collectionMapped open customer viewactivity_code  " + code_col)

                var formsMetaData: ArrayList<FormsMetaData>? = dataManager.personCollections
                var formsMetaList: ArrayList<FormsMetaData> = ArrayList()
                if (formsMetaData != null) {
                    if (formsMetaData.size == 0) {

                    } else {
                        for (formsMetaForm: FormsMetaData in formsMetaData) {
                            if (formsMetaForm.assigned_activities != null) {

                                if (formsMetaForm.assigned_activities.size != 0) {

                                    if (formsMetaForm.assigned_activities.get(0).value.equals("" + code_col, true)) {

                                        return formsMetaForm
                                    }

                                }
                            }
                        }

                    }
                }
                return formsMetaTableData
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }

        }


        /**
         * Runs a search on the calling thread up to the request. The result arrives later through
         * the view.
         */
        fun fetchContacts(ids: String, search_value: String, beatPlanItem: BeatPlanItem2?, offset: String) =
            prepareSearchMetaData(ids, search_value, beatPlanItem, offset)

        /** The chooser is handed the meeting's activity code; its contacts are those of the form bound to that activity. */
        fun getFormMetaData(activityCode: String?): FormsMetaData? = getFormsMetaDataByActivity(activityCode)

        /**
         * Builds a body of the form {"meta": {...}, "query": {...}, "only": [...]}. Every value is
         * stringified with "" +, so a null preference becomes "null". Latitude and longitude are
         * always sent as "0.0". If meta or query cannot be built, no request is sent.
         */
        fun prepareSearchMetaData(ids : String, search_value : String, beatPlanItem : BeatPlanItem2?, offset : String){

            timber.log.Timber.d( "prepareSearchMetaData offset " + offset)

            timber.log.Timber.d( "prepareSearchMetaData ids " + ids)
            var beatrequestData = JSONObject()
            var orderBy= prefsDataManager.orderBy
            var orderType= prefsDataManager.orderType
            var viewType= prefsDataManager.viewType

            var meta=JSONObject()
            var query=JSONObject()
            try{
                // The beat plan item is force-unwrapped; a null item throws, is caught below, and
                // aborts the search.
                meta.put("collection_canonical_name", "" +  beatPlanItem!!.collectionCanonicalName)
                meta.put("beat_plan_id", "" +  beatPlanItem.beatPlanId)

                query.put("filter", "" +search_value)
                query.put("order_by", "" +orderBy)
                query.put("order_type", "" +orderType)
                query.put("offset", "" +offset)
                query.put("view", "" +viewType)
                query.put("latitude", "0.0")
                query.put("longitude", "0.0")

                beatrequestData.put("meta", meta)
                beatrequestData.put("query", query)

            }catch (e : JSONException){
                e.printStackTrace()
                return
            }catch (e : Exception){
                e.printStackTrace()
                return
            }
            try{
                // A blank ids string sends no "only" key. Otherwise ids are split on commas
                // without trimming, and empty pieces are kept. So "a, b" gives "a" and " b", and
                // "a,b," gives "a", "b" and "".
                if(!ids.trim().isEmpty()) {
                    timber.log.Timber.d( "prepareSearchMetaData ids ifff " + ids)
                    var delimiter  = ","
                    var split : Array<String>? = ids.split(delimiter.toRegex()).toTypedArray()
                    timber.log.Timber.d( "prepareSearchMetaData only " + split)
                    var only = JSONArray()

                    for(value in 0 .. split!!.size-1 ){
                        only.put(split[value])
                    }
                    beatrequestData.put("only", only)
                }

            }catch (e : Exception){
                e.printStackTrace()
            }
            try{
                timber.log.Timber.d( "prepareSearchMetaData beatrequestData  " + beatrequestData)

                sendSearchRequest(beatrequestData,
                        beatPlanItem, offset)

            }catch (e : JSONException){
                e.printStackTrace()
            }catch (e : Exception){
                e.printStackTrace()
            }
        }



        /**
         * The request is sent as a string under "data", converted to a Gson JsonObject. The
         * subscribed work runs on the IO scheduler and results come back on the Android main
         * thread.
         */
        fun sendSearchRequest(request_object : JSONObject, beatPlanItem: BeatPlanItem2?, offset: String ){
            try {
                var wrapperData = JSONObject()

                try {
                    // This check only logs; first-page handling happens in the callbacks.
                    if (offset.trim().equals("0", ignoreCase = true)) {

                        timber.log.Timber.d("prepareSearchMetaData personCollectionData offset ifff " + offset)

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                try {
                    // "data" carries the request's serialized text rather than a nested object.
                    // That same request_object.toString() text is what is hashed with the salt for
                    // the signed headers.
                    wrapperData.put("data", "" + request_object)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                var wrapperData_obj: JsonObject? = JsonUtils!!.toJsonObject(wrapperData)

                // Cancels the previous search so its late reply cannot store or show stale results
                // after this one starts.
                SubscriptionUtils.unsubscribe(disposable)
                val request_object_string = request_object!!.toString()
                var api_salt = dataManager.apiSalt
                // The request body is signed with the API salt
                var signed_data = Sha256Util.sha256(request_object_string + api_salt)

                disposable = mRestService.getCollectionData(apiHeaders.getSignedHeaders(signed_data), wrapperData_obj)

                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(
                                object : rx.Observer<Response<JsonObject>> {
                                    // Nothing is done on completion; every outcome is handled in
                                    // onNext or onError.
                                    override fun onCompleted() {

                                    }

                                    // The error always goes to the view. Only the first page
                                    // (offset "0" after trimming) also falls back to stored data,
                                    // so a failed later page leaves the list as it is.
                                    override fun onError(e: Throwable) {

                                        (view as MeetingBeatPlanView).handleRetrofitError(e)

                                        if (offset.trim().equals("0", ignoreCase = true)) {
                                            timber.log.Timber.d("prepareSearchMetaData personCollectionData offset ifff onError " + offset)
                                            getBeatPlanDataFromDB(beatPlanItem)
                                        }
                                    }

                                    override fun onNext(jsonObjectResponse: Response<JsonObject>) {

                                        try {
                                            // HTTP 204 shows an empty list without touching stored
                                            // data.
                                            if (jsonObjectResponse.code() == 204) {
                                                (view as MeetingBeatPlanView).showBeatPlans(ArrayList())
                                             }else{
                                                var response_JsonObject: JsonObject? = jsonObjectResponse.body()
                                                // The body is force-unwrapped, and getString throws
                                                // when "status" is missing. Either way the catch at
                                                // the end of onNext is reached and nothing is shown.
                                                var beatPlanMetaData = JsonUtils.toJSONObject(response_JsonObject)!!
                                                timber.log.Timber.d("prepareSearchMetaData personCollectionData offset ifff beatPlanMetaData.getString(\"status\") " + beatPlanMetaData.getString("status"))
                                                // A body whose "status" is "500" is not stored. The
                                                // loading state is hidden, and a first page falls
                                                // back to the locally stored beat plan data.
                                                if (beatPlanMetaData.getString("status").equals("500", ignoreCase = true)) {
                                                    (view as MeetingBeatPlanView).hideLoading()
                                                    if (offset.trim().equals("0", ignoreCase = true)) {
                                                        getBeatPlanDataFromDB(beatPlanItem)
                                                    }
                                                } else {
                                                    // The reply is stored under the beat plan id and
                                                    // canonical name, and the list is then rebuilt from
                                                    // storage. So for every offset, what is displayed is
                                                    // always what the database holds. Both values are
                                                    // force-unwrapped here.
                                                    getDataManager().insertCollectionMeta(response_JsonObject!!, beatPlanItem!!.beatPlanId!!, beatPlanItem.collectionCanonicalName)

                                                    getBeatPlanDataFromDB(beatPlanItem)
                                                }
                                            }
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                        }

                                    }
                                })
            } catch (e: Exception) {
                // Any failure while building or starting the request is only printed, so the view
                // is not told and loading is not hidden.
                try {
                    e.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

        }

}
