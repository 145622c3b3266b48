/*
 * Downloads city data from the API through Retrofit and stores it in the app's Realm database.
 * Each public method enqueues a call. On a response it starts an AsyncTask on the thread pool
 * executor, so the Realm write runs off the main thread inside one transaction.
 * getVilleInformations fetches the city stored as current in LocalConfig and reports nothing back.
 * getVilles fetches all cities of the current application, merges them with the stored ones, and
 * reports success or failure to the caller's onElementDownloaded listener. Both send the device
 * language mapped through Langue.
 */
package com.brameLia.Coeur.API.Classes;

import android.os.AsyncTask;

import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.API.Interfaces.VilleService;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Langue;
import com.brameLia.Coeur.Objects.SQLLite.Pays;
import com.brameLia.Coeur.Objects.SQLLite.Ville;
import com.pixplicity.easyprefs.library.Prefs;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VilleApi extends GlobalApi {

    /**
     * Rappatrie toutes les informations de la ville actuelle en ligne en arrière plan
     */

    public static void getVilleInformations() {
        try {
            // The service is built from GlobalApi's Retrofit instance on each call; any failure
            // building it or the call lands in the outer catch.
            VilleService villeService = getRetrofitService().create(VilleService.class);
            // Requests one city by the id from LocalConfig.getCurrentCity, which falls back to the
            // BuildConfig city when none is saved, with a language code derived from the device
            // locale.
            final Call<Ville> call = villeService.getVille(LocalConfig.getCurrentCity(), Langue.getApiCodeForCodeTel(Locale.getDefault().getLanguage()), "monument_tracker");
            call.enqueue(new Callback<Ville>() {
                @Override
                public void onResponse(Call<Ville> call, final retrofit2.Response<Ville> response) {
                    // Retrofit delivers callbacks on the main thread on Android, so the Realm
                    // write is moved to a background task.
                    new AsyncTask<Void, Void, Boolean>() {
                        @Override
                        protected Boolean doInBackground(Void... params) {
                            try {
                                // Each task opens its own Realm instance because Realm instances
                                // are bound to the thread that opened them; both return paths
                                // close it.
                                Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
                                realm.beginTransaction();
                                try {
                                    // copyToRealmOrUpdate replaces a stored city with the same
                                    // primary key, so repeated downloads overwrite rather than
                                    // duplicate.
                                    realm.copyToRealmOrUpdate(response.body());
                                    realm.commitTransaction();
                                } catch (Exception e) {
                                    // Capture this error so we can know what went wrong
                                    realm.cancelTransaction();
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                    realm.close();
                                    return false;
                                }
                                realm.close();
                            } catch (Exception e) {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                                return false;
                            }
                            return true;
                        }

                        @Override
                        public void onPostExecute(Boolean reussite) {
                            }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
                }

                @Override
                public void onFailure(Call<Ville> call, Throwable t) {
                    try {
                        t.printStackTrace();
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });
        }catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public static void getVilles(final onElementDownloaded interfaceElement) {
        try {
            VilleService villeService = getRetrofitService().create(VilleService.class);
            // Requests the list for the application id rather than for a city, with the same
            // language and key arguments as the single-city call.
            final Call<List<Ville>> call = villeService.getVilles(LocalConfig.CURRENT_APPLICATION, Langue.getApiCodeForCodeTel(Locale.getDefault().getLanguage()), "monument_tracker");
            call.enqueue(new Callback<List<Ville>>() {
                @Override
                public void onResponse(Call<List<Ville>> call, final retrofit2.Response<List<Ville>> response) {
                    new AsyncTask<Void, Void, Boolean>() {
                        @Override
                        protected Boolean doInBackground(Void... params) {
                            try {
                                Realm realm = Realm.getInstance(MonumentTrackerApplication.getSingletonGlobalDataConfiguration());
                                realm.beginTransaction();
                                try {
                                    // Stored cities are matched by id against the received list
                                    // before the bulk write, so a locally set purchase flag is
                                    // carried onto the received copy before it overwrites the
                                    // stored one.
                                    RealmResults<Ville> villes = realm.where(Ville.class).findAll();
                                    // Reset for each stored city and set true only when a received
                                    // city has the same id.
                                    Boolean villeToDelete = false;
                                    for (int i = 0; i < villes.size(); i++) {
                                        villeToDelete = false;
                                        for (int j = 0; j < response.body().size(); j++) {
                                            // When the all-cities purchase preference is set, each
                                            // received city scanned is marked bought; this runs
                                            // inside the loop over stored cities, so it takes
                                            // effect only when at least one city is already
                                            // stored.
                                            if (Prefs.getBoolean("SHARED_PREFERENCES_HAS_BOUGHT_ALL_CITIES",false)) {
                                                response.body().get(j).setAchete(true);
                                            }
                                            // Example: stored cities 1 (bought) and 2, received 1
                                            // and 3. For stored 1 the match marks received 1 as
                                            // bought and deletes stored 1; stored 2 has no match
                                            // and stays. The bulk write then adds 1 and 3, leaving
                                            // 1 (bought), 2 and 3.
                                            if (response.body().get(j).getIdVille().equals(villes.get(i).getIdVille())) {
                                                if (villes.get(i).getAchete()) {
                                                    response.body().get(j).setAchete(true);
                                                }
                                                villeToDelete = true;
                                                // Stops at the first id match; later received
                                                // entries with the same id are not checked for this
                                                // stored city.
                                                break;
                                            }
                                        }
                                        if (villeToDelete) {
                                            // Only matched cities are deleted, since the response
                                            // re-inserts them at once; cities missing from the
                                            // response are kept.
                                            villes.get(i).deleteFromRealm();
                                        }
                                    }
                                    // Writes the whole received list, with carried-over purchase
                                    // flags, in the same transaction as the deletions, so a
                                    // failure rolls back both together.
                                    realm.copyToRealmOrUpdate(response.body());

                                    // Under this build flag an extra pseudo-city with id -1 is
                                    // written, named to stand for all territories at once.
                                    if (BuildConfig.NEED_TO_MERGE_ALL_CITIES) {
                                        //Surcouche d'une ville qui se nomme "Tous les territoires" ou "Tout l'...."
                                        Ville uneVilleEmpty = null;
                                        if ("GRAVIGNON".equals("HLOIRE")) {
                                            uneVilleEmpty = new Ville(-1, " Toute la Haute-Loire", false, "");
                                        } else {
                                            uneVilleEmpty = new Ville(-1, " Tous les territoires", false, "");
                                        }
                                        // Takes the country of the first entry from
                                        // Pays.getPaysAvailable; an empty result throws here and
                                        // rolls back the whole transaction, including the received
                                        // cities.
                                        uneVilleEmpty.setIdPays(Pays.getPaysAvailable("").get(0).getIdPays());
                                        // Every text field is set to an empty string and the
                                        // bounds to zero, so readers of this entry get non-null
                                        // values; only the default position carries coordinates.
                                        uneVilleEmpty.setNomOfficeDeTourisme("");
                                        uneVilleEmpty.setAdresseOfficeDeTourisme("");
                                        uneVilleEmpty.setApp_key("");
                                        uneVilleEmpty.setBounds("");
                                        uneVilleEmpty.setDescriptionOfficeDeTourisme("");
                                        uneVilleEmpty.setImageOfficeDeTourismeFileName("");
                                        uneVilleEmpty.setUrlSplashScreen("");
                                        uneVilleEmpty.setNumeroTelephoneOfficeDeTourisme("");
                                        uneVilleEmpty.setLatitudeLimitNorthWest(0.0d);
                                        uneVilleEmpty.setLatitudeLimitSouthEast(0.0d);
                                        uneVilleEmpty.setLatitudeParDefaut(45.043079);
                                        uneVilleEmpty.setLongitudeLimitNorthWest(0.0d);
                                        uneVilleEmpty.setLongitudeLimitSouthEast(0.0d);
                                        uneVilleEmpty.setLongitudeParDefaut(3.883456);
                                        uneVilleEmpty.setSiteWebOfficeDeTourisme("");
                                        // Uses the same upsert as the list, so id -1 is replaced
                                        // rather than duplicated on each download.
                                        realm.copyToRealmOrUpdate(uneVilleEmpty);

                                    }

                                    realm.commitTransaction();
                                } catch (Exception e) {
                                    // Cancelling without an open transaction throws, so this check
                                    // keeps the error report and close below reachable.
                                    if (realm.isInTransaction()) {
                                        realm.cancelTransaction();
                                    }
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                    realm.close();
                                    return false;
                                }
                                realm.close();
                            } catch (Exception e) {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                                return false;
                            }
                            return true;
                        }

                        @Override
                        public void onPostExecute(Boolean reussite) {
                            try {
                                // Runs on the main thread, so the listener can update the UI; true
                                // means the transaction committed.
                                if (reussite) {
                                    interfaceElement.onElementDownloaded();
                                } else {
                                    // Error code 1 marks a failed city download, whether it failed
                                    // in the network callback or in the database write.
                                    interfaceElement.onError(1);
                                }
                            } catch (Exception e) {
                                new ExceptionManager(e, MonumentTrackerApplication.context);
                            }
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
                }

                @Override
                public void onFailure(Call<List<Ville>> call, Throwable t) {
                    try {
                        t.printStackTrace();
                        // The caller gets the same code here as when the write fails.
                        interfaceElement.onError(1);
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });
        }catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            // Also reported when the service or call cannot be built, so the caller hears back in
            // that case too.
            interfaceElement.onError(1);
        }
    }
}
