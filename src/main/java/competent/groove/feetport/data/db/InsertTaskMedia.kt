/*
 * Inserts the given TaskMedia, or overwrites the stored row with the same primary key, then logs.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMedia
import io.realm.Realm
import timber.log.Timber

class InsertTaskMedia(private val media:TaskMedia):Realm.Transaction {


    override fun execute(realm: Realm) {
        realm.copyToRealmOrUpdate(media)

        Timber.d("taskMedia  inserted successfully")

    }
}
