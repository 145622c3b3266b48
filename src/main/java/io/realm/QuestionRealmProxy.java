/*
 * Binds the Question model to rows of the Realm table "class_Question", with its eight columns and
 * a link to a Quiz row. A proxy instance takes its realm, row and column indices from the
 * thread-local BaseRealm.objectContext when it is constructed, and every realmGet$/realmSet$ call
 * then reads or writes that row directly. The static methods build the schema and table, check an
 * existing file against the expected layout, and bring data in from unmanaged objects, JSON
 * objects and JSON streams. They also do bulk native inserts and produce detached copies. The Quiz
 * link is always handed to QuizRealmProxy, and shared cache maps keep each source object mapped to
 * one target row.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.brameLia.Coeur.Objects.SQLLite.Question;
import com.brameLia.Coeur.Objects.SQLLite.Quiz;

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

public class QuestionRealmProxy extends Question
        implements RealmObjectProxy, QuestionRealmProxyInterface {

    /**
     * Holds the column index of each Question field in one open table. The indices are resolved
     * once and then reused by every accessor and insert, so a column added or reordered in the
     * file needs a fresh instance before the proxies can use it.
     */
    static final class QuestionColumnInfo extends ColumnInfo
            implements Cloneable {

        /**
         * Every field below is a table column index, not a value. All accessors and the native
         * insert helpers pass these indices straight to the row or table calls.
         */
        public long idQuestionIndex;
        public long quizIndex;
        public long enonceIndex;
        public long reponse1Index;
        public long reponse2Index;
        public long reponse3Index;
        public long bonneReponseIndex;
        public long imageIndex;

        /**
         * Looks up each of the eight columns by name in the "Question" class of the table at path.
         * It also records each index in a name-keyed map, which is handed to the base class so
         * that code which knows only a field name can reach the same index.
         */
        QuestionColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<>(8);
            this.idQuestionIndex = getValidColumnIndex(path, table, "Question", "idQuestion");
            indicesMap.put("idQuestion", this.idQuestionIndex);
            this.quizIndex = getValidColumnIndex(path, table, "Question", "quiz");
            indicesMap.put("quiz", this.quizIndex);
            this.enonceIndex = getValidColumnIndex(path, table, "Question", "enonce");
            indicesMap.put("enonce", this.enonceIndex);
            this.reponse1Index = getValidColumnIndex(path, table, "Question", "reponse1");
            indicesMap.put("reponse1", this.reponse1Index);
            this.reponse2Index = getValidColumnIndex(path, table, "Question", "reponse2");
            indicesMap.put("reponse2", this.reponse2Index);
            this.reponse3Index = getValidColumnIndex(path, table, "Question", "reponse3");
            indicesMap.put("reponse3", this.reponse3Index);
            this.bonneReponseIndex = getValidColumnIndex(path, table, "Question", "bonneReponse");
            indicesMap.put("bonneReponse", this.bonneReponseIndex);
            this.imageIndex = getValidColumnIndex(path, table, "Question", "image");
            indicesMap.put("image", this.imageIndex);

            // The map is installed only after all eight lookups have run, so it never holds a
            // partial set of columns.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites these indices with those of another column info, for example after the schema
         * has been reloaded. The cast throws ClassCastException if other is a ColumnInfo of a
         * different class. The indices map is shared with other rather than rebuilt.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final QuestionColumnInfo otherInfo = (QuestionColumnInfo) other;
            this.idQuestionIndex = otherInfo.idQuestionIndex;
            this.quizIndex = otherInfo.quizIndex;
            this.enonceIndex = otherInfo.enonceIndex;
            this.reponse1Index = otherInfo.reponse1Index;
            this.reponse2Index = otherInfo.reponse2Index;
            this.reponse3Index = otherInfo.reponse3Index;
            this.bonneReponseIndex = otherInfo.bonneReponseIndex;
            this.imageIndex = otherInfo.imageIndex;

            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Shallow copy from Object.clone. The long indices are copied by value, so changing the
         * clone's fields later does not touch this instance.
         */
        @Override
        public final QuestionColumnInfo clone() {
            return (QuestionColumnInfo) super.clone();
        }

    }
    /**
     * Column indices of the table this proxy's row lives in. It is set once by injectObjectContext
     * and read by every accessor.
     */
    private QuestionColumnInfo columnInfo;
    /**
     * Realm, row and construction flags of this proxy. The field stays null until
     * injectObjectContext runs, which is why every accessor checks it first.
     */
    private ProxyState<Question> proxyState;
    /**
     * Field names in the same order as the columns created by initTable and the properties in
     * createRealmObjectSchema. The list is unmodifiable, so callers of getFieldNames cannot change
     * it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<>();
        fieldNames.add("idQuestion");
        fieldNames.add("quiz");
        fieldNames.add("enonce");
        fieldNames.add("reponse1");
        fieldNames.add("reponse2");
        fieldNames.add("reponse3");
        fieldNames.add("bonneReponse");
        fieldNames.add("image");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The thread's BaseRealm.objectContext must already hold the realm, row and column info before
     * this constructor runs, as the callers here do with objectContext.set.
     * setConstructionFinished then switches the setters from their construction branch to the
     * normal, checked branch.
     */
    QuestionRealmProxy() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the thread-local context into this proxy: realm, row, default-value flag and excluded
     * fields. These two fields are then the proxy's only link to the database. The context is not
     * cleared here; the callers shown clear it in a finally block after construction.
     */
    private void injectObjectContext() {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (QuestionColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Question>(Question.class, this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Checks that the realm is still open and valid, then reads the primary key as a long and
     * narrows it to int. For example, a stored 4294967301 (2^32 + 5) would come back as 5.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$idQuestion() {
        if (proxyState == null) {
            // Called from constructor.
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idQuestionIndex);
    }

    /**
     * The primary key is fixed when the row is created. While the object is still being built,
     * this setter returns without writing anything, so a value from a field initialiser is
     * dropped. After construction, every call that passes the validity check throws
     * RealmException, so the stored key never changes through this method.
     */
    public void realmSet$idQuestion(Integer value) {
        if (proxyState == null) {
            // Called from constructor.
            injectObjectContext();
        }

        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after they have been set.
        // Once a transaction is in progress (!isUnderConstruction) we have to assume the
        // user is changing the value.
        proxyState.getRealm$realm().checkIfValid();
        throw new io.realm.exceptions.RealmException("Primary key field 'idQuestion' cannot be changed after object was created.");
    }

    /**
     * A null link in the row gives null. Otherwise the linked row index is wrapped in a new Quiz
     * proxy through realm.get, with no excluded fields. Each call therefore returns a fresh proxy
     * object for the same Quiz row.
     */
    public Quiz realmGet$quiz() {
        if (proxyState == null) {
            // Called from constructor.
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.quizIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(Quiz.class, proxyState.getRow$realm().getLink(columnInfo.quizIndex), false, Collections.<String>emptyList());
    }

    /**
     * Two paths. While the object is being constructed, a default value may be stored (and copied
     * into the realm if it is unmanaged). After construction, only a managed, valid Quiz from this
     * same realm instance is accepted, and null clears the link.
     */
    public void realmSet$quiz(Quiz value) {
        if (proxyState == null) {
            // Called from constructor.
            injectObjectContext();
        }

        if (proxyState.isUnderConstruction()) {
            // A default is skipped when defaults are refused or when the caller listed "quiz" as
            // excluded. createOrUpdateUsingJsonObject does that when the JSON carries its own
            // quiz, so no throwaway Quiz row is created for the default.
            if (!proxyState.getAcceptDefaultValue$realm() || proxyState.getExcludeFields$realm().contains("quiz")) {
                return;
            }
            // An unmanaged default Quiz is written into the realm first, so that a row index
            // exists to link to. The cast assumes the proxy's realm is a Realm rather than some
            // other BaseRealm.
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.quizIndex);
                return;
            }
            if (!RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            // The realm instances are compared by identity, not by path. A Quiz from another open
            // instance of the same file is therefore also rejected.
            if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            // The last argument marks the write as a default value, in contrast with the normal
            // path below, which uses the row's own setLink.
            row.getTable().setLink(columnInfo.quizIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);

            return;
        }

        // Outside construction the realm must be valid, which also covers use on a closed realm,
        // before any write is attempted.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.quizIndex);
            return;
        }
        // An unmanaged Quiz is refused here, unlike the construction path, which copies it in.
        // Callers such as copy and update first obtain a managed Quiz through
        // QuizRealmProxy.copyOrUpdate.
        if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
            throw new IllegalArgumentException("'value' is not a valid managed object.");
        }
        if (((RealmObjectProxy) value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
            throw new IllegalArgumentException("'value' belongs to a different Realm.");
        }
        proxyState.getRow$realm().setLink(columnInfo.quizIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());

    }

    /**
     * Reads the required statement text as stored. The value cannot be null in a table that passed
     * validateTable, because that method rejects a nullable "enonce" column.
     */
    @SuppressWarnings("cast")
    public String realmGet$enonce() {
        if (proxyState == null) {
            // Called from constructor.
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.enonceIndex);
    }

    /**
     * Required string. Null is rejected on both paths, except that during construction the method
     * first returns silently when defaults are refused, so a null passed then is ignored rather
     * than rejected.
     */
    public void realmSet$enonce(String value) {
        if (proxyState == null) {
            // Called from constructor.
            injectObjectContext();
        }

        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'enonce' to null.");
            }
            // The true flag records the value as a default, written while the object is still
            // under construction.
            row.getTable().setString(columnInfo.enonceIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'enonce' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.enonceIndex, value);
    }

    /**
     * Same pattern as realmGet$enonce, for the required "reponse1" column.
     */
    @SuppressWarnings("cast")
    public String realmGet$reponse1() {
        if (proxyState == null) {
            // Called from constructor.
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.reponse1Index);
    }

    /**
     * Same null rule as realmSet$enonce: IllegalArgumentException for null, unless defaults are
     * refused during construction, in which case the call does nothing at all.
     */
    public void realmSet$reponse1(String value) {
        if (proxyState == null) {
            // Called from constructor.
            injectObjectContext();
        }

        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'reponse1' to null.");
            }
            row.getTable().setString(columnInfo.reponse1Index, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'reponse1' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.reponse1Index, value);
    }

    /**
     * Reads the required "reponse2" column after the validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$reponse2() {
        if (proxyState == null) {
            // Called from constructor.
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.reponse2Index);
    }

    /**
     * Required string setter. The construction branch marks the write as a default; the normal
     * branch writes through the row after the realm check.
     */
    public void realmSet$reponse2(String value) {
        if (proxyState == null) {
            // Called from constructor.
            injectObjectContext();
        }

        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'reponse2' to null.");
            }
            row.getTable().setString(columnInfo.reponse2Index, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'reponse2' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.reponse2Index, value);
    }

    /**
     * Reads the required "reponse3" column after the validity check.
     */
    @SuppressWarnings("cast")
    public String realmGet$reponse3() {
        if (proxyState == null) {
            // Called from constructor.
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.reponse3Index);
    }

    /**
     * Required string setter with the same two branches and null rejection as the other answer
     * fields.
     */
    public void realmSet$reponse3(String value) {
        if (proxyState == null) {
            // Called from constructor.
            injectObjectContext();
        }

        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'reponse3' to null.");
            }
            row.getTable().setString(columnInfo.reponse3Index, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'reponse3' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.reponse3Index, value);
    }

    /**
     * Stored as a long and narrowed to int like the primary key, so a value outside the int range
     * loses its high 32 bits. Even though the return type is Integer, it is never null.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$bonneReponse() {
        if (proxyState == null) {
            // Called from constructor.
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.bonneReponseIndex);
    }

    /**
     * The Integer is unboxed to long when written. A null is caught by the explicit checks before
     * unboxing could throw a NullPointerException.
     */
    public void realmSet$bonneReponse(Integer value) {
        if (proxyState == null) {
            // Called from constructor.
            injectObjectContext();
        }

        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'bonneReponse' to null.");
            }
            row.getTable().setLong(columnInfo.bonneReponseIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'bonneReponse' to null.");
        }
        proxyState.getRow$realm().setLong(columnInfo.bonneReponseIndex, value);
    }

    /**
     * The "image" column is nullable, so null here means no value was stored.
     */
    @SuppressWarnings("cast")
    public String realmGet$image() {
        if (proxyState == null) {
            // Called from constructor.
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.imageIndex);
    }

    /**
     * Unlike the other string fields, null is accepted. It is written with setNull, during
     * construction as a default and afterwards directly on the row.
     */
    public void realmSet$image(String value) {
        if (proxyState == null) {
            // Called from constructor.
            injectObjectContext();
        }

        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.imageIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setString(columnInfo.imageIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.imageIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.imageIndex, value);
    }

    /**
     * Describes the Question class for RealmSchema if it is not already present; an existing entry
     * is returned unchanged. The Quiz schema is created first when missing, because the "quiz"
     * property must refer to an existing object schema.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.contains("Question")) {
            RealmObjectSchema realmObjectSchemaTemp = realmSchema.create("Question");
            // The three flags make idQuestion the primary key, indexed and required. The answer
            // fields, statement and bonneReponse are required only, and image is none of these, so
            // it may hold null.
            realmObjectSchemaTemp.add(new Property("idQuestion", RealmFieldType.INTEGER, true, true, true));
            if (!realmSchema.contains("Quiz")) {
                QuizRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchemaTemp.add(new Property("quiz", RealmFieldType.OBJECT, realmSchema.get("Quiz")));
            realmObjectSchemaTemp.add(new Property("enonce", RealmFieldType.STRING, false, false, true));
            realmObjectSchemaTemp.add(new Property("reponse1", RealmFieldType.STRING, false, false, true));
            realmObjectSchemaTemp.add(new Property("reponse2", RealmFieldType.STRING, false, false, true));
            realmObjectSchemaTemp.add(new Property("reponse3", RealmFieldType.STRING, false, false, true));
            realmObjectSchemaTemp.add(new Property("bonneReponse", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchemaTemp.add(new Property("image", RealmFieldType.STRING, false, false, false));
            realmObjectSchema = realmObjectSchemaTemp;
        } else {
            realmObjectSchema = realmSchema.get("Question");
        }
        return realmObjectSchema;
    }

    /**
     * Creates the "class_Question" table with the same column order as FIELD_NAMES when the file
     * lacks it; otherwise it returns the existing table untouched. The Quiz table is created
     * before the link column, since addColumnLink needs the target table.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        Table table;
        if (!sharedRealm.hasTable("class_Question")) {
            table = sharedRealm.getTable("class_Question");
            table.addColumn(RealmFieldType.INTEGER, "idQuestion", false);
            if (!sharedRealm.hasTable("class_Quiz")) {
                QuizRealmProxy.initTable(sharedRealm);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "quiz", sharedRealm.getTable("class_Quiz"));
            table.addColumn(RealmFieldType.STRING, "enonce", false);
            table.addColumn(RealmFieldType.STRING, "reponse1", false);
            table.addColumn(RealmFieldType.STRING, "reponse2", false);
            table.addColumn(RealmFieldType.STRING, "reponse3", false);
            table.addColumn(RealmFieldType.INTEGER, "bonneReponse", false);
            // Only "image" is created nullable, matching the one optional property in
            // createRealmObjectSchema and the nullability checks in validateTable.
            table.addColumn(RealmFieldType.STRING, "image", true);
            // The search index on idQuestion is added before it is made the primary key.
            // validateTable later requires both to be present.
            table.addSearchIndex(table.getColumnIndex("idQuestion"));
            table.setPrimaryKey("idQuestion");
        } else {
            table = sharedRealm.getTable("class_Question");
        }
        return table;
    }

    /**
     * Compares an existing file with the expected Question layout and returns the resolved column
     * indices. Any mismatch throws RealmMigrationNeededException (or IllegalStateException for
     * null keys), so callers get column info only for a fully matching table.
     */
    public static QuestionColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_Question")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Question' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_Question");
        final long columnCount = table.getColumnCount();
        // Fewer than 8 columns always fails. More than 8 is logged and accepted only with
        // allowExtraColumns. For example, 9 columns pass with the flag and throw without it, and 7
        // columns throw either way.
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
        // Builds a name-to-type map over every column, extras included, so each field below can be
        // looked up by name and checked for its type.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The column info is built before the per-field checks, because those checks read
        // nullability and link targets through its indices.
        final QuestionColumnInfo columnInfo = new QuestionColumnInfo(sharedRealm.getPath(), table);

        if (!columnTypes.containsKey("idQuestion")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'idQuestion' " +
                    "in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn()" +
                    ".");
        }
        if (columnTypes.get("idQuestion") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' " +
                    "for field 'idQuestion' in existing Realm file.");
        }
        // A nullable key column is tolerated only if it holds no null. findFirstNull returning
        // NO_MATCH means no row has a null key.
        if (table.isColumnNullable(columnInfo.idQuestionIndex)
                && table.findFirstNull(columnInfo.idQuestionIndex) != Table.NO_MATCH) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'idQuestion'. Either maintain the same type for primary key field 'idQuestion', or remove the object with null value before migration.");
        }
        // The table's primary-key column must be exactly the idQuestion column; a key on any other
        // column fails the same way.
        if (table.getPrimaryKey() != table.getColumnIndex("idQuestion")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'idQuestion' " +
                    "in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("idQuestion"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'idQuestion' " +
                    "in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("quiz")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'quiz' " +
                    "in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn()" +
                    ".");
        }
        if (columnTypes.get("quiz") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Quiz' for field 'quiz'");
        }
        if (!sharedRealm.hasTable("class_Quiz")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Quiz' for field 'quiz'");
        }
        Table table_1 = sharedRealm.getTable("class_Quiz");
        // The link column must point to a table with the same schema as class_Quiz. The message
        // names the link's current target first and class_Quiz second.
        if (!table.getLinkTarget(columnInfo.quizIndex).hasSameSchema(table_1)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'quiz': '" + table.getLinkTarget(columnInfo.quizIndex).getName() + "' expected - was '" + table_1.getName() + "'");
        }
        if (!columnTypes.containsKey("enonce")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'enonce' " +
                    "in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn()" +
                    ".");
        }
        if (columnTypes.get("enonce") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' " +
                    "for field 'enonce' in existing Realm file.");
        }
        // Required fields must not be nullable in the file. The same check repeats below for each
        // answer field and bonneReponse.
        if (table.isColumnNullable(columnInfo.enonceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'enonce' does support null values in the existing Realm file. " +
                    "Remove @Required or @PrimaryKey from field 'enonce' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("reponse1")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'reponse1' " +
                    "in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn()" +
                    ".");
        }
        if (columnTypes.get("reponse1") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' " +
                    "for field 'reponse1' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.reponse1Index)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'reponse1' does support null values in the existing Realm file. " +
                    "Remove @Required or @PrimaryKey from field 'reponse1' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("reponse2")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'reponse2' " +
                    "in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn()" +
                    ".");
        }
        if (columnTypes.get("reponse2") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' " +
                    "for field 'reponse2' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.reponse2Index)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'reponse2' does support null values in the existing Realm file. " +
                    "Remove @Required or @PrimaryKey from field 'reponse2' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("reponse3")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'reponse3' " +
                    "in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn()" +
                    ".");
        }
        if (columnTypes.get("reponse3") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' " +
                    "for field 'reponse3' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.reponse3Index)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'reponse3' does support null values in the existing Realm file. " +
                    "Remove @Required or @PrimaryKey from field 'reponse3' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("bonneReponse")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'bonneReponse' " +
                    "in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn()" +
                    ".");
        }
        if (columnTypes.get("bonneReponse") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' " +
                    "for field 'bonneReponse' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.bonneReponseIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'bonneReponse' does support null values in the existing Realm file. " +
                    "Remove @Required or @PrimaryKey from field 'bonneReponse' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("image")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'image' " +
                    "in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn()" +
                    ".");
        }
        if (columnTypes.get("image") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' " +
                    "for field 'image' in existing Realm file.");
        }
        // The reverse case: image must be nullable, because the model allows a null image.
        if (!table.isColumnNullable(columnInfo.imageIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'image' is required. " +
                    "Either set @Required to field 'image' or migrate using RealmObjectSchema.setNullable().");
        }
        return columnInfo;
    }

    /**
     * Internal table name, with the "class_" prefix that initTable and validateTable also use.
     */
    public static String getTableName() {
        return "class_Question";
    }

    /**
     * Returns the shared unmodifiable list from the static initialiser, in column order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates a managed Question from a JSON object. With update true, an existing row
     * with the same idQuestion is reused; otherwise a new row is created with that key. Only the
     * keys present in the JSON are then written, so absent keys keep the row's current or default
     * values.
     */
    @SuppressWarnings("cast")
    public static Question createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Sized for one entry, since "quiz" is the only field that can be excluded from default
        // values here.
        final List<String> excludeFields = new ArrayList<String>(1);
        Question obj = null;
        if (update) {
            Table table = realm.getTable(Question.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // A null or absent key leaves rowIndex at NO_MATCH, so the method falls through to
            // creating a new object.
            if (!json.isNull("idQuestion")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("idQuestion"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The thread-local context must be set for the constructor's
                    // injectObjectContext. Defaults are refused because the row already exists.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(Question.class), false, Collections.<String> emptyList());
                    obj = new io.realm.QuestionRealmProxy();
                } finally {
                    // The context is cleared in finally, so a failure in the constructor does not
                    // leave this row bound for the next proxy built on the thread.
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // When the JSON supplies quiz, the field is excluded from defaults. realmSet$quiz then
            // returns early during construction instead of storing a default link that the JSON
            // value would overwrite.
            if (json.has("quiz")) {
                excludeFields.add("quiz");
            }
            // The key must be present as a JSON name even when update is false. A present null is
            // passed on as a null primary key to createObjectInternal.
            if (!json.has("idQuestion")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'idQuestion'.");
            }
            if (json.isNull("idQuestion")) {
                obj = realm.createObjectInternal(Question.class, null, true, excludeFields);
            } else {
                obj = realm.createObjectInternal(Question.class, json.getInt("idQuestion"), true, excludeFields);
            }
        }
        // A non-null nested object is itself created or updated through QuizRealmProxy, with the
        // same update flag, before it is linked.
        if (json.has("quiz")) {
            if (json.isNull("quiz")) {
                ((QuestionRealmProxyInterface) obj).realmSet$quiz(null);
            } else {
                Quiz quizObj = QuizRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("quiz"), update);
                ((QuestionRealmProxyInterface) obj).realmSet$quiz(quizObj);
            }
        }
        // A JSON null for a required string reaches realmSet$enonce and throws
        // IllegalArgumentException. The same holds for the three answer fields and bonneReponse
        // below.
        if (json.has("enonce")) {
            if (json.isNull("enonce")) {
                ((QuestionRealmProxyInterface) obj).realmSet$enonce(null);
            } else {
                ((QuestionRealmProxyInterface) obj).realmSet$enonce((String) json.getString("enonce"));
            }
        }
        if (json.has("reponse1")) {
            if (json.isNull("reponse1")) {
                ((QuestionRealmProxyInterface) obj).realmSet$reponse1(null);
            } else {
                ((QuestionRealmProxyInterface) obj).realmSet$reponse1((String) json.getString("reponse1"));
            }
        }
        if (json.has("reponse2")) {
            if (json.isNull("reponse2")) {
                ((QuestionRealmProxyInterface) obj).realmSet$reponse2(null);
            } else {
                ((QuestionRealmProxyInterface) obj).realmSet$reponse2((String) json.getString("reponse2"));
            }
        }
        if (json.has("reponse3")) {
            if (json.isNull("reponse3")) {
                ((QuestionRealmProxyInterface) obj).realmSet$reponse3(null);
            } else {
                ((QuestionRealmProxyInterface) obj).realmSet$reponse3((String) json.getString("reponse3"));
            }
        }
        // getInt converts the JSON value to int. A null here is rejected by realmSet$bonneReponse,
        // as for the required strings.
        if (json.has("bonneReponse")) {
            if (json.isNull("bonneReponse")) {
                ((QuestionRealmProxyInterface) obj).realmSet$bonneReponse(null);
            } else {
                ((QuestionRealmProxyInterface) obj).realmSet$bonneReponse((int) json.getInt("bonneReponse"));
            }
        }
        // image is the one field for which a JSON null is stored as null instead of throwing.
        if (json.has("image")) {
            if (json.isNull("image")) {
                ((QuestionRealmProxyInterface) obj).realmSet$image(null);
            } else {
                ((QuestionRealmProxyInterface) obj).realmSet$image((String) json.getString("image"));
            }
        }
        return obj;
    }

    /**
     * Parses one JSON object from the stream into an unmanaged Question, then copies it into the
     * realm in one step. The values therefore go through the plain model setters rather than the
     * proxy setters, and nothing is written to the database until copyToRealm.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static Question createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        Question obj = new Question();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("idQuestion")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((QuestionRealmProxyInterface) obj).realmSet$idQuestion(null);
                } else {
                    ((QuestionRealmProxyInterface) obj).realmSet$idQuestion((int) reader.nextInt());
                }
                // The flag is set whenever the name appears, even with a null value. Presence of
                // the key, not a usable value, is what the later check demands.
                jsonHasPrimaryKey = true;
            } else if (name.equals("quiz")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((QuestionRealmProxyInterface) obj).realmSet$quiz(null);
                } else {
                    // The nested object is read from the same reader, so the stream stays
                    // positioned right after the quiz value for the next name.
                    Quiz quizObj = QuizRealmProxy.createUsingJsonStream(realm, reader);
                    ((QuestionRealmProxyInterface) obj).realmSet$quiz(quizObj);
                }
            } else if (name.equals("enonce")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((QuestionRealmProxyInterface) obj).realmSet$enonce(null);
                } else {
                    ((QuestionRealmProxyInterface) obj).realmSet$enonce((String) reader.nextString());
                }
            } else if (name.equals("reponse1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((QuestionRealmProxyInterface) obj).realmSet$reponse1(null);
                } else {
                    ((QuestionRealmProxyInterface) obj).realmSet$reponse1((String) reader.nextString());
                }
            } else if (name.equals("reponse2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((QuestionRealmProxyInterface) obj).realmSet$reponse2(null);
                } else {
                    ((QuestionRealmProxyInterface) obj).realmSet$reponse2((String) reader.nextString());
                }
            } else if (name.equals("reponse3")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((QuestionRealmProxyInterface) obj).realmSet$reponse3(null);
                } else {
                    ((QuestionRealmProxyInterface) obj).realmSet$reponse3((String) reader.nextString());
                }
            } else if (name.equals("bonneReponse")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((QuestionRealmProxyInterface) obj).realmSet$bonneReponse(null);
                } else {
                    ((QuestionRealmProxyInterface) obj).realmSet$bonneReponse((int) reader.nextInt());
                }
            } else if (name.equals("image")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((QuestionRealmProxyInterface) obj).realmSet$image(null);
                } else {
                    ((QuestionRealmProxyInterface) obj).realmSet$image((String) reader.nextString());
                }
            } else {
                // Unknown names are skipped with their whole value, nested objects included, so
                // extra JSON fields do not fail the parse.
                reader.skipValue();
            }
        }
        reader.endObject();
        // This check runs only after the whole object has been consumed. A missing key therefore
        // fails after parsing, and no copyToRealm is attempted.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'idQuestion'.");
        }
        // copyToRealm writes the parsed object, including a parsed quiz, into the realm and
        // returns the managed proxy that replaces the unmanaged instance.
        obj = realm.copyToRealm(obj);
        return obj;
    }

    /**
     * Entry point for storing a Question. An object managed by another thread's realm is refused,
     * and one already managed by a realm with the same path is returned as is. Otherwise the cache
     * is consulted, then either an existing row is updated (update true and key found) or a new
     * row is copied.
     */
    public static Question copyOrUpdate(Realm realm, Question object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the proxies already made in this operation. A Question
        // reached twice, for example through two paths, yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Question) cachedRealmObject;
        } else {
            Question realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Question.class);
                long pkColumnIndex = table.getPrimaryKey();
                // The key is read from the source object and looked up in the primary-key column
                // to decide between update and copy.
                long rowIndex = table.findFirstLong(pkColumnIndex, ((QuestionRealmProxyInterface) object).realmGet$idQuestion());
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(Question.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.QuestionRealmProxy();
                        // The new proxy is cached before update runs, so a cycle that leads back
                        // to this Question reuses it instead of recursing.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    // No existing row has this key, so the call falls back to copy, which still
                    // receives the original update flag for nested objects.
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
     * Creates a new row keyed by the source's idQuestion and copies every other field into it.
     * Defaults are refused at creation, so only the source's values reach the row.
     */
    public static Question copy(Realm realm, Question newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Question) cachedRealmObject;
        } else {
            // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
            Question realmObject = realm.createObjectInternal(Question.class, ((QuestionRealmProxyInterface) newObject).realmGet$idQuestion(), false, Collections.<String>emptyList());
            // Cached before the link is followed, so a Quiz that refers back to this Question maps
            // to this row rather than a second one.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            // An already-copied Quiz is reused from the cache. Otherwise
            // QuizRealmProxy.copyOrUpdate stores it with the same update flag, giving
            // realmSet$quiz the managed object it requires.
            Quiz quizObj = ((QuestionRealmProxyInterface) newObject).realmGet$quiz();
            if (quizObj != null) {
                Quiz cachequiz = (Quiz) cache.get(quizObj);
                if (cachequiz != null) {
                    ((QuestionRealmProxyInterface) realmObject).realmSet$quiz(cachequiz);
                } else {
                    ((QuestionRealmProxyInterface) realmObject).realmSet$quiz(QuizRealmProxy.copyOrUpdate(realm, quizObj, update, cache));
                }
            } else {
                ((QuestionRealmProxyInterface) realmObject).realmSet$quiz(null);
            }

            ((QuestionRealmProxyInterface) realmObject).realmSet$enonce(((QuestionRealmProxyInterface) newObject).realmGet$enonce());
            ((QuestionRealmProxyInterface) realmObject).realmSet$reponse1(((QuestionRealmProxyInterface) newObject).realmGet$reponse1());
            ((QuestionRealmProxyInterface) realmObject).realmSet$reponse2(((QuestionRealmProxyInterface) newObject).realmGet$reponse2());
            ((QuestionRealmProxyInterface) realmObject).realmSet$reponse3(((QuestionRealmProxyInterface) newObject).realmGet$reponse3());
            ((QuestionRealmProxyInterface) realmObject).realmSet$bonneReponse(((QuestionRealmProxyInterface) newObject).realmGet$bonneReponse());
            ((QuestionRealmProxyInterface) realmObject).realmSet$image(((QuestionRealmProxyInterface) newObject).realmGet$image());
            return realmObject;
        }
    }

    /**
     * Writes one object through the native table calls and returns its row index. An object
     * managed by a realm with the same path is not written again; its existing row index is
     * returned. A key already present in the table throws a duplicate primary-key error.
     */
    public static long insert(Realm realm, Question object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Question.class);
        long tableNativePtr = table.getNativeTablePointer();
        QuestionColumnInfo columnInfo = (QuestionColumnInfo) realm.schema.getColumnInfo(Question.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((QuestionRealmProxyInterface) object).realmGet$idQuestion();
        if (primaryKeyValue != null) {
            // The key is looked up only when it is non-null. A null key leaves rowIndex at
            // NO_MATCH, so a new row is attempted with a null key.
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((QuestionRealmProxyInterface) object).realmGet$idQuestion());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((QuestionRealmProxyInterface) object).realmGet$idQuestion(), false);
        } else {
            // throwDuplicatePrimaryKeyException throws, so an existing key never reaches the field
            // writes below.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row index is cached before the Quiz is inserted, so a Quiz that points back to this
        // Question resolves to this row.
        cache.put(object, rowIndex);

        Quiz quizObj = ((QuestionRealmProxyInterface) object).realmGet$quiz();
        if (quizObj != null) {
            // The cache maps objects to row indices. A Quiz not yet written is inserted by
            // QuizRealmProxy.insert, and its returned row index becomes the link target.
            Long cachequiz = cache.get(quizObj);
            if (cachequiz == null) {
                cachequiz = QuizRealmProxy.insert(realm, quizObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.quizIndex, rowIndex, cachequiz, false);
        }
        String realmGet$enonce = ((QuestionRealmProxyInterface) object).realmGet$enonce();
        // Null values are skipped rather than written, leaving the new row's column defaults in
        // place. The same rule applies to every field below.
        if (realmGet$enonce != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.enonceIndex, rowIndex, realmGet$enonce, false);
        }
        String realmGet$reponse1 = ((QuestionRealmProxyInterface) object).realmGet$reponse1();
        if (realmGet$reponse1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reponse1Index, rowIndex, realmGet$reponse1, false);
        }
        String realmGet$reponse2 = ((QuestionRealmProxyInterface) object).realmGet$reponse2();
        if (realmGet$reponse2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reponse2Index, rowIndex, realmGet$reponse2, false);
        }
        String realmGet$reponse3 = ((QuestionRealmProxyInterface) object).realmGet$reponse3();
        if (realmGet$reponse3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reponse3Index, rowIndex, realmGet$reponse3, false);
        }
        // Read as Number so it can be widened with longValue for the native long setter.
        Number realmGet$bonneReponse = ((QuestionRealmProxyInterface) object).realmGet$bonneReponse();
        if (realmGet$bonneReponse != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.bonneReponseIndex, rowIndex, realmGet$bonneReponse.longValue(), false);
        }
        String realmGet$image = ((QuestionRealmProxyInterface) object).realmGet$image();
        if (realmGet$image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, rowIndex, realmGet$image, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, native pointer, column info and key column are looked up
     * once for the whole iterator. Objects already in the cache are skipped, and objects managed
     * by the same realm path are only recorded with their row index.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Question.class);
        long tableNativePtr = table.getNativeTablePointer();
        QuestionColumnInfo columnInfo = (QuestionColumnInfo) realm.schema.getColumnInfo(Question.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Question object = null;
        while (objects.hasNext()) {
            object = (Question) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Reset for each object, so a lookup result from the previous object cannot leak
                // into this one.
                rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((QuestionRealmProxyInterface) object).realmGet$idQuestion();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((QuestionRealmProxyInterface) object).realmGet$idQuestion());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(((QuestionRealmProxyInterface) object).realmGet$idQuestion(), false);
                } else {
                    // As in the single insert, a repeated key throws and stops the loop. Objects
                    // handled earlier in the loop remain written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                Quiz quizObj = ((QuestionRealmProxyInterface) object).realmGet$quiz();
                if (quizObj != null) {
                    Long cachequiz = cache.get(quizObj);
                    if (cachequiz == null) {
                        cachequiz = QuizRealmProxy.insert(realm, quizObj, cache);
                    }
                    // Same link write as the single insert, made through the Table wrapper instead
                    // of the static native call.
                    table.setLink(columnInfo.quizIndex, rowIndex, cachequiz, false);
                }
                String realmGet$enonce = ((QuestionRealmProxyInterface) object).realmGet$enonce();
                if (realmGet$enonce != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.enonceIndex, rowIndex, realmGet$enonce, false);
                }
                String realmGet$reponse1 = ((QuestionRealmProxyInterface) object).realmGet$reponse1();
                if (realmGet$reponse1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.reponse1Index, rowIndex, realmGet$reponse1, false);
                }
                String realmGet$reponse2 = ((QuestionRealmProxyInterface) object).realmGet$reponse2();
                if (realmGet$reponse2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.reponse2Index, rowIndex, realmGet$reponse2, false);
                }
                String realmGet$reponse3 = ((QuestionRealmProxyInterface) object).realmGet$reponse3();
                if (realmGet$reponse3 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.reponse3Index, rowIndex, realmGet$reponse3, false);
                }
                Number realmGet$bonneReponse = ((QuestionRealmProxyInterface) object).realmGet$bonneReponse();
                if (realmGet$bonneReponse != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.bonneReponseIndex, rowIndex, realmGet$bonneReponse.longValue(), false);
                }
                String realmGet$image = ((QuestionRealmProxyInterface) object).realmGet$image();
                if (realmGet$image != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, rowIndex, realmGet$image, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same key is reused instead of causing an error. Every field
     * is written, including nulls, so the row ends up matching the object rather than keeping its
     * older values.
     */
    public static long insertOrUpdate(Realm realm, Question object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Question.class);
        long tableNativePtr = table.getNativeTablePointer();
        QuestionColumnInfo columnInfo = (QuestionColumnInfo) realm.schema.getColumnInfo(Question.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((QuestionRealmProxyInterface) object).realmGet$idQuestion();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((QuestionRealmProxyInterface) object).realmGet$idQuestion());
        }
        // Only a missing key creates a row; an existing row is kept and overwritten field by
        // field.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((QuestionRealmProxyInterface) object).realmGet$idQuestion(), false);
        }
        cache.put(object, rowIndex);

        Quiz quizObj = ((QuestionRealmProxyInterface) object).realmGet$quiz();
        if (quizObj != null) {
            Long cachequiz = cache.get(quizObj);
            if (cachequiz == null) {
                cachequiz = QuizRealmProxy.insertOrUpdate(realm, quizObj, cache);
            }
            // A present Quiz is found in the cache or written with QuizRealmProxy.insertOrUpdate,
            // and its row is linked.
            Table.nativeSetLink(tableNativePtr, columnInfo.quizIndex, rowIndex, cachequiz, false);
        } else {
            // A null Quiz clears the link, so a reused row does not keep pointing at its previous
            // Quiz.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.quizIndex, rowIndex);
        }
        String realmGet$enonce = ((QuestionRealmProxyInterface) object).realmGet$enonce();
        if (realmGet$enonce != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.enonceIndex, rowIndex, realmGet$enonce, false);
        } else {
            // Null values are written as null instead of skipped, so reused rows lose their old
            // contents. The same applies to each field below.
            Table.nativeSetNull(tableNativePtr, columnInfo.enonceIndex, rowIndex, false);
        }
        String realmGet$reponse1 = ((QuestionRealmProxyInterface) object).realmGet$reponse1();
        if (realmGet$reponse1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reponse1Index, rowIndex, realmGet$reponse1, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.reponse1Index, rowIndex, false);
        }
        String realmGet$reponse2 = ((QuestionRealmProxyInterface) object).realmGet$reponse2();
        if (realmGet$reponse2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reponse2Index, rowIndex, realmGet$reponse2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.reponse2Index, rowIndex, false);
        }
        String realmGet$reponse3 = ((QuestionRealmProxyInterface) object).realmGet$reponse3();
        if (realmGet$reponse3 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.reponse3Index, rowIndex, realmGet$reponse3, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.reponse3Index, rowIndex, false);
        }
        Number realmGet$bonneReponse = ((QuestionRealmProxyInterface) object).realmGet$bonneReponse();
        if (realmGet$bonneReponse != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.bonneReponseIndex, rowIndex, realmGet$bonneReponse.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bonneReponseIndex, rowIndex, false);
        }
        String realmGet$image = ((QuestionRealmProxyInterface) object).realmGet$image();
        if (realmGet$image != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, rowIndex, realmGet$image, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.imageIndex, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate, with the same cache skip and same-realm shortcut as the bulk
     * insert, but with overwrite instead of duplicate errors.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Question.class);
        long tableNativePtr = table.getNativeTablePointer();
        QuestionColumnInfo columnInfo = (QuestionColumnInfo) realm.schema.getColumnInfo(Question.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Question object = null;
        while (objects.hasNext()) {
            object = (Question) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Reset per object, so a missing or null key never reuses the row found for the
                // previous object.
                rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((QuestionRealmProxyInterface) object).realmGet$idQuestion();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((QuestionRealmProxyInterface) object).realmGet$idQuestion());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(((QuestionRealmProxyInterface) object).realmGet$idQuestion(), false);
                }
                cache.put(object, rowIndex);
                Quiz quizObj = ((QuestionRealmProxyInterface) object).realmGet$quiz();
                if (quizObj != null) {
                    Long cachequiz = cache.get(quizObj);
                    if (cachequiz == null) {
                        cachequiz = QuizRealmProxy.insertOrUpdate(realm, quizObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.quizIndex, rowIndex, cachequiz, false);
                } else {
                    // Explicit nullify, matching the single insertOrUpdate, so a reused row's old
                    // link is removed.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.quizIndex, rowIndex);
                }
                String realmGet$enonce = ((QuestionRealmProxyInterface) object).realmGet$enonce();
                if (realmGet$enonce != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.enonceIndex, rowIndex, realmGet$enonce, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.enonceIndex, rowIndex, false);
                }
                String realmGet$reponse1 = ((QuestionRealmProxyInterface) object).realmGet$reponse1();
                if (realmGet$reponse1 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.reponse1Index, rowIndex, realmGet$reponse1, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.reponse1Index, rowIndex, false);
                }
                String realmGet$reponse2 = ((QuestionRealmProxyInterface) object).realmGet$reponse2();
                if (realmGet$reponse2 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.reponse2Index, rowIndex, realmGet$reponse2, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.reponse2Index, rowIndex, false);
                }
                String realmGet$reponse3 = ((QuestionRealmProxyInterface) object).realmGet$reponse3();
                if (realmGet$reponse3 != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.reponse3Index, rowIndex, realmGet$reponse3, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.reponse3Index, rowIndex, false);
                }
                Number realmGet$bonneReponse = ((QuestionRealmProxyInterface) object).realmGet$bonneReponse();
                if (realmGet$bonneReponse != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.bonneReponseIndex, rowIndex, realmGet$bonneReponse.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bonneReponseIndex, rowIndex, false);
                }
                String realmGet$image = ((QuestionRealmProxyInterface) object).realmGet$image();
                if (realmGet$image != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.imageIndex, rowIndex, realmGet$image, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.imageIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy, following links down to maxDepth. For example, with maxDepth 1,
     * the Question at depth 0 is copied and its Quiz is copied at depth 1, but any link from that
     * Quiz asked for at depth 2 returns null.
     */
    public static Question createDetachedCopy(Question realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Question unmanagedObject;
        // A cached copy made at this depth or shallower is returned as is. If the object is now
        // reached at a shallower depth, the same copy is refilled, so its links can go one level
        // further within maxDepth.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Question)cachedObject.object;
            } else {
                unmanagedObject = (Question)cachedObject.object;
                // Recording the smaller depth prevents later, deeper visits from refilling the
                // copy again.
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new Question();
            // Cached before the Quiz link is followed, so a cycle back to this Question returns
            // this copy instead of looping.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((QuestionRealmProxyInterface) unmanagedObject).realmSet$idQuestion(((QuestionRealmProxyInterface) realmObject).realmGet$idQuestion());

        // Deep copy of quiz
        ((QuestionRealmProxyInterface) unmanagedObject).realmSet$quiz(QuizRealmProxy.createDetachedCopy(((QuestionRealmProxyInterface) realmObject).realmGet$quiz(), currentDepth + 1, maxDepth, cache));
        ((QuestionRealmProxyInterface) unmanagedObject).realmSet$enonce(((QuestionRealmProxyInterface) realmObject).realmGet$enonce());
        ((QuestionRealmProxyInterface) unmanagedObject).realmSet$reponse1(((QuestionRealmProxyInterface) realmObject).realmGet$reponse1());
        ((QuestionRealmProxyInterface) unmanagedObject).realmSet$reponse2(((QuestionRealmProxyInterface) realmObject).realmGet$reponse2());
        ((QuestionRealmProxyInterface) unmanagedObject).realmSet$reponse3(((QuestionRealmProxyInterface) realmObject).realmGet$reponse3());
        ((QuestionRealmProxyInterface) unmanagedObject).realmSet$bonneReponse(((QuestionRealmProxyInterface) realmObject).realmGet$bonneReponse());
        ((QuestionRealmProxyInterface) unmanagedObject).realmSet$image(((QuestionRealmProxyInterface) realmObject).realmGet$image());
        return unmanagedObject;
    }

    /**
     * Overwrites every non-key field of an existing managed row with the values of newObject. The
     * Quiz is found in the cache or stored through QuizRealmProxy.copyOrUpdate with update true,
     * so a nested Quiz with a known key is updated rather than duplicated.
     */
    static Question update(Realm realm, Question realmObject, Question newObject, Map<RealmModel, RealmObjectProxy> cache) {
        Quiz quizObj = ((QuestionRealmProxyInterface) newObject).realmGet$quiz();
        if (quizObj != null) {
            Quiz cachequiz = (Quiz) cache.get(quizObj);
            if (cachequiz != null) {
                ((QuestionRealmProxyInterface) realmObject).realmSet$quiz(cachequiz);
            } else {
                ((QuestionRealmProxyInterface) realmObject).realmSet$quiz(QuizRealmProxy.copyOrUpdate(realm, quizObj, true, cache));
            }
        } else {
            ((QuestionRealmProxyInterface) realmObject).realmSet$quiz(null);
        }
        ((QuestionRealmProxyInterface) realmObject).realmSet$enonce(((QuestionRealmProxyInterface) newObject).realmGet$enonce());
        ((QuestionRealmProxyInterface) realmObject).realmSet$reponse1(((QuestionRealmProxyInterface) newObject).realmGet$reponse1());
        ((QuestionRealmProxyInterface) realmObject).realmSet$reponse2(((QuestionRealmProxyInterface) newObject).realmGet$reponse2());
        ((QuestionRealmProxyInterface) realmObject).realmSet$reponse3(((QuestionRealmProxyInterface) newObject).realmGet$reponse3());
        ((QuestionRealmProxyInterface) realmObject).realmSet$bonneReponse(((QuestionRealmProxyInterface) newObject).realmGet$bonneReponse());
        ((QuestionRealmProxyInterface) realmObject).realmSet$image(((QuestionRealmProxyInterface) newObject).realmGet$image());
        return realmObject;
    }

    /**
     * Prints each field of a valid object. The quiz link is shown only as "Quiz" or "null", not
     * expanded, so printing never follows links into other objects.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An object whose row was deleted or whose realm was closed prints a fixed text instead of
        // reading the row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Question = [");
        stringBuilder.append("{idQuestion:");
        stringBuilder.append(realmGet$idQuestion());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{quiz:");
        stringBuilder.append(realmGet$quiz() != null ? "Quiz" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{enonce:");
        stringBuilder.append(realmGet$enonce());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reponse1:");
        stringBuilder.append(realmGet$reponse1());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reponse2:");
        stringBuilder.append(realmGet$reponse2());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reponse3:");
        stringBuilder.append(realmGet$reponse3());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bonneReponse:");
        stringBuilder.append(realmGet$bonneReponse());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{image:");
        stringBuilder.append(realmGet$image() != null ? realmGet$image() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The hash is built from the realm file path, the table name and the row index, so it matches
     * equals, which compares the same three values. For example, rowIndex 5 contributes 5, since
     * the upper 32 bits are zero.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR of the high and low halves folds the 64-bit index into the int hash. Indices that
        // differ only in the upper bits still affect the result.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row index of the same table in the same
     * realm file, even if they are different Java objects.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared rather than instanceof, so only another QuestionRealmProxy can be
        // equal, never a plain Question.
        if (o == null || getClass() != o.getClass()) return false;

        QuestionRealmProxy aQuestion = (QuestionRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aQuestion.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aQuestion.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // After path and table match, the row index alone decides equality.
        if (proxyState.getRow$realm().getIndex() != aQuestion.proxyState.getRow$realm().getIndex()) {
            return false;
        }

        return true;
    }

}
