/*
 * Builds one photo quiz question. A random monument supplies the image and the correct name, other
 * monument names serve as decoys, and the answer goes in at a random index that is stored in
 * bonneReponse. A Realm instance stays open for the whole build and is closed after the try block,
 * so it is released whether or not the build succeeds. Any exception is passed to
 * ExceptionManager, and the caller still gets a QuizPhoto, possibly with its default empty fields.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.listes.ListViewAdapterForListePush;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Random;

public class QuizPhoto {
    public String imageMonument = ""; //nom du fichier image du monument
    public int bonneReponse = 0; // index de la bonne réponse dans monumentsNoms (entre 0 et 2)
    /**
     * Names proposed to the user; the correct one sits at index bonneReponse.
     */
    public ArrayList<String> monumentsNoms = new ArrayList<String>();

    public QuizPhoto() {}

    public QuizPhoto(String imageMonument, int bonneReponse, ArrayList<String> monumentsNoms) {
        this.imageMonument = imageMonument;
        this.bonneReponse = bonneReponse;
        this.monumentsNoms = monumentsNoms;
    }

    public static QuizPhoto getNextQuizPhoto() {
        QuizPhoto quizPhoto = new QuizPhoto();
        ArrayList<String> nomsQuizPhotos = new ArrayList<>();
        Random r = new Random();
        // Opened before the try and closed after the catch, so it is closed on both the success
        // and failure paths.
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

        try {
            if ("BASE_ALPHA".equals("BASE_BETA")) {
                RealmResults<Monument> monuments = realm.where(Monument.class).equalTo("idVille", LocalConfig.getCurrentCity()).equalTo("idCategorie", 237).or().equalTo("idCategorie", 238).findAll();
                while (nomsQuizPhotos.size() < 3) {
                    // If the query finds no monument, nextInt(0) throws IllegalArgumentException,
                    // which the catch reports before the default QuizPhoto is returned.
                    int x = r.nextInt(monuments.size());
                    nomsQuizPhotos.add(monuments.get(x).getNom());
                }
                Monument monument = monuments.get(r.nextInt(monuments.size()));

                int z = r.nextInt(3);
                quizPhoto.bonneReponse = z;
                quizPhoto.imageMonument = monument.getNomFichierImage();
                nomsQuizPhotos.add(z, monument.getNom());
                quizPhoto.monumentsNoms = nomsQuizPhotos;

            } else {
                ArrayList<ListViewAdapterForListePush.MonumentListViewAdapter> monumentsSelect = Monument.getMonumentsListForPicathlon(-2);
                ArrayList<Monument> monuments = new ArrayList<Monument>();
                for (int i = 0; i < monumentsSelect.size(); i++) {
                    // Each list entry only carries idMonument, so each one is resolved to its full
                    // Monument record to reach the name and image file.
                    monuments.add(Monument.getMonumentsInformationsForFicheMonument(monumentsSelect.get(i).idMonument));
                }

                // The monument drawn here is the correct answer; an empty list makes nextInt
                // throw, which leaves the returned quiz with its default empty values.
                Monument monument = monuments.get(r.nextInt(monuments.size()));

                // Collects up to three distinct decoys, none named like the answer, limited to the
                // number of other distinct names available.
                HashSet<String> nomsDisponibles = new HashSet<>();
                for (Monument m : monuments) {
                    if (!m.getNom().equals(monument.getNom())) nomsDisponibles.add(m.getNom());
                }
                int nbLeurres = Math.min(3, nomsDisponibles.size());
                // The loop ends because nbLeurres never exceeds the number of distinct other
                // names; draws that repeat a name or hit the answer's name are simply retried.
                // Example: with two other distinct names, nbLeurres is 2 and the loop stops once
                // both are in.
                while (nomsQuizPhotos.size() < nbLeurres) {
                    int x = r.nextInt(monuments.size());
                    if ((!nomsQuizPhotos.contains(monuments.get(x).getNom())) && (!monuments.get(x).getNom().equals(monument.getNom()))) {
                        nomsQuizPhotos.add(monuments.get(x).getNom());
                    }
                }

                int z = r.nextInt(3);
                quizPhoto.bonneReponse = z;
                quizPhoto.imageMonument = monument.getNomFichierImage();
                // Inserting at z (0 to 2) shifts later decoys up, giving four entries when three
                // decoys were found. Removing
                // index 3 drops the last decoy and keeps the answer at z. Example: [A,B,C] with
                // z=1 gives [A,M,B,C], then [A,M,B].
                nomsQuizPhotos.add(z, monument.getNom());
                // On ne garde que 3 propositions
                if (nomsQuizPhotos.size() > 3) nomsQuizPhotos.remove(3);
                quizPhoto.monumentsNoms = nomsQuizPhotos;
            }
        } catch (Exception e) {
            // Reporting only; the method goes on and returns whatever quizPhoto holds at the point
            // of failure.
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }

        realm.close();
        return quizPhoto;
    }


}
