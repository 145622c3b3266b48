/*
 * Loads the global configuration into GlobalDatas as a key/value map and then notifies the
 * listener. With a fast connection the blocking HTTP call fetches it and caches the body in Prefs;
 * otherwise the cached body is reused, so callers must run off the main thread.
 */
package com.brameLia.Coeur.API.Classes;

import android.os.Build;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.jaredrummler.android.device.DeviceName;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.GlobalDatas;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.ConnectionUtilities;
import com.pixplicity.easyprefs.library.Prefs;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class ConfigurationAPI {

	/**
	 * Met à jour la configuration globale de l'application
	 * <br />
	 * Sans connexion rapide, la dernière configuration enregistrée est utilisée
	 *
	 */
	public static void getGlobaleConfiguration(final GlobalApi.onElementDownloaded interfaceElement) {
		try {
			JSONObject configurationFromApi;

			// A slow or absent connection goes straight to the cache instead of trying the
			// network.
			if (ConnectionUtilities.isConnectedFast(MonumentTrackerApplication.context)) {
				OkHttpClient client = new OkHttpClient.Builder().writeTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
				Request request = new Request.Builder()
						.url(ApiConfig.API_BASE_URL + "configuration")
						.header("User-Agent", MonumentTrackerApplication.context.getString(R.string.app_name) + "/app:" + BuildConfig.CURRENT_APPLICATION + "/ver:252/rev:8.4.6 (Android " + Build.VERSION.RELEASE + ";" + DeviceName.getDeviceName() + ";" + Locale.getDefault() + ")")
						.header("Authorization", "monument_tracker")
						.build();

				Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));

				String responseBody = response.body().string();
				// The raw body is cached only once it has been parsed and the status is a success,
				// so the last cached configuration stays usable for later offline starts.
				configurationFromApi = new JSONObject(responseBody);
				if (response.isSuccessful()) {
					Prefs.putString("Configuration", responseBody);
				}
			} else {
				// With nothing cached, the default empty string does not parse as JSON and the
				// method ends in onError(0).
				configurationFromApi = new JSONObject(Prefs.getString("Configuration", ""));
			}
			// Only the first element of "results" is used: {"results":[{"a":1,"b":"x"}]} gives the
			// map {a=1, b="x"}, with values kept as their raw org.json types.
			JSONObject lesConfig = configurationFromApi.getJSONArray("results").getJSONObject(0);
			HashMap<String, Object> lesConfigurationsReçus = new HashMap<>();
			Iterator<String> it = lesConfig.keys();
			while(it.hasNext()) {
				String uneCle = it.next();
				lesConfigurationsReçus.put(uneCle, lesConfig.get(uneCle));
			}

			// Replaces the whole map; any earlier failure leaves the previous configuration
			// untouched.
			GlobalDatas.getInstance().setConfigurations(lesConfigurationsReçus);
			interfaceElement.onElementDownloaded();


		} catch (Exception e) {
			// A missing or empty "results" array also ends here with code 0.
			interfaceElement.onError(0);
		}
	}

}
