/*
 * Subclassing Gson's TypeToken keeps the generic List<DynamicHomeScreen?> type available for
 * deserialization.
 */
package competent.groove.feetport.data.db

import com.google.gson.reflect.TypeToken
import competent.groove.feetport.data.db.model.dynamicHomeScreen.DynamicHomeScreen

class DynamicHomeScreenTypeToken: TypeToken<List<DynamicHomeScreen?>?>() {
}
