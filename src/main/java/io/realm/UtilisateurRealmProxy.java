/*
 * Binds the Utilisateur model to the Realm table class_Utilisateur, so that each proxy instance
 * stands for one table row. Its realmGet$ and realmSet$ accessors read and write that row's cells
 * through column positions held in UtilisateurColumnInfo. The static members describe and create
 * the table, check an existing table against the model, and build managed objects from JSON. They
 * also move unmanaged objects into the realm, either through proxies (copyOrUpdate, copy, update)
 * or straight into native cells (insert, insertOrUpdate), and copy managed objects back out with
 * createDetachedCopy. A proxy takes its realm, row and column positions from the thread-local
 * BaseRealm.objectContext when it is constructed, so that context must be set just before a proxy
 * is created and cleared afterwards. copyOrUpdate and createOrUpdateUsingJsonObject both follow
 * that set, construct, clear order in a try/finally.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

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
 * Extends the model class so a proxy can be used wherever a Utilisateur is expected. Every
 * realmGet$ and realmSet$ override below sends the model's field access to one row of
 * class_Utilisateur instead of to Java fields. equals and hashCode compare row identity rather
 * than field values.
 */
public class UtilisateurRealmProxy extends com.brameLia.Coeur.Objects.SQLLite.Utilisateur
    implements RealmObjectProxy, UtilisateurRealmProxyInterface {

    /**
     * Holds the column position of each of the 15 persisted fields, so accessors can address a row
     * cell by number instead of by name. The constructor fills an instance by name lookup.
     * copyColumnInfoFrom lets an existing instance take over the positions of another instance
     * instead of being replaced.
     */
    static final class UtilisateurColumnInfo extends ColumnInfo
        implements Cloneable {

        /**
         * Each of these fields is the position of the same-named column in class_Utilisateur, not
         * a row value. The outer class passes them to Row and Table calls as the column argument.
         */
        public long idUserIndex;
        public long emailIndex;
        public long motDePasseIndex;
        public long logoNomFichierLocalIndex;
        public long logoNomFichierServeurIndex;
        public long aCreeSonCompteIndex;
        public long facebook_access_tokenIndex;
        public long facebook_access_expiresIndex;
        public long pointsIndex;
        public long nombreKilometresParcourusIndex;
        public long hasSendApiKeyIndex;
        public long nomIndex;
        public long prenomIndex;
        public long dateDeNaissanceIndex;
        public long pseudoIndex;

        /**
         * Resolves positions in the same order as FIELD_NAMES by calling getValidColumnIndex with
         * the realm path and the class name next to each column name. Every result is recorded
         * twice: once in its own field and once in a name-to-position map. The map is published
         * only after all 15 lookups, so setIndicesMap never receives a partial map.
         */
        UtilisateurColumnInfo(String path, Table table) {
            // A capacity of 15 matches the number of entries put below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(15);
            this.idUserIndex = getValidColumnIndex(path, table, "Utilisateur", "idUser");
            indicesMap.put("idUser", this.idUserIndex);
            this.emailIndex = getValidColumnIndex(path, table, "Utilisateur", "email");
            indicesMap.put("email", this.emailIndex);
            this.motDePasseIndex = getValidColumnIndex(path, table, "Utilisateur", "motDePasse");
            indicesMap.put("motDePasse", this.motDePasseIndex);
            this.logoNomFichierLocalIndex = getValidColumnIndex(path, table, "Utilisateur", "logoNomFichierLocal");
            indicesMap.put("logoNomFichierLocal", this.logoNomFichierLocalIndex);
            this.logoNomFichierServeurIndex = getValidColumnIndex(path, table, "Utilisateur", "logoNomFichierServeur");
            indicesMap.put("logoNomFichierServeur", this.logoNomFichierServeurIndex);
            this.aCreeSonCompteIndex = getValidColumnIndex(path, table, "Utilisateur", "aCreeSonCompte");
            indicesMap.put("aCreeSonCompte", this.aCreeSonCompteIndex);
            this.facebook_access_tokenIndex = getValidColumnIndex(path, table, "Utilisateur", "facebook_access_token");
            indicesMap.put("facebook_access_token", this.facebook_access_tokenIndex);
            this.facebook_access_expiresIndex = getValidColumnIndex(path, table, "Utilisateur", "facebook_access_expires");
            indicesMap.put("facebook_access_expires", this.facebook_access_expiresIndex);
            this.pointsIndex = getValidColumnIndex(path, table, "Utilisateur", "points");
            indicesMap.put("points", this.pointsIndex);
            this.nombreKilometresParcourusIndex = getValidColumnIndex(path, table, "Utilisateur", "nombreKilometresParcourus");
            indicesMap.put("nombreKilometresParcourus", this.nombreKilometresParcourusIndex);
            this.hasSendApiKeyIndex = getValidColumnIndex(path, table, "Utilisateur", "hasSendApiKey");
            indicesMap.put("hasSendApiKey", this.hasSendApiKeyIndex);
            this.nomIndex = getValidColumnIndex(path, table, "Utilisateur", "nom");
            indicesMap.put("nom", this.nomIndex);
            this.prenomIndex = getValidColumnIndex(path, table, "Utilisateur", "prenom");
            indicesMap.put("prenom", this.prenomIndex);
            this.dateDeNaissanceIndex = getValidColumnIndex(path, table, "Utilisateur", "dateDeNaissance");
            indicesMap.put("dateDeNaissance", this.dateDeNaissanceIndex);
            this.pseudoIndex = getValidColumnIndex(path, table, "Utilisateur", "pseudo");
            indicesMap.put("pseudo", this.pseudoIndex);

            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites all 15 positions with those of other, then hands other's name map to
         * setIndicesMap so both views of the positions agree. The cast on the first line requires
         * other to be a UtilisateurColumnInfo. Any other ColumnInfo subclass fails with
         * ClassCastException before any field has been changed.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final UtilisateurColumnInfo otherInfo = (UtilisateurColumnInfo) other;
            this.idUserIndex = otherInfo.idUserIndex;
            this.emailIndex = otherInfo.emailIndex;
            this.motDePasseIndex = otherInfo.motDePasseIndex;
            this.logoNomFichierLocalIndex = otherInfo.logoNomFichierLocalIndex;
            this.logoNomFichierServeurIndex = otherInfo.logoNomFichierServeurIndex;
            this.aCreeSonCompteIndex = otherInfo.aCreeSonCompteIndex;
            this.facebook_access_tokenIndex = otherInfo.facebook_access_tokenIndex;
            this.facebook_access_expiresIndex = otherInfo.facebook_access_expiresIndex;
            this.pointsIndex = otherInfo.pointsIndex;
            this.nombreKilometresParcourusIndex = otherInfo.nombreKilometresParcourusIndex;
            this.hasSendApiKeyIndex = otherInfo.hasSendApiKeyIndex;
            this.nomIndex = otherInfo.nomIndex;
            this.prenomIndex = otherInfo.prenomIndex;
            this.dateDeNaissanceIndex = otherInfo.dateDeNaissanceIndex;
            this.pseudoIndex = otherInfo.pseudoIndex;

            // Runs last, so the map is handed over only after every index field has been copied.
            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Narrows the inherited clone to this type so callers need no cast. The cast inside holds
         * only if super.clone returns an object of this runtime class.
         */
        @Override
        public final UtilisateurColumnInfo clone() {
            return (UtilisateurColumnInfo) super.clone();
        }

    }
    /**
     * Column positions this proxy reads and writes with. They are taken from the thread's object
     * context by injectObjectContext, so this field stays null until that method has run.
     */
    private UtilisateurColumnInfo columnInfo;
    /**
     * Links the proxy to its realm and row and records whether construction is still in progress.
     * It is null until injectObjectContext runs, which is why every accessor tests it first. The
     * field has no initializer, so a value set from inside the superclass constructor is not reset
     * when this class's constructor body starts.
     */
    private ProxyState proxyState;
    /**
     * The 15 persisted field names in declaration order, the same order used by
     * UtilisateurColumnInfo, createRealmObjectSchema and initTable. The list is wrapped as
     * unmodifiable so getFieldNames can hand the single instance to any caller without it being
     * changed.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Filled once at class initialisation. Any column added to or removed from the model has
        // to be added or removed here too, so the list stays in step with the 15 columns that
        // validateTable expects.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("idUser");
        fieldNames.add("email");
        fieldNames.add("motDePasse");
        fieldNames.add("logoNomFichierLocal");
        fieldNames.add("logoNomFichierServeur");
        fieldNames.add("aCreeSonCompte");
        fieldNames.add("facebook_access_token");
        fieldNames.add("facebook_access_expires");
        fieldNames.add("points");
        fieldNames.add("nombreKilometresParcourus");
        fieldNames.add("hasSendApiKey");
        fieldNames.add("nom");
        fieldNames.add("prenom");
        fieldNames.add("dateDeNaissance");
        fieldNames.add("pseudo");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Creates a proxy for whatever row the thread's object context names at this moment, so
     * callers must set BaseRealm.objectContext before calling new and clear it afterwards. If the
     * superclass constructor already triggered an overridden accessor, proxyState was injected at
     * that point, and the null test keeps that state instead of building a second one.
     */
    UtilisateurRealmProxy() {
        if (proxyState == null) {
            injectObjectContext();
        }
        // Ends the construction phase. From here on, setters check the realm, reject null for
        // required fields and write through the Row, and realmSet$idUser throws. Before this call,
        // setters follow the construction path, which may skip the write entirely.
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the realm, row, column info, accept-default-value flag and excluded-field list out of
     * the thread-local context into a new ProxyState. It reads whatever the context holds at call
     * time, so it must run on the thread that set the context, and while the context is still set.
     */
    private void injectObjectContext() {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (UtilisateurColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<com.brameLia.Coeur.Objects.SQLLite.Utilisateur>(com.brameLia.Coeur.Objects.SQLLite.Utilisateur.class, this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides what setters do while the proxy is still under construction. When it
        // is false they return without writing, so a proxy built over an existing row keeps its
        // stored values rather than having them replaced by calls made during construction.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key as a long and narrows it to int. The narrowing keeps the low 32 bits,
     * so a stored 4294967297 would come back as 1. Keys written by this class all start as int or
     * Integer values, so for them the round trip is exact.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$idUser() {
        if (proxyState == null) {
            injectObjectContext();
        }
        // The realm is checked on every read before the row is touched, so a realm that fails
        // checkIfValid reports through that call rather than through the row access.
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idUserIndex);
    }

    /**
     * The primary key is fixed when the row is created, because createObjectInternal and
     * addEmptyRowWithPrimaryKey take it as an argument. While the proxy is under construction this
     * call is accepted and the value ignored. Afterwards every call throws RealmException, even
     * one that passes the current value.
     */
    @Override
    public void realmSet$idUser(Integer value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (!proxyState.isUnderConstruction()) {
            // The realm check comes first, so on an invalid realm its error is reported instead of
            // the primary-key message.
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'idUser' cannot be changed after object was created.");
        }
    }

    /**
     * Returns the stored string as it is. initTable declares this column non-nullable.
     */
    @Override
    public String realmGet$email() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.emailIndex);
    }

    /**
     * Takes one of two paths, chosen by the construction phase. During construction, and only when
     * the context accepts default values, a non-null value is written through the Table with a
     * trailing true flag; otherwise the call does nothing. After construction the realm is
     * checked, null is rejected and the value goes through the Row. Both paths throw
     * IllegalArgumentException on null because email is declared non-nullable.
     */
    @Override
    public void realmSet$email(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            // When the context did not accept default values, the value is dropped before the null
            // check below, so even null is accepted silently at this point.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The null test comes after the flag test, so null throws only when a write would
            // actually happen.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'email' to null.");
            }
            // The Table-level setString takes the column, the row's index and a trailing true
            // flag, unlike the Row call used after construction.
            row.getTable().setString(columnInfo.emailIndex, row.getIndex(), value, true);
            return;
        }
        // Outside construction the realm is validated before the null test, so a call on an
        // invalid realm reports that problem first.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'email' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.emailIndex, value);
    }

    /**
     * Same read path as realmGet$email, against the motDePasse column.
     */
    @Override
    public String realmGet$motDePasse() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.motDePasseIndex);
    }

    /**
     * Follows the same construction and null rules as realmSet$email. motDePasse is non-nullable
     * in both initTable and validateTable, so null throws whenever a write is attempted.
     */
    @Override
    public void realmSet$motDePasse(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'motDePasse' to null.");
            }
            row.getTable().setString(columnInfo.motDePasseIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'motDePasse' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.motDePasseIndex, value);
    }

    /**
     * Required string column, read directly from the row.
     */
    @Override
    public String realmGet$logoNomFichierLocal() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.logoNomFichierLocalIndex);
    }

    /**
     * Non-nullable like email. A null coming from a source object or from JSON makes this setter
     * throw IllegalArgumentException, which stops copy, update or the JSON builders at this field.
     */
    @Override
    public void realmSet$logoNomFichierLocal(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'logoNomFichierLocal' to null.");
            }
            row.getTable().setString(columnInfo.logoNomFichierLocalIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'logoNomFichierLocal' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.logoNomFichierLocalIndex, value);
    }

    /**
     * May return null, because logoNomFichierServeur is one of the three nullable columns.
     */
    @Override
    public String realmGet$logoNomFichierServeur() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.logoNomFichierServeurIndex);
    }

    /**
     * The field is nullable, so null is not an error on either path. During construction null
     * becomes setNull through the Table, and afterwards setNull through the Row. Any other value
     * is stored as a string.
     */
    @Override
    public void realmSet$logoNomFichierServeur(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Null goes to setNull rather than setString during construction as well.
                row.getTable().setNull(columnInfo.logoNomFichierServeurIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.logoNomFichierServeurIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.logoNomFichierServeurIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.logoNomFichierServeurIndex, value);
        }
    }

    /**
     * getBoolean yields a primitive that is then boxed, so this getter never returns null even
     * though its type is Boolean.
     */
    @Override
    public Boolean realmGet$aCreeSonCompte() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.aCreeSonCompteIndex);
    }

    /**
     * The null test must come before the setBoolean calls, which receive the Boolean unboxed.
     * Without it, a null would fail with NullPointerException instead of the named
     * IllegalArgumentException.
     */
    @Override
    public void realmSet$aCreeSonCompte(Boolean value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'aCreeSonCompte' to null.");
            }
            row.getTable().setBoolean(columnInfo.aCreeSonCompteIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'aCreeSonCompte' to null.");
        }
        proxyState.getRow$realm().setBoolean(columnInfo.aCreeSonCompteIndex, value);
    }

    /**
     * Nullable column; returns null when the cell holds null.
     */
    @Override
    public String realmGet$facebook_access_token() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.facebook_access_tokenIndex);
    }

    /**
     * Same null-to-setNull handling as realmSet$logoNomFichierServeur, applied to the
     * facebook_access_token column.
     */
    @Override
    public void realmSet$facebook_access_token(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.facebook_access_tokenIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.facebook_access_tokenIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.facebook_access_tokenIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.facebook_access_tokenIndex, value);
        }
    }

    /**
     * Tests isNull before reading, so an empty cell comes back as null rather than as a number. A
     * ternary that mixes null and a long has type Long, so the long branch is boxed and the null
     * branch is returned without unboxing. The outer cast adds nothing, hence the suppressed cast
     * warning.
     */
    @Override
    @SuppressWarnings("cast")
    public Long realmGet$facebook_access_expires() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (Long) (proxyState.getRow$realm().isNull(columnInfo.facebook_access_expiresIndex) ? null : proxyState.getRow$realm().getLong(columnInfo.facebook_access_expiresIndex));
    }

    /**
     * Nullable long. Null clears the cell with setNull, and any other value is unboxed only after
     * the null test and stored with setLong.
     */
    @Override
    public void realmSet$facebook_access_expires(Long value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.facebook_access_expiresIndex, row.getIndex(), true);
            } else {
                // (long) value unboxes the Long, and only in this non-null branch.
                row.getTable().setLong(columnInfo.facebook_access_expiresIndex, row.getIndex(), (long) value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.facebook_access_expiresIndex);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.facebook_access_expiresIndex, (long) value);
        }
    }

    /**
     * Stored as a long and returned narrowed to int. Values arrive only through realmSet$points or
     * the insert methods, which all start from an int, so the narrowing loses nothing for them.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$points() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.pointsIndex);
    }

    /**
     * The (long) (int) cast first unboxes the Integer and then widens it, so 42 becomes 42L. It
     * runs only after the null test, so a null never reaches the unboxing.
     */
    @Override
    public void realmSet$points(Integer value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'points' to null.");
            }
            row.getTable().setLong(columnInfo.pointsIndex, row.getIndex(), (long) (int) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'points' to null.");
        }
        proxyState.getRow$realm().setLong(columnInfo.pointsIndex, (long) (int) value);
    }

    /**
     * getDouble gives a primitive that is boxed, so this getter never returns null.
     */
    @Override
    public Double realmGet$nombreKilometresParcourus() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getDouble(columnInfo.nombreKilometresParcourusIndex);
    }

    /**
     * Required double column; null throws before the value would be unboxed for setDouble.
     */
    @Override
    public void realmSet$nombreKilometresParcourus(Double value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'nombreKilometresParcourus' to null.");
            }
            row.getTable().setDouble(columnInfo.nombreKilometresParcourusIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'nombreKilometresParcourus' to null.");
        }
        proxyState.getRow$realm().setDouble(columnInfo.nombreKilometresParcourusIndex, value);
    }

    /**
     * Boxed from a primitive read, so never null.
     */
    @Override
    public Boolean realmGet$hasSendApiKey() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.hasSendApiKeyIndex);
    }

    /**
     * Same rules as realmSet$aCreeSonCompte, applied to the hasSendApiKey column.
     */
    @Override
    public void realmSet$hasSendApiKey(Boolean value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hasSendApiKey' to null.");
            }
            row.getTable().setBoolean(columnInfo.hasSendApiKeyIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'hasSendApiKey' to null.");
        }
        proxyState.getRow$realm().setBoolean(columnInfo.hasSendApiKeyIndex, value);
    }

    /**
     * Required string column, read without conversion.
     */
    @Override
    public String realmGet$nom() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nomIndex);
    }

    /**
     * Non-nullable string setter with the same two-phase behaviour as realmSet$email.
     */
    @Override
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

    /**
     * Required string column, read without conversion.
     */
    @Override
    public String realmGet$prenom() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.prenomIndex);
    }

    /**
     * Non-nullable string setter with the two-phase behaviour of realmSet$email.
     */
    @Override
    public void realmSet$prenom(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'prenom' to null.");
            }
            row.getTable().setString(columnInfo.prenomIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'prenom' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.prenomIndex, value);
    }

    /**
     * The value is kept as a plain string; no parsing or date format is applied here.
     */
    @Override
    public String realmGet$dateDeNaissance() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.dateDeNaissanceIndex);
    }

    /**
     * Non-nullable string setter. Null throws IllegalArgumentException once a write is attempted.
     */
    @Override
    public void realmSet$dateDeNaissance(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'dateDeNaissance' to null.");
            }
            row.getTable().setString(columnInfo.dateDeNaissanceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'dateDeNaissance' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.dateDeNaissanceIndex, value);
    }

    /**
     * Required string column, read without conversion.
     */
    @Override
    public String realmGet$pseudo() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.pseudoIndex);
    }

    /**
     * Non-nullable string setter with the same construction and null rules as the other required
     * strings.
     */
    @Override
    public void realmSet$pseudo(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pseudo' to null.");
            }
            row.getTable().setString(columnInfo.pseudoIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'pseudo' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.pseudoIndex, value);
    }

    /**
     * Returns the Utilisateur entry of the given schema, creating it with all 15 properties only
     * when it is absent; an existing entry is returned untouched, not compared. The flags mirror
     * initTable. idUser alone has its first two flags set, matching its search index and primary
     * key there. The last flag is true exactly where initTable declares the column non-nullable:
     * every field except logoNomFichierServeur, facebook_access_token and facebook_access_expires.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        RealmObjectSchema realmObjectSchema;
        if (!realmSchema.contains("Utilisateur")) {
            realmObjectSchema = realmSchema.create("Utilisateur");
            realmObjectSchema.add(new Property("idUser", RealmFieldType.INTEGER, true, true, true));
            realmObjectSchema.add(new Property("email", RealmFieldType.STRING, false, false, true));
            realmObjectSchema.add(new Property("motDePasse", RealmFieldType.STRING, false, false, true));
            realmObjectSchema.add(new Property("logoNomFichierLocal", RealmFieldType.STRING, false, false, true));
            realmObjectSchema.add(new Property("logoNomFichierServeur", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("aCreeSonCompte", RealmFieldType.BOOLEAN, false, false, true));
            realmObjectSchema.add(new Property("facebook_access_token", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("facebook_access_expires", RealmFieldType.INTEGER, false, false, false));
            realmObjectSchema.add(new Property("points", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.add(new Property("nombreKilometresParcourus", RealmFieldType.DOUBLE, false, false, true));
            realmObjectSchema.add(new Property("hasSendApiKey", RealmFieldType.BOOLEAN, false, false, true));
            realmObjectSchema.add(new Property("nom", RealmFieldType.STRING, false, false, true));
            realmObjectSchema.add(new Property("prenom", RealmFieldType.STRING, false, false, true));
            realmObjectSchema.add(new Property("dateDeNaissance", RealmFieldType.STRING, false, false, true));
            realmObjectSchema.add(new Property("pseudo", RealmFieldType.STRING, false, false, true));
            return realmObjectSchema;
        }
        realmObjectSchema = realmSchema.get("Utilisateur");
        return realmObjectSchema;
    }

    /**
     * When the shared realm lacks class_Utilisateur, creates it with its 15 columns in FIELD_NAMES
     * order (the last argument is the nullable flag), then indexes idUser and makes it the primary
     * key. An existing table is returned without any checks; validateTable is where its shape is
     * verified.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        Table table;
        if (!sharedRealm.hasTable("class_Utilisateur")) {
            table = sharedRealm.getTable("class_Utilisateur");
            table.addColumn(RealmFieldType.INTEGER, "idUser", false);
            table.addColumn(RealmFieldType.STRING, "email", false);
            table.addColumn(RealmFieldType.STRING, "motDePasse", false);
            table.addColumn(RealmFieldType.STRING, "logoNomFichierLocal", false);
            table.addColumn(RealmFieldType.STRING, "logoNomFichierServeur", true);
            table.addColumn(RealmFieldType.BOOLEAN, "aCreeSonCompte", false);
            table.addColumn(RealmFieldType.STRING, "facebook_access_token", true);
            table.addColumn(RealmFieldType.INTEGER, "facebook_access_expires", true);
            table.addColumn(RealmFieldType.INTEGER, "points", false);
            table.addColumn(RealmFieldType.DOUBLE, "nombreKilometresParcourus", false);
            table.addColumn(RealmFieldType.BOOLEAN, "hasSendApiKey", false);
            table.addColumn(RealmFieldType.STRING, "nom", false);
            table.addColumn(RealmFieldType.STRING, "prenom", false);
            table.addColumn(RealmFieldType.STRING, "dateDeNaissance", false);
            table.addColumn(RealmFieldType.STRING, "pseudo", false);
            // validateTable later requires both the search index and the primary key on idUser, so
            // both are set up here.
            table.addSearchIndex(table.getColumnIndex("idUser"));
            table.setPrimaryKey("idUser");
            return table;
        }
        table = sharedRealm.getTable("class_Utilisateur");
        return table;
    }

    /**
     * Checks that an existing class_Utilisateur matches this model and returns the column
     * positions the accessors will use. It throws RealmMigrationNeededException on the first
     * mismatch it meets: a missing table, too few columns, too many unless allowed, a missing
     * field, a wrong type, or a nullability that differs from the model. The checks run in a fixed
     * order, so each call reports only the first problem.
     */
    public static UtilisateurColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_Utilisateur")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Utilisateur' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_Utilisateur");
        long columnCount = table.getColumnCount();
        // Column count rules: fewer than 15 always fails, and more than 15 fails unless
        // allowExtraColumns is true, in which case it is only logged. For example, 17 columns with
        // allowExtraColumns set logs "expected 15 but was 17" and validation goes on by name, so
        // the extra columns are ignored.
        if (columnCount != 15) {
            if (columnCount < 15) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 15 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 15 but was %1$d", Long.valueOf(columnCount));
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 15 but was " + columnCount);
            }
        }
        // Maps every column name to its type, extra columns included, so the field checks below
        // look up by name regardless of position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }
        // Positions are resolved by name here, before the per-field presence checks below, and are
        // then used for the nullability tests.
        UtilisateurColumnInfo columnInfo = new UtilisateurColumnInfo(sharedRealm.getPath(), table);
        // The primary-key checks come first: idUser must exist, be INTEGER, hold no null values if
        // its column is nullable, and be the table's primary key. A null in a nullable key column
        // is reported with IllegalStateException rather than a migration exception.
        if (!columnTypes.containsKey("idUser")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'idUser' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        } else if (columnTypes.get("idUser") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'idUser' in existing Realm file.");
        } else if (table.isColumnNullable(columnInfo.idUserIndex) && table.findFirstNull(columnInfo.idUserIndex) != -1) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'idUser'. Either maintain the same type for primary key field 'idUser', or remove the object with null value before migration.");
        } else if (table.getPrimaryKey() != table.getColumnIndex("idUser")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'idUser' in existing Realm file. Add @PrimaryKey.");
        } else if (table.hasSearchIndex(table.getColumnIndex("idUser"))) {
            // For each remaining field the order is presence, then type, then nullability.
            // Required fields fail if their column is nullable. The three optional fields
            // (logoNomFichierServeur, facebook_access_token, facebook_access_expires) fail if
            // their column is not nullable.
            if (!columnTypes.containsKey("email")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'email' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("email") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'email' in existing Realm file.");
            } else if (table.isColumnNullable(columnInfo.emailIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'email' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'email' or migrate using RealmObjectSchema.setNullable().");
            } else if (!columnTypes.containsKey("motDePasse")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'motDePasse' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("motDePasse") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'motDePasse' in existing Realm file.");
            } else if (table.isColumnNullable(columnInfo.motDePasseIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'motDePasse' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'motDePasse' or migrate using RealmObjectSchema.setNullable().");
            } else if (!columnTypes.containsKey("logoNomFichierLocal")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'logoNomFichierLocal' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("logoNomFichierLocal") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'logoNomFichierLocal' in existing Realm file.");
            } else if (table.isColumnNullable(columnInfo.logoNomFichierLocalIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'logoNomFichierLocal' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'logoNomFichierLocal' or migrate using RealmObjectSchema.setNullable().");
            } else if (!columnTypes.containsKey("logoNomFichierServeur")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'logoNomFichierServeur' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("logoNomFichierServeur") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'logoNomFichierServeur' in existing Realm file.");
            } else if (!table.isColumnNullable(columnInfo.logoNomFichierServeurIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'logoNomFichierServeur' is required. Either set @Required to field 'logoNomFichierServeur' or migrate using RealmObjectSchema.setNullable().");
            } else if (!columnTypes.containsKey("aCreeSonCompte")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'aCreeSonCompte' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("aCreeSonCompte") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Boolean' for field 'aCreeSonCompte' in existing Realm file.");
            } else if (table.isColumnNullable(columnInfo.aCreeSonCompteIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'aCreeSonCompte' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'aCreeSonCompte' or migrate using RealmObjectSchema.setNullable().");
            } else if (!columnTypes.containsKey("facebook_access_token")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'facebook_access_token' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("facebook_access_token") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'facebook_access_token' in existing Realm file.");
            } else if (!table.isColumnNullable(columnInfo.facebook_access_tokenIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'facebook_access_token' is required. Either set @Required to field 'facebook_access_token' or migrate using RealmObjectSchema.setNullable().");
            } else if (!columnTypes.containsKey("facebook_access_expires")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'facebook_access_expires' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("facebook_access_expires") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Long' for field 'facebook_access_expires' in existing Realm file.");
            } else if (!table.isColumnNullable(columnInfo.facebook_access_expiresIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'facebook_access_expires' does not support null values in the existing Realm file. Either set @Required, use the primitive type for field 'facebook_access_expires' or migrate using RealmObjectSchema.setNullable().");
            } else if (!columnTypes.containsKey("points")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'points' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("points") != RealmFieldType.INTEGER) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'points' in existing Realm file.");
            } else if (table.isColumnNullable(columnInfo.pointsIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'points' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'points' or migrate using RealmObjectSchema.setNullable().");
            } else if (!columnTypes.containsKey("nombreKilometresParcourus")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'nombreKilometresParcourus' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("nombreKilometresParcourus") != RealmFieldType.DOUBLE) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Double' for field 'nombreKilometresParcourus' in existing Realm file.");
            } else if (table.isColumnNullable(columnInfo.nombreKilometresParcourusIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'nombreKilometresParcourus' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'nombreKilometresParcourus' or migrate using RealmObjectSchema.setNullable().");
            } else if (!columnTypes.containsKey("hasSendApiKey")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'hasSendApiKey' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("hasSendApiKey") != RealmFieldType.BOOLEAN) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Boolean' for field 'hasSendApiKey' in existing Realm file.");
            } else if (table.isColumnNullable(columnInfo.hasSendApiKeyIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'hasSendApiKey' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'hasSendApiKey' or migrate using RealmObjectSchema.setNullable().");
            } else if (!columnTypes.containsKey("nom")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'nom' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("nom") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'nom' in existing Realm file.");
            } else if (table.isColumnNullable(columnInfo.nomIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'nom' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'nom' or migrate using RealmObjectSchema.setNullable().");
            } else if (!columnTypes.containsKey("prenom")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'prenom' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("prenom") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'prenom' in existing Realm file.");
            } else if (table.isColumnNullable(columnInfo.prenomIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'prenom' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'prenom' or migrate using RealmObjectSchema.setNullable().");
            } else if (!columnTypes.containsKey("dateDeNaissance")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'dateDeNaissance' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("dateDeNaissance") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'dateDeNaissance' in existing Realm file.");
            } else if (table.isColumnNullable(columnInfo.dateDeNaissanceIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'dateDeNaissance' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'dateDeNaissance' or migrate using RealmObjectSchema.setNullable().");
            } else if (!columnTypes.containsKey("pseudo")) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'pseudo' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
            } else if (columnTypes.get("pseudo") != RealmFieldType.STRING) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'pseudo' in existing Realm file.");
            } else if (table.isColumnNullable(columnInfo.pseudoIndex)) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'pseudo' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'pseudo' or migrate using RealmObjectSchema.setNullable().");
            } else {
                // Reached only when every check above has passed.
                return columnInfo;
            }
        } else {
            // idUser exists and is the primary key, but has no search index.
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'idUser' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
    }

    /**
     * Matches the literal used by initTable and validateTable.
     */
    public static String getTableName() {
        return "class_Utilisateur";
    }

    /**
     * Returns the shared unmodifiable list, so callers cannot alter it.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or refreshes a managed Utilisateur from a JSONObject. With update set, an existing
     * row whose idUser equals the JSON key is reused; otherwise a new row is created, which
     * requires the idUser key to be present. Every other field is written only if its key is
     * present. An absent key leaves the row's value alone, while an explicit JSON null is passed
     * to the setter, which throws IllegalArgumentException for required fields and clears optional
     * ones.
     */
    @SuppressWarnings("cast")
    public static com.brameLia.Coeur.Objects.SQLLite.Utilisateur createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No field is excluded when a new row is created.
        final List<String> excludeFields = Collections.emptyList();
        com.brameLia.Coeur.Objects.SQLLite.Utilisateur obj = null;
        if (update) {
            Table table = realm.getTable(com.brameLia.Coeur.Objects.SQLLite.Utilisateur.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true both for a missing key and for a JSON null, so either case
            // skips the lookup and leaves rowIndex at NO_MATCH.
            if (!json.isNull("idUser")) {
                // The key is read with getLong for this lookup but with getInt for creation below.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("idUser"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is set just long enough for the proxy constructor to read it, with
                // default values refused so the existing row keeps its stored data. The finally
                // block clears it even if construction throws, so no stale row is left for the
                // next proxy built on this thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(com.brameLia.Coeur.Objects.SQLLite.Utilisateur.class), false, Collections.<String> emptyList());
                    obj = new io.realm.UtilisateurRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Either update was false or no row matched, so a new row is needed.
        if (obj == null) {
            // json.has is true for an explicit null, so {"idUser": null} passes this test and null
            // is passed as the key to createObjectInternal. Only a missing key throws here.
            if (!json.has("idUser")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'idUser'.");
            }
            if (json.isNull("idUser")) {
                obj = (io.realm.UtilisateurRealmProxy) realm.createObjectInternal(com.brameLia.Coeur.Objects.SQLLite.Utilisateur.class, null, true, excludeFields);
            } else {
                // getInt throws JSONException if the value cannot be read as an int.
                obj = (io.realm.UtilisateurRealmProxy) realm.createObjectInternal(com.brameLia.Coeur.Objects.SQLLite.Utilisateur.class, json.getInt("idUser"), true, excludeFields);
            }
        }
        // Every field below follows this pattern: has() decides whether to touch the field at all,
        // and isNull() chooses between passing null and the typed value. For example,
        // {"idUser":5,"email":null} with update set finds row 5 and then throws from
        // realmSet$email, because email is required.
        if (json.has("email")) {
            if (json.isNull("email")) {
                ((UtilisateurRealmProxyInterface) obj).realmSet$email(null);
            } else {
                ((UtilisateurRealmProxyInterface) obj).realmSet$email((String) json.getString("email"));
            }
        }
        if (json.has("motDePasse")) {
            if (json.isNull("motDePasse")) {
                ((UtilisateurRealmProxyInterface) obj).realmSet$motDePasse(null);
            } else {
                ((UtilisateurRealmProxyInterface) obj).realmSet$motDePasse((String) json.getString("motDePasse"));
            }
        }
        if (json.has("logoNomFichierLocal")) {
            if (json.isNull("logoNomFichierLocal")) {
                ((UtilisateurRealmProxyInterface) obj).realmSet$logoNomFichierLocal(null);
            } else {
                ((UtilisateurRealmProxyInterface) obj).realmSet$logoNomFichierLocal((String) json.getString("logoNomFichierLocal"));
            }
        }
        // logoNomFichierServeur is nullable, so a JSON null here clears the stored value instead
        // of throwing.
        if (json.has("logoNomFichierServeur")) {
            if (json.isNull("logoNomFichierServeur")) {
                ((UtilisateurRealmProxyInterface) obj).realmSet$logoNomFichierServeur(null);
            } else {
                ((UtilisateurRealmProxyInterface) obj).realmSet$logoNomFichierServeur((String) json.getString("logoNomFichierServeur"));
            }
        }
        // The primitive from getBoolean is boxed to match the Boolean setter parameter.
        if (json.has("aCreeSonCompte")) {
            if (json.isNull("aCreeSonCompte")) {
                ((UtilisateurRealmProxyInterface) obj).realmSet$aCreeSonCompte(null);
            } else {
                ((UtilisateurRealmProxyInterface) obj).realmSet$aCreeSonCompte((boolean) json.getBoolean("aCreeSonCompte"));
            }
        }
        if (json.has("facebook_access_token")) {
            if (json.isNull("facebook_access_token")) {
                ((UtilisateurRealmProxyInterface) obj).realmSet$facebook_access_token(null);
            } else {
                ((UtilisateurRealmProxyInterface) obj).realmSet$facebook_access_token((String) json.getString("facebook_access_token"));
            }
        }
        // facebook_access_expires is read with getLong and boxed; a JSON null clears it.
        if (json.has("facebook_access_expires")) {
            if (json.isNull("facebook_access_expires")) {
                ((UtilisateurRealmProxyInterface) obj).realmSet$facebook_access_expires(null);
            } else {
                ((UtilisateurRealmProxyInterface) obj).realmSet$facebook_access_expires((long) json.getLong("facebook_access_expires"));
            }
        }
        // getInt throws JSONException for values it cannot convert, and the int is boxed for the
        // setter.
        if (json.has("points")) {
            if (json.isNull("points")) {
                ((UtilisateurRealmProxyInterface) obj).realmSet$points(null);
            } else {
                ((UtilisateurRealmProxyInterface) obj).realmSet$points((int) json.getInt("points"));
            }
        }
        // getDouble accepts numeric strings as well as numbers, as org.json does for its typed
        // getters.
        if (json.has("nombreKilometresParcourus")) {
            if (json.isNull("nombreKilometresParcourus")) {
                ((UtilisateurRealmProxyInterface) obj).realmSet$nombreKilometresParcourus(null);
            } else {
                ((UtilisateurRealmProxyInterface) obj).realmSet$nombreKilometresParcourus((double) json.getDouble("nombreKilometresParcourus"));
            }
        }
        if (json.has("hasSendApiKey")) {
            if (json.isNull("hasSendApiKey")) {
                ((UtilisateurRealmProxyInterface) obj).realmSet$hasSendApiKey(null);
            } else {
                ((UtilisateurRealmProxyInterface) obj).realmSet$hasSendApiKey((boolean) json.getBoolean("hasSendApiKey"));
            }
        }
        // nom, prenom, dateDeNaissance and pseudo are required strings, so an explicit JSON null
        // for any of them throws from its setter.
        if (json.has("nom")) {
            if (json.isNull("nom")) {
                ((UtilisateurRealmProxyInterface) obj).realmSet$nom(null);
            } else {
                ((UtilisateurRealmProxyInterface) obj).realmSet$nom((String) json.getString("nom"));
            }
        }
        if (json.has("prenom")) {
            if (json.isNull("prenom")) {
                ((UtilisateurRealmProxyInterface) obj).realmSet$prenom(null);
            } else {
                ((UtilisateurRealmProxyInterface) obj).realmSet$prenom((String) json.getString("prenom"));
            }
        }
        if (json.has("dateDeNaissance")) {
            if (json.isNull("dateDeNaissance")) {
                ((UtilisateurRealmProxyInterface) obj).realmSet$dateDeNaissance(null);
            } else {
                ((UtilisateurRealmProxyInterface) obj).realmSet$dateDeNaissance((String) json.getString("dateDeNaissance"));
            }
        }
        if (json.has("pseudo")) {
            if (json.isNull("pseudo")) {
                ((UtilisateurRealmProxyInterface) obj).realmSet$pseudo(null);
            } else {
                ((UtilisateurRealmProxyInterface) obj).realmSet$pseudo((String) json.getString("pseudo"));
            }
        }
        // The returned object is the managed proxy, whether it was reused or newly created.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into an unmanaged Utilisateur and then copies it into
     * the realm with copyToRealm, so it never updates an existing row. The primary-key presence
     * check happens only after the whole object has been consumed.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static com.brameLia.Coeur.Objects.SQLLite.Utilisateur createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Set when the idUser name is seen at all, even with a null value; only its presence is
        // checked at the end.
        boolean jsonHasPrimaryKey = false;
        // A plain model instance, not a proxy, so the setter calls below run the model's own
        // implementations. The null and primary-key rules of this class apply only once
        // copyToRealm runs.
        com.brameLia.Coeur.Objects.SQLLite.Utilisateur obj = new com.brameLia.Coeur.Objects.SQLLite.Utilisateur();
        reader.beginObject();
        while (reader.hasNext()) {
            final String name = reader.nextName();
            if (name.equals("idUser")) {
                // A null token has to be consumed with skipValue; otherwise the reader would still
                // be positioned on the value when nextName is next called.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UtilisateurRealmProxyInterface) obj).realmSet$idUser(null);
                } else {
                    ((UtilisateurRealmProxyInterface) obj).realmSet$idUser((int) reader.nextInt());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("email")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UtilisateurRealmProxyInterface) obj).realmSet$email(null);
                } else {
                    ((UtilisateurRealmProxyInterface) obj).realmSet$email((String) reader.nextString());
                }
            } else if (name.equals("motDePasse")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UtilisateurRealmProxyInterface) obj).realmSet$motDePasse(null);
                } else {
                    ((UtilisateurRealmProxyInterface) obj).realmSet$motDePasse((String) reader.nextString());
                }
            } else if (name.equals("logoNomFichierLocal")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UtilisateurRealmProxyInterface) obj).realmSet$logoNomFichierLocal(null);
                } else {
                    ((UtilisateurRealmProxyInterface) obj).realmSet$logoNomFichierLocal((String) reader.nextString());
                }
            } else if (name.equals("logoNomFichierServeur")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UtilisateurRealmProxyInterface) obj).realmSet$logoNomFichierServeur(null);
                } else {
                    ((UtilisateurRealmProxyInterface) obj).realmSet$logoNomFichierServeur((String) reader.nextString());
                }
            } else if (name.equals("aCreeSonCompte")) {
                // nextBoolean expects a JSON boolean token, and JsonReader throws for any other
                // token type.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UtilisateurRealmProxyInterface) obj).realmSet$aCreeSonCompte(null);
                } else {
                    ((UtilisateurRealmProxyInterface) obj).realmSet$aCreeSonCompte((boolean) reader.nextBoolean());
                }
            } else if (name.equals("facebook_access_token")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UtilisateurRealmProxyInterface) obj).realmSet$facebook_access_token(null);
                } else {
                    ((UtilisateurRealmProxyInterface) obj).realmSet$facebook_access_token((String) reader.nextString());
                }
            } else if (name.equals("facebook_access_expires")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UtilisateurRealmProxyInterface) obj).realmSet$facebook_access_expires(null);
                } else {
                    ((UtilisateurRealmProxyInterface) obj).realmSet$facebook_access_expires((long) reader.nextLong());
                }
            } else if (name.equals("points")) {
                // nextInt requires a value that fits an int exactly; a fraction or an out-of-range
                // number makes JsonReader throw NumberFormatException.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UtilisateurRealmProxyInterface) obj).realmSet$points(null);
                } else {
                    ((UtilisateurRealmProxyInterface) obj).realmSet$points((int) reader.nextInt());
                }
            } else if (name.equals("nombreKilometresParcourus")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UtilisateurRealmProxyInterface) obj).realmSet$nombreKilometresParcourus(null);
                } else {
                    ((UtilisateurRealmProxyInterface) obj).realmSet$nombreKilometresParcourus((double) reader.nextDouble());
                }
            } else if (name.equals("hasSendApiKey")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UtilisateurRealmProxyInterface) obj).realmSet$hasSendApiKey(null);
                } else {
                    ((UtilisateurRealmProxyInterface) obj).realmSet$hasSendApiKey((boolean) reader.nextBoolean());
                }
            } else if (name.equals("nom")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UtilisateurRealmProxyInterface) obj).realmSet$nom(null);
                } else {
                    ((UtilisateurRealmProxyInterface) obj).realmSet$nom((String) reader.nextString());
                }
            } else if (name.equals("prenom")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UtilisateurRealmProxyInterface) obj).realmSet$prenom(null);
                } else {
                    ((UtilisateurRealmProxyInterface) obj).realmSet$prenom((String) reader.nextString());
                }
            } else if (name.equals("dateDeNaissance")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UtilisateurRealmProxyInterface) obj).realmSet$dateDeNaissance(null);
                } else {
                    ((UtilisateurRealmProxyInterface) obj).realmSet$dateDeNaissance((String) reader.nextString());
                }
            } else if (name.equals("pseudo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((UtilisateurRealmProxyInterface) obj).realmSet$pseudo(null);
                } else {
                    ((UtilisateurRealmProxyInterface) obj).realmSet$pseudo((String) reader.nextString());
                }
            } else {
                // Names that are not model fields are consumed and ignored, so extra keys in the
                // stream do not fail the parse.
                reader.skipValue();
            }
        }
        // endObject runs before the key check, so the reader is left past this object even when
        // the method then throws.
        reader.endObject();
        // Only here is the object written to the realm. For example, {"nom":"x"} is read
        // completely and then rejected with IllegalArgumentException because no idUser name
        // appeared.
        if (jsonHasPrimaryKey) {
            com.brameLia.Coeur.Objects.SQLLite.Utilisateur realmObj = realm.copyToRealm(obj);
            return realmObj;
        }
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'idUser'.");
    }

    /**
     * Returns a managed Utilisateur for object in realm. Objects managed by a realm with another
     * thread id are rejected, objects already managed by a realm at the same path are returned
     * unchanged, and objects already handled in this operation come from cache. Otherwise, when
     * update is set and a row with the same idUser exists, that row is overwritten through update;
     * in every other case copy makes a new row.
     */
    public static com.brameLia.Coeur.Objects.SQLLite.Utilisateur copyOrUpdate(Realm realm, com.brameLia.Coeur.Objects.SQLLite.Utilisateur object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // The thread check comes before the same-path shortcut, so an object from another thread
        // is refused even if it lives in the same file.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // Paths are compared, not instances, so an object from another Realm instance opened on
        // the same file on this thread also counts as already managed here.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to the proxies made for them in the current operation, so an
        // object met twice yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (com.brameLia.Coeur.Objects.SQLLite.Utilisateur) cachedRealmObject;
        } else {
            com.brameLia.Coeur.Objects.SQLLite.Utilisateur realmObject = null;
            // canUpdate starts as the caller's request and is switched off when no row has this
            // key, which sends the object to copy instead.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(com.brameLia.Coeur.Objects.SQLLite.Utilisateur.class);
                long pkColumnIndex = table.getPrimaryKey();
                // Looks up the source object's key in the primary-key column.
                long rowIndex = table.findFirstLong(pkColumnIndex, ((UtilisateurRealmProxyInterface) object).realmGet$idUser());
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        // The proxy is built over the found row with default values refused, then
                        // registered in cache before update runs, so the mapping exists while the
                        // fields are being written.
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(com.brameLia.Coeur.Objects.SQLLite.Utilisateur.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.UtilisateurRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    // No row holds this key, so the object is inserted as new.
                    canUpdate = false;
                }
            }
            if (canUpdate) {
                return update(realm, realmObject, object, cache);
            } else {
                // New-row path. The same cache is passed on, so objects already copied are not
                // copied again.
                return copy(realm, object, update, cache);
            }
        }
    }

    /**
     * Creates a new row keyed by the source object's idUser and copies the other 14 fields through
     * the proxy's setters. The row is created with default values not accepted and no excluded
     * fields, and the source-to-proxy mapping is cached before the fields are written. A null in
     * any required source field makes the matching setter throw IllegalArgumentException.
     */
    public static com.brameLia.Coeur.Objects.SQLLite.Utilisateur copy(Realm realm, com.brameLia.Coeur.Objects.SQLLite.Utilisateur newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A source already copied in this operation returns the same proxy instead of a second
        // row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (com.brameLia.Coeur.Objects.SQLLite.Utilisateur) cachedRealmObject;
        } else {
            com.brameLia.Coeur.Objects.SQLLite.Utilisateur realmObject = realm.createObjectInternal(com.brameLia.Coeur.Objects.SQLLite.Utilisateur.class, ((UtilisateurRealmProxyInterface) newObject).realmGet$idUser(), false, Collections.<String>emptyList());
            // Registered before the field copies, so later lookups in the same operation see this
            // row.
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((UtilisateurRealmProxyInterface) realmObject).realmSet$email(((UtilisateurRealmProxyInterface) newObject).realmGet$email());
            ((UtilisateurRealmProxyInterface) realmObject).realmSet$motDePasse(((UtilisateurRealmProxyInterface) newObject).realmGet$motDePasse());
            ((UtilisateurRealmProxyInterface) realmObject).realmSet$logoNomFichierLocal(((UtilisateurRealmProxyInterface) newObject).realmGet$logoNomFichierLocal());
            ((UtilisateurRealmProxyInterface) realmObject).realmSet$logoNomFichierServeur(((UtilisateurRealmProxyInterface) newObject).realmGet$logoNomFichierServeur());
            ((UtilisateurRealmProxyInterface) realmObject).realmSet$aCreeSonCompte(((UtilisateurRealmProxyInterface) newObject).realmGet$aCreeSonCompte());
            ((UtilisateurRealmProxyInterface) realmObject).realmSet$facebook_access_token(((UtilisateurRealmProxyInterface) newObject).realmGet$facebook_access_token());
            ((UtilisateurRealmProxyInterface) realmObject).realmSet$facebook_access_expires(((UtilisateurRealmProxyInterface) newObject).realmGet$facebook_access_expires());
            ((UtilisateurRealmProxyInterface) realmObject).realmSet$points(((UtilisateurRealmProxyInterface) newObject).realmGet$points());
            ((UtilisateurRealmProxyInterface) realmObject).realmSet$nombreKilometresParcourus(((UtilisateurRealmProxyInterface) newObject).realmGet$nombreKilometresParcourus());
            ((UtilisateurRealmProxyInterface) realmObject).realmSet$hasSendApiKey(((UtilisateurRealmProxyInterface) newObject).realmGet$hasSendApiKey());
            ((UtilisateurRealmProxyInterface) realmObject).realmSet$nom(((UtilisateurRealmProxyInterface) newObject).realmGet$nom());
            ((UtilisateurRealmProxyInterface) realmObject).realmSet$prenom(((UtilisateurRealmProxyInterface) newObject).realmGet$prenom());
            ((UtilisateurRealmProxyInterface) realmObject).realmSet$dateDeNaissance(((UtilisateurRealmProxyInterface) newObject).realmGet$dateDeNaissance());
            ((UtilisateurRealmProxyInterface) realmObject).realmSet$pseudo(((UtilisateurRealmProxyInterface) newObject).realmGet$pseudo());
            // The returned proxy is the one stored in cache.
            return realmObject;
        }
    }

    /**
     * Writes object straight into native table cells without building a proxy and returns its row
     * index. An object already managed by a realm at the same path only has its row index
     * returned. Unlike insertOrUpdate, a key already present in the table is reported through
     * throwDuplicatePrimaryKeyException. Fields whose getter returns null are skipped, so the new
     * row keeps the value it was created with.
     */
    public static long insert(Realm realm, com.brameLia.Coeur.Objects.SQLLite.Utilisateur object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.brameLia.Coeur.Objects.SQLLite.Utilisateur.class);
        // The native pointer lets each field be set with a static native call instead of through
        // Row objects.
        long tableNativePtr = table.getNativeTablePointer();
        // Column positions come from the realm's schema, since no proxy is created on this path.
        UtilisateurColumnInfo columnInfo = (UtilisateurColumnInfo) realm.schema.getColumnInfo(com.brameLia.Coeur.Objects.SQLLite.Utilisateur.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((UtilisateurRealmProxyInterface) object).realmGet$idUser();
        // A null key skips the lookup, so rowIndex stays NO_MATCH and a row is added with the null
        // key passed to addEmptyRowWithPrimaryKey.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((UtilisateurRealmProxyInterface) object).realmGet$idUser());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((UtilisateurRealmProxyInterface) object).realmGet$idUser(), false);
        } else {
            // An existing row with this key is reported as a duplicate.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the fields are written. For this method the cached value is the row
        // index, not a proxy.
        cache.put(object, rowIndex);
        String realmGet$email = ((UtilisateurRealmProxyInterface) object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
        }
        String realmGet$motDePasse = ((UtilisateurRealmProxyInterface) object).realmGet$motDePasse();
        if (realmGet$motDePasse != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.motDePasseIndex, rowIndex, realmGet$motDePasse, false);
        }
        String realmGet$logoNomFichierLocal = ((UtilisateurRealmProxyInterface) object).realmGet$logoNomFichierLocal();
        if (realmGet$logoNomFichierLocal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoNomFichierLocalIndex, rowIndex, realmGet$logoNomFichierLocal, false);
        }
        String realmGet$logoNomFichierServeur = ((UtilisateurRealmProxyInterface) object).realmGet$logoNomFichierServeur();
        if (realmGet$logoNomFichierServeur != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoNomFichierServeurIndex, rowIndex, realmGet$logoNomFichierServeur, false);
        }
        Boolean realmGet$aCreeSonCompte = ((UtilisateurRealmProxyInterface) object).realmGet$aCreeSonCompte();
        if (realmGet$aCreeSonCompte != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.aCreeSonCompteIndex, rowIndex, realmGet$aCreeSonCompte, false);
        }
        String realmGet$facebook_access_token = ((UtilisateurRealmProxyInterface) object).realmGet$facebook_access_token();
        if (realmGet$facebook_access_token != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.facebook_access_tokenIndex, rowIndex, realmGet$facebook_access_token, false);
        }
        // Integer and Long getters are read through Number so the same longValue() call feeds
        // nativeSetLong; for example, points 42 is written as 42L.
        Number realmGet$facebook_access_expires = ((UtilisateurRealmProxyInterface) object).realmGet$facebook_access_expires();
        if (realmGet$facebook_access_expires != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.facebook_access_expiresIndex, rowIndex, realmGet$facebook_access_expires.longValue(), false);
        }
        Number realmGet$points = ((UtilisateurRealmProxyInterface) object).realmGet$points();
        if (realmGet$points != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.pointsIndex, rowIndex, realmGet$points.longValue(), false);
        }
        Double realmGet$nombreKilometresParcourus = ((UtilisateurRealmProxyInterface) object).realmGet$nombreKilometresParcourus();
        if (realmGet$nombreKilometresParcourus != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.nombreKilometresParcourusIndex, rowIndex, realmGet$nombreKilometresParcourus, false);
        }
        Boolean realmGet$hasSendApiKey = ((UtilisateurRealmProxyInterface) object).realmGet$hasSendApiKey();
        if (realmGet$hasSendApiKey != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasSendApiKeyIndex, rowIndex, realmGet$hasSendApiKey, false);
        }
        String realmGet$nom = ((UtilisateurRealmProxyInterface) object).realmGet$nom();
        if (realmGet$nom != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nomIndex, rowIndex, realmGet$nom, false);
        }
        String realmGet$prenom = ((UtilisateurRealmProxyInterface) object).realmGet$prenom();
        if (realmGet$prenom != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.prenomIndex, rowIndex, realmGet$prenom, false);
        }
        String realmGet$dateDeNaissance = ((UtilisateurRealmProxyInterface) object).realmGet$dateDeNaissance();
        if (realmGet$dateDeNaissance != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateDeNaissanceIndex, rowIndex, realmGet$dateDeNaissance, false);
        }
        String realmGet$pseudo = ((UtilisateurRealmProxyInterface) object).realmGet$pseudo();
        if (realmGet$pseudo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pseudoIndex, rowIndex, realmGet$pseudo, false);
        }
        // The same index that was stored in cache above.
        return rowIndex;
    }

    /**
     * Batch form of insert. The table pointer, column info and primary-key column are looked up
     * once before the loop. Objects already in cache are skipped, so an instance that appears
     * twice in the iterator is written once. Each element is cast to Utilisateur, so the iterator
     * must yield only this model.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.brameLia.Coeur.Objects.SQLLite.Utilisateur.class);
        long tableNativePtr = table.getNativeTablePointer();
        UtilisateurColumnInfo columnInfo = (UtilisateurColumnInfo) realm.schema.getColumnInfo(com.brameLia.Coeur.Objects.SQLLite.Utilisateur.class);
        // The primary-key column position is read once for all elements.
        long pkColumnIndex = table.getPrimaryKey();
        while (objects.hasNext()) {
            com.brameLia.Coeur.Objects.SQLLite.Utilisateur object = (com.brameLia.Coeur.Objects.SQLLite.Utilisateur) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A same-path managed object is not rewritten; only its existing row index is
                    // recorded.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    long rowIndex = Table.NO_MATCH;
                    Integer primaryKeyValue = ((UtilisateurRealmProxyInterface) object).realmGet$idUser();
                    if (primaryKeyValue != null) {
                        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((UtilisateurRealmProxyInterface) object).realmGet$idUser());
                    }
                    if (rowIndex == Table.NO_MATCH) {
                        rowIndex = table.addEmptyRowWithPrimaryKey(((UtilisateurRealmProxyInterface) object).realmGet$idUser(), false);
                    } else {
                        // As in the single insert, a key already in the table raises the
                        // duplicate-key exception.
                        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                    }
                    cache.put(object, rowIndex);
                    String realmGet$email = ((UtilisateurRealmProxyInterface) object).realmGet$email();
                    if (realmGet$email != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
                    }
                    String realmGet$motDePasse = ((UtilisateurRealmProxyInterface) object).realmGet$motDePasse();
                    if (realmGet$motDePasse != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.motDePasseIndex, rowIndex, realmGet$motDePasse, false);
                    }
                    String realmGet$logoNomFichierLocal = ((UtilisateurRealmProxyInterface) object).realmGet$logoNomFichierLocal();
                    if (realmGet$logoNomFichierLocal != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.logoNomFichierLocalIndex, rowIndex, realmGet$logoNomFichierLocal, false);
                    }
                    String realmGet$logoNomFichierServeur = ((UtilisateurRealmProxyInterface) object).realmGet$logoNomFichierServeur();
                    if (realmGet$logoNomFichierServeur != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.logoNomFichierServeurIndex, rowIndex, realmGet$logoNomFichierServeur, false);
                    }
                    Boolean realmGet$aCreeSonCompte = ((UtilisateurRealmProxyInterface) object).realmGet$aCreeSonCompte();
                    if (realmGet$aCreeSonCompte != null) {
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.aCreeSonCompteIndex, rowIndex, realmGet$aCreeSonCompte, false);
                    }
                    String realmGet$facebook_access_token = ((UtilisateurRealmProxyInterface) object).realmGet$facebook_access_token();
                    if (realmGet$facebook_access_token != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.facebook_access_tokenIndex, rowIndex, realmGet$facebook_access_token, false);
                    }
                    Number realmGet$facebook_access_expires = ((UtilisateurRealmProxyInterface) object).realmGet$facebook_access_expires();
                    if (realmGet$facebook_access_expires != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.facebook_access_expiresIndex, rowIndex, realmGet$facebook_access_expires.longValue(), false);
                    }
                    Number realmGet$points = ((UtilisateurRealmProxyInterface) object).realmGet$points();
                    if (realmGet$points != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.pointsIndex, rowIndex, realmGet$points.longValue(), false);
                    }
                    Double realmGet$nombreKilometresParcourus = ((UtilisateurRealmProxyInterface) object).realmGet$nombreKilometresParcourus();
                    if (realmGet$nombreKilometresParcourus != null) {
                        Table.nativeSetDouble(tableNativePtr, columnInfo.nombreKilometresParcourusIndex, rowIndex, realmGet$nombreKilometresParcourus, false);
                    }
                    Boolean realmGet$hasSendApiKey = ((UtilisateurRealmProxyInterface) object).realmGet$hasSendApiKey();
                    if (realmGet$hasSendApiKey != null) {
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasSendApiKeyIndex, rowIndex, realmGet$hasSendApiKey, false);
                    }
                    String realmGet$nom = ((UtilisateurRealmProxyInterface) object).realmGet$nom();
                    if (realmGet$nom != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.nomIndex, rowIndex, realmGet$nom, false);
                    }
                    String realmGet$prenom = ((UtilisateurRealmProxyInterface) object).realmGet$prenom();
                    if (realmGet$prenom != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.prenomIndex, rowIndex, realmGet$prenom, false);
                    }
                    String realmGet$dateDeNaissance = ((UtilisateurRealmProxyInterface) object).realmGet$dateDeNaissance();
                    if (realmGet$dateDeNaissance != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.dateDeNaissanceIndex, rowIndex, realmGet$dateDeNaissance, false);
                    }
                    String realmGet$pseudo = ((UtilisateurRealmProxyInterface) object).realmGet$pseudo();
                    if (realmGet$pseudo != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.pseudoIndex, rowIndex, realmGet$pseudo, false);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but an existing key is accepted: the row with the same idUser is reused and
     * overwritten instead of raising a duplicate error. Every field is written, and a null from
     * the getter becomes a nativeSetNull call rather than being skipped.
     */
    public static long insertOrUpdate(Realm realm, com.brameLia.Coeur.Objects.SQLLite.Utilisateur object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(com.brameLia.Coeur.Objects.SQLLite.Utilisateur.class);
        long tableNativePtr = table.getNativeTablePointer();
        UtilisateurColumnInfo columnInfo = (UtilisateurColumnInfo) realm.schema.getColumnInfo(com.brameLia.Coeur.Objects.SQLLite.Utilisateur.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((UtilisateurRealmProxyInterface) object).realmGet$idUser();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((UtilisateurRealmProxyInterface) object).realmGet$idUser());
        }
        // Only a missing key creates a row; a found row is reused in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(((UtilisateurRealmProxyInterface) object).realmGet$idUser(), false);
        }
        cache.put(object, rowIndex);
        // Unlike insert, null values go to nativeSetNull instead of being skipped, so earlier
        // values in a reused row are not left behind.
        String realmGet$email = ((UtilisateurRealmProxyInterface) object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
        }
        String realmGet$motDePasse = ((UtilisateurRealmProxyInterface) object).realmGet$motDePasse();
        if (realmGet$motDePasse != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.motDePasseIndex, rowIndex, realmGet$motDePasse, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.motDePasseIndex, rowIndex, false);
        }
        String realmGet$logoNomFichierLocal = ((UtilisateurRealmProxyInterface) object).realmGet$logoNomFichierLocal();
        if (realmGet$logoNomFichierLocal != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoNomFichierLocalIndex, rowIndex, realmGet$logoNomFichierLocal, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.logoNomFichierLocalIndex, rowIndex, false);
        }
        String realmGet$logoNomFichierServeur = ((UtilisateurRealmProxyInterface) object).realmGet$logoNomFichierServeur();
        if (realmGet$logoNomFichierServeur != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.logoNomFichierServeurIndex, rowIndex, realmGet$logoNomFichierServeur, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.logoNomFichierServeurIndex, rowIndex, false);
        }
        Boolean realmGet$aCreeSonCompte = ((UtilisateurRealmProxyInterface) object).realmGet$aCreeSonCompte();
        if (realmGet$aCreeSonCompte != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.aCreeSonCompteIndex, rowIndex, realmGet$aCreeSonCompte, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.aCreeSonCompteIndex, rowIndex, false);
        }
        String realmGet$facebook_access_token = ((UtilisateurRealmProxyInterface) object).realmGet$facebook_access_token();
        if (realmGet$facebook_access_token != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.facebook_access_tokenIndex, rowIndex, realmGet$facebook_access_token, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.facebook_access_tokenIndex, rowIndex, false);
        }
        Number realmGet$facebook_access_expires = ((UtilisateurRealmProxyInterface) object).realmGet$facebook_access_expires();
        if (realmGet$facebook_access_expires != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.facebook_access_expiresIndex, rowIndex, realmGet$facebook_access_expires.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.facebook_access_expiresIndex, rowIndex, false);
        }
        Number realmGet$points = ((UtilisateurRealmProxyInterface) object).realmGet$points();
        if (realmGet$points != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.pointsIndex, rowIndex, realmGet$points.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pointsIndex, rowIndex, false);
        }
        Double realmGet$nombreKilometresParcourus = ((UtilisateurRealmProxyInterface) object).realmGet$nombreKilometresParcourus();
        if (realmGet$nombreKilometresParcourus != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.nombreKilometresParcourusIndex, rowIndex, realmGet$nombreKilometresParcourus, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nombreKilometresParcourusIndex, rowIndex, false);
        }
        Boolean realmGet$hasSendApiKey = ((UtilisateurRealmProxyInterface) object).realmGet$hasSendApiKey();
        if (realmGet$hasSendApiKey != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasSendApiKeyIndex, rowIndex, realmGet$hasSendApiKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hasSendApiKeyIndex, rowIndex, false);
        }
        String realmGet$nom = ((UtilisateurRealmProxyInterface) object).realmGet$nom();
        if (realmGet$nom != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nomIndex, rowIndex, realmGet$nom, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nomIndex, rowIndex, false);
        }
        String realmGet$prenom = ((UtilisateurRealmProxyInterface) object).realmGet$prenom();
        if (realmGet$prenom != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.prenomIndex, rowIndex, realmGet$prenom, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.prenomIndex, rowIndex, false);
        }
        String realmGet$dateDeNaissance = ((UtilisateurRealmProxyInterface) object).realmGet$dateDeNaissance();
        if (realmGet$dateDeNaissance != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dateDeNaissanceIndex, rowIndex, realmGet$dateDeNaissance, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dateDeNaissanceIndex, rowIndex, false);
        }
        String realmGet$pseudo = ((UtilisateurRealmProxyInterface) object).realmGet$pseudo();
        if (realmGet$pseudo != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pseudoIndex, rowIndex, realmGet$pseudo, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pseudoIndex, rowIndex, false);
        }
        // The index recorded in cache above.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate, with the same hoisted lookups and cache skipping as the batch
     * insert. Existing keys are reused rather than rejected.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(com.brameLia.Coeur.Objects.SQLLite.Utilisateur.class);
        long tableNativePtr = table.getNativeTablePointer();
        UtilisateurColumnInfo columnInfo = (UtilisateurColumnInfo) realm.schema.getColumnInfo(com.brameLia.Coeur.Objects.SQLLite.Utilisateur.class);
        long pkColumnIndex = table.getPrimaryKey();
        while (objects.hasNext()) {
            com.brameLia.Coeur.Objects.SQLLite.Utilisateur object = (com.brameLia.Coeur.Objects.SQLLite.Utilisateur) objects.next();
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    long rowIndex = Table.NO_MATCH;
                    Integer primaryKeyValue = ((UtilisateurRealmProxyInterface) object).realmGet$idUser();
                    if (primaryKeyValue != null) {
                        rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((UtilisateurRealmProxyInterface) object).realmGet$idUser());
                    }
                    // Found rows are overwritten in place.
                    if (rowIndex == Table.NO_MATCH) {
                        rowIndex = table.addEmptyRowWithPrimaryKey(((UtilisateurRealmProxyInterface) object).realmGet$idUser(), false);
                    }
                    // Cached before the field writes, as in the single-object form.
                    cache.put(object, rowIndex);
                    String realmGet$email = ((UtilisateurRealmProxyInterface) object).realmGet$email();
                    if (realmGet$email != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.emailIndex, rowIndex, realmGet$email, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.emailIndex, rowIndex, false);
                    }
                    String realmGet$motDePasse = ((UtilisateurRealmProxyInterface) object).realmGet$motDePasse();
                    if (realmGet$motDePasse != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.motDePasseIndex, rowIndex, realmGet$motDePasse, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.motDePasseIndex, rowIndex, false);
                    }
                    String realmGet$logoNomFichierLocal = ((UtilisateurRealmProxyInterface) object).realmGet$logoNomFichierLocal();
                    if (realmGet$logoNomFichierLocal != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.logoNomFichierLocalIndex, rowIndex, realmGet$logoNomFichierLocal, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.logoNomFichierLocalIndex, rowIndex, false);
                    }
                    String realmGet$logoNomFichierServeur = ((UtilisateurRealmProxyInterface) object).realmGet$logoNomFichierServeur();
                    if (realmGet$logoNomFichierServeur != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.logoNomFichierServeurIndex, rowIndex, realmGet$logoNomFichierServeur, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.logoNomFichierServeurIndex, rowIndex, false);
                    }
                    Boolean realmGet$aCreeSonCompte = ((UtilisateurRealmProxyInterface) object).realmGet$aCreeSonCompte();
                    if (realmGet$aCreeSonCompte != null) {
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.aCreeSonCompteIndex, rowIndex, realmGet$aCreeSonCompte, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.aCreeSonCompteIndex, rowIndex, false);
                    }
                    String realmGet$facebook_access_token = ((UtilisateurRealmProxyInterface) object).realmGet$facebook_access_token();
                    if (realmGet$facebook_access_token != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.facebook_access_tokenIndex, rowIndex, realmGet$facebook_access_token, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.facebook_access_tokenIndex, rowIndex, false);
                    }
                    Number realmGet$facebook_access_expires = ((UtilisateurRealmProxyInterface) object).realmGet$facebook_access_expires();
                    if (realmGet$facebook_access_expires != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.facebook_access_expiresIndex, rowIndex, realmGet$facebook_access_expires.longValue(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.facebook_access_expiresIndex, rowIndex, false);
                    }
                    Number realmGet$points = ((UtilisateurRealmProxyInterface) object).realmGet$points();
                    if (realmGet$points != null) {
                        Table.nativeSetLong(tableNativePtr, columnInfo.pointsIndex, rowIndex, realmGet$points.longValue(), false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.pointsIndex, rowIndex, false);
                    }
                    Double realmGet$nombreKilometresParcourus = ((UtilisateurRealmProxyInterface) object).realmGet$nombreKilometresParcourus();
                    if (realmGet$nombreKilometresParcourus != null) {
                        Table.nativeSetDouble(tableNativePtr, columnInfo.nombreKilometresParcourusIndex, rowIndex, realmGet$nombreKilometresParcourus, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.nombreKilometresParcourusIndex, rowIndex, false);
                    }
                    Boolean realmGet$hasSendApiKey = ((UtilisateurRealmProxyInterface) object).realmGet$hasSendApiKey();
                    if (realmGet$hasSendApiKey != null) {
                        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasSendApiKeyIndex, rowIndex, realmGet$hasSendApiKey, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.hasSendApiKeyIndex, rowIndex, false);
                    }
                    String realmGet$nom = ((UtilisateurRealmProxyInterface) object).realmGet$nom();
                    if (realmGet$nom != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.nomIndex, rowIndex, realmGet$nom, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.nomIndex, rowIndex, false);
                    }
                    String realmGet$prenom = ((UtilisateurRealmProxyInterface) object).realmGet$prenom();
                    if (realmGet$prenom != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.prenomIndex, rowIndex, realmGet$prenom, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.prenomIndex, rowIndex, false);
                    }
                    String realmGet$dateDeNaissance = ((UtilisateurRealmProxyInterface) object).realmGet$dateDeNaissance();
                    if (realmGet$dateDeNaissance != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.dateDeNaissanceIndex, rowIndex, realmGet$dateDeNaissance, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.dateDeNaissanceIndex, rowIndex, false);
                    }
                    String realmGet$pseudo = ((UtilisateurRealmProxyInterface) object).realmGet$pseudo();
                    if (realmGet$pseudo != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.pseudoIndex, rowIndex, realmGet$pseudo, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.pseudoIndex, rowIndex, false);
                    }
                }
            }
        }
    }

    /**
     * Copies a managed Utilisateur into a new unmanaged instance, bounded by depth. It returns
     * null for null input or beyond maxDepth. cache maps each managed object to its copy and to
     * the smallest depth at which that copy was filled.
     */
    public static com.brameLia.Coeur.Objects.SQLLite.Utilisateur createDetachedCopy(com.brameLia.Coeur.Objects.SQLLite.Utilisateur realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        com.brameLia.Coeur.Objects.SQLLite.Utilisateur unmanagedObject;
        if (cachedObject != null) {
            // A copy filled at the same or a shallower depth is reused as it is. If this visit is
            // shallower, the copy is refilled and its minDepth lowered. For example, a copy cached
            // at depth 3 and met again at depth 1 gets minDepth 1, and the fields below are copied
            // again into the same instance.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.brameLia.Coeur.Objects.SQLLite.Utilisateur) cachedObject.object;
            }
            com.brameLia.Coeur.Objects.SQLLite.Utilisateur cachedUnmanagedObject = (com.brameLia.Coeur.Objects.SQLLite.Utilisateur) cachedObject.object;
            cachedObject.minDepth = currentDepth;
            unmanagedObject = cachedUnmanagedObject;
        } else {
            unmanagedObject = new com.brameLia.Coeur.Objects.SQLLite.Utilisateur();
            // New copies are cached before their fields are set, with the current depth as their
            // minDepth.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((UtilisateurRealmProxyInterface) unmanagedObject).realmSet$idUser(((UtilisateurRealmProxyInterface) realmObject).realmGet$idUser());
        ((UtilisateurRealmProxyInterface) unmanagedObject).realmSet$email(((UtilisateurRealmProxyInterface) realmObject).realmGet$email());
        ((UtilisateurRealmProxyInterface) unmanagedObject).realmSet$motDePasse(((UtilisateurRealmProxyInterface) realmObject).realmGet$motDePasse());
        ((UtilisateurRealmProxyInterface) unmanagedObject).realmSet$logoNomFichierLocal(((UtilisateurRealmProxyInterface) realmObject).realmGet$logoNomFichierLocal());
        ((UtilisateurRealmProxyInterface) unmanagedObject).realmSet$logoNomFichierServeur(((UtilisateurRealmProxyInterface) realmObject).realmGet$logoNomFichierServeur());
        ((UtilisateurRealmProxyInterface) unmanagedObject).realmSet$aCreeSonCompte(((UtilisateurRealmProxyInterface) realmObject).realmGet$aCreeSonCompte());
        ((UtilisateurRealmProxyInterface) unmanagedObject).realmSet$facebook_access_token(((UtilisateurRealmProxyInterface) realmObject).realmGet$facebook_access_token());
        ((UtilisateurRealmProxyInterface) unmanagedObject).realmSet$facebook_access_expires(((UtilisateurRealmProxyInterface) realmObject).realmGet$facebook_access_expires());
        ((UtilisateurRealmProxyInterface) unmanagedObject).realmSet$points(((UtilisateurRealmProxyInterface) realmObject).realmGet$points());
        ((UtilisateurRealmProxyInterface) unmanagedObject).realmSet$nombreKilometresParcourus(((UtilisateurRealmProxyInterface) realmObject).realmGet$nombreKilometresParcourus());
        ((UtilisateurRealmProxyInterface) unmanagedObject).realmSet$hasSendApiKey(((UtilisateurRealmProxyInterface) realmObject).realmGet$hasSendApiKey());
        ((UtilisateurRealmProxyInterface) unmanagedObject).realmSet$nom(((UtilisateurRealmProxyInterface) realmObject).realmGet$nom());
        ((UtilisateurRealmProxyInterface) unmanagedObject).realmSet$prenom(((UtilisateurRealmProxyInterface) realmObject).realmGet$prenom());
        ((UtilisateurRealmProxyInterface) unmanagedObject).realmSet$dateDeNaissance(((UtilisateurRealmProxyInterface) realmObject).realmGet$dateDeNaissance());
        ((UtilisateurRealmProxyInterface) unmanagedObject).realmSet$pseudo(((UtilisateurRealmProxyInterface) realmObject).realmGet$pseudo());
        // All 15 fields, the key included, have been set on the unmanaged instance. Its setters
        // are the model's own, so the proxy's rule against changing idUser does not apply.
        return unmanagedObject;
    }

    /**
     * Overwrites the 14 non-key fields of the managed realmObject with newObject's values and
     * returns realmObject. idUser is left out because the found row already holds the same key and
     * the proxy setter throws on any key change after construction. Required fields follow the
     * setter rules, so a null in one of them throws IllegalArgumentException.
     */
    static com.brameLia.Coeur.Objects.SQLLite.Utilisateur update(Realm realm, com.brameLia.Coeur.Objects.SQLLite.Utilisateur realmObject, com.brameLia.Coeur.Objects.SQLLite.Utilisateur newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((UtilisateurRealmProxyInterface) realmObject).realmSet$email(((UtilisateurRealmProxyInterface) newObject).realmGet$email());
        ((UtilisateurRealmProxyInterface) realmObject).realmSet$motDePasse(((UtilisateurRealmProxyInterface) newObject).realmGet$motDePasse());
        ((UtilisateurRealmProxyInterface) realmObject).realmSet$logoNomFichierLocal(((UtilisateurRealmProxyInterface) newObject).realmGet$logoNomFichierLocal());
        ((UtilisateurRealmProxyInterface) realmObject).realmSet$logoNomFichierServeur(((UtilisateurRealmProxyInterface) newObject).realmGet$logoNomFichierServeur());
        ((UtilisateurRealmProxyInterface) realmObject).realmSet$aCreeSonCompte(((UtilisateurRealmProxyInterface) newObject).realmGet$aCreeSonCompte());
        ((UtilisateurRealmProxyInterface) realmObject).realmSet$facebook_access_token(((UtilisateurRealmProxyInterface) newObject).realmGet$facebook_access_token());
        ((UtilisateurRealmProxyInterface) realmObject).realmSet$facebook_access_expires(((UtilisateurRealmProxyInterface) newObject).realmGet$facebook_access_expires());
        ((UtilisateurRealmProxyInterface) realmObject).realmSet$points(((UtilisateurRealmProxyInterface) newObject).realmGet$points());
        ((UtilisateurRealmProxyInterface) realmObject).realmSet$nombreKilometresParcourus(((UtilisateurRealmProxyInterface) newObject).realmGet$nombreKilometresParcourus());
        ((UtilisateurRealmProxyInterface) realmObject).realmSet$hasSendApiKey(((UtilisateurRealmProxyInterface) newObject).realmGet$hasSendApiKey());
        ((UtilisateurRealmProxyInterface) realmObject).realmSet$nom(((UtilisateurRealmProxyInterface) newObject).realmGet$nom());
        ((UtilisateurRealmProxyInterface) realmObject).realmSet$prenom(((UtilisateurRealmProxyInterface) newObject).realmGet$prenom());
        ((UtilisateurRealmProxyInterface) realmObject).realmSet$dateDeNaissance(((UtilisateurRealmProxyInterface) newObject).realmGet$dateDeNaissance());
        ((UtilisateurRealmProxyInterface) realmObject).realmSet$pseudo(((UtilisateurRealmProxyInterface) newObject).realmGet$pseudo());
        // Returns the same managed instance that was passed in.
        return realmObject;
    }

    /**
     * Renders every field as a {name:value} pair, joined by commas inside "Utilisateur = [ ... ]",
     * so the text begins "Utilisateur = [{idUser:5},{email:" for key 5. An invalid object prints
     * "Invalid object" instead; that check comes first, so no getter runs on an invalid object.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Utilisateur = [");
        stringBuilder.append("{idUser:");
        stringBuilder.append(realmGet$idUser());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{email:");
        stringBuilder.append(realmGet$email());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{motDePasse:");
        stringBuilder.append(realmGet$motDePasse());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{logoNomFichierLocal:");
        stringBuilder.append(realmGet$logoNomFichierLocal());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{logoNomFichierServeur:");
        // For the three nullable fields the null case is written out as the text null; required
        // fields are appended directly.
        stringBuilder.append(realmGet$logoNomFichierServeur() != null ? realmGet$logoNomFichierServeur() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{aCreeSonCompte:");
        stringBuilder.append(realmGet$aCreeSonCompte());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{facebook_access_token:");
        stringBuilder.append(realmGet$facebook_access_token() != null ? realmGet$facebook_access_token() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{facebook_access_expires:");
        stringBuilder.append(realmGet$facebook_access_expires() != null ? realmGet$facebook_access_expires() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{points:");
        stringBuilder.append(realmGet$points());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nombreKilometresParcourus:");
        stringBuilder.append(realmGet$nombreKilometresParcourus());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hasSendApiKey:");
        stringBuilder.append(realmGet$hasSendApiKey());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nom:");
        stringBuilder.append(realmGet$nom());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{prenom:");
        stringBuilder.append(realmGet$prenom());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateDeNaissance:");
        stringBuilder.append(realmGet$dateDeNaissance());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pseudo:");
        stringBuilder.append(realmGet$pseudo());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the state to the static helpers above, which use it to find an object's realm and
     * row.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return this.proxyState;
    }

    /**
     * Identity is the realm file path, table name and row index, not the field values, so two
     * proxies over the same row hash alike. The 64-bit row index is folded by xoring its halves:
     * index 5 contributes 5, and index 4294967296 contributes 1.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Standard 17 and 31 accumulation; a null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only to another UtilisateurRealmProxy over the same file path, table and row index.
     * getClass() is compared, so an unmanaged Utilisateur never equals a proxy, even with
     * identical field values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UtilisateurRealmProxy aUtilisateur = (UtilisateurRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aUtilisateur.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aUtilisateur.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // File and table already match at this point, so the row index decides.
        if (proxyState.getRow$realm().getIndex() != aUtilisateur.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
