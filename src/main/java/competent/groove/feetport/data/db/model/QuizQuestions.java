package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored QuizQuestions. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names.
 */
public class QuizQuestions extends RealmObject {

    private String quiz_id;
    private String ques_id;
    private String question;
    private String type;
    private String complexity;
    private String answer_key;
    private RealmList<QuizAnswers> answers;

    public final RealmList<QuizAnswers> getAnswers() {
        return answers;
    }

    public final String getAnswer_key() {
        return answer_key;
    }

    public final String getQuestion() {
        return question;
    }

    public final String getQues_id() {
        return ques_id;
    }

    public final String getQuiz_id() {
        return quiz_id;
    }
}
