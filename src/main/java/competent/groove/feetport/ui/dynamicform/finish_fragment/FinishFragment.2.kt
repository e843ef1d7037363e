package competent.groove.feetport.ui.dynamicform.finish_fragment

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.feetport.bsnl.sfas.salesport.R
import competent.groove.feetport.ViewIds
import competent.groove.feetport.fcm.service.NotificationActions
import competent.groove.feetport.smartlocation.model.LocationTrackingRequest
import competent.groove.feetport.syncManager.service.SyncQueueManagerService
import competent.groove.feetport.g.callbacks.TrackingCallback
import competent.groove.feetport.tracking.trackers.GpsLocationTracker
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.dynamicform.DynamicFormListener
import competent.groove.feetport.ui.dynamicform.finish_fragment.callback.FinishView
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.AppHelper
import competent.groove.feetport.utils.LocationStatusHelper
import competent.groove.feetport.utils.dialogs.CustomAlerts
import competent.groove.feetport.utils.dialogs.callbacks.VoidCallback
import competent.groove.feetport.utils.fonts.RobotoRegularTextView
import org.json.JSONObject

class FinishFragment : BaseFragment(), FinishView, DynamicFormListener,View.OnClickListener {

    companion object {
        /**
         * This request code marks the result of the device credential confirmation screen.
         */
        private const val CREDENTIAL_REQUEST_CODE = 0
    }
    private var isPaymentPending=false
    private var keyguardManager:KeyguardManager?=null

    private var canFinish=false
    private var agentName=""
    private var taskId:String?=null
  /**
   * Holds the action chosen before the device security check. It is compared ignoring case.
   */
  private var pendingAction=""

    /**
     * A finish is submitted only after a GPS fix has been checked against a reference point, and
     * only when the form needs a location and geofencing is on. The source "checkin" takes the
     * point from task metadata. The source "collection" takes it from a "lat,lng" argument. In
     * strict mode, being outside the radius or having no fix blocks the finish. In non-strict mode
     * the finish is submitted anyway.
     */
    private fun finishWithGeofence(){
        try {

            if (formSettings.isLocationRequired() && prefsDataManager.isGeofenceOn()!!) {

                // With GPS off, only a snackbar is shown and nothing is submitted. The user has to
                // enable GPS and finish again.
                if (!LocationStatusHelper.isGpsEnabledFor(requireActivity().applicationContext)) {

                    try {

                        showEnableLocationSnackbar(resources.getString(R.string.enable_gps))

                    } catch (ignored: Exception) {
                        ignored.printStackTrace()
                        hideLoading()
                    }

                } else {
                    // Loading stays visible until the tracker delivers a fix. Each path inside
                    // deliver hides it.
                    showLoading()
                    s.a.a.d("mHere btnmhere")
                    val tracker = GpsLocationTracker(
                        requireActivity(),
                        object : TrackingCallback {
                            // A null request means no location could be obtained. Strict forms
                            // stop with an error, and other forms submit without a distance check.
                            override fun deliver(locationTrackingRequest: LocationTrackingRequest?) {

                                if (locationTrackingRequest != null) {
                                    val current_latitude = locationTrackingRequest.latitude!!.toDouble()
                                    val current_longitude =
                                        locationTrackingRequest.longitude!!.toDouble()
                                    hideLoading()
                                    try {


                                        s.a.a.d("Geofencing current_latitude  $current_latitude current_longitude $current_longitude")
                                        s.a.a.d("Geofencing finishGeoFenceSource  ${formSettings.getGeofenceSource()}")

                                        // A null or empty geofence source skips the distance check
                                        // entirely and submits.
                                        if(formSettings.getGeofenceSource()!=null && formSettings.getGeofenceSource()!!.length>0) {
                                            if (formSettings.getGeofenceSource().equals("checkin",ignoreCase = true)) {
                                                val meta_data = taskSettings.metaData()!!
                                                // is_location_enable is parsed as a JSON object with
                                                // string fields "latitude" and "longitude". If
                                                // either is missing, getString throws, and the catch
                                                // below hides loading without submitting.
                                                val `object` =
                                                    JSONObject(meta_data.is_location_enable!!)
                                                val locationn = `object`.getString("latitude")
                                                val longitude = `object`.getString("longitude")

                                                s.a.a.d("Geofencing locationn  $locationn longitude $longitude")

                                                // The radius is compared directly with a distance in
                                                // kilometres, so it must be in kilometres. A radius
                                                // of 0.5 accepts a fix exactly 0.5 km away, because
                                                // the test is inclusive.
                                                val radius = formSettings.getGeofenceRadius()

                                                var distance = 0.0

                                                try {
                                                    distance =
                                                        AppHelper.distanceInKm(current_latitude,current_longitude, locationn.toDouble(),longitude.toDouble())
                                                } catch (e: Exception) {
                                                    e.printStackTrace()
                                                    hideLoading()
                                                }

                                                s.a.a.d("Geofencing distance $distance radius $radius")

                                                if (distance <= radius) {
                                                    presenter.submitFinish(
                                                        pendingText,
                                                        sessionId,
                                                        AppConstants.getFinishStatus(),
                                                        canFinish
                                                    )
                                                } else {
                                                    if (formSettings.isStrict()) {
                                                        showError("" + getString(R.string.finish_geofence))
                                                    } else {
                                                        presenter.submitFinish(
                                                            pendingText,
                                                            sessionId,
                                                            AppConstants.getFinishStatus(),
                                                            canFinish
                                                        )
                                                    }
                                                }
                                            }else{
                                                /*Collection*/
                                                if (formSettings.getGeofenceSource().equals("collection",ignoreCase = true)) {
                                                    // The collection check applies only when the
                                                    // arguments carry the action "collection". A missing
                                                    // bundle, a missing action or any other action
                                                    // submits without a distance check.
                                                    val meta_data =arguments

                                                    s.a.a.d("Geofencing bundle $meta_data")

                                                    if(meta_data!=null){

                                                        s.a.a.d("Geofencing bundle param ${meta_data.getString(AppConstants.getActionKey())}")

                                                        /*Collection flow*/
                                                        if(meta_data.getString(AppConstants.getActionKey())!=null) {
                                                            if (meta_data.getString(
                                                                    AppConstants.getActionKey()
                                                                ).equals("collection", ignoreCase = true)
                                                            ) {

                                                                // PARAM1_KEY holds "lat,lng". For example,
                                                                // "12.97,77.59" gives latitude 12.97 and longitude
                                                                // 77.59. A value with no comma throws at index 1,
                                                                // and the catch below turns that into no submit and
                                                                // no error shown.
                                                                val location = meta_data.getString(AppConstants.PARAM1_KEY)

                                                                s.a.a.d("Geofencing location $location")

                                                                // An empty stored location counts as missing
                                                                // coordinates. Strict mode then shows an error, and
                                                                // non-strict mode submits.
                                                                if (location!!.length != 0) {

                                                                    val lat_lng = location.split(",")
                                                                    val latiutde = lat_lng[0].toDouble()
                                                                    val longitude = lat_lng[1].toDouble()

                                                                    val radius =
                                                                        formSettings.getGeofenceRadius()

                                                                    var distance = 0.0

                                                                    try {
                                                                        distance = AppHelper.distanceInKm(current_latitude,current_longitude,latiutde,longitude)
                                                                    } catch (e: Exception) {
                                                                        e.printStackTrace()
                                                                        hideLoading()
                                                                    }

                                                                    s.a.a.d("Geofencing distance $distance radius $radius")

                                                                    if (distance <= radius) {
                                                                        presenter.submitFinish(
                                                                            pendingText,
                                                                            sessionId,
                                                                            AppConstants.getFinishStatus(),
                                                                            canFinish
                                                                        )
                                                                    } else {
                                                                        if (formSettings.isStrict()) {
                                                                            showError(
                                                                                "" + getString(
                                                                                    R.string.finish_geofence
                                                                                )
                                                                            )
                                                                        } else {
                                                                            presenter.submitFinish(
                                                                                pendingText,
                                                                                sessionId,
                                                                                AppConstants.getFinishStatus(),
                                                                                canFinish
                                                                            )
                                                                        }
                                                                    }
                                                                } else {
                                                                    if (formSettings.isStrict()) {
                                                                        showError(getString(R.string.error_fetch_coordinates))
                                                                    } else {
                                                                        presenter.submitFinish(
                                                                            pendingText,
                                                                            sessionId,
                                                                            AppConstants.getFinishStatus(),
                                                                            canFinish
                                                                        )
                                                                    }

                                                                }
                                                            } else {
                                                                presenter.submitFinish(
                                                                    pendingText,
                                                                    sessionId,
                                                                    AppConstants.getFinishStatus(),
                                                                    canFinish
                                                                )
                                                            }
                                                        }else{
                                                            presenter.submitFinish(
                                                                pendingText,
                                                                sessionId,
                                                                AppConstants.getFinishStatus(),
                                                                canFinish
                                                            )
                                                        }
                                                    }else{
                                                        presenter.submitFinish(
                                                            pendingText,
                                                            sessionId,
                                                            AppConstants.getFinishStatus(),
                                                            canFinish
                                                        )
                                                    }
                                                }else{
                                                    presenter.submitFinish(
                                                        pendingText,
                                                        sessionId,
                                                        AppConstants.getFinishStatus(),
                                                        canFinish
                                                    )
                                                }
                                            }
                                        }else{
                                            presenter.submitFinish(
                                                pendingText,
                                                sessionId,
                                                AppConstants.getFinishStatus(),
                                                canFinish
                                            )
                                        }

                                    } catch (ignored: Exception) {
                                        ignored.printStackTrace()
                                        hideLoading()
                                    }
                                } else {
                                    hideLoading()
                                    try {
                                        if (formSettings.isStrict()) {
                                            showError(getString(R.string.error_fetch_coordinates))
                                        } else {
                                            presenter.submitFinish(
                                                pendingText,
                                                sessionId,
                                                AppConstants.getFinishStatus(),
                                                canFinish
                                            )
                                        }
                                    } catch (ignored: Exception) {
                                        ignored.printStackTrace()
                                        hideLoading()
                                    }
                                }
                            }
                        })
                    tracker.restartTracking()
                }
            } else {
                // This path submits immediately, without waiting for a location fix.
                presenter.submitFinish(agentName, taskId, AppConstants.getFinishStatus(), canFinish)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * This method sets which cards are shown after a status change, then passes the status to the
     * presenter.
     */
    private fun updateCardVisibility(taskStatus:Int){

        try{
           if(isPaymentPending){
               rootView.findViewById<CardView>(ViewIds.cardPaymentPending).visibility=View.VISIBLE
               // The remark card is shown only when a payment is pending and the remark text is
               // not empty. Null or empty text hides it.
               if(rootView.findViewById<RobotoRegularTextView>(ViewIds.textPaymentRemark).text!=null && rootView.findViewById<RobotoRegularTextView>(ViewIds.textPaymentRemark).text.toString().length!=0){
                   rootView.findViewById<CardView>(ViewIds.cardPaymentRemark).visibility=View.VISIBLE
               }else{
                   rootView.findViewById<CardView>(ViewIds.cardPaymentRemark).visibility=View.GONE
               }

           }else {
               rootView.findViewById<CardView>(ViewIds.cardPaymentPending).visibility=View.GONE
               rootView.findViewById<CardView>(ViewIds.cardPaymentRemark).visibility=View.GONE
           }
            // The options card is hidden whatever the payment state is.
            rootView.findViewById<CardView>(ViewIds.cardOptions).visibility=View.GONE
            presenter.updateCardState(taskId,taskStatus)
        }catch(e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * Steps run in this order. Lock task mode is released first so the user can leave the app.
     * Then the task is marked not closed if the agent is not assigned, the current task is
     * cleared, the status and metadata are saved, and sync is started. A defer action is sent when
     * enabled.
     */
    private fun finishAndSync(){
        try{
            // stopLockTask is only available from API 21.
            if(Build.VERSION.SDK_INT>=21) {
                s.a.a.d("pinScreen lockmode ****  "+AppHelper.isInLockTaskMode( requireActivity()))
                if (AppHelper.isInLockTaskMode( requireActivity())) {
                    requireActivity().stopLockTask()
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        // If the metadata is missing, taskUnqId stays empty. The calls below then receive "" as
        // the task id.
        var taskUnqId=""
        try{
            taskUnqId=taskSettings.metaData()!!.unq_id
        }catch (e:Exception){
            e.printStackTrace()
        }

            try {
                // The closed flag is set to false only when agentName is not an assigned agent.
                // Otherwise the flag is left as it is.
                if (!formSettings.isAgentAssigned(agentName)) {
                    presenter.setTaskClosed(false, taskUnqId)
                }
            }catch (e:Exception){
                e.printStackTrace()
            }

        // An empty string clears the current task id.
        prefsDataManager.setCurrentTaskId("")
        presenter.updateTaskStatus(2, taskUnqId)
        presenter.saveTaskMeta(taskSettings.metaData())
        SyncQueueManagerService.start(requireActivity(), prefsDataManager.isSyncEnabled()!!)

        try {
            if(prefsDataManager.isDeferEnabled()) {
                // The "defer" action is delivered to NotificationActions through the shared action
                // key. On API 26 and later, startForegroundService requires the service to call
                // startForeground soon after it starts.
                val actionIntnt = Intent(requireActivity(), NotificationActions::class.java)
                actionIntnt.putExtra(AppConstants.getActionKey(), "defer")
                ContextCompat.startForegroundService(requireActivity(), actionIntnt)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        SyncQueueManagerService.start(requireActivity(), prefsDataManager.isSyncEnabled()!!)

        s.a.a.d("actionDefeeeer 11112222")

    }

    /**
     * createConfirmDeviceCredentialIntent returns null when no secure lock is set. In that case
     * also() is skipped and no screen is launched.
     */
    private fun launchCredentialConfirm(code:Int){
        try{
            keyguardManager!!.createConfirmDeviceCredentialIntent(null,null)?.also {
                startActivityForResult(it,code)
            }

        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    /**
     * pendingAction chooses what runs after the security check. "finish" runs finishTask,
     * "schedule" runs validateSchedule, and anything else, including an empty value, runs
     * saveAndClose(""). Both names are matched ignoring case.
     */
    private fun checkDeviceSecurity(){
        try {
            keyguardManager=
                requireActivity().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
            // On API 21 and lower, the action runs directly without asking for credentials.
            if(Build.VERSION.SDK_INT<=21) {
                s.a.a.d("not supported on lollipop and pre lolipop devices")
                if(pendingAction.equals("finish",true)){
                    finishTask()
                }
                else if(pendingAction.equals("schedule",true)){
                    validateSchedule()
                } else {
                    saveAndClose("")
                }
            }else{
                // When a secure lock is set, the action does not run here. It waits for the
                // credential result, which comes back to this fragment with
                // CREDENTIAL_REQUEST_CODE.
                if (keyguardManager!!.isKeyguardSecure) {
                    launchCredentialConfirm(CREDENTIAL_REQUEST_CODE)
                } else {
                    s.a.a.d("device is not secured with any password or pin")
                    // A device with no lock only sees an informational dialog. Pressing OK still
                    // runs the pending action.
                    CustomAlerts.showOkDialog(requireActivity()
                    ,"",resources.getString(R.string.text_enable_seurity),object : VoidCallback{
                            override fun onTriggered() {
                                if(pendingAction.equals("finish",true)){
                                    finishTask()
                                }
                                else if(pendingAction.equals("schedule",true)){
                                    validateSchedule()
                                } else {
                                    saveAndClose("")
                                }
                            }
                        })
                }
            }
        }catch(e:Exception){
            e.printStackTrace()

        }
    }

    /**
     * A failure here is only logged, and the pending finish state is left to the presenter.
     */
    private fun cancelFinish(){
        try {
            presenter.cancelPendingFinish()
        }catch (e:java.lang.Exception){
            e.printStackTrace()
        }
    }

}
