/*
 * Answers games-service connection problems by showing an alert on the given activity. Both public
 * methods go through showAlert and report anything it throws to ExceptionManager, so no exception
 * reaches the caller.
 */
package com.brameLia.Coeur.Games;

import android.app.Activity;
import android.app.AlertDialog;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Aide à la connexion aux services de jeux (Play Games). Plain stand-in: the games service is not
 * available here, so no failure can be resolved and the user is only told so.
 */
public class BaseGameUtils {

    /**
     * Shows the given message and answers false (nothing was started to resolve the failure).
     */
    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client, ConnectionResult result, int requestCode, String fallbackErrorMessage) {
        try {
            showAlert(activity, fallbackErrorMessage);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        // Returns false in every case, including when the alert could not be shown, so the caller
        // never waits for a resolution result.
        return false;
    }

    /**
     * Shows the given error text after a failed sign-in activity result.
     */
    public static void showActivityResultError(Activity activity, int requestCode, int actResp, int errorDescription) {
        try {
            showAlert(activity, activity.getString(errorDescription));
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    private static void showAlert(Activity activity, String message) {
        // The OK button has no listener, so pressing it only dismisses the dialog. The activity
        // must be running, and this must run on the UI thread, for show() to work.
        new AlertDialog.Builder(activity).setMessage(message).setNeutralButton(android.R.string.ok, null).create().show();
    }
}
