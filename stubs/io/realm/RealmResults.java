/*
 * Stand-in for io.realm.RealmResults (Realm Java 2.x): the objects a RealmQuery matched, as a
 * snapshot list taken when the query ran (deleting objects does not shift the indices of the list).
 */
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Inherits ArrayList's add, set and remove, which change only this list; Realm's RealmResults
 * throws UnsupportedOperationException for them.
 */
public class RealmResults<E extends RealmObject> extends ArrayList<E> {

    private final transient Realm.Store store;

    RealmResults(Realm.Store store, Collection<E> objects) {
        super(objects);
        this.store = store;
    }

    public E last() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(size() - 1);
    }

    /**
     * Deletes every object of the results from the Realm and empties the results. Only inside a
     * write transaction.
     *
     * @return false when there was nothing to delete
     */
    public boolean deleteAllFromRealm() {
        store.checkInTransaction();
        if (isEmpty()) {
            return false;
        }
        store.delete(new ArrayList<RealmObject>(this));
        clear();
        return true;
    }
}
