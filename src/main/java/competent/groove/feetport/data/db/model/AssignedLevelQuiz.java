package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored AssignedLevelQuiz. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names. Rows are keyed by
 * level_id.
 */
public class AssignedLevelQuiz extends RealmObject {

    @PrimaryKey
    private String level_id;
    private RealmList<AssignedQuiz> quizes;

    public final RealmList<AssignedQuiz> getQuizes() {
        return quizes;
    }

    public final void setQuizes(RealmList<AssignedQuiz> quizes) {
        this.quizes = quizes;
    }
}
