/*
 * Downloads the country list for this application in the language mapped from the phone's locale,
 * and saves it to the singleton global-data Realm through the CheckInApi helpers.
 * onElementDownloaded or onError(1) follows on the main thread.
 */
package com.brameLia.Coeur.API.Classes;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Objects.SQLLite.Langue;
import com.brameLia.Coeur.Objects.SQLLite.Pays;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Callable;

import okhttp3.FormBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class PaysApi extends GlobalApi {

    /**
     * Télécharge les pays de l'application dans la langue du téléphone (POST
     * "countries/{idApp}/{lang}") et les enregistre. Le résultat est rendu sur le thread
     * principal.
     */
    public static void getPaysListe(final onElementDownloaded interfaceElement) {
        CheckInApi.enArrierePlan(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                // The language part comes from Langue.getApiCodeForCodeTel applied to the locale's
                // language code, such as fr for a French phone.
                JSONArray jsonArrayPays = CheckInApi.demander("countries/" + LocalConfig.CURRENT_APPLICATION + "/" + Langue.getApiCodeForCodeTel(Locale.getDefault().getLanguage()), new FormBody.Builder()
                        .add("Authorization", "monument_tracker")
                        .build());

                ArrayList<Pays> pays = new ArrayList<>();
                for (int i = 0; i < jsonArrayPays.length(); i++) {
                    JSONObject jsonPays = jsonArrayPays.getJSONObject(i);
                    // country_id is required and throws when missing, failing the whole download;
                    // Nom is optional and becomes an empty string, so every saved country has a
                    // non-null name.
                    pays.add(new Pays(jsonPays.getInt("country_id"), jsonPays.has("Nom") ? jsonPays.getString("Nom") : ""));
                }

                return CheckInApi.enregistrer(MonumentTrackerApplication.getSingletonGlobalDataConfiguration(), pays);
            }
        }, interfaceElement, 1);
    }
}
