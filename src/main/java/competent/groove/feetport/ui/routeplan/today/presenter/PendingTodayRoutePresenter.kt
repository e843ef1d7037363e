/*
 * Presents the today route plan by turning stored tasks into row models for a pending list and a
 * completed list, then pushing them to a RoutePlanView. Loading runs on AsyncTask thread-pool
 * threads. These call getAllRoutePlanTasks, getAllPendingRoutePlanTasks or
 * getCompletedTodayAllRoutePlanData to fill pendingModels and completedModels, and each task's
 * onPostExecute hands those fields to the view on the main thread. Task actions such as state
 * moves and deletes write through DataManager and queue a SyncQueueManager entry, some after
 * waiting for a GPS reading. Retrieval and follow-up creation also run here. The geocoding and
 * aerial-distance helpers coordinate through the shared locationIndex and locationRequested fields
 * and spin until their callbacks have moved locationIndex past the last row. Most settings are
 * read from the first form_settings entry of a form's metadata, and most steps catch and print
 * their own exceptions so later steps still run.
 */
package competent.groove.feetport.ui.routeplan.today.presenter

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.os.ResultReceiver
import com.feetport.bsnl.sfas.salesport.R
import com.google.gson.JsonObject
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.FormsFieldsPriority
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.FormsStructureData
import competent.groove.feetport.data.db.model.SwapFollowUpFields
import competent.groove.feetport.data.db.model.SyncQueueManager
import competent.groove.feetport.data.db.model.TaskData
import competent.groove.feetport.data.db.model.TaskMetaData
import competent.groove.feetport.data.db.model.WorkFlow
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.geocoder.FetchAddressIntentService
import competent.groove.feetport.network.ApiHeaders
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.beatPlan.model.BeatPlanItem
import competent.groove.feetport.ui.routeplan.best.model.RoutePlanListAdapterModel
import competent.groove.feetport.ui.routeplan.today.callback.AddressCallback
import competent.groove.feetport.ui.routeplan.today.view.RoutePlanView
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.DeviceInfo
import competent.groove.feetport.utils.JsonUtils
import competent.groove.feetport.utils.LocationStatusHelper
import competent.groove.feetport.utils.MediaCounter
import competent.groove.feetport.utils.Sha256Util
import competent.groove.feetport.utils.ValueKeys
import competent.groove.feetport.network.utils.SubscriptionUtils
import competent.groove.feetport.distance.DistanceCalculator
import competent.groove.feetport.tracking.callbacks.TrackingCallback
import competent.groove.feetport.tracking.trackers.GpsLocationTracker
import io.realm.RealmList
import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import rx.Subscription
import competent.groove.feetport.utils.BaseUrls

/**
 * Built by injection with the app Context, the local database wrapper, the REST client and the
 * preferences; mApiHeaders is field-injected afterwards. Most public methods reach the view
 * through getMvpView()!!, so when no view is attached the !! throws. The surrounding catch then
 * swallows it and the view update is dropped; a few calls such as updateQuizFlag have no catch and
 * throw to their caller.
 */
class PendingTodayRoutePresenter @Inject constructor(
    private val context: Context,
    mDataManager: DataManager,
    mRestService: ApiService2,
    mPrefsManager: PrefsDataManager
) : BasePresenter<RoutePlanView>() {
    /**
     * Public so that callers can reach the same store; every load, task update and sync-queue
     * write in this presenter goes through it.
     */
    val dataManager: DataManager = mDataManager
    private val restService: ApiService2 = mRestService
    val prefsManager: PrefsDataManager = mPrefsManager
    /**
     * Rows for the pending list. Loaders replace the whole list rather than editing it, and
     * RoutePlanLoadTask and PendingRouteLoadTask read it only after their background work ends.
     * During a sorted prepare the distance helpers change row distances in place before the list
     * is stored here.
     */
    var pendingModels: ArrayList<RoutePlanListAdapterModel> = ArrayList()
        private set
    /**
     * Rows for the completed list, rebuilt by getAllRoutePlanTasks and
     * getCompletedTodayAllRoutePlanData. If a load throws before the field is reassigned, the
     * previous rows stay and are sent to the view again.
     */
    var completedModels: ArrayList<RoutePlanListAdapterModel> = ArrayList()
        private set
    /**
     * Raw completed tasks gathered before conversion. It is reset to a new empty list at the start
     * of each completed load, so tasks from an earlier load are never appended a second time.
     */
    private var completedTasks: ArrayList<TaskMetaData>? = null
    /**
     * Latest GPS position as "lat,long", written by the calculateAerialDistances callback and used
     * as the origin of every distance it measures; it is cleared at the start of that method and
     * stays empty until a reading arrives.
     */
    var currentLocation: String = ""
    /**
     * Set while a location or address request is outstanding so the waiting loops start each
     * request only once; the address callback clears it so getLocationCoordinates moves on to the
     * next row. It is volatile because the loops reread values that callbacks on other threads
     * write.
     */
    @Volatile
    var locationRequested = false
    /**
     * Index of the next row still to be handled by a waiting loop. Callbacks advance it, and a
     * value equal to the row count ends the wait. calculateAerialDistances jumps it straight to
     * the count when no location arrives or its callback fails.
     */
    @Volatile
    var locationIndex: Int = 0
    /**
     * Handle of the current retrieval request; retrieveTaskData unsubscribes it before starting
     * another, so a late answer to an older request is not delivered.
     */
    private var subscription: Subscription? = null
    /**
     * Receiver of the next geocoding answer, set by fetchAddressLocation and read by
     * AddressResultReceiver. Only one is held, so starting a second lookup before the first
     * answers sends both answers to the newer callback.
     */
    var addressCallback: AddressCallback? = null
        private set

    /**
     * Field-injected after construction and used only by retrieveTaskData to build signed headers;
     * touching it before injection throws the lateinit error inside that method's try.
     */
    @Inject
    lateinit var mApiHeaders: ApiHeaders

    /**
     * Last sort choice; written only by updateSortSelection, after it has stored the value in
     * preferences.
     */
    var selectedValue: String? = null
        private set

    /**
     * Chooses the source lists of the next completed load. loadCompletedRoutePlan writes it just
     * before starting the background task that reads it, so a second call made before the first
     * task runs changes what the first one loads.
     */
    private var completedFlag: Boolean = false

    /**
     * Unique ids from getTaskList in list order; a pending row's priority is its position here
     * plus one. The pending loaders rebuild it before preparePendingModelData runs; if it were
     * still null there, the priority step would throw and be skipped.
     */
    private var priorityTaskIds: ArrayList<String?>? = null

    /**
     * Pending tasks as loaded for the stored plan key, with the getTaskRoute task inserted first
     * when one exists.
     */
    private var allPendingTasks: ArrayList<TaskMetaData>? = null

    /**
     * Scratch flag for prepareCompletedModelData, reset and set again from the form's
     * is_show_task_id for every task, so its value only matters between those steps for one task.
     */
    private var showTaskId: Boolean = false

    /**
     * Builds form data as a JSON array of {"key": column, "value": text} entries, one per column
     * of each form field in field order. In edit mode values come from the copied task through
     * getFollowUpValue, else from the beat plan item through bindCollectionValue, else "".
     * formsMetaData must not be null, and in edit mode data and the first form_settings followup
     * block must exist. Those !! reads happen before the try, so a gap throws to the caller, which
     * for createFollowUpTask means nothing is saved.
     */
    private fun buildFormJsonArray(
        formsMetaData: FormsMetaData?,
        beatPlanItem: BeatPlanItem?,
        isEdit: Boolean,
        data: TaskMetaData?
    ): JSONArray {
        // Entries are appended as each field is handled and the array is returned even if a later
        // field fails, so a failure yields a partial array rather than none.
        val fieldsJsonArray = JSONArray()
        // The four lookups getFollowUpValue needs: followUpKeepFields holds labels whose values
        // are copied, and dataMap maps the source task's columns to their values.
        // followupSwapFields holds the "to" label of each swap rule at the same index as in
        // formSwapFields, and structureMap maps every field label to its column, with "" for
        // fields that have none. Outside edit mode all four stay empty and isSwapValues stays
        // false.
        val followUpKeepFields: ArrayList<String?> = ArrayList<String?>()
        val dataMap = HashMap<String?, String?>()
        val followupSwapFields: ArrayList<String?> = ArrayList<String?>()
        val structureMap = HashMap<String?, String?>()
        val fieldsArrayList = formsMetaData!!.fields
        var isSwapValues = false
        var formSwapFields: RealmList<SwapFollowUpFields>? = null

        if (isEdit) {
            val keepFields = formsMetaData.form_settings!![0]!!.general!!.followup!!.keep_fields
            for (key in keepFields!!.indices) {
                followUpKeepFields.add(keepFields[key]!!.value)
            }

            timber.log.Timber.d("keeepfields keepFields $followUpKeepFields")
            val fields = data!!.data
            for (key in fields!!.indices) {
                // A column that appears twice in the task data keeps its later value.
                dataMap[fields[key]!!.key] = fields[key]!!.value
            }

            // Swapping is on only for the exact text "true"; null or any other text leaves it off,
            // and then only keep fields are copied.
            isSwapValues =
                formsMetaData.form_settings!![0]!!.general!!.followup!!.is_swap_values != null &&
                        formsMetaData.form_settings!![0]!!.general!!.followup!!.is_swap_values == "true"
            if (isSwapValues) {
                formSwapFields = formsMetaData.form_settings!![0]!!.general!!.followup!!.swap_fields
                // structureMap lets a swap rule's source label be turned into the column that
                // holds its value in dataMap.
                for (key in fieldsArrayList!!.indices) {
                    val formsStructureData = fieldsArrayList[key]
                    if (formsStructureData!!.column_name == null) {
                        structureMap[formsStructureData.label_name] = ""
                    } else {
                        structureMap[formsStructureData.label_name] = formsStructureData.column_name
                    }
                }

                for (key in formSwapFields!!.indices) {
                    followupSwapFields.add(formSwapFields[key]!!.to)
                }
            }
        }

        try {
            // Each field below has its own try, so one broken field loses only the entries not yet
            // written for it. This outer catch covers a null field list, which returns an empty
            // array.
            val length = fieldsArrayList!!.size
            for (key in 0..<length) {
                val formsStructureData = fieldsArrayList[key]!!
                val fieldCode = formsStructureData.interface_id

                timber.log.Timber.d("keeepfields label " + formsStructureData.label_name)
                timber.log.Timber.d("keeepfields label flag " + followUpKeepFields.contains(formsStructureData.label_name))

                // Phone fields with a null subtype are skipped. A "phone" subtype writes the main
                // column and, when sub_fields.area_code is "true", a second entry for
                // area_code_column; any other subtype writes just column_name.
                if (fieldCode.equals(ValueKeys.getPhoneInterfaceId(), ignoreCase = true)) {
                    try {
                        if (formsStructureData.sub_type == null) {
                            continue
                        }

                        if (formsStructureData.sub_type.equals("phone", ignoreCase = true)) {
                            val keyColumn = formsStructureData.column_name
                            val fieldsJsonObject = JSONObject()
                            fieldsJsonObject.put("key", keyColumn)

                            if (isEdit) {
                                fieldsJsonObject.put(
                                    "value",
                                    "" + "" + this.getFollowUpValue(
                                        isSwapValues,
                                        followupSwapFields,
                                        formsStructureData.label_name,
                                        keyColumn,
                                        formSwapFields,
                                        structureMap,
                                        followUpKeepFields,
                                        dataMap
                                    )
                                )
                            } else if (beatPlanItem != null) {
                                fieldsJsonObject.put(
                                    "value",
                                    "" + this.bindCollectionValue(formsStructureData, beatPlanItem)
                                )
                            } else {
                                fieldsJsonObject.put("value", "")
                            }
                            fieldsJsonArray.put(fieldsJsonObject)

                            // In beat-plan mode the area-code entry asks bindCollectionValue for
                            // the same field, so it receives the same value as the number entry.
                            val phoneSubFields = formsStructureData.sub_fields
                            if (phoneSubFields != null && phoneSubFields.area_code != null && phoneSubFields.area_code.equals(
                                    "true",
                                    ignoreCase = true
                                )
                            ) {
                                val areaCodeColumn = phoneSubFields.area_code_column
                                val areaCodeObject = JSONObject()
                                areaCodeObject.put("key", areaCodeColumn)

                                // The value is looked up by the area code column
                                if (isEdit) {
                                    areaCodeObject.put(
                                        "value",
                                        "" + "" + this.getFollowUpValue(
                                            isSwapValues,
                                            followupSwapFields,
                                            formsStructureData.label_name,
                                            areaCodeColumn,
                                            formSwapFields,
                                            structureMap,
                                            followUpKeepFields,
                                            dataMap
                                        )
                                    )
                                } else if (beatPlanItem != null) {
                                    areaCodeObject.put(
                                        "value",
                                        "" + this.bindCollectionValue(formsStructureData, beatPlanItem)
                                    )
                                } else {
                                    areaCodeObject.put("value", "")
                                }
                                fieldsJsonArray.put(areaCodeObject)
                            }
                        } else {
                            val keyColumn = formsStructureData.column_name
                            val fieldsJsonObject = JSONObject()
                            fieldsJsonObject.put("key", keyColumn)

                            if (isEdit) {
                                fieldsJsonObject.put(
                                    "value",
                                    "" + "" + this.getFollowUpValue(
                                        isSwapValues,
                                        followupSwapFields,
                                        formsStructureData.label_name,
                                        keyColumn,
                                        formSwapFields,
                                        structureMap,
                                        followUpKeepFields,
                                        dataMap
                                    )
                                )
                            } else if (beatPlanItem != null) {
                                fieldsJsonObject.put(
                                    "value",
                                    "" + this.bindCollectionValue(formsStructureData, beatPlanItem)
                                )
                            } else {
                                fieldsJsonObject.put("value", "")
                            }
                            fieldsJsonArray.put(fieldsJsonObject)
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                } else if (fieldCode.equals(ValueKeys.getNameInterfaceId(), ignoreCase = true)) {
                    try {
                        if (formsStructureData.sub_type == null) {
                            continue
                        }

                        if (formsStructureData.sub_type.equals("multiple", ignoreCase = true)) {
                            val nameSubFields = formsStructureData.sub_fields!!
                            if (nameSubFields.first != null && nameSubFields.first.equals(
                                    "true",
                                    ignoreCase = true
                                )
                            ) {
                                val firstNameColumn = nameSubFields.first_column
                                val firstNameObject = JSONObject()
                                firstNameObject.put("key", firstNameColumn)

                                if (isEdit) {
                                    firstNameObject.put(
                                        "value",
                                        "" + "" + this.getFollowUpValue(
                                            isSwapValues,
                                            followupSwapFields,
                                            formsStructureData.label_name,
                                            firstNameColumn,
                                            formSwapFields,
                                            structureMap,
                                            followUpKeepFields,
                                            dataMap
                                        )
                                    )
                                } else {
                                    firstNameObject.put("value", "")
                                }
                                fieldsJsonArray.put(firstNameObject)
                            }

                            if (nameSubFields.middle != null && nameSubFields.middle.equals(
                                    "true",
                                    ignoreCase = true
                                )
                            ) {
                                val middleNameColumn = nameSubFields.middle_column
                                val middleNameObject = JSONObject()
                                middleNameObject.put("key", middleNameColumn)

                                if (isEdit) {
                                    middleNameObject.put(
                                        "value",
                                        "" + "" + this.getFollowUpValue(
                                            isSwapValues,
                                            followupSwapFields,
                                            formsStructureData.label_name,
                                            middleNameColumn,
                                            formSwapFields,
                                            structureMap,
                                            followUpKeepFields,
                                            dataMap
                                        )
                                    )
                                } else {
                                    middleNameObject.put("value", "")
                                }
                                fieldsJsonArray.put(middleNameObject)
                            }

                            if (nameSubFields.last != null && nameSubFields.last.equals(
                                    "true",
                                    ignoreCase = true
                                )
                            ) {
                                val lastNameColumn = nameSubFields.last_column
                                val lastNameObject = JSONObject()
                                lastNameObject.put("key", lastNameColumn)

                                if (isEdit) {
                                    lastNameObject.put(
                                        "value",
                                        "" + "" + this.getFollowUpValue(
                                            isSwapValues,
                                            followupSwapFields,
                                            formsStructureData.label_name,
                                            lastNameColumn,
                                            formSwapFields,
                                            structureMap,
                                            followUpKeepFields,
                                            dataMap
                                        )
                                    )
                                } else {
                                    lastNameObject.put("value", "")
                                }
                                fieldsJsonArray.put(lastNameObject)
                            }
                        } else {
                            val keyColumn = formsStructureData.column_name
                            val fieldsJsonObject = JSONObject()
                            fieldsJsonObject.put("key", keyColumn)

                            if (isEdit) {
                                fieldsJsonObject.put(
                                    "value",
                                    "" + "" + this.getFollowUpValue(
                                        isSwapValues,
                                        followupSwapFields,
                                        formsStructureData.label_name,
                                        keyColumn,
                                        formSwapFields,
                                        structureMap,
                                        followUpKeepFields,
                                        dataMap
                                    )
                                )
                            } else if (beatPlanItem != null) {
                                fieldsJsonObject.put(
                                    "value",
                                    "" + this.bindCollectionValue(formsStructureData, beatPlanItem)
                                )
                            } else {
                                fieldsJsonObject.put("value", "")
                            }
                            fieldsJsonArray.put(fieldsJsonObject)
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                } else if (fieldCode.equals(ValueKeys.getAddressInterfaceId(), ignoreCase = true)) {
                    try {
                        if (formsStructureData.sub_type == null) {
                            continue
                        }

                        if (formsStructureData.sub_type.equals(
                                "multiple",
                                ignoreCase = true
                            )
                        ) {
                            val addressSubFields = formsStructureData.sub_fields!!
                            if (addressSubFields.address1 != null && addressSubFields.address1.equals(
                                    "true",
                                    ignoreCase = true
                                )
                            ) {
                                val keyColumn = addressSubFields.address1_column
                                val fieldsJsonAddressObject = JSONObject()
                                fieldsJsonAddressObject.put("key", keyColumn)

                                if (isEdit) {
                                    fieldsJsonAddressObject.put(
                                        "value",
                                        "" + "" + this.getFollowUpValue(
                                            isSwapValues,
                                            followupSwapFields,
                                            formsStructureData.label_name,
                                            keyColumn,
                                            formSwapFields,
                                            structureMap,
                                            followUpKeepFields,
                                            dataMap
                                        )
                                    )
                                } else {
                                    fieldsJsonAddressObject.put("value", "")
                                }
                                fieldsJsonArray.put(fieldsJsonAddressObject)
                            }

                            if (addressSubFields.address2 != null && addressSubFields.address2.equals(
                                    "true",
                                    ignoreCase = true
                                )
                            ) {
                                val address2KeyColumn = addressSubFields.address2_column
                                val fieldsJsonAddress2Object = JSONObject()
                                fieldsJsonAddress2Object.put("key", address2KeyColumn)

                                if (isEdit) {
                                    fieldsJsonAddress2Object.put(
                                        "value",
                                        "" + "" + this.getFollowUpValue(
                                            isSwapValues,
                                            followupSwapFields,
                                            formsStructureData.label_name,
                                            address2KeyColumn,
                                            formSwapFields,
                                            structureMap,
                                            followUpKeepFields,
                                            dataMap
                                        )
                                    )
                                } else {
                                    fieldsJsonAddress2Object.put("value", "")
                                }
                                fieldsJsonArray.put(fieldsJsonAddress2Object)
                            }

                            if (addressSubFields.city != null && addressSubFields.city.equals(
                                    "true",
                                    ignoreCase = true
                                )
                            ) {
                                val cityKeyColumn = addressSubFields.city_column
                                val cityFieldsObject = JSONObject()
                                cityFieldsObject.put("key", cityKeyColumn)

                                if (isEdit) {
                                    cityFieldsObject.put(
                                        "value",
                                        "" + "" + this.getFollowUpValue(
                                            isSwapValues,
                                            followupSwapFields,
                                            formsStructureData.label_name,
                                            cityKeyColumn,
                                            formSwapFields,
                                            structureMap,
                                            followUpKeepFields,
                                            dataMap
                                        )
                                    )
                                } else {
                                    cityFieldsObject.put("value", "")
                                }
                                fieldsJsonArray.put(cityFieldsObject)
                            }

                            if (addressSubFields.state != null && addressSubFields.state.equals(
                                    "true",
                                    ignoreCase = true
                                )
                            ) {
                                val stateKeyColumn = addressSubFields.state_column
                                val stateFieldsObject = JSONObject()
                                stateFieldsObject.put("key", stateKeyColumn)

                                if (isEdit) {
                                    stateFieldsObject.put(
                                        "value",
                                        "" + "" + this.getFollowUpValue(
                                            isSwapValues,
                                            followupSwapFields,
                                            formsStructureData.label_name,
                                            stateKeyColumn,
                                            formSwapFields,
                                            structureMap,
                                            followUpKeepFields,
                                            dataMap
                                        )
                                    )
                                } else {
                                    stateFieldsObject.put("value", "")
                                }
                                fieldsJsonArray.put(stateFieldsObject)
                            }

                            if (addressSubFields.pincode != null && addressSubFields.pincode.equals(
                                    "true",
                                    ignoreCase = true
                                )
                            ) {
                                val pinKeyColumn = addressSubFields.pincode_column
                                val pinFieldsObject = JSONObject()
                                pinFieldsObject.put("key", pinKeyColumn)

                                if (isEdit) {
                                    pinFieldsObject.put(
                                        "value",
                                        "" + "" + this.getFollowUpValue(
                                            isSwapValues,
                                            followupSwapFields,
                                            formsStructureData.label_name,
                                            pinKeyColumn,
                                            formSwapFields,
                                            structureMap,
                                            followUpKeepFields,
                                            dataMap
                                        )
                                    )
                                } else {
                                    pinFieldsObject.put("value", "")
                                }
                                fieldsJsonArray.put(pinFieldsObject)
                            }

                            if (addressSubFields.country != null && addressSubFields.country.equals(
                                    "true",
                                    ignoreCase = true
                                )
                            ) {
                                val countryKeyColumn = addressSubFields.country_column
                                val countryFieldsObject = JSONObject()
                                countryFieldsObject.put("key", countryKeyColumn)

                                if (isEdit) {
                                    countryFieldsObject.put(
                                        "value",
                                        "" + "" + this.getFollowUpValue(
                                            isSwapValues,
                                            followupSwapFields,
                                            formsStructureData.label_name,
                                            countryKeyColumn,
                                            formSwapFields,
                                            structureMap,
                                            followUpKeepFields,
                                            dataMap
                                        )
                                    )
                                } else {
                                    countryFieldsObject.put("value", "")
                                }
                                fieldsJsonArray.put(countryFieldsObject)
                            }
                        } else {
                            val keyColumn = formsStructureData.column_name
                            val fieldsJsonObject = JSONObject()
                            fieldsJsonObject.put("key", keyColumn)

                            if (isEdit) {
                                fieldsJsonObject.put(
                                    "value",
                                    "" + "" + this.getFollowUpValue(
                                        isSwapValues,
                                        followupSwapFields,
                                        formsStructureData.label_name,
                                        keyColumn,
                                        formSwapFields,
                                        structureMap,
                                        followUpKeepFields,
                                        dataMap
                                    )
                                )
                            } else if (beatPlanItem != null) {
                                fieldsJsonObject.put(
                                    "value",
                                    "" + this.bindCollectionValue(formsStructureData, beatPlanItem)
                                )
                            } else {
                                fieldsJsonObject.put("value", "")
                            }
                            fieldsJsonArray.put(fieldsJsonObject)
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                } else {
                    // Every other field writes exactly one entry. A field without a column is
                    // skipped, and a failure while working out its value falls back to "" so the
                    // key is still written.
                    try {
                        if (formsStructureData.column_name == null) {
                            continue
                        }

                        val keyColumn = formsStructureData.column_name
                        var keyValue: String?

                        try {
                            if (isEdit) {
                                keyValue = "" + this.getFollowUpValue(
                                    isSwapValues,
                                    followupSwapFields,
                                    formsStructureData.label_name,
                                    keyColumn,
                                    formSwapFields,
                                    structureMap,
                                    followUpKeepFields,
                                    dataMap
                                )
                            } else if (beatPlanItem != null) {
                                keyValue = this.bindCollectionValue(formsStructureData, beatPlanItem)
                            } else {
                                keyValue = ""
                            }
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                            keyValue = ""
                        }

                        val fieldsJsonObject = JSONObject()
                        fieldsJsonObject.put("key", keyColumn)
                        fieldsJsonObject.put("value", "" + keyValue)
                        fieldsJsonArray.put(fieldsJsonObject)
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return fieldsJsonArray
    }

    /**
     * Queues a delete for upload. The same unique id goes into both action_unq_id and task_unq_id,
     * stamped with the current time in milliseconds; "" + turns a null id into the text "null". If
     * saving fails the error is printed and nothing is queued.
     */
    private fun queueDeleteTask(unqId: String?) {
        try {
            val syncQueueManager = SyncQueueManager()
            syncQueueManager.action_name = AppConstants.getDeleteTaskKey()
            syncQueueManager.action_unq_id = "" + unqId
            syncQueueManager.task_unq_id = "" + unqId
            syncQueueManager.timestamp = DateUtils.currentMillis()
            this.dataManager.saveSyncQueue(syncQueueManager)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Turns each completed task into a list row, keeping input order. A row gets form name and
     * colours, the workflow's finish, hold and return buttons and delete permission. It also gets
     * an optional display id, retrieve visibility, a date header and time, up to three summary
     * columns, phone and address text, and the raw task fields with distance and travel time. Each
     * block has its own try, so a failing block leaves only its fields at the model's defaults
     * while later blocks still fill in.
     */
    private fun prepareCompletedModelData(taskList: ArrayList<TaskMetaData>): ArrayList<RoutePlanListAdapterModel> {
        var list: RealmList<FormsFieldsPriority>? = null
        var formsMetaData: FormsMetaData? = null
        var workFLow: WorkFlow? = null
        val modelList = ArrayList<RoutePlanListAdapterModel>()
        for (i in taskList.indices) {
            // Cleared per task so a failed lookup cannot reuse the previous task's priority list
            // or form metadata.
            list = null
            formsMetaData = null
            try {
                list = this.dataManager.getFormsFieldsPriority(taskList[i].form_id!!)
                formsMetaData = this.dataManager.getFormsMetaByForm(taskList[i].form_id)
                workFLow = this.dataManager.getWorkFlow("" + taskList[i].state)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // Cleared before reading the setting, so a form without is_show_task_id, or one
                // whose settings cannot be read, hides the id.
                this.showTaskId = false
                if (formsMetaData!!.form_settings!![0]!!.general!!.is_show_task_id != null &&
                    formsMetaData.form_settings!![0]!!.general!!.is_show_task_id == "true"
                ) {
                    this.showTaskId = true
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }

            val model = RoutePlanListAdapterModel()

            try {
                model.setFormName(formsMetaData!!.form_name)
                model.setPrimaryColor(formsMetaData.primary_color)
                model.setPrimaryDarkColor(formsMetaData.primary_dark_color)
            } catch (exception2: Exception) {
                exception2.printStackTrace()
            }

            try {
                timber.log.Timber.i("getworkflowdata  $workFLow")
                // Each target move whose action matches the finish, hold or return status,
                // ignoring case, sets that button's label and availability. Availability is true
                // only for the text "true", a later entry with the same action overwrites an
                // earlier one, and other actions are ignored.
                if (workFLow != null) {
                    val taskMovementTo = workFLow.task_movement_to!!
                    for (index in taskMovementTo.indices) {
                        if (taskMovementTo[index]!!.action.equals(
                                AppConstants.getFinishStatus(),
                                ignoreCase = true
                            )
                        ) {
                            model.setFinishLabel(taskMovementTo[index]!!.label)
                            model.setFinishAvailable(
                                taskMovementTo[index]!!.avail.equals(
                                    "true",
                                    ignoreCase = true
                                )
                            )
                        } else if (taskMovementTo[index]!!.action.equals(
                                AppConstants.getHoldStatus(),
                                ignoreCase = true
                            )
                        ) {
                            model.setHoldLabel(taskMovementTo[index]!!.label)
                            model.setHoldAvailable(
                                taskMovementTo[index]!!.avail.equals(
                                    "true",
                                    ignoreCase = true
                                )
                            )
                        } else if (taskMovementTo[index]!!.action.equals(
                                AppConstants.getReturnStatus(),
                                ignoreCase = true
                            )
                        ) {
                            model.setReturnLabel(taskMovementTo[index]!!.label)
                            model.setReturnAvailable(
                                taskMovementTo[index]!!.avail.equals(
                                    "true",
                                    ignoreCase = true
                                )
                            )
                        }
                    }
                    model.setStateLabel(workFLow.label)
                    // Delete is offered only when the workflow lists a "delete-task" action and
                    // the form's state entry for this workflow's auto_id allows both manual tasks
                    // and deletion; the first such action settles it. Both checks return true when
                    // the form settings cannot be read, which then allows deletion.
                    if (workFLow.action != null) {
                        val actions = workFLow.action!!
                        var ii = 0
                        while (ii < actions.size) {
                            if (actions[ii]!!.action.equals("delete-task", ignoreCase = true) && this.isStateManualAllowed(
                                    formsMetaData,
                                    workFLow.auto_id
                                ) && this.isStateDeleteAllowed(
                                    formsMetaData, workFLow.auto_id
                                )
                            ) {
                                model.setDeleteAllowed(true)
                                break
                            }
                            ii++
                        }
                    }
                }
            } catch (exception3: Exception) {
                exception3.printStackTrace()
            }

            try {
                timber.log.Timber.d("taskiddd is_show_task_id  $showTaskId")
                // With ids hidden the id is "" and the manual flag is left unset. A shown id joins
                // the form shortcode and the task id, so shortcode "SV" and id 42 give "SV_42"; an
                // id of 0 gives "0".
                if (!showTaskId) {
                    model.setTaskId("")
                } else {
                    timber.log.Timber.d("taskiddd id  " + taskList[i].id)
                    if (taskList[i].id != 0L) {
                        val shortcode = formsMetaData!!.form_shortcode.toString()
                        model.setTaskId(shortcode + "_" + taskList[i].id)
                    } else {
                        model.setTaskId("0")
                    }

                    try {
                        // Only the text "1" counts as manual; null or anything else gives "false".
                        if (taskList[i].is_manual == "1") {
                            model.setManualTask("true")
                        } else {
                            model.setManualTask("false")
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }
                }
            } catch (exception4: Exception) {
                exception4.printStackTrace()
            }

            try {
                // Retrieve stays visible while the time since mark_complete_time is within the
                // state's timeout in minutes. A timeout of 15 allows 900000 ms, so a task
                // completed 10 minutes ago (600000 ms) shows it and one completed 20 minutes ago
                // does not. A null completion time leaves the flag unset. Both isRetrieveAllowed
                // and getTaskRetrieveTimeout read the form stored in preferences, not this task's
                // form_id.
                if (this.isRetrieveAllowed(taskList[i].state)) {
                    val currentDate = Date()
                    val completedTime = taskList[i].mark_complete_time
                    timber.log.Timber.d("difference  date $currentDate")
                    timber.log.Timber.d("difference  completed_time $completedTime")
                    if (completedTime != null) {
                        val diffMillis = currentDate.time - completedTime.time
                        timber.log.Timber.d("difference  $diffMillis")
                        val retrievalCount =
                            this.getTaskRetrieveTimeout(taskList[i].state)
                        timber.log.Timber.d("difference  task_retrieval_count $retrievalCount")
                        val retrievalTimeMs = TimeUnit.MINUTES.toMillis(retrievalCount.toLong())
                        timber.log.Timber.d("difference  retrieval_time_ms $retrievalTimeMs")
                        if (diffMillis <= retrievalTimeMs) {
                            model.setRetrieveVisible("true")
                            timber.log.Timber.d("difference  if visible ")
                        } else {
                            model.setRetrieveVisible("false")
                            timber.log.Timber.d("difference  else not visible ")
                        }
                    }
                } else {
                    model.setRetrieveVisible("false")
                }
            } catch (exception5: Exception) {
                exception5.printStackTrace()
            }

            try {
                // Tasks at stage completedTaskStage are dated by finish_time, all others by assign_date. This
                // date drives both the sticky header and the time shown.
                var taskDate: Date? = taskList[i].assign_date
                try {
                    if (taskList[i].stage == AppConstants.getCompletedTaskStage()) {
                        taskDate = taskList[i].finish_time
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                // The header is the localized today, yesterday or tomorrow string when the
                // formatted task date equals the formatted current, previous or next day, compared
                // trimmed and ignoring case; any other date shows as formatted. The match holds
                // only while these DateUtils calls produce the same text for the same day.
                val date = DateUtils.formatDayMonthYearShort(taskDate)
                val currentDayMonthYear = DateUtils.currentDayMonthYear()
                val yesterdayShortString = DateUtils.yesterdayShortString()
                val tomorrowDay = DateUtils.formatDateOffsetDays(1)
                timber.log.Timber.d("prepareModelData  date $date  current_date  $currentDayMonthYear")
                if (date.trim { it <= ' ' }
                        .equals(currentDayMonthYear.trim { it <= ' ' }, ignoreCase = true)) {
                    model.setStickyHeader("" + this.context.resources.getString(R.string.sticky_header_for_today_task))
                } else if (date.trim { it <= ' ' }
                        .equals(yesterdayShortString.trim { it <= ' ' }, ignoreCase = true)) {
                    model.setStickyHeader("" + this.context.resources.getString(R.string.sticky_header_for_yesterday_task))
                } else if (date.trim { it <= ' ' }
                        .equals(tomorrowDay.trim { it <= ' ' }, ignoreCase = true)) {
                    model.setStickyHeader("" + this.context.resources.getString(R.string.sticky_header_for_tomorrow_task))
                } else {
                    model.setStickyHeader(date)
                }
                model.setTime(DateUtils.formatTime12h(taskDate))
            } catch (exception6: Exception) {
                exception6.printStackTrace()
            }

            try {
                // Summary columns come from the form's field priority list. col1 and col2 hold
                // this task's values for the first two priority columns, and col3 joins the
                // non-empty values of all later ones with the separator. A null priority list
                // throws here and leaves all three columns at their defaults.
                val priorityList = list!!
                if (priorityList.size != 0) {
                    val col1 = this.dataManager.getTaskColumn(
                        priorityList[0]!!.col!!, taskList[i].unq_id!!
                    )
                    model.setCol1(col1 ?: "")
                }

                if (priorityList.size > 1) {
                    val col2 = this.dataManager.getTaskColumn(
                        priorityList[1]!!.col!!, taskList[i].unq_id!!
                    )
                    model.setCol2(col2 ?: "")
                }

                if (priorityList.size > 2) {
                    val separator = MediaCounter.formatLarge(" • ")
                    var taskColumn = ""
                    for (j in 2..<priorityList.size) {
                        val col5 = this.dataManager.getTaskColumn(
                            priorityList[j]!!.col!!,
                            taskList[i].unq_id!!
                        )
                        if (col5 != null && col5.length != 0) {
                            taskColumn = taskColumn + col5 + separator
                        }
                    }

                    try {
                        if (taskColumn.length != 0) {
                            // Cuts from the last " • " onward to remove the separator added after
                            // the final value. If lastIndexOf finds none it returns -1, substring
                            // throws, and the catch keeps the joined text unchanged.
                            taskColumn = taskColumn.substring(0, taskColumn.lastIndexOf(" • "))
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }

                    model.setCol3(taskColumn)
                }

                timber.log.Timber.d("Priortiy list col1 " + model.getCol1())
                timber.log.Timber.d("Priortiy list col2 " + model.getCol2())
                timber.log.Timber.d("Priortiy list col3  " + model.getCol3())
                // When all three columns are empty the row falls back to the default label
                // followed by the task id, for example that label then 42. If any getter returns
                // null the !! throws and the fallback is skipped.
                if (model.getCol1()!!.isEmpty() && model.getCol2()!!.isEmpty() && model.getCol3()!!.isEmpty()) {
                    val default_label = this.context.resources.getString(R.string.default_label)
                    model.setCol1(default_label + taskList[i].id)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // These reads sit outside any try. A task whose form metadata was not found throws out
            // of the loop, and the caller's catch then leaves completedModels empty for that load.
            val addressStructureDataList = formsMetaData!!.address_fields
            val phoneFields = formsMetaData.phone_fields

            try {
                // Phone text is the values of the form's phone columns concatenated with no
                // separator, so "91" and "98765" give "9198765". Address text prefixes each value
                // found with a space, so "12 Main" and "Pune" give " 12 Main Pune". Absent columns
                // add nothing. A null phone list throws before either is set, and a null address
                // list leaves only the address unset.
                val dataMap = getTaskDataMap(taskList[i].data)
                var colPhone = ""
                if (phoneFields!!.size > 0) {
                    for (a in phoneFields.indices) {
                        val col = "" + phoneFields[a]!!.value
                        timber.log.Timber.d("phone_col  $col")
                        val value = dataMap[col]
                        timber.log.Timber.d("phone_col  value $value")
                        if (value != null) {
                            colPhone += value
                        }
                        timber.log.Timber.d("phone_col  phone_value $colPhone")
                    }
                    model.setPhone(colPhone)
                }
                model.setPhone(colPhone)

                var colAddress_value = ""
                if (addressStructureDataList!!.size > 0) {
                    for (a in addressStructureDataList.indices) {
                        val address_col = "" + addressStructureDataList[a]!!.value
                        timber.log.Timber.d("phone_col address_col $address_col")

                        val address_value = dataMap[address_col]
                        timber.log.Timber.d("phone_col address_col value  $address_value")

                        if (address_value != null) {
                            colAddress_value += " " + address_value
                        }
                        timber.log.Timber.d("phone_col  address_col address_value  $colAddress_value")
                    }
                    model.setAddress(colAddress_value)
                }
                model.setAddress(colAddress_value)
            } catch (exception8: Exception) {
                exception8.printStackTrace()
            }

            try {
                // Raw task fields are copied last. Travel time is worked out from the stored
                // distance, which a later aerial pass may replace.
                model.setStage(taskList[i].stage)
                model.setIsManual(taskList[i].is_manual)
                model.setQueue(taskList[i].queue)
                model.setUnqId(taskList[i].unq_id)
                model.setCompletedStages(taskList[i].completed_stages)
                model.setLatLong(taskList[i].lat_long)
                model.setDistance(taskList[i].distance)
                model.setTravelTime(this.getTravelTime(taskList[i].distance))
            } catch (exception9: Exception) {
                exception9.printStackTrace()
            }
            modelList.add(model)
        }
        return modelList
    }

    /**
     * Builds pending rows like prepareCompletedModelData but without display id, manual flag or
     * retrieve handling and without copying lat_long. It adds each row's priority and marks the
     * address available whenever the form defines address fields. When isSort is true it then
     * geocodes rows without coordinates and, for the company's "aerial" setting, measures
     * distances, blocking this thread until both waits end. taskList must not be null.
     */
    private fun preparePendingModelData(
        taskList: ArrayList<TaskMetaData>?,
        isSort: Boolean
    ): ArrayList<RoutePlanListAdapterModel> {
        var list: RealmList<FormsFieldsPriority>? = null
        var formsMetaData: FormsMetaData? = null
        var workFLow: WorkFlow? = null
        val modelList = ArrayList<RoutePlanListAdapterModel>()
        for (i in taskList!!.indices) {
            list = null
            formsMetaData = null
            try {
                list = this.dataManager.getFormsFieldsPriority(taskList[i].form_id!!)
                formsMetaData = this.dataManager.getFormsMetaByForm(taskList[i].form_id)
                workFLow = this.dataManager.getWorkFlow("" + taskList[i].state)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val model = RoutePlanListAdapterModel()

            try {
                model.setFormName(formsMetaData!!.form_name)
                model.setPrimaryColor(formsMetaData.primary_color)
                model.setPrimaryDarkColor(formsMetaData.primary_dark_color)
            } catch (exception3: Exception) {
                exception3.printStackTrace()
            }

            try {
                timber.log.Timber.i("getworkflowdata  $workFLow")
                if (workFLow != null) {
                    val taskMovementTo = workFLow.task_movement_to!!
                    for (index in taskMovementTo.indices) {
                        if (taskMovementTo[index]!!.action.equals(
                                AppConstants.getFinishStatus(),
                                ignoreCase = true
                            )
                        ) {
                            model.setFinishLabel(taskMovementTo[index]!!.label)
                            model.setFinishAvailable(
                                taskMovementTo[index]!!.avail.equals(
                                    "true",
                                    ignoreCase = true
                                )
                            )
                        } else if (taskMovementTo[index]!!.action.equals(
                                AppConstants.getHoldStatus(),
                                ignoreCase = true
                            )
                        ) {
                            model.setHoldLabel(taskMovementTo[index]!!.label)
                            model.setHoldAvailable(
                                taskMovementTo[index]!!.avail.equals(
                                    "true",
                                    ignoreCase = true
                                )
                            )
                        } else if (taskMovementTo[index]!!.action.equals(
                                AppConstants.getReturnStatus(),
                                ignoreCase = true
                            )
                        ) {
                            model.setReturnLabel(taskMovementTo[index]!!.label)
                            model.setReturnAvailable(
                                taskMovementTo[index]!!.avail.equals(
                                    "true",
                                    ignoreCase = true
                                )
                            )
                        }
                    }
                    model.setStateLabel(workFLow.label)

                    if (workFLow.action != null) {
                        val actions = workFLow.action!!
                        var ii = 0
                        while (ii < actions.size) {
                            if (actions[ii]!!.action.equals("delete-task", ignoreCase = true) && this.isStateManualAllowed(
                                    formsMetaData,
                                    workFLow.auto_id
                                ) && this.isStateDeleteAllowed(
                                    formsMetaData, workFLow.auto_id
                                )
                            ) {
                                model.setDeleteAllowed(true)
                                break
                            }
                            ii++
                        }
                    }
                }
            } catch (exception4: Exception) {
                exception4.printStackTrace()
            }

            try {
                var taskDate: Date? = taskList[i].assign_date
                try {
                    if (taskList[i].stage == AppConstants.getCompletedTaskStage()) {
                        taskDate = taskList[i].finish_time
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }

                // Same dating as the completed rows, but the headers here are the fixed English
                // words Today, Yesterday and Tomorrow rather than string resources.
                val date = DateUtils.formatDayMonthYearShort(taskDate)
                val currentDayMonthYear = DateUtils.currentDayMonthYear()

                val yesterdayShortString = DateUtils.yesterdayShortString()
                val tomorrowDay = DateUtils.formatDateOffsetDays(1)

                timber.log.Timber.d("prepareModelData  date $date  current_date  $currentDayMonthYear")
                if (date.trim { it <= ' ' }
                        .equals(currentDayMonthYear.trim { it <= ' ' }, ignoreCase = true)) {
                    model.setStickyHeader("Today")
                } else if (date.trim { it <= ' ' }
                        .equals(yesterdayShortString.trim { it <= ' ' }, ignoreCase = true)) {
                    model.setStickyHeader("Yesterday")
                } else if (date.trim { it <= ' ' }
                        .equals(tomorrowDay.trim { it <= ' ' }, ignoreCase = true)) {
                    model.setStickyHeader("Tomorrow")
                } else {
                    model.setStickyHeader(date)
                }
                model.setTime(DateUtils.formatTime12h(taskDate))
            } catch (exception5: Exception) {
                exception5.printStackTrace()
            }

            try {
                val priorityList = list!!
                if (priorityList.size != 0) {
                    val col = this.dataManager.getTaskColumn(
                        priorityList[0]!!.col!!, taskList[i].unq_id!!
                    )
                    model.setCol1(col ?: "")
                }

                if (priorityList.size > 1) {
                    val col = this.dataManager.getTaskColumn(
                        priorityList[1]!!.col!!, taskList[i].unq_id!!
                    )
                    model.setCol2(col ?: "")
                }

                if (priorityList.size > 2) {
                    val separator = MediaCounter.formatLarge(" • ")
                    var col = ""
                    for (j in 2..<priorityList.size) {
                        val col2 = this.dataManager.getTaskColumn(
                            priorityList[j]!!.col!!, taskList[i].unq_id!!
                        )
                        if (col2 != null && col2.length != 0) {
                            col = col + col2 + separator
                        }
                    }

                    try {
                        if (col.length != 0) {
                            col = col.substring(0, col.lastIndexOf(" • "))
                        }
                    } catch (exception: Exception) {
                        exception.printStackTrace()
                    }

                    model.setCol3(col)
                }

                timber.log.Timber.d("Priortiy list col1 " + model.getCol1())
                timber.log.Timber.d("Priortiy list col2 " + model.getCol2())
                timber.log.Timber.d("Priortiy list col3  " + model.getCol3())
                if (model.getCol1()!!.isEmpty() && model.getCol2()!!.isEmpty() && model.getCol3()!!.isEmpty()) {
                    val default_label = this.context.resources.getString(R.string.default_label)
                    model.setCol1(default_label + taskList[i].id)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                // Priority is the 1-based position in priorityTaskIds: with ids ["u7", "u3"], task
                // "u3" gets 2. Tasks not in that list keep the model's default priority.
                if (this.priorityTaskIds!!.contains(taskList[i].unq_id)) {
                    val taskPriority = this.priorityTaskIds!!.indexOf(taskList[i].unq_id)
                    timber.log.Timber.d("taskPriority index $taskPriority")
                    model.setPriority(taskPriority + 1)
                }
            } catch (exception7: Exception) {
                exception7.printStackTrace()
            }

            // As in the completed builder, a task whose form metadata was not found throws out of
            // the loop. In the loaders that exception reaches their outer catch, leaving
            // pendingModels empty, and in getAllRoutePlanTasks it also skips the completed load.
            val addressStructureDataList = formsMetaData!!.address_fields
            val phoneFields = formsMetaData.phone_fields

            try {
                val dataMap = getTaskDataMap(taskList[i].data)
                var colPhone = ""
                if (phoneFields!!.size > 0) {
                    for (a in phoneFields.indices) {
                        val col = "" + phoneFields[a]!!.value
                        timber.log.Timber.d("phone_col  $col")
                        val value = dataMap[col]
                        timber.log.Timber.d("phone_col  value $value")
                        if (value != null) {
                            colPhone += value
                        }
                        timber.log.Timber.d("phone_col  phone_value $colPhone")
                    }
                    model.setPhone(colPhone)
                }
                model.setPhone(colPhone)

                var colAddress_value = ""
                if (addressStructureDataList!!.size > 0) {
                    for (a in addressStructureDataList.indices) {
                        val address_col = "" + addressStructureDataList[a]!!.value
                        timber.log.Timber.d("phone_col address_col $address_col")

                        val address_value = dataMap[address_col]

                        timber.log.Timber.d("phone_col address_col value  $address_value")
                        if (address_value != null) {
                            colAddress_value += " " + address_value
                        }
                        timber.log.Timber.d("phone_col  address_col address_value  $colAddress_value")
                    }

                    model.setAddress(colAddress_value)
                    colAddress_value.trim { it <= ' ' }.length
                    // Availability is set to 1 whenever the form has address fields, whatever text
                    // was found for this task.
                    model.setAddressAvailable(1)
                }
                model.setAddress(colAddress_value)
            } catch (exception8: Exception) {
                exception8.printStackTrace()
            }

            try {
                model.setStage(taskList[i].stage)
                model.setIsManual(taskList[i].is_manual)
                model.setDistance(taskList[i].distance)
                model.setQueue(taskList[i].queue)
                model.setUnqId(taskList[i].unq_id)
                model.setCompletedStages(taskList[i].completed_stages)

                model.setTravelTime(this.getTravelTime(taskList[i].distance))
            } catch (exception9: Exception) {
                exception9.printStackTrace()
            }
            modelList.add(model)
        }
        // Geocoding runs first because the aerial pass measures to each row's lat-long. Both block
        // this thread until their callbacks finish; the loaders here always pass false.
        if (isSort) {
            try {
                getLocationCoordinates(modelList)
            } catch (exception10: Exception) {
                exception10.printStackTrace()
            }

            try {
                val distance_cal = this.dataManager.getCompany()!!.distance_calculation
                timber.log.Timber.d("distance_cal  $distance_cal")
                // Only "aerial" measures distances; any other setting, "google_api" included,
                // keeps the distances copied from the tasks, as does an absent company, which
                // throws into the catch.
                if (distance_cal.equals("aerial", ignoreCase = true)) {
                    this.calculateAerialDistances(modelList)
                } else if (distance_cal.equals("google_api", ignoreCase = true)) {
                }
            } catch (exception11: Exception) {
                exception11.printStackTrace()
            }
        }
        return modelList
    }

    /**
     * Fills a field from a beat plan item only when the field's collection matches the item's
     * collection name, ignoring case, and its collection_used_for equals the populate key. The
     * value is then the item's collection value under the field's collection_item. Any mismatch
     * returns "", and a null collection map or an absent key throws inside the try and also
     * returns "".
     */
    private fun bindCollectionValue(formsStructureData: FormsStructureData?, beatPlanItem: BeatPlanItem): String {
        var value = ""
        try {
            val collectionValues = beatPlanItem.getCollectionValues()
            timber.log.Timber.d("bindCollection collectionValues  $collectionValues")
            if (formsStructureData!!.collection != null && formsStructureData.collection.equals(
                    beatPlanItem.getCollectionName(),
                    ignoreCase = true
                ) && formsStructureData.collection_used_for != null && formsStructureData.collection_used_for.equals(
                    ValueKeys.getPopulateKey(),
                    ignoreCase = true
                )
            ) {
                timber.log.Timber.d("bindCollection  ")
                val replace = "null"
                if (!replace.equals("", ignoreCase = true)) {
                    value = collectionValues!![formsStructureData.collection_item]!!
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return value
    }

    /**
     * Saves a row's distance on its task through updateTaskAmount and returns that call's result,
     * or false if the write throws.
     */
    private fun updateTaskDistance(distance: Double, unq_id: String?): Boolean {
        return try {
            this.dataManager.updateTaskAmount(unq_id, distance)
        } catch (exception: Exception) {
            exception.printStackTrace()
            false
        }
    }

    /**
     * Takes one GPS reading and fills aerial distances and travel times for the rows, saving each
     * distance to its task. If no previous location is stored, or the reading is far from it,
     * every row is measured; otherwise only rows whose distance is exactly 0.0 are. The reading is
     * then stored as the previous location. The method spins until the callback has advanced
     * locationIndex to the row count, so it returns only after the callback has finished.
     */
    private fun calculateAerialDistances(modelList: ArrayList<RoutePlanListAdapterModel>) {
        try {
            timber.log.Timber.d("getCurrentLocation modelList    " + modelList.size)
            // Resets the shared wait state, because the loop below ends only when the callback
            // moves locationIndex to modelList.size.
            locationIndex = 0
            locationRequested = false
            currentLocation = ""
            val locationTracker = GpsLocationTracker(
                this.context,
                object : TrackingCallback {
                    override fun deliver(locationTrackingRequest: LocationTrackingRequest?) {
                        try {
                            // No reading means jumping the index to the end, so the waiting loop
                            // stops and the distances stay unchanged.
                            if (locationTrackingRequest == null) {
                                locationIndex = modelList.size
                                return
                            }

                            timber.log.Timber.d(
                                "getCurrentLocation default log getLocation lat  " + locationTrackingRequest.getLatitude() + " longitude  " + locationTrackingRequest.getLongitude() + " speed  " + locationTrackingRequest.getSpeed() + " addresss  " + locationTrackingRequest.getAddress()
                            )
                            currentLocation =
                                locationTrackingRequest.getLatitude().toString() + "," + locationTrackingRequest.getLongitude()

                            val cLocation = prefsManager.getPreviousLocation()
                            timber.log.Timber.d("getCurrentLocation previous_location   $cLocation")
                            // An empty stored location means there is no earlier reading to
                            // compare with, so all rows are measured. A null one throws, and the
                            // catch below ends the wait without measuring.
                            if (cLocation!!.isEmpty()) {
                                timber.log.Timber.d("getCurrentLocation previous_location else  $cLocation")
                                getDistanceForAllItems(currentLocation, modelList)
                                return
                            }

                            // getAerialDistance's result is multiplied by 100 and compared with
                            // 500, so a value above 5 recomputes every row: 6 gives 600, while 4
                            // gives 400 and measures only unmeasured rows.
                            val previous_distance = getAerialDistance(currentLocation, cLocation)
                            val previous_meter = previous_distance * 100
                            timber.log.Timber.d("getCurrentLocation previous_location distance   $previous_meter")
                            if (previous_meter > 500.0) {
                                getDistanceForAllItems(currentLocation, modelList)
                                return
                            }

                            // Every row advances locationIndex, measured or not, so the wait ends
                            // after the last row; a row whose distance is 0.0 is measured and its
                            // new travel time and saved distance follow.
                            for (ii in modelList.indices) {
                                if (modelList[ii].getDistance() == 0.0) {
                                    val distance = getAerialDistance(
                                        currentLocation, modelList[ii].getLatLong()
                                    )
                                    modelList[ii].setDistance(distance)
                                    modelList[ii].setTravelTime(getTravelTime(distance))
                                    setDistanceChanged(true)
                                    updateTaskDistance(distance, modelList[ii].getUnqId())
                                }
                                locationIndex = locationIndex + 1
                            }
                            prefsManager.setPreviousLocation("" + currentLocation)
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                            // Any failure inside the callback also releases the waiting loop.
                            locationIndex = modelList.size
                        }
                    }
                })
            // Waits until the location callback has processed every item
            while (locationIndex <= modelList.size - 1) {
                // resumeTracking is called only on the first pass; after that the loop just
                // rereads locationIndex, which the callback raises. With an empty modelList the
                // loop never runs and no location is requested.
                if (!locationRequested) {
                    locationRequested = true
                    locationTracker.resumeTracking()
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            // Clears the request flag so that a later call starts from a clean state.
            locationRequested = false
        }
    }

    /**
     * Measures every row from currentLocation, sets its distance and travel time, saves each
     * distance to its task and advances locationIndex once per row, which lets the wait in
     * calculateAerialDistances end. The origin is then stored as the previous location; if a step
     * throws, the remaining rows and that save are skipped.
     */
    private fun getDistanceForAllItems(currentLocation: String, modelList: ArrayList<RoutePlanListAdapterModel>) {
        try {
            timber.log.Timber.d("getCurrentLocation getDistanceForAllItems getDistanceForAllItems   " + modelList.size)
            var i = 0
            while (i < modelList.size) {
                val distance = getAerialDistance(currentLocation, modelList[i].getLatLong())
                timber.log.Timber.d("getCurrentLocation getDistanceForAllItems dis   $distance")
                modelList[i].setDistance(distance)
                modelList[i].setTravelTime(this.getTravelTime(distance))
                this.updateTaskDistance(distance, modelList[i].getUnqId())
                timber.log.Timber.d("getCurrentLocation getDistanceForAllItems dis modelList  " + modelList[i].getDistance())
                locationIndex++
                i++
            }

            this.prefsManager.setPreviousLocation("" + currentLocation)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Travel time in hours is distance divided by the stored average speed, turned into whole
     * minutes and then milliseconds for formatElapsedMinutes. Distance 30 at speed 60 gives 0.5 h,
     * 30 minutes and 1800000 ms, and 0.35 h becomes 21 minutes. An absent speed throws and returns
     * "".
     */
    private fun getTravelTime(distance: Double): String {
        try {
            val mobile_average_speed = this.prefsManager.getAverageSpeed()!!.toInt()
            val queueSize = distance / mobile_average_speed.toDouble()
            val ii = (queueSize * 60).toLong()
            return DateUtils.formatElapsedMinutes(ii * 60 * 1000)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return ""
    }

    /**
     * Picks the value a follow-up copies into one column. With swapping on, a field whose label is
     * a swap target takes the value of the rule's source field. For a rule from "Old Phone" to
     * "Phone", structureMap gives the column of "Old Phone", say "c5", and dataMap["c5"] becomes
     * the Phone value; a swap target never falls back to its own value. Other keep-field labels
     * copy the task's own value for fieldColumn. Anything else, a blank source column or an error
     * gives "".
     */
    private fun getFollowUpValue(
        isSwapValues: Boolean,
        followupSwapFields: ArrayList<String?>,
        fieldLabelName: String?,
        fieldColumn: String?,
        formSwapFields: RealmList<SwapFollowUpFields>?,
        structureMap: HashMap<String?, String?>,
        followUpKeepFields: ArrayList<String?>,
        dataMap: HashMap<String?, String?>
    ): String {
        var taskFormDataValue = ""
        try {
            if (isSwapValues) {
                if (followupSwapFields.contains(fieldLabelName)) {
                    // When several rules name the same target label, indexOf makes the first rule
                    // win.
                    val swapIndex = followupSwapFields.indexOf(fieldLabelName)
                    val swapFieldValue = formSwapFields!![swapIndex]
                    val fromFieldColumn = structureMap[swapFieldValue!!.from]
                    if (fromFieldColumn != null) {
                        if (!fromFieldColumn.trim { it <= ' ' }.isEmpty()) {
                            taskFormDataValue = "" + (dataMap[fromFieldColumn] ?: "")
                        }
                    }
                } else if (followUpKeepFields.contains(fieldLabelName)) {
                    // A column missing from dataMap gives "", not the text "null".
                    taskFormDataValue = "" + (dataMap[fieldColumn] ?: "")
                }
            } else {
                if (followUpKeepFields.contains(fieldLabelName)) {
                    taskFormDataValue = "" + (dataMap[fieldColumn] ?: "")
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            return ""
        }
        return taskFormDataValue
    }

    /**
     * Geocodes rows one at a time. A null lat-long becomes "", and each row whose lat-long is
     * empty and address non-empty goes to fetchAddressLocation, whose callback stores the answer
     * and moves to the next row. Rows that already have coordinates or lack an address are passed
     * over at once. The loop spins until locationIndex reaches the row count, so it returns only
     * after every lookup has answered.
     */
    private fun getLocationCoordinates(todayTaskList: ArrayList<RoutePlanListAdapterModel>) {
        try {
            locationIndex = 0
            locationRequested = false
            try {
                // Waits until each address lookup has reported back
                while (locationIndex <= todayTaskList.size - 1) {
                    if (!locationRequested) {
                        timber.log.Timber.d("getLocationCoordinates address_value  count $locationIndex")

                        try {
                            // Set before the lookup starts, so the loop cannot issue a second
                            // request while this one is outstanding.
                            locationRequested = true
                            val address = todayTaskList[locationIndex].getAddress()
                            timber.log.Timber.d("getLocationCoordinates address_value  address_value $address")
                            if (todayTaskList[locationIndex].getLatLong() == null) {
                                todayTaskList[locationIndex].setLatLong("")
                            }
                            if (todayTaskList[locationIndex].getLatLong()!!.isEmpty()) {
                                if (address != null && address.isNotEmpty()) {
                                    timber.log.Timber.d("address_value  $address")
                                    timber.log.Timber.d("address_value  lat long before  " + todayTaskList[locationIndex].getLatLong())
                                    try {
                                        fetchAddressLocation(address, object : AddressCallback {
                                            override fun onAddressResult(location: String) {
                                                try {
                                                    // Uses the shared locationIndex at answer time,
                                                    // which still points at this row because the loop
                                                    // does not advance it while locationRequested is
                                                    // set.
                                                    todayTaskList[locationIndex].setLatLong(location)
                                                } catch (exception: Exception) {
                                                    exception.printStackTrace()
                                                }
                                                locationIndex++
                                                locationRequested = false
                                            }
                                        })
                                    } catch (exception: Exception) {
                                        exception.printStackTrace()
                                    }
                                } else {
                                    locationIndex++
                                    locationRequested = false
                                }
                            } else {
                                locationIndex++
                                locationRequested = false
                            }
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                            // Clearing the flag without advancing makes the next pass try the same
                            // row again.
                            locationRequested = false
                        }
                    }
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Background load for the whole screen. It collects priority ids, loads pending tasks for the
     * stored plan key, puts the getTaskRoute task first and builds pending rows without sorting.
     * It then gathers completed tasks from getTaskListSeventh followed by getTaskListFifth and
     * builds completed rows. Results land in pendingModels and completedModels for
     * RoutePlanLoadTask to hand over.
     */
    fun getAllRoutePlanTasks() {
        try {
            this.allPendingTasks = ArrayList<TaskMetaData>()
            priorityTaskIds = ArrayList<String?>()
            completedTasks = ArrayList()
            // getTaskList's order sets row priority; a null or empty result leaves every row
            // without one.
            val priorityList = this.dataManager.getTaskList()
            if (priorityList != null) {
                try {
                    if (priorityList.size != 0) {
                        for (i in priorityList.indices) {
                            priorityTaskIds!!.add(priorityList[i].unq_id)
                        }
                        timber.log.Timber.d("getAllPendingRoutePlanTasks taskPriority priorityTaskListIds $priorityTaskIds")
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }

            timber.log.Timber.d(
                "getAllPendingRoutePlanTasks getAllPendingRoutePlanTasks on getRouteSortOrder  " + this.prefsManager.getRouteSortOrder()
            )

            // All three branches call getPendingRoutePlanData with the stored sort direction. A
            // null direction throws to the outer catch before either model field is replaced, so
            // the previous rows remain.
            if (this.prefsManager.getRouteSortOrder().equals(AppConstants.getTimeKey(), true)) {
                this.allPendingTasks =
                    this.dataManager.getPendingRoutePlanData(
                        this.prefsManager.getRouteSortDirection()!!
                    )
            } else if (this.prefsManager.getRouteSortOrder().equals(AppConstants.getPriorityKey(), true)) {
                this.allPendingTasks =
                    this.dataManager.getPendingRoutePlanData(
                        this.prefsManager.getRouteSortDirection()!!
                    )
            } else {
                this.allPendingTasks =
                    this.dataManager.getPendingRoutePlanData(
                        this.prefsManager.getRouteSortDirection()!!
                    )
            }

            timber.log.Timber.d("getAllPendingRoutePlanTasks PendingTodayRoute getRoutePlanTasks list  ****** $allPendingTasks")
            try {
                val taskRoute = this.dataManager.getTaskRoute()
                if (taskRoute != null) {
                    // Inserted at index 0 so it becomes the first pending row; its priority still
                    // comes from its position in priorityTaskIds like any other task's.
                    this.allPendingTasks!!.add(0, taskRoute)
                }
                timber.log.Timber.d("PendingTodayRoute allPendingTaskList " + allPendingTasks!!.size + "  list  " + allPendingTasks)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            // Reset first, so an empty task list shows no rows instead of the previous ones.
            this.pendingModels = ArrayList<RoutePlanListAdapterModel>()
            if (this.allPendingTasks!!.size != 0) {
                this.pendingModels = this.preparePendingModelData(this.allPendingTasks, false)
            }
            timber.log.Timber.d("getAllPendingRoutePlanTasks PendingTodayRoute getRoutePlanTasks modelPendingList  ****** $pendingModels")
            try {
                // Completed rows list the seventh-list tasks before the fifth-list ones, and
                // completedTasks was emptied at the start, so nothing is counted twice.
                var list = this.dataManager.getTaskListSeventh()
                if (list != null && list.size != 0) {
                    this.completedTasks!!.addAll(list)
                }

                list = this.dataManager.getTaskListFifth()
                timber.log.Timber.d("PendingTodayRoute getRoutePlanTasks colmpletedList  ****** $completedTasks")
                if (list != null && list.size != 0) {
                    this.completedTasks!!.addAll(list)
                }
                this.completedModels = ArrayList()
                if (this.completedTasks!!.size != 0) {
                    this.completedModels = this.prepareCompletedModelData(this.completedTasks!!)
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Returns the stored value that the loaders, isTodayHasTask and saveRoutePlan all use as their
     * plan key.
     */
    fun getSortDirection(): String? {
        return this.prefsManager.getRouteSortDirection()
    }

    /**
     * Builds a driving directions request from the first row to the last, with rows in between as
     * waypoints joined by "|" and the company's gmaps_api_id as key. Waypoints are rows 1 up to
     * but not including maxLocation: with 5 rows, rows 1 to 3 are waypoints and row 4 is the
     * destination. The company plan caps maxLocation at 10 for "basic" and 25 otherwise, so 30
     * rows on another plan give waypoints 1 to 24 and rows 25 to 28 are not included. An empty
     * list returns "".
     */
    fun getDirectionsUrl(itemsList: ArrayList<RoutePlanListAdapterModel>): String {
        var url = ""
        if (itemsList.size != 0) {
            val source = "" + itemsList[0].getLatitude() + "," + itemsList[0].getLongitude()
            val destination =
                "" + itemsList[itemsList.size - 1].getLatitude() + "," + itemsList[itemsList.size - 1].getLongitude()
            var maxLocation = itemsList.size - 1
            val plan_type = this.dataManager.getCompany()!!.map_plan_type
            if (plan_type.equals("basic", true)) {
                if (itemsList.size - 1 > 10) {
                    maxLocation = 10
                }
            } else {
                if (itemsList.size - 1 > 25) {
                    maxLocation = 25
                }
            }

            try {
                val waypoints: String
                if (itemsList.size > 1) {
                    var waypointList = ""
                    for (i in 1..<maxLocation) {
                        waypointList = waypointList + itemsList[i].getLatLong() + "|"
                    }
                    // Drops the trailing "|". With exactly 2 rows the loop runs zero times and
                    // waypoints stay "".
                    waypoints = if (waypointList.isEmpty()) "" else waypointList.substring(0, waypointList.length - 1)
                } else {
                    waypoints = ""
                }
                val params =
                    "origin=$source" + "&" + "destination=$destination" + "&waypoints=$waypoints" + "&sensor=false&mode=driving&alternatives=true&key=" + this.dataManager.getCompany()!!.gmaps_api_id
                url = BaseUrls.of("https://maps.googleapis.com/maps/api/directions/json?$params")
                "directions url *******  " + url
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
        return url
    }

    /**
     * Maps each TaskData key to its value. A repeated key keeps the later value, and a null list
     * or entry stops the loop and returns what was gathered so far.
     */
    fun getTaskDataMap(fields: RealmList<TaskData>?): HashMap<String?, String?> {
        val dataMap = HashMap<String?, String?>()
        try {
            for (i in fields!!.indices) {
                dataMap[fields[i]!!.key] = fields[i]!!.value
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return dataMap
    }

    /**
     * Passes straight through; isCompanyLoaded reads the same call.
     */
    fun hasFlag(): Boolean {
        return this.dataManager.hasFlag()
    }

    /**
     * True when getTaskGamma returns a record; any error counts as none.
     */
    fun hasTaskGamma(): Boolean {
        return try {
            this.dataManager.getTaskGamma() != null
        } catch (exception: Exception) {
            exception.printStackTrace()
            false
        }
    }

    /**
     * True when getGeoAttendanceByCode returns at least one record for the key from
     * startOfTodayIsoGmt; a null result or any error gives false.
     */
    fun isAttendanceMarked(): Boolean {
        return try {
            val currentDate = DateUtils.startOfTodayIsoGmt()
            val taskChache = this.dataManager.getGeoAttendanceByCode(currentDate)
            timber.log.Timber.d("is_strict_geo_attendance attendanceList $taskChache current_date $currentDate")
            taskChache!!.size != 0
        } catch (exception: Exception) {
            exception.printStackTrace()
            false
        }
    }

    /**
     * Turns the view's progress indicator on only when the company's is_planner_map is "1"; null
     * or any other value turns it off. An absent company or view throws into the catch and nothing
     * changes.
     */
    fun checkPlannerMap() {
        try {
            val map_allowed = this.dataManager.getCompany()!!.is_planner_map
            timber.log.Timber.d("map_allowed 1 $map_allowed")
            if (map_allowed != null) {
                timber.log.Timber.d("map_allowed 111 $map_allowed")
                if (map_allowed.equals("1", true)) {
                    getMvpView()!!.setProgressVisible(true)
                } else {
                    getMvpView()!!.setProgressVisible(false)
                }
            } else {
                getMvpView()!!.setProgressVisible(false)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Finds the first state entry of the form's first settings block whose state equals stateId,
     * ignoring case, and returns whether its is_allow_manual_task is "true", a null flag counting
     * as false. No match gives false, while any error reading the settings, a null form included,
     * gives true.
     */
    fun isStateManualAllowed(mFormsMeta: FormsMetaData?, stateId: String?): Boolean {
        try {
            val states = mFormsMeta!!.form_settings!![0]!!.state
            var ii = 0
            while (ii < states!!.size) {
                if (states[ii]!!.state.equals(stateId, true)) {
                    val isStateManualAllowed = states[ii]!!.is_allow_manual_task
                    timber.log.Timber.d("isManualEntry isStateManualAllowed $isStateManualAllowed")
                    return isStateManualAllowed.equals("true", ignoreCase = true)
                }
                ii++
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            return true
        }
        return false
    }

    /**
     * Reports one of three statuses to the view, passing mode through. The status is
     * "attendance_not_required" unless the company's attendance_allowed is "1" and strict geo
     * attendance is "true". In that case it is "attendance_marked" when today's attendance record
     * exists and "attendance_required" otherwise. The attendance lookup runs first in every case.
     */
    fun checkAttendance(mode: String?) {
        try {
            val isCheckinOut = this.isAttendanceMarked()
            if (this.dataManager.getCompany()!!.attendance_allowed.equals("1", true)) {
                val is_geo_attendance = this.dataManager.getStrictGeoAttendance()
                timber.log.Timber.d("is_strict_geo_attendance is_geo_attendance $is_geo_attendance")
                if (is_geo_attendance.equals("true", true)) {
                    if (isCheckinOut) {
                        getMvpView()!!.onAttendanceStatus(
                            "attendance_marked",
                            mode
                        )
                    } else {
                        getMvpView()!!.onAttendanceStatus(
                            "attendance_required",
                            mode
                        )
                    }
                } else {
                    getMvpView()!!.onAttendanceStatus(
                        "attendance_not_required",
                        mode
                    )
                }
            } else {
                getMvpView()!!.onAttendanceStatus("attendance_not_required", mode)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Reads the state list of the form stored in preferences and returns whether the entry whose
     * numeric state equals state allows retrieval, the flag counting only as exactly "true". Blank
     * state ids are skipped and a later match overrides an earlier one; no match, a non-numeric id
     * or absent settings give false.
     */
    fun isRetrieveAllowed(state: Int): Boolean {
        var isAllowed = false
        try {
            val prefFormId = this.prefsManager.getFormId()
            val meta = this.dataManager.getFormsMetaByForm(prefFormId)
            val states = meta!!.form_settings!![0]!!.state
            for (i in states!!.indices) {
                val status = states[i]!!.state
                if (status == null || status.isEmpty()) {
                    continue
                }
                if (status.toInt() == state) {
                    isAllowed = states[i]!!.is_allow_retrieve_task == "true"
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            return false
        }
        return isAllowed
    }

    /**
     * True when getPendingRouteByOrder returns any task for the stored sort direction; a null
     * direction or result gives false.
     */
    fun isTodayHasTask(): Boolean {
        var isTodayTask = false
        try {
            val todayDate = this.prefsManager.getRouteSortDirection()
            val feetportTaskList = this.dataManager.getPendingRouteByOrder(todayDate!!)
            timber.log.Timber.d("isTodayHasTask  " + feetportTaskList!!.size)
            isTodayTask = feetportTaskList.size != 0
        } catch (exception: Exception) {
            exception.printStackTrace()
            return false
        }
        return isTodayTask
    }

    /**
     * True when the installed version code is below abte_app_build but not below exp_app_build.
     * With exp 100 and abte 120, version 110 gives true, while 95 and 120 give false. No stored
     * check, null fields or non-numeric values give false.
     */
    fun isNewVersionAvailable(): Boolean {
        var isNewVersion = false
        try {
            val versionCheckData = this.dataManager.getCheckVersion()
            if (versionCheckData != null) {
                val config = DeviceInfo.getVersionCode(this.context).toInt()
                val expVersion = versionCheckData.exp_app_build!!.toInt()
                val required = versionCheckData.abte_app_build!!.toInt()
                if (config < required && config >= expVersion) {
                    isNewVersion = true
                }
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            return false
        }
        return isNewVersion
    }

    /**
     * Passes the current GPS state and the caller's message straight to the view.
     */
    fun checkGpsEnabled(message: String?) {
        try {
            val isGpsEnabled = this.dataManager.isGpsEnabled()
            getMvpView()!!.onGpsStatus(isGpsEnabled, message)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Same lookup as isStateManualAllowed but for is_allow_delete_task. The first matching state
     * decides, and a null flag or no match gives false, while an error reading the settings gives
     * true.
     */
    fun isStateDeleteAllowed(mFormsMeta: FormsMetaData?, stateId: String?): Boolean {
        var isAllowDelete = false
        try {
            val states = mFormsMeta!!.form_settings!![0]!!.state
            var ii = 0
            while (ii < states!!.size) {
                if (states[ii]!!.state.equals(stateId, true)) {
                    if (states[ii]!!.is_allow_delete_task != null) {
                        isAllowDelete = states[ii]!!.is_allow_delete_task.equals(
                            "true", ignoreCase = true
                        )
                    }
                    return isAllowDelete
                }
                ii++
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            return true
        }
        return false
    }

    /**
     * Starts PendingRouteLoadTask on the shared thread pool, so it can overlap other loads; the
     * view then receives only pending rows.
     */
    fun loadPendingRoutePlan() {
        try {
            PendingRouteLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * completedFlag is stored before the task starts because its background step reads it. True
     * loads getAllPendingTasks and getAllTasks, while false loads the seventh and fifth lists.
     */
    fun loadCompletedRoutePlan(completed_flag: Boolean) {
        try {
            this.completedFlag = completed_flag
            CompletedTasksLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Starts the combined pending and completed load on the shared thread pool.
     */
    fun loadRoutePlan() {
        try {
            RoutePlanLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Records a task state move with the device location and queues it for upload. With location
     * permission it waits for one reading from a restarted tracker and runs the update in that
     * callback; without permission it updates at once with "0" as the location. A successful
     * updateLocationLog queues a return-state action when action is the return status and an
     * upload-proof action otherwise. The view hears onTaskUpdated whether or not the update
     * succeeded, but never if the reading is null.
     */
    fun updateTaskStatus(
        status_serial_number: Int,
        archive: Int,
        unqid: String?,
        form_id_auto_id: TaskMetaData?,
        stage: Int,
        action: String
    ) {
        // Taken before waiting for a location, so the stored time marks when the action was
        // requested rather than when the reading arrived.
        val timestamp = DateUtils.currentIsoGmtDate()
        if (LocationStatusHelper.hasPermissions(LocationStatusHelper.getLocationPermissions(), this.context)) {
            GpsLocationTracker(this.context, object : TrackingCallback {
                override fun deliver(locationTrackingRequest: LocationTrackingRequest?) {
                    if (locationTrackingRequest != null) {
                        timber.log.Timber.d(
                            "default log getLocation lat  " + locationTrackingRequest.getLatitude() + " longitude  " + locationTrackingRequest.getLongitude() + " speed  " + locationTrackingRequest.getSpeed() + " addresss  " + locationTrackingRequest.getAddress()
                        )
                        try {
                            val ss =
                                locationTrackingRequest.getLatitude().toString() + "," + locationTrackingRequest.getLongitude()
                            // unqid!! throws inside this try, so a null id skips both the update
                            // and onTaskUpdated.
                            val isUpdated = dataManager.updateLocationLog(
                                status_serial_number,
                                ss,
                                archive,
                                unqid!!,
                                timestamp,
                                stage,
                                action
                            )
                            if (isUpdated) {
                                try {
                                    val syncQueueManager = SyncQueueManager()
                                    syncQueueManager.action_unq_id = unqid
                                    syncQueueManager.action_name =
                                        if (action.equals(AppConstants.getReturnStatus(), true))
                                            AppConstants.getReturnStateKey()
                                        else
                                            AppConstants.getUploadProofKey()
                                    syncQueueManager.timestamp = DateUtils.currentMillis()
                                    syncQueueManager.task_unq_id = unqid

                                    dataManager.saveSyncQueue(syncQueueManager)
                                } catch (exception7: Exception) {
                                    exception7.printStackTrace()
                                }
                            }
                            getMvpView()!!.onTaskUpdated()
                        } catch (exception7: Exception) {
                            exception7.printStackTrace()
                        }
                    }
                }
            }).restartTracking()
        } else {
            try {
                val isUpdated = this.dataManager.updateLocationLog(
                    status_serial_number,
                    "0",
                    archive,
                    unqid!!,
                    timestamp,
                    stage,
                    action
                )
                if (isUpdated) {
                    try {
                        val syncQueueManager = SyncQueueManager()
                        syncQueueManager.action_unq_id = unqid
                        syncQueueManager.action_name =
                            if (action.equals(AppConstants.getReturnStatus(), true))
                                AppConstants.getReturnStateKey()
                            else
                                AppConstants.getUploadProofKey()
                        syncQueueManager.timestamp = DateUtils.currentMillis()
                        syncQueueManager.task_unq_id = unqid

                        this.dataManager.saveSyncQueue(syncQueueManager)
                    } catch (exception9: Exception) {
                        exception9.printStackTrace()
                    }
                }
                getMvpView()!!.onTaskUpdated()
            } catch (exception9: Exception) {
                exception9.printStackTrace()
            }
        }
    }

    /**
     * Calls saveAttendance for the task with 0 and a null date; addTaskToPlan makes the same call
     * with the current date instead.
     */
    fun removeTaskFromPlan(unqid: String?) {
        try {
            this.dataManager.saveAttendance(unqid!!, 0, null, false)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Asks the server for a task's data again and writes the answer over the local task. The
     * request is signed with a SHA-256 of the request data plus the API salt. On success the view
     * gets onTaskRetrieved; a 204 answer shows the not-available message, and network errors go to
     * handleRetrofitError. Loading is shown first and hidden on every path that reaches the view.
     */
    fun retrieveTaskData(mTask: TaskMetaData) {
        try {
            getMvpView()!!.showLoading()
            timber.log.Timber.d("retrieveTaskData")
            val dataObject = JSONObject()
            dataObject.put("form_id", mTask.form_id)
            // task_id is sent as a one-element array holding the task's id.
            val idArray: JSONArray = JSONArray()
            idArray.put(mTask.id)
            dataObject.put("task_id", idArray)
            dataObject.put("state", mTask.state)
            val wrapperObject = JSONObject()
            try {
                // The body's data field carries the JSON text of dataObject rather than a nested
                // object.
                wrapperObject.put("data", dataObject.toString())
            } catch (exception: JSONException) {
                exception.printStackTrace()
            }
            timber.log.Timber.d("" + wrapperObject)
            val requestBody = JsonUtils.toJsonObject(wrapperObject)

            // Drops any earlier request so only the latest answer reaches the view.
            SubscriptionUtils.unsubscribe(this.subscription)
            val salt = this.dataManager.getApiSalt()

            // The hash covers exactly the text placed in the body plus the salt, so dataObject
            // must not change between building the body and hashing it.
            val hashInput = dataObject.toString() + salt
            val finalHash = Sha256Util.sha256(hashInput)
            val secureHeaders = this.mApiHeaders.getSignedHeaders(finalHash)
            subscription =
                restService.retrieveTask(
                    secureHeaders,
                    requestBody
                )
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(object : rx.Observer<Response<JsonObject>> {
                        override fun onCompleted() {
                            getMvpView()!!.hideLoading()
                        }

                        override fun onNext(jsonObjectResponse: Response<JsonObject>) {
                            try {
                                if (jsonObjectResponse.code() == 204) {
                                    getMvpView()!!.hideLoading()
                                    getMvpView()!!.showError(R.string.task_retrieval_not_available)
                                } else {
                                    try {
                                        // Expects the body's data to be JSON array text whose
                                        // first element holds an id, an assign_date and its own
                                        // data as array text. The rebuilt task keeps the local
                                        // unique id, form, territory, state, parent, creator and
                                        // manual flag, takes id, assign date and field data from
                                        // the answer, and resets stage to pending and priority to
                                        // "".
                                        val data =
                                            JsonUtils.toJSONObject(jsonObjectResponse.body()).getString("data")
                                        val tasks = JSONArray(data)
                                        val taskMetas = JSONArray(
                                            tasks.getJSONObject(0).getString("data")
                                        )
                                        val dataObject = JSONObject()
                                        dataObject.put("form_id", mTask.form_id)
                                        dataObject.put("territory", mTask.territory)
                                        dataObject.put("id", tasks.getJSONObject(0).getString("id"))
                                        dataObject.put("unq_id", mTask.unq_id)
                                        dataObject.put("state", mTask.state)
                                        dataObject.put("stage", AppConstants.getPendingTaskStage())
                                        dataObject.put("parent_id", mTask.parent_id)
                                        dataObject.put("created_by", mTask.created_by)
                                        dataObject.put("priority", "")
                                        dataObject.put(
                                            "assign_date",
                                            "" + tasks.getJSONObject(0).getString("assign_date")
                                        )
                                        dataObject.put("is_manual", "" + mTask.is_manual)
                                        dataObject.put("data", taskMetas)

                                        timber.log.Timber.d("insertRetrieveTask data_object  $dataObject")
                                        // The view hears of the retrieval only when the local
                                        // update succeeds; the loading indicator is hidden after
                                        // this block either way.
                                        if (dataManager.updateJsonString(mTask.unq_id, dataObject)) {
                                            getMvpView()!!.hideLoading()
                                            getMvpView()!!.onTaskRetrieved(0, null)
                                        }
                                    } catch (exception: Exception) {
                                        exception.printStackTrace()
                                        getMvpView()!!.hideLoading()
                                    }
                                }
                            } catch (exception: Exception) {
                                exception.printStackTrace()
                            }

                            getMvpView()!!.hideLoading()
                        }

                        // Network and HTTP-layer failures go to the view's shared error handler
                        // after loading is hidden.
                        override fun onError(throwable: Throwable) {
                            getMvpView()!!.hideLoading()
                            getMvpView()!!.handleRetrofitError(throwable)
                        }
                    })
        } catch (exception2: Exception) {
            exception2.printStackTrace()
            getMvpView()!!.hideLoading()
        }
    }

    /**
     * Calls saveAttendance for the task with 0 and the current ISO GMT date; removeTaskFromPlan
     * passes a null date instead.
     */
    fun addTaskToPlan(unqid: String) {
        try {
            timber.log.Timber.d("btnClicked addTaskToPlan $unqid")
            this.dataManager.saveAttendance(unqid, 0, DateUtils.currentIsoGmtDate(), false)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Saves the selected value as the sort value, then flips the stored sort direction between
     * getEmptyValue and getDashLabel: a stored empty value becomes the dash label and anything
     * else becomes empty. selectedValue is updated even if the preference writes throw.
     */
    fun updateSortSelection(selectedValue: String?) {
        try {
            prefsManager.setRouteSortValue("" + selectedValue)
            val selected = prefsManager.getRouteSortDirection()

            if (selected.equals(AppConstants.getEmptyValue(), true)) {
                prefsManager.setRouteSortDirection(AppConstants.getDashLabel())
            } else {
                prefsManager.setRouteSortDirection(AppConstants.getEmptyValue())
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        this.selectedValue = selectedValue
    }

    /**
     * Reloads both lists only for a logged-in user; otherwise nothing happens.
     */
    fun reloadIfLoggedIn() {
        try {
            if (this.dataManager.isLoggedIn()) {
                this.loadRoutePlan()
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Starts FetchAddressIntentService for one address and routes its answer to addressCallback
     * through an AddressResultReceiver passed in the intent. Because the callback is kept in a
     * field, only the most recent lookup's callback receives answers.
     */
    protected fun fetchAddressLocation(address: String, addressCallback: AddressCallback?) {
        try {
            timber.log.Timber.d("address_value  address $address")
            this.addressCallback = addressCallback
            // With no Handler, onReceiveResult runs on whichever thread delivers the result rather
            // than one chosen here.
            val mResultReceiver = AddressResultReceiver(null)
            val intent = Intent(this.context, FetchAddressIntentService::class.java)
            intent.putExtra(AppConstants.getLocationDataExtra(), address)
            intent.putExtra(AppConstants.param1Key, mResultReceiver)
            this.context.startService(intent)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Creates a scheduled manual follow-up from a copy of a task and saves it locally through
     * saveResponseArray, then tells the view. Field values are built by buildFormJsonArray in edit
     * mode, so keep and swap rules decide what carries over. The form used is the one stored in
     * preferences, not the copied task's form_id.
     */
    fun createFollowUpTask(mTaskCopy: TaskMetaData?) {
        try {
            val mFormsMeta = this.dataManager.getFormsMetaByForm(
                this.prefsManager.getFormId()
            )
            val userId = this.dataManager.getUserId()
            val currentDate = DateUtils.currentIsoGmtString()
            val formsFieldsArrays = this.buildFormJsonArray(mFormsMeta, null, true, mTaskCopy)
            val milliseconds = DateUtils.currentMillis()
            // The unique id joins the user id, current milliseconds and state: user 17, millis
            // 1000 and state 3 give "17_1000-3". It and the state are also saved in preferences.
            val unique_id = (this.prefsManager.getUserId().toString() + "_" + milliseconds
                    + "-" + mTaskCopy!!.state)
            this.prefsManager.setTaskUnqId(unique_id)
            this.prefsManager.setTaskState(mTaskCopy.state)
            val responseArray = JSONArray()
            val jsonObject = JSONObject()
            jsonObject.put("form_id", mFormsMeta!!.form_id)
            jsonObject.put("territory", this.prefsManager.getTerritory())
            jsonObject.put("id", 0)
            jsonObject.put("action", AppConstants.getFollowupKey())
            jsonObject.put("unq_id", unique_id)
            jsonObject.put("state", mTaskCopy.state)
            jsonObject.put("stage", AppConstants.getStageScheduled())
            // Follow-ups always point at the root task: a copy with parent_id 0 and id 42 gets
            // parent 42, while one whose parent is 55 keeps 55.
            if (mTaskCopy.parent_id == 0L) {
                jsonObject.put("parent_id", mTaskCopy.id)
            } else {
                jsonObject.put("parent_id", mTaskCopy.parent_id)
            }
            jsonObject.put("created_by", userId)
            jsonObject.put("priority", "")
            jsonObject.put("assign_date", currentDate)
            // The new task is manual with id 0, uses the current time as its assign date and
            // carries empty scheduling fields.
            jsonObject.put("is_manual", "1")
            jsonObject.put("data", formsFieldsArrays)

            jsonObject.put("f_scheduled_date", "")
            jsonObject.put("scheduler_data", "")

            responseArray.put(jsonObject)
            timber.log.Timber.d("manual task data $responseArray")
            this.dataManager.saveResponseArray(responseArray)
            getMvpView()!!.onFollowUpTaskCreated()
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Returns task_retrieve_timeout, which prepareCompletedModelData reads as minutes, for the
     * numeric state matching state in the form stored in preferences. Blank ids are skipped and
     * the last match wins; no match or any error gives 0.
     */
    fun getTaskRetrieveTimeout(state: Int): Int {
        var retrievalTimeout = 0
        try {
            val prefFormId = this.prefsManager.getFormId()
            val mFormsMeta = dataManager.getFormsMetaByForm(prefFormId)
            timber.log.Timber.d("closure meta $mFormsMeta")
            val states = mFormsMeta!!.form_settings!![0]!!.state
            for (i in states!!.indices) {
                val strStateId = states[i]!!.state
                if (strStateId == null || strStateId.isEmpty()) {
                    continue
                }
                if (strStateId.toInt() == state) {
                    retrievalTimeout = states[i]!!.task_retrieve_timeout
                }
            }
        } catch (exception: java.lang.Exception) {
            exception.printStackTrace()
            return 0
        }
        return retrievalTimeout
    }

    /**
     * Calls isOk for the task first, outside the try, so a null task throws to the caller. A task
     * whose stored id is non-zero gets a queued delete for upload, while one with id 0 goes to
     * deleteStringKeyThree instead.
     */
    fun deleteTask(mTask: TaskMetaData?) {
        this.dataManager.isOk(mTask!!.unq_id)
        try {
            val mTaskDD = this.dataManager.getTaskByUnqId(
                mTask.unq_id!!
            )
            if (mTaskDD!!.id != 0L) {
                try {
                    this.queueDeleteTask(mTask.unq_id)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            } else {
                this.dataManager.deleteStringKeyThree(mTask.unq_id)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Same flow as updateTaskStatus but writing through saveLocationIndex, which takes no stage.
     * It uses a location reading or "0", queues a return-state or upload-proof entry on success,
     * then calls onTaskUpdated.
     */
    fun updateTaskState(
        status_serial_number: Int,
        archive: Int,
        unqid: String?,
        form_id_auto_id: TaskMetaData?,
        action: String
    ) {
        val timestamp = DateUtils.currentIsoGmtDate()
        if (LocationStatusHelper.hasPermissions(LocationStatusHelper.getLocationPermissions(), this.context)) {
            GpsLocationTracker(this.context, object : TrackingCallback {
                override fun deliver(locationTrackingRequest: LocationTrackingRequest?) {
                    if (locationTrackingRequest != null) {
                        timber.log.Timber.d(
                            "default log getLocation lat  " + locationTrackingRequest.getLatitude() + " longitude  " + locationTrackingRequest.getLongitude() + " speed  " + locationTrackingRequest.getSpeed() + " addresss  " + locationTrackingRequest.getAddress()
                        )

                        try {
                            val ss =
                                locationTrackingRequest.getLatitude().toString() + "," + locationTrackingRequest.getLongitude()
                            val isUpdated = dataManager.saveLocationIndex(
                                status_serial_number,
                                ss,
                                archive,
                                unqid!!,
                                timestamp,
                                action
                            )
                            if (isUpdated) {
                                try {
                                    val syncQueueManager = SyncQueueManager()
                                    syncQueueManager.action_unq_id = unqid
                                    syncQueueManager.action_name =
                                        if (action.equals(AppConstants.getReturnStatus(), true))
                                            AppConstants.getReturnStateKey()
                                        else
                                            AppConstants.getUploadProofKey()
                                    syncQueueManager.timestamp = DateUtils.currentMillis()
                                    syncQueueManager.task_unq_id = unqid

                                    dataManager.saveSyncQueue(syncQueueManager)
                                } catch (exception7: java.lang.Exception) {
                                    exception7.printStackTrace()
                                }
                            }
                            getMvpView()!!.onTaskUpdated()
                        } catch (exception7: java.lang.Exception) {
                            exception7.printStackTrace()
                        }
                    }
                }
            }).restartTracking()
        } else {
            try {
                val isUpdated =
                    this.dataManager.saveLocationIndex(status_serial_number, "0", archive, unqid!!,
                        timestamp, action
                    )
                if (isUpdated) {
                    try {
                        val syncQueueManager = SyncQueueManager()
                        syncQueueManager.action_unq_id = unqid
                        syncQueueManager.action_name =
                            if (action.equals(AppConstants.getReturnStatus(), true))
                                AppConstants.getReturnStateKey()
                            else
                                AppConstants.getUploadProofKey()
                        syncQueueManager.timestamp = DateUtils.currentMillis()
                        syncQueueManager.task_unq_id = unqid

                        this.dataManager.saveSyncQueue(syncQueueManager)
                    } catch (exception9: java.lang.Exception) {
                        exception9.printStackTrace()
                    }
                }
                getMvpView()!!.onTaskUpdated()
            } catch (exception9: java.lang.Exception) {
                exception9.printStackTrace()
            }
        }
    }

    /**
     * The pending half of getAllRoutePlanTasks with the same steps. completedTasks and
     * completedModels are not touched, and PendingRouteLoadTask sends null in place of the
     * completed list.
     */
    fun getAllPendingRoutePlanTasks() {
        try {
            this.allPendingTasks = ArrayList<TaskMetaData>()
            priorityTaskIds = ArrayList<String?>()
            val priorityList = this.dataManager.getTaskList()
            if (priorityList != null) {
                try {
                    if (priorityList.size != 0) {
                        for (i in priorityList.indices) {
                            priorityTaskIds!!.add(priorityList[i].unq_id)
                        }
                        timber.log.Timber.d("getAllPendingRoutePlanTasks taskPriority priorityTaskListIds $priorityTaskIds")
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }

            timber.log.Timber.d(
                "getAllPendingRoutePlanTasks getAllPendingRoutePlanTasks on getRouteSortOrder  " + this.prefsManager.getRouteSortOrder()
            )

            if (this.prefsManager.getRouteSortOrder().equals(AppConstants.getTimeKey(), true)) {
                this.allPendingTasks =
                    this.dataManager.getPendingRoutePlanData(
                        this.prefsManager.getRouteSortDirection()!!
                    )
            } else if (this.prefsManager.getRouteSortOrder().equals(AppConstants.getPriorityKey(), true)) {
                this.allPendingTasks =
                    this.dataManager.getPendingRoutePlanData(
                        this.prefsManager.getRouteSortDirection()!!
                    )
            } else {
                this.allPendingTasks =
                    this.dataManager.getPendingRoutePlanData(
                        this.prefsManager.getRouteSortDirection()!!
                    )
            }

            timber.log.Timber.d("getAllPendingRoutePlanTasks PendingTodayRoute getRoutePlanTasks list  ****** $allPendingTasks")
            try {
                val taskRoute = this.dataManager.getTaskRoute()
                if (taskRoute != null) {
                    this.allPendingTasks!!.add(0, taskRoute)
                }
                timber.log.Timber.d("PendingTodayRoute allPendingTaskList " + allPendingTasks!!.size + "  list  " + allPendingTasks)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            this.pendingModels = ArrayList<RoutePlanListAdapterModel>()
            if (this.allPendingTasks!!.size != 0) {
                this.pendingModels = this.preparePendingModelData(this.allPendingTasks, false)
            }
            timber.log.Timber.d("getAllPendingRoutePlanTasks PendingTodayRoute getRoutePlanTasks modelPendingList  ****** $pendingModels")
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Passes the values straight to the data layer, then asks the view to refresh. Neither call is
     * guarded, so a null key or view throws to the caller.
     */
    fun updateQuizFlag(form_id_auto_id: Int, task_id_unq_id: Int, key: String?) {
        dataManager.updateQuizFlag(form_id_auto_id, task_id_unq_id, key!!)
        getMvpView()!!.refreshTasks()
    }

    /**
     * Splits both "lat,long" strings and returns DistanceCalculator.distanceKm for them. A string
     * with fewer than two parts, a non-number or a null destination gives 0.0; for example
     * "1.0,2.0" against "1.0" returns 0.0.
     */
    fun getAerialDistance(current_location: String, destination: String?): Double {
        try {
            timber.log.Timber.d("getArialDistanceFromCurrentLocation  current_location  $current_location")
            timber.log.Timber.d("getArialDistanceFromCurrentLocation  destination_location  $destination")
            val sources = current_location.split(",").toTypedArray()
            val destinations = destination!!.split(",").toTypedArray()

            var distance = 0.0
            try {
                distance = DistanceCalculator.distanceKm(
                    sources[0].toDouble(),
                    sources[1].toDouble(),
                    destinations[0].toDouble(),
                    destinations[1].toDouble()
                )
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return distance
        } catch (exception: Exception) {
            exception.printStackTrace()
            return 0.0
        }
    }

    /**
     * Fills completedModels for CompletedTasksLoadTask. With completedFlag true the tasks are
     * getAllPendingTasks followed by getAllTasks, and a null result throws to the outer catch.
     * With it false they are getTaskListSeventh then getTaskListFifth, and a null result stops
     * gathering but rows are still built from what was collected. A failure before the final
     * assignment keeps the previous completedModels.
     */
    fun getCompletedTodayAllRoutePlanData() {
        try {
            timber.log.Timber.d("getCompletedTodayAllRoutePlanData completed_flag  " + this.completedFlag)
            this.completedTasks = ArrayList<TaskMetaData>()
            if (this.completedFlag) {
                val mLoggedAlphaTasks = this.dataManager.getAllPendingTasks()
                val mLoggedBetaTasks = this.dataManager.getAllTasks()
                if (mLoggedAlphaTasks!!.size != 0) {
                    this.completedTasks!!.addAll(mLoggedAlphaTasks)
                }
                if (mLoggedBetaTasks!!.size != 0) {
                    this.completedTasks!!.addAll(mLoggedBetaTasks)
                }
            } else {
                try {
                    val mLoggedAlphaTasks = this.dataManager.getTaskListSeventh()
                    if (mLoggedAlphaTasks!!.size != 0) {
                        this.completedTasks!!.addAll(mLoggedAlphaTasks)
                    }
                    val mLoggedBetaTasks = this.dataManager.getTaskListFifth()
                    timber.log.Timber.d("PendingTodayRoute getRoutePlanTasks colmpletedList  ****** $completedTasks")
                    if (mLoggedBetaTasks!!.size != 0) {
                        this.completedTasks!!.addAll(mLoggedBetaTasks)
                    }
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
            }
            this.completedModels = ArrayList<RoutePlanListAdapterModel>()
            // Built even for an empty task list, giving an empty row list, whereas
            // getAllRoutePlanTasks skips preparation when there are no tasks.
            this.completedModels = this.prepareCompletedModelData(this.completedTasks!!)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Stores the flag for the task; a null id throws to the caller.
     */
    fun updateMarkFlag(markFlag: Boolean, unq_id: String?) {
        this.dataManager.updateBoolFlag(markFlag, unq_id!!)
    }

    /**
     * Saves the rows under the stored sort direction, the same key the loaders read with; a null
     * direction throws into the catch and nothing is saved.
     */
    fun saveRoutePlan(modelList: ArrayList<RoutePlanListAdapterModel>?) {
        try {
            this.dataManager.saveRoutePlan(modelList, this.prefsManager.getRouteSortDirection()!!)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    /**
     * Writes the new position through updateUniqueId, then has the view refresh; a null id throws
     * before either step.
     */
    fun updateFieldPriority(field_priority: Int, unq_id: String?) {
        this.dataManager.updateUniqueId(field_priority, unq_id!!)
        getMvpView()!!.refreshTasks()
    }

    /**
     * Fetches tasks for the key, calls isFlagSet, then passes the fetched list to the view.
     */
    fun showTasksByKey(taskPriority: String?) {
        val result = this.dataManager.getTasksByKeyAlt(taskPriority)
        this.dataManager.isFlagSet()
        getMvpView()!!.showPriorityTasks(result)
    }

    fun getTokenString(token_id: String?): String? {
        return this.dataManager.getTokenString(token_id)
    }

    /**
     * Calls getTasksByKeyBeta with the queue, then shows the list for the same key through
     * showTasksByKey.
     */
    fun updateTaskQueue(queue: String?) {
        this.dataManager.getTasksByKeyBeta(queue)
        showTasksByKey(queue)
    }

    /**
     * removeByUnqId runs only when moveTaskToFailed returns true, and the view updates only when
     * both succeed.
     */
    fun updateFlagAndRemove(
        flag_value: Int,
        field_priority: Int,
        unq_id: String?,
        mTaskMeta: TaskMetaData?
    ) {
        if (this.dataManager.moveTaskToFailed(flag_value, field_priority, unq_id!!) && this.dataManager.removeByUnqId(unq_id)) {
            getMvpView()!!.onTaskUpdated()
        }
    }

    /**
     * Returns whatever getTaskData finds for the stored territory.
     */
    fun getCurrentTask(): TaskMetaData? {
        return this.dataManager.getTaskData(
            this.prefsManager.getTerritory()
        )
    }

    fun setDistanceChanged(changed: Boolean) {}

    // Names the today route fragments use for the calls above.
    fun showSyncStatus(action: String?) = checkAttendance(action)
    /**
     * These start background work and return at once; the rows reach the view later through
     * setRoutePlanData.
     */
    fun loadTodayTasksAsync() = loadRoutePlan()
    fun loadPendingTasksAsync() = loadPendingRoutePlan()
    fun loadCompletedTasksAsync(completed: Boolean) = loadCompletedRoutePlan(completed)
    /**
     * Arguments map by position: stage and position fill status_serial_number and archive, and
     * task is passed through as is.
     */
    fun markTaskAction(stage: Int, position: Int, unqId: String?, task: TaskMetaData?, action: String) =
        updateTaskState(stage, position, unqId, task, action)
    /**
     * stage and position again fill status_serial_number and archive, while moveState becomes the
     * stage that updateLocationLog stores.
     */
    fun markTaskActionWithLocation(stage: Int, position: Int, unqId: String?, task: TaskMetaData?, moveState: Int, action: String) =
        updateTaskStatus(stage, position, unqId, task, moveState, action)
    /**
     * position is saved as the task's field priority, followed by a view refresh.
     */
    fun saveTaskPosition(position: Int, unqId: String?) = updateFieldPriority(position, unqId)
    fun saveRoutePlanList(modelList: ArrayList<RoutePlanListAdapterModel>?) = saveRoutePlan(modelList)
    fun saveManualFlag(markFlag: Boolean, unqId: String?) = updateMarkFlag(markFlag, unqId)
    fun removeTask(task: TaskMetaData?) = deleteTask(task)
    fun removeFromToday(unqId: String?) = removeTaskFromPlan(unqId)
    fun addToToday(unqId: String) = addTaskToPlan(unqId)
    fun checkPlannerMapAllowed() = checkPlannerMap()
    fun syncTodayTasksIfNeeded() = reloadIfLoggedIn()
    /**
     * Both this function and the property below run the database query afresh on every call.
     */
    fun hasTodayTasks() = isTodayHasTask()
    val hasTodayTasks: Boolean get() = isTodayHasTask()
    val isUpgradeRequired: Boolean get() = isNewVersionAvailable()
    val isCompanyLoaded: Boolean get() = hasFlag()
    /**
     * Holds the stored sort direction, the value the loaders use as their plan key.
     */
    val storedPlanDate: String? get() = getSortDirection()
    val firstTodayTask: TaskMetaData? get() = getCurrentTask()
    // The completed list's sync actions: retry and cancel move the task (stage, completed_stages).
    fun commitTaskMovement(stage: Int, completedStages: Int, unqId: String?, task: TaskMetaData?) =
        updateQuizFlag(stage, completedStages, unqId)
    /**
     * Same call as commitTaskMovement, without the task argument.
     */
    fun saveTaskAndRefresh(stage: Int, completedStages: Int, unqId: String?) = updateQuizFlag(stage, completedStages, unqId)
    fun refreshTasksAfterUpdate(key: String?) = updateTaskQueue(key)
    /**
     * Builds a follow-up from a copy of task, so its field values follow the form's keep and swap
     * rules.
     */
    fun createManualTask(task: TaskMetaData?) = createFollowUpTask(task)

    /**
     * Shows loading on the main thread, builds completed rows in the background, then hides
     * loading and gives the view only the completed rows, with null for the pending list.
     */
    private inner class CompletedTasksLoadTask : AsyncTask<Void?, Void?, Void?>() {
        protected override fun doInBackground(vararg paramArrayOfVoid: Void?): Void? {
            try {
                getCompletedTodayAllRoutePlanData()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return null
        }

        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
            try {
                getMvpView()!!.hideLoading()
                getMvpView()!!.setRoutePlanData(null, completedModels, false)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        override fun onPreExecute() {
            super.onPreExecute()
            try {
                getMvpView()!!.showLoading()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Full load: onPreExecute shows loading, the background step fills both model fields, and
     * onPostExecute hands both lists to the view. The first hideLoading sits in its own try, so a
     * failure there does not stop the data from being sent.
     */
    private inner class RoutePlanLoadTask : AsyncTask<Void?, Void?, Void?>() {
        protected override fun doInBackground(vararg paramArrayOfVoid: Void?): Void? {
            try {
                getAllRoutePlanTasks()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return null
        }

        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
            try {
                getMvpView()!!.hideLoading()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            try {
                getMvpView()!!.hideLoading()
                getMvpView()!!.setRoutePlanData(
                    pendingModels,
                    completedModels, false
                )
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        override fun onProgressUpdate(vararg paramArrayOfVoid: Void?) {
            super.onProgressUpdate(*paramArrayOfVoid)
        }

        override fun onPreExecute() {
            super.onPreExecute()
            try {
                getMvpView()!!.showLoading()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Pending-only load: the view receives the pending rows with null for the completed list, so
     * callers must keep the completed list they already have.
     */
    private inner class PendingRouteLoadTask : AsyncTask<Void?, Void?, Void?>() {
        protected override fun doInBackground(vararg paramArrayOfVoid: Void?): Void? {
            try {
                getAllPendingRoutePlanTasks()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
            return null
        }

        override fun onPostExecute(aVoid: Void?) {
            super.onPostExecute(aVoid)
            try {
                getMvpView()!!.hideLoading()
                getMvpView()!!.setRoutePlanData(pendingModels, null, false)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }

        override fun onPreExecute() {
            super.onPreExecute()
            try {
                getMvpView()!!.showLoading()
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Forwards a geocoding answer to the presenter's current addressCallback, passing the location
     * string on success and "" on any other result code or error. An empty answer still lets
     * getLocationCoordinates move on, because its callback advances the row either way.
     */
    inner class AddressResultReceiver(handler: Handler?) :
        ResultReceiver(handler) {
        override fun onReceiveResult(resultCode: Int, resultData: Bundle) {
            try {
                if (resultCode == AppConstants.getSuccessResultCode()) {
                    val location = resultData.getString(AppConstants.getLocationDataExtra())
                    timber.log.Timber.d("address_value AddressResultReceiver  location  $location")
                    this@PendingTodayRoutePresenter.addressCallback!!.onAddressResult(
                        "" + location
                    )
                } else {
                    timber.log.Timber.d("address_value AddressResultReceiver  location failed ")
                    this@PendingTodayRoutePresenter.addressCallback!!.onAddressResult("")
                }
            } catch (exception: Exception) {
                exception.printStackTrace()
                this@PendingTodayRoutePresenter.addressCallback!!.onAddressResult("")
            }
        }
    }
}

// The sort selection as the fragments set it; the property setter alone would skip the prefs.
fun PendingTodayRoutePresenter.setSelectedValue(value: String?) = updateSortSelection(value)
