/*
 * Wraps the monument downloads and local cleanup for cities. Two methods hand a city id to
 * MonumentApiManager's offline download: one relays the result to a caller, the other ignores it.
 * synchronizeDeletionOfMonuments compares a fresh monument list with the city's Realm store and
 * deletes monuments missing from it, then their check-ins and wishlist entries. getMonumentById
 * fetches one monument through Retrofit and writes it to the global Realm on a background thread
 * before calling back.
 */
package com.brameLia.Coeur.API.Classes;

import android.os.AsyncTask;

import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.API.Interfaces.MonumentService;
import com.brameLia.Coeur.API.MonumentApiManager;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.CheckIn;
import com.brameLia.Coeur.Objects.SQLLite.Langue;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.Objects.SQLLite.WishList;
import com.brameLia.Coeur.Utilities.DebugUtilities;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MonumentApi extends GlobalApi{


    /**
     * Downloader la notice de l'API pour la ville courante
     * @param interfaceElement
     */
    public static void getMonumentsForCurrentCity(final onElementDownloaded interfaceElement){


        // If starting the download throws, the error only goes to ExceptionManager and
        // interfaceElement is never called.
        try{

            //On télécharge la notice via la classe manager pour la ville courante
            MonumentApiManager.downloadOfflineApiForSpecificCity(LocalConfig.getCurrentCity().toString(), new onElementDownloaded() {
                // Forwards success unchanged; an exception thrown by the caller's callback is only
                // logged.
                @Override
                public void onElementDownloaded() {
                    try{
                        //Le téléchargement c'est bien passé
                        interfaceElement.onElementDownloaded();
                    }catch (Exception e){new ExceptionManager(e, MonumentTrackerApplication.context);}
                }

                // The manager's error code is dropped; the caller always receives 0.
                @Override
                public void onError(int codeErreur) {
                    try{
                        //Problème lors du téléchargement
                        interfaceElement.onError(0);
                    }catch (Exception e){new ExceptionManager(e, MonumentTrackerApplication.context);}
                }
            });




        }catch (Exception e){new ExceptionManager(e, MonumentTrackerApplication.context);}
    }


    /**
     * Fetch de l'api pour une ville donné
     * @param idVille
     */
    public static void getMonumentsFor(final Integer idVille){


        // Fire-and-forget: both callbacks are empty, so success or failure of this download is not
        // observed here.
        try{

            //On télécharge la notice via la classe manager pour la ville donnée
            MonumentApiManager.downloadOfflineApiForSpecificCity(idVille.toString(), new onElementDownloaded() {
                @Override
                public void onElementDownloaded() {

                }

                @Override
                public void onError(int codeErreur) {

                }
            });




        }catch (Exception e){new ExceptionManager(e, MonumentTrackerApplication.context);}
    }


    /**
     * Méthode permettant de supprimer les monuments de la local database
     * @param monumentList
     */
    public static void synchronizeDeletionOfMonuments(List<Monument> monumentList, Integer idVille){
        // monumentsListId holds the ids from the given list. monumentsListIdToDelete collects the
        // stored ids absent from it.
        ArrayList<Integer> monumentsListId = new ArrayList<>();
        ArrayList<Integer> monumentsListIdToDelete = new ArrayList<>();
        for(Monument aMonument : monumentList){
            monumentsListId.add(aMonument.getIdMonument());
        }



        Realm realm;
        // Opens the Realm configured for this city, not the global one.
        realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration(idVille));
        // With no stored monument for the city there is nothing to compare; the realm is just
        // closed.
        if (realm.where(Monument.class).equalTo("idVille",idVille).count()>0){

            try{
                //On récupere tous les ids
                RealmResults<Monument> monumentTemplate = realm.where(Monument.class).equalTo("idVille",idVille).findAll();
                // For example, a given list with ids 1 and 2 and stored ids 1, 2 and 3 puts 3 in
                // the delete list.
                for (int i = 0; i< monumentTemplate.size();i++){

                    if(!monumentsListId.contains(monumentTemplate.get(i).getIdMonument())){

                        //Le monument doit être supprimé
                        monumentsListIdToDelete.add(monumentTemplate.get(i).getIdMonument());
                    }
                }
            }catch (Exception e){new ExceptionManager(e, MonumentTrackerApplication.context);}
            // Runs after the try, so the realm is closed even if the query failed part-way. The
            // ids were copied out as Integers first, because Realm results are unusable once the
            // realm is closed.
            realm.close();


            //Suppression des low data
            if(monumentsListIdToDelete.size()>0){

                DebugUtilities.displayInConsole("MONUMENTS TO DELETE :o");
                //Suppression du monument
                for(Integer idMonumentToDelete : monumentsListIdToDelete){
                    // Monuments are deleted one by one. Check-ins and wishlist entries are then
                    // removed in bulk for the same id list.
                    Monument.deleteMonument(idMonumentToDelete);
                }

                //suppression des checkIn
                CheckIn.deleteAllCheckInFor(monumentsListIdToDelete);

                //Suppression des wishlist
                WishList.deleteAllWishListFor(monumentsListIdToDelete);

            }
        }else{
            // Closes the realm opened above in the branch with nothing to delete.
            realm.close();
        }
    }



    /**
     * Methode permettant de demander un monument par son id
     * @param idMonument
     * @param interfaceElement
     */
    public static void getMonumentById(final Integer idMonument,final onElementDownloaded interfaceElement){

        try{
            // Builds the service interface from the Retrofit instance supplied by GlobalApi.
            MonumentService monumentService = getRetrofitService().create(MonumentService.class);
            // The device language, upper-cased, is turned into the API's language code.
            // "monument_tracker" is passed as the last argument of the service call.
            Call<Monument> monumentsCall = monumentService.getMonumentById(idMonument, Langue.getApiCodeForCodeTel(Locale.getDefault().getLanguage().toUpperCase()),"monument_tracker");

            // enqueue runs the call asynchronously; one of the two callbacks below follows.
            monumentsCall.enqueue(new Callback<Monument>() {
                @Override
                public void onResponse(Call<Monument> call, final Response<Monument> response) {
                        // The Realm write moves to the AsyncTask thread pool. The instance is
                        // opened inside doInBackground because Realm instances are confined to the
                        // thread that opened them.
                        new AsyncTask<Void, Void, Boolean>() {
                            @Override
                            protected Boolean doInBackground(Void... params) {
                                try {
                                    Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
                                    realm.beginTransaction();
                                    try {
                                        // response.isSuccessful() is not consulted. Success
                                        // depends only on whether this write throws; it inserts
                                        // the monument or updates the stored one with the same
                                        // primary key.
                                        realm.copyToRealmOrUpdate(response.body());
                                        realm.commitTransaction();
                                    }catch (Exception e){
                                        // Rolls back the open transaction so nothing partial is
                                        // committed before reporting failure.
                                        realm.cancelTransaction();
                                        new ExceptionManager(e, MonumentTrackerApplication.context);
                                        return false;
                                    }
                                    realm.close();
                                    return true;
                                }catch (Exception e){
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                    return false;
                                }
                            }

                            // Runs on the main thread with doInBackground's result:
                            // onElementDownloaded on success, onError(1) when the local write
                            // failed.
                            @Override
                            public void onPostExecute(Boolean reussite) {
                                try {
                                    if(reussite){
                                        interfaceElement.onElementDownloaded();
                                    }else{
                                        interfaceElement.onError(1);
                                    }
                                }catch (Exception e){new ExceptionManager(e, MonumentTrackerApplication.context);}
                            }
                        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
                }

                // A network or conversion failure of the call is reported as onError(3).
                @Override
                public void onFailure(Call<Monument> call, Throwable t) {
                    try{
                        //Erreur sur le call
                        interfaceElement.onError(3);
                    }catch (Exception e){
                        // If the first onError(3) throws, the callback gets onError(3) a second
                        // time before the exception is logged.
                        interfaceElement.onError(3);
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                }
            });

        }catch (Exception e){
            // Failures while building or enqueuing the call also end in onError(3).
            interfaceElement.onError(3);
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }


}
