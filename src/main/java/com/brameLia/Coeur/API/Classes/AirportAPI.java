/*
 * Loads the airport list and publishes it through GlobalDatas. setAirportListWithAPI starts a
 * thread that calls getAirportsBodyFromAPI. On a fast connection that method downloads the JSON
 * and caches the raw text in Prefs under "Airports"; otherwise it parses the cached text. The
 * parsed object goes to getJSONAirportsFromBody, which picks the "results" array, and then to
 * createAirportsListFromJSONArray, which builds one Airport per element. Every failure reaches the
 * caller as onError(0), and both callbacks run on that background thread, not the main thread.
 */
package com.brameLia.Coeur.API.Classes;

import android.os.Build;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.jaredrummler.android.device.DeviceName;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.GlobalDatas;
import com.brameLia.Coeur.Objects.SQLLite.Airport;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ConnectionUtilities;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AirportAPI {


    //Récupère le corps de la requête des aéroports
    private static void getAirportsBodyFromAPI(final GlobalApi.onElementDownloadedWithObject interfaceElement)
    {
        try {

            JSONObject bodyAirportsFromApi;

            // Only a fast connection triggers a request. On a slow or missing one, the method
            // works from the last cached body instead.
            if(ConnectionUtilities.isConnectedFast(MonumentTrackerApplication.context))
            {
                final OkHttpClient client = new OkHttpClient.Builder()
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .build();

                final Request request = new Request.Builder()
                        .url(ApiConfig.API_BASE_URL + "airports")
                        .header("User-Agent", MonumentTrackerApplication.context.getString(R.string.app_name) + "/app:" + BuildConfig.CURRENT_APPLICATION + "/ver:252/rev:8.4.6 (Android " + Build.VERSION.RELEASE + ";" + DeviceName.getDeviceName() + ";" + Locale.getDefault() + ")")
                        .build();

                okhttp3.Call call = client.newCall(request);
                // Runs the call synchronously on the current thread. The Firebase Performance
                // wrapper records its timing, and the body is read whatever the HTTP status.
                Response response = FirebasePerfOkHttpClient.execute(call);
                String responseBody = response.body().string();


                // The text is cached before it is parsed, so the cache holds the latest reply even
                // when parsing it then fails with onError(0).
                Prefs.putString("Airports", responseBody);
                bodyAirportsFromApi = new JSONObject(responseBody);
            }
            else {
                bodyAirportsFromApi =  new JSONObject(Prefs.getString("Airports", ""));
            }

            interfaceElement.onElementDownloaded(bodyAirportsFromApi);

        } catch (JSONException | IOException e) {
            e.printStackTrace();
            interfaceElement.onError(0);
        }
    }


    /**
     * Returns the "results" array when "error" reads "false" and an empty array for any other
     * value. It returns null when either field is missing or has the wrong type, and the caller
     * turns that null into onError(0).
     */
    private static JSONArray getJSONAirportsFromBody(JSONObject jsonObject)
    {
        JSONArray jsonArrayAirports = null;

        try {
            if (jsonObject.getString("error").equals("false"))
                jsonArrayAirports = jsonObject.getJSONArray("results");
            else
                jsonArrayAirports = new JSONArray();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonArrayAirports;
    }



    /**
     * Converts elements in order. A non-object element stops the loop, and the airports built so
     * far are returned. An object lacking a required field adds a null entry, because
     * createAirportFromJSONObject returns null then.
     */
    private static ArrayList<Airport> createAirportsListFromJSONArray(JSONArray array)
    {
        ArrayList<Airport> listeAirports = new ArrayList<>();

        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject unAeroportJSON = array.getJSONObject(i);
                listeAirports.add(createAirportFromJSONObject(unAeroportJSON));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return listeAirports;
    }

    /**
     * Any missing field among the five strings makes this return null. "ville_id" is optional: if
     * reading it fails for any reason, the Airport is built without a city id.
     */
    public static Airport createAirportFromJSONObject(JSONObject object)
    {
        Airport airport = null;

        try {
            String code = object.getString("code");
            String name = object.getString("name");
            String city = object.getString("city");
            String toDisplay = object.getString("display");
            String toSearchOn = object.getString("full");

            try {
                int idVille = object.getInt("ville_id");
                airport = new Airport(code, name, city, toDisplay, toSearchOn, idVille);
            }
            catch (Exception e)
            {
                airport = new Airport(code, name, city, toDisplay, toSearchOn);
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }

        return airport;
    }


    public static void setAirportListWithAPI(final GlobalApi.onElementDownloaded interfaceElement) {

        new Thread(new Runnable() {
            @Override
            public void run() {
                getAirportsBodyFromAPI(new GlobalApi.onElementDownloadedWithObject() {
                    @Override
                    public void onElementDownloaded(Object object) {
                        JSONArray jsonArrayAirports = getJSONAirportsFromBody((JSONObject)object);
                        if (jsonArrayAirports == null) {
                            interfaceElement.onError(0);
                            return;
                        }
                        // The shared list is replaced before the listener is told, so the listener
                        // can read the new list at once.
                        GlobalDatas.getInstance().setListeAirports(createAirportsListFromJSONArray(jsonArrayAirports));
                        interfaceElement.onElementDownloaded();
                    }

                    @Override
                    public void onError(int codeErreur) {
                        interfaceElement.onError(0);
                    }
                });
            }
        }).start();
    }

}
