/*
 * Asks the API for the base URLs of image and audio files on a background thread and stores them
 * in the static fields ApiConfig.SERVEUR_PHOTOS_URL and ApiConfig.SERVEUR_AUDIOS_URL. Nothing
 * signals when the task ends, so code that reads those fields earlier still sees their previous
 * values. Failures are only passed to ExceptionManager.
 */
package com.brameLia.Coeur.API;

import android.os.AsyncTask;
import android.os.Build;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.jaredrummler.android.device.DeviceName;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.DebugUtilities;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Gère la récupération du Base link depuis le serveur
 *
 */
public class BaseLinkManager {

    /**
     * Télécharge une base link depuis le serveur
     *
     */
    public static void getBaseLinkFromServer() {
        // This outer try only covers creating and starting the task.
        try {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    try {

                        OkHttpClient client = new OkHttpClient.Builder()
                                .writeTimeout(30, TimeUnit.SECONDS)
                                .readTimeout(30, TimeUnit.SECONDS)
                                .build();

                        // This POST uses the same form "Authorization" field and User-Agent as the
                        // other API managers, sent to the base URL + "baselink".
                        Request request = new Request.Builder()
                                .url(ApiConfig.API_BASE_URL+"baselink")
                                .header("User-Agent",MonumentTrackerApplication.context.getString(R.string.app_name)+"/app:"+ BuildConfig.CURRENT_APPLICATION+"/ver:252/rev:8.4.6 (Android "+Build.VERSION.RELEASE+";"+DeviceName.getDeviceName() +";"+Locale.getDefault()+")")
                                .post(new FormBody.Builder()
                                        .add("Authorization","monument_tracker")
                                        .build()
                                )
                                .build();

                        Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));

                        // The body must be a JSON object; anything else throws and leaves both
                        // URLs unchanged.
                        JSONObject jsonBaseLink = new JSONObject(response.body().string());

                        // Each key is optional, so a response containing only "audio_base_url"
                        // updates the audio URL and keeps the previous photo URL.
                        if(jsonBaseLink.has("image_base_url")) {
                            ApiConfig.SERVEUR_PHOTOS_URL = jsonBaseLink.getString("image_base_url");
                            DebugUtilities.displayInConsole("WOOT A: "+ApiConfig.SERVEUR_PHOTOS_URL);
                        }

                        if(jsonBaseLink.has("audio_base_url"))
                            ApiConfig.SERVEUR_AUDIOS_URL = jsonBaseLink.getString("audio_base_url");

                        // This logs the photo URL whether or not it was just replaced.
                        DebugUtilities.displayInConsole("WOOT : "+ApiConfig.SERVEUR_PHOTOS_URL);

                    } catch (Exception e) {

                        // After a failure both fields keep their earlier values and no retry is
                        // made.
                        new ExceptionManager(e, MonumentTrackerApplication.context);

                    }

                    return null;
                }
            }.execute();
        } catch (Exception e) {

            new ExceptionManager(e, MonumentTrackerApplication.context);

        }
    }
}
