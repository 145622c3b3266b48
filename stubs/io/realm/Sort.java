/*
 * Stand-in for io.realm.Sort (Realm Java 2.x): the sort order of RealmQuery.findAllSorted.
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
