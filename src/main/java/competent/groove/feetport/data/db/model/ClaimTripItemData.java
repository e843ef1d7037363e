package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Realm-stored ClaimTripItemData. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names. Rows are keyed by
 * auto_id.
 */
public class ClaimTripItemData extends RealmObject {

    @PrimaryKey
    private String auto_id;
    private String trip_id;
    private String attachment;
    private double value;
    private Date from_date;
    private Date to_date;
    private String from_place;
    private String to_place;
    private String mode;
    private String tags;
    private String merchant;
    private String remarks;
    private String is_gst;
    private String gst_value;
    private String status;
    private String type;
    private String sub_type;
    private String attachment_type;
    private String approved_value;
    private String approved_remarks;
    private Date created_date;
    private String address1;
    private String address2;
    private String city;
    private String state;
    private String postal_code;
    private String country;
    private String mileage_type;
    private String start_reading;
    private String end_reading;
    private String distance;

    public final String getAuto_id() {
        return auto_id;
    }

    public final String getAttachment_type() {
        return attachment_type;
    }

    public final String getAttachment() {
        return attachment;
    }

    public final String getType() {
        return type;
    }

    public final String getTo_place() {
        return to_place;
    }

    public final String getMode() {
        return mode;
    }

    public final String getMileage_type() {
        return mileage_type;
    }

    public final String getStart_reading() {
        return start_reading;
    }

    public final String getEnd_reading() {
        return end_reading;
    }

    public final String getFrom_place() {
        return from_place;
    }

    public final String getTags() {
        return tags;
    }

    public final String getAddress1() {
        return address1;
    }

    public final String getCountry() {
        return country;
    }

    public final String getAddress2() {
        return address2;
    }

    public final String getCity() {
        return city;
    }

    public final String getState() {
        return state;
    }

    public final String getPostal_code() {
        return postal_code;
    }

    public final String getRemarks() {
        return remarks;
    }

    public final String getGst_value() {
        return gst_value;
    }

    public final String getDistance() {
        return distance;
    }

    public final String getMerchant() {
        return merchant;
    }

    public final double getValue() {
        return value;
    }

    public final Date getFrom_date() {
        return from_date;
    }

    public final Date getTo_date() {
        return to_date;
    }

    public final void setAuto_id(String auto_id) {
        this.auto_id = auto_id;
    }

    public final void setFrom_date(Date from_date) {
        this.from_date = from_date;
    }

    public final void setFrom_place(String from_place) {
        this.from_place = from_place;
    }

    public final void setTo_date(Date to_date) {
        this.to_date = to_date;
    }

    public final void setTo_place(String to_place) {
        this.to_place = to_place;
    }

    public final void setGst_value(String gst_value) {
        this.gst_value = gst_value;
    }

    public final void setIs_gst(String is_gst) {
        this.is_gst = is_gst;
    }

    public final void setMerchant(String merchant) {
        this.merchant = merchant;
    }

    public final void setMode(String mode) {
        this.mode = mode;
    }

    public final void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public final void setTags(String tags) {
        this.tags = tags;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setAttachment_type(String attachment_type) {
        this.attachment_type = attachment_type;
    }

    public final void setAddress1(String address1) {
        this.address1 = address1;
    }

    public final void setAddress2(String address2) {
        this.address2 = address2;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setState(String state) {
        this.state = state;
    }

    public final void setPostal_code(String postal_code) {
        this.postal_code = postal_code;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setDistance(String distance) {
        this.distance = distance;
    }

    public final void setMileage_type(String mileage_type) {
        this.mileage_type = mileage_type;
    }

    public final void setStart_reading(String start_reading) {
        this.start_reading = start_reading;
    }

    public final void setEnd_reading(String end_reading) {
        this.end_reading = end_reading;
    }

    public final void setTrip_id(String trip_id) {
        this.trip_id = trip_id;
    }

    public final void setValue(double value) {
        this.value = value;
    }

    public final void set_gst(String is_gst) {
        this.is_gst = is_gst;
    }

    public final String is_gst() {
        return is_gst;
    }
}
