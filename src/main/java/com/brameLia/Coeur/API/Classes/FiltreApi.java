/*
 * Builds the filter list in GlobalDatas from the API's "filters" array, or from the copy cached in
 * Prefs when there is no fast connection, then notifies the listener. The request blocks the
 * calling thread, so callers must run off the main thread. Malformed or unrecognised filters are
 * dropped one by one rather than failing the whole load.
 */
package com.brameLia.Coeur.API.Classes;

import android.os.Build;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.jaredrummler.android.device.DeviceName;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.Enum.FiltresType;
import com.brameLia.Coeur.GlobalDatas;
import com.brameLia.Coeur.Objects.SQLLite.Filtre;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ConnectionUtilities;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class FiltreApi {

    /**
     * Any failure before or after the per-filter loop ends in onError(0) and leaves the stored
     * filter list unchanged.
     */
    public static void getFiltres(final GlobalApi.onElementDownloaded interfaceElement) {
        try {

            JSONArray listeDesFiltresFromApi;
            if (ConnectionUtilities.isConnectedFast(MonumentTrackerApplication.context)) {
                OkHttpClient client = new OkHttpClient.Builder().writeTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
                Request request = new Request.Builder()
                        .url(ApiConfig.API_BASE_URL + "filters")
                        .header("User-Agent", MonumentTrackerApplication.context.getString(R.string.app_name) + "/app:" + BuildConfig.CURRENT_APPLICATION + "/ver:252/rev:8.4.6 (Android " + Build.VERSION.RELEASE + ";" + DeviceName.getDeviceName() + ";" + Locale.getDefault() + ")")
                        .post(new FormBody.Builder().add("Authorization", "monument_tracker").build())

                        .build();
                Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));

                String responseBody = response.body().string();
                // Cached only once it parses, so a malformed body keeps the last offline fallback.
                listeDesFiltresFromApi = new JSONArray(responseBody);
                // Unlike the configuration, the body is cached without checking the HTTP status.
                Prefs.putString("Filtres", responseBody);
            } else {
                // With nothing cached, the empty default does not parse as a JSON array and the
                // method ends in onError(0).
                listeDesFiltresFromApi = new JSONArray(Prefs.getString("Filtres", ""));
            }

            ArrayList<Filtre> listeDesFiltres = new ArrayList<>();
            for(int i=0; i< listeDesFiltresFromApi.length(); i++) {
                // The per-item try means a filter missing "icon", "object_type", "object_id" or
                // "name" is skipped while the others are kept.
                try {
                    JSONObject unFiltreFromJson = listeDesFiltresFromApi.getJSONObject(i);
                    // Hyphens are stripped from the icon name, e.g. "map-marker" becomes
                    // "mapmarker".
                    String nomIcone = unFiltreFromJson.getString("icon").replaceAll("-", "");
                    Filtre unFiltre = new Filtre(unFiltreFromJson.getString("object_type"), unFiltreFromJson.getString("object_id"), unFiltreFromJson.getJSONObject("name"), nomIcone);
                    // A filter whose resolved name is exactly "Idées" (case-sensitive) has its id
                    // overridden with "-2", whatever object_id the server sent.
                    if(unFiltre.getNomDuFiltre().equals("Idées")) {
                        unFiltre.setIdAFiltre("-2");
                    }

                    // Filters whose type resolves to FILTER_ERROR are left out of the list.
                    if(unFiltre.getTypeDuFiltre() != FiltresType.FILTER_ERROR) {
                        listeDesFiltres.add(unFiltre);
                    }
                } catch (Exception e) {}
            }

            // Replaces the whole list, which may be empty if every item was skipped.
            GlobalDatas.getInstance().setListeDesFiltres(listeDesFiltres);
            interfaceElement.onElementDownloaded();
        } catch (Exception e) {
            interfaceElement.onError(0);
        }
    }
}
