/*
 * Drives a dashboard screen's data work: it reads the stored user and company records through
 * DataManager and PrefsDataManager, turns their fields and flags into calls on v, and downloads
 * setup data from ApiService2 in long chains of requests. Each fetch passes the previous
 * subscription to SubscriptionUtils.unsubscribe, stores its new one in disposable, runs the
 * request on the Rx io scheduler and delivers results on the Android main thread, where onNext
 * saves the body and then starts the next fetch, chosen by company flags. The main chain starts at
 * fetchMetaData and ends in fetchBeatPlanMeta, which marks setup complete; a shorter chain runs
 * from updateAppVersion to fetchUserProfileData. Every onError shown hands off or logs and starts
 * nothing further, so one failed request stops its chain at that step. Shift times saved by
 * loadUserProfile are later read by the sign-out check, and upload fields set by
 * uploadProfileImage are read by UploadImageTask on a background thread.
 */
package competent.groove.feetport.ui.dashboard

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.AsyncTask
import com.feetport.bsnl.sfas.salesport.R
import com.google.firebase.iid.FirebaseInstanceId
import com.google.gson.JsonObject
import competent.groove.feetport.check_version.CheckVersionReceiver
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.AssignedQuizTopics
import competent.groove.feetport.data.db.model.FormsMetaData
import competent.groove.feetport.data.db.model.GeoAttendanceMarked
import competent.groove.feetport.data.db.model.HolidayCalendar
import competent.groove.feetport.data.db.model.TaxDetails
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.network.ApiHeaders
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.network.awsrequest.AwsRequestApi
import competent.groove.feetport.network.azureRequest.AzureRequestApi
import competent.groove.feetport.network.minio.MinioFileUploading
import competent.groove.feetport.network.uploadprofilepic.UploadProfilePic
import competent.groove.feetport.network.utils.SubscriptionUtils
import competent.groove.feetport.smartlocation.alarmManager.LocationDailyReceiver
import competent.groove.feetport.smartlocation.alarmManager.LocationReceiver
import competent.groove.feetport.syncManager.service.SyncQueueManagerService
import competent.groove.feetport.ui.base.BasePresenter
import competent.groove.feetport.ui.calender.HolidayChecker
import competent.groove.feetport.ui.dashboard.model.FreshChatModel
import competent.groove.feetport.ui.dynamicform.presenter.FormData
import competent.groove.feetport.ui.dynamicform.presenter.RolesPermissions
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.AppHelper
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.DeviceInfo
import competent.groove.feetport.utils.JsonUtils
import competent.groove.feetport.utils.Sha256Util
import competent.groove.feetport.weather.reciever.WeatherReceiver
import io.realm.RealmList
import java.util.Calendar
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import retrofit2.Response
import rx.Observer
import rx.Subscription
import timber.log.Timber

/**
 * Collaborators come in through the injected constructor, and the rest through lateinit fields
 * that the injector must fill before any method using them runs; reading one earlier throws
 * UninitializedPropertyAccessException. Calls on v use !!, so every method that reaches one
 * assumes v is non-null at that moment.
 */
class DashboardPresenter @Inject constructor(private val context: Context, mDataManager: DataManager, private val prefsDataManager: PrefsDataManager, mRestService: ApiService2) : BasePresenter<DashboardView>() {

    private val dataManager: DataManager = mDataManager

    private val restService: ApiService2 = mRestService

    /**
     * Holds only the subscription of the latest request started here; each fetch hands the old one
     * to SubscriptionUtils.unsubscribe and then overwrites it. Starting any fetch while a chain is
     * waiting therefore replaces the chain's handle and, if that call cancels it, ends the chain.
     */
    private var disposable: Subscription? = null

    /**
     * Used once: fetchMetaData calls formData.removeNonPriorityForms right after saving the form
     * metadata.
     */
    @Inject
    lateinit var formData: FormData
    /**
     * awsRequestApi, azureRequestApi and minioFileUploading are the three uploaders
     * UploadImageTask chooses between by the company's fs_protocol.
     */
    @Inject
    lateinit var awsRequestApi: AwsRequestApi
    @Inject
    lateinit var azureRequestApi: AzureRequestApi


    @Inject
    lateinit var minioFileUploading: MinioFileUploading
    @Inject
    lateinit var uploadProfilePic: UploadProfilePic
    /**
     * Supplies request headers: getUserHeaders for plain calls and getSignedHeaders for the calls
     * that first compute a SHA-256 string from the request text and the api salt.
     */
    @Inject
    lateinit var mApiHeaders: ApiHeaders
    /**
     * Read only by isKiosk, through isKioskModeEnabled.
     */
    @Inject
    lateinit var rolesPermissions: RolesPermissions


    /**
     * The getter is renamed for the JVM so it does not clash with the explicit isProfileImage()
     * function below, which would otherwise have the same JVM signature as the property getter;
     * only uploadProfileImage writes it, through the private setter.
     */
    @get:JvmName("profileImageFlag")
    var isProfileImage = false
        private set

    fun isProfileImage(): Boolean = isProfileImage
    /**
     * fileUrl, filePath and fileName are set on the caller's thread before UploadImageTask starts
     * and are read later in its doInBackground on a pool thread, so their values at that later
     * moment are what gets uploaded.
     */
    private var fileUrl = ""
    private var filePath = ""
    private var fileName = ""
    /**
     * Filled by loadUserProfile from the login user's shift_start and shift_end and read by
     * checkOutsideLogoutTime, so the sign-out time check depends on loadUserProfile having run
     * earlier on this presenter instance.
     */
    private var shiftStart: String? = ""
    private var shiftEnd: String? = ""

    fun getFilePath(): String {
        return filePath
    }

    fun getFileName(): String {
        return fileName
    }

    fun getFileUrl(): String {
        return fileUrl
    }


    /**
     * Compares the version stored in prefs with the installed version name, ignoring case: a
     * mismatch such as stored 2.0 against installed 2.1 calls v!!.setKioskMode(true), a match
     * calls showNoAttendance. A null v throws NullPointerException, which the first handler
     * catches, so nothing else happens.
     */
    fun checkAppVersion() {
        try{

            val app_version = prefsDataManager.appVersion

            val installedAppVersion = DeviceInfo.helper.getAppVersionName(context)

            Timber.d("updateAppversion  app_versionn  $app_version installed app version  $installedAppVersion")

            if (!app_version.equals(installedAppVersion, ignoreCase = true)) {
                v!!.setKioskMode(true)
            } else {
                v!!.showNoAttendance()
            }

        }catch (e: NullPointerException){
            e.printStackTrace()
        }
        catch (e: Exception){
            e.printStackTrace()
        }

    }

    /**
     * Enables the three broadcast receivers at package level, a setting the platform keeps until
     * it is changed again; DONT_KILL_APP keeps the running process alive during the change. The
     * sync service is started only after all three succeed; a null tracking flag throws at the !!
     * and is caught after the receivers are already enabled.
     */
    fun enableBackgroundReceivers(){

        try {
            val pm = context.packageManager


            val receiverLocation = ComponentName(context, LocationReceiver::class.java)
            pm.setComponentEnabledSetting(receiverLocation,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP)

            val bootReceiver = ComponentName(context, LocationDailyReceiver::class.java)

            pm.setComponentEnabledSetting(bootReceiver,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP)

            val weatherReceiver = ComponentName(context, WeatherReceiver::class.java)

            pm.setComponentEnabledSetting(weatherReceiver,
                    PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                    PackageManager.DONT_KILL_APP)

            val isTrackingEnabled = prefsDataManager.isTrackingEnabled
            SyncQueueManagerService.start(context, isTrackingEnabled!!)

        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Asks the server to delete the mobile user using the user headers. Every Response, whatever
     * its status code, reaches onNext, which only calls hideLoading and showServerMessage on v; no
     * local data is cleared by this method.
     */
    fun logOutUser() {


        Timber.d("logOutUser  ")

        SubscriptionUtils.unsubscribe(disposable)


        val headers = mApiHeaders.getUserHeaders()


        disposable = restService.deleteMobileUser(headers)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<JsonObject>> {


                    override fun onNext(jsonObjectResponse: Response<JsonObject>) {

                        try{

                            Timber.d("logOutUser on sucess ")

                            v!!.hideLoading()
                            v!!.showServerMessage("")


                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                    }

                    override fun onCompleted() {

                    }

                    override fun onError(throwable: Throwable) {
                        v!!.handleRetrofitError(throwable)
                    }
                })
    }


    /**
     * Last step of the chain begun by updateAppVersion. On success it stores h with setPrefString,
     * saves the profile JSON as the login user, then sets the TA notification preference from the
     * company's is_ta_notifi: exactly "1" gives true, any other text or null gives false, and a
     * missing company throws at the !! so the preference is left unchanged. setKioskMode(false)
     * runs in every case.
     */
    fun fetchUserProfileData(h: String) {

        SubscriptionUtils.unsubscribe(disposable)


        val headers = mApiHeaders.getUserHeaders()

        disposable = restService.getMyProfile(headers)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Observer<JsonObject> {


                    override fun onNext(jsonObject: JsonObject?) {


                        Timber.d("getUserProfileData onNextinserted ")

                        // On the updateAppVersion path h is the installed version name, passed
                        // down unchanged through fetchWorkFlowListThenProfile and
                        // fetchRolePermissionsThenProfile.
                        prefsDataManager.setPrefString(h)

                        dataManager.saveLoginUser(jsonObject)

                        try {

                            val company = dataManager.company!!

                            if (company.is_ta_notifi != null) {

                                if (dataManager.company!!.is_ta_notifi == "1") {
                                    prefsDataManager.setTaNotificationEnabled(true)
                                } else {
                                    prefsDataManager.setTaNotificationEnabled(false)
                                }
                            } else {
                                prefsDataManager.setTaNotificationEnabled(false)
                            }

                        } catch (e: Exception) {

                            e.printStackTrace()
                        }

                        v!!.setKioskMode(false)

                    }

                    override fun onCompleted() {

                    }


                    // Unlike the other fetches this failure path only logs and calls hideLoading;
                    // it does not call handleRetrofitError.
                    override fun onError(e: Throwable) {

                        Timber.d("Throwable error $e")

                        v!!.hideLoading()

                    }
                })
    }


    /**
     * Pushes stored user and company fields to v, one call per field, and remembers the shift
     * times for the sign-out check. It returns at once when isViewAttached is false, so nothing is
     * stored in shiftStart or shiftEnd in that case.
     */
    fun loadUserProfile() {

        if (!isViewAttached) {
            return
        }

        val userObject = dataManager.loginUser
        val companyObject = dataManager.companyAlt


        // set currency symbol
        try {

            // The symbol goes into the process-wide AppConstants.currencySymbol, where other code
            // can read it without this presenter; a null company or currency throws at the !!, is
            // caught, and leaves the previous value in place.
            val currencySymbol = companyObject!!.currency
            AppConstants.currencySymbol = currencySymbol!!
        } catch (e: Exception) {

            e.printStackTrace()
        }


        // A null login user throws here, outside any try, and ends the method. The joined string
        // always contains at least the space, so showUserName is reached whenever the user exists.
        val user_name = userObject!!.first_name + " " + userObject.last_name
        if (user_name != null && user_name.length != 0) {
            v!!.showUserName(user_name)
        }



        try {

            // default_comm selects which contact value reaches v!!.showDialog: equal to
            // AppConstants.emailKey in any case sends the email, any other value sends the mobile
            // number, and null sends an empty text; an empty or null email or number skips the
            // call.
            val default_comm = companyObject!!.default_comm


            if (default_comm != null) {

                if (default_comm.equals(AppConstants.emailKey, ignoreCase = true)) {

                    val email = userObject.email

                    if (email != null && email.length != 0) {
                        v!!.showDialog(email)
                    }

                } else {
                    val mobile_no = userObject.mobile_no

                    if (mobile_no != null && mobile_no.length != 0) {
                        v!!.showDialog(mobile_no)
                    }
                }

            } else {

                v!!.showDialog("")
            }

        } catch (e: Exception) {

            e.printStackTrace()
        }


        val designation_name = userObject.designation

        if (designation_name != null && designation_name.length != 0) {
            v!!.showTitle(designation_name)
        }



        // companyObject!! here sits outside any try, so a missing company ends the method after
        // the name, dialog and title calls and before any colour or shift handling.
        val logo_url = companyObject!!.logo_url

        if (logo_url != null && logo_url.length != 0) {
            // The logo url is passed to showPrompt, the primary colour to showUrl and the dark
            // colour to showAttendanceMessage; each call is skipped when its value is null or
            // empty.
            v!!.showPrompt(logo_url)
        }


        val primary_color = companyObject.primary_color

        if (primary_color != null && primary_color.length != 0) {
            v!!.showUrl(primary_color)

        }


        val primary_dark_color = companyObject.primary_dark_color

        if (primary_dark_color != null && primary_dark_color.length != 0) {
            v!!.showAttendanceMessage(primary_dark_color)
        }


        // Each shift time is stored before conversion; a null shift_start or shift_end throws at
        // the !! outside any try and skips everything after it, including the chat model. The
        // converted start goes to showToast and the converted end to showSnackbar.
        shiftStart = userObject.shift_start

        v!!.showToast(DateUtils.convertTime24To12(shiftStart!!))

        shiftEnd = userObject.shift_end

        v!!.showSnackbar(DateUtils.convertTime24To12(shiftEnd!!))


        // show freshchat

        try {

            // Copies the user's name, contact and username fields plus the company unique_code
            // into a FreshChatModel for v!!.showFreshChat; a failure here is caught and does not
            // undo the earlier calls on v.
            val model = FreshChatModel()
            model.email = userObject.email
            model.firstName = userObject.first_name
            model.lastName = userObject.last_name
            model.mobileNo = userObject.mobile_no
            model.username = userObject.username
            model.uniqueCode = companyObject.unique_code

            v!!.showFreshChat(model)

        } catch (e: Exception) {


            e.printStackTrace()
        }


    }


    /**
     * Quiz-results step of the setup chain, reached from fetchTopicsUserData. It builds an object
     * whose only field is quiz_ids, hashes its text with the api salt for signed headers, calls
     * getQuizAttempt, and saves the returned data array through saveResultArray unless the status
     * is 204.
     */
    fun fetchAttemptedQuiz() {
        Timber.d("getAttemptedQuiz")

        val quizIds = dataManager.getNewEmptyJsonArray()

        Timber.d("getAttemptedQuiz QuzIds $quizIds")

        val request_object = JSONObject()
        try {
            request_object.put("quiz_ids", quizIds)
            Timber.d("getAttemptedQuiz request_object $request_object")
        } catch (e: JSONException) {
            e.printStackTrace()
        }


        val finalObject = JSONObject()

        try {
            // request_object is embedded as a string, so for an empty id array finalObject reads
            // {"data":"{\"quiz_ids\":[]}"}.
            finalObject.put("data", "" + request_object)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        JsonUtils.toJsonObject(finalObject)


        SubscriptionUtils.unsubscribe(disposable)

        val apiSalt = dataManager.apiSalt

        // the request is signed with a hash of its body and the api salt
        val encodedString = Sha256Util.sha256("" + request_object + apiSalt)

        val newheaders = mApiHeaders.getSignedHeaders(encodedString)


        disposable = restService.getQuizAttempt(newheaders)

                .subscribeOn(rx.schedulers.Schedulers.io())

                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())

                .subscribe(object : Observer<Response<JsonObject>> {


                    override fun onNext(jsonObjectResponse: Response<JsonObject>) {


                        Timber.d("getAttemptedQuiz onNextinserted ")

                        try {

                            if (jsonObjectResponse.code() == 204) {
                                val dataArray = JSONArray()
                            } else {

                                val responsemain = jsonObjectResponse.body()

                                val mainObject = JsonUtils.toJSONObject(responsemain)

                                // data is read with getString and parsed again, which accepts the
                                // field either as a real JSON array or as a string holding one;
                                // any other shape throws, is caught, and leaves the stored results
                                // untouched.
                                val dataArray = JSONArray(mainObject.getString("data"))

                                dataManager.saveResultArray(dataArray)

                            }


                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // Continues the chain whether or not parsing worked: with claim management
                        // on it goes through fetchConveyance and fetchSubmittedClaims before
                        // taxes, otherwise straight to fetchTaxDetails.
                        if (isClaimManagement) {
                            fetchConveyance()
                        } else {
                            fetchTaxDetails()
                        }


                    }

                    override fun onCompleted() {
                        Timber.d("getAttemptedQuiz onCompleted ")
                    }

                    // Only logs: no error reaches v here, and the chain stops at this step.
                    override fun onError(e: Throwable) {
                        Timber.d("getAttemptedQuiz error $e")
                    }


                })
    }


    /**
     * Claim-management step: a non-204 body is saved with saveCollectionArray, then
     * fetchSubmittedClaims always follows. A null body on a non-204 status throws at the !!, is
     * caught, and the chain still continues.
     */
    fun fetchConveyance() {
        Timber.d("getConveyance")

        SubscriptionUtils.unsubscribe(disposable)

        val headers = mApiHeaders.getUserHeaders()

        disposable = restService.getConveyance(headers)

                .subscribeOn(rx.schedulers.Schedulers.io())

                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())

                .subscribe(object : Observer<Response<JsonObject>> {


                    override fun onNext(jsonObjectResponse: Response<JsonObject>) {


                        try {
                            if (jsonObjectResponse.code() != 204) {

                                val responsemain = jsonObjectResponse.body()

                                dataManager.saveCollectionArray(responsemain!!)

                            }


                        } catch (e: Exception) {
                            e.printStackTrace()
                        }



                        fetchSubmittedClaims()
                    }

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {


                        v!!.handleRetrofitError(e)
                    }
                })
    }


    /**
     * Flattens the claims of every entry in data into one array, stores it with insertClaimTrips,
     * and saves the whole data array with saveClaims only when that insert returns true. For data
     * [{claims:[a,b]},{claims:[]},{claims:[c]}] the flat array is [a,b,c].
     */
    fun fetchSubmittedClaims() {
        Timber.d("getSubmittedClaims")

        SubscriptionUtils.unsubscribe(disposable)

        val headers = mApiHeaders.getUserHeaders()

        disposable = restService.getClaimList(headers)

                .subscribeOn(rx.schedulers.Schedulers.io())

                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())

                .subscribe(object : Observer<Response<JsonObject>> {


                    override fun onNext(jsonObjectResponse: Response<JsonObject>) {

                        try {

                            if (jsonObjectResponse.code() != 204) {


                                try {
                                    val responseObject = jsonObjectResponse.body()

                                    val mainObject = JsonUtils.toJSONObject(responseObject)

                                    val dataArray = JSONArray(mainObject.getString("data"))


                                    val claims_array = JSONArray()


                                    val claims_len = dataArray.length()

                                    if (claims_len > 0) {

                                        var i = 0
                                        while (i < claims_len) {

                                            // getJSONArray throws when an entry has no claims
                                            // array; the inner catch then drops the whole
                                            // response, so nothing is inserted or saved, but the
                                            // chain still moves on.
                                            val claims_length = dataArray.getJSONObject(i).getJSONArray("claims").length()

                                            if (claims_length > 0) {
                                                var j = 0
                                                while (j < claims_length) {
                                                    claims_array.put(dataArray.getJSONObject(i).getJSONArray("claims").get(j))
                                                    j++
                                                }
                                            }

                                            i++
                                        }


                                    }

                                    Timber.d("claims_array  " + claims_array)

                                    if (dataManager.insertClaimTrips(claims_array)) {
                                        dataManager.saveClaims(dataArray)
                                    }
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }


                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }



                        // Runs after every outcome of the parsing, including 204, since taxes
                        // follow claims on every route.
                        fetchTaxDetails()
                    }

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {


                        v!!.handleRetrofitError(e)
                    }
                })
    }


    /**
     * Saves the getTapTargets body with saveResponseData, then skips ahead by flags: attendance
     * enabled goes to fetchAttendanceSummary, else area mapping to fetchFencingAreaData, else
     * reminders to fetchRemindersData, else straight to fetchBeatPlanMeta. The later steps repeat
     * the same checks in the same order, so each enabled step runs once, in the order attendance,
     * area, reminders, beat plan.
     */
    fun fetchAttendanceData() {
        Timber.d("getAttendanceData")

        SubscriptionUtils.unsubscribe(disposable)

        val headers = mApiHeaders.getUserHeaders()

        disposable = restService.getTapTargets(headers)

                .subscribeOn(rx.schedulers.Schedulers.io())

                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())

                .subscribe(object : Observer<Response<JsonObject>> {


                    override fun onNext(jsonObjectResponse: Response<JsonObject>) {

                        try {


                            if (jsonObjectResponse.code() != 204) {

                                val jsonObject = jsonObjectResponse.body()

                                Timber.d("on next response jsonObject  " + jsonObject)

                                dataManager.saveResponseData(jsonObject)
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        if (isAttendanceEnabled) {
                            fetchAttendanceSummary()
                        } else if (isAreaMapping) {
                            fetchFencingAreaData()
                        } else if (isReminder) {
                            fetchRemindersData()
                        } else {
                            fetchBeatPlanMeta()
                        }
                    }

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {

                        v!!.handleRetrofitError(e)


                    }
                })
    }


    /**
     * Reached from fetchTaxDetails. A non-204 getDashboards body is saved through saveWorkflow,
     * then isTarget sends the chain through fetchAssignedAnalytics, otherwise straight to
     * fetchAttendanceData, where both routes meet. The outer try covers only exceptions thrown
     * while the request is being built and subscribed.
     */
    fun fetchAnalyticsConfig() {

        try {

            Timber.d("getAssignedAnalytics")

            SubscriptionUtils.unsubscribe(disposable)

            val headers = mApiHeaders.getUserHeaders()

            disposable = restService.getDashboards(headers)

                    .subscribeOn(rx.schedulers.Schedulers.io())

                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())

                    .subscribe(object : Observer<Response<JsonObject>> {


                        override fun onNext(jsonObjectResponse: Response<JsonObject>) {


                            try {

                                v!!.hideLoading()

                                if (jsonObjectResponse.code() != 204) {

                                    val responsemain = jsonObjectResponse.body()

                                    dataManager.saveWorkflow(responsemain!!)

                                }


                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            if (isTarget) {
                                fetchAssignedAnalytics()
                            } else {
                                fetchAttendanceData()
                            }
                        }

                        override fun onCompleted() {

                        }

                        override fun onError(throwable: Throwable) {


                            v!!.handleRetrofitError(throwable)
                        }
                    })


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * On 204 it calls showError with error_no_content instead of saving, yet the chain still
     * continues to fetchBeatPlanMeta, the only next step from here. Otherwise data is read through
     * getString, parsed, and stored with saveJson.
     */
    fun fetchRemindersData() {
        try {


            SubscriptionUtils.unsubscribe(disposable)

            val headers = mApiHeaders.getUserHeaders()

            disposable = restService.getReminders(headers)

                    .subscribeOn(rx.schedulers.Schedulers.io())

                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())

                    .subscribe(object : Observer<Response<JsonObject>> {


                        override fun onNext(jsonObjectResponse: Response<JsonObject>) {


                            try {

                                v!!.hideLoading()

                                if (jsonObjectResponse.code() == 204) {

                                    v!!.showError(R.string.error_no_content)

                                } else {

                                    val responsemain = jsonObjectResponse.body()

                                    val mainObject = JsonUtils.toJSONObject(responsemain)

                                    Timber.d("getRemindersData $mainObject")

                                    val data_array = JSONArray(mainObject.getString("data"))

                                    dataManager.saveJson(data_array)

                                }


                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            fetchBeatPlanMeta()
                        }

                        override fun onCompleted() {

                        }

                        override fun onError(throwable: Throwable) {


                            v!!.handleRetrofitError(throwable)
                        }
                    })


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Reached from fetchRolePermissions. Each meeting gets two keys copied up to its top level
     * before saving, so {m_meeting_data:{collection_unq_id:"m1"}, collection:{col_id:"c1"}} gains
     * collection_unq_id "m1" and col_id "c1" beside its nested objects.
     */
    fun fetchScheduledMeetings() {
        Timber.d("getScheduledMeetings")

        SubscriptionUtils.unsubscribe(disposable)

        val headers = mApiHeaders.getUserHeaders()

        disposable = restService.getMyMeetings(headers)

                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<JsonObject>> {

                    override fun onNext(jsonObjectResponse: Response<JsonObject>) {

                        Timber.d("getScheduledMeetings onNextinserted ")

                        try {
                            if (jsonObjectResponse.code() == 204) {
                                val dataArray = JSONArray()
                            } else {
                                val responsemain = jsonObjectResponse.body()

                                val mainObject = JsonUtils.toJSONObject(responsemain)

                                val dataArray = JSONArray(mainObject.getString("data"))

                                val len = dataArray.length()

                                if (len > 0) {

                                    for (i in 0 until len) {

                                        val obj = dataArray.getJSONObject(i)

                                        // getJSONObject throws when either nested object is
                                        // missing, and the catch then skips saveArray for the
                                        // entire list; optString only tolerates a missing key
                                        // inside an object that exists.
                                        val meeting_data = obj.getJSONObject("m_meeting_data")
                                        val collection = obj.getJSONObject("collection")

                                        obj.put("collection_unq_id", meeting_data.optString("collection_unq_id"))
                                        obj.put("col_id", collection.optString("col_id"))

                                    }

                                }


                                dataManager.saveArray(dataArray)

                            }


                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        // Next come fetchTopicsUserData and then fetchAttemptedQuiz, whatever
                        // happened to the meetings.
                        fetchTopicsUserData()
                    }

                    override fun onCompleted() {
                        Timber.d("getScheduledMeetings onCompleted ")
                    }

                    override fun onError(e: Throwable) {

                        Timber.d("getScheduledMeetings error $e")

                        v!!.handleRetrofitError(e)
                    }
                })
    }


    /**
     * Target step, run only when isTarget is true; a non-204 body goes to saveTargets, a null body
     * throws at the !! and is caught, and the chain rejoins at fetchAttendanceData either way.
     */
    fun fetchAssignedAnalytics() {
        try {
            Timber.d("getAssignedAnalytics")

            SubscriptionUtils.unsubscribe(disposable)

            val headers = mApiHeaders.getUserHeaders()

            disposable = restService.getAssignedTargets(headers)

                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<Response<JsonObject>> {


                        override fun onNext(jsonObjectResponse: Response<JsonObject>) {


                            try {

                                v!!.hideLoading()

                                if (jsonObjectResponse.code() != 204) {

                                    val responsemain = jsonObjectResponse.body()

                                    dataManager.saveTargets(responsemain!!)
                                }

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                            fetchAttendanceData()
                        }

                        override fun onCompleted() {

                        }

                        override fun onError(throwable: Throwable) {


                            v!!.handleRetrofitError(throwable)
                        }
                    })


        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Common step after quiz results and, when claims are on, after claims. The response already
     * arrives as a typed list of TaxDetails, so no JSON parsing happens here; saveTaxes receives
     * it as delivered, possibly null, and fetchAnalyticsConfig runs next.
     */
    fun fetchTaxDetails() {
        Timber.d("getTaxDetails")

        SubscriptionUtils.unsubscribe(disposable)

        val headers = mApiHeaders.getUserHeaders()

        disposable = restService.getTaxDetails(headers)

                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<TaxDetails>> {

                    override fun onNext(taxDetails: List<TaxDetails>?) {


                        try {

                            dataManager.saveTaxes(taxDetails)

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        fetchAnalyticsConfig()
                    }

                    override fun onCompleted() {

                    }

                    override fun onError(e: Throwable) {


                        v!!.handleRetrofitError(e)
                    }
                })
    }


    /**
     * Calls getQuizUserData and, unless the status is 204, parses the data field; whatever the
     * outcome, fetchAttemptedQuiz runs next.
     */
    fun fetchTopicsUserData() {
        Timber.d("getTopicsUserData")


        val request_string = JSONObject()

        SubscriptionUtils.unsubscribe(disposable)

        val headers = mApiHeaders.getUserHeaders()

        disposable = restService.getQuizUserData(headers)

                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<JsonObject>> {

                    override fun onNext(jsonObjectResponse: Response<JsonObject>) {

                        Timber.d("getTopicsUserData onNextinserted ")

                        try {

                            if (jsonObjectResponse.code() == 204) {
                                val dataArray = JSONArray()
                            } else {


                                val responsemain = jsonObjectResponse.body()

                                val mainObject = JsonUtils.toJSONObject(responsemain)


                                val dataArray = JSONArray(mainObject.getString("data"))


                            }


                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        fetchAttemptedQuiz()
                    }

                    override fun onCompleted() {
                        Timber.d("getTopicsUserData onCompleted ")
                    }

                    override fun onError(e: Throwable) {

                        Timber.d("getTopicsUserData error $e")

                        v!!.handleRetrofitError(e)
                    }
                })

    }


    /**
     * Unlike the string-parsing steps, getJSONArray here requires data to be an actual JSON array;
     * a string value throws, is caught, and saveLastLocation is skipped. Next comes
     * fetchRemindersData when reminders are on, otherwise fetchBeatPlanMeta.
     */
    fun fetchFencingAreaData() {
        Timber.d("getMyFencingAreaData")

        SubscriptionUtils.unsubscribe(disposable)


        val headers = mApiHeaders.getUserHeaders()

        disposable = restService.getMyArea(headers)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<JsonObject>> {
                    override fun onNext(jsonObject: Response<JsonObject>) {


                        try {

                            if (jsonObject.code() != 204) {
                                val data_array = JsonUtils.toJSONObject(jsonObject.body()).getJSONArray("data")

                                dataManager.saveLastLocation(data_array)
                            }


                        } catch (e: Exception) {

                            e.printStackTrace()
                        }



                        if (isReminder) {
                            fetchRemindersData()
                        } else {
                            fetchBeatPlanMeta()
                        }
                    }

                    override fun onError(e: Throwable) {
                        v!!.handleRetrofitError(e)

                    }

                    override fun onCompleted() {

                    }
                })
    }


    /**
     * Gets the meta data of all the assigned forms.
     */
    fun fetchMetaData() {
        // First step of the setup chain. On success it records the installed version name with
        // setPrefString, replaces the stored forms with saveFormsAndClear, lets formData drop
        // non-priority forms, then starts fetchDynamicDashboardMenu; saveFormsAndClear sits
        // outside a try, so an exception there leaves onNext before the next step starts.
        Timber.d("getMetaData")

        SubscriptionUtils.unsubscribe(disposable)


        val headers = mApiHeaders.getUserHeaders()

        disposable = restService.getAssignedFormsMeta(headers,"")
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<FormsMetaData>> {
                    override fun onNext(metaList: List<FormsMetaData>?) {
                        Timber.d("getDummyData onNextinserted ")

                        try {
                            val app_version = DeviceInfo.helper.getAppVersionName(context)

                            prefsDataManager.setPrefString(app_version)
                        } catch (e: Exception) {

                            e.printStackTrace()
                        }


                        dataManager.saveFormsAndClear(metaList)


                        try {
                            formData.removeNonPriorityForms()
                        } catch (e: Exception) {

                            e.printStackTrace()
                        }


                        fetchDynamicDashboardMenu()


                    }

                    override fun onError(e: Throwable) {
                        Timber.d("getDummyData error $e")
                        v!!.handleRetrofitError(e)

                    }

                    override fun onCompleted() {
                        Timber.d("getDummyData onCompleted ")

                    }
                })
    }

    /**
     * Sends the FCM token, app version and time zone to the server.
     */
    fun updateAppVersion() {
        // Starts the shorter chain: this version update, then fetchWorkFlowListThenProfile,
        // fetchRolePermissionsThenProfile and fetchUserProfileData, with the installed version
        // name carried along as h.
        val app_version = DeviceInfo.helper.getAppVersionName(context)

        Timber.d("updateAppVersion  $app_version")

        val requestObject = JSONObject()
        try {

            val gcm = FirebaseInstanceId.getInstance().getToken()

            Timber.d("FCM Token  $gcm")

            // A null token becomes the text null through the string concatenation, while a thrown
            // error leaves gcm_regid out of the request altogether.
            requestObject.put("gcm_regid", "" + gcm)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        try {
            requestObject.put("app_version", "" + app_version)
        } catch (e: JSONException) {
            e.printStackTrace()
        }


        try {
            // time zone
            requestObject.put("time_zone", DeviceInfo.helper.timeZoneOffset)
        } catch (e: Exception) {
            e.printStackTrace()
        }


        val finalObject = JSONObject()

        try {
            finalObject.put("data", "" + requestObject)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val requestObject1 = JsonUtils.toJsonObject(finalObject)


        SubscriptionUtils.unsubscribe(disposable)

        val apiSalt = dataManager.apiSalt

        // The hash input and the data field of finalObject both come from the same unchanged
        // requestObject, so they hold the same text; putting another key into requestObject
        // between the two would make them differ.
        val encodedString = Sha256Util.sha256("" + requestObject + apiSalt)

        val newheaders = mApiHeaders.getSignedHeaders(encodedString)


        disposable = restService.updateAppVersion(newheaders, requestObject1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<JsonObject>> {
                    override fun onNext(jsonObjectResponse: Response<JsonObject>) {
                        try {

                            Timber.d("updateAppVersion on sucess $app_version")

                            // The next step runs only after a successful response; onError ends
                            // the chain after handleRetrofitError.
                            fetchWorkFlowListThenProfile(app_version)

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    override fun onError(throwable: Throwable) {
                        v!!.handleRetrofitError(throwable)
                        Timber.d("updateAppVersion on error $app_version")
                    }

                    override fun onCompleted() {

                    }
                })
    }


    /**
     * Parses dataManager.maxAttendance as a trimmed integer: " 3 " gives 3, null or blank gives 0,
     * and text such as "two" throws NumberFormatException, which is caught and also gives 0.
     * checkAttendanceStatus compares the limit only when it is non-zero.
     */
    fun getMaxAttendanceAllowed(): Int {
        var maxAttendncallow = 0

        try {

            val max_attendance = dataManager.maxAttendance

            if (max_attendance != null) {
                if (max_attendance.trim().length > 0) {
                    maxAttendncallow = Integer.parseInt(max_attendance.trim())
                }
                return maxAttendncallow
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return maxAttendncallow
    }

    /**
     * Stores the file path, target url and profile flag in fields, then runs UploadImageTask on
     * the shared AsyncTask thread pool, which reads those fields later; this method returns before
     * the upload has finished.
     */
    fun uploadProfileImage(file_path: String, file_url: String, isProfile: Boolean){

        try {
            Timber.d("uploadImage uploadProfileImage  ")
            this.filePath = file_path
            this.isProfileImage = isProfile
            this.fileUrl = file_url
            (UploadImageTask()).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Builds the storage url for a profile picture. For minio it joins fs_domain, fs_bucket, v2,
     * the tenant id, dp, the user id and the name; for s3 the bucket becomes a subdomain of the S3
     * host with the same path after it. With bucket b, tenant t, user 42 and name p.jpg the minio
     * path is b/v2/t/dp/42/p.jpg. Other protocols, including azure-blob, and a missing company
     * keep url at its initial value.
     */
    fun getImageUrl(image_name: String): String {
        var url = ""
        try {

            val company = dataManager.company!!
            if (company.fs_protocol.equals("minio", ignoreCase = true)) {

                val fs_domain = dataManager.company!!.fs_domain.toString()

                val company = dataManager.company!!

                url = (fs_domain + "/" + company.fs_bucket + "/v2/"
                        + prefsDataManager.tenantId + "/dp/"
                        + dataManager.userId + "/"
                        + image_name)
            } else if (dataManager.company!!.fs_protocol.equals("s3", ignoreCase = true)) {

                val company = dataManager.company!!
                url = ("https://" + company.fs_bucket + ".s3.amazonaws.com/v2/" + prefsDataManager.tenantId + "/dp/"
                        + dataManager.userId + "/" + image_name)

            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return url
    }


    /**
     * When a previous run date is stored and differs from today, data older than the user's
     * arch_days (7 when arch_days is 0) is archived through archiveDate, then today is stored.
     * With arch_days 30 the cutoff is dateDaysAgo(30).
     */
    fun deleteArchiveData() {


        try {

            val current_date = DateUtils.now()

            Timber.d("deleteArchiveData Date  $current_date")


            val archive_previous_date = prefsDataManager.archivePreviousDate

            Timber.d("deleteArchiveData archive_previous_date  $archive_previous_date")

            if (archive_previous_date != null && archive_previous_date.length != 0) {
                val previous_date = DateUtils.parseIsoDateDefault(archive_previous_date)

                Timber.d("deleteArchiveData previous_date  $previous_date")

                if (previous_date != current_date) {
                    // A null login user or arch_days throws here and is caught by the outer
                    // handler, skipping both the archive and the date update.
                    val archive_days = dataManager.loginUserAlt!!.arch_days!!

                    Timber.d("deleteArchiveData archive_days  $archive_days")

                    if (archive_days != 0) {
                        val date = DateUtils.dateDaysAgo(archive_days)
                        Timber.d("deleteArchiveData archive_date  $date")
                        dataManager.archiveDate(date)
                    } else {
                        val date = DateUtils.dateDaysAgo(7)
                        Timber.d("deleteArchiveData archive_date past 7 $date")
                        dataManager.archiveDate(date)
                    }


                    // Storing today's date is what keeps a second call on the same day from
                    // archiving again.
                    prefsDataManager.setArchivePreviousDate("" + current_date)

                }
            } else {
                // With no stored date the archive still runs, but no date is written on this path,
                // so it repeats on every call until archivePreviousDate is stored.
                try {
                    val archive_days = dataManager.loginUserAlt!!.arch_days!!

                    Timber.d("deleteArchiveData archive_days  $archive_days")

                    if (archive_days != 0) {
                        val date = DateUtils.dateDaysAgo(archive_days)
                        Timber.d("deleteArchiveData archive_date  $date")
                        dataManager.archiveDate(date)
                    } else {
                        val date = DateUtils.dateDaysAgo(7)
                        Timber.d("deleteArchiveData archive_date past 7 $date")
                        dataManager.archiveDate(date)
                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }


    /**
     * The company flags below share one pattern: true only for "1" in any case; null, any other
     * value or a missing company give false, the last through a caught exception. They decide
     * which request the setup chain makes next.
     */
    val isAreaMapping: Boolean

        get() {

            try {

                val company = dataManager.company

                val is_area_mapping = company!!.is_area_mapping

                return if (is_area_mapping != null && is_area_mapping.equals("1", ignoreCase = true)) {
                    true
                } else false
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return false
        }

    fun isFaceRecognition(): Boolean = isFaceRecognition

    /**
     * Renamed for the JVM to avoid clashing with isFaceRecognition() above. Unlike the other flags
     * it compares with ==, so only exactly "1" counts.
     */
    @get:JvmName("faceRecognitionFlag")
    val isFaceRecognition: Boolean

        get() {

            try {

                val company = dataManager.company

                return if (company!!.is_face_recognition != null) {
                    dataManager.company!!.is_face_recognition == "1"
                } else false
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return false
        }

    /**
     * Returns whether the login user's profile picture is an http or https url.
     */
    val hasProfilePicUrl: Boolean

        get() {

            try {

                val user = dataManager.loginUserAlt

                if (user!!.profile_pic != null) {

                    val profile_pic = dataManager.loginUserAlt!!.profile_pic!!

                    if (profile_pic.trim().length > 0) {

                        if (!dataManager.loginUserAlt!!.profile_pic!!.startsWith("http://")) {

                            if (!dataManager.loginUserAlt!!.profile_pic!!.startsWith("https://")) {
                                return false
                            }
                        }
                        return true
                    }
                    return false
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return false
        }


    /**
     * Decides whether fetchAnalyticsConfig inserts fetchAssignedAnalytics before the attendance
     * data.
     */
    val isTarget: Boolean

        get() {

            try {

                val company = dataManager.company

                val is_target = company!!.is_target

                Timber.d("isTarget $is_target")

                return if (is_target != null && is_target.equals("1", ignoreCase = true)) {
                    true
                } else
                    false
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return false
        }

    /**
     * Decides whether fetchAttemptedQuiz routes through conveyance and submitted claims before
     * taxes.
     */
    val isClaimManagement: Boolean

        get() {

            try {

                val company = dataManager.company

                val is_claim_management = company!!.is_claim_management

                Timber.d("is_claim_management  $is_claim_management")

                return if (is_claim_management != null && is_claim_management.equals("1", ignoreCase = true)) {
                    true
                } else
                    false
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return false
        }

    /**
     * Checked by fetchAttendanceData, fetchAttendanceSummary and fetchFencingAreaData to decide
     * whether fetchRemindersData runs before the beat plan.
     */
    val isReminder: Boolean

        get() {

            try {

                val company = dataManager.company

                val is_reminder = company!!.is_reminder

                Timber.d("isReminder  $is_reminder")

                return if (is_reminder != null && is_reminder.equals("1", ignoreCase = true)) {
                    true
                } else
                    false
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return false
        }
    /**
     * Mirrors rolesPermissions.isKioskModeEnabled; an uninitialised rolesPermissions or any other
     * failure is caught and gives false.
     */
    val isKiosk: Boolean

        get() {

            try {

                val is_kiosk = rolesPermissions.isKioskModeEnabled

                Timber.d("is_kiosk  $is_kiosk")

                return if (is_kiosk) {
                    true
                } else false
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return false
        }


    /**
     * Decides in fetchCollectionMetaData whether fetchQuizTopics runs before fetchRolePermissions.
     */
    val isQuizAllowed: Boolean

        get() {

            try {

                val company = dataManager.company

                val is_quiz_allowed = company!!.is_quiz_allowed

                Timber.d("isQuizAllowed  $is_quiz_allowed")

                return if (is_quiz_allowed != null && is_quiz_allowed.equals("1", ignoreCase = true)) {
                    true
                } else
                    false
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return false
        }

    /**
     * Runs one upload off the main thread: onPreExecute calls v!!.showLoading on the main thread,
     * doInBackground picks the uploader from the company's fs_protocol and gives it a result
     * callback built with the presenter, and onPostExecute only logs. As an inner class it reads
     * the presenter's fileUrl, filePath and fileName when doInBackground runs.
     */
    internal inner class UploadImageTask : AsyncTask<String, String, String>() {

        override fun onPreExecute() {
            super.onPreExecute()

            try {


                Timber.d("uploadImage on Pre execute")
                v!!.showLoading()


            } catch (e: Exception) {
                e.printStackTrace()
            }


        }


        override fun doInBackground(vararg strings: String): String? {
            try {


                Timber.d("uploadImage on do in bg ")

                val company = dataManager.company!!

                // Protocols are matched ignoring case against minio, s3 and azure-blob; any other
                // value matches no branch, nothing is uploaded, and the task still completes
                // normally.
                if (company.fs_protocol.equals("minio", ignoreCase = true)) {

                    minioFileUploading.uploadFile(fileUrl, filePath,""+fileName, UploadResultCallback(this@DashboardPresenter))


                } else if (dataManager.company!!.fs_protocol.equals("s3", ignoreCase = true)) {

                    awsRequestApi.upload("", fileUrl, filePath,""+fileName, RetryUploadResultCallback(this@DashboardPresenter))

                } else if (dataManager.company!!.fs_protocol.equals("azure-blob", ignoreCase = true)) {

                    azureRequestApi.uploadFile("", fileUrl, filePath,""+fileName, SecondRetryUploadResultCallback(this@DashboardPresenter))
                }


            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Returns null on every path; any handling of the upload result is left to the
            // callback objects handed to the uploaders.
            return null
        }

        override fun onProgressUpdate(vararg values: String) {
            super.onProgressUpdate(*values)
        }


        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)

            try {

                Timber.d("uploadImage on post execute")

            } catch (e: Exception) {
                e.printStackTrace()
            }

        }


    }

    /**
     * Reached from fetchFileModules. Saves the typed list with saveCollectionForms, then goes to
     * fetchQuizTopics when quizzes are allowed, otherwise straight to fetchRolePermissions, where
     * both routes join.
     */
    fun fetchCollectionMetaData() {
        Timber.d("getCollectionMetaData")

        SubscriptionUtils.unsubscribe(disposable)


        val headers = mApiHeaders.getUserHeaders()

        disposable = restService.getAssignedCollectionMeta(headers)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<FormsMetaData>> {
                    override fun onNext(metaList: List<FormsMetaData>?) {
                        Timber.d("getCollectionMetaData onNextinserted ")
                        try {

                            dataManager.saveCollectionForms(metaList)

                        } catch (e: Exception) {

                            e.printStackTrace()
                        }


                        if (isQuizAllowed) {
                            fetchQuizTopics()
                        } else {
                            fetchRolePermissions()
                        }


                    }

                    override fun onError(e: Throwable) {
                        Timber.d("getCollectionMetaData error $e")
                        v!!.handleRetrofitError(e)

                    }

                    override fun onCompleted() {
                        Timber.d("getCollectionMetaData onCompleted ")

                    }
                })
    }


    /**
     * Final step of the setup chain, reached from attendance data, attendance summary, fencing or
     * reminders depending on the company flags.
     */
    fun fetchBeatPlanMeta() {


        try {


            Timber.d("getBeatPlanMeta")


            SubscriptionUtils.unsubscribe(disposable)


            val headers = mApiHeaders.getUserHeaders()

            disposable = restService.getAssignedBeatPlan(headers)

                    .subscribeOn(rx.schedulers.Schedulers.io())

                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())

                    .subscribe(object : Observer<Response<JsonObject>> {

                        override fun onNext(jsonObjectResponse: Response<JsonObject>) {

                            try {

                                v!!.hideLoading()


                                if (jsonObjectResponse.code() != 204) {
                                    val responsemain = jsonObjectResponse.body()

                                    // A null body on a non-204 status throws at the !!, and the
                                    // catch then skips both preference updates and the completion
                                    // message.
                                    dataManager.saveBeatPlans(responsemain!!)


                                }

                                // Also reached when b() returns 204. Last step of the setup
                                // chain: mark the structure refreshed and the setup complete.
                                prefsDataManager.setStructureRefresh(true)
                                prefsDataManager.setSetupComplete(true)
                                v!!.onSuccess("" + context.getResources().getString(R.string.Feetport_setup_complete))


                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }

                        override fun onError(throwable: Throwable) {

                            v!!.handleRetrofitError(throwable)

                        }

                        override fun onCompleted() {

                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Stores the role list from data with insertUserRoles and the permissions from wf_permission
     * with insertWfUserRoles, both parsed through getString so real arrays and array strings both
     * work. If wf_permission is missing, roles are already inserted when the exception stops the
     * rest. The chain then goes to fetchScheduledMeetings.
     */
    fun fetchRolePermissions() {
        Timber.d("getRolePermissions")

        SubscriptionUtils.unsubscribe(disposable)


        val headers = mApiHeaders.getUserHeaders()

        disposable = restService.getRole(headers)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<JsonObject>> {

                    override fun onNext(jsonObjectResponse: Response<JsonObject>) {

                        Timber.d("getRolePermissions onNextinserted ")
                        try {

                            val data_array: JSONArray
                            val wf_permission_array: JSONArray

                            if (jsonObjectResponse.code() == 204) {
                                data_array = JSONArray()
                            } else {
                                val resultObject = JsonUtils.toJSONObject(jsonObjectResponse.body())

                                data_array = JSONArray(resultObject.getString("data"))

                                dataManager.insertUserRoles(data_array)


                                wf_permission_array = JSONArray(resultObject.getString("wf_permission"))

                                dataManager.insertWfUserRoles(wf_permission_array)
                            }


                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        fetchScheduledMeetings()

                    }

                    override fun onError(e: Throwable) {
                        Timber.d("getRolePermissions error $e")
                        v!!.handleRetrofitError(e)
                    }

                    override fun onCompleted() {
                        Timber.d("getRolePermissions onCompleted ")

                    }
                })
    }

    /**
     * Same request and storage as fetchRolePermissions, but it belongs to the updateAppVersion
     * chain and continues to fetchUserProfileData with h; the two parsing blocks need to change
     * together if the response format changes.
     */
    fun fetchRolePermissionsThenProfile(h: String) {
        Timber.d("getRolePermissions")

        SubscriptionUtils.unsubscribe(disposable)


        val headers = mApiHeaders.getUserHeaders()

        disposable = restService.getRole(headers)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<JsonObject>> {

                    override fun onNext(jsonObjectResponse: Response<JsonObject>) {

                        Timber.d("getRolePermissions onNextinserted ")
                        try {

                            val data_array: JSONArray
                            val wf_permission_array: JSONArray

                            if (jsonObjectResponse.code() == 204) {
                                data_array = JSONArray()
                            } else {
                                val resultObject = JsonUtils.toJSONObject(jsonObjectResponse.body())

                                data_array = JSONArray(resultObject.getString("data"))

                                dataManager.insertUserRoles(data_array)


                                wf_permission_array = JSONArray(resultObject.getString("wf_permission"))

                                dataManager.insertWfUserRoles(wf_permission_array)
                            }


                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        fetchUserProfileData(h)
                    }

                    override fun onError(e: Throwable) {
                        Timber.d("getRolePermissions error $e")
                        v!!.handleRetrofitError(e)
                    }

                    override fun onCompleted() {
                        Timber.d("getRolePermissions onCompleted ")

                    }
                })
    }

    /**
     * Saves the typed topic list with saveTopics and continues to fetchRolePermissions, so quiz
     * topics are stored before roles, meetings and quiz results.
     */
    fun fetchQuizTopics() {
        Timber.d("getQuizTopics")

        SubscriptionUtils.unsubscribe(disposable)


        val headers = mApiHeaders.getUserHeaders()

        disposable = restService.getAssignedQuizTopics(headers)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Observer<List<AssignedQuizTopics>> {

                    override fun onNext(quizTopicsList: List<AssignedQuizTopics>?) {

                        Timber.d("getQuizTopics onNextinserted ")
                        try {


                            dataManager.saveTopics(quizTopicsList)


                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                        fetchRolePermissions()
                    }

                    override fun onError(e: Throwable) {
                        Timber.d("getQuizTopics error $e")
                        v!!.handleRetrofitError(e)
                    }

                    override fun onCompleted() {
                        Timber.d("getQuizTopics onCompleted ")

                    }
                })
    }

    /**
     * Routes by dataManager.isSignoutAllowed, ignoring case: allowedOutsideKey defers to the
     * shift-time check, allowedKey shows the logout alert directly, and any other value, including
     * notAllowedKey, calls nothing on v.
     */
    fun handleSignOut() {

        try {

            val is_allowed_signout = dataManager.isSignoutAllowed

            Timber.d("is_allowed_signout $is_allowed_signout")

            if (is_allowed_signout.equals(AppConstants.allowedOutsideKey, ignoreCase = true)) {

                checkOutsideLogoutTime()

            } else if (is_allowed_signout.equals(AppConstants.allowedKey, ignoreCase = true)) {

                v!!.showLogoutAlert(R.string.text_logout_alert)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Saves the data array through saveAnalatics and only then calls fetchWorkFlowList, both
     * inside the same try: if data is missing or not an array, the exception is caught and the
     * setup chain stops here without any call to v.
     */
    fun fetchDynamicDashboardMenu() {

        try {

            Timber.d("getDynamicDashboardMenu")

            SubscriptionUtils.unsubscribe(disposable)


            val headers = mApiHeaders.getUserHeaders()

            disposable = restService.getDynamicHomeScreens(headers)
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(object : Observer<JsonObject> {

                        override fun onNext(jsonObjectResponse: JsonObject) {


                            try {

                                "a Dynamic dashboadrsss===>$jsonObjectResponse"

                                dataManager.saveAnalatics(jsonObjectResponse.get("data").asJsonArray)

                                fetchWorkFlowList()

                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }

                        override fun onError(throwable: Throwable) {

                            v!!.handleRetrofitError(throwable)



                        }

                        override fun onCompleted() {

                        }
                    })
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    /**
     * Reached from fetchWorkFlowList. data must be a real JSON array for getJSONArray, otherwise
     * the save is skipped; the chain continues to fetchCollectionMetaData either way.
     */
    fun fetchFileModules() {
        Timber.d("getFileModules")

        SubscriptionUtils.unsubscribe(disposable)


        val headers = mApiHeaders.getUserHeaders()

        disposable = restService.getFileManagerModules(headers)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<JsonObject>> {

                    override fun onNext(jsonObjectResponse: Response<JsonObject>) {


                        try {

                            v!!.hideLoading()


                            if (jsonObjectResponse.code() != 204) {
                                val responsemain = jsonObjectResponse.body()

                                val mainObject = JsonUtils.toJSONObject(responsemain)

                                Timber.d("filesData $mainObject")

                                val jsonArray = mainObject.getJSONArray("data")

                                dataManager.saveFileModules(jsonArray)

                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }


                        fetchCollectionMetaData()
                    }

                    override fun onError(throwable: Throwable) {


                        v!!.handleRetrofitError(throwable)
                    }

                    override fun onCompleted() {

                    }
                })
    }

    /**
     * Reads dataManager.attendanceAllowed rather than the company record; "1" in any case gives
     * true. It decides whether fetchAttendanceSummary follows the attendance data.
     */
    val isAttendanceEnabled: Boolean

        get() {

            try {

                val is_attendance = dataManager.attendanceAllowed

                return is_attendance != null && is_attendance.equals("1", ignoreCase = true)
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return false
        }

    /**
     * Maps the sign-out setting to setTapTargetShown: notAllowedKey in any case gives false and
     * every other value true. loadHeaderColor below calls only this.
     */
    fun handleSignOutStatus() {

        val is_allowed_signout = dataManager.isSignoutAllowed

        Timber.d("is_allowed_signout  $is_allowed_signout")

        if (is_allowed_signout.equals(AppConstants.notAllowedKey, ignoreCase = true)) {

            v!!.setTapTargetShown(false)

        } else {
            // allowed
            v!!.setTapTargetShown(true)
        }
    }


    /**
     * Decides what v shows for today's attendance from the records stored under the current GMT
     * ISO date. With no record it shows the holiday error on a holiday, otherwise
     * showMarkAttendance. With records, only the first one's attend_status counts: the
     * leave-approved code shows the marked error, the holiday code the holiday error, the present
     * code compares the limit with the record count, and any other status behaves like no record.
     */
    fun checkAttendanceStatus() {

        try {

            val maxAttendncallow = getMaxAttendanceAllowed()

            // check if attendance already marked today?
            val current_date = DateUtils.currentIsoGmtString()

            Timber.d("getAttendanceStatus current_date  $current_date")

            // A null list throws at the !! below and is caught, so v receives no call at all.
            val markedAttendanceList = dataManager.getGeoAttendanceByKey(current_date)

            Timber.d("getAttendanceStatus markedAttendanceList size " + markedAttendanceList!!.size)
            Timber.d("getAttendanceStatus markedAttendanceList $markedAttendanceList")

            if (markedAttendanceList.size == 0) {

                if (isHoliday(current_date)) {
                    v!!.showCount(R.string.text_attendance_holiday_error)
                } else {
                    v!!.showMarkAttendance()
                }

            } else {

                val attendance = markedAttendanceList[0]

                val attend_status = attendance!!.attend_status

                Timber.d("getAttendanceStatus attend_status  $attend_status")

                if (attend_status.equals(AppConstants.getLeaveApprovedCode(), ignoreCase = true)) {
                    // already marked
                    v!!.showCount(R.string.text_attendance_marked_error)
                } else if (attend_status.equals(AppConstants.getHolidayCode(), ignoreCase = true)) {
                    v!!.showCount(R.string.text_attendance_holiday_error)
                } else if (attend_status.equals(AppConstants.presentCode, ignoreCase = true)) {

                    // With a limit of 2, one present record still allows marking and two records
                    // call showRetryCount; a limit of 0 makes this branch call nothing on v.
                    if (maxAttendncallow != 0) {

                        Timber.d("getAttendanceStatus max_attendance_allowed  $maxAttendncallow")
                        if (maxAttendncallow > markedAttendanceList.size) {
                            // can mark attendance
                            v!!.showMarkAttendance()
                        } else {
                            Timber.d("getAttendanceStatus else error   $maxAttendncallow")
                            v!!.showRetryCount(R.string.text_max_attendance_allowed_error)
                        }
                    }
                } else {
                    // can mark attendance
                    if (isHoliday(current_date)) {
                        v!!.showCount(R.string.text_attendance_holiday_error)
                    } else {
                        v!!.showMarkAttendance()
                    }

                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * Signed workflow request in the updateAppVersion chain: the body carries the stored workflow
     * ids under workflow, a non-204 reply is saved with saveJsonData, and the chain moves on to
     * fetchRolePermissionsThenProfile with h unchanged.
     */
    fun fetchWorkFlowListThenProfile( h:String) {
        Timber.d("getWorkFlowList")

        val workFlowIds = dataManager.getWorkflowsJson()

        Timber.d("workFlowIds $workFlowIds")

        val request_object = JSONObject()
        try {
            request_object.put("workflow", workFlowIds)
            Timber.d("request_object $request_object")
        } catch (e: JSONException) {
            e.printStackTrace()
        }


        val finalObject = JSONObject()

        try {
            finalObject.put("data", "" + request_object)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val requestObject1 = JsonUtils.toJsonObject(finalObject)


        SubscriptionUtils.unsubscribe(disposable)

        val apiSalt = dataManager.apiSalt

        val encodedString = Sha256Util.sha256("" + request_object + apiSalt)

        val newheaders = mApiHeaders.getSignedHeaders(encodedString)

        disposable = restService.getAssignedWorkflows(newheaders, requestObject1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<JsonObject>> {
                    override fun onNext(jsonObjectResponse: Response<JsonObject>) {
                        try {

                            v!!.hideLoading()


                            if (jsonObjectResponse.code() != 204) {
                                val resultObject = jsonObjectResponse.body()

                                dataManager.saveJsonData(resultObject!!)

                            }


                        } catch (e: Exception) {
                            e.printStackTrace()
                        }


                        fetchRolePermissionsThenProfile(h)

                    }

                    override fun onError(throwable: Throwable) {

                        v!!.handleRetrofitError(throwable)
                    }

                    override fun onCompleted() {

                    }
                })

    }


    /**
     * Same signed request as fetchWorkFlowListThenProfile but in the setup chain, continuing to
     * fetchFileModules after saving. The hash input is request_object's text followed by the api
     * salt, the same text that is placed under data.
     */
    fun fetchWorkFlowList() {
        Timber.d("getWorkFlowList")

        val workFlowIds = dataManager.getWorkflowsJson()

        Timber.d("workFlowIds $workFlowIds")

        val request_object = JSONObject()
        try {
            request_object.put("workflow", workFlowIds)
            Timber.d("request_object $request_object")
        } catch (e: JSONException) {
            e.printStackTrace()
        }


        val finalObject = JSONObject()

        try {
            finalObject.put("data", "" + request_object)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val requestObject1 = JsonUtils.toJsonObject(finalObject)


        SubscriptionUtils.unsubscribe(disposable)

        val apiSalt = dataManager.apiSalt

        val encodedString = Sha256Util.sha256("" + request_object + apiSalt)

        val newheaders = mApiHeaders.getSignedHeaders(encodedString)

        disposable = restService.getAssignedWorkflows(newheaders, requestObject1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<JsonObject>> {
                    override fun onNext(jsonObjectResponse: Response<JsonObject>) {
                        try {

                            v!!.hideLoading()


                            if (jsonObjectResponse.code() != 204) {
                                val resultObject = jsonObjectResponse.body()

                                dataManager.saveJsonData(resultObject!!)

                            }


                        } catch (e: Exception) {
                            e.printStackTrace()
                        }


                        fetchFileModules()


                    }

                    override fun onError(throwable: Throwable) {

                        v!!.handleRetrofitError(throwable)
                    }

                    override fun onCompleted() {

                    }
                })

    }

    /**
     * Runs only when attendance is enabled; the archived geo-attendance JSON goes to
     * saveGeoAttendanceArchive, and the next step follows the same area-mapping, reminders,
     * beat-plan order as fetchAttendanceData, without the attendance check.
     */
    fun fetchAttendanceSummary() {


        Timber.d("getAttendanceData")

        SubscriptionUtils.unsubscribe(disposable)


        val headers = mApiHeaders.getUserHeaders()

        disposable = restService.getArchivedGeoAttendance(headers)

                .subscribeOn(rx.schedulers.Schedulers.io())

                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())

                .subscribe(object : Observer<JsonObject> {

                    override fun onNext(jsonObject: JsonObject?) {

                        try {

                            dataManager.saveGeoAttendanceArchive(jsonObject)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }



                        if (isAreaMapping) {

                            fetchFencingAreaData()
                        } else if (isReminder) {

                            fetchRemindersData()
                        } else {
                            fetchBeatPlanMeta()
                        }


                    }

                    override fun onCompleted() {

                    }


                    override fun onError(e: Throwable) {


                        v!!.handleRetrofitError(e)
                    }
                })
    }


    /**
     * Works out today's marked state from the first GeoAttendanceMarked record for the current GMT
     * date: it starts as AppConstants.countryCode and becomes secondaryStateKey only when that
     * record's state equals countryCode, ignoring case. The result is stored with setMarkedState
     * and passed to showMarkedAttendance with the record, which stays null when there is none or
     * the lookup fails.
     */
    fun fetchGeoAttendanceMarked() {

        var MARKED_STATE = AppConstants.countryCode
        var markedAttendance: GeoAttendanceMarked? = null

        try {

            val current_date = DateUtils.currentIsoGmtString()

            val GeoAttendanceMarked = dataManager.getGeoAttendanceMarked(current_date)

            if (GeoAttendanceMarked!!.size != 0) {
                // take first object
                markedAttendance = GeoAttendanceMarked[0]
            }


            if (markedAttendance != null && markedAttendance.state != null && markedAttendance.state.equals(AppConstants.countryCode, ignoreCase = true)) {
                // state secondary
                MARKED_STATE = AppConstants.secondaryStateKey
            }


        } catch (e: Exception) {
            e.printStackTrace()
        }

        prefsDataManager.setMarkedState(MARKED_STATE)

        v!!.showMarkedAttendance(markedAttendance, MARKED_STATE)
    }


    /**
     * Schedules a repeating RTC_WAKEUP alarm for CheckVersionReceiver at 09:00:00 local time every
     * 24 hours, 1000*60*60*24 = 86,400,000 ms. At 08:30 the first alarm is today's 09:00; at 10:15
     * it moves to tomorrow, and only in that case the stored version data is also checked right
     * away.
     */
    fun registerVersionCheck() {

        try {
            val myIntent = Intent(context, CheckVersionReceiver::class.java)

            val pendingIntent = PendingIntent.getBroadcast(context,
                    0, myIntent, 0)

            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

            val calendar = Calendar.getInstance()
            val calendar1 = Calendar.getInstance()

            calendar.set(Calendar.HOUR_OF_DAY, 9)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)

            Timber.d("getVersionInfo registerVersionReciever  " + calendar.time)
            Timber.d("getVersionInfo registerVersionReciever  " + calendar1.time)


            if (calendar1.after(calendar)) {
                // adding a day to register, set after current time
                Timber.d("getVersionInfo registerVersionReciever added a day ")
                calendar.add(Calendar.DAY_OF_MONTH, 1)

                try {
                    val checkVersionData = dataManager.checkVersion

                    Timber.d("getVersionInfo checkVersionData $checkVersionData")

                    if (checkVersionData != null) {

                        try {


                            val current_version_code = Integer.parseInt(DeviceInfo.helper.getAppVersionCode(context))
                            val exp_app_build = Integer.parseInt(checkVersionData.exp_app_build!!)


                            Timber.d("getVersionInfo checkVersionData current_version_code $current_version_code")
                            Timber.d("getVersionInfo checkVersionData exp_app_build $exp_app_build")

                            // With build 40 installed and exp_app_build 42, showUpdateRequired is
                            // called only while the app is not in the foreground; a non-numeric or
                            // null exp_app_build throws and is caught without affecting the alarm.
                            if (current_version_code < exp_app_build && !AppHelper.isAppInForeground(context)) {

                                val message = "This app (FeetPort " + DeviceInfo.helper.getAppVersionName(context) + ") is no longer supported. To continue,update to FeetPort " + checkVersionData.lt_app_ver + " by tapping here."

                                v!!.showUpdateRequired(message)

                            }


                        } catch (e: Exception) {

                            e.printStackTrace()
                        }
                    }


                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }



            // Reached on both paths; since the alarm is keyed by an identical PendingIntent,
            // registering again replaces the earlier alarm instead of adding another.
            alarmManager.setRepeating(AlarmManager.RTC_WAKEUP,
                    calendar.timeInMillis,
                    (1000 * 60 * 60 * 24).toLong(), pendingIntent)

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }



    /**
     * Sends only the device time-zone offset in a signed request built the same way as
     * updateAppVersion's; the reply is not stored, and onNext only calls hideLoading.
     */
    fun updateProfileData() {

        Timber.d("updateProfileData")


        val request_object = JSONObject()
        try {

            // time zone
            request_object.put("time_zone", DeviceInfo.helper.timeZoneOffset)

            Timber.d("request_object $request_object")
        } catch (e: JSONException) {
            e.printStackTrace()
        }


        val finalObject = JSONObject()

        try {
            finalObject.put("data", "" + request_object)
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        val requestObject1 = JsonUtils.toJsonObject(finalObject)


        SubscriptionUtils.unsubscribe(disposable)

        val apiSalt = dataManager.apiSalt

        val encodedString = Sha256Util.sha256("" + request_object + apiSalt)

        val newheaders = mApiHeaders.getSignedHeaders(encodedString)


        disposable = restService.updateProfileData(newheaders, requestObject1)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Response<JsonObject>> {
                    override fun onNext(jsonObjectResponse: Response<JsonObject>) {
                        try {

                            v!!.hideLoading()


                            if (jsonObjectResponse.code() != 204) {

                            }


                        } catch (e: Exception) {
                            e.printStackTrace()
                        }


                    }

                    override fun onError(throwable: Throwable) {

                        v!!.handleRetrofitError(throwable)

                    }

                    override fun onCompleted() {

                    }
                })
    }


    // The dashboard's names for the steps above.
    fun syncStructure() = fetchMetaData()

    /**
     * Each wrapper forwards to exactly one method and adds nothing: loadHeaderColor runs only
     * handleSignOutStatus and refreshData only fetchGeoAttendanceMarked.
     */
    fun loadDashboard() = checkAppVersion()

    fun onAppUpdated() = updateAppVersion()

    fun loadUserDetails() = loadUserProfile()

    fun loadHeaderColor() = handleSignOutStatus()

    fun confirmLogout() = handleSignOut()

    /**
     * Only decides what v shows; no attendance is sent to the server by this call.
     */
    fun markAttendance() = checkAttendanceStatus()

    fun refreshData() = fetchGeoAttendanceMarked()

    fun hasProfilePic() = hasProfilePicUrl

    fun isKioskMode() = isKiosk

    /**
     * Hands out the presenter's own PrefsDataManager instance.
     */
    fun getPrefsDataManager() = prefsDataManager

    /** The MIME type for the path's extension, or null when none is known. */
    fun getContentType(path: String): String? =
            android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(android.webkit.MimeTypeMap.getFileExtensionFromUrl(path))

    /** Uploads the picture at filePath to the company's storage under the user's profile picture url. */
    fun uploadProfilePic(filePath: String, contentType: String, isProfile: Boolean) =
            uploadProfileImage(filePath, getImageUrl(java.io.File(filePath).name), isProfile)

    /**
     * Removes the stored value for key through dataManager.deleteStringKey; any failure there is
     * caught and only printed.
     */
    fun persistValue(key:String?){

        try {
            dataManager.deleteStringKey(key)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }


    /**
     * Allows sign-out only outside today's shift: both ends are built as today's dashed date plus
     * the stored shift time. For a 09:00 to 18:00 shift, 19:00 or 08:00 shows the logout alert and
     * 12:00 calls showErrorMessage with the not-allowed text.
     */
    private fun checkOutsideLogoutTime() {

        try {

            val in_time = DateUtils.currentDateDashedMonth() + " " + this.shiftStart
            val out_time = DateUtils.currentDateDashedMonth() + " " + this.shiftEnd

            Timber.d("allowOutside logout in_time $in_time out_time $out_time")

            val current_time = DateUtils.nowDate()

            val inTime = DateUtils.parseDashedDateTime(in_time)

            val outtime = DateUtils.parseDashedDateTime(out_time)


            Timber.d("allowOutside outtime $outtime inTime $inTime current_time $current_time")


            // A null current time throws at the !! and is caught, leaving v without any call.
            if (current_time!!.after(outtime)) {
                Timber.d("allowOutside logout allowed")

                v!!.showLogoutAlert(R.string.text_logout_alert)


            } else if (current_time.before(inTime)) {
                Timber.d("allowOutside in logout allowed")

                v!!.showLogoutAlert(R.string.text_logout_alert)

            } else {
                // not allowed
                v!!.showErrorMessage(R.string.text_logout_not_allowed)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Passes the date and the stored holiday calendar list to HolidayChecker; a null date or list
     * throws at the !! and is caught, so the answer is false.
     */
    fun isHoliday(date: String?): Boolean {

        try {
            return HolidayChecker.isHoliday(date!!, holidayCalendars!!)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }


    /**
     * Gets holidaycalendar as RealmList.
     *
     * @return RealmList
     */
    private val holidayCalendars: RealmList<HolidayCalendar>?
        get() = dataManager.holidayCalendar

}
