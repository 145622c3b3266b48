/*
 * Decides whether the active network counts as fast. isConnectedFast asks the ConnectivityManager
 * for the active network and passes its type and subtype to isConnectionFast, which classifies
 * them. Any exception is reported to ExceptionManager and read as not connected.
 */
package com.brameLia.Coeur.Utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;

/**
 * Etat de la connexion réseau.
 */
public class ConnectionUtilities {

    /**
     * Vrai quand le téléphone est connecté à un réseau rapide : wifi, ethernet, ou réseau mobile
     * 3G et plus. Les réseaux 2G (GPRS, EDGE, CDMA, 1xRTT, iDEN) comptent comme lents.
     */
    public static boolean isConnectedFast(Context context) {
        // A null active network, or one that is still connecting, gives false before the type is
        // ever checked.
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            return info != null && info.isConnected() && isConnectionFast(info.getType(), info.getSubtype());
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            return false;
        }
    }

    /**
     * Wifi and ethernet are fast whatever their subtype. On mobile, only the five listed 2G
     * subtypes are slow, so any other subtype counts as fast, including unknown ones. Example:
     * TYPE_MOBILE with NETWORK_TYPE_LTE reaches default and returns true.
     */
    private static boolean isConnectionFast(int type, int subType) {
        if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET) {
            return true;
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            switch (subType) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    return false;
                default:
                    return true;
            }
        }
        // Every other network type, such as Bluetooth or VPN, is treated as slow.
        return false;
    }
}
