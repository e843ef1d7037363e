package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Realm-stored MyGeoFencingArea. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class MyGeoFencingArea extends RealmObject {

    private String auto_id;
    private String latitude;
    private String longitude;
    private String address;
    private Date date;
    private String name;

    public final String getLatitude() {
        return latitude;
    }

    public final String getLongitude() {
        return longitude;
    }

    public final String getName() {
        return name;
    }

    public final Date getDate() {
        return date;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setDate(Date date) {
        this.date = date;
    }
}
