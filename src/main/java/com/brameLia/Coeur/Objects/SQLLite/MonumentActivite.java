/*
 * Gson reads these rows from the server keys below, each linking one activity id to one monument
 * id, and two queries run on them. Each static helper opens the global-data Realm, runs one query
 * on idMonument and closes the instance. Any exception goes to ExceptionManager, and the helper
 * then returns its default.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * Link between an activity and a monument (Activite.monumentActivites), kept in the global-data
 * Realm. No primary key: one activity can name several monuments and the reverse.
 */
public class MonumentActivite extends RealmObject {

    /**
     * Boxed Integer, so a row whose JSON lacks the key keeps null in this field.
     */
    @Expose
    @SerializedName("ID_ACTIVITY")
    private Integer idActivite;

    @Expose
    @SerializedName("MONUMENT_ID")
    private Integer idMonument;

    public MonumentActivite() {
    }

    public Integer getIdActivite() {
        return idActivite;
    }

    public void setIdActivite(Integer idActivite) {
        this.idActivite = idActivite;
    }

    public Integer getIdMonument() {
        return idMonument;
    }

    public void setIdMonument(Integer idMonument) {
        this.idMonument = idMonument;
    }

    /**
     * False when no activity names this monument, or when the query fails.
     */
    public static Boolean hasMonumentLinkedActivity(Integer idMonument) {
        Boolean hasLinkedActivity = false;
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try {
            // count() only counts the matches without loading them, so any count above zero means
            // at least one link exists.
            if (realm.where(MonumentActivite.class).equalTo("idMonument", idMonument).count() > 0) {
                hasLinkedActivity = true;
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        // Closed outside the try, after both the normal and the failed path, because each call
        // opens its own instance.
        realm.close();
        return hasLinkedActivity;
    }

    /**
     * The first activity linked to the monument; -1 when there is none.
     */
    public static Integer getIdLinkedActivityForMonument(Integer idMonument) {
        Integer idActivite = -1;
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try {
            // With several activities on one monument, only the first row the query returns is
            // used.
            MonumentActivite monumentActivite = realm.where(MonumentActivite.class).equalTo("idMonument", idMonument).findFirst();
            idActivite = monumentActivite.getIdActivite();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        return idActivite;
    }
}
