/*
 * Downloads the gamification levels on a background thread with the CheckInApi helpers and writes
 * them to the singleton global-data Realm, replacing levels that have the same key. No account is
 * needed.
 */
package com.brameLia.Coeur.API.Classes;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Objects.SQLLite.Niveau;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class GamificationApi extends GlobalApi {

    /**
     * Télécharge les niveaux de la gamification (POST "levels") et les enregistre, en
     * arrière-plan. Aucun résultat n'est rendu : en cas d'échec les niveaux déjà enregistrés
     * restent.
     */
    public static void getLevels() {
        CheckInApi.enArrierePlan(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                JSONArray jsonArrayNiveaux = CheckInApi.demander("levels", new FormBody.Builder()
                        .add("Authorization", "monument_tracker")
                        .build());

                ArrayList<Niveau> niveaux = new ArrayList<>();
                // Every field is required: a missing LEVEL_TITLE, LEVEL_ID, MIN_POINT or MAX_POINT
                // throws, and then no level at all is saved, unlike recevoirListe, which keeps the
                // entries read before a bad one.
                for (int i = 0; i < jsonArrayNiveaux.length(); i++) {
                    JSONObject jsonNiveau = jsonArrayNiveaux.getJSONObject(i);
                    Niveau niveau = new Niveau(jsonNiveau.getString("LEVEL_TITLE"));
                    niveau.setIdLevel(jsonNiveau.getInt("LEVEL_ID"));
                    niveau.setMinPoints(jsonNiveau.getInt("MIN_POINT"));
                    niveau.setMaxPoints(jsonNiveau.getInt("MAX_POINT"));
                    niveaux.add(niveau);
                }

                // Levels absent from the reply are not deleted, since the copy only adds or
                // replaces.
                return CheckInApi.enregistrer(MonumentTrackerApplication.getSingletonGlobalDataConfiguration(), niveaux);
            }
        }, null, 0);
    }
}
