/*
 * Copies one ManualFilesDownload object into Realm as a new row within the caller's write
 * transaction.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.ManualFilesDownload
import io.realm.Realm

class SaveManualFilesDownloadTransaction(private val mDownload: ManualFilesDownload) : Realm.Transaction {

    override fun execute(realm: Realm) {
        realm.copyToRealm(mDownload)
    }

}
