/*
 * Stand-in for io.realm.RealmMigration (Realm Java 2.x). The in-memory stand-in starts every store
 * empty, so a migration is never needed and migrate is never called.
 */
package io.realm;

public interface RealmMigration {

    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
