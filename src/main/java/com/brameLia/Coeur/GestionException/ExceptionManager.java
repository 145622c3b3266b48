/*
 * Logs every throwable handed to it under the ExceptionManager tag, with its stack trace, and
 * never lets an error of its own escape to the caller.
 */
package com.brameLia.Coeur.GestionException;

import android.content.Context;
import android.util.Log;

/**
 * Gestionnaire des exceptions de l'application : chaque exception attrapée lui est confiée
 * (new ExceptionManager(e, context)) et elle est écrite dans le journal. Il ne relance jamais rien.
 */
public class ExceptionManager {

    private static final String TAG = "ExceptionManager";

    public ExceptionManager(Throwable exception, Context context) {
        try {
            // The throwable is passed as the last argument, so the log entry carries the full
            // stack trace. A null exception is logged as the text "null".
            Log.e(TAG, "Exception attrapée : " + exception, exception);
            if (exception != null) {
                exception.printStackTrace();
            }
        } catch (Throwable t) {
            // Le gestionnaire ne doit jamais faire planter l'appelant.
        }
    }
}
