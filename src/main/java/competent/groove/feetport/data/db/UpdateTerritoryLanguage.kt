/*
 * Sets language on the first FormTerritories row whose activity field matches the given activity.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.FormTerritories
import io.realm.Realm
import timber.log.Timber

class UpdateTerritoryLanguage(private val activity:String, private val language:String):Realm.Transaction {

    override fun execute(realm: Realm) {


        val formTerritories: FormTerritories? =

            realm.where(FormTerritories::class.java)?.equalTo("activity", activity)?.findFirst()
        // Logged before the null check, so a missing row shows up as null in the output.
        Timber.d("updateTerritoryLanguage "+formTerritories)

        // No matching row means nothing is written and the transaction commits empty.
        if(formTerritories!=null){
            formTerritories.language = language
        }

    }
}
