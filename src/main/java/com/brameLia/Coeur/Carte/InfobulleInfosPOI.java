/*
 * Builds and shows a popup dialog for one monument, given its id and the hosting activity. Each
 * constructor loads the monument record, inflates the popup layout, fills the image, title,
 * optional city icon, "to see" button and check-in widgets, wires the click handlers, and only
 * then shows the dialog. The dialog and the monument record are held in fields so the click
 * handlers and dismiss() can use them later. The second constructor adds a callback that fires
 * when the user closes the popup with the back key or the close image. Every failure is passed to
 * ExceptionManager rather than thrown.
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
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ActivitiesLauncher;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.textviewfonts.TextViewRegular;
import com.brameLia.Coeur.textviewfonts.TextViewSemiBold;

/**
 * The popup is created and shown by the constructor itself, so callers only keep the instance if
 * they want to dismiss it later.
 */
public class InfobulleInfosPOI {

    /**
     * Set in the constructor; the close image and the detail-link handlers set it to null after
     * dismissing.
     */
    private Dialog dialogInfobulle = null;
    /**
     * Loaded once per popup; the check-in handler reads its id, and the cancel and navigation
     * handlers set it to null.
     */
    private Monument monument = null;

    /**
     * Shows the popup with no dismissal callback. If any step throws, the rest of the setup is
     * skipped, the dialog is not shown, and the error goes to ExceptionManager.
     */
    public InfobulleInfosPOI(final Integer idMonument, final Activity activity) {

        try {

            // Loaded before the views are built, because the image, title and city icon below all
            // read from it.
            monument = Monument.getMonumentsInformationsForFicheMonument(idMonument);
            dialogInfobulle = new Dialog(activity, R.style.ThemeCustomDialog);
            // A cancelable dialog lets the back key close it, which runs the cancel listener below
            // instead of a click handler.
            dialogInfobulle.setCancelable(true);
            DebugUtilities.displayInConsole("PREPARATION DE L'infobulle");

            dialogInfobulle.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                    try {
                        dialog.dismiss();
                        // Only the record is released here; dialogInfobulle keeps its reference,
                        // so dismiss() still works after a cancel.
                        monument = null;
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }

                }
            });

            // Apply the animation
            dialogInfobulle.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

            // include the infobulle layout
            dialogInfobulle.setContentView(R.layout.custom_infobulle_infos_layout);

            // Gives the title view the selected state right after the layout is inflated and
            // before its text is set.
            dialogInfobulle.findViewById(R.id.titleComponent).setSelected(true);

            // The image is looked up by file name from the record, with the activity as context.
            Monument.putMonumentImageIn((ImageView)dialogInfobulle.findViewById(R.id.imageViewInfobulle), monument.getNomFichierImage(), activity);
            ((TextViewSemiBold) dialogInfobulle.findViewById(R.id.titleComponent)).setText(monument.getNom());

            // A city id of -1 means there is no city icon, so the view is hidden and takes no
            // space. Any other value is shown.
            if (monument.getIdVille().equals(-1)) {
                DebugUtilities.displayInConsole("ID DRAWABLE / " + monument.getIdVille());
                dialogInfobulle.findViewById(R.id.iconeFicheMonument).setVisibility(View.GONE);
            } else {
                DebugUtilities.displayInConsole("ID DRAWABLE :/ " + monument.getIdVille());
                dialogInfobulle.findViewById(R.id.iconeFicheMonument).setVisibility(View.VISIBLE);
                // The city id is passed to Glide as an Integer, and Glide loads an Integer
                // argument as a resource id.
                Glide.with(activity)
                        .load(monument.getIdVille())
                        .into((ImageView) dialogInfobulle.findViewById(R.id.iconeFicheMonument));
            }

            // Closes the popup without navigating. The dialog field is set to null, so a later
            // call to dismiss() will throw and report to ExceptionManager.
            dialogInfobulle.findViewById(R.id.closeInfobulleImage).setOnClickListener(new View.OnClickListener() {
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

            dialogInfobulle.findViewById(R.id.fiche_poi).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        // Starts navigation first, using the id from the loaded record, then tears
                        // the popup down.
                        ActivitiesLauncher.launchFicheMonumentActivity(monument.getIdMonument(), activity, view);
                        dialogInfobulle.dismiss();
                        dialogInfobulle = null;
                        monument= null;
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });

            // Tapping the picture also opens the detail screen, the same as the fiche_poi link.
            dialogInfobulle.findViewById(R.id.imageViewInfobulle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        dialogInfobulle.dismiss();
                        monument = null;
                        // Uses the constructor argument rather than the record, because the record
                        // was just set to null on the line above. The dialog field is kept here.
                        ActivitiesLauncher.launchFicheMonumentActivity(idMonument, activity, view);
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }

                }
            });

            // The "to see" button and the check-in icon and label start in the state stored for
            // this monument.
            Monument.putCorrectResourcesToSeeFor(idMonument, (Button)dialogInfobulle.findViewById(R.id.toSeeButton));
            Monument.putCorrectResourcesCheckInFor(idMonument, (ImageView)dialogInfobulle.findViewById(R.id.iconCheckIn), (TextViewRegular)dialogInfobulle.findViewById(R.id.textCheckIn));

            // Toggles the stored check-in and then redraws the icon and label from the new state,
            // so the popup stays open and in sync.
            dialogInfobulle.findViewById(R.id.iconCheckIn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        Monument.updateMonumentCheckInWhenClickFor(monument.getIdMonument());
                        Monument.putCorrectResourcesCheckInFor(monument.getIdMonument(), (ImageView)dialogInfobulle.findViewById(R.id.iconCheckIn), (TextViewRegular)dialogInfobulle.findViewById(R.id.textCheckIn));
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }

                }
            });

            // Shown last so that all content and listeners are in place before the user can
            // interact.
            dialogInfobulle.show();


        }

        catch (Exception e) {
            // Any failure during setup lands here. The popup may be partly built but is never
            // shown.
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }

    /**
     * Same popup as the first constructor, but onDismiss is called when the user closes it by back
     * key or close image. Navigating to the detail screen or calling dismiss() does not call it.
     */
    public InfobulleInfosPOI(final Integer idMonument, final Activity activity, final OnDismiss onDismiss) {

        try {

            monument = Monument.getMonumentsInformationsForFicheMonument(idMonument);
            dialogInfobulle = new Dialog(activity, R.style.ThemeCustomDialog);
            dialogInfobulle.setCancelable(true);
            DebugUtilities.displayInConsole("PREPARATION DE L'infobulle");

            dialogInfobulle.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {

                    try {
                        dialog.dismiss();
                        monument = null;
                        // Runs after the record is released, so the callback cannot read this
                        // monument through the popup.
                        onDismiss.onDismissCalled();
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }

                }
            });

            // Apply the animation
            dialogInfobulle.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

            // include the infobulle layout
            dialogInfobulle.setContentView(R.layout.custom_infobulle_infos_layout);

            dialogInfobulle.findViewById(R.id.titleComponent).setSelected(true);

            Monument.putMonumentImageIn((ImageView)dialogInfobulle.findViewById(R.id.imageViewInfobulle), monument.getNomFichierImage(), activity);
            ((TextViewSemiBold) dialogInfobulle.findViewById(R.id.titleComponent)).setText(monument.getNom());

            if (monument.getIdVille().equals(-1)) {
                DebugUtilities.displayInConsole("ID DRAWABLE / " + monument.getIdVille());
                dialogInfobulle.findViewById(R.id.iconeFicheMonument).setVisibility(View.GONE);
            } else {
                DebugUtilities.displayInConsole("ID DRAWABLE :/ " + monument.getIdVille());
                dialogInfobulle.findViewById(R.id.iconeFicheMonument).setVisibility(View.VISIBLE);
                Glide.with(activity)
                        .load(monument.getIdVille())
                        .into((ImageView) dialogInfobulle.findViewById(R.id.iconeFicheMonument));
            }

            dialogInfobulle.findViewById(R.id.closeInfobulleImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        dialogInfobulle.dismiss();
                        dialogInfobulle = null;
                        // Reached only if dismiss() above did not throw. Otherwise the caller is
                        // not notified.
                        onDismiss.onDismissCalled();
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }

                }
            });

            dialogInfobulle.findViewById(R.id.fiche_poi).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        // Unlike the first constructor, this uses the constructor argument for the
                        // id, not the loaded record.
                        ActivitiesLauncher.launchFicheMonumentActivity(idMonument, activity, view);
                        dialogInfobulle.dismiss();
                        dialogInfobulle = null;
                        monument = null;

                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });

            dialogInfobulle.findViewById(R.id.imageViewInfobulle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        dialogInfobulle.dismiss();
                        monument = null;
                        ActivitiesLauncher.launchFicheMonumentActivity(idMonument, activity, view);
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }

                }
            });

            Monument.putCorrectResourcesToSeeFor(idMonument, (Button)dialogInfobulle.findViewById(R.id.toSeeButton));
            Monument.putCorrectResourcesCheckInFor(idMonument, (ImageView)dialogInfobulle.findViewById(R.id.iconCheckIn), (TextViewRegular)dialogInfobulle.findViewById(R.id.textCheckIn));

            dialogInfobulle.findViewById(R.id.iconCheckIn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {
                        Monument.updateMonumentCheckInWhenClickFor(monument.getIdMonument());
                        Monument.putCorrectResourcesCheckInFor(monument.getIdMonument(), (ImageView)dialogInfobulle.findViewById(R.id.iconCheckIn), (TextViewRegular)dialogInfobulle.findViewById(R.id.textCheckIn));
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }

                }
            });

            // Shown only after every handler is attached, like in the first constructor.
            dialogInfobulle.show();
        }
        catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }

    /**
     * Closes the popup from outside without calling the OnDismiss callback. A failure, including a
     * dialog field already set to null by the close image, is reported to ExceptionManager.
     */
    public void dismiss() {
        try {
            dialogInfobulle.dismiss();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Implemented by callers of the second constructor to learn when the user closed the popup
     * without opening the detail screen.
     */
    public interface OnDismiss {
        void onDismissCalled();
    }

}
