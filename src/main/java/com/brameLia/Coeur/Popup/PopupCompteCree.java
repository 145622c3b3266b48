/*
 * Builds a non-cancelable confirmation dialog for a newly created account but does not show it;
 * the caller must call display(). Its single continue button hides the dialog and then notifies
 * the caller through onPopupBoutonContinuerClick.
 */
package com.brameLia.Coeur.Popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.R;

/*
* Popup affichée quand le compte de l'utilisateur vient d'être créé
* */

public class PopupCompteCree extends Popup {

    private onPopupBoutonContinuerClick interfaceElement;

    /**
     * The caller shows the popup with display().
     */
    public PopupCompteCree(Activity activity, onPopupBoutonContinuerClick interfaceElement) {
        try {
            this.interfaceElement = interfaceElement;

            popup = new Dialog(activity, R.style.ThemeCustomDialog);
            popup.setContentView(R.layout.popup_compte_cree);
            // Back and outside taps cannot close it, so the continue button is the only exit.
            popup.setCancelable(false);

            // Called after setContentView, because findViewById searches the layout that was just
            // set.
            setListenerForButtonsOfPopup();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /*
    *Ferme la popup et prévient l'appelant lors du clic sur le bouton continuer
    * */
    private void setListenerForButtonsOfPopup() {
        try {
            popup.findViewById(R.id.boutonContinuerPopupCompteCree).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // hide catches its own failures, so onButtonClick is still reached even if
                        // dismissing throws. A failure in the callback is caught just below.
                        PopupCompteCree.this.hide();
                        interfaceElement.onButtonClick();
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }
}
