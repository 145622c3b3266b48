/*
 * Maps one city's offline pack to the URLs and size its download needs. The setters fill a row
 * before it is stored. The static helpers each open the global-data Realm, look up the row whose
 * idCity matches, copy the wanted values out and close the instance, so what they return stays
 * usable after the Realm is closed. A missing row or a failed query gives "" or 0 instead, and the
 * failure goes to ExceptionManager.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

/**
 * Offline pack description of a city ("cityoffline/{id}"), kept in the global-data Realm.
 * OfflineApiManager fills it by hand and sets only the keys present in the reply, so the
 * constructor gives every field a value first.
 */
public class Offline extends RealmObject {

    /**
     * One row per applicationId, while the lookups below go by idCity instead.
     */
    @PrimaryKey
    @Required
    private Integer applicationId;

    @Required
    private String lastOfflineDate;

    @Required
    private String archiveFileName;

    @Required
    private String archiveUrl;

    @Required
    private String urlCarte;

    @Required
    private Integer idCity;

    private String urlAudios;

    /**
     * Total download size in bytes: archive, audio of the phone language and map bundle.
     */
    @Required
    private Long sizeOfOffline;

    public Offline() {
        this.applicationId = 0;
        this.lastOfflineDate = "";
        this.archiveFileName = "";
        this.archiveUrl = "";
        this.urlCarte = "";
        this.idCity = 0;
        this.urlAudios = "";
        this.sizeOfOffline = 0L;
    }

    /* ################################################################
    GETTER/SETTER
     */

    public void setApplicationId(Integer applicationId) {
        this.applicationId = applicationId;
    }

    public void setLastOfflineDate(String lastOfflineDate) {
        this.lastOfflineDate = lastOfflineDate;
    }

    public void setArchiveFileName(String archiveFileName) {
        this.archiveFileName = archiveFileName;
    }

    public String getArchiveUrl() {
        return archiveUrl;
    }

    public void setArchiveUrl(String archiveUrl) {
        this.archiveUrl = archiveUrl;
    }

    public String getUrlCarte() {
        return urlCarte;
    }

    public void setUrlCarte(String urlCarte) {
        this.urlCarte = urlCarte;
    }

    public void setIdCity(Integer idCity) {
        this.idCity = idCity;
    }

    public String getUrlAudios() {
        return urlAudios;
    }

    public void setUrlAudios(String urlAudios) {
        this.urlAudios = urlAudios;
    }

    public Long getSizeOfOffline() {
        return sizeOfOffline;
    }

    public void setSizeOfOffline(Long sizeOfOffline) {
        this.sizeOfOffline = sizeOfOffline;
    }

    /* ################################################################
    METHODE STATIQUES
     */

    /**
     * Image archive URL of the city's pack; "" when the city has no pack.
     */
    public static String getArchiveUrlForOffline(Integer idCity) {
        // Each of the three public getters runs the full lookup and opens its own Realm. Reading
        // all three URLs therefore queries the store three times.
        return getUrlsForOffline(idCity)[0];
    }

    /**
     * Map bundle URL of the city's pack; "" when the city has no pack.
     */
    public static String getUrlCarteForOffline(Integer idCity) {
        return getUrlsForOffline(idCity)[1];
    }

    /**
     * Audio archive URL of the city's pack; "" when the city has no pack or no audio for the
     * phone language.
     */
    public static String getArchiveAudiosUrlForOffline(Integer idCity) {
        return getUrlsForOffline(idCity)[2];
    }

    /**
     * Image archive, map bundle and audio archive URLs of the city's pack, in that order; "" each
     * when the city has no pack.
     */
    private static String[] getUrlsForOffline(Integer idCity) {
        // These defaults are kept when the query throws or finds no row, so callers never get a
        // null array.
        String[] urls = {"", "", ""};
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try {
            // idCity is not the primary key, so when several rows share it, only the first one the
            // query returns is read.
            Offline offline = realm.where(Offline.class).equalTo("idCity", idCity).findFirst();
            if (offline != null) {
                // The strings are copied into a new array while the Realm is open, because a
                // managed object cannot be read after close.
                urls = new String[] {offline.getArchiveUrl(), offline.getUrlCarte(), offline.getUrlAudios()};
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        return urls;
    }

    /**
     * Bytes needed by the city's pack; 0 when the city has no pack.
     */
    public static long getMemoryNeededByOfflineFor(Integer idCity) {
        // Primitive long, so the stored Long is unboxed on assignment; the field is @Required, so
        // it holds a value.
        long memoireRequise = 0;
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try {
            Offline offline = realm.where(Offline.class).equalTo("idCity", idCity).findFirst();
            if (offline != null) {
                memoireRequise = offline.getSizeOfOffline();
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        // Example: a row with sizeOfOffline 1,048,576 returns 1,048,576, and a city with no row
        // returns 0.
        return memoireRequise;
    }
}
