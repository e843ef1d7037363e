/*
 * Replaces profile_pic on the first stored LoginUser.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.LoginUser
import io.realm.Realm

class SetLoginUserProfilePic(private val profilePic:String):Realm.Transaction {
    override fun execute(realm: Realm) {

        // No filter is applied; !! throws if no LoginUser is stored, cancelling the transaction.
        val loginUser = realm.where(LoginUser::class.java)?.findFirst()!!
        loginUser.profile_pic = profilePic

    }
}
