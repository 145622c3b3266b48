/*
 * Stand-in for io.realm.RealmSchema (Realm Java 2.x), used by migration code only. The in-memory
 * stand-in has no schema to edit: the calls do nothing.
 */
package io.realm;

public class RealmSchema {

    RealmSchema() {
    }

    public RealmObjectSchema get(String className) {
        return new RealmObjectSchema();
    }

    public RealmObjectSchema create(String className) {
        return new RealmObjectSchema();
    }

    public void remove(String className) {
    }

    public boolean contains(String className) {
        // Always false here, while Realm answers true for a class in the schema.
        return false;
    }
}
