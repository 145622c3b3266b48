/*
 * Thin static entry points that start a download of city activities through
 * ActiviteApiManager.downloadOfflineApiForSpecificCity, which takes the city ids as one string.
 * The variants differ in where that string comes from (the current city, one id, or a list joined
 * by commas) and in whether the caller gets callbacks. Only the first two catch exceptions, and
 * they report them to ExceptionManager.
 */
package com.brameLia.Coeur.API.Classes;

import com.brameLia.Coeur.API.ActiviteApiManager;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;

import java.util.ArrayList;

public class ActiviteApi extends GlobalApi {

    // récupérer les activités de la currentCity
    public static void getActivites(onElementDownloaded interfaceElement) {
        // Exceptions from resolving the current city or from starting the download go to
        // ExceptionManager and never reach the caller.
        try {
            ActiviteApiManager.downloadOfflineApiForSpecificCity(LocalConfig.getCurrentCity().toString(), interfaceElement);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Fire and forget: both callbacks are empty, so completion and error codes are ignored.
     */
    public static void getActivitesFor(String idVille) {
        try {
            ActiviteApiManager.downloadOfflineApiForSpecificCity(idVille, new onElementDownloaded() {
                @Override
                public void onElementDownloaded() {
                }

                @Override
                public void onError(int codeErreur) {

                }
            });
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * No try block here, so exceptions reach the caller.
     */
    public static void getActivitesFor(String idCity, onElementDownloaded interfaceElement) {
        ActiviteApiManager.downloadOfflineApiForSpecificCity(idCity, interfaceElement);
    }

    public static void getActivitesFor(ArrayList<String> listIdCity, onElementDownloaded interfaceElement) {
        StringBuilder sbListeIdVilles = new StringBuilder();
        // Every id gets a trailing comma; for example ["12","45"] gives "12,45,", and the next
        // steps cut it to "12,45".
        for (String unId : listIdCity) {
            sbListeIdVilles.append(unId).append(",");
        }
        String stringIdVilles = sbListeIdVilles.toString();
        // An empty list leaves an empty string, and substring(0, -1) then throws
        // StringIndexOutOfBoundsException, which this method does not catch.
        String stringIdVillesUsable = stringIdVilles.substring(0, stringIdVilles.length() - 1);
        getActivitesFor(stringIdVillesUsable, interfaceElement);
    }
}
