package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.BeatPlanMeta
import io.realm.Realm
import org.json.JSONArray
import timber.log.Timber

class InsertBeatPlanMetaTransaction(private val array: JSONArray) : Realm.Transaction {

    override fun execute(realm: Realm) {
        try {
            // Upserts by primary key; a parse error is printed and rethrown so the transaction is cancelled.
            realm.createOrUpdateAllFromJson(BeatPlanMeta::class.java, array)
            Timber.d("beatPlanData meta data inserted")
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }

    }
}
