/*
 * Downloads the country list in the device language on a background thread and builds Country
 * objects holding an id, a two-letter ISO code, a name and a flag image URL. It then replaces
 * every stored country in the global Realm with the new list in one transaction. No caller is
 * notified, and failures only go to ExceptionManager. Deletion starts only after the whole
 * response has been parsed, so a failed download or parse leaves the stored list as it was.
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
import com.brameLia.Coeur.Objects.SQLLite.Country;
import com.brameLia.Coeur.Objects.SQLLite.Langue;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.DebugUtilities;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Gère toute les opération liés aux pays via l'API
 */

public class CountriesApiManager {

    /**
     * Télécharge et sauvegarde la liste des pays
     */
    public static void getCountriesFromServer() {
        try {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    try {

                        OkHttpClient client = new OkHttpClient.Builder()
                                .writeTimeout(30, TimeUnit.SECONDS)
                                .readTimeout(30, TimeUnit.SECONDS)
                                .build();

                        // The language is upper-cased before the lookup, so "fr" is passed as
                        // "FR".
                        Request request = new Request.Builder()
                                .url(ApiConfig.API_BASE_URL+"countries_list/"+Langue.getApiCodeForCodeTel(Locale.getDefault().getLanguage().toUpperCase()))
                                .header("User-Agent",MonumentTrackerApplication.context.getString(R.string.app_name)+"/app:"+ BuildConfig.CURRENT_APPLICATION+"/ver:252/rev:8.4.6 (Android "+Build.VERSION.RELEASE+";"+DeviceName.getDeviceName() +";"+Locale.getDefault()+")")
                                .post(new FormBody.Builder()
                                        .add("Authorization","monument_tracker")
                                        .build()
                                )
                                .build();
                        DebugUtilities.displayInConsole("REQUEST : "+request.url().toString());
                        final Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));

                        ArrayList<Country> countriesList = new ArrayList<>();
                        // The body must be a top-level JSON array.
                        JSONArray jsonArrayCountries = new JSONArray(response.body().string());

                        DebugUtilities.displayInConsole("DQKGJDKLMSGJKLSDGJKLSDJGKLSDJKLG");

                        // There is no per-entry try here: one bad entry, such as a non-integer
                        // "country_id", aborts the whole parse, and nothing is deleted or written.
                        for(int i=0;i<jsonArrayCountries.length();i++) {

                            Country country = new Country();
                            JSONObject jsonObjectCountry = jsonArrayCountries.getJSONObject(i);
                            if(jsonObjectCountry.has("country_id")) country.setIdCountry(jsonObjectCountry.getInt("country_id"));
                            if(jsonObjectCountry.has("iso_code_2")) country.setIsoCodeDeux(jsonObjectCountry.getString("iso_code_2"));
                            if(jsonObjectCountry.has("name")) country.setNom(jsonObjectCountry.getString("name"));
                            // The flag URL comes from flags.styles[0].sizes[0].formats[0].url, and
                            // each level is checked for presence and non-emptiness first. The
                            // "url" key itself is not checked, so a format without it throws and
                            // aborts the whole list.
                            if(jsonObjectCountry.has("flags") && jsonObjectCountry.getJSONObject("flags").has("styles") && jsonObjectCountry.getJSONObject("flags").getJSONArray("styles").length()>0 && jsonObjectCountry.getJSONObject("flags").getJSONArray("styles").getJSONObject(0).has("sizes") && jsonObjectCountry.getJSONObject("flags").getJSONArray("styles").getJSONObject(0).getJSONArray("sizes").length()>0 && jsonObjectCountry.getJSONObject("flags").getJSONArray("styles").getJSONObject(0).getJSONArray("sizes").getJSONObject(0).has("formats") && jsonObjectCountry.getJSONObject("flags").getJSONArray("styles").getJSONObject(0).getJSONArray("sizes").getJSONObject(0).getJSONArray("formats").length()>0 && jsonObjectCountry.getJSONObject("flags").getJSONArray("styles").getJSONObject(0).getJSONArray("sizes").getJSONObject(0).getJSONArray("formats").length()>0 ) country.setUrlImage(jsonObjectCountry.getJSONObject("flags").getJSONArray("styles").getJSONObject(0).getJSONArray("sizes").getJSONObject(0).getJSONArray("formats").getJSONObject(0).getString("url"));

                            countriesList.add(country);
                        }

                        DebugUtilities.displayInConsole("COUNTRIES LIST : "+countriesList.size());

                        // The global data configuration is opened here, with no city id.
                        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
                        // Save the results in the database
                        try {
                            //Enleve tout les pays d'abord et refait une liste
                            realm.beginTransaction();
                            // The old countries are deleted inside the same transaction as the
                            // insert. Other threads only see the change after the commit, and a
                            // rollback restores them.
                            RealmResults<Country> pays = realm.where(Country.class).findAll();
                            for (int i = 0; i < pays.size(); i++) {
                                pays.get(i).deleteFromRealm();
                            }
                            // The list is written after the deletions, so the table ends up
                            // holding exactly the countries from this response.
                            realm.copyToRealmOrUpdate(countriesList);
                            realm.commitTransaction();
                        } catch (Exception e) {
                            // The guard matters when beginTransaction itself fails, because no
                            // transaction is then open to cancel.
                            if (realm.isInTransaction()) {
                                realm.cancelTransaction();
                            }

                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }

                        // The Realm is closed after both the commit and the rollback paths.
                        realm.close();

                    } catch (Exception e) {
                        // This catch covers network, JSON and Realm-opening failures, none of
                        // which change the stored countries.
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
