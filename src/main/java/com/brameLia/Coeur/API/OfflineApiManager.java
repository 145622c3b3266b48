/*
 * Fetches a city's offline-package description from the server and stores it as an Offline record
 * in Realm, all inside a background AsyncTask. The task first calls MonumentApi.getMonumentsFor
 * for the city, then POSTs to the cityoffline endpoint and copies the top-level fields of the JSON
 * reply into a new Offline object. It adds the archive size, the audio size for the device
 * language and the Android map bundle size into one total. The record is written with
 * copyToRealmOrUpdate inside a transaction, and then onElementDownloaded runs. Failures outside
 * the I18N and MAPS blocks call onError(4), and both callbacks run on the background thread.
 */
package com.brameLia.Coeur.API;

import android.os.AsyncTask;
import android.os.Build;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.jaredrummler.android.device.DeviceName;
import com.brameLia.Coeur.API.Classes.GlobalApi;
import com.brameLia.Coeur.API.Classes.MonumentApi;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Offline;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.DebugUtilities;

import io.realm.Realm;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class OfflineApiManager {
    /**
     @param idCity : the id of the city
     @param interfaceElement : callback
     * Get Offline information for specific city
     */
    public static void downloadOfflineApiForSpecificCity(final Integer idCity, final GlobalApi.onElementDownloaded interfaceElement) {

        // AsyncTask
        try {
            // All work runs in doInBackground and execute() returns at once, so the caller learns
            // the outcome only through interfaceElement.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        DebugUtilities.displayInConsole("NB MONUMENTS : "+ ("C " + idCity));

                        // This call finishes before the offline request is built. If it throws,
                        // the offline download is skipped and the outer catch reports error 4.
                        MonumentApi.getMonumentsFor(idCity);

                        // Do API Work
                        int readTimeout = 30; // seconds
                        int connectTimeout = 30; // seconds
                        // A new client is built on every call. connectTimeout is passed to
                        // writeTimeout, so connection setup keeps OkHttp's default timeout.
                        OkHttpClient client = new OkHttpClient.Builder()
                                .writeTimeout(connectTimeout, TimeUnit.SECONDS)
                                .readTimeout(readTimeout, TimeUnit.SECONDS)
                                .build();

                        // The city id is appended to the path as text, so a null idCity gives
                        // ".../cityoffline/null". Authorization travels as a POST form field, not
                        // as an HTTP header.
                        Request request = new Request.Builder()
                                .url(ApiConfig.API_BASE_URL + "cityoffline/" + ("" + idCity))
                                .header("User-Agent", MonumentTrackerApplication.context.getString(R.string.app_name) + "/app:" + BuildConfig.CURRENT_APPLICATION + "/ver:252/rev:8.4.6 (Android " + Build.VERSION.RELEASE + ";" + DeviceName.getDeviceName() + ";" + Locale.getDefault() + ")")
                                .post(new FormBody.Builder()
                                        .add("Authorization", "monument_tracker")
                                        .build()
                                )
                                .build();

                        DebugUtilities.displayInConsole("URL : " + ("" + ApiConfig.API_BASE_URL + "cityoffline/" + ("" + idCity)));
                        // This is a blocking call, which is allowed here only because it runs off
                        // the main thread. If the body is not a JSON object, the outer catch logs
                        // it and calls the error callback.
                        Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
                        // The HTTP status is not checked, so any body that parses as a JSON object
                        // is processed.
                        JSONObject jsonArrayOffline = new JSONObject(response.body().string());
                        Offline offline = new Offline();

                        // The archive, audio and map sizes are added to this total. A size missing
                        // from the reply adds nothing: archive 1000, audio 200 and no map bundle
                        // give 1200.
                        Long sizeOfOfflineForCurrentCity = 0L;


                        // Each top-level key is copied only when it is present. An absent key
                        // leaves that Offline field as the constructor set it.
                        if (jsonArrayOffline.has("APP_ID"))
                            offline.setApplicationId(jsonArrayOffline.getInt("APP_ID"));

                        if (jsonArrayOffline.has("LAST_OFFLINE_ARCHIVE_DATE"))
                            offline.setLastOfflineDate(jsonArrayOffline.getString("LAST_OFFLINE_ARCHIVE_DATE"));

                        if (jsonArrayOffline.has("OFFLINE_ARCHIVE_FILENAME"))
                            offline.setArchiveFileName(jsonArrayOffline.getString("OFFLINE_ARCHIVE_FILENAME"));

                        if (jsonArrayOffline.has("CITY_ID"))
                            offline.setIdCity(jsonArrayOffline.getInt("CITY_ID"));

                        if (jsonArrayOffline.has("OFFLINE_ARCHIVE_URL"))
                            offline.setArchiveUrl(jsonArrayOffline.getString("OFFLINE_ARCHIVE_URL"));

                        if (jsonArrayOffline.has("OFFLINE_ARCHIVE_SIZE")){
                            // The size is read with getInt and then widened to Long, so the server
                            // value is handled as an int before it is summed.
                            Long sizeArchive = Long.valueOf(jsonArrayOffline.getInt("OFFLINE_ARCHIVE_SIZE"));
                            sizeOfOfflineForCurrentCity += sizeArchive;
                        }

                        if (jsonArrayOffline.has("I18N")) {

                            try {
                                // The audio entry is chosen by the lower-cased device language, so
                                // a French locale reads I18N.fr.audio. A missing language or audio
                                // key skips the block quietly.
                                if (jsonArrayOffline.getJSONObject("I18N").has(Locale.getDefault().getLanguage().toLowerCase()) && jsonArrayOffline.getJSONObject("I18N").getJSONObject(Locale.getDefault().getLanguage().toLowerCase()).has("audio")) {

                                    if (jsonArrayOffline.getJSONObject("I18N").getJSONObject(Locale.getDefault().getLanguage().toLowerCase()).getJSONObject("audio").has("url")) {
                                        offline.setUrlAudios(jsonArrayOffline.getJSONObject("I18N").getJSONObject(Locale.getDefault().getLanguage().toLowerCase()).getJSONObject("audio").getString("url"));
                                        DebugUtilities.displayInConsole(jsonArrayOffline.getJSONObject("I18N").getJSONObject(Locale.getDefault().getLanguage().toLowerCase()).getJSONObject("audio").getString("url"));
                                    }
                                    if (jsonArrayOffline.getJSONObject("I18N").getJSONObject(Locale.getDefault().getLanguage().toLowerCase()).getJSONObject("audio").has("size")){
                                        Long audioOffline = Long.valueOf(jsonArrayOffline.getJSONObject("I18N").getJSONObject(Locale.getDefault().getLanguage().toLowerCase()).getJSONObject("audio").getInt("size"));
                                        sizeOfOfflineForCurrentCity += audioOffline;
                                    }

                                }
                            } catch (Exception e) {
                                // A malformed I18N value is logged here and the download
                                // continues, so audio can be absent while the record is still
                                // saved.
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }

                        }


                        if (jsonArrayOffline.has("MAPS")) {
                            try {
                                // Only the path MAPS.ANDROID.v1.bundle is read, and each level is
                                // checked with has before the code descends into it.
                                if (jsonArrayOffline.getJSONObject("MAPS").has("ANDROID") && jsonArrayOffline.getJSONObject("MAPS").getJSONObject("ANDROID").has("v1") && jsonArrayOffline.getJSONObject("MAPS").getJSONObject("ANDROID").getJSONObject("v1").has("bundle")) {

                                    if (jsonArrayOffline.getJSONObject("MAPS").getJSONObject("ANDROID").getJSONObject("v1").getJSONObject("bundle").has("url"))
                                        offline.setUrlCarte(jsonArrayOffline.getJSONObject("MAPS").getJSONObject("ANDROID").getJSONObject("v1").getJSONObject("bundle").getString("url"));

                                    if (jsonArrayOffline.getJSONObject("MAPS").getJSONObject("ANDROID").getJSONObject("v1").getJSONObject("bundle").has("size")){
                                        Long mapsOffline = Long.valueOf(jsonArrayOffline.getJSONObject("MAPS").getJSONObject("ANDROID").getJSONObject("v1").getJSONObject("bundle").getInt("size"));

                                        sizeOfOfflineForCurrentCity += mapsOffline;
                                    }
                                }
                            } catch (Exception e) {
                                // As with I18N, a type mismatch in the map data is logged without
                                // stopping the save or calling onError.
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }

                        }

                        // The total is set after all three sources are summed. A block that fails
                        // partway keeps any size it had already added.
                        offline.setSizeOfOffline(sizeOfOfflineForCurrentCity);

                        // The instance is opened on this background thread from the global data
                        // configuration, and it is closed only on the success path below.
                        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

                        realm.beginTransaction();
                        try {
                            DebugUtilities.displayInConsole("ATTENTION : " + offline.getUrlCarte());
                            // copyToRealmOrUpdate overwrites an existing record that has the same
                            // primary key instead of adding a second one.
                            realm.copyToRealmOrUpdate(offline);
                        } catch (Exception e) {
                            // A failed write is rolled back before error 4 is reported. The method
                            // then returns, so onElementDownloaded never runs for that attempt.
                            realm.cancelTransaction();
                            interfaceElement.onError(4);
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                            return null;
                        }
                        realm.commitTransaction();
                        realm.close();

                        DebugUtilities.displayInConsole("wapapoup " );
                        // Success is signalled only after the commit and close have finished.
                        interfaceElement.onElementDownloaded();
                    } catch (Exception e) {
                        // Catches network, parsing and Realm setup failures from the steps above
                        // and reports them all as error 4.
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                        interfaceElement.onError(4);
                    }
                    return null;
                }
            }.execute();
        } catch (Exception e) {
            // Only a failure while creating or starting the task lands here, and no callback is
            // notified in that case.
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }
}
