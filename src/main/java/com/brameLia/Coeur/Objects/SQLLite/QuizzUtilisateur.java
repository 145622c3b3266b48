/*
 * Stores, for each quiz id, whether the user has completed that quiz, using a Realm object keyed
 * by idQuiz. Each static helper opens its own Realm instance, reads or writes, reports failures to
 * ExceptionManager and closes the instance. Writes use copyToRealmOrUpdate, so a row with the same
 * id is replaced instead of duplicated. hasQuizBeenDone records an unseen quiz as not done on its
 * first lookup.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

public class QuizzUtilisateur extends RealmObject {
    /**
     * Primary key: copyToRealmOrUpdate matches on it, so saving an existing id overwrites that
     * row.
     */
    @PrimaryKey
    @Required
    private Integer idQuiz;
    @Required
    private Boolean hasBeenDone = false;

    public QuizzUtilisateur() {
    }

    public QuizzUtilisateur(Integer idQuiz) {
        this.idQuiz = idQuiz;
    }

    public QuizzUtilisateur(Integer idQuiz, Boolean hasBeenDone) {
        this.idQuiz = idQuiz;
        this.hasBeenDone = hasBeenDone;
    }

    public Boolean getHasBeenDone() {
        return hasBeenDone;
    }

    public void setHasBeenDone(Boolean hasBeenDone) {
        this.hasBeenDone = hasBeenDone;
    }

    public Integer getIdQuiz() {
        return idQuiz;
    }

    public void setIdQuiz(Integer idQuiz) {
        this.idQuiz = idQuiz;
    }

    /**
     * Upserts with hasBeenDone false, so calling it for an id already marked done resets that flag
     * to false.
     */
    public static void addNewQuiz(Integer idQuiz) {
        //On enregistre le quiz comme non encore fait
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try {
            realm.beginTransaction();
            QuizzUtilisateur quizzUtilisateur = new QuizzUtilisateur(idQuiz);
            realm.copyToRealmOrUpdate(quizzUtilisateur);
            realm.commitTransaction();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            realm.cancelTransaction();
        }
        realm.close();
    }

    public static Boolean hasQuizBeenDone(Integer idQuiz) {
        //On regarde si l'utilisateur a déjà validé ce quiz.
        Boolean hasQuizBeenDone = false;
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try {
            // Counting first separates the missing case, which returns false after creating the
            // row, from the existing case read below.
            Long nombreElements = realm.where(QuizzUtilisateur.class).equalTo("idQuiz", idQuiz).count();
            if (nombreElements < 1) {
                // addNewQuiz opens its own Realm instance and transaction while this read instance
                // is still open.
                QuizzUtilisateur.addNewQuiz(idQuiz);
            } else {
                QuizzUtilisateur quizzUtilisateur = realm.where(QuizzUtilisateur.class).equalTo("idQuiz", idQuiz).findFirst();
                hasQuizBeenDone = quizzUtilisateur.getHasBeenDone();
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();

        return hasQuizBeenDone;
    }

    /**
     * Same upsert as addNewQuiz but with hasBeenDone true, creating the row if the quiz was never
     * recorded.
     */
    public static void setHasBeenDoneFor(Integer idQuiz) {
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try {
            realm.beginTransaction();
            QuizzUtilisateur quizzUtilisateur = new QuizzUtilisateur(idQuiz, true);
            realm.copyToRealmOrUpdate(quizzUtilisateur);
            realm.commitTransaction();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            // Cancels only when a transaction is open, so it is skipped when beginTransaction
            // itself failed.
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
        }
        realm.close();
    }

    /**
     * Writes the given flag; passing false clears a completed state.
     */
    public static void setHasBeenDoneFor(Integer idQuiz, Boolean hasBeenDone) {
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try {
            realm.beginTransaction();
            QuizzUtilisateur quizzUtilisateur = new QuizzUtilisateur(idQuiz, hasBeenDone);
            realm.copyToRealmOrUpdate(quizzUtilisateur);
            realm.commitTransaction();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            realm.cancelTransaction();
        }
        realm.close();
    }

}
