/*
 * Maps the Offline model onto one Realm table row. Each realmGet$/realmSet$ accessor reads or
 * writes one column through the row held in proxyState, using column indices cached in
 * OfflineColumnInfo. A proxy takes its Realm, row and column info from the thread-local
 * BaseRealm.objectContext, so callers must set that context, construct the proxy and clear the
 * context in a finally block. Static methods define and check the table, build managed objects
 * from JSON or from unmanaged instances, write rows directly by native table pointer, and turn
 * rows back into unmanaged objects. applicationId is the primary key: it is fixed when a row is
 * created, and the setter refuses to change it afterwards.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.brameLia.Coeur.Objects.SQLLite.Offline;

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
 * Each instance is a view onto one row and holds no copy of the field values, so every read goes
 * to the table. Equality and hashing depend on Realm path, table name and row index, never on
 * field values.
 */
public class OfflineRealmProxy extends Offline
    implements RealmObjectProxy, OfflineRealmProxyInterface {

    /**
     * Resolves the column position of each of the eight fields once, by name, so the accessors can
     * address columns by number. The same positions are also published as a name-to-index map
     * through setIndicesMap.
     */
    static final class OfflineColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Column positions within the stored table. They are looked up by field name rather than
         * assumed from declaration order, so they follow the table's actual layout.
         */
        public long applicationIdIndex;
        public long lastOfflineDateIndex;
        public long archiveFileNameIndex;
        public long archiveUrlIndex;
        public long idCityIndex;
        public long urlCarteIndex;
        public long urlAudiosIndex;
        public long sizeOfOfflineIndex;

        /**
         * Looks up each column through getValidColumnIndex, passing the Realm path and the class
         * name "Offline", and records the result both in a field and in indicesMap. The map's
         * initial capacity of 8 matches the eight fields.
         */
        OfflineColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(8);
            this.applicationIdIndex = getValidColumnIndex(path, table, "Offline", "applicationId");
            indicesMap.put("applicationId", this.applicationIdIndex);

            this.lastOfflineDateIndex = getValidColumnIndex(path, table, "Offline", "lastOfflineDate");
            indicesMap.put("lastOfflineDate", this.lastOfflineDateIndex);

            this.archiveFileNameIndex = getValidColumnIndex(path, table, "Offline", "archiveFileName");
            indicesMap.put("archiveFileName", this.archiveFileNameIndex);

            this.archiveUrlIndex = getValidColumnIndex(path, table, "Offline", "archiveUrl");
            indicesMap.put("archiveUrl", this.archiveUrlIndex);

            this.idCityIndex = getValidColumnIndex(path, table, "Offline", "idCity");
            indicesMap.put("idCity", this.idCityIndex);

            this.urlCarteIndex = getValidColumnIndex(path, table, "Offline", "urlCarte");
            indicesMap.put("urlCarte", this.urlCarteIndex);

            this.urlAudiosIndex = getValidColumnIndex(path, table, "Offline", "urlAudios");
            indicesMap.put("urlAudios", this.urlAudiosIndex);

            this.sizeOfOfflineIndex = getValidColumnIndex(path, table, "Offline", "sizeOfOffline");
            indicesMap.put("sizeOfOffline", this.sizeOfOfflineIndex);

            // The map is installed only after every lookup above has returned.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites this object's indices with those of another info of the same class, so
         * anything holding this object sees the new positions without replacing its reference. The
         * cast throws ClassCastException for any other ColumnInfo subtype.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final OfflineColumnInfo otherInfo = (OfflineColumnInfo) other;
            this.applicationIdIndex = otherInfo.applicationIdIndex;
            this.lastOfflineDateIndex = otherInfo.lastOfflineDateIndex;
            this.archiveFileNameIndex = otherInfo.archiveFileNameIndex;
            this.archiveUrlIndex = otherInfo.archiveUrlIndex;
            this.idCityIndex = otherInfo.idCityIndex;
            this.urlCarteIndex = otherInfo.urlCarteIndex;
            this.urlAudiosIndex = otherInfo.urlAudiosIndex;
            this.sizeOfOfflineIndex = otherInfo.sizeOfOfflineIndex;

            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Narrows the return type so callers get an OfflineColumnInfo without a cast; the copying
         * itself is left to the superclass.
         */
        @Override
        public final OfflineColumnInfo clone() {
            return (OfflineColumnInfo) super.clone();
        }

    }
    /**
     * Column positions used by every accessor; null until injectObjectContext runs.
     */
    private OfflineColumnInfo columnInfo;
    /**
     * Carries the Realm, row and construction flags for this proxy. It is null only until
     * injectObjectContext runs, which is why every accessor checks it first.
     */
    private ProxyState<Offline> proxyState;
    /**
     * Field names in the same order as the columns added by initTable and the properties added by
     * createRealmObjectSchema.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Built once and wrapped unmodifiable, so getFieldNames can hand out the shared list
        // without copying it.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("applicationId");
        fieldNames.add("lastOfflineDate");
        fieldNames.add("archiveFileName");
        fieldNames.add("archiveUrl");
        fieldNames.add("idCity");
        fieldNames.add("urlCarte");
        fieldNames.add("urlAudios");
        fieldNames.add("sizeOfOffline");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private: instances are made by the static methods below, which set
     * BaseRealm.objectContext before calling new. The null check skips injection when a superclass
     * constructor has already triggered it through an accessor.
     */
    OfflineRealmProxy() {
        if (proxyState == null) {
            injectObjectContext();
        }
        // Until this call, setters run in construction mode, where they either drop values or
        // write them as defaults. After it they write normally, and realmSet$applicationId throws.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies everything from the thread-local context, so it must run while the caller's
     * objectContext.set is in effect; after clear, the context no longer describes this row. The
     * acceptDefaultValue flag decides whether values assigned during construction reach the row,
     * and the exclude list is passed on to ProxyState.
     */
    private void injectObjectContext() {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast holds because each caller sets the context with
        // realm.schema.getColumnInfo(Offline.class).
        this.columnInfo = (OfflineColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Offline>(Offline.class, this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Integer getter for the key column. The stored value is a long; the cast narrows it to int
     * before boxing, so a stored 7L comes back as Integer 7.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$applicationId() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        // Validity is checked on every read, so a proxy used after its Realm is closed or
        // invalidated fails here at first access.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.applicationIdIndex);
    }

    /**
     * During construction the call returns without writing, because the key was already supplied
     * when the row was created. At any later point it checks validity and then always throws, so
     * an existing row's key cannot be changed through this proxy.
     */
    @Override
    public void realmSet$applicationId(Integer value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key field is acceptable.
            return;
        }

        // The validity check comes first, so a closed Realm is reported instead of the primary-key
        // message.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'applicationId' cannot be changed after object was created.");
    }

    /**
     * validateTable requires this column to be non-nullable, so a valid row yields a non-null
     * String here.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$lastOfflineDate() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lastOfflineDateIndex);
    }

    /**
     * Two paths. During construction the value is written to the table only when the context
     * accepts defaults; otherwise it is dropped. After construction the Realm is checked and the
     * row is updated directly. Both paths reject null because the column is required: set(null)
     * throws IllegalArgumentException without touching the row.
     */
    @Override
    public void realmSet$lastOfflineDate(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        // With acceptDefaultValue false, values assigned during construction are discarded so they
        // do not overwrite the row being wrapped.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastOfflineDate' to null.");
            }
            // Writes through the table at the row's own index, with the trailing flag set to true,
            // unlike the plain Row write used after construction.
            row.getTable().setString(columnInfo.lastOfflineDateIndex, row.getIndex(), value, true);
        } else {
            // Validity is checked before null, so a closed Realm is reported ahead of a null
            // argument.
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'lastOfflineDate' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.lastOfflineDateIndex, value);
        }
    }

    /**
     * Read from the row on every call; the proxy keeps no copy of the value.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$archiveFileName() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.archiveFileNameIndex);
    }

    /**
     * Same rules as lastOfflineDate: the column is required, null is rejected on both paths, and
     * construction writes only when defaults are accepted.
     */
    @Override
    public void realmSet$archiveFileName(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        // Construction mode: the value either becomes the row's default or is ignored, depending
        // on the context flag.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'archiveFileName' to null.");
            }
            row.getTable().setString(columnInfo.archiveFileNameIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'archiveFileName' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.archiveFileNameIndex, value);
        }
    }

    /**
     * Required String column, read at the cached index; a valid row returns non-null.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$archiveUrl() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.archiveUrlIndex);
    }

    /**
     * Required column: null is refused both during and after construction.
     */
    @Override
    public void realmSet$archiveUrl(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The row is read before the null test, but nothing is written until the value passes.
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'archiveUrl' to null.");
            }
            row.getTable().setString(columnInfo.archiveUrlIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'archiveUrl' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.archiveUrlIndex, value);
        }
    }

    /**
     * Same narrowing as the key getter: the stored long is cast to int, so a stored 12L becomes
     * Integer 12.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$idCity() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idCityIndex);
    }

    /**
     * The Integer is unboxed to a long for setLong. Null is rejected first, since unboxing it
     * would otherwise throw a NullPointerException instead of the clearer message.
     */
    @Override
    public void realmSet$idCity(Integer value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'idCity' to null.");
            }
            // The Integer value is widened to long at this call, written with the default flag as
            // in the string setters.
            row.getTable().setLong(columnInfo.idCityIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'idCity' to null.");
            }
            proxyState.getRow$realm().setLong(columnInfo.idCityIndex, value);
        }
    }

    /**
     * Required String column; the value comes from the row each time.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$urlCarte() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.urlCarteIndex);
    }

    /**
     * Same construction and post-construction paths as the other required String setters.
     */
    @Override
    public void realmSet$urlCarte(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'urlCarte' to null.");
            }
            row.getTable().setString(columnInfo.urlCarteIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'urlCarte' to null.");
            }
            proxyState.getRow$realm().setString(columnInfo.urlCarteIndex, value);
        }
    }

    /**
     * The only getter here that can return null for a valid row, because urlAudios is the single
     * nullable column.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$urlAudios() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.urlAudiosIndex);
    }

    /**
     * The only nullable column: null is stored with setNull on both paths instead of being
     * rejected, so a later realmGet$urlAudios returns null.
     */
    @Override
    public void realmSet$urlAudios(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // During construction a null default is written as a null cell through the table,
                // matching the setString branch.
                row.getTable().setNull(columnInfo.urlAudiosIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.urlAudiosIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                // After construction a null value clears the cell through the row.
                proxyState.getRow$realm().setNull(columnInfo.urlAudiosIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.urlAudiosIndex, value);
            }
        }
    }

    /**
     * getLong returns a primitive that is boxed to Long here, so this getter never returns null
     * for a valid row.
     */
    @Override
    @SuppressWarnings("cast")
    public Long realmGet$sizeOfOffline() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.sizeOfOfflineIndex);
    }

    /**
     * Unboxed to long for setLong; null is checked first because the column is required.
     */
    @Override
    public void realmSet$sizeOfOffline(Long value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sizeOfOffline' to null.");
            }
            row.getTable().setLong(columnInfo.sizeOfOfflineIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'sizeOfOffline' to null.");
            }
            proxyState.getRow$realm().setLong(columnInfo.sizeOfOfflineIndex, value);
        }
    }

    /**
     * Returns the existing schema entry unchanged when "Offline" is already present; only a
     * missing entry is built. The Property flags follow initTable's layout: applicationId is
     * primary key, indexed and required, urlAudios is the only optional field, and the rest are
     * required but neither key nor indexed.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.contains("Offline")) {
            realmObjectSchema = realmSchema.create("Offline");
            realmObjectSchema.add(new Property("applicationId", RealmFieldType.INTEGER, true, true, true));
            realmObjectSchema.add(new Property("lastOfflineDate", RealmFieldType.STRING, false, false, true));
            realmObjectSchema.add(new Property("archiveFileName", RealmFieldType.STRING, false, false, true));
            realmObjectSchema.add(new Property("archiveUrl", RealmFieldType.STRING, false, false, true));
            realmObjectSchema.add(new Property("idCity", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.add(new Property("urlCarte", RealmFieldType.STRING, false, false, true));
            realmObjectSchema.add(new Property("urlAudios", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("sizeOfOffline", RealmFieldType.INTEGER, false, false, true));
            return realmObjectSchema;
        }
        return realmSchema.get("Offline");
    }

    /**
     * Creates the "class_Offline" table only when it is absent. An existing table is returned as
     * found, with no check of its columns; that check is done by validateTable. Columns are added
     * in FIELD_NAMES order, nullable only for urlAudios.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.hasTable("class_Offline")) {
            Table table = sharedRealm.getTable("class_Offline");
            table.addColumn(RealmFieldType.INTEGER, "applicationId", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "lastOfflineDate", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "archiveFileName", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "archiveUrl", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "idCity", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "urlCarte", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "urlAudios", Table.NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "sizeOfOffline", Table.NOT_NULLABLE);
            // validateTable later demands both a search index and the primary key on
            // applicationId, so a table made here passes those checks.
            table.addSearchIndex(table.getColumnIndex("applicationId"));
            table.setPrimaryKey("applicationId");
            return table;
        }
        return sharedRealm.getTable("class_Offline");
    }

    /**
     * Compares the stored table with the eight fields and returns column info for it, or throws
     * naming the first mismatch found. Checks run field by field in FIELD_NAMES order: presence,
     * type, then nullability, with extra primary-key checks on applicationId.
     */
    public static OfflineColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (sharedRealm.hasTable("class_Offline")) {
            Table table = sharedRealm.getTable("class_Offline");
            final long columnCount = table.getColumnCount();
            // Column count: fewer than 8 always fails, while more than 8 is only logged when
            // allowExtraColumns is true. For example, 9 columns with allowExtraColumns false
            // throws, and with true goes on to the per-field checks.
            if (columnCount != 8) {
                if (columnCount < 8) {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 8 but was " + columnCount);
                }
                if (allowExtraColumns) {
                    RealmLog.debug("Field count is more than expected - expected 8 but was %1$d", columnCount);
                } else {
                    throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 8 but was " + columnCount);
                }
            }
            // Maps each stored column name to its type, so the checks below look fields up by name
            // regardless of column order.
            Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
            for (long i = 0; i < columnCount; i++) {
                columnTypes.put(table.getColumnName(i), table.getColumnType(i));
            }

            // Built before the per-field checks; its indices are used below for the nullability
            // and key tests.
            final OfflineColumnInfo columnInfo = new OfflineColumnInfo(sharedRealm.getPath(), table);

            // Each field is checked for presence first, so a renamed column is reported as missing
            // rather than as a type error.
            if (!columnTypes.containsKey("applicationId")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'applicationId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            // INTEGER covers the int key, the int idCity and the long sizeOfOffline, so the
            // messages name the Java types Integer and Long while the column type is the same.
            if (columnTypes.get("applicationId") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'applicationId' in existing Realm file.");
            }
            // A nullable key column is allowed by itself; it fails only if some row actually holds
            // null, and then with IllegalStateException rather than a migration exception.
            if (table.isColumnNullable(columnInfo.applicationIdIndex) && table.findFirstNull(columnInfo.applicationIdIndex) != Table.NO_MATCH) {
                throw new IllegalStateException("Cannot migrate an object with null value in field 'applicationId'. Either maintain the same type for primary key field 'applicationId', or remove the object with null value before migration.");
            }
            // The table's primary key must be exactly the applicationId column, compared by column
            // index.
            if (table.getPrimaryKey() != table.getColumnIndex("applicationId")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'applicationId' in existing Realm file. Add @PrimaryKey.");
            }
            // A key column without a search index also needs migration.
            if (table.hasSearchIndex(table.getColumnIndex("applicationId")) == false) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'applicationId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
            }
            if (!columnTypes.containsKey("lastOfflineDate")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'lastOfflineDate' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("lastOfflineDate") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'lastOfflineDate' in existing Realm file.");
            }
            // Required fields must be non-nullable in the file; a nullable column for any of them
            // fails the check.
            if (table.isColumnNullable(columnInfo.lastOfflineDateIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'lastOfflineDate' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'lastOfflineDate' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("archiveFileName")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'archiveFileName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("archiveFileName") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'archiveFileName' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.archiveFileNameIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'archiveFileName' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'archiveFileName' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("archiveUrl")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'archiveUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("archiveUrl") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'archiveUrl' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.archiveUrlIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'archiveUrl' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'archiveUrl' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("idCity")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'idCity' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("idCity") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'idCity' in existing Realm file.");
            }
            // idCity is stored as a required integer, so a nullable column here would not fit its
            // setter's null rejection.
            if (table.isColumnNullable(columnInfo.idCityIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'idCity' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'idCity' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("urlCarte")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'urlCarte' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("urlCarte") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'urlCarte' in existing Realm file.");
            }
            if (table.isColumnNullable(columnInfo.urlCarteIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'urlCarte' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'urlCarte' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("urlAudios")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'urlAudios' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("urlAudios") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'urlAudios' in existing Realm file.");
            }
            // Reverse rule for urlAudios: the column must be nullable, which matches its setter
            // storing null.
            if (!table.isColumnNullable(columnInfo.urlAudiosIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'urlAudios' is required. Either set @Required to field 'urlAudios' or migrate using RealmObjectSchema.setNullable().");
            }
            if (!columnTypes.containsKey("sizeOfOffline")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'sizeOfOffline' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            }
            if (columnTypes.get("sizeOfOffline") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Long' for field 'sizeOfOffline' in existing Realm file.");
            }
            // Last check; reaching the return means all eight fields matched in name, type and
            // nullability.
            if (table.isColumnNullable(columnInfo.sizeOfOfflineIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'sizeOfOffline' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'sizeOfOffline' or migrate using RealmObjectSchema.setNullable().");
            }
            return columnInfo;
        } else {
            // A missing table is always treated as a migration case; no table is created here.
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Offline' class is missing from the schema for this Realm.");
        }
    }

    /**
     * The table name is the class name with the "class_" prefix, the same string used by initTable
     * and validateTable.
     */
    public static String getTableName() {
        return "class_Offline";
    }

    /**
     * Returns the shared unmodifiable list, so callers cannot add or remove names.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update true it first looks for a row whose key equals the JSON applicationId and wraps
     * it in a proxy; otherwise, or when none matches, it creates a row with that key. Every field
     * present in the JSON is then written through the setters, and absent keys leave the row
     * unchanged. For example, {"applicationId":3,"urlAudios":null} with update true and row 3
     * stored clears only urlAudios, while a null in a required field such as idCity throws
     * IllegalArgumentException.
     */
    @SuppressWarnings("cast")
    public static com.brameLia.Coeur.Objects.SQLLite.Offline createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Empty list: no field is excluded when a new row is created.
        final List<String> excludeFields = Collections.emptyList();
        com.brameLia.Coeur.Objects.SQLLite.Offline obj = null;
        if (update) {
            Table table = realm.getTable(com.brameLia.Coeur.Objects.SQLLite.Offline.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // A null key skips the lookup, so rowIndex stays NO_MATCH and a new row is created
            // below.
            if (!json.isNull("applicationId")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("applicationId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The context is set only for the constructor call and cleared in finally, so a
                // failing constructor cannot leave this thread's context pointing at the row.
                // acceptDefaultValue false makes construction leave the stored values alone.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(com.brameLia.Coeur.Objects.SQLLite.Offline.class), false, Collections.<String> emptyList());
                    obj = new io.realm.OfflineRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. A missing key property is rejected,
        // while an explicit null key is passed on to createObjectInternal as null.
        if (obj == null) {
            if (!json.has("applicationId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'applicationId'.");
            }
            if (json.isNull("applicationId")) {
                obj = (io.realm.OfflineRealmProxy) realm.createObjectInternal(com.brameLia.Coeur.Objects.SQLLite.Offline.class, null, true, excludeFields);
            } else {
                obj = (io.realm.OfflineRealmProxy) realm.createObjectInternal(com.brameLia.Coeur.Objects.SQLLite.Offline.class, json.getInt("applicationId"), true, excludeFields);
            }
        }
        // Construction has finished by now, so these setters write to the row directly and apply
        // the null rules: required fields throw on null, and urlAudios stores it.
        if (json.has("lastOfflineDate")) {
            if (json.isNull("lastOfflineDate")) {
                ((OfflineRealmProxyInterface) obj).realmSet$lastOfflineDate(null);
            } else {
                ((OfflineRealmProxyInterface) obj).realmSet$lastOfflineDate((String) json.getString("lastOfflineDate"));
            }
        }
        if (json.has("archiveFileName")) {
            if (json.isNull("archiveFileName")) {
                ((OfflineRealmProxyInterface) obj).realmSet$archiveFileName(null);
            } else {
                ((OfflineRealmProxyInterface) obj).realmSet$archiveFileName((String) json.getString("archiveFileName"));
            }
        }
        if (json.has("archiveUrl")) {
            if (json.isNull("archiveUrl")) {
                ((OfflineRealmProxyInterface) obj).realmSet$archiveUrl(null);
            } else {
                ((OfflineRealmProxyInterface) obj).realmSet$archiveUrl((String) json.getString("archiveUrl"));
            }
        }
        // getInt coerces the JSON value, so a numeric string is accepted, while a non-numeric
        // value throws JSONException.
        if (json.has("idCity")) {
            if (json.isNull("idCity")) {
                ((OfflineRealmProxyInterface) obj).realmSet$idCity(null);
            } else {
                ((OfflineRealmProxyInterface) obj).realmSet$idCity((int) json.getInt("idCity"));
            }
        }
        if (json.has("urlCarte")) {
            if (json.isNull("urlCarte")) {
                ((OfflineRealmProxyInterface) obj).realmSet$urlCarte(null);
            } else {
                ((OfflineRealmProxyInterface) obj).realmSet$urlCarte((String) json.getString("urlCarte"));
            }
        }
        if (json.has("urlAudios")) {
            if (json.isNull("urlAudios")) {
                ((OfflineRealmProxyInterface) obj).realmSet$urlAudios(null);
            } else {
                ((OfflineRealmProxyInterface) obj).realmSet$urlAudios((String) json.getString("urlAudios"));
            }
        }
        // Read with getLong, so values beyond int range are kept whole for this field.
        if (json.has("sizeOfOffline")) {
            if (json.isNull("sizeOfOffline")) {
                ((OfflineRealmProxyInterface) obj).realmSet$sizeOfOffline(null);
            } else {
                ((OfflineRealmProxyInterface) obj).realmSet$sizeOfOffline((long) json.getLong("sizeOfOffline"));
            }
        }
        // The result is managed: a proxy over the matched or the new row.
        return obj;
    }

    /**
     * Reads one JSON object field by field into a new unmanaged Offline, then copies it into the
     * Realm with copyToRealm. Unlike the JSONObject path, it has no update mode. The key may
     * appear anywhere in the object; its absence is detected only after endObject.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static com.brameLia.Coeur.Objects.SQLLite.Offline createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain Offline instance, not a proxy, so the setters called through the interface below
        // are the model's own, and none of this proxy's null checks run while reading.
        final com.brameLia.Coeur.Objects.SQLLite.Offline obj = new com.brameLia.Coeur.Objects.SQLLite.Offline();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("applicationId")) {
                // A null token must still be consumed with skipValue, or the next nextName call
                // would find the value instead of a name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OfflineRealmProxyInterface) obj).realmSet$applicationId(null);
                } else {
                    ((OfflineRealmProxyInterface) obj).realmSet$applicationId((int) reader.nextInt());
                }
                // Set even for a null key, so {"applicationId":null} passes the presence check
                // below.
                jsonHasPrimaryKey = true;
            } else if (name.equals("lastOfflineDate")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OfflineRealmProxyInterface) obj).realmSet$lastOfflineDate(null);
                } else {
                    ((OfflineRealmProxyInterface) obj).realmSet$lastOfflineDate((String) reader.nextString());
                }
            } else if (name.equals("archiveFileName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OfflineRealmProxyInterface) obj).realmSet$archiveFileName(null);
                } else {
                    ((OfflineRealmProxyInterface) obj).realmSet$archiveFileName((String) reader.nextString());
                }
            } else if (name.equals("archiveUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OfflineRealmProxyInterface) obj).realmSet$archiveUrl(null);
                } else {
                    ((OfflineRealmProxyInterface) obj).realmSet$archiveUrl((String) reader.nextString());
                }
            } else if (name.equals("idCity")) {
                // nextInt also accepts a quoted number but throws NumberFormatException for
                // non-integer text.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OfflineRealmProxyInterface) obj).realmSet$idCity(null);
                } else {
                    ((OfflineRealmProxyInterface) obj).realmSet$idCity((int) reader.nextInt());
                }
            } else if (name.equals("urlCarte")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OfflineRealmProxyInterface) obj).realmSet$urlCarte(null);
                } else {
                    ((OfflineRealmProxyInterface) obj).realmSet$urlCarte((String) reader.nextString());
                }
            } else if (name.equals("urlAudios")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OfflineRealmProxyInterface) obj).realmSet$urlAudios(null);
                } else {
                    ((OfflineRealmProxyInterface) obj).realmSet$urlAudios((String) reader.nextString());
                }
            } else if (name.equals("sizeOfOffline")) {
                // nextLong keeps the full 64-bit range for this field.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((OfflineRealmProxyInterface) obj).realmSet$sizeOfOffline(null);
                } else {
                    ((OfflineRealmProxyInterface) obj).realmSet$sizeOfOffline((long) reader.nextLong());
                }
            } else {
                // Unknown names are skipped along with their values, including nested objects or
                // arrays, so extra JSON properties are tolerated.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object is consumed, so the reader is left positioned after
        // the object even when this throws.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'applicationId'.");
        }
        // The Realm is touched only after the whole object is read, so an exception while parsing
        // means this method wrote nothing.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed Offline for the given object. That is the object itself when it is already
     * managed by this Realm file, a cached result, the matching row updated in place, or a new
     * copy.
     */
    public static com.brameLia.Coeur.Objects.SQLLite.Offline copyOrUpdate(Realm realm, com.brameLia.Coeur.Objects.SQLLite.Offline object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // Objects managed by a Realm on another thread are refused outright rather than copied.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // The same file path means the object already lives here, so it is returned without
        // copying; an unmanaged object has no proxy Realm and falls through.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed counterparts for the current operation,
        // so an object reached twice is copied only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.brameLia.Coeur.Objects.SQLLite.Offline) cachedRealmObject;
        } else {
            com.brameLia.Coeur.Objects.SQLLite.Offline realmObject = null;
            // canUpdate becomes false when no row has the key, sending an update request down the
            // copy path instead. For example, update true with key 5 not stored makes copy create
            // row 5.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(com.brameLia.Coeur.Objects.SQLLite.Offline.class);
                long pkColumnIndex = table.getPrimaryKey();
                // The boxed key from the source is unboxed for the long lookup.
                long rowIndex = table.findFirstLong(pkColumnIndex, ((OfflineRealmProxyInterface) object).realmGet$applicationId());
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(com.brameLia.Coeur.Objects.SQLLite.Offline.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.OfflineRealmProxy();
                        // Cached before update runs, so later references to the same source during
                        // this operation resolve to this proxy.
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
                // The original update flag is passed on unchanged, even when the lookup above
                // failed.
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by the source's applicationId and fills the other seven fields
     * through the proxy setters, which reject nulls in required fields. The key is not set again,
     * since the row was created with it and realmSet$applicationId would throw.
     */
    public static com.brameLia.Coeur.Objects.SQLLite.Offline copy(Realm realm, com.brameLia.Coeur.Objects.SQLLite.Offline newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.brameLia.Coeur.Objects.SQLLite.Offline) cachedRealmObject;
        } else {
            // acceptDefaultValue false, so any values the proxy's construction assigns are dropped
            // and the copied values below are the ones stored.
            com.brameLia.Coeur.Objects.SQLLite.Offline realmObject = realm.createObjectInternal(com.brameLia.Coeur.Objects.SQLLite.Offline.class, ((OfflineRealmProxyInterface) newObject).realmGet$applicationId(), false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((OfflineRealmProxyInterface) realmObject).realmSet$lastOfflineDate(((OfflineRealmProxyInterface) newObject).realmGet$lastOfflineDate());
            ((OfflineRealmProxyInterface) realmObject).realmSet$archiveFileName(((OfflineRealmProxyInterface) newObject).realmGet$archiveFileName());
            ((OfflineRealmProxyInterface) realmObject).realmSet$archiveUrl(((OfflineRealmProxyInterface) newObject).realmGet$archiveUrl());
            ((OfflineRealmProxyInterface) realmObject).realmSet$idCity(((OfflineRealmProxyInterface) newObject).realmGet$idCity());
            ((OfflineRealmProxyInterface) realmObject).realmSet$urlCarte(((OfflineRealmProxyInterface) newObject).realmGet$urlCarte());
            ((OfflineRealmProxyInterface) realmObject).realmSet$urlAudios(((OfflineRealmProxyInterface) newObject).realmGet$urlAudios());
            ((OfflineRealmProxyInterface) realmObject).realmSet$sizeOfOffline(((OfflineRealmProxyInterface) newObject).realmGet$sizeOfOffline());
            return realmObject;
        }
    }

    /**
     * Writes the object straight into the table by native pointer, without creating a proxy, and
     * returns the row index. A managed object of the same file returns its own row index. A key
     * already present raises the duplicate-key exception, so this never overwrites; null fields
     * are skipped and keep whatever the new row holds.
     */
    public static long insert(Realm realm, com.brameLia.Coeur.Objects.SQLLite.Offline object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.brameLia.Coeur.Objects.SQLLite.Offline.class);
        long tableNativePtr = table.getNativeTablePointer();
        OfflineColumnInfo columnInfo = (OfflineColumnInfo) realm.schema.getColumnInfo(com.brameLia.Coeur.Objects.SQLLite.Offline.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((OfflineRealmProxyInterface) object).realmGet$applicationId();
        // The lookup runs only for a non-null key; a null key goes straight to
        // addEmptyRowWithPrimaryKey.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((OfflineRealmProxyInterface) object).realmGet$applicationId());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((OfflineRealmProxyInterface) object).realmGet$applicationId(), false);
        } else {
            // Throws, so the field writes below run only for a newly added row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the fields are written, so the caller can map this object to its row
        // index.
        cache.put(object, rowIndex);
        String realmGet$lastOfflineDate = ((OfflineRealmProxyInterface)object).realmGet$lastOfflineDate();
        if (realmGet$lastOfflineDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastOfflineDateIndex, rowIndex, realmGet$lastOfflineDate, false);
        }
        String realmGet$archiveFileName = ((OfflineRealmProxyInterface)object).realmGet$archiveFileName();
        if (realmGet$archiveFileName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.archiveFileNameIndex, rowIndex, realmGet$archiveFileName, false);
        }
        String realmGet$archiveUrl = ((OfflineRealmProxyInterface)object).realmGet$archiveUrl();
        if (realmGet$archiveUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.archiveUrlIndex, rowIndex, realmGet$archiveUrl, false);
        }
        // Read as Number so the boxed Integer can be widened with longValue for nativeSetLong.
        Number realmGet$idCity = ((OfflineRealmProxyInterface)object).realmGet$idCity();
        if (realmGet$idCity != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.idCityIndex, rowIndex, realmGet$idCity.longValue(), false);
        }
        String realmGet$urlCarte = ((OfflineRealmProxyInterface)object).realmGet$urlCarte();
        if (realmGet$urlCarte != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlCarteIndex, rowIndex, realmGet$urlCarte, false);
        }
        String realmGet$urlAudios = ((OfflineRealmProxyInterface)object).realmGet$urlAudios();
        if (realmGet$urlAudios != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlAudiosIndex, rowIndex, realmGet$urlAudios, false);
        }
        Number realmGet$sizeOfOffline = ((OfflineRealmProxyInterface)object).realmGet$sizeOfOffline();
        if (realmGet$sizeOfOffline != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.sizeOfOfflineIndex, rowIndex, realmGet$sizeOfOffline.longValue(), false);
        }
        return rowIndex;
    }

    /**
     * Applies the single-object insert rules to each object from the iterator, fetching the table
     * pointer, column info and key column once. Objects already in the cache are skipped, so an
     * object yielded twice is written once: [a, b, a] adds two rows and raises no duplicate-key
     * error for the second a.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.brameLia.Coeur.Objects.SQLLite.Offline.class);
        long tableNativePtr = table.getNativeTablePointer();
        OfflineColumnInfo columnInfo = (OfflineColumnInfo) realm.schema.getColumnInfo(com.brameLia.Coeur.Objects.SQLLite.Offline.class);
        long pkColumnIndex = table.getPrimaryKey();
        // Kept outside the loop but reassigned for each object before it is used.
        Object primaryKeyValue = null;
        com.brameLia.Coeur.Objects.SQLLite.Offline object = null;
        while (objects.hasNext()) {
            object = (com.brameLia.Coeur.Objects.SQLLite.Offline) objects.next();
            if(!cache.containsKey(object)) {
                // Managed objects of this file are only recorded with their existing row index;
                // continue moves on to the next object.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                primaryKeyValue = ((OfflineRealmProxyInterface) object).realmGet$applicationId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((OfflineRealmProxyInterface) object).realmGet$applicationId());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(((OfflineRealmProxyInterface) object).realmGet$applicationId(), false);
                } else {
                    // A different instance carrying a key already stored, including one inserted
                    // earlier in this same loop, stops the batch with an exception.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$lastOfflineDate = ((OfflineRealmProxyInterface)object).realmGet$lastOfflineDate();
                if (realmGet$lastOfflineDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastOfflineDateIndex, rowIndex, realmGet$lastOfflineDate, false);
                }
                String realmGet$archiveFileName = ((OfflineRealmProxyInterface)object).realmGet$archiveFileName();
                if (realmGet$archiveFileName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.archiveFileNameIndex, rowIndex, realmGet$archiveFileName, false);
                }
                String realmGet$archiveUrl = ((OfflineRealmProxyInterface)object).realmGet$archiveUrl();
                if (realmGet$archiveUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.archiveUrlIndex, rowIndex, realmGet$archiveUrl, false);
                }
                Number realmGet$idCity = ((OfflineRealmProxyInterface)object).realmGet$idCity();
                if (realmGet$idCity != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.idCityIndex, rowIndex, realmGet$idCity.longValue(), false);
                }
                String realmGet$urlCarte = ((OfflineRealmProxyInterface)object).realmGet$urlCarte();
                if (realmGet$urlCarte != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlCarteIndex, rowIndex, realmGet$urlCarte, false);
                }
                String realmGet$urlAudios = ((OfflineRealmProxyInterface)object).realmGet$urlAudios();
                if (realmGet$urlAudios != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlAudiosIndex, rowIndex, realmGet$urlAudios, false);
                }
                Number realmGet$sizeOfOffline = ((OfflineRealmProxyInterface)object).realmGet$sizeOfOffline();
                if (realmGet$sizeOfOffline != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.sizeOfOfflineIndex, rowIndex, realmGet$sizeOfOffline.longValue(), false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same key is reused instead of raising an error,
     * and every field is written, null ones through nativeSetNull. The row therefore ends up
     * mirroring the object rather than keeping earlier values: a stored row 4 with urlAudios "x"
     * and an object with key 4 and urlAudios null ends with urlAudios null.
     */
    public static long insertOrUpdate(Realm realm, com.brameLia.Coeur.Objects.SQLLite.Offline object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.brameLia.Coeur.Objects.SQLLite.Offline.class);
        long tableNativePtr = table.getNativeTablePointer();
        OfflineColumnInfo columnInfo = (OfflineColumnInfo) realm.schema.getColumnInfo(com.brameLia.Coeur.Objects.SQLLite.Offline.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((OfflineRealmProxyInterface) object).realmGet$applicationId();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((OfflineRealmProxyInterface) object).realmGet$applicationId());
        }
        // A row is added only when the key is absent; otherwise rowIndex already names the row to
        // overwrite.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((OfflineRealmProxyInterface) object).realmGet$applicationId(), false);
        }
        // Cached whether the row is new or reused.
        cache.put(object, rowIndex);
        String realmGet$lastOfflineDate = ((OfflineRealmProxyInterface)object).realmGet$lastOfflineDate();
        if (realmGet$lastOfflineDate != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastOfflineDateIndex, rowIndex, realmGet$lastOfflineDate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastOfflineDateIndex, rowIndex, false);
        }
        String realmGet$archiveFileName = ((OfflineRealmProxyInterface)object).realmGet$archiveFileName();
        if (realmGet$archiveFileName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.archiveFileNameIndex, rowIndex, realmGet$archiveFileName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.archiveFileNameIndex, rowIndex, false);
        }
        String realmGet$archiveUrl = ((OfflineRealmProxyInterface)object).realmGet$archiveUrl();
        if (realmGet$archiveUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.archiveUrlIndex, rowIndex, realmGet$archiveUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.archiveUrlIndex, rowIndex, false);
        }
        Number realmGet$idCity = ((OfflineRealmProxyInterface)object).realmGet$idCity();
        if (realmGet$idCity != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.idCityIndex, rowIndex, realmGet$idCity.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idCityIndex, rowIndex, false);
        }
        String realmGet$urlCarte = ((OfflineRealmProxyInterface)object).realmGet$urlCarte();
        if (realmGet$urlCarte != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlCarteIndex, rowIndex, realmGet$urlCarte, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlCarteIndex, rowIndex, false);
        }
        String realmGet$urlAudios = ((OfflineRealmProxyInterface)object).realmGet$urlAudios();
        if (realmGet$urlAudios != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlAudiosIndex, rowIndex, realmGet$urlAudios, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.urlAudiosIndex, rowIndex, false);
        }
        Number realmGet$sizeOfOffline = ((OfflineRealmProxyInterface)object).realmGet$sizeOfOffline();
        if (realmGet$sizeOfOffline != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.sizeOfOfflineIndex, rowIndex, realmGet$sizeOfOffline.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sizeOfOfflineIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Per-object form of insertOrUpdate over an iterator, fetching table data once and skipping
     * objects already cached. Two different instances both keyed 9 give one row, holding the
     * values of whichever came later.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(com.brameLia.Coeur.Objects.SQLLite.Offline.class);
        long tableNativePtr = table.getNativeTablePointer();
        OfflineColumnInfo columnInfo = (OfflineColumnInfo) realm.schema.getColumnInfo(com.brameLia.Coeur.Objects.SQLLite.Offline.class);
        long pkColumnIndex = table.getPrimaryKey();
        Object primaryKeyValue = null;
        com.brameLia.Coeur.Objects.SQLLite.Offline object = null;
        while (objects.hasNext()) {
            object = (com.brameLia.Coeur.Objects.SQLLite.Offline) objects.next();
            if(!cache.containsKey(object)) {
                // Managed objects of this file keep their row and are only recorded in the cache.
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                primaryKeyValue = ((OfflineRealmProxyInterface) object).realmGet$applicationId();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((OfflineRealmProxyInterface) object).realmGet$applicationId());
                }
                // No duplicate check here, unlike the batch insert: a found row is simply
                // overwritten below.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(((OfflineRealmProxyInterface) object).realmGet$applicationId(), false);
                }
                cache.put(object, rowIndex);
                String realmGet$lastOfflineDate = ((OfflineRealmProxyInterface)object).realmGet$lastOfflineDate();
                if (realmGet$lastOfflineDate != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.lastOfflineDateIndex, rowIndex, realmGet$lastOfflineDate, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastOfflineDateIndex, rowIndex, false);
                }
                String realmGet$archiveFileName = ((OfflineRealmProxyInterface)object).realmGet$archiveFileName();
                if (realmGet$archiveFileName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.archiveFileNameIndex, rowIndex, realmGet$archiveFileName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.archiveFileNameIndex, rowIndex, false);
                }
                String realmGet$archiveUrl = ((OfflineRealmProxyInterface)object).realmGet$archiveUrl();
                if (realmGet$archiveUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.archiveUrlIndex, rowIndex, realmGet$archiveUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.archiveUrlIndex, rowIndex, false);
                }
                Number realmGet$idCity = ((OfflineRealmProxyInterface)object).realmGet$idCity();
                if (realmGet$idCity != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.idCityIndex, rowIndex, realmGet$idCity.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idCityIndex, rowIndex, false);
                }
                String realmGet$urlCarte = ((OfflineRealmProxyInterface)object).realmGet$urlCarte();
                if (realmGet$urlCarte != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlCarteIndex, rowIndex, realmGet$urlCarte, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.urlCarteIndex, rowIndex, false);
                }
                String realmGet$urlAudios = ((OfflineRealmProxyInterface)object).realmGet$urlAudios();
                if (realmGet$urlAudios != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlAudiosIndex, rowIndex, realmGet$urlAudios, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.urlAudiosIndex, rowIndex, false);
                }
                Number realmGet$sizeOfOffline = ((OfflineRealmProxyInterface)object).realmGet$sizeOfOffline();
                if (realmGet$sizeOfOffline != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.sizeOfOfflineIndex, rowIndex, realmGet$sizeOfOffline.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sizeOfOfflineIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged Offline holding the row's current values, applicationId included, since
     * the target's setters do not go through this proxy. Past maxDepth, or for null input, it
     * returns null. The cache, keyed by the managed object, keeps one unmanaged copy per source
     * together with the smallest depth at which it was reached.
     */
    public static com.brameLia.Coeur.Objects.SQLLite.Offline createDetachedCopy(com.brameLia.Coeur.Objects.SQLLite.Offline realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // For example, a copy cached at minDepth 2 and now reached at depth 1 is refilled and gets
        // minDepth 1; reached again at depth 3, it is returned as it is.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.brameLia.Coeur.Objects.SQLLite.Offline unmanagedObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.brameLia.Coeur.Objects.SQLLite.Offline)cachedObject.object;
            } else {
                unmanagedObject = (com.brameLia.Coeur.Objects.SQLLite.Offline)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // New copies are cached with the current depth as their minDepth before the fields are
            // filled.
            unmanagedObject = new com.brameLia.Coeur.Objects.SQLLite.Offline();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((OfflineRealmProxyInterface) unmanagedObject).realmSet$applicationId(((OfflineRealmProxyInterface) realmObject).realmGet$applicationId());
        ((OfflineRealmProxyInterface) unmanagedObject).realmSet$lastOfflineDate(((OfflineRealmProxyInterface) realmObject).realmGet$lastOfflineDate());
        ((OfflineRealmProxyInterface) unmanagedObject).realmSet$archiveFileName(((OfflineRealmProxyInterface) realmObject).realmGet$archiveFileName());
        ((OfflineRealmProxyInterface) unmanagedObject).realmSet$archiveUrl(((OfflineRealmProxyInterface) realmObject).realmGet$archiveUrl());
        ((OfflineRealmProxyInterface) unmanagedObject).realmSet$idCity(((OfflineRealmProxyInterface) realmObject).realmGet$idCity());
        ((OfflineRealmProxyInterface) unmanagedObject).realmSet$urlCarte(((OfflineRealmProxyInterface) realmObject).realmGet$urlCarte());
        ((OfflineRealmProxyInterface) unmanagedObject).realmSet$urlAudios(((OfflineRealmProxyInterface) realmObject).realmGet$urlAudios());
        ((OfflineRealmProxyInterface) unmanagedObject).realmSet$sizeOfOffline(((OfflineRealmProxyInterface) realmObject).realmGet$sizeOfOffline());
        return unmanagedObject;
    }

    /**
     * Overwrites the seven non-key fields of an existing managed object with the source's values;
     * the key is left alone because the row was found by it. Setters run in order and required
     * ones throw on null, so a source with a null required field stops part-way, after the earlier
     * fields were already written.
     */
    static com.brameLia.Coeur.Objects.SQLLite.Offline update(Realm realm, com.brameLia.Coeur.Objects.SQLLite.Offline realmObject, com.brameLia.Coeur.Objects.SQLLite.Offline newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((OfflineRealmProxyInterface) realmObject).realmSet$lastOfflineDate(((OfflineRealmProxyInterface) newObject).realmGet$lastOfflineDate());
        ((OfflineRealmProxyInterface) realmObject).realmSet$archiveFileName(((OfflineRealmProxyInterface) newObject).realmGet$archiveFileName());
        ((OfflineRealmProxyInterface) realmObject).realmSet$archiveUrl(((OfflineRealmProxyInterface) newObject).realmGet$archiveUrl());
        ((OfflineRealmProxyInterface) realmObject).realmSet$idCity(((OfflineRealmProxyInterface) newObject).realmGet$idCity());
        ((OfflineRealmProxyInterface) realmObject).realmSet$urlCarte(((OfflineRealmProxyInterface) newObject).realmGet$urlCarte());
        ((OfflineRealmProxyInterface) realmObject).realmSet$urlAudios(((OfflineRealmProxyInterface) newObject).realmGet$urlAudios());
        ((OfflineRealmProxyInterface) realmObject).realmSet$sizeOfOffline(((OfflineRealmProxyInterface) newObject).realmGet$sizeOfOffline());
        return realmObject;
    }

    /**
     * Returns "Invalid object" for a deleted row or a closed Realm instead of calling getters that
     * would throw. Otherwise the output has the form Offline =
     * [{applicationId:3},{lastOfflineDate:...},...], with one brace group per field in FIELD_NAMES
     * order.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Offline = [");
        stringBuilder.append("{applicationId:");
        stringBuilder.append(realmGet$applicationId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastOfflineDate:");
        stringBuilder.append(realmGet$lastOfflineDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{archiveFileName:");
        stringBuilder.append(realmGet$archiveFileName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{archiveUrl:");
        stringBuilder.append(realmGet$archiveUrl());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idCity:");
        stringBuilder.append(realmGet$idCity());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{urlCarte:");
        stringBuilder.append(realmGet$urlCarte());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{urlAudios:");
        // urlAudios is the only nullable field, so it may print as null.
        stringBuilder.append(realmGet$urlAudios() != null ? realmGet$urlAudios() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sizeOfOffline:");
        stringBuilder.append(realmGet$sizeOfOffline());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives Realm internals access to this proxy's Realm and row.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the Realm path, table name and row index with the 17/31 scheme, so two proxies on
     * the same row hash alike whatever their field values. The row index is folded from 64 to 32
     * bits by XOR of its halves; for row 5 that term is 5.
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
     * Uses the same identity as hashCode: two proxies are equal when both are OfflineRealmProxy
     * instances on the same Realm path, table and row index. An unmanaged Offline is never equal
     * to a proxy, because getClass differs.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OfflineRealmProxy aOffline = (OfflineRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aOffline.proxyState.getRealm$realm().getPath();
        // The null-tolerant comparison treats two null paths as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aOffline.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last, once path and table agree; two rows in the same table differ only by
        // index.
        if (proxyState.getRow$realm().getIndex() != aOffline.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
