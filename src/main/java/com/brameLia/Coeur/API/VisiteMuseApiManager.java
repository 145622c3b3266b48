/*
 * Collects, across every known city, the activities whose category id is "9", stores them in Realm
 * and hands them to a callback. getAllMuseumVisita runs an AsyncTask whose background step loops
 * over Ville.getVillesList(). For each city it downloads the activity JSON when the connection is
 * fast and nothing is cached yet, and otherwise reads the copy cached in Prefs under "Activities"
 * plus the city id. Each JSON object is mapped field by field onto an Activite, then the list is
 * filtered by category, written in one Realm transaction and passed on. A bad entry costs only
 * that entry, and a failing city costs only that city.
 */
package com.brameLia.Coeur.API;

import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.jaredrummler.android.device.DeviceName;
import com.brameLia.Coeur.API.Classes.GlobalApi;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Activite;
import com.brameLia.Coeur.Objects.SQLLite.Langue;
import com.brameLia.Coeur.Objects.SQLLite.MonumentActivite;
import com.brameLia.Coeur.Objects.SQLLite.Ville;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ConnectionUtilities;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.pixplicity.easyprefs.library.Prefs;

import io.realm.Realm;
import io.realm.RealmList;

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
 * Has only static members and no fields; the per-city JSON cache in Prefs is the only state kept
 * between calls.
 */
public class VisiteMuseApiManager {
    //region get les activités en live
    public static void getAllMuseumVisita(final GlobalApi.onElementDownloadedWithObject interfaceElement) {
        try {
            // execute() runs doInBackground on AsyncTask's default background executor, and the
            // method itself returns before any download happens.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    // Gathers the activities of all cities before any filtering.
                    ArrayList<Activite> activites = new ArrayList<>();
                    // pour chaque ville, on charge les activités (serveur ou cache)
                    for (Ville uneVille : Ville.getVillesList()) {
                        try {
                            JSONArray jsonArrayActivites;
                            // Once a city's body is cached, this method never downloads it again.
                            // The language is part of the URL but not of the cache key, so a body
                            // cached under one device language is reused after the language
                            // changes.
                            if (ConnectionUtilities.isConnectedFast(MonumentTrackerApplication.context) && Prefs.getString("Activities" + uneVille.getIdVille(), "").equals("")) {
                                OkHttpClient client = new OkHttpClient.Builder()
                                        .writeTimeout(30, TimeUnit.SECONDS)
                                        .readTimeout(30, TimeUnit.SECONDS)
                                        .build();
                                // The form holds only the authorization field. The language
                                // segment comes from mapping the device language through
                                // Langue.getApiCodeForCodeTel.
                                Request request = new Request.Builder()
                                        .url(ApiConfig.API_BASE_URL + "activity/" + uneVille.getIdVille() + "/" + Langue.getApiCodeForCodeTel(Locale.getDefault().getLanguage()))
                                        .header("User-Agent", MonumentTrackerApplication.context.getString(R.string.app_name) + "/app:" + BuildConfig.CURRENT_APPLICATION + "/ver:252/rev:8.4.6 (Android " + Build.VERSION.RELEASE + ";" + DeviceName.getDeviceName() + ";" + Locale.getDefault() + ")")
                                        .post(new FormBody.Builder().add("Authorization", "monument_tracker").build())
                                        .build();
                                DebugUtilities.displayInConsole("URL : " + ApiConfig.API_BASE_URL + "activity/" + uneVille.getIdVille() + "/" + Langue.getApiCodeForCodeTel(Locale.getDefault().getLanguage()));
                                Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
                                // A non-2xx reply throws here and is caught by the per-city catch,
                                // so nothing is cached and the city is skipped.
                                if (!response.isSuccessful())
                                    throw new Exception("HTTP " + response.code());
                                String responseBody = response.body().string();
                                // The raw body is cached once it has parsed as a list. Whatever is
                                // stored here is what every later call reads for this city.
                                jsonArrayActivites = new JSONArray(responseBody);
                                Prefs.putString("Activities" + uneVille.getIdVille(), responseBody);
                            } else {
                                // Offline with no cached body for the city, the parse fails and
                                // the per-city catch skips that city.
                                jsonArrayActivites = new JSONArray(Prefs.getString("Activities" + uneVille.getIdVille(), ""));
                            }
                            // Each item has its own try, so one malformed activity is reported to
                            // ExceptionManager and dropped, and the rest of the city's list still
                            // loads.
                            for (int i = 0; i < jsonArrayActivites.length(); i++) {
                                try {
                                    Activite activite = new Activite();
                                    JSONObject activiteJson = jsonArrayActivites.getJSONObject(i);

                                    if (activiteJson.has("ID"))
                                        activite.setId(activiteJson.getInt("ID"));
                                    // Name, price, description and photo fall back to "" when the
                                    // key is missing or JSON null. The fields below are set only
                                    // when the key is present, and otherwise keep Activite's own
                                    // defaults.
                                    if (activiteJson.has("Nom") && !activiteJson.isNull("Nom"))
                                        activite.setNom(activiteJson.getString("Nom"));
                                    else
                                        activite.setNom("");

                                    if (activiteJson.has("price") && !activiteJson.isNull("price"))
                                        activite.setPrix(activiteJson.getString("price"));
                                    else
                                        activite.setPrix("");

                                    if (activiteJson.has("Descriptif") && !activiteJson.isNull("Descriptif"))
                                        activite.setDescriptionImage(activiteJson.getString("Descriptif"));
                                    else
                                        activite.setDescriptionImage("");

                                    if (activiteJson.has("Photos") && !activiteJson.isNull("Photos"))
                                        activite.setNomFichierImage(activiteJson.getString("Photos"));
                                    else
                                        activite.setNomFichierImage("");

                                    if (activiteJson.has("Adresse"))
                                        activite.setAdresse(activiteJson.getString("Adresse"));
                                    if (activiteJson.has("Ville"))
                                        activite.setIdVille(activiteJson.getInt("Ville"));
                                    if (activiteJson.has("Lat"))
                                        activite.setLatitude(activiteJson.getDouble("Lat"));
                                    if (activiteJson.has("Long"))
                                        activite.setLongitude(activiteJson.getDouble("Long"));
                                    if (activiteJson.has("phone_number"))
                                        activite.setNumeroTelephone(activiteJson.getString("phone_number"));
                                    if (activiteJson.has("site_url"))
                                        activite.setUrlSiteWeb(activiteJson.getString("site_url"));
                                    if (activiteJson.has("operational_hours"))
                                        activite.setHeuresOuvertures(activiteJson.getString("operational_hours"));
                                    // Each link needs integer "ID_ACTIVITY" and "MONUMENT_ID"; if
                                    // either is missing, the whole activity is dropped by the
                                    // per-item catch.
                                    if (activiteJson.has("monuments")) {
                                        RealmList<MonumentActivite> monumentRealmList = new RealmList<>();
                                        JSONArray monumentsArray = activiteJson.getJSONArray("monuments");
                                        for (int j = 0; j < monumentsArray.length(); j++) {
                                            JSONObject monumentActiviteJson = (JSONObject) monumentsArray.get(j);
                                            MonumentActivite monumentActivite = new MonumentActivite();
                                            monumentActivite.setIdActivite(monumentActiviteJson.getInt("ID_ACTIVITY"));
                                            monumentActivite.setIdMonument(monumentActiviteJson.getInt("MONUMENT_ID"));
                                            monumentRealmList.add(monumentActivite);
                                        }
                                        activite.setMonumentActivites(monumentRealmList);
                                    }
                                    // enrichie d'API
                                    if (activiteJson.has("CEETIZ_EXTRA")) {
                                        if (activiteJson.getJSONObject("CEETIZ_EXTRA").has("goodToKnow"))
                                            activite.setInfosParticulieres(activiteJson.getJSONObject("CEETIZ_EXTRA").getString("goodToKnow"));
                                        else
                                            activite.setInfosParticulieres("");

                                        if (activiteJson.getJSONObject("CEETIZ_EXTRA").has("aggregateRating")) {
                                            if (activiteJson.getJSONObject("CEETIZ_EXTRA").getJSONObject("aggregateRating").has("ratingValue"))
                                                activite.setNoteMoyenne(activiteJson.getJSONObject("CEETIZ_EXTRA").getJSONObject("aggregateRating").getInt("ratingValue"));
                                            else
                                                activite.setNoteMoyenne(0);
                                            if (activiteJson.getJSONObject("CEETIZ_EXTRA").getJSONObject("aggregateRating").has("ratingCount"))
                                                activite.setNombreVotes(activiteJson.getJSONObject("CEETIZ_EXTRA").getJSONObject("aggregateRating").getInt("ratingCount"));
                                            else
                                                activite.setNombreVotes(0);
                                        }

                                        if (activiteJson.getJSONObject("CEETIZ_EXTRA").has("tickets")) {
                                            JSONArray tickets = activiteJson.getJSONObject("CEETIZ_EXTRA").getJSONArray("tickets");
                                            String ticketsDisponibles = "";
                                            // Each ticket is followed by a newline, so ["A","B"]
                                            // becomes "A\nB\n". A non-string element throws
                                            // ClassCastException and drops the activity.
                                            for (int k = 0; k < tickets.length(); k++)
                                                ticketsDisponibles += (String) tickets.get(k) + "\n";
                                            activite.setTickets(ticketsDisponibles);
                                        } else
                                            activite.setTickets("");

                                        if (activiteJson.getJSONObject("CEETIZ_EXTRA").has("inLanguages")) {
                                            JSONArray languagesArray = activiteJson.getJSONObject("CEETIZ_EXTRA").getJSONArray("inLanguages");
                                            String languages = "";
                                            // Same joining as the tickets, with one line per
                                            // language and a trailing newline.
                                            for (int l = 0; l < languagesArray.length(); l++)
                                                languages += (String) languagesArray.get(l) + "\n";
                                            activite.setLangagesDispoPourActivite(languages);
                                        } else
                                            activite.setLangagesDispoPourActivite("");

                                        if (activiteJson.getJSONObject("CEETIZ_EXTRA").has("fullDescription"))
                                            activite.setDescriptionComplete(activiteJson.getJSONObject("CEETIZ_EXTRA").getString("fullDescription"));
                                        else
                                            activite.setDescriptionComplete("");
                                    }

                                    // Read as text; the filter below compares it with the string
                                    // "9".
                                    if (activiteJson.has("categorie_id"))
                                        activite.setId_categorie(activiteJson.getString("categorie_id"));

                                    // Builds a comma list of the linked monument ids; for example
                                    // MONUMENT_ID values 3 and 7 give "3,7". getString turns the
                                    // numbers into text. Activities with no links keep their
                                    // default value.
                                    if (activiteJson.has("monuments") && activiteJson.getJSONArray("monuments").length() > 0) {
                                        JSONArray monumentAttachedArray = activiteJson.getJSONArray("monuments");
                                        String idMonumentsAttached = "";
                                        for (int m = 0; m < monumentAttachedArray.length(); m++) {
                                            if (idMonumentsAttached.equals(""))
                                                idMonumentsAttached = ((JSONObject) monumentAttachedArray.get(m)).getString("MONUMENT_ID");
                                            else
                                                idMonumentsAttached += "," + ((JSONObject) monumentAttachedArray.get(m)).getString("MONUMENT_ID");
                                        }
                                        activite.setListIdMonumentsAttached(idMonumentsAttached);
                                    }
                                    activites.add(activite);
                                } catch (Exception e) {
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                }
                            }
                        } catch (Exception e1) {
                            Log.d("gfdgsfdg", "gfdgsfg");
                        }
                    }
                    // Activities whose category is not "9" are dropped here and never stored.
                    ArrayList<Activite> bonnesActivites = new ArrayList<>();
                    for (Activite uneActiviter : activites) {
                        if (uneActiviter.getId_categorie().equals("9"))
                            bonnesActivites.add(uneActiviter);
                    }
                    // The tours are stored as the activity download stores a city's activities, so
                    // that the sheet of a tour of any city finds it.
                    Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
                    realm.beginTransaction();
                    realm.copyToRealmOrUpdate(bonnesActivites);
                    realm.commitTransaction();
                    // copyToRealmOrUpdate copies the objects, so the list keeps its unmanaged
                    // instances and stays usable after the Realm is closed.
                    realm.close();
                    // Called from doInBackground, so the callback runs on the background thread.
                    interfaceElement.onElementDownloaded(bonnesActivites);
                    return null;
                }
            }.execute();
        } catch (Exception e) {
            // Only failures while creating or starting the task reach this catch; exceptions
            // inside doInBackground happen later on another thread.
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }
    //endregion
}
