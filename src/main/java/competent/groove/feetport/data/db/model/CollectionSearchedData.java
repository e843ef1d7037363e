package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored CollectionSearchedData. Fields follow the schema RealmSchemaMigration builds and
 * the members its callers use; JSON imports match keys to these field names.
 */
public class CollectionSearchedData extends RealmObject {

    private String state;
    private String unq_id;
    private String completed_stages;
    private String task_unq_id;
    private String coll_unq_id;
    private String canonical_name;
    private String id;

    public final String getState() {
        return state;
    }

    public final String getUnq_id() {
        return unq_id;
    }

    public final String getCompleted_stages() {
        return completed_stages;
    }

    public final String getTask_unq_id() {
        return task_unq_id;
    }

    public final String getColl_unq_id() {
        return coll_unq_id;
    }

    public final String getCanonical_name() {
        return canonical_name;
    }

    public final String getId() {
        return id;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final void setUnq_id(String unq_id) {
        this.unq_id = unq_id;
    }

    public final void setCompleted_stages(String completed_stages) {
        this.completed_stages = completed_stages;
    }

    public final void setTask_unq_id(String task_unq_id) {
        this.task_unq_id = task_unq_id;
    }

    public final void setColl_unq_id(String coll_unq_id) {
        this.coll_unq_id = coll_unq_id;
    }

    public final void setCanonical_name(String canonical_name) {
        this.canonical_name = canonical_name;
    }

    public final void setId(String id) {
        this.id = id;
    }
}
