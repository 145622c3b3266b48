/*
 * Prepares an offline audio download for one city. It looks up the archive URL in the city's
 * Offline record and hands the URL, the local audio directory and a temporary file name to
 * telecharger. Success, failure and progress are passed to the AudioDownloadEvent given to the
 * constructor.
 */
package com.brameLia.Coeur.Utilities;

import android.content.Context;

import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Offline;

/**
 * Télécharge l'archive des fichiers audio d'une ville dans la langue du téléphone (l'URL urlAudios
 * de son Offline) dans files/<racine>/<idVille>/audio/. Une archive zip y est extraite ; un fichier
 * seul y garde son nom. Le reste est dans TelechargementHorsLigne.
 */
public class AudioDownloader extends TelechargementHorsLigne {

    public interface AudioDownloadEvent {
        public void onSuccess();
        public void onError();
        public void onProgress(long curentProgress, long finalProgress);
    }

    private AudioDownloadEvent interfaceElement;

    public AudioDownloader(Integer idCity, Context context, AudioDownloadEvent interfaceElement) {
        super(idCity, context);
        this.interfaceElement = interfaceElement;
    }

    public void telechargerAudios() {
        String urlAudios = null;
        try {
            // If the lookup throws, urlAudios stays null and is still passed to telecharger.
            urlAudios = Offline.getArchiveAudiosUrlForOffline(idCity);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        // Passing null as the last argument gives no fallback name, unlike CarteDownloader, which
        // passes LocalConfig.NOM_FILE_MAP.
        telecharger(urlAudios, LocalConfig.getOfflineAudioLocalDirectoryNameFor(idCity), "telechargement_audios.tmp", null);
    }

    /**
     * These three methods forward directly to the listener. A null listener given to the
     * constructor throws here.
     */
    void rendreReussite() {
        interfaceElement.onSuccess();
    }

    void rendreErreur() {
        interfaceElement.onError();
    }

    void rendreProgression(long curentProgress, long finalProgress) {
        interfaceElement.onProgress(curentProgress, finalProgress);
    }
}
