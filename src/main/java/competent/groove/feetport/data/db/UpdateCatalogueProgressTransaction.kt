/*
 * Records download progress and status on the catalogue row whose auto_id matches; when none
 * matches, only the lookup is logged and nothing changes.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.Catalogues
import io.realm.Realm
import timber.log.Timber

class UpdateCatalogueProgressTransaction(private val autoId: String, private val progress: Long, private val status: String) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val catalogue = realm.where(Catalogues::class.java).equalTo("auto_id", autoId).findFirst()
        Timber.d("Catalogues Details updateCatalogueProgress Successfully catalogues $catalogue")
        catalogue?.run {
            // Both fields are set in the same transaction, so readers see progress and status
            // change together.
            this.download_progress = progress
            this.download_status = status
            Timber.d("Catalogues Details updateCatalogueProgress Successfully catalogues ${this.download_progress} staus ${this.download_status}")
        }
    }

}
