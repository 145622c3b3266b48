/*
 * Writes debug messages to Logcat under one fixed tag and never lets an error reach the caller.
 */
package com.brameLia.Coeur.Utilities;

import android.util.Log;

/**
 * Affichage des messages de debug dans la console.
 */
public class DebugUtilities {

    private static final String TAG = "DebugUtilities";

    public static void displayInConsole(String message) {
        try {
            // Concatenating with an empty string turns a null message into the text "null".
            Log.d(TAG, "" + message);
        } catch (Exception e) {
            // Un message de debug ne doit jamais interrompre l'appelant.
        }
    }
}
