package competent.groove.feetport.fcm.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * The service that Logout stops along with the others. Nothing in the app starts or binds it, so
 * it holds no work of its own.
 */
class NotificationReadService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
