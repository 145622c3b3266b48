/*
 * Shows the quiz result as a pluralised score line, with a replay choice and a continue choice.
 * The dialog shows itself and cannot be dismissed by back or outside taps. Both buttons go through
 * onUserCliqued, which hides the dialog and then tells the caller whether to replay the same quiz.
 * The score is used both to pick the plural form and as the inserted number, so 1 takes the
 * singular form and 3 the plural.
 */
package com.brameLia.Coeur.Popup;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.R;

/*
* Popup affichée à la fin d'un quiz : score, rejouer ou passer au quiz suivant
* */

public class PopupFinQuizz extends Popup {

    private OnFinQuizzPopupUserInteract interfaceElement;

    /**
     * The popup shows itself.
     */
    public PopupFinQuizz(Activity activity, OnFinQuizzPopupUserInteract interfaceElement, int score) {
        try {
            this.interfaceElement = interfaceElement;

            popup = new Dialog(activity, R.style.ThemeCustomDialog);
            popup.setContentView(R.layout.popup_fin_quizz);
            popup.setCancelable(false);

            ((TextView) popup.findViewById(R.id.scorePopupFinQuizz)).setText(activity.getResources().getQuantityString(R.plurals.popup_fin_quizz_score, score, score));

            // true asks to replay the same quiz; the continue button below passes false.
            popup.findViewById(R.id.boutonRejouerPopupFinQuizz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onUserCliqued(true);
                }
            });
            popup.findViewById(R.id.boutonContinuerPopupFinQuizz).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onUserCliqued(false);
                }
            });

            display();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /*
    *Ferme la popup puis prévient l'appelant du choix de l'utilisateur
    * */
    private void onUserCliqued(Boolean playAgain) {
        // Hides before notifying, so anything the caller opens next appears with this dialog
        // closed. playAgain is boxed but never null here, because both buttons pass a literal.
        try {
            hide();
            interfaceElement.onFinQuizzPopupUserCliqued(playAgain);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Same method shape as PopupFinQuizzCircuit's interface but a distinct type, so a listener
     * written for one cannot be passed to the other.
     */
    public interface OnFinQuizzPopupUserInteract {
        void onFinQuizzPopupUserCliqued(Boolean userWantToPlayAgainAtSameQuizz);
    }
}
