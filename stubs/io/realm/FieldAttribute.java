/*
 * Stand-in for io.realm.FieldAttribute (Realm Java 2.x), used by migration code only.
 */
package io.realm;

/**
 * Lacks Realm's INDEXED.
 */
public enum FieldAttribute {
    PRIMARY_KEY,
    REQUIRED
}
