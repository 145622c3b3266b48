package com.brameLia.Coeur.API.Classes;

import android.os.AsyncTask;
import android.os.Build;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.jaredrummler.android.device.DeviceName;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Objects.SQLLite.Langue;
import com.brameLia.Coeur.Objects.SQLLite.Pays;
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

public class PaysApi extends GlobalApi {

    /**
     * Télécharge les pays de l'application dans la langue du téléphone (POST
     * "countries/{idApp}/{lang}") et les enregistre. Le résultat est rendu sur le thread
     * principal.
     */
    public static void getPaysListe(final onElementDownloaded interfaceElement) {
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
                                .url(ApiConfig.API_BASE_URL + "countries/" + LocalConfig.CURRENT_APPLICATION + "/" + Langue.getApiCodeForCodeTel(Locale.getDefault().getLanguage()))
                                .header("User-Agent", MonumentTrackerApplication.context.getString(R.string.app_name) + "/app:" + BuildConfig.CURRENT_APPLICATION + "/ver:252/rev:8.4.6 (Android " + Build.VERSION.RELEASE + ";" + DeviceName.getDeviceName() + ";" + Locale.getDefault() + ")")
                                .post(new FormBody.Builder()
                                        .add("Authorization", "monument_tracker")
                                        .build()
                                )
                                .build();

                        Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
                        JSONArray jsonArrayPays = new JSONArray(response.body().string());

                        ArrayList<Pays> pays = new ArrayList<>();
                        for (int i = 0; i < jsonArrayPays.length(); i++) {
                            JSONObject jsonPays = jsonArrayPays.getJSONObject(i);
                            pays.add(new Pays(jsonPays.getInt("country_id"), jsonPays.has("Nom") ? jsonPays.getString("Nom") : ""));
                        }

                        Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
                        try {
                            realm.beginTransaction();
                            realm.copyToRealmOrUpdate(pays);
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

                @Override
                public void onPostExecute(Boolean reussite) {
                    try {
                        if (reussite) {
                            interfaceElement.onElementDownloaded();
                        } else {
                            interfaceElement.onError(1);
                        }
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            interfaceElement.onError(1);
        }
    }
}
