/*
 * Deletes the first Reminders row whose reminder_id matches the given id, inside the Realm
 * transaction the caller runs.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.Reminders
import io.realm.Realm
import timber.log.Timber

class DeleteReminder(private val reminderId: String):Realm.Transaction{

    override fun execute(realm: Realm) {

        val reminders = realm.where(Reminders::class.java)
            .equalTo("reminder_id", reminderId)
            .findFirst()

        // findFirst yields null when no row matches, so nothing is logged or deleted in that case.
        if(reminders!=null){
            Timber.d("Reminders Deleted ${reminders.reminder_id}")
            reminders.deleteFromRealm()
        }
    }

}
