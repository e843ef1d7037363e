package competent.groove.feetport.data.db

import competent.groove.feetport.data.db.model.MyGeoFencingArea
import io.realm.Realm
import org.json.JSONArray
import java.util.Date

/**
 * Stores the geo-fencing areas of the array, each stamped with the given date.
 */
class InsertFencingAreasTransaction(private val date: Date?, private val array: JSONArray?) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val areas = array ?: return
        for (i in 0 until areas.length()) {
            realm.createObjectFromJson(MyGeoFencingArea::class.java, areas.getJSONObject(i))?.date = date
        }
    }
}
