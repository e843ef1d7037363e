// Stand-in for Realm Java: a stored row read and written by field name.
package io.realm;

import java.util.Date;

public class DynamicRealmObject {
    private final Object row;

    DynamicRealmObject(Object row) {
        this.row = row;
    }

    public Object get(String field) {
        return RealmStore.read(row, field);
    }

    public String getString(String field) {
        return (String) get(field);
    }

    public int getInt(String field) {
        return ((Number) get(field)).intValue();
    }

    public long getLong(String field) {
        return ((Number) get(field)).longValue();
    }

    public double getDouble(String field) {
        return ((Number) get(field)).doubleValue();
    }

    public boolean getBoolean(String field) {
        return (Boolean) get(field);
    }

    public Date getDate(String field) {
        return (Date) get(field);
    }

    public void set(String field, Object value) {
        java.lang.reflect.Field f = RealmStore.field(row.getClass(), field);
        RealmStore.set(row, f, RealmStore.scalar(f.getType(), value));
    }

    public void setString(String field, String value) { set(field, value); }
    public void setInt(String field, int value) { set(field, value); }
    public void setLong(String field, long value) { set(field, value); }
    public void setDouble(String field, double value) { set(field, value); }
    public void setBoolean(String field, boolean value) { set(field, value); }
    public void setDate(String field, Date value) { set(field, value); }
}
