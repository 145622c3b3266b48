/*
 * Shows a dialog where the user types a problem about a monument and sends it to the server. The
 * constructor builds the dialog and calls initComponentsOfView, which shows it and wires two
 * buttons: Cancel only dismisses it, and Send reads the text field, starts
 * MonumentApiManager.signalerErreur on a new thread and dismisses the dialog at once. Exceptions
 * are passed to ExceptionManager rather than thrown.
 */
package com.brameLia.Coeur.Popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.brameLia.Coeur.API.Classes.GlobalApi;
import com.brameLia.Coeur.API.MonumentApiManager;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.R;

import junit.framework.Assert;

public class PopupSignalerErreur extends Popup {

    protected Dialog popup;

    /**
     * The dialog is displayed during construction; callers get no result back.
     */
    public PopupSignalerErreur(Activity activity, Monument monument){

        try {
            popup = new Dialog(activity, R.style.ThemeCustomDialog);
            popup.setContentView(R.layout.popup_signaler_erreur);

            initComponentsOfView(monument);
        } catch (Exception E) {
            new ExceptionManager(E, MonumentTrackerApplication.context);
        }
    }

    private void initComponentsOfView(final Monument monument){

        try {

            popup.show();

            TextView view = (TextView) popup.findViewById(R.id.TV_signaler_erreur);
            Button annuler = (Button) popup.findViewById(R.id.BT_annuler_erreur);
            Button envoyer = (Button) popup.findViewById(R.id.BT_envoyer_erreur);

            annuler.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        popup.dismiss();
                    } catch (Exception E) {
                        new ExceptionManager(E, MonumentTrackerApplication.context);
                    }
                }
            });

            envoyer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        EditText erreur = (EditText) popup.findViewById(R.id.ET_contenu_erreur);
                        // The text is copied on the UI thread before the worker starts; it is sent
                        // as typed, with no check for an empty field.
                        final String contenuErreur = erreur.getText().toString();

                        // Runs the request off the UI thread; the empty callbacks mean its success
                        // or error code is not acted on.
                        new Thread(new Runnable() {
                            public void run() {
                                MonumentApiManager.signalerErreur(monument, contenuErreur, new GlobalApi.onElementDownloaded() {
                                    @Override
                                    public void onElementDownloaded() {

                                    }

                                    @Override
                                    public void onError(int codeErreur) {

                                    }
                                });
                            }
                        }).start();
                        // Dismisses right after starting the request, so closing never waits for
                        // the send to finish.
                        popup.dismiss();
                    } catch (Exception E) {
                        new ExceptionManager(E, MonumentTrackerApplication.context);
                    }
                }
            });
        } catch (Exception E) {
            new ExceptionManager(E, MonumentTrackerApplication.context);
        }
    }

    public static int getDrawable( Context context, String name )
    {
        Assert.assertNotNull( context );
        Assert.assertNotNull( name );

        return context.getResources().getIdentifier( name, "drawable", context.getPackageName() );
    }
}
