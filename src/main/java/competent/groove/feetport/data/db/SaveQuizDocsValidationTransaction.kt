/*
 * Copies one AssignedQuizDocsValidation object into Realm as a new row within the caller's write
 * transaction.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.AssignedQuizDocsValidation
import io.realm.Realm

class SaveQuizDocsValidationTransaction(private val validation: AssignedQuizDocsValidation) : Realm.Transaction {

    override fun execute(realm: Realm) {
        realm.copyToRealm(validation)
    }

}
