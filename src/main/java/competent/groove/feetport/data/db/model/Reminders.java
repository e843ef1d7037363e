package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.util.Date;

/**
 * Realm-stored Reminders. Fields follow the schema RealmSchemaMigration builds and the members its
 * callers use; JSON imports match keys to these field names. Rows are keyed by reminder_id.
 */
public class Reminders extends RealmObject {

    @PrimaryKey
    private String reminder_id;
    private String coll_reminder_id;
    private String description;
    private Date date;
    private Date time;
    private String sent_notification_on;
    private String action;
    private long unix_date;
    private String title;
    private String collection_code;
    private String collection_item_id;
    private String contact_name;
    private String contact_number;
    private String email_id;
    private String selected_contact;
    private String type;
    private String contact_type;
    private String reminderId;

    public final String getAction() {
        return action;
    }

    public final String getReminder_id() {
        return reminder_id;
    }

    public final String getContact_number() {
        return contact_number;
    }

    public final String getSent_notification_on() {
        return sent_notification_on;
    }

    public final String getTitle() {
        return title;
    }

    public final Date getTime() {
        return time;
    }

    public final Date getDate() {
        return date;
    }

    public final String getCollection_code() {
        return collection_code;
    }

    public final String getContact_name() {
        return contact_name;
    }

    public final String getDescription() {
        return description;
    }

    public final String getEmail_id() {
        return email_id;
    }

    public final String getContact_type() {
        return contact_type;
    }

    public final String getCollection_item_id() {
        return collection_item_id;
    }

    public final String getType() {
        return type;
    }

    public final String getColl_reminder_id() {
        return coll_reminder_id;
    }

    public final String getReminderId() {
        return reminderId;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setDate(Date date) {
        this.date = date;
    }

    public final void setTime(Date time) {
        this.time = time;
    }

    public final void setCollection_code(String collection_code) {
        this.collection_code = collection_code;
    }

    public final void setContact_name(String contact_name) {
        this.contact_name = contact_name;
    }

    public final void setContact_number(String contact_number) {
        this.contact_number = contact_number;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setSent_notification_on(String sent_notification_on) {
        this.sent_notification_on = sent_notification_on;
    }

    public final void setCollection_item_id(String collection_item_id) {
        this.collection_item_id = collection_item_id;
    }

    public final void setAction(String action) {
        this.action = action;
    }

    public final void setContact_type(String contact_type) {
        this.contact_type = contact_type;
    }

    public final void setEmail_id(String email_id) {
        this.email_id = email_id;
    }

    public final void setReminder_id(String reminder_id) {
        this.reminder_id = reminder_id;
    }

    public final void setType(String type) {
        this.type = type;
    }

    public final void setColl_reminder_id(String coll_reminder_id) {
        this.coll_reminder_id = coll_reminder_id;
    }

    public final void setReminderId(String reminderId) {
        this.reminderId = reminderId;
    }
}
