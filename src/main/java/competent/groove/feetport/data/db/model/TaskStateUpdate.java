package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored TaskStateUpdate. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class TaskStateUpdate extends RealmObject {

    private String action_unq_id;
    private String latitude;
    private String longitude;
    private String canonical_name;
    private int state;
    private long id;
    private long stage_action_id;
    private String form_id;
    private String unq_id;
    private String territory;
    private int stage;
    private long timestamp;

    public final String getLatitude() {
        return latitude;
    }

    public final String getLongitude() {
        return longitude;
    }

    public final String getCanonical_name() {
        return canonical_name;
    }

    public final int getState() {
        return state;
    }

    public final long getId() {
        return id;
    }

    public final long getStage_action_id() {
        return stage_action_id;
    }

    public final String getForm_id() {
        return form_id;
    }

    public final String getUnq_id() {
        return unq_id;
    }

    public final String getTerritory() {
        return territory;
    }

    public final int getStage() {
        return stage;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final String getAction_unq_id() {
        return action_unq_id;
    }

    public final void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public final void setCanonical_name(String canonical_name) {
        this.canonical_name = canonical_name;
    }

    public final void setState(int state) {
        this.state = state;
    }

    public final void setId(long id) {
        this.id = id;
    }

    public final void setStage_action_id(long stage_action_id) {
        this.stage_action_id = stage_action_id;
    }

    public final void setForm_id(String form_id) {
        this.form_id = form_id;
    }

    public final void setUnq_id(String unq_id) {
        this.unq_id = unq_id;
    }

    public final void setTerritory(String territory) {
        this.territory = territory;
    }

    public final void setStage(int stage) {
        this.stage = stage;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final void setAction_unq_id(String action_unq_id) {
        this.action_unq_id = action_unq_id;
    }
}
