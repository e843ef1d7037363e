package competent.groove.feetport.data.db.model;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Realm-stored BeatPlanData. Fields follow the schema RealmSchemaMigration builds and the members
 * its callers use; JSON imports match keys to these field names. Rows are keyed by unq_id.
 */
public class BeatPlanData extends RealmObject {

    private String id;
    @PrimaryKey
    private String unq_id;
    private Date last_used_at;
    private String beat_user_id;
    private Date access_date;
    private String beat_plan_id;
    private String collection_canonical_name;
    private String latitude;
    private String longitude;
    private String callout;
    private String currency;
    private String last_used_by_type;
    private String last_used_by;
    private String is_restrict;
    private String distance;
    private RealmList<BeatPlanValuesData> data;

    public final Date getLast_used_at() {
        return last_used_at;
    }

    public final String getLatitude() {
        return latitude;
    }

    public final String getLongitude() {
        return longitude;
    }

    public final String getCallout() {
        return callout;
    }

    public final String getDistance() {
        return distance;
    }

    public final String getUnq_id() {
        return unq_id;
    }

    public final String getId() {
        return id;
    }

    public final String getBeat_plan_id() {
        return beat_plan_id;
    }

    public final String getBeat_user_id() {
        return beat_user_id;
    }

    public final String getCollection_canonical_name() {
        return collection_canonical_name;
    }

    public final String getIs_restrict() {
        return is_restrict;
    }

    public final RealmList<BeatPlanValuesData> getData() {
        return data;
    }

    public final void setLast_used_at(Date last_used_at) {
        this.last_used_at = last_used_at;
    }

    public final void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public final void setCallout(String callout) {
        this.callout = callout;
    }

    public final void setDistance(String distance) {
        this.distance = distance;
    }

    public final void setUnq_id(String unq_id) {
        this.unq_id = unq_id;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setBeat_plan_id(String beat_plan_id) {
        this.beat_plan_id = beat_plan_id;
    }

    public final void setBeat_user_id(String beat_user_id) {
        this.beat_user_id = beat_user_id;
    }

    public final void setCollection_canonical_name(String collection_canonical_name) {
        this.collection_canonical_name = collection_canonical_name;
    }

    public final void setIs_restrict(String is_restrict) {
        this.is_restrict = is_restrict;
    }

    public final void setData(RealmList<BeatPlanValuesData> data) {
        this.data = data;
    }

    public final String is_restrict() {
        return is_restrict;
    }

    // The meeting contact picker reads the currency shown before the callout.
    public final String getCurrency() {
        return this.currency;
    }
}
