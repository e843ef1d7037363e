package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.AssignedQuizTopics
import io.realm.Realm
import s.a.a

class InsertQuizTopicsTransaction(private val topics: List<AssignedQuizTopics>) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // Each topic is inserted or replaces the stored row sharing its primary key.
        realm.copyToRealmOrUpdate(topics)
        a.d("insertQuizTopics inserted successfully")
    }
}
