/*
 * Stand-in for io.realm.RealmObject (Realm Java 2.x), the base class of the models. The in-memory
 * Realm stand-in stores the model instances themselves; a stored instance is "managed" and points
 * at its store. The pointer is transient, so Gson (which reads the models' fields, superclass
 * included) neither writes nor expects it.
 */
package io.realm;

import java.util.Collections;

public abstract class RealmObject {

    transient Realm.Store store;

    /**
     * Deletes the object from its Realm; lists of other stored objects holding it lose it, and
     * links to it become null. Only inside a write transaction.
     */
    public final void deleteFromRealm() {
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.checkInTransaction();
        // It then stays readable with its values; Realm makes it invalid, throwing on access.
        store.delete(Collections.singletonList(this));
    }
}
