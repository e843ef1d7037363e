package competent.groove.feetport.data.db.model.dynamicHomeScreen;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * Realm-stored HomeItems. Fields follow the schema RealmSchemaMigration builds and the members its
 * callers use; JSON imports match keys to these field names.
 */
public class HomeItems extends RealmObject {

    private String label;
    private String details;
    private String channel;
    private String created_at;
    private String views;
    private String vid;
    private String thumbnail;
    private String image;
    private String date;
    private RealmList<ItemLink> link;
    private ItemsShortcuts shortcut;
    private boolean is_gif;
    private boolean show;
    private String text;

    public final Boolean is_gif() {
        return is_gif;
    }

    public final ItemsShortcuts getShortcut() {
        return shortcut;
    }

    public final String getThumbnail() {
        return thumbnail;
    }

    public final String getCreated_at() {
        return created_at;
    }

    public final String getDate() {
        return date;
    }

    public final String getLabel() {
        return label;
    }

    public final String getViews() {
        return views;
    }

    public final String getImage() {
        return image;
    }

    public final String getText() {
        return text;
    }

    public final String getChannel() {
        return channel;
    }

    public final String getDetails() {
        return details;
    }

    public final String getVid() {
        return vid;
    }
}
