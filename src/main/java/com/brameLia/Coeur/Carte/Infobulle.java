/*
 * Builds and at once shows a dialog card for one monument loaded by id, with its image, title, an
 * optional icon and buttons to close, go to the place, open its detail screen, toggle the wish
 * list and toggle check-in. Both constructors wire the same views; the second also calls an
 * OnDismiss callback when the card is cancelled or closed with its close image. The click
 * listeners read the monument and dialogInfobulle fields at click time, and several set them to
 * null after dismissing. Every exception, during setup or in a listener, is passed to
 * ExceptionManager instead of propagating.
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
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ActivitiesLauncher;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.textviewfonts.TextViewRegular;
import com.brameLia.Coeur.textviewfonts.TextViewSemiBold;

/////////////
// CLASSES //
/////////////

public class Infobulle {

    /**
     * Created in the constructor and set back to null by the close and navigation handlers;
     * dismiss() uses it.
     */
    private Dialog dialogInfobulle = null;
    /**
     * Loaded once in the constructor and read by the listeners for the name and id; the cancel,
     * navigation and image handlers set it to null.
     */
    private Monument monument = null;

    /**
     * All setup runs in the constructor and ends with show(); if any step throws, the exception
     * goes to ExceptionManager and the card may never appear.
     */
    public Infobulle(final Integer idMonument, final Activity activity) {
        try {
            // Loaded first because the image, title, icon and listeners all read fields of
            // monument.
            monument = Monument.getMonumentsInformationsForFicheMonument(idMonument);
            dialogInfobulle = new Dialog(activity, R.style.ThemeCustomDialog);
            // Cancelable, so the back key fires the OnCancelListener set below.
            dialogInfobulle.setCancelable(true);
            DebugUtilities.displayInConsole("PREPARATION DE L'infobulle");
            dialogInfobulle.setOnCancelListener(
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            try {
                                // Only monument is cleared here; dialogInfobulle keeps its
                                // reference, so dismiss() still reaches the dialog.
                                dialog.dismiss();
                                monument = null;
                            } catch (Exception e) {
                                //on gère l'exception
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
                    }
            );
            // The animation style is written into the window attributes before setContentView and
            // show, so it is in place when the dialog appears.
            dialogInfobulle.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialogInfobulle.setContentView(R.layout.custom_infobulle_layout);

            // setSelected(true) is what lets a marquee TextView scroll; it is done before the
            // title text is set.
            dialogInfobulle.findViewById(R.id.titleComponent).setSelected(true);
            // The image is loaded from the monument's file name into the view that also opens the
            // detail screen when clicked.
            Monument.putMonumentImageIn((ImageView) dialogInfobulle.findViewById(R.id.imageViewInfobulle), monument.getNomFichierImage(), activity);
            //note : on veut que le titre soit toujours visible donc on fait en sorte qu'il soit toujours en mode "ticker"
            ((TextViewSemiBold) dialogInfobulle.findViewById(R.id.titleComponent)).setText(monument.getNom());
            //si l'ID vaut -1, on masque l'image
            if(monument.getIdVille().equals(-1)) {
                // getIdVille() is compared with equals against an autoboxed -1, so the match is by
                // value.
                DebugUtilities.displayInConsole("ID DRAWABLE / "+ monument.getIdVille());
                dialogInfobulle.findViewById(R.id.iconeFicheMonument).setVisibility(View.GONE);
            } else {
                //Si c'est un ID quelconque on affiche l'image et on applique son image
                DebugUtilities.displayInConsole("ID DRAWABLE :/ "+ monument.getIdVille());
                dialogInfobulle.findViewById(R.id.iconeFicheMonument).setVisibility(View.VISIBLE);
                // Glide's load(Integer) treats the value as a drawable resource id, so any value
                // other than -1 must be a valid resource.
                Glide.with(activity).load(monument.getIdVille()).into((ImageView) dialogInfobulle.findViewById(R.id.iconeFicheMonument));
            }
            dialogInfobulle.findViewById(R.id.closeInfobulleImage).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Only dialogInfobulle is cleared here; monument keeps its value.
                                dialogInfobulle.dismiss();
                                dialogInfobulle = null;
                            } catch (Exception e) {
                                //on gère l'exception
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
                    });

            ///////////////////////////////
            // Bouton se rendre sur ce lieu //
            /////////////////////////////////
            dialogInfobulle.findViewById(R.id.seRendreSurCeLieuButton).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // The analytics event is sent before launching, while monument is
                                // still set; both fields are cleared only after dismiss.
                                AnalyticsEvent.sendEventForClickOnBoutonSeRendreSurCeLieuCarte(monument.getNom());
                                // Navigation uses the id stored in monument rather than the
                                // idMonument argument.
                                ActivitiesLauncher.launchSeRendreSurCeLieuActivity(monument.getIdMonument(), activity);
                                dialogInfobulle.dismiss();
                                dialogInfobulle = null;
                                monument = null;
                            } catch (Exception e) {
                                //on gère l'exception
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
                    }
            );

            //////////////////////////
            // Clic sur l'image //
            ////////////////////////
            //used to display the fiche monument
            dialogInfobulle.findViewById(R.id.imageViewInfobulle).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Dismisses before launching; the launch uses the captured
                                // idMonument, so it still works after monument is cleared. The
                                // clicked view v is handed to the launcher.
                                dialogInfobulle.dismiss();
                                monument = null;
                                ActivitiesLauncher.launchFicheMonumentActivity(idMonument, activity, v);
                            } catch (Exception e) {
                                //on gère l'exception
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
                    }
            );

            /**//////////////////////
            // Bouton TO SEE //
           //////////////////// */
            //traitement pour savoir si on est ajouté aux wish list ou non
            //on met le bouton correctement (ajouté ou non)
            Monument.putCorrectResourcesToSeeFor(idMonument, (Button) dialogInfobulle.findViewById(R.id.toSeeButton));
            //mise en place de l'EL lors du clic
            dialogInfobulle.findViewById(R.id.toSeeButton).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                //on met à jour la table "wishlist"
                                AnalyticsEvent.sendEventForAjoutWishListInCarte(monument.getNom());
                                // Updates the stored wish-list state, then re-applies the button
                                // resources, so the button mirrors that state instead of toggling
                                // on its own; the initial look was set from the same state before
                                // the listener was attached.
                                Monument.updateMonumentToSeeWhenClickFor(monument.getIdMonument());
                                //on met à jour l'affichage
                                Monument.putCorrectResourcesToSeeFor(monument.getIdMonument(), (Button) dialogInfobulle.findViewById(R.id.toSeeButton));
                            } catch (Exception e) {
                                //on gère l'exception
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
                    }
            );

            /**//////////////////////
             // Bouton Check IN //
            //////////////////// */
            //traitement pour savoir si on est checké ou non
            //on met le bouton correctement (ajouté ou non)
            Monument.putCorrectResourcesCheckInFor(idMonument, (ImageView) dialogInfobulle.findViewById(R.id.iconCheckIn), (TextViewRegular) dialogInfobulle.findViewById(R.id.textCheckIn));
            //mise en place de l'EL lors du clic
            dialogInfobulle.findViewById(R.id.iconCheckIn).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Same update-then-refresh order as the wish-list button, with no
                                // analytics event; the icon and text were first set from the
                                // stored state above.
                                Monument.updateMonumentCheckInWhenClickFor(monument.getIdMonument());
                                //on met à jour l'affichage
                                Monument.putCorrectResourcesCheckInFor(monument.getIdMonument(), (ImageView) dialogInfobulle.findViewById(R.id.iconCheckIn), (TextViewRegular) dialogInfobulle.findViewById(R.id.textCheckIn));
                            } catch (Exception e) {
                                //on gère l'exception
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
                    }
            );

            // Shown last, after every view and listener is set up.
            dialogInfobulle.show();
        } catch (Exception e) {
            //on gère l'exception
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Same card as the first constructor plus onDismiss, which is called after a cancel or a click
     * on the close image; the navigation and image-click paths don't call it. onDismiss must be
     * non-null, or the cancel and close handlers end in ExceptionManager.
     */
    public Infobulle(final Integer idMonument, final Activity activity, final OnDismiss onDismiss) {
        try {
            monument = Monument.getMonumentsInformationsForFicheMonument(idMonument);
            dialogInfobulle = new Dialog(activity, R.style.ThemeCustomDialog);
            dialogInfobulle.setCancelable(true);
            DebugUtilities.displayInConsole("PREPARATION DE L'infobulle");
            dialogInfobulle.setOnCancelListener(
                    new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            try {
                                dialog.dismiss();
                                monument = null;
                                // Runs after the dialog is dismissed and monument cleared, so the
                                // callback sees a closed card.
                                onDismiss.onDismissCalled();
                            } catch (Exception e) {
                                //on gère l'exception
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
                    }
            );
            // Same view setup as in the first constructor: animation, layout, marquee title, image
            // and optional icon.
            dialogInfobulle.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
            dialogInfobulle.setContentView(R.layout.custom_infobulle_layout);

            dialogInfobulle.findViewById(R.id.titleComponent).setSelected(true);
            Monument.putMonumentImageIn((ImageView) dialogInfobulle.findViewById(R.id.imageViewInfobulle), monument.getNomFichierImage(), activity);
            //note : on veut que le titre soit toujours visible donc on fait en sorte qu'il soit toujours en mode "ticker"
            ((TextViewSemiBold) dialogInfobulle.findViewById(R.id.titleComponent)).setText(monument.getNom());
            //si l'ID vaut -1, on masque l'image
            if(monument.getIdVille().equals(-1)) {
                DebugUtilities.displayInConsole("ID DRAWABLE / "+ monument.getIdVille());
                dialogInfobulle.findViewById(R.id.iconeFicheMonument).setVisibility(View.GONE);
            } else {
                //Si c'est un ID quelconque on affiche l'image et on applique son image
                DebugUtilities.displayInConsole("ID DRAWABLE :/ "+ monument.getIdVille());
                dialogInfobulle.findViewById(R.id.iconeFicheMonument).setVisibility(View.VISIBLE);
                Glide.with(activity).load(monument.getIdVille()).into((ImageView) dialogInfobulle.findViewById(R.id.iconeFicheMonument));
            }
            dialogInfobulle.findViewById(R.id.closeInfobulleImage).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                dialogInfobulle.dismiss();
                                dialogInfobulle = null;
                                // The callback runs after the dialog is dismissed and its field
                                // cleared.
                                onDismiss.onDismissCalled();
                            } catch (Exception e) {
                                //on gère l'exception
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
                    });

            ///////////////////////////////
            // Bouton se rendre sur ce lieu //
            /////////////////////////////////
            dialogInfobulle.findViewById(R.id.seRendreSurCeLieuButton).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Unlike the first constructor, navigation here uses the
                                // idMonument argument and sends no analytics event.
                                ActivitiesLauncher.launchSeRendreSurCeLieuActivity(idMonument, activity);
                                dialogInfobulle.dismiss();
                                dialogInfobulle = null;
                                monument = null;
                            } catch (Exception e) {
                                //on gère l'exception
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
                    }
            );

            //////////////////////////
            // Clic sur l'image //
            ////////////////////////
            //used to display the fiche monument
            dialogInfobulle.findViewById(R.id.imageViewInfobulle).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Dismisses without calling onDismiss, then opens the detail
                                // screen for the captured idMonument.
                                dialogInfobulle.dismiss();
                                monument = null;
                                ActivitiesLauncher.launchFicheMonumentActivity(idMonument, activity, v);
                            } catch (Exception e) {
                                //on gère l'exception
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
                    }
            );

            /**//////////////////////
             // Bouton TO SEE //
             //////////////////// */
            //traitement pour savoir si on est ajouté aux wish list ou non
            //on met le bouton correctement (ajouté ou non)
            Monument.putCorrectResourcesToSeeFor(idMonument, (Button) dialogInfobulle.findViewById(R.id.toSeeButton));
            //mise en place de l'EL lors du clic
            dialogInfobulle.findViewById(R.id.toSeeButton).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                //on met à jour la table "wishlist"
                                AnalyticsEvent.sendEventForAjoutWishListInCarte(monument.getNom());
                                // Stored state is updated first, then the button is refreshed from
                                // it, as in the first constructor.
                                Monument.updateMonumentToSeeWhenClickFor(monument.getIdMonument());
                                //on met à jour l'affichage
                                Monument.putCorrectResourcesToSeeFor(monument.getIdMonument(), (Button) dialogInfobulle.findViewById(R.id.toSeeButton));
                            } catch (Exception e) {
                                //on gère l'exception
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
                    }
            );

            /**//////////////////////
             // Bouton Check IN //
             //////////////////// */
            //traitement pour savoir si on est checké ou non
            //on met le bouton correctement (ajouté ou non)
            Monument.putCorrectResourcesCheckInFor(idMonument, (ImageView) dialogInfobulle.findViewById(R.id.iconCheckIn), (TextViewRegular) dialogInfobulle.findViewById(R.id.textCheckIn));
            //mise en place de l'EL lors du clic
            dialogInfobulle.findViewById(R.id.iconCheckIn).setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            try {
                                // Check-in updates the stored state, then refreshes icon and text
                                // from it, with no analytics event.
                                Monument.updateMonumentCheckInWhenClickFor(monument.getIdMonument());
                                //on met à jour l'affichage
                                Monument.putCorrectResourcesCheckInFor(monument.getIdMonument(), (ImageView) dialogInfobulle.findViewById(R.id.iconCheckIn), (TextViewRegular) dialogInfobulle.findViewById(R.id.textCheckIn));
                            } catch (Exception e) {
                                //on gère l'exception
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
                    }
            );

            // Shown only after all views and listeners are in place.
            dialogInfobulle.show();
        } catch (Exception e) {
            //on gère l'exception
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    ////////////////////////
    // METHODES PUBLIQUES //
    ///////////////////////

    //used to dismiss the info
    public void dismiss() {
        // Closes the card on request from outside; if dialogInfobulle is null or dismiss throws,
        // the exception goes to ExceptionManager.
        try {
            dialogInfobulle.dismiss();
        } catch (Exception e) {
            //on gère l'exception
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

//////////////
// LISTENER //
//////////////

    public interface OnDismiss {
        /**
         * Implemented by callers of the three-argument constructor to learn that the card was
         * cancelled or closed with its close image.
         */
        void onDismissCalled();
    }
}
