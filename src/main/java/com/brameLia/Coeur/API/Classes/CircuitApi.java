/*
 * Downloads circuits from the API, keeps each city's stored circuits in step with the server and
 * stores them in Realm. For every reply the order is the same. First synchronizeDeletionOfCircuits
 * removes the city's local circuits missing from the reply; then the reply is upserted; then
 * Circuit.checkForNonExistingMonument runs for that city. getCircuitsForCurrentCity uses Retrofit
 * asynchronously and writes in an AsyncTask. The getCircuitsFor overloads make a blocking OkHttp
 * POST for one id or several comma-joined ids, and they alone accept a null listener.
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
import com.brameLia.Coeur.API.Interfaces.CircuitService;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Circuit;
import com.brameLia.Coeur.Objects.SQLLite.Langue;
import com.brameLia.Coeur.R;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CircuitApi extends GlobalApi {


    /**
     * Uses the current city id as is, without a check for -1, together with the upper-cased
     * language code. A network failure gives onError(4), and a failed store gives onError(1).
     */
    public static void getCircuitsForCurrentCity(final onElementDownloaded interfaceElement)
    {
        try {
            CircuitService service = getRetrofitService().create(CircuitService.class);
            Call<List<Circuit>> circuitsCall = service.listCircuit(
                    LocalConfig.getCurrentCity(),
                    Langue.getApiCodeForCodeTel(Locale.getDefault().getLanguage().toUpperCase()),
                    "monument_tracker"
            );
            circuitsCall.enqueue(new Callback<List<Circuit>>() {
                @Override
                public void onResponse(Call<List<Circuit>> call, final Response<List<Circuit>> response) {



                    new AsyncTask<Void, Void, Boolean>() {

                        @Override
                        protected Boolean doInBackground(Void... params) {
                            try
                            {

                                // Deletion is worked out first, in the Realm for this city id. If
                                // body() is null, as Retrofit gives for a non-2xx reply, the
                                // for-each inside throws NullPointerException. The catch below
                                // then returns false, and the listener gets onError(1).
                                synchronizeDeletionOfCircuits(response.body(), LocalConfig.getCurrentCity());

                                // The upsert goes to the no-argument configuration, whereas the
                                // deletion above used the one built from the city id.
                                Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());

                                realm.beginTransaction();
                                try
                                {
                                    // Updates circuits whose primary key already exists and
                                    // inserts the rest, all in one transaction.
                                    realm.copyToRealmOrUpdate(response.body());
                                    realm.commitTransaction();
                                }
                                catch (Exception e)
                                {
                                    realm.cancelTransaction();
                                    new ExceptionManager(e,MonumentTrackerApplication.context);
                                    realm.close();
                                    return false;
                                }

                                realm.close();


                                // Runs after commit and close, so it checks against the stored
                                // circuits. If it throws, the outer catch reports onError(1)
                                // although the circuits are already stored.
                                Circuit.checkForNonExistingMonument(LocalConfig.getCurrentCity());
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
                public void onFailure(Call<List<Circuit>> call, Throwable t) {
                    interfaceElement.onError(4);
                    t.printStackTrace();
                }
            });
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Deletes the stored circuits of idVille that circuitsList no longer contains. For example,
     * server ids [3,5] and stored ids [3,4,5] give one deletion, circuit 4. An empty server list
     * deletes every stored circuit of the city, and a null list throws to the caller.
     */
    public static void synchronizeDeletionOfCircuits(List<Circuit> circuitsList, Integer idVille)
    {
        ArrayList<Integer> circuitsListId = new ArrayList<>();
        ArrayList<Integer> circuitsListIdToDelete = new ArrayList<>();
        for (Circuit circuit : circuitsList) {
            circuitsListId.add(circuit.getIdCircuit());
        }

        Realm  realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration(idVille));
        try {

            // Filters on the idVille field, so circuits of other cities in the same Realm are
            // never deleted here.
            RealmResults<Circuit> circuits = realm.where(Circuit.class).equalTo("idVille", idVille).findAll();

            for (int i = 0; i<circuits.size(); i++)
            {
                if(!circuitsListId.contains(circuits.get(i).getIdCircuit()))
                {
                    circuitsListIdToDelete.add(circuits.get(i).getIdCircuit());
                }
            }
        }
        catch (Exception e)
        {
            // If the query fails part way, the error is logged and the ids gathered until then are
            // still deleted.
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        // Closed before the deletions, which go through Circuit.deleteCircuit one id at a time.
        realm.close();

        if(circuitsListIdToDelete.size() > 0)
        {
            for (Integer idCircuitToDelete: circuitsListIdToDelete) {
                Circuit.deleteCircuit(idCircuitToDelete);
            }
        }
    }


    //Obtient les circuits spéciaux pour toutes les villes dont l'id est en paramètre
    public static void getCircuitsFor(ArrayList<String> listeIdVilles, onElementDownloaded interfaceElement)
    {
        // Uses the same comma join as for treasure hunts: ["7","9"] becomes "7,9". At least one id
        // is required, since an empty list makes substring(0,-1) throw. A single id goes through
        // the single-city branch.
        StringBuilder sbListeIdVilles = new StringBuilder();
        for (String unId: listeIdVilles) {
            sbListeIdVilles.append(unId);
            sbListeIdVilles.append(",");
        }
        String stringIdVilles = sbListeIdVilles.toString();
        String stringIdVillesUsable = stringIdVilles.substring(0,stringIdVilles.length()-1);

        getCircuitsFor(stringIdVillesUsable, interfaceElement);
    }


    //Obtient les circuits spéciaux pour une ville dont l'id est en paramètre
    public static void getCircuitsFor(String idVille)
    {
        // Passing null is allowed because the full overload checks the listener for null before
        // each call.
        getCircuitsFor(idVille, null);
    }

    //Obtient les circuits spéciaux pour une ville dont l'id est en paramètre et appelle une interface lorsque la tache est executée
    public static void getCircuitsFor(String idVille, onElementDownloaded interfaceElement)
    {
        // Blocks on the network, so it must be called from a background thread.
        try {

            final OkHttpClient client = new OkHttpClient.Builder()
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();

            // The language code comes from getLanguage() without upper-casing. The Authorization
            // value again travels as a form field.
            final Request request = new Request.Builder()
                    .url(ApiConfig.API_BASE_URL + "specialcircuits/" + idVille + "/" + Langue.getApiCodeForCodeTel(Locale.getDefault().getLanguage()))
                    .header("User-Agent", MonumentTrackerApplication.context.getString(R.string.app_name) + "/app:" + BuildConfig.CURRENT_APPLICATION + "/ver:252/rev:8.4.6 (Android " + Build.VERSION.RELEASE + ";" + DeviceName.getDeviceName() + ";" + Locale.getDefault() + ")")
                    .post(new FormBody.Builder()
                            .add("Authorization", "monument_tracker")
                            .build()
                    )
                    .build();

            okhttp3.Call call = client.newCall(request);
            okhttp3.Response response = FirebasePerfOkHttpClient.execute(call);

            // A comma means several cities: the reply is an object whose "collection" maps each id
            // to its circuit array. Without a comma the reply is a bare array.
            if(idVille.contains(","))
            {
                JSONObject jsonObjectCircuits = new JSONObject(response.body().string()).getJSONObject("collection");

                String[] listeIdVille = idVille.split(",");
                for (String unIdVille : listeIdVille)
                {

                    // The inner catch takes every exception, so the close below always runs for
                    // this city's Realm.
                    Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration(Integer.valueOf(unIdVille)));
                    try
                    {
                        // A city absent from "collection" throws here, before any deletion, so its
                        // stored circuits are left untouched. The error is logged and the loop
                        // continues.
                        JSONArray jsonArrayCircuits = jsonObjectCircuits.getJSONArray(unIdVille);
                        List<Circuit> listCircuits = new Gson().fromJson(jsonArrayCircuits.toString(), new TypeToken<List<Circuit>>(){}.getType());

                        synchronizeDeletionOfCircuits(listCircuits, Integer.valueOf(unIdVille));

                        realm.beginTransaction();
                        try
                        {
                            // Circuits are copied one by one inside a single transaction, so one
                            // failure cancels the upsert of all of this city's circuits.
                            for (Circuit unCircuit : listCircuits) {

                                realm.copyToRealmOrUpdate(unCircuit);
                            }
                            realm.commitTransaction();
                        }
                        catch(Exception e)
                        {
                            realm.cancelTransaction();
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                    }

                    catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }

                    realm.close();
                    // Runs for every city, including those whose download or store failed.
                    Circuit.checkForNonExistingMonument(Integer.valueOf(unIdVille));
                }

                // Success is reported once, after all cities, even when some failed and were only
                // logged.
                if(interfaceElement != null) interfaceElement.onElementDownloaded();
            }
            else {

                List<Circuit> lesCircuits = new Gson().fromJson(response.body().string(),
                        new TypeToken<List<Circuit>>() {
                        }.getType());

                // A non-numeric id throws NumberFormatException here, before any Realm opens, and
                // ends in onError(0).
                synchronizeDeletionOfCircuits(lesCircuits, Integer.valueOf(idVille));

                Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration(Integer.valueOf(idVille)));

                realm.beginTransaction();
                try
                {
                    realm.copyToRealmOrUpdate(lesCircuits);
                    realm.commitTransaction();
                }
                catch(Exception e)
                {
                    realm.cancelTransaction();
                    new ExceptionManager(e,MonumentTrackerApplication.context);
                    realm.close();
                }

                realm.close();
                Circuit.checkForNonExistingMonument(Integer.valueOf(idVille));

                if(interfaceElement != null) interfaceElement.onElementDownloaded();
            }
        } catch (Exception e) {
            // With a null listener, failures on this path produce no callback.
            if (interfaceElement != null) interfaceElement.onError(0);
        }
    }
}
