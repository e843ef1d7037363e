// Stand-in for Realm Java: the settings of a Realm. Its path (files folder and name) picks the in-memory store.
package io.realm;

public class RealmConfiguration {
    private final String name;
    private final java.io.File directory;
    private final long schemaVersion;
    private final RealmMigration migration;

    RealmConfiguration(Builder builder) {
        name = builder.name;
        directory = builder.directory;
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
    }

    public String getRealmFileName() {
        return name;
    }

    public String getPath() {
        return directory == null ? name : new java.io.File(directory, name).getPath();
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    public static class Builder {
        private String name = "default.realm";
        private java.io.File directory = Realm.directory;
        private long schemaVersion;
        private RealmMigration migration;

        public Builder name(String name) {
            if (name == null || name.isEmpty()) throw new IllegalArgumentException("A non-empty filename must be provided");
            this.name = name;
            return this;
        }

        Builder directory(java.io.File directory) {
            this.directory = directory;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher.");
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allow) {
            return this;
        }

        public Builder allowQueriesOnUiThread(boolean allow) {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
