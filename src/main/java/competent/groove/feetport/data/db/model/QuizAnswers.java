package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored QuizAnswers. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names.
 */
public class QuizAnswers extends RealmObject {

    private String auto_id;
    private String ques_id;
    private String answer;

    public final String getAuto_id() {
        return auto_id;
    }

    public final String getQues_id() {
        return ques_id;
    }

    public final String getAnswer() {
        return answer;
    }

    public final void setAuto_id(String auto_id) {
        this.auto_id = auto_id;
    }

    public final void setQues_id(String ques_id) {
        this.ques_id = ques_id;
    }

    public final void setAnswer(String answer) {
        this.answer = answer;
    }
}
