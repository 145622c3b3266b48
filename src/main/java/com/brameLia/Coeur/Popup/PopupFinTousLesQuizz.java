/*
 * Non-cancelable dialog, shown on construction, for when every offered quiz has been done. Its
 * finish button hides the dialog and then calls onButtonClick. With back and outside taps
 * disabled, that button is the only way out.
 */
package com.brameLia.Coeur.Popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.R;

/*
* Popup affichée quand tous les quiz proposés ont été faits
* */

public class PopupFinTousLesQuizz extends Popup {

    private onPopupBoutonContinuerClick interfaceElement;

    /**
     * The popup shows itself.
     */
    public PopupFinTousLesQuizz(Activity activity, onPopupBoutonContinuerClick interfaceElement) {
        try {
            this.interfaceElement = interfaceElement;

            popup = new Dialog(activity, R.style.ThemeCustomDialog);
            popup.setContentView(R.layout.popup_fin_tous_les_quizz);
            popup.setCancelable(false);

            popup.findViewById(R.id.boutonTerminerPopupFinTousLesQuizz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        hide();
                        // Runs after hide, which handles its own errors, so the caller is notified
                        // even if dismissing fails. A failure inside the callback is caught just
                        // below.
                        PopupFinTousLesQuizz.this.interfaceElement.onButtonClick();
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });

            display();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }
}
