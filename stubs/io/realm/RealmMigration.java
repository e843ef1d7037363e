// Stand-in for Realm Java: a schema upgrade step. The in-memory store starts empty in each process,
// so it never finds an older schema version to migrate.
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
