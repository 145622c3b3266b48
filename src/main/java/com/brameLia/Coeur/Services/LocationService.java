/*
 * Recomputes distances whenever a new position arrives. Each onLocationUpdateMessage is handled on
 * an event bus background thread. Every position goes through the single synchronized
 * mettreAJourPour, which updates the distance tables one type after another, appends to the user's
 * track, and finally records the position in oldLocation. onCreate replays the last known position
 * from GlobalDatas when none has been processed yet.
 */
package com.brameLia.Coeur.Services;

import android.location.Location;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.EventBusMessage.onLocationUpdateMessage;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.GlobalDatas;
import com.brameLia.Coeur.Objects.SQLLite.Activite;
import com.brameLia.Coeur.Objects.SQLLite.ChasseAuTresor;
import com.brameLia.Coeur.Objects.SQLLite.Circuit;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.Objects.SQLLite.PhotoContest;
import com.brameLia.Coeur.Objects.SQLLite.UtilisateurPositions;
import com.brameLia.Coeur.Utilities.DebugUtilities;

/**
 * Service de suivi de la position : à chaque nouvelle position acceptée par l'application
 * (onLocationUpdateMessage), il met à jour la distance de l'utilisateur aux monuments (avec le
 * check-in automatique à moins de 70 m), activités, circuits, chasses au trésor et concours photo
 * de la ville courante, et garde la position dans le parcours de l'utilisateur. Le travail se fait
 * hors du thread principal. oldLocation est la dernière position traitée. Le service est démarré
 * par le DataManager.
 */
public class LocationService extends ServiceAbonne {

    /**
     * Static, so it is shared by every instance and thread. It is written only inside
     * mettreAJourPour while the class lock is held. Null means no position has been processed in
     * this process yet.
     */
    public static Location oldLocation = null;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            DebugUtilities.displayInConsole("ON CREATE SERVICE LOCATION");
            MonumentTrackerApplication.eventBus.register(this);
            // Une position a pu arriver avant le démarrage du service.
            final Location derniereLocation = GlobalDatas.getInstance().getUserLocation();
            // The replay only happens while nothing has been processed, and it runs on its own
            // thread so the database work stays off the main thread running onCreate.
            if (derniereLocation != null && oldLocation == null) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        mettreAJourPour(derniereLocation);
                    }
                }).start();
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * The onEventBackgroundThread name makes EventBus call this method off the main thread.
     */
    public void onEventBackgroundThread(onLocationUpdateMessage message) {
        mettreAJourPour(message.location);
    }

    /**
     * Static synchronized, so the replay thread and the bus thread run one update at a time and in
     * full. oldLocation is set last: if any update throws, it keeps the previous position.
     */
    private static synchronized void mettreAJourPour(Location location) {
        try {
            if (location == null) {
                return;
            }
            Monument.updateMonumentsDistanceFor(location);
            Activite.updateActivitesDistanceFor(location);
            Circuit.updateCircuitsDistanceFor(location);
            ChasseAuTresor.updateChasseAuTresorDistanceFor(location);
            PhotoContest.updateConcoursPhotoDistanceFor(location);
            UtilisateurPositions.addLocation(location);
            oldLocation = location;
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }
}
