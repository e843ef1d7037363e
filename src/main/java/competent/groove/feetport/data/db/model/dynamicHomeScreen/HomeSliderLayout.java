package competent.groove.feetport.data.db.model.dynamicHomeScreen;

import io.realm.RealmObject;

/**
 * Realm-stored HomeSliderLayout. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class HomeSliderLayout extends RealmObject {

    private String date_position;
    private String date_color;
    private String text_color;
    private boolean has_bg_image;
    private String bg_color_grad_1;
    private String bg_color_grad_2;
    private boolean auto_start;
    private int timer;

    public final String getDate_color() {
        return date_color;
    }

    public final String getDate_position() {
        return date_position;
    }

    public final String getText_color() {
        return text_color;
    }
}
