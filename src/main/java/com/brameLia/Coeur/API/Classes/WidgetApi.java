/*
 * Loads the widget list, from the API when the connection is fast and otherwise from the copy kept
 * in preferences, and turns each JSON entry into a Widget with its name-value parameters. The
 * request runs synchronously, so the method blocks the calling thread until a response or a
 * timeout. On success the list replaces the one held by GlobalDatas and the listener's
 * onElementDownloaded is called. Any exception, whether from the network, parsing or a missing
 * key, goes to onError(0) instead.
 */
package com.brameLia.Coeur.API.Classes;

import android.os.Build;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.jaredrummler.android.device.DeviceName;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.GlobalDatas;
import com.brameLia.Coeur.Objects.SQLLite.ParametreWidget;
import com.brameLia.Coeur.Objects.SQLLite.Widget;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ConnectionUtilities;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class WidgetApi{

    /**
     * Récupère la liste des widgets depuis l'API si la connexion le permet, sinon depuis le cache
     */
    public static void getListeWidgetFromApi (final GlobalApi.onElementDownloaded interfaceElement) {
        try {
            final JSONArray listeWidgets;
            // Only a fast connection triggers a download; slower ones read the cached response.
            if (ConnectionUtilities.isConnectedFast(MonumentTrackerApplication.context)) {
                // A new client is built for each call, with 30-second write and read limits.
                OkHttpClient client = new OkHttpClient.Builder()
                        .writeTimeout(30L, TimeUnit.SECONDS)
                        .readTimeout(30L, TimeUnit.SECONDS)
                        .build();

                // The user agent carries the app name, application id, Android release, device
                // name and locale; the key is sent as a form field named Authorization rather than
                // as a header.
                Request request = new Request.Builder()
                        .url(ApiConfig.API_BASE_URL + "widgets")
                        .header("User-Agent", MonumentTrackerApplication.context.getString(R.string.app_name) + "/app:" + BuildConfig.CURRENT_APPLICATION + "/ver:252/rev:8.4.6 (Android " + Build.VERSION.RELEASE + ";" + DeviceName.getDeviceName() + ";" + Locale.getDefault() + ")")
                        .post(new FormBody.Builder()
                                .add("Authorization", "monument_tracker")
                                .build())
                        .build();
                Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
                String responseBody = response.body().string();
                // The raw body is saved before parsing, so the offline branch parses exactly what
                // the last download returned.
                Prefs.putString("Widgets", responseBody);
                listeWidgets = new JSONArray(responseBody);
            } else {
                // Offline, the last cached body is parsed; if it cannot be parsed, the method ends
                // in onError(0).
                listeWidgets = new JSONArray(Prefs.getString("Widgets",""));
            }

            ArrayList<Widget> laListe = new ArrayList<Widget>();

            for (int i = 0; i < listeWidgets.length(); i++) {
                JSONObject unWidgetFromJSON = listeWidgets.getJSONObject(i);

                String id = unWidgetFromJSON.getString("id");
                String url = unWidgetFromJSON.getString("url");
                JSONArray param =unWidgetFromJSON.getJSONArray("params");

                // One map per widget collects its parameters; a repeated name keeps its last
                // value.
                Map<String, String> mapParams = new HashMap<String, String>();
                ParametreWidget parametre = new ParametreWidget();

                for( int j = 0; j < param.length(); j++) {
                    JSONObject unParam = param.getJSONObject(j);
                    String nom = unParam.getString("name");
                    String valeur = unParam.getString("value");
                    mapParams.put(nom,valeur);
                    // Rebuilt after each put, so after the loop it holds every parameter; with no
                    // params, the empty default built above is used.
                    parametre = new ParametreWidget(mapParams);
                }

                Widget unWidget = new Widget(id,url,parametre);
                laListe.add(unWidget);
            }

            // Set only after every entry has parsed, so a failure leaves the previously held list
            // untouched.
            GlobalDatas.getInstance().setListeWidget(laListe);
            interfaceElement.onElementDownloaded();
        } catch (Exception e) {
            // All failures report code 0, distinct from the 1 used by the city download.
            interfaceElement.onError(0);
        }

    }
}
