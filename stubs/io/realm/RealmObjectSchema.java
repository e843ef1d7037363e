// Stand-in for Realm Java: one class of a RealmSchema, with the fields a migration gives it.
// transform() visits the stored rows of the model class that has this name.
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmObjectSchema {
    /** A change applied to each stored row of a class. */
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    private final RealmStore store;
    private final String className;
    private final Map<String, Object> fields = new LinkedHashMap<>();
    private String primaryKey;

    RealmObjectSchema(RealmStore store, String className) {
        this.store = store;
        this.className = className;
    }

    public String getClassName() {
        return className;
    }

    public boolean hasField(String name) {
        return fields.containsKey(name);
    }

    public String getPrimaryKey() {
        return primaryKey;
    }

    public RealmObjectSchema addField(String name, Class<?> type, FieldAttribute... attributes) {
        if (fields.containsKey(name)) throw new IllegalArgumentException("Field already exists in '" + className + "': " + name);
        fields.put(name, type);
        for (FieldAttribute a : attributes) if (a == FieldAttribute.PRIMARY_KEY) addPrimaryKey(name);
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String name, RealmObjectSchema target) {
        return addField(name, RealmModel.class);
    }

    public RealmObjectSchema addRealmListField(String name, RealmObjectSchema target) {
        return addField(name, RealmList.class);
    }

    public RealmObjectSchema addRealmListField(String name, Class<?> type) {
        return addField(name, RealmList.class);
    }

    public RealmObjectSchema removeField(String name) {
        if (fields.remove(name) == null) throw new IllegalStateException(name + " does not exist.");
        if (name.equals(primaryKey)) primaryKey = null;
        return this;
    }

    public RealmObjectSchema renameField(String from, String to) {
        Object type = fields.remove(from);
        if (type == null) throw new IllegalArgumentException("Field '" + from + "' does not exist.");
        fields.put(to, type);
        if (from.equals(primaryKey)) primaryKey = to;
        return this;
    }

    public RealmObjectSchema setNullable(String name, boolean nullable) {
        checkField(name);
        return this;
    }

    public RealmObjectSchema setRequired(String name, boolean required) {
        checkField(name);
        return this;
    }

    public RealmObjectSchema addIndex(String name, FieldAttribute... attributes) {
        checkField(name);
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String name) {
        checkField(name);
        if (primaryKey != null) throw new IllegalStateException("A primary key is already defined");
        primaryKey = name;
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        if (primaryKey == null) throw new IllegalStateException(className + " doesn't have a primary key.");
        primaryKey = null;
        return this;
    }

    private void checkField(String name) {
        if (!fields.containsKey(name)) throw new IllegalArgumentException("Field '" + name + "' does not exist.");
    }

    public RealmObjectSchema transform(Function function) {
        for (Class<?> type : store.classes())
            if (type.getSimpleName().equals(className))
                for (Object row : store.rows(type)) function.apply(new DynamicRealmObject(row));
        return this;
    }
}
