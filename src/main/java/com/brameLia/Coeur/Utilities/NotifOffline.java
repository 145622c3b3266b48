/*
 * Holds a French network-quality warning dialog that points the user to the offline download menu
 * when the device is off Wi-Fi and DownloadManager reports no offline content for the current
 * city. One shared instance from getInstance keeps two timestamps: start marks the last warning
 * and maj the latest check, and checkNotifOffline needs 300 seconds between them. showNotifOffline
 * shows the same dialog without the timer and then writes a first-launch preference, and both
 * methods hand any exception to ExceptionManager.
 */
package com.brameLia.Coeur.Utilities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Services.DownloadManager;
import com.pixplicity.easyprefs.library.Prefs;

import org.joda.time.DateTime;

public class NotifOffline{

    /**
     * Set only by setStart, so it stays null until the first call; checkNotifOffline reads it
     * through getStart and needs setStart to have run before it.
     */
    private DateTime start;

    public DateTime getStart() {
        return this.start;
    }
    public void setStart() {
        this.start = new DateTime();
    }

    // end timer
    private DateTime maj;

    public DateTime getMaj() {
        return this.maj;
    }
    public void setMaj() {
        this.maj = new DateTime();
    }

    public void checkNotifOffline(Context context) {
        try {
            if("GRAVIGNON".equals("HLOIRE")) {
                if (!Connectivity.isConnectedWifi(context)) {
                    setMaj();
                    // Both sides are seconds since midnight: with start at 36000 (10:00:00) and
                    // maj at 36300, 36000 + 300 <= 36300 lets the dialog show, while maj at 36299
                    // keeps it hidden.
                    if (!DownloadManager.isOfflineAvailableFor(LocalConfig.getCurrentCity()) && getStart().getSecondOfDay() + 300 <= getMaj().getSecondOfDay()) { // verification si le telechargement offline est disponible
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                        alertDialog.setTitle("Alerte réseau");
                        alertDialog.setMessage("La qualité de votre réseau est mauvaise dans cette zone.\nPour vous assurer une utilisation optimale de l'application, sans coupure et perte de données, téléchargez les contenus (offline) de la/des zone(s) de votre choix, depuis le menu Télécharger... en utilisant un réseau wifi de bonne qualité proche de vous.");
                        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        alertDialog.show();
                        setStart(); // signale affichage notif offline -> 5mn avant prochaine tentative
                    }
                }
            }
        } catch (Exception e) {
            new ExceptionManager(e, context);
        }
    }

    /**
     * Uses the same Wi-Fi and offline checks as checkNotifOffline but no 300-second wait, so start
     * and maj are left untouched.
     */
    public void showNotifOffline(Context context) {
        try {
            if("GRAVIGNON".equals("HLOIRE")) {
                if (!Connectivity.isConnectedWifi(context)) {
                    if (!DownloadManager.isOfflineAvailableFor(LocalConfig.getCurrentCity())) { // verification si le telechargement offline est disponible
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                        alertDialog.setTitle("Alerte réseau");
                        alertDialog.setMessage("La qualité de votre réseau est mauvaise dans cette zone.\nPour vous assurer une utilisation optimale de l'application, sans coupure et perte de données, téléchargez les contenus (offline) de la/des zone(s) de votre choix, depuis le menu Télécharger... en utilisant un réseau wifi de bonne qualité proche de vous.");
                        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        });
                        alertDialog.show();
                        // Written only on the path where the dialog was shown, so the flag is
                        // unchanged when the device is on Wi-Fi or offline content exists.
                        Prefs.putBoolean("SHARED_PREFERENCES_FIRST_LAUNCH", false);
                    }
                }
            }
        } catch (Exception e) {
            new ExceptionManager(e, context);
        }
    }

    /**
     * Holder
     */
    private static class NotifOfflineHolder {

        /**
         * Instance unique non préinitialisée
         */
        private final static NotifOffline instance = new NotifOffline();
    }

    /**
     * Point d'accèes pour l'instance unique du singleton
     */
    public static NotifOffline getInstance() {
        // The JVM initialises the holder class on first access, so the instance is built on the
        // first getInstance call and every later call returns that object with its shared
        // timestamps.
        return NotifOfflineHolder.instance;
    }

}
