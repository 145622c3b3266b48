/*
 * Quiz maps a city quiz received as JSON through Gson and stored by Realm; its static helpers read
 * the stored quizzes to count them, list them, pick the next one to play and measure progress.
 * Most helpers filter by LocalConfig.getCurrentCity() unless it returns -1, and count a quiz as
 * playable only when its question list holds exactly GlobalConfig.nbQuestionRequiredByQuiz
 * entries. Per-question answer state comes from QuestionUtilisateur, whose lookups insert a blank
 * record for any question not seen yet, so reading progress also writes to the database. Each
 * static helper opens its own Realm instance and reports failures to ExceptionManager instead of
 * throwing, returning whatever value it had reached, often its initial default.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ConnectionUtilities;

import io.realm.QuizRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.io.File;
import java.util.ArrayList;

/**
 * Un quiz d'une ville et ses questions
 */
public class Quiz extends RealmObject implements QuizRealmProxyInterface {

    /**
     * Primary key filled from the QUIZ_ID JSON key; Realm requires it to be non-null, and
     * copyToRealmOrUpdate style writes replace a quiz with the same id.
     */
    @Expose
    @SerializedName("QUIZ_ID")
    @PrimaryKey
    @Required
    private Integer id;

    /**
     * City identifier used by the helpers below when a current city is set.
     */
    @Expose
    @SerializedName("VILLE_ID")
    @Required
    private Integer idVille;

    @Expose
    @SerializedName("QUIZ_NAME")
    @Required
    private String nom;

    /**
     * Questions delivered nested in the JSON; the helpers compare their count against
     * GlobalConfig.nbQuestionRequiredByQuiz to decide whether the quiz is playable.
     */
    @Expose
    @SerializedName("questions")
    private RealmList<Question> questions;

    private Integer nbBonnesReponses;

    /**
     * Also absent from the JSON; getQuizs sets it from QuizzUtilisateur.hasQuizBeenDone.
     */
    private Boolean isQuizDone;


    /**
     * Defaults give every instance a zero score, a not-done flag, an empty name and an empty
     * question list, so Gson or Realm never see those fields as null.
     */
    public Quiz() {
        this.setNbBonnesReponses(0);
        this.setIsQuizDone(false);
        this.setNom("");
        this.setQuestions(new RealmList<Question>());
    }

    /**
     * Defaults are applied first and then overwritten, so a null argument here still ends up
     * stored as null.
     */
    public Quiz(Integer id, Integer idVille, String nom, RealmList<Question> questions) {
        this.setNbBonnesReponses(0);
        this.setIsQuizDone(false);
        this.setNom("");
        this.setQuestions(new RealmList<Question>());

        this.setId(id);
        this.setIdVille(idVille);
        this.setNom(nom);
        this.setQuestions(questions);
    }

    /**
     * idVille stays unset; getQuizs uses this pattern through the four-argument form to build
     * display copies.
     */
    public Quiz(Integer id, String nom) {
        this.setNbBonnesReponses(0);
        this.setIsQuizDone(false);
        this.setNom("");
        this.setQuestions(new RealmList<Question>());

        this.setId(id);
        this.setNom(nom);
    }

    /**
     * Builds the detached summary objects returned by getQuizs; questions remain an empty list.
     */
    public Quiz(Integer id, String nom, Boolean isQuizDone, Integer nbBonnesReponses) {
        this.setNbBonnesReponses(0);
        this.setIsQuizDone(false);
        this.setNom("");
        this.setQuestions(new RealmList<Question>());

        this.setId(id);
        this.setNom(nom);
        this.setIsQuizDone(isQuizDone);
        this.setNbBonnesReponses(nbBonnesReponses);
    }

    public Integer getId() {
        return realmGet$id();
    }

    public void setId(Integer id) {
        realmSet$id(id);
    }

    public String getNom() {
        return realmGet$nom();
    }

    public void setNom(String nom) {
        realmSet$nom(nom);
    }

    public RealmList<Question> getQuestions() {
        return realmGet$questions();
    }

    public void setQuestions(RealmList<Question> questions) {
        realmSet$questions(questions);
    }

    public Integer getIdVille() {
        return realmGet$idVille();
    }

    public void setIdVille(Integer idVille) {
        realmSet$idVille(idVille);
    }


    /**
     * Counts quizzes of the current city, or of all cities when the current city is -1; the loop
     * adds one per result, so the total equals the result size.
     */
    public static Long getNumberOfQuiz() {
        Long nbQuiz = 0L;

        try {

            /*
             * Ouverture de la connexion SQLite
             */
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

            RealmResults<Quiz> quizs = realm.where(Quiz.class).findAll();

            // -1 means no city is selected, in which case the unfiltered query above is kept.
            if (LocalConfig.getCurrentCity() != -1) {
                quizs = realm.where(Quiz.class).equalTo("idVille", LocalConfig.getCurrentCity()).findAll();
            }

            /*
             * Parcourt tous les objets SQLLite
             */
            for (int i = 0; i < quizs.size(); i++) {

                nbQuiz++;

            }

            /*
             * Fermeture de la connexion SQLite
             */
            realm.close();

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);

        }

        return (nbQuiz);
    }

    /**
     * Counts quizzes not yet done that also have the full number of questions; a quiz with fewer
     * or more questions is never counted.
     */
    public static Long getNumberOfQuizNonFait() {
        Long nbQuiz = 0L;

        try {

            /*
             * Ouverture de la connexion SQLite
             */
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

            RealmResults<Quiz> quizs = realm.where(Quiz.class).findAll();

            if (LocalConfig.getCurrentCity() != -1) {
                quizs = realm.where(Quiz.class).equalTo("idVille", LocalConfig.getCurrentCity()).findAll();
            }

            /*
             * Parcourt tous les objets SQLLite
             */
            for (int i = 0; i < quizs.size(); i++) {

                // Both conditions must hold: for example, with three quizzes where one is done and
                // one lacks questions, the count is 1.
                if ((!QuizzUtilisateur.hasQuizBeenDone(quizs.get(i).getId())) && (quizs.get(i).getQuestions().size() == GlobalConfig.nbQuestionRequiredByQuiz)) {
                    nbQuiz++;
                }

            }

            /*
             * Fermeture de la connexion SQLite
             */
            realm.close();

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);

        }

        return (nbQuiz);
    }

    /**
     * Returns detached Quiz copies holding id, name, done flag and good-answer count, so callers
     * can use them after the Realm below is closed.
     */
    public static ArrayList<Quiz> getQuizs() {

        ArrayList<Quiz> quizs = new ArrayList<>();

        /*
         * Ouverture de la connexion SQLite
         */
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

        try {

            RealmResults<Quiz> quizzsList = realm.where(Quiz.class).findAll();

            if (LocalConfig.getCurrentCity() != -1) {
                quizzsList = realm.where(Quiz.class).equalTo("idVille", LocalConfig.getCurrentCity()).findAll();
            }

            /*
             * Parcourt tous les objets SQLLite
             */
            for (int i = 0; i < quizzsList.size(); i++) {
                // getNbBonnesReponsesForQuiz opens its own Realm and may insert blank
                // QuestionUtilisateur rows for unseen questions while this query is still open.
                quizs.add(new Quiz(quizzsList.get(i).getId(), quizzsList.get(i).getNom(), QuizzUtilisateur.hasQuizBeenDone(quizzsList.get(i).getId()), getNbBonnesReponsesForQuiz(quizzsList.get(i).getId())));
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);

        }

        /*
         * Fermeture de la connexion SQLite
         */
        realm.close();

        return quizs;
    }

    /**
     * An unknown id makes findFirst return null, the call on it throws, and the empty default name
     * is returned.
     */
    public static String getQuizNameFor(Integer idQuiz) {

        String nomQuiz = "";

        /*
         * Ouverture de la connexion SQLite
         */
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

        try {

            Quiz quizz = realm.where(Quiz.class).equalTo("id", idQuiz).findFirst();
            nomQuiz = quizz.getNom();

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        /*
         * Fermeture de la connexion SQLite
         */
        realm.close();

        return nomQuiz;
    }

    /**
     * Counts quizzes with the full number of questions; unlike the other helpers it always filters
     * by the current city, even when that value is -1.
     */
    public static Long getQuizNumber() {
        Long quizNumber = 0L;
        /*
         * Ouverture de la connexion SQLite
         */
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

        try {

            RealmResults<Quiz> quizs = realm.where(Quiz.class).equalTo("idVille", LocalConfig.getCurrentCity()).findAll();

            for (int i = 0; i < quizs.size(); i++) {
                if (quizs.get(i).getQuestions().size() == GlobalConfig.nbQuestionRequiredByQuiz) {
                    quizNumber++;
                }
            }

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        /*
         * Fermeture de la connexion SQLite
         */
        realm.close();

        return quizNumber;
    }

    /**
     * Returns the id of the first playable quiz not done yet, in query order, or -1 when none
     * remains.
     */
    public static Integer getNextAvailableQuiz() {
        Integer quizzId = -1;

        // The search only runs when getNumberOfQuizNonFait reports at least one candidate; it
        // repeats the same filters, so the loop below finds a match in that case.
        if ((getNumberOfQuizNonFait() != null) && (getNumberOfQuizNonFait() != 0)) {
            try {

                /*
                 * Ouverture de la connexion SQLite
                 */
                Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

                RealmResults<Quiz> quizs = realm.where(Quiz.class).findAll();

                if (LocalConfig.getCurrentCity() != -1) {
                    quizs = realm.where(Quiz.class).equalTo("idVille", LocalConfig.getCurrentCity()).findAll();
                }

                /*
                 * Parcourt tous les objets SQLLite
                 */
                for (int i = 0; i < quizs.size(); i++) {

                    if ((!QuizzUtilisateur.hasQuizBeenDone(quizs.get(i).getId())) && (quizs.get(i).getQuestions().size() == GlobalConfig.nbQuestionRequiredByQuiz)) {
                        quizzId = quizs.get(i).getId();
                        break;
                    }

                }

                /*
                 * Fermeture de la connexion SQLite
                 */
                realm.close();

            } catch (Exception e) {
                new ExceptionManager(e, MonumentTrackerApplication.context);

            }
        }

        return quizzId;
    }

    /**
     * Returns the percentage of correctly answered questions over all playable quizzes of the
     * current city, or of all cities when none is selected.
     */
    public static Integer getAvancementForAllQuiz() {

        /*
         * Ouverture de la connexion SQLite
         */
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

        Integer nbQuestions = 0;
        Integer nbGoodAnswer = 0;
        Integer avancement = 0;


        try {

            RealmResults<Quiz> quizs = realm.where(Quiz.class).findAll();

            if (LocalConfig.getCurrentCity() != -1) {
                quizs = realm.where(Quiz.class).equalTo("idVille", LocalConfig.getCurrentCity()).findAll();
            }

            /*
             * Parcourt tous les objets SQLLite
             */
            for (int i = 0; i < quizs.size(); i++) {

                // Quizzes without exactly the required number of questions add nothing to either
                // total.
                if (quizs.get(i).getQuestions().size() == GlobalConfig.nbQuestionRequiredByQuiz) {

                    nbQuestions += quizs.get(i).getQuestions().size();
                    for (int j = 0; j < quizs.get(i).getQuestions().size(); j++) {

                        // This lookup inserts a blank answer record for each question never seen
                        // before, so the first progress read fills the answer table.
                        if (QuestionUtilisateur.hasQuestionBeenAnsweredCorrectly(quizs.get(i).getQuestions().get(j).getIdQuestion())) {
                            nbGoodAnswer++;
                        }
                    }
                }
            }

            // Integer division truncates: with two playable quizzes of 10 questions each and 7
            // good answers, 700 / 20 gives 35. With no playable quiz, nbQuestions is 0, the
            // division throws, and the catch leaves 0 as the result.
            avancement = (nbGoodAnswer * 100) / nbQuestions;

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            realm.close();
        }

        return avancement;
    }

    /**
     * Counts questions of the given quiz answered correctly; an unknown quiz id throws on the null
     * result and yields 0.
     */
    public static Integer getNbBonnesReponsesForQuiz(Integer idQuiz) {
        Integer nbBonnesReponses = 0;

        try {

            /*
             * Ouverture de la connexion SQLite
             */
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

            Quiz quiz = realm.where(Quiz.class).equalTo("id", idQuiz).findFirst();

            RealmList<Question> questions = quiz.getQuestions();
            for (Question question: questions) {
                if (QuestionUtilisateur.hasQuestionBeenAnsweredCorrectly(question.getIdQuestion())) {
                    nbBonnesReponses++;
                }
            }

            /*
             * Fermeture de la connexion SQLite
             */
            realm.close();

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return nbBonnesReponses;
    }

    /**
     * Returns the id of the first question, in list order, not marked as answered, and loads its
     * picture into imageQuestion; returns -1 when every question has been answered or the quiz is
     * missing.
     */
    public static Integer getNextQuestionForQuiz(Integer idQuiz, ImageView imageQuestion) {
        Integer idQuestion = -1;

        try {

            /*
             * Ouverture de la connexion SQLite
             */
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

            Quiz quiz = realm.where(Quiz.class).equalTo("id", idQuiz).findFirst();

            RealmList<Question> questions = quiz.getQuestions();
            for (Question question : questions) {
                // An unseen question gets a blank record here and counts as unanswered, so it can
                // be picked.
                if (!QuestionUtilisateur.hasQuestionBeenAnswered(question.getIdQuestion())) {
                    idQuestion = question.getIdQuestion();

                    String nomImageQuestion = question.getImage();
                    // An empty image name falls through to the default banner drawable.
                    if (!nomImageQuestion.equals("")) {

                        // The offline copy lives under the app files directory in the folder named
                        // by LocalConfig.getOfflineImageLocalDirectoryName.
                        if (new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineImageLocalDirectoryName() + "/" + nomImageQuestion).exists()) {
                            /*
                             * Déjà présent dans le terminal mobile
                             */
                            Glide
                                    .with(MonumentTrackerApplication.context)
                                    .load(new File(MonumentTrackerApplication.context.getFilesDir(), LocalConfig.getOfflineImageLocalDirectoryName() + "/" + nomImageQuestion))
                                    .into(imageQuestion);

                        } else { //this file is not present locally, try to download it
                            /*
                             * Appareil connecté en bon débit
                             */
                            if (ConnectionUtilities.isConnectedFast(MonumentTrackerApplication.context)) {

                                /*
                                 * Chargement de l'image directement dans la vue
                                 */
                                Glide
                                        .with(MonumentTrackerApplication.context)
                                        .load(ApiConfig.SERVEUR_PHOTOS_URL + nomImageQuestion)
                                        .into(imageQuestion);

                            } else { //else set to default image
                                /*
                                 * Chargement de l'image par défaut
                                 */
                                Glide
                                        .with(MonumentTrackerApplication.context)
                                        .load(R.drawable.bandeau_quiz)
                                        .into(imageQuestion);
                            }
                        }
                    } else {  //else set to default image
                        /*
                         * Chargement de l'image par défaut
                         */
                        Glide
                                .with(MonumentTrackerApplication.context)
                                .load(R.drawable.bandeau_quiz)
                                .into(imageQuestion);
                    }
                    // Stops at the first unanswered question so only one image is loaded.
                    break;
                }
            }

            /*
             * Fermeture de la connexion SQLite
             */
            realm.close();

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        return idQuestion;
    }

    /**
     * Marks every question of the quiz as unanswered and incorrect, then clears the quiz's done
     * flag, so getNextQuestionForQuiz restarts at the first question.
     */
    public static void resetQuiz(Integer idQuiz) {

        /*
         * Ouverture de la connexion SQLite
         */
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

        try {

            Quiz quiz = realm.where(Quiz.class).equalTo("id", idQuiz).findFirst();

            RealmList<Question> questions = quiz.getQuestions();
            for (Question question : questions) {
                // Each call opens its own Realm and transaction, so the questions are reset one by
                // one; a failure part-way leaves earlier questions already reset.
                QuestionUtilisateur.setHasBeenAnsweredFor(question.getIdQuestion(), false, false);
            }

            // Runs only after all questions are reset; an unknown quiz id throws before this line
            // and the done flag is left unchanged.
            QuizzUtilisateur.setHasBeenDoneFor(idQuiz, false);

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        /*
         * Fermeture de la connexion SQLite
         */
        realm.close();
    }

    /**
     * Only meaningful on copies built by getQuizs; stored quizzes keep the constructor default
     * unless set elsewhere.
     */
    public Integer getNbBonnesReponses() {
        return realmGet$nbBonnesReponses();
    }

    public void setNbBonnesReponses(Integer nbBonnesReponses) {
        realmSet$nbBonnesReponses(nbBonnesReponses);
    }

    public Boolean getIsQuizDone() {
        return realmGet$isQuizDone();
    }

    public void setIsQuizDone(Boolean isQuizDone) {
        realmSet$isQuizDone(isQuizDone);
    }

    /**
     * The realmGet$ and realmSet$ pairs below implement the proxy interface by reading and writing
     * the fields directly; the public getters and setters route through them.
     */
    @Override
    public Integer realmGet$id() {
        return id;
    }

    @Override
    public Integer realmGet$idVille() {
        return idVille;
    }

    @Override
    public Boolean realmGet$isQuizDone() {
        return isQuizDone;
    }

    @Override
    public Integer realmGet$nbBonnesReponses() {
        return nbBonnesReponses;
    }

    @Override
    public String realmGet$nom() {
        return nom;
    }

    /**
     * Raw RealmList type is required by the proxy interface signature; the elements are Question
     * objects.
     */
    @Override
    public RealmList realmGet$questions() {
        return questions;
    }

    @Override
    public void realmSet$id(Integer id) {
        this.id = id;
    }

    @Override
    public void realmSet$idVille(Integer idVille) {
        this.idVille = idVille;
    }

    @Override
    public void realmSet$isQuizDone(Boolean isQuizDone) {
        this.isQuizDone = isQuizDone;
    }

    @Override
    public void realmSet$nbBonnesReponses(Integer nbBonnesReponses) {
        this.nbBonnesReponses = nbBonnesReponses;
    }

    @Override
    public void realmSet$nom(String nom) {
        this.nom = nom;
    }

    @Override
    public void realmSet$questions(RealmList questions) {
        this.questions = questions;
    }
}
