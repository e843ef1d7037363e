package competent.groove.feetport.data.db.model.dynamicHomeScreen;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored HomeDataProvider. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class HomeDataProvider extends RealmObject {

    private String type;
    private HomeConfiguration configuration;
    private RealmList<HomeItems> items;

    public final RealmList<HomeItems> getItems() {
        return items;
    }

    public final HomeConfiguration getConfiguration() {
        return configuration;
    }

    public final void setConfiguration(HomeConfiguration configuration) {
        this.configuration = configuration;
    }
}
