package competent.groove.feetport.ui.newCallTracking

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.feetport.bsnl.sfas.salesport.R
import com.google.gson.Gson
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.trackingCall.service.CallTrackingService
import competent.groove.feetport.ui.base.BaseActivity
import competent.groove.feetport.ui.base.MvpView
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts
import competent.groove.feetport.ui.newbeatplan.model.DataModel
import competent.groove.feetport.ui.tracking_call.FeedBackPresenter
import competent.groove.feetport.utils.DateUtils
import org.json.JSONObject
import javax.inject.Inject

/**
 * Popup shown on return from a call placed in semi-manual tracking mode. It asks for the outcome
 * of the call with the contact in "data" (collection "collection") and sends it as one call log.
 * Submitting or skipping ends semi-manual mode, so the callers stop reopening the popup.
 */
class CallTrackingPopupActivity : BaseActivity(), MvpView {
    @Inject
    lateinit var dataManager: DataManager

    @Inject
    lateinit var mPresenter: FeedBackPresenter

    private var contact: DataModel? = null
    private var collection = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call_tracking_popup)
        activityComponent()!!.inject(this)
        mPresenter.onAttach(this)
        setFinishOnTouchOutside(false)

        contact = Gson().fromJson(intent.getStringExtra("data"), DataModel::class.java)
        collection = intent.getStringExtra("collection") ?: ""
        findViewById<TextView>(R.id.txtContactName).text = contact?.col1 ?: ""
        findViewById<TextView>(R.id.txtContactNumber).text = contact?.phoneNumber ?: ""
        // A customer without a name is named by its number already: the number shows once.
        if (contact?.col1 == contact?.phoneNumber) findViewById<TextView>(R.id.txtContactNumber).visibility = android.view.View.GONE

        findViewById<Button>(R.id.btnSubmit).setOnClickListener { submitCallLog() }
        findViewById<Button>(R.id.btnSkip).setOnClickListener { close() }
        // the buttons in the company's colours, as its bars: Submit filled in the dark colour, Skip in its words
        findViewById<Button>(R.id.btnSubmit).backgroundTintList = android.content.res.ColorStateList.valueOf(modifyThemeColour.getPrimaryDarkColorInt())
        findViewById<Button>(R.id.btnSubmit).setTextColor(modifyThemeColour.getPrimaryColorInt())
        findViewById<Button>(R.id.btnSkip).setTextColor(modifyThemeColour.getPrimaryDarkColorInt())
    }

    private fun submitCallLog() {
        val selected = contact
        if (selected == null || selected.phoneNumber.isNullOrEmpty()) {
            showError("This contact has no phone number.")
            return
        }
        try {
            // A tracked call's type and duration come from its call-log entry (the service's pending log).
            val call = JSONObject(CallTrackingService.pendingLogJson.ifEmpty { "{}" })
            val log = JSONObject()
            log.put("comm_call_duration", call.optString("comm_call_duration", "0"))
            log.put("comm_timestamp", "" + DateUtils.currentIsoGmtString())
            log.put("comm_call_state", call.optString("comm_call_state", "Outgoing"))
            log.put("comm_number", selected.phoneNumber)
            log.put("comm_message_state", "")
            log.put("comm_message_body", "")
            log.put("comm_outcome", findViewById<EditText>(R.id.edtCallOutcome).text.toString())
            log.put("customer_name", "${selected.col1}")
            val rootObj = JSONObject()
            rootObj.put("log", log)
            rootObj.put("collection", collection)
            val phoneFields = dataManager.getFormsMetaByKey(collection)?.phone_fields
            rootObj.put("column_name", "" + (if (phoneFields.isNullOrEmpty()) "" else phoneFields[0]!!.value))
            rootObj.put("type", "call")
            mPresenter.sendFeedback(rootObj)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        close()
    }

    private fun close() {
        CallTrackingService.logSent = true
        CallTrackingService.pendingLogJson = ""
        BeatPlanContacts.setSemiManual(false)
        CallLogListActivity.Companion.setPopupOpened(false)
        finish()
    }

    override fun onBackPressed() {
        close()
    }
}
