/*
 * Awards points when onObjectifMissionDone arrives. The objective is looked up in
 * GlobalConfig.objectifs, and the (objective, element) pair is recorded in one Realm database. If
 * that pair was new, the objective's points are added to the single Utilisateur in the account
 * database. The level before and after the award is compared, and a change adds a timeline Event.
 * The three bus messages are posted last, from the main looper, and only once both database writes
 * have completed.
 */
package com.brameLia.Coeur.Services;

import android.os.Handler;
import android.os.Looper;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.EventBusMessage.OnUserScoreUpdated;
import com.brameLia.Coeur.EventBusMessage.onObjectifMissionDone;
import com.brameLia.Coeur.EventBusMessage.onUserLevelUp;
import com.brameLia.Coeur.EventBusMessage.onUserPointsIncreased;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Event;
import com.brameLia.Coeur.Objects.SQLLite.Niveau;
import com.brameLia.Coeur.Objects.SQLLite.ObjectifElement;
import com.brameLia.Coeur.Objects.SQLLite.Objectif;
import com.brameLia.Coeur.Objects.SQLLite.Utilisateur;
import com.brameLia.Coeur.Utilities.DebugUtilities;

import io.realm.Realm;

import java.util.Date;

/**
 * Service de la gamification. A chaque objectif atteint (onObjectifMissionDone), il garde
 * l'objectif et l'élément concerné (ObjectifElement) et ajoute les points de l'objectif
 * (GlobalConfig.objectifs) à ceux de l'utilisateur. Un même objectif ne rapporte qu'une fois par
 * élément. Il annonce ensuite les points gagnés, le nouveau score et, quand le niveau change, le
 * passage de niveau (avec son événement dans la timeline). Les annonces partent du thread
 * principal, car leurs abonnés animent l'écran.
 */
public class GamificationService extends ServiceAbonne {

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            DebugUtilities.displayInConsole("ON CREATE SERVICE GAMIFICATION");
            MonumentTrackerApplication.eventBus.register(this);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public void onEvent(onObjectifMissionDone message) {
        try {
            // An id missing from GlobalConfig.objectifs ends the call quietly: nothing is recorded
            // and nothing is posted.
            Objectif objectif = GlobalConfig.objectifs.get(message.idObjectif);
            if (objectif == null) {
                return;
            }
            final int pointsGagnes = objectif.getNbPoints();
            // Read before any write so it can be compared with the level after the points are
            // added.
            final Integer niveauAvant = Niveau.getIdLevelForUser();

            // L'objectif est gardé, sauf s'il a déjà été atteint sur cet élément.
            boolean dejaAtteint = false;
            // The duplicate check and the insert share one write transaction, so a second message
            // for the same pair sees the first record and is counted as already reached.
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());
            try {
                realm.beginTransaction();
                if (realm.where(ObjectifElement.class)
                        .equalTo("idObjectif", message.idObjectif)
                        .equalTo("idElement", message.idElement)
                        .count() > 0) {
                    dejaAtteint = true;
                } else {
                    ObjectifElement objectifElement = new ObjectifElement();
                    objectifElement.setIdObjectif(message.idObjectif);
                    objectifElement.setIdElement(message.idElement);
                    // Stored in seconds, not milliseconds. For example, 1700000000123 ms becomes
                    // 1700000000.
                    objectifElement.setDate(new Date().getTime() / 1000L);
                    realm.copyToRealm(objectifElement);
                }
                realm.commitTransaction();
            } catch (Exception e) {
                // Cancelling the open transaction before closing leaves the database unchanged.
                // The early return then skips the points, so a failed record never pays out.
                if (realm.isInTransaction()) {
                    realm.cancelTransaction();
                }
                new ExceptionManager(e, MonumentTrackerApplication.context);
                realm.close();
                return;
            }
            realm.close();

            // A repeat of the same objective on the same element gives no points and posts no
            // message.
            if (dejaAtteint) {
                return;
            }

            // Les points de l'objectif s'ajoutent à ceux de l'utilisateur.
            Integer nouveauTotal = null;
            // Points live in a different database configuration from the objective records, so
            // this is a second, separate transaction. It can fail after the first one has already
            // been committed.
            Realm realmUtilisateur = Realm.getInstance(MonumentTrackerApplication.getUserAccountConfiguration());
            try {
                realmUtilisateur.beginTransaction();
                Utilisateur utilisateur = realmUtilisateur.where(Utilisateur.class).findFirst();
                // With no Utilisateur row, nouveauTotal stays null and the method stops at the
                // next check. The objective then stays recorded without points ever being added.
                if (utilisateur != null) {
                    // Missing points count as 0. For example, null plus an objective worth 20
                    // gives 20.
                    Integer points = utilisateur.getPoints() != null ? utilisateur.getPoints() : 0;
                    utilisateur.setPoints(points + pointsGagnes);
                    nouveauTotal = utilisateur.getPoints();
                }
                realmUtilisateur.commitTransaction();
            } catch (Exception e) {
                if (realmUtilisateur.isInTransaction()) {
                    realmUtilisateur.cancelTransaction();
                }
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }
            realmUtilisateur.close();

            if (nouveauTotal == null) {
                return;
            }

            // Widened to long for OnUserScoreUpdated.
            final long score = nouveauTotal;
            final Integer niveauApres = Niveau.getIdLevelForUser();
            // Recomputed after the commit, so the new total is taken into account. For example,
            // level 2 before and level 3 after creates a level Event and posts onUserLevelUp.
            final boolean changementDeNiveau = !niveauApres.equals(niveauAvant);
            if (changementDeNiveau) {
                // The timeline event is written before the messages are posted, so an
                // onUserLevelUp listener can already find it.
                Event.createEvent(new Event(Event.NOM_CLASSE_NIVEAU, niveauApres));
            }

            // The values are captured in final locals so the Runnable can post them later on the
            // main thread, in this order: points gained, then new score, then level up.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        MonumentTrackerApplication.eventBus.post(new onUserPointsIncreased(pointsGagnes));
                        MonumentTrackerApplication.eventBus.post(new OnUserScoreUpdated(score));
                        if (changementDeNiveau) {
                            MonumentTrackerApplication.eventBus.post(new onUserLevelUp());
                        }
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }
}
