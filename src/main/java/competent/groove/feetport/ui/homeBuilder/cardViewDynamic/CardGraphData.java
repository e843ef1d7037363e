package competent.groove.feetport.ui.homeBuilder.cardViewDynamic;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored graph reply of a home-builder card: the raw JSON in data, keyed by the card's uuid.
 */
public class CardGraphData extends RealmObject {

    @PrimaryKey
    private String uuid;
    private String data;

    public final String getUuid() {
        return uuid;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public final String getData() {
        return data;
    }

    public final void setData(String data) {
        this.data = data;
    }
}
