package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored AssignedTopicsLevelsStatus. Fields follow the schema RealmSchemaMigration builds
 * and the members its callers use; JSON imports match keys to these field names. Rows are keyed by
 * id.
 */
public class AssignedTopicsLevelsStatus extends RealmObject {

    @PrimaryKey
    private String id;
    private String topic_id;
    private String level_id;
    private String quiz_id;
    private String quiz_status;

    public final String getQuiz_id() {
        return quiz_id;
    }

    public final String getTopic_id() {
        return topic_id;
    }

    public final String getLevel_id() {
        return level_id;
    }

    public final String getQuiz_status() {
        return quiz_status;
    }

    public final void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public final void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public final void setQuiz_id(String quiz_id) {
        this.quiz_id = quiz_id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setQuiz_status(String quiz_status) {
        this.quiz_status = quiz_status;
    }
}
