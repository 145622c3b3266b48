/*
 * Builds and shows a map-marker popup for one agenda activity as soon as an InfobulleAgenda is
 * constructed; there is no separate show step. Each constructor loads the activity record and
 * inflates the custom infobulle layout into a Dialog. It fills the image, title and city icon,
 * then wires the close, directions, image, to-see and check-in controls before calling show(). The
 * two instance fields are shared with the anonymous listeners, which read activite and set it or
 * the dialog to null when the popup closes or hands off to another screen. The three-argument
 * constructor adds an OnDismiss callback on cancel and close, and dismiss() lets callers close the
 * popup from outside.
 */
package com.brameLia.Coeur.Carte;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Activite;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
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
public class InfobulleAgenda {

    /**
     * Dialog built by a constructor; the close and directions handlers set it to null after
     * dismissing it, so a later dismiss() call on this instance raises an exception that goes to
     * ExceptionManager.
     */
    private Dialog dialogInfobulle = null;
    /**
     * Activity record read by the setup code and by every click handler for its name and id; the
     * cancel, directions and image handlers set it back to null.
     */
    private Activite activite = null;


    /**
     * Constructor of infobulle with activity ID and activity
     *
     * @param idActivite
     * @param activity
     */
    public InfobulleAgenda(final Integer idActivite, final Activity activity) {


        // Any exception during setup, such as a null record from the lookup, stops the build here
        // and goes to ExceptionManager, so show() at the end is never reached.
        try {


            // Flavor check: the build flavor compared with the HLOIRE flavor
            if ("GRAVIGNON".equals("HLOIRE")) {


                this.activite = Activite.getActivityFromMonument(idActivite );


            }
            else {

              // Loads the full record for the activity id; the image, title, icon and the click
              // handlers below all read from it.
              this.activite = Activite.getActiviteInformationsForFicheActivite( idActivite );
            }


            this.dialogInfobulle = new Dialog(activity, R.style.ThemeCustomDialog);

            // A cancelable dialog is cancelled by the back key, which runs the OnCancelListener
            // set next.
            this.dialogInfobulle.setCancelable( true);

            DebugUtilities.displayInConsole("PREPARATION DE L'infobulle");

            this.dialogInfobulle.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface paramDialogInterface) {


                    try {


                        // Dismisses and clears activite, but keeps dialogInfobulle, so dismiss()
                        // from outside still works after a cancel.
                        paramDialogInterface.dismiss();
                        activite = null;

                    } catch (Exception e) {



                        new ExceptionManager(e, MonumentTrackerApplication.context);


                    }



                }
            });

            // The window animation style is set before show() so that the enter and exit
            // animations apply to this window.
            this.dialogInfobulle.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

            // The content view must be set before any findViewById call below, which returns null
            // on a dialog with no content.
            this.dialogInfobulle.setContentView(R.layout.custom_infobulle_layout);
            // TextView marquee scrolling, when the layout configures it, only runs while the view
            // is selected.
            this.dialogInfobulle.findViewById(R.id.titleComponent).setSelected( true );

            Monument.putMonumentImageIn((ImageView) dialogInfobulle.findViewById(R.id.imageViewInfobulle), activite.getNomFichierImage(), activity);

            ((TextViewSemiBold) this.dialogInfobulle.findViewById(R.id.titleComponent)).setText(activite.getNom());

            // Both null and -1 mean the record has no city icon, so the icon view is set to GONE
            // and takes no space in the layout.
            if (activite.getIdVille() == null || activite.getIdVille().equals(-1)) {

                DebugUtilities.displayInConsole("ID DRAWABLE / " + activite.getIdVille());
                this.dialogInfobulle.findViewById(R.id.iconeFicheMonument).setVisibility( View.GONE );

            } else {

                DebugUtilities.displayInConsole("ID DRAWABLE :/ " + activite.getIdVille());

                this.dialogInfobulle.findViewById(R.id.iconeFicheMonument).setVisibility( View.VISIBLE );
                // Glide's Integer overload treats the value as a drawable resource id and loads it
                // asynchronously into the icon view, tied to the activity's lifecycle.
                Glide.with(activity).load(activite.getIdVille()).into((ImageView) this.dialogInfobulle.findViewById(R.id.iconeFicheMonument));

            }

            // Close sets the dialog reference to null but leaves activite set, unlike the cancel
            // path, which does the reverse.
            this.dialogInfobulle.findViewById(R.id.closeInfobulleImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    try {


                        dialogInfobulle.dismiss();
                        dialogInfobulle = null;

                    } catch (Exception e) {

                        new ExceptionManager(e, MonumentTrackerApplication.context);


                    }



                }
            });


            this.dialogInfobulle.findViewById(R.id.seRendreSurCeLieuButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    try {


                        // The analytics event is sent first, so it is recorded even if the launch
                        // or the teardown after it throws.
                        AnalyticsEvent.sendEventForClickOnBoutonSeRendreSurCeLieuCarte(activite.getNom());

                        // Launches with the record's own id, then dismisses; both fields are set
                        // to null, so this instance cannot show the popup again.
                        ActivitiesLauncher.launchSeRendreSurCeLieuActivity(activite.getId(), activity);

                        dialogInfobulle.dismiss();
                        dialogInfobulle = null;
                        activite = null;

                    } catch (Exception e) {

                        new ExceptionManager( e, MonumentTrackerApplication.context);


                    }



                }
            });

            this.dialogInfobulle.findViewById(R.id.imageViewInfobulle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    try {

                        // Dismisses without nulling the dialog, then opens the activity sheet with
                        // the constructor's id and the tapped image view.
                        dialogInfobulle.dismiss();
                        activite = null;

                        ActivitiesLauncher.launchFicheActiviteActivity(idActivite, activity, view);


                    } catch (Exception e) {


                        new ExceptionManager( e, MonumentTrackerApplication.context);
                    }

                }
            });


            // Sets the to-see button's initial look from the stored state for this id before its
            // toggle handler is attached.
            Monument.putCorrectResourcesToSeeFor(idActivite, (Button) this.dialogInfobulle.findViewById(R.id.toSeeButton));

            this.dialogInfobulle.findViewById(R.id.toSeeButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    try {


                        AnalyticsEvent.sendEventForAjoutWishListInCarte(activite.getNom());

                        // Order matters: the stored to-see state is updated first, then the button
                        // is redrawn from it, so the button shows the state after the click.
                        Monument.updateMonumentToSeeWhenClickFor(activite.getId());
                        Monument.putCorrectResourcesToSeeFor(activite.getId(), (Button) dialogInfobulle.findViewById(R.id.toSeeButton));

                    } catch (Exception e) {

                        new ExceptionManager( e, MonumentTrackerApplication.context);


                    }


                }
            });


            // Sets the initial check-in icon and label for this id; the handler below refreshes
            // them after each click.
            Monument.putCorrectResourcesCheckInFor(idActivite, (ImageView) this.dialogInfobulle.findViewById(R.id.iconCheckIn), (TextViewRegular) this.dialogInfobulle.findViewById(R.id.textCheckIn));

            this.dialogInfobulle.findViewById(R.id.iconCheckIn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    try {




                        // Updates the stored check-in state first, then redraws the icon and label
                        // from it, in the same order as the to-see toggle.
                        Monument.updateMonumentCheckInWhenClickFor(activite.getId());
                        Monument.putCorrectResourcesCheckInFor(activite.getId(), (ImageView) dialogInfobulle.findViewById(R.id.iconCheckIn), (TextViewRegular) dialogInfobulle.findViewById(R.id.textCheckIn));


                    } catch (Exception e) {

                        new ExceptionManager(e, MonumentTrackerApplication.context);


                    }


                }
            });


            // Reached only after every view and listener is in place; an exception in any earlier
            // step skips this call.
            this.dialogInfobulle.show();

        } catch (Exception e) {


            new ExceptionManager( e, MonumentTrackerApplication.context);
        }


    }


    /**
     * Constructor of infobulle with activity ID, activity and onDismissListener
     *
     * @param idActivite
     * @param activity
     * @param onDismiss
     */
    public InfobulleAgenda(final Integer idActivite, final Activity activity, final OnDismiss onDismiss) {


        // Same build as the first constructor, except the record always comes from
        // getActiviteInformationsForFicheActivite, and the cancel and close paths also notify
        // onDismiss.
        try {

            this.activite = Activite.getActiviteInformationsForFicheActivite(idActivite );


            this.dialogInfobulle = new Dialog(activity, R.style.ThemeCustomDialog);

            this.dialogInfobulle.setCancelable( true);

            DebugUtilities.displayInConsole("PREPARATION DE L'infobulle");

            this.dialogInfobulle.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface paramDialogInterface) {



                    try {


                        paramDialogInterface.dismiss();
                        activite = null;

                        // Runs after the dialog is dismissed and activite is cleared, so the
                        // listener sees the popup already gone.
                        onDismiss.onDismissCalled();

                    } catch (Exception e) {


                        new ExceptionManager( e, MonumentTrackerApplication.context);
                    }


                }
            });

            this.dialogInfobulle.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

            this.dialogInfobulle.setContentView(R.layout.custom_infobulle_layout);
            this.dialogInfobulle.findViewById(R.id.titleComponent).setSelected( true );

            Monument.putMonumentImageIn((ImageView) dialogInfobulle.findViewById(R.id.imageViewInfobulle), activite.getNomFichierImage(), activity);

            ((TextViewSemiBold) this.dialogInfobulle.findViewById(R.id.titleComponent)).setText(activite.getNom());

            // Null and -1 both mean no icon, as in the first constructor.
            if (activite.getIdVille() == null || activite.getIdVille().equals( -1 ) ) {

                DebugUtilities.displayInConsole("ID DRAWABLE / " + activite.getIdVille());
                this.dialogInfobulle.findViewById(R.id.iconeFicheMonument).setVisibility( View.GONE );

            } else {

                DebugUtilities.displayInConsole("ID DRAWABLE :/ " + activite.getIdVille());

                this.dialogInfobulle.findViewById(R.id.iconeFicheMonument).setVisibility( View.VISIBLE );
                Glide.with(activity).load(activite.getIdVille()).into((ImageView) this.dialogInfobulle.findViewById(R.id.iconeFicheMonument));

            }

            this.dialogInfobulle.findViewById(R.id.closeInfobulleImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    try {



                        dialogInfobulle.dismiss();
                        dialogInfobulle = null;

                        // Close notifies the callback; the directions and image handlers below do
                        // not call it.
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


                        AnalyticsEvent.sendEventForClickOnBoutonSeRendreSurCeLieuCarte(activite.getNom());

                        // Uses the constructor's idActivite rather than the record's id, as the
                        // first constructor does.
                        ActivitiesLauncher.launchSeRendreSurCeLieuActivity(idActivite, activity);


                        dialogInfobulle.dismiss();
                        dialogInfobulle = null;
                        activite = null;

                    } catch (Exception e) {


                        new ExceptionManager( e, MonumentTrackerApplication.context);

                    }


                }
            });

            this.dialogInfobulle.findViewById(R.id.imageViewInfobulle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {



                    try {

                        dialogInfobulle.dismiss();
                        activite = null;

                        ActivitiesLauncher.launchFicheActiviteActivity(idActivite, activity, view);

                    } catch (Exception e) {


                        new ExceptionManager(e, MonumentTrackerApplication.context);


                    }


                }
            });


            Monument.putCorrectResourcesToSeeFor(idActivite, (Button) this.dialogInfobulle.findViewById(R.id.toSeeButton));

            this.dialogInfobulle.findViewById(R.id.toSeeButton).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    try {


                        AnalyticsEvent.sendEventForAjoutWishListInCarte(activite.getNom());

                        Monument.updateMonumentToSeeWhenClickFor(activite.getId());
                        Monument.putCorrectResourcesToSeeFor(activite.getId(), (Button) dialogInfobulle.findViewById(R.id.toSeeButton));

                    } catch (Exception e) {


                        new ExceptionManager( e, MonumentTrackerApplication.context);
                    }


                }
            });


            Monument.putCorrectResourcesCheckInFor(idActivite, (ImageView) this.dialogInfobulle.findViewById(R.id.iconCheckIn), (TextViewRegular) this.dialogInfobulle.findViewById(R.id.textCheckIn));

            this.dialogInfobulle.findViewById(R.id.iconCheckIn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {



                    try {


                        Monument.updateMonumentCheckInWhenClickFor(activite.getId());
                        Monument.putCorrectResourcesCheckInFor(activite.getId(), (ImageView) dialogInfobulle.findViewById(R.id.iconCheckIn), (TextViewRegular) dialogInfobulle.findViewById(R.id.textCheckIn));

                    } catch (Exception e) {


                        new ExceptionManager( e, MonumentTrackerApplication.context);
                    }



                }
            });


            this.dialogInfobulle.show();

        } catch (Exception e) {


            new ExceptionManager(e, MonumentTrackerApplication.context);
        }



    }


    /**
     * Method used to dismiss infobulle outside this class
     */
    public void  dismiss() {

        // Calls dismiss on the stored dialog; if a close or directions click has set it to null,
        // the resulting exception goes to ExceptionManager instead of reaching the caller.
        try {

            dialogInfobulle.dismiss();

        } catch (Exception e) {


            new ExceptionManager(e, MonumentTrackerApplication.context);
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
