/*
 * Backs the Circuit model with a row of the class_Circuit table. The realmGet$/realmSet$ accessors
 * read or write columns of the proxy's row through indices held in CircuitColumnInfo, and the two
 * list fields are RealmLists over LinkViews into the CircuitMonument and Waypoint tables. Static
 * helpers build and check that table layout, move data in from JSON or from unmanaged Circuit
 * objects, and move it out as detached copies. A proxy takes its realm, row and column info from
 * BaseRealm.objectContext, so callers set that context before constructing one and clear it
 * afterwards. Identity-map caches passed through the copy and insert helpers tie each source
 * object to one row.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.brameLia.Coeur.Objects.SQLLite.Circuit;
import com.brameLia.Coeur.Objects.SQLLite.CircuitMonument;
import com.brameLia.Coeur.Objects.SQLLite.Waypoint;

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

public class CircuitRealmProxy extends Circuit
    implements RealmObjectProxy, CircuitRealmProxyInterface {

    /**
     * Holds the column index of each of the 13 Circuit fields, so accessors address a column by
     * position without a name lookup on each call. The same name-to-index pairs are also
     * registered by name through setIndicesMap.
     */
    static final class CircuitColumnInfo extends ColumnInfo
        implements Cloneable {

        public long idCircuitIndex;
        public long nomIndex;
        public long descriptionIndex;
        public long nomFichierImageIndex;
        public long nomFichierAudioIndex;
        public long dureeIndex;
        public long idVilleIndex;
        public long kmlCoordonneesIndex;
        public long distanceIndex;
        public long hasBeenDoneIndex;
        public long enonceDistanceIndex;
        public long circuitMonumentListIndex;
        public long waypointsIndex;

        /**
         * Resolves each field's index in the given table by name through getValidColumnIndex and
         * records every pair in a map before publishing it with setIndicesMap. Because lookup is
         * by name, the physical column order does not matter: if nom sat at index 5 instead of 1,
         * nomIndex would simply hold 5 and every accessor would follow it.
         */
        CircuitColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(13);
            this.idCircuitIndex = getValidColumnIndex(path, table, "Circuit", "idCircuit");
            indicesMap.put("idCircuit", this.idCircuitIndex);
            this.nomIndex = getValidColumnIndex(path, table, "Circuit", "nom");
            indicesMap.put("nom", this.nomIndex);
            this.descriptionIndex = getValidColumnIndex(path, table, "Circuit", "description");
            indicesMap.put("description", this.descriptionIndex);
            this.nomFichierImageIndex = getValidColumnIndex(path, table, "Circuit", "nomFichierImage");
            indicesMap.put("nomFichierImage", this.nomFichierImageIndex);
            this.nomFichierAudioIndex = getValidColumnIndex(path, table, "Circuit", "nomFichierAudio");
            indicesMap.put("nomFichierAudio", this.nomFichierAudioIndex);
            this.dureeIndex = getValidColumnIndex(path, table, "Circuit", "duree");
            indicesMap.put("duree", this.dureeIndex);
            this.idVilleIndex = getValidColumnIndex(path, table, "Circuit", "idVille");
            indicesMap.put("idVille", this.idVilleIndex);
            this.kmlCoordonneesIndex = getValidColumnIndex(path, table, "Circuit", "kmlCoordonnees");
            indicesMap.put("kmlCoordonnees", this.kmlCoordonneesIndex);
            this.distanceIndex = getValidColumnIndex(path, table, "Circuit", "distance");
            indicesMap.put("distance", this.distanceIndex);
            this.hasBeenDoneIndex = getValidColumnIndex(path, table, "Circuit", "hasBeenDone");
            indicesMap.put("hasBeenDone", this.hasBeenDoneIndex);
            this.enonceDistanceIndex = getValidColumnIndex(path, table, "Circuit", "enonceDistance");
            indicesMap.put("enonceDistance", this.enonceDistanceIndex);
            this.circuitMonumentListIndex = getValidColumnIndex(path, table, "Circuit", "circuitMonumentList");
            indicesMap.put("circuitMonumentList", this.circuitMonumentListIndex);
            this.waypointsIndex = getValidColumnIndex(path, table, "Circuit", "waypoints");
            indicesMap.put("waypoints", this.waypointsIndex);

            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites every index and the indices map in place, so any holder that already
         * references this instance sees the new indices without being handed a new object. The
         * cast means other must be a CircuitColumnInfo, or a ClassCastException is thrown before
         * anything is changed.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final CircuitColumnInfo otherInfo = (CircuitColumnInfo) other;
            this.idCircuitIndex = otherInfo.idCircuitIndex;
            this.nomIndex = otherInfo.nomIndex;
            this.descriptionIndex = otherInfo.descriptionIndex;
            this.nomFichierImageIndex = otherInfo.nomFichierImageIndex;
            this.nomFichierAudioIndex = otherInfo.nomFichierAudioIndex;
            this.dureeIndex = otherInfo.dureeIndex;
            this.idVilleIndex = otherInfo.idVilleIndex;
            this.kmlCoordonneesIndex = otherInfo.kmlCoordonneesIndex;
            this.distanceIndex = otherInfo.distanceIndex;
            this.hasBeenDoneIndex = otherInfo.hasBeenDoneIndex;
            this.enonceDistanceIndex = otherInfo.enonceDistanceIndex;
            this.circuitMonumentListIndex = otherInfo.circuitMonumentListIndex;
            this.waypointsIndex = otherInfo.waypointsIndex;

            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Narrows the superclass clone back to CircuitColumnInfo, so callers get the typed index
         * fields without a cast of their own.
         */
        @Override
        public final CircuitColumnInfo clone() {
            return (CircuitColumnInfo) super.clone();
        }
    }
    /**
     * Column indices for this proxy's table, taken from the object context when the context is
     * injected; the accessors find their column through this.
     */
    private CircuitColumnInfo columnInfo;
    /**
     * Realm, row and construction flags for this object. It stays null until injectObjectContext
     * runs, which is why every accessor checks it before use.
     */
    private ProxyState<Circuit> proxyState;
    /**
     * Wrapper around the circuitMonumentList link list, created on the first
     * realmGet$circuitMonumentList and then returned unchanged on every later call.
     */
    private RealmList<CircuitMonument> circuitMonumentListRealmList;
    /**
     * Same lazy cache for the waypoints link list; the setters leave it in place.
     */
    private RealmList<Waypoint> waypointsRealmList;
    /**
     * Field names in the same order in which initTable adds their columns. The 13 entries match
     * the column count that validateTable demands, and the list is wrapped unmodifiable so
     * getFieldNames can hand out the shared instance.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("idCircuit");
        fieldNames.add("nom");
        fieldNames.add("description");
        fieldNames.add("nomFichierImage");
        fieldNames.add("nomFichierAudio");
        fieldNames.add("duree");
        fieldNames.add("idVille");
        fieldNames.add("kmlCoordonnees");
        fieldNames.add("distance");
        fieldNames.add("hasBeenDone");
        fieldNames.add("enonceDistance");
        fieldNames.add("circuitMonumentList");
        fieldNames.add("waypoints");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * An accessor called while the superclass was still being constructed may already have
     * injected the context, so injection happens here only if proxyState is still null. Marking
     * construction finished then moves the setters from their construction branch, which honours
     * acceptDefaultValue and excluded fields, to direct writes, and it makes realmSet$idCircuit
     * throw.
     */
    CircuitRealmProxy() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.setConstructionFinished();
    }

    /**
     * Copies realm, row, column info, the accept-default flag and the excluded field names from
     * BaseRealm.objectContext into a fresh ProxyState. It must run while a caller's
     * objectContext.set is in effect, as in createOrUpdateUsingJsonObject and copyOrUpdate.
     */
    private void injectObjectContext() {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast requires the context to carry a CircuitColumnInfo; a context set up for another
        // class fails here with a ClassCastException.
        this.columnInfo = (CircuitColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Circuit>(Circuit.class, this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The accept-default flag and the excluded field names matter only while construction is
        // unfinished, because only the construction branch of the setters consults them.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the 64-bit column and narrows it to int, which keeps the low 32 bits: a stored
     * 4294967297 comes back as 1. checkIfValid runs first, so reading through an invalid realm
     * fails before the row is touched.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$idCircuit() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.idCircuitIndex);
    }

    /**
     * The key can never change through this setter. While the object is under construction the
     * call returns without writing, because the key is supplied when the row is created.
     * Afterwards it always throws a RealmException, even when the new value equals the stored one.
     */
    public void realmSet$idCircuit(Integer value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is the primary key and it has already been set
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'idCircuit' cannot be changed after object was created.");
    }

    /**
     * All scalar getters follow the same steps: inject the context if no accessor has done so yet,
     * check that the realm is valid, then read the column at the cached index.
     */
    public String realmGet$nom() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nomIndex);
    }

    /**
     * Works in two phases. While the object is under construction, the write is dropped entirely
     * if the context refused default values, even when the value is null; otherwise it is written
     * through the row's table with the row index and a trailing true flag. After construction the
     * value goes through the Row setter. On both written paths a null value throws
     * IllegalArgumentException, because nom is a non-nullable column, as validateTable requires.
     */
    public void realmSet$nom(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'nom' to null.");
            }
            row$realm.getTable().setString(columnInfo.nomIndex, row$realm.getIndex(), value, true);
            return;
        }
        // checkIfValid comes before the null check, so on an invalid realm the caller gets the
        // validity error rather than the null-argument error.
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
     * copy and update feed source values through setters such as this one after construction has
     * finished. An unmanaged Circuit whose description is null therefore makes copyOrUpdate throw
     * IllegalArgumentException at this field, after its row already exists.
     */
    public void realmSet$description(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'description' to null.");
            }
            row$realm.getTable().setString(columnInfo.descriptionIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
          if (value == null) {
              throw new IllegalArgumentException("Trying to set non-nullable field 'description' to null.");
          }
          proxyState.getRow$realm().setString(columnInfo.descriptionIndex, value);
    }

    public String realmGet$nomFichierImage() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nomFichierImageIndex);
    }

    /**
     * createOrUpdateUsingJsonObject turns a JSON null into a call here with null, so an input such
     * as {"nomFichierImage": null} throws IllegalArgumentException rather than clearing the field.
     */
    public void realmSet$nomFichierImage(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'nomFichierImage' to null.");
            }
            row$realm.getTable().setString(columnInfo.nomFichierImageIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
          if (value == null) {
              throw new IllegalArgumentException("Trying to set non-nullable field 'nomFichierImage' to null.");
          }
          proxyState.getRow$realm().setString(columnInfo.nomFichierImageIndex, value);
    }

    public String realmGet$nomFichierAudio() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.nomFichierAudioIndex);
    }

    /**
     * insert and insertOrUpdate write through Table's static native setters and never pass through
     * this null check; only proxy-based paths such as copy, update and the JSON helpers reach it.
     */
    public void realmSet$nomFichierAudio(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'nomFichierAudio' to null.");
            }
            row$realm.getTable().setString(columnInfo.nomFichierAudioIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
          if (value == null) {
              throw new IllegalArgumentException("Trying to set non-nullable field 'nomFichierAudio' to null.");
          }
          proxyState.getRow$realm().setString(columnInfo.nomFichierAudioIndex, value);
    }

    public String realmGet$duree() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.dureeIndex);
    }

    /**
     * Stored as a string column, so any text is accepted as given and only null is rejected.
     */
    public void realmSet$duree(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'duree' to null.");
            }
            row$realm.getTable().setString(columnInfo.dureeIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
          if (value == null) {
              throw new IllegalArgumentException("Trying to set non-nullable field 'duree' to null.");
          }
          proxyState.getRow$realm().setString(columnInfo.dureeIndex, value);
    }

    /**
     * Narrowed to int in the same way as idCircuit. The row holds a primitive, so for a valid row
     * the boxed Integer returned is never null.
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
     * The null check must come before the write, because the Integer is unboxed and widened to the
     * long that setLong takes; for example 42 is stored as 42L, while null would fail during
     * unboxing.
     */
    public void realmSet$idVille(Integer value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'idVille' to null.");
            }
            row$realm.getTable().setLong(columnInfo.idVilleIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
          if (value == null) {
              throw new IllegalArgumentException("Trying to set non-nullable field 'idVille' to null.");
          }
          proxyState.getRow$realm().setLong(columnInfo.idVilleIndex, value);
    }

    public String realmGet$kmlCoordonnees() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.kmlCoordonneesIndex);
    }

    public void realmSet$kmlCoordonnees(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'kmlCoordonnees' to null.");
            }
            row$realm.getTable().setString(columnInfo.kmlCoordonneesIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
          if (value == null) {
              throw new IllegalArgumentException("Trying to set non-nullable field 'kmlCoordonnees' to null.");
          }
          proxyState.getRow$realm().setString(columnInfo.kmlCoordonneesIndex, value);
    }

    /**
     * The narrowing keeps values inside int range intact: a stored -1 or 1500 reads back
     * unchanged, and only values beyond 32 bits lose their high part.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$distance() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.distanceIndex);
    }

    public void realmSet$distance(Integer value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'distance' to null.");
            }
            row$realm.getTable().setLong(columnInfo.distanceIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
          if (value == null) {
              throw new IllegalArgumentException("Trying to set non-nullable field 'distance' to null.");
          }
          proxyState.getRow$realm().setLong(columnInfo.distanceIndex, value);
    }

    /**
     * Boxed from the row's primitive boolean, so the result is never null here even though the
     * return type allows null.
     */
    public Boolean realmGet$hasBeenDone() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getBoolean(columnInfo.hasBeenDoneIndex);
    }

    /**
     * Unboxed for setBoolean, which is why null is rejected first; a JSON "hasBeenDone": null ends
     * up here and throws.
     */
    public void realmSet$hasBeenDone(Boolean value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'hasBeenDone' to null.");
            }
            row$realm.getTable().setBoolean(columnInfo.hasBeenDoneIndex, row$realm.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
          if (value == null) {
              throw new IllegalArgumentException("Trying to set non-nullable field 'hasBeenDone' to null.");
          }
          proxyState.getRow$realm().setBoolean(columnInfo.hasBeenDoneIndex, value);
    }

    /**
     * May return null, because this is the one nullable scalar column; toString prints such a
     * value as the text null.
     */
    public String realmGet$enonceDistance() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.enonceDistanceIndex);
    }

    /**
     * The only scalar setter that accepts null: a null value clears the cell through setNull
     * instead of throwing, in both phases. This matches the nullable column that initTable creates
     * and that validateTable requires.
     */
    public void realmSet$enonceDistance(String value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                // During construction a null is written as an explicit null cell rather than
                // skipped, so a null default still reaches the row when defaults are accepted.
                row$realm.getTable().setNull(columnInfo.enonceDistanceIndex, row$realm.getIndex(), true);
            } else {
                row$realm.getTable().setString(columnInfo.enonceDistanceIndex, row$realm.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.enonceDistanceIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.enonceDistanceIndex, value);
        }
    }

    /**
     * The first call wraps the row's link list in a RealmList bound to this realm and caches it;
     * later calls return that same instance, so every caller shares one list object per proxy.
     */
    public RealmList<CircuitMonument> realmGet$circuitMonumentList() {
        if (proxyState == null) {
            injectObjectContext();
        }
        // Validity is checked even when the cached list is about to be returned, so a list is not
        // handed out again through this getter once the realm is invalid.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (circuitMonumentListRealmList != null) {
            return circuitMonumentListRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.circuitMonumentListIndex);
            circuitMonumentListRealmList = new RealmList<CircuitMonument>(CircuitMonument.class, linkView, proxyState.getRealm$realm());
            return circuitMonumentListRealmList;
        }
    }

    /**
     * During construction this setter is skipped when defaults are refused, or when the field is
     * on the excluded list, which createOrUpdateUsingJsonObject fills for list fields the JSON
     * supplies because it fills those lists itself afterwards. An unmanaged list is first rebuilt
     * from managed objects: null and already managed items are kept, and any other item is copied
     * in with copyToRealm. The link list is then cleared and refilled from row indices, so a null
     * value leaves it empty.
     */
    public void realmSet$circuitMonumentList(RealmList<CircuitMonument> value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("circuitMonumentList")) {
                return;
            }
            // Only the construction branch converts unmanaged elements. After construction an
            // unmanaged element reaches the loop below as it is and is rejected with
            // IllegalArgumentException.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<CircuitMonument> original = value;
                value = new RealmList<CircuitMonument>();
                for (CircuitMonument item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.circuitMonumentListIndex);
        links.clear();
        if (value == null) {
            return;
        }
        // Each element must be managed, valid and owned by the very same realm instance, compared
        // by reference rather than by path. Only its row index is stored, so the new link points
        // at that existing row.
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

    public RealmList<Waypoint> realmGet$waypoints() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (waypointsRealmList != null) {
            return waypointsRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.waypointsIndex);
            waypointsRealmList = new RealmList<Waypoint>(Waypoint.class, linkView, proxyState.getRealm$realm());
            return waypointsRealmList;
        }
    }

    /**
     * Mirrors realmSet$circuitMonumentList for the waypoints column and checks the excluded name
     * waypoints. Items copied with copyToRealm during construction become new managed Waypoint
     * rows before they are linked.
     */
    public void realmSet$waypoints(RealmList<Waypoint> value) {
        if (proxyState == null) {
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("waypoints")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Waypoint> original = value;
                value = new RealmList<Waypoint>();
                for (Waypoint item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.waypointsIndex);
        links.clear();
        if (value == null) {
            return;
        }
        // Casting to a wildcard list lets each element be checked as a RealmModel by RealmObject
        // and then read as a RealmObjectProxy for its realm and row index.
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
     * Describes the Circuit class in the schema once; if Circuit already exists it is returned
     * unchanged. Otherwise each scalar property is added with three flags: the first two are true
     * only for idCircuit, and the last is false only for enonceDistance, the one column that
     * initTable makes nullable. Linked classes are described first when missing, because the list
     * properties need realmSchema.get to find them.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("Circuit")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("Circuit");
            realmObjectSchema.add(new Property("idCircuit", RealmFieldType.INTEGER, true, true, true));
            realmObjectSchema.add(new Property("nom", RealmFieldType.STRING, false, false, true));
            realmObjectSchema.add(new Property("description", RealmFieldType.STRING, false, false, true));
            realmObjectSchema.add(new Property("nomFichierImage", RealmFieldType.STRING, false, false, true));
            realmObjectSchema.add(new Property("nomFichierAudio", RealmFieldType.STRING, false, false, true));
            realmObjectSchema.add(new Property("duree", RealmFieldType.STRING, false, false, true));
            realmObjectSchema.add(new Property("idVille", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.add(new Property("kmlCoordonnees", RealmFieldType.STRING, false, false, true));
            realmObjectSchema.add(new Property("distance", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.add(new Property("hasBeenDone", RealmFieldType.BOOLEAN, false, false, true));
            realmObjectSchema.add(new Property("enonceDistance", RealmFieldType.STRING, false, false, false));
            if (!realmSchema.contains("CircuitMonument")) {
                CircuitMonumentRealmProxy.createRealmObjectSchema(realmSchema);
            }
            // realmSchema.get finds CircuitMonument here because the block above has just created
            // it if it was missing; the same applies to Waypoint below.
            realmObjectSchema.add(new Property("circuitMonumentList", RealmFieldType.LIST, realmSchema.get("CircuitMonument")));
            if (!realmSchema.contains("Waypoint")) {
                WaypointRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add(new Property("waypoints", RealmFieldType.LIST, realmSchema.get("Waypoint")));
            return realmObjectSchema;
        }
        return realmSchema.get("Circuit");
    }

    /**
     * Creates class_Circuit only if it is absent and otherwise returns the existing table
     * untouched, so a second call changes nothing. Columns are added in FIELD_NAMES order, and
     * only enonceDistance is created nullable.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.hasTable("class_Circuit")) {
            Table table = sharedRealm.getTable("class_Circuit");
            table.addColumn(RealmFieldType.INTEGER, "idCircuit", false);
            table.addColumn(RealmFieldType.STRING, "nom", false);
            table.addColumn(RealmFieldType.STRING, "description", false);
            table.addColumn(RealmFieldType.STRING, "nomFichierImage", false);
            table.addColumn(RealmFieldType.STRING, "nomFichierAudio", false);
            table.addColumn(RealmFieldType.STRING, "duree", false);
            table.addColumn(RealmFieldType.INTEGER, "idVille", false);
            table.addColumn(RealmFieldType.STRING, "kmlCoordonnees", false);
            table.addColumn(RealmFieldType.INTEGER, "distance", false);
            table.addColumn(RealmFieldType.BOOLEAN, "hasBeenDone", false);
            table.addColumn(RealmFieldType.STRING, "enonceDistance", true);
            // A link column needs its target table to exist, so the CircuitMonument table is
            // created first when missing, and Waypoint likewise before its link.
            if (!sharedRealm.hasTable("class_CircuitMonument")) {
                CircuitMonumentRealmProxy.initTable(sharedRealm);
            }
            table.addColumnLink(RealmFieldType.LIST, "circuitMonumentList", sharedRealm.getTable("class_CircuitMonument"));
            if (!sharedRealm.hasTable("class_Waypoint")) {
                WaypointRealmProxy.initTable(sharedRealm);
            }
            table.addColumnLink(RealmFieldType.LIST, "waypoints", sharedRealm.getTable("class_Waypoint"));
            // validateTable later requires both a search index on idCircuit and idCircuit as the
            // primary key, so both are set before the new table is returned.
            table.addSearchIndex(table.getColumnIndex("idCircuit"));
            table.setPrimaryKey("idCircuit");
            return table;
        }
        return sharedRealm.getTable("class_Circuit");
    }

    /**
     * Checks an existing class_Circuit table against the layout that initTable builds and returns
     * the resolved column indices when it matches. Each failed check throws
     * RealmMigrationNeededException naming the realm path, except the null-key check, which throws
     * IllegalStateException. Fields are checked one after another in FIELD_NAMES order, testing
     * presence, type and nullability, so the first failing field decides the message.
     */
    public static CircuitColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_Circuit")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'Circuit' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_Circuit");
        final long columnCount = table.getColumnCount();
        // Fewer than 13 columns always fails. More than 13 is accepted only when allowExtraColumns
        // is true, and then it is only logged: with 15 columns and the flag set, validation goes
        // on and the two extra columns are never looked at; with the flag clear it throws.
        if (columnCount != 13) {
            if (columnCount < 13) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 13 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 13 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 13 but was " + columnCount);
            }
        }
        // Maps each column name to its type, so the per-field checks below look columns up by name
        // whatever their position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // The indices are resolved before the per-field checks, because those checks pass them to
        // isColumnNullable, findFirstNull and getLinkTarget.
        final CircuitColumnInfo columnInfo = new CircuitColumnInfo(sharedRealm.getPath(), table);

        if (!columnTypes.containsKey("idCircuit")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'idCircuit' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("idCircuit") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Integer' for field 'idCircuit' in existing Realm file.");
        }
        // A nullable idCircuit column is tolerated only if no row holds null in it. A single null
        // row makes validation fail with IllegalStateException instead of a migration exception.
        if (table.isColumnNullable(columnInfo.idCircuitIndex) && table.findFirstNull(columnInfo.idCircuitIndex) != Table.NO_MATCH) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'idCircuit'. Either maintain the same type for primary key field 'idCircuit', or remove the object with null value before migration.");
        }
        // The primary key must be idCircuit exactly: getPrimaryKey is compared with idCircuit's
        // column index, so a table keyed on another column, or on none, fails.
        if (table.getPrimaryKey() != table.getColumnIndex("idCircuit")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'idCircuit' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("idCircuit"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'idCircuit' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("nom")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'nom' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("nom") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'nom' in existing Realm file.");
        }
        // Required columns must be non-nullable in the file. A nullable nom column fails here even
        // if every stored value happens to be non-null.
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
        if (!columnTypes.containsKey("nomFichierImage")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'nomFichierImage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("nomFichierImage") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'nomFichierImage' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.nomFichierImageIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'nomFichierImage' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'nomFichierImage' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("nomFichierAudio")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'nomFichierAudio' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("nomFichierAudio") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'nomFichierAudio' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.nomFichierAudioIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'nomFichierAudio' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'nomFichierAudio' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("duree")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'duree' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("duree") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'duree' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.dureeIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'duree' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'duree' or migrate using RealmObjectSchema.setNullable().");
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
        if (!columnTypes.containsKey("kmlCoordonnees")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'kmlCoordonnees' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("kmlCoordonnees") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'kmlCoordonnees' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.kmlCoordonneesIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'kmlCoordonnees' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'kmlCoordonnees' or migrate using RealmObjectSchema.setNullable().");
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
        // enonceDistance is the reverse case: its column in the file must be nullable, so a
        // non-nullable enonceDistance column fails validation.
        if (!table.isColumnNullable(columnInfo.enonceDistanceIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'enonceDistance' is required. Either set @Required to field 'enonceDistance' or migrate using RealmObjectSchema.setNullable().");
        }
        // For link lists only presence, the LIST type and the target table are checked;
        // nullability plays no part for them.
        if (!columnTypes.containsKey("circuitMonumentList")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'circuitMonumentList'");
        }
        if (columnTypes.get("circuitMonumentList") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'CircuitMonument' for field 'circuitMonumentList'");
        }
        if (!sharedRealm.hasTable("class_CircuitMonument")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_CircuitMonument' for field 'circuitMonumentList'");
        }
        Table table_6 = sharedRealm.getTable("class_CircuitMonument");
        // Beyond the column being a LIST, the table it links to must have the same schema as
        // class_CircuitMonument, compared with hasSameSchema, so a list that points at a different
        // class fails.
        if (!table.getLinkTarget(columnInfo.circuitMonumentListIndex).hasSameSchema(table_6)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'circuitMonumentList': '" + table.getLinkTarget(columnInfo.circuitMonumentListIndex).getName() + "' expected - was '" + table_6.getName() + "'");
        }
        if (!columnTypes.containsKey("waypoints")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'waypoints'");
        }
        if (columnTypes.get("waypoints") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'Waypoint' for field 'waypoints'");
        }
        if (!sharedRealm.hasTable("class_Waypoint")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_Waypoint' for field 'waypoints'");
        }
        Table table_7 = sharedRealm.getTable("class_Waypoint");
        if (!table.getLinkTarget(columnInfo.waypointsIndex).hasSameSchema(table_7)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'waypoints': '" + table.getLinkTarget(columnInfo.waypointsIndex).getName() + "' expected - was '" + table_7.getName() + "'");
        }
        return columnInfo;
    }

    /**
     * The table name is the class name with a class_ prefix, the same string that initTable and
     * validateTable use.
     */
    public static String getTableName() {
        return "class_Circuit";
    }

    /**
     * Returns the shared unmodifiable list; a caller that tries to modify it gets an
     * UnsupportedOperationException.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update set, a JSON idCircuit matching a stored row makes the result a proxy on that
     * row, built with defaults refused so that no field is reset. Otherwise, including when
     * idCircuit is null or unmatched, a new row is created with the JSON key. Every field present
     * in the JSON is then written through the setters, so absent fields keep their stored or
     * default values, while lists present in the JSON replace the stored ones.
     */
    @SuppressWarnings("cast")
    public static Circuit createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Holds at most the two list field names, hence the initial capacity of 2.
        final List<String> excludeFields = new ArrayList<String>(2);
        Circuit obj = null;
        if (update) {
            Table table = realm.getTable(Circuit.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // A null or missing key skips the lookup and leaves NO_MATCH, so the object is created
            // below instead of updated.
            if (!json.isNull("idCircuit")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("idCircuit"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context is set only for the proxy constructor and is cleared in finally,
                    // so a failure during construction cannot leave it set for the next proxy that
                    // is built.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(Circuit.class), false, Collections.<String> emptyList());
                    obj = new io.realm.CircuitRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // List fields the JSON supplies are excluded from defaults at creation, because they are
        // filled from the JSON arrays further down; lists absent from the JSON still go through
        // the construction-time setter.
        if (obj == null) {
            if (json.has("circuitMonumentList")) {
                excludeFields.add("circuitMonumentList");
            }
            if (json.has("waypoints")) {
                excludeFields.add("waypoints");
            }
            // A key that is present but JSON null creates the object with a null primary key. A
            // missing key throws, so every JSON circuit must carry idCircuit even when update is
            // set, because a missing key also fails the lookup above.
            if (json.has("idCircuit")) {
                if (json.isNull("idCircuit")) {
                    obj = (io.realm.CircuitRealmProxy) realm.createObjectInternal(Circuit.class, null, true, excludeFields);
                } else {
                    // json.getInt is evaluated before createObjectInternal runs, so a non-numeric
                    // key throws JSONException before any row is created.
                    obj = (io.realm.CircuitRealmProxy) realm.createObjectInternal(Circuit.class, json.getInt("idCircuit"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'idCircuit'.");
            }
        }
        // Only keys that exist in the JSON are touched. A key holding JSON null becomes a setter
        // call with null, which throws for every required field and only clears enonceDistance.
        if (json.has("nom")) {
            if (json.isNull("nom")) {
                ((CircuitRealmProxyInterface) obj).realmSet$nom(null);
            } else {
                ((CircuitRealmProxyInterface) obj).realmSet$nom((String) json.getString("nom"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                ((CircuitRealmProxyInterface) obj).realmSet$description(null);
            } else {
                ((CircuitRealmProxyInterface) obj).realmSet$description((String) json.getString("description"));
            }
        }
        if (json.has("nomFichierImage")) {
            if (json.isNull("nomFichierImage")) {
                ((CircuitRealmProxyInterface) obj).realmSet$nomFichierImage(null);
            } else {
                ((CircuitRealmProxyInterface) obj).realmSet$nomFichierImage((String) json.getString("nomFichierImage"));
            }
        }
        if (json.has("nomFichierAudio")) {
            if (json.isNull("nomFichierAudio")) {
                ((CircuitRealmProxyInterface) obj).realmSet$nomFichierAudio(null);
            } else {
                ((CircuitRealmProxyInterface) obj).realmSet$nomFichierAudio((String) json.getString("nomFichierAudio"));
            }
        }
        if (json.has("duree")) {
            if (json.isNull("duree")) {
                ((CircuitRealmProxyInterface) obj).realmSet$duree(null);
            } else {
                ((CircuitRealmProxyInterface) obj).realmSet$duree((String) json.getString("duree"));
            }
        }
        // json.getInt also accepts numeric strings, so "idVille": "12" stores 12, while a
        // non-numeric value throws JSONException.
        if (json.has("idVille")) {
            if (json.isNull("idVille")) {
                ((CircuitRealmProxyInterface) obj).realmSet$idVille(null);
            } else {
                ((CircuitRealmProxyInterface) obj).realmSet$idVille((int) json.getInt("idVille"));
            }
        }
        if (json.has("kmlCoordonnees")) {
            if (json.isNull("kmlCoordonnees")) {
                ((CircuitRealmProxyInterface) obj).realmSet$kmlCoordonnees(null);
            } else {
                ((CircuitRealmProxyInterface) obj).realmSet$kmlCoordonnees((String) json.getString("kmlCoordonnees"));
            }
        }
        if (json.has("distance")) {
            if (json.isNull("distance")) {
                ((CircuitRealmProxyInterface) obj).realmSet$distance(null);
            } else {
                ((CircuitRealmProxyInterface) obj).realmSet$distance((int) json.getInt("distance"));
            }
        }
        // json.getBoolean accepts a JSON boolean or the strings true and false in any letter case,
        // so "TRUE" stores true; anything else throws JSONException.
        if (json.has("hasBeenDone")) {
            if (json.isNull("hasBeenDone")) {
                ((CircuitRealmProxyInterface) obj).realmSet$hasBeenDone(null);
            } else {
                ((CircuitRealmProxyInterface) obj).realmSet$hasBeenDone((boolean) json.getBoolean("hasBeenDone"));
            }
        }
        if (json.has("enonceDistance")) {
            if (json.isNull("enonceDistance")) {
                ((CircuitRealmProxyInterface) obj).realmSet$enonceDistance(null);
            } else {
                ((CircuitRealmProxyInterface) obj).realmSet$enonceDistance((String) json.getString("enonceDistance"));
            }
        }
        // A JSON array replaces the whole list: the stored links are cleared, then each element is
        // created or updated with the same update flag and appended in array order. A JSON null
        // clears the links through the setter.
        if (json.has("circuitMonumentList")) {
            if (json.isNull("circuitMonumentList")) {
                ((CircuitRealmProxyInterface) obj).realmSet$circuitMonumentList(null);
            } else {
                ((CircuitRealmProxyInterface) obj).realmGet$circuitMonumentList().clear();
                // json.getJSONArray throws JSONException if the value is present but is not an
                // array.
                JSONArray array = json.getJSONArray("circuitMonumentList");
                for (int i = 0; i < array.length(); i++) {
                    CircuitMonument item = CircuitMonumentRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((CircuitRealmProxyInterface) obj).realmGet$circuitMonumentList().add(item);
                }
            }
        }
        if (json.has("waypoints")) {
            if (json.isNull("waypoints")) {
                ((CircuitRealmProxyInterface) obj).realmSet$waypoints(null);
            } else {
                ((CircuitRealmProxyInterface) obj).realmGet$waypoints().clear();
                JSONArray array = json.getJSONArray("waypoints");
                for (int i = 0; i < array.length(); i++) {
                    // An empty array leaves the waypoints list empty after the clear above.
                    Waypoint item = WaypointRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((CircuitRealmProxyInterface) obj).realmGet$waypoints().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new Circuit, taking fields in whatever order
     * they appear and skipping unknown names, then copies the result into the realm with
     * copyToRealm. The primary key must appear, even as null, or IllegalArgumentException is
     * thrown, but only after the whole object has been read.
     */
    @TargetApi(11)
    public static Circuit createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // The Circuit is created with new, so the setter calls below run on the model object
        // itself rather than on a proxy; the realm is only touched by copyToRealm at the end.
        Circuit obj = new Circuit();
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("idCircuit")) {
                // A JSON null has to be consumed with skipValue before the next name can be read;
                // the null is then passed on to the setter.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CircuitRealmProxyInterface) obj).realmSet$idCircuit(null);
                } else {
                    ((CircuitRealmProxyInterface) obj).realmSet$idCircuit((int) reader.nextInt());
                }
                // Set for null keys too, so only a key that is missing altogether fails the check
                // after endObject.
                jsonHasPrimaryKey = true;
            } else if (name.equals("nom")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CircuitRealmProxyInterface) obj).realmSet$nom(null);
                } else {
                    ((CircuitRealmProxyInterface) obj).realmSet$nom((String) reader.nextString());
                }
            } else if (name.equals("description")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CircuitRealmProxyInterface) obj).realmSet$description(null);
                } else {
                    ((CircuitRealmProxyInterface) obj).realmSet$description((String) reader.nextString());
                }
            } else if (name.equals("nomFichierImage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CircuitRealmProxyInterface) obj).realmSet$nomFichierImage(null);
                } else {
                    ((CircuitRealmProxyInterface) obj).realmSet$nomFichierImage((String) reader.nextString());
                }
            } else if (name.equals("nomFichierAudio")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CircuitRealmProxyInterface) obj).realmSet$nomFichierAudio(null);
                } else {
                    ((CircuitRealmProxyInterface) obj).realmSet$nomFichierAudio((String) reader.nextString());
                }
            } else if (name.equals("duree")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CircuitRealmProxyInterface) obj).realmSet$duree(null);
                } else {
                    ((CircuitRealmProxyInterface) obj).realmSet$duree((String) reader.nextString());
                }
            } else if (name.equals("idVille")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CircuitRealmProxyInterface) obj).realmSet$idVille(null);
                } else {
                    ((CircuitRealmProxyInterface) obj).realmSet$idVille((int) reader.nextInt());
                }
            } else if (name.equals("kmlCoordonnees")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CircuitRealmProxyInterface) obj).realmSet$kmlCoordonnees(null);
                } else {
                    ((CircuitRealmProxyInterface) obj).realmSet$kmlCoordonnees((String) reader.nextString());
                }
            } else if (name.equals("distance")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CircuitRealmProxyInterface) obj).realmSet$distance(null);
                } else {
                    ((CircuitRealmProxyInterface) obj).realmSet$distance((int) reader.nextInt());
                }
            } else if (name.equals("hasBeenDone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CircuitRealmProxyInterface) obj).realmSet$hasBeenDone(null);
                } else {
                    ((CircuitRealmProxyInterface) obj).realmSet$hasBeenDone((boolean) reader.nextBoolean());
                }
            } else if (name.equals("enonceDistance")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CircuitRealmProxyInterface) obj).realmSet$enonceDistance(null);
                } else {
                    ((CircuitRealmProxyInterface) obj).realmSet$enonceDistance((String) reader.nextString());
                }
            } else if (name.equals("circuitMonumentList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CircuitRealmProxyInterface) obj).realmSet$circuitMonumentList(null);
                } else {
                    ((CircuitRealmProxyInterface) obj).realmSet$circuitMonumentList(new RealmList<CircuitMonument>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each element is read by the linked class's own stream parser from the
                        // same reader, and the loop continues until the reader reports no more
                        // array entries.
                        CircuitMonument item = CircuitMonumentRealmProxy.createUsingJsonStream(realm, reader);
                        ((CircuitRealmProxyInterface) obj).realmGet$circuitMonumentList().add(item);
                    }
                    // beginArray and endArray bracket the loop, so the reader is positioned after
                    // the array when the next field name is read.
                    reader.endArray();
                }
            } else if (name.equals("waypoints")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((CircuitRealmProxyInterface) obj).realmSet$waypoints(null);
                } else {
                    ((CircuitRealmProxyInterface) obj).realmSet$waypoints(new RealmList<Waypoint>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Waypoint item = WaypointRealmProxy.createUsingJsonStream(realm, reader);
                        ((CircuitRealmProxyInterface) obj).realmGet$waypoints().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // skipValue discards the entire value, nested objects and arrays included, so an
                // unknown key with a structured value does not throw the reader out of step.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'idCircuit'.");
        }
        // Nothing reaches the realm until the whole object has been read and the key check has
        // passed.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns an object of this realm for the given Circuit. An object managed by a Realm instance
     * on another thread is rejected first. An object managed by a realm with the same path is
     * returned as is, and one already handled during this operation comes from the cache.
     * Otherwise the stored row is updated in place when update is set and idCircuit matches, or a
     * new row is copied.
     */
    public static Circuit copyOrUpdate(Realm realm, Circuit object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        // A proxy of any Realm instance opened on the same file path counts as already being in
        // this realm and is returned without copying.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their proxies for the whole copy operation, so an
        // object reachable twice, for example twice in one list, is copied once and both links
        // point to the same row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Circuit) cachedRealmObject;
        } else {
            Circuit realmObject = null;
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.getTable(Circuit.class);
                long pkColumnIndex = table.getPrimaryKey();
                // The key is unboxed for findFirstLong. The found row is wrapped and put in the
                // cache before update runs, so nested references back to this object resolve to
                // the same proxy.
                long rowIndex = table.findFirstLong(pkColumnIndex, ((CircuitRealmProxyInterface) object).realmGet$idCircuit());
                if (rowIndex != Table.NO_MATCH) {
                    try {
                        objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(Circuit.class), false, Collections.<String> emptyList());
                        realmObject = new io.realm.CircuitRealmProxy();
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.clear();
                    }
                } else {
                    // No stored row has this key, so the method falls back to copy, which still
                    // receives the caller's update flag and passes it on to the list elements.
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
     * Creates the row with the source's key and defaults refused, then caches it at once so that
     * cyclic references reuse it. Each scalar is copied through the setters, and each list element
     * is appended either as a cached copy or as the result of copyOrUpdate. A null required field
     * on the source makes the matching setter throw after the row already exists.
     */
    public static Circuit copy(Realm realm, Circuit newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Circuit) cachedRealmObject;
        } else {
            // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
            Circuit realmObject = realm.createObjectInternal(Circuit.class, ((CircuitRealmProxyInterface) newObject).realmGet$idCircuit(), false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ((CircuitRealmProxyInterface) realmObject).realmSet$nom(((CircuitRealmProxyInterface) newObject).realmGet$nom());
            ((CircuitRealmProxyInterface) realmObject).realmSet$description(((CircuitRealmProxyInterface) newObject).realmGet$description());
            ((CircuitRealmProxyInterface) realmObject).realmSet$nomFichierImage(((CircuitRealmProxyInterface) newObject).realmGet$nomFichierImage());
            ((CircuitRealmProxyInterface) realmObject).realmSet$nomFichierAudio(((CircuitRealmProxyInterface) newObject).realmGet$nomFichierAudio());
            ((CircuitRealmProxyInterface) realmObject).realmSet$duree(((CircuitRealmProxyInterface) newObject).realmGet$duree());
            ((CircuitRealmProxyInterface) realmObject).realmSet$idVille(((CircuitRealmProxyInterface) newObject).realmGet$idVille());
            ((CircuitRealmProxyInterface) realmObject).realmSet$kmlCoordonnees(((CircuitRealmProxyInterface) newObject).realmGet$kmlCoordonnees());
            ((CircuitRealmProxyInterface) realmObject).realmSet$distance(((CircuitRealmProxyInterface) newObject).realmGet$distance());
            ((CircuitRealmProxyInterface) realmObject).realmSet$hasBeenDone(((CircuitRealmProxyInterface) newObject).realmGet$hasBeenDone());
            ((CircuitRealmProxyInterface) realmObject).realmSet$enonceDistance(((CircuitRealmProxyInterface) newObject).realmGet$enonceDistance());

            // A null source list leaves the new row's list empty. Otherwise elements are appended
            // in order, so a source list of three entries holding one object twice yields three
            // links, two of them to the same cached row.
            RealmList<CircuitMonument> circuitMonumentListList = ((CircuitRealmProxyInterface) newObject).realmGet$circuitMonumentList();
            if (circuitMonumentListList != null) {
                RealmList<CircuitMonument> circuitMonumentListRealmList = ((CircuitRealmProxyInterface) realmObject).realmGet$circuitMonumentList();
                for (int i = 0; i < circuitMonumentListList.size(); i++) {
                    CircuitMonument circuitMonumentListItem = circuitMonumentListList.get(i);
                    CircuitMonument cachecircuitMonumentList = (CircuitMonument) cache.get(circuitMonumentListItem);
                    if (cachecircuitMonumentList != null) {
                        circuitMonumentListRealmList.add(cachecircuitMonumentList);
                    } else {
                        circuitMonumentListRealmList.add(CircuitMonumentRealmProxy.copyOrUpdate(realm, circuitMonumentListList.get(i), update, cache));
                    }
                }
            }

            RealmList<Waypoint> waypointsList = ((CircuitRealmProxyInterface) newObject).realmGet$waypoints();
            if (waypointsList != null) {
                // The target is the new row's own list, so it starts empty and needs no clear
                // here, unlike in update.
                RealmList<Waypoint> waypointsRealmList = ((CircuitRealmProxyInterface) realmObject).realmGet$waypoints();
                for (int i = 0; i < waypointsList.size(); i++) {
                    Waypoint waypointsItem = waypointsList.get(i);
                    Waypoint cachewaypoints = (Waypoint) cache.get(waypointsItem);
                    if (cachewaypoints != null) {
                        waypointsRealmList.add(cachewaypoints);
                    } else {
                        waypointsRealmList.add(WaypointRealmProxy.copyOrUpdate(realm, waypointsList.get(i), update, cache));
                    }
                }
            }
            return realmObject;
        }
    }

    /**
     * Writes one Circuit and its lists straight through the table's native calls without creating
     * proxies, and returns its row index. An object already managed in this realm just yields its
     * row index. A new row is added for the key, while an existing row with that key leads to
     * throwDuplicatePrimaryKeyException. Null fields are skipped, so the new row keeps whatever an
     * empty row holds in those columns.
     */
    public static long insert(Realm realm, Circuit object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Circuit.class);
        // The native table pointer lets each column write go straight to Table's static native
        // setters, with no proxy construction.
        long tableNativePtr = table.getNativeTablePointer();
        CircuitColumnInfo columnInfo = (CircuitColumnInfo) realm.schema.getColumnInfo(Circuit.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((CircuitRealmProxyInterface) object).realmGet$idCircuit();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CircuitRealmProxyInterface) object).realmGet$idCircuit());
        }
        if (rowIndex == Table.NO_MATCH) {
            // The boxed key is passed as is, so a null idCircuit also reaches
            // addEmptyRowWithPrimaryKey.
            rowIndex = table.addEmptyRowWithPrimaryKey(((CircuitRealmProxyInterface) object).realmGet$idCircuit(), false);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row is cached before the lists are written, so list elements that lead back to this
        // object get this row index instead of inserting it again.
        cache.put(object, rowIndex);
        String realmGet$nom = ((CircuitRealmProxyInterface)object).realmGet$nom();
        if (realmGet$nom != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nomIndex, rowIndex, realmGet$nom, false);
        }
        String realmGet$description = ((CircuitRealmProxyInterface)object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        }
        String realmGet$nomFichierImage = ((CircuitRealmProxyInterface)object).realmGet$nomFichierImage();
        if (realmGet$nomFichierImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nomFichierImageIndex, rowIndex, realmGet$nomFichierImage, false);
        }
        String realmGet$nomFichierAudio = ((CircuitRealmProxyInterface)object).realmGet$nomFichierAudio();
        if (realmGet$nomFichierAudio != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nomFichierAudioIndex, rowIndex, realmGet$nomFichierAudio, false);
        }
        String realmGet$duree = ((CircuitRealmProxyInterface)object).realmGet$duree();
        if (realmGet$duree != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dureeIndex, rowIndex, realmGet$duree, false);
        }
        Number realmGet$idVille = ((CircuitRealmProxyInterface)object).realmGet$idVille();
        if (realmGet$idVille != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.idVilleIndex, rowIndex, realmGet$idVille.longValue(), false);
        }
        String realmGet$kmlCoordonnees = ((CircuitRealmProxyInterface)object).realmGet$kmlCoordonnees();
        if (realmGet$kmlCoordonnees != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.kmlCoordonneesIndex, rowIndex, realmGet$kmlCoordonnees, false);
        }
        Number realmGet$distance = ((CircuitRealmProxyInterface)object).realmGet$distance();
        if (realmGet$distance != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.distanceIndex, rowIndex, realmGet$distance.longValue(), false);
        }
        Boolean realmGet$hasBeenDone = ((CircuitRealmProxyInterface)object).realmGet$hasBeenDone();
        if (realmGet$hasBeenDone != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasBeenDoneIndex, rowIndex, realmGet$hasBeenDone, false);
        }
        String realmGet$enonceDistance = ((CircuitRealmProxyInterface)object).realmGet$enonceDistance();
        if (realmGet$enonceDistance != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.enonceDistanceIndex, rowIndex, realmGet$enonceDistance, false);
        }

        RealmList<CircuitMonument> circuitMonumentListList = ((CircuitRealmProxyInterface) object).realmGet$circuitMonumentList();
        if (circuitMonumentListList != null) {
            // A raw link-view handle is opened for the list and filled with row indices. Elements
            // not yet in the cache are first inserted by CircuitMonumentRealmProxy.insert, and the
            // index it returns is linked.
            long circuitMonumentListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.circuitMonumentListIndex, rowIndex);
            for (CircuitMonument circuitMonumentListItem : circuitMonumentListList) {
                Long cacheItemIndexcircuitMonumentList = cache.get(circuitMonumentListItem);
                if (cacheItemIndexcircuitMonumentList == null) {
                    cacheItemIndexcircuitMonumentList = CircuitMonumentRealmProxy.insert(realm, circuitMonumentListItem, cache);
                }
                LinkView.nativeAdd(circuitMonumentListNativeLinkViewPtr, cacheItemIndexcircuitMonumentList);
            }
            // Releases the handle obtained from nativeGetLinkView once all indices have been
            // added.
            LinkView.nativeClose(circuitMonumentListNativeLinkViewPtr);
        }

        RealmList<Waypoint> waypointsList = ((CircuitRealmProxyInterface) object).realmGet$waypoints();
        if (waypointsList != null) {
            long waypointsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.waypointsIndex, rowIndex);
            for (Waypoint waypointsItem : waypointsList) {
                Long cacheItemIndexwaypoints = cache.get(waypointsItem);
                if (cacheItemIndexwaypoints == null) {
                    cacheItemIndexwaypoints = WaypointRealmProxy.insert(realm, waypointsItem, cache);
                }
                LinkView.nativeAdd(waypointsNativeLinkViewPtr, cacheItemIndexwaypoints);
            }
            LinkView.nativeClose(waypointsNativeLinkViewPtr);
        }
        return rowIndex;
    }

    /**
     * Inserts each Circuit from the iterator under the same rules as the single-object insert,
     * looking up the table, column info and key column once for the whole batch. Objects already
     * in the cache are skipped, so a Circuit listed twice is written once, and objects managed by
     * this realm are only cached with their row index.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Circuit.class);
        long tableNativePtr = table.getNativeTablePointer();
        CircuitColumnInfo columnInfo = (CircuitColumnInfo) realm.schema.getColumnInfo(Circuit.class);
        long pkColumnIndex = table.getPrimaryKey();
        while (objects.hasNext()) {
            Circuit object = (Circuit) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((CircuitRealmProxyInterface) object).realmGet$idCircuit();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CircuitRealmProxyInterface) object).realmGet$idCircuit());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(((CircuitRealmProxyInterface) object).realmGet$idCircuit(), false);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$nom = ((CircuitRealmProxyInterface)object).realmGet$nom();
                if (realmGet$nom != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nomIndex, rowIndex, realmGet$nom, false);
                }
                String realmGet$description = ((CircuitRealmProxyInterface)object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                }
                String realmGet$nomFichierImage = ((CircuitRealmProxyInterface)object).realmGet$nomFichierImage();
                if (realmGet$nomFichierImage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nomFichierImageIndex, rowIndex, realmGet$nomFichierImage, false);
                }
                String realmGet$nomFichierAudio = ((CircuitRealmProxyInterface)object).realmGet$nomFichierAudio();
                if (realmGet$nomFichierAudio != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nomFichierAudioIndex, rowIndex, realmGet$nomFichierAudio, false);
                }
                String realmGet$duree = ((CircuitRealmProxyInterface)object).realmGet$duree();
                if (realmGet$duree != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dureeIndex, rowIndex, realmGet$duree, false);
                }
                Number realmGet$idVille = ((CircuitRealmProxyInterface)object).realmGet$idVille();
                if (realmGet$idVille != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.idVilleIndex, rowIndex, realmGet$idVille.longValue(), false);
                }
                String realmGet$kmlCoordonnees = ((CircuitRealmProxyInterface)object).realmGet$kmlCoordonnees();
                if (realmGet$kmlCoordonnees != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.kmlCoordonneesIndex, rowIndex, realmGet$kmlCoordonnees, false);
                }
                Number realmGet$distance = ((CircuitRealmProxyInterface)object).realmGet$distance();
                if (realmGet$distance != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.distanceIndex, rowIndex, realmGet$distance.longValue(), false);
                }
                Boolean realmGet$hasBeenDone = ((CircuitRealmProxyInterface)object).realmGet$hasBeenDone();
                if (realmGet$hasBeenDone != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.hasBeenDoneIndex, rowIndex, realmGet$hasBeenDone, false);
                }
                String realmGet$enonceDistance = ((CircuitRealmProxyInterface)object).realmGet$enonceDistance();
                if (realmGet$enonceDistance != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.enonceDistanceIndex, rowIndex, realmGet$enonceDistance, false);
                }

                RealmList<CircuitMonument> circuitMonumentListList = ((CircuitRealmProxyInterface) object).realmGet$circuitMonumentList();
                if (circuitMonumentListList != null) {
                    long circuitMonumentListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.circuitMonumentListIndex, rowIndex);
                    for (CircuitMonument circuitMonumentListItem : circuitMonumentListList) {
                        Long cacheItemIndexcircuitMonumentList = cache.get(circuitMonumentListItem);
                        if (cacheItemIndexcircuitMonumentList == null) {
                            cacheItemIndexcircuitMonumentList = CircuitMonumentRealmProxy.insert(realm, circuitMonumentListItem, cache);
                        }
                        LinkView.nativeAdd(circuitMonumentListNativeLinkViewPtr, cacheItemIndexcircuitMonumentList);
                    }
                    LinkView.nativeClose(circuitMonumentListNativeLinkViewPtr);
                }

                RealmList<Waypoint> waypointsList = ((CircuitRealmProxyInterface) object).realmGet$waypoints();
                if (waypointsList != null) {
                    long waypointsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.waypointsIndex, rowIndex);
                    for (Waypoint waypointsItem : waypointsList) {
                        Long cacheItemIndexwaypoints = cache.get(waypointsItem);
                        if (cacheItemIndexwaypoints == null) {
                            cacheItemIndexwaypoints = WaypointRealmProxy.insert(realm, waypointsItem, cache);
                        }
                        LinkView.nativeAdd(waypointsNativeLinkViewPtr, cacheItemIndexwaypoints);
                    }
                    LinkView.nativeClose(waypointsNativeLinkViewPtr);
                }
            }
        }
    }

    /**
     * Like insert, except that a stored row with the same key is overwritten instead of causing an
     * error, and every column is written: null source fields become nativeSetNull calls instead of
     * being skipped, so stale values are not left behind. Both link lists are cleared before
     * refilling.
     */
    public static long insertOrUpdate(Realm realm, Circuit object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(Circuit.class);
        long tableNativePtr = table.getNativeTablePointer();
        CircuitColumnInfo columnInfo = (CircuitColumnInfo) realm.schema.getColumnInfo(Circuit.class);
        long pkColumnIndex = table.getPrimaryKey();
        long rowIndex = Table.NO_MATCH;
        Integer primaryKeyValue = ((CircuitRealmProxyInterface) object).realmGet$idCircuit();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CircuitRealmProxyInterface) object).realmGet$idCircuit());
        }
        if (rowIndex == Table.NO_MATCH) {
            // Unlike insert, a found row is reused without complaint; it keeps its key and has
            // every other column overwritten below.
            rowIndex = table.addEmptyRowWithPrimaryKey(((CircuitRealmProxyInterface) object).realmGet$idCircuit(), false);
        }
        cache.put(object, rowIndex);
        String realmGet$nom = ((CircuitRealmProxyInterface)object).realmGet$nom();
        if (realmGet$nom != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nomIndex, rowIndex, realmGet$nom, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nomIndex, rowIndex, false);
        }
        String realmGet$description = ((CircuitRealmProxyInterface)object).realmGet$description();
        if (realmGet$description != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
        }
        String realmGet$nomFichierImage = ((CircuitRealmProxyInterface)object).realmGet$nomFichierImage();
        if (realmGet$nomFichierImage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nomFichierImageIndex, rowIndex, realmGet$nomFichierImage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nomFichierImageIndex, rowIndex, false);
        }
        String realmGet$nomFichierAudio = ((CircuitRealmProxyInterface)object).realmGet$nomFichierAudio();
        if (realmGet$nomFichierAudio != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nomFichierAudioIndex, rowIndex, realmGet$nomFichierAudio, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nomFichierAudioIndex, rowIndex, false);
        }
        String realmGet$duree = ((CircuitRealmProxyInterface)object).realmGet$duree();
        if (realmGet$duree != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.dureeIndex, rowIndex, realmGet$duree, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dureeIndex, rowIndex, false);
        }
        Number realmGet$idVille = ((CircuitRealmProxyInterface)object).realmGet$idVille();
        if (realmGet$idVille != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.idVilleIndex, rowIndex, realmGet$idVille.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idVilleIndex, rowIndex, false);
        }
        String realmGet$kmlCoordonnees = ((CircuitRealmProxyInterface)object).realmGet$kmlCoordonnees();
        if (realmGet$kmlCoordonnees != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.kmlCoordonneesIndex, rowIndex, realmGet$kmlCoordonnees, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.kmlCoordonneesIndex, rowIndex, false);
        }
        Number realmGet$distance = ((CircuitRealmProxyInterface)object).realmGet$distance();
        if (realmGet$distance != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.distanceIndex, rowIndex, realmGet$distance.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.distanceIndex, rowIndex, false);
        }
        Boolean realmGet$hasBeenDone = ((CircuitRealmProxyInterface)object).realmGet$hasBeenDone();
        if (realmGet$hasBeenDone != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.hasBeenDoneIndex, rowIndex, realmGet$hasBeenDone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.hasBeenDoneIndex, rowIndex, false);
        }
        String realmGet$enonceDistance = ((CircuitRealmProxyInterface)object).realmGet$enonceDistance();
        if (realmGet$enonceDistance != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.enonceDistanceIndex, rowIndex, realmGet$enonceDistance, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.enonceDistanceIndex, rowIndex, false);
        }

        // Elements already in the cache reuse their row index. The others are written by
        // CircuitMonumentRealmProxy.insertOrUpdate, and the returned index is linked in list
        // order.
        long circuitMonumentListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.circuitMonumentListIndex, rowIndex);
        LinkView.nativeClear(circuitMonumentListNativeLinkViewPtr);
        RealmList<CircuitMonument> circuitMonumentListList = ((CircuitRealmProxyInterface) object).realmGet$circuitMonumentList();
        if (circuitMonumentListList != null) {
            for (CircuitMonument circuitMonumentListItem : circuitMonumentListList) {
                Long cacheItemIndexcircuitMonumentList = cache.get(circuitMonumentListItem);
                if (cacheItemIndexcircuitMonumentList == null) {
                    cacheItemIndexcircuitMonumentList = CircuitMonumentRealmProxy.insertOrUpdate(realm, circuitMonumentListItem, cache);
                }
                LinkView.nativeAdd(circuitMonumentListNativeLinkViewPtr, cacheItemIndexcircuitMonumentList);
            }
        }
        // Here the handle is opened and closed whether or not the source list is null, because the
        // clear must happen either way.
        LinkView.nativeClose(circuitMonumentListNativeLinkViewPtr);

        // The clear runs even for a null source list, so a stored circuit with four waypoints,
        // updated from a source whose waypoints is null, ends up with none.
        long waypointsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.waypointsIndex, rowIndex);
        LinkView.nativeClear(waypointsNativeLinkViewPtr);
        RealmList<Waypoint> waypointsList = ((CircuitRealmProxyInterface) object).realmGet$waypoints();
        if (waypointsList != null) {
            for (Waypoint waypointsItem : waypointsList) {
                Long cacheItemIndexwaypoints = cache.get(waypointsItem);
                if (cacheItemIndexwaypoints == null) {
                    cacheItemIndexwaypoints = WaypointRealmProxy.insertOrUpdate(realm, waypointsItem, cache);
                }
                LinkView.nativeAdd(waypointsNativeLinkViewPtr, cacheItemIndexwaypoints);
            }
        }
        LinkView.nativeClose(waypointsNativeLinkViewPtr);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: the table handle, column info and key column are looked up
     * once, and each object not yet cached is written under the update rules above, nulls and
     * cleared lists included.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(Circuit.class);
        long tableNativePtr = table.getNativeTablePointer();
        CircuitColumnInfo columnInfo = (CircuitColumnInfo) realm.schema.getColumnInfo(Circuit.class);
        long pkColumnIndex = table.getPrimaryKey();
        while (objects.hasNext()) {
            Circuit object = (Circuit) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Integer primaryKeyValue = ((CircuitRealmProxyInterface) object).realmGet$idCircuit();
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnIndex, ((CircuitRealmProxyInterface) object).realmGet$idCircuit());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(((CircuitRealmProxyInterface) object).realmGet$idCircuit(), false);
                }
                cache.put(object, rowIndex);
                String realmGet$nom = ((CircuitRealmProxyInterface)object).realmGet$nom();
                if (realmGet$nom != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nomIndex, rowIndex, realmGet$nom, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nomIndex, rowIndex, false);
                }
                String realmGet$description = ((CircuitRealmProxyInterface)object).realmGet$description();
                if (realmGet$description != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.descriptionIndex, rowIndex, realmGet$description, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.descriptionIndex, rowIndex, false);
                }
                String realmGet$nomFichierImage = ((CircuitRealmProxyInterface)object).realmGet$nomFichierImage();
                if (realmGet$nomFichierImage != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nomFichierImageIndex, rowIndex, realmGet$nomFichierImage, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nomFichierImageIndex, rowIndex, false);
                }
                String realmGet$nomFichierAudio = ((CircuitRealmProxyInterface)object).realmGet$nomFichierAudio();
                if (realmGet$nomFichierAudio != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nomFichierAudioIndex, rowIndex, realmGet$nomFichierAudio, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nomFichierAudioIndex, rowIndex, false);
                }
                String realmGet$duree = ((CircuitRealmProxyInterface)object).realmGet$duree();
                if (realmGet$duree != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.dureeIndex, rowIndex, realmGet$duree, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dureeIndex, rowIndex, false);
                }
                Number realmGet$idVille = ((CircuitRealmProxyInterface)object).realmGet$idVille();
                if (realmGet$idVille != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.idVilleIndex, rowIndex, realmGet$idVille.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idVilleIndex, rowIndex, false);
                }
                String realmGet$kmlCoordonnees = ((CircuitRealmProxyInterface)object).realmGet$kmlCoordonnees();
                if (realmGet$kmlCoordonnees != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.kmlCoordonneesIndex, rowIndex, realmGet$kmlCoordonnees, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.kmlCoordonneesIndex, rowIndex, false);
                }
                Number realmGet$distance = ((CircuitRealmProxyInterface)object).realmGet$distance();
                if (realmGet$distance != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.distanceIndex, rowIndex, realmGet$distance.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.distanceIndex, rowIndex, false);
                }
                Boolean realmGet$hasBeenDone = ((CircuitRealmProxyInterface)object).realmGet$hasBeenDone();
                if (realmGet$hasBeenDone != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.hasBeenDoneIndex, rowIndex, realmGet$hasBeenDone, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.hasBeenDoneIndex, rowIndex, false);
                }
                String realmGet$enonceDistance = ((CircuitRealmProxyInterface)object).realmGet$enonceDistance();
                if (realmGet$enonceDistance != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.enonceDistanceIndex, rowIndex, realmGet$enonceDistance, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.enonceDistanceIndex, rowIndex, false);
                }

                long circuitMonumentListNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.circuitMonumentListIndex, rowIndex);
                LinkView.nativeClear(circuitMonumentListNativeLinkViewPtr);
                RealmList<CircuitMonument> circuitMonumentListList = ((CircuitRealmProxyInterface) object).realmGet$circuitMonumentList();
                if (circuitMonumentListList != null) {
                    for (CircuitMonument circuitMonumentListItem : circuitMonumentListList) {
                        Long cacheItemIndexcircuitMonumentList = cache.get(circuitMonumentListItem);
                        if (cacheItemIndexcircuitMonumentList == null) {
                            cacheItemIndexcircuitMonumentList = CircuitMonumentRealmProxy.insertOrUpdate(realm, circuitMonumentListItem, cache);
                        }
                        LinkView.nativeAdd(circuitMonumentListNativeLinkViewPtr, cacheItemIndexcircuitMonumentList);
                    }
                }
                LinkView.nativeClose(circuitMonumentListNativeLinkViewPtr);

                long waypointsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.waypointsIndex, rowIndex);
                LinkView.nativeClear(waypointsNativeLinkViewPtr);
                RealmList<Waypoint> waypointsList = ((CircuitRealmProxyInterface) object).realmGet$waypoints();
                if (waypointsList != null) {
                    for (Waypoint waypointsItem : waypointsList) {
                        Long cacheItemIndexwaypoints = cache.get(waypointsItem);
                        if (cacheItemIndexwaypoints == null) {
                            cacheItemIndexwaypoints = WaypointRealmProxy.insertOrUpdate(realm, waypointsItem, cache);
                        }
                        LinkView.nativeAdd(waypointsNativeLinkViewPtr, cacheItemIndexwaypoints);
                    }
                }
                LinkView.nativeClose(waypointsNativeLinkViewPtr);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed Circuit, limited to maxDepth levels of list hops
     * counted from the first object. With maxDepth 0 the circuit's lists are set to null, and with
     * maxDepth 1 its lists hold copies made at depth 1. A null object, or one beyond maxDepth,
     * yields null.
     */
    public static Circuit createDetachedCopy(Circuit realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        Circuit unmanagedObject;
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Circuit)cachedObject.object;
            }
            // Example with maxDepth 2: a circuit first copied at depth 2 has null lists. Reached
            // again at depth 0, the same instance is refilled below and its minDepth becomes 0, so
            // its lists are now copied at depths 1 and 2.
            unmanagedObject = (Circuit)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new Circuit();
            // The copy is cached before its fields and lists are filled, so a cycle back to this
            // object returns this instance instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((CircuitRealmProxyInterface) unmanagedObject).realmSet$idCircuit(((CircuitRealmProxyInterface) realmObject).realmGet$idCircuit());
        ((CircuitRealmProxyInterface) unmanagedObject).realmSet$nom(((CircuitRealmProxyInterface) realmObject).realmGet$nom());
        ((CircuitRealmProxyInterface) unmanagedObject).realmSet$description(((CircuitRealmProxyInterface) realmObject).realmGet$description());
        ((CircuitRealmProxyInterface) unmanagedObject).realmSet$nomFichierImage(((CircuitRealmProxyInterface) realmObject).realmGet$nomFichierImage());
        ((CircuitRealmProxyInterface) unmanagedObject).realmSet$nomFichierAudio(((CircuitRealmProxyInterface) realmObject).realmGet$nomFichierAudio());
        ((CircuitRealmProxyInterface) unmanagedObject).realmSet$duree(((CircuitRealmProxyInterface) realmObject).realmGet$duree());
        ((CircuitRealmProxyInterface) unmanagedObject).realmSet$idVille(((CircuitRealmProxyInterface) realmObject).realmGet$idVille());
        ((CircuitRealmProxyInterface) unmanagedObject).realmSet$kmlCoordonnees(((CircuitRealmProxyInterface) realmObject).realmGet$kmlCoordonnees());
        ((CircuitRealmProxyInterface) unmanagedObject).realmSet$distance(((CircuitRealmProxyInterface) realmObject).realmGet$distance());
        ((CircuitRealmProxyInterface) unmanagedObject).realmSet$hasBeenDone(((CircuitRealmProxyInterface) realmObject).realmGet$hasBeenDone());
        ((CircuitRealmProxyInterface) unmanagedObject).realmSet$enonceDistance(((CircuitRealmProxyInterface) realmObject).realmGet$enonceDistance());

        // Deep copy of circuitMonumentList
        if (currentDepth == maxDepth) {
            ((CircuitRealmProxyInterface) unmanagedObject).realmSet$circuitMonumentList(null);
        } else {
            // Each element is copied at the next depth with the shared cache, so an element
            // reached through several paths keeps a single unmanaged instance.
            RealmList<CircuitMonument> managedcircuitMonumentListList = ((CircuitRealmProxyInterface) realmObject).realmGet$circuitMonumentList();
            RealmList<CircuitMonument> unmanagedcircuitMonumentListList = new RealmList<CircuitMonument>();
            ((CircuitRealmProxyInterface) unmanagedObject).realmSet$circuitMonumentList(unmanagedcircuitMonumentListList);
            int nextDepth = currentDepth + 1;
            int size = managedcircuitMonumentListList.size();
            for (int i = 0; i < size; i++) {
                CircuitMonument item = CircuitMonumentRealmProxy.createDetachedCopy(managedcircuitMonumentListList.get(i), nextDepth, maxDepth, cache);
                unmanagedcircuitMonumentListList.add(item);
            }
        }

        // Deep copy of waypoints
        if (currentDepth == maxDepth) {
            ((CircuitRealmProxyInterface) unmanagedObject).realmSet$waypoints(null);
        } else {
            RealmList<Waypoint> managedwaypointsList = ((CircuitRealmProxyInterface) realmObject).realmGet$waypoints();
            RealmList<Waypoint> unmanagedwaypointsList = new RealmList<Waypoint>();
            ((CircuitRealmProxyInterface) unmanagedObject).realmSet$waypoints(unmanagedwaypointsList);
            int nextDepth = currentDepth + 1;
            int size = managedwaypointsList.size();
            for (int i = 0; i < size; i++) {
                Waypoint item = WaypointRealmProxy.createDetachedCopy(managedwaypointsList.get(i), nextDepth, maxDepth, cache);
                unmanagedwaypointsList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Copies every field except the primary key from newObject onto the managed realmObject
     * through its setters, so required fields must be non-null on newObject. Each list is cleared
     * and then rebuilt: an element uses its cached proxy when there is one and is otherwise passed
     * to copyOrUpdate with update forced to true, whatever the caller's flag.
     */
    static Circuit update(Realm realm, Circuit realmObject, Circuit newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((CircuitRealmProxyInterface) realmObject).realmSet$nom(((CircuitRealmProxyInterface) newObject).realmGet$nom());
        ((CircuitRealmProxyInterface) realmObject).realmSet$description(((CircuitRealmProxyInterface) newObject).realmGet$description());
        ((CircuitRealmProxyInterface) realmObject).realmSet$nomFichierImage(((CircuitRealmProxyInterface) newObject).realmGet$nomFichierImage());
        ((CircuitRealmProxyInterface) realmObject).realmSet$nomFichierAudio(((CircuitRealmProxyInterface) newObject).realmGet$nomFichierAudio());
        ((CircuitRealmProxyInterface) realmObject).realmSet$duree(((CircuitRealmProxyInterface) newObject).realmGet$duree());
        ((CircuitRealmProxyInterface) realmObject).realmSet$idVille(((CircuitRealmProxyInterface) newObject).realmGet$idVille());
        ((CircuitRealmProxyInterface) realmObject).realmSet$kmlCoordonnees(((CircuitRealmProxyInterface) newObject).realmGet$kmlCoordonnees());
        ((CircuitRealmProxyInterface) realmObject).realmSet$distance(((CircuitRealmProxyInterface) newObject).realmGet$distance());
        ((CircuitRealmProxyInterface) realmObject).realmSet$hasBeenDone(((CircuitRealmProxyInterface) newObject).realmGet$hasBeenDone());
        ((CircuitRealmProxyInterface) realmObject).realmSet$enonceDistance(((CircuitRealmProxyInterface) newObject).realmGet$enonceDistance());
        RealmList<CircuitMonument> circuitMonumentListList = ((CircuitRealmProxyInterface) newObject).realmGet$circuitMonumentList();
        RealmList<CircuitMonument> circuitMonumentListRealmList = ((CircuitRealmProxyInterface) realmObject).realmGet$circuitMonumentList();
        // A null source list empties the stored list rather than leaving it as it was.
        circuitMonumentListRealmList.clear();
        if (circuitMonumentListList != null) {
            for (int i = 0; i < circuitMonumentListList.size(); i++) {
                CircuitMonument circuitMonumentListItem = circuitMonumentListList.get(i);
                CircuitMonument cachecircuitMonumentList = (CircuitMonument) cache.get(circuitMonumentListItem);
                if (cachecircuitMonumentList != null) {
                    circuitMonumentListRealmList.add(cachecircuitMonumentList);
                } else {
                    circuitMonumentListRealmList.add(CircuitMonumentRealmProxy.copyOrUpdate(realm, circuitMonumentListList.get(i), true, cache));
                }
            }
        }
        RealmList<Waypoint> waypointsList = ((CircuitRealmProxyInterface) newObject).realmGet$waypoints();
        RealmList<Waypoint> waypointsRealmList = ((CircuitRealmProxyInterface) realmObject).realmGet$waypoints();
        waypointsRealmList.clear();
        if (waypointsList != null) {
            for (int i = 0; i < waypointsList.size(); i++) {
                Waypoint waypointsItem = waypointsList.get(i);
                Waypoint cachewaypoints = (Waypoint) cache.get(waypointsItem);
                if (cachewaypoints != null) {
                    waypointsRealmList.add(cachewaypoints);
                } else {
                    waypointsRealmList.add(WaypointRealmProxy.copyOrUpdate(realm, waypointsList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * An object that is no longer valid prints as Invalid object without touching its row.
     * Otherwise each field appears in braces in column order, null values as the text null, and
     * lists only as their element class and size, for example {waypoints:RealmList<Waypoint>[3]}.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Circuit = [");
        stringBuilder.append("{idCircuit:");
        stringBuilder.append(realmGet$idCircuit() != null ? realmGet$idCircuit() : "null");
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
        stringBuilder.append("{nomFichierImage:");
        stringBuilder.append(realmGet$nomFichierImage());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{nomFichierAudio:");
        stringBuilder.append(realmGet$nomFichierAudio());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{duree:");
        stringBuilder.append(realmGet$duree());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idVille:");
        stringBuilder.append(realmGet$idVille() != null ? realmGet$idVille() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{kmlCoordonnees:");
        stringBuilder.append(realmGet$kmlCoordonnees());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{distance:");
        stringBuilder.append(realmGet$distance() != null ? realmGet$distance() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hasBeenDone:");
        stringBuilder.append(realmGet$hasBeenDone() != null ? realmGet$hasBeenDone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{enonceDistance:");
        stringBuilder.append(realmGet$enonceDistance() != null ? realmGet$enonceDistance() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{circuitMonumentList:");
        // Calling the list getter here may create and cache the RealmList wrapper as a side effect
        // of printing.
        stringBuilder.append("RealmList<CircuitMonument>[").append(realmGet$circuitMonumentList().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{waypoints:");
        stringBuilder.append("RealmList<Waypoint>[").append(realmGet$waypoints().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Returns the state as it is, without injecting it. The copy and insert helpers and the list
     * setters use it to reach another object's realm and row.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The hash comes from the realm path, the table name and the row index, combined with the
     * usual 17 and 31 multipliers. The index is folded to 32 bits with rowIndex ^ (rowIndex >>>
     * 32): row 5 gives 5, and row 4294967296 gives 4294967297, whose int cast is 1. Field values
     * play no part, so editing fields does not change the hash.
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
     * Two proxies are equal when they have the same class, realm path, table name and row index,
     * the same triple that hashCode uses, so equal objects hash alike. Proxies from two Realm
     * instances on the same file are equal if they point at the same row.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass rather than using instanceof means a plain unmanaged Circuit never
        // equals a proxy, even with identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        CircuitRealmProxy aCircuit = (CircuitRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aCircuit.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCircuit.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getIndex() != aCircuit.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
