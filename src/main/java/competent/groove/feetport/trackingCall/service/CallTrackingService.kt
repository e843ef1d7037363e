package competent.groove.feetport.trackingCall.service

import android.app.Service
import android.content.Intent
import android.os.IBinder
import competent.groove.feetport.FPApplication
import competent.groove.feetport.data.db.DataManager
import competent.groove.feetport.injection.component.DaggerServiceComponent
import competent.groove.feetport.network.ApiHeaders
import competent.groove.feetport.network.ApiService2
import competent.groove.feetport.ui.dashboard.ModulesConfigPresenter
import javax.inject.Inject

/**
 * The call-tracking service. Its companion holds the state of the last tracked call that the
 * call-log screens share: whether its log was sent, and the pending log and names waiting to go.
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

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        DaggerServiceComponent.builder()
            .setComponent((application as FPApplication).component)
            .build()
            .inject(this)
    }
}
