/*
 * Runs a quiz screen. It loads an unanswered question of the current quiz, shows its statement and
 * three answers, and scores the tapped answer. After a one-second pause it moves to the next
 * question, the end-of-quiz popup, or the next available quiz. The fields idQuiz, idQuestion,
 * numeroQuestion and scoreForQuiz carry progress between the two checkForAvailableData overloads,
 * setNextQuestionOnView and onUserReponse, and -1 in idQuiz or idQuestion means none was found.
 * onStart builds the action bar, resets progress and loads the first question, and the event-bus
 * registration made there is undone in onStop.
 */
package com.brameLia.Coeur.Activites;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.EventBusMessage.onObjectifMissionDone;
import com.brameLia.Coeur.EventBusMessage.onUserLevelUp;
import com.brameLia.Coeur.EventBusMessage.onUserPointsIncreased;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.AnalyticsEvent;
import com.brameLia.Coeur.Objects.SQLLite.Event;
import com.brameLia.Coeur.Objects.SQLLite.Question;
import com.brameLia.Coeur.Objects.SQLLite.QuestionUtilisateur;
import com.brameLia.Coeur.Objects.SQLLite.Quiz;
import com.brameLia.Coeur.Objects.SQLLite.QuizzUtilisateur;
import com.brameLia.Coeur.Popup.Popup;
import com.brameLia.Coeur.Popup.PopupFinQuizz;
import com.brameLia.Coeur.Popup.PopupFinTousLesQuizz;
import com.brameLia.Coeur.Popup.PopupPassageNiveau;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.Utilities.NotifOffline;
import com.brameLia.Coeur.actionbars.OtherCommonActionBarActivity;
import com.brameLia.Coeur.textviewfonts.TextViewSemiBold;

import info.hoang8f.widget.FButton;

public class QuizActivity extends AppCompatActivity {

    /**
     * Current quiz id. A value of -1 makes the no-argument checkForAvailableData look up the next
     * available quiz.
     */
    private int idQuiz = 0;
    /**
     * Question currently shown and checked by onUserReponse. It is -1 after a lookup finds no
     * unanswered question left in the quiz.
     */
    private int idQuestion = 0;
    /**
     * 1-based position of the shown question, used to pick which of the five progress images gets
     * the correct or incorrect mark.
     */
    private int numeroQuestion = 1;
    /**
     * Correct answers in the current run. A value of 5 counts as a fully passed quiz for
     * analytics, and the value is passed to the end popup.
     */
    private int scoreForQuiz = 0;

    /**
     * Intent extra key under which the caller passes the quiz id that onCreate reads.
     */
    public static String KEY_ID_QUIZ = "ID_QUIZ";
    private OtherCommonActionBarActivity actionBar;

    /**
     * Color resource ids. The default is restored on all three answer buttons for each question,
     * and the other two mark the tapped answer.
     */
    private int resourcesCouleurDefaut = R.color.color_background_btn_reponses_quiz;
    private int resourcesCouleurReponseCorrect = R.color.couleur_reponse_quiz_correcte;
    private int resourcesCouleurReponseIncorrect = R.color.couleur_reponse_quiz_incorrecte;

    /**
     * Drawable ids for the five progress images: the unknown state after a reset, then a correct
     * or incorrect mark for each answered question.
     */
    private int resourcesImageDefault = R.drawable.inconnu_reponse_image_quiz;
    private int resourcesImageResponseCorrect = R.drawable.bonne_reponse_image_quiz;
    private int resourcesImageResponseIncorrect = R.drawable.fausse_reponse_image_quiz;


    //#########################################################################################################################################
    //# CYCLE DE VIE ACTIVITY
    //#########################################################################################################################################
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Records a Firebase Performance start-up timestamp under this class name. onStart and
        // onResume do the same for their phases.
        AppStartTrace.setLauncherActivityOnCreateTime("com.brameLia.Coeur.Activites.QuizActivity");
        super.onCreate(savedInstanceState);

        setContentView(R.layout.quizz_activity);

        //analytics
        AnalyticsEvent.sendEventForScreenMeasurement("Quiz");

        // Only the id is read here, and loading happens in onStart, so each return to the screen
        // resets progress and reloads a question. Bundle.getInt yields 0 when the key is absent.
        Bundle extras = getIntent().getExtras();
        idQuiz = extras.getInt(KEY_ID_QUIZ);
    }

    @Override
    public void onStart() {
        AppStartTrace.setLauncherActivityOnStartTime("com.brameLia.Coeur.Activites.QuizActivity");
        super.onStart();

        try {
            //---- EVENT BUS
            MonumentTrackerApplication.eventBus.register(this);

            //--- IMAGE DU QUIZ
            Glide.with(this).load(R.drawable.bandeau_quiz).into((ImageView) findViewById(R.id.imageViewQuizzActivity));

            // Progress is reset before loading, so the first question shown keeps numeroQuestion
            // at 1, since the one-argument overload does not increment it.
            setActionBar();
            resetAvancementImages();
            numeroQuestion =1;
            scoreForQuiz = 0;

            // Uses the one-argument overload, which also calls Quiz.resetQuiz on this quiz.
            checkForAvailableData(idQuiz);

            NotifOffline.getInstance().checkNotifOffline(this);

        } catch (Exception e) {
            // A failure anywhere in the start sequence goes to ExceptionManager instead of
            // crashing, and the remaining steps of the block are skipped.
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    protected void onResume() {
        AppStartTrace.setLauncherActivityOnResumeTime("com.brameLia.Coeur.Activites.QuizActivity");
        super.onResume();
    }

    @Override
    public void onStop() {
        // This pairs with the registration in onStart, so the onEvent handlers are only called
        // while the activity is started.
        super.onStop();
        try {
            //---- EVENT BUS
            MonumentTrackerApplication.eventBus.unregister(this);

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        idQuestion = 0;

        try {
            // actionBar is created in onStart through setActionBar. If that never succeeded, this
            // call throws and the exception goes to ExceptionManager like other failures.
            actionBar.onDestroy();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        idQuiz = 0;
    }

    //#########################################################################################################################################
    //# LOGIQUE - METHODES
    //#########################################################################################################################################

    public void setActionBar() {
        try {
            // Wraps the support action bar. onEvent(onUserPointsIncreased) uses the result, and
            // onDestroy releases it.
            actionBar = new OtherCommonActionBarActivity(this, getSupportActionBar());
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Starts or restarts a given quiz. With -1 it goes straight to the all-done popup. Otherwise
     * it resets the quiz and shows its first unanswered question without changing numeroQuestion.
     * If no question comes back, it marks the quiz done and lets the no-argument overload pick the
     * next available quiz.
     */
    public void checkForAvailableData(Integer idQuizArg) {

        try {
            idQuiz = idQuizArg;

            if ( idQuiz == -1 ) {

                displayPopupFinAllQuiz();

            } else {

                // The reset runs before the lookup, so the question search starts over for this
                // quiz.
                Quiz.resetQuiz( idQuiz );

                //recherche d'une question non encore faite dans le quiz
                idQuestion = Quiz.getNextQuestionForQuiz(idQuiz, (ImageView) findViewById(R.id.imageViewQuizzActivity)); // retourne -1 si pas de question trouvé


                if ( idQuestion == -1 ) {

                    //enregistre fait
                    QuizzUtilisateur.setHasBeenDoneFor(idQuiz);

                    //si plus de question available --> go sur le quizz suivant
                    idQuiz = -1;
                    // idQuiz is set to -1 first, so the overload calls Quiz.getNextAvailableQuiz
                    // instead of reusing this quiz.
                    checkForAvailableData();


                } else {
                    //charge la page avec la question et positionne la réponse
                    setNextQuestionOnView(idQuestion);
                }


            }


        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }

    /**
     * Advances the flow after an answer or a finished quiz. With idQuiz at -1 it first asks for
     * the next available quiz, then it either loads the next unanswered question and increments
     * numeroQuestion or ends the quiz when none remains. Example: after a fresh start shows
     * question 1, four answers raise numeroQuestion to 2, 3, 4 and 5, and the sixth lookup returns
     * -1 and opens the end popup.
     */
    public void checkForAvailableData() {
        try {

            if ( idQuiz == -1 ) {
                //recherche d'un quiz non encore fait
                idQuiz = Quiz.getNextAvailableQuiz(); // retourne -1 si pas de quiz disponible
            }

            DebugUtilities.displayInConsole("/**********************************************************************************/");
            DebugUtilities.displayInConsole(" CURRENT QUIZ = " + idQuiz);

            if ( idQuiz == -1 ) {


                displayPopupFinAllQuiz();


            } else {


                //recherche d'une question non encore faite dans le quiz
                idQuestion = Quiz.getNextQuestionForQuiz(idQuiz, (ImageView) findViewById(R.id.imageViewQuizzActivity)); // retourne -1 si pas de question trouvé

                DebugUtilities.displayInConsole(" CURRENT QUESTION = " + idQuestion);

                if ( idQuestion == -1 ) {
                    //plus de question available --> fin du quiz


                    //analytics : quiz réussi si toutes les réponses sont bonnes
                    if ( scoreForQuiz == 5 ) {

                        AnalyticsEvent.sendEventForQuizReussite(idQuiz, Quiz.getQuizNameFor(idQuiz));

                        //analytics
                        Event.createEvent(new Event(Event.NOM_CLASSE_QUIZ, idQuiz ));
                    }
                    
                    // The popup receives the final score and reports back whether the user replays
                    // this quiz or moves on.
                    new PopupFinQuizz(QuizActivity.this, new PopupFinQuizz.OnFinQuizzPopupUserInteract() {

                        @Override
                        public void onFinQuizzPopupUserCliqued(Boolean userWantToPlayAgainAtSameQuizz)
                        {
                            try {
                                DebugUtilities.displayInConsole(" user to play again at same quizz = " + userWantToPlayAgainAtSameQuizz);

                                // Replay resets the quiz and the progress marks, then restarts
                                // through the one-argument overload with the same idQuiz.
                                if ( userWantToPlayAgainAtSameQuizz ) {

                                    //reset le nombre de question fait pour le quizz considere
                                    Quiz.resetQuiz( idQuiz );

                                    resetAvancementImages();

                                    numeroQuestion =1;
                                    scoreForQuiz = 0;

                                    checkForAvailableData( idQuiz );

                                } else {
                                    //enregistre fait
                                    QuizzUtilisateur.setHasBeenDoneFor(idQuiz);

                                    resetAvancementImages();

                                    // Set to 0 because the no-argument overload increments it
                                    // before showing the first question of the next quiz, which
                                    // gives 1.
                                    numeroQuestion = 0;
                                    scoreForQuiz = 0;
                                    idQuiz = -1;
                                    checkForAvailableData();
                                }
                            } catch (Exception e) {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }

                        }
                    }, this.scoreForQuiz);




                } else {

                    // Incremented before display, so the value matches the question about to be
                    // answered when onUserReponse marks its progress image.
                    numeroQuestion++;
                    DebugUtilities.displayInConsole(" CURRENT NUMERO QUESTION = " + numeroQuestion);

                    //charge la page avec la question et positionne la réponse
                    setNextQuestionOnView(idQuestion);
                }


            }


        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }

    /**
     * Fills the screen for one question and rebinds the answer buttons. It runs for each new
     * question because onUserReponse removes the click listeners.
     */
    public void setNextQuestionOnView(Integer idQuestion) {
        try {
            //CHARGE L'IMAGE DE LA QUESTION
            Question.putImageInBandeauQuestion((ImageView) findViewById(R.id.imageViewQuizzActivity), idQuestion, QuizActivity.this);

            //cache le boutton "continuer" + rend il inoperant aux cliques
            findViewById(R.id.quizButtonContinuer).setVisibility(View.GONE);
            // The listener is cleared as well as hidden, so the continue button stays inert while
            // a question is open.
            findViewById(R.id.quizButtonContinuer).setOnClickListener(null);

            //charge l'énoncé de la question
            TextViewSemiBold enonceQuestionTextView = (TextViewSemiBold) findViewById(R.id.enonceQuestion);
            enonceQuestionTextView.setText(Question.getEnonceOfQuestion(idQuestion));

            //charge la réponse 1, ...
            FButton buttonReponseA = (FButton) findViewById(R.id.quizButtonReponseA);
            buttonReponseA.setText(Question.getReponse1OfQuestion(idQuestion));

            FButton buttonReponseB = (FButton) findViewById(R.id.quizButtonReponseB);
            buttonReponseB.setText(Question.getReponse2OfQuestion(idQuestion));

            FButton buttonReponseC = (FButton) findViewById(R.id.quizButtonReponseC);
            buttonReponseC.setText(Question.getReponse3OfQuestion(idQuestion));

            // Restores the default color on all three buttons, removing the correct or incorrect
            // color left by the previous answer.
            resetBackgroundForReponseWrapper();

            // statement text fades from magenta to black
            ObjectAnimator anim = ObjectAnimator.ofInt(findViewById(R.id.enonceQuestion), "textColor", Color.MAGENTA, Color.BLACK );
            anim.setDuration(500);
            anim.start();

            //INITIALISE LES ACTIONS AU CLIQUE SUR LES REPONSES
            findViewById(R.id.quizButtonReponseA).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Buttons A, B and C map to answers 1, 2 and 3, the same numbering used by
                    // setBackgroundForSpecificReponse and Question.isCorrectReponseForQuestion.
                    QuizActivity.this.onUserReponse(1);
                }
            });
            findViewById(R.id.quizButtonReponseB).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuizActivity.this.onUserReponse(2);
                }
            });
            findViewById(R.id.quizButtonReponseC).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    QuizActivity.this.onUserReponse(3);
                }
            });

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Scores the tapped answer (1 to 3) against idQuestion and records the result. It colors the
     * tapped button and the progress image at numeroQuestion, then schedules checkForAvailableData
     * one second later.
     */
    public void onUserReponse(Integer idReponse)
    {

        try {
            //ENLEVE LES EVENEMENTS AU CLIQUE
            findViewById(R.id.quizButtonReponseA).setOnClickListener(null);
            findViewById(R.id.quizButtonReponseB).setOnClickListener(null);
            findViewById(R.id.quizButtonReponseC).setOnClickListener(null);

            //vérifie si la réponse est correcte
            Boolean correct =  Question.isCorrectReponseForQuestion(idQuestion, idReponse);

            //enregistre réponse
            QuestionUtilisateur.setHasBeenAnsweredFor(idQuestion, correct);

            //met le score du quizz plus 1
            if ( correct ) {
                // Each correct answer adds one, so a five-question run can reach the 5 that
                // checkForAvailableData treats as a pass.
                scoreForQuiz++;


                // Notifies event-bus subscribers of a correct quiz answer, tagged with
                // GlobalConfig.ID_BONNE_REPONSE_QUIZ and the question id.
                MonumentTrackerApplication.eventBus.post( new onObjectifMissionDone(GlobalConfig.ID_BONNE_REPONSE_QUIZ, idQuestion) );

                setBackgroundForSpecificReponse(idReponse, resourcesCouleurReponseCorrect);
                setImageForSpecificReponse(numeroQuestion, resourcesImageResponseCorrect);

            } else {

                setBackgroundForSpecificReponse(idReponse, resourcesCouleurReponseIncorrect);
                setImageForSpecificReponse(numeroQuestion, resourcesImageResponseIncorrect);
            }

            //delay before next question
            final Handler handler = new Handler(getMainLooper());
            // Posted on the main looper, so the follow-up runs on the UI thread. The colored
            // feedback stays visible for the 1000 ms delay until the next question resets it.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        checkForAvailableData();
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            }, 1000); //the time is in miliseconds

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }

    /**
     * Shown when no quiz is left. Its continue button closes the activity.
     */
    public void displayPopupFinAllQuiz()
    {
        try {
            //affiche popup fin de tout les quizz proposés
            new PopupFinTousLesQuizz(QuizActivity.this,new Popup.onPopupBoutonContinuerClick() {

                @Override
                public void onButtonClick() {
                    QuizActivity.this.finish();
                }
            });
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }

    //#########################################################################################################################################
    //# METHODES DE MODIFICATION UI
    //#########################################################################################################################################

    private void resetBackgroundForReponseWrapper()
    {
        try {
            findViewById(R.id.quizButtonReponseA).setBackgroundColor(this.getResources().getColor(resourcesCouleurDefaut));
            findViewById(R.id.quizButtonReponseB).setBackgroundColor(this.getResources().getColor(resourcesCouleurDefaut));
            findViewById(R.id.quizButtonReponseC).setBackgroundColor(this.getResources().getColor(resourcesCouleurDefaut));

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }

    /**
     * Answer numbers outside 1 to 3 fall through to the default branch and change nothing.
     */
    private void setBackgroundForSpecificReponse(Integer reponse, int color )
    {
        try {
            switch (reponse) {

                case 1:
                    findViewById(R.id.quizButtonReponseA).setBackgroundColor(this.getResources().getColor(color));
                    break;
                case 2:
                    findViewById(R.id.quizButtonReponseB).setBackgroundColor(this.getResources().getColor(color));
                    break;
                case 3:
                    findViewById(R.id.quizButtonReponseC).setBackgroundColor(this.getResources().getColor(color));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }



    /**
     * Puts the unknown-state image back on all five progress slots. It is called on start, on
     * replay and before moving to the next quiz.
     */
    public void resetAvancementImages()
    {
        try {

            Glide.with(this).load(resourcesImageDefault).into( (ImageView) findViewById(R.id.premiereQuestionEtatImage));
            Glide.with(this).load(resourcesImageDefault).into( (ImageView) findViewById(R.id.secondeQuestionEtatImage));
            Glide.with(this).load(resourcesImageDefault).into( (ImageView) findViewById(R.id.troisiemeQuestionEtatImage));
            Glide.with(this).load(resourcesImageDefault).into( (ImageView) findViewById(R.id.quatriemeQuestionEtatImage));
            Glide.with(this).load(resourcesImageDefault).into( (ImageView) findViewById(R.id.cinquiemeQuestionEtatImage));


        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }

    /**
     * Marks progress slot 1 to 5 with the given drawable. Any other value leaves every slot
     * unchanged.
     */
    private void setImageForSpecificReponse(Integer reponse, int drawable )
    {
        try {
            switch (reponse) {

                case 1:
                    Glide.with(this).load(drawable).into( (ImageView) findViewById(R.id.premiereQuestionEtatImage));
                    break;
                case 2:
                    Glide.with(this).load(drawable).into( (ImageView) findViewById(R.id.secondeQuestionEtatImage));
                    break;
                case 3:
                    Glide.with(this).load(drawable).into( (ImageView) findViewById(R.id.troisiemeQuestionEtatImage));
                    break;
                case 4:
                    Glide.with(this).load(drawable).into( (ImageView) findViewById(R.id.quatriemeQuestionEtatImage));
                    break;
                case 5:
                    Glide.with(this).load(drawable).into( (ImageView) findViewById(R.id.cinquiemeQuestionEtatImage));
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }



    }


    //#########################################################################################################################################
    //# EVENTBUS
    //#########################################################################################################################################
    public void onEvent(onUserPointsIncreased event) {
        // Plays the points-gained animation in the action bar with event.pointsGained over the
        // activity's content view. It only runs while the activity is registered, between onStart
        // and onStop.
        try {
            //on affiche une animation de gain de points
            actionBar.globalActivityActionBar.refreshProgressionView( findViewById(android.R.id.content), this, event.pointsGained );
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }

    /**
     * Shows the level-up popup each time a level-up event arrives on the bus.
     */
    public void onEvent(onUserLevelUp interfaceElement){
        try {
            new PopupPassageNiveau(this).display();

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

    }





}
