/*
 * Downloads offline pictures for one city. It reads the archive URL from Offline, then hands the
 * URL, the images folder and a temporary file name to telecharger in TelechargementHorsLigne,
 * which downloads, extracts and cleans up. The results come back through the three abstract hooks,
 * which forward them to the pictureDownloadEvent given by the caller.
 */
package com.brameLia.Coeur.Utilities;

import android.content.Context;

import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Offline;

/**
 * Télécharge l'archive des images d'une ville (l'URL archiveUrl de son Offline) dans
 * files/<racine>/<idVille>/images/. Une archive zip y est extraite ; un fichier seul y garde son
 * nom. Le reste est dans TelechargementHorsLigne.
 */
public class PictureDownloader extends TelechargementHorsLigne {

    public interface pictureDownloadEvent {
        public void onSuccess();
        public void onError();
        public void onProgress(long curentProgress, long finalProgress);
    }

    private pictureDownloadEvent interfaceElement;

    public PictureDownloader(Integer idCity, pictureDownloadEvent interfaceElement, Context context) {
        super(idCity, context);
        this.interfaceElement = interfaceElement;
    }

    public void telechargerPictures() {
        // Stays empty when the lookup throws, so telecharger reports an error at once and starts
        // no download.
        String urlImages = "";
        try {
            urlImages = Offline.getArchiveUrlForOffline(idCity);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        // A null single-file name means a non-zip download keeps the name taken from the URL.
        telecharger(urlImages, LocalConfig.getOfflineImageLocalDirectoryNameFor(idCity), "telechargement_images.tmp", null);
    }

    /**
     * Called on the main thread from signalerFin. interfaceElement is not checked for null here.
     */
    void rendreReussite() {
        interfaceElement.onSuccess();
    }

    void rendreErreur() {
        interfaceElement.onError();
    }

    /**
     * Forwarded from the download's progress callback and silenced once onCancel has run.
     */
    void rendreProgression(long curentProgress, long finalProgress) {
        interfaceElement.onProgress(curentProgress, finalProgress);
    }
}
