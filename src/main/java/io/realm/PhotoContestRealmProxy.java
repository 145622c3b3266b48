/*
 * Backs the PhotoContest model with one row of the class_PhotoContest table in a Realm file. The
 * fourteen realmGet$/realmSet$ accessors read and write that row using the column positions held
 * in PhotoContestColumnInfo. Static members create or check the table and schema, build objects
 * from JSON, copy unmanaged objects in (copyOrUpdate, copy, update), write them in bulk straight
 * into the native table (insert, insertOrUpdate), and copy managed objects back out
 * (createDetachedCopy). A proxy takes its Realm, row and column info from the thread's
 * BaseRealm.objectContext, which callers set just before constructing it and clear afterwards.
 * idPhotoContest is the integer primary key; titre, idVille, description, nomFichierImage,
 * latitude, longitude and distance reject null, while the other six columns accept it.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.brameLia.Coeur.Objects.SQLLite.PhotoContest;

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
 * Subclasses PhotoContest so that every accessor goes to the row held by proxyState instead of
 * Java fields. A proxy can only be used once its context has been injected, either by the
 * constructor or lazily by the first accessor call.
 */
@SuppressWarnings("all")
public class PhotoContestRealmProxy extends PhotoContest
    implements RealmObjectProxy, PhotoContestRealmProxyInterface {

    /**
     * Holds the position of each of the fourteen columns in the table. Each position is looked up
     * by name once, so accessors can address cells by number. The same positions are also
     * published by name through the indices map of the ColumnInfo base.
     */
    static final class PhotoContestColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Column positions, one per model field, read on every accessor call. The constructor and
         * copyColumnInfoFrom set them together with the name-keyed map, so changing a field
         * without its map entry would leave the two views out of step.
         */
        public long idPhotoContestIndex;
        public long titreIndex;
        public long idVilleIndex;
        public long descriptionIndex;
        public long nomFichierImageIndex;
        public long latitudeIndex;
        public long longitudeIndex;
        /**
         * The positions from here to distanceIndex include the six nullable columns. Nothing in
         * this class stores nullability itself; it is checked against the table only in
         * validateTable.
         */
        public long texteDeFinPopupIndex;
        public long conditionConcoursIndex;
        public long nombreMinPhotoToUploadIndex;
        public long nombreMaxPhotoToUploadIndex;
        public long dateDeDepartIndex;
        public long dateDeFinIndex;
        public long distanceIndex;

        /**
         * Resolves each field name to its column in table, in FIELD_NAMES order. Each result goes
         * both into the matching field and into a name-to-index map that is handed to the base
         * class at the end. The Realm path is passed along to every lookup.
         */
        PhotoContestColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(14);
            // Every lookup passes the same class name, PhotoContest, and a field name that must
            // match the column names used in initTable and validateTable.
            this.idPhotoContestIndex = getValidColumnIndex(path, table, "PhotoContest", "idPhotoContest");
            indicesMap.put("idPhotoContest", this.idPhotoContestIndex);
            this.titreIndex = getValidColumnIndex(path, table, "PhotoContest", "titre");
            indicesMap.put("titre", this.titreIndex);
            this.idVilleIndex = getValidColumnIndex(path, table, "PhotoContest", "idVille");
            indicesMap.put("idVille", this.idVilleIndex);
            this.descriptionIndex = getValidColumnIndex(path, table, "PhotoContest", "description");
            indicesMap.put("description", this.descriptionIndex);
            this.nomFichierImageIndex = getValidColumnIndex(path, table, "PhotoContest", "nomFichierImage");
            indicesMap.put("nomFichierImage", this.nomFichierImageIndex);
            this.latitudeIndex = getValidColumnIndex(path, table, "PhotoContest", "latitude");
            indicesMap.put("latitude", this.latitudeIndex);
            this.longitudeIndex = getValidColumnIndex(path, table, "PhotoContest", "longitude");
            indicesMap.put("longitude", this.longitudeIndex);
            this.texteDeFinPopupIndex = getValidColumnIndex(path, table, "PhotoContest", "texteDeFinPopup");
            indicesMap.put("texteDeFinPopup", this.texteDeFinPopupIndex);
            this.conditionConcoursIndex = getValidColumnIndex(path, table, "PhotoContest", "conditionConcours");
            indicesMap.put("conditionConcours", this.conditionConcoursIndex);
            this.nombreMinPhotoToUploadIndex = getValidColumnIndex(path, table, "PhotoContest", "nombreMinPhotoToUpload");
            indicesMap.put("nombreMinPhotoToUpload", this.nombreMinPhotoToUploadIndex);
            this.nombreMaxPhotoToUploadIndex = getValidColumnIndex(path, table, "PhotoContest", "nombreMaxPhotoToUpload");
            indicesMap.put("nombreMaxPhotoToUpload", this.nombreMaxPhotoToUploadIndex);
            this.dateDeDepartIndex = getValidColumnIndex(path, table, "PhotoContest", "dateDeDepart");
            indicesMap.put("dateDeDepart", this.dateDeDepartIndex);
            this.dateDeFinIndex = getValidColumnIndex(path, table, "PhotoContest", "dateDeFin");
            indicesMap.put("dateDeFin", this.dateDeFinIndex);
            this.distanceIndex = getValidColumnIndex(path, table, "PhotoContest", "distance");
            indicesMap.put("distance", this.distanceIndex);

            // The name-keyed map is published only after all fourteen entries are present, so no
            // caller sees a partly filled map from this constructor.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites every column position with those of another PhotoContestColumnInfo, so an
         * instance that proxies already hold can be updated in place instead of replaced. Passing
         * any other ColumnInfo subclass fails the cast with ClassCastException before anything is
         * changed.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final PhotoContestColumnInfo otherInfo = (PhotoContestColumnInfo) other;
            this.idPhotoContestIndex = otherInfo.idPhotoContestIndex;
            this.titreIndex = otherInfo.titreIndex;
            this.idVilleIndex = otherInfo.idVilleIndex;
            this.descriptionIndex = otherInfo.descriptionIndex;
            this.nomFichierImageIndex = otherInfo.nomFichierImageIndex;
            this.latitudeIndex = otherInfo.latitudeIndex;
            this.longitudeIndex = otherInfo.longitudeIndex;
            this.texteDeFinPopupIndex = otherInfo.texteDeFinPopupIndex;
            this.conditionConcoursIndex = otherInfo.conditionConcoursIndex;
            this.nombreMinPhotoToUploadIndex = otherInfo.nombreMinPhotoToUploadIndex;
            this.nombreMaxPhotoToUploadIndex = otherInfo.nombreMaxPhotoToUploadIndex;
            this.dateDeDepartIndex = otherInfo.dateDeDepartIndex;
            this.dateDeFinIndex = otherInfo.dateDeFinIndex;
            this.distanceIndex = otherInfo.distanceIndex;

            // Replaces the name-keyed map with whatever the other instance's getIndicesMap
            // returns, so lookups by name agree with the fields just copied.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Narrows the base class clone to this type, so callers get a PhotoContestColumnInfo
         * without casting.
         */
        @Override
        public final PhotoContestColumnInfo clone() {
            return (PhotoContestColumnInfo) super.clone();
        }

    }
    /**
     * Column positions for this proxy's table, taken from the object context in
     * injectObjectContext; null until that has run.
     */
    private PhotoContestColumnInfo columnInfo;
    /**
     * Realm, row and construction flags for this object. Every accessor checks it for null first
     * and injects the context on demand, because a setter may run during superclass construction,
     * before the constructor body of this class.
     */
    private ProxyState proxyState;
    /**
     * Field names in column order, wrapped unmodifiable so the one shared list returned by
     * getFieldNames cannot be changed by callers.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // The list is filled in the same order as the columns added in initTable and the lookups
        // in PhotoContestColumnInfo.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("idPhotoContest");
        fieldNames.add("titre");
        fieldNames.add("idVille");
        fieldNames.add("description");
        fieldNames.add("nomFichierImage");
        fieldNames.add("latitude");
        fieldNames.add("longitude");
        fieldNames.add("texteDeFinPopup");
        fieldNames.add("conditionConcours");
        fieldNames.add("nombreMinPhotoToUpload");
        fieldNames.add("nombreMaxPhotoToUpload");
        fieldNames.add("dateDeDepart");
        fieldNames.add("dateDeFin");
        fieldNames.add("distance");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Proxies are built only while a BaseRealm.objectContext is set for the thread, as
     * copyOrUpdate and createOrUpdateUsingJsonObject do around their new PhotoContestRealmProxy()
     * calls.
     */
    PhotoContestRealmProxy() {
        // A setter called during superclass construction may already have injected the context, so
        // it is injected here only when that did not happen. Injecting twice would replace the
        // ProxyState that is already in use.
        if (proxyState == null) {
            injectObjectContext();
        }
        // Ends the construction phase that the setters test with isUnderConstruction, so setter
        // calls after this point take their ordinary write branch.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, row, default-value flag and excluded-field list from the thread's current
     * object context into a new ProxyState, and takes the column info from the same context. The
     * context is read only once, so it must already hold this object's row when the constructor or
     * the first accessor runs.
     */
    private void injectObjectContext() {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context holds the column info for PhotoContest, which the set calls
        // in this class supply through realm.schema.getColumnInfo(PhotoContest.class).
        this.columnInfo = (PhotoContestColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<PhotoContest>(PhotoContest.class, this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setter calls made during construction write their values into the row or
        // are dropped. The set calls in copyOrUpdate and createOrUpdateUsingJsonObject pass false
        // here, so the rows they wrap are left untouched.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key as a long and narrows it to int. The result is boxed, so it is never
     * null even though the return type is Integer.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$idPhotoContest() {
        if (proxyState == null) {
            injectObjectContext();
        }
        // Checks that the owning Realm is still usable before touching the row. The same guard
        // runs in every getter and in the non-construction branch of every setter.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idPhotoContestIndex);
    }

    /**
     * The primary key is fixed when the row is created, since createObjectInternal and
     * addEmptyRowWithPrimaryKey take it as an argument, so this setter never writes. During
     * construction the call is ignored; afterwards it always throws once the Realm passes its
     * validity check.
     */
    public void realmSet$idPhotoContest(Integer value) {
        if (proxyState == null) {
            injectObjectContext();
        }

        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // The validity check runs first, so an unusable Realm reports that error instead of the
        // primary-key message. copy and update leave idPhotoContest out of the fields they
        // transfer, so they never reach this throw.
        proxyState.getRealm$realm().checkIfValid();
        // As this is a primary key, it cannot be changed.
        throw new RealmException("Primary key field 'idPhotoContest' cannot be changed after object was created.");
    }

    /**
     * Returns the titre cell as stored. validateTable rejects a table whose titre column accepts
     * null.
     */
    public String realmGet$titre() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.titreIndex);
    }

    /**
     * Writes titre in one of two ways. While the object is under construction it writes through
     * the table with the row's index, and only if the context allowed default values. Otherwise it
     * checks the Realm and writes through the row. Both branches reject null with
     * IllegalArgumentException, matching the NOT_NULLABLE column.
     */
    public void realmSet$titre(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }

        if (proxyState.isUnderConstruction()) {
            // When default values are refused, values assigned during construction are dropped and
            // the row keeps its current contents. This is what lets a proxy wrap an existing row
            // without overwriting it.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'titre' to null.");
            }
            row.getTable().setString(columnInfo.titreIndex, row.getIndex(), value, true);
            return;
        }

        // From here on the object is fully constructed; an unusable Realm fails at this call
        // before the null check is reached.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'titre' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.titreIndex, value);
    }

    /**
     * Narrows the stored long to int and boxes it, as the primary key getter does, so the result
     * is never null. For example, a stored 3000000000 would come back as -1294967296 after the
     * cast.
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
     * Mirrors the titre setter for a non-nullable integer column. The null check comes before
     * setLong, so a null argument gives the IllegalArgumentException instead of a
     * NullPointerException from unboxing.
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
     * description is a non-nullable string column, read as stored like titre.
     */
    public String realmGet$description() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.descriptionIndex);
    }

    /**
     * Same two-branch write as realmSet$titre; null is rejected in both branches.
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
     * nomFichierImage is another non-nullable string column, and its getter and setter follow the
     * titre pattern.
     */
    public String realmGet$nomFichierImage() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nomFichierImageIndex);
    }

    public void realmSet$nomFichierImage(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }

        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'nomFichierImage' to null.");
            }
            row.getTable().setString(columnInfo.nomFichierImageIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'nomFichierImage' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.nomFichierImageIndex, value);
    }

    /**
     * getDouble returns a primitive that is boxed into the Double result, so latitude read from a
     * managed object is never null.
     */
    public Double realmGet$latitude() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.latitudeIndex);
    }

    /**
     * Non-nullable double column. A null Double is rejected before it would be unboxed for
     * setDouble.
     */
    public void realmSet$latitude(Double value) {
        if (proxyState == null) {
            injectObjectContext();
        }

        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'latitude' to null.");
            }
            row.getTable().setDouble(columnInfo.latitudeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'latitude' to null.");
        }
        proxyState.getRow$realm().setDouble(columnInfo.latitudeIndex, value);
    }

    /**
     * longitude uses the same non-nullable double handling as latitude, in both getter and setter.
     */
    public Double realmGet$longitude() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.longitudeIndex);
    }

    public void realmSet$longitude(Double value) {
        if (proxyState == null) {
            injectObjectContext();
        }

        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'longitude' to null.");
            }
            row.getTable().setDouble(columnInfo.longitudeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'longitude' to null.");
        }
        proxyState.getRow$realm().setDouble(columnInfo.longitudeIndex, value);
    }

    /**
     * First of the six nullable columns: getString can return null here, and toString prints that
     * as the text null.
     */
    public String realmGet$texteDeFinPopup() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.texteDeFinPopupIndex);
    }

    /**
     * Unlike the required columns, null is stored by clearing the cell with setNull instead of
     * being rejected. The construction branch does the same through the table with the row index,
     * and still writes nothing when default values are refused.
     */
    public void realmSet$texteDeFinPopup(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }

        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.texteDeFinPopupIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.texteDeFinPopupIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.texteDeFinPopupIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.texteDeFinPopupIndex, value);
        }
    }

    /**
     * conditionConcours is read and written exactly like texteDeFinPopup, with null allowed in
     * both directions.
     */
    public String realmGet$conditionConcours() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.conditionConcoursIndex);
    }

    public void realmSet$conditionConcours(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }

        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.conditionConcoursIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.conditionConcoursIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.conditionConcoursIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.conditionConcoursIndex, value);
        }
    }

    /**
     * Nullable integer: checks isNull first and returns null for an empty cell, so an empty cell
     * is not read as 0 by getLong. Otherwise the long is narrowed to int. Example: an empty cell
     * yields null, and a cell holding 5 yields Integer 5.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$nombreMinPhotoToUpload() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return !proxyState.getRow$realm().isNull(columnInfo.nombreMinPhotoToUploadIndex) ? (int) proxyState.getRow$realm().getLong(columnInfo.nombreMinPhotoToUploadIndex) : null;
    }

    /**
     * Null clears the cell with setNull. A non-null Integer is widened to long for setLong, so
     * every int value is stored exactly.
     */
    public void realmSet$nombreMinPhotoToUpload(Integer value) {
        if (proxyState == null) {
            injectObjectContext();
        }

        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nombreMinPhotoToUploadIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.nombreMinPhotoToUploadIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nombreMinPhotoToUploadIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.nombreMinPhotoToUploadIndex, value);
        }
    }

    /**
     * Same null-aware read and narrowing as nombreMinPhotoToUpload, applied to its own column.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$nombreMaxPhotoToUpload() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return !proxyState.getRow$realm().isNull(columnInfo.nombreMaxPhotoToUploadIndex) ? (int) proxyState.getRow$realm().getLong(columnInfo.nombreMaxPhotoToUploadIndex) : null;
    }

    /**
     * Nullable integer setter, the same shape as realmSet$nombreMinPhotoToUpload.
     */
    public void realmSet$nombreMaxPhotoToUpload(Integer value) {
        if (proxyState == null) {
            injectObjectContext();
        }

        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nombreMaxPhotoToUploadIndex, row.getIndex(), true);
            } else {
                row.getTable().setLong(columnInfo.nombreMaxPhotoToUploadIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nombreMaxPhotoToUploadIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.nombreMaxPhotoToUploadIndex, value);
        }
    }

    /**
     * dateDeDepart is kept as a nullable string. No parsing or date checking happens in this
     * class, so any text is stored as given.
     */
    public String realmGet$dateDeDepart() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.dateDeDepartIndex);
    }

    public void realmSet$dateDeDepart(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }

        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dateDeDepartIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.dateDeDepartIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dateDeDepartIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.dateDeDepartIndex, value);
        }
    }

    /**
     * dateDeFin is stored as a nullable string in the same way, and nothing in this class relates
     * it to dateDeDepart.
     */
    public String realmGet$dateDeFin() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.dateDeFinIndex);
    }

    public void realmSet$dateDeFin(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }

        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.dateDeFinIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.dateDeFinIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dateDeFinIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.dateDeFinIndex, value);
        }
    }

    /**
     * distance is a non-nullable integer, read like idVille with the long narrowed to int.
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
     * Required integer setter: null throws in both branches, so JSON input with a null distance
     * fails instead of clearing the cell.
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
     * Registers the PhotoContest class in realmSchema with its fourteen properties when it is not
     * there yet. An existing entry is returned untouched, so a second call has no effect, and
     * differences in an existing entry are not reported here.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("PhotoContest")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("PhotoContest");
            // Of the three flags, the last is true exactly for the columns initTable adds as
            // NOT_NULLABLE. Only idPhotoContest also has the first two set, in line with its
            // primary key and search index.
            realmObjectSchema.add(new Property("idPhotoContest", RealmFieldType.INTEGER, true, true, true));
            realmObjectSchema.add(new Property("titre", RealmFieldType.STRING, false, false, true));
            realmObjectSchema.add(new Property("idVille", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.add(new Property("description", RealmFieldType.STRING, false, false, true));
            realmObjectSchema.add(new Property("nomFichierImage", RealmFieldType.STRING, false, false, true));
            realmObjectSchema.add(new Property("latitude", RealmFieldType.DOUBLE, false, false, true));
            realmObjectSchema.add(new Property("longitude", RealmFieldType.DOUBLE, false, false, true));
            realmObjectSchema.add(new Property("texteDeFinPopup", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("conditionConcours", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("nombreMinPhotoToUpload", RealmFieldType.INTEGER, false, false, false));
            realmObjectSchema.add(new Property("nombreMaxPhotoToUpload", RealmFieldType.INTEGER, false, false, false));
            realmObjectSchema.add(new Property("dateDeDepart", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("dateDeFin", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("distance", RealmFieldType.INTEGER, false, false, true));
            return realmObjectSchema;
        }
        return realmSchema.get("PhotoContest");
    }

    /**
     * Creates class_PhotoContest with its columns, search index and primary key when the shared
     * Realm lacks it. An existing table is returned without any checks; validateTable performs
     * those separately.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.hasTable("class_PhotoContest")) {
            Table table = sharedRealm.getTable("class_PhotoContest");
            // Columns are added in the same order as FIELD_NAMES and the PhotoContestColumnInfo
            // lookups, so on a table created here idPhotoContest comes first and distance last.
            table.addColumn(RealmFieldType.INTEGER, "idPhotoContest", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "titre", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "idVille", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "description", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "nomFichierImage", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.DOUBLE, "latitude", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.DOUBLE, "longitude", Table.NOT_NULLABLE);
            // The six columns that accept null start here, matching the setters that call setNull
            // for them and the checks in validateTable.
            table.addColumn(RealmFieldType.STRING, "texteDeFinPopup", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "conditionConcours", Table.NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "nombreMinPhotoToUpload", Table.NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "nombreMaxPhotoToUpload", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "dateDeDepart", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "dateDeFin", Table.NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "distance", Table.NOT_NULLABLE);
            // The search index is added before setPrimaryKey. validateTable requires both, so a
            // table created without either would fail validation.
            table.addSearchIndex(table.getColumnIndex("idPhotoContest"));
            table.setPrimaryKey("idPhotoContest");
            return table;
        }
        return sharedRealm.getTable("class_PhotoContest");
    }

    /**
     * Checks that an existing class_PhotoContest table matches this model and returns the column
     * positions the proxies will use. The checks run in a fixed order: table present, column
     * count, then presence, type and nullability for each field, plus primary key and index for
     * idPhotoContest. The first mismatch throws, in all but one case a
     * RealmMigrationNeededException that carries the Realm path.
     */
    public static PhotoContestColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // A missing table is reported, not created; creating it is left to initTable.
        if (!sharedRealm.hasTable("class_PhotoContest")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'PhotoContest' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_PhotoContest");
        final long columnCount = table.getColumnCount();
        // Fewer than 14 columns always fails. More than 14 is tolerated only when
        // allowExtraColumns is true, and is then just logged. Example: 15 columns with
        // allowExtraColumns true logs the debug line and continues, while 13 columns throws
        // whatever the flag says.
        if (columnCount != 14) {
            if (columnCount < 14) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 14 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 14 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 14 but was " + columnCount);
            }
        }
        // Maps every column name to its type, extra columns included, so each field below can be
        // checked by name regardless of its position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Column positions are resolved before the per-field checks. The checks then use these
        // positions for nullability and the name map for presence and type.
        final PhotoContestColumnInfo columnInfo = new PhotoContestColumnInfo(sharedRealm.getPath(), table);

        // The primary key gets more checks than the other fields: its type, no stored nulls if the
        // column is nullable, registration as the table's primary key, and a search index.
        if (!columnTypes.containsKey("idPhotoContest")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'idPhotoContest' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("idPhotoContest") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'idPhotoContest' in existing Realm file.");
        }
        // A nullable key column is accepted as long as no row actually holds null; only a stored
        // null fails, and it fails with IllegalStateException instead of a migration exception.
        // Example: a nullable column whose rows hold 1, 2 and 3 passes this check.
        if (table.isColumnNullable(columnInfo.idPhotoContestIndex) && table.findFirstNull(columnInfo.idPhotoContestIndex) != Table.NO_MATCH) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'idPhotoContest'. Either maintain the same type for primary key field 'idPhotoContest', or remove the object with null value before migration.");
        }
        // Compares the table's primary key column with this column's index, so a table keyed on
        // any other column fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("idPhotoContest")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'idPhotoContest' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("idPhotoContest"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'idPhotoContest' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // Required fields from here on fail when the existing column accepts null, the reverse of
        // the check for the optional fields further down.
        if (!columnTypes.containsKey("titre")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'titre' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("titre") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'titre' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.titreIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'titre' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'titre' or migrate using RealmObjectSchema.setNullable().");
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
        if (!columnTypes.containsKey("description")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'description' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("description") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'description' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.descriptionIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'description' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'description' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("nomFichierImage")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'nomFichierImage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("nomFichierImage") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'nomFichierImage' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.nomFichierImageIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'nomFichierImage' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'nomFichierImage' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("latitude")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'latitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("latitude") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Double' for field 'latitude' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.latitudeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'latitude' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'latitude' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("longitude")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'longitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("longitude") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Double' for field 'longitude' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.longitudeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'longitude' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'longitude' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("texteDeFinPopup")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'texteDeFinPopup' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("texteDeFinPopup") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'texteDeFinPopup' in existing Realm file.");
        }
        // For optional fields the check is reversed: a column that does not accept null fails,
        // because the setters call setNull on it when given null.
        if (!table.isColumnNullable(columnInfo.texteDeFinPopupIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'texteDeFinPopup' is required. Either set @Required to field 'texteDeFinPopup' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("conditionConcours")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'conditionConcours' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("conditionConcours") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'conditionConcours' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.conditionConcoursIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'conditionConcours' is required. Either set @Required to field 'conditionConcours' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("nombreMinPhotoToUpload")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'nombreMinPhotoToUpload' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("nombreMinPhotoToUpload") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'nombreMinPhotoToUpload' in existing Realm file.");
        }
        // Nullable integer columns get the same reversed check, so a non-nullable
        // nombreMinPhotoToUpload column is rejected.
        if (!table.isColumnNullable(columnInfo.nombreMinPhotoToUploadIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'nombreMinPhotoToUpload' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'nombreMinPhotoToUpload' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("nombreMaxPhotoToUpload")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'nombreMaxPhotoToUpload' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("nombreMaxPhotoToUpload") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'nombreMaxPhotoToUpload' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.nombreMaxPhotoToUploadIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'nombreMaxPhotoToUpload' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'nombreMaxPhotoToUpload' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("dateDeDepart")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'dateDeDepart' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("dateDeDepart") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'dateDeDepart' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.dateDeDepartIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'dateDeDepart' is required. Either set @Required to field 'dateDeDepart' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("dateDeFin")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'dateDeFin' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("dateDeFin") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'dateDeFin' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.dateDeFinIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'dateDeFin' is required. Either set @Required to field 'dateDeFin' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("distance")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'distance' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("distance") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'distance' in existing Realm file.");
        }
        // distance is the last required column checked. Passing this check means all fourteen
        // fields exist with the expected type and nullability.
        if (table.isColumnNullable(columnInfo.distanceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'distance' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'distance' or migrate using RealmObjectSchema.setNullable().");
        }
        // The instance built before the checks is returned, and only after every check has passed.
        return columnInfo;
    }

    /**
     * Table names carry the class_ prefix in front of the model name. The same literal is used in
     * initTable and validateTable and must stay in step with them.
     */
    public static String getTableName() {
        return "class_PhotoContest";
    }

    /**
     * Returns the shared unmodifiable list, in column order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates a managed PhotoContest from a JSONObject. With update set, an existing row
     * with the same idPhotoContest is reused; otherwise a new row is created with the key from the
     * JSON. Each field present in the JSON is then written through the proxy setters, and absent
     * keys leave the row's current values as they are.
     */
    @SuppressWarnings("cast")
    public static PhotoContest createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded when a new object is created here.
        final List<String> excludeFields = Collections.emptyList();
        PhotoContest obj = null;
        if (update) {
            Table table = realm.getTable(PhotoContest.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is absent, so a missing key skips the
            // lookup just as an explicit null does. Example: update set with no idPhotoContest key
            // leaves rowIndex at NO_MATCH and falls through to the has check below, which throws.
            if (!json.isNull("idPhotoContest")) {
                // The key is read with getLong for the search, while the creation path below reads
                // it with getInt.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("idPhotoContest"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is filled only for as long as it takes to construct the proxy for
                // the found row. The proxy copies it in its constructor, and the finally block
                // clears it even if construction throws, so no later construction on this thread
                // picks up this row.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Passes false for default values, so setter calls made while constructing the
                    // proxy do not overwrite the existing row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(PhotoContest.class), false, Collections.<String> emptyList());
                    obj = new io.realm.PhotoContestRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched the key, so a new row is created.
        if (obj == null) {
            // The key must be present as a property, though it may be null; a JSON null is passed
            // on as a null primary key.
            if (!json.has("idPhotoContest")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'idPhotoContest'.");
            }
            if (json.isNull("idPhotoContest")) {
                obj = (io.realm.PhotoContestRealmProxy) realm.createObjectInternal(PhotoContest.class, null, true, excludeFields);
            } else {
                obj = (io.realm.PhotoContestRealmProxy) realm.createObjectInternal(PhotoContest.class, json.getInt("idPhotoContest"), true, excludeFields);
            }
        }
        // Every field follows the same pattern: absent keys are skipped, a JSON null calls the
        // setter with null, and any other value is converted with the matching getter. A null for
        // a required field therefore throws IllegalArgumentException from its setter, after
        // earlier fields have already been written.
        if (json.has("titre")) {
            if (json.isNull("titre")) {
                ((PhotoContestRealmProxyInterface) obj).realmSet$titre(null);
            } else {
                ((PhotoContestRealmProxyInterface) obj).realmSet$titre((String) json.getString("titre"));
            }
        }
        // getInt throws JSONException when the value cannot be read as an int, such as the string
        // abc.
        if (json.has("idVille")) {
            if (json.isNull("idVille")) {
                ((PhotoContestRealmProxyInterface) obj).realmSet$idVille(null);
            } else {
                ((PhotoContestRealmProxyInterface) obj).realmSet$idVille((int) json.getInt("idVille"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                ((PhotoContestRealmProxyInterface) obj).realmSet$description(null);
            } else {
                ((PhotoContestRealmProxyInterface) obj).realmSet$description((String) json.getString("description"));
            }
        }
        if (json.has("nomFichierImage")) {
            if (json.isNull("nomFichierImage")) {
                ((PhotoContestRealmProxyInterface) obj).realmSet$nomFichierImage(null);
            } else {
                ((PhotoContestRealmProxyInterface) obj).realmSet$nomFichierImage((String) json.getString("nomFichierImage"));
            }
        }
        // latitude and longitude are read with getDouble; a JSON null here reaches the
        // non-nullable setter and throws.
        if (json.has("latitude")) {
            if (json.isNull("latitude")) {
                ((PhotoContestRealmProxyInterface) obj).realmSet$latitude(null);
            } else {
                ((PhotoContestRealmProxyInterface) obj).realmSet$latitude((double) json.getDouble("latitude"));
            }
        }
        if (json.has("longitude")) {
            if (json.isNull("longitude")) {
                ((PhotoContestRealmProxyInterface) obj).realmSet$longitude(null);
            } else {
                ((PhotoContestRealmProxyInterface) obj).realmSet$longitude((double) json.getDouble("longitude"));
            }
        }
        // For the nullable fields, a JSON null clears the stored value through setNull in the
        // setter.
        if (json.has("texteDeFinPopup")) {
            if (json.isNull("texteDeFinPopup")) {
                ((PhotoContestRealmProxyInterface) obj).realmSet$texteDeFinPopup(null);
            } else {
                ((PhotoContestRealmProxyInterface) obj).realmSet$texteDeFinPopup((String) json.getString("texteDeFinPopup"));
            }
        }
        if (json.has("conditionConcours")) {
            if (json.isNull("conditionConcours")) {
                ((PhotoContestRealmProxyInterface) obj).realmSet$conditionConcours(null);
            } else {
                ((PhotoContestRealmProxyInterface) obj).realmSet$conditionConcours((String) json.getString("conditionConcours"));
            }
        }
        // nombreMinPhotoToUpload and nombreMaxPhotoToUpload accept null and store it as an empty
        // cell.
        if (json.has("nombreMinPhotoToUpload")) {
            if (json.isNull("nombreMinPhotoToUpload")) {
                ((PhotoContestRealmProxyInterface) obj).realmSet$nombreMinPhotoToUpload(null);
            } else {
                ((PhotoContestRealmProxyInterface) obj).realmSet$nombreMinPhotoToUpload((int) json.getInt("nombreMinPhotoToUpload"));
            }
        }
        if (json.has("nombreMaxPhotoToUpload")) {
            if (json.isNull("nombreMaxPhotoToUpload")) {
                ((PhotoContestRealmProxyInterface) obj).realmSet$nombreMaxPhotoToUpload(null);
            } else {
                ((PhotoContestRealmProxyInterface) obj).realmSet$nombreMaxPhotoToUpload((int) json.getInt("nombreMaxPhotoToUpload"));
            }
        }
        if (json.has("dateDeDepart")) {
            if (json.isNull("dateDeDepart")) {
                ((PhotoContestRealmProxyInterface) obj).realmSet$dateDeDepart(null);
            } else {
                ((PhotoContestRealmProxyInterface) obj).realmSet$dateDeDepart((String) json.getString("dateDeDepart"));
            }
        }
        if (json.has("dateDeFin")) {
            if (json.isNull("dateDeFin")) {
                ((PhotoContestRealmProxyInterface) obj).realmSet$dateDeFin(null);
            } else {
                ((PhotoContestRealmProxyInterface) obj).realmSet$dateDeFin((String) json.getString("dateDeFin"));
            }
        }
        // distance is required, so a JSON null throws as it does for the other required fields.
        if (json.has("distance")) {
            if (json.isNull("distance")) {
                ((PhotoContestRealmProxyInterface) obj).realmSet$distance(null);
            } else {
                ((PhotoContestRealmProxyInterface) obj).realmSet$distance((int) json.getInt("distance"));
            }
        }
        // The result is always the managed proxy, either the one wrapping the existing row or the
        // one returned by createObjectInternal.
        return obj;
    }

    @TargetApi(11)
    public static PhotoContest createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final PhotoContest obj = new PhotoContest();
        // The reader must be positioned at the start of an object; beginObject and endObject
        // consume its braces and leave the reader just after it.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Names are compared exactly, including case.
            if (name.equals("idPhotoContest")) {
                // A JSON null must still be consumed with skipValue, otherwise the next nextName
                // call would find a value instead of a name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PhotoContestRealmProxyInterface) obj).realmSet$idPhotoContest(null);
                } else {
                    ((PhotoContestRealmProxyInterface) obj).realmSet$idPhotoContest((int) reader.nextInt());
                }
                // Records that the key was seen, even when its value was null, for the check after
                // the loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("titre")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PhotoContestRealmProxyInterface) obj).realmSet$titre(null);
                } else {
                    ((PhotoContestRealmProxyInterface) obj).realmSet$titre((String) reader.nextString());
                }
            } else if (name.equals("idVille")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PhotoContestRealmProxyInterface) obj).realmSet$idVille(null);
                } else {
                    ((PhotoContestRealmProxyInterface) obj).realmSet$idVille((int) reader.nextInt());
                }
            } else if (name.equals("description")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PhotoContestRealmProxyInterface) obj).realmSet$description(null);
                } else {
                    ((PhotoContestRealmProxyInterface) obj).realmSet$description((String) reader.nextString());
                }
            } else if (name.equals("nomFichierImage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PhotoContestRealmProxyInterface) obj).realmSet$nomFichierImage(null);
                } else {
                    ((PhotoContestRealmProxyInterface) obj).realmSet$nomFichierImage((String) reader.nextString());
                }
            } else if (name.equals("latitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PhotoContestRealmProxyInterface) obj).realmSet$latitude(null);
                } else {
                    ((PhotoContestRealmProxyInterface) obj).realmSet$latitude((double) reader.nextDouble());
                }
            } else if (name.equals("longitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PhotoContestRealmProxyInterface) obj).realmSet$longitude(null);
                } else {
                    ((PhotoContestRealmProxyInterface) obj).realmSet$longitude((double) reader.nextDouble());
                }
            } else if (name.equals("texteDeFinPopup")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PhotoContestRealmProxyInterface) obj).realmSet$texteDeFinPopup(null);
                } else {
                    ((PhotoContestRealmProxyInterface) obj).realmSet$texteDeFinPopup((String) reader.nextString());
                }
            } else if (name.equals("conditionConcours")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PhotoContestRealmProxyInterface) obj).realmSet$conditionConcours(null);
                } else {
                    ((PhotoContestRealmProxyInterface) obj).realmSet$conditionConcours((String) reader.nextString());
                }
            } else if (name.equals("nombreMinPhotoToUpload")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PhotoContestRealmProxyInterface) obj).realmSet$nombreMinPhotoToUpload(null);
                } else {
                    ((PhotoContestRealmProxyInterface) obj).realmSet$nombreMinPhotoToUpload((int) reader.nextInt());
                }
            } else if (name.equals("nombreMaxPhotoToUpload")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PhotoContestRealmProxyInterface) obj).realmSet$nombreMaxPhotoToUpload(null);
                } else {
                    ((PhotoContestRealmProxyInterface) obj).realmSet$nombreMaxPhotoToUpload((int) reader.nextInt());
                }
            } else if (name.equals("dateDeDepart")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PhotoContestRealmProxyInterface) obj).realmSet$dateDeDepart(null);
                } else {
                    ((PhotoContestRealmProxyInterface) obj).realmSet$dateDeDepart((String) reader.nextString());
                }
            } else if (name.equals("dateDeFin")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PhotoContestRealmProxyInterface) obj).realmSet$dateDeFin(null);
                } else {
                    ((PhotoContestRealmProxyInterface) obj).realmSet$dateDeFin((String) reader.nextString());
                }
            } else if (name.equals("distance")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((PhotoContestRealmProxyInterface) obj).realmSet$distance(null);
                } else {
                    ((PhotoContestRealmProxyInterface) obj).realmSet$distance((int) reader.nextInt());
                }
            } else {
                // Unknown names are skipped together with their whole value, even if it is an
                // object or array, so extra JSON properties are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check runs only after the whole object has been read, so a missing key is
        // reported even when the other fields were valid.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'idPhotoContest'.");
        }
        // The returned object is whatever copyToRealm produces for the filled-in unmanaged object.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed PhotoContest for object. Objects already managed by this Realm's file are
     * returned as they are, and objects from another thread are refused. Otherwise, with update
     * set and a row with the same idPhotoContest present, that row is wrapped and overwritten
     * field by field through update; in all other cases copy creates a new row. cache maps source
     * objects to the managed objects already produced during the current operation.
     */
    public static PhotoContest copyOrUpdate(Realm realm, PhotoContest object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A managed object whose Realm runs on another thread is refused with
        // IllegalArgumentException. This check comes before the same-file check, so it applies
        // even when both Realms use the same path.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Comparing paths means an object from a different Realm file on the same thread is
        // copied, not returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        // The context is fetched up front but only filled when an existing row is found.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source object met earlier in the same operation resolves to the managed object created
        // for it then, so it is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PhotoContest) cachedRealmObject;
        } else {
            PhotoContest realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(PhotoContest.class);
                long pkColumnIndex = table.getPrimaryKey();
                // The Integer key is unboxed into the long search argument.
                long rowIndex = table.findFirstLong(pkColumnIndex, ((PhotoContestRealmProxyInterface) object).realmGet$idPhotoContest());
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        // As in createOrUpdateUsingJsonObject, the context is set only around the
                        // proxy's construction and cleared in finally. Default values are refused
                        // so the existing row is not changed while the proxy is being built.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(PhotoContest.class), false, Collections.<String>emptyList());
                        realmObject = new io.realm.PhotoContestRealmProxy();
                        // The wrapper is cached before update copies the fields in.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    // No row has this key, so the update request falls back to creating one
                    // through copy.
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
     * Creates a new row keyed by newObject's idPhotoContest and copies every other field into it
     * through the proxy setters, which reject null for the required fields. The primary key is
     * given at creation and never set afterwards.
     */
    public static PhotoContest copy(Realm realm, PhotoContest newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PhotoContest) cachedRealmObject;
        } else {
            PhotoContest realmObject = realm.createObjectInternal(PhotoContest.class, ((PhotoContestRealmProxyInterface) newObject).realmGet$idPhotoContest(), false, Collections.<String>emptyList());
            // Registering the new object before copying fields makes repeated sources within one
            // operation map to this single row. The entry stays in cache even if a later field
            // copy throws.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((PhotoContestRealmProxyInterface) realmObject).realmSet$titre(((PhotoContestRealmProxyInterface) newObject).realmGet$titre());
            ((PhotoContestRealmProxyInterface) realmObject).realmSet$idVille(((PhotoContestRealmProxyInterface) newObject).realmGet$idVille());
            ((PhotoContestRealmProxyInterface) realmObject).realmSet$description(((PhotoContestRealmProxyInterface) newObject).realmGet$description());
            ((PhotoContestRealmProxyInterface) realmObject).realmSet$nomFichierImage(((PhotoContestRealmProxyInterface) newObject).realmGet$nomFichierImage());
            ((PhotoContestRealmProxyInterface) realmObject).realmSet$latitude(((PhotoContestRealmProxyInterface) newObject).realmGet$latitude());
            ((PhotoContestRealmProxyInterface) realmObject).realmSet$longitude(((PhotoContestRealmProxyInterface) newObject).realmGet$longitude());
            ((PhotoContestRealmProxyInterface) realmObject).realmSet$texteDeFinPopup(((PhotoContestRealmProxyInterface) newObject).realmGet$texteDeFinPopup());
            ((PhotoContestRealmProxyInterface) realmObject).realmSet$conditionConcours(((PhotoContestRealmProxyInterface) newObject).realmGet$conditionConcours());
            ((PhotoContestRealmProxyInterface) realmObject).realmSet$nombreMinPhotoToUpload(((PhotoContestRealmProxyInterface) newObject).realmGet$nombreMinPhotoToUpload());
            ((PhotoContestRealmProxyInterface) realmObject).realmSet$nombreMaxPhotoToUpload(((PhotoContestRealmProxyInterface) newObject).realmGet$nombreMaxPhotoToUpload());
            ((PhotoContestRealmProxyInterface) realmObject).realmSet$dateDeDepart(((PhotoContestRealmProxyInterface) newObject).realmGet$dateDeDepart());
            ((PhotoContestRealmProxyInterface) realmObject).realmSet$dateDeFin(((PhotoContestRealmProxyInterface) newObject).realmGet$dateDeFin());
            ((PhotoContestRealmProxyInterface) realmObject).realmSet$distance(((PhotoContestRealmProxyInterface) newObject).realmGet$distance());
            return realmObject;
        }
    }

    /**
     * Writes object straight into the native table and returns its row index, without going
     * through a proxy. A managed object of the same file is not copied; its own row index is
     * returned. Otherwise a new row is added for the primary key, and an existing row with that
     * key raises the duplicate key exception instead of being overwritten.
     */
    public static long insert(Realm realm, PhotoContest object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(PhotoContest.class);
        // The native pointer and column info are fetched once and reused for every nativeSet call
        // below.
        long tableNativePtr = table.getNativeTablePointer();
        PhotoContestColumnInfo columnInfo = (PhotoContestColumnInfo) realm.schema.getColumnInfo(PhotoContest.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((PhotoContestRealmProxyInterface) object).realmGet$idPhotoContest();
        // A null key skips the search, so rowIndex stays NO_MATCH and a row is added with a null
        // key.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((PhotoContestRealmProxyInterface) object).realmGet$idPhotoContest());
        }
        // Example: with keys 7 and 9 already stored, inserting key 8 adds a row, while inserting
        // key 7 takes the else branch and throws.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((PhotoContestRealmProxyInterface) object).realmGet$idPhotoContest(), false);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached for this source object before its fields are written.
        cache.put(object, rowIndex);
        String realmGet$titre = ((PhotoContestRealmProxyInterface) object).realmGet$titre();
        // A null value is skipped, not written, so the new row keeps whatever its creation left in
        // that cell; the same holds for every field below.
        if (realmGet$titre != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titreIndex, rowIndex, realmGet$titre, false);
        }
        // Numeric fields are read as Number and written with longValue, which widens the int
        // without loss.
        Number realmGet$idVille = ((PhotoContestRealmProxyInterface) object).realmGet$idVille();
        if (realmGet$idVille != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.idVilleIndex, rowIndex, realmGet$idVille.longValue(), false);
        }
        String realmGet$description = ((PhotoContestRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        }
        String realmGet$nomFichierImage = ((PhotoContestRealmProxyInterface) object).realmGet$nomFichierImage();
        if (realmGet$nomFichierImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nomFichierImageIndex, rowIndex, realmGet$nomFichierImage, false);
        }
        // Double fields are unboxed for nativeSetDouble only after the null check.
        Double realmGet$latitude = ((PhotoContestRealmProxyInterface) object).realmGet$latitude();
        if (realmGet$latitude != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, rowIndex, realmGet$latitude, false);
        }
        Double realmGet$longitude = ((PhotoContestRealmProxyInterface) object).realmGet$longitude();
        if (realmGet$longitude != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, rowIndex, realmGet$longitude, false);
        }
        String realmGet$texteDeFinPopup = ((PhotoContestRealmProxyInterface) object).realmGet$texteDeFinPopup();
        if (realmGet$texteDeFinPopup != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.texteDeFinPopupIndex, rowIndex, realmGet$texteDeFinPopup, false);
        }
        String realmGet$conditionConcours = ((PhotoContestRealmProxyInterface) object).realmGet$conditionConcours();
        if (realmGet$conditionConcours != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.conditionConcoursIndex, rowIndex, realmGet$conditionConcours, false);
        }
        Number realmGet$nombreMinPhotoToUpload = ((PhotoContestRealmProxyInterface) object).realmGet$nombreMinPhotoToUpload();
        if (realmGet$nombreMinPhotoToUpload != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.nombreMinPhotoToUploadIndex, rowIndex, realmGet$nombreMinPhotoToUpload.longValue(), false);
        }
        Number realmGet$nombreMaxPhotoToUpload = ((PhotoContestRealmProxyInterface) object).realmGet$nombreMaxPhotoToUpload();
        if (realmGet$nombreMaxPhotoToUpload != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.nombreMaxPhotoToUploadIndex, rowIndex, realmGet$nombreMaxPhotoToUpload.longValue(), false);
        }
        String realmGet$dateDeDepart = ((PhotoContestRealmProxyInterface) object).realmGet$dateDeDepart();
        if (realmGet$dateDeDepart != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateDeDepartIndex, rowIndex, realmGet$dateDeDepart, false);
        }
        String realmGet$dateDeFin = ((PhotoContestRealmProxyInterface) object).realmGet$dateDeFin();
        if (realmGet$dateDeFin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateDeFinIndex, rowIndex, realmGet$dateDeFin, false);
        }
        Number realmGet$distance = ((PhotoContestRealmProxyInterface) object).realmGet$distance();
        if (realmGet$distance != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.distanceIndex, rowIndex, realmGet$distance.longValue(), false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table pointer, column info and key column are looked up once, then
     * each object from the iterator is written as in the single-object insert. Objects already in
     * cache are skipped, so a source that appears twice in the iterator is inserted only once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(PhotoContest.class);
        long tableNativePtr = table.getNativeTablePointer();
        PhotoContestColumnInfo columnInfo = (PhotoContestColumnInfo) realm.schema.getColumnInfo(PhotoContest.class);
        long pkColumnIndex = table.getPrimaryKey();
        PhotoContest object = null;
        while (objects.hasNext()) {
            // The cast expects the iterator to yield only PhotoContest instances; anything else
            // fails with ClassCastException.
            object = (PhotoContest) objects.next();
            if(!cache.containsKey(object)) {
                // A managed object of the same file is recorded with its existing row index and
                // not written again.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((PhotoContestRealmProxyInterface) object).realmGet$idPhotoContest();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((PhotoContestRealmProxyInterface) object).realmGet$idPhotoContest());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(((PhotoContestRealmProxyInterface) object).realmGet$idPhotoContest(), false);
                } else {
                    // A duplicate key ends the loop with the exception; objects before it in the
                    // iterator have already been written by then.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$titre = ((PhotoContestRealmProxyInterface) object).realmGet$titre();
                if (realmGet$titre != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titreIndex, rowIndex, realmGet$titre, false);
                }
                Number realmGet$idVille = ((PhotoContestRealmProxyInterface) object).realmGet$idVille();
                if (realmGet$idVille != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.idVilleIndex, rowIndex, realmGet$idVille.longValue(), false);
                }
                String realmGet$description = ((PhotoContestRealmProxyInterface) object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                }
                String realmGet$nomFichierImage = ((PhotoContestRealmProxyInterface) object).realmGet$nomFichierImage();
                if (realmGet$nomFichierImage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nomFichierImageIndex, rowIndex, realmGet$nomFichierImage, false);
                }
                Double realmGet$latitude = ((PhotoContestRealmProxyInterface) object).realmGet$latitude();
                if (realmGet$latitude != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, rowIndex, realmGet$latitude, false);
                }
                Double realmGet$longitude = ((PhotoContestRealmProxyInterface) object).realmGet$longitude();
                if (realmGet$longitude != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, rowIndex, realmGet$longitude, false);
                }
                String realmGet$texteDeFinPopup = ((PhotoContestRealmProxyInterface) object).realmGet$texteDeFinPopup();
                if (realmGet$texteDeFinPopup != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.texteDeFinPopupIndex, rowIndex, realmGet$texteDeFinPopup, false);
                }
                String realmGet$conditionConcours = ((PhotoContestRealmProxyInterface) object).realmGet$conditionConcours();
                if (realmGet$conditionConcours != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.conditionConcoursIndex, rowIndex, realmGet$conditionConcours, false);
                }
                Number realmGet$nombreMinPhotoToUpload = ((PhotoContestRealmProxyInterface) object).realmGet$nombreMinPhotoToUpload();
                if (realmGet$nombreMinPhotoToUpload != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.nombreMinPhotoToUploadIndex, rowIndex, realmGet$nombreMinPhotoToUpload.longValue(), false);
                }
                Number realmGet$nombreMaxPhotoToUpload = ((PhotoContestRealmProxyInterface) object).realmGet$nombreMaxPhotoToUpload();
                if (realmGet$nombreMaxPhotoToUpload != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.nombreMaxPhotoToUploadIndex, rowIndex, realmGet$nombreMaxPhotoToUpload.longValue(), false);
                }
                String realmGet$dateDeDepart = ((PhotoContestRealmProxyInterface) object).realmGet$dateDeDepart();
                if (realmGet$dateDeDepart != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateDeDepartIndex, rowIndex, realmGet$dateDeDepart, false);
                }
                String realmGet$dateDeFin = ((PhotoContestRealmProxyInterface) object).realmGet$dateDeFin();
                if (realmGet$dateDeFin != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateDeFinIndex, rowIndex, realmGet$dateDeFin, false);
                }
                Number realmGet$distance = ((PhotoContestRealmProxyInterface) object).realmGet$distance();
                if (realmGet$distance != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.distanceIndex, rowIndex, realmGet$distance.longValue(), false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same key is reused and overwritten instead of
     * raising the duplicate key exception. Null values are written as null instead of being
     * skipped, so each non-key column of the row ends up matching object.
     */
    public static long insertOrUpdate(Realm realm, PhotoContest object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(PhotoContest.class);
        long tableNativePtr = table.getNativeTablePointer();
        PhotoContestColumnInfo columnInfo = (PhotoContestColumnInfo) realm.schema.getColumnInfo(PhotoContest.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((PhotoContestRealmProxyInterface) object).realmGet$idPhotoContest();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((PhotoContestRealmProxyInterface) object).realmGet$idPhotoContest());
        }
        // Only a missing key adds a row; a found row is kept and its index used for the writes
        // below. Example: with key 7 stored at row 3, the thirteen non-key columns of row 3 are
        // all written.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((PhotoContestRealmProxyInterface) object).realmGet$idPhotoContest(), false);
        }
        // The row is cached for this source before its fields are written, as in insert.
        cache.put(object, rowIndex);
        String realmGet$titre = ((PhotoContestRealmProxyInterface) object).realmGet$titre();
        if (realmGet$titre != null) {
            // Each field has an else branch that writes null, so a null in object clears the value
            // the row held before.
            Table.nativeSetString(tableNativePtr, columnInfo.titreIndex, rowIndex, realmGet$titre, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titreIndex, rowIndex, false);
        }
        Number realmGet$idVille = ((PhotoContestRealmProxyInterface) object).realmGet$idVille();
        if (realmGet$idVille != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.idVilleIndex, rowIndex, realmGet$idVille.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idVilleIndex, rowIndex, false);
        }
        String realmGet$description = ((PhotoContestRealmProxyInterface) object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        String realmGet$nomFichierImage = ((PhotoContestRealmProxyInterface) object).realmGet$nomFichierImage();
        if (realmGet$nomFichierImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nomFichierImageIndex, rowIndex, realmGet$nomFichierImage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nomFichierImageIndex, rowIndex, false);
        }
        Double realmGet$latitude = ((PhotoContestRealmProxyInterface) object).realmGet$latitude();
        if (realmGet$latitude != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, rowIndex, realmGet$latitude, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.latitudeIndex, rowIndex, false);
        }
        Double realmGet$longitude = ((PhotoContestRealmProxyInterface) object).realmGet$longitude();
        if (realmGet$longitude != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, rowIndex, realmGet$longitude, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.longitudeIndex, rowIndex, false);
        }
        String realmGet$texteDeFinPopup = ((PhotoContestRealmProxyInterface) object).realmGet$texteDeFinPopup();
        if (realmGet$texteDeFinPopup != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.texteDeFinPopupIndex, rowIndex, realmGet$texteDeFinPopup, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.texteDeFinPopupIndex, rowIndex, false);
        }
        String realmGet$conditionConcours = ((PhotoContestRealmProxyInterface) object).realmGet$conditionConcours();
        if (realmGet$conditionConcours != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.conditionConcoursIndex, rowIndex, realmGet$conditionConcours, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.conditionConcoursIndex, rowIndex, false);
        }
        Number realmGet$nombreMinPhotoToUpload = ((PhotoContestRealmProxyInterface) object).realmGet$nombreMinPhotoToUpload();
        if (realmGet$nombreMinPhotoToUpload != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.nombreMinPhotoToUploadIndex, rowIndex, realmGet$nombreMinPhotoToUpload.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nombreMinPhotoToUploadIndex, rowIndex, false);
        }
        Number realmGet$nombreMaxPhotoToUpload = ((PhotoContestRealmProxyInterface) object).realmGet$nombreMaxPhotoToUpload();
        if (realmGet$nombreMaxPhotoToUpload != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.nombreMaxPhotoToUploadIndex, rowIndex, realmGet$nombreMaxPhotoToUpload.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nombreMaxPhotoToUploadIndex, rowIndex, false);
        }
        String realmGet$dateDeDepart = ((PhotoContestRealmProxyInterface) object).realmGet$dateDeDepart();
        if (realmGet$dateDeDepart != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateDeDepartIndex, rowIndex, realmGet$dateDeDepart, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateDeDepartIndex, rowIndex, false);
        }
        String realmGet$dateDeFin = ((PhotoContestRealmProxyInterface) object).realmGet$dateDeFin();
        if (realmGet$dateDeFin != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateDeFinIndex, rowIndex, realmGet$dateDeFin, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateDeFinIndex, rowIndex, false);
        }
        Number realmGet$distance = ((PhotoContestRealmProxyInterface) object).realmGet$distance();
        if (realmGet$distance != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.distanceIndex, rowIndex, realmGet$distance.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.distanceIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, sharing one table lookup across the iterator and skipping
     * objects already present in cache.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(PhotoContest.class);
        long tableNativePtr = table.getNativeTablePointer();
        PhotoContestColumnInfo columnInfo = (PhotoContestColumnInfo) realm.schema.getColumnInfo(PhotoContest.class);
        long pkColumnIndex = table.getPrimaryKey();
        PhotoContest object = null;
        while (objects.hasNext()) {
            object = (PhotoContest) objects.next();
            if(!cache.containsKey(object)) {
                // Managed objects of the same file only record their row index, as in the bulk
                // insert.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((PhotoContestRealmProxyInterface) object).realmGet$idPhotoContest();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((PhotoContestRealmProxyInterface) object).realmGet$idPhotoContest());
                }
                // Unlike the bulk insert, a found key is not an error; the existing row is
                // overwritten.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(((PhotoContestRealmProxyInterface) object).realmGet$idPhotoContest(), false);
                }
                cache.put(object, rowIndex);
                String realmGet$titre = ((PhotoContestRealmProxyInterface) object).realmGet$titre();
                if (realmGet$titre != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titreIndex, rowIndex, realmGet$titre, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titreIndex, rowIndex, false);
                }
                Number realmGet$idVille = ((PhotoContestRealmProxyInterface) object).realmGet$idVille();
                if (realmGet$idVille != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.idVilleIndex, rowIndex, realmGet$idVille.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idVilleIndex, rowIndex, false);
                }
                String realmGet$description = ((PhotoContestRealmProxyInterface) object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
                }
                String realmGet$nomFichierImage = ((PhotoContestRealmProxyInterface) object).realmGet$nomFichierImage();
                if (realmGet$nomFichierImage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nomFichierImageIndex, rowIndex, realmGet$nomFichierImage, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nomFichierImageIndex, rowIndex, false);
                }
                Double realmGet$latitude = ((PhotoContestRealmProxyInterface) object).realmGet$latitude();
                if (realmGet$latitude != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeIndex, rowIndex, realmGet$latitude, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.latitudeIndex, rowIndex, false);
                }
                Double realmGet$longitude = ((PhotoContestRealmProxyInterface) object).realmGet$longitude();
                if (realmGet$longitude != null) {
                    Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeIndex, rowIndex, realmGet$longitude, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.longitudeIndex, rowIndex, false);
                }
                String realmGet$texteDeFinPopup = ((PhotoContestRealmProxyInterface) object).realmGet$texteDeFinPopup();
                if (realmGet$texteDeFinPopup != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.texteDeFinPopupIndex, rowIndex, realmGet$texteDeFinPopup, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.texteDeFinPopupIndex, rowIndex, false);
                }
                String realmGet$conditionConcours = ((PhotoContestRealmProxyInterface) object).realmGet$conditionConcours();
                if (realmGet$conditionConcours != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.conditionConcoursIndex, rowIndex, realmGet$conditionConcours, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.conditionConcoursIndex, rowIndex, false);
                }
                Number realmGet$nombreMinPhotoToUpload = ((PhotoContestRealmProxyInterface) object).realmGet$nombreMinPhotoToUpload();
                if (realmGet$nombreMinPhotoToUpload != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.nombreMinPhotoToUploadIndex, rowIndex, realmGet$nombreMinPhotoToUpload.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nombreMinPhotoToUploadIndex, rowIndex, false);
                }
                Number realmGet$nombreMaxPhotoToUpload = ((PhotoContestRealmProxyInterface) object).realmGet$nombreMaxPhotoToUpload();
                if (realmGet$nombreMaxPhotoToUpload != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.nombreMaxPhotoToUploadIndex, rowIndex, realmGet$nombreMaxPhotoToUpload.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nombreMaxPhotoToUploadIndex, rowIndex, false);
                }
                String realmGet$dateDeDepart = ((PhotoContestRealmProxyInterface) object).realmGet$dateDeDepart();
                if (realmGet$dateDeDepart != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateDeDepartIndex, rowIndex, realmGet$dateDeDepart, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateDeDepartIndex, rowIndex, false);
                }
                String realmGet$dateDeFin = ((PhotoContestRealmProxyInterface) object).realmGet$dateDeFin();
                if (realmGet$dateDeFin != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dateDeFinIndex, rowIndex, realmGet$dateDeFin, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dateDeFinIndex, rowIndex, false);
                }
                Number realmGet$distance = ((PhotoContestRealmProxyInterface) object).realmGet$distance();
                if (realmGet$distance != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.distanceIndex, rowIndex, realmGet$distance.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.distanceIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed PhotoContest into a plain, unmanaged PhotoContest. currentDepth and
     * maxDepth limit how deep a copy may go. cache maps each source to its copy together with the
     * shallowest depth it was copied at, so each source yields a single copy within one call tree.
     */
    public static PhotoContest createDetachedCopy(PhotoContest realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null source, the result is null. Example: with maxDepth 0 the
        // top object is copied at depth 0, and anything reached at depth 1 would come back as
        // null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        PhotoContest unmanagedObject;
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        // Example: a source cached at depth 1 and met again at depth 2 returns the cached copy as
        // it is; met again at depth 0, the same copy is refilled below and its recorded depth
        // lowered to 0.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (PhotoContest)cachedObject.object;
            } else {
                unmanagedObject = (PhotoContest)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // The new copy is cached before its fields are filled in.
            unmanagedObject = new PhotoContest();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((PhotoContestRealmProxyInterface) unmanagedObject).realmSet$idPhotoContest(((PhotoContestRealmProxyInterface) realmObject).realmGet$idPhotoContest());
        ((PhotoContestRealmProxyInterface) unmanagedObject).realmSet$titre(((PhotoContestRealmProxyInterface) realmObject).realmGet$titre());
        ((PhotoContestRealmProxyInterface) unmanagedObject).realmSet$idVille(((PhotoContestRealmProxyInterface) realmObject).realmGet$idVille());
        ((PhotoContestRealmProxyInterface) unmanagedObject).realmSet$description(((PhotoContestRealmProxyInterface) realmObject).realmGet$description());
        ((PhotoContestRealmProxyInterface) unmanagedObject).realmSet$nomFichierImage(((PhotoContestRealmProxyInterface) realmObject).realmGet$nomFichierImage());
        ((PhotoContestRealmProxyInterface) unmanagedObject).realmSet$latitude(((PhotoContestRealmProxyInterface) realmObject).realmGet$latitude());
        ((PhotoContestRealmProxyInterface) unmanagedObject).realmSet$longitude(((PhotoContestRealmProxyInterface) realmObject).realmGet$longitude());
        ((PhotoContestRealmProxyInterface) unmanagedObject).realmSet$texteDeFinPopup(((PhotoContestRealmProxyInterface) realmObject).realmGet$texteDeFinPopup());
        ((PhotoContestRealmProxyInterface) unmanagedObject).realmSet$conditionConcours(((PhotoContestRealmProxyInterface) realmObject).realmGet$conditionConcours());
        ((PhotoContestRealmProxyInterface) unmanagedObject).realmSet$nombreMinPhotoToUpload(((PhotoContestRealmProxyInterface) realmObject).realmGet$nombreMinPhotoToUpload());
        ((PhotoContestRealmProxyInterface) unmanagedObject).realmSet$nombreMaxPhotoToUpload(((PhotoContestRealmProxyInterface) realmObject).realmGet$nombreMaxPhotoToUpload());
        ((PhotoContestRealmProxyInterface) unmanagedObject).realmSet$dateDeDepart(((PhotoContestRealmProxyInterface) realmObject).realmGet$dateDeDepart());
        ((PhotoContestRealmProxyInterface) unmanagedObject).realmSet$dateDeFin(((PhotoContestRealmProxyInterface) realmObject).realmGet$dateDeFin());
        ((PhotoContestRealmProxyInterface) unmanagedObject).realmSet$distance(((PhotoContestRealmProxyInterface) realmObject).realmGet$distance());
        // The copy now holds all fourteen values, the primary key included, each read through the
        // source's managed getters.
        return unmanagedObject;
    }

    /**
     * Overwrites every non-key field of the managed realmObject with the values of newObject
     * through the proxy setters, so required fields still reject null. The primary key is left
     * alone, since copyOrUpdate matched the two objects on it.
     */
    static PhotoContest update(Realm realm, PhotoContest realmObject, PhotoContest newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((PhotoContestRealmProxyInterface) realmObject).realmSet$titre(((PhotoContestRealmProxyInterface) newObject).realmGet$titre());
        ((PhotoContestRealmProxyInterface) realmObject).realmSet$idVille(((PhotoContestRealmProxyInterface) newObject).realmGet$idVille());
        ((PhotoContestRealmProxyInterface) realmObject).realmSet$description(((PhotoContestRealmProxyInterface) newObject).realmGet$description());
        ((PhotoContestRealmProxyInterface) realmObject).realmSet$nomFichierImage(((PhotoContestRealmProxyInterface) newObject).realmGet$nomFichierImage());
        ((PhotoContestRealmProxyInterface) realmObject).realmSet$latitude(((PhotoContestRealmProxyInterface) newObject).realmGet$latitude());
        ((PhotoContestRealmProxyInterface) realmObject).realmSet$longitude(((PhotoContestRealmProxyInterface) newObject).realmGet$longitude());
        ((PhotoContestRealmProxyInterface) realmObject).realmSet$texteDeFinPopup(((PhotoContestRealmProxyInterface) newObject).realmGet$texteDeFinPopup());
        ((PhotoContestRealmProxyInterface) realmObject).realmSet$conditionConcours(((PhotoContestRealmProxyInterface) newObject).realmGet$conditionConcours());
        ((PhotoContestRealmProxyInterface) realmObject).realmSet$nombreMinPhotoToUpload(((PhotoContestRealmProxyInterface) newObject).realmGet$nombreMinPhotoToUpload());
        ((PhotoContestRealmProxyInterface) realmObject).realmSet$nombreMaxPhotoToUpload(((PhotoContestRealmProxyInterface) newObject).realmGet$nombreMaxPhotoToUpload());
        ((PhotoContestRealmProxyInterface) realmObject).realmSet$dateDeDepart(((PhotoContestRealmProxyInterface) newObject).realmGet$dateDeDepart());
        ((PhotoContestRealmProxyInterface) realmObject).realmSet$dateDeFin(((PhotoContestRealmProxyInterface) newObject).realmGet$dateDeFin());
        ((PhotoContestRealmProxyInterface) realmObject).realmSet$distance(((PhotoContestRealmProxyInterface) newObject).realmGet$distance());
        return realmObject;
    }

    /**
     * Lists every field in column order as PhotoContest = [{idPhotoContest:1},{titre:...},...].
     * When the object is no longer valid it returns Invalid object without touching the row.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("PhotoContest = [");
        stringBuilder.append("{idPhotoContest:");
        stringBuilder.append(realmGet$idPhotoContest());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{titre:");
        stringBuilder.append(realmGet$titre());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idVille:");
        stringBuilder.append(realmGet$idVille());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(realmGet$description());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nomFichierImage:");
        stringBuilder.append(realmGet$nomFichierImage());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{latitude:");
        stringBuilder.append(realmGet$latitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{longitude:");
        stringBuilder.append(realmGet$longitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{texteDeFinPopup:");
        // Empty nullable fields are printed as the text null.
        stringBuilder.append(realmGet$texteDeFinPopup() != null ? realmGet$texteDeFinPopup() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{conditionConcours:");
        stringBuilder.append(realmGet$conditionConcours() != null ? realmGet$conditionConcours() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nombreMinPhotoToUpload:");
        stringBuilder.append(realmGet$nombreMinPhotoToUpload() != null ? realmGet$nombreMinPhotoToUpload() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nombreMaxPhotoToUpload:");
        stringBuilder.append(realmGet$nombreMaxPhotoToUpload() != null ? realmGet$nombreMaxPhotoToUpload() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateDeDepart:");
        stringBuilder.append(realmGet$dateDeDepart() != null ? realmGet$dateDeDepart() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateDeFin:");
        stringBuilder.append(realmGet$dateDeFin() != null ? realmGet$dateDeFin() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{distance:");
        stringBuilder.append(realmGet$distance());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives Realm code such as copyOrUpdate and insert access to this object's Realm and row.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the Realm path, the table name and the row index, the same three values that equals
     * compares, so proxies for the same row of the same file hash alike. It reads no field values,
     * so the hash does not change when fields do.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Combines the three parts with the usual 17 and 31 multiply-and-add pattern; a null path
        // or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by xoring its halves. Example: row 5 contributes
        // 5; row 4294967296 has high half 1 and low half 0, giving 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of the same class and point to the same row index of the
     * same table in the same Realm path; field values are never compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Requiring the exact class means a plain PhotoContest is never equal to a proxy, even
        // with identical values.
        if (o == null || getClass() != o.getClass()) return false;

        PhotoContestRealmProxy aPhotoContest = (PhotoContestRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aPhotoContest.proxyState.getRealm$realm().getPath();
        // Paths are compared null-safely, so two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPhotoContest.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The same file and table are not enough on their own; the row index must match as well.
        if (proxyState.getRow$realm().getIndex() != aPhotoContest.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
