/*
 * Sets today_route to the given date on the task metadata row with the given unq_id.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMetaData
import io.realm.Realm
import java.util.Date

class SetTodayRouteTransaction(private val unqId:String,
                               private val todayRoute:Date):Realm.Transaction {

    override fun execute(realm: Realm) {
        // The !! throws when no row matches, which cancels the transaction and passes the error to
        // the caller.
        realm.where(TaskMetaData::class.java)
                .equalTo("unq_id",unqId)
                .findFirst()!!
                .apply {
                    today_route = todayRoute
                }
    }
}
