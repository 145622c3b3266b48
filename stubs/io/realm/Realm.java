/*
 * Stand-in for io.realm.Realm (Realm Java 2.x). Realm's native core cannot load here, so this is
 * a pure-Java, in-memory object store:
 * - one store per RealmConfiguration file name, living as long as the process (nothing is
 *   written to disk, so every run starts with empty stores and no migration ever runs);
 * - the model instances themselves are the stored objects (fields read and written by
 *   reflection); they stay readable after close();
 * - getInstance on a thread that already has an open instance of the same file returns that
 *   instance (counted: it closes with its last close()), as Realm does;
 * - one write transaction at a time per store (beginTransaction waits for the other threads'),
 *   cancelTransaction puts back every stored object as it was at beginTransaction.
 * The primary key of a model is its @PrimaryKey field, read when needed: a key changed on a stored
 * object is its new key.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

public final class Realm {

    static Context applicationContext;

    // one store per Realm file name, for the life of the process
    private static final Map<String, Store> stores = new HashMap<String, Store>();

    // the instances open on the current thread, by Realm file name
    private static final ThreadLocal<Map<String, Realm>> openInstances = new ThreadLocal<Map<String, Realm>>() {
        @Override
        protected Map<String, Realm> initialValue() {
            return new HashMap<String, Realm>();
        }
    };

    private final RealmConfiguration configuration;
    private final Map<String, Realm> instancesOfThread;
    final Store store;
    private int references = 0;
    private boolean closed = false;

    private Realm(RealmConfiguration configuration, Store store, Map<String, Realm> instancesOfThread) {
        this.configuration = configuration;
        this.store = store;
        this.instancesOfThread = instancesOfThread;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        applicationContext = context.getApplicationContext();
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        // Stores are keyed by file name alone, so configurations in different directories with the
        // same name share one store here, whereas Realm keys its files by full path.
        String name = configuration.getRealmFileName();
        Map<String, Realm> instances = openInstances.get();
        Realm realm = instances.get(name);
        if (realm == null) {
            Store store;
            synchronized (stores) {
                store = stores.get(name);
                if (store == null) {
                    store = new Store(name);
                    stores.put(name, store);
                }
            }
            realm = new Realm(configuration, store, instances);
            instances.put(name, realm);
        }
        realm.references++;
        return realm;
    }

    /**
     * Closes this instance once every getInstance that returned it has been closed. A write
     * transaction still open then is cancelled.
     */
    public void close() {
        if (closed) {
            return;
        }
        references--;
        if (references > 0) {
            return;
        }
        if (store.lock.isHeldByCurrentThread()) {
            store.rollback();
            store.lock.unlock();
        }
        closed = true;
        if (instancesOfThread.get(configuration.getRealmFileName()) == this) {
            instancesOfThread.remove(configuration.getRealmFileName());
        }
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Only closing is checked here. Realm also throws IllegalStateException when an instance is
     * used from a thread other than the one that opened it; here any thread may use it.
     */
    void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public void beginTransaction() {
        checkIfValid();
        if (store.lock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + configuration.getPath());
        }
        store.lock.lock();
        store.remember();
    }

    public void commitTransaction() {
        checkIfValid();
        if (!store.lock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Can't commit a non-existing write transaction");
        }
        store.forget();
        store.lock.unlock();
    }

    public void cancelTransaction() {
        checkIfValid();
        if (!store.lock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Can't cancel a non-existing write transaction");
        }
        store.rollback();
        store.lock.unlock();
    }

    public boolean isInTransaction() {
        checkIfValid();
        return store.lock.isHeldByCurrentThread();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<E>(this, clazz);
    }

    /**
     * A new stored object, made by the class's no-argument constructor. Its primary key, if the
     * class has one, is whatever that constructor set until the caller sets it.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        // Realm 2.x throws when this overload is used for a class that has a primary key; here it
        // always creates the object.
        checkIfValid();
        store.checkInTransaction();
        E object = Store.newInstance(clazz);
        store.insert(object);
        return object;
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKeyValue) {
        checkIfValid();
        store.checkInTransaction();
        Field key = Store.primaryKey(clazz);
        if (key == null) {
            throw new IllegalStateException(clazz.getSimpleName() + " has no primary key defined");
        }
        if (store.findByPrimaryKey(clazz, key, primaryKeyValue) != null) {
            throw new RealmPrimaryKeyConstraintException("Value already exists: " + primaryKeyValue);
        }
        E object = Store.newInstance(clazz);
        Store.write(key, object, primaryKeyValue);
        store.insert(object);
        return object;
    }

    /**
     * Stores the object (and the objects in its link and list fields, as objects of their own
     * class). A primary key value already stored is an error.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealm(E object) {
        checkIfValid();
        store.checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        return (E) store.copy(object, false, new IdentityHashMap<RealmObject, RealmObject>());
    }

    /**
     * Like copyToRealm, but an object whose primary key value is already stored overwrites every
     * field of the stored object, which is returned.
     */
    @SuppressWarnings("unchecked")
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkIfValid();
        store.checkInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (Store.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return (E) store.copy(object, true, new IdentityHashMap<RealmObject, RealmObject>());
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        if (objects == null) {
            return new ArrayList<E>(0);
        }
        ArrayList<E> realmObjects = new ArrayList<E>();
        for (E object : objects) {
            realmObjects.add(copyToRealmOrUpdate(object));
        }
        return realmObjects;
    }

    /**
     * The objects of one Realm file, by class, in insertion order.
     */
    static final class Store {

        final String name;
        // held by the thread whose write transaction is open
        final ReentrantLock lock = new ReentrantLock();
        private final Map<Class<?>, ArrayList<RealmObject>> tables = new HashMap<Class<?>, ArrayList<RealmObject>>();

        // state at beginTransaction, put back by cancelTransaction
        private Map<Class<?>, ArrayList<RealmObject>> tablesBefore;
        private IdentityHashMap<RealmObject, Object[]> valuesBefore;
        private IdentityHashMap<List<?>, ArrayList<Object>> listsBefore;

        Store(String name) {
            this.name = name;
        }

        void checkInTransaction() {
            if (!lock.isHeldByCurrentThread()) {
                throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
            }
        }

        private ArrayList<RealmObject> table(Class<?> clazz) {
            ArrayList<RealmObject> table = tables.get(clazz);
            if (table == null) {
                table = new ArrayList<RealmObject>();
                tables.put(clazz, table);
            }
            return table;
        }

        @SuppressWarnings("unchecked")
        synchronized <E extends RealmObject> List<E> objects(Class<E> clazz) {
            return new ArrayList<E>((List<E>) (List<?>) table(clazz));
        }

        synchronized RealmObject findByPrimaryKey(Class<?> clazz, Field key, Object value) {
            for (RealmObject object : table(clazz)) {
                if (RealmQuery.same(read(key, object), value)) {
                    return object;
                }
            }
            return null;
        }

        synchronized void insert(RealmObject object) {
            for (Field field : fields(object.getClass())) {
                if (RealmList.class.isAssignableFrom(field.getType()) && read(field, object) == null) {
                    write(field, object, new RealmList<RealmObject>());
                }
            }
            table(object.getClass()).add(object);
            // Nothing guards the fields of a stored object: setters work outside a write
            // transaction too, whereas Realm throws IllegalStateException for any change to a
            // managed object made outside one.
            object.store = this;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        synchronized RealmObject copy(RealmObject object, boolean update, IdentityHashMap<RealmObject, RealmObject> done) {
            if (object == null) {
                return null;
            }
            RealmObject copied = done.get(object);
            if (copied != null) {
                return copied;
            }
            if (object.store == this) {
                done.put(object, object);
                return object;
            }
            Class<? extends RealmObject> clazz = object.getClass();
            Field key = primaryKey(clazz);
            RealmObject row = null;
            if (key != null) {
                Object keyValue = read(key, object);
                row = findByPrimaryKey(clazz, key, keyValue);
                if (row != null && !update) {
                    throw new RealmPrimaryKeyConstraintException("Value already exists: " + keyValue);
                }
            }
            boolean isNew = row == null;
            if (isNew) {
                // the object itself is stored, or a copy when another Realm file holds it
                row = object.store == null ? object : newInstance(clazz);
            }
            done.put(object, row);
            for (Field field : fields(clazz)) {
                Object value = read(field, object);
                if (value instanceof RealmObject) {
                    value = copy((RealmObject) value, update, done);
                } else if (RealmList.class.isAssignableFrom(field.getType())) {
                    ArrayList<RealmObject> elements = new ArrayList<RealmObject>();
                    if (value != null) {
                        for (Object element : (List) value) {
                            elements.add(copy((RealmObject) element, update, done));
                        }
                    }
                    RealmList list = (RealmList) (row == object ? value : read(field, row));
                    if (list == null) {
                        list = new RealmList();
                    }
                    if (list == value) {
                        for (int i = 0; i < elements.size(); i++) {
                            list.set(i, elements.get(i));
                        }
                    } else {
                        list.clear();
                        list.addAll(elements);
                    }
                    value = list;
                }
                write(field, row, value);
            }
            if (isNew) {
                insert(row);
            }
            return row;
        }

        /**
         * Removes the objects from the store; lists of stored objects lose them and links to them
         * become null.
         */
        @SuppressWarnings("rawtypes")
        synchronized void delete(Collection<? extends RealmObject> objects) {
            Set<RealmObject> deleted = Collections.newSetFromMap(new IdentityHashMap<RealmObject, Boolean>());
            for (RealmObject object : objects) {
                if (object.store == this) {
                    deleted.add(object);
                }
            }
            for (RealmObject object : deleted) {
                ArrayList<RealmObject> table = table(object.getClass());
                for (int i = 0; i < table.size(); i++) {
                    if (table.get(i) == object) {
                        table.remove(i);
                        break;
                    }
                }
                object.store = null;
            }
            if (deleted.isEmpty()) {
                return;
            }
            for (ArrayList<RealmObject> table : tables.values()) {
                for (RealmObject row : table) {
                    for (Field field : fields(row.getClass())) {
                        if (RealmList.class.isAssignableFrom(field.getType())) {
                            List list = (List) read(field, row);
                            if (list != null) {
                                Iterator iterator = list.iterator();
                                while (iterator.hasNext()) {
                                    if (deleted.contains(iterator.next())) {
                                        iterator.remove();
                                    }
                                }
                            }
                        } else if (RealmObject.class.isAssignableFrom(field.getType())) {
                            Object linked = read(field, row);
                            if (linked != null && deleted.contains(linked)) {
                                write(field, row, null);
                            }
                        }
                    }
                }
            }
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        synchronized void remember() {
            tablesBefore = new HashMap<Class<?>, ArrayList<RealmObject>>();
            valuesBefore = new IdentityHashMap<RealmObject, Object[]>();
            listsBefore = new IdentityHashMap<List<?>, ArrayList<Object>>();
            for (Map.Entry<Class<?>, ArrayList<RealmObject>> entry : tables.entrySet()) {
                tablesBefore.put(entry.getKey(), new ArrayList<RealmObject>(entry.getValue()));
                Field[] fields = fields(entry.getKey());
                for (RealmObject row : entry.getValue()) {
                    Object[] values = new Object[fields.length];
                    for (int i = 0; i < fields.length; i++) {
                        values[i] = read(fields[i], row);
                        if (values[i] instanceof RealmList && !listsBefore.containsKey(values[i])) {
                            listsBefore.put((List) values[i], new ArrayList<Object>((List) values[i]));
                        }
                    }
                    valuesBefore.put(row, values);
                }
            }
        }

        synchronized void forget() {
            tablesBefore = null;
            valuesBefore = null;
            listsBefore = null;
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        synchronized void rollback() {
            for (ArrayList<RealmObject> table : tables.values()) {
                for (RealmObject row : table) {
                    if (!valuesBefore.containsKey(row)) {
                        // Objects first stored in the cancelled transaction become unmanaged but
                        // keep their values and stay readable, where Realm would make them
                        // invalid.
                        row.store = null;
                    }
                }
            }
            tables.clear();
            tables.putAll(tablesBefore);
            for (Map.Entry<RealmObject, Object[]> entry : valuesBefore.entrySet()) {
                RealmObject row = entry.getKey();
                Field[] fields = fields(row.getClass());
                for (int i = 0; i < fields.length; i++) {
                    write(fields[i], row, entry.getValue()[i]);
                }
                row.store = this;
            }
            for (Map.Entry<List<?>, ArrayList<Object>> entry : listsBefore.entrySet()) {
                List list = entry.getKey();
                list.clear();
                list.addAll(entry.getValue());
            }
            forget();
        }

        // reflection over the models

        private static final Map<Class<?>, Field[]> fieldsByClass = new HashMap<Class<?>, Field[]>();
        private static final Map<Class<?>, Field> primaryKeys = new HashMap<Class<?>, Field>();

        /**
         * The stored fields of a model: its instance fields and its superclasses', up to
         * RealmObject, but static, transient and compiler-made ones.
         */
        static synchronized Field[] fields(Class<?> clazz) {
            Field[] fields = fieldsByClass.get(clazz);
            if (fields == null) {
                ArrayList<Field> list = new ArrayList<Field>();
                for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        int modifiers = field.getModifiers();
                        if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()) {
                            continue;
                        }
                        field.setAccessible(true);
                        list.add(field);
                    }
                }
                fields = list.toArray(new Field[list.size()]);
                fieldsByClass.put(clazz, fields);
            }
            return fields;
        }

        static Field field(Class<?> clazz, String fieldName) {
            for (Field field : fields(clazz)) {
                if (field.getName().equals(fieldName)) {
                    return field;
                }
            }
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist.");
        }

        static synchronized Field primaryKey(Class<?> clazz) {
            if (!primaryKeys.containsKey(clazz)) {
                Field key = null;
                for (Field field : fields(clazz)) {
                    if (field.isAnnotationPresent(PrimaryKey.class)) {
                        key = field;
                        break;
                    }
                }
                primaryKeys.put(clazz, key);
            }
            return primaryKeys.get(clazz);
        }

        static Object read(Field field, Object object) {
            try {
                return field.get(object);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        static void write(Field field, Object object, Object value) {
            try {
                field.set(object, value);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }

        static <E> E newInstance(Class<E> clazz) {
            try {
                Constructor<E> constructor = clazz.getDeclaredConstructor();
                constructor.setAccessible(true);
                return constructor.newInstance();
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException) {
                    throw (RuntimeException) e.getCause();
                }
                throw new IllegalStateException("Could not create an object of " + clazz.getName(), e.getCause());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create an object of " + clazz.getName(), e);
            }
        }
    }
}
