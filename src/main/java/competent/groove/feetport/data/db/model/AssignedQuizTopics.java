package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Realm-stored AssignedQuizTopics. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names. Rows are keyed by
 * topic_id.
 */
public class AssignedQuizTopics extends RealmObject {

    @PrimaryKey
    private String topic_id;
    private String topic_name;
    private String topic_desc;
    private RealmList<RealmString> points;
    private String image;
    private String levels_count;
    private String is_public;
    private Date created_date;
    private String time_to_read;
    private String formatted_time_to_read;
    private String media_count;
    private String doc_count;
    private String link_count;
    private RealmList<AssignedQuizTopicsImages> images;
    private RealmList<AssignedQuizTopicsVideos> videos;
    private RealmList<AssignedQuizTopicsDocs> docs;
    private RealmList<AssignedQuizLevels> levels;

    public final RealmList<AssignedQuizLevels> getLevels() {
        return levels;
    }

    public final String getTopic_name() {
        return topic_name;
    }

    public final String getTopic_id() {
        return topic_id;
    }

    public final RealmList<AssignedQuizTopicsDocs> getDocs() {
        return docs;
    }

    public final RealmList<AssignedQuizTopicsVideos> getVideos() {
        return videos;
    }

    public final RealmList<AssignedQuizTopicsImages> getImages() {
        return images;
    }

    public final void setImages(RealmList<AssignedQuizTopicsImages> images) {
        this.images = images;
    }

    public final String get_public() {
        return is_public;
    }

    public final void set_public(String is_public) {
        this.is_public = is_public;
    }

    public final String getTime_to_read() {
        return time_to_read;
    }

    public final String getLevels_count() {
        return levels_count;
    }

    public final RealmList<RealmString> getPoints() {
        return points;
    }

    public final String getImage() {
        return image;
    }

    public final String getDoc_count() {
        return doc_count;
    }

    public final String getTopic_desc() {
        return topic_desc;
    }
}
