package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Realm-stored AssignedQuizTopicsFile. Fields follow the schema RealmSchemaMigration builds and
 * the members its callers use; JSON imports match keys to these field names.
 */
public class AssignedQuizTopicsFile extends RealmObject {

    private String Key;
    private Date LastModified;
    private String ETag;
    private String Size;
    private String StorageClass;
    private String label;
    private String type;
    private String modified_at;
    private String url;
    private String description;

    public final String getLabel() {
        return label;
    }

    public final String getType() {
        return type;
    }

    public final String getKey() {
        return Key;
    }

    public final String getSize() {
        return Size;
    }

    public final String getUrl() {
        return url;
    }
}
