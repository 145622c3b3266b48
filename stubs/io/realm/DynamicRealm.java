/*
 * Stand-in for io.realm.DynamicRealm (Realm Java 2.x), handed to RealmMigration.migrate. The
 * in-memory stand-in never migrates, so nothing creates one; it only has to compile.
 */
package io.realm;

public class DynamicRealm {

    private final RealmConfiguration configuration;
    private final RealmSchema schema = new RealmSchema();

    DynamicRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public String getPath() {
        return configuration.getPath();
    }
}
