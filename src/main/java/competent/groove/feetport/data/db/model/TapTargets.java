package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored TapTargets. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names.
 */
public class TapTargets extends RealmObject {

    private String auto_id;
    private String module;
    private String action;
    private String subject;
    private String text;

    public final String getModule() {
        return module;
    }

    public final String getAction() {
        return action;
    }

    public final String getSubject() {
        return subject;
    }

    public final String getText() {
        return text;
    }
}
