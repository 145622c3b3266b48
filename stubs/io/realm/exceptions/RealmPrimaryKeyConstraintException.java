/*
 * Stand-in for io.realm.exceptions.RealmPrimaryKeyConstraintException (Realm Java 2.x): thrown when
 * an object is created or copied with a primary key value that a stored object already has.
 */
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {

    public RealmPrimaryKeyConstraintException(String detailMessage) {
        super(detailMessage);
    }
}
