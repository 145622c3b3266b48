/*
 * Builds and shows a map-marker popup for one circuit as soon as an InfobulleCircuits is
 * constructed. Each constructor finds the circuit by id in the list returned by
 * Circuit.getCircuitsList() and inflates the circuit infobulle layout into a Dialog. It fills the
 * image, title and city icon, wires the controls, and then calls show(). The close and start
 * buttons dismiss the dialog and set it to null, while the sheet button opens the circuit detail
 * screen and leaves the popup open. The three-argument constructor also reports cancel and close
 * through OnDismiss, and dismiss() closes the popup from outside.
 */
package com.brameLia.Coeur.Carte;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Circuit;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ActivitiesLauncher;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.textviewfonts.TextViewRegular;
import com.brameLia.Coeur.textviewfonts.TextViewSemiBold;

/**
 * This class print an infobulle on activity. This infobulle appears when the user has clicked on a
 * marker on map activity
 */
public class InfobulleCircuits {

    /**
     * Set to null by the close and start handlers, after which dismiss() on this instance ends in
     * ExceptionManager.
     */
    private Dialog dialogInfobulle = null;
    /**
     * Circuit found by the id lookup; it stays null when no entry matches idCircuit.
     */
    private Circuit circuit = null;


    /**
     * Constructor of infobulle with circuit ID and activity
     *
     * @param idCircuit
     * @param activity
     */
    public InfobulleCircuits(final Integer idCircuit, final Activity activity) {


        try {


            // Linear scan with no break, so every entry is checked and the last one whose id
            // equals idCircuit wins. Example: with ids [3, 7, 7] and idCircuit 7, index 2 is kept.
            // getCircuitsList() is called again on every access.
            for (int i = 0; i < Circuit.getCircuitsList().size(); i++) {


                ((Circuit) Circuit.getCircuitsList().get(i)).getIdCircuit().intValue();

                // Compares int values, so equal ids held in different Integer objects still match.
                if (((Circuit) Circuit.getCircuitsList().get(i)).getIdCircuit().intValue() == idCircuit.intValue() ) {


                    this.circuit = (Circuit) Circuit.getCircuitsList().get(i);

                }

            }

            this.dialogInfobulle = new Dialog(activity, R.style.ThemeCustomDialog);

            this.dialogInfobulle.setCancelable( true);

            DebugUtilities.displayInConsole("PREPARATION DE L'infobulle");

            this.dialogInfobulle.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface paramDialogInterface) {



                    try {



                        // Only dismisses; circuit and the dialog reference are kept, and this
                        // constructor has no callback to notify.
                        paramDialogInterface.dismiss();
                    } catch (Exception e) {


                        new ExceptionManager( e, MonumentTrackerApplication.context);

                    }

                }
            });

            this.dialogInfobulle.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

            this.dialogInfobulle.setContentView(R.layout.custom_infobulle_circuit_layout);
            this.dialogInfobulle.findViewById(R.id.titleComponent).setSelected( true );

            // If no circuit matched, this first use of circuit throws before show(), and the outer
            // catch reports it.
            Circuit.putCircuitImageIn((ImageView) dialogInfobulle.findViewById(R.id.imageViewInfobulle), this.circuit.getNomFichierImage(), activity);

            ((TextViewSemiBold) this.dialogInfobulle.findViewById(R.id.titleComponent)).setText(this.circuit.getNom());

            // Only -1 hides the icon here; any other value goes to Glide, whose Integer overload
            // loads it as a drawable resource id.
            if (this.circuit.getIdVille().equals( -1 ) ) {

                DebugUtilities.displayInConsole("ID DRAWABLE / " + this.circuit.getIdVille());
                this.dialogInfobulle.findViewById(R.id.iconeFicheMonument).setVisibility( View.GONE );

            } else {

                DebugUtilities.displayInConsole("ID DRAWABLE :/ " + this.circuit.getIdVille());

                this.dialogInfobulle.findViewById(R.id.iconeFicheMonument).setVisibility( View.VISIBLE );
                Glide.with(activity).load(this.circuit.getIdVille()).into((ImageView) this.dialogInfobulle.findViewById(R.id.iconeFicheMonument));

            }

            this.dialogInfobulle.findViewById(R.id.closeInfobulleImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    try {

                        dialogInfobulle.dismiss();
                        dialogInfobulle = null;

                    } catch (Exception e) {


                        new ExceptionManager( e, MonumentTrackerApplication.context);

                    }


                }
            });


            this.dialogInfobulle.findViewById(R.id.seRendreSurCeLieuButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    try {



                        // Starts the circuit run screen with the constructor's idCircuit, then
                        // dismisses the dialog and clears both fields.
                        ActivitiesLauncher.launchFaireCircuitActivite(activity, idCircuit);


                        dialogInfobulle.dismiss();
                        dialogInfobulle = null;
                        circuit = null;

                    } catch (Exception e) {

                        new ExceptionManager( e, MonumentTrackerApplication.context);

                    }




                }
            });

            this.dialogInfobulle.findViewById(R.id.imageViewInfobulle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    try {

                        // Dismisses and clears circuit but keeps the dialog reference, and opens
                        // no screen.
                        dialogInfobulle.dismiss();
                        circuit = null;

                    } catch (Exception e) {


                        new ExceptionManager( e, MonumentTrackerApplication.context);

                    }



                }
            });


            this.dialogInfobulle.findViewById(R.id.toSeeButtonCircuit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {



                    try {

                        // Opens the circuit detail screen without dismissing the popup.
                        ActivitiesLauncher.launchCircuitFicheActivity(activity, idCircuit);

                    } catch (Exception e) {


                        new ExceptionManager(e, MonumentTrackerApplication.context);

                    }



                }
            });


            Monument.putCorrectResourcesCheckInFor(idCircuit, (ImageView) this.dialogInfobulle.findViewById(R.id.iconCheckIn), (TextViewRegular) this.dialogInfobulle.findViewById(R.id.textCheckIn));

            this.dialogInfobulle.findViewById(R.id.iconCheckIn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });


            // Reached only if the lookup and every view step before it succeeded.
            this.dialogInfobulle.show();

        } catch (Exception e) {


            new ExceptionManager( e, MonumentTrackerApplication.context);

        }


    }


    /**
     * Constructor of infobulle with circuit ID, activity and onDismissListener
     *
     * @param idCircuit
     * @param activity
     * @param onDismiss
     */
    public InfobulleCircuits(final Integer idCircuit, final Activity activity, final OnDismiss onDismiss) {


        // Same lookup and build as the first constructor; the differences are the OnDismiss calls
        // on cancel and close, and the start button reading its id from the found circuit.
        try {


            for (int i = 0; i < Circuit.getCircuitsList().size(); i++) {


                if ( ((Circuit) Circuit.getCircuitsList().get(i)).getIdCircuit().intValue() == idCircuit.intValue() ) {


                    this.circuit = (Circuit) Circuit.getCircuitsList().get(i);

                }

            }

            this.dialogInfobulle = new Dialog(activity, R.style.ThemeCustomDialog);

            this.dialogInfobulle.setCancelable( true);

            DebugUtilities.displayInConsole("PREPARATION DE L'infobulle");

            this.dialogInfobulle.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface paramDialogInterface) {

                    try {

                        paramDialogInterface.dismiss();

                        circuit = null;

                        // Called after the dialog is dismissed and circuit is cleared.
                        onDismiss.onDismissCalled();


                    } catch (Exception e) {


                        new ExceptionManager( e, MonumentTrackerApplication.context);

                    }

                }
            });

            this.dialogInfobulle.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

            this.dialogInfobulle.setContentView(R.layout.custom_infobulle_circuit_layout);
            this.dialogInfobulle.findViewById(R.id.titleComponent).setSelected( true );

            Circuit.putCircuitImageIn((ImageView) dialogInfobulle.findViewById(R.id.imageViewInfobulle), this.circuit.getNomFichierImage(), activity);

            ((TextViewSemiBold) this.dialogInfobulle.findViewById(R.id.titleComponent)).setText(this.circuit.getNom());

            if (this.circuit.getIdVille().equals( -1 ) ) {

                DebugUtilities.displayInConsole("ID DRAWABLE / " + this.circuit.getIdVille());
                this.dialogInfobulle.findViewById(R.id.iconeFicheMonument).setVisibility( View.GONE );

            } else {

                DebugUtilities.displayInConsole("ID DRAWABLE :/ " + this.circuit.getIdVille());

                this.dialogInfobulle.findViewById(R.id.iconeFicheMonument).setVisibility( View.VISIBLE );
                Glide.with(activity).load(this.circuit.getIdVille()).into((ImageView) this.dialogInfobulle.findViewById(R.id.iconeFicheMonument));

            }

            this.dialogInfobulle.findViewById(R.id.closeInfobulleImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    try {

                        dialogInfobulle.dismiss();
                        dialogInfobulle = null;

                        // Close reports to the callback; the start button below does not.
                        onDismiss.onDismissCalled();


                    } catch (Exception e) {


                        new ExceptionManager( e, MonumentTrackerApplication.context);

                    }

                }
            });


            this.dialogInfobulle.findViewById(R.id.seRendreSurCeLieuButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    try {



                        // Reads the id from the found circuit rather than from idCircuit; both are
                        // equal after a successful lookup, since the match compared their int
                        // values.
                        ActivitiesLauncher.launchFaireCircuitActivite(activity, circuit.getIdCircuit());


                        dialogInfobulle.dismiss();
                        dialogInfobulle = null;
                        circuit = null;

                    } catch (Exception e) {


                        new ExceptionManager( e, MonumentTrackerApplication.context);

                    }

                }
            });

            this.dialogInfobulle.findViewById(R.id.imageViewInfobulle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });


            this.dialogInfobulle.findViewById(R.id.toSeeButtonCircuit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    try {

                        // Opens the detail screen while the popup stays up, as in the first
                        // constructor.
                        ActivitiesLauncher.launchCircuitFicheActivity(activity, idCircuit);

                    } catch (Exception e) {


                        new ExceptionManager( e, MonumentTrackerApplication.context);

                    }

                }
            });


            Monument.putCorrectResourcesCheckInFor(idCircuit, (ImageView) this.dialogInfobulle.findViewById(R.id.iconCheckIn), (TextViewRegular) this.dialogInfobulle.findViewById(R.id.textCheckIn));

            this.dialogInfobulle.findViewById(R.id.iconCheckIn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });


            this.dialogInfobulle.show();

        } catch (Exception e) {


            new ExceptionManager( e, MonumentTrackerApplication.context);

        }


    }


    /**
     * Method used to dismiss infobulle outside this class
     */
    public void  dismiss() {

        try {

            // Throws once a close or start click has set the field to null; the catch passes the
            // exception to ExceptionManager.
            this.dialogInfobulle.dismiss();

        } catch (Exception e) {


            new ExceptionManager( e, MonumentTrackerApplication.context);

        }

    }

    /**
     * Dismiss infobulle listener interface class
     */
    public interface OnDismiss {

        /**
         * Called when infobulle is cancelled or closed
         */
        public void onDismissCalled();



    }


}
