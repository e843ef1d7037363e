// Stand-in for Realm Java: the class list of a DynamicRealm, by class name.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {
    private final RealmStore store;
    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    RealmSchema(RealmStore store) {
        this.store = store;
        for (Class<?> type : store.classes()) create(type.getSimpleName());
    }

    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public RealmObjectSchema create(String className) {
        if (classes.containsKey(className)) throw new IllegalArgumentException("Class already exists: " + className);
        RealmObjectSchema schema = new RealmObjectSchema(store, className);
        classes.put(className, schema);
        return schema;
    }

    public boolean contains(String className) {
        return classes.containsKey(className);
    }

    public void remove(String className) {
        classes.remove(className);
    }
}
