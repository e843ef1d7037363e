package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored WorkFLowActions. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class WorkFLowActions extends RealmObject {

    private String id;
    private String action_label;
    private String icon;
    private String action;
    private String order_stage;

    public final String getAction() {
        return action;
    }

    public final String getOrder_stage() {
        return order_stage;
    }

    public final void setOrder_stage(String order_stage) {
        this.order_stage = order_stage;
    }
}
