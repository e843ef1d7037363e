/*
 * Saves a Cards object into Realm, inserting it or updating the stored one sharing its primary
 * key.
 */
package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.card.Cards
import io.realm.Realm

/**
 * Inserts cards to Realm
 */
class InsertCardsTransaction(
    private val cards: Cards
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        realm.copyToRealmOrUpdate(cards)
    }
}
