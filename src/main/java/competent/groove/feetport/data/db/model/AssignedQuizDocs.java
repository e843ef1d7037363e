package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored AssignedQuizDocs. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class AssignedQuizDocs extends RealmObject {

    private String quiz_id;
    private String name;
    private String link;
    private String description;
    private int order;
    private String type;
    private long time_to_read;
    private String validation;
    private long time_spent;
    private int page_index;
    private boolean is_valid;
    private String sub_type;

    public final String getName() {
        return name;
    }

    public final boolean getIs_valid() {
        return is_valid;
    }

    public final String getLink() {
        return link;
    }

    public final long getTime_to_read() {
        return time_to_read;
    }

    public final int getPage_index() {
        return page_index;
    }

    public final String getValidation() {
        return validation;
    }

    public final long getTime_spent() {
        return time_spent;
    }

    public final String getQuiz_id() {
        return quiz_id;
    }

    public final int getOrder() {
        return order;
    }

    public final void setIs_valid(boolean is_valid) {
        this.is_valid = is_valid;
    }

    public final void setTime_spent(long time_spent) {
        this.time_spent = time_spent;
    }

    public final String getType() {
        return type;
    }

    public final String getDescription() {
        return description;
    }

    public final String getSub_type() {
        return sub_type;
    }
}
