/*
 * Downloads the language list through the CheckInApi helpers and saves it to the singleton
 * global-data Realm. The caller is then told the outcome on the main thread, with error code 1 on
 * failure.
 */
package com.brameLia.Coeur.API.Classes;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Objects.SQLLite.Langue;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class LangueApi extends GlobalApi {

    /**
     * Télécharge les langues proposées par le serveur (POST "languages") et les enregistre.
     * Le résultat est rendu sur le thread principal ; une liste vide compte comme une erreur, car
     * l'application ne peut pas démarrer sans langue.
     */
    public static void getLangues(final onElementDownloaded interfaceElement) {
        CheckInApi.enArrierePlan(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                JSONArray jsonArrayLangues = CheckInApi.demander("languages", new FormBody.Builder()
                        .add("Authorization", "monument_tracker")
                        .build());

                ArrayList<Langue> langues = new ArrayList<>();
                for (int i = 0; i < jsonArrayLangues.length(); i++) {
                    JSONObject jsonLangue = jsonArrayLangues.getJSONObject(i);
                    Langue langue = new Langue();
                    // mobileCode and apiCode are required, so one bad entry throws and none of the
                    // list is saved; nom is optional and is left unset when absent.
                    langue.setMobileCode(jsonLangue.getString("mobileCode"));
                    langue.setApiCode(jsonLangue.getString("apiCode"));
                    if (jsonLangue.has("nom")) langue.setNom(jsonLangue.getString("nom"));
                    langues.add(langue);
                }

                // An empty array returns false before any write, so onError(1) is called and the
                // languages already stored stay as they are.
                if (langues.size() == 0) {
                    return false;
                }
                return CheckInApi.enregistrer(MonumentTrackerApplication.getSingletonGlobalDataConfiguration(), langues);
            }
        }, interfaceElement, 1);
    }
}
