/*
 * Stand-in for io.realm.RealmQuery (Realm Java 2.x): conditions on the fields of one model class,
 * read by reflection from the stored objects when the query runs.
 * Conditions follow one another with an implicit AND; or() puts the conditions before it (since
 * the previous or()) in one alternative and starts a new one, as in Realm (AND binds tighter).
 * not() negates the next condition; a not() left without a condition makes the query fail when it
 * runs, as Realm's query validation does.
 * Numbers compare by value whatever their boxed type (an Integer field equals a Long argument).
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RealmQuery<E extends RealmObject> {

    private interface Test {
        boolean accepts(Object value);
    }

    private static final class Condition {
        final Field field;
        final Test test;
        final boolean negated;

        Condition(Field field, Test test, boolean negated) {
            this.field = field;
            this.test = test;
            this.negated = negated;
        }

        boolean matches(Object object) {
            return test.accepts(Realm.Store.read(field, object)) != negated;
        }
    }

    private final Realm realm;
    private final Class<E> clazz;
    // OR of alternatives, each one an AND of conditions
    private final List<List<Condition>> alternatives = new ArrayList<List<Condition>>();
    private boolean pendingNot = false;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        alternatives.add(new ArrayList<Condition>());
    }

    private RealmQuery<E> add(String fieldName, Test test) {
        // Only direct field names are found: a dotted link path, which Realm accepts, throws
        // IllegalArgumentException here.
        Field field = Realm.Store.field(clazz, fieldName);
        alternatives.get(alternatives.size() - 1).add(new Condition(field, test, pendingNot));
        pendingNot = false;
        return this;
    }

    private RealmQuery<E> addEqualTo(String fieldName, final Object value) {
        return add(fieldName, new Test() {
            @Override
            public boolean accepts(Object fieldValue) {
                return same(fieldValue, value);
            }
        });
    }

    private RealmQuery<E> addNotEqualTo(String fieldName, final Object value) {
        return add(fieldName, new Test() {
            @Override
            public boolean accepts(Object fieldValue) {
                return !same(fieldValue, value);
            }
        });
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return addEqualTo(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return addEqualTo(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return addEqualTo(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return addEqualTo(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Integer value) {
        return addNotEqualTo(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Double value) {
        return addNotEqualTo(fieldName, value);
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return contains(fieldName, value, Case.SENSITIVE);
    }

    public RealmQuery<E> contains(String fieldName, final String value, final Case casing) {
        return add(fieldName, new Test() {
            @Override
            public boolean accepts(Object fieldValue) {
                if (value == null) {
                    return true;
                }
                if (fieldValue == null) {
                    return false;
                }
                if (casing == Case.INSENSITIVE) {
                    return fieldValue.toString().toLowerCase().contains(value.toLowerCase());
                }
                return fieldValue.toString().contains(value);
            }
        });
    }

    public RealmQuery<E> greaterThan(String fieldName, final long value) {
        return add(fieldName, new Test() {
            @Override
            public boolean accepts(Object fieldValue) {
                return fieldValue != null && compare(fieldValue, value) > 0;
            }
        });
    }

    public RealmQuery<E> or() {
        alternatives.add(new ArrayList<Condition>());
        pendingNot = false;
        return this;
    }

    public RealmQuery<E> not() {
        pendingNot = true;
        return this;
    }

    public long count() {
        return run().size();
    }

    public E findFirst() {
        List<E> found = run();
        return found.isEmpty() ? null : found.get(0);
    }

    public RealmResults<E> findAll() {
        return new RealmResults<E>(realm.store, run());
    }

    public RealmResults<E> findAllSorted(String fieldName) {
        return findAllSorted(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> findAllSorted(String fieldName, final Sort sortOrder) {
        final Field field = Realm.Store.field(clazz, fieldName);
        List<E> found = run();
        // stable sort; null sorts before any value
        Collections.sort(found, new Comparator<E>() {
            @Override
            public int compare(E a, E b) {
                int order = RealmQuery.compare(Realm.Store.read(field, a), Realm.Store.read(field, b));
                return sortOrder == Sort.DESCENDING ? -order : order;
            }
        });
        return new RealmResults<E>(realm.store, found);
    }

    /**
     * Largest value of a numeric field among the matches: a Long for integer fields, a Double for
     * floating ones, null when nothing matches.
     */
    public Number max(String fieldName) {
        Field field = Realm.Store.field(clazz, fieldName);
        Number max = null;
        for (E object : run()) {
            // A non-numeric field fails here with ClassCastException, where Realm throws
            // IllegalArgumentException.
            Number value = (Number) Realm.Store.read(field, object);
            if (value != null && (max == null || compare(value, max) > 0)) {
                max = value;
            }
        }
        if (max == null) {
            return null;
        }
        return integral(max) ? (Number) Long.valueOf(max.longValue()) : (Number) Double.valueOf(max.doubleValue());
    }

    private List<E> run() {
        realm.checkIfValid();
        if (pendingNot) {
            throw new UnsupportedOperationException("Pending not()");
        }
        List<E> found = new ArrayList<E>();
        for (E object : realm.store.objects(clazz)) {
            if (matches(object)) {
                found.add(object);
            }
        }
        return found;
    }

    private boolean matches(Object object) {
        for (List<Condition> alternative : alternatives) {
            boolean all = true;
            for (Condition condition : alternative) {
                if (!condition.matches(object)) {
                    all = false;
                    break;
                }
            }
            if (all) {
                return true;
            }
        }
        return false;
    }

    private static boolean integral(Object n) {
        return n instanceof Integer || n instanceof Long || n instanceof Short || n instanceof Byte;
    }

    static boolean same(Object a, Object b) {
        if (a == null || b == null) {
            return a == b;
        }
        if (a instanceof Number && b instanceof Number) {
            if (integral(a) && integral(b)) {
                return ((Number) a).longValue() == ((Number) b).longValue();
            }
            return ((Number) a).doubleValue() == ((Number) b).doubleValue();
        }
        return a.equals(b);
    }

    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof Number && b instanceof Number) {
            if (integral(a) && integral(b)) {
                long x = ((Number) a).longValue();
                long y = ((Number) b).longValue();
                return x < y ? -1 : (x == y ? 0 : 1);
            }
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        if (a instanceof String && b instanceof String) {
            return compareStrings((String) a, (String) b);
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    /**
     * Realm sorts strings character by character along the Latin alphabet: spaces, digits and
     * punctuation first, then each letter in upper case, lower case and accented forms.
     */
    private static int compareStrings(String a, String b) {
        int n = Math.min(a.length(), b.length());
        for (int i = 0; i < n; i++) {
            int x = rank(a.charAt(i));
            int y = rank(b.charAt(i));
            if (x != y) {
                return x < y ? -1 : 1;
            }
        }
        return a.length() - b.length();
    }

    private static int rank(char c) {
        String decomposed = java.text.Normalizer.normalize(String.valueOf(c), java.text.Normalizer.Form.NFD);
        char base = decomposed.charAt(0);
        if (base < 128 && Character.isLetter(base)) {
            int letter = Character.toLowerCase(base) - 'a';
            int accent = decomposed.length() > 1 ? 2 + 2 * (decomposed.charAt(1) - 0x300) : 0;
            return 128 + letter * 1024 + accent + (Character.isUpperCase(c) ? 0 : 1);
        }
        return c < 128 ? c : 128 + 26 * 1024 + c;
    }
}
