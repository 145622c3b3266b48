/*
 * Sends and fetches per-user lists between the phone's Realm stores and the server, and holds the
 * shared helpers that the sibling API classes call. envoyerListe and recevoirListe both return at
 * once when the user has no account. Otherwise they hand a Callable to enArrierePlan, which runs
 * it on AsyncTask.THREAD_POOL_EXECUTOR and reports success or failure on the main thread. Requests
 * are built by getClient and getRequest from ApiConfig.API_BASE_URL as it stands when each request
 * is built, and demander parses the reply as a JSON array. enregistrer and marquerSynchronise each
 * open, use and close their own Realm instance, so they can run on the background thread.
 */
package com.brameLia.Coeur.API.Classes;

import android.os.AsyncTask;
import android.os.Build;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.jaredrummler.android.device.DeviceName;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.CheckIn;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.Objects.SQLLite.SyncWithBddFeatures;
import com.brameLia.Coeur.Objects.SQLLite.Utilisateur;
import com.brameLia.Coeur.R;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Synchronise les check-ins de l'utilisateur avec son compte sur le serveur. Rien n'est envoyé ni
 * demandé tant que l'utilisateur n'a pas de compte. Les autres classes d'API ajoutées
 * (WishListApi, FriendApi, LangueApi, PaysApi, GamificationApi) se servent de ses outils.
 */
public class CheckInApi extends GlobalApi {

    /**
     * Envoie tous les check-ins de l'utilisateur (POST "user/checkin", USER_ID et CHECKINS). Une
     * fois l'envoi accepté, la fonctionnalité est marquée synchronisée (SyncWithBddFeatures).
     */
    public static void postCheckInOfUser() {
        // The Callable is only called on the background thread, while the request body is being
        // built, so the check-ins sent are those stored at send time, not when postCheckInOfUser
        // was called.
        envoyerListe("user/checkin", "CHECKINS", GlobalConfig.ID_FEATURE_CHECK_IN, new Callable<JSONArray>() {
            @Override
            public JSONArray call() {
                return CheckIn.getCheckInListToSendToApi();
            }
        });
    }

    /**
     * Récupère les check-ins du compte (POST "user/checkin/list") et les ajoute à ceux du
     * téléphone ; un check-in déjà présent pour le même monument est remplacé.
     */
    public static void getCheckInListForUser() {
        // Each JSON entry becomes an unmanaged CheckIn here; recevoirListe collects them and
        // copies them into the user-and-global Realm in a single transaction.
        recevoirListe("user/checkin/list", new Lecteur<CheckIn>() {
            @Override
            public CheckIn lire(JSONObject jsonCheckIn, Realm realmGlobal) throws Exception {
                CheckIn checkIn = new CheckIn();
                // MONUMENT_ID is required: getInt throws when it is missing or not a number, and
                // that stops the loop in recevoirListe at this entry.
                checkIn.setIdMonument(jsonCheckIn.getInt("MONUMENT_ID"));
                checkIn.setCheckByUser(jsonCheckIn.optBoolean("CHECKED_BY_USER", false));
                // Without TIMESTAMP the current time in seconds is used; dividing milliseconds by
                // 1000 gives seconds, e.g. 12345 ms becomes 12 s, since the integer division drops
                // the remainder.
                checkIn.setDate(jsonCheckIn.optLong("TIMESTAMP", new Date().getTime() / 1000L));
                checkIn.setOnSpot(jsonCheckIn.optBoolean("ON_SPOT", false));
                // La ville du check-in est celle du monument, quand il est connu.
                Monument monument = realmGlobal.where(Monument.class).equalTo("idMonument", checkIn.getIdMonument()).findFirst();
                // When the monument is not in the global data, setIdVille is not called and the
                // check-in is still returned and saved.
                if (monument != null) {
                    checkIn.setIdVille(monument.getIdVille());
                }
                return checkIn;
            }
        });
    }

    /**
     * Fait d'une entrée de la liste du compte l'objet à enregistrer ; realmGlobal est ouvert sur
     * les données globales.
     */
    interface Lecteur<E extends RealmObject> {
        /**
         * Implementations run on the background thread, and realmGlobal is closed once every entry
         * has been read, so it is only meant to be queried inside lire.
         */
        E lire(JSONObject json, Realm realmGlobal) throws Exception;
    }

    /**
     * Quand l'utilisateur a un compte, envoie en arrière-plan la liste (POST chemin, USER_ID et
     * champ) ; une fois l'envoi accepté, la fonctionnalité idFeature est marquée synchronisée.
     */
    static void envoyerListe(final String chemin, final String champ, final Integer idFeature, final Callable<JSONArray> liste) {
        try {
            // Without an account there is no request, no callback, and the feature keeps its
            // earlier sync date.
            if (!Utilisateur.hasUserCreateHisAccount()) {
                return;
            }
            enArrierePlan(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    // The body is form-encoded, and the whole list goes in one field as its JSON
                    // text, e.g. CHECKINS=[{...},{...}].
                    Response response = FirebasePerfOkHttpClient.execute(getClient().newCall(getRequest(chemin, new FormBody.Builder()
                            .add("Authorization", "monument_tracker")
                            .add("USER_ID", "" + Utilisateur.getCurrentUserId())
                            .add(champ, liste.call().toString())
                            .build())));
                    // Only the HTTP status decides success; the body is never read, and the
                    // response is closed to release the connection before the Realm write.
                    boolean reussite = response.isSuccessful();
                    response.close();

                    if (reussite) {
                        // The sync date only moves when the server accepted the list, so a failed
                        // send leaves the earlier date in place.
                        marquerSynchronise(idFeature);
                    }
                    return reussite;
                }
            }, null, 0);
        } catch (Exception e) {
            // Only errors from the account check reach this catch; enArrierePlan catches its own
            // errors and those of the request.
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Quand l'utilisateur a un compte, demande en arrière-plan sa liste (POST chemin, USER_ID) et
     * enregistre ce que lecteur fait de chaque entrée. Une entrée illisible arrête la lecture ; les
     * entrées lues avant elle sont enregistrées.
     */
    static <E extends RealmObject> void recevoirListe(final String chemin, final Lecteur<E> lecteur) {
        try {
            if (!Utilisateur.hasUserCreateHisAccount()) {
                return;
            }
            enArrierePlan(new Callable<Boolean>() {
                @Override
                public Boolean call() throws Exception {
                    // demander throws when the reply is not a JSON array, and enArrierePlan then
                    // counts the whole call as a failure with nothing saved.
                    JSONArray jsonArray = demander(chemin, new FormBody.Builder()
                            .add("Authorization", "monument_tracker")
                            .add("USER_ID", "" + Utilisateur.getCurrentUserId())
                            .build());

                    ArrayList<E> elements = new ArrayList<>();
                    // Opened once for the whole loop rather than per entry, and closed after it
                    // even when an entry fails, because the catch below swallows the exception.
                    Realm realmGlobal = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
                    try {
                        // Example: with three entries where the second lacks MONUMENT_ID, the
                        // first is added, the second throws, the third is never read, and one
                        // object is saved.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            elements.add(lecteur.lire(jsonArray.getJSONObject(i), realmGlobal));
                        }
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                    realmGlobal.close();

                    // An empty array, or a failure on the very first entry, still reaches
                    // enregistrer, with no objects to write.
                    return enregistrer(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration(), elements);
                }
            }, null, 0);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Fait travail en arrière-plan (une exception compte comme un échec) puis, sur le thread
     * principal, rend onElementDownloaded s'il a réussi, onError(codeErreur) sinon. Sans
     * interfaceElement, rien n'est rendu.
     */
    static void enArrierePlan(final Callable<Boolean> travail, final onElementDownloaded interfaceElement, final int codeErreur) {
        try {
            // A new task is created per call on the shared parallel pool, so two syncs started
            // close together are not ordered against each other.
            new AsyncTask<Void, Void, Boolean>() {
                @Override
                protected Boolean doInBackground(Void... params) {
                    try {
                        return travail.call();
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                        return false;
                    }
                }

                @Override
                public void onPostExecute(Boolean reussite) {
                    try {
                        if (interfaceElement == null) {
                            return;
                        }
                        if (reussite) {
                            interfaceElement.onElementDownloaded();
                        } else {
                            // codeErreur is whatever the caller passed: 0 for the sync and friend
                            // calls, 1 for the language and country downloads.
                            interfaceElement.onError(codeErreur);
                        }
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
        } catch (Exception e) {
            // Reached when the task cannot be created or scheduled, e.g. when the pool rejects it;
            // onError is then called on the calling thread rather than through onPostExecute.
            new ExceptionManager(e, MonumentTrackerApplication.context);
            if (interfaceElement != null) {
                interfaceElement.onError(codeErreur);
            }
        }
    }

    /**
     * POST chemin avec ce formulaire ; la réponse est un tableau JSON.
     */
    static JSONArray demander(String chemin, FormBody formulaire) throws Exception {
        // Blocking network call, so it has to run off the main thread, as every caller here does
        // through enArrierePlan. The HTTP status is not checked: a body that is not an array makes
        // the JSONArray constructor throw, which becomes a failure in the caller's task.
        Response response = FirebasePerfOkHttpClient.execute(getClient().newCall(getRequest(chemin, formulaire)));
        return new JSONArray(response.body().string());
    }

    /**
     * Enregistre les objets dans le Realm de cette configuration ; un objet déjà présent (même clé)
     * est remplacé. Faux si l'enregistrement a échoué.
     */
    static <E extends RealmObject> boolean enregistrer(RealmConfiguration configuration, ArrayList<E> objets) {
        // copyToRealmOrUpdate replaces rows by primary key, so the saved classes need one; all
        // objects go in one transaction, so a failure on any of them saves none.
        Realm realm = Realm.getInstance(configuration);
        try {
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(objets);
            realm.commitTransaction();
        } catch (Exception e) {
            // Cancelling rolls back the open write, so no partly copied list is kept before the
            // Realm is closed.
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            new ExceptionManager(e, MonumentTrackerApplication.context);
            realm.close();
            return false;
        }
        realm.close();
        return true;
    }

    /**
     * A new client is built on each call, with 30-second write and read limits; a server slower
     * than that makes the request throw a timeout.
     */
    static OkHttpClient getClient() {
        return new OkHttpClient.Builder()
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    static Request getRequest(String chemin, FormBody formulaire) {
        // The base address is read at each call, so a server change made by
        // ApiConfig.updateServeursUrl applies to the next request; paths are appended as they are,
        // so they carry no leading slash.
        return new Request.Builder()
                .url(ApiConfig.API_BASE_URL + chemin)
                .header("User-Agent", MonumentTrackerApplication.context.getString(R.string.app_name) + "/app:" + BuildConfig.CURRENT_APPLICATION + "/ver:252/rev:8.4.6 (Android " + Build.VERSION.RELEASE + ";" + DeviceName.getDeviceName() + ";" + Locale.getDefault() + ")")
                .post(formulaire)
                .build();
    }

    /**
     * La fonctionnalité idFeature est à jour sur le serveur à partir de maintenant.
     */
    static void marquerSynchronise(Integer idFeature) {
        // Uses the same Realm as the downloaded lists; when no SyncWithBddFeatures row has this
        // idFeature, nothing changes and an empty transaction is committed.
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());
        try {
            realm.beginTransaction();
            SyncWithBddFeatures feature = realm.where(SyncWithBddFeatures.class).equalTo("idFeature", idFeature).findFirst();
            if (feature != null) {
                // Stored in seconds, the same unit as the default check-in and wish-list dates.
                feature.setDateSync(new Date().getTime() / 1000L);
            }
            realm.commitTransaction();
        } catch (Exception e) {
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
    }
}
