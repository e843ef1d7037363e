/*
 * Creates or updates one PaymentMetaData row from the JSON object, matched by primary key. A parse
 * failure is printed and swallowed, so the transaction still commits.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.PaymentMetaData
import io.realm.Realm
import org.json.JSONObject

class InsertPaymentMetaTransaction(private val obj: JSONObject) : Realm.Transaction {

    override fun execute(realm: Realm) {
        try {
            realm.createOrUpdateObjectFromJson(PaymentMetaData::class.java, obj)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
