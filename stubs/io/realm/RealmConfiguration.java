/*
 * Stand-in for io.realm.RealmConfiguration (Realm Java 2.x). The in-memory Realm stand-in keeps one
 * store per file name, so configurations built apart with the same name share their data. The
 * schema version and the migration are kept by the builder only: a store always starts empty and
 * never needs a migration.
 */
package io.realm;

import java.io.File;

public class RealmConfiguration {

    private static final String DEFAULT_REALM_NAME = "default.realm";

    private final File realmDirectory;
    private final String realmFileName;

    private RealmConfiguration(Builder builder) {
        this.realmDirectory = builder.directory;
        this.realmFileName = builder.fileName;
    }

    public String getRealmFileName() {
        return realmFileName;
    }

    public String getPath() {
        return new File(realmDirectory, realmFileName).getAbsolutePath();
    }

    public static class Builder {

        private File directory;
        private String fileName;
        private long schemaVersion;
        private RealmMigration migration;
        private boolean deleteRealmIfMigrationNeeded;

        public Builder() {
            if (Realm.applicationContext == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            this.directory = Realm.applicationContext.getFilesDir();
            this.fileName = DEFAULT_REALM_NAME;
        }

        /**
         * No check on the name here, unlike Realm, which throws IllegalArgumentException for a
         * null or empty file name.
         */
        public Builder name(String filename) {
            this.fileName = filename;
            return this;
        }

        /**
         * A negative version is accepted here; Realm rejects it with IllegalArgumentException.
         */
        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
