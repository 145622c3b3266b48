/*
 * Stand-in for io.realm.Case (Realm Java 2.x): case sensitivity of string conditions.
 */
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
