/*
 * Mutable holder for one contact row, with every String field starting as the empty string and
 * valuesData starting null. Plain getters and setters read and write each field. A second set of
 * accessors reads the same fields under the names other code uses, so a write through one name is
 * seen through the other. Six of those extra getters return null whatever the model holds.
 */
package competent.groove.feetport.ui.newbeatplan.model;

import java.util.HashMap;

public final class DataModel {
    public final String getAccessDate() {
        return this.access_date;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getAssignedActivity() {
        return this.assigned_activity;
    }

    public final String getCallState() {
        return this.call_state;
    }

    public final String getCallTimestamp() {
        return this.call_timestamp;
    }

    public final String getCol1() {
        return this.col1;
    }

    public final String getCol2() {
        return this.col2;
    }

    public final String getColor() {
        return this.color;
    }

    public final String getContacted() {
        return this.contacted;
    }

    public final String getContactedDate() {
        return this.contacted_date;
    }

    public final String getCreated() {
        return this.created;
    }

    public final String getCreatedDate() {
        return this.created_date;
    }

    public final String getDistance() {
        return this.distance;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getId() {
        return this.id;
    }

    public final String getLastUsed() {
        return this.last_used;
    }

    public final String getLatitude() {
        return this.latitude;
    }

    public final String getLongitude() {
        return this.longitude;
    }

    public final String getPercentageTime() {
        return this.percentage_time;
    }

    public final String getPhoneNumber() {
        return this.phone_number;
    }

    public final String getSmsState() {
        return this.sms_state;
    }

    public final String getSmsTimestamp() {
        return this.sms_timestamp;
    }

    public final String getStage() {
        return this.stage;
    }

    /**
     * Returns the stored map itself, so changes made through the returned map are seen by every
     * later caller; it stays null until setValuesData runs.
     */
    public final HashMap<String, String> getValuesData() {
        return this.valuesData;
    }

    /**
     * None of the setters checks its argument: after a null is passed, the matching getter returns
     * null instead of the empty-string default.
     */
    public final void setAccessDate(String accessDate) {
        this.access_date = accessDate;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setAssignedActivity(String assignedActivity) {
        this.assigned_activity = assignedActivity;
    }

    public final void setCallState(String callState) {
        this.call_state = callState;
    }

    public final void setCallTimestamp(String callTimestamp) {
        this.call_timestamp = callTimestamp;
    }

    public final void setCol1(String col1) {
        this.col1 = col1;
    }

    public final void setCol2(String col2) {
        this.col2 = col2;
    }

    public final void setColor(String color) {
        this.color = color;
    }

    public final void setContacted(String contacted) {
        this.contacted = contacted;
    }

    public final void setContactedDate(String contactedDate) {
        this.contacted_date = contactedDate;
    }

    public final void setCreated(String created) {
        this.created = created;
    }

    public final void setCreatedDate(String createdDate) {
        this.created_date = createdDate;
    }

    public final void setDistance(String distance) {
        this.distance = distance;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setId(String id) {
        this.id = id;
    }

    public final void setLastUsed(String lastUsed) {
        this.last_used = lastUsed;
    }

    /**
     * Coordinates are kept as text, so callers must parse them and handle the empty string that a
     * model never given a position returns.
     */
    public final void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public final void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public final void setPercentageTime(String percentageTime) {
        this.percentage_time = percentageTime;
    }

    /**
     * setPhoneNumber and setPhone both write phone_number, so whichever runs last decides what
     * getPhone and getPhoneNumber return.
     */
    public final void setPhoneNumber(String phoneNumber) {
        this.phone_number = phoneNumber;
    }

    public final void setSmsState(String smsState) {
        this.sms_state = smsState;
    }

    public final void setSmsTimestamp(String smsTimestamp) {
        this.sms_timestamp = smsTimestamp;
    }

    public final void setStage(String stage) {
        this.stage = stage;
    }

    /**
     * Stores the caller's map reference without copying it, so later edits to that map show here;
     * null is accepted and puts the model back to its initial state for this field.
     */
    public final void setValuesData(HashMap<String, String> valuesData) {
        this.valuesData = valuesData;
    }

    /**
     * Every String field starts as "", so a fresh model's getters return an empty string rather
     * than null; valuesData is the only field left null.
     */
    private String id = "";
    private String col1 = "";
    private String col2 = "";
    private String percentage_time = "";
    private String created = "";
    private String created_date = "";
    private String last_used = "";
    private String contacted = "";
    private String contacted_date = "";
    private String stage = "";
    private String distance = "";

    /**
     * Left null by default; getValuesData returns null until a map is set.
     */
    private HashMap<String, String> valuesData;
    private String latitude = "";
    private String longitude = "";
    private String assigned_activity = "";
    private String icon_name = "";
    private String access_date = "";
    private String color = "";

    private String phone_number = "";
    private String address = "";
    private String email = "";
    private String call_state = "";
    private String call_timestamp = "";
    private String sms_state = "";
    private String sms_timestamp = "";

    // The tab fragments read some fields under other names: the contact's name is col1, its store
    // col2, the stage colour color, and the day counts created, contacted and last_used.
    public final String getName() {
        return this.col1;
    }

    /**
     * Writes col1, so getCol1 and getName both return this value afterwards, and a later setCol1
     * replaces it.
     */
    public final void setName(String name) {
        this.col1 = name;
    }

    /**
     * There is no setter under this name; the value is written through setCol2.
     */
    public final String getStoreName() {
        return this.col2;
    }

    /**
     * Returns the field written by setColor; no separate stage colour is stored.
     */
    public final String getStageColor() {
        return this.color;
    }

    public final String getPercentage() {
        return this.percentage_time;
    }

    public final String getCreatedDays() {
        return this.created;
    }

    public final String getLastContactedDays() {
        return this.contacted;
    }

    public final String getLastUsedDays() {
        return this.last_used;
    }

    /** The ISO date of the last contact, the one raw date the model keeps. */
    public final String getLastUsedAt() {
        return this.contacted_date;
    }

    /**
     * Returns the raw created_date, while getCreatedDays returns the separate created field;
     * setting one leaves the other unchanged.
     */
    public final String getCreatedAt() {
        return this.created_date;
    }

    public final String getPhone() {
        return this.phone_number;
    }

    // The contact rows carry no code, mobile, WhatsApp, alternate phone, website or category; the
    // detail item's matching fields stay unset.
    public final String getCode() {
        return null;
    }

    public final String getMobile() {
        return null;
    }

    public final String getWhatsapp() {
        return null;
    }

    public final String getAlternatePhone() {
        return null;
    }

    public final String getWebsite() {
        return null;
    }

    public final String getCategory() {
        return null;
    }

    /**
     * Reads the same field as getPercentage and getPercentageTime, so all three always agree.
     */
    public final String getPercentage_time() {
        return this.percentage_time;
    }

    public final void setPhone(String phone) {
        this.phone_number = phone;
    }
}
