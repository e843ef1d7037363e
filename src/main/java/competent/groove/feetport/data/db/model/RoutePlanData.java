package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm-stored RoutePlanData. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names. Rows are keyed by route_md5.
 */
public class RoutePlanData extends RealmObject {

    private String directions_response;
    @PrimaryKey
    private String route_md5;
    private String duration;
    private String distance;
    private boolean is_today;

    public final String getRoute_md5() {
        return route_md5;
    }

    public final String getDirections_response() {
        return directions_response;
    }

    public final String getDuration() {
        return duration;
    }

    public final String getDistance() {
        return distance;
    }

    public final boolean getIs_today() {
        return is_today;
    }

    public final void setRoute_md5(String route_md5) {
        this.route_md5 = route_md5;
    }

    public final void setDirections_response(String directions_response) {
        this.directions_response = directions_response;
    }

    public final void setDuration(String duration) {
        this.duration = duration;
    }

    public final void setDistance(String distance) {
        this.distance = distance;
    }

    public final void setIs_today(boolean is_today) {
        this.is_today = is_today;
    }
}
