package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored TaskData. Fields follow the schema RealmSchemaMigration builds and the members its
 * callers use; JSON imports match keys to these field names.
 */
public class TaskData extends RealmObject {

    private long file_size;
    private String dependent_action;
    private String highest_marks;
    private String key;
    private String value;
    private String new_value;
    private String marks;
    private String _required;
    private String _dependent_mandatory;
    private String data;

    public final String getKey() {
        return key;
    }

    public final String getValue() {
        return value;
    }

    public final String getNew_value() {
        return new_value;
    }

    public final String getMarks() {
        return marks;
    }

    public final String getHighest_marks() {
        return highest_marks;
    }

    public final String get_required() {
        return _required;
    }

    public final String get_dependent_mandatory() {
        return _dependent_mandatory;
    }

    public final String getData() {
        return data;
    }

    public final long getFile_size() {
        return file_size;
    }

    public final void setKey(String key) {
        this.key = key;
    }

    public final void setValue(String value) {
        this.value = value;
    }

    public final void setNew_value(String new_value) {
        this.new_value = new_value;
    }

    public final void setMarks(String marks) {
        this.marks = marks;
    }

    public final void setHighest_marks(String highest_marks) {
        this.highest_marks = highest_marks;
    }

    public final void set_required(String _required) {
        this._required = _required;
    }

    public final void set_dependent_mandatory(String _dependent_mandatory) {
        this._dependent_mandatory = _dependent_mandatory;
    }

    public final void setFile_size(long file_size) {
        this.file_size = file_size;
    }
}
