package com.brameLia.Coeur.API.Config;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.File;

/**
 * Local Configuration for Config API
 */

public class LocalConfig {

    public static final String NOM_FILE_MAP = "carte.map";
    public static final String KML_FILE = "";
    public static final Integer CURRENT_APPLICATION = BuildConfig.CURRENT_APPLICATION;

    //Renvoie la ville courante enregistrée, ou celle saisie dans BuildConfig par défaut
    public static Integer getCurrentCity() {
        // Set first so that any error while reading the preference still returns the BuildConfig
        // city.
        Integer idCurrentCity = BuildConfig.CURRENT_CITY;
        try {
            idCurrentCity = Prefs.getInt("CURRENT_CITY", BuildConfig.CURRENT_CITY);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        return idCurrentCity;
    }

    public static void setCurrentCity(Integer idCity) {
        // Changes the result of every getter here that takes no idCity argument.
        Prefs.putInt("CURRENT_CITY", idCity);
    }

    /**
     * Renvoie le répertoire local de la ville courante
     */
    public static String getCurrentOfflineLocalDirectory() {
        // Relative path; for example, city 12 gives "Gravignon/12".
        return "Gravignon/" + getCurrentCity();
    }

    public static String getCurrentOfflineLocalDirectoryFor(Integer idCity) {
        return "Gravignon/" + idCity;
    }

    /**
     * Renvoie le répertoire des images
     */
    public static String getOfflineImageLocalDirectoryName() {
        return getCurrentOfflineLocalDirectory() + "/images";
    }

    public static String getOfflineImageLocalDirectoryNameFor(Integer idCurrentCity) {
        return getCurrentOfflineLocalDirectoryFor(idCurrentCity) + "/images";
    }

    /**
     * Renvoie le répertoire des fichiers audio
     */
    public static String getOfflineAudioLocalDirectoryName() {
        return getCurrentOfflineLocalDirectory() + "/audio";
    }


    public static String getOfflineAudioLocalDirectoryNameFor(Integer idCurrentCity) {
        return getCurrentOfflineLocalDirectoryFor(idCurrentCity) + "/audio";
    }

    /**
     * Renvoie le répertoire des parcours et cartes
     */
    public static String getOfflineRoutesEtCartesLocalDirectoryName() {
        return getCurrentOfflineLocalDirectory() + "/maps";
    }

    /**
     * Get routes & maps for a desired city
     */
    public static String getOfflineRoutesEtCartesLocalDirectoryNameFor(Integer idCurrentCity) {
        return getCurrentOfflineLocalDirectoryFor(idCurrentCity) + "/maps";
    }

    /**
     * Get offline files path for maps
     */
    public static String getOfflineCartesLocalFilePathFor(Integer idCurrentCity) {
        // For city 12 this gives "Gravignon/12/maps/carte.map".
        return getCurrentOfflineLocalDirectoryFor(idCurrentCity) + "/maps/"+ NOM_FILE_MAP;
    }

    /**
     * Renvoie le répertoire des avatars utilisateur, créé s'il n'existe pas
     */
    public static String getLocalUserAvatarDirectory() {
        // The folder is created under getFilesDir(), but the returned path is relative to it. The
        // mkdirs result is not checked, so the path is returned even if creation failed.
        if (!new File(MonumentTrackerApplication.context.getFilesDir(), "Gravignon/avatar/").exists()) {
            new File(MonumentTrackerApplication.context.getFilesDir(), "Gravignon/avatar/").mkdirs();
        }
        return "Gravignon/avatar/";
    }
}
