package competent.groove.feetport.data.db.model;

import io.realm.RealmObject;

/**
 * Realm-stored FormArithmeticData. Fields follow the schema RealmSchemaMigration builds and the
 * members its callers use; JSON imports match keys to these field names.
 */
public class FormArithmeticData extends RealmObject {

    private String expression;

    public final String getExpression() {
        return expression;
    }

    public final void setExpression(String expression) {
        this.expression = expression;
    }
}
