package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored GeoAttendanceMarked. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class GeoAttendanceMarked extends RealmObject {

    private String date_for;
    private String location_name;
    private String miss_attend_req_status;
    private String proof;
    private String selfie_url;
    private String created_at;
    private String attend_status;
    private String lat_lon;
    private String state;
    private String id;
    private String leave_request_id;

    public final String getCreated_at() {
        return created_at;
    }

    public final String getAttend_status() {
        return attend_status;
    }

    public final String getLat_lon() {
        return lat_lon;
    }

    public final String getState() {
        return state;
    }

    public final String getId() {
        return id;
    }

    public final String getMiss_attend_req_status() {
        return miss_attend_req_status;
    }

    public final String getLeave_request_id() {
        return leave_request_id;
    }

    public final String getProof() {
        return proof;
    }

    public final String getDate_for() {
        return date_for;
    }

    public final String getLocation_name() {
        return location_name;
    }

    public final void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public final void setAttend_status(String attend_status) {
        this.attend_status = attend_status;
    }

    public final void setLat_lon(String lat_lon) {
        this.lat_lon = lat_lon;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final void setMiss_attend_req_status(String miss_attend_req_status) {
        this.miss_attend_req_status = miss_attend_req_status;
    }

    public final void setLeave_request_id(String leave_request_id) {
        this.leave_request_id = leave_request_id;
    }

    public final void setProof(String proof) {
        this.proof = proof;
    }

    public final String getSelfie_url() {
        return selfie_url;
    }

    public final void setSelfie_url(String selfie_url) {
        this.selfie_url = selfie_url;
    }

    public final void setDate_for(String date_for) {
        this.date_for = date_for;
    }

    public final void setLocation_name(String location_name) {
        this.location_name = location_name;
    }
}
