/*
 * Reacts to any broadcast it receives, without checking the intent's action, by starting
 * SyncFeaturesWithBddService and then posting an onBootCompleted message on the application event
 * bus.
 */
package com.brameLia.Coeur.FluffyLocation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.EventBusMessage.onBootCompleted;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Services.SyncFeaturesWithBddService;
import com.brameLia.Coeur.Utilities.DebugUtilities;

public class StartupBroadcastReceiver extends BroadcastReceiver {

    static final String TAG = "StartupBroadcastReceiver";
    
    // On post le fait que le telephone a bien booté.

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            DebugUtilities.displayInConsole("Le telephone a boot\u00e9 : d\u00e9marrage du service de synchronisation");
            context.startService(new Intent(context, SyncFeaturesWithBddService.class));

            // Posted only after startService returns; if starting the service throws, the post is
            // skipped and the exception goes to ExceptionManager.
            MonumentTrackerApplication.eventBus.post(new onBootCompleted());

        } catch(Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }
}
