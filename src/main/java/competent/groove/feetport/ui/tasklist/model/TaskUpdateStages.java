package competent.groove.feetport.ui.tasklist.model;

/**
 * One stage change of a task as it is sent to the server with the task's stages. Unset fields
 * stay null, so they are left out of the JSON.
 */
public class TaskUpdateStages {

    private Long id;
    private Boolean is_manual;
    private String canonical_name;
    private Long timestamp;
    private String longitude;
    private String latitude;
    private String unq_id;
    private String form_id;
    private Integer stage;
    private Long stage_action_id;
    private Integer state;

    public void setId(long id) {
        this.id = id;
    }

    public void setIs_manual(boolean is_manual) {
        this.is_manual = is_manual;
    }

    public void setCanonical_name(String canonical_name) {
        this.canonical_name = canonical_name;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setUnq_id(String unq_id) {
        this.unq_id = unq_id;
    }

    public void setForm_id(String form_id) {
        this.form_id = form_id;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public void setStage_action_id(long stage_action_id) {
        this.stage_action_id = stage_action_id;
    }

    public void setState(int state) {
        this.state = state;
    }
}
