/*
 * Backs a ChasseAuTresor model object with a row in a Realm table, so its getters and setters read
 * and write table columns instead of Java fields. The nested column-info type resolves each
 * field's column index by name, and every accessor uses those indices through the proxy's
 * ProxyState, which holds the Realm, the row and the construction flags copied from the thread's
 * object context. Static methods build or validate the schema and table, create managed objects
 * from JSON or from unmanaged instances, bulk-insert rows through native table calls, and make
 * detached copies. Each one that walks the question list hands its items to
 * ChasseAuTresorQuestionRealmProxy and shares a cache map keyed by source object with it, so an
 * object met twice maps to one row. A proxy has to be constructed while the thread's object
 * context is set, which the static methods do between objectContext.set and a clear in a finally
 * block.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.brameLia.Coeur.Objects.SQLLite.ChasseAuTresor;
import com.brameLia.Coeur.Objects.SQLLite.ChasseAuTresorQuestion;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each accessor starts by injecting the object context if proxyState is still null, then checks
 * the Realm before touching the row. Setters take a separate path while the object is under
 * construction, so the same method serves both the initial write of a new row and later edits by
 * callers.
 */
public class ChasseAuTresorRealmProxy extends ChasseAuTresor
    implements RealmObjectProxy, ChasseAuTresorRealmProxyInterface {

    /**
     * Holds the column index of each of the ten fields in one table, resolved once by field name
     * so accessors can index the row directly on every call. The same name-to-index pairs are also
     * handed to the base ColumnInfo through setIndicesMap.
     */
    static final class ChasseAuTresorColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Column positions as reported by the table; they are written only by the constructor and
         * by copyColumnInfoFrom, and read by every accessor through the proxy's columnInfo field.
         */
        public long chasseAuTresorIdIndex;
        public long nomIndex;
        public long descriptionIndex;
        public long textFinPopupIndex;
        public long idVilleIndex;
        public long imageFileNameIndex;
        public long distanceIndex;
        public long chasseAuTresorQuestionListIndex;
        public long hasBeenDoneIndex;
        public long enonceDistanceIndex;

        /**
         * Resolves every index with getValidColumnIndex, passing the Realm path, the table and the
         * class name along with the field name, then records the same value in the map. The map is
         * sized for the ten fields and installed once, after all ten entries are filled.
         */
        ChasseAuTresorColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(10);
            this.chasseAuTresorIdIndex = getValidColumnIndex(path, table, "ChasseAuTresor", "chasseAuTresorId");
            indicesMap.put("chasseAuTresorId", this.chasseAuTresorIdIndex);

            this.nomIndex = getValidColumnIndex(path, table, "ChasseAuTresor", "nom");
            indicesMap.put("nom", this.nomIndex);

            this.descriptionIndex = getValidColumnIndex(path, table, "ChasseAuTresor", "description");
            indicesMap.put("description", this.descriptionIndex);

            this.textFinPopupIndex = getValidColumnIndex(path, table, "ChasseAuTresor", "textFinPopup");
            indicesMap.put("textFinPopup", this.textFinPopupIndex);

            this.idVilleIndex = getValidColumnIndex(path, table, "ChasseAuTresor", "idVille");
            indicesMap.put("idVille", this.idVilleIndex);

            this.imageFileNameIndex = getValidColumnIndex(path, table, "ChasseAuTresor", "imageFileName");
            indicesMap.put("imageFileName", this.imageFileNameIndex);

            this.distanceIndex = getValidColumnIndex(path, table, "ChasseAuTresor", "distance");
            indicesMap.put("distance", this.distanceIndex);

            this.chasseAuTresorQuestionListIndex = getValidColumnIndex(path, table, "ChasseAuTresor", "chasseAuTresorQuestionList");
            indicesMap.put("chasseAuTresorQuestionList", this.chasseAuTresorQuestionListIndex);

            this.hasBeenDoneIndex = getValidColumnIndex(path, table, "ChasseAuTresor", "hasBeenDone");
            indicesMap.put("hasBeenDone", this.hasBeenDoneIndex);

            this.enonceDistanceIndex = getValidColumnIndex(path, table, "ChasseAuTresor", "enonceDistance");
            indicesMap.put("enonceDistance", this.enonceDistanceIndex);

            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites all ten indices with those of another instance, then passes that instance's
         * indices map to setIndicesMap so the typed fields and the map agree. The argument has to
         * be a ChasseAuTresorColumnInfo; any other ColumnInfo makes the cast throw
         * ClassCastException before anything is changed.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final ChasseAuTresorColumnInfo otherInfo = (ChasseAuTresorColumnInfo) other;
            this.chasseAuTresorIdIndex = otherInfo.chasseAuTresorIdIndex;
            this.nomIndex = otherInfo.nomIndex;
            this.descriptionIndex = otherInfo.descriptionIndex;
            this.textFinPopupIndex = otherInfo.textFinPopupIndex;
            this.idVilleIndex = otherInfo.idVilleIndex;
            this.imageFileNameIndex = otherInfo.imageFileNameIndex;
            this.distanceIndex = otherInfo.distanceIndex;
            this.chasseAuTresorQuestionListIndex = otherInfo.chasseAuTresorQuestionListIndex;
            this.hasBeenDoneIndex = otherInfo.hasBeenDoneIndex;
            this.enonceDistanceIndex = otherInfo.enonceDistanceIndex;

            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Delegates to the base clone and only narrows the result to this type, so callers keep
         * typed access to the index fields without a cast of their own.
         */
        @Override
        public final ChasseAuTresorColumnInfo clone() {
            return (ChasseAuTresorColumnInfo) super.clone();
        }

    }
    /**
     * Set only by injectObjectContext from the thread's object context; every getter and setter
     * indexes the row through it, so it must match the table the row belongs to.
     */
    private ChasseAuTresorColumnInfo columnInfo;
    /**
     * Null until injectObjectContext runs. Accessors test it first because, by Java construction
     * order, a getter or setter called from the superclass constructor runs before this class's
     * constructor body and would otherwise see null.
     */
    private ProxyState proxyState;
    /**
     * Cache of the RealmList wrapper over the link column, built by the first realmGet of the list
     * and returned by later calls; the list setter does not reset it.
     */
    private RealmList<ChasseAuTresorQuestion> chasseAuTresorQuestionListRealmList;

    /**
     * Field names in the same order in which createRealmObjectSchema and initTable create the
     * properties and columns; wrapped as unmodifiable so getFieldNames can hand out the one shared
     * list without copying it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("chasseAuTresorId");
        fieldNames.add("nom");
        fieldNames.add("description");
        fieldNames.add("textFinPopup");
        fieldNames.add("idVille");
        fieldNames.add("imageFileName");
        fieldNames.add("distance");
        fieldNames.add("chasseAuTresorQuestionList");
        fieldNames.add("hasBeenDone");
        fieldNames.add("enonceDistance");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Must run while the thread's object context holds the Realm, row and column info for this
     * object; the static methods here call objectContext.set right before new and clear it in a
     * finally block. Marking construction finished ends the phase in which setters may write
     * defaults without a validity check.
     */
    ChasseAuTresorRealmProxy() {
        if (proxyState == null) {
            injectObjectContext();
        }
        (proxyState).setConstructionFinished();
    }

    /**
     * Copies the Realm, row, column info, default-value flag and excluded field names out of the
     * thread-local context into a fresh ProxyState. It reads the context but does not clear it, so
     * the caller must clear it afterwards or the next proxy built on this thread would pick up the
     * same row.
     */
    private void injectObjectContext() {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ChasseAuTresorColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ChasseAuTresor>(ChasseAuTresor.class, this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the column as a long and narrows it to int; Java keeps only the low 32 bits, so a
     * stored 4294967297 would read back as 1. checkIfValid runs before the read so use through an
     * invalid Realm fails before the row is touched.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$chasseAuTresorId() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.chasseAuTresorIdIndex);
    }

    /**
     * The primary key cannot change once the row exists. During construction the call returns
     * without writing, since the key is given to createObjectInternal or addEmptyRowWithPrimaryKey
     * when the row is made; after construction every call checks the Realm and then throws
     * RealmException, whatever the value.
     */
    public void realmSet$chasseAuTresorId(Integer value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        // Primary key field 'chasseAuTresorId' cannot be changed after object was created.
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'chasseAuTresorId' cannot be changed after object was created.");
        }
    }

    /**
     * Returns the stored string for the required nom column; the validity check comes first, as in
     * every getter here.
     */
    public String realmGet$nom() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nomIndex);
    }

    /**
     * Under construction nothing is written unless the context accepts default values; otherwise
     * the value goes through the row's table with true as the last argument and no validity check.
     * After construction the Realm is checked and the row is written directly. Both paths throw
     * IllegalArgumentException on null because the column is required.
     */
    public void realmSet$nom(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'nom' to null.");
            }
            row.getTable().setString(columnInfo.nomIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'nom' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.nomIndex, value);
    }

    public String realmGet$description() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.descriptionIndex);
    }

    /**
     * Same two-phase rule as nom: required column, null rejected in both phases, and writes during
     * construction are skipped when the context does not accept default values.
     */
    public void realmSet$description(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'description' to null.");
            }
            row.getTable().setString(columnInfo.descriptionIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'description' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.descriptionIndex, value);
    }

    /**
     * textFinPopup is one of the three optional string columns, so this may return null on a valid
     * row.
     */
    public String realmGet$textFinPopup() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.textFinPopupIndex);
    }

    /**
     * Optional column: null is stored as a null cell with setNull instead of being rejected.
     * During construction both the null and the string write go through the table with the last
     * argument true; afterwards through the row after the validity check.
     */
    public void realmSet$textFinPopup(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.textFinPopupIndex, row.getIndex(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.textFinPopupIndex, row.getIndex(), value, true);
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.textFinPopupIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.textFinPopupIndex, value);
    }

    /**
     * Same narrowing from the stored long to int as the primary key getter; the value is boxed
     * into an Integer.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$idVille() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idVilleIndex);
    }

    /**
     * The Integer is unboxed to a long for setLong, so a null has to be rejected first; it is, in
     * both phases, because the column is required.
     */
    public void realmSet$idVille(Integer value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'idVille' to null.");
            }
            row.getTable().setLong(columnInfo.idVilleIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'idVille' to null.");
        }
        proxyState.getRow$realm().setLong(columnInfo.idVilleIndex, value);
    }

    /**
     * imageFileName is an optional string column and may come back null.
     */
    public String realmGet$imageFileName() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.imageFileNameIndex);
    }

    /**
     * Nullable like textFinPopup: null clears the cell with setNull, any other string is stored as
     * is, with the same construction-phase rule on default values.
     */
    public void realmSet$imageFileName(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.imageFileNameIndex, row.getIndex(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.imageFileNameIndex, row.getIndex(), value, true);
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.imageFileNameIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.imageFileNameIndex, value);
    }

    /**
     * Reads the required distance column and narrows the stored long to an int, as the other
     * integer getters do.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$distance() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.distanceIndex);
    }

    /**
     * Required integer column: null throws IllegalArgumentException in both phases, otherwise the
     * value is widened to long and stored.
     */
    public void realmSet$distance(Integer value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'distance' to null.");
            }
            row.getTable().setLong(columnInfo.distanceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'distance' to null.");
        }
        proxyState.getRow$realm().setLong(columnInfo.distanceIndex, value);
    }

    /**
     * On first use wraps the row's link view in a RealmList bound to this Realm and caches it, so
     * later calls return that same list object. The validity check still runs on every call, even
     * when the cached list is returned.
     */
    public RealmList<ChasseAuTresorQuestion> realmGet$chasseAuTresorQuestionList() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (chasseAuTresorQuestionListRealmList != null) {
            return chasseAuTresorQuestionListRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.chasseAuTresorQuestionListIndex);
            chasseAuTresorQuestionListRealmList = new RealmList<ChasseAuTresorQuestion>(ChasseAuTresorQuestion.class, linkView, proxyState.getRealm$realm());
            return chasseAuTresorQuestionListRealmList;
        }
    }

    /**
     * Replaces the stored links with the given list. During construction the call is skipped when
     * default values are not accepted or when the field is excluded, which lets
     * createOrUpdateUsingJsonObject fill the list itself after construction.
     */
    public void realmSet$chasseAuTresorQuestionList(RealmList<ChasseAuTresorQuestion> value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("chasseAuTresorQuestionList")) {
                return;
            }
            // An unmanaged list is rebuilt into a new list in which each unmanaged element is
            // first copied into this Realm with copyToRealm; managed and null elements are carried
            // over unchanged. A managed list passed in is used directly.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ChasseAuTresorQuestion> original = value;
                value = new RealmList<ChasseAuTresorQuestion>();
                for (ChasseAuTresorQuestion item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Reached in both phases. The old links are cleared before any element is checked, so an
        // element that fails the checks below leaves the list holding only the links appended
        // before it; a null value leaves it empty.
        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.chasseAuTresorQuestionListIndex);
        links.clear();
        if (value == null) {
            return;
        }
        // Each element has to be managed, valid and owned by the very same Realm instance
        // (compared by reference, not by path); its row index is appended to the link view, so the
        // stored order follows the list order.
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * The row value is boxed into a Boolean, so on a valid row this never returns null.
     */
    public Boolean realmGet$hasBeenDone() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.hasBeenDoneIndex);
    }

    /**
     * Required boolean column: null is rejected in both phases; otherwise the construction-phase
     * table write or the post-construction row write stores it.
     */
    public void realmSet$hasBeenDone(Boolean value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hasBeenDone' to null.");
            }
            row.getTable().setBoolean(columnInfo.hasBeenDoneIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'hasBeenDone' to null.");
        }
        proxyState.getRow$realm().setBoolean(columnInfo.hasBeenDoneIndex, value);
    }

    /**
     * enonceDistance is the third optional string column and may be null.
     */
    public String realmGet$enonceDistance() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.enonceDistanceIndex);
    }

    /**
     * Same nullable handling as textFinPopup and imageFileName: null becomes a null cell, and the
     * construction-phase write is skipped when default values are not accepted.
     */
    public void realmSet$enonceDistance(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.enonceDistanceIndex, row.getIndex(), true);
                return;
            } else {
                row.getTable().setString(columnInfo.enonceDistanceIndex, row.getIndex(), value, true);
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.enonceDistanceIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.enonceDistanceIndex, value);
    }

    /**
     * Returns the registered schema entry when one exists; otherwise adds the ten properties in
     * FIELD_NAMES order. Only chasseAuTresorId is primary key and indexed, and textFinPopup,
     * imageFileName and enonceDistance are the only scalar properties not marked required.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.contains("ChasseAuTresor")) {
            realmObjectSchema = realmSchema.create("ChasseAuTresor");
            realmObjectSchema.add(new Property("chasseAuTresorId", RealmFieldType.INTEGER, Property.PRIMARY_KEY, Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("nom", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("description", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("textFinPopup", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("idVille", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("imageFileName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("distance", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            // The list property refers to the ChasseAuTresorQuestion schema, so that class is
            // created first when missing and then fetched by name for the link.
            if (!realmSchema.contains("ChasseAuTresorQuestion")) {
                ChasseAuTresorQuestionRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add(new Property("chasseAuTresorQuestionList", RealmFieldType.LIST, realmSchema.get("ChasseAuTresorQuestion")));
            realmObjectSchema.add(new Property("hasBeenDone", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("enonceDistance", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
        } else {
            realmObjectSchema = realmSchema.get("ChasseAuTresor");
        }
        return realmObjectSchema;
    }

    /**
     * Creates the class_ChasseAuTresor table with the same columns and nullability as the schema
     * above, or returns an existing table without inspecting it; checking an existing table is
     * left to validateTable.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        Table table;
        if (!sharedRealm.hasTable("class_ChasseAuTresor")) {
            table = sharedRealm.getTable("class_ChasseAuTresor");
            table.addColumn(RealmFieldType.INTEGER, "chasseAuTresorId", !Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "nom", !Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "description", !Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "textFinPopup", Table.NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "idVille", !Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "imageFileName", Table.NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "distance", !Table.NULLABLE);
            // The link column needs its target table to exist, so the question table is
            // initialized first when it is absent.
            if (!sharedRealm.hasTable("class_ChasseAuTresorQuestion")) {
                ChasseAuTresorQuestionRealmProxy.initTable(sharedRealm);
            }
            table.addColumnLink(RealmFieldType.LIST, "chasseAuTresorQuestionList", sharedRealm.getTable("class_ChasseAuTresorQuestion"));
            table.addColumn(RealmFieldType.BOOLEAN, "hasBeenDone", !Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "enonceDistance", Table.NULLABLE);
            // The search index and primary key are set only after every column exists, on the
            // chasseAuTresorId column looked up by name.
            table.addSearchIndex(table.getColumnIndex("chasseAuTresorId"));
            table.setPrimaryKey("chasseAuTresorId");
        } else {
            table = sharedRealm.getTable("class_ChasseAuTresor");
        }
        return table;
    }

    /**
     * Checks an existing table against this class and returns the resolved column indices,
     * throwing RealmMigrationNeededException at the first mismatch. Fields are checked one after
     * another in FIELD_NAMES order for presence, type and nullability, with extra checks on the
     * primary key and the link target.
     */
    public static ChasseAuTresorColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_ChasseAuTresor")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'ChasseAuTresor' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_ChasseAuTresor");
        final long columnCount = table.getColumnCount();
        // Fewer than ten columns always fails. More than ten is only logged when allowExtraColumns
        // is true; with 11 columns and the flag false it throws, with the flag true it goes on to
        // the field checks.
        if (columnCount != 10) {
            if (columnCount < 10) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 10 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 10 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 10 but was " + columnCount);
            }
        }
        // Builds a name-to-type map of every column, extra ones included, so each field below is
        // found by name regardless of its position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Indices are resolved before the per-field checks because the nullability, primary-key
        // and link checks below read them from this object.
        final ChasseAuTresorColumnInfo columnInfo = new ChasseAuTresorColumnInfo(sharedRealm.getPath(), table);

        if (!columnTypes.containsKey("chasseAuTresorId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'chasseAuTresorId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("chasseAuTresorId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'chasseAuTresorId' in existing Realm file.");
        }
        // A primary key column stored as nullable passes only when no row holds null; a null found
        // raises IllegalStateException, not a migration exception.
        if (table.isColumnNullable(columnInfo.chasseAuTresorIdIndex)) {
            if (table.findFirstNull(columnInfo.chasseAuTresorIdIndex) != Table.NO_MATCH) {
                throw new IllegalStateException("Cannot migrate an object with null value in field 'chasseAuTresorId'. Either maintain the same type for primary key field 'chasseAuTresorId', or remove the object with null value before migration.");
            }
        }
        // The key column must be the table's primary key and must carry a search index; either
        // missing fails the check.
        if (table.getPrimaryKey() != table.getColumnIndex("chasseAuTresorId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'chasseAuTresorId' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("chasseAuTresorId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'chasseAuTresorId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        if (!columnTypes.containsKey("nom")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'nom' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("nom") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'nom' in existing Realm file.");
        }
        // For required fields a nullable column fails; nom, description, idVille, distance and
        // hasBeenDone are all checked this way.
        if (table.isColumnNullable(columnInfo.nomIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'nom' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'nom' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("description")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'description' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("description") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'description' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.descriptionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'description' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'description' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("textFinPopup")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'textFinPopup' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("textFinPopup") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'textFinPopup' in existing Realm file.");
        }
        // For the optional strings the test is reversed: a column that is not nullable fails, as
        // here for textFinPopup and below for imageFileName and enonceDistance.
        if (!table.isColumnNullable(columnInfo.textFinPopupIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'textFinPopup' is required. Either set @Required to field 'textFinPopup' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("idVille")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'idVille' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("idVille") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'idVille' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.idVilleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'idVille' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'idVille' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("imageFileName")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'imageFileName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("imageFileName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'imageFileName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.imageFileNameIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'imageFileName' is required. Either set @Required to field 'imageFileName' or migrate using RealmObjectSchema.setNullable().");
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
        // The list field must exist as a LIST column; its element type is checked separately
        // through the link target below.
        if (!columnTypes.containsKey("chasseAuTresorQuestionList")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'chasseAuTresorQuestionList'");
        }
        if (columnTypes.get("chasseAuTresorQuestionList") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'ChasseAuTresorQuestion' for field 'chasseAuTresorQuestionList'");
        }
        // The question table must exist before the link column's target can be compared with it.
        if (!sharedRealm.hasTable("class_ChasseAuTresorQuestion")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_ChasseAuTresorQuestion' for field 'chasseAuTresorQuestionList'");
        }
        Table table_10 = sharedRealm.getTable("class_ChasseAuTresorQuestion");
        // Compares the link target's schema with the current class_ChasseAuTresorQuestion table
        // rather than only a type tag, so a list pointing at a table with a different layout
        // fails.
        if (!table.getLinkTarget(columnInfo.chasseAuTresorQuestionListIndex).hasSameSchema(table_10)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'chasseAuTresorQuestionList': '" + table.getLinkTarget(columnInfo.chasseAuTresorQuestionListIndex).getName() + "' expected - was '" + table_10.getName() + "'");
        }
        if (!columnTypes.containsKey("hasBeenDone")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'hasBeenDone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("hasBeenDone") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Boolean' for field 'hasBeenDone' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.hasBeenDoneIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'hasBeenDone' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'hasBeenDone' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("enonceDistance")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'enonceDistance' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("enonceDistance") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'enonceDistance' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.enonceDistanceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'enonceDistance' is required. Either set @Required to field 'enonceDistance' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * The class_ prefix matches the table name used by initTable and validateTable.
     */
    public static String getTableName() {
        return "class_ChasseAuTresor";
    }

    /**
     * Returns the shared unmodifiable list, in the column order used by the schema and table.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates a managed ChasseAuTresor from a JSONObject, or, when update is true and a row with
     * the same key exists, writes into that row. Only keys present in the JSON are written, and
     * the question list is built recursively by the question proxy.
     */
    @SuppressWarnings("cast")
    public static ChasseAuTresor createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        ChasseAuTresor obj = null;
        // org.json's isNull is true for a missing key as well as for an explicit null, so no
        // lookup happens in either case and control falls through to creation.
        if (update) {
            Table table = realm.getTable(ChasseAuTresor.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("chasseAuTresorId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("chasseAuTresorId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context is set with default values refused and no excluded fields, so
                    // the proxy wraps the existing row; the setters called after construction
                    // overwrite only the keys present in the JSON.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(ChasseAuTresor.class), false, Collections.<String> emptyList());
                    obj = new io.realm.ChasseAuTresorRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Excluding the list field makes the list setter skip it during construction, since
            // the JSON's array fills the list further down.
            if (json.has("chasseAuTresorQuestionList")) {
                excludeFields.add("chasseAuTresorQuestionList");
            }
            // A present but null key is passed on as a null primary key; a missing key throws, so
            // with update false a JSON object with no chasseAuTresorId is rejected.
            if (json.has("chasseAuTresorId")) {
                if (json.isNull("chasseAuTresorId")) {
                    obj = (io.realm.ChasseAuTresorRealmProxy) realm.createObjectInternal(ChasseAuTresor.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.ChasseAuTresorRealmProxy) realm.createObjectInternal(ChasseAuTresor.class, json.getInt("chasseAuTresorId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'chasseAuTresorId'.");
            }
        }
        // Every field follows the same rule: absent keys are left untouched, so on update the
        // stored value stays. An explicit null goes to the setter, which throws for the required
        // fields, e.g. "idVille": null raises IllegalArgumentException.
        if (json.has("nom")) {
            if (json.isNull("nom")) {
                ((ChasseAuTresorRealmProxyInterface) obj).realmSet$nom(null);
            } else {
                ((ChasseAuTresorRealmProxyInterface) obj).realmSet$nom((String) json.getString("nom"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                ((ChasseAuTresorRealmProxyInterface) obj).realmSet$description(null);
            } else {
                ((ChasseAuTresorRealmProxyInterface) obj).realmSet$description((String) json.getString("description"));
            }
        }
        if (json.has("textFinPopup")) {
            if (json.isNull("textFinPopup")) {
                ((ChasseAuTresorRealmProxyInterface) obj).realmSet$textFinPopup(null);
            } else {
                ((ChasseAuTresorRealmProxyInterface) obj).realmSet$textFinPopup((String) json.getString("textFinPopup"));
            }
        }
        if (json.has("idVille")) {
            if (json.isNull("idVille")) {
                ((ChasseAuTresorRealmProxyInterface) obj).realmSet$idVille(null);
            } else {
                ((ChasseAuTresorRealmProxyInterface) obj).realmSet$idVille((int) json.getInt("idVille"));
            }
        }
        if (json.has("imageFileName")) {
            if (json.isNull("imageFileName")) {
                ((ChasseAuTresorRealmProxyInterface) obj).realmSet$imageFileName(null);
            } else {
                ((ChasseAuTresorRealmProxyInterface) obj).realmSet$imageFileName((String) json.getString("imageFileName"));
            }
        }
        if (json.has("distance")) {
            if (json.isNull("distance")) {
                ((ChasseAuTresorRealmProxyInterface) obj).realmSet$distance(null);
            } else {
                ((ChasseAuTresorRealmProxyInterface) obj).realmSet$distance((int) json.getInt("distance"));
            }
        }
        // A non-null array clears the managed list and appends one item per element, each created
        // or updated by the question proxy with the same update flag, so an array of three objects
        // leaves exactly three links in array order.
        if (json.has("chasseAuTresorQuestionList")) {
            if (json.isNull("chasseAuTresorQuestionList")) {
                ((ChasseAuTresorRealmProxyInterface) obj).realmSet$chasseAuTresorQuestionList(null);
            } else {
                ((ChasseAuTresorRealmProxyInterface) obj).realmGet$chasseAuTresorQuestionList().clear();
                JSONArray array = json.getJSONArray("chasseAuTresorQuestionList");
                for (int i = 0; i < array.length(); i++) {
                    ChasseAuTresorQuestion item = ChasseAuTresorQuestionRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((ChasseAuTresorRealmProxyInterface) obj).realmGet$chasseAuTresorQuestionList().add(item);
                }
            }
        }
        if (json.has("hasBeenDone")) {
            if (json.isNull("hasBeenDone")) {
                ((ChasseAuTresorRealmProxyInterface) obj).realmSet$hasBeenDone(null);
            } else {
                ((ChasseAuTresorRealmProxyInterface) obj).realmSet$hasBeenDone((boolean) json.getBoolean("hasBeenDone"));
            }
        }
        if (json.has("enonceDistance")) {
            if (json.isNull("enonceDistance")) {
                ((ChasseAuTresorRealmProxyInterface) obj).realmSet$enonceDistance(null);
            } else {
                ((ChasseAuTresorRealmProxyInterface) obj).realmSet$enonceDistance((String) json.getString("enonceDistance"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged ChasseAuTresor, then copies it into
     * the Realm with copyToRealm; unlike the JSONObject variant it never looks up an existing row.
     * TargetApi 11 marks the use of android.util.JsonReader.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static ChasseAuTresor createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        ChasseAuTresor obj = new ChasseAuTresor();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // An explicit null still counts as having the key; the null is handed to the unmanaged
            // object's setter and the flag is set either way.
            if (name.equals("chasseAuTresorId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ChasseAuTresorRealmProxyInterface) obj).realmSet$chasseAuTresorId(null);
                } else {
                    ((ChasseAuTresorRealmProxyInterface) obj).realmSet$chasseAuTresorId((int) reader.nextInt());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("nom")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ChasseAuTresorRealmProxyInterface) obj).realmSet$nom(null);
                } else {
                    ((ChasseAuTresorRealmProxyInterface) obj).realmSet$nom((String) reader.nextString());
                }
            } else if (name.equals("description")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ChasseAuTresorRealmProxyInterface) obj).realmSet$description(null);
                } else {
                    ((ChasseAuTresorRealmProxyInterface) obj).realmSet$description((String) reader.nextString());
                }
            } else if (name.equals("textFinPopup")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ChasseAuTresorRealmProxyInterface) obj).realmSet$textFinPopup(null);
                } else {
                    ((ChasseAuTresorRealmProxyInterface) obj).realmSet$textFinPopup((String) reader.nextString());
                }
            } else if (name.equals("idVille")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ChasseAuTresorRealmProxyInterface) obj).realmSet$idVille(null);
                } else {
                    ((ChasseAuTresorRealmProxyInterface) obj).realmSet$idVille((int) reader.nextInt());
                }
            } else if (name.equals("imageFileName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ChasseAuTresorRealmProxyInterface) obj).realmSet$imageFileName(null);
                } else {
                    ((ChasseAuTresorRealmProxyInterface) obj).realmSet$imageFileName((String) reader.nextString());
                }
            } else if (name.equals("distance")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ChasseAuTresorRealmProxyInterface) obj).realmSet$distance(null);
                } else {
                    ((ChasseAuTresorRealmProxyInterface) obj).realmSet$distance((int) reader.nextInt());
                }
            } else if (name.equals("chasseAuTresorQuestionList")) {
                // A fresh unmanaged RealmList is set first, then each element of the array is read
                // by the question proxy from the same reader and appended; reader.endArray
                // requires that each nested call consumed exactly one object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ChasseAuTresorRealmProxyInterface) obj).realmSet$chasseAuTresorQuestionList(null);
                } else {
                    ((ChasseAuTresorRealmProxyInterface) obj).realmSet$chasseAuTresorQuestionList(new RealmList<ChasseAuTresorQuestion>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ChasseAuTresorQuestion item = ChasseAuTresorQuestionRealmProxy.createUsingJsonStream(realm, reader);
                        ((ChasseAuTresorRealmProxyInterface) obj).realmGet$chasseAuTresorQuestionList().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("hasBeenDone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ChasseAuTresorRealmProxyInterface) obj).realmSet$hasBeenDone(null);
                } else {
                    ((ChasseAuTresorRealmProxyInterface) obj).realmSet$hasBeenDone((boolean) reader.nextBoolean());
                }
            } else if (name.equals("enonceDistance")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((ChasseAuTresorRealmProxyInterface) obj).realmSet$enonceDistance(null);
                } else {
                    ((ChasseAuTresorRealmProxyInterface) obj).realmSet$enonceDistance((String) reader.nextString());
                }
            } else {
                // Unknown keys are skipped value and all, so extra JSON fields do not break
                // parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check runs only after the whole object has been read, so a missing key fails
        // after the reader has moved past the object.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'chasseAuTresorId'.");
        }
        obj = realm.copyToRealm(obj);
        return obj;
    }

    /**
     * Returns a managed object for the given one: objects already in this Realm come back as they
     * are, cached source objects map to their earlier result, and otherwise the row with the same
     * key is updated or a new one is created.
     */
    public static ChasseAuTresor copyOrUpdate(Realm realm, ChasseAuTresor object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Objects from a Realm on another thread are rejected before anything else, by comparing
        // thread ids.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A managed object whose Realm has the same path is returned unchanged; no copy or update
        // is made.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to managed results within one operation, so an object
        // reached twice, including through a cycle, yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ChasseAuTresor) cachedRealmObject;
        } else {
            ChasseAuTresor realmObject = null;
            boolean canUpdate = update;
            // With update true the key is looked up; when it is not found canUpdate turns false
            // and a new row is copied instead, e.g. update true with an id absent from the table
            // creates that row.
            if (canUpdate) {
                Table table = realm.getTable(ChasseAuTresor.class);
                long pkColumnIndex = table.getPrimaryKey();
                long rowIndex = table.findFirstLong(pkColumnIndex, ((ChasseAuTresorRealmProxyInterface) object).realmGet$chasseAuTresorId());
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(ChasseAuTresor.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.ChasseAuTresorRealmProxy();
                        // The proxy is cached before update runs, so a question that links back to
                        // this object during the list update resolves to this same proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    canUpdate = false;
                }
            }
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates the row with newObject's primary key and caches the result before copying the list,
     * so a reference back to newObject reached through the questions returns this object instead
     * of creating a second row. Fields are then copied through the setters in field order.
     */
    public static ChasseAuTresor copy(Realm realm, ChasseAuTresor newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ChasseAuTresor) cachedRealmObject;
        } else {
            ChasseAuTresor realmObject = realm.createObjectInternal(ChasseAuTresor.class, ((ChasseAuTresorRealmProxyInterface) newObject).realmGet$chasseAuTresorId(), false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((ChasseAuTresorRealmProxyInterface) realmObject).realmSet$nom(((ChasseAuTresorRealmProxyInterface) newObject).realmGet$nom());
            ((ChasseAuTresorRealmProxyInterface) realmObject).realmSet$description(((ChasseAuTresorRealmProxyInterface) newObject).realmGet$description());
            ((ChasseAuTresorRealmProxyInterface) realmObject).realmSet$textFinPopup(((ChasseAuTresorRealmProxyInterface) newObject).realmGet$textFinPopup());
            ((ChasseAuTresorRealmProxyInterface) realmObject).realmSet$idVille(((ChasseAuTresorRealmProxyInterface) newObject).realmGet$idVille());
            ((ChasseAuTresorRealmProxyInterface) realmObject).realmSet$imageFileName(((ChasseAuTresorRealmProxyInterface) newObject).realmGet$imageFileName());
            ((ChasseAuTresorRealmProxyInterface) realmObject).realmSet$distance(((ChasseAuTresorRealmProxyInterface) newObject).realmGet$distance());
            RealmList<ChasseAuTresorQuestion> chasseAuTresorQuestionListList = ((ChasseAuTresorRealmProxyInterface) newObject).realmGet$chasseAuTresorQuestionList();
            // A null source list copies nothing; otherwise each element is taken from the cache or
            // copied by the question proxy with the same update flag, keeping the source order.
            if (chasseAuTresorQuestionListList != null) {
                RealmList<ChasseAuTresorQuestion> chasseAuTresorQuestionListRealmList = ((ChasseAuTresorRealmProxyInterface) realmObject).realmGet$chasseAuTresorQuestionList();
                for (int i = 0; i < chasseAuTresorQuestionListList.size(); i++) {
                    ChasseAuTresorQuestion chasseAuTresorQuestionListItem = chasseAuTresorQuestionListList.get(i);
                    ChasseAuTresorQuestion cachechasseAuTresorQuestionList = (ChasseAuTresorQuestion) cache.get(chasseAuTresorQuestionListItem);
                    if (cachechasseAuTresorQuestionList != null) {
                        chasseAuTresorQuestionListRealmList.add(cachechasseAuTresorQuestionList);
                    } else {
                        chasseAuTresorQuestionListRealmList.add(ChasseAuTresorQuestionRealmProxy.copyOrUpdate(realm, chasseAuTresorQuestionListList.get(i), update, cache));
                    }
                }
            }
            ((ChasseAuTresorRealmProxyInterface) realmObject).realmSet$hasBeenDone(((ChasseAuTresorRealmProxyInterface) newObject).realmGet$hasBeenDone());
            ((ChasseAuTresorRealmProxyInterface) realmObject).realmSet$enonceDistance(((ChasseAuTresorRealmProxyInterface) newObject).realmGet$enonceDistance());
            return realmObject;
        }
    }

    /**
     * Writes one object straight through native table calls without building a proxy, and returns
     * its row index. A managed object from a Realm with the same path writes nothing and returns
     * its own row index.
     */
    public static long insert(Realm realm, ChasseAuTresor object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ChasseAuTresor.class);
        long tableNativePtr = table.getNativeTablePointer();
        ChasseAuTresorColumnInfo columnInfo = (ChasseAuTresorColumnInfo) realm.schema.getColumnInfo(ChasseAuTresor.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((ChasseAuTresorRealmProxyInterface) object).realmGet$chasseAuTresorId();
        // With a null key no lookup is made, so rowIndex stays NO_MATCH and
        // addEmptyRowWithPrimaryKey is given null.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ChasseAuTresorRealmProxyInterface) object).realmGet$chasseAuTresorId());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((ChasseAuTresorRealmProxyInterface) object).realmGet$chasseAuTresorId(), false);
        } else {
            // An existing row with the same key is not reused here; the duplicate is reported
            // through throwDuplicatePrimaryKeyException.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before the list is written, so a question that leads back to
        // this object finds the index instead of inserting it again.
        cache.put(object, rowIndex);
        // Null field values are skipped rather than written, so those columns keep whatever the
        // new row was created with.
        String realmGet$nom = ((ChasseAuTresorRealmProxyInterface) object).realmGet$nom();
        if (realmGet$nom != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nomIndex, rowIndex, realmGet$nom, false);
        }
        String realmGet$description = ((ChasseAuTresorRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        }
        String realmGet$textFinPopup = ((ChasseAuTresorRealmProxyInterface) object).realmGet$textFinPopup();
        if (realmGet$textFinPopup != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textFinPopupIndex, rowIndex, realmGet$textFinPopup, false);
        }
        Number realmGet$idVille = ((ChasseAuTresorRealmProxyInterface) object).realmGet$idVille();
        if (realmGet$idVille != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.idVilleIndex, rowIndex, realmGet$idVille.longValue(), false);
        }
        String realmGet$imageFileName = ((ChasseAuTresorRealmProxyInterface) object).realmGet$imageFileName();
        if (realmGet$imageFileName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageFileNameIndex, rowIndex, realmGet$imageFileName, false);
        }
        Number realmGet$distance = ((ChasseAuTresorRealmProxyInterface) object).realmGet$distance();
        if (realmGet$distance != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.distanceIndex, rowIndex, realmGet$distance.longValue(), false);
        }
        RealmList<ChasseAuTresorQuestion> chasseAuTresorQuestionListList = ((ChasseAuTresorRealmProxyInterface) object).realmGet$chasseAuTresorQuestionList();
        if (chasseAuTresorQuestionListList != null) {
            // Opens the native link view for the new row, appends each question's row index (from
            // the cache, or by inserting the question recursively), then closes the view. Links
            // are only appended because the row was just added.
            long chasseAuTresorQuestionListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.chasseAuTresorQuestionListIndex, rowIndex);
            for (ChasseAuTresorQuestion chasseAuTresorQuestionListItem : chasseAuTresorQuestionListList) {
                Long cacheItemIndexchasseAuTresorQuestionList = cache.get(chasseAuTresorQuestionListItem);
                if (cacheItemIndexchasseAuTresorQuestionList == null) {
                    cacheItemIndexchasseAuTresorQuestionList = ChasseAuTresorQuestionRealmProxy.insert(realm, chasseAuTresorQuestionListItem, cache);
                }
                LinkView.nativeAdd(chasseAuTresorQuestionListNativeLinkViewPtr, cacheItemIndexchasseAuTresorQuestionList);
            }
            LinkView.nativeClose(chasseAuTresorQuestionListNativeLinkViewPtr);
        }
        Boolean realmGet$hasBeenDone = ((ChasseAuTresorRealmProxyInterface) object).realmGet$hasBeenDone();
        if (realmGet$hasBeenDone != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasBeenDoneIndex, rowIndex, realmGet$hasBeenDone, false);
        }
        String realmGet$enonceDistance = ((ChasseAuTresorRealmProxyInterface) object).realmGet$enonceDistance();
        if (realmGet$enonceDistance != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.enonceDistanceIndex, rowIndex, realmGet$enonceDistance, false);
        }
        return rowIndex;
    }

    /**
     * Runs the single-object insert logic for each object not already in the cache, with table
     * pointer, column info and key column looked up once for the whole batch.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ChasseAuTresor.class);
        long tableNativePtr = table.getNativeTablePointer();
        ChasseAuTresorColumnInfo columnInfo = (ChasseAuTresorColumnInfo) realm.schema.getColumnInfo(ChasseAuTresor.class);
        long pkColumnIndex = table.getPrimaryKey();
        while (objects.hasNext()) {
            ChasseAuTresor object = (ChasseAuTresor) objects.next();
            // Objects already cached are skipped, e.g. the same instance appearing twice in the
            // iterator is written once.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from this Realm only records its own row index in the
                    // cache, so later links to it can reuse that index.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((ChasseAuTresorRealmProxyInterface) object).realmGet$chasseAuTresorId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ChasseAuTresorRealmProxyInterface) object).realmGet$chasseAuTresorId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(((ChasseAuTresorRealmProxyInterface) object).realmGet$chasseAuTresorId(), false);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$nom = ((ChasseAuTresorRealmProxyInterface) object).realmGet$nom();
                if (realmGet$nom != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nomIndex, rowIndex, realmGet$nom, false);
                }
                String realmGet$description = ((ChasseAuTresorRealmProxyInterface) object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                }
                String realmGet$textFinPopup = ((ChasseAuTresorRealmProxyInterface) object).realmGet$textFinPopup();
                if (realmGet$textFinPopup != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textFinPopupIndex, rowIndex, realmGet$textFinPopup, false);
                }
                Number realmGet$idVille = ((ChasseAuTresorRealmProxyInterface) object).realmGet$idVille();
                if (realmGet$idVille != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.idVilleIndex, rowIndex, realmGet$idVille.longValue(), false);
                }
                String realmGet$imageFileName = ((ChasseAuTresorRealmProxyInterface) object).realmGet$imageFileName();
                if (realmGet$imageFileName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageFileNameIndex, rowIndex, realmGet$imageFileName, false);
                }
                Number realmGet$distance = ((ChasseAuTresorRealmProxyInterface) object).realmGet$distance();
                if (realmGet$distance != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.distanceIndex, rowIndex, realmGet$distance.longValue(), false);
                }
                RealmList<ChasseAuTresorQuestion> chasseAuTresorQuestionListList = ((ChasseAuTresorRealmProxyInterface) object).realmGet$chasseAuTresorQuestionList();
                if (chasseAuTresorQuestionListList != null) {
                    long chasseAuTresorQuestionListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.chasseAuTresorQuestionListIndex, rowIndex);
                    for (ChasseAuTresorQuestion chasseAuTresorQuestionListItem : chasseAuTresorQuestionListList) {
                        Long cacheItemIndexchasseAuTresorQuestionList = cache.get(chasseAuTresorQuestionListItem);
                        if (cacheItemIndexchasseAuTresorQuestionList == null) {
                            cacheItemIndexchasseAuTresorQuestionList = ChasseAuTresorQuestionRealmProxy.insert(realm, chasseAuTresorQuestionListItem, cache);
                        }
                        LinkView.nativeAdd(chasseAuTresorQuestionListNativeLinkViewPtr, cacheItemIndexchasseAuTresorQuestionList);
                    }
                    LinkView.nativeClose(chasseAuTresorQuestionListNativeLinkViewPtr);
                }
                Boolean realmGet$hasBeenDone = ((ChasseAuTresorRealmProxyInterface) object).realmGet$hasBeenDone();
                if (realmGet$hasBeenDone != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.hasBeenDoneIndex, rowIndex, realmGet$hasBeenDone, false);
                }
                String realmGet$enonceDistance = ((ChasseAuTresorRealmProxyInterface) object).realmGet$enonceDistance();
                if (realmGet$enonceDistance != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.enonceDistanceIndex, rowIndex, realmGet$enonceDistance, false);
                }
            }
        }
    }

    /**
     * Differs from insert in two ways: a row with the same key is reused and overwritten instead
     * of reporting a duplicate, and a null field value is written as a null cell rather than
     * skipped, so the row ends up matching the object field by field.
     */
    public static long insertOrUpdate(Realm realm, ChasseAuTresor object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(ChasseAuTresor.class);
        long tableNativePtr = table.getNativeTablePointer();
        ChasseAuTresorColumnInfo columnInfo = (ChasseAuTresorColumnInfo) realm.schema.getColumnInfo(ChasseAuTresor.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((ChasseAuTresorRealmProxyInterface) object).realmGet$chasseAuTresorId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ChasseAuTresorRealmProxyInterface) object).realmGet$chasseAuTresorId());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((ChasseAuTresorRealmProxyInterface) object).realmGet$chasseAuTresorId(), false);
        }
        cache.put(object, rowIndex);
        String realmGet$nom = ((ChasseAuTresorRealmProxyInterface) object).realmGet$nom();
        if (realmGet$nom != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nomIndex, rowIndex, realmGet$nom, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nomIndex, rowIndex, false);
        }
        String realmGet$description = ((ChasseAuTresorRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        String realmGet$textFinPopup = ((ChasseAuTresorRealmProxyInterface) object).realmGet$textFinPopup();
        if (realmGet$textFinPopup != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.textFinPopupIndex, rowIndex, realmGet$textFinPopup, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.textFinPopupIndex, rowIndex, false);
        }
        Number realmGet$idVille = ((ChasseAuTresorRealmProxyInterface) object).realmGet$idVille();
        if (realmGet$idVille != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.idVilleIndex, rowIndex, realmGet$idVille.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idVilleIndex, rowIndex, false);
        }
        String realmGet$imageFileName = ((ChasseAuTresorRealmProxyInterface) object).realmGet$imageFileName();
        if (realmGet$imageFileName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageFileNameIndex, rowIndex, realmGet$imageFileName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageFileNameIndex, rowIndex, false);
        }
        Number realmGet$distance = ((ChasseAuTresorRealmProxyInterface) object).realmGet$distance();
        if (realmGet$distance != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.distanceIndex, rowIndex, realmGet$distance.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.distanceIndex, rowIndex, false);
        }
        // The link view is cleared even when the object's list is null, so the stored links always
        // end up matching the object: none for a null or empty list, otherwise the list's items in
        // order.
        long chasseAuTresorQuestionListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.chasseAuTresorQuestionListIndex, rowIndex);
        LinkView.nativeClear(chasseAuTresorQuestionListNativeLinkViewPtr);
        RealmList<ChasseAuTresorQuestion> chasseAuTresorQuestionListList = ((ChasseAuTresorRealmProxyInterface) object).realmGet$chasseAuTresorQuestionList();
        if (chasseAuTresorQuestionListList != null) {
            for (ChasseAuTresorQuestion chasseAuTresorQuestionListItem : chasseAuTresorQuestionListList) {
                Long cacheItemIndexchasseAuTresorQuestionList = cache.get(chasseAuTresorQuestionListItem);
                if (cacheItemIndexchasseAuTresorQuestionList == null) {
                    // Uncached questions go through the question proxy's insertOrUpdate, so
                    // existing question rows are updated rather than duplicated.
                    cacheItemIndexchasseAuTresorQuestionList = ChasseAuTresorQuestionRealmProxy.insertOrUpdate(realm, chasseAuTresorQuestionListItem, cache);
                }
                LinkView.nativeAdd(chasseAuTresorQuestionListNativeLinkViewPtr, cacheItemIndexchasseAuTresorQuestionList);
            }
        }
        LinkView.nativeClose(chasseAuTresorQuestionListNativeLinkViewPtr);
        Boolean realmGet$hasBeenDone = ((ChasseAuTresorRealmProxyInterface) object).realmGet$hasBeenDone();
        if (realmGet$hasBeenDone != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasBeenDoneIndex, rowIndex, realmGet$hasBeenDone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hasBeenDoneIndex, rowIndex, false);
        }
        String realmGet$enonceDistance = ((ChasseAuTresorRealmProxyInterface) object).realmGet$enonceDistance();
        if (realmGet$enonceDistance != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.enonceDistanceIndex, rowIndex, realmGet$enonceDistance, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.enonceDistanceIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: the per-object steps are the same, skipping cached objects and
     * recording managed ones of this Realm by row index, with the table lookups done once.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ChasseAuTresor.class);
        long tableNativePtr = table.getNativeTablePointer();
        ChasseAuTresorColumnInfo columnInfo = (ChasseAuTresorColumnInfo) realm.schema.getColumnInfo(ChasseAuTresor.class);
        long pkColumnIndex = table.getPrimaryKey();
        while (objects.hasNext()) {
            ChasseAuTresor object = (ChasseAuTresor) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null
                        && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Each object starts from NO_MATCH, so a null key always leads to a new row for
                // that object.
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((ChasseAuTresorRealmProxyInterface) object).realmGet$chasseAuTresorId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((ChasseAuTresorRealmProxyInterface) object).realmGet$chasseAuTresorId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(((ChasseAuTresorRealmProxyInterface) object).realmGet$chasseAuTresorId(), false);
                }
                cache.put(object, rowIndex);
                String realmGet$nom = ((ChasseAuTresorRealmProxyInterface) object).realmGet$nom();
                if (realmGet$nom != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nomIndex, rowIndex, realmGet$nom, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nomIndex, rowIndex, false);
                }
                String realmGet$description = ((ChasseAuTresorRealmProxyInterface) object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
                }
                String realmGet$textFinPopup = ((ChasseAuTresorRealmProxyInterface) object).realmGet$textFinPopup();
                if (realmGet$textFinPopup != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.textFinPopupIndex, rowIndex, realmGet$textFinPopup, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.textFinPopupIndex, rowIndex, false);
                }
                Number realmGet$idVille = ((ChasseAuTresorRealmProxyInterface) object).realmGet$idVille();
                if (realmGet$idVille != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.idVilleIndex, rowIndex, realmGet$idVille.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idVilleIndex, rowIndex, false);
                }
                String realmGet$imageFileName = ((ChasseAuTresorRealmProxyInterface) object).realmGet$imageFileName();
                if (realmGet$imageFileName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageFileNameIndex, rowIndex, realmGet$imageFileName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.imageFileNameIndex, rowIndex, false);
                }
                Number realmGet$distance = ((ChasseAuTresorRealmProxyInterface) object).realmGet$distance();
                if (realmGet$distance != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.distanceIndex, rowIndex, realmGet$distance.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.distanceIndex, rowIndex, false);
                }
                // Clears the stored links before the new ones are appended, as in the
                // single-object variant.
                long chasseAuTresorQuestionListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.chasseAuTresorQuestionListIndex, rowIndex);
                LinkView.nativeClear(chasseAuTresorQuestionListNativeLinkViewPtr);
                RealmList<ChasseAuTresorQuestion> chasseAuTresorQuestionListList = ((ChasseAuTresorRealmProxyInterface) object).realmGet$chasseAuTresorQuestionList();
                if (chasseAuTresorQuestionListList != null) {
                    for (ChasseAuTresorQuestion chasseAuTresorQuestionListItem : chasseAuTresorQuestionListList) {
                        Long cacheItemIndexchasseAuTresorQuestionList = cache.get(chasseAuTresorQuestionListItem);
                        if (cacheItemIndexchasseAuTresorQuestionList == null) {
                            cacheItemIndexchasseAuTresorQuestionList = ChasseAuTresorQuestionRealmProxy.insertOrUpdate(realm, chasseAuTresorQuestionListItem, cache);
                        }
                        LinkView.nativeAdd(chasseAuTresorQuestionListNativeLinkViewPtr, cacheItemIndexchasseAuTresorQuestionList);
                    }
                }
                LinkView.nativeClose(chasseAuTresorQuestionListNativeLinkViewPtr);
                Boolean realmGet$hasBeenDone = ((ChasseAuTresorRealmProxyInterface) object).realmGet$hasBeenDone();
                if (realmGet$hasBeenDone != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.hasBeenDoneIndex, rowIndex, realmGet$hasBeenDone, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hasBeenDoneIndex, rowIndex, false);
                }
                String realmGet$enonceDistance = ((ChasseAuTresorRealmProxyInterface) object).realmGet$enonceDistance();
                if (realmGet$enonceDistance != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.enonceDistanceIndex, rowIndex, realmGet$enonceDistance, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.enonceDistanceIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links down to maxDepth; returns null
     * when currentDepth is already past maxDepth or the object is null.
     */
    public static ChasseAuTresor createDetachedCopy(ChasseAuTresor realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        ChasseAuTresor unmanagedObject;
        // The cache records the shallowest depth at which each object was copied. If the object
        // was met at the same or a shallower depth, the earlier copy is returned; if it is now
        // reached higher up, e.g. first at depth 2 and now at depth 1, the same copy is refilled
        // with minDepth lowered, so links it could not follow before are copied now.
        CacheData<RealmModel> cachedObject = (CacheData) cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ChasseAuTresor)cachedObject.object;
            }
            unmanagedObject = (ChasseAuTresor)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new ChasseAuTresor();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((ChasseAuTresorRealmProxyInterface) unmanagedObject).realmSet$chasseAuTresorId(((ChasseAuTresorRealmProxyInterface) realmObject).realmGet$chasseAuTresorId());
        ((ChasseAuTresorRealmProxyInterface) unmanagedObject).realmSet$nom(((ChasseAuTresorRealmProxyInterface) realmObject).realmGet$nom());
        ((ChasseAuTresorRealmProxyInterface) unmanagedObject).realmSet$description(((ChasseAuTresorRealmProxyInterface) realmObject).realmGet$description());
        ((ChasseAuTresorRealmProxyInterface) unmanagedObject).realmSet$textFinPopup(((ChasseAuTresorRealmProxyInterface) realmObject).realmGet$textFinPopup());
        ((ChasseAuTresorRealmProxyInterface) unmanagedObject).realmSet$idVille(((ChasseAuTresorRealmProxyInterface) realmObject).realmGet$idVille());
        ((ChasseAuTresorRealmProxyInterface) unmanagedObject).realmSet$imageFileName(((ChasseAuTresorRealmProxyInterface) realmObject).realmGet$imageFileName());
        ((ChasseAuTresorRealmProxyInterface) unmanagedObject).realmSet$distance(((ChasseAuTresorRealmProxyInterface) realmObject).realmGet$distance());

        // Deep copy of chasseAuTresorQuestionList
        if (currentDepth == maxDepth) {
            ((ChasseAuTresorRealmProxyInterface) unmanagedObject).realmSet$chasseAuTresorQuestionList(null);
        } else {
            // Below maxDepth the list is rebuilt as a new unmanaged RealmList with each element
            // detached at depth plus one; at maxDepth the list is set to null. With maxDepth 1, a
            // top-level object at depth 0 gets its questions copied at depth 1, which equals
            // maxDepth for them.
            RealmList<ChasseAuTresorQuestion> managedchasseAuTresorQuestionListList = ((ChasseAuTresorRealmProxyInterface) realmObject).realmGet$chasseAuTresorQuestionList();
            RealmList<ChasseAuTresorQuestion> unmanagedchasseAuTresorQuestionListList = new RealmList<ChasseAuTresorQuestion>();
            ((ChasseAuTresorRealmProxyInterface) unmanagedObject).realmSet$chasseAuTresorQuestionList(unmanagedchasseAuTresorQuestionListList);
            int nextDepth = currentDepth + 1;
            int size = managedchasseAuTresorQuestionListList.size();
            for (int i = 0; i < size; i++) {
                ChasseAuTresorQuestion item = ChasseAuTresorQuestionRealmProxy.createDetachedCopy(managedchasseAuTresorQuestionListList.get(i), nextDepth, maxDepth, cache);
                unmanagedchasseAuTresorQuestionListList.add(item);
            }
        }

        ((ChasseAuTresorRealmProxyInterface) unmanagedObject).realmSet$hasBeenDone(((ChasseAuTresorRealmProxyInterface) realmObject).realmGet$hasBeenDone());
        ((ChasseAuTresorRealmProxyInterface) unmanagedObject).realmSet$enonceDistance(((ChasseAuTresorRealmProxyInterface) realmObject).realmGet$enonceDistance());
        return unmanagedObject;
    }

    /**
     * Overwrites every non-key field of the managed realmObject with newObject's values through
     * its setters, so a null in a required field throws. The list is cleared and refilled, each
     * element taken from the cache or passed to the question proxy's copyOrUpdate with update
     * forced to true.
     */
    static ChasseAuTresor update(Realm realm, ChasseAuTresor realmObject, ChasseAuTresor newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((ChasseAuTresorRealmProxyInterface) realmObject).realmSet$nom(((ChasseAuTresorRealmProxyInterface) newObject).realmGet$nom());
        ((ChasseAuTresorRealmProxyInterface) realmObject).realmSet$description(((ChasseAuTresorRealmProxyInterface) newObject).realmGet$description());
        ((ChasseAuTresorRealmProxyInterface) realmObject).realmSet$textFinPopup(((ChasseAuTresorRealmProxyInterface) newObject).realmGet$textFinPopup());
        ((ChasseAuTresorRealmProxyInterface) realmObject).realmSet$idVille(((ChasseAuTresorRealmProxyInterface) newObject).realmGet$idVille());
        ((ChasseAuTresorRealmProxyInterface) realmObject).realmSet$imageFileName(((ChasseAuTresorRealmProxyInterface) newObject).realmGet$imageFileName());
        ((ChasseAuTresorRealmProxyInterface) realmObject).realmSet$distance(((ChasseAuTresorRealmProxyInterface) newObject).realmGet$distance());
        RealmList<ChasseAuTresorQuestion> chasseAuTresorQuestionListList = ((ChasseAuTresorRealmProxyInterface) newObject).realmGet$chasseAuTresorQuestionList();
        RealmList<ChasseAuTresorQuestion> chasseAuTresorQuestionListRealmList = ((ChasseAuTresorRealmProxyInterface) realmObject).realmGet$chasseAuTresorQuestionList();
        chasseAuTresorQuestionListRealmList.clear();
        if (chasseAuTresorQuestionListList != null) {
            for (int i = 0; i < chasseAuTresorQuestionListList.size(); i++) {
                ChasseAuTresorQuestion chasseAuTresorQuestionListItem = chasseAuTresorQuestionListList.get(i);
                ChasseAuTresorQuestion cachechasseAuTresorQuestionList = (ChasseAuTresorQuestion) cache.get(chasseAuTresorQuestionListItem);
                if (cachechasseAuTresorQuestionList != null) {
                    chasseAuTresorQuestionListRealmList.add(cachechasseAuTresorQuestionList);
                } else {
                    chasseAuTresorQuestionListRealmList.add(ChasseAuTresorQuestionRealmProxy.copyOrUpdate(realm, chasseAuTresorQuestionListList.get(i), true, cache));
                }
            }
        }
        ((ChasseAuTresorRealmProxyInterface) realmObject).realmSet$hasBeenDone(((ChasseAuTresorRealmProxyInterface) newObject).realmGet$hasBeenDone());
        ((ChasseAuTresorRealmProxyInterface) realmObject).realmSet$enonceDistance(((ChasseAuTresorRealmProxyInterface) newObject).realmGet$enonceDistance());
        return realmObject;
    }

    /**
     * Returns "Invalid object" when the object is no longer valid instead of failing in a getter;
     * the list appears only as its size, e.g. RealmList<ChasseAuTresorQuestion>[3] for three
     * links.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ChasseAuTresor = [");
        stringBuilder.append("{chasseAuTresorId:");
        stringBuilder.append(realmGet$chasseAuTresorId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nom:");
        stringBuilder.append(realmGet$nom());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{textFinPopup:");
        stringBuilder.append(realmGet$textFinPopup() != null ? realmGet$textFinPopup() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idVille:");
        stringBuilder.append(realmGet$idVille());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageFileName:");
        stringBuilder.append(realmGet$imageFileName() != null ? realmGet$imageFileName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{distance:");
        stringBuilder.append(realmGet$distance());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{chasseAuTresorQuestionList:");
        stringBuilder.append("RealmList<ChasseAuTresorQuestion>[").append(realmGet$chasseAuTresorQuestionList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hasBeenDone:");
        stringBuilder.append(realmGet$hasBeenDone());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{enonceDistance:");
        stringBuilder.append(realmGet$enonceDistance() != null ? realmGet$enonceDistance() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy's state so other code can compare Realms and read row indices, as the list
     * setter and the static copy and insert methods do for objects they receive.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines Realm path, table name and row index with the usual 31 multiplier, the same three
     * values equals compares. The long index is folded into an int by xor of its halves: index
     * 0x100000002 gives 1 xor 2, so its term contributes 3.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they are the same class and point at the same row: equal
     * Realm path, equal table name and equal row index. Field values are not compared, so two rows
     * with identical content are still unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChasseAuTresorRealmProxy aChasseAuTresor = (ChasseAuTresorRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aChasseAuTresor.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aChasseAuTresor.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aChasseAuTresor.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
