/*
 * Shows one treasure-hunt quiz question about a monument in a dialog and reacts to the player's
 * pick among three answers. The constructor builds the dialog and calls initComponentsOfView,
 * which loads the monument image, question text and answers from ChasseAuTresorQuestion, resets
 * the button colors, shows the popup and binds the answer buttons to onUserReponse with indices 1,
 * 2 and 3. onUserReponse checks the pick and records the attempt. A right answer plays the valid
 * animation, closes the dialog and notifies the caller; a wrong one plays the error animation and
 * rebuilds the view for another try. Each step hands exceptions to ExceptionManager instead of
 * throwing them.
 */
package com.brameLia.Coeur.Popup;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.ChasseAuTresorQuestion;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.textviewfonts.TextViewSemiBold;

import info.hoang8f.widget.FButton;

/**
 * Quiz dialog bound to one question id and one monument id, both fixed at construction and reused
 * every time the view is rebuilt after a wrong answer.
 */
public class PopupQuizzChasseAuTresor extends Popup{

    /**
     * Caller's callback; its onButtonClick runs right after the dialog is dismissed, so the caller
     * learns the quiz is finished.
     */
    private Popup.onPopupBoutonContinuerClick interfaceElement             = null;
    /**
     * Key for every ChasseAuTresorQuestion lookup: question text, the three answers, the
     * correctness check and the attempt update.
     */
    private Integer                           idQuestionChasseAuTresor     = null;
    /**
     * Selects the image shown at the top of the dialog.
     */
    private Integer                           idMonument                   = null;
    /**
     * Host activity, used as the dialog's context, for loading the monument image and for
     * inflating the answer animations.
     */
    private Activity                          activity                     = null;

    /**
     * Background color given to all three answer buttons each time the view is (re)initialised.
     */
    private int resourcesCouleurDefaut = R.color.blue_normal;
    private int resourcesCouleurReponseCorrect = R.color.couleur_reponse_quiz_correcte;
    private int resourcesCouleurReponseIncorrect = R.color.couleur_reponse_quiz_incorrecte;

    /**
     * Builds the dialog with the custom theme and layout before storing the arguments, then fills
     * it; if anything throws, the error is reported and the object is left partly initialised
     * rather than the exception reaching the caller.
     */
    public PopupQuizzChasseAuTresor(Popup.onPopupBoutonContinuerClick interfaceElement, Integer idQuestionChasseAuTresor, Integer idMonument, Activity activity){

        try {
            popup = new Dialog(activity, R.style.ThemeCustomDialog);
            popup.setContentView(R.layout.popup_question_chasse_au_tresor);

            this.activity                   = activity;
            this.idQuestionChasseAuTresor   = idQuestionChasseAuTresor;
            this.interfaceElement           = interfaceElement;
            this.idMonument                 = idMonument;

            // Must run after the fields are set, because it reads the question id, monument id and
            // activity.
            initComponentsOfView();
        } catch (Exception E) {
            new ExceptionManager(E, MonumentTrackerApplication.context);
        }
    }

    /**
     * Fills and shows the dialog and wires the answer buttons. It also runs again after each wrong
     * answer, so every step here must be safe to repeat: texts are reloaded, colors reset and
     * listeners replaced rather than added.
     */
    private void initComponentsOfView(){

        try{

            Monument.putMonumentImageIn((ImageView) popup.findViewById(R.id.imageViewQuizzActivity), idMonument, activity);

            // The Continue button is hidden and its listener cleared, so only the three answer
            // buttons can close the quiz from this state.
            popup.findViewById(R.id.quizButtonContinuer).setVisibility(View.GONE);
            popup.findViewById(R.id.quizButtonContinuer).setOnClickListener(null);

            ((TextViewSemiBold)popup.findViewById(R.id.enonceQuestion))  .setText(ChasseAuTresorQuestion.getEnonceOfQuestion(idQuestionChasseAuTresor));
            ((FButton)popup.findViewById(R.id.quizButtonReponseA)).setText(ChasseAuTresorQuestion.getReponse1OfQuestion(idQuestionChasseAuTresor));
            ((FButton)popup.findViewById(R.id.quizButtonReponseB)).setText(ChasseAuTresorQuestion.getReponse2OfQuestion(idQuestionChasseAuTresor));
            ((FButton)popup.findViewById(R.id.quizButtonReponseC)).setText(ChasseAuTresorQuestion.getReponse3OfQuestion(idQuestionChasseAuTresor));


            // Done before display() so the buttons never appear with colors left over from a
            // previous attempt.
            resetBackgroundForReponseWrapper();
            // The inherited display() is called only after the texts and default colors are in
            // place.
            display();

            // Text color animation
            ObjectAnimator anim = ObjectAnimator.ofInt(popup.findViewById(R.id.enonceQuestion), "textColor", Color.MAGENTA, Color.BLACK);
            anim.setDuration(500);
            anim.start();

            // Button A stands for answer 1, B for 2 and C for 3; these indices are what
            // isCorrectReponseForQuestion and the animations receive.
            popup.findViewById(R.id.quizButtonReponseA).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onUserReponse(1);
                }
            });

            popup.findViewById(R.id.quizButtonReponseB).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onUserReponse(2);
                }
            });

            popup.findViewById(R.id.quizButtonReponseC).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onUserReponse(3);
                }
            });
        } catch (Exception E) {
            new ExceptionManager(E, MonumentTrackerApplication.context);
        }
    }

    /**
     * Plays the error animation on the button matching the answer index (1 = A, 2 = B, 3 = C); any
     * other index does nothing. Each case inflates a new AnimatorSet from the resource so it can
     * be given its own target view.
     */
    public void animError(int choix) {
        switch (choix) {
            case 1:
                try {
                    AnimatorSet animSet = (AnimatorSet) AnimatorInflater.loadAnimator(activity, R.animator.chasse_anim_error);
                    animSet.setTarget(popup.findViewById(R.id.quizButtonReponseA));
                    animSet.start();
                }catch (Exception E){
                    new ExceptionManager(E, MonumentTrackerApplication.context);
                }
                break;
            case 2:
                try {
                    AnimatorSet animSet = (AnimatorSet) AnimatorInflater.loadAnimator(activity, R.animator.chasse_anim_error);
                    animSet.setTarget(popup.findViewById(R.id.quizButtonReponseB));
                    animSet.start();
                }catch (Exception E){
                    new ExceptionManager(E, MonumentTrackerApplication.context);
                }
                break;
            case 3:
                try {
                    AnimatorSet animSet = (AnimatorSet) AnimatorInflater.loadAnimator(activity, R.animator.chasse_anim_error);
                    animSet.setTarget(popup.findViewById(R.id.quizButtonReponseC));
                    animSet.start();
                }catch (Exception E){
                    new ExceptionManager(E, MonumentTrackerApplication.context);
                }
                break;
        }
    }

    /**
     * Same mapping as animError but with the valid animation: 1, 2 and 3 target buttons A, B and
     * C, and other values do nothing.
     */
    public void animValid(int choix){
        switch (choix) {
            case 1:
                try {
                    AnimatorSet animSet = (AnimatorSet) AnimatorInflater.loadAnimator(activity, R.animator.chasse_anim_valid);
                    animSet.setTarget(popup.findViewById(R.id.quizButtonReponseA));
                    animSet.start();
                }catch (Exception E){
                    new ExceptionManager(E, MonumentTrackerApplication.context);
                }
                break;
            case 2:
                try {
                    AnimatorSet animSet = (AnimatorSet) AnimatorInflater.loadAnimator(activity, R.animator.chasse_anim_valid);
                    animSet.setTarget(popup.findViewById(R.id.quizButtonReponseB));
                    animSet.start();
                }catch (Exception E){
                    new ExceptionManager(E, MonumentTrackerApplication.context);
                }
                break;
            case 3:
                try {
                    AnimatorSet animSet = (AnimatorSet) AnimatorInflater.loadAnimator(activity, R.animator.chasse_anim_valid);
                    animSet.setTarget(popup.findViewById(R.id.quizButtonReponseC));
                    animSet.start();
                }catch (Exception E){
                    new ExceptionManager(E, MonumentTrackerApplication.context);
                }
                break;
        }
    }

    /**
     * Handles one answer pick, idReponse being 1, 2 or 3 as set by the button listeners.
     */
    public void onUserReponse(Integer idReponse){

        try{

            // Listeners are removed first so further taps cannot submit a second answer while this
            // one is processed; on a wrong answer initComponentsOfView attaches them again.
            popup.findViewById(R.id.quizButtonReponseA).setOnClickListener(null);
            popup.findViewById(R.id.quizButtonReponseB).setOnClickListener(null);
            popup.findViewById(R.id.quizButtonReponseC).setOnClickListener(null);

            // The result is read before the update below, so the check sees the question as it was
            // before this attempt.
            Boolean correct = ChasseAuTresorQuestion.isCorrectReponseForQuestion(idQuestionChasseAuTresor, idReponse);
            // The attempt is recorded whether the answer is right or wrong.
            ChasseAuTresorQuestion.updateQuestionChasseAuTresor(idQuestionChasseAuTresor);
            // Example: with answer 2 correct, tapping B calls animValid(2), dismisses the dialog
            // and then fires the callback; tapping A calls animError(1) and rebuilds the view.
            if(correct) {

                animValid(idReponse);

                popup.dismiss();
                interfaceElement.onButtonClick();
            }
            else{

                animError(idReponse);

                // Rebuilding restores the answer listeners removed above, letting the player try
                // again on the same question.
                initComponentsOfView();
            }

            // When clicked, Continue hides itself and drops its listener before closing, so it
            // cannot fire the callback twice.
            popup.findViewById(R.id.quizButtonContinuer).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup.findViewById(R.id.quizButtonContinuer).setVisibility(View.GONE);
                    popup.findViewById(R.id.quizButtonContinuer).setOnClickListener(null);

                    popup.dismiss();
                    interfaceElement.onButtonClick();
                }
            });

        } catch (Exception E) {
            new ExceptionManager(E, MonumentTrackerApplication.context);
        }
    }

    /**
     * Gives all three answer buttons the default color, read from the application context's
     * resources.
     */
    private void resetBackgroundForReponseWrapper(){
        try {
            popup.findViewById(R.id.quizButtonReponseA).setBackgroundColor(MonumentTrackerApplication.context.getResources().getColor(resourcesCouleurDefaut));
            popup.findViewById(R.id.quizButtonReponseB).setBackgroundColor(MonumentTrackerApplication.context.getResources().getColor(resourcesCouleurDefaut));
            popup.findViewById(R.id.quizButtonReponseC).setBackgroundColor(MonumentTrackerApplication.context.getResources().getColor(resourcesCouleurDefaut));
        } catch (Exception E) {
            new ExceptionManager(E, MonumentTrackerApplication.context);
        }
    }

    private void setBackgroundForSpecificReponse(Integer reponse, int color){
        try {
            switch (reponse) {
                case 1:
                    if(color == R.color.couleur_reponse_quiz_incorrecte) {
                        // Text color animation
                        ObjectAnimator anim = ObjectAnimator.ofInt(popup.findViewById(R.id.enonceQuestion), "textColor", Color.RED, Color.BLACK);
                        anim.setDuration(500);
                        anim.start();

                        popup.findViewById(R.id.quizButtonReponseA).setBackgroundColor(MonumentTrackerApplication.context.getResources().getColor(color));
                    }
                    else{
                        // Text color animation
                        ObjectAnimator anim = ObjectAnimator.ofInt(popup.findViewById(R.id.enonceQuestion), "textColor", Color.GREEN, Color.BLACK);
                        anim.setDuration(500);
                        anim.start();

                        popup.findViewById(R.id.quizButtonReponseC).setBackgroundColor(MonumentTrackerApplication.context.getResources().getColor(color));
                    }
                    break;
                case 2:
                    if(color == R.color.couleur_reponse_quiz_incorrecte) {
                        // Text color animation
                        ObjectAnimator anim = ObjectAnimator.ofInt(popup.findViewById(R.id.enonceQuestion), "textColor", Color.RED, Color.BLACK);
                        anim.setDuration(500);
                        anim.start();

                        popup.findViewById(R.id.quizButtonReponseB).setBackgroundColor(MonumentTrackerApplication.context.getResources().getColor(color));
                    }
                    else{
                        // Text color animation
                        ObjectAnimator anim = ObjectAnimator.ofInt(popup.findViewById(R.id.enonceQuestion), "textColor", Color.GREEN, Color.BLACK);
                        anim.setDuration(500);
                        anim.start();

                        popup.findViewById(R.id.quizButtonReponseC).setBackgroundColor(MonumentTrackerApplication.context.getResources().getColor(color));
                    }
                    break;
                case 3:
                    if(color == R.color.couleur_reponse_quiz_incorrecte) {
                        // Text color animation
                        ObjectAnimator anim = ObjectAnimator.ofInt(popup.findViewById(R.id.enonceQuestion), "textColor", Color.RED, Color.BLACK);
                        anim.setDuration(500);
                        anim.start();

                        popup.findViewById(R.id.quizButtonReponseC).setBackgroundColor(MonumentTrackerApplication.context.getResources().getColor(color));
                    }
                    else{
                        // Text color animation
                        ObjectAnimator anim = ObjectAnimator.ofInt(popup.findViewById(R.id.enonceQuestion), "textColor", Color.GREEN, Color.BLACK);
                        anim.setDuration(500);
                        anim.start();

                        popup.findViewById(R.id.quizButtonReponseC).setBackgroundColor(MonumentTrackerApplication.context.getResources().getColor(color));
                    }
                    break;
            }
        } catch (Exception E) {
            new ExceptionManager(E, MonumentTrackerApplication.context);
        }
    }
}
