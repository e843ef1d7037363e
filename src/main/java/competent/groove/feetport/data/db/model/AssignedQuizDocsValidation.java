package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored AssignedQuizDocsValidation. Fields follow the schema RealmSchemaMigration builds
 * and the members its callers use; JSON imports match keys to these field names.
 */
public class AssignedQuizDocsValidation extends RealmObject {

    private String topic_id;
    private String file_id;
    private String level_id;
    private String validation_status;
    private String time_of_stay;
    private boolean status;
    private String document_status;
    private String quiz_status;
    private String quiz_id;

    public final void setFile_id(String file_id) {
        this.file_id = file_id;
    }

    public final void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public final void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public final void setValidation_status(String validation_status) {
        this.validation_status = validation_status;
    }

    public final void setTime_of_stay(String time_of_stay) {
        this.time_of_stay = time_of_stay;
    }
}
