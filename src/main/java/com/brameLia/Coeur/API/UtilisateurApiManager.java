/*
 * Fetches the monuments a user has checked in to, using a background AsyncTask, and hands them to
 * an OnCheckInListForUserReceived callback. The request path ends with the API language code that
 * Langue maps from the device language. Each element of the reply's results array becomes a
 * Monument through Gson.
 */
package com.brameLia.Coeur.API;

import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Langue;
import com.brameLia.Coeur.Objects.SQLLite.Monument;

import java.util.ArrayList;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class UtilisateurApiManager {
    /**
     * @param interfaceElement : callback
     *                         get the monument of the User
     */
    public static void getCheckInListForUser(final Integer idUser, final OnCheckInListForUserReceived interfaceElement) {
        // AsyncTask
        try {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        // Do API Work
                        OkHttpClient client = new OkHttpClient.Builder().build();

                        Request request = new Request.Builder()
                                .url(ApiConfig.API_BASE_URL + "user/checkin/list/" + Langue.getApiCodeForCodeTel(Locale.getDefault().getLanguage()))
                                .post(new FormBody.Builder()
                                        .add("USER_ID", "" + idUser)
                                        .add("Authorization", "monument_tracker")
                                        .build()
                                )
                                .build();


                        Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
                        String reponse = response.body().string();

                        JSONObject jsonObject = new JSONObject(reponse);


                            // Success requires "error" to be present and false. A missing key
                            // calls onError. A non-boolean value throws, is logged, and calls
                            // onError.
                            if (jsonObject.has("error") && jsonObject.getBoolean("error") == false) {
                                ArrayList<Monument> monumentReceived = new ArrayList<>();
                                // The results array must be present whenever error is false. If it
                                // is missing, getJSONArray throws and the outer catch calls
                                // onError. An empty array produces an empty list for
                                // getMonumentsReceived, not an error.
                                JSONArray jsonArray = jsonObject.getJSONArray("results");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each item is turned back into JSON text and mapped onto
                                    // Monument by Gson's default field mapping, using a new Gson
                                    // instance for every element.
                                    Monument monument = new Gson().fromJson(jsonArray.get(i).toString(), Monument.class);
                                    monumentReceived.add(monument);
                                }
                                interfaceElement.getMonumentsReceived(monumentReceived);
                            } else {
                                interfaceElement.onError();
                            }

                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                        interfaceElement.onError();
                    }

                    return null;
                }
            }.execute();

        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            interfaceElement.onError();
        }


    }


    /**
     * getMonumentsReceived is called from the background thread. onError may come from that
     * thread, or from the caller's thread if starting the task fails.
     */
    public interface OnCheckInListForUserReceived {
        void getMonumentsReceived(ArrayList<Monument> monumentReceived);

        void onError();
    }
}
