/*
 * Gson-mapped reminder: an id, a title, date and time strings, and a contact number and name, each
 * filled from its @SerializedName key and null when that key is absent.
 */
package competent.groove.feetport.ui.collection.model.feed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Reminder {
    @Expose
    @SerializedName("reminder_id")
    private String reminderId;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("date")
    private String date;

    /**
     * Date and time are kept as separate strings with no parsing, so their formats are whatever
     * the JSON supplies.
     */
    @Expose
    @SerializedName("time")
    private String time;

    @Expose
    @SerializedName("contact_number")
    private String contactNumber;

    @Expose
    @SerializedName("contact_name")
    private String contactName;

    public Reminder() {
    }

    public final String getContactNumber() {
        return this.contactNumber;
    }

    public final String getDate() {
        return this.date;
    }

    public final String getReminderId() {
        return this.reminderId;
    }

    public final String getTime() {
        return this.time;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setContactName(String str) {
        this.contactName = str;
    }

    public final void setContactNumber(String str) {
        this.contactNumber = str;
    }

    public final void setDate(String str) {
        this.date = str;
    }

    public final void setReminderId(String str) {
        this.reminderId = str;
    }

    public final void setTime(String str) {
        this.time = str;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    // The feed presenter's names for the contact fields.
    public final String getContact_number() {
        return this.contactNumber;
    }

    /**
     * Forwards to setContactNumber, so both pairs of names read and write the same contactNumber
     * field. A value set through either setter is seen by getContactNumber and by
     * getContact_number alike.
     */
    public final void setContact_number(String str) {
        setContactNumber(str);
    }

    public final String getContact_name() {
        return this.contactName;
    }

    /**
     * Likewise writes contactName. getContact_name is the only getter for that field, since this
     * class has no getContactName.
     */
    public final void setContact_name(String str) {
        setContactName(str);
    }
}
