package competent.groove.feetport.utils.intents

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.core.content.ContextCompat

/**
 * Opens the phone's own apps for a number: the dialler, a call, a text message, a WhatsApp chat,
 * or a share sheet. A missing app throws ActivityNotFoundException to the caller, which logs it.
 * A null context does nothing.
 */
object PhoneActions {

    /** This object under the name that some screens reach it by. */
    @JvmField
    val ContactActions: PhoneActions = this

    /** Opens the dialler with the number filled in; the user places the call. */
    fun dial(context: Context?, number: String?) {
        start(context, Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number.orEmpty())))
    }

    fun openDialer(context: Context?, number: String?) = dial(context, number)

    /** Places the call directly when the app may; without the call permission the dialler opens. */
    fun call(context: Context?, number: String?) {
        if (context == null) return
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            dial(context, number)
            return
        }
        start(context, Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number.orEmpty())))
    }

    fun makeCall(context: Context?, number: String?) = call(context, number)

    fun directCall(context: Context?, number: String?) = call(context, number)

    /** The call tracking service follows this call like any other. */
    fun trackedCall(context: Context?, number: String?) = call(context, number)

    /** Opens the messaging app with a new message to the number. */
    fun sendSms(context: Context?, number: String?) = sendSms(context, number, null)

    /** Opens the messaging app with the number and the message body filled in. */
    fun sendSms(context: Context?, number: String?, body: String?) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + number.orEmpty()))
        if (body != null) intent.putExtra("sms_body", body)
        start(context, intent)
    }

    fun sms(context: Context?, number: String?) = sendSms(context, number)

    fun composeSms(context: Context?, number: String?) = sendSms(context, number)

    /** Opens a WhatsApp chat with the number (in international form, without "+"). */
    fun openWhatsApp(context: Context?, number: String?) {
        val phone = number.orEmpty().replace("+", "").replace(" ", "")
        start(context, Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=$phone")))
    }

    fun startChat(context: Context?, number: String?) = openWhatsApp(context, number)

    /** Offers the text to any app that can send it, with the subject where the app uses one. */
    fun shareText(context: Context?, subject: String?, text: String?) {
        val send = Intent(Intent.ACTION_SEND)
        send.type = "text/plain"
        send.putExtra(Intent.EXTRA_SUBJECT, subject.orEmpty())
        send.putExtra(Intent.EXTRA_TEXT, text.orEmpty())
        start(context, Intent.createChooser(send, null))
    }

    /** A context that is not an activity needs a new task to start one. */
    internal fun start(context: Context?, intent: Intent) {
        if (context == null) return
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
