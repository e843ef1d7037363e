/*
 * Deletes every Catalogues row whose territory is not among the codes of the stored
 * FormTerritories rows.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.Catalogues
import competent.groove.feetport.data.db.model.FormTerritories
import io.realm.Realm
import timber.log.Timber

/**
 * Deletes catalogues from unlisted territories
 */
class DeleteUnlistedCataloguesTransaction : Realm.Transaction {
    override fun execute(realm: Realm) {
        val formTerritories = realm.where(FormTerritories::class.java).findAll()
        // Builds an array of codes for the in-filter. For example, codes A and B keep catalogues
        // in A or B.
        val territoryCodes = Array(formTerritories.size) { formTerritories[it]!!.code }
        Timber.d("territories list  " + territoryCodes + " " + formTerritories.size)
        // not() applied to the in-group selects catalogues outside the list, and those are the
        // ones deleted below.
        val catalogue = realm.where(Catalogues::class.java)
            .beginGroup()
            .not()
            .`in`("territory", territoryCodes)
            .endGroup()
            .findAll()
        Timber.d("territories catalogues  " + catalogue.size)
        if (catalogue.size != 0) catalogue.deleteAllFromRealm()
    }
}
