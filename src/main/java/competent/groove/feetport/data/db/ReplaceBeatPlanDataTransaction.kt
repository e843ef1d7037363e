/*
 * Replaces the stored BeatPlanData for one beat plan and collection canonical name. The matching
 * rows are deleted and then the JSON array is upserted, all in one transaction.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.BeatPlanData
import io.realm.Realm
import org.json.JSONArray
import timber.log.Timber

class ReplaceBeatPlanDataTransaction(private val beatPlanId:String,
        private val collectionCanonicalName:String,
        private val array:JSONArray):Realm.Transaction {

    override fun execute(realm: Realm) {
        try {
            val categories = realm.where(BeatPlanData::class.java)
                .equalTo("beat_plan_id", "" + beatPlanId)
                .equalTo("collection_canonical_name",
                    collectionCanonicalName
                )
                .findAll()
            Timber.d("territories catalogues  " + categories.size)
            if (categories.size != 0) {
                categories.deleteAllFromRealm()
            }
            // Each element is upserted by primary key, whether or not it belongs to the plan and
            // collection just cleared.
            realm.createOrUpdateAllFromJson(BeatPlanData::class.java, array)
            Timber.d("beatPlanData  data inserted")
        } catch (e: Exception) {
            e.printStackTrace()
            // Rethrowing cancels the transaction, so a bad JSON array also undoes the delete and
            // the old rows remain.
            throw e
        }

    }
}
