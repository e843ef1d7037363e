package competent.groove.feetport.check_version

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import competent.groove.feetport.FPApplication
import competent.groove.feetport.network.CheckVersion
import javax.inject.Inject

/**
 * Receives the intents to check for new version.
 */
class CheckVersionReceiver : BroadcastReceiver() {
    /**
     * Filled only by the injection call in onReceive, so reading it before that call throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var checkVersion: CheckVersion

    override fun onReceive(context: Context, intent: Intent) {
        try {
            val application = context.applicationContext as FPApplication
            // Must run before requestVersionCheck; a null component makes the !! throw
            // NullPointerException, which the catch absorbs.
            application.component!!.injectCheckVersionReceiver(this)
            checkVersion.requestVersionCheck()
        } catch (e: Exception) {
            // Any failure in the cast, injection or request is only printed, and the broadcast
            // still completes normally.
            e.printStackTrace()
        }

    }
}
