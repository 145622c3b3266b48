/*
 * Maps CircuitMonument objects onto rows of the "class_CircuitMonument" table. The nested
 * column-info class turns each of the 16 field names into a column index once. Every accessor then
 * reads or writes the bound row through those indices after checking that the owning Realm is
 * still valid. Static helpers create, check and look up the table and its schema, build managed
 * objects from JSON trees or streams, copy unmanaged graphs in (copyOrUpdate, copy, update), write
 * them in bulk through native table calls (insert, insertOrUpdate) and copy managed objects back
 * out (createDetachedCopy). The single "circuit" link is always handed to CircuitRealmProxy with
 * the same cache map, so a shared or cyclic reference ends on one row. Instances take their realm,
 * row and column info from a thread-local context that callers must set before construction and
 * clear afterwards.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import com.brameLia.Coeur.Objects.SQLLite.Circuit;
import com.brameLia.Coeur.Objects.SQLLite.CircuitMonument;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A managed CircuitMonument is an instance of this subclass. Its realmGet$/realmSet$ overrides go
 * to the bound table row instead of to in-memory state, so a value written through a setter is
 * visible at once to any other proxy on the same row.
 */
public  class CircuitMonumentRealmProxy extends CircuitMonument
    implements RealmObjectProxy, CircuitMonumentRealmProxyInterface {

    /**
     * Holds the column index of every persisted field for one table. Accessors and the native
     * insert paths read these longs directly instead of resolving field names on every access. An
     * index is only meaningful for the table it was built from.
     */
    static final class CircuitMonumentColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * The primary key column. The getter reads it as a long and narrows it to int, and the
         * setter refuses any change once construction is over.
         */
        public long idIndex;
        public long circuitIndex;
        public long idMonumentIndex;
        public long ordreIndex;
        public long hasBeenSeenIndex;
        public long distanceIndex;
        public long questionIndex;
        public long reponseAIndex;
        public long reponseBIndex;
        public long reponseCIndex;
        public long bonneReponseIndex;
        public long videoIndex;
        public long latitudeApparitionImageRAIndex;
        public long longitudeApparitionImageRAIndex;
        public long imageRAIndex;
        public long imageFinRAIndex;

        /**
         * Resolves each field name against the given table, passing the path and class name along
         * with it, and keeps the result both in a typed field and in a name-to-index map. The map
         * is sized 16, one slot per field, so all sixteen puts fit without growing it. Adding a
         * field means adding a typed index field here, in copyColumnInfoFrom, and in FIELD_NAMES.
         */
        CircuitMonumentColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap(16);
            this.idIndex = getValidColumnIndex(path, table, "CircuitMonument", "id");
            indicesMap.put("id", this.idIndex);
            this.circuitIndex = getValidColumnIndex(path, table, "CircuitMonument", "circuit");
            indicesMap.put("circuit", this.circuitIndex);
            this.idMonumentIndex = getValidColumnIndex(path, table, "CircuitMonument", "idMonument");
            indicesMap.put("idMonument", this.idMonumentIndex);
            this.ordreIndex = getValidColumnIndex(path, table, "CircuitMonument", "ordre");
            indicesMap.put("ordre", this.ordreIndex);
            this.hasBeenSeenIndex = getValidColumnIndex(path, table, "CircuitMonument", "hasBeenSeen");
            indicesMap.put("hasBeenSeen", this.hasBeenSeenIndex);
            this.distanceIndex = getValidColumnIndex(path, table, "CircuitMonument", "distance");
            indicesMap.put("distance", this.distanceIndex);
            this.questionIndex = getValidColumnIndex(path, table, "CircuitMonument", "question");
            indicesMap.put("question", this.questionIndex);
            this.reponseAIndex = getValidColumnIndex(path, table, "CircuitMonument", "reponseA");
            indicesMap.put("reponseA", this.reponseAIndex);
            this.reponseBIndex = getValidColumnIndex(path, table, "CircuitMonument", "reponseB");
            indicesMap.put("reponseB", this.reponseBIndex);
            this.reponseCIndex = getValidColumnIndex(path, table, "CircuitMonument", "reponseC");
            indicesMap.put("reponseC", this.reponseCIndex);
            this.bonneReponseIndex = getValidColumnIndex(path, table, "CircuitMonument", "bonneReponse");
            indicesMap.put("bonneReponse", this.bonneReponseIndex);
            this.videoIndex = getValidColumnIndex(path, table, "CircuitMonument", "video");
            indicesMap.put("video", this.videoIndex);
            this.latitudeApparitionImageRAIndex = getValidColumnIndex(path, table, "CircuitMonument", "latitudeApparitionImageRA");
            indicesMap.put("latitudeApparitionImageRA", this.latitudeApparitionImageRAIndex);
            this.longitudeApparitionImageRAIndex = getValidColumnIndex(path, table, "CircuitMonument", "longitudeApparitionImageRA");
            indicesMap.put("longitudeApparitionImageRA", this.longitudeApparitionImageRAIndex);
            this.imageRAIndex = getValidColumnIndex(path, table, "CircuitMonument", "imageRA");
            indicesMap.put("imageRA", this.imageRAIndex);
            this.imageFinRAIndex = getValidColumnIndex(path, table, "CircuitMonument", "imageFinRA");
            indicesMap.put("imageFinRA", this.imageFinRAIndex);

            // Runs only after all sixteen entries are in the map, so the name-based view held by
            // the base class matches the typed index fields exactly.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites every index with those of another instance, so an object that proxies already
         * hold can take new column positions without being replaced. The cast throws
         * ClassCastException if a ColumnInfo of another model class is passed in.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final CircuitMonumentColumnInfo otherInfo = (CircuitMonumentColumnInfo) other;
            this.idIndex = otherInfo.idIndex;
            this.circuitIndex = otherInfo.circuitIndex;
            this.idMonumentIndex = otherInfo.idMonumentIndex;
            this.ordreIndex = otherInfo.ordreIndex;
            this.hasBeenSeenIndex = otherInfo.hasBeenSeenIndex;
            this.distanceIndex = otherInfo.distanceIndex;
            this.questionIndex = otherInfo.questionIndex;
            this.reponseAIndex = otherInfo.reponseAIndex;
            this.reponseBIndex = otherInfo.reponseBIndex;
            this.reponseCIndex = otherInfo.reponseCIndex;
            this.bonneReponseIndex = otherInfo.bonneReponseIndex;
            this.videoIndex = otherInfo.videoIndex;
            this.latitudeApparitionImageRAIndex = otherInfo.latitudeApparitionImageRAIndex;
            this.longitudeApparitionImageRAIndex = otherInfo.longitudeApparitionImageRAIndex;
            this.imageRAIndex = otherInfo.imageRAIndex;
            this.imageFinRAIndex = otherInfo.imageFinRAIndex;

            // Takes the other instance's indices map as well, so name-based lookups agree with the
            // typed fields that were just copied.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Defers to the base class clone and only narrows the result to this type, so callers get
         * the typed index fields without a cast of their own.
         */
        @Override
        public final CircuitMonumentColumnInfo clone() {
            return (CircuitMonumentColumnInfo) super.clone();
        }

    }
    /**
     * Filled in by injectObjectContext together with proxyState. It stays null until the
     * constructor or the first accessor runs.
     */
    private CircuitMonumentColumnInfo columnInfo;
    /**
     * Binds this proxy to its Realm and row. Null means the thread-local context has not been read
     * yet, which is why every accessor checks it before doing anything else.
     */
    private ProxyState proxyState;
    /**
     * Field names in the same order as the schema definitions below. The list is shared by every
     * caller of getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Built once when the class loads. It is wrapped as unmodifiable at the end, so a caller
        // that tries to add or remove a name gets UnsupportedOperationException.
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("id");
        fieldNames.add("circuit");
        fieldNames.add("idMonument");
        fieldNames.add("ordre");
        fieldNames.add("hasBeenSeen");
        fieldNames.add("distance");
        fieldNames.add("question");
        fieldNames.add("reponseA");
        fieldNames.add("reponseB");
        fieldNames.add("reponseC");
        fieldNames.add("bonneReponse");
        fieldNames.add("video");
        fieldNames.add("latitudeApparitionImageRA");
        fieldNames.add("longitudeApparitionImageRA");
        fieldNames.add("imageRA");
        fieldNames.add("imageFinRA");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Meant to be called only while BaseRealm.objectContext is set, as
     * createOrUpdateUsingJsonObject and copyOrUpdate do. It takes the realm, row and column info
     * from that context and then marks construction as finished. From then on, setter calls write
     * to the row instead of being handled as construction-time defaults.
     */
    CircuitMonumentRealmProxy() {
        // The superclass constructor runs first and may already have called an overridden
        // accessor, which would have injected the context. The null check avoids replacing that
        // state.
        if (proxyState == null) {
            injectObjectContext();
        }
        // Until this call, isUnderConstruction() is true and the setters follow their
        // default-value branch. After it, every setter checks validity and writes directly.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies everything the proxy needs out of the thread-local context. This is only correct
     * between objectContext.set and clear: at any other time the proxy would bind to whatever the
     * thread-local happens to hold.
     */
    private void injectObjectContext() {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CircuitMonumentColumnInfo) context.getColumnInfo();
        // A new ProxyState is created for each proxy. The realm, row, default-value flag and
        // excluded-field list are then copied into it one by one from the same context snapshot.
        this.proxyState = new ProxyState<CircuitMonument>(CircuitMonument.class, this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key column as a long and narrows it with an int cast. A stored value
     * outside the int range wraps: for example 2147483648 comes back as -2147483648.
     */
    @Override
    public Integer realmGet$id() {
        if (proxyState == null) {
            injectObjectContext();
        }
        // The validity check runs before every row access, so a read on an invalid Realm fails
        // here before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        // Int and Short are both stored as longs in Realm.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idIndex);
    }

    /**
     * Primary key setter. During construction the value is always dropped, because the row was
     * created with its key already in place. After construction every call throws, so the key of
     * an existing row can never be changed through this proxy.
     */
    @Override
    public void realmSet$id(Integer value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        // A key assigned during construction, for example by a field initializer in the model,
        // lands here and is ignored. This prevents a second write to the key column.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // On an invalid Realm the validity check fails first, so that error is raised in place of
        // the RealmException below.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Follows the "circuit" link column. An empty link gives null, and otherwise a Circuit for the
     * linked row index is fetched from the same Realm.
     */
    @Override
    public Circuit realmGet$circuit() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // An empty link is tested before getLink, so getLink is only ever asked for a link that
        // exists.
        if (proxyState.getRow$realm().isNullLink(columnInfo.circuitIndex)) {
            return null;
        }
        // Two calls can give different objects for the same row. Compare them with equals, which
        // in the proxies compares realm path, table name and row index.
        return proxyState.getRealm$realm().get(Circuit.class, proxyState.getRow$realm().getLink(columnInfo.circuitIndex), false, Collections.<String>emptyList());
    }

    /**
     * Link setter with two separate paths. During construction it writes only if default values
     * are accepted and "circuit" is not excluded, and it copies an unmanaged Circuit into the
     * Realm first. After construction it never copies: it needs a managed, valid Circuit from this
     * same Realm, or null to clear the link.
     */
    @Override
    public void realmSet$circuit(Circuit value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        // Construction path. Whatever happens inside, it returns without reaching the checks that
        // follow, so construction-time assignments never throw on a closed Realm here.
        if (proxyState.isUnderConstruction()) {
            // When default values are not accepted, for example when a proxy wraps an existing
            // row, a construction-time assignment is dropped and the stored link stays as it is.
            if (proxyState.getAcceptDefaultValue$realm()) {
                // createOrUpdateUsingJsonObject adds "circuit" to the exclusion list when the JSON
                // supplies it. A construction-time value is then neither copied into the Realm nor
                // linked, only to be replaced straight away.
                if (!proxyState.getExcludeFields$realm().contains( "circuit")) {
                    // An unmanaged Circuit is persisted first so that it has a row to link to. The
                    // cast to Realm means this path expects a typed Realm, not a dynamic one.
                    if (value != null && !RealmObject.isManaged(value)) {
                        // copyToRealm gives back the managed counterpart, and the local variable
                        // is replaced with it, so the checks below see a managed object.
                        value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
                    }
                    final Row row = proxyState.getRow$realm();
                    if (value == null) {
                        row.nullifyLink(columnInfo.circuitIndex);
                    } else {
                        // Even right after a copy, the value is checked for validity, for example
                        // because a managed Circuit passed in may belong to a closed Realm or to a
                        // deleted row.
                        if (!RealmObject.isValid(value)) {
                            throw new IllegalArgumentException("'value' is not a valid managed object.");
                        }
                        // Links can only join rows of the same Realm instance. The check compares
                        // instances by reference, not by path.
                        if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                            throw new IllegalArgumentException("'value' belongs to a different Realm.");
                        }
                        // Writes through the table with this row's index and the target row's
                        // index, since during construction the link is set at table level instead
                        // of through the Row.
                        row.getTable().setLink(columnInfo.circuitIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
                    }
                }
            }
            // Every construction-time assignment ends here, whether or not it was written, so the
            // validity check and argument checks below apply only to assignments made after
            // construction.
            return;
        }

        // Post-construction path: checks the Realm first, then treats null as a request to clear
        // the link.
        proxyState.getRealm$realm().checkIfValid();
        // Clearing needs no target object, so a null value returns before the managed-object
        // checks, which would otherwise reject it.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.circuitIndex);
            return;
        }
        // Unlike the construction path, an unmanaged Circuit is rejected here instead of being
        // copied. Callers must persist it first, for example with copyToRealm.
        if (!(RealmObject.isManaged(value) && RealmObject.isValid(value))) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        // Same-instance rule as in the construction path: a Circuit from another Realm instance,
        // even on the same file, is refused.
        if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        // Stores only the target row index. Later reads resolve that index again through
        // realmGet$circuit.
        proxyState.getRow$realm().setLink(columnInfo.circuitIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Non-nullable integer, so there is no null check before the read; an unset value reads as
     * whatever the column holds. The int cast wraps anything outside the int range, as for id.
     */
    @Override
    public Integer realmGet$idMonument() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // Int and Short are both stored as longs in Realm.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idMonumentIndex);
    }

    /**
     * Non-nullable integer setter. Null is rejected with IllegalArgumentException on both the
     * construction path and the normal path. During construction the value is written only if
     * default values are accepted; otherwise it is silently ignored.
     */
    @Override
    public void realmSet$idMonument(Integer value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        // Construction path. Unlike the link setter, there is no exclusion-list check here, so the
        // exclusion list only affects "circuit".
        if (proxyState.isUnderConstruction()) {
            // When defaults are not accepted, even a null is ignored instead of throwing, because
            // the null check sits inside this branch.
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                // Null check on the construction path; it throws before the write, so nothing is
                // stored.
                if (value == null) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'idMonument' to null.");
                }
                row.getTable().setLong(columnInfo.idMonumentIndex, row.getIndex(), value, true);
            }
            // Every construction-time call leaves here, so the validity check below never runs
            // during construction.
            return;
        }

        // Normal path: validity first, then the null check, so on an invalid Realm a null value
        // fails with the validity error and not with IllegalArgumentException.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'idMonument' to null.");
        }
        // Unboxes the Integer and widens it to long for storage. The getter narrows it back to
        // int.
        proxyState.getRow$realm().setLong(columnInfo.idMonumentIndex, (long) value);
    }

    /**
     * Same pattern as idMonument: a non-nullable integer read as a long and narrowed with an int
     * cast, with no null branch.
     */
    @Override
    public Integer realmGet$ordre() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // Int and Short are both stored as longs in Realm.
        return (int) proxyState.getRow$realm().getLong(columnInfo.ordreIndex);
    }

    /**
     * Same rules as realmSet$idMonument: null throws on both paths, and construction-time values
     * are written only when default values are accepted.
     */
    @Override
    public void realmSet$ordre(Integer value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'ordre' to null.");
                }
                row.getTable().setLong(columnInfo.ordreIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'ordre' to null.");
        }
        proxyState.getRow$realm().setLong(columnInfo.ordreIndex, (long) value);
    }

    /**
     * Non-nullable boolean column. The primitive from getBoolean is boxed, so for a managed object
     * this getter never returns null.
     */
    @Override
    public Boolean realmGet$hasBeenSeen() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // The column has no null state, so there is no isNull check as there is for bonneReponse
        // and the coordinates.
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.hasBeenSeenIndex);
    }

    /**
     * Rejects null on both paths, because the column holds only true or false. Construction-time
     * values are written only when default values are accepted.
     */
    @Override
    public void realmSet$hasBeenSeen(Boolean value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'hasBeenSeen' to null.");
                }
                row.getTable().setBoolean(columnInfo.hasBeenSeenIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'hasBeenSeen' to null.");
        }
        proxyState.getRow$realm().setBoolean(columnInfo.hasBeenSeenIndex, (boolean) value);
    }

    /**
     * Non-nullable integer read as a long and narrowed with an int cast. Values beyond the int
     * range wrap, as for id.
     */
    @Override
    public Integer realmGet$distance() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // Int and Short are both stored as longs in Realm.
        return (int) proxyState.getRow$realm().getLong(columnInfo.distanceIndex);
    }

    /**
     * Same rules as the other non-nullable integer setters: null throws, and construction-time
     * values follow the default-value flag.
     */
    @Override
    public void realmSet$distance(Integer value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    throw new IllegalArgumentException("Trying to set non-nullable field 'distance' to null.");
                }
                row.getTable().setLong(columnInfo.distanceIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'distance' to null.");
        }
        proxyState.getRow$realm().setLong(columnInfo.distanceIndex, (long) value);
    }

    /**
     * Nullable string column. getString gives null for a null cell, so no separate isNull test is
     * needed here.
     */
    @Override
    public String realmGet$question() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.questionIndex);
    }

    /**
     * Nullable string setter. A null value becomes an explicit setNull, and anything else is
     * stored with setString. During construction both go through the table and only when default
     * values are accepted.
     */
    @Override
    public void realmSet$question(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        // Construction path: with defaults off, the call is a no-op whatever the value is.
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.questionIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.questionIndex, row.getIndex(), value, true);
                }
            }
            return;
        }

        // After construction, only the validity check guards the write. Null is a valid value
        // here, so there is no argument check.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.questionIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.questionIndex, value);
        }
    }

    /**
     * Nullable string column, read the same way as question.
     */
    @Override
    public String realmGet$reponseA() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.reponseAIndex);
    }

    /**
     * Same null handling as realmSet$question: null becomes an explicit null cell, never an empty
     * string.
     */
    @Override
    public void realmSet$reponseA(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.reponseAIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.reponseAIndex, row.getIndex(), value, true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.reponseAIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.reponseAIndex, value);
        }
    }

    /**
     * Nullable string column, read the same way as question.
     */
    @Override
    public String realmGet$reponseB() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.reponseBIndex);
    }

    /**
     * Mirrors realmSet$reponseA for its own column index. Null is stored as null.
     */
    @Override
    public void realmSet$reponseB(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.reponseBIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.reponseBIndex, row.getIndex(), value, true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.reponseBIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.reponseBIndex, value);
        }
    }

    /**
     * Nullable string column, read the same way as question.
     */
    @Override
    public String realmGet$reponseC() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.reponseCIndex);
    }

    /**
     * Mirrors realmSet$reponseA for its own column index. Null is stored as null.
     */
    @Override
    public void realmSet$reponseC(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.reponseCIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.reponseCIndex, row.getIndex(), value, true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.reponseCIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.reponseCIndex, value);
        }
    }

    /**
     * The one nullable integer column. It checks isNull first because getLong alone cannot tell a
     * null cell from a stored number, then narrows the long to int.
     */
    @Override
    public Integer realmGet$bonneReponse() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // Without this branch a null cell would come back as a number instead of null, so callers
        // could no longer tell "unset" from a real value.
        if (proxyState.getRow$realm().isNull(columnInfo.bonneReponseIndex)) {
            return null;
        }
        // Int and Short are both stored as longs in Realm.
        return (int) proxyState.getRow$realm().getLong(columnInfo.bonneReponseIndex);
    }

    /**
     * Nullable integer setter. Unlike idMonument or ordre, null is accepted and stored as a null
     * cell, and any other value is widened to long.
     */
    @Override
    public void realmSet$bonneReponse(Integer value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.bonneReponseIndex, row.getIndex(), true);
                } else {
                    row.getTable().setLong(columnInfo.bonneReponseIndex, row.getIndex(), value, true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.bonneReponseIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.bonneReponseIndex, (long) value);
        }
    }

    /**
     * Nullable string column, read the same way as question.
     */
    @Override
    public String realmGet$video() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.videoIndex);
    }

    /**
     * Mirrors the other nullable string setters for the video column.
     */
    @Override
    public void realmSet$video(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.videoIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.videoIndex, row.getIndex(), value, true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.videoIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.videoIndex, value);
        }
    }

    /**
     * Nullable double. isNull is tested first, so a null cell gives null and not the number
     * getDouble would return.
     */
    @Override
    public Double realmGet$latitudeApparitionImageRA() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // This check keeps "no coordinate stored" distinct from a stored 0.0.
        if (proxyState.getRow$realm().isNull(columnInfo.latitudeApparitionImageRAIndex)) {
            return null;
        }
        // The primitive is boxed into the Double return value. The cast changes nothing, since
        // getDouble already gives a double.
        return (double) proxyState.getRow$realm().getDouble(columnInfo.latitudeApparitionImageRAIndex);
    }

    /**
     * Nullable double setter. Null becomes an explicit null cell, and any other value is unboxed
     * and stored as a double, on both the construction and normal paths.
     */
    @Override
    public void realmSet$latitudeApparitionImageRA(Double value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.latitudeApparitionImageRAIndex, row.getIndex(), true);
                } else {
                    row.getTable().setDouble(columnInfo.latitudeApparitionImageRAIndex, row.getIndex(), value, true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.latitudeApparitionImageRAIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.latitudeApparitionImageRAIndex, (double) value);
        }
    }

    /**
     * Same as the latitude getter, for its own column: null cell gives null, otherwise the stored
     * double boxed.
     */
    @Override
    public Double realmGet$longitudeApparitionImageRA() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.longitudeApparitionImageRAIndex)) {
            return null;
        }
        return (double) proxyState.getRow$realm().getDouble(columnInfo.longitudeApparitionImageRAIndex);
    }

    /**
     * Same null handling as realmSet$latitudeApparitionImageRA, for the longitude column.
     */
    @Override
    public void realmSet$longitudeApparitionImageRA(Double value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.longitudeApparitionImageRAIndex, row.getIndex(), true);
                } else {
                    row.getTable().setDouble(columnInfo.longitudeApparitionImageRAIndex, row.getIndex(), value, true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.longitudeApparitionImageRAIndex);
        } else {
            proxyState.getRow$realm().setDouble(columnInfo.longitudeApparitionImageRAIndex, (double) value);
        }
    }

    /**
     * Nullable string column, read the same way as question.
     */
    @Override
    public String realmGet$imageRA() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.imageRAIndex);
    }

    /**
     * Mirrors the other nullable string setters for the imageRA column.
     */
    @Override
    public void realmSet$imageRA(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.imageRAIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.imageRAIndex, row.getIndex(), value, true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.imageRAIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.imageRAIndex, value);
        }
    }

    /**
     * Nullable string column, read the same way as question.
     */
    @Override
    public String realmGet$imageFinRA() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.imageFinRAIndex);
    }

    /**
     * Mirrors the other nullable string setters for the imageFinRA column.
     */
    @Override
    public void realmSet$imageFinRA(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (proxyState.getAcceptDefaultValue$realm()) {
                final Row row = proxyState.getRow$realm();
                if (value == null) {
                    row.getTable().setNull(columnInfo.imageFinRAIndex, row.getIndex(), true);
                } else {
                    row.getTable().setString(columnInfo.imageFinRAIndex, row.getIndex(), value, true);
                }
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.imageFinRAIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.imageFinRAIndex, value);
        }
    }

    /**
     * Adds the CircuitMonument class to a RealmSchema if it is missing and returns it either way,
     * so calling this twice is harmless. The property list must match initTable and validateTable
     * in name, type and nullability.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        // Only a missing class is built. An existing one is returned as it is, without checking
        // that its properties match.
        if (!realmSchema.contains("CircuitMonument")) {
            realmObjectSchema = realmSchema.create("CircuitMonument");
            // The three boolean flags line up with initTable: "id" gets all three, which matches
            // its search index, primary key and non-null column there. The four non-null columns
            // below get only the last flag.
            realmObjectSchema.add(new Property("id", RealmFieldType.INTEGER, true, true, true));
            // The Circuit class must exist before an OBJECT property can point at it, so it is
            // created first when missing. That call may itself recurse into other classes.
            if (!realmSchema.contains("Circuit")) {
                CircuitRealmProxy.createRealmObjectSchema(realmSchema);
            }
            // The link property takes the Circuit schema object as its target, which is why the
            // check above must come first.
            realmObjectSchema.add(new Property("circuit", RealmFieldType.OBJECT, realmSchema.get("Circuit")));
            // The first, second and last flag false, false, true pattern matches the NOT_NULLABLE
            // columns in initTable and the "must not be nullable" rule in validateTable.
            realmObjectSchema.add(new Property("idMonument", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.add(new Property("ordre", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.add(new Property("hasBeenSeen", RealmFieldType.BOOLEAN, false, false, true));
            realmObjectSchema.add(new Property("distance", RealmFieldType.INTEGER, false, false, true));
            // All-false flags mark a nullable field, matching Table.NULLABLE in initTable.
            realmObjectSchema.add(new Property("question", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("reponseA", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("reponseB", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("reponseC", RealmFieldType.STRING, false, false, false));
            // An INTEGER with the last flag false: the one integer field that can hold null,
            // matching the isNull handling in its getter.
            realmObjectSchema.add(new Property("bonneReponse", RealmFieldType.INTEGER, false, false, false));
            realmObjectSchema.add(new Property("video", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("latitudeApparitionImageRA", RealmFieldType.DOUBLE, false, false, false));
            realmObjectSchema.add(new Property("longitudeApparitionImageRA", RealmFieldType.DOUBLE, false, false, false));
            realmObjectSchema.add(new Property("imageRA", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("imageFinRA", RealmFieldType.STRING, false, false, false));
        } else {
            // Already present, for example because another class's schema setup created it as a
            // link target first.
            realmObjectSchema = realmSchema.get("CircuitMonument");
        }
        return realmObjectSchema;
    }

    /**
     * Creates the table and its columns on first use, or returns the existing table untouched. The
     * columns, nullability, search index and primary key set here are exactly what validateTable
     * later requires.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        Table table;
        // getTable on a name that does not exist yet is used to create the table, so the columns
        // are only added when it was absent.
        if (!sharedRealm.hasTable("class_CircuitMonument")) {
            table = sharedRealm.getTable("class_CircuitMonument");
            table.addColumn(RealmFieldType.INTEGER, "id", Table.NOT_NULLABLE);
            // The link column needs its target table to exist, so the Circuit table is set up
            // first when missing.
            if (!sharedRealm.hasTable("class_Circuit")) {
                CircuitRealmProxy.initTable(sharedRealm);
            }
            // The link column targets the Circuit table, which validateTable later compares by
            // schema.
            table.addColumnLink(RealmFieldType.OBJECT, "circuit", sharedRealm.getTable("class_Circuit"));
            table.addColumn(RealmFieldType.INTEGER, "idMonument", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "ordre", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.BOOLEAN, "hasBeenSeen", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "distance", Table.NOT_NULLABLE);
            // Optional fields are NULLABLE columns. The setters depend on this for their setNull
            // branches, and validateTable rejects these fields when the column is not nullable.
            table.addColumn(RealmFieldType.STRING, "question", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "reponseA", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "reponseB", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "reponseC", Table.NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "bonneReponse", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "video", Table.NULLABLE);
            table.addColumn(RealmFieldType.DOUBLE, "latitudeApparitionImageRA", Table.NULLABLE);
            table.addColumn(RealmFieldType.DOUBLE, "longitudeApparitionImageRA", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "imageRA", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "imageFinRA", Table.NULLABLE);
            // The search index comes before the primary key, and both are required: validateTable
            // fails if either is missing on the "id" column.
            table.addSearchIndex(table.getColumnIndex("id"));
            // Marks "id" as the key that findFirstLong and nativeFindFirstInt look up in the copy
            // and insert paths.
            table.setPrimaryKey("id");
        } else {
            // The table exists already, so it is returned as found. Whether it fits is left to
            // validateTable.
            table = sharedRealm.getTable("class_CircuitMonument");
        }
        return table;
    }

    /**
     * Checks an existing table against this class and returns fresh column indices. It throws
     * RealmMigrationNeededException on missing fields, wrong types or wrong nullability, and
     * IllegalStateException if the primary key column holds nulls. allowExtraColumns lets a table
     * with more than 16 columns pass with only a debug log.
     */
    public static CircuitMonumentColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_CircuitMonument")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'CircuitMonument' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_CircuitMonument");
        final long columnCount = table.getColumnCount();
        // Exactly 16 columns are expected, one per entry in FIELD_NAMES.
        if (columnCount != 16) {
            // Fewer columns always fail. For example, a table with 15 columns throws "expected 16
            // but was 15" whatever allowExtraColumns says.
            if (columnCount < 16) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 16 but was " + columnCount);
            }
            // More columns are tolerated only on request. With 17 columns and the flag false, it
            // throws "expected 16 but was 17"; with the flag true, it logs the count and carries
            // on.
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 16 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 16 but was " + columnCount);
            }
        }
        // Maps every column name to its type, extra columns included, so each field below is found
        // by name no matter where it sits.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the field checks, since the nullability, primary-key and link checks need
        // the resolved indices. The constructor resolves each name through getValidColumnIndex.
        final CircuitMonumentColumnInfo columnInfo = new CircuitMonumentColumnInfo(sharedRealm.getPath(), table);

        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'id' in existing Realm file.");
        }
        // A nullable "id" column is accepted only when no row holds null in it. If one does, this
        // throws IllegalStateException instead of a migration exception.
        if (table.isColumnNullable(columnInfo.idIndex) && table.findFirstNull(columnInfo.idIndex) != Table.NO_MATCH) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'id'. Either maintain the same type for primary key field 'id', or remove the object with null value before migration.");
        }
        // The column named "id" must also be the table's primary key column. Otherwise the
        // findFirstLong and nativeFindFirstInt lookups used by the copy and insert paths would
        // search the wrong key.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        // The primary key column must also carry a search index, as initTable creates.
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("circuit")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'circuit' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("circuit") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Circuit' for field 'circuit'");
        }
        // Even with a correctly typed link column, the Circuit table itself must be present.
        if (!sharedRealm.hasTable("class_Circuit")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Circuit' for field 'circuit'");
        }
        Table table_2 = sharedRealm.getTable("class_Circuit");
        // The link column's target table must have the same schema as the Circuit table, so a link
        // pointing at some other class fails here.
        if (!table.getLinkTarget(columnInfo.circuitIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'circuit': '" + table.getLinkTarget(columnInfo.circuitIndex).getName() + "' expected - was '" + table_2.getName() + "'");
        }
        if (!columnTypes.containsKey("idMonument")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'idMonument' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("idMonument") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'idMonument' in existing Realm file.");
        }
        // The four required columns (idMonument, ordre, hasBeenSeen, distance) must not be
        // nullable, because their getters read raw values with no null check.
        if (table.isColumnNullable(columnInfo.idMonumentIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'idMonument' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'idMonument' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("ordre")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'ordre' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ordre") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'ordre' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.ordreIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'ordre' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'ordre' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("hasBeenSeen")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'hasBeenSeen' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("hasBeenSeen") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Boolean' for field 'hasBeenSeen' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.hasBeenSeenIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'hasBeenSeen' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'hasBeenSeen' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("distance")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'distance' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("distance") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'distance' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.distanceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'distance' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'distance' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("question")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'question' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("question") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'question' in existing Realm file.");
        }
        // The optional string fields must be nullable. A non-nullable column here would reject the
        // setNull calls that the setters make for a null value.
        if (!table.isColumnNullable(columnInfo.questionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'question' is required. Either set @Required to field 'question' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("reponseA")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'reponseA' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("reponseA") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'reponseA' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.reponseAIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'reponseA' is required. Either set @Required to field 'reponseA' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("reponseB")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'reponseB' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("reponseB") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'reponseB' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.reponseBIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'reponseB' is required. Either set @Required to field 'reponseB' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("reponseC")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'reponseC' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("reponseC") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'reponseC' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.reponseCIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'reponseC' is required. Either set @Required to field 'reponseC' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("bonneReponse")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'bonneReponse' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bonneReponse") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'bonneReponse' in existing Realm file.");
        }
        // bonneReponse and the two coordinates must be nullable too, since their getters return
        // null for a null cell.
        if (!table.isColumnNullable(columnInfo.bonneReponseIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'bonneReponse' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'bonneReponse' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("video")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'video' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("video") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'video' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.videoIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'video' is required. Either set @Required to field 'video' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("latitudeApparitionImageRA")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'latitudeApparitionImageRA' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("latitudeApparitionImageRA") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Double' for field 'latitudeApparitionImageRA' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.latitudeApparitionImageRAIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'latitudeApparitionImageRA' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'latitudeApparitionImageRA' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("longitudeApparitionImageRA")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'longitudeApparitionImageRA' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("longitudeApparitionImageRA") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Double' for field 'longitudeApparitionImageRA' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.longitudeApparitionImageRAIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'longitudeApparitionImageRA' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'longitudeApparitionImageRA' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("imageRA")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'imageRA' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("imageRA") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'imageRA' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.imageRAIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'imageRA' is required. Either set @Required to field 'imageRA' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("imageFinRA")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'imageFinRA' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("imageFinRA") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'imageFinRA' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.imageFinRAIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'imageFinRA' is required. Either set @Required to field 'imageFinRA' or migrate using RealmObjectSchema.setNullable().");
        }
        // Every check passed. The indices returned here are what the accessors of proxies for this
        // table will use.
        return columnInfo;
    }

    /**
     * The internal table name, which is the class name with the "class_" prefix used throughout
     * initTable and validateTable.
     */
    public static String getTableName() {
        return "class_CircuitMonument";
    }

    /**
     * Returns the shared unmodifiable list in schema order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates a managed CircuitMonument from a JSONObject. With update true and a
     * matching "id", the existing row is wrapped and only the keys present in the JSON are
     * overwritten. Otherwise a new row is created, which needs an "id" key. A nested "circuit"
     * object is handled recursively by CircuitRealmProxy with the same update flag.
     */
    public static CircuitMonument createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Fields listed here are skipped by the construction-time setters of the new object,
        // because this method sets them itself afterwards.
        final List<String> excludeFields = new ArrayList<String>(1);
        CircuitMonument obj = null;
        // In update mode, the primary key decides whether an existing row is reused. A null or
        // absent "id" leaves rowIndex at NO_MATCH, so a new object is created instead.
        if (update) {
            Table table = realm.getTable(CircuitMonument.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true both for a missing key and for an explicit JSON null, so
            // either case skips the lookup.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            // A matching row exists, so no new row is created and the fields below are written
            // into it.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Sets the thread-local context with this realm, the found row and this
                    // class's column info, with default values turned off and nothing excluded.
                    // The constructor below picks all of this up through injectObjectContext.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(CircuitMonument.class), false, Collections.<String> emptyList());
                    obj = new io.realm.CircuitMonumentRealmProxy();
                } finally {
                    // Cleared in finally so the thread-local never keeps the row after this call,
                    // even if construction throws.
                    objectContext.clear();
                }
            }
        }
        // Either update mode was off or no row matched, so a new object is needed.
        if (obj == null) {
            // Excluded because the link is set explicitly below, so any construction-time value of
            // "circuit" is not copied into the Realm and linked first.
            if (json.has("circuit")) {
                excludeFields.add("circuit");
            }
            // The key must be present even when its value is null. A JSON null is passed on as a
            // null primary key.
            if (json.has("id")) {
                // A null key is passed on as null, unchanged, with no default substituted.
                if (json.isNull("id")) {
                    obj = realm.createObjectInternal(CircuitMonument.class, null, true, excludeFields);
                } else {
                    // The key is read with getInt here, while the update lookup above used getLong
                    // on the same field.
                    obj = realm.createObjectInternal(CircuitMonument.class, json.getInt("id"), true, excludeFields);
                }
            } else {
                // Without an "id" key there is no way to create a keyed row, so the whole JSON
                // object is rejected before any field is written.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // From here on, only keys present in the JSON are written. A missing key leaves the field
        // as it is, which keeps the stored value of an updated row.
        if (json.has("circuit")) {
            if (json.isNull("circuit")) {
                ((CircuitMonumentRealmProxyInterface) obj).realmSet$circuit(null);
            } else {
                // The nested object goes through the same create-or-update logic, so in update
                // mode a Circuit with an existing key is updated in place instead of duplicated.
                Circuit circuitObj = CircuitRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("circuit"), update);
                ((CircuitMonumentRealmProxyInterface) obj).realmSet$circuit(circuitObj);
            }
        }
        // A JSON null for this non-nullable field reaches the setter as null, and the setter then
        // throws IllegalArgumentException.
        if (json.has("idMonument")) {
            if (json.isNull("idMonument")) {
                ((CircuitMonumentRealmProxyInterface) obj).realmSet$idMonument(null);
            } else {
                ((CircuitMonumentRealmProxyInterface) obj).realmSet$idMonument((int) json.getInt("idMonument"));
            }
        }
        if (json.has("ordre")) {
            if (json.isNull("ordre")) {
                ((CircuitMonumentRealmProxyInterface) obj).realmSet$ordre(null);
            } else {
                ((CircuitMonumentRealmProxyInterface) obj).realmSet$ordre((int) json.getInt("ordre"));
            }
        }
        if (json.has("hasBeenSeen")) {
            if (json.isNull("hasBeenSeen")) {
                ((CircuitMonumentRealmProxyInterface) obj).realmSet$hasBeenSeen(null);
            } else {
                ((CircuitMonumentRealmProxyInterface) obj).realmSet$hasBeenSeen((boolean) json.getBoolean("hasBeenSeen"));
            }
        }
        if (json.has("distance")) {
            if (json.isNull("distance")) {
                ((CircuitMonumentRealmProxyInterface) obj).realmSet$distance(null);
            } else {
                ((CircuitMonumentRealmProxyInterface) obj).realmSet$distance((int) json.getInt("distance"));
            }
        }
        // For the nullable string fields, a JSON null clears the column, and anything else is read
        // with getString.
        if (json.has("question")) {
            if (json.isNull("question")) {
                ((CircuitMonumentRealmProxyInterface) obj).realmSet$question(null);
            } else {
                ((CircuitMonumentRealmProxyInterface) obj).realmSet$question((String) json.getString("question"));
            }
        }
        if (json.has("reponseA")) {
            if (json.isNull("reponseA")) {
                ((CircuitMonumentRealmProxyInterface) obj).realmSet$reponseA(null);
            } else {
                ((CircuitMonumentRealmProxyInterface) obj).realmSet$reponseA((String) json.getString("reponseA"));
            }
        }
        if (json.has("reponseB")) {
            if (json.isNull("reponseB")) {
                ((CircuitMonumentRealmProxyInterface) obj).realmSet$reponseB(null);
            } else {
                ((CircuitMonumentRealmProxyInterface) obj).realmSet$reponseB((String) json.getString("reponseB"));
            }
        }
        if (json.has("reponseC")) {
            if (json.isNull("reponseC")) {
                ((CircuitMonumentRealmProxyInterface) obj).realmSet$reponseC(null);
            } else {
                ((CircuitMonumentRealmProxyInterface) obj).realmSet$reponseC((String) json.getString("reponseC"));
            }
        }
        // bonneReponse is nullable, so a JSON null here stores a null cell instead of throwing.
        if (json.has("bonneReponse")) {
            if (json.isNull("bonneReponse")) {
                ((CircuitMonumentRealmProxyInterface) obj).realmSet$bonneReponse(null);
            } else {
                ((CircuitMonumentRealmProxyInterface) obj).realmSet$bonneReponse((int) json.getInt("bonneReponse"));
            }
        }
        if (json.has("video")) {
            if (json.isNull("video")) {
                ((CircuitMonumentRealmProxyInterface) obj).realmSet$video(null);
            } else {
                ((CircuitMonumentRealmProxyInterface) obj).realmSet$video((String) json.getString("video"));
            }
        }
        if (json.has("latitudeApparitionImageRA")) {
            if (json.isNull("latitudeApparitionImageRA")) {
                ((CircuitMonumentRealmProxyInterface) obj).realmSet$latitudeApparitionImageRA(null);
            } else {
                ((CircuitMonumentRealmProxyInterface) obj).realmSet$latitudeApparitionImageRA((double) json.getDouble("latitudeApparitionImageRA"));
            }
        }
        if (json.has("longitudeApparitionImageRA")) {
            if (json.isNull("longitudeApparitionImageRA")) {
                ((CircuitMonumentRealmProxyInterface) obj).realmSet$longitudeApparitionImageRA(null);
            } else {
                ((CircuitMonumentRealmProxyInterface) obj).realmSet$longitudeApparitionImageRA((double) json.getDouble("longitudeApparitionImageRA"));
            }
        }
        if (json.has("imageRA")) {
            if (json.isNull("imageRA")) {
                ((CircuitMonumentRealmProxyInterface) obj).realmSet$imageRA(null);
            } else {
                ((CircuitMonumentRealmProxyInterface) obj).realmSet$imageRA((String) json.getString("imageRA"));
            }
        }
        if (json.has("imageFinRA")) {
            if (json.isNull("imageFinRA")) {
                ((CircuitMonumentRealmProxyInterface) obj).realmSet$imageFinRA(null);
            } else {
                ((CircuitMonumentRealmProxyInterface) obj).realmSet$imageFinRA((String) json.getString("imageFinRA"));
            }
        }
        // The managed object, either the wrapped existing row or the new one, with every JSON key
        // that was present applied.
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged CircuitMonument, then copies it into the Realm in
     * a single step at the end. Unknown keys are skipped. The object must contain "id", though its
     * value may be null. TargetApi marks that JsonReader needs API level 11 or higher.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static CircuitMonument createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Set when the "id" key is seen, whatever its value, and checked once the whole object has
        // been read.
        boolean jsonHasPrimaryKey = false;
        // A plain model instance, not a proxy, so the setter calls below work in memory and
        // nothing reaches the Realm before copyToRealm.
        CircuitMonument obj = new CircuitMonument();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A JSON null must be consumed with skipValue before moving on; reading it with
                // nextInt would throw.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CircuitMonumentRealmProxyInterface) obj).realmSet$id(null);
                } else {
                    ((CircuitMonumentRealmProxyInterface) obj).realmSet$id((int) reader.nextInt());
                }
                // Set even for a null key, so "id": null passes the check at the end and is
                // handled by copyToRealm.
                jsonHasPrimaryKey = true;
            } else if (name.equals("circuit")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CircuitMonumentRealmProxyInterface) obj).realmSet$circuit(null);
                } else {
                    // Reads the nested Circuit from the same reader, which consumes that whole
                    // sub-object before the loop asks for the next name.
                    Circuit circuitObj = CircuitRealmProxy.createUsingJsonStream(realm, reader);
                    ((CircuitMonumentRealmProxyInterface) obj).realmSet$circuit(circuitObj);
                }
            } else if (name.equals("idMonument")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CircuitMonumentRealmProxyInterface) obj).realmSet$idMonument(null);
                } else {
                    ((CircuitMonumentRealmProxyInterface) obj).realmSet$idMonument((int) reader.nextInt());
                }
            } else if (name.equals("ordre")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CircuitMonumentRealmProxyInterface) obj).realmSet$ordre(null);
                } else {
                    ((CircuitMonumentRealmProxyInterface) obj).realmSet$ordre((int) reader.nextInt());
                }
            } else if (name.equals("hasBeenSeen")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CircuitMonumentRealmProxyInterface) obj).realmSet$hasBeenSeen(null);
                } else {
                    ((CircuitMonumentRealmProxyInterface) obj).realmSet$hasBeenSeen((boolean) reader.nextBoolean());
                }
            } else if (name.equals("distance")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CircuitMonumentRealmProxyInterface) obj).realmSet$distance(null);
                } else {
                    ((CircuitMonumentRealmProxyInterface) obj).realmSet$distance((int) reader.nextInt());
                }
            } else if (name.equals("question")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CircuitMonumentRealmProxyInterface) obj).realmSet$question(null);
                } else {
                    ((CircuitMonumentRealmProxyInterface) obj).realmSet$question((String) reader.nextString());
                }
            } else if (name.equals("reponseA")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CircuitMonumentRealmProxyInterface) obj).realmSet$reponseA(null);
                } else {
                    ((CircuitMonumentRealmProxyInterface) obj).realmSet$reponseA((String) reader.nextString());
                }
            } else if (name.equals("reponseB")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CircuitMonumentRealmProxyInterface) obj).realmSet$reponseB(null);
                } else {
                    ((CircuitMonumentRealmProxyInterface) obj).realmSet$reponseB((String) reader.nextString());
                }
            } else if (name.equals("reponseC")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CircuitMonumentRealmProxyInterface) obj).realmSet$reponseC(null);
                } else {
                    ((CircuitMonumentRealmProxyInterface) obj).realmSet$reponseC((String) reader.nextString());
                }
            } else if (name.equals("bonneReponse")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CircuitMonumentRealmProxyInterface) obj).realmSet$bonneReponse(null);
                } else {
                    ((CircuitMonumentRealmProxyInterface) obj).realmSet$bonneReponse((int) reader.nextInt());
                }
            } else if (name.equals("video")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CircuitMonumentRealmProxyInterface) obj).realmSet$video(null);
                } else {
                    ((CircuitMonumentRealmProxyInterface) obj).realmSet$video((String) reader.nextString());
                }
            } else if (name.equals("latitudeApparitionImageRA")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CircuitMonumentRealmProxyInterface) obj).realmSet$latitudeApparitionImageRA(null);
                } else {
                    ((CircuitMonumentRealmProxyInterface) obj).realmSet$latitudeApparitionImageRA((double) reader.nextDouble());
                }
            } else if (name.equals("longitudeApparitionImageRA")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CircuitMonumentRealmProxyInterface) obj).realmSet$longitudeApparitionImageRA(null);
                } else {
                    ((CircuitMonumentRealmProxyInterface) obj).realmSet$longitudeApparitionImageRA((double) reader.nextDouble());
                }
            } else if (name.equals("imageRA")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CircuitMonumentRealmProxyInterface) obj).realmSet$imageRA(null);
                } else {
                    ((CircuitMonumentRealmProxyInterface) obj).realmSet$imageRA((String) reader.nextString());
                }
            } else if (name.equals("imageFinRA")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CircuitMonumentRealmProxyInterface) obj).realmSet$imageFinRA(null);
                } else {
                    ((CircuitMonumentRealmProxyInterface) obj).realmSet$imageFinRA((String) reader.nextString());
                }
            } else {
                // Unknown keys, including nested objects or arrays, are skipped whole so the
                // reader stays in step with the next name.
                reader.skipValue();
            }
        }
        // Consumes the closing brace. The primary key check below therefore runs only after the
        // object has been fully read.
        reader.endObject();
        // A missing key throws here, before copyToRealm, so nothing for this object is copied into
        // the Realm.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The in-memory object is swapped for its managed copy. copyToRealm makes the row and
        // copies every field the stream set.
        obj = realm.copyToRealm(obj);
        return obj;
    }

    /**
     * Entry point for copying an object graph into this Realm. It refuses objects managed on
     * another thread, returns objects already in this Realm unchanged, and reuses cache hits. In
     * update mode it overwrites an existing row with the same "id" and otherwise inserts through
     * copy.
     */
    public static CircuitMonument copyOrUpdate(Realm realm, CircuitMonument object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A managed object whose Realm lives on another thread cannot be read here, so it is
        // rejected before any of its fields are touched.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Already managed by a Realm on the same file, so the object itself is returned and
        // nothing is copied.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed counterparts across the whole graph, so
        // an object reached twice, or through a cycle, is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CircuitMonument) cachedRealmObject;
        } else {
            CircuitMonument realmObject = null;
            boolean canUpdate = update;
            // update can fall back to an insert: canUpdate turns false when no row with this key
            // exists.
            if (canUpdate) {
                Table table = realm.getTable(CircuitMonument.class);
                long pkColumnIndex = table.getPrimaryKey();
                // Looks up the source object's key in the primary key column. The Integer from
                // realmGet$id is widened to long for the search.
                long rowIndex = table.findFirstLong(pkColumnIndex, ((CircuitMonumentRealmProxyInterface) object).realmGet$id());
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(CircuitMonument.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.CircuitMonumentRealmProxy();
                        // Cached before update runs, so a cycle that leads back to this object
                        // through "circuit" gets this proxy instead of recursing forever.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    // No row has this key, so the object is inserted through copy even in update
                    // mode.
                    canUpdate = false;
                }
            }

            // Existing row: update overwrites its fields. New row: copy creates it, and passes the
            // original update flag on so nested Circuits can still be updated.
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new managed row keyed by the source's "id" and copies every field into it, handing
     * the link on through the cache or CircuitRealmProxy.copyOrUpdate. A cache hit returns the
     * earlier copy without making another row.
     */
    public static CircuitMonument copy(Realm realm, CircuitMonument newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Checked again here because copy can be reached from other paths, not only through
        // copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CircuitMonument) cachedRealmObject;
        } else {
            // The row is created with the source's key already set. The setters below then run
            // after construction and write straight to the row.
            CircuitMonument realmObject = realm.createObjectInternal(CircuitMonument.class, ((CircuitMonumentRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
            // Cached before the link is followed, so a Circuit that leads back to this source
            // resolves to this new row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            CircuitMonument realmObjectSource = newObject;
            CircuitMonument realmObjectCopy = realmObject;

            // Copy each field to the new managed object.
            Circuit circuitObj = ((CircuitMonumentRealmProxyInterface) realmObjectSource).realmGet$circuit();
            // A null link on the source is written as an explicit null below, so the new row has
            // no link.
            if (circuitObj != null) {
                // A Circuit already copied earlier in this graph is reused instead of being copied
                // again.
                Circuit cachecircuit = (Circuit) cache.get(circuitObj);
                if (cachecircuit != null) {
                    ((CircuitMonumentRealmProxyInterface) realmObjectCopy).realmSet$circuit(cachecircuit);
                } else {
                    ((CircuitMonumentRealmProxyInterface) realmObjectCopy).realmSet$circuit(CircuitRealmProxy.copyOrUpdate(realm, circuitObj, update, cache));
                }
            } else {
                ((CircuitMonumentRealmProxyInterface) realmObjectCopy).realmSet$circuit(null);
            }
            ((CircuitMonumentRealmProxyInterface) realmObjectCopy).realmSet$idMonument(((CircuitMonumentRealmProxyInterface) realmObjectSource).realmGet$idMonument());
            ((CircuitMonumentRealmProxyInterface) realmObjectCopy).realmSet$ordre(((CircuitMonumentRealmProxyInterface) realmObjectSource).realmGet$ordre());
            ((CircuitMonumentRealmProxyInterface) realmObjectCopy).realmSet$hasBeenSeen(((CircuitMonumentRealmProxyInterface) realmObjectSource).realmGet$hasBeenSeen());
            ((CircuitMonumentRealmProxyInterface) realmObjectCopy).realmSet$distance(((CircuitMonumentRealmProxyInterface) realmObjectSource).realmGet$distance());
            ((CircuitMonumentRealmProxyInterface) realmObjectCopy).realmSet$question(((CircuitMonumentRealmProxyInterface) realmObjectSource).realmGet$question());
            ((CircuitMonumentRealmProxyInterface) realmObjectCopy).realmSet$reponseA(((CircuitMonumentRealmProxyInterface) realmObjectSource).realmGet$reponseA());
            ((CircuitMonumentRealmProxyInterface) realmObjectCopy).realmSet$reponseB(((CircuitMonumentRealmProxyInterface) realmObjectSource).realmGet$reponseB());
            ((CircuitMonumentRealmProxyInterface) realmObjectCopy).realmSet$reponseC(((CircuitMonumentRealmProxyInterface) realmObjectSource).realmGet$reponseC());
            ((CircuitMonumentRealmProxyInterface) realmObjectCopy).realmSet$bonneReponse(((CircuitMonumentRealmProxyInterface) realmObjectSource).realmGet$bonneReponse());
            ((CircuitMonumentRealmProxyInterface) realmObjectCopy).realmSet$video(((CircuitMonumentRealmProxyInterface) realmObjectSource).realmGet$video());
            ((CircuitMonumentRealmProxyInterface) realmObjectCopy).realmSet$latitudeApparitionImageRA(((CircuitMonumentRealmProxyInterface) realmObjectSource).realmGet$latitudeApparitionImageRA());
            ((CircuitMonumentRealmProxyInterface) realmObjectCopy).realmSet$longitudeApparitionImageRA(((CircuitMonumentRealmProxyInterface) realmObjectSource).realmGet$longitudeApparitionImageRA());
            ((CircuitMonumentRealmProxyInterface) realmObjectCopy).realmSet$imageRA(((CircuitMonumentRealmProxyInterface) realmObjectSource).realmGet$imageRA());
            ((CircuitMonumentRealmProxyInterface) realmObjectCopy).realmSet$imageFinRA(((CircuitMonumentRealmProxyInterface) realmObjectSource).realmGet$imageFinRA());
            // The managed copy, with its link and every field copied from the source.
            return realmObject;
        }
    }

    /**
     * Writes one object straight to the native table without building proxies and returns its row
     * index. A key already in the table throws a duplicate primary key exception. Null values are
     * skipped, so those columns keep whatever the new row starts with. The cache maps each written
     * object to its row index.
     */
    public static long insert(Realm realm, CircuitMonument object, Map<RealmModel, Long> cache) {
        // An object already managed by a Realm on this file is not written again; its existing row
        // index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CircuitMonument.class);
        long tableNativePtr = table.getNativeTablePointer();
        // Column indices come from this Realm's schema cache, not from a proxy, since no proxy is
        // involved here.
        CircuitMonumentColumnInfo columnInfo = (CircuitMonumentColumnInfo) realm.schema.getColumnInfo(CircuitMonument.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((CircuitMonumentRealmProxyInterface) object).realmGet$id();
        // A null key skips the search, so rowIndex stays NO_MATCH and a row is added with a null
        // key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CircuitMonumentRealmProxyInterface) object).realmGet$id());
        }
        // Only a key not yet in the table gets a new row. A match is treated as a duplicate and
        // throws below instead of being overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((CircuitMonumentRealmProxyInterface) object).realmGet$id(), false);
        } else {
            // Insert never updates. A key already in the table ends the call here, and no fields
            // are written.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the link is followed, so a cycle through Circuit finds this row index
        // instead of inserting again.
        cache.put(object, rowIndex);

        Circuit circuitObj = ((CircuitMonumentRealmProxyInterface)object).realmGet$circuit();
        // The linked Circuit is inserted first if the cache has no row for it, so the link always
        // points at a row that exists.
        if (circuitObj != null) {
            Long cachecircuit = cache.get(circuitObj);
            if (cachecircuit == null) {
                cachecircuit = CircuitRealmProxy.insert(realm, circuitObj, cache);
            }
            // The link is set only when a Circuit is present. A null Circuit leaves the new row's
            // link empty.
            Table.nativeSetLink(tableNativePtr, columnInfo.circuitIndex, rowIndex, cachecircuit, false);
        }
        // Boxed values are null-checked before unboxing. A null just skips the column instead of
        // throwing a NullPointerException here.
        Number realmGet$idMonument = ((CircuitMonumentRealmProxyInterface)object).realmGet$idMonument();
        if (realmGet$idMonument != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.idMonumentIndex, rowIndex, realmGet$idMonument.longValue(), false);
        }
        Number realmGet$ordre = ((CircuitMonumentRealmProxyInterface)object).realmGet$ordre();
        if (realmGet$ordre != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.ordreIndex, rowIndex, realmGet$ordre.longValue(), false);
        }
        Boolean realmGet$hasBeenSeen = ((CircuitMonumentRealmProxyInterface)object).realmGet$hasBeenSeen();
        if (realmGet$hasBeenSeen != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasBeenSeenIndex, rowIndex, realmGet$hasBeenSeen, false);
        }
        Number realmGet$distance = ((CircuitMonumentRealmProxyInterface)object).realmGet$distance();
        if (realmGet$distance != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.distanceIndex, rowIndex, realmGet$distance.longValue(), false);
        }
        // Null strings are skipped, not written as null, which is enough because the row is brand
        // new.
        String realmGet$question = ((CircuitMonumentRealmProxyInterface)object).realmGet$question();
        if (realmGet$question != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.questionIndex, rowIndex, realmGet$question, false);
        }
        String realmGet$reponseA = ((CircuitMonumentRealmProxyInterface)object).realmGet$reponseA();
        if (realmGet$reponseA != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reponseAIndex, rowIndex, realmGet$reponseA, false);
        }
        String realmGet$reponseB = ((CircuitMonumentRealmProxyInterface)object).realmGet$reponseB();
        if (realmGet$reponseB != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reponseBIndex, rowIndex, realmGet$reponseB, false);
        }
        String realmGet$reponseC = ((CircuitMonumentRealmProxyInterface)object).realmGet$reponseC();
        if (realmGet$reponseC != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reponseCIndex, rowIndex, realmGet$reponseC, false);
        }
        Number realmGet$bonneReponse = ((CircuitMonumentRealmProxyInterface)object).realmGet$bonneReponse();
        if (realmGet$bonneReponse != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.bonneReponseIndex, rowIndex, realmGet$bonneReponse.longValue(), false);
        }
        String realmGet$video = ((CircuitMonumentRealmProxyInterface)object).realmGet$video();
        if (realmGet$video != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoIndex, rowIndex, realmGet$video, false);
        }
        Double realmGet$latitudeApparitionImageRA = ((CircuitMonumentRealmProxyInterface)object).realmGet$latitudeApparitionImageRA();
        if (realmGet$latitudeApparitionImageRA != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeApparitionImageRAIndex, rowIndex, realmGet$latitudeApparitionImageRA, false);
        }
        Double realmGet$longitudeApparitionImageRA = ((CircuitMonumentRealmProxyInterface)object).realmGet$longitudeApparitionImageRA();
        if (realmGet$longitudeApparitionImageRA != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeApparitionImageRAIndex, rowIndex, realmGet$longitudeApparitionImageRA, false);
        }
        String realmGet$imageRA = ((CircuitMonumentRealmProxyInterface)object).realmGet$imageRA();
        if (realmGet$imageRA != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageRAIndex, rowIndex, realmGet$imageRA, false);
        }
        String realmGet$imageFinRA = ((CircuitMonumentRealmProxyInterface)object).realmGet$imageFinRA();
        if (realmGet$imageFinRA != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageFinRAIndex, rowIndex, realmGet$imageFinRA, false);
        }
        // The row index lets a caller, such as a Circuit insert linking back here, connect to this
        // row.
        return rowIndex;
    }

    /**
     * Bulk version of insert with the same rules: duplicate keys throw, and null values are
     * skipped. Table, native pointer, column info and key index are looked up once for the whole
     * run instead of once per object.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(CircuitMonument.class);
        long tableNativePtr = table.getNativeTablePointer();
        CircuitMonumentColumnInfo columnInfo = (CircuitMonumentColumnInfo) realm.schema.getColumnInfo(CircuitMonument.class);
        long pkColumnIndex = table.getPrimaryKey();
        CircuitMonument object = null;
        while (objects.hasNext()) {
            object = (CircuitMonument) objects.next();
            // An object already written earlier in this run, for example as the target of a link,
            // is not written twice.
            if (cache.containsKey(object)) {
                continue;
            }
            // A managed object of this Realm is only recorded in the cache with its current row,
            // so links to it resolve and nothing is rewritten.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((CircuitMonumentRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CircuitMonumentRealmProxyInterface) object).realmGet$id());
            }
            // As in single insert, an existing key is a duplicate and throws, and the whole bulk
            // call stops at that object.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = table.addEmptyRowWithPrimaryKey(((CircuitMonumentRealmProxyInterface) object).realmGet$id(), false);
            } else {
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Circuit circuitObj = ((CircuitMonumentRealmProxyInterface)object).realmGet$circuit();
            if (circuitObj != null) {
                Long cachecircuit = cache.get(circuitObj);
                if (cachecircuit == null) {
                    cachecircuit = CircuitRealmProxy.insert(realm, circuitObj, cache);
                }
                // Same link as in single insert, written here through the Table object instead of
                // the static native call.
                table.setLink(columnInfo.circuitIndex, rowIndex, cachecircuit, false);
            }
            Number realmGet$idMonument = ((CircuitMonumentRealmProxyInterface)object).realmGet$idMonument();
            if (realmGet$idMonument != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.idMonumentIndex, rowIndex, realmGet$idMonument.longValue(), false);
            }
            Number realmGet$ordre = ((CircuitMonumentRealmProxyInterface)object).realmGet$ordre();
            if (realmGet$ordre != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.ordreIndex, rowIndex, realmGet$ordre.longValue(), false);
            }
            Boolean realmGet$hasBeenSeen = ((CircuitMonumentRealmProxyInterface)object).realmGet$hasBeenSeen();
            if (realmGet$hasBeenSeen != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasBeenSeenIndex, rowIndex, realmGet$hasBeenSeen, false);
            }
            Number realmGet$distance = ((CircuitMonumentRealmProxyInterface)object).realmGet$distance();
            if (realmGet$distance != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.distanceIndex, rowIndex, realmGet$distance.longValue(), false);
            }
            String realmGet$question = ((CircuitMonumentRealmProxyInterface)object).realmGet$question();
            if (realmGet$question != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.questionIndex, rowIndex, realmGet$question, false);
            }
            String realmGet$reponseA = ((CircuitMonumentRealmProxyInterface)object).realmGet$reponseA();
            if (realmGet$reponseA != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.reponseAIndex, rowIndex, realmGet$reponseA, false);
            }
            String realmGet$reponseB = ((CircuitMonumentRealmProxyInterface)object).realmGet$reponseB();
            if (realmGet$reponseB != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.reponseBIndex, rowIndex, realmGet$reponseB, false);
            }
            String realmGet$reponseC = ((CircuitMonumentRealmProxyInterface)object).realmGet$reponseC();
            if (realmGet$reponseC != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.reponseCIndex, rowIndex, realmGet$reponseC, false);
            }
            Number realmGet$bonneReponse = ((CircuitMonumentRealmProxyInterface)object).realmGet$bonneReponse();
            if (realmGet$bonneReponse != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.bonneReponseIndex, rowIndex, realmGet$bonneReponse.longValue(), false);
            }
            String realmGet$video = ((CircuitMonumentRealmProxyInterface)object).realmGet$video();
            if (realmGet$video != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.videoIndex, rowIndex, realmGet$video, false);
            }
            Double realmGet$latitudeApparitionImageRA = ((CircuitMonumentRealmProxyInterface)object).realmGet$latitudeApparitionImageRA();
            if (realmGet$latitudeApparitionImageRA != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeApparitionImageRAIndex, rowIndex, realmGet$latitudeApparitionImageRA, false);
            }
            Double realmGet$longitudeApparitionImageRA = ((CircuitMonumentRealmProxyInterface)object).realmGet$longitudeApparitionImageRA();
            if (realmGet$longitudeApparitionImageRA != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeApparitionImageRAIndex, rowIndex, realmGet$longitudeApparitionImageRA, false);
            }
            String realmGet$imageRA = ((CircuitMonumentRealmProxyInterface)object).realmGet$imageRA();
            if (realmGet$imageRA != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.imageRAIndex, rowIndex, realmGet$imageRA, false);
            }
            String realmGet$imageFinRA = ((CircuitMonumentRealmProxyInterface)object).realmGet$imageFinRA();
            if (realmGet$imageFinRA != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.imageFinRAIndex, rowIndex, realmGet$imageFinRA, false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same key is reused and overwritten instead of
     * throwing. Every column is written on both branches, so no value is left over from the row's
     * earlier contents.
     */
    public static long insertOrUpdate(Realm realm, CircuitMonument object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(CircuitMonument.class);
        long tableNativePtr = table.getNativeTablePointer();
        CircuitMonumentColumnInfo columnInfo = (CircuitMonumentColumnInfo) realm.schema.getColumnInfo(CircuitMonument.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((CircuitMonumentRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CircuitMonumentRealmProxyInterface) object).realmGet$id());
        }
        // A missing key gets a new row. An existing key is reused silently, which is the only
        // difference from insert in how the row is chosen.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((CircuitMonumentRealmProxyInterface) object).realmGet$id(), false);
        }
        // Cached before the link is followed, so a cycle that comes back here ends at this row.
        cache.put(object, rowIndex);

        Circuit circuitObj = ((CircuitMonumentRealmProxyInterface)object).realmGet$circuit();
        if (circuitObj != null) {
            Long cachecircuit = cache.get(circuitObj);
            if (cachecircuit == null) {
                cachecircuit = CircuitRealmProxy.insertOrUpdate(realm, circuitObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.circuitIndex, rowIndex, cachecircuit, false);
        } else {
            // A null Circuit clears the link explicitly, since a reused row may still point at an
            // earlier Circuit.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.circuitIndex, rowIndex);
        }
        Number realmGet$idMonument = ((CircuitMonumentRealmProxyInterface)object).realmGet$idMonument();
        if (realmGet$idMonument != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.idMonumentIndex, rowIndex, realmGet$idMonument.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idMonumentIndex, rowIndex, false);
        }
        Number realmGet$ordre = ((CircuitMonumentRealmProxyInterface)object).realmGet$ordre();
        if (realmGet$ordre != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.ordreIndex, rowIndex, realmGet$ordre.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ordreIndex, rowIndex, false);
        }
        Boolean realmGet$hasBeenSeen = ((CircuitMonumentRealmProxyInterface)object).realmGet$hasBeenSeen();
        if (realmGet$hasBeenSeen != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasBeenSeenIndex, rowIndex, realmGet$hasBeenSeen, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hasBeenSeenIndex, rowIndex, false);
        }
        Number realmGet$distance = ((CircuitMonumentRealmProxyInterface)object).realmGet$distance();
        if (realmGet$distance != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.distanceIndex, rowIndex, realmGet$distance.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.distanceIndex, rowIndex, false);
        }
        // Null strings are written as null instead of skipped, so a reused row loses its earlier
        // text when the object has none.
        String realmGet$question = ((CircuitMonumentRealmProxyInterface)object).realmGet$question();
        if (realmGet$question != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.questionIndex, rowIndex, realmGet$question, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.questionIndex, rowIndex, false);
        }
        String realmGet$reponseA = ((CircuitMonumentRealmProxyInterface)object).realmGet$reponseA();
        if (realmGet$reponseA != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reponseAIndex, rowIndex, realmGet$reponseA, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.reponseAIndex, rowIndex, false);
        }
        String realmGet$reponseB = ((CircuitMonumentRealmProxyInterface)object).realmGet$reponseB();
        if (realmGet$reponseB != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reponseBIndex, rowIndex, realmGet$reponseB, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.reponseBIndex, rowIndex, false);
        }
        String realmGet$reponseC = ((CircuitMonumentRealmProxyInterface)object).realmGet$reponseC();
        if (realmGet$reponseC != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reponseCIndex, rowIndex, realmGet$reponseC, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.reponseCIndex, rowIndex, false);
        }
        Number realmGet$bonneReponse = ((CircuitMonumentRealmProxyInterface)object).realmGet$bonneReponse();
        if (realmGet$bonneReponse != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.bonneReponseIndex, rowIndex, realmGet$bonneReponse.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bonneReponseIndex, rowIndex, false);
        }
        String realmGet$video = ((CircuitMonumentRealmProxyInterface)object).realmGet$video();
        if (realmGet$video != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.videoIndex, rowIndex, realmGet$video, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.videoIndex, rowIndex, false);
        }
        Double realmGet$latitudeApparitionImageRA = ((CircuitMonumentRealmProxyInterface)object).realmGet$latitudeApparitionImageRA();
        if (realmGet$latitudeApparitionImageRA != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeApparitionImageRAIndex, rowIndex, realmGet$latitudeApparitionImageRA, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.latitudeApparitionImageRAIndex, rowIndex, false);
        }
        Double realmGet$longitudeApparitionImageRA = ((CircuitMonumentRealmProxyInterface)object).realmGet$longitudeApparitionImageRA();
        if (realmGet$longitudeApparitionImageRA != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeApparitionImageRAIndex, rowIndex, realmGet$longitudeApparitionImageRA, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.longitudeApparitionImageRAIndex, rowIndex, false);
        }
        String realmGet$imageRA = ((CircuitMonumentRealmProxyInterface)object).realmGet$imageRA();
        if (realmGet$imageRA != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageRAIndex, rowIndex, realmGet$imageRA, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageRAIndex, rowIndex, false);
        }
        String realmGet$imageFinRA = ((CircuitMonumentRealmProxyInterface)object).realmGet$imageFinRA();
        if (realmGet$imageFinRA != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageFinRAIndex, rowIndex, realmGet$imageFinRA, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageFinRAIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk version of insertOrUpdate. It shares one set of table lookups across the run and skips
     * objects already in the cache or already managed by this Realm.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(CircuitMonument.class);
        long tableNativePtr = table.getNativeTablePointer();
        CircuitMonumentColumnInfo columnInfo = (CircuitMonumentColumnInfo) realm.schema.getColumnInfo(CircuitMonument.class);
        long pkColumnIndex = table.getPrimaryKey();
        CircuitMonument object = null;
        while (objects.hasNext()) {
            object = (CircuitMonument) objects.next();
            // Cache hits are skipped so an object reached as a link target earlier in the run is
            // not written again.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((CircuitMonumentRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CircuitMonumentRealmProxyInterface) object).realmGet$id());
            }
            // Existing keys are reused without error, as in the single-object insertOrUpdate.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = table.addEmptyRowWithPrimaryKey(((CircuitMonumentRealmProxyInterface) object).realmGet$id(), false);
            }
            cache.put(object, rowIndex);
            Circuit circuitObj = ((CircuitMonumentRealmProxyInterface)object).realmGet$circuit();
            if (circuitObj != null) {
                Long cachecircuit = cache.get(circuitObj);
                if (cachecircuit == null) {
                    cachecircuit = CircuitRealmProxy.insertOrUpdate(realm, circuitObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.circuitIndex, rowIndex, cachecircuit, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.circuitIndex, rowIndex);
            }
            Number realmGet$idMonument = ((CircuitMonumentRealmProxyInterface)object).realmGet$idMonument();
            if (realmGet$idMonument != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.idMonumentIndex, rowIndex, realmGet$idMonument.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.idMonumentIndex, rowIndex, false);
            }
            Number realmGet$ordre = ((CircuitMonumentRealmProxyInterface)object).realmGet$ordre();
            if (realmGet$ordre != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.ordreIndex, rowIndex, realmGet$ordre.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ordreIndex, rowIndex, false);
            }
            Boolean realmGet$hasBeenSeen = ((CircuitMonumentRealmProxyInterface)object).realmGet$hasBeenSeen();
            if (realmGet$hasBeenSeen != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasBeenSeenIndex, rowIndex, realmGet$hasBeenSeen, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.hasBeenSeenIndex, rowIndex, false);
            }
            Number realmGet$distance = ((CircuitMonumentRealmProxyInterface)object).realmGet$distance();
            if (realmGet$distance != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.distanceIndex, rowIndex, realmGet$distance.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.distanceIndex, rowIndex, false);
            }
            String realmGet$question = ((CircuitMonumentRealmProxyInterface)object).realmGet$question();
            if (realmGet$question != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.questionIndex, rowIndex, realmGet$question, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.questionIndex, rowIndex, false);
            }
            String realmGet$reponseA = ((CircuitMonumentRealmProxyInterface)object).realmGet$reponseA();
            if (realmGet$reponseA != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.reponseAIndex, rowIndex, realmGet$reponseA, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.reponseAIndex, rowIndex, false);
            }
            String realmGet$reponseB = ((CircuitMonumentRealmProxyInterface)object).realmGet$reponseB();
            if (realmGet$reponseB != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.reponseBIndex, rowIndex, realmGet$reponseB, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.reponseBIndex, rowIndex, false);
            }
            String realmGet$reponseC = ((CircuitMonumentRealmProxyInterface)object).realmGet$reponseC();
            if (realmGet$reponseC != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.reponseCIndex, rowIndex, realmGet$reponseC, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.reponseCIndex, rowIndex, false);
            }
            Number realmGet$bonneReponse = ((CircuitMonumentRealmProxyInterface)object).realmGet$bonneReponse();
            if (realmGet$bonneReponse != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.bonneReponseIndex, rowIndex, realmGet$bonneReponse.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.bonneReponseIndex, rowIndex, false);
            }
            String realmGet$video = ((CircuitMonumentRealmProxyInterface)object).realmGet$video();
            if (realmGet$video != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.videoIndex, rowIndex, realmGet$video, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.videoIndex, rowIndex, false);
            }
            Double realmGet$latitudeApparitionImageRA = ((CircuitMonumentRealmProxyInterface)object).realmGet$latitudeApparitionImageRA();
            if (realmGet$latitudeApparitionImageRA != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeApparitionImageRAIndex, rowIndex, realmGet$latitudeApparitionImageRA, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.latitudeApparitionImageRAIndex, rowIndex, false);
            }
            Double realmGet$longitudeApparitionImageRA = ((CircuitMonumentRealmProxyInterface)object).realmGet$longitudeApparitionImageRA();
            if (realmGet$longitudeApparitionImageRA != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeApparitionImageRAIndex, rowIndex, realmGet$longitudeApparitionImageRA, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.longitudeApparitionImageRAIndex, rowIndex, false);
            }
            String realmGet$imageRA = ((CircuitMonumentRealmProxyInterface)object).realmGet$imageRA();
            if (realmGet$imageRA != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.imageRAIndex, rowIndex, realmGet$imageRA, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.imageRAIndex, rowIndex, false);
            }
            String realmGet$imageFinRA = ((CircuitMonumentRealmProxyInterface)object).realmGet$imageFinRA();
            if (realmGet$imageFinRA != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.imageFinRAIndex, rowIndex, realmGet$imageFinRA, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.imageFinRAIndex, rowIndex, false);
            }
        }
    }

    /**
     * Copies a managed object into a new unmanaged CircuitMonument, following "circuit" down to
     * maxDepth levels. Links past that depth come back null. The cache keeps one unmanaged copy
     * per managed object together with the smallest depth at which it was filled.
     */
    public static CircuitMonument createDetachedCopy(CircuitMonument realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null link, null is returned. The caller stores that null,
        // so the link ends there in the copy.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CircuitMonument unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already copied at this depth or shallower, so its links already reach at least
                // as deep, and the existing copy is reused as it is.
                return (CircuitMonument) cachedObject.object;
            } else {
                // Seen before, but deeper down. The same unmanaged object is filled again from
                // this shallower depth so its link can reach further.
                unmanagedObject = (CircuitMonument) cachedObject.object;
                // Records the new shallower depth. With maxDepth 2, for example, an object first
                // met at depth 2 had its link cut off, and meeting it at depth 1 refills it with
                // its Circuit at depth 2.
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // First time this managed object is seen: a plain model instance is made, so its
            // setters only change memory.
            unmanagedObject = new CircuitMonument();
            // Cached before the link is followed, so a cycle back to this object returns this copy
            // instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((CircuitMonumentRealmProxyInterface) unmanagedObject).realmSet$id(((CircuitMonumentRealmProxyInterface) realmObject).realmGet$id());

        // Deep copy of circuit
        ((CircuitMonumentRealmProxyInterface) unmanagedObject).realmSet$circuit(CircuitRealmProxy.createDetachedCopy(((CircuitMonumentRealmProxyInterface) realmObject).realmGet$circuit(), currentDepth + 1, maxDepth, cache));
        ((CircuitMonumentRealmProxyInterface) unmanagedObject).realmSet$idMonument(((CircuitMonumentRealmProxyInterface) realmObject).realmGet$idMonument());
        ((CircuitMonumentRealmProxyInterface) unmanagedObject).realmSet$ordre(((CircuitMonumentRealmProxyInterface) realmObject).realmGet$ordre());
        ((CircuitMonumentRealmProxyInterface) unmanagedObject).realmSet$hasBeenSeen(((CircuitMonumentRealmProxyInterface) realmObject).realmGet$hasBeenSeen());
        ((CircuitMonumentRealmProxyInterface) unmanagedObject).realmSet$distance(((CircuitMonumentRealmProxyInterface) realmObject).realmGet$distance());
        ((CircuitMonumentRealmProxyInterface) unmanagedObject).realmSet$question(((CircuitMonumentRealmProxyInterface) realmObject).realmGet$question());
        ((CircuitMonumentRealmProxyInterface) unmanagedObject).realmSet$reponseA(((CircuitMonumentRealmProxyInterface) realmObject).realmGet$reponseA());
        ((CircuitMonumentRealmProxyInterface) unmanagedObject).realmSet$reponseB(((CircuitMonumentRealmProxyInterface) realmObject).realmGet$reponseB());
        ((CircuitMonumentRealmProxyInterface) unmanagedObject).realmSet$reponseC(((CircuitMonumentRealmProxyInterface) realmObject).realmGet$reponseC());
        ((CircuitMonumentRealmProxyInterface) unmanagedObject).realmSet$bonneReponse(((CircuitMonumentRealmProxyInterface) realmObject).realmGet$bonneReponse());
        ((CircuitMonumentRealmProxyInterface) unmanagedObject).realmSet$video(((CircuitMonumentRealmProxyInterface) realmObject).realmGet$video());
        ((CircuitMonumentRealmProxyInterface) unmanagedObject).realmSet$latitudeApparitionImageRA(((CircuitMonumentRealmProxyInterface) realmObject).realmGet$latitudeApparitionImageRA());
        ((CircuitMonumentRealmProxyInterface) unmanagedObject).realmSet$longitudeApparitionImageRA(((CircuitMonumentRealmProxyInterface) realmObject).realmGet$longitudeApparitionImageRA());
        ((CircuitMonumentRealmProxyInterface) unmanagedObject).realmSet$imageRA(((CircuitMonumentRealmProxyInterface) realmObject).realmGet$imageRA());
        ((CircuitMonumentRealmProxyInterface) unmanagedObject).realmSet$imageFinRA(((CircuitMonumentRealmProxyInterface) realmObject).realmGet$imageFinRA());
        // The detached copy, with links filled as deep as maxDepth allows.
        return unmanagedObject;
    }

    /**
     * Overwrites every non-key field of an existing managed row with the values of newObject. The
     * Circuit link goes through the cache or CircuitRealmProxy.copyOrUpdate with update forced to
     * true. The key is left unchanged, since the row was found by it.
     */
    static CircuitMonument update(Realm realm, CircuitMonument realmObject, CircuitMonument newObject, Map<RealmModel, RealmObjectProxy> cache) {
        // A null Circuit on the new object clears the stored link instead of keeping the old one.
        Circuit circuitObj = ((CircuitMonumentRealmProxyInterface) newObject).realmGet$circuit();
        if (circuitObj != null) {
            Circuit cachecircuit = (Circuit) cache.get(circuitObj);
            if (cachecircuit != null) {
                ((CircuitMonumentRealmProxyInterface) realmObject).realmSet$circuit(cachecircuit);
            } else {
                ((CircuitMonumentRealmProxyInterface) realmObject).realmSet$circuit(CircuitRealmProxy.copyOrUpdate(realm, circuitObj, true, cache));
            }
        } else {
            ((CircuitMonumentRealmProxyInterface) realmObject).realmSet$circuit(null);
        }
        ((CircuitMonumentRealmProxyInterface) realmObject).realmSet$idMonument(((CircuitMonumentRealmProxyInterface) newObject).realmGet$idMonument());
        ((CircuitMonumentRealmProxyInterface) realmObject).realmSet$ordre(((CircuitMonumentRealmProxyInterface) newObject).realmGet$ordre());
        ((CircuitMonumentRealmProxyInterface) realmObject).realmSet$hasBeenSeen(((CircuitMonumentRealmProxyInterface) newObject).realmGet$hasBeenSeen());
        ((CircuitMonumentRealmProxyInterface) realmObject).realmSet$distance(((CircuitMonumentRealmProxyInterface) newObject).realmGet$distance());
        ((CircuitMonumentRealmProxyInterface) realmObject).realmSet$question(((CircuitMonumentRealmProxyInterface) newObject).realmGet$question());
        ((CircuitMonumentRealmProxyInterface) realmObject).realmSet$reponseA(((CircuitMonumentRealmProxyInterface) newObject).realmGet$reponseA());
        ((CircuitMonumentRealmProxyInterface) realmObject).realmSet$reponseB(((CircuitMonumentRealmProxyInterface) newObject).realmGet$reponseB());
        ((CircuitMonumentRealmProxyInterface) realmObject).realmSet$reponseC(((CircuitMonumentRealmProxyInterface) newObject).realmGet$reponseC());
        ((CircuitMonumentRealmProxyInterface) realmObject).realmSet$bonneReponse(((CircuitMonumentRealmProxyInterface) newObject).realmGet$bonneReponse());
        ((CircuitMonumentRealmProxyInterface) realmObject).realmSet$video(((CircuitMonumentRealmProxyInterface) newObject).realmGet$video());
        ((CircuitMonumentRealmProxyInterface) realmObject).realmSet$latitudeApparitionImageRA(((CircuitMonumentRealmProxyInterface) newObject).realmGet$latitudeApparitionImageRA());
        ((CircuitMonumentRealmProxyInterface) realmObject).realmSet$longitudeApparitionImageRA(((CircuitMonumentRealmProxyInterface) newObject).realmGet$longitudeApparitionImageRA());
        ((CircuitMonumentRealmProxyInterface) realmObject).realmSet$imageRA(((CircuitMonumentRealmProxyInterface) newObject).realmGet$imageRA());
        ((CircuitMonumentRealmProxyInterface) realmObject).realmSet$imageFinRA(((CircuitMonumentRealmProxyInterface) newObject).realmGet$imageFinRA());
        // Returns the same managed proxy that was passed in, now holding newObject's values.
        return realmObject;
    }

    /**
     * Gives a one-line summary of every field. It reads through the accessors, so it reflects the
     * row's current values.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Checked first, because every getter below would fail its own validity check on an
        // invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("CircuitMonument = [");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{circuit:");
        // The link prints as the fixed word "Circuit" or "null" instead of the Circuit's contents,
        // so a cycle through links cannot recurse.
        stringBuilder.append(realmGet$circuit() != null ? "Circuit" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idMonument:");
        stringBuilder.append(realmGet$idMonument());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ordre:");
        stringBuilder.append(realmGet$ordre());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hasBeenSeen:");
        stringBuilder.append(realmGet$hasBeenSeen());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{distance:");
        stringBuilder.append(realmGet$distance());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{question:");
        // Nullable fields print the word "null" when unset. Each getter is called twice here, once
        // for the test and once for the value.
        stringBuilder.append(realmGet$question() != null ? realmGet$question() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reponseA:");
        stringBuilder.append(realmGet$reponseA() != null ? realmGet$reponseA() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reponseB:");
        stringBuilder.append(realmGet$reponseB() != null ? realmGet$reponseB() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reponseC:");
        stringBuilder.append(realmGet$reponseC() != null ? realmGet$reponseC() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bonneReponse:");
        stringBuilder.append(realmGet$bonneReponse() != null ? realmGet$bonneReponse() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{video:");
        stringBuilder.append(realmGet$video() != null ? realmGet$video() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{latitudeApparitionImageRA:");
        stringBuilder.append(realmGet$latitudeApparitionImageRA() != null ? realmGet$latitudeApparitionImageRA() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{longitudeApparitionImageRA:");
        stringBuilder.append(realmGet$longitudeApparitionImageRA() != null ? realmGet$longitudeApparitionImageRA() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageRA:");
        stringBuilder.append(realmGet$imageRA() != null ? realmGet$imageRA() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageFinRA:");
        stringBuilder.append(realmGet$imageFinRA() != null ? realmGet$imageFinRA() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        // Result shape: "CircuitMonument = [{id:…},{circuit:…},…]", with no comma after the last
        // field.
        return stringBuilder.toString();
    }

    /**
     * Returns the field as it is, without calling injectObjectContext, so it is null on a proxy
     * that has not injected its context yet.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the row's location, not its field values: realm path, table name and row index. So it
     * matches equals, and two proxies for the same row hash alike even if the row's contents
     * change.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17/31 accumulation. A null path or table name adds 0 instead of throwing.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded into an int by XOR of its high and low halves. For example,
        // row 5 adds 5, while row 4294967297 (2^32 + 1) gives 4294967296, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row: same realm path, same table name,
     * same row index. Field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass equality means only another CircuitMonumentRealmProxy can match. An unmanaged
        // CircuitMonument is never equal to a proxy, even with identical values.
        if (o == null || getClass() != o.getClass()) return false;

        CircuitMonumentRealmProxy aCircuitMonument = (CircuitMonumentRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCircuitMonument.proxyState.getRealm$realm().getPath();
        // Null-safe path comparison: two null paths count as equal, and one null against one
        // non-null does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCircuitMonument.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Last check: the same table in the same file but a different row means a different
        // object.
        if (proxyState.getRow$realm().getIndex() != aCircuitMonument.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
