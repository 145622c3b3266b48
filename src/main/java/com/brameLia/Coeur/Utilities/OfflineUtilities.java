/*
 * Checks on disk whether a city's offline images are present, using the folder name LocalConfig
 * gives for that city under the app's files directory.
 */
package com.brameLia.Coeur.Utilities;

import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;

import java.io.File;

/**
 * Etat des contenus hors ligne téléchargés.
 */
public class OfflineUtilities {

    /**
     * Vrai quand le dossier des images hors ligne de la ville existe et n'est pas vide.
     */
    public static boolean hasUserDownloadOfflinePicturesFor(Integer idVille) {
        try {
            File dossierImages = new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineImageLocalDirectoryNameFor(idVille));
            String[] contenu = dossierImages.list();
            // list returns null when the path is missing or is not a directory, so that case and
            // an empty folder both give false. A single leftover file is enough for true.
            return dossierImages.isDirectory() && contenu != null && contenu.length > 0;
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            return false;
        }
    }
}
