/*
 * Fetches the flights leaving a given airport at a given date and time, turns the JSON reply into
 * Vol objects and stores them as the shared flight list in GlobalDatas. setAOGVolListWithAPI
 * starts a worker thread that calls getAOGBodyFromAPI. That method either posts a form to the
 * server's "flights" endpoint or, when the connection is not fast, reuses the body cached in
 * Prefs, and then hands a JSONObject to a callback. The callback unwraps "results" with
 * getJSONVolFromBody and builds Vols with createVolFromJSON, which uses the other parsers for
 * stops, times and statuses. Callers receive every callback on that worker thread.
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
import com.brameLia.Coeur.Objects.SQLLite.DateTimesAirport;
import com.brameLia.Coeur.Objects.SQLLite.Etape;
import com.brameLia.Coeur.Objects.SQLLite.Vol;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ConnectionUtilities;
import com.pixplicity.easyprefs.library.Prefs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static methods and no fields; the state kept between calls lives in Prefs and in
 * GlobalDatas.
 */
public class AOGVolAPI {
    //region API
    private static void getAOGBodyFromAPI(final GlobalApi.apiLifeTimeWithObject interfaceElement, String IATADepart, String dateEtHeureDepart) {
        // Runs synchronously on the calling thread. onRequestSent fires only on the online path,
        // and checked JSON or I/O failures on either path end in onError.
        try {
            JSONObject bodyVolFromApi;
            // si la connexion est rapide, on interroge le serveur,
            // sinon on relit la dernière réponse mise en cache dans les Prefs
            if (ConnectionUtilities.isConnectedFast(MonumentTrackerApplication.context)) {
                interfaceElement.onRequestSent();
                // A new client is built on every call, with 30-second write and read timeouts; the
                // connect timeout keeps the OkHttp default.
                OkHttpClient client = new OkHttpClient.Builder()
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .build();
                // The airport code and date-time string are sent exactly as given, with no format
                // check here.
                Request request = new Request.Builder()
                        .url(ApiConfig.API_BASE_URL + "flights")
                        .header("User-Agent", MonumentTrackerApplication.context.getString(R.string.app_name) + "/app:" + BuildConfig.CURRENT_APPLICATION + "/ver:252/rev:8.4.6 (Android " + Build.VERSION.RELEASE + ";" + DeviceName.getDeviceName() + ";" + Locale.getDefault() + ")")
                        .post(new FormBody.Builder().add("Authorization", "monument_tracker").add("departureAirport", IATADepart).add("departureDatetime", dateEtHeureDepart).build())
                        .build();
                // The call blocks this thread until the reply arrives or a timeout fails it; the
                // Firebase Performance wrapper records the request.
                Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
                // The body is read whatever the HTTP status; a non-JSON body leads to a
                // JSONException below and so to onError.
                String responseBody = response.body().string();
                // The last response is cached under the key "OAG", with its departure airport
                // stored under "OAG_depart". Offline calls only reuse it for that same airport.
                Prefs.putString("OAG", responseBody);
                Prefs.putString("OAG_depart", IATADepart);
                // Parsing comes after caching, so an unparsable body is still cached and gives
                // onError again on a later offline call for the same airport.
                bodyVolFromApi = new JSONObject(responseBody);
            } else {
                // A request for an airport other than the cached one ends in onError with no
                // network use.
                if (!Prefs.getString("OAG_depart", "").equals(IATADepart)) {
                    interfaceElement.onError();
                    return;
                }
                // Only the airport is compared, so the cached flights are reused whatever
                // departure date-time is requested.
                bodyVolFromApi = new JSONObject(Prefs.getString("OAG", ""));
            }
            interfaceElement.onElementDownloadedFromAPI(bodyVolFromApi);
        } catch (JSONException | IOException e) {
            e.printStackTrace();
            interfaceElement.onError();
        }
    }
    //endregion

    //region conversion JSON => Objets
    private static JSONArray getJSONVolFromBody(JSONObject jsonObject) {
        // Starts as an empty array so that the caller never receives null and can loop on it
        // directly.
        JSONArray jsonArrayVol = new JSONArray();
        try {
            // "error" is compared as text. Any value other than "false" yields an empty array. A
            // missing "error" or "results" key also yields an empty array.
            if (jsonObject.getString("error").equals("false")) {
                jsonArrayVol = jsonObject.getJSONArray("results");
            } else {
                jsonArrayVol = new JSONArray();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonArrayVol;
    }

    /**
     * Returns null when any of "airport", "terminal", "gate", "datetimes" or "scheduleStatus" is
     * missing, so a Vol can hold a null departure or arrival.
     */
    private static Etape createEtapeFromJSON(JSONObject object) {
        Etape etape = null;
        try {
            Airport unAeroport = AirportAPI.createAirportFromJSONObject(object.getJSONObject("airport"));
            String terminal = object.getString("terminal");
            String gate = object.getString("gate");
            // May return a partial list, as described in getDateTimesAirport.
            ArrayList<DateTimesAirport> datetimes = getDateTimesAirport(object.getJSONArray("datetimes"));
            String scheduleStatus = object.getString("scheduleStatus");
            etape = new Etape(unAeroport, terminal, gate, datetimes, scheduleStatus);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return etape;
    }

    /**
     * Stops at the first malformed entry but keeps the entries read before it; for example, with
     * three entries where the second lacks "type", the list holds only the first.
     */
    private static ArrayList<DateTimesAirport> getDateTimesAirport(JSONArray arrayDateTimes) {
        ArrayList<DateTimesAirport> listDateTimes = new ArrayList<>();
        try {
            for (int i = 0; i < arrayDateTimes.length(); i++) {
                JSONObject uneDateTime = arrayDateTimes.getJSONObject(i);
                String dateTime = uneDateTime.getString("datetime");
                String type = uneDateTime.getString("type");
                listDateTimes.add(new DateTimesAirport(dateTime, type));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listDateTimes;
    }

    /**
     * A JSONException on any flight ends the loop. Flights read before it are kept and later ones
     * are dropped.
     */
    private static ArrayList<Vol> createVolFromJSON(JSONArray array, final GlobalApi.onParsageJSONFinished parsageJSONFinished) {
        ArrayList<Vol> listeVol = new ArrayList<>();
        try {
            for (int i = 0; i < array.length(); i++) {
                JSONObject unVol = array.getJSONObject(i);
                String flightId = unVol.getString("flightId");
                ArrayList<String> lesFlightStatus = getFlightStatus(unVol.getJSONArray("flightStatus"));
                String scheduleStatus = unVol.getString("scheduleStatus");
                Etape departure = createEtapeFromJSON(unVol.getJSONObject("departure"));
                Etape arrival = createEtapeFromJSON(unVol.getJSONObject("arrival"));
                listeVol.add(new Vol(flightId, lesFlightStatus, scheduleStatus, departure, arrival));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Fires exactly once after the loop, whether the array was empty, fully read or cut short.
        parsageJSONFinished.onParsageJSONFinished();
        return listeVol;
    }

    /**
     * Each element is cast to String, so a non-string status throws ClassCastException, which the
     * JSONException catch does not handle.
     */
    private static ArrayList<String> getFlightStatus(JSONArray arrayStatus) {
        ArrayList<String> listeStatus = new ArrayList<>();
        try {
            for (int i = 0; i < arrayStatus.length(); i++) {
                listeStatus.add((String) arrayStatus.get(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listeStatus;
    }
    //endregion

    //region méthodes publiques
    public static void setAOGVolListWithAPI(final GlobalApi.apiLifeTime apiLifeTime, final GlobalApi.onParsageJSONFinished parsageJSONFinished, final String IATADepart, final String dateEtHeure) {
        // A new thread per call, so the method returns at once and all results come back through
        // the callbacks.
        new Thread(new Runnable() {
            @Override
            public void run() {
                AOGVolAPI.getAOGBodyFromAPI(new GlobalApi.apiLifeTimeWithObject() {
                    @Override
                    public void onRequestSent() {
                        apiLifeTime.onRequestSent();
                    }

                    @Override
                    public void onElementDownloadedFromAPI(Object unObjet) {
                        // Order matters here: the global flight list is replaced first, then
                        // the parse callback fires, then onElementDownloadedFromAPI tells the
                        // caller the list is ready. All three happen on the worker thread.
                        ArrayList<Vol> listVol = AOGVolAPI.createVolFromJSON(AOGVolAPI.getJSONVolFromBody((JSONObject) unObjet), new GlobalApi.onParsageJSONFinished() {
                            @Override
                            public void onParsageJSONFinished() {
                            }
                        });
                        // The list is replaced even when it is empty, for example after a reply
                        // whose "error" is not "false", so earlier flights are lost.
                        GlobalDatas.getInstance().setListeVols(listVol);
                        parsageJSONFinished.onParsageJSONFinished();
                        apiLifeTime.onElementDownloadedFromAPI();
                    }

                    @Override
                    public void onError() {
                        // On error the stored flight list is left unchanged.
                        apiLifeTime.onError();
                    }
                }, IATADepart, dateEtHeure);
            }
        }).start();
    }
    //endregion
}
