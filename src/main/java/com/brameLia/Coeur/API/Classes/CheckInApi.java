package com.brameLia.Coeur.API.Classes;

import android.os.AsyncTask;
import android.os.Build;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.jaredrummler.android.device.DeviceName;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.CheckIn;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.Objects.SQLLite.SyncWithBddFeatures;
import com.brameLia.Coeur.Objects.SQLLite.Utilisateur;
import com.brameLia.Coeur.R;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Synchronise les check-ins de l'utilisateur avec son compte sur le serveur. Rien n'est envoyé ni
 * demandé tant que l'utilisateur n'a pas de compte.
 */
public class CheckInApi extends GlobalApi {

    /**
     * Envoie tous les check-ins de l'utilisateur (POST "user/checkin", USER_ID et CHECKINS). Une
     * fois l'envoi accepté, la fonctionnalité est marquée synchronisée (SyncWithBddFeatures).
     */
    public static void postCheckInOfUser() {
        try {
            if (!Utilisateur.hasUserCreateHisAccount()) {
                return;
            }
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        Response response = FirebasePerfOkHttpClient.execute(getClient().newCall(getRequest("user/checkin", new FormBody.Builder()
                                .add("Authorization", "monument_tracker")
                                .add("USER_ID", "" + Utilisateur.getCurrentUserId())
                                .add("CHECKINS", CheckIn.getCheckInListToSendToApi().toString())
                                .build())));
                        boolean reussite = response.isSuccessful();
                        response.close();

                        if (reussite) {
                            marquerSynchronise(GlobalConfig.ID_FEATURE_CHECK_IN);
                        }
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                    return null;
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Récupère les check-ins du compte (POST "user/checkin/list") et les ajoute à ceux du
     * téléphone ; un check-in déjà présent pour le même monument est remplacé.
     */
    public static void getCheckInListForUser() {
        try {
            if (!Utilisateur.hasUserCreateHisAccount()) {
                return;
            }
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        Response response = FirebasePerfOkHttpClient.execute(getClient().newCall(getRequest("user/checkin/list", new FormBody.Builder()
                                .add("Authorization", "monument_tracker")
                                .add("USER_ID", "" + Utilisateur.getCurrentUserId())
                                .build())));
                        JSONArray jsonArrayCheckIns = new JSONArray(response.body().string());

                        ArrayList<CheckIn> checkIns = new ArrayList<>();
                        Realm realmGlobal = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
                        try {
                            for (int i = 0; i < jsonArrayCheckIns.length(); i++) {
                                JSONObject jsonCheckIn = jsonArrayCheckIns.getJSONObject(i);
                                CheckIn checkIn = new CheckIn();
                                checkIn.setIdMonument(jsonCheckIn.getInt("MONUMENT_ID"));
                                checkIn.setCheckByUser(jsonCheckIn.optBoolean("CHECKED_BY_USER", false));
                                checkIn.setDate(jsonCheckIn.optLong("TIMESTAMP", new Date().getTime() / 1000L));
                                checkIn.setOnSpot(jsonCheckIn.optBoolean("ON_SPOT", false));
                                // La ville du check-in est celle du monument, quand il est connu.
                                Monument monument = realmGlobal.where(Monument.class).equalTo("idMonument", checkIn.getIdMonument()).findFirst();
                                if (monument != null) {
                                    checkIn.setIdVille(monument.getIdVille());
                                }
                                checkIns.add(checkIn);
                            }
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                        realmGlobal.close();

                        Realm realm = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());
                        try {
                            realm.beginTransaction();
                            realm.copyToRealmOrUpdate(checkIns);
                            realm.commitTransaction();
                        } catch (Exception e) {
                            if (realm.isInTransaction()) {
                                realm.cancelTransaction();
                            }
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                        realm.close();
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                    return null;
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    static OkHttpClient getClient() {
        return new OkHttpClient.Builder()
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    static Request getRequest(String chemin, FormBody formulaire) {
        return new Request.Builder()
                .url(ApiConfig.API_BASE_URL + chemin)
                .header("User-Agent", MonumentTrackerApplication.context.getString(R.string.app_name) + "/app:" + BuildConfig.CURRENT_APPLICATION + "/ver:252/rev:8.4.6 (Android " + Build.VERSION.RELEASE + ";" + DeviceName.getDeviceName() + ";" + Locale.getDefault() + ")")
                .post(formulaire)
                .build();
    }

    /**
     * La fonctionnalité idFeature est à jour sur le serveur à partir de maintenant.
     */
    static void marquerSynchronise(Integer idFeature) {
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());
        try {
            realm.beginTransaction();
            SyncWithBddFeatures feature = realm.where(SyncWithBddFeatures.class).equalTo("idFeature", idFeature).findFirst();
            if (feature != null) {
                feature.setDateSync(new Date().getTime() / 1000L);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
    }
}
