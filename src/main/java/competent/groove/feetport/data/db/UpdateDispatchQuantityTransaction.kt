/*
 * Writes dispatch quantities onto every order dispatch row of a task, taking each value from the
 * map by the row's item_id.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.OrderDispatchData
import io.realm.Realm
import timber.log.Timber

class UpdateDispatchQuantityTransaction(
    private val taskUnqId: String,
    private val quantities: HashMap<String, String>
) : Realm.Transaction {

    override fun execute(realm: Realm) {
 val list = realm.where(OrderDispatchData::class.java)
     .equalTo("task_unq_id", taskUnqId)
     .findAll()
     .toList()
Timber.d("updateDispatchQuantity  $list")
for(t in list) {
    try {
        // An item_id missing from the map sets dispatch_qnty to null; for example, the map {"A" to
        // "3"} gives row A the value 3 and row B null.
        t.dispatch_qnty = quantities.get(t.item_id)
    }catch (e:Exception){
        e.printStackTrace()
    }
}
    }
}
