/*
 * Shows the end screen of one treasure hunt, with text and image chosen by idChasseAuTresor
 * through ChasseAuTresor helpers. The constructor stores the id, activity and callback, then runs
 * createPopup. createPopup builds the non-cancelable dialog, fills it, wires the finish button and
 * shows it. The fields must be set before createPopup, since initComponentsOfPopup reads them.
 * Finishing hides the dialog and then calls onButtonClick.
 */
package com.brameLia.Coeur.Popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.ChasseAuTresor;
import com.brameLia.Coeur.R;

/*
* Popup affichée à la fin d'une chasse au trésor
* */

public class PopupFinChasseAuTresor extends Popup {
    //bouton qui ferme la popup
    private LinearLayout boutonTerminer;

    //image affichée dans la popup
    private ImageView popupImageView;

    /**
     * Selects which hunt's end text and image are shown.
     */
    private Integer idChasseAuTresor;

    private Activity activity;

    private onPopupBoutonContinuerClick interfaceElement;

    public PopupFinChasseAuTresor(Integer idChasseAuTresor, Activity activity, onPopupBoutonContinuerClick interfaceElement) {
        try {
            this.idChasseAuTresor = idChasseAuTresor;
            this.interfaceElement = interfaceElement;
            this.activity = activity;
            // Runs last because initComponentsOfPopup reads idChasseAuTresor and activity, which
            // are assigned just above.
            createPopup();
        } catch (Exception e) {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    /**
     * Each call creates a new Dialog, stores it in popup and shows it.
     */
    public void createPopup() {
        try {
            popup = new Dialog(activity,R.style.ThemeCustomDialog);
            popup.setContentView(R.layout.popup_fin_chasse_au_tresor);
            popup.setCancelable(false);

            // Must run before the listener step, which uses boutonTerminer. If this step fails
            // before assigning it, the listener step hits null and that exception is caught there.
            initComponentsOfPopup();
            setListenerForButtonsOfPopup();

            display();
        } catch (Exception e) {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    private void initComponentsOfPopup() {
        try {
            popupImageView = (ImageView) popup.findViewById(R.id.imageViewPopupFinChasseAuTresor);

            boutonTerminer = (LinearLayout) popup.findViewById(R.id.boutonBasPopupFinChasseAuTresor);

            //texte de fin propre à la chasse (ou texte par défaut)
            ((TextView) popup.findViewById(R.id.textePopupFinChasseAuTresor)).setText(ChasseAuTresor.getTexteFinPopupFor(idChasseAuTresor));

            // The activity is passed as the context for loading the image into the view.
            ChasseAuTresor.putChasseAuTresorImageIn(popupImageView, idChasseAuTresor, activity);
        } catch (Exception e) {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    /*
   *Ferme la popup et prévient l'appelant lors du clic sur le bouton terminer
   * */
    private void setListenerForButtonsOfPopup() {
        try {
            boutonTerminer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // hide handles its own exceptions, so the callback still runs if
                        // dismissing fails.
                        PopupFinChasseAuTresor.this.hide();
                        interfaceElement.onButtonClick();
                    } catch (Exception e) {
                        new ExceptionManager(e,MonumentTrackerApplication.context);
                    }
                }
            });
        } catch (Exception e) {
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }
}
