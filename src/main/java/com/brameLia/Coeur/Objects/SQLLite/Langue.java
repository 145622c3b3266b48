/*
 * Stores the languages the server offers in the global-data Realm and answers two questions: which
 * server code to use for the phone's language, and how many languages are stored. Each static
 * method opens its own Realm on the global-data configuration and closes it before returning. A
 * failing query is reported to ExceptionManager, and the default, "" or 0, is returned.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

/**
 * Language offered by the server, kept in the global-data Realm. mobileCode is the phone's
 * language code (e.g. "fr"), apiCode the code the server expects in its URLs.
 */
public class Langue extends RealmObject {

    /**
     * As the primary key, mobileCode allows at most one stored language per phone code.
     */
    @PrimaryKey
    @Required
    @Expose
    @SerializedName("mobileCode")
    private String mobileCode;

    @Required
    @Expose
    @SerializedName("apiCode")
    private String apiCode;

    @Required
    @Expose
    @SerializedName("nom")
    private String nom;

    public Langue() {
        this.mobileCode = "";
        this.apiCode = "";
        this.nom = "";
    }

    /* ################################################################
    GETTER/SETTER
     */

    public String getMobileCode() {
        return mobileCode;
    }

    public void setMobileCode(String mobileCode) {
        this.mobileCode = mobileCode;
    }

    public String getApiCode() {
        return apiCode;
    }

    public void setApiCode(String apiCode) {
        this.apiCode = apiCode;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    /* ################################################################
    METHODE STATIQUES
     */

    /**
     * Server code for the phone language. Callers pass the code in lower or upper case ("fr" or
     * "FR"), so the match ignores case. A language the server does not offer falls back to
     * English, then to the first language stored; "" when none is stored.
     */
    public static String getApiCodeForCodeTel(String codeTelephone) {
        String apiCode = "";
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
        try {
            Langue langue = null;
            Langue langueAnglaise = null;
            RealmResults<Langue> langues = realm.where(Langue.class).findAll();
            // A single pass looks for an exact match and remembers English along the way; the
            // first match ends the loop. Example: with "de", "en" and "fr" stored, code "IT"
            // matches nothing, so the English apiCode is returned, while code "fr" stops the loop
            // at "fr". A null code never matches, because equalsIgnoreCase(null) is false, so it
            // also falls back to English.
            for (Langue uneLangue : langues) {
                if (uneLangue.getMobileCode().equalsIgnoreCase(codeTelephone)) {
                    langue = uneLangue;
                    break;
                }
                if (uneLangue.getMobileCode().equalsIgnoreCase("en")) {
                    langueAnglaise = uneLangue;
                }
            }
            if (langue == null) {
                langue = langueAnglaise;
            }
            if (langue == null && langues.size() > 0) {
                // Without English, the first stored language in query order is used.
                langue = langues.get(0);
            }
            if (langue != null) {
                apiCode = langue.getApiCode();
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        // Closed after the catch, so the Realm is released even when the query failed. The apiCode
        // String was read before closing.
        realm.close();
        return apiCode;
    }

    public static long getNombreLanguesDispoApi() {
        long nombreLangues = 0;
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
        try {
            // count() is computed by the database without loading the rows.
            nombreLangues = realm.where(Langue.class).count();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        return nombreLangues;
    }
}
