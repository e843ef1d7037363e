package competent.groove.feetport.data.db.model.dynamicHomeScreen;

import io.realm.RealmObject;

/** Realm-stored HomeMapping: how a home screen card maps its collection; filter_id picks the filter. */
public class HomeMapping extends RealmObject {
    private String filter_id;

    public final String getFilter_id() {
        return filter_id;
    }

    public final void setFilter_id(String filter_id) {
        this.filter_id = filter_id;
    }
}
