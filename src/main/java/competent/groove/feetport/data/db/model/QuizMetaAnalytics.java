package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

import java.util.Date;

/**
 * Realm-stored QuizMetaAnalytics. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class QuizMetaAnalytics extends RealmObject {

    private String quiz_id;
    private long quiz_start_time;
    private long quiz_end_time;
    private String location;
    private String status;
    private int q_index;
    private long last_updated;
    private Date next_date;
    private String completed_status;
    private Date notification_date;
    private String reading_status;
    private String level_id;
    private String topic_id;

    public final int getQ_index() {
        return q_index;
    }

    public final long getQuiz_end_time() {
        return quiz_end_time;
    }

    public final String getQuiz_id() {
        return quiz_id;
    }

    public final String getTopic_id() {
        return topic_id;
    }

    public final String getLevel_id() {
        return level_id;
    }

    public final long getQuiz_start_time() {
        return quiz_start_time;
    }

    public final String getLocation() {
        return location;
    }

    public final String getStatus() {
        return status;
    }

    public final long getLast_updated() {
        return last_updated;
    }

    public final String getCompleted_status() {
        return completed_status;
    }

    public final Date getNotification_date() {
        return notification_date;
    }

    public final Date getNext_date() {
        return next_date;
    }

    public final String getReading_status() {
        return reading_status;
    }

    public final void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public final void setLevel_id(String level_id) {
        this.level_id = level_id;
    }

    public final void setQuiz_start_time(long quiz_start_time) {
        this.quiz_start_time = quiz_start_time;
    }

    public final void setQuiz_id(String quiz_id) {
        this.quiz_id = quiz_id;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setQ_index(int q_index) {
        this.q_index = q_index;
    }

    public final void setQuiz_end_time(long quiz_end_time) {
        this.quiz_end_time = quiz_end_time;
    }

    public final void setNext_date(Date next_date) {
        this.next_date = next_date;
    }

    public final void setNotification_date(Date notification_date) {
        this.notification_date = notification_date;
    }

    public final void setLocation(String location) {
        this.location = location;
    }

    public final void setReading_status(String reading_status) {
        this.reading_status = reading_status;
    }

    public final void setCompleted_status(String completed_status) {
        this.completed_status = completed_status;
    }

    public final void setLast_updated(long last_updated) {
        this.last_updated = last_updated;
    }
}
