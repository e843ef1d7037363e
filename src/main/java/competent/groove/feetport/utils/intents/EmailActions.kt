package competent.groove.feetport.utils.intents

import android.content.Context

/**
 * A new mail to a contact, under the names the contact and team screens use.
 */
object EmailActions {

    fun sendEmail(context: Context?, email: String?) = DialerLauncher.sendEmail(context, email)

    fun send(context: Context?, email: String?) = DialerLauncher.sendEmail(context, email)
}
