/*
 * Sends pending local changes to the server. First it reads, for each feature id in
 * GlobalConfig.featuresToSyncWithBdd, whether its last update is newer than its last sync. Then,
 * after the Realm is closed, it calls the matching API to post that feature. Finally the service
 * stops itself.
 */
package com.brameLia.Coeur.Services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.brameLia.Coeur.API.Classes.CheckInApi;
import com.brameLia.Coeur.API.Classes.WishListApi;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.SyncWithBddFeatures;
import com.brameLia.Coeur.Utilities.DebugUtilities;

import io.realm.Realm;

import java.util.ArrayList;

/**
 * Service lancé au démarrage du téléphone et à la fermeture de l'écran principal : il renvoie au
 * serveur les fonctionnalités modifiées depuis leur dernier envoi (SyncWithBddFeatures : check-ins,
 * liste d'envies), puis s'arrête. Chaque envoi réussi marque la fonctionnalité synchronisée.
 */
public class SyncFeaturesWithBddService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Service démarré seulement, pas de liaison.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        try {
            DebugUtilities.displayInConsole("SYNCHRONISATION DES FONCTIONNALITES");

            ArrayList<Integer> featuresASynchroniser = new ArrayList<>();
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());
            try {
                // A configured id with no SyncWithBddFeatures row is skipped, so it is never sent.
                for (Integer idFeature : GlobalConfig.featuresToSyncWithBdd) {
                    SyncWithBddFeatures feature = realm.where(SyncWithBddFeatures.class).equalTo("idFeature", idFeature).findFirst();
                    // Sent only when strictly newer. For example, dateUpdate 1200 and dateSync
                    // 1000 is sent, while equal values are not.
                    if (feature != null && feature.getDateUpdate() > feature.getDateSync()) {
                        featuresASynchroniser.add(idFeature);
                    }
                }
            } catch (Exception e) {
                // A failure part way through the loop keeps the ids already collected. Those are
                // still sent, and the Realm is closed either way.
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }
            realm.close();

            for (Integer idFeature : featuresASynchroniser) {
                // Only the check-in and wishlist ids have an API call. Any other pending id is
                // collected but never sent.
                if (idFeature.equals(GlobalConfig.ID_FEATURE_CHECK_IN)) {
                    CheckInApi.postCheckInOfUser();
                } else if (idFeature.equals(GlobalConfig.ID_FEATURE_WISHLIST)) {
                    WishListApi.postWishListOfUser();
                }
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        // Les envois continuent sur leurs propres threads ; le service n'a plus rien à faire.
        stopSelf(startId);
        // If the system kills the service, it is not restarted. Pending features wait for the next
        // start.
        return START_NOT_STICKY;
    }
}
