/*
 * Fetches the activities of one city from the API on a background thread, turns each JSON entry
 * into an Activite with its monument links and optional extra details, and stores the whole list
 * in that city's Realm database. The caller's GlobalApi.onElementDownloaded callback receives the
 * outcome. onElementDownloaded comes after the commit and the monument check, onError(4) comes
 * when the Realm write fails, and onError(0) covers every other failure. These callbacks run on
 * the task's background thread, not on the UI thread.
 */
package com.brameLia.Coeur.API;

import android.os.AsyncTask;
import android.os.Build;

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
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.DebugUtilities;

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
 * Gère toute les opération des Activités via l'API
 */
public class ActiviteApiManager {

    /**
     * Recherche et télécharge les activités en utilisant l'API
     */
    public static void downloadOfflineApiForSpecificCity(final String idCity, final GlobalApi.onElementDownloaded interfaceElement) {
        // This outer try only covers creating and starting the task; failures during the download
        // are handled inside doInBackground.
        try {
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    try {

                        // A new client is built for each call, with 30-second write and read
                        // timeouts; the connect timeout keeps OkHttp's default.
                        OkHttpClient client = new OkHttpClient.Builder()
                                .writeTimeout(30, TimeUnit.SECONDS)
                                .readTimeout(30, TimeUnit.SECONDS)
                                .build();



                        // The URL is the base URL + "activity/" + city id + "/" + the API code for
                        // the device language, so city "12" gives .../activity/12/<code>. The call
                        // is a POST whose form body carries an "Authorization" field, and the
                        // User-Agent holds the app name, application id, Android release, device
                        // name and locale.
                        Request request = new Request.Builder()
                                .url(ApiConfig.API_BASE_URL+"activity/"+idCity+"/"+ Langue.getApiCodeForCodeTel(Locale.getDefault().getLanguage()))
                                .header("User-Agent",MonumentTrackerApplication.context.getString(R.string.app_name)+"/app:"+ BuildConfig.CURRENT_APPLICATION+"/ver:252/rev:8.4.6 (Android "+Build.VERSION.RELEASE+";"+DeviceName.getDeviceName() +";"+Locale.getDefault()+")")
                                .post(new FormBody.Builder()
                                        .add("Authorization","monument_tracker")
                                        .build()
                                )
                                .build();
                        DebugUtilities.displayInConsole("URL : "+ApiConfig.API_BASE_URL+"activity/"+idCity+"/"+Langue.getApiCodeForCodeTel(Locale.getDefault().getLanguage()));
                        // The call goes through the Firebase Performance wrapper so that it is
                        // measured, and it blocks until the response arrives, which is acceptable
                        // on this worker thread.
                        final Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));

                        // The body must be a top-level JSON array; an object or non-JSON text
                        // throws here, ends in onError(0) and leaves the database untouched.
                        JSONArray jsonArrayActivites = new JSONArray(response.body().string());
                        ArrayList<Activite> activites = new ArrayList<>();

                        for(int i=0;i<jsonArrayActivites.length();i++){
                            // Each entry has its own try: any exception while reading it, such as
                            // a non-numeric "Ville" or a monument link without "ID_ACTIVITY",
                            // drops that activity silently and the loop goes on to the next one.
                            try {
                                Activite activite = new Activite();

                                JSONObject activiteJson = jsonArrayActivites.getJSONObject(i);

                                // If "ID" is absent, the id keeps whatever value a new Activite
                                // starts with.
                                if(activiteJson.has("ID")) activite.setId(activiteJson.getInt("ID"));
                                // Nom, price, Descriptif and Photos become "" when missing or JSON
                                // null, while the fields further down are only set when present
                                // and otherwise keep their defaults.
                                if(activiteJson.has("Nom") && !activiteJson.isNull("Nom")) activite.setNom(activiteJson.getString("Nom"));else  activite.setNom("");

                                if(activiteJson.has("price") && !activiteJson.isNull("price")) activite.setPrix(activiteJson.getString("price"));else   activite.setPrix("");

                                if(activiteJson.has("Descriptif") && !activiteJson.isNull("Descriptif")) activite.setDescriptionImage(activiteJson.getString("Descriptif"));else   activite.setDescriptionImage("");
                                if(activiteJson.has("Photos") && !activiteJson.isNull("Photos")) activite.setNomFichierImage(activiteJson.getString("Photos"));else activite.setNomFichierImage("");

                                if(activiteJson.has("Adresse")) activite.setAdresse(activiteJson.getString("Adresse"));
                                // A "Ville", "Lat" or "Long" value that is present but not numeric
                                // throws and drops the whole activity through the per-entry catch.
                                if(activiteJson.has("Ville")) activite.setIdVille(activiteJson.getInt("Ville"));

                                if(activiteJson.has("Lat")) activite.setLatitude(activiteJson.getDouble("Lat"));
                                if(activiteJson.has("Long")) activite.setLongitude(activiteJson.getDouble("Long"));


                                if(activiteJson.has("phone_number")) activite.setNumeroTelephone(activiteJson.getString("phone_number"));
                                if(activiteJson.has("site_url")) activite.setUrlSiteWeb(activiteJson.getString("site_url"));
                                if(activiteJson.has("operational_hours")) activite.setHeuresOuvertures(activiteJson.getString("operational_hours"));

                                // MONUMENT ACTIVITE
                                if(activiteJson.has("monuments")){
                                    // Each element of "monuments" becomes one MonumentActivite
                                    // link, and both "ID_ACTIVITY" and "MONUMENT_ID" are required
                                    // for it.
                                    RealmList<MonumentActivite> monumentRealmList = new RealmList<>();

                                    JSONArray monumentsArray = activiteJson.getJSONArray("monuments");

                                    for(int j=0;j<monumentsArray.length();j++){
                                        // The cast requires every element to be a JSON object;
                                        // anything else drops the activity.
                                        JSONObject monumentActiviteJson = (JSONObject) monumentsArray.get(j);
                                        MonumentActivite monumentActivite = new MonumentActivite();
                                        monumentActivite.setIdActivite(monumentActiviteJson.getInt("ID_ACTIVITY"));
                                        monumentActivite.setIdMonument(monumentActiviteJson.getInt("MONUMENT_ID"));

                                        monumentRealmList.add(monumentActivite);

                                    }

                                    // The link list is set only when "monuments" exists; an empty
                                    // array gives an empty list.
                                    activite.setMonumentActivites(monumentRealmList);

                                }

                                // CEE TIZ EXTRA ///////
                                if(activiteJson.has("CEETIZ_EXTRA")){
                                    // The extra block is optional. When it is present, its text
                                    // fields default to "" and its counts to 0 if a key is
                                    // missing, but the rating fields are only touched when
                                    // "aggregateRating" exists.
                                    if(activiteJson.getJSONObject("CEETIZ_EXTRA").has("goodToKnow")) activite.setInfosParticulieres(activiteJson.getJSONObject("CEETIZ_EXTRA").getString("goodToKnow"));else activite.setInfosParticulieres("");

                                    if(activiteJson.getJSONObject("CEETIZ_EXTRA").has("aggregateRating")){
                                        // getInt truncates a decimal rating, so 4.6 is stored as
                                        // 4.
                                        if(activiteJson.getJSONObject("CEETIZ_EXTRA").getJSONObject("aggregateRating").has("ratingValue")) activite.setNoteMoyenne(activiteJson.getJSONObject("CEETIZ_EXTRA").getJSONObject("aggregateRating").getInt("ratingValue"));else activite.setNoteMoyenne(0);
                                        if(activiteJson.getJSONObject("CEETIZ_EXTRA").getJSONObject("aggregateRating").has("ratingCount")) activite.setNombreVotes(activiteJson.getJSONObject("CEETIZ_EXTRA").getJSONObject("aggregateRating").getInt("ratingCount"));else activite.setNombreVotes(0);
                                    }

                                    if(activiteJson.getJSONObject("CEETIZ_EXTRA").has("tickets")) {
                                        JSONArray tickets = activiteJson.getJSONObject("CEETIZ_EXTRA").getJSONArray("tickets");
                                        // Each ticket is followed by a newline, so ["A","B"]
                                        // becomes "A\nB\n" and an empty array gives "". A
                                        // non-string element makes the cast throw and drops the
                                        // activity.
                                        String ticketsDisponibles = "";

                                        for (int k = 0; k < tickets.length(); k++) {
                                            ticketsDisponibles = ticketsDisponibles + (String) tickets.get(k) + "\n";
                                        }

                                        activite.setTickets(ticketsDisponibles);
                                    }else{ activite.setTickets("");}

                                    if(activiteJson.getJSONObject("CEETIZ_EXTRA").has("inLanguages")) {
                                        JSONArray languagesArray = activiteJson.getJSONObject("CEETIZ_EXTRA").getJSONArray("inLanguages");
                                        // Languages are joined the same way, e.g. ["fr","en"]
                                        // becomes "fr\nen\n".
                                        String languages = "";

                                        for (int l = 0; l < languagesArray.length(); l++) {
                                            languages = languages + (String) languagesArray.get(l) + "\n";
                                        }

                                        activite.setLangagesDispoPourActivite(languages);
                                    }else{ activite.setLangagesDispoPourActivite("");}

                                    if(activiteJson.getJSONObject("CEETIZ_EXTRA").has("fullDescription")) { activite.setDescriptionComplete(activiteJson.getJSONObject("CEETIZ_EXTRA").getString("fullDescription")); }else{ activite.setDescriptionComplete(""); }
                                }
                                if(activiteJson.has("categorie_id")){
                                    // The category id is read as a string, so a numeric value is
                                    // stored as its text form.
                                    activite.setId_categorie(activiteJson.getString("categorie_id"));
                                }
                                // A comma-separated list of ids is built from the same "monuments"
                                // array: MONUMENT_ID 3 and 7 give "3,7". An empty array skips this
                                // block and leaves the field at its default.
                                if(activiteJson.has("monuments") && activiteJson.getJSONArray("monuments").length()>0  ){
                                    JSONArray monumentAttachedArray = activiteJson.getJSONArray("monuments");
                                    String idMonumentsAttached="";

                                    for(int m=0;m<monumentAttachedArray.length();m++){

                                        if(idMonumentsAttached.equals("")){
                                            idMonumentsAttached=((JSONObject)monumentAttachedArray.get(m)).getString("MONUMENT_ID");
                                        }else{
                                            idMonumentsAttached=idMonumentsAttached +","+((JSONObject)monumentAttachedArray.get(m)).getString("MONUMENT_ID");
                                        }


                                    }

                                    activite.setListIdMonumentsAttached(idMonumentsAttached);

                                }

                                activites.add(activite);

                            }catch (Exception e){}
                        }


                        // Integer.valueOf throws for a non-numeric city id, which ends in
                        // onError(0) before anything is written.
                        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration(Integer.valueOf(idCity)));
                        // All parsed activities are written in one transaction.
                        // copyToRealmOrUpdate overwrites stored objects that have the same primary
                        // key, and activities missing from the response are not removed here.
                        realm.beginTransaction();
                        try{
                            realm.copyToRealmOrUpdate(activites);
                        }catch (Exception e){
                            // On a write failure the transaction is rolled back and the Realm is
                            // closed before onError(4). The return keeps the success callback from
                            // running.
                            realm.cancelTransaction();
                            realm.close();
                            interfaceElement.onError(4);

                            new ExceptionManager(e,MonumentTrackerApplication.context);

                            return null;
                        }

                        realm.commitTransaction();

                        // This runs after the commit, so it sees the new rows, and before this
                        // thread's Realm is closed.
                        Activite.checkForNonExistingMonument();

                        realm.close();

                        // Success is reported only after the commit and the monument check have
                        // both completed.
                        interfaceElement.onElementDownloaded();

                    }catch (Exception e){
                        // Network, JSON and Realm-opening failures all end here as onError(0), and
                        // the exception is also passed to ExceptionManager.
                        interfaceElement.onError(0);

                        new ExceptionManager(e,MonumentTrackerApplication.context);
                    }

                    return null;
                }
            }.execute();
        }catch (Exception e){
            interfaceElement.onError(0);

            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }
}
