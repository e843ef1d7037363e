/*
 * Creates a WfPermission object per JSON array element; a failure propagates out of execute and
 * cancels the transaction before logging.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.WfPermission
import io.realm.Realm
import org.json.JSONArray
import timber.log.Timber

class InsertWfPermissions(private val permissions:JSONArray):Realm.Transaction {

    override fun execute(realm: Realm) {

        realm.createAllFromJson(WfPermission::class.java,permissions)

        Timber.d("insertWFUserRoles inserted successfully")
    }
}
