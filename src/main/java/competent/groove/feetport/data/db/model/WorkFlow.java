package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored WorkFlow. Fields follow the schema RealmSchemaMigration builds and the members its
 * callers use; JSON imports match keys to these field names.
 */
public class WorkFlow extends RealmObject {

    private String auto_id;
    private String w_id;
    private String user_type;
    private String label;
    private RealmList<TaskMovementDetails> task_movement_to;
    private RealmList<WorkFLowActions> action;
    private WorkFlowMeta meta;
    private RealmList<WorkflowCanMoveTo> can_move_to;

    public final RealmList<TaskMovementDetails> getTask_movement_to() {
        return task_movement_to;
    }

    public final String getW_id() {
        return w_id;
    }

    public final String getAuto_id() {
        return auto_id;
    }

    public final RealmList<WorkFLowActions> getAction() {
        return action;
    }

    public final String getLabel() {
        return label;
    }

    public final WorkFlowMeta getMeta() {
        return meta;
    }

    public final RealmList<WorkflowCanMoveTo> getCan_move_to() {
        return can_move_to;
    }

    public final void setTask_movement_to(RealmList<TaskMovementDetails> task_movement_to) {
        this.task_movement_to = task_movement_to;
    }

    public final void setAuto_id(String auto_id) {
        this.auto_id = auto_id;
    }

    public final void setAction(RealmList<WorkFLowActions> action) {
        this.action = action;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setMeta(WorkFlowMeta meta) {
        this.meta = meta;
    }

    public final void setCan_move_to(RealmList<WorkflowCanMoveTo> can_move_to) {
        this.can_move_to = can_move_to;
    }
}
