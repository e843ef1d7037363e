package competent.groove.feetport.data.db.model.dynamicContact;

import io.realm.RealmObject;

/**
 * Realm-stored DynamicContactData. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class DynamicContactData extends RealmObject {

    private int id;
    private String primaryField;
    private String secondayField1;
    private String secondayField2;
    private String secondayField3;

    public final int getId() {
        return id;
    }

    public final String getPrimaryField() {
        return primaryField;
    }

    public final String getSecondayField1() {
        return secondayField1;
    }

    public final String getSecondayField2() {
        return secondayField2;
    }

    public final String getSecondayField3() {
        return secondayField3;
    }

    public final void setId(int id) {
        this.id = id;
    }

    public final void setPrimaryField(String primaryField) {
        this.primaryField = primaryField;
    }

    public final void setSecondayField1(String secondayField1) {
        this.secondayField1 = secondayField1;
    }

    public final void setSecondayField2(String secondayField2) {
        this.secondayField2 = secondayField2;
    }

    public final void setSecondayField3(String secondayField3) {
        this.secondayField3 = secondayField3;
    }
}
