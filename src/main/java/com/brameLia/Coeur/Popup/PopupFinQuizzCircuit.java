/*
 * Non-cancelable dialog, shown on construction, that follows a correct circuit-step quiz answer
 * and offers only continuation. Its button hides the dialog and reports false through this class's
 * own OnFinQuizzPopupUserInteract.
 */
package com.brameLia.Coeur.Popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.R;

/*
* Popup affichée après une bonne réponse au quiz d'une étape de circuit
* */

public class PopupFinQuizzCircuit extends Popup {

    private OnFinQuizzPopupUserInteract interfaceElement;

    /**
     * The popup shows itself. Its only button continues the circuit (no replay).
     */
    public PopupFinQuizzCircuit(Activity activity, OnFinQuizzPopupUserInteract interfaceElement) {
        try {
            this.interfaceElement = interfaceElement;

            popup = new Dialog(activity, R.style.ThemeCustomDialog);
            popup.setContentView(R.layout.popup_fin_quizz_circuit);
            popup.setCancelable(false);

            popup.findViewById(R.id.boutonContinuerPopupFinQuizzCircuit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        hide();
                        // The value is fixed, so from this popup userWantToPlayAgainAtSameQuizz is
                        // always false.
                        PopupFinQuizzCircuit.this.interfaceElement.onFinQuizzPopupUserCliqued(false);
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

    /**
     * Same signature as PopupFinQuizz's interface but a separate type. A class implementing both
     * receives either popup's result in one method.
     */
    public interface OnFinQuizzPopupUserInteract {
        void onFinQuizzPopupUserCliqued(Boolean userWantToPlayAgainAtSameQuizz);
    }
}
