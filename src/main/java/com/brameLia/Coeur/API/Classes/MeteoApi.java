/*
 * Fetches the weather for one or more cities and publishes it as a list of Meteo objects in
 * GlobalDatas. The list overload joins the ids with commas and delegates to the string overload.
 * On a fast connection that overload POSTs to the weather endpoint and caches the raw reply in
 * Prefs under "Meteo". Otherwise it re-reads that cache. The reply's "collection" object is then
 * parsed: every key in multi-city mode, or only the first in single-city mode. The caller's
 * callback is told of success after the list is stored, or told onError(0) on any failure.
 */
package com.brameLia.Coeur.API.Classes;

import android.os.Build;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.jaredrummler.android.device.DeviceName;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.GlobalDatas;
import com.brameLia.Coeur.Objects.SQLLite.Meteo;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ConnectionUtilities;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONObject;

public class MeteoApi extends GlobalApi{




    /**
     * Demander l'information sur le meteo pour une liste de ville
     * @param listeIdVilles
     * @param interfaceElement
     */
    public static void getMeteoFor(final ArrayList<String> listeIdVilles, final onElementDownloaded interfaceElement){

        //Construction de la chaine de charactere des identifiants
        StringBuilder sbListeIdVilles = new StringBuilder();
        // Each id is followed by a comma, so ["12","34"] becomes "12,34," before the trailing
        // comma is cut.
        for(String unId : listeIdVilles){
            sbListeIdVilles.append(unId);
            sbListeIdVilles.append(",");
        }
        String stringIdVilles = sbListeIdVilles.toString();
        // Removes the last character, the trailing comma. An empty list gives length 0, so
        // substring(0,-1) throws here, outside any try, and the exception reaches the caller. A
        // one-element list leaves no comma and takes the single-city path below.
        String stringIdVillesUsable = stringIdVilles.substring(0,stringIdVilles.length()-1);

        //On utilise la méthode d'un seul id
        getMeteoFor(stringIdVillesUsable,interfaceElement);

    }


    /**
     * Demander l'information sur le meteo pour une ville
     * @param idCity
     * @param interfaceElement
     */
    public static void getMeteoFor(final String idCity, final onElementDownloaded interfaceElement){


        // Any exception in this block ends in onError(0), including one thrown by the success
        // callback itself.
        try{

            // The whole parsed reply; only its "collection" object is read afterwards.
            JSONObject listeInfosMeteoFromApi;
            // Maps each city id, as a string key, to an object holding "current" and a "forecast"
            // array.
            JSONObject collection;

            //Test de la connexion
            if(ConnectionUtilities.isConnectedFast(MonumentTrackerApplication.context)){

                //Conection fast, on call soit même l'api
                OkHttpClient client = new OkHttpClient.Builder()
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .build();

                // The comma-joined ids go straight into the URL path. The User-Agent carries the
                // app name, a build constant, the OS release, the device name and the default
                // locale. "Authorization" is sent as a form field in the POST body, not as an HTTP
                // header.
                Request request = new Request.Builder()
                        .url(ApiConfig.API_BASE_URL+"weather/"+idCity)
                        .header("User-Agent", MonumentTrackerApplication.context.getString(R.string.app_name) + "/app:"+ BuildConfig.CURRENT_APPLICATION +"/ver:252/rev:8.4.6 (Android "+ Build.VERSION.RELEASE+";" + DeviceName.getDeviceName()+";" + Locale.getDefault() + ")")
                        .post(new FormBody.Builder()
                                .add("Authorization","monument_tracker")
                                .build())
                        .build();

                // A synchronous call that blocks the calling thread until the reply or the
                // 30-second timeouts. The Firebase Performance wrapper records the request and
                // then runs the normal OkHttp execute.
                Response meteoFromServer = FirebasePerfOkHttpClient.execute(client.newCall(request));
                // The HTTP status is never checked, so an error body is cached and parsed the same
                // way as a normal reply.
                String retourMenteoFromServerJson = meteoFromServer.body().string();


                //On stock les informations pour le meteo
                Prefs.putString("Meteo",retourMenteoFromServerJson);


                // The raw text was cached before this parse. A reply that is not valid JSON
                // therefore still overwrites the cache, and later offline calls fail on it too.
                listeInfosMeteoFromApi = new JSONObject(retourMenteoFromServerJson);
                collection = listeInfosMeteoFromApi.getJSONObject("collection");

            }else{

                //On recupere les infos à partir des preffs
                listeInfosMeteoFromApi = new JSONObject(Prefs.getString("Meteo",""));
                // The cache holds the last reply whatever ids it was for, so offline results may
                // cover other cities than idCity. If nothing was ever cached, parsing the default
                // fails and onError(0) follows.
                collection = listeInfosMeteoFromApi.getJSONObject("collection");

            }




            // Only the presence of a comma picks the mode; a single id from either overload uses
            // the single-city branch.
            if(idCity.contains(",")){

                ArrayList<Meteo> listeDesInfosMeteo = new ArrayList<>();
                // One slot per key of "collection", filled at index countForDate. Slots for
                // entries that fail to parse stay null.
                DateTime[] datesJJ = new DateTime[collection.length()];
                DateTime[] datesJ1 = new DateTime[collection.length()];
                DateTime[] datesJ2 = new DateTime[collection.length()];
                DateTime[] datesJ3 = new DateTime[collection.length()];

                String splitChar = ",";
                String[] listeIdTemporaire = idCity.split(splitChar);
                int countForDate = 0;
                // Keys are walked in the iteration order org.json gives; no order is imposed.
                Iterator<String> iter = collection.keys();
                while (iter.hasNext()) {
                    // Any failure here skips only this city: a missing field, a forecast shorter
                    // than three entries, a malformed date or a non-numeric key. The resulting
                    // list can therefore be shorter than the collection.
                    try {
                        String key = String.valueOf(iter.next());
                        JSONObject meteoFromJson = collection.getJSONObject(key);
                        JSONObject meteoJJFromJson = meteoFromJson.getJSONObject("current");
                        JSONArray meteoJSFromJson = meteoFromJson.getJSONArray("forecast");
                        // Forecast entries 0, 1 and 2 become the J1, J2 and J3 days of the Meteo.
                        JSONObject meteoJ1FromJson = meteoJSFromJson.getJSONObject(0);
                        JSONObject meteoJ2FromJson = meteoJSFromJson.getJSONObject(1);
                        JSONObject meteoJ3FromJson = meteoJSFromJson.getJSONObject(2);


                        String sdJ = meteoJJFromJson.getString("date");
                        String sdJ1 = meteoJ1FromJson.getString("date");
                        String sdJ2 = meteoJ2FromJson.getString("date");
                        String sdJ3 = meteoJ3FromJson.getString("date");


                        // The date is expected as year-month-day separated by "-": index 0 is the
                        // year, 1 the month and 2 the day. A zero-padded part such as "07" parses
                        // to 7. The DateTime is midnight in the default time zone.
                        String[] dateJJdecompose = sdJ.split("-");
                        String chaineJourJJ = dateJJdecompose[2];
                        String chaineMoisJJ = dateJJdecompose[1];
                        String chaineAnneeJJ = dateJJdecompose[0];
                        int jourJJ = Integer.parseInt(chaineJourJJ);
                        int moisJJ = Integer.parseInt(chaineMoisJJ);
                        int anneeJJ = Integer.parseInt(chaineAnneeJJ);
                        datesJJ[countForDate] = new DateTime(anneeJJ, moisJJ, jourJJ, 0, 0);


                        String[] dateJ1decompose = sdJ1.split("-");
                        String chaineJourJ1 = dateJ1decompose[2];
                        String chaineMoisJ1 = dateJ1decompose[1];
                        String chaineAnneeJ1 = dateJ1decompose[0];
                        int jourJ1 = Integer.parseInt(chaineJourJ1);
                        int moisJ1 = Integer.parseInt(chaineMoisJ1);
                        int anneeJ1 = Integer.parseInt(chaineAnneeJ1);
                        datesJ1[countForDate] = new DateTime(anneeJ1, moisJ1, jourJ1, 0, 0);


                        String[] dateJ2decompose = sdJ2.split("-");
                        String chaineJourJ2 = dateJ2decompose[2];
                        String chaineMoisJ2 = dateJ2decompose[1];
                        String chaineAnneeJ2 = dateJ2decompose[0];
                        int jourJ2 = Integer.parseInt(chaineJourJ2);
                        int moisJ2 = Integer.parseInt(chaineMoisJ2);
                        int anneeJ2 = Integer.parseInt(chaineAnneeJ2);
                        datesJ2[countForDate] = new DateTime(anneeJ2, moisJ2, jourJ2, 0, 0);

                        String[] dateJ3decompose = sdJ3.split("-");
                        String chaineJourJ3 = dateJ3decompose[2];
                        String chaineMoisJ3 = dateJ3decompose[1];
                        String chaineAnneeJ3 = dateJ3decompose[0];
                        int jourJ3 = Integer.parseInt(chaineJourJ3);
                        int moisJ3 = Integer.parseInt(chaineMoisJ3);
                        int anneeJ3 = Integer.parseInt(chaineAnneeJ3);
                        datesJ3[countForDate] = new DateTime(anneeJ3, moisJ3, jourJ3, 0, 0);


                        // The key is parsed as the integer city id. Current weather gives icon,
                        // temp_c and wind_kph. Each forecast day gives icon, temp_low_c,
                        // temp_high_c, wind_kph and pop.
                        Meteo unMeteo = new Meteo(Integer.valueOf(Integer.parseInt(key)), datesJJ[countForDate], meteoJJFromJson.getString("icon"), (int) meteoJJFromJson.getInt("temp_c"), (int) meteoJJFromJson.getInt("wind_kph"), datesJ1[countForDate], meteoJ1FromJson.getString("icon"), (int) meteoJ1FromJson.getInt("temp_low_c"), (int) meteoJ1FromJson.getInt("temp_high_c"), (int) meteoJ1FromJson.getInt("wind_kph"), (int) meteoJ1FromJson.getInt("pop"), datesJ2[countForDate], meteoJ2FromJson.getString("icon"), (int) meteoJ2FromJson.getInt("temp_low_c"), (int) meteoJ2FromJson.getInt("temp_high_c"), (int) meteoJ2FromJson.getInt("wind_kph"), (int) meteoJ2FromJson.getInt("pop"), datesJ3[countForDate], meteoJ3FromJson.getString("icon"), (int) meteoJ3FromJson.getInt("temp_low_c"), (int) meteoJ3FromJson.getInt("temp_high_c"), (int) meteoJ3FromJson.getInt("wind_kph"), (int) meteoJ3FromJson.getInt("pop"));
                        listeDesInfosMeteo.add(unMeteo);
                    } catch (Exception e) {

                    }
                    // Runs after the catch, so a skipped entry still advances the index and slots
                    // stay aligned with key positions.
                    countForDate++;
                }


                //On store tous le JSON dans le store global pour l'avoir partout dans l'appli
                GlobalDatas.getInstance().setListeDesMeteos(listeDesInfosMeteo);

                //On lance le callback
                interfaceElement.onElementDownloaded();

            }else{



                //On va parser que l'infos du premier element car il n'y en a pas d'autre
                ArrayList<Meteo> listeDesInfosMeteo = new ArrayList<>();

                // Only the first key of "collection" is used, and it must parse as an
                // integer when the Meteo is built.
                String key = String.valueOf(collection.keys().next());
                // No per-entry try here. A missing field or a bad date aborts the method with
                // onError(0), and GlobalDatas is left untouched.
                JSONObject meteoFromJson = collection.getJSONObject(key);
                JSONObject meteoJJFromJson = meteoFromJson.getJSONObject("current");
                JSONArray meteoJSFromJson = meteoFromJson.getJSONArray("forecast");
                // As in the multi-city branch, exactly three forecast entries are read, and fewer
                // than three throws.
                JSONObject meteoJ1FromJson = meteoJSFromJson.getJSONObject(0);
                JSONObject meteoJ2FromJson = meteoJSFromJson.getJSONObject(1);
                JSONObject meteoJ3FromJson = meteoJSFromJson.getJSONObject(2);

                String sdJ = meteoJJFromJson.getString("date");
                String sdJ1 = meteoJ1FromJson.getString("date");
                String sdJ2 = meteoJ2FromJson.getString("date");
                String sdJ3 = meteoJ3FromJson.getString("date");


                // Same year-month-day split as the multi-city branch, producing midnight
                // DateTimes.
                String[] dateJJdecompose = sdJ.split("-");
                String chaineJourJJ = dateJJdecompose[2];
                String chaineMoisJJ = dateJJdecompose[1];
                String chaineAnneeJJ = dateJJdecompose[0];
                int jourJJ = Integer.parseInt(chaineJourJJ);
                int moisJJ = Integer.parseInt(chaineMoisJJ);
                int anneeJJ = Integer.parseInt(chaineAnneeJJ);
                DateTime datesJJ = new DateTime(anneeJJ, moisJJ, jourJJ, 0, 0);

                String[] dateJ1decompose = sdJ1.split("-");
                String chaineJourJ1 = dateJ1decompose[2];
                String chaineMoisJ1 = dateJ1decompose[1];
                String chaineAnneeJ1 = dateJ1decompose[0];
                int jourJ1 = Integer.parseInt(chaineJourJ1);
                int moisJ1 = Integer.parseInt(chaineMoisJ1);
                int anneeJ1 = Integer.parseInt(chaineAnneeJ1);
                DateTime datesJ1 = new DateTime(anneeJ1, moisJ1, jourJ1, 0, 0);


                String[] dateJ2decompose = sdJ2.split("-");
                String chaineJourJ2 = dateJ2decompose[2];
                String chaineMoisJ2 = dateJ2decompose[1];
                String chaineAnneeJ2 = dateJ2decompose[0];
                int jourJ2 = Integer.parseInt(chaineJourJ2);
                int moisJ2 = Integer.parseInt(chaineMoisJ2);
                int anneeJ2 = Integer.parseInt(chaineAnneeJ2);
                DateTime datesJ2 = new DateTime(anneeJ2, moisJ2, jourJ2, 0, 0);

                String[] dateJ3decompose = sdJ3.split("-");
                String chaineJourJ3 = dateJ3decompose[2];
                String chaineMoisJ3 = dateJ3decompose[1];
                String chaineAnneeJ3 = dateJ3decompose[0];
                int jourJ3 = Integer.parseInt(chaineJourJ3);
                int moisJ3 = Integer.parseInt(chaineMoisJ3);
                int anneeJ3 = Integer.parseInt(chaineAnneeJ3);
                DateTime datesJ3 = new DateTime(anneeJ3, moisJ3, jourJ3, 0, 0);


                // Same field mapping as the multi-city branch. The one-element list then goes
                // through the same GlobalDatas setter before the callback.
                Meteo unMeteo = new Meteo(Integer.valueOf(Integer.parseInt(key)), datesJJ, meteoJJFromJson.getString("icon"), (int) meteoJJFromJson.getInt("temp_c"), (int) meteoJJFromJson.getInt("wind_kph"), datesJ1, meteoJ1FromJson.getString("icon"), (int) meteoJ1FromJson.getInt("temp_low_c"), (int) meteoJ1FromJson.getInt("temp_high_c"), (int) meteoJ1FromJson.getInt("wind_kph"), (int) meteoJ1FromJson.getInt("pop"), datesJ2, meteoJ2FromJson.getString("icon"), (int) meteoJ2FromJson.getInt("temp_low_c"), (int) meteoJ2FromJson.getInt("temp_high_c"), (int) meteoJ2FromJson.getInt("wind_kph"), (int) meteoJ2FromJson.getInt("pop"), datesJ3, meteoJ3FromJson.getString("icon"), (int) meteoJ3FromJson.getInt("temp_low_c"), (int) meteoJ3FromJson.getInt("temp_high_c"), (int) meteoJ3FromJson.getInt("wind_kph"), (int) meteoJ3FromJson.getInt("pop"));
                listeDesInfosMeteo.add(unMeteo);

                //On store tous le JSON dans le store global pour l'avoir partout dans l'appli
                GlobalDatas.getInstance().setListeDesMeteos(listeDesInfosMeteo);

                //On lance le callback
                interfaceElement.onElementDownloaded();


            }




        }catch (Exception e){

            //Erreur lors de la recuperatino des informations météo
            interfaceElement.onError(0);

        }
    }



}
