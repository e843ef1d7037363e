/*
 * Lets the user choose a leave purpose for the dates held in AppConstants.cachedArray, optionally
 * attach a photographed document, and submit a leave request as JSON through
 * CalendarPurposePresenter. The presenter supplies the purpose records through showLeavePurposes
 * and their titles through showPurposeNames. The spinner's position becomes selectedPurposeIndex,
 * and updateAttachButton uses that purpose's minimum_day to decide whether a document is required.
 * The camera result builds proofUrl from the company's file-storage settings, and submit checks
 * dates, proof and network before sending. Nearly every step catches and prints exceptions instead
 * of letting them propagate.
 */
package competent.groove.feetport.ui.calender.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.feetport.bsnl.sfas.salesport.R
import com.google.android.material.snackbar.Snackbar
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.data.db.model.LeavePurpose
import competent.groove.feetport.data.prefs.PrefsDataManager
import competent.groove.feetport.syncManager.api.SyncQueueApi
import competent.groove.feetport.ui.base.BaseFragment
import competent.groove.feetport.ui.calender.adapter.CalendarTab
import competent.groove.feetport.ui.calender.views.LeavePurposeView
import competent.groove.feetport.ui.calender.presenter.CalendarPurposePresenter
import competent.groove.feetport.ui.camera.CameraPortraitActivity
import competent.groove.feetport.ui.camera.model.CameraSettings
import competent.groove.feetport.ui.geoattendance.GeoAttendanceActivity
import competent.groove.feetport.utils.AppConstants
import competent.groove.feetport.utils.DateUtils
import competent.groove.feetport.utils.LocationStatusHelper
import competent.groove.feetport.utils.MediaUtils
import competent.groove.feetport.utils.ValueKeys
import competent.groove.feetport.utils.fonts.RobotoBoldButton
import competent.groove.feetport.utils.fonts.RobotoBoldTextView
import competent.groove.feetport.utils.fonts.RobotoRegularEditText
import competent.groove.feetport.utils.themecolors.ModifyThemeColour
import io.realm.RealmResults
import org.json.JSONObject
import timber.log.Timber
import javax.inject.Inject

/**
 * Serves both as the presenter's view and as a tab whose host is the parent CalendarTabsFragment.
 */
class CalendarPurposeFragment : BaseFragment(), LeavePurposeView, CalendarTab, View.OnClickListener {

    lateinit var rootView:View
    /**
     * Null when the fragment has no parent fragment; cancel and hideContent then fall back to
     * geoActivity.
     */
    private var hostCallback: CalendarTabsFragment?=null
    /**
     * Null unless the hosting activity is a GeoAttendanceActivity; used only to dismiss the
     * calendar dialog when closing through hostCallback throws.
     */
    private var geoActivity: GeoAttendanceActivity?=null
    /**
     * Spinner position; it indexes leavePurposes directly, so the title list and the purpose
     * results are expected to share order.
     */
    private var selectedPurposeIndex:Int=0
    /**
     * Null until showLeavePurposes runs; indexing it before then throws, and the caller's catch
     * swallows the error.
     */
    private var leavePurposes: RealmResults<LeavePurpose>? = null

    /**
     * Empty means no document; set after a camera capture and cleared by updateAttachButton
     * whenever the selected purpose does not require a document.
     */
    private var proofUrl:String = ""
    private var documentRequired:Boolean = false

    @Inject
    lateinit var mDataManager: DataManager

    @Inject
    lateinit var mPrefsManager: PrefsDataManager

    @Inject
    lateinit var mPresenter : CalendarPurposePresenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.leave_purpose,container,false)
        // Injection must come before mPresenter is used, and attachView before loadLeavePurposes,
        // so the presenter's callbacks have a view to reach.
        activityComponent()!!.inject(this)
        mPresenter.attachView(this)
        mPresenter.loadLeavePurposes()
        hostCallback = parentFragment as CalendarTabsFragment?
        geoActivity = activity as? GeoAttendanceActivity
        // If themeColour is null, the !! throws and the catch leaves both labels in the layout's
        // default colour.
        try{
            rootView.findViewById<TextView>(R.id.cancel).setTextColor(themeColour!!.getPrimaryDarkColorInt())
            rootView.findViewById<TextView>(R.id.submit).setTextColor(themeColour!!.getPrimaryDarkColorInt())
        }catch (e: Exception){e.printStackTrace()}
        bindClickListeners()

        return rootView
    }

    /**
     * Packs capture options into CameraSettings and starts CameraPortraitActivity; the captured
     * file name comes back in onActivityResult under the same request code and extra key.
     */
    private fun launchCamera(){
        val cameraSettings = CameraSettings()
        cameraSettings.setBackCameraKey(ValueKeys.backCameraKey)
        cameraSettings.setCameraKey(ValueKeys.backCameraKey)
        cameraSettings.setEnabledFlag("false")
        cameraSettings.setPrimaryKey(ValueKeys.keyOneB)
        cameraSettings.setCodeValue(ValueKeys.code3b)
        cameraSettings.setSuffix("")
        cameraSettings.setLeaveDocumentKey(AppConstants.leaveDocumentKey)
        cameraSettings.setAllowFlag("false")
        val cameraActivity = Intent(context, CameraPortraitActivity::class.java)
        cameraActivity.putExtra(AppConstants.cameraSettingsExtraKey, cameraSettings)
        startActivityForResult(cameraActivity, AppConstants.cameraRequestCode)
    }

    private fun bindClickListeners(){
        rootView.findViewById<RobotoBoldTextView>(R.id.cancel).setOnClickListener(this)
        rootView.findViewById<RobotoBoldTextView>(R.id.submit).setOnClickListener(this)
        rootView.findViewById<RobotoBoldButton>(R.id.attach_document).setOnClickListener(this)
    }

    /**
     * The selected dates may have changed while another tab was showing, so the document
     * requirement is checked again.
     */
    override fun onTabSelected() {
        updateAttachButton(selectedPurposeIndex)
    }

    override fun onTabDeselected() {

    }

    /**
     * Builds the payload from the cached dates, the selected purpose's auto_id and title, the
     * remarks text and proofUrl. The id is "LR_" followed by the current epoch seconds, for
     * example "LR_123456". If leavePurposes is null, the catch prints the error and nothing is
     * sent.
     */
    private fun submitLeaveRequest(){
        try {
            val jsonObject = JSONObject()
            Timber.d("applyLeaveRequest selectedDates " + AppConstants.cachedArray)
            jsonObject.put("days", AppConstants.cachedArray)
            jsonObject.put("purpose", "" + leavePurposes!![selectedPurposeIndex]!!.auto_id)
            jsonObject.put("remarks", "" + rootView.findViewById<RobotoRegularEditText>(R.id.remarksInput)!!.text)
            jsonObject.put("proof", "" + proofUrl)
            jsonObject.put("leave_request_id", "LR_" + DateUtils.currentEpochSeconds())
            jsonObject.put("purpose_label", leavePurposes!![selectedPurposeIndex]!!.title)
            mPresenter.applyLeave(jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * A missing intent or missing settings throws inside the try, so proofUrl stays as it was and
     * no message is shown.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == AppConstants.cameraRequestCode) {
            AppConstants.setEmptyText("false")
            try {
                val cameraSettings = data!!.getParcelableExtra<CameraSettings>(AppConstants.cameraSettingsExtraKey)
                val fileName = cameraSettings!!.fileName
                MediaUtils.getInternalFilePath(requireActivity(), fileName)
                // The proof URL depends on the company's file storage protocol
                if (mDataManager.company!!.fs_protocol.equals("minio", ignoreCase = true)) {
                    // With domain "d", bucket "b", tenant "t" and file "f.jpg", this gives
                    // "d/b/v2/t/attendance/docs/<GMT date>/f.jpg". Any protocol other than minio
                    // or s3 leaves proofUrl unchanged, but the captured message still appears.
                    proofUrl = mDataManager.company!!.fs_domain.toString() + "" +
                            "/" + mDataManager.company!!.fs_bucket + "/v2/" +
                            mPrefsManager.tenantId +
                            "/attendance/docs/" + DateUtils.currentDateShortDashedGmt() + "/" + fileName
                } else if (mDataManager.company!!.fs_protocol.equals("s3", ignoreCase = true)) {
                    proofUrl = "https://" + mDataManager.company!!.fs_bucket + ".s3.amazonaws.com" +
                            "/v2/" + mPrefsManager.tenantId +
                            "/attendance/docs/" + DateUtils.currentDateShortDashedGmt() + "/" + fileName
                }
                showError(resources.getString(R.string.text_document_captured))

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun setSelectedPurposeIndexValue(index:Int){
        this.selectedPurposeIndex = index
    }

    /**
     * Only index 0, the spinner's initial position, is evaluated here; later selections go through
     * the spinner listener.
     */
    override fun showLeavePurposes(purposes: RealmResults<LeavePurpose>?) {
        try {
            this.leavePurposes = purposes
            try {
                updateAttachButton(0)

            } catch (e: Exception) {
                e.printStackTrace()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showPurposeNames(leaveTitles: ArrayList<String>?) {
        Timber.d("leaveTitles  $leaveTitles")
        val arrayAdapter = ArrayAdapter<String>(requireActivity(),android.R.layout.simple_spinner_dropdown_item,leaveTitles!!)
        rootView.findViewById<Spinner>(R.id.purposeSpinner)!!.adapter = arrayAdapter
        // Each selection updates the stored index and re-evaluates the attach button, so switching
        // purposes can clear a document captured earlier.
        rootView.findViewById<Spinner>(R.id.purposeSpinner)!!.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                setSelectedPurposeIndexValue(position)
                updateAttachButton(position)

            }

            override fun onNothingSelected(parent: AdapterView<*>?) { }
        }
    }

    // Shows the attach button only when the selected dates reach the purpose's minimum days
    private fun updateAttachButton(index:Int){
        try {
            // For example, if minimum_day converts to 3 and two dates are selected, the button is
            // hidden and any proof is cleared; with three or more dates it is shown and required.
            // A null or zero minimum_day never requires a document. If toInt throws, the catch
            // leaves the button and flags as they were.
            if (leavePurposes!![index]!!.minimum_day != null) {
                val minDay = leavePurposes!![index]!!.minimum_day!!.toInt()
                Timber.d("attachDocument minimum_days  $minDay")
                if (minDay != 0) {
                    Timber.d("attachDocument selectedDates  " + AppConstants.cachedArray.length())
                    if (AppConstants.cachedArray.length() >= minDay) {
                        rootView.findViewById<RobotoBoldButton>(R.id.attach_document)!!.visibility = View.VISIBLE
                        documentRequired = true
                    } else {
                        rootView.findViewById<RobotoBoldButton>(R.id.attach_document)!!.visibility = View.INVISIBLE
                        documentRequired = false
                        // Clearing the URL discards a document captured for an earlier purpose or
                        // date count, so hideContent will not start a sync for it.
                        proofUrl = ""
                    }
                } else {
                    rootView.findViewById<RobotoBoldButton>(R.id.attach_document)!!.visibility = View.INVISIBLE
                    documentRequired = false
                    proofUrl = ""
                }
            } else {
                rootView.findViewById<RobotoBoldButton>(R.id.attach_document)!!.visibility = View.INVISIBLE
                documentRequired = false
                proofUrl = ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onClick(view: View) {
        try {
            when (view.id) {
                R.id.cancel -> {
                    try {
                        // A null host makes the !! throw, and the catch falls back to dismissing
                        // the activity's calendar dialog.
                        hostCallback!!.closeHost()
                    }catch (e:Exception){
                        e.printStackTrace()
                        geoActivity!!.dismissCalendarDialog()
                    }
                }
                R.id.submit -> try {
                    // The checks run in order: dates, then the required proof, then network. Only
                    // the first failing check shows its message, and only a request that passes
                    // all three is sent.
                    if (AppConstants.cachedArray.length() == 0) {
                        showErrorSnackbar(resources.getString(R.string.text_error_date_selection_required))
                    } else if (documentRequired && proofUrl.length == 0) {
                        showErrorSnackbar(resources.getString(R.string.text_error_attach_required_document))
                    } else {
                        if (LocationStatusHelper.isNetworkConnected(requireActivity())) {
                            submitLeaveRequest()
                        } else {
                            showErrorSnackbarWithFix(resources.getString(R.string.error_network_connectivity))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                R.id.attach_document -> try {
                    // The camera launches only while the button is VISIBLE, which happens only
                    // when updateAttachButton has marked a document as required.
                    if (view.visibility == View.VISIBLE) {
                        launchCamera()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Forces the snackbar text to white; a null message makes the !! throw.
     */
    private fun showErrorSnackbar(msg: String?) {
        val snackbar = Snackbar.make(rootView, msg!!, Snackbar.LENGTH_SHORT)
        val sbView = snackbar.view
        val textView = sbView.findViewById<View>(R.id.snackbar_text) as TextView
        textView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorWhite))
        snackbar.show()
    }

    /**
     * Closes the host and resets it to its first page. If closing fails, it dismisses the
     * activity's dialog instead; if that also fails, it returns before the sync step.
     */
    override fun hideContent() {
        try {
            hostCallback!!.closeHost()
            try {
                hostCallback!!.setInitialPage()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }catch (e: Exception){
            try {
                e.printStackTrace()
                geoActivity!!.dismissCalendarDialog()
            }catch (ex:Exception){
                ex.printStackTrace()
                return
            }
        }
        try {
            // A sync starts only when a document URL was set, meaning a document was attached to
            // the request.
            if (proofUrl.length != 0) {
                SyncQueueApi.startSync(requireActivity(), mPrefsManager.isNotificationEnabled)
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Shared by all instances and read with !! in onCreateView, so while it is null the button
         * labels keep their default colour.
         */
        private var themeColour: ModifyThemeColour? = null
    }


}
