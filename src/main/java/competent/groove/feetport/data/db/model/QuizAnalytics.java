package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored QuizAnalytics. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names. Rows are keyed by quiz_qus_id.
 */
public class QuizAnalytics extends RealmObject {

    @PrimaryKey
    private String quiz_qus_id;
    private String quiz_id;
    private String qus_id;
    private String answer_id;
    private String answer_value;
    private int ques_index;
    private long question_open_timestamp;
    private long answer_attempt_timestamp;
    private String location;
    private int options_selection_counts;
    private int answer_attempt_counts;
    private int synced_status;
    private String quiz_type;
    private String level_id;
    private String topic_id;

    public final long getQuestion_open_timestamp() {
        return question_open_timestamp;
    }

    public final long getAnswer_attempt_timestamp() {
        return answer_attempt_timestamp;
    }

    public final String getAnswer_id() {
        return answer_id;
    }

    public final String getQuiz_type() {
        return quiz_type;
    }

    public final String getQuiz_qus_id() {
        return quiz_qus_id;
    }

    public final int getSynced_status() {
        return synced_status;
    }

    public final void setQuiz_qus_id(String quiz_qus_id) {
        this.quiz_qus_id = quiz_qus_id;
    }

    public final void setQuiz_id(String quiz_id) {
        this.quiz_id = quiz_id;
    }

    public final void setQus_id(String qus_id) {
        this.qus_id = qus_id;
    }

    public final void setAnswer_id(String answer_id) {
        this.answer_id = answer_id;
    }

    public final void setQuiz_type(String quiz_type) {
        this.quiz_type = quiz_type;
    }

    public final void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public final void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public final void setAnswer_value(String answer_value) {
        this.answer_value = answer_value;
    }

    public final void setQues_index(int ques_index) {
        this.ques_index = ques_index;
    }

    public final void setAnswer_attempt_counts(int answer_attempt_counts) {
        this.answer_attempt_counts = answer_attempt_counts;
    }

    public final void setAnswer_attempt_timestamp(long answer_attempt_timestamp) {
        this.answer_attempt_timestamp = answer_attempt_timestamp;
    }

    public final void setQuestion_open_timestamp(long question_open_timestamp) {
        this.question_open_timestamp = question_open_timestamp;
    }

    public final void setOptions_selection_counts(int options_selection_counts) {
        this.options_selection_counts = options_selection_counts;
    }

    public final void setSynced_status(int synced_status) {
        this.synced_status = synced_status;
    }

    public final String getQuiz_id() {
        return quiz_id;
    }

    public final String getQus_id() {
        return qus_id;
    }

    public final String getTopic_id() {
        return topic_id;
    }

    public final String getLevel_id() {
        return level_id;
    }

    public final String getAnswer_value() {
        return answer_value;
    }

    public final int getOptions_selection_counts() {
        return options_selection_counts;
    }

    public final int getAnswer_attempt_counts() {
        return answer_attempt_counts;
    }
}
