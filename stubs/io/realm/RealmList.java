/*
 * Stand-in for io.realm.RealmList (Realm Java 2.x): a list of model objects held in a model field.
 * A plain ArrayList with a public no-argument constructor, so Gson can build it. When its owner
 * is copied into a Realm, the objects it holds are stored as objects of their own class too.
 */
package io.realm;

import java.util.ArrayList;

/**
 * Accepts null elements; Realm's RealmList throws IllegalArgumentException.
 */
public class RealmList<E extends RealmObject> extends ArrayList<E> {

    public RealmList() {
        super();
    }

    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return get(0);
    }
}
