/*
 * Sets the send_quotation flag on the TaskMetaData row with the given unq_id.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMetaData
import io.realm.Realm

class SetSendQuotation(private val unqId:String, private val sendQuotation:Boolean):Realm.Transaction {

    override fun execute(realm: Realm) {


        // The !! throws when no row has this unq_id, cancelling the transaction.
        val data = realm.where(TaskMetaData::class.java)?.equalTo("unq_id", unqId)?.findFirst()!!
        data.send_quotation = sendQuotation

    }
}
