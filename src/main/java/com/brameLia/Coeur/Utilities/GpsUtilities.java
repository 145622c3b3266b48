/*
 * GPS helpers: checking whether the GPS provider is on, inviting the user to the system location
 * settings, and testing whether a position lies inside a latitude/longitude rectangle. The check
 * and the dialog report failures to ExceptionManager. The check then answers false, and the dialog
 * is not shown.
 */
package com.brameLia.Coeur.Utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;

/**
 * Outils autour du GPS et des positions.
 */
public class GpsUtilities {

    /**
     * Vrai quand la localisation par GPS est activée sur le téléphone.
     */
    public static boolean isLocationProviderEnabled(Context context) {
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Only the GPS provider is tested, so network-based location alone still gives false.
            return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            return false;
        }
    }

    /**
     * Propose à l'utilisateur d'ouvrir les réglages de localisation pour activer le GPS.
     */
    public static void askForGpsActivation(final Activity activity) {
        try {
            // The dialog needs a live activity and is shown immediately. The user's choice is not
            // returned, so a caller must check isLocationProviderEnabled again afterwards. Being
            // cancelable, it also closes with the back key.
            new AlertDialog.Builder(activity)
                    .setTitle("GPS désactivé")
                    .setMessage("Le GPS est nécessaire pour vous guider. Voulez-vous l'activer ?")
                    .setCancelable(true)
                    .setPositiveButton("Activer", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Opens the platform's location source settings screen. If it
                                // cannot be started, the failure is reported and the dialog simply
                                // closes.
                                activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                            } catch (Exception e) {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
                    })
                    .setNegativeButton("Annuler", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Vrai quand la position est dans le rectangle donné par ses limites nord, sud, ouest et est
     * (bords compris).
     */
    public static boolean isUserInsideLimits(double latitude, double longitude, Double limiteNord, Double limiteSud, Double limiteOuest, Double limiteEst) {
        // All four bounds are inclusive, and the test expects limiteOuest to be at most limiteEst.
        // Example: latitude 48.85, with a north limit of 49 and a south limit of 48, passes the
        // latitude part.
        return latitude <= limiteNord && latitude >= limiteSud && longitude >= limiteOuest && longitude <= limiteEst;
    }
}
