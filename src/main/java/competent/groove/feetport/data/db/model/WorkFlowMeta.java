package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored WorkFlowMeta. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names.
 */
public class WorkFlowMeta extends RealmObject {

    private WorkFlowMetaForwardState forward_state;
    private WorkFlowMetaBackwardState backward_state;
    private String icon;

    public final WorkFlowMetaForwardState getForward_state() {
        return forward_state;
    }

    public final WorkFlowMetaBackwardState getBackward_state() {
        return backward_state;
    }

    public final void setForward_state(WorkFlowMetaForwardState forward_state) {
        this.forward_state = forward_state;
    }

    public final void setBackward_state(WorkFlowMetaBackwardState backward_state) {
        this.backward_state = backward_state;
    }
}
