/*
 * Handles incoming Firebase Cloud Messaging traffic. onCreate injects the handlers through a
 * Dagger service component built on the application's component, before any callback uses them.
 * Each message is routed first: Freshchat messages go to the Freshchat SDK and all others go to
 * newNotify. In a separate step, a message that has a notification block also shows its body as a
 * toast. New tokens are logged and handed to Freshchat on devices below Android O.
 */
package competent.groove.feetport.fcm

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import com.freshchat.consumer.sdk.Freshchat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import competent.groove.feetport.FPApplication
import competent.groove.feetport.injection.component.DaggerServiceComponent
import timber.log.Timber
import javax.inject.Inject

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Receives every message that Freshchat does not claim; as a lateinit field it can be used
     * only after the injection in onCreate.
     */
    @Inject
    lateinit var newNotify: NewNotificationHandler

    @Inject
    lateinit var mNotify: NotificationPurpose

    private fun registerPushToken(token: String) {
        try {
            // Applies below API 26 only; on Android O and later the token is not passed to
            // Freshchat here, and the method does nothing.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                val fc = Freshchat.getInstance(this)
                fc.setPushRegistrationToken(token)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun onCreate() {
        super.onCreate()
        DaggerServiceComponent.builder()
            .setComponent(((application as FPApplication).component)).build().inject(this)
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        Timber.d("RemoteMessage  $remoteMessage")

        "From: " + remoteMessage.from

        Timber.d("RemoteMessage data ******   " + remoteMessage.data)
        try {
            // A Freshchat message is consumed here and never reaches newNotify or the data-payload
            // logging.
            if (Freshchat.isFreshchatNotification(remoteMessage)) {
                val fc = Freshchat.getInstance(this)
                fc.handleFcmMessage(remoteMessage)
            } else {
                if (remoteMessage.data.isNotEmpty()) {
                    "Message data payload: " + remoteMessage.data
                    Timber.d("RemoteMessage collapse key  " + remoteMessage.collapseKey)
                    Timber.d("RemoteMessage collapse data   " + remoteMessage.data)
                    Timber.d("RemoteMessage collapse getMessageType   " + remoteMessage.messageType)
                    Timber.d("RemoteMessage collapse getMessageId   " + remoteMessage.messageId)
                    Timber.d("RemoteMessage collapse getSentTime   " + remoteMessage.sentTime)
                    Timber.d("RemoteMessage collapse getFrom   " + remoteMessage.from)
                }
                // Runs whether or not the data payload is empty; the isNotEmpty check above only
                // guards logging.
                newNotify.onMessageReceived(remoteMessage)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Kept apart from the routing try so that a routing error does not stop the toast. A
        // data-only message has a null notification, so the first !! below throws and the empty
        // catch ends this step with no toast.
        try {
            Timber.d("RemoteMessage message ******   " + remoteMessage.notification)

            Timber.d("RemoteMessage message ******   " + remoteMessage.notification!!.title)

            Timber.d("RemoteMessage message ******   " + remoteMessage.notification!!.body)

            Timber.d("RemoteMessage message ******   " + remoteMessage.notification!!.icon)

            val body = remoteMessage.notification!!.body
            // The toast is posted to the main looper because onMessageReceived is not called on
            // the main thread. The body is read first so that the posted lambda holds the text.
            Handler(Looper.getMainLooper()).post { Toast.makeText(this, body, Toast.LENGTH_SHORT).show() }
        } catch (ignored: Exception) {
        }

    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        try {
            Timber.d("FCMToken  onNewToken $token")
            registerPushToken(token)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

}
