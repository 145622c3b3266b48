/*
 * Common base for the app's dialogs. Each subclass puts its Dialog in popup. display and hide wrap
 * show and dismiss, and any exception goes to ExceptionManager instead of the caller. That
 * includes a null popup when no subclass assigned it.
 */
package com.brameLia.Coeur.Popup;

import android.app.Dialog;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;

/*
* Classe de base des popups : la Dialog est créée par la classe fille
* */

public abstract class Popup {

    //la dialog affichée
    protected Dialog popup;

    /*
    * Affiche la popup
    * */
    public void display() {
        try {
            popup.show();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /*
    * Ferme la popup
    * */
    public void hide() {
        try {
            popup.dismiss();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /*
    * Clic sur le bouton "continuer" d'une popup
    * */
    public interface onPopupBoutonContinuerClick {
        /**
         * Implemented by callers of PopupCompteCree, PopupFinChasseAuTresor and
         * PopupFinTousLesQuizz, and always called after the dialog has been hidden.
         */
        void onButtonClick();
    }
}
