package com.brameLia.Coeur.Objects.SQLLite;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;

import io.realm.QuestionUtilisateurRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

/**
 * Réponse de l'utilisateur à une question, stockée en local
 */
public class QuestionUtilisateur extends RealmObject implements QuestionUtilisateurRealmProxyInterface {

    /**
     * idQuestion is the primary key, so there is at most one row per question. copyToRealmOrUpdate
     * relies on it to overwrite a row, and copyToRealm rejects a second row with the same id.
     */
    @PrimaryKey
    @Required
    private Integer idQuestion;

    @Required
    private Boolean correct;

    @Required
    private Boolean hasBeenAnswered;


    public QuestionUtilisateur() {
        this.setCorrect(false);
        this.setHasBeenAnswered(false);
    }

    public QuestionUtilisateur(Integer idQuestion) {
        this.setCorrect(false);
        this.setHasBeenAnswered(false);
        this.setIdQuestion(idQuestion);
    }

    public QuestionUtilisateur(Integer idQuestion, Boolean correct) {
        this.setCorrect(false);
        this.setHasBeenAnswered(false);
        this.setIdQuestion(idQuestion);
        this.setCorrect(correct);
    }

    public QuestionUtilisateur(Integer idQuestion, Boolean correct, Boolean hasBeenAnswered) {
        this.setCorrect(false);
        this.setHasBeenAnswered(false);
        this.setIdQuestion(idQuestion);
        this.setCorrect(correct);
        this.setHasBeenAnswered(hasBeenAnswered);
    }

    public Integer getIdQuestion() {
        return realmGet$idQuestion();
    }

    public void setIdQuestion(Integer idQuestion) {
        realmSet$idQuestion(idQuestion);
    }

    public Boolean getCorrect() {
        return realmGet$correct();
    }

    public void setCorrect(Boolean correct) {
        realmSet$correct(correct);
    }

    public Boolean getHasBeenAnswered() {
        return realmGet$hasBeenAnswered();
    }

    public void setHasBeenAnswered(Boolean hasBeenAnswered) {
        realmSet$hasBeenAnswered(hasBeenAnswered);
    }


    /**
     * Permet d'ajouter une nouvelle QuestionUtilisateur en local
     */
    public static void addNewQuestionUtilisateur(Integer idQuestion) {

        /*
         * Ouverture de la connexion SQLite
         */
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

        // This inserts a fresh row that is neither answered nor correct. copyToRealm rejects an
        // idQuestion already present, which is why the readers below only call this after counting
        // zero rows. On any failure the error is reported and the open transaction is cancelled,
        // so nothing partial is committed.
        try {

            /*
             * Lancement de la transaction
             */
            realm.beginTransaction();

            /*
             * Ajout de la nouvelle QuestionUtilisateur en local
             */
            realm.copyToRealm(new QuestionUtilisateur(idQuestion));

            /*
             * Validation de la transaction
             */
            realm.commitTransaction();

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);

            /*
             * Annule la transaction SQLite
             */
            realm.cancelTransaction();
        }

        /*
         * Fermeture de la connexion SQLite
         */
        realm.close();
    }

    /**
     * Vérifie si l'user a trouvé la bonne réponse à une question
     */
    public static Boolean hasQuestionBeenAnsweredCorrectly(Integer idQuestion) {

        Boolean hasQuestionBeenAnsweredCorrectly = false;
        Long nombreElements;

        /*
         * Ouverture de la connexion SQLite
         */
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());


        // This read has a side effect: an unknown question gets a new row through
        // addNewQuestionUtilisateur, which opens its own Realm instance and transaction. In that
        // case, and on any exception, the result stays false.
        try {

            /*
             * Est ce que la question existe
             */
            nombreElements = realm.where(QuestionUtilisateur.class).equalTo("idQuestion", idQuestion).count();

            if (nombreElements < 1) {
                /*
                 * Ajoute la notion de question à l'utilisateur
                 */
                addNewQuestionUtilisateur(idQuestion);
            } else {
                /*
                 * Est ce une bonne réponse?
                 */
                QuestionUtilisateur questionUtilisateur = realm.where(QuestionUtilisateur.class).equalTo("idQuestion", idQuestion).findFirst();
                // Reached only with at least one matching row, so findFirst returns a row here.
                hasQuestionBeenAnsweredCorrectly = questionUtilisateur.getCorrect();
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        /*
         * Fermeture de la connexion SQLite
         */
        realm.close();

        return hasQuestionBeenAnsweredCorrectly;
    }

    /**
     * Vérifie si l'user a déjà répondu à une question
     */
    public static Boolean hasQuestionBeenAnswered(Integer idQuestion) {

        Boolean hasQuestionBeenAnswered = false;
        Long nombreElements;

        /*
         * Ouverture de la connexion SQLite
         */
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());


        // Same pattern as hasQuestionBeenAnsweredCorrectly, but it returns the answered flag.
        // Unknown questions are inserted and reported as false.
        try {

            /*
             * Est ce que la question existe
             */
            nombreElements = realm.where(QuestionUtilisateur.class).equalTo("idQuestion", idQuestion).count();

            if (nombreElements < 1) {
                /*
                 * Ajoute la notion de question à l'utilisateur
                 */
                addNewQuestionUtilisateur(idQuestion);
            } else {
                /*
                 * La question a-t-elle été répondue ?
                 */
                QuestionUtilisateur questionUtilisateur = realm.where(QuestionUtilisateur.class).equalTo("idQuestion", idQuestion).findFirst();
                hasQuestionBeenAnswered = questionUtilisateur.getHasBeenAnswered();
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        /*
         * Fermeture de la connexion SQLite
         */
        realm.close();

        return hasQuestionBeenAnswered;
    }

    /**
     * Défini si une question à été répondu
     */
    public static void setHasBeenAnsweredFor(Integer idQuestion, Boolean correct) {

        /*
         * Ouverture de la connexion SQLite
         */
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

        // copyToRealmOrUpdate replaces the whole row for this idQuestion, or creates it if absent.
        // This overload always stores hasBeenAnswered as true.
        try {


            /*
             * Lancement de la transaction
             */
            realm.beginTransaction();

            /*
             * Ajoute ou met à jour la question de l'utilisateur
             */
            realm.copyToRealmOrUpdate(new QuestionUtilisateur(idQuestion, correct, true));

            /*
             * Validation de la transaction
             */
            realm.commitTransaction();

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);

            /*
             * Annule la transaction SQLite
             */
            realm.cancelTransaction();

        }

        /*
         * Fermeture de la connexion SQLite
         */
        realm.close();
    }

    /**
     * Défini si une question à été répondu
     */
    public static void setHasBeenAnsweredFor(Integer idQuestion, Boolean answered, Boolean correct) {

        /*
         * Ouverture de la connexion SQLite
         */
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

        // Same as the two-argument form, except the caller chooses the answered flag. resetQuiz
        // passes false, false to clear a question.
        try {


            /*
             * Lancement de la transaction
             */
            realm.beginTransaction();

            /*
             * Ajoute ou met à jour la question de l'utilisateur
             */
            realm.copyToRealmOrUpdate(new QuestionUtilisateur(idQuestion, correct, answered));

            /*
             * Validation de la transaction
             */
            realm.commitTransaction();

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);

            /*
             * Annule la transaction SQLite
             */
            realm.cancelTransaction();

        }

        /*
         * Fermeture de la connexion SQLite
         */
        realm.close();
    }

    /**
     * Accessors go through these realmGet$/realmSet$ methods rather than the fields. For an object
     * managed by Realm, the generated proxy can then serve values from the database; on an
     * unmanaged object they just read and write the fields.
     */
    @Override
    public Boolean realmGet$correct() {
        return correct;
    }

    @Override
    public Boolean realmGet$hasBeenAnswered() {
        return hasBeenAnswered;
    }

    @Override
    public Integer realmGet$idQuestion() {
        return idQuestion;
    }

    @Override
    public void realmSet$correct(Boolean correct) {
        this.correct = correct;
    }

    @Override
    public void realmSet$hasBeenAnswered(Boolean hasBeenAnswered) {
        this.hasBeenAnswered = hasBeenAnswered;
    }

    @Override
    public void realmSet$idQuestion(Integer idQuestion) {
        this.idQuestion = idQuestion;
    }
}
