/*
 * Stand-in for io.realm.RealmObjectSchema (Realm Java 2.x), used by migration code only. The
 * in-memory stand-in has no schema to edit: the calls do nothing and return this.
 */
package io.realm;

public class RealmObjectSchema {

    RealmObjectSchema() {
    }

    /**
     * Ignores its arguments, where Realm adds the field to the schema.
     */
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return this;
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return this;
    }

    public RealmObjectSchema removeField(String fieldName) {
        return this;
    }

    /**
     * Fixed false, unlike Realm, which reports whether the field exists.
     */
    public boolean hasField(String fieldName) {
        return false;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        return this;
    }

    public boolean hasPrimaryKey() {
        return false;
    }

    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        return this;
    }

    public boolean isRequired(String fieldName) {
        return false;
    }

    public RealmObjectSchema setNullable(String fieldName, boolean nullable) {
        return this;
    }

    public boolean isNullable(String fieldName) {
        return true;
    }
}
