package competent.groove.feetport.trackingCall.service

import android.app.Service
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import android.provider.CallLog
import android.telephony.TelephonyManager
import com.google.gson.JsonObject
import competent.groove.feetport.FPApplication
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.injection.component.DaggerServiceComponent
import competent.groove.feetport.network.ApiHeaders
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter
import competent.groove.feetport.ui.newbeatplan.BeatPlanContacts
import competent.groove.feetport.ui.newbeatplan.model.DataModel
import javax.inject.Inject

/**
 * The call-tracking service, started by the dashboard where call monitoring is allowed and stopped
 * at logout. When a call ends it reads the newest call-log entry, finds the customer with that
 * number in the user's call-recording collection and column, and leaves the call pending: the
 * call-log screens then open the popup that asks for its outcome. Its companion holds the state of
 * the last tracked call that the call-log screens share: whether its log was sent, and the pending
 * log and names waiting to go.
 */
class CallTrackingService : Service() {
    companion object {
        @JvmField
        var logSent = false

        @JvmField
        var placeholder = ""

        @JvmField
        var pendingLogJson = ""

        @JvmField
        var customerNamesJson = ""
    }

    @Inject
    lateinit var mRestService: ApiService2

    @Inject
    lateinit var mDataManager: DataManager

    @Inject
    lateinit var configPresenter: ModulesConfigPresenter

    @Inject
    lateinit var apiHeaders: ApiHeaders

    private var callState: BroadcastReceiver? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (callState == null) {
            callState = object : BroadcastReceiver() {
                private var inCall = false

                override fun onReceive(context: Context, intent: Intent) {
                    val state = intent.getStringExtra(TelephonyManager.EXTRA_STATE)
                    if (TelephonyManager.EXTRA_STATE_IDLE == state && inCall) {
                        onCallEnded()
                    }
                    inCall = TelephonyManager.EXTRA_STATE_OFFHOOK == state
                }
            }
            registerReceiver(callState, IntentFilter(TelephonyManager.ACTION_PHONE_STATE_CHANGED))
        }
        return START_STICKY
    }

    override fun onDestroy() {
        callState?.let { unregisterReceiver(it) }
        super.onDestroy()
    }

    private fun onCallEnded() {
        try {
            val recording = mDataManager.getLoginUser()!!.sms_call_recording!!
            var number = ""
            // The entry's type and duration make the pending log the popup sends.
            val call = JsonObject()
            contentResolver.query(CallLog.Calls.CONTENT_URI, arrayOf(CallLog.Calls.NUMBER, CallLog.Calls.TYPE, CallLog.Calls.DURATION), null, null,
                CallLog.Calls.DATE + " DESC")?.use {
                if (it.moveToFirst()) {
                    number = it.getString(0)
                    call.addProperty("comm_call_state", if (it.getInt(1) == CallLog.Calls.OUTGOING_TYPE) "Outgoing" else "Incoming")
                    call.addProperty("comm_call_duration", "" + it.getLong(2))
                }
            }
            val body = JsonObject()
            body.addProperty("collection_canonical_name", recording.collection)
            body.addProperty(recording.column_name, number)
            mRestService.getCollectionData(apiHeaders.getUserHeaders(), body)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    val rows = response.body()?.getAsJsonArray("data")
                    if (rows != null && rows.size() > 0) {
                        val row = rows[0].asJsonObject
                        // The settings' name column holds the customer's name, as the call-log form reads it.
                        val contact = DataModel()
                        contact.id = row.get("id").asString
                        contact.col1 = if (recording.name != null && row.has(recording.name)) row.get(recording.name).asString else number
                        contact.phoneNumber = number
                        BeatPlanContacts.setDataModel(contact)
                        BeatPlanContacts.setSemiManual(true)
                        (application as FPApplication).prefsDataManager.setCollectionKey(recording.collection)
                        pendingLogJson = call.toString()
                        logSent = false
                    }
                }, { it.printStackTrace() })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate() {
        super.onCreate()
        DaggerServiceComponent.builder()
            .setComponent((application as FPApplication).component)
            .build()
            .inject(this)
    }
}
