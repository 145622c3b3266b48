/*
 * Holds the server addresses as mutable static fields. They are computed once when the class
 * loads, from the custom address in the preferences or else the default, and are recomputed by
 * updateServeursUrl. Code that reads API_BASE_URL at request time sees a change at once.
 */
package com.brameLia.Coeur.API.Config;

import com.brameLia.Coeur.API.Classes.GlobalApi;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.pixplicity.easyprefs.library.Prefs;

/**
 * Adresses des serveurs de l'application. Les noms de fichiers et les chemins d'API sont ajoutés
 * directement à ces adresses, elles finissent donc toutes par "/". Les adresses des photos et des
 * audios partent du serveur de base ; le serveur peut les remplacer (BaseLinkManager, "baselink").
 */
public class ApiConfig {

    /**
     * Serveur par défaut : le serveur de l'application sur cette machine.
     */
    private static final String DEFAUT_SERVEUR_URL = "http://127.0.0.1:8080/";

    /**
     * Set when the class is first used; if the preferences are not ready then, getBasicServeurUrl
     * falls back to the default, which stays until updateServeursUrl runs.
     */
    public static String API_BASE_URL = getBasicServeurUrl();
    /**
     * These are derived from API_BASE_URL only when they are assigned, so they do not follow it on
     * their own; this is why updateServeursUrl resets all three.
     */
    public static String SERVEUR_PHOTOS_URL = API_BASE_URL + "photos/";
    public static String SERVEUR_AUDIOS_URL = API_BASE_URL + "audios/";

    public static String getBasicDefautServeurUrl() {
        return DEFAUT_SERVEUR_URL;
    }

    /**
     * Adresse personnalisée enregistrée dans les réglages (ActiviteInformations) quand elle est
     * activée, sinon l'adresse par défaut.
     */
    public static String getBasicServeurUrl() {
        String serveurUrl = DEFAUT_SERVEUR_URL;
        try {
            if (Prefs.getBoolean("SHARED_PREFERENCES_IS_CUSTOM_SERVEUR_URL_ACTIVITED", false)) {
                // The saved address is trimmed and a blank one is ignored, e.g. a value of only
                // spaces keeps the default.
                String customUrl = Prefs.getString("SHARED_PREFERENCES_CUSTOM_SERVEUR_URL", DEFAUT_SERVEUR_URL).trim();
                if (!customUrl.equals("")) {
                    // A missing trailing slash is added, e.g. a value ending in api becomes api/,
                    // so that a path such as user/checkin joins correctly.
                    serveurUrl = customUrl.endsWith("/") ? customUrl : customUrl + "/";
                }
            }
        } catch (Exception e) {
            // Les préférences ne sont pas encore prêtes : l'adresse par défaut est gardée.
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        return serveurUrl;
    }

    /**
     * Recalcule les adresses après un changement de serveur et oublie l'instance Retrofit, qui
     * garde l'adresse avec laquelle elle a été construite.
     */
    public static void updateServeursUrl() {
        API_BASE_URL = getBasicServeurUrl();
        SERVEUR_PHOTOS_URL = API_BASE_URL + "photos/";
        SERVEUR_AUDIOS_URL = API_BASE_URL + "audios/";
        GlobalApi.retrofitElement = null;
    }
}
