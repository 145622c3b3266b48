/*
 * Downloads treasure hunts from the API and stores them in Realm. getChasseAuTresorForCities joins
 * city ids with commas for getChasseAuTresorForCity, which makes a blocking OkHttp POST and must
 * run off the main thread. getChasseAuTresorForCurrentCity uses Retrofit asynchronously, for the
 * current city or, when none is set, once per known Ville. It writes each reply in an AsyncTask
 * and then calls ChasseAuTresor.checkForNonExistingMonument. The listener receives onError(0) from
 * the blocking path, 1 for a failed store and 4 for a failed request.
 */
package com.brameLia.Coeur.API.Classes;

import android.os.AsyncTask;
import android.os.Build;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaredrummler.android.device.DeviceName;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.API.Interfaces.ChasseAuTresorService;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.ChasseAuTresor;
import com.brameLia.Coeur.Objects.SQLLite.Langue;
import com.brameLia.Coeur.Objects.SQLLite.Ville;
import com.brameLia.Coeur.R;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class ChasseAuTresorApi extends GlobalApi {

    //Obtient les chasses au trésor de chaque ville dont l'id est en paramètre
    public static void getChasseAuTresorForCities(final ArrayList<String> listIdVilles, final onElementDownloaded interfaceElement)
    {
        // Joins the ids: ["12","34"] becomes "12,34," and the substring below drops the trailing
        // comma to give "12,34". At least one id is required. An empty list gives an empty string,
        // and substring(0,-1) then throws StringIndexOutOfBoundsException, which is not caught
        // here.
        StringBuilder sbListeIdVilles = new StringBuilder();
        for (String unId: listIdVilles) {
            sbListeIdVilles.append(unId);
            sbListeIdVilles.append(",");
        }
        String stringIdVilles = sbListeIdVilles.toString();
        // A single id such as ["12"] yields "12" with no comma. It therefore takes the single-city
        // branch, which stores into the Realm of the no-argument configuration rather than the one
        // opened with a city id.
        final String stringIdVillesUsable = stringIdVilles.substring(0,stringIdVilles.length()-1);

        getChasseAuTresorForCity(stringIdVillesUsable,interfaceElement);
    }


    /**
     * Blocks on network I/O, so callers must run it on a background thread. idCity holds either
     * one id or several joined by commas, and that shape decides how the reply is read and where
     * it is stored.
     */
    public static void getChasseAuTresorForCity(String idCity, onElementDownloaded interfaceElement)
    {
        try {

                final OkHttpClient client = new OkHttpClient.Builder()
                        .writeTimeout(30, TimeUnit.SECONDS)
                        .readTimeout(30, TimeUnit.SECONDS)
                        .build();

                final Request request = new Request.Builder()
                        .url(ApiConfig.API_BASE_URL + "treasurehunt/" + idCity + "/" + Langue.getApiCodeForCodeTel(Locale.getDefault().getLanguage()))
                        .header("User-Agent", MonumentTrackerApplication.context.getString(R.string.app_name) + "/app:" + BuildConfig.CURRENT_APPLICATION + "/ver:252/rev:8.4.6 (Android " + Build.VERSION.RELEASE + ";" + DeviceName.getDeviceName() + ";" + Locale.getDefault() + ")")
                        .post(new FormBody.Builder()
                                .add("Authorization", "monument_tracker")
                                .build()
                        )
                        .build();

            okhttp3.Call call = client.newCall(request);
            // The body is parsed as JSON whatever the HTTP status. A parse failure, like a network
            // IOException, reaches the outer catch as onError(0).
            Response response = FirebasePerfOkHttpClient.execute(call);


            if(idCity.contains(","))
            {
                // With several ids the reply is an object whose "collection" member maps each city
                // id to its array of hunts.
                JSONObject jsonObjectMonuments = new JSONObject(response.body().string()).getJSONObject("collection");

                String[] listeIdVille = idCity.split(",");

                for (String unIdVille : listeIdVille) {
                    // Each city's Realm comes from the configuration for its id and is closed
                    // below whatever happens inside. A non-numeric id throws before this Realm
                    // opens and ends the loop through the outer catch. Cities processed before it
                    // stay stored.
                    Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration(Integer.valueOf(unIdVille)));

                    try
                    {
                        // A city missing from "collection", or with unreadable data, is skipped
                        // silently; a failed write is logged. The other cities are still stored
                        // and onElementDownloaded is still called.
                        JSONArray jsonArrayChasseAuTresor = jsonObjectMonuments.getJSONArray(unIdVille);
                        List<ChasseAuTresor> listeChasseAuTresor = new Gson().fromJson(jsonArrayChasseAuTresor.toString(), new TypeToken<List<ChasseAuTresor>>() {
                        }.getType());

                        // The transaction begins before the inner try, so the catch can always
                        // cancel it. One city's failed write does not undo another city's
                        // committed write.
                        realm.beginTransaction();
                        try
                        {
                            realm.copyToRealmOrUpdate(listeChasseAuTresor);
                            realm.commitTransaction();
                        }
                        catch(Exception e)
                        {
                            realm.cancelTransaction();
                            new ExceptionManager(e,MonumentTrackerApplication.context);
                        }
                    }
                    catch (Exception e) {}

                    realm.close();

                }
                interfaceElement.onElementDownloaded();
            }
            else
            {
                // With one id the reply body is a bare JSON array of hunts.
                List<ChasseAuTresor> listeChasseAuTresor = new Gson().fromJson(response.body().string(),
                        new TypeToken<List<ChasseAuTresor>>() {}.getType());

                Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
                realm.beginTransaction();
                try
                {
                    realm.copyToRealmOrUpdate(listeChasseAuTresor);
                    realm.commitTransaction();
                    realm.close();
                }
                catch (Exception e)
                {
                    realm.cancelTransaction();
                    new ExceptionManager(e,MonumentTrackerApplication.context);
                    realm.close();
                }

                interfaceElement.onElementDownloaded();
            }
        } catch (Exception e) {
            interfaceElement.onError(0);
        }
    }

    /**
     * Builds the id list of every Ville first, though only the branch without a current city uses
     * it. When getCurrentCity() is not -1, one request is sent. Otherwise one request goes out per
     * Ville, and the listener is called once per city, in whatever order the replies finish.
     */
    public static void getChasseAuTresorForCurrentCity(final onElementDownloaded interfaceElement)
    {
        try {
            ArrayList<String> listeIdVille = new ArrayList<>();
            for (Ville uneVille : Ville.getVillesList()) {
                listeIdVille.add(uneVille.getIdVille().toString());
            }

            final ArrayList<String> listeIdVilleForRequest = listeIdVille;


            ChasseAuTresorService service = getRetrofitService().create(ChasseAuTresorService.class);


            if(LocalConfig.getCurrentCity() != -1) {
                Call<List<ChasseAuTresor>> chasseAuTresorCall = service.listChasseAuTresor(LocalConfig.getCurrentCity(), Langue.getApiCodeForCodeTel(Locale.getDefault().getLanguage().toUpperCase()), "monument_tracker");
                chasseAuTresorCall.enqueue(new Callback<List<ChasseAuTresor>>() {
                    @Override
                    public void onResponse(Call<List<ChasseAuTresor>> call, final retrofit2.Response<List<ChasseAuTresor>> response) {

                        // Moves the Realm write off Retrofit's callback thread, which on Android
                        // is the main thread. THREAD_POOL_EXECUTOR lets several replies be written
                        // in parallel rather than queueing on AsyncTask's serial default.
                        // onPostExecute reports back on the main thread.
                        new AsyncTask<Void, Void, Boolean>() {

                            @Override
                            protected Boolean doInBackground(Void... params) {
                                try
                                {
                                    Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
                                    realm.beginTransaction();
                                    try
                                    {
                                        realm.copyToRealmOrUpdate(response.body());
                                    }
                                    catch (Exception e)
                                    {
                                        // A failed copy cancels the whole transaction, so none of
                                        // this reply's hunts are kept, and the listener receives
                                        // onError(1).
                                        realm.cancelTransaction();
                                        new ExceptionManager(e,MonumentTrackerApplication.context);
                                        realm.close();
                                        return false;
                                    }

                                    realm.commitTransaction();
                                    realm.close();

                                    // Runs after commit and close, so it sees the new hunts. If it
                                    // throws, the outer catch returns false: the hunts stay
                                    // stored, but the listener receives onError(1).
                                    ChasseAuTresor.checkForNonExistingMonument();

                                    return true;
                                }
                                catch (Exception e)
                                {
                                    new ExceptionManager(e,MonumentTrackerApplication.context);
                                    return false;
                                }
                            }

                            @Override
                            public void onPostExecute(Boolean reussite)
                            {
                                // An exception thrown by the listener is logged through
                                // ExceptionManager instead of leaving onPostExecute.
                                try {
                                    if (reussite) {
                                        interfaceElement.onElementDownloaded();
                                    } else interfaceElement.onError(1);
                                }
                                catch (Exception e)
                                {
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                }
                            }

                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
                    }

                    @Override
                    public void onFailure(Call<List<ChasseAuTresor>> call, Throwable t) {
                        // 4 marks a call that failed without a usable HTTP response, such as a
                        // network error or a reply that could not be converted.
                        interfaceElement.onError(4);
                    }
                });
            }
            else {
                // Each request is independent, so one city's failure does not stop the others.
                // Every outcome reaches the same listener.
                for (int i = 0; i < listeIdVilleForRequest.size(); i++) {
                    Call<List<ChasseAuTresor>> chasseAuTresorCall = service.listChasseAuTresor(Integer.parseInt(listeIdVilleForRequest.get(i)), Langue.getApiCodeForCodeTel(Locale.getDefault().getLanguage().toUpperCase()), "monument_tracker");
                    chasseAuTresorCall.enqueue(new Callback<List<ChasseAuTresor>>() {
                        @Override
                        public void onResponse(Call<List<ChasseAuTresor>> call, final retrofit2.Response<List<ChasseAuTresor>> response) {

                            new AsyncTask<Void, Void, Boolean>() {

                                @Override
                                protected Boolean doInBackground(Void... params) {
                                    try
                                    {
                                        // This per-city loop still writes into the no-argument
                                        // configuration, the same Realm the current-city branch
                                        // uses.
                                        Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
                                        realm.beginTransaction();
                                        try
                                        {
                                            realm.copyToRealmOrUpdate(response.body());
                                        }
                                        catch (Exception e)
                                        {
                                            realm.cancelTransaction();
                                            new ExceptionManager(e,MonumentTrackerApplication.context);
                                            realm.close();
                                            return false;
                                        }

                                        realm.commitTransaction();
                                        realm.close();

                                        ChasseAuTresor.checkForNonExistingMonument();

                                        return true;
                                    }
                                    catch (Exception e)
                                    {
                                        new ExceptionManager(e,MonumentTrackerApplication.context);
                                        return false;
                                    }
                                }

                                @Override
                                public void onPostExecute(Boolean reussite)
                                {
                                    try {
                                        if (reussite) {
                                            interfaceElement.onElementDownloaded();
                                        } else interfaceElement.onError(1);
                                    }
                                    catch (Exception e)
                                    {
                                        new ExceptionManager(e, MonumentTrackerApplication.context);
                                    }
                                }

                            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);

                        }

                        @Override
                        public void onFailure(Call<List<ChasseAuTresor>> call, Throwable t) {
                            interfaceElement.onError(4);
                        }
                    });
                }
            }


        } catch (Exception e) {
            // An exception while the calls are being set up is only logged. In that case the
            // listener receives no callback at all.
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }
}
