package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.KioskActivitiesSettings
import io.realm.Realm

/**
 * Stores the kiosk settings, replacing the row with the same activity_code.
 */
class InsertKioskActivitiesSettingsTransaction(private val settings: KioskActivitiesSettings?) : Realm.Transaction {
    override fun execute(realm: Realm) {
        settings?.let { realm.copyToRealmOrUpdate(it) }
    }
}
