/*
 * Base class for the started services that listen on the application bus. Subclasses register
 * themselves in onCreate, and this class unregisters them when the service is destroyed.
 */
package com.brameLia.Coeur.Services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Utilities.DebugUtilities;

/**
 * Service démarré seulement (pas de liaison), abonné au bus d'événements de l'application : la
 * sous-classe s'abonne dans son onCreate, le désabonnement se fait ici à la destruction.
 */
abstract class ServiceAbonne extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Service démarré seulement, pas de liaison.
        return null;
    }

    @Override
    public void onDestroy() {
        try {
            // Unregistering can fail when the application is being torn down. The failure is only
            // logged, and super.onDestroy still runs.
            MonumentTrackerApplication.eventBus.unregister(this);
        } catch (Exception e) {
            DebugUtilities.displayInConsole("L'application n'existe plus .....");
        }
        super.onDestroy();
    }
}
