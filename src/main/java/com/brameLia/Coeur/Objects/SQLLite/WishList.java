/*
 * Realm model for a user's wish list of monuments, with static helpers that read and write it in
 * the user-data Realm. The read helpers compare wish entries with monument data from a city or
 * global Realm, and return a count, Monument objects or map points. The write helpers open their
 * own Realm, run a transaction and close it. Some of them then post the list through WishListApi
 * and mark the wish-list feature as updated through SyncWithBddFeatures. Only one
 * isMonumentInWishList overload takes a Realm from its caller, and it leaves that Realm open.
 */
package com.brameLia.Coeur.Objects.SQLLite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.brameLia.Coeur.API.Classes.WishListApi;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Utilities.DebugUtilities;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;
import org.osmdroid.util.GeoPoint;

/**
 * Stored in the user-data Realm. The primary key on idMonument keeps at most one entry per
 * monument. Only idMonument and date carry Expose, mapped to MONUMENT_ID and TIMESTAMP.
 */
public class WishList extends RealmObject {

    //###########################################
    //         Déclaration de variables
    //###########################################
    @PrimaryKey
    @Expose
    @SerializedName("MONUMENT_ID")
    @Required
    private Integer idMonument;

    /**
     * Seconds since the epoch when set by addMonumentInWishList(int), which divides milliseconds
     * by 1000; for example, 5,500 ms is stored as 5. The WishList overload stores whatever value
     * its caller supplies.
     */
    @Expose
    @SerializedName("TIMESTAMP")
    @Required
    private Long date;

    /**
     * City id recorded when the entry is added. getWishListGeopoint filters on it, while
     * getNumberOfMonumentToSee and getWishList check the city's monument Realm instead.
     */
    private Integer idVille;

    //###########################################
    //                Accesseurs
    //###########################################
    public Long getDate() {
        return date;
    }

    public void setDate(Long date) {
        this.date = date;
    }

    public Integer getIdMonument() {
        return idMonument;
    }

    public void setIdMonument(Integer idMonument) {
        this.idMonument = idMonument;
    }

    public Integer getIdVille() {
        return idVille;
    }

    public void setIdVille(Integer idVille) {
        this.idVille = idVille;
    }

    //###########################################
    //              Methode public
    //###########################################

    /**
     * Fonction qui permet de retourner le nombre de monument dans la liste d'envie pour 1 ville
     * @return le nombre de monuments de la liste d'envie présents dans la ville courante
     */

    public static int getNumberOfMonumentToSee(){
        // Counts the wish entries whose monument id exists in the current city's monument Realm.
        // For example, three wishes of which two match city monuments give 2. Both Realms are
        // closed after the try, so after a reported exception the count reached so far is
        // returned.
        int numberOfMonumentToSee = 0;
        Realm realmUserData = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());
        Realm realmAppData = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration(LocalConfig.getCurrentCity()));
        try {
            RealmResults<WishList> realmResults = realmUserData.where(WishList.class).findAll();
            for(WishList unWish : realmResults){
                // Runs one count query per wish entry against the city data; entries for monuments
                // of other cities are skipped.
                if(realmAppData.where(Monument.class).equalTo("idMonument",unWish.getIdMonument()).count() > 0){
                    numberOfMonumentToSee++;
                }
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realmUserData.close();
        realmAppData.close();
        return numberOfMonumentToSee;
    }

    /**
     * Fonction permettant de savoir si un monument est dans la BDD ou non
     *
     * @param idMonument monument selectionner
     * @return true si il est, false si il est pas
     */
    public static Boolean isMonumentInWishList(Realm realm, int idMonument) {
        // Queries the Realm passed in and never closes it, so the caller owns that instance. A
        // failing query is reported and the result stays false.
        Boolean isMonumentInWishList = false;
        try {
            Long numberOfMonumentInWishList = realm.where(WishList.class)
                    .equalTo("idMonument", idMonument)
                    .count();

            if (numberOfMonumentInWishList != null && numberOfMonumentInWishList > 0) {
                isMonumentInWishList = true;
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        return isMonumentInWishList;
    }

    /**
     * Fonction permettant de savoir si un monument est dans la BDD ou non
     *
     * @param idMonument monument selectionner
     * @return true si il est, false si il est pas
     */
    public static Boolean isMonumentInWishList(int idMonument) {
        // Same check, but on a Realm opened and closed here. The id-based add and remove methods
        // use this overload as their guard.
        Boolean isMonumentInWishList = false;
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());
        try {
            Long numberOfMonumentInWishList = realm.where(WishList.class)
                    .equalTo("idMonument", idMonument)
                    .count();

            if (numberOfMonumentInWishList != null && numberOfMonumentInWishList > 0) {
                isMonumentInWishList = true;
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        return isMonumentInWishList;
    }

    /**
     * Fonction permettant d'ajouter un monument à la liste d'envie utilisateur
     *
     * @param unWish unwish
     */
    public static void addMonumentInWishList(WishList unWish) {
        // Copies the id, date and city of the given entry into a new managed object. Realm's
        // createObject rejects a primary key that already exists; that exception cancels the
        // transaction and is reported. No Event is created and nothing is posted to the API, but
        // the feature date is still updated, even after a failure.
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());
        try {
            realm.beginTransaction();
            WishList wishListElement = realm.createObject(WishList.class, unWish.getIdMonument());
            wishListElement.setDate(unWish.getDate());
            wishListElement.setIdVille(unWish.getIdVille());
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        SyncWithBddFeatures.updateDateUpdateForFeature(MonumentTrackerApplication.context, GlobalConfig.ID_FEATURE_WISHLIST);
    }

    /**
     * Fonction permettant d'ajouter un monument à la liste d'envie utilisateur
     *
     * @param idMonument monument selectionner
     */
    public static void addMonumentInWishList(int idMonument) {
        // Only adds when the monument is absent, so repeated calls for the same id do nothing.
        if (!WishList.isMonumentInWishList(idMonument)) {
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());
            try {
                realm.beginTransaction();
                WishList wishListElement = realm.createObject(WishList.class, idMonument);
                wishListElement.setDate(new Date().getTime() / 1000);
                // The city current at the time of the call becomes the entry's idVille.
                wishListElement.setIdVille(LocalConfig.getCurrentCity());
                realm.commitTransaction();
            } catch (Exception e) {
                realm.cancelTransaction();
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }
            realm.close();
            // These three steps run after the Realm is closed and even if the transaction failed:
            // record the event, post the list, then update the feature date.
            Event.createEvent(new Event(Event.NOM_CLASSE_WISHLIST, idMonument));
            WishListApi.postWishListOfUser();
            SyncWithBddFeatures.updateDateUpdateForFeature(MonumentTrackerApplication.context, GlobalConfig.ID_FEATURE_WISHLIST);
        }
    }

    /**
     * Fonction permettant de supprimer un monument de la liste d'envie utilisateur
     *
     * @param idMonument : monument selectionner
     */
    public static void removeMonumentInWishList(int idMonument) {
        // Does nothing when the monument is not in the list.
        if (WishList.isMonumentInWishList(idMonument)) {
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());
            try {
                realm.beginTransaction();
                // findFirst is enough because the primary key allows only one entry per id.
                WishList wishListElement = realm.where(WishList.class)
                        .equalTo("idMonument", idMonument)
                        .findFirst();
                wishListElement.deleteFromRealm();
                realm.commitTransaction();
            } catch (Exception e) {
                realm.cancelTransaction();
                new ExceptionManager(e, MonumentTrackerApplication.context);
            }
            realm.close();
            // Unlike the add path, no Event is recorded on removal before the list is posted.
            WishListApi.postWishListOfUser();

            SyncWithBddFeatures.updateDateUpdateForFeature(MonumentTrackerApplication.context, GlobalConfig.ID_FEATURE_WISHLIST);
        }
    }

    /**
     * Construit la liste d'envie (id monument + date) au format JSON pour l'API
     *
     * @return le tableau JSON des éléments de la liste d'envie
     */
    public static JSONArray getWishListToSendToApi(){
        // Builds an array of {"idMonument", "date"} objects from every wish entry, with no city
        // filter. After a reported exception, it returns whatever was added before the failure,
        // possibly an empty array.
        JSONArray wishLists = new JSONArray();
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());

        try {
            realm.beginTransaction();
            RealmResults<WishList> wishListsFromBdd = realm.where(WishList.class).findAll();
            for(WishList wishListElement : wishListsFromBdd){
                JSONObject wishList = new JSONObject();
                wishList.put("idMonument", wishListElement.getIdMonument());
                wishList.put("date", wishListElement.getDate());
                wishLists.put(wishList);
            }

            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        return wishLists;
    }

    /**
     * Fonction permettant de récupérer les monuments de la liste d'envie présents dans la ville courante
     *
     * @return la liste faite avec les bons objets
     */
    public static ArrayList<Monument> getWishList() {
        ArrayList<Monument> wishList = new ArrayList<>();
        // Despite its name, this list holds placeholder Monument objects built from the id and the
        // date string. It carries the ids from the first phase to the second.
        ArrayList<Monument> idMonuments = new ArrayList<>();
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());
        Realm realmAppData = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration(LocalConfig.getCurrentCity()));
        try {
            // First phase: keeps only the entries whose monument exists in the current city's
            // Realm, as getNumberOfMonumentToSee does.
            RealmResults<WishList> lesWish = realm.where(WishList.class).findAll();

            for(WishList unWish : lesWish){
                if(realmAppData.where(Monument.class).equalTo("idMonument",unWish.getIdMonument()).count() > 0){
                    // The date is turned into a string by concatenation; for example, 5 becomes
                    // "5".
                    idMonuments.add(new Monument(unWish.getIdMonument(), unWish.getDate()+""));
                }
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        realmAppData.close();

        // Second phase: opens the global data Realm and loads each kept monument by id. Each
        // result is built with new Monument(monument) while this Realm is still open.
        realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try {
            for (int j = 0; j < idMonuments.size(); j++) {
                Monument monument = realm.where(Monument.class)
                        .equalTo("idMonument", idMonuments.get(j).getIdMonument())
                        .findFirst();
                wishList.add(new Monument(monument));
                // Debug output only; it prints the id and image file name of each monument found.
                DebugUtilities.displayInConsole("MONUMENT FOR WISHLIST A : " + monument.getIdMonument());
                DebugUtilities.displayInConsole("MONUMENT FOR WISHLIST B : " + monument.getNomFichierImage());
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        return wishList;
    }

    /**
     * Fonction permettant de récupérer les positions des monuments de la liste d'envie de la ville courante
     *
     * @return la liste des points géographiques
     */
    public static ArrayList<GeoPoint> getWishListGeopoint() {
        // Selects entries by the idVille stored on them, not by checking the city's monument
        // Realm. An entry saved with another city id is left out even if its monument belongs to
        // the current city.
        ArrayList<GeoPoint> wishListGeopoints = new ArrayList<>();
        ArrayList<Integer> idMonuments = new ArrayList<>();
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());
        try {
            RealmResults<WishList> wishLists = realm.where(WishList.class).equalTo("idVille", LocalConfig.getCurrentCity()).findAll();
            for (int i = 0; i < wishLists.size(); i++) {
                DebugUtilities.displayInConsole(" MONUMENTS DANS LA WISHLIST  : " + wishLists.get(i).getIdMonument());
                idMonuments.add(wishLists.get(i).getIdMonument());
            }
            DebugUtilities.displayInConsole("/**********************************************************************/");
            DebugUtilities.displayInConsole("/*********       FIN MONUMENTS DANS LA WISHLIST               *********/");
            DebugUtilities.displayInConsole("/**********************************************************************/");
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();

        realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
        try {
            for (int j = 0; j < idMonuments.size(); j++) {
                // Realm's findFirst returns null when no monument matches. getLatitude then
                // throws, the loop stops, and the points gathered so far are returned after the
                // report.
                Monument monument = realm.where(Monument.class)
                        .equalTo("idMonument", idMonuments.get(j))
                        .findFirst();
                wishListGeopoints.add(new GeoPoint(monument.getLatitude(), monument.getLongitude()));
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
        return wishListGeopoints;
    }

    /**
     * Permet de supprimer toutes les occurences du wishlist contenant les id mentionnés en paramètre
     *
     * @param idMonuments
     */
    public static void deleteAllWishListFor(ArrayList<Integer> idMonuments) {
        // Deletes every listed id inside one transaction and skips ids that are absent. An
        // exception cancels the whole batch. No API post or feature-date update follows.
        Realm realm = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());
        try {
            realm.beginTransaction();
            for (Integer idMonument : idMonuments) {
                // The count check avoids calling deleteFromRealm on a null findFirst result for
                // ids not in the list.
                if (realm.where(WishList.class).equalTo("idMonument", idMonument).count() > 0) {
                    WishList wishList = realm.where(WishList.class).equalTo("idMonument", idMonument).findFirst();
                    wishList.deleteFromRealm();
                }
            }
            realm.commitTransaction();
        } catch (Exception e) {
            realm.cancelTransaction();
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        realm.close();
    }

    /**
     * Supprime un monument de la wishliste
     *
     * @param idMonument
     */
    public static void removeFromWishListe(int idMonument) {
        // Deletes all rows matching the id with a single bulk call. It has no try block, so an
        // exception here reaches the caller. No API post or feature-date update follows.
        if (WishList.isMonumentInWishList(idMonument)) {
            Realm realm = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());
            realm.beginTransaction();
            RealmResults<WishList> elements = realm.where(WishList.class)
                    .equalTo("idMonument", idMonument)
                    .findAll();
            elements.deleteAllFromRealm();
            realm.commitTransaction();
            realm.close();
        }
    }
}
