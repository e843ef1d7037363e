/*
 * Marks the first TaskMedia in the given list whose col_name matches colName, ignoring case, as
 * uploaded and stores colValue on it. It works on the list passed in, not on a query result.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMedia
import io.realm.Realm
import timber.log.Timber

class UpdateMediaStatusTransaction(
    private val mediaList: ArrayList<TaskMedia>,
    private val colName: String,
    private val colValue: String
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        try {
            for (i in mediaList.indices) {
                val colNamee = mediaList[i].col_name
                // A null col_name makes equals return false, so that item is skipped.
                if (colNamee.equals(colName, ignoreCase = true)) {
                    mediaList[i].uploaded_status = true
                    mediaList[i].col_value = colValue
                    Timber.d("updateMediaStatus $colNamee updated successfully")
                    // Only the first match changes; with two items named the same, the later one
                    // is left as it was.
                    break
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
}
