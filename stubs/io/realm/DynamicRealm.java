// Stand-in for Realm Java: the untyped view of a Realm that a RealmMigration receives. The in-memory
// store never holds an older schema, so only a migration run by hand uses it.
package io.realm;

public class DynamicRealm {
    private final RealmSchema schema;

    DynamicRealm(Realm realm) {
        schema = new RealmSchema(realm.store);
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
