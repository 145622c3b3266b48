/*
 * Prepares an offline map and route download for one city. It looks up the map URL in the city's
 * Offline record and hands the URL, the local maps directory, a temporary file name and
 * LocalConfig.NOM_FILE_MAP to telecharger. Outcomes are passed to the carteEtRouteDownloadEvent
 * given to the constructor.
 */
package com.brameLia.Coeur.Utilities;

import android.content.Context;

import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Offline;

/**
 * Télécharge le paquet des cartes et des routes d'une ville (l'URL urlCarte de son Offline) dans
 * files/<racine>/<idVille>/maps/. Une archive zip y est extraite (carte.map, graphe des routes,
 * osmarender.xml) ; un fichier seul devient carte.map. Le reste est dans TelechargementHorsLigne.
 */
public class CarteDownloader extends TelechargementHorsLigne {

    public interface carteEtRouteDownloadEvent {
        public void onSuccess();
        public void onError();
        public void onProgress(long curentProgress, long finalProgress);
    }

    private carteEtRouteDownloadEvent interfaceElement;

    public CarteDownloader(Integer idCity, Context context, carteEtRouteDownloadEvent interfaceElement) {
        super(idCity, context);
        this.interfaceElement = interfaceElement;
    }

    public void telechargerCartesEtRoutes() {
        // Starts as an empty string, not null as in AudioDownloader. If the lookup throws, that
        // empty string is what reaches telecharger.
        String urlCarte = "";
        try {
            urlCarte = Offline.getUrlCarteForOffline(idCity);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        // LocalConfig.NOM_FILE_MAP is the name a single downloaded file is given, in place of its
        // own name.
        telecharger(urlCarte, LocalConfig.getOfflineRoutesEtCartesLocalDirectoryNameFor(idCity), "telechargement_cartes.tmp", LocalConfig.NOM_FILE_MAP);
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
