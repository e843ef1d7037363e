/*
 * Marks the first stored LoginUser as having accepted the terms; with no stored user, the !!
 * throws inside the transaction.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.LoginUser
import io.realm.Realm

class AcceptTermsTransaction : Realm.Transaction {
    override fun execute(realm: Realm) {
        val loginUser = realm.where(LoginUser::class.java).findFirst()
        loginUser!!.run { _accept_terms = "yes" }

    }
}
