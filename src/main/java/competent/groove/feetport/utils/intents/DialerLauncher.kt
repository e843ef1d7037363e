package competent.groove.feetport.utils.intents

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Opens the mail app with a new message. A missing mail app throws ActivityNotFoundException to
 * the caller; a null context does nothing.
 */
object DialerLauncher {

    /** This object under the name that some screens reach it by. */
    @JvmField
    val EmailActions: DialerLauncher = this

    /** A new message to the address; an empty address leaves the recipient open. */
    fun sendEmail(context: Context?, email: String?) = sendEmail(context, email, null, null)

    fun sendEmail(context: Context?, email: String?, subject: String?, body: String?) {
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Uri.encode(email.orEmpty())))
        if (subject != null) intent.putExtra(Intent.EXTRA_SUBJECT, subject)
        if (body != null) intent.putExtra(Intent.EXTRA_TEXT, body)
        PhoneActions.start(context, intent)
    }

    fun launchEmail(context: Context?, email: String?) = sendEmail(context, email)
}
