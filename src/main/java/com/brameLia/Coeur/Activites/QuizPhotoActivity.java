/*
 * Runs a photo quiz in a loop of steps. nouvellePartie resets the counters, questionSuivante loads
 * the next QuizPhoto off the main thread, and afficherQuestion shows its image and three names.
 * onUserReponse scores the tap, colours the answers and, after one second, either loads another
 * question or calls finDePartie. numeroQuestion, score and quizPhoto are shared by these steps,
 * and numeroQuestion is raised before each load, so it includes the question on screen.
 */
package com.brameLia.Coeur.Activites;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.Objects.SQLLite.QuizPhoto;
import com.brameLia.Coeur.Popup.PopupFinQuizz;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.actionbars.OtherCommonActionBarActivity;
import com.pixplicity.easyprefs.library.Prefs;

/**
 * Quiz photo (picathlon) : une photo de lieu, trois noms, retrouver le bon. Une partie compte
 * NOMBRE_QUESTIONS photos ; le meilleur score est gardé dans les préférences.
 */
public class QuizPhotoActivity extends AppCompatActivity {

    /**
     * Length of a game: the delayed step after an answer ends the game once numeroQuestion reaches
     * this value.
     */
    public static final int NOMBRE_QUESTIONS = 10;

    private OtherCommonActionBarActivity actionBar;

    private QuizPhoto quizPhoto;
    /**
     * Number of the question on screen, from 1 to NOMBRE_QUESTIONS; it is 0 only between a reset
     * and the first load.
     */
    private int numeroQuestion = 0;
    /**
     * Correct answers in the current game, from 0 to NOMBRE_QUESTIONS.
     */
    private int score = 0;

    /**
     * Colour resource ids, resolved with getResources().getColor each time a button is painted.
     */
    private int resourcesCouleurDefaut = R.color.color_background_btn_reponses_quiz;
    private int resourcesCouleurReponseCorrect = R.color.couleur_reponse_quiz_correcte;
    private int resourcesCouleurReponseIncorrect = R.color.couleur_reponse_quiz_incorrecte;

    /**
     * Button ids by answer index: positions 0, 1 and 2 match the index of the name in
     * monumentsNoms and the possible values of bonneReponse.
     */
    private int[] idsBoutonsReponses = {R.id.boutonReponseAQuizPhoto, R.id.boutonReponseBQuizPhoto, R.id.boutonReponseCQuizPhoto};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_photo);

        //analytics
        AnalyticsEvent.sendEventForScreenMeasurement("Quiz photo");

        try {
            // If this fails, actionBar stays null, and the call on it in onDestroy fails inside
            // its own catch.
            actionBar = new OtherCommonActionBarActivity(this, getSupportActionBar());
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        // Nothing is restored from savedInstanceState, so a recreated activity starts a new game
        // from question 1.
        nouvellePartie();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            actionBar.onDestroy();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    private void nouvellePartie() {
        // Both counters are reset before the load because questionSuivante adds one to
        // numeroQuestion, so the first question shows as 1.
        numeroQuestion = 0;
        score = 0;
        questionSuivante();
    }

    /**
     * The next photo is drawn off the main thread (it reads the monuments of the current city).
     */
    private void questionSuivante() {
        try {
            // Raised before the background load, so the label set in afficherQuestion already
            // shows the new number; e.g. after the third answer it goes from 3 to 4.
            numeroQuestion++;
            new AsyncTask<Void, Void, QuizPhoto>() {
                @Override
                protected QuizPhoto doInBackground(Void... params) {
                    return QuizPhoto.getNextQuizPhoto();
                }

                @Override
                protected void onPostExecute(QuizPhoto quizPhotoRecu) {
                    // onPostExecute runs on the main thread, so the views can be updated from
                    // here.
                    afficherQuestion(quizPhotoRecu);
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    private void afficherQuestion(QuizPhoto quizPhotoRecu) {
        try {
            // Kept in the field because onUserReponse later compares the tapped index with its
            // bonneReponse.
            quizPhoto = quizPhotoRecu;

            // Without three names (not enough places in this city) there is no game.
            if (quizPhoto.monumentsNoms.size() < 3) {
                ((TextView) findViewById(R.id.enonceQuizPhoto)).setText(R.string.quiz_photo_pas_assez_de_lieux);
                // The buttons are hidden and the method returns before any click listener is set,
                // so the game cannot go past this question.
                for (int i = 0; i < 3; i++) {
                    findViewById(idsBoutonsReponses[i]).setVisibility(View.GONE);
                }
                return;
            }

            ((TextView) findViewById(R.id.numeroQuestionQuizPhoto)).setText(getString(R.string.quiz_photo_numero_question, numeroQuestion, NOMBRE_QUESTIONS));
            ((TextView) findViewById(R.id.scoreQuizPhoto)).setText(getString(R.string.quiz_photo_score, score));

            Monument.putMonumentImageIn((ImageView) findViewById(R.id.imageQuizPhoto), quizPhoto.imageMonument, this);

            for (int i = 0; i < 3; i++) {
                // Copied into a final local so each anonymous listener keeps its own index.
                final int indexReponse = i;
                Button bouton = (Button) findViewById(idsBoutonsReponses[i]);
                bouton.setText(quizPhoto.monumentsNoms.get(i));
                // The same three buttons are reused, so the colours left by the previous answer
                // are reset here.
                bouton.setBackgroundColor(getResources().getColor(resourcesCouleurDefaut));
                // Listeners are set again for every question because onUserReponse removes them.
                bouton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onUserReponse(indexReponse);
                    }
                });
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    private void onUserReponse(int indexReponse) {
        try {
            //ENLEVE LES EVENEMENTS AU CLIQUE
            for (int i = 0; i < 3; i++) {
                // Removed first so that a second tap during the one-second pause cannot score
                // again or start a second load.
                findViewById(idsBoutonsReponses[i]).setOnClickListener(null);
            }

            // Example: with bonneReponse 2 and a tap on button 0, score is unchanged, button 0
            // turns the incorrect colour and button 2 the correct one.
            if (indexReponse == quizPhoto.bonneReponse) {
                score++;
            } else {
                findViewById(idsBoutonsReponses[indexReponse]).setBackgroundColor(getResources().getColor(resourcesCouleurReponseIncorrect));
            }
            // The right answer is painted whether or not it was the one tapped.
            findViewById(idsBoutonsReponses[quizPhoto.bonneReponse]).setBackgroundColor(getResources().getColor(resourcesCouleurReponseCorrect));
            ((TextView) findViewById(R.id.scoreQuizPhoto)).setText(getString(R.string.quiz_photo_score, score));

            //delay before next question
            new Handler(getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // numeroQuestion already counts the question just answered, so with
                        // NOMBRE_QUESTIONS at 10 the tenth answer leads to finDePartie and not to
                        // an eleventh load.
                        if (numeroQuestion < NOMBRE_QUESTIONS) {
                            questionSuivante();
                        } else {
                            finDePartie();
                        }
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            }, 1000);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Keeps the best score, then asks whether to play again.
     */
    private void finDePartie() {
        try {
            // Only a strictly higher score replaces the stored best, which reads as 0 when none is
            // saved; a tie keeps the old value.
            if (score > Prefs.getInt(GlobalConfig.SHARED_PREFERENCES_BEST_SCORE_PICATHLON, 0)) {
                Prefs.putInt(GlobalConfig.SHARED_PREFERENCES_BEST_SCORE_PICATHLON, score);
            }

            // The popup receives the final score; its answer either starts a new game with reset
            // counters or closes the activity.
            new PopupFinQuizz(this, new PopupFinQuizz.OnFinQuizzPopupUserInteract() {
                @Override
                public void onFinQuizzPopupUserCliqued(Boolean userWantToPlayAgainAtSameQuizz) {
                    if (userWantToPlayAgainAtSameQuizz) {
                        nouvellePartie();
                    } else {
                        finish();
                    }
                }
            }, score);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }
}
