package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.TaskMedia
import io.realm.Realm
import s.a.a

/**
 * Inserts the media, or replaces the stored row that has the same primary key.
 */
class InsertTaskMedia(private val media:TaskMedia):Realm.Transaction {


    override fun execute(realm: Realm) {
        realm.copyToRealmOrUpdate(media)

        a.d("taskMedia  inserted successfully")

    }
}
