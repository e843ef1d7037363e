package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.FileModules
import io.realm.Realm
import org.json.JSONArray

/**
 * Stores the file modules of the array, replacing rows with the same auto_id.
 */
class SaveFilesModulesTransaction(private val fileModuleArray: JSONArray?) : Realm.Transaction {
    override fun execute(realm: Realm) {
        fileModuleArray?.let { realm.createOrUpdateAllFromJson(FileModules::class.java, it) }
    }
}
