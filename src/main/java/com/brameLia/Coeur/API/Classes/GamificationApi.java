package com.brameLia.Coeur.API.Classes;

import android.os.AsyncTask;
import android.os.Build;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.jaredrummler.android.device.DeviceName;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Niveau;
import com.brameLia.Coeur.R;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class GamificationApi extends GlobalApi {

    /**
     * Télécharge les niveaux de la gamification (POST "levels") et les enregistre, en
     * arrière-plan. Aucun résultat n'est rendu : en cas d'échec les niveaux déjà enregistrés
     * restent.
     */
    public static void getLevels() {
        try {
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected Boolean doInBackground(Void... params) {
                    try {
                        OkHttpClient client = new OkHttpClient.Builder()
                                .writeTimeout(30, TimeUnit.SECONDS)
                                .readTimeout(30, TimeUnit.SECONDS)
                                .build();

                        Request request = new Request.Builder()
                                .url(ApiConfig.API_BASE_URL + "levels")
                                .header("User-Agent", MonumentTrackerApplication.context.getString(R.string.app_name) + "/app:" + BuildConfig.CURRENT_APPLICATION + "/ver:252/rev:8.4.6 (Android " + Build.VERSION.RELEASE + ";" + DeviceName.getDeviceName() + ";" + Locale.getDefault() + ")")
                                .post(new FormBody.Builder()
                                        .add("Authorization", "monument_tracker")
                                        .build()
                                )
                                .build();

                        Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
                        JSONArray jsonArrayNiveaux = new JSONArray(response.body().string());

                        ArrayList<Niveau> niveaux = new ArrayList<>();
                        for (int i = 0; i < jsonArrayNiveaux.length(); i++) {
                            JSONObject jsonNiveau = jsonArrayNiveaux.getJSONObject(i);
                            Niveau niveau = new Niveau(jsonNiveau.getString("LEVEL_TITLE"));
                            niveau.setIdLevel(jsonNiveau.getInt("LEVEL_ID"));
                            niveau.setMinPoints(jsonNiveau.getInt("MIN_POINT"));
                            niveau.setMaxPoints(jsonNiveau.getInt("MAX_POINT"));
                            niveaux.add(niveau);
                        }

                        Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
                        try {
                            realm.beginTransaction();
                            realm.copyToRealmOrUpdate(niveaux);
                            realm.commitTransaction();
                        } catch (Exception e) {
                            if (realm.isInTransaction()) {
                                realm.cancelTransaction();
                            }
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                            realm.close();
                            return false;
                        }
                        realm.close();
                        return true;
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                        return false;
                    }
                }

            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }
}
