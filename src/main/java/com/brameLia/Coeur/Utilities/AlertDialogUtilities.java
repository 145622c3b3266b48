/*
 * Builds and shows AlertDialogs for an Activity. Button clicks are forwarded to a caller's
 * interface. Every click handler has its own try/catch, so an exception thrown by the caller's
 * callback is passed to ExceptionManager instead of escaping the click. The outer try/catch does
 * the same for building and showing the dialog.
 */
package com.brameLia.Coeur.Utilities;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;

/**
 * Boîtes de dialogue simples de l'application.
 */
public class AlertDialogUtilities {

    /**
     * Callbacks for the two-button dialog. The neutral-button dialog reuses this interface but
     * only ever calls onPositiveButtonClick, so onNegativeButtonClick can be left empty there.
     */
    public interface AlertDialogInterface {
        public void onPositiveButtonClick(DialogInterface dialog);
        public void onNegativeButtonClick(DialogInterface dialog);
    }

    /**
     * Callback for the one-button dialog. It receives no DialogInterface because the dialog is
     * dismissed before it runs.
     */
    public interface AlertDialogOneButtonInterface {
        public void onButtonClick();
    }

    /**
     * Dialogue avec un bouton positif et un bouton négatif.
     */
    public static void displayAlertDialogWithTwoButtons(Activity activity, boolean cancelable, String titre, String message, String boutonPositif, String boutonNegatif, final AlertDialogInterface interfaceElement) {
        try {
            new AlertDialog.Builder(activity)
                    .setTitle(titre)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setPositiveButton(boutonPositif, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                interfaceElement.onPositiveButtonClick(dialog);
                            } catch (Exception e) {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
                    })
                    .setNegativeButton(boutonNegatif, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                interfaceElement.onNegativeButtonClick(dialog);
                            } catch (Exception e) {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
                    })
                    .show();
        } catch (Exception e) {
            // show() can throw if the activity is finishing or its window is gone. The exception
            // is reported here instead of reaching the caller.
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Dialogue d'information avec un seul bouton neutre ; son clic est rendu par
     * onPositiveButtonClick.
     */
    public static void displayAlertDialogWithNeutralButton(Activity activity, boolean cancelable, String titre, String message, String boutonNeutre, final AlertDialogInterface interfaceElement) {
        try {
            new AlertDialog.Builder(activity)
                    .setTitle(titre)
                    .setMessage(message)
                    .setCancelable(cancelable)
                    .setNeutralButton(boutonNeutre, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                interfaceElement.onPositiveButtonClick(dialog);
                            } catch (Exception e) {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
                    })
                    .show();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Dialogue à un bouton : le clic ferme le dialogue puis appelle onButtonClick.
     */
    public static void displayAlertDialogWithCallbackBouton(String titre, String message, String bouton, Activity activity, final AlertDialogOneButtonInterface interfaceElement) {
        try {
            new AlertDialog.Builder(activity)
                    .setTitle(titre)
                    .setMessage(message)
                    .setCancelable(false)
                    .setPositiveButton(bouton, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                // Dismissing first means the dialog closes even if onButtonClick
                                // throws.
                                dialog.dismiss();
                                interfaceElement.onButtonClick();
                            } catch (Exception e) {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
                    })
                    .show();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }
}
