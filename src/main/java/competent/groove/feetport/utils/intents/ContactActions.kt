package competent.groove.feetport.utils.intents

import android.content.Context

/**
 * A contact's phone actions under the names the contact, team and reminder screens use; each
 * one is the PhoneActions action of the same kind.
 */
object ContactActions {

    fun call(context: Context?, number: String?) = PhoneActions.call(context, number)

    fun callPhone(context: Context?, number: String?) = PhoneActions.call(context, number)

    fun callNumber(context: Context?, number: String?) = PhoneActions.call(context, number)

    fun dial(context: Context?, number: String?) = PhoneActions.dial(context, number)

    fun sendSms(context: Context?, number: String?) = PhoneActions.sendSms(context, number)

    fun sms(context: Context?, number: String?) = PhoneActions.sendSms(context, number)

    fun openWhatsApp(context: Context?, number: String?) = PhoneActions.openWhatsApp(context, number)

    fun whatsapp(context: Context?, number: String?) = PhoneActions.openWhatsApp(context, number)

    fun openChat(context: Context?, number: String?) = PhoneActions.openWhatsApp(context, number)

    fun chat(context: Context?, number: String?) = PhoneActions.openWhatsApp(context, number)

    /** Shares the number as text. */
    fun shareContact(context: Context?, number: String?) = PhoneActions.shareText(context, "", number)
}
