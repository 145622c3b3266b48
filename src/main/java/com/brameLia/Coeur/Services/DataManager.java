/*
 * Turns data requests posted on the application event bus into downloads. Each OnDataNeeded starts
 * the matching API call with a callback, and that callback answers with onDataGetByDataManager for
 * the same id. onEvent only receives messages after the registration in onCreate. The matching
 * unregistration happens in ServiceAbonne.onDestroy.
 */
package com.brameLia.Coeur.Services;

import android.content.Intent;

import com.brameLia.Coeur.API.Classes.ActiviteApi;
import com.brameLia.Coeur.API.Classes.GlobalApi;
import com.brameLia.Coeur.API.Classes.MonumentApi;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.EventBusMessage.OnDataNeeded;
import com.brameLia.Coeur.EventBusMessage.onDataGetByDataManager;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Utilities.DebugUtilities;

/**
 * Service qui recharge à la demande les données de la ville courante : un écran poste
 * OnDataNeeded(idData), le service télécharge ces données puis poste
 * onDataGetByDataManager(idData, succès). Il démarre aussi le LocationService, qui tient à jour
 * les distances de ces données à l'utilisateur.
 */
public class DataManager extends ServiceAbonne {

    /**
     * Values compared with OnDataNeeded.idData in onEvent. A sender must use exactly these
     * numbers, because any other id is ignored.
     */
    public static final int MONUMENT_DATA_NEEDED = 0;
    public static final int ACTIVITES_DATA_NEEDED = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            DebugUtilities.displayInConsole("ON CREATE SERVICE DATA MANAGER");
            MonumentTrackerApplication.eventBus.register(this);
            // Les distances rangées avec les données suivent la position de l'utilisateur.
            startService(new Intent(this, LocationService.class));
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public void onEvent(OnDataNeeded message) {
        try {
            // Copied into a final local so the anonymous callback can send the same id back, which
            // lets the requester tell which of its requests finished.
            final int idData = message.idData;
            GlobalApi.onElementDownloaded reponse = new GlobalApi.onElementDownloaded() {
                @Override
                public void onElementDownloaded() {
                    MonumentTrackerApplication.eventBus.post(new onDataGetByDataManager(idData, true));
                }

                @Override
                public void onError(int codeErreur) {
                    // codeErreur is dropped, so listeners only learn that the request failed, not
                    // why.
                    MonumentTrackerApplication.eventBus.post(new onDataGetByDataManager(idData, false));
                }
            };

            // An id other than the two constants starts no download, so no onDataGetByDataManager
            // is ever posted for it and a waiting screen gets no answer.
            if (idData == MONUMENT_DATA_NEEDED) {
                MonumentApi.getMonumentsForCurrentCity(reponse);
            } else if (idData == ACTIVITES_DATA_NEEDED) {
                ActiviteApi.getActivites(reponse);
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }
}
