package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Realm-stored AssignedQuiz. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names. Rows are keyed by auto_id.
 */
public class AssignedQuiz extends RealmObject {

    @PrimaryKey
    private String auto_id;
    private String quiz_name;
    private String type;
    private int no_of_questions;
    private double correct_answer_marks;
    private double wrong_answer_marks;
    private String show_correct_ans;
    private int allow_changing_ans;
    private int allow_skipping_ques;
    private String no_of_attempts;
    private Date start_date;
    private Date end_date;
    private Date time_of_day;
    private RealmList<QuizQuestions> questions;
    private RealmList<AssignedQuizDocs> docs;
    private String frequency;
    private String participants;
    private String for_freq_ques_limit;
    private String show_no_of_ques;
    private String is_show_before_attendance;
    private String level_id;
    private String topic_id;

    public final RealmList<QuizQuestions> getQuestions() {
        return questions;
    }

    public final int getNo_of_questions() {
        return no_of_questions;
    }

    public final String getShow_correct_ans() {
        return show_correct_ans;
    }

    public final String getType() {
        return type;
    }

    public final String getAuto_id() {
        return auto_id;
    }

    public final String getQuiz_name() {
        return quiz_name;
    }

    public final double getCorrect_answer_marks() {
        return correct_answer_marks;
    }

    public final double getWrong_answer_marks() {
        return wrong_answer_marks;
    }

    public final String getNo_of_attempts() {
        return no_of_attempts;
    }

    public final int getAllow_changing_ans() {
        return allow_changing_ans;
    }

    public final int getAllow_skipping_ques() {
        return allow_skipping_ques;
    }

    public final String getShow_no_of_ques() {
        return show_no_of_ques;
    }

    public final Date getEnd_date() {
        return end_date;
    }

    public final String getFrequency() {
        return frequency;
    }

    public final String getFor_freq_ques_limit() {
        return for_freq_ques_limit;
    }

    public final String is_show_before_attendance() {
        return is_show_before_attendance;
    }

    public final RealmList<AssignedQuizDocs> getDocs() {
        return docs;
    }

    public final Date getStart_date() {
        return start_date;
    }

    public final String getTopic_id() {
        return topic_id;
    }

    public final String getParticipants() {
        return participants;
    }
}
