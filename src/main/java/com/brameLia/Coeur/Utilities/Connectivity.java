/*
 * Tells whether the active network is a connected wifi by reading the type of the
 * ConnectivityManager's active network. Failures are reported to ExceptionManager and read as
 * false.
 */
package com.brameLia.Coeur.Utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;

/**
 * Type de la connexion réseau courante.
 */
public class Connectivity {

    /**
     * Vrai quand le réseau actif est un wifi connecté.
     */
    public static boolean isConnectedWifi(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            // A connected mobile or ethernet network gives false, and so does a null active
            // network.
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            return false;
        }
    }
}
