/*
 * Maps the Ville model onto the table "class_Ville" of a Realm database, with one column for each
 * of 21 fields and idVille as the integer primary key. The nested VilleColumnInfo resolves each
 * field name to a column index once. The instance accessors realmGet$ and realmSet$ then read and
 * write the current row through those indices, taking realm, row and column info lazily from the
 * thread-local BaseRealm.objectContext, which callers set before constructing a proxy and clear
 * afterwards. Static helpers create and validate the schema and table, turn JSON objects or
 * streams into stored rows, copy or update unmanaged Ville objects into the database, write rows
 * directly through native table calls, and build detached unmanaged copies. equals and hashCode
 * identify a proxy by realm path, table name and row index.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.brameLia.Coeur.Objects.SQLLite.Ville;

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
 * Extends Ville so a managed row can be handed to callers as an ordinary Ville, while every field
 * access goes through the realmGet$/realmSet$ overrides below, which read and write the database
 * row instead of Java fields.
 */
@SuppressWarnings("all")
public class VilleRealmProxy extends Ville
    implements RealmObjectProxy, VilleRealmProxyInterface {

    /**
     * Holds the column index of each of the 21 Ville fields in the table as it was opened; every
     * accessor reads one of these longs, so they must describe the same table the proxy's row
     * belongs to.
     */
    static final class VilleColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Column index of the integer primary key; besides the getter, validateTable uses it for
         * the nullable-column and null-value checks on the key.
         */
        public long idVilleIndex;
        /**
         * Index of a non-nullable string column; setters reject null for it, while insert skips it
         * when null.
         */
        public long nomIndex;
        public long idPaysIndex;
        public long nomOfficeDeTourismeIndex;
        public long descriptionOfficeDeTourismeIndex;
        public long imageOfficeDeTourismeFileNameIndex;
        public long adresseOfficeDeTourismeIndex;
        public long numeroTelephoneOfficeDeTourismeIndex;
        public long siteWebOfficeDeTourismeIndex;
        /**
         * Index of a non-nullable double column, as are the next five location fields; the Double
         * getters never see a null here because initTable creates these columns NOT_NULLABLE.
         */
        public long latitudeParDefautIndex;
        public long longitudeParDefautIndex;
        public long latitudeLimitNorthWestIndex;
        public long latitudeLimitSouthEastIndex;
        public long longitudeLimitNorthWestIndex;
        public long longitudeLimitSouthEastIndex;
        /**
         * Index of a nullable boolean column; unlike the double and string getters, its getter
         * tests isNull before reading, so three states come back: true, false or null.
         */
        public long hasTerritoryIndex;
        /**
         * Index of the first of the four nullable string columns (app_key, urlSplashScreen,
         * bounds, imageUrl), whose setters turn null into setNull instead of throwing.
         */
        public long app_keyIndex;
        public long urlSplashScreenIndex;
        public long acheteIndex;
        public long boundsIndex;
        public long imageUrlIndex;

        /**
         * Looks up each field's column in the given table by name, passing the path and the class
         * name "Ville" for error reporting, and stores the index both in its field and in a
         * name-to-index map, so that name lookups through the map and direct field reads always
         * agree.
         */
        VilleColumnInfo(String path, Table table) {
            // An initial capacity of 21 gives a HashMap a table of 32 buckets and, at the default
            // load factor 0.75, a resize threshold of 24, so all 21 entries go in without
            // rehashing.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(21);
            // Fields are resolved in the same order as FIELD_NAMES and the columns added in
            // initTable; the order only affects the map insertion order, not the indices, which
            // come from the table itself.
            this.idVilleIndex = getValidColumnIndex(path, table, "Ville", "idVille");
            indicesMap.put("idVille", this.idVilleIndex);

            this.nomIndex = getValidColumnIndex(path, table, "Ville", "nom");
            indicesMap.put("nom", this.nomIndex);

            this.idPaysIndex = getValidColumnIndex(path, table, "Ville", "idPays");
            indicesMap.put("idPays", this.idPaysIndex);

            this.nomOfficeDeTourismeIndex = getValidColumnIndex(path, table, "Ville", "nomOfficeDeTourisme");
            indicesMap.put("nomOfficeDeTourisme", this.nomOfficeDeTourismeIndex);

            this.descriptionOfficeDeTourismeIndex = getValidColumnIndex(path, table, "Ville", "descriptionOfficeDeTourisme");
            indicesMap.put("descriptionOfficeDeTourisme", this.descriptionOfficeDeTourismeIndex);

            this.imageOfficeDeTourismeFileNameIndex = getValidColumnIndex(path, table, "Ville", "imageOfficeDeTourismeFileName");
            indicesMap.put("imageOfficeDeTourismeFileName", this.imageOfficeDeTourismeFileNameIndex);

            this.adresseOfficeDeTourismeIndex = getValidColumnIndex(path, table, "Ville", "adresseOfficeDeTourisme");
            indicesMap.put("adresseOfficeDeTourisme", this.adresseOfficeDeTourismeIndex);

            this.numeroTelephoneOfficeDeTourismeIndex = getValidColumnIndex(path, table, "Ville", "numeroTelephoneOfficeDeTourisme");
            indicesMap.put("numeroTelephoneOfficeDeTourisme", this.numeroTelephoneOfficeDeTourismeIndex);

            this.siteWebOfficeDeTourismeIndex = getValidColumnIndex(path, table, "Ville", "siteWebOfficeDeTourisme");
            indicesMap.put("siteWebOfficeDeTourisme", this.siteWebOfficeDeTourismeIndex);

            this.latitudeParDefautIndex = getValidColumnIndex(path, table, "Ville", "latitudeParDefaut");
            indicesMap.put("latitudeParDefaut", this.latitudeParDefautIndex);

            this.longitudeParDefautIndex = getValidColumnIndex(path, table, "Ville", "longitudeParDefaut");
            indicesMap.put("longitudeParDefaut", this.longitudeParDefautIndex);

            this.latitudeLimitNorthWestIndex = getValidColumnIndex(path, table, "Ville", "latitudeLimitNorthWest");
            indicesMap.put("latitudeLimitNorthWest", this.latitudeLimitNorthWestIndex);

            this.latitudeLimitSouthEastIndex = getValidColumnIndex(path, table, "Ville", "latitudeLimitSouthEast");
            indicesMap.put("latitudeLimitSouthEast", this.latitudeLimitSouthEastIndex);

            this.longitudeLimitNorthWestIndex = getValidColumnIndex(path, table, "Ville", "longitudeLimitNorthWest");
            indicesMap.put("longitudeLimitNorthWest", this.longitudeLimitNorthWestIndex);

            this.longitudeLimitSouthEastIndex = getValidColumnIndex(path, table, "Ville", "longitudeLimitSouthEast");
            indicesMap.put("longitudeLimitSouthEast", this.longitudeLimitSouthEastIndex);

            this.hasTerritoryIndex = getValidColumnIndex(path, table, "Ville", "hasTerritory");
            indicesMap.put("hasTerritory", this.hasTerritoryIndex);

            this.app_keyIndex = getValidColumnIndex(path, table, "Ville", "app_key");
            indicesMap.put("app_key", this.app_keyIndex);

            this.urlSplashScreenIndex = getValidColumnIndex(path, table, "Ville", "urlSplashScreen");
            indicesMap.put("urlSplashScreen", this.urlSplashScreenIndex);

            this.acheteIndex = getValidColumnIndex(path, table, "Ville", "achete");
            indicesMap.put("achete", this.acheteIndex);

            this.boundsIndex = getValidColumnIndex(path, table, "Ville", "bounds");
            indicesMap.put("bounds", this.boundsIndex);

            this.imageUrlIndex = getValidColumnIndex(path, table, "Ville", "imageUrl");
            indicesMap.put("imageUrl", this.imageUrlIndex);

            // The map is published only after all 21 entries are in, so a reader of getIndicesMap
            // never sees a partly filled map from this constructor.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites all 21 indices in place from another column-info object, so proxies that
         * already hold this instance pick up new indices without being rebuilt; the cast throws
         * ClassCastException if other is not a VilleColumnInfo.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final VilleColumnInfo otherInfo = (VilleColumnInfo) other;
            this.idVilleIndex = otherInfo.idVilleIndex;
            this.nomIndex = otherInfo.nomIndex;
            this.idPaysIndex = otherInfo.idPaysIndex;
            this.nomOfficeDeTourismeIndex = otherInfo.nomOfficeDeTourismeIndex;
            this.descriptionOfficeDeTourismeIndex = otherInfo.descriptionOfficeDeTourismeIndex;
            this.imageOfficeDeTourismeFileNameIndex = otherInfo.imageOfficeDeTourismeFileNameIndex;
            this.adresseOfficeDeTourismeIndex = otherInfo.adresseOfficeDeTourismeIndex;
            this.numeroTelephoneOfficeDeTourismeIndex = otherInfo.numeroTelephoneOfficeDeTourismeIndex;
            this.siteWebOfficeDeTourismeIndex = otherInfo.siteWebOfficeDeTourismeIndex;
            this.latitudeParDefautIndex = otherInfo.latitudeParDefautIndex;
            this.longitudeParDefautIndex = otherInfo.longitudeParDefautIndex;
            this.latitudeLimitNorthWestIndex = otherInfo.latitudeLimitNorthWestIndex;
            this.latitudeLimitSouthEastIndex = otherInfo.latitudeLimitSouthEastIndex;
            this.longitudeLimitNorthWestIndex = otherInfo.longitudeLimitNorthWestIndex;
            this.longitudeLimitSouthEastIndex = otherInfo.longitudeLimitSouthEastIndex;
            this.hasTerritoryIndex = otherInfo.hasTerritoryIndex;
            this.app_keyIndex = otherInfo.app_keyIndex;
            this.urlSplashScreenIndex = otherInfo.urlSplashScreenIndex;
            this.acheteIndex = otherInfo.acheteIndex;
            this.boundsIndex = otherInfo.boundsIndex;
            this.imageUrlIndex = otherInfo.imageUrlIndex;

            // Takes the name map from the source as well, so lookups by name keep matching the
            // field values copied just above.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Narrows the clone to VilleColumnInfo so callers need no cast; the long index fields are
         * primitives and carry over by value.
         */
        @Override
        public final VilleColumnInfo clone() {
            return (VilleColumnInfo) super.clone();
        }

    }
    /**
     * Set only by injectObjectContext from the thread-local context; every accessor indexes the
     * row through it, so it must be non-null before any field is read or written.
     */
    private VilleColumnInfo columnInfo;
    /**
     * Carries the realm, row, construction flag, default-value flag and excluded fields; it stays
     * null until injectObjectContext runs, which may happen during Ville's own constructor before
     * this class's constructor body.
     */
    private ProxyState<Ville> proxyState;
    /**
     * Unmodifiable list of the 21 persisted field names in column order, returned by
     * getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Fills the list once at class load, in the same order as the columns in initTable and the
        // properties in createRealmObjectSchema.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("idVille");
        fieldNames.add("nom");
        fieldNames.add("idPays");
        fieldNames.add("nomOfficeDeTourisme");
        fieldNames.add("descriptionOfficeDeTourisme");
        fieldNames.add("imageOfficeDeTourismeFileName");
        fieldNames.add("adresseOfficeDeTourisme");
        fieldNames.add("numeroTelephoneOfficeDeTourisme");
        fieldNames.add("siteWebOfficeDeTourisme");
        fieldNames.add("latitudeParDefaut");
        fieldNames.add("longitudeParDefaut");
        fieldNames.add("latitudeLimitNorthWest");
        fieldNames.add("latitudeLimitSouthEast");
        fieldNames.add("longitudeLimitNorthWest");
        fieldNames.add("longitudeLimitSouthEast");
        fieldNames.add("hasTerritory");
        fieldNames.add("app_key");
        fieldNames.add("urlSplashScreen");
        fieldNames.add("achete");
        fieldNames.add("bounds");
        fieldNames.add("imageUrl");
        // Wrapping in an unmodifiable view means a caller of getFieldNames gets
        // UnsupportedOperationException on add or remove instead of changing the shared list.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The null check matters because Ville's constructor runs first and may already have called an
     * overridden realmSet$ method, which injects the context; injecting again would replace that
     * ProxyState. Once construction is marked finished, setters stop treating writes as defaults
     * and realmSet$idVille starts throwing.
     */
    VilleRealmProxy() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls everything the proxy needs from BaseRealm.objectContext for the current thread, so it
     * has to run while a caller holds that context set, as createOrUpdateUsingJsonObject and
     * copyOrUpdate do around new VilleRealmProxy() before clearing it in a finally block.
     */
    private void injectObjectContext() {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was filled with the column info for Ville, as the callers
        // in this class do via realm.schema.getColumnInfo(Ville.class).
        this.columnInfo = (VilleColumnInfo) context.getColumnInfo();
        // A fresh ProxyState bound to this proxy; its construction flag stays set until the
        // constructor calls setConstructionFinished.
        this.proxyState = new ProxyState<Ville>(Ville.class, this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // The excluded-field list comes from the context too; callers in this class pass an empty
        // list.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key by running the realm's validity check and then reading the column as a
     * long and narrowing it to int.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$idVille() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // The (int) cast keeps only the low 32 bits: a stored 70000 returns 70000, while a stored
        // 4294967297 would come back as 1.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idVilleIndex);
    }

    /**
     * The value argument is never written: the key is fixed when the row is created by
     * createObjectInternal or addEmptyRowWithPrimaryKey, so this method either returns quietly
     * during construction or throws.
     */
    public void realmSet$idVille(Integer value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after they have been set.
        proxyState.getRealm$realm().checkIfValid();
        // Reached for any call after construction, even when the new value equals the current key;
        // setting 5 on the row whose key is 5 still throws.
        throw new io.realm.exceptions.RealmException("Primary key field 'idVille' cannot be changed after object was created.");
    }

    /**
     * Returns the string held in the row's nom column after the realm validity check; nothing is
     * cached on the proxy, so every call reads the row again.
     */
    public String realmGet$nom() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nomIndex);
    }

    /**
     * Takes one of three paths: during construction with defaults refused it drops the value;
     * during construction with defaults accepted it writes through the Table with the default
     * flag; after construction it checks the realm and writes through the row. Null is rejected on
     * both write paths because the column is created NOT_NULLABLE.
     */
    public void realmSet$nom(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            // The context decides this flag; createOrUpdateUsingJsonObject and copyOrUpdate pass
            // false when wrapping an existing row, so values assigned by Ville's constructor do
            // not overwrite stored data.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            // The null test comes after the default-value test, so a null assigned during
            // construction is ignored when defaults are refused but throws when they are accepted.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'nom' to null.");
            }
            // Writes through the table by row index with the final flag true, unlike the
            // row.setString path used once construction is finished.
            row$realm.getTable().setString(columnInfo.nomIndex, row$realm.getIndex(), value, true);
            return;
        }
        // The validity check runs before the null check, so on an invalid realm the realm error
        // wins over the null argument error.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'nom' to null.");
        }
        // Normal write path for a finished proxy; it changes the stored row immediately.
        proxyState.getRow$realm().setString(columnInfo.nomIndex, value);
    }

    /**
     * Reads idPays as a long and narrows it to int, with the same low-32-bit truncation as
     * realmGet$idVille.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$idPays() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // The column is non-nullable, so getLong always has a value and the result is never null.
        return (int) proxyState.getRow$realm().getLong(columnInfo.idPaysIndex);
    }

    /**
     * Same three-way path as realmSet$nom; the Integer is unboxed and widened to long for setLong,
     * for example 42 becomes 42L.
     */
    public void realmSet$idPays(Integer value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            // Checking for null before the setLong call turns what would be an unboxing
            // NullPointerException into an IllegalArgumentException that names the field.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'idPays' to null.");
            }
            // Default write during construction, flagged true, addressed by the row's index inside
            // its table.
            row$realm.getTable().setLong(columnInfo.idPaysIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'idPays' to null.");
        }
        // After construction the value goes straight into the row.
        proxyState.getRow$realm().setLong(columnInfo.idPaysIndex, value);
    }

    /**
     * Reads the nomOfficeDeTourisme string column of the current row after the validity check.
     */
    public String realmGet$nomOfficeDeTourisme() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nomOfficeDeTourismeIndex);
    }

    /**
     * Same path as realmSet$nom, with null rejected because this column is non-nullable; the error
     * message names 'nomOfficeDeTourisme'.
     */
    public void realmSet$nomOfficeDeTourisme(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'nomOfficeDeTourisme' to null.");
            }
            // Default-value write through the Table during construction.
            row$realm.getTable().setString(columnInfo.nomOfficeDeTourismeIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'nomOfficeDeTourisme' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.nomOfficeDeTourismeIndex, value);
    }

    /**
     * Reads the descriptionOfficeDeTourisme string column of the current row after the validity
     * check.
     */
    public String realmGet$descriptionOfficeDeTourisme() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.descriptionOfficeDeTourismeIndex);
    }

    /**
     * Same three-way path as the other required string setters; a null argument throws on either
     * write path.
     */
    public void realmSet$descriptionOfficeDeTourisme(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'descriptionOfficeDeTourisme' to null.");
            }
            row$realm.getTable().setString(columnInfo.descriptionOfficeDeTourismeIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'descriptionOfficeDeTourisme' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.descriptionOfficeDeTourismeIndex, value);
    }

    /**
     * Reads the imageOfficeDeTourismeFileName string column of the current row.
     */
    public String realmGet$imageOfficeDeTourismeFileName() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.imageOfficeDeTourismeFileNameIndex);
    }

    /**
     * Required string setter; dropped during construction when defaults are refused, otherwise a
     * null argument throws.
     */
    public void realmSet$imageOfficeDeTourismeFileName(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'imageOfficeDeTourismeFileName' to null.");
            }
            row$realm.getTable().setString(columnInfo.imageOfficeDeTourismeFileNameIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'imageOfficeDeTourismeFileName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.imageOfficeDeTourismeFileNameIndex, value);
    }

    /**
     * Reads the adresseOfficeDeTourisme string column of the current row.
     */
    public String realmGet$adresseOfficeDeTourisme() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.adresseOfficeDeTourismeIndex);
    }

    /**
     * Required string setter following the same construction and null rules as realmSet$nom.
     */
    public void realmSet$adresseOfficeDeTourisme(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'adresseOfficeDeTourisme' to null.");
            }
            row$realm.getTable().setString(columnInfo.adresseOfficeDeTourismeIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'adresseOfficeDeTourisme' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.adresseOfficeDeTourismeIndex, value);
    }

    /**
     * Reads the numeroTelephoneOfficeDeTourisme string column of the current row.
     */
    public String realmGet$numeroTelephoneOfficeDeTourisme() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.numeroTelephoneOfficeDeTourismeIndex);
    }

    /**
     * Required string setter following the same construction and null rules as realmSet$nom.
     */
    public void realmSet$numeroTelephoneOfficeDeTourisme(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'numeroTelephoneOfficeDeTourisme' to null.");
            }
            row$realm.getTable().setString(columnInfo.numeroTelephoneOfficeDeTourismeIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'numeroTelephoneOfficeDeTourisme' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.numeroTelephoneOfficeDeTourismeIndex, value);
    }

    /**
     * Reads the siteWebOfficeDeTourisme string column of the current row.
     */
    public String realmGet$siteWebOfficeDeTourisme() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.siteWebOfficeDeTourismeIndex);
    }

    /**
     * Last of the required string setters; null throws on both write paths.
     */
    public void realmSet$siteWebOfficeDeTourisme(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'siteWebOfficeDeTourisme' to null.");
            }
            row$realm.getTable().setString(columnInfo.siteWebOfficeDeTourismeIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'siteWebOfficeDeTourisme' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.siteWebOfficeDeTourismeIndex, value);
    }

    /**
     * Reads the double column and autoboxes it; the column is non-nullable, so the Double returned
     * is never null.
     */
    public Double realmGet$latitudeParDefaut() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.latitudeParDefautIndex);
    }

    /**
     * Required double setter: null is rejected before the Double is unboxed for setDouble, so
     * callers get an IllegalArgumentException rather than a NullPointerException.
     */
    public void realmSet$latitudeParDefaut(Double value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'latitudeParDefaut' to null.");
            }
            // During construction the unboxed double is written as a default value through the
            // Table.
            row$realm.getTable().setDouble(columnInfo.latitudeParDefautIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'latitudeParDefaut' to null.");
        }
        // After construction the unboxed double goes straight into the row.
        proxyState.getRow$realm().setDouble(columnInfo.latitudeParDefautIndex, value);
    }

    /**
     * Reads the longitudeParDefaut double column and autoboxes it.
     */
    public Double realmGet$longitudeParDefaut() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.longitudeParDefautIndex);
    }

    /**
     * Same required double setter pattern as realmSet$latitudeParDefaut.
     */
    public void realmSet$longitudeParDefaut(Double value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'longitudeParDefaut' to null.");
            }
            row$realm.getTable().setDouble(columnInfo.longitudeParDefautIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'longitudeParDefaut' to null.");
        }
        proxyState.getRow$realm().setDouble(columnInfo.longitudeParDefautIndex, value);
    }

    /**
     * Reads the latitudeLimitNorthWest double column and autoboxes it.
     */
    public Double realmGet$latitudeLimitNorthWest() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.latitudeLimitNorthWestIndex);
    }

    /**
     * Required double setter; null throws on both write paths.
     */
    public void realmSet$latitudeLimitNorthWest(Double value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'latitudeLimitNorthWest' to null.");
            }
            row$realm.getTable().setDouble(columnInfo.latitudeLimitNorthWestIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'latitudeLimitNorthWest' to null.");
        }
        proxyState.getRow$realm().setDouble(columnInfo.latitudeLimitNorthWestIndex, value);
    }

    /**
     * Reads the latitudeLimitSouthEast double column and autoboxes it.
     */
    public Double realmGet$latitudeLimitSouthEast() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.latitudeLimitSouthEastIndex);
    }

    /**
     * Required double setter; null throws on both write paths.
     */
    public void realmSet$latitudeLimitSouthEast(Double value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'latitudeLimitSouthEast' to null.");
            }
            row$realm.getTable().setDouble(columnInfo.latitudeLimitSouthEastIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'latitudeLimitSouthEast' to null.");
        }
        proxyState.getRow$realm().setDouble(columnInfo.latitudeLimitSouthEastIndex, value);
    }

    /**
     * Reads the longitudeLimitNorthWest double column and autoboxes it.
     */
    public Double realmGet$longitudeLimitNorthWest() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.longitudeLimitNorthWestIndex);
    }

    /**
     * Required double setter; null throws on both write paths.
     */
    public void realmSet$longitudeLimitNorthWest(Double value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'longitudeLimitNorthWest' to null.");
            }
            row$realm.getTable().setDouble(columnInfo.longitudeLimitNorthWestIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'longitudeLimitNorthWest' to null.");
        }
        proxyState.getRow$realm().setDouble(columnInfo.longitudeLimitNorthWestIndex, value);
    }

    /**
     * Reads the longitudeLimitSouthEast double column and autoboxes it.
     */
    public Double realmGet$longitudeLimitSouthEast() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.longitudeLimitSouthEastIndex);
    }

    /**
     * Last required double setter; null throws on both write paths.
     */
    public void realmSet$longitudeLimitSouthEast(Double value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'longitudeLimitSouthEast' to null.");
            }
            row$realm.getTable().setDouble(columnInfo.longitudeLimitSouthEastIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'longitudeLimitSouthEast' to null.");
        }
        proxyState.getRow$realm().setDouble(columnInfo.longitudeLimitSouthEastIndex, value);
    }

    /**
     * Returns null for a null cell and otherwise the stored boolean, so the Boolean return
     * distinguishes three states.
     */
    public Boolean realmGet$hasTerritory() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // The null test must come first because getBoolean returns a primitive and has no way to
        // report a missing value.
        if (proxyState.getRow$realm().isNull(columnInfo.hasTerritoryIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.hasTerritoryIndex);
    }

    /**
     * Nullable boolean setter: a null argument clears the cell with setNull instead of throwing,
     * on both the construction and the normal path.
     */
    public void realmSet$hasTerritory(Boolean value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                // During construction a null default clears the cell through the Table, with the
                // default flag true.
                row$realm.getTable().setNull(columnInfo.hasTerritoryIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setBoolean(columnInfo.hasTerritoryIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // After construction null is stored as an explicit null in the row.
            proxyState.getRow$realm().setNull(columnInfo.hasTerritoryIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.hasTerritoryIndex, value);
    }

    /**
     * Reads the nullable app_key column; unlike the Boolean getters there is no isNull test, and
     * the row's string read is returned as is.
     */
    public String realmGet$app_key() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.app_keyIndex);
    }

    /**
     * Nullable string setter: null becomes setNull and any other value is stored as given, using
     * the same construction rules as the required setters.
     */
    public void realmSet$app_key(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                // A null default during construction clears the cell through the Table.
                row$realm.getTable().setNull(columnInfo.app_keyIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.app_keyIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            // After construction null clears the row's app_key cell.
            proxyState.getRow$realm().setNull(columnInfo.app_keyIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.app_keyIndex, value);
    }

    /**
     * Reads the nullable urlSplashScreen string column as is.
     */
    public String realmGet$urlSplashScreen() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.urlSplashScreenIndex);
    }

    /**
     * Nullable string setter; null clears the cell on both write paths.
     */
    public void realmSet$urlSplashScreen(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.urlSplashScreenIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.urlSplashScreenIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.urlSplashScreenIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.urlSplashScreenIndex, value);
    }

    /**
     * Reads the nullable achete column, returning null for a null cell and the boolean otherwise.
     */
    public Boolean realmGet$achete() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // Same isNull-before-getBoolean guard as realmGet$hasTerritory.
        if (proxyState.getRow$realm().isNull(columnInfo.acheteIndex)) {
            return null;
        }
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.acheteIndex);
    }

    /**
     * Nullable boolean setter; null clears the cell on both write paths.
     */
    public void realmSet$achete(Boolean value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.acheteIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setBoolean(columnInfo.acheteIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.acheteIndex);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.acheteIndex, value);
    }

    /**
     * Reads the nullable bounds string column as is.
     */
    public String realmGet$bounds() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.boundsIndex);
    }

    /**
     * Nullable string setter for bounds; null clears the cell.
     */
    public void realmSet$bounds(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.boundsIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.boundsIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.boundsIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.boundsIndex, value);
    }

    /**
     * Reads the nullable imageUrl string column as is.
     */
    public String realmGet$imageUrl() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.imageUrlIndex);
    }

    /**
     * Nullable string setter for imageUrl; null clears the cell on both write paths.
     */
    public void realmSet$imageUrl(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.imageUrlIndex, row$realm.getIndex(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.imageUrlIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.imageUrlIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.imageUrlIndex, value);
    }

    /**
     * Adds the "Ville" class with its 21 properties to the schema only if it is not already there;
     * an existing class is returned unchanged, with no check that its properties match these.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("Ville")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("Ville");
            // idVille is the only property with all three flags true; the last flag is true for
            // exactly the 15 fields that initTable creates NOT_NULLABLE and false for the 6
            // nullable ones.
            realmObjectSchema.add(new Property("idVille", RealmFieldType.INTEGER, true, true, true));
            realmObjectSchema.add(new Property("nom", RealmFieldType.STRING, false, false, true));
            realmObjectSchema.add(new Property("idPays", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.add(new Property("nomOfficeDeTourisme", RealmFieldType.STRING, false, false, true));
            realmObjectSchema.add(new Property("descriptionOfficeDeTourisme", RealmFieldType.STRING, false, false, true));
            realmObjectSchema.add(new Property("imageOfficeDeTourismeFileName", RealmFieldType.STRING, false, false, true));
            realmObjectSchema.add(new Property("adresseOfficeDeTourisme", RealmFieldType.STRING, false, false, true));
            realmObjectSchema.add(new Property("numeroTelephoneOfficeDeTourisme", RealmFieldType.STRING, false, false, true));
            realmObjectSchema.add(new Property("siteWebOfficeDeTourisme", RealmFieldType.STRING, false, false, true));
            realmObjectSchema.add(new Property("latitudeParDefaut", RealmFieldType.DOUBLE, false, false, true));
            realmObjectSchema.add(new Property("longitudeParDefaut", RealmFieldType.DOUBLE, false, false, true));
            realmObjectSchema.add(new Property("latitudeLimitNorthWest", RealmFieldType.DOUBLE, false, false, true));
            realmObjectSchema.add(new Property("latitudeLimitSouthEast", RealmFieldType.DOUBLE, false, false, true));
            realmObjectSchema.add(new Property("longitudeLimitNorthWest", RealmFieldType.DOUBLE, false, false, true));
            realmObjectSchema.add(new Property("longitudeLimitSouthEast", RealmFieldType.DOUBLE, false, false, true));
            // From here on the last flag is false, matching the six Table.NULLABLE columns in
            // initTable.
            realmObjectSchema.add(new Property("hasTerritory", RealmFieldType.BOOLEAN, false, false, false));
            realmObjectSchema.add(new Property("app_key", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("urlSplashScreen", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("achete", RealmFieldType.BOOLEAN, false, false, false));
            realmObjectSchema.add(new Property("bounds", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("imageUrl", RealmFieldType.STRING, false, false, false));
            return realmObjectSchema;
        }
        return realmSchema.get("Ville");
    }

    /**
     * Creates the table "class_Ville" with 21 columns, a search index on idVille and idVille as
     * primary key, but only when the table is missing; an existing table is returned as found,
     * without adding missing columns.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.hasTable("class_Ville")) {
            Table table = sharedRealm.getTable("class_Ville");
            // Columns are added in the same order as FIELD_NAMES; the first 15 are NOT_NULLABLE
            // and the last 6 NULLABLE.
            table.addColumn(RealmFieldType.INTEGER, "idVille", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "nom", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "idPays", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "nomOfficeDeTourisme", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "descriptionOfficeDeTourisme", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "imageOfficeDeTourismeFileName", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "adresseOfficeDeTourisme", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "numeroTelephoneOfficeDeTourisme", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "siteWebOfficeDeTourisme", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.DOUBLE, "latitudeParDefaut", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.DOUBLE, "longitudeParDefaut", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.DOUBLE, "latitudeLimitNorthWest", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.DOUBLE, "latitudeLimitSouthEast", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.DOUBLE, "longitudeLimitNorthWest", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.DOUBLE, "longitudeLimitSouthEast", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.BOOLEAN, "hasTerritory", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "app_key", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "urlSplashScreen", Table.NULLABLE);
            table.addColumn(RealmFieldType.BOOLEAN, "achete", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "bounds", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "imageUrl", Table.NULLABLE);
            // The search index is added before the primary key is set, and validateTable later
            // demands both on idVille.
            table.addSearchIndex(table.getColumnIndex("idVille"));
            table.setPrimaryKey("idVille");
            return table;
        }
        // An existing table is returned without change; validateTable is what reports any mismatch
        // with this layout.
        return sharedRealm.getTable("class_Ville");
    }

    /**
     * Checks an existing table against the expected 21-column layout and returns the resolved
     * column info; any mismatch throws, so a proxy is never built over a table whose columns
     * differ in name, type or nullability.
     */
    public static VilleColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        // A missing table is reported as a migration need, with the file path from sharedRealm.
        if (!sharedRealm.hasTable("class_Ville")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "The 'Ville' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_Ville");
        final long columnCount = table.getColumnCount();
        // Fewer than 21 columns always throws; more than 21 throws unless allowExtraColumns is
        // true, in which case it is only logged. For example, 19 columns throws, 23 columns throws
        // with the flag false, and 23 columns logs and continues with the flag true.
        if (columnCount != 21) {
            if (columnCount < 21) {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 21 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 21 but was %1$d", columnCount);
            } else {
                throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 21 but was " + columnCount);
            }
        }
        // Maps every column name, extra ones included, to its type, so each field below can be
        // checked for presence and type by name.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The column info is resolved before the per-field checks because the nullability, primary
        // key and index checks below need each field's column index.
        final VilleColumnInfo columnInfo = new VilleColumnInfo(sharedRealm.getPath(), table);

        // Each field is checked in the same order: present, right type, then nullability; the
        // first failure throws and the remaining fields are not checked.
        if (!columnTypes.containsKey("idVille")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'idVille' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("idVille") != RealmFieldType.INTEGER) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'idVille' in existing Realm file.");
        }
        // A nullable key column is tolerated only while no row holds null in it; findFirstNull
        // returning NO_MATCH means no such row exists.
        if (table.isColumnNullable(columnInfo.idVilleIndex) && table.findFirstNull(columnInfo.idVilleIndex) != Table.NO_MATCH) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'idVille'. Either maintain the same type for primary key field 'idVille', or remove the object with null value before migration.");
        }
        // The table's primary key column must be the idVille column; any other key column, or
        // none, throws.
        if (table.getPrimaryKey() != table.getColumnIndex("idVille")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'idVille' in existing Realm file. Add @PrimaryKey.");
        }
        // The idVille column must also carry a search index, matching what initTable adds.
        if (!table.hasSearchIndex(table.getColumnIndex("idVille"))) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'idVille' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // For the 14 required non-key fields a nullable column throws, since their setters and
        // getters assume a value is always present.
        if (!columnTypes.containsKey("nom")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'nom' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("nom") != RealmFieldType.STRING) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'nom' in existing Realm file.");
        }
        // Rejects a nullable nom column because the setter never stores null and the getter
        // assumes a value.
        if (table.isColumnNullable(columnInfo.nomIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'nom' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'nom' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("idPays")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'idPays' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("idPays") != RealmFieldType.INTEGER) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'idPays' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.idPaysIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'idPays' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'idPays' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("nomOfficeDeTourisme")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'nomOfficeDeTourisme' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("nomOfficeDeTourisme") != RealmFieldType.STRING) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'nomOfficeDeTourisme' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.nomOfficeDeTourismeIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'nomOfficeDeTourisme' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'nomOfficeDeTourisme' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("descriptionOfficeDeTourisme")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'descriptionOfficeDeTourisme' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("descriptionOfficeDeTourisme") != RealmFieldType.STRING) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'descriptionOfficeDeTourisme' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.descriptionOfficeDeTourismeIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'descriptionOfficeDeTourisme' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'descriptionOfficeDeTourisme' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("imageOfficeDeTourismeFileName")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'imageOfficeDeTourismeFileName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("imageOfficeDeTourismeFileName") != RealmFieldType.STRING) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'imageOfficeDeTourismeFileName' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.imageOfficeDeTourismeFileNameIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'imageOfficeDeTourismeFileName' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'imageOfficeDeTourismeFileName' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("adresseOfficeDeTourisme")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'adresseOfficeDeTourisme' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("adresseOfficeDeTourisme") != RealmFieldType.STRING) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'adresseOfficeDeTourisme' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.adresseOfficeDeTourismeIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'adresseOfficeDeTourisme' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'adresseOfficeDeTourisme' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("numeroTelephoneOfficeDeTourisme")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'numeroTelephoneOfficeDeTourisme' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("numeroTelephoneOfficeDeTourisme") != RealmFieldType.STRING) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'numeroTelephoneOfficeDeTourisme' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.numeroTelephoneOfficeDeTourismeIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'numeroTelephoneOfficeDeTourisme' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'numeroTelephoneOfficeDeTourisme' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("siteWebOfficeDeTourisme")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'siteWebOfficeDeTourisme' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("siteWebOfficeDeTourisme") != RealmFieldType.STRING) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'siteWebOfficeDeTourisme' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.siteWebOfficeDeTourismeIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'siteWebOfficeDeTourisme' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'siteWebOfficeDeTourisme' or migrate using RealmObjectSchema.setNullable().");
        }
        // The six location fields must be DOUBLE columns; a column of another type, such as FLOAT,
        // throws here.
        if (!columnTypes.containsKey("latitudeParDefaut")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'latitudeParDefaut' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("latitudeParDefaut") != RealmFieldType.DOUBLE) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Double' for field 'latitudeParDefaut' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.latitudeParDefautIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'latitudeParDefaut' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'latitudeParDefaut' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("longitudeParDefaut")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'longitudeParDefaut' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("longitudeParDefaut") != RealmFieldType.DOUBLE) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Double' for field 'longitudeParDefaut' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.longitudeParDefautIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'longitudeParDefaut' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'longitudeParDefaut' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("latitudeLimitNorthWest")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'latitudeLimitNorthWest' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("latitudeLimitNorthWest") != RealmFieldType.DOUBLE) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Double' for field 'latitudeLimitNorthWest' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.latitudeLimitNorthWestIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'latitudeLimitNorthWest' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'latitudeLimitNorthWest' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("latitudeLimitSouthEast")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'latitudeLimitSouthEast' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("latitudeLimitSouthEast") != RealmFieldType.DOUBLE) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Double' for field 'latitudeLimitSouthEast' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.latitudeLimitSouthEastIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'latitudeLimitSouthEast' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'latitudeLimitSouthEast' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("longitudeLimitNorthWest")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'longitudeLimitNorthWest' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("longitudeLimitNorthWest") != RealmFieldType.DOUBLE) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Double' for field 'longitudeLimitNorthWest' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.longitudeLimitNorthWestIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'longitudeLimitNorthWest' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'longitudeLimitNorthWest' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("longitudeLimitSouthEast")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'longitudeLimitSouthEast' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("longitudeLimitSouthEast") != RealmFieldType.DOUBLE) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Double' for field 'longitudeLimitSouthEast' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.longitudeLimitSouthEastIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'longitudeLimitSouthEast' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'longitudeLimitSouthEast' or migrate using RealmObjectSchema.setNullable().");
        }
        // The boolean and string fields from here on are checked the other way round: the column
        // must be nullable, because their setters store null.
        if (!columnTypes.containsKey("hasTerritory")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'hasTerritory' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("hasTerritory") != RealmFieldType.BOOLEAN) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Boolean' for field 'hasTerritory' in existing Realm file.");
        }
        // A non-nullable hasTerritory column throws, because realmSet$hasTerritory can write null.
        if (!table.isColumnNullable(columnInfo.hasTerritoryIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'hasTerritory' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'hasTerritory' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("app_key")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'app_key' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("app_key") != RealmFieldType.STRING) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'app_key' in existing Realm file.");
        }
        // A non-nullable app_key column throws, because the setter writes null through setNull.
        if (!table.isColumnNullable(columnInfo.app_keyIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'app_key' is required. Either set @Required to field 'app_key' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("urlSplashScreen")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'urlSplashScreen' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("urlSplashScreen") != RealmFieldType.STRING) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'urlSplashScreen' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.urlSplashScreenIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'urlSplashScreen' is required. Either set @Required to field 'urlSplashScreen' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("achete")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'achete' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("achete") != RealmFieldType.BOOLEAN) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Boolean' for field 'achete' in existing Realm file.");
        }
        // Same reversed check for the nullable achete column.
        if (!table.isColumnNullable(columnInfo.acheteIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'achete' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'achete' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("bounds")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'bounds' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("bounds") != RealmFieldType.STRING) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'bounds' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.boundsIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'bounds' is required. Either set @Required to field 'bounds' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("imageUrl")) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'imageUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("imageUrl") != RealmFieldType.STRING) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'imageUrl' in existing Realm file.");
        }
        // Last check: imageUrl must be nullable.
        if (!table.isColumnNullable(columnInfo.imageUrlIndex)) {
            throw new io.realm.exceptions.RealmMigrationNeededException(sharedRealm.getPath(), "Field 'imageUrl' is required. Either set @Required to field 'imageUrl' or migrate using RealmObjectSchema.setNullable().");
        }
        // Reached only when all 21 fields passed; the returned indices are the ones the proxies
        // then use.
        return columnInfo;
    }

    /**
     * The table name is the class name with the "class_" prefix, the same string initTable and
     * validateTable use.
     */
    public static String getTableName() {
        return "class_Ville";
    }

    /**
     * Returns the shared unmodifiable list; callers cannot change it.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates one stored Ville from a JSONObject. With update true and a row found for
     * idVille, that row is wrapped with defaults refused; otherwise a new row is created from the
     * key. Then every JSON key that is present is written through the setters, and absent keys
     * leave the row untouched. For example {"idVille":3,"nom":"X"} with update true and a row 3
     * changes only nom.
     */
    @SuppressWarnings("cast")
    public static Ville createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // An empty excluded-field list, passed to createObjectInternal for a new row.
        final List<String> excludeFields = new ArrayList<String>(0);
        Ville obj = null;
        if (update) {
            Table table = realm.getTable(Ville.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true both for a missing key and for an explicit null, so in
            // either case no lookup is done and the creation path below decides.
            if (!json.isNull("idVille")) {
                // The lookup reads the key as a long, while the creation path below reads it with
                // getInt.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("idVille"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context holds the found row and column info with defaults refused
                    // (false), and it is cleared in finally so a failure inside the constructor
                    // leaves no row behind in the thread-local context.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(Ville.class), false, Collections.<String> emptyList());
                    obj = new io.realm.VilleRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // obj is still null when update was false or no row matched the key; a new object is then
        // created.
        if (obj == null) {
            if (json.has("idVille")) {
                if (json.isNull("idVille")) {
                    // An explicit JSON null key is passed to createObjectInternal as a null
                    // primary key.
                    obj = (io.realm.VilleRealmProxy) realm.createObjectInternal(Ville.class, null, true, excludeFields);
                } else {
                    // The third argument is true here, where copy passes false; getInt throws
                    // JSONException when the value cannot be read as an int.
                    obj = (io.realm.VilleRealmProxy) realm.createObjectInternal(Ville.class, json.getInt("idVille"), true, excludeFields);
                }
            } else {
                // A JSON object without idVille cannot create a row, whatever the update flag.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'idVille'.");
            }
        }
        // Each field follows three cases: key absent leaves the stored value alone, JSON null
        // calls the setter with null, and any other value calls the setter with it.
        if (json.has("nom")) {
            // For required fields such as nom a JSON null makes the setter throw
            // IllegalArgumentException, and fields applied before it stay written.
            if (json.isNull("nom")) {
                ((VilleRealmProxyInterface) obj).realmSet$nom(null);
            } else {
                ((VilleRealmProxyInterface) obj).realmSet$nom((String) json.getString("nom"));
            }
        }
        if (json.has("idPays")) {
            // getInt converts the JSON value to an int; a value that cannot be converted throws
            // JSONException.
            if (json.isNull("idPays")) {
                ((VilleRealmProxyInterface) obj).realmSet$idPays(null);
            } else {
                ((VilleRealmProxyInterface) obj).realmSet$idPays((int) json.getInt("idPays"));
            }
        }
        if (json.has("nomOfficeDeTourisme")) {
            if (json.isNull("nomOfficeDeTourisme")) {
                ((VilleRealmProxyInterface) obj).realmSet$nomOfficeDeTourisme(null);
            } else {
                ((VilleRealmProxyInterface) obj).realmSet$nomOfficeDeTourisme((String) json.getString("nomOfficeDeTourisme"));
            }
        }
        if (json.has("descriptionOfficeDeTourisme")) {
            if (json.isNull("descriptionOfficeDeTourisme")) {
                ((VilleRealmProxyInterface) obj).realmSet$descriptionOfficeDeTourisme(null);
            } else {
                ((VilleRealmProxyInterface) obj).realmSet$descriptionOfficeDeTourisme((String) json.getString("descriptionOfficeDeTourisme"));
            }
        }
        if (json.has("imageOfficeDeTourismeFileName")) {
            if (json.isNull("imageOfficeDeTourismeFileName")) {
                ((VilleRealmProxyInterface) obj).realmSet$imageOfficeDeTourismeFileName(null);
            } else {
                ((VilleRealmProxyInterface) obj).realmSet$imageOfficeDeTourismeFileName((String) json.getString("imageOfficeDeTourismeFileName"));
            }
        }
        if (json.has("adresseOfficeDeTourisme")) {
            if (json.isNull("adresseOfficeDeTourisme")) {
                ((VilleRealmProxyInterface) obj).realmSet$adresseOfficeDeTourisme(null);
            } else {
                ((VilleRealmProxyInterface) obj).realmSet$adresseOfficeDeTourisme((String) json.getString("adresseOfficeDeTourisme"));
            }
        }
        if (json.has("numeroTelephoneOfficeDeTourisme")) {
            if (json.isNull("numeroTelephoneOfficeDeTourisme")) {
                ((VilleRealmProxyInterface) obj).realmSet$numeroTelephoneOfficeDeTourisme(null);
            } else {
                ((VilleRealmProxyInterface) obj).realmSet$numeroTelephoneOfficeDeTourisme((String) json.getString("numeroTelephoneOfficeDeTourisme"));
            }
        }
        if (json.has("siteWebOfficeDeTourisme")) {
            if (json.isNull("siteWebOfficeDeTourisme")) {
                ((VilleRealmProxyInterface) obj).realmSet$siteWebOfficeDeTourisme(null);
            } else {
                ((VilleRealmProxyInterface) obj).realmSet$siteWebOfficeDeTourisme((String) json.getString("siteWebOfficeDeTourisme"));
            }
        }
        // Doubles are read with getDouble and boxed into the Double setter.
        if (json.has("latitudeParDefaut")) {
            if (json.isNull("latitudeParDefaut")) {
                ((VilleRealmProxyInterface) obj).realmSet$latitudeParDefaut(null);
            } else {
                ((VilleRealmProxyInterface) obj).realmSet$latitudeParDefaut((double) json.getDouble("latitudeParDefaut"));
            }
        }
        if (json.has("longitudeParDefaut")) {
            if (json.isNull("longitudeParDefaut")) {
                ((VilleRealmProxyInterface) obj).realmSet$longitudeParDefaut(null);
            } else {
                ((VilleRealmProxyInterface) obj).realmSet$longitudeParDefaut((double) json.getDouble("longitudeParDefaut"));
            }
        }
        if (json.has("latitudeLimitNorthWest")) {
            if (json.isNull("latitudeLimitNorthWest")) {
                ((VilleRealmProxyInterface) obj).realmSet$latitudeLimitNorthWest(null);
            } else {
                ((VilleRealmProxyInterface) obj).realmSet$latitudeLimitNorthWest((double) json.getDouble("latitudeLimitNorthWest"));
            }
        }
        if (json.has("latitudeLimitSouthEast")) {
            if (json.isNull("latitudeLimitSouthEast")) {
                ((VilleRealmProxyInterface) obj).realmSet$latitudeLimitSouthEast(null);
            } else {
                ((VilleRealmProxyInterface) obj).realmSet$latitudeLimitSouthEast((double) json.getDouble("latitudeLimitSouthEast"));
            }
        }
        if (json.has("longitudeLimitNorthWest")) {
            if (json.isNull("longitudeLimitNorthWest")) {
                ((VilleRealmProxyInterface) obj).realmSet$longitudeLimitNorthWest(null);
            } else {
                ((VilleRealmProxyInterface) obj).realmSet$longitudeLimitNorthWest((double) json.getDouble("longitudeLimitNorthWest"));
            }
        }
        if (json.has("longitudeLimitSouthEast")) {
            if (json.isNull("longitudeLimitSouthEast")) {
                ((VilleRealmProxyInterface) obj).realmSet$longitudeLimitSouthEast(null);
            } else {
                ((VilleRealmProxyInterface) obj).realmSet$longitudeLimitSouthEast((double) json.getDouble("longitudeLimitSouthEast"));
            }
        }
        // First of the nullable fields: a JSON null here clears the column instead of throwing.
        if (json.has("hasTerritory")) {
            if (json.isNull("hasTerritory")) {
                ((VilleRealmProxyInterface) obj).realmSet$hasTerritory(null);
            } else {
                ((VilleRealmProxyInterface) obj).realmSet$hasTerritory((boolean) json.getBoolean("hasTerritory"));
            }
        }
        // Nullable string: a JSON null clears app_key.
        if (json.has("app_key")) {
            if (json.isNull("app_key")) {
                ((VilleRealmProxyInterface) obj).realmSet$app_key(null);
            } else {
                ((VilleRealmProxyInterface) obj).realmSet$app_key((String) json.getString("app_key"));
            }
        }
        if (json.has("urlSplashScreen")) {
            if (json.isNull("urlSplashScreen")) {
                ((VilleRealmProxyInterface) obj).realmSet$urlSplashScreen(null);
            } else {
                ((VilleRealmProxyInterface) obj).realmSet$urlSplashScreen((String) json.getString("urlSplashScreen"));
            }
        }
        // Nullable boolean: a JSON null clears achete.
        if (json.has("achete")) {
            if (json.isNull("achete")) {
                ((VilleRealmProxyInterface) obj).realmSet$achete(null);
            } else {
                ((VilleRealmProxyInterface) obj).realmSet$achete((boolean) json.getBoolean("achete"));
            }
        }
        if (json.has("bounds")) {
            if (json.isNull("bounds")) {
                ((VilleRealmProxyInterface) obj).realmSet$bounds(null);
            } else {
                ((VilleRealmProxyInterface) obj).realmSet$bounds((String) json.getString("bounds"));
            }
        }
        // Last field; after it every key from the JSON has been applied.
        if (json.has("imageUrl")) {
            if (json.isNull("imageUrl")) {
                ((VilleRealmProxyInterface) obj).realmSet$imageUrl(null);
            } else {
                ((VilleRealmProxyInterface) obj).realmSet$imageUrl((String) json.getString("imageUrl"));
            }
        }
        // Returns the managed object, which reflects the row after all writes above.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into a plain unmanaged Ville and then copies it in with
     * copyToRealm. Fields may come in any order and unknown names are skipped. Unlike the
     * JSONObject path there is no update of an existing row, and the presence of idVille is
     * checked only after the whole object is consumed.
     */
    @TargetApi(11)
    public static Ville createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Set when the idVille name is seen, even if its value is null, so {"idVille": null}
        // passes the check at the end.
        boolean jsonHasPrimaryKey = false;
        // A plain Ville holds the values in memory; the realmSet$ calls below reach Ville's own
        // methods, so nothing touches the database until copyToRealm.
        final Ville obj = new Ville();
        reader.beginObject();
        // Loops over name/value pairs until the closing brace; each branch must consume exactly
        // one value so the reader stays aligned on the next name.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("idVille")) {
                // A null token has to be consumed with skipValue before the setter is called,
                // otherwise the reader would still sit on it when the loop asks for the next name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((VilleRealmProxyInterface) obj).realmSet$idVille(null);
                } else {
                    ((VilleRealmProxyInterface) obj).realmSet$idVille((int) reader.nextInt());
                }
                // Marks the key as seen for the check after the loop.
                jsonHasPrimaryKey = true;
            } else if (name.equals("nom")) {
                // Null is stored on the plain object; whether a null nom is accepted is decided
                // later, when the object is copied in.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((VilleRealmProxyInterface) obj).realmSet$nom(null);
                } else {
                    ((VilleRealmProxyInterface) obj).realmSet$nom((String) reader.nextString());
                }
            } else if (name.equals("idPays")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((VilleRealmProxyInterface) obj).realmSet$idPays(null);
                } else {
                    ((VilleRealmProxyInterface) obj).realmSet$idPays((int) reader.nextInt());
                }
            } else if (name.equals("nomOfficeDeTourisme")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((VilleRealmProxyInterface) obj).realmSet$nomOfficeDeTourisme(null);
                } else {
                    ((VilleRealmProxyInterface) obj).realmSet$nomOfficeDeTourisme((String) reader.nextString());
                }
            } else if (name.equals("descriptionOfficeDeTourisme")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((VilleRealmProxyInterface) obj).realmSet$descriptionOfficeDeTourisme(null);
                } else {
                    ((VilleRealmProxyInterface) obj).realmSet$descriptionOfficeDeTourisme((String) reader.nextString());
                }
            } else if (name.equals("imageOfficeDeTourismeFileName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((VilleRealmProxyInterface) obj).realmSet$imageOfficeDeTourismeFileName(null);
                } else {
                    ((VilleRealmProxyInterface) obj).realmSet$imageOfficeDeTourismeFileName((String) reader.nextString());
                }
            } else if (name.equals("adresseOfficeDeTourisme")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((VilleRealmProxyInterface) obj).realmSet$adresseOfficeDeTourisme(null);
                } else {
                    ((VilleRealmProxyInterface) obj).realmSet$adresseOfficeDeTourisme((String) reader.nextString());
                }
            } else if (name.equals("numeroTelephoneOfficeDeTourisme")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((VilleRealmProxyInterface) obj).realmSet$numeroTelephoneOfficeDeTourisme(null);
                } else {
                    ((VilleRealmProxyInterface) obj).realmSet$numeroTelephoneOfficeDeTourisme((String) reader.nextString());
                }
            } else if (name.equals("siteWebOfficeDeTourisme")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((VilleRealmProxyInterface) obj).realmSet$siteWebOfficeDeTourisme(null);
                } else {
                    ((VilleRealmProxyInterface) obj).realmSet$siteWebOfficeDeTourisme((String) reader.nextString());
                }
            } else if (name.equals("latitudeParDefaut")) {
                // Doubles are read with nextDouble; a string that parses as a number is also
                // accepted by JsonReader.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((VilleRealmProxyInterface) obj).realmSet$latitudeParDefaut(null);
                } else {
                    ((VilleRealmProxyInterface) obj).realmSet$latitudeParDefaut((double) reader.nextDouble());
                }
            } else if (name.equals("longitudeParDefaut")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((VilleRealmProxyInterface) obj).realmSet$longitudeParDefaut(null);
                } else {
                    ((VilleRealmProxyInterface) obj).realmSet$longitudeParDefaut((double) reader.nextDouble());
                }
            } else if (name.equals("latitudeLimitNorthWest")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((VilleRealmProxyInterface) obj).realmSet$latitudeLimitNorthWest(null);
                } else {
                    ((VilleRealmProxyInterface) obj).realmSet$latitudeLimitNorthWest((double) reader.nextDouble());
                }
            } else if (name.equals("latitudeLimitSouthEast")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((VilleRealmProxyInterface) obj).realmSet$latitudeLimitSouthEast(null);
                } else {
                    ((VilleRealmProxyInterface) obj).realmSet$latitudeLimitSouthEast((double) reader.nextDouble());
                }
            } else if (name.equals("longitudeLimitNorthWest")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((VilleRealmProxyInterface) obj).realmSet$longitudeLimitNorthWest(null);
                } else {
                    ((VilleRealmProxyInterface) obj).realmSet$longitudeLimitNorthWest((double) reader.nextDouble());
                }
            } else if (name.equals("longitudeLimitSouthEast")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((VilleRealmProxyInterface) obj).realmSet$longitudeLimitSouthEast(null);
                } else {
                    ((VilleRealmProxyInterface) obj).realmSet$longitudeLimitSouthEast((double) reader.nextDouble());
                }
            } else if (name.equals("hasTerritory")) {
                // Booleans are read with nextBoolean, which requires a true or false token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((VilleRealmProxyInterface) obj).realmSet$hasTerritory(null);
                } else {
                    ((VilleRealmProxyInterface) obj).realmSet$hasTerritory((boolean) reader.nextBoolean());
                }
            } else if (name.equals("app_key")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((VilleRealmProxyInterface) obj).realmSet$app_key(null);
                } else {
                    ((VilleRealmProxyInterface) obj).realmSet$app_key((String) reader.nextString());
                }
            } else if (name.equals("urlSplashScreen")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((VilleRealmProxyInterface) obj).realmSet$urlSplashScreen(null);
                } else {
                    ((VilleRealmProxyInterface) obj).realmSet$urlSplashScreen((String) reader.nextString());
                }
            } else if (name.equals("achete")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((VilleRealmProxyInterface) obj).realmSet$achete(null);
                } else {
                    ((VilleRealmProxyInterface) obj).realmSet$achete((boolean) reader.nextBoolean());
                }
            } else if (name.equals("bounds")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((VilleRealmProxyInterface) obj).realmSet$bounds(null);
                } else {
                    ((VilleRealmProxyInterface) obj).realmSet$bounds((String) reader.nextString());
                }
            } else if (name.equals("imageUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((VilleRealmProxyInterface) obj).realmSet$imageUrl(null);
                } else {
                    ((VilleRealmProxyInterface) obj).realmSet$imageUrl((String) reader.nextString());
                }
            } else {
                // Any unknown name has its value skipped, nested objects and arrays included, so
                // extra JSON fields are ignored.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so the caller's reader is positioned after this object.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            // The whole object has already been consumed when this throws.
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'idVille'.");
        }
        // The unmanaged object is written as a new row and the managed copy is returned.
        return realm.copyToRealm(obj);
    }

    /**
     * Resolves an object into this realm in the following order: reject objects managed on another
     * thread, return objects already managed in this realm file, return a copy already made in
     * this operation, then update the row with the same key if update is true and such a row
     * exists, and otherwise create a new row via copy.
     */
    public static Ville copyOrUpdate(Realm realm, Ville object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Compares the thread of the object's realm with this realm's thread; an unmanaged object
        // has no realm and skips this check.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // An object already managed in the same file, matched by path, is returned unchanged with
        // no write.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by source object, so a source reached twice in one operation maps to
        // one stored row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Ville) cachedRealmObject;
        } else {
            Ville realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Ville.class);
                long pkColumnIndex = table.getPrimaryKey();
                // The row is looked up by the int value of the source's key.
                long rowIndex = table.findFirstLong(pkColumnIndex, ((VilleRealmProxyInterface) object).realmGet$idVille().intValue());
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        // Defaults are refused (false) so the proxy's construction does not
                        // overwrite the existing row; the context is cleared in finally as in
                        // createOrUpdateUsingJsonObject.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(Ville.class), false, Collections.<String>emptyList());
                        realmObject = new io.realm.VilleRealmProxy();
                        // The proxy is cached before update() so a later reference to the same
                        // source resolves to it.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    // No row with this key exists, so the update request falls back to creating a
                    // new row.
                    canUpdate = false;
                }
            }

            if (canUpdate) {
                // Overwrites every non-key field of the found row with the source's values.
                return update(realm, realmObject, object, cache);
            } else {
                // The update flag is passed on unchanged to copy.
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by the source's idVille and copies the other 20 fields into it
     * through the managed setters, returning an existing copy when the cache already has one for
     * this source.
     */
    public static Ville copy(Realm realm, Ville newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Ville) cachedRealmObject;
        } else {
            // Passes false where createOrUpdateUsingJsonObject passes true, together with an empty
            // excluded-field list.
            Ville realmObject = realm.createObjectInternal(Ville.class, ((VilleRealmProxyInterface) newObject).realmGet$idVille(), false, Collections.<String>emptyList());
            // Cached before the fields are copied, so the source maps to this row even if a later
            // setter throws.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((VilleRealmProxyInterface) realmObject).realmSet$nom(((VilleRealmProxyInterface) newObject).realmGet$nom());
            ((VilleRealmProxyInterface) realmObject).realmSet$idPays(((VilleRealmProxyInterface) newObject).realmGet$idPays());
            ((VilleRealmProxyInterface) realmObject).realmSet$nomOfficeDeTourisme(((VilleRealmProxyInterface) newObject).realmGet$nomOfficeDeTourisme());
            ((VilleRealmProxyInterface) realmObject).realmSet$descriptionOfficeDeTourisme(((VilleRealmProxyInterface) newObject).realmGet$descriptionOfficeDeTourisme());
            ((VilleRealmProxyInterface) realmObject).realmSet$imageOfficeDeTourismeFileName(((VilleRealmProxyInterface) newObject).realmGet$imageOfficeDeTourismeFileName());
            ((VilleRealmProxyInterface) realmObject).realmSet$adresseOfficeDeTourisme(((VilleRealmProxyInterface) newObject).realmGet$adresseOfficeDeTourisme());
            ((VilleRealmProxyInterface) realmObject).realmSet$numeroTelephoneOfficeDeTourisme(((VilleRealmProxyInterface) newObject).realmGet$numeroTelephoneOfficeDeTourisme());
            ((VilleRealmProxyInterface) realmObject).realmSet$siteWebOfficeDeTourisme(((VilleRealmProxyInterface) newObject).realmGet$siteWebOfficeDeTourisme());
            ((VilleRealmProxyInterface) realmObject).realmSet$latitudeParDefaut(((VilleRealmProxyInterface) newObject).realmGet$latitudeParDefaut());
            ((VilleRealmProxyInterface) realmObject).realmSet$longitudeParDefaut(((VilleRealmProxyInterface) newObject).realmGet$longitudeParDefaut());
            ((VilleRealmProxyInterface) realmObject).realmSet$latitudeLimitNorthWest(((VilleRealmProxyInterface) newObject).realmGet$latitudeLimitNorthWest());
            ((VilleRealmProxyInterface) realmObject).realmSet$latitudeLimitSouthEast(((VilleRealmProxyInterface) newObject).realmGet$latitudeLimitSouthEast());
            ((VilleRealmProxyInterface) realmObject).realmSet$longitudeLimitNorthWest(((VilleRealmProxyInterface) newObject).realmGet$longitudeLimitNorthWest());
            ((VilleRealmProxyInterface) realmObject).realmSet$longitudeLimitSouthEast(((VilleRealmProxyInterface) newObject).realmGet$longitudeLimitSouthEast());
            ((VilleRealmProxyInterface) realmObject).realmSet$hasTerritory(((VilleRealmProxyInterface) newObject).realmGet$hasTerritory());
            ((VilleRealmProxyInterface) realmObject).realmSet$app_key(((VilleRealmProxyInterface) newObject).realmGet$app_key());
            ((VilleRealmProxyInterface) realmObject).realmSet$urlSplashScreen(((VilleRealmProxyInterface) newObject).realmGet$urlSplashScreen());
            ((VilleRealmProxyInterface) realmObject).realmSet$achete(((VilleRealmProxyInterface) newObject).realmGet$achete());
            ((VilleRealmProxyInterface) realmObject).realmSet$bounds(((VilleRealmProxyInterface) newObject).realmGet$bounds());
            ((VilleRealmProxyInterface) realmObject).realmSet$imageUrl(((VilleRealmProxyInterface) newObject).realmGet$imageUrl());
            // Returns the managed object with all 20 non-key fields copied from the source.
            return realmObject;
        }
    }

    /**
     * Writes one object straight into the table through native calls without building a proxy, and
     * returns its row index. An object already managed in this file just returns its row index.
     * Otherwise a new row is added for the key, or, if a row with the key already exists,
     * throwDuplicatePrimaryKeyException is called instead of adding one.
     */
    public static long insert(Realm realm, Ville object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Ville.class);
        // The native pointer, column info and key column are fetched once and reused by every set
        // call below.
        long tableNativePtr = table.getNativeTablePointer();
        VilleColumnInfo columnInfo = (VilleColumnInfo) realm.schema.getColumnInfo(Ville.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((VilleRealmProxyInterface) object).realmGet$idVille();
        // A null key skips the lookup, so it always reaches addEmptyRowWithPrimaryKey with null.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((VilleRealmProxyInterface) object).realmGet$idVille().intValue());
        }
        // Only a key not yet present gets a new row.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((VilleRealmProxyInterface) object).realmGet$idVille(), false);
        } else {
            // A key already in the table is handed to Table.throwDuplicatePrimaryKeyException
            // instead of adding a second row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the row for this object so the bulk variant can skip it if it appears again.
        cache.put(object, rowIndex);
        String realmGet$nom = ((VilleRealmProxyInterface)object).realmGet$nom();
        // Null fields are skipped rather than cleared, so the new row keeps whatever values it had
        // when it was added.
        if (realmGet$nom != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nomIndex, rowIndex, realmGet$nom, false);
        }
        Number realmGet$idPays = ((VilleRealmProxyInterface)object).realmGet$idPays();
        if (realmGet$idPays != null) {
            // The Integer is widened to a long for the native call; 42 becomes 42L.
            Table.nativeSetLong(tableNativePtr, columnInfo.idPaysIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$idPays().longValue(), false);
        }
        String realmGet$nomOfficeDeTourisme = ((VilleRealmProxyInterface)object).realmGet$nomOfficeDeTourisme();
        if (realmGet$nomOfficeDeTourisme != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nomOfficeDeTourismeIndex, rowIndex, realmGet$nomOfficeDeTourisme, false);
        }
        String realmGet$descriptionOfficeDeTourisme = ((VilleRealmProxyInterface)object).realmGet$descriptionOfficeDeTourisme();
        if (realmGet$descriptionOfficeDeTourisme != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionOfficeDeTourismeIndex, rowIndex, realmGet$descriptionOfficeDeTourisme, false);
        }
        String realmGet$imageOfficeDeTourismeFileName = ((VilleRealmProxyInterface)object).realmGet$imageOfficeDeTourismeFileName();
        if (realmGet$imageOfficeDeTourismeFileName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageOfficeDeTourismeFileNameIndex, rowIndex, realmGet$imageOfficeDeTourismeFileName, false);
        }
        String realmGet$adresseOfficeDeTourisme = ((VilleRealmProxyInterface)object).realmGet$adresseOfficeDeTourisme();
        if (realmGet$adresseOfficeDeTourisme != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.adresseOfficeDeTourismeIndex, rowIndex, realmGet$adresseOfficeDeTourisme, false);
        }
        String realmGet$numeroTelephoneOfficeDeTourisme = ((VilleRealmProxyInterface)object).realmGet$numeroTelephoneOfficeDeTourisme();
        if (realmGet$numeroTelephoneOfficeDeTourisme != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.numeroTelephoneOfficeDeTourismeIndex, rowIndex, realmGet$numeroTelephoneOfficeDeTourisme, false);
        }
        String realmGet$siteWebOfficeDeTourisme = ((VilleRealmProxyInterface)object).realmGet$siteWebOfficeDeTourisme();
        if (realmGet$siteWebOfficeDeTourisme != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.siteWebOfficeDeTourismeIndex, rowIndex, realmGet$siteWebOfficeDeTourisme, false);
        }
        Double realmGet$latitudeParDefaut = ((VilleRealmProxyInterface)object).realmGet$latitudeParDefaut();
        if (realmGet$latitudeParDefaut != null) {
            // The Double is unboxed for the native call; it is non-null here because of the check
            // above.
            Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeParDefautIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$latitudeParDefaut(), false);
        }
        Double realmGet$longitudeParDefaut = ((VilleRealmProxyInterface)object).realmGet$longitudeParDefaut();
        if (realmGet$longitudeParDefaut != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeParDefautIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$longitudeParDefaut(), false);
        }
        Double realmGet$latitudeLimitNorthWest = ((VilleRealmProxyInterface)object).realmGet$latitudeLimitNorthWest();
        if (realmGet$latitudeLimitNorthWest != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeLimitNorthWestIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$latitudeLimitNorthWest(), false);
        }
        Double realmGet$latitudeLimitSouthEast = ((VilleRealmProxyInterface)object).realmGet$latitudeLimitSouthEast();
        if (realmGet$latitudeLimitSouthEast != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeLimitSouthEastIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$latitudeLimitSouthEast(), false);
        }
        Double realmGet$longitudeLimitNorthWest = ((VilleRealmProxyInterface)object).realmGet$longitudeLimitNorthWest();
        if (realmGet$longitudeLimitNorthWest != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeLimitNorthWestIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$longitudeLimitNorthWest(), false);
        }
        Double realmGet$longitudeLimitSouthEast = ((VilleRealmProxyInterface)object).realmGet$longitudeLimitSouthEast();
        if (realmGet$longitudeLimitSouthEast != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeLimitSouthEastIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$longitudeLimitSouthEast(), false);
        }
        Boolean realmGet$hasTerritory = ((VilleRealmProxyInterface)object).realmGet$hasTerritory();
        if (realmGet$hasTerritory != null) {
            // Nullable boolean: skipped when null, written otherwise.
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasTerritoryIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$hasTerritory(), false);
        }
        String realmGet$app_key = ((VilleRealmProxyInterface)object).realmGet$app_key();
        if (realmGet$app_key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.app_keyIndex, rowIndex, realmGet$app_key, false);
        }
        String realmGet$urlSplashScreen = ((VilleRealmProxyInterface)object).realmGet$urlSplashScreen();
        if (realmGet$urlSplashScreen != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlSplashScreenIndex, rowIndex, realmGet$urlSplashScreen, false);
        }
        Boolean realmGet$achete = ((VilleRealmProxyInterface)object).realmGet$achete();
        if (realmGet$achete != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.acheteIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$achete(), false);
        }
        String realmGet$bounds = ((VilleRealmProxyInterface)object).realmGet$bounds();
        if (realmGet$bounds != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.boundsIndex, rowIndex, realmGet$bounds, false);
        }
        String realmGet$imageUrl = ((VilleRealmProxyInterface)object).realmGet$imageUrl();
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, realmGet$imageUrl, false);
        }
        // Returns the index of the row just added.
        return rowIndex;
    }

    /**
     * Bulk form of insert: table, native pointer, column info and key column are looked up once,
     * then each object goes through the same steps. Objects already in the cache are skipped, so a
     * duplicate in the iterator is written once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Ville.class);
        long tableNativePtr = table.getNativeTablePointer();
        VilleColumnInfo columnInfo = (VilleColumnInfo) realm.schema.getColumnInfo(Ville.class);
        long pkColumnIndex = table.getPrimaryKey();
        Ville object = null;
        while (objects.hasNext()) {
            object = (Ville) objects.next();
            // An object seen earlier in this call or a related one is not written again.
            if(cache.containsKey(object)) {
                continue;
            }
            // Managed objects from this file are recorded with their row index and not rewritten.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((VilleRealmProxyInterface) object).realmGet$idVille();
            // A null key skips the lookup and goes straight to addEmptyRowWithPrimaryKey.
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((VilleRealmProxyInterface) object).realmGet$idVille().intValue());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = table.addEmptyRowWithPrimaryKey(((VilleRealmProxyInterface) object).realmGet$idVille(), false);
            } else {
                // A key already present goes to throwDuplicatePrimaryKeyException rather than
                // adding a row.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // Cached before its fields are written.
            cache.put(object, rowIndex);
            String realmGet$nom = ((VilleRealmProxyInterface)object).realmGet$nom();
            // As in the single insert, null fields are skipped, not cleared.
            if (realmGet$nom != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nomIndex, rowIndex, realmGet$nom, false);
            }
            Number realmGet$idPays = ((VilleRealmProxyInterface)object).realmGet$idPays();
            if (realmGet$idPays != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.idPaysIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$idPays().longValue(), false);
            }
            String realmGet$nomOfficeDeTourisme = ((VilleRealmProxyInterface)object).realmGet$nomOfficeDeTourisme();
            if (realmGet$nomOfficeDeTourisme != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nomOfficeDeTourismeIndex, rowIndex, realmGet$nomOfficeDeTourisme, false);
            }
            String realmGet$descriptionOfficeDeTourisme = ((VilleRealmProxyInterface)object).realmGet$descriptionOfficeDeTourisme();
            if (realmGet$descriptionOfficeDeTourisme != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionOfficeDeTourismeIndex, rowIndex, realmGet$descriptionOfficeDeTourisme, false);
            }
            String realmGet$imageOfficeDeTourismeFileName = ((VilleRealmProxyInterface)object).realmGet$imageOfficeDeTourismeFileName();
            if (realmGet$imageOfficeDeTourismeFileName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.imageOfficeDeTourismeFileNameIndex, rowIndex, realmGet$imageOfficeDeTourismeFileName, false);
            }
            String realmGet$adresseOfficeDeTourisme = ((VilleRealmProxyInterface)object).realmGet$adresseOfficeDeTourisme();
            if (realmGet$adresseOfficeDeTourisme != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.adresseOfficeDeTourismeIndex, rowIndex, realmGet$adresseOfficeDeTourisme, false);
            }
            String realmGet$numeroTelephoneOfficeDeTourisme = ((VilleRealmProxyInterface)object).realmGet$numeroTelephoneOfficeDeTourisme();
            if (realmGet$numeroTelephoneOfficeDeTourisme != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.numeroTelephoneOfficeDeTourismeIndex, rowIndex, realmGet$numeroTelephoneOfficeDeTourisme, false);
            }
            String realmGet$siteWebOfficeDeTourisme = ((VilleRealmProxyInterface)object).realmGet$siteWebOfficeDeTourisme();
            if (realmGet$siteWebOfficeDeTourisme != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.siteWebOfficeDeTourismeIndex, rowIndex, realmGet$siteWebOfficeDeTourisme, false);
            }
            Double realmGet$latitudeParDefaut = ((VilleRealmProxyInterface)object).realmGet$latitudeParDefaut();
            if (realmGet$latitudeParDefaut != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeParDefautIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$latitudeParDefaut(), false);
            }
            Double realmGet$longitudeParDefaut = ((VilleRealmProxyInterface)object).realmGet$longitudeParDefaut();
            if (realmGet$longitudeParDefaut != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeParDefautIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$longitudeParDefaut(), false);
            }
            Double realmGet$latitudeLimitNorthWest = ((VilleRealmProxyInterface)object).realmGet$latitudeLimitNorthWest();
            if (realmGet$latitudeLimitNorthWest != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeLimitNorthWestIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$latitudeLimitNorthWest(), false);
            }
            Double realmGet$latitudeLimitSouthEast = ((VilleRealmProxyInterface)object).realmGet$latitudeLimitSouthEast();
            if (realmGet$latitudeLimitSouthEast != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeLimitSouthEastIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$latitudeLimitSouthEast(), false);
            }
            Double realmGet$longitudeLimitNorthWest = ((VilleRealmProxyInterface)object).realmGet$longitudeLimitNorthWest();
            if (realmGet$longitudeLimitNorthWest != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeLimitNorthWestIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$longitudeLimitNorthWest(), false);
            }
            Double realmGet$longitudeLimitSouthEast = ((VilleRealmProxyInterface)object).realmGet$longitudeLimitSouthEast();
            if (realmGet$longitudeLimitSouthEast != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeLimitSouthEastIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$longitudeLimitSouthEast(), false);
            }
            Boolean realmGet$hasTerritory = ((VilleRealmProxyInterface)object).realmGet$hasTerritory();
            if (realmGet$hasTerritory != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasTerritoryIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$hasTerritory(), false);
            }
            String realmGet$app_key = ((VilleRealmProxyInterface)object).realmGet$app_key();
            if (realmGet$app_key != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.app_keyIndex, rowIndex, realmGet$app_key, false);
            }
            String realmGet$urlSplashScreen = ((VilleRealmProxyInterface)object).realmGet$urlSplashScreen();
            if (realmGet$urlSplashScreen != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.urlSplashScreenIndex, rowIndex, realmGet$urlSplashScreen, false);
            }
            Boolean realmGet$achete = ((VilleRealmProxyInterface)object).realmGet$achete();
            if (realmGet$achete != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.acheteIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$achete(), false);
            }
            String realmGet$bounds = ((VilleRealmProxyInterface)object).realmGet$bounds();
            if (realmGet$bounds != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.boundsIndex, rowIndex, realmGet$bounds, false);
            }
            String realmGet$imageUrl = ((VilleRealmProxyInterface)object).realmGet$imageUrl();
            if (realmGet$imageUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, realmGet$imageUrl, false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same key is reused instead of being reported as a
     * duplicate, and every field is written, nulls included, so the row ends with exactly the
     * object's values. For example, if row 7 has app_key "a" and the object with idVille 7 has
     * app_key null, app_key is cleared.
     */
    public static long insertOrUpdate(Realm realm, Ville object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Ville.class);
        long tableNativePtr = table.getNativeTablePointer();
        VilleColumnInfo columnInfo = (VilleColumnInfo) realm.schema.getColumnInfo(Ville.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((VilleRealmProxyInterface) object).realmGet$idVille();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((VilleRealmProxyInterface) object).realmGet$idVille().intValue());
        }
        // Only a missing key adds a row; a found row is overwritten in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((VilleRealmProxyInterface) object).realmGet$idVille(), false);
        }
        // Cached before its fields are written, as in insert.
        cache.put(object, rowIndex);
        String realmGet$nom = ((VilleRealmProxyInterface)object).realmGet$nom();
        if (realmGet$nom != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nomIndex, rowIndex, realmGet$nom, false);
        } else {
            // A null value is written as an explicit null here, where insert would leave the cell
            // alone.
            Table.nativeSetNull(tableNativePtr, columnInfo.nomIndex, rowIndex, false);
        }
        Number realmGet$idPays = ((VilleRealmProxyInterface)object).realmGet$idPays();
        if (realmGet$idPays != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.idPaysIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$idPays().longValue(), false);
        } else {
            // The same null handling is applied to every field, required columns included.
            Table.nativeSetNull(tableNativePtr, columnInfo.idPaysIndex, rowIndex, false);
        }
        String realmGet$nomOfficeDeTourisme = ((VilleRealmProxyInterface)object).realmGet$nomOfficeDeTourisme();
        if (realmGet$nomOfficeDeTourisme != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nomOfficeDeTourismeIndex, rowIndex, realmGet$nomOfficeDeTourisme, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nomOfficeDeTourismeIndex, rowIndex, false);
        }
        String realmGet$descriptionOfficeDeTourisme = ((VilleRealmProxyInterface)object).realmGet$descriptionOfficeDeTourisme();
        if (realmGet$descriptionOfficeDeTourisme != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionOfficeDeTourismeIndex, rowIndex, realmGet$descriptionOfficeDeTourisme, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionOfficeDeTourismeIndex, rowIndex, false);
        }
        String realmGet$imageOfficeDeTourismeFileName = ((VilleRealmProxyInterface)object).realmGet$imageOfficeDeTourismeFileName();
        if (realmGet$imageOfficeDeTourismeFileName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageOfficeDeTourismeFileNameIndex, rowIndex, realmGet$imageOfficeDeTourismeFileName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageOfficeDeTourismeFileNameIndex, rowIndex, false);
        }
        String realmGet$adresseOfficeDeTourisme = ((VilleRealmProxyInterface)object).realmGet$adresseOfficeDeTourisme();
        if (realmGet$adresseOfficeDeTourisme != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.adresseOfficeDeTourismeIndex, rowIndex, realmGet$adresseOfficeDeTourisme, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.adresseOfficeDeTourismeIndex, rowIndex, false);
        }
        String realmGet$numeroTelephoneOfficeDeTourisme = ((VilleRealmProxyInterface)object).realmGet$numeroTelephoneOfficeDeTourisme();
        if (realmGet$numeroTelephoneOfficeDeTourisme != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.numeroTelephoneOfficeDeTourismeIndex, rowIndex, realmGet$numeroTelephoneOfficeDeTourisme, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.numeroTelephoneOfficeDeTourismeIndex, rowIndex, false);
        }
        String realmGet$siteWebOfficeDeTourisme = ((VilleRealmProxyInterface)object).realmGet$siteWebOfficeDeTourisme();
        if (realmGet$siteWebOfficeDeTourisme != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.siteWebOfficeDeTourismeIndex, rowIndex, realmGet$siteWebOfficeDeTourisme, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.siteWebOfficeDeTourismeIndex, rowIndex, false);
        }
        Double realmGet$latitudeParDefaut = ((VilleRealmProxyInterface)object).realmGet$latitudeParDefaut();
        if (realmGet$latitudeParDefaut != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeParDefautIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$latitudeParDefaut(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.latitudeParDefautIndex, rowIndex, false);
        }
        Double realmGet$longitudeParDefaut = ((VilleRealmProxyInterface)object).realmGet$longitudeParDefaut();
        if (realmGet$longitudeParDefaut != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeParDefautIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$longitudeParDefaut(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.longitudeParDefautIndex, rowIndex, false);
        }
        Double realmGet$latitudeLimitNorthWest = ((VilleRealmProxyInterface)object).realmGet$latitudeLimitNorthWest();
        if (realmGet$latitudeLimitNorthWest != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeLimitNorthWestIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$latitudeLimitNorthWest(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.latitudeLimitNorthWestIndex, rowIndex, false);
        }
        Double realmGet$latitudeLimitSouthEast = ((VilleRealmProxyInterface)object).realmGet$latitudeLimitSouthEast();
        if (realmGet$latitudeLimitSouthEast != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeLimitSouthEastIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$latitudeLimitSouthEast(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.latitudeLimitSouthEastIndex, rowIndex, false);
        }
        Double realmGet$longitudeLimitNorthWest = ((VilleRealmProxyInterface)object).realmGet$longitudeLimitNorthWest();
        if (realmGet$longitudeLimitNorthWest != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeLimitNorthWestIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$longitudeLimitNorthWest(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.longitudeLimitNorthWestIndex, rowIndex, false);
        }
        Double realmGet$longitudeLimitSouthEast = ((VilleRealmProxyInterface)object).realmGet$longitudeLimitSouthEast();
        if (realmGet$longitudeLimitSouthEast != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeLimitSouthEastIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$longitudeLimitSouthEast(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.longitudeLimitSouthEastIndex, rowIndex, false);
        }
        Boolean realmGet$hasTerritory = ((VilleRealmProxyInterface)object).realmGet$hasTerritory();
        if (realmGet$hasTerritory != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasTerritoryIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$hasTerritory(), false);
        } else {
            // Nullable boolean cleared with an explicit null.
            Table.nativeSetNull(tableNativePtr, columnInfo.hasTerritoryIndex, rowIndex, false);
        }
        String realmGet$app_key = ((VilleRealmProxyInterface)object).realmGet$app_key();
        if (realmGet$app_key != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.app_keyIndex, rowIndex, realmGet$app_key, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.app_keyIndex, rowIndex, false);
        }
        String realmGet$urlSplashScreen = ((VilleRealmProxyInterface)object).realmGet$urlSplashScreen();
        if (realmGet$urlSplashScreen != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlSplashScreenIndex, rowIndex, realmGet$urlSplashScreen, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlSplashScreenIndex, rowIndex, false);
        }
        Boolean realmGet$achete = ((VilleRealmProxyInterface)object).realmGet$achete();
        if (realmGet$achete != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.acheteIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$achete(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.acheteIndex, rowIndex, false);
        }
        String realmGet$bounds = ((VilleRealmProxyInterface)object).realmGet$bounds();
        if (realmGet$bounds != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.boundsIndex, rowIndex, realmGet$bounds, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.boundsIndex, rowIndex, false);
        }
        String realmGet$imageUrl = ((VilleRealmProxyInterface)object).realmGet$imageUrl();
        if (realmGet$imageUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, realmGet$imageUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, false);
        }
        // Returns the index of the row that was written, whether it was new or reused.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: objects already cached are skipped, managed objects from this
     * file are recorded by row index, and each remaining object has its row found or added and all
     * fields written, nulls included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Ville.class);
        long tableNativePtr = table.getNativeTablePointer();
        VilleColumnInfo columnInfo = (VilleColumnInfo) realm.schema.getColumnInfo(Ville.class);
        long pkColumnIndex = table.getPrimaryKey();
        Ville object = null;
        while (objects.hasNext()) {
            object = (Ville) objects.next();
            // Skips objects already handled in this call.
            if(cache.containsKey(object)) {
                continue;
            }
            // Managed objects from this file are recorded but not rewritten.
            if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                continue;
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((VilleRealmProxyInterface) object).realmGet$idVille();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((VilleRealmProxyInterface) object).realmGet$idVille().intValue());
            }
            // A missing key adds a row; an existing key reuses its row.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = table.addEmptyRowWithPrimaryKey(((VilleRealmProxyInterface) object).realmGet$idVille(), false);
            }
            cache.put(object, rowIndex);
            String realmGet$nom = ((VilleRealmProxyInterface)object).realmGet$nom();
            if (realmGet$nom != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nomIndex, rowIndex, realmGet$nom, false);
            } else {
                // Nulls are written explicitly so the stored row matches the object field for
                // field.
                Table.nativeSetNull(tableNativePtr, columnInfo.nomIndex, rowIndex, false);
            }
            Number realmGet$idPays = ((VilleRealmProxyInterface)object).realmGet$idPays();
            if (realmGet$idPays != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.idPaysIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$idPays().longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.idPaysIndex, rowIndex, false);
            }
            String realmGet$nomOfficeDeTourisme = ((VilleRealmProxyInterface)object).realmGet$nomOfficeDeTourisme();
            if (realmGet$nomOfficeDeTourisme != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.nomOfficeDeTourismeIndex, rowIndex, realmGet$nomOfficeDeTourisme, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.nomOfficeDeTourismeIndex, rowIndex, false);
            }
            String realmGet$descriptionOfficeDeTourisme = ((VilleRealmProxyInterface)object).realmGet$descriptionOfficeDeTourisme();
            if (realmGet$descriptionOfficeDeTourisme != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.descriptionOfficeDeTourismeIndex, rowIndex, realmGet$descriptionOfficeDeTourisme, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.descriptionOfficeDeTourismeIndex, rowIndex, false);
            }
            String realmGet$imageOfficeDeTourismeFileName = ((VilleRealmProxyInterface)object).realmGet$imageOfficeDeTourismeFileName();
            if (realmGet$imageOfficeDeTourismeFileName != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.imageOfficeDeTourismeFileNameIndex, rowIndex, realmGet$imageOfficeDeTourismeFileName, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.imageOfficeDeTourismeFileNameIndex, rowIndex, false);
            }
            String realmGet$adresseOfficeDeTourisme = ((VilleRealmProxyInterface)object).realmGet$adresseOfficeDeTourisme();
            if (realmGet$adresseOfficeDeTourisme != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.adresseOfficeDeTourismeIndex, rowIndex, realmGet$adresseOfficeDeTourisme, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.adresseOfficeDeTourismeIndex, rowIndex, false);
            }
            String realmGet$numeroTelephoneOfficeDeTourisme = ((VilleRealmProxyInterface)object).realmGet$numeroTelephoneOfficeDeTourisme();
            if (realmGet$numeroTelephoneOfficeDeTourisme != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.numeroTelephoneOfficeDeTourismeIndex, rowIndex, realmGet$numeroTelephoneOfficeDeTourisme, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.numeroTelephoneOfficeDeTourismeIndex, rowIndex, false);
            }
            String realmGet$siteWebOfficeDeTourisme = ((VilleRealmProxyInterface)object).realmGet$siteWebOfficeDeTourisme();
            if (realmGet$siteWebOfficeDeTourisme != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.siteWebOfficeDeTourismeIndex, rowIndex, realmGet$siteWebOfficeDeTourisme, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.siteWebOfficeDeTourismeIndex, rowIndex, false);
            }
            Double realmGet$latitudeParDefaut = ((VilleRealmProxyInterface)object).realmGet$latitudeParDefaut();
            if (realmGet$latitudeParDefaut != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeParDefautIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$latitudeParDefaut(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.latitudeParDefautIndex, rowIndex, false);
            }
            Double realmGet$longitudeParDefaut = ((VilleRealmProxyInterface)object).realmGet$longitudeParDefaut();
            if (realmGet$longitudeParDefaut != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeParDefautIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$longitudeParDefaut(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.longitudeParDefautIndex, rowIndex, false);
            }
            Double realmGet$latitudeLimitNorthWest = ((VilleRealmProxyInterface)object).realmGet$latitudeLimitNorthWest();
            if (realmGet$latitudeLimitNorthWest != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeLimitNorthWestIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$latitudeLimitNorthWest(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.latitudeLimitNorthWestIndex, rowIndex, false);
            }
            Double realmGet$latitudeLimitSouthEast = ((VilleRealmProxyInterface)object).realmGet$latitudeLimitSouthEast();
            if (realmGet$latitudeLimitSouthEast != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.latitudeLimitSouthEastIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$latitudeLimitSouthEast(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.latitudeLimitSouthEastIndex, rowIndex, false);
            }
            Double realmGet$longitudeLimitNorthWest = ((VilleRealmProxyInterface)object).realmGet$longitudeLimitNorthWest();
            if (realmGet$longitudeLimitNorthWest != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeLimitNorthWestIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$longitudeLimitNorthWest(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.longitudeLimitNorthWestIndex, rowIndex, false);
            }
            Double realmGet$longitudeLimitSouthEast = ((VilleRealmProxyInterface)object).realmGet$longitudeLimitSouthEast();
            if (realmGet$longitudeLimitSouthEast != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.longitudeLimitSouthEastIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$longitudeLimitSouthEast(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.longitudeLimitSouthEastIndex, rowIndex, false);
            }
            Boolean realmGet$hasTerritory = ((VilleRealmProxyInterface)object).realmGet$hasTerritory();
            if (realmGet$hasTerritory != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasTerritoryIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$hasTerritory(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.hasTerritoryIndex, rowIndex, false);
            }
            String realmGet$app_key = ((VilleRealmProxyInterface)object).realmGet$app_key();
            if (realmGet$app_key != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.app_keyIndex, rowIndex, realmGet$app_key, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.app_keyIndex, rowIndex, false);
            }
            String realmGet$urlSplashScreen = ((VilleRealmProxyInterface)object).realmGet$urlSplashScreen();
            if (realmGet$urlSplashScreen != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.urlSplashScreenIndex, rowIndex, realmGet$urlSplashScreen, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.urlSplashScreenIndex, rowIndex, false);
            }
            Boolean realmGet$achete = ((VilleRealmProxyInterface)object).realmGet$achete();
            if (realmGet$achete != null) {
                Table.nativeSetBoolean(tableNativePtr, columnInfo.acheteIndex, rowIndex, ((VilleRealmProxyInterface)object).realmGet$achete(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.acheteIndex, rowIndex, false);
            }
            String realmGet$bounds = ((VilleRealmProxyInterface)object).realmGet$bounds();
            if (realmGet$bounds != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.boundsIndex, rowIndex, realmGet$bounds, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.boundsIndex, rowIndex, false);
            }
            String realmGet$imageUrl = ((VilleRealmProxyInterface)object).realmGet$imageUrl();
            if (realmGet$imageUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, realmGet$imageUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.imageUrlIndex, rowIndex, false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a stored object down to maxDepth, returning null past that depth
     * or for a null input. The cache records the shallowest depth at which each object was copied.
     * For example, with maxDepth 2 a call at depth 3 returns null, and an object first copied at
     * depth 2 and met again at depth 1 is refilled and its minDepth set to 1.
     */
    public static Ville createDetachedCopy(Ville realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Ville unmanagedObject;
        // A cache hit at the same or a deeper depth than before reuses the earlier copy without
        // reading the row again.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Ville)cachedObject.object;
            }
            // Met at a shallower depth than before: the same unmanaged instance is refilled and
            // the recorded depth lowered.
            unmanagedObject = (Ville)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // A new plain Ville is cached before its fields are filled.
            unmanagedObject = new Ville();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((VilleRealmProxyInterface) unmanagedObject).realmSet$idVille(((VilleRealmProxyInterface) realmObject).realmGet$idVille());
        ((VilleRealmProxyInterface) unmanagedObject).realmSet$nom(((VilleRealmProxyInterface) realmObject).realmGet$nom());
        ((VilleRealmProxyInterface) unmanagedObject).realmSet$idPays(((VilleRealmProxyInterface) realmObject).realmGet$idPays());
        ((VilleRealmProxyInterface) unmanagedObject).realmSet$nomOfficeDeTourisme(((VilleRealmProxyInterface) realmObject).realmGet$nomOfficeDeTourisme());
        ((VilleRealmProxyInterface) unmanagedObject).realmSet$descriptionOfficeDeTourisme(((VilleRealmProxyInterface) realmObject).realmGet$descriptionOfficeDeTourisme());
        ((VilleRealmProxyInterface) unmanagedObject).realmSet$imageOfficeDeTourismeFileName(((VilleRealmProxyInterface) realmObject).realmGet$imageOfficeDeTourismeFileName());
        ((VilleRealmProxyInterface) unmanagedObject).realmSet$adresseOfficeDeTourisme(((VilleRealmProxyInterface) realmObject).realmGet$adresseOfficeDeTourisme());
        ((VilleRealmProxyInterface) unmanagedObject).realmSet$numeroTelephoneOfficeDeTourisme(((VilleRealmProxyInterface) realmObject).realmGet$numeroTelephoneOfficeDeTourisme());
        ((VilleRealmProxyInterface) unmanagedObject).realmSet$siteWebOfficeDeTourisme(((VilleRealmProxyInterface) realmObject).realmGet$siteWebOfficeDeTourisme());
        ((VilleRealmProxyInterface) unmanagedObject).realmSet$latitudeParDefaut(((VilleRealmProxyInterface) realmObject).realmGet$latitudeParDefaut());
        ((VilleRealmProxyInterface) unmanagedObject).realmSet$longitudeParDefaut(((VilleRealmProxyInterface) realmObject).realmGet$longitudeParDefaut());
        ((VilleRealmProxyInterface) unmanagedObject).realmSet$latitudeLimitNorthWest(((VilleRealmProxyInterface) realmObject).realmGet$latitudeLimitNorthWest());
        ((VilleRealmProxyInterface) unmanagedObject).realmSet$latitudeLimitSouthEast(((VilleRealmProxyInterface) realmObject).realmGet$latitudeLimitSouthEast());
        ((VilleRealmProxyInterface) unmanagedObject).realmSet$longitudeLimitNorthWest(((VilleRealmProxyInterface) realmObject).realmGet$longitudeLimitNorthWest());
        ((VilleRealmProxyInterface) unmanagedObject).realmSet$longitudeLimitSouthEast(((VilleRealmProxyInterface) realmObject).realmGet$longitudeLimitSouthEast());
        ((VilleRealmProxyInterface) unmanagedObject).realmSet$hasTerritory(((VilleRealmProxyInterface) realmObject).realmGet$hasTerritory());
        ((VilleRealmProxyInterface) unmanagedObject).realmSet$app_key(((VilleRealmProxyInterface) realmObject).realmGet$app_key());
        ((VilleRealmProxyInterface) unmanagedObject).realmSet$urlSplashScreen(((VilleRealmProxyInterface) realmObject).realmGet$urlSplashScreen());
        ((VilleRealmProxyInterface) unmanagedObject).realmSet$achete(((VilleRealmProxyInterface) realmObject).realmGet$achete());
        ((VilleRealmProxyInterface) unmanagedObject).realmSet$bounds(((VilleRealmProxyInterface) realmObject).realmGet$bounds());
        ((VilleRealmProxyInterface) unmanagedObject).realmSet$imageUrl(((VilleRealmProxyInterface) realmObject).realmGet$imageUrl());
        // Returns the unmanaged copy holding all 21 values read from the row, including idVille.
        return unmanagedObject;
    }

    /**
     * Copies the 20 non-key fields from newObject onto the managed realmObject through its
     * setters, each of which writes the row at once; idVille is left out because its setter throws
     * after construction. A null in a required field throws partway, and the fields set before it
     * stay written.
     */
    static Ville update(Realm realm, Ville realmObject, Ville newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((VilleRealmProxyInterface) realmObject).realmSet$nom(((VilleRealmProxyInterface) newObject).realmGet$nom());
        ((VilleRealmProxyInterface) realmObject).realmSet$idPays(((VilleRealmProxyInterface) newObject).realmGet$idPays());
        ((VilleRealmProxyInterface) realmObject).realmSet$nomOfficeDeTourisme(((VilleRealmProxyInterface) newObject).realmGet$nomOfficeDeTourisme());
        ((VilleRealmProxyInterface) realmObject).realmSet$descriptionOfficeDeTourisme(((VilleRealmProxyInterface) newObject).realmGet$descriptionOfficeDeTourisme());
        ((VilleRealmProxyInterface) realmObject).realmSet$imageOfficeDeTourismeFileName(((VilleRealmProxyInterface) newObject).realmGet$imageOfficeDeTourismeFileName());
        ((VilleRealmProxyInterface) realmObject).realmSet$adresseOfficeDeTourisme(((VilleRealmProxyInterface) newObject).realmGet$adresseOfficeDeTourisme());
        ((VilleRealmProxyInterface) realmObject).realmSet$numeroTelephoneOfficeDeTourisme(((VilleRealmProxyInterface) newObject).realmGet$numeroTelephoneOfficeDeTourisme());
        ((VilleRealmProxyInterface) realmObject).realmSet$siteWebOfficeDeTourisme(((VilleRealmProxyInterface) newObject).realmGet$siteWebOfficeDeTourisme());
        ((VilleRealmProxyInterface) realmObject).realmSet$latitudeParDefaut(((VilleRealmProxyInterface) newObject).realmGet$latitudeParDefaut());
        ((VilleRealmProxyInterface) realmObject).realmSet$longitudeParDefaut(((VilleRealmProxyInterface) newObject).realmGet$longitudeParDefaut());
        ((VilleRealmProxyInterface) realmObject).realmSet$latitudeLimitNorthWest(((VilleRealmProxyInterface) newObject).realmGet$latitudeLimitNorthWest());
        ((VilleRealmProxyInterface) realmObject).realmSet$latitudeLimitSouthEast(((VilleRealmProxyInterface) newObject).realmGet$latitudeLimitSouthEast());
        ((VilleRealmProxyInterface) realmObject).realmSet$longitudeLimitNorthWest(((VilleRealmProxyInterface) newObject).realmGet$longitudeLimitNorthWest());
        ((VilleRealmProxyInterface) realmObject).realmSet$longitudeLimitSouthEast(((VilleRealmProxyInterface) newObject).realmGet$longitudeLimitSouthEast());
        ((VilleRealmProxyInterface) realmObject).realmSet$hasTerritory(((VilleRealmProxyInterface) newObject).realmGet$hasTerritory());
        ((VilleRealmProxyInterface) realmObject).realmSet$app_key(((VilleRealmProxyInterface) newObject).realmGet$app_key());
        ((VilleRealmProxyInterface) realmObject).realmSet$urlSplashScreen(((VilleRealmProxyInterface) newObject).realmGet$urlSplashScreen());
        ((VilleRealmProxyInterface) realmObject).realmSet$achete(((VilleRealmProxyInterface) newObject).realmGet$achete());
        ((VilleRealmProxyInterface) realmObject).realmSet$bounds(((VilleRealmProxyInterface) newObject).realmGet$bounds());
        ((VilleRealmProxyInterface) realmObject).realmSet$imageUrl(((VilleRealmProxyInterface) newObject).realmGet$imageUrl());
        // Returns the same managed object it was given.
        return realmObject;
    }

    /**
     * Formats every field as {name:value} inside "Ville = [...]", for example "Ville =
     * [{idVille:3},{nom:X},...]", or returns "Invalid object" when the object is no longer valid.
     */
    @Override
    public String toString() {
        // Checked first so an invalid object does not reach the getters, which would run the realm
        // validity check.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Ville = [");
        stringBuilder.append("{idVille:");
        // Non-key required fields are appended as returned by their getters.
        stringBuilder.append(realmGet$idVille());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nom:");
        stringBuilder.append(realmGet$nom());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idPays:");
        stringBuilder.append(realmGet$idPays());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nomOfficeDeTourisme:");
        stringBuilder.append(realmGet$nomOfficeDeTourisme());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{descriptionOfficeDeTourisme:");
        stringBuilder.append(realmGet$descriptionOfficeDeTourisme());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageOfficeDeTourismeFileName:");
        stringBuilder.append(realmGet$imageOfficeDeTourismeFileName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{adresseOfficeDeTourisme:");
        stringBuilder.append(realmGet$adresseOfficeDeTourisme());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{numeroTelephoneOfficeDeTourisme:");
        stringBuilder.append(realmGet$numeroTelephoneOfficeDeTourisme());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{siteWebOfficeDeTourisme:");
        stringBuilder.append(realmGet$siteWebOfficeDeTourisme());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{latitudeParDefaut:");
        stringBuilder.append(realmGet$latitudeParDefaut());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{longitudeParDefaut:");
        stringBuilder.append(realmGet$longitudeParDefaut());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{latitudeLimitNorthWest:");
        stringBuilder.append(realmGet$latitudeLimitNorthWest());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{latitudeLimitSouthEast:");
        stringBuilder.append(realmGet$latitudeLimitSouthEast());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{longitudeLimitNorthWest:");
        stringBuilder.append(realmGet$longitudeLimitNorthWest());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{longitudeLimitSouthEast:");
        stringBuilder.append(realmGet$longitudeLimitSouthEast());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hasTerritory:");
        // The nullable fields print the literal "null" when empty; each such getter is called
        // twice, once to test and once to append.
        stringBuilder.append(realmGet$hasTerritory() != null ? realmGet$hasTerritory() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{app_key:");
        stringBuilder.append(realmGet$app_key() != null ? realmGet$app_key() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{urlSplashScreen:");
        stringBuilder.append(realmGet$urlSplashScreen() != null ? realmGet$urlSplashScreen() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{achete:");
        stringBuilder.append(realmGet$achete() != null ? realmGet$achete() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bounds:");
        stringBuilder.append(realmGet$bounds() != null ? realmGet$bounds() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{imageUrl:");
        stringBuilder.append(realmGet$imageUrl() != null ? realmGet$imageUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the proxy's state; copyOrUpdate, insert and insertOrUpdate call it on objects to see
     * whether they are already managed and by which realm.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the three values equals compares, so equal proxies always get equal hash codes; it
     * starts at 17 and multiplies by 31 per value.
     */
    @Override
    public int hashCode() {
        // Path and table name are hashed as 0 when null, matching the null-aware comparisons in
        // equals.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XORing its high and low halves: index 5 gives
        // 5, while index 4294967297 gives 1 XOR 1 = 0 in the low word and hashes as 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they share the realm path, the table name and the row index, so
     * separate instances for one row compare equal, while the same row index in another realm file
     * does not.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so a plain unmanaged Ville is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        VilleRealmProxy aVille = (VilleRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aVille.proxyState.getRealm$realm().getPath();
        // Equal when both paths are null or both are equal strings.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aVille.proxyState.getRow$realm().getTable().getName();
        // Same null-aware comparison for the table names.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index decides last, once path and table match.
        if (proxyState.getRow$realm().getIndex() != aVille.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
