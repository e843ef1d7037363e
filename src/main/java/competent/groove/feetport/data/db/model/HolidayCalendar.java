package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored HolidayCalendar. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class HolidayCalendar extends RealmObject {
    /**
     * ttype is the rule's kind: a weekday name, the day-of-month label or the specific-date label.
     * etype is its repeat (every, first ... last) or a day number; s_date the specific date.
     */
    private String ttype;
    private String etype;
    private String s_date;

    public String getTtype() {
        return ttype;
    }

    public void setTtype(String ttype) {
        this.ttype = ttype;
    }

    public String getEtype() {
        return etype;
    }

    public void setEtype(String etype) {
        this.etype = etype;
    }

    public String getS_date() {
        return s_date;
    }

    public void setS_date(String s_date) {
        this.s_date = s_date;
    }
}
