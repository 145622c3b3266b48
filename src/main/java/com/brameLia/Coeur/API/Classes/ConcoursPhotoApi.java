/*
 * Downloads photo contests from the API into Realm and uploads a contest photo. The current-city
 * read is an asynchronous Retrofit call whose response is written to the global Realm on a pool
 * thread, with no listener to notify. The id-based read is a blocking OkHttp POST that stores each
 * city's contests in that city's own Realm configuration. The list overload joins ids with commas
 * and delegates to the string overload, where the comma decides how the response is parsed.
 * Outcomes reach callers through onElementDownloaded/onError(0) or are handed to ExceptionManager.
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
import com.brameLia.Coeur.API.Interfaces.PhotoContestService;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Langue;
import com.brameLia.Coeur.Objects.SQLLite.PhotoContest;
import com.brameLia.Coeur.Objects.SQLLite.Utilisateur;
import com.brameLia.Coeur.R;

import io.realm.Realm;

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

/**
 * Extends GlobalApi so getRetrofitService and the listener interfaces are reachable without
 * qualification.
 */
public class ConcoursPhotoApi extends GlobalApi {



    /**
     * Charge les concours photos de la ville où se trouve l'utilisateur
     */
    public static void getPhotoContestForCurrentCity() {
        try {
            PhotoContestService service = getRetrofitService().create(PhotoContestService.class);
            // The device language is upper-cased before mapping here (e.g. "fr" becomes "FR"),
            // while getPhotoContestFor passes the raw lower-case code.
            Call<List<PhotoContest>> photoContestCall = service.listConcoursPhotos(LocalConfig.getCurrentCity(), Langue.getApiCodeForCodeTel(Locale.getDefault().getLanguage().toUpperCase()), "monument_tracker");
            // Retrofit on Android delivers these callbacks on the main thread, so the Realm write
            // below is moved to a background task.
            photoContestCall.enqueue(new Callback<List<PhotoContest>>() {
                @Override
                public void onResponse(Call<List<PhotoContest>> call, final Response<List<PhotoContest>> response) {
                    // Runs on THREAD_POOL_EXECUTOR rather than the serial default; the Boolean
                    // result has no onPostExecute, so it only marks success internally.
                    new AsyncTask<Void,Void,Boolean>() {
                        @Override
                        protected Boolean doInBackground(Void... params) {
                            try {
                                // The Realm instance is opened on the worker thread because Realm
                                // instances are confined to the thread that opened them; this uses
                                // the global configuration, not a per-city one.
                                Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
                                realm.beginTransaction();
                                try {
                                    // Inserts new contests and overwrites existing ones that share
                                    // a primary key, all inside one transaction.
                                    realm.copyToRealmOrUpdate(response.body());
                                } catch (Exception e) {
                                    // Cancelling before closing discards the partial write, so
                                    // either the whole list is stored or none of it.
                                    realm.cancelTransaction();
                                    realm.close();
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                    return false;
                                }
                                realm.commitTransaction();
                                realm.close();
                                return true;
                            } catch (Exception e) {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                                return false;
                            }
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
                }

                @Override
                public void onFailure(Call<List<PhotoContest>> call, Throwable t) {
                    try {
                        // Only printed: this call has no listener to inform.
                        t.printStackTrace();
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }


    /**
     * Charge les concours photos de la ville d'identifiant idCity
     * @param idCity ID de la ville
     */
    public static void getPhotoContestFor(String idCity, final onElementDownloaded interfaceElement) {
        try {
            // Blocking: FirebasePerfOkHttpClient.execute runs the request on the calling thread,
            // so callers must already be off the main thread; reads and writes time out after 30
            // seconds.
            OkHttpClient client = new OkHttpClient.Builder().writeTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();
            // idCity may be one id ("12") or a comma-separated list ("12,34"); the Authorization
            // value travels as a POST form field, not a header.
            Request request = new Request.Builder()
                    .url(ApiConfig.API_BASE_URL + "photocontest/" + idCity + "/" + Langue.getApiCodeForCodeTel(Locale.getDefault().getLanguage()))
                    .header("User-Agent", MonumentTrackerApplication.context.getString(R.string.app_name) + "/app:" + BuildConfig.CURRENT_APPLICATION + "/ver:252/rev:8.4.6 (Android " + Build.VERSION.RELEASE + ";" + DeviceName.getDeviceName() + ";" + Locale.getDefault() + ")")
                    .post(new FormBody.Builder().add("Authorization", "monument_tracker").build())
                    .build();
            okhttp3.Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
            // A comma means the server answers with an object whose "collection" maps each city id
            // to its array; a single id yields a bare array.
            if(idCity.contains(",")) {
                JSONObject jsonObjectMonuments = new JSONObject(response.body().string()).getJSONObject("collection");


                for(String unIdVille : idCity.split(",")) {
                    // Each id picks its own Realm configuration; a non-numeric id throws
                    // NumberFormatException outside the inner try, ending in onError(0) after
                    // earlier cities were already committed.
                    Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration(Integer.valueOf(unIdVille)));

                    // A city missing from "collection" or failing to parse is skipped silently and
                    // the loop moves on; its Realm is still closed below.
                    try {
                        JSONArray jsonArrayPhotoContest = jsonObjectMonuments.getJSONArray(unIdVille);
                        List<PhotoContest> listPhotoContest = new Gson().fromJson(jsonArrayPhotoContest.toString(), new TypeToken<List<PhotoContest>>() {
                        }.getType());
                        realm.beginTransaction();
                        try {
                            // Contests are copied one by one in one transaction, so any failed
                            // copy cancels that whole city.
                            for (PhotoContest unConcourPhoto : listPhotoContest) {
                                realm.copyToRealmOrUpdate(unConcourPhoto);
                            }
                            realm.commitTransaction();
                        } catch (Exception e) {
                            realm.cancelTransaction();
                        }
                    } catch (Exception e) {}
                    realm.close();
                }

                // Fires even when some cities were skipped above.
                if(interfaceElement != null) {
                    interfaceElement.onElementDownloaded();
                }

            } else {

                // Parsing happens before the Realm is opened, so a malformed body reaches
                // onError(0) with no Realm left open.
                List<PhotoContest> listPhotoContest = new Gson().fromJson(response.body().string(), new TypeToken<List<PhotoContest>>() {
                }.getType());
                Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration(Integer.valueOf(idCity)));
                realm.beginTransaction();
                try {
                    realm.copyToRealmOrUpdate(listPhotoContest);
                    realm.commitTransaction();
                } catch (Exception e) {
                    // A failed write is cancelled silently and the listener below still gets
                    // onElementDownloaded.
                    realm.cancelTransaction();
                }
                realm.close();

                if(interfaceElement != null) {
                    interfaceElement.onElementDownloaded();
                }
            }

        } catch (Exception e) {
            // Network errors, non-JSON bodies and bad ids all map to error code 0; a null listener
            // is tolerated.
            if(interfaceElement != null) {
                interfaceElement.onError(0);
            }
        }
    }

    /**
     * Charge les concours photos des villes dont les identifiants sont dans listeIdVilles
     */
    public static void getPhotoContestFor(ArrayList<String> listeIdVilles, final onElementDownloaded interfaceElement) {
        // Builds "12,34," from ["12","34"], then drops the trailing comma; a single id gives "12"
        // and takes the single-city branch, while an empty list makes substring(0, -1) throw to
        // the caller, as this overload has no try.
        StringBuilder sbListeIdVilles = new StringBuilder();
        for(String unId : listeIdVilles) {
            sbListeIdVilles.append(unId);
            sbListeIdVilles.append(",");
        }
        String stringIdVilles = sbListeIdVilles.toString();
        String stringIdVillesUsable = stringIdVilles.substring(0, stringIdVilles.length() - 1);



        getPhotoContestFor(stringIdVillesUsable, interfaceElement);
    }



    /**
     * Envoie une photo
     * @param idPhotoContest ID d'un concours
     * @param fileUpload Fichier envoyé
     * @param interfaceElement Interface utiliser après l'envoi
     */
    public static void sendPhotoContestForCurrentCity(Integer idPhotoContest, String fileUpload, final onElementDownloaded interfaceElement) {
        try {
            PhotoContestService service = getRetrofitService().create(PhotoContestService.class);
            // Sends the contest id, the fixed format "PNG", the fileUpload string as given, the
            // current user's id and the Authorization value.
            Call<JSONObject> photoContestCall = service.sendPhotoContest(idPhotoContest, "PNG", fileUpload, Utilisateur.getCurrentUserId(), "monument_tracker");
            photoContestCall.enqueue(new Callback<JSONObject>() {
                @Override
                public void onResponse(Call<JSONObject> call, final Response<JSONObject> response) {
                    new AsyncTask<Void, Void, Boolean>() {
                        @Override
                        protected Boolean doInBackground(Void... params) {
                            try {
                                //Traitement web service
                                if(!response.body().has("error") || !response.body().getBoolean("error")) {
                                   return true;
                                } else {
                                    return false;
                                }

                            } catch (Exception e) {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                                return false;
                            }
                        }

                        @Override
                        public void onPostExecute(Boolean result) {
                            // onPostExecute runs on the main thread; the listener is not
                            // null-checked here, so a null listener throws and is reported to
                            // ExceptionManager.
                            try {
                                if (result)
                                    interfaceElement.onElementDownloaded();
                                else
                                    interfaceElement.onError(0);
                            } catch (Exception e) {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }

                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
                }

                // A network failure is printed and reported to the listener through onError.
                @Override
                public void onFailure(Call<JSONObject> call, Throwable t) {
                    try {
                        t.printStackTrace();
                        if (interfaceElement != null) {
                            interfaceElement.onError(0);
                        }
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });
        } catch (Exception e) {
            // Only failures while building the call land here, and the listener is not told.
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }
}
