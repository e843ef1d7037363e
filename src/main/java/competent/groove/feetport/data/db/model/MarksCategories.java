package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored MarksCategories. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class MarksCategories extends RealmObject {

    private String start_range;
    private String end_range;
    private String title;
    private String description;
    private String image;

    public final String getStart_range() {
        return start_range;
    }

    public final String getEnd_range() {
        return end_range;
    }

    public final String getDescription() {
        return description;
    }

    public final String getTitle() {
        return title;
    }

    public final String getImage() {
        return image;
    }

    public final void setStart_range(String start_range) {
        this.start_range = start_range;
    }

    public final void setEnd_range(String end_range) {
        this.end_range = end_range;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setImage(String image) {
        this.image = image;
    }
}
