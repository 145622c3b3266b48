/*
 * Sends the wish list and fetches it back with the same CheckInApi helpers as the check-ins.
 * envoyerListe posts the whole list under WISHLIST and marks ID_FEATURE_WISHLIST as synchronised
 * on success. recevoirListe turns each entry of the reply into a WishList through the reader below
 * and saves them together. Neither method reports to a caller.
 */
package com.brameLia.Coeur.API.Classes;

import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.Objects.SQLLite.WishList;

import io.realm.Realm;

import java.util.Date;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Synchronise la liste d'envies ("à voir") de l'utilisateur avec son compte sur le serveur. Rien
 * n'est envoyé ni demandé tant que l'utilisateur n'a pas de compte.
 */
public class WishListApi extends GlobalApi {

    /**
     * Envoie toute la liste d'envies (POST "user/wishlist", USER_ID et WISHLIST). Une fois l'envoi
     * accepté, la fonctionnalité est marquée synchronisée (SyncWithBddFeatures).
     */
    public static void postWishListOfUser() {
        CheckInApi.envoyerListe("user/wishlist", "WISHLIST", GlobalConfig.ID_FEATURE_WISHLIST, new Callable<JSONArray>() {
            @Override
            public JSONArray call() {
                // Called on the background thread when the request is built, so the list sent is
                // the one stored at that moment.
                return WishList.getWishListToSendToApi();
            }
        });
    }

    /**
     * Récupère la liste d'envies du compte (POST "user/wishlist/list") et l'ajoute à celle du
     * téléphone ; une entrée déjà présente pour le même monument est remplacée.
     */
    public static void getWishListForUser() {
        CheckInApi.recevoirListe("user/wishlist/list", new CheckInApi.Lecteur<WishList>() {
            @Override
            public WishList lire(JSONObject jsonWish, Realm realmGlobal) throws Exception {
                WishList wishList = new WishList();
                // MONUMENT_ID is required; an entry without it stops the reading, and only the
                // entries before it are saved.
                wishList.setIdMonument(jsonWish.getInt("MONUMENT_ID"));
                // A missing TIMESTAMP becomes the current time in seconds.
                wishList.setDate(jsonWish.optLong("TIMESTAMP", new Date().getTime() / 1000L));
                // La ville de l'entrée est celle du monument, quand il est connu.
                Monument monument = realmGlobal.where(Monument.class).equalTo("idMonument", wishList.getIdMonument()).findFirst();
                // If the monument is not in the global data, the entry is saved without setIdVille
                // being called.
                if (monument != null) {
                    wishList.setIdVille(monument.getIdVille());
                }
                return wishList;
            }
        });
    }
}
