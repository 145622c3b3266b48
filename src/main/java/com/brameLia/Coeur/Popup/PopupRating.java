/*
 * Shows a five-star rating dialog for one monument and sends the chosen note to the server. The
 * current note lives in Prefs under the monument id as a string: it starts at 5, each star tap
 * rewrites it with 1 to 5, and closing the dialog sets it to 0. The validate button reads that key
 * and, only for a nonzero note, starts a background upload through MonumentApiManager, tells the
 * caller through OnRating and dismisses the dialog.
 */
package com.brameLia.Coeur.Popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameLia.Coeur.API.Classes.GlobalApi;
import com.brameLia.Coeur.API.MonumentApiManager;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.R;
import com.pixplicity.easyprefs.library.Prefs;

import junit.framework.Assert;

public class PopupRating extends Popup {

    protected Dialog popup;
    /**
     * Told true once a nonzero note has been submitted; closing with the cross does not call it.
     */
    private OnRating onRating;

    /**
     * The dialog is shown as soon as it is built, because initComponentsOfView calls show() first.
     */
    public PopupRating(Activity activity, Monument monument, OnRating onRating) {

        try {
            popup = new Dialog(activity, R.style.ThemeCustomDialog);
            popup.setContentView(R.layout.popup_rating);

            this.onRating = onRating;

            initComponentsOfView(monument);
        } catch (Exception E) {
            new ExceptionManager(E, MonumentTrackerApplication.context);
        }
    }

    private void initComponentsOfView(final Monument monument) {

        try {

            popup.show();

            ImageView star1               = (ImageView) popup.findViewById(R.id.IV_star1);
            ImageView star2               = (ImageView) popup.findViewById(R.id.IV_star2);
            ImageView star3               = (ImageView) popup.findViewById(R.id.IV_star3);
            ImageView star4               = (ImageView) popup.findViewById(R.id.IV_star4);
            ImageView star5               = (ImageView) popup.findViewById(R.id.IV_star5);
            final LinearLayout stars      = (LinearLayout) popup.findViewById(R.id.layout_stars);

            TextView nomLieu = (TextView) popup.findViewById(R.id.TV_lieu_notation);
            Button valider = (Button) popup.findViewById(R.id.BT_valider_note);

            // Preset to 5, so validating without touching a star submits a note of 5.
            Prefs.putInt(monument.getIdMonument().toString(), 5);

            popup.findViewById(R.id.closeRating).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    try {
                        // Zero marks "no note"; the validate listener skips anything equal to 0.
                        Prefs.putInt(monument.getIdMonument().toString(), 0);
                        popup.dismiss();
                    } catch (Exception E) {
                        new ExceptionManager(E, MonumentTrackerApplication.context);
                    }
                }
            });

            // One listener shared by all five stars; it tells them apart by view id. It expects
            // layout_stars to hold the five star ImageViews as children 0 to 4, in order.
            View.OnClickListener listenerRate = new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // On Met toutes les étoiles en vide, par defaut
                    for (int j = 0; j <= 4; j++) {
                        ImageView star = (ImageView) stars.getChildAt(j);
                        star.setImageResource(getDrawable(MonumentTrackerApplication.context, "star_empty_rating"));
                    }

                    // On recupere l'objet cliqué pour connaître la note
                    int rate = 4;
                    // Starts at 4, the last child index, so an unrecognised id is treated like the
                    // fifth star.
                    int choix = view.getId();
                    if (choix == R.id.IV_star1)
                        rate = 0;
                    else if (choix == R.id.IV_star2)
                        rate = 1;
                    else if (choix == R.id.IV_star3)
                        rate = 2;
                    else if (choix == R.id.IV_star4)
                        rate = 3;
                    else if (choix == R.id.IV_star5)
                        rate = 4;

                    // Example: tapping IV_star3 gives rate 2, fills children 0, 1 and 2, and
                    // stores 3 after the increment below.
                    for (int i = 0; i <= (int) rate; i++) {
                        ImageView star = (ImageView) stars.getChildAt(i);
                        star.setImageResource(getDrawable(MonumentTrackerApplication.context, "star_full_rating"));
                    }

                    // Turns the zero-based child index into the 1 to 5 note that is stored.
                    rate = rate + 1;

                    Prefs.putInt(monument.getIdMonument().toString(), rate);
                }
            };

            valider.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the note written by the star listener or the preset; 0 is also the
                    // default when the key is absent.
                    final int note = Prefs.getInt(monument.getIdMonument().toString(), 0);
                    if (note != 0) {
                        // The upload runs on a new thread, and both callbacks are empty, so its
                        // success or error never reaches the dialog or the caller.
                        new Thread(new Runnable() {
                            public void run() {
                                MonumentApiManager.putUserRating(monument, note, new GlobalApi.onElementDownloaded() {
                                    @Override
                                    public void onElementDownloaded() {

                                    }

                                    @Override
                                    public void onError(int codeErreur) {

                                    }
                                });
                            }
                        }).start();
                        // Called right after the thread starts, without waiting for the upload's
                        // outcome.
                        onRating.onRating(true);
                        popup.dismiss();
                    }
                }
            });

            star1.setOnClickListener(listenerRate);
            star2.setOnClickListener(listenerRate);
            star3.setOnClickListener(listenerRate);
            star4.setOnClickListener(listenerRate);
            star5.setOnClickListener(listenerRate);

            nomLieu.setText(monument.getNom());
        } catch (Exception E) {
            new ExceptionManager(E, MonumentTrackerApplication.context);
        }
    }

    /**
     * Resolves a drawable resource name to its id in the app's package; getIdentifier returns 0
     * when no drawable has that name. Null arguments fail the JUnit assertions with an
     * AssertionFailedError.
     */
    public static int getDrawable( Context context, String name )
    {
        Assert.assertNotNull( context );
        Assert.assertNotNull( name );

        return context.getResources().getIdentifier( name, "drawable", context.getPackageName() );
    }

    /**
     * Callback fired when a note has been submitted from the dialog.
     */
    public interface OnRating {
        void onRating(Boolean choix);
    }
}
