package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Realm-stored FileModules. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names. Rows are keyed by auto_id.
 */
public class FileModules extends RealmObject {

    @PrimaryKey
    private String auto_id;
    private String label;
    private String type;
    private String module;
    private String module_id;
    private Date created_at;
    private FileModulesMetaData meta;

    public final String getType() {
        return type;
    }

    public final String getLabel() {
        return label;
    }

    public final String getAuto_id() {
        return auto_id;
    }

    public final String getModule_id() {
        return module_id;
    }

    public final FileModulesMetaData getMeta() {
        return meta;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setAuto_id(String auto_id) {
        this.auto_id = auto_id;
    }

    public final void setModule_id(String module_id) {
        this.module_id = module_id;
    }

    public final void setMeta(FileModulesMetaData meta) {
        this.meta = meta;
    }
}
