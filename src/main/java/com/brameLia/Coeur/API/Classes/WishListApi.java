package com.brameLia.Coeur.API.Classes;

import android.os.AsyncTask;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Monument;
import com.brameLia.Coeur.Objects.SQLLite.Utilisateur;
import com.brameLia.Coeur.Objects.SQLLite.WishList;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.Date;

import okhttp3.FormBody;
import okhttp3.Response;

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
        try {
            if (!Utilisateur.hasUserCreateHisAccount()) {
                return;
            }
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        Response response = FirebasePerfOkHttpClient.execute(CheckInApi.getClient().newCall(CheckInApi.getRequest("user/wishlist", new FormBody.Builder()
                                .add("Authorization", "monument_tracker")
                                .add("USER_ID", "" + Utilisateur.getCurrentUserId())
                                .add("WISHLIST", WishList.getWishListToSendToApi().toString())
                                .build())));
                        boolean reussite = response.isSuccessful();
                        response.close();

                        if (reussite) {
                            CheckInApi.marquerSynchronise(GlobalConfig.ID_FEATURE_WISHLIST);
                        }
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                    return null;
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Récupère la liste d'envies du compte (POST "user/wishlist/list") et l'ajoute à celle du
     * téléphone ; une entrée déjà présente pour le même monument est remplacée.
     */
    public static void getWishListForUser() {
        try {
            if (!Utilisateur.hasUserCreateHisAccount()) {
                return;
            }
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        Response response = FirebasePerfOkHttpClient.execute(CheckInApi.getClient().newCall(CheckInApi.getRequest("user/wishlist/list", new FormBody.Builder()
                                .add("Authorization", "monument_tracker")
                                .add("USER_ID", "" + Utilisateur.getCurrentUserId())
                                .build())));
                        JSONArray jsonArrayWishList = new JSONArray(response.body().string());

                        ArrayList<WishList> wishLists = new ArrayList<>();
                        Realm realmGlobal = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
                        try {
                            for (int i = 0; i < jsonArrayWishList.length(); i++) {
                                JSONObject jsonWish = jsonArrayWishList.getJSONObject(i);
                                WishList wishList = new WishList();
                                wishList.setIdMonument(jsonWish.getInt("MONUMENT_ID"));
                                wishList.setDate(jsonWish.optLong("TIMESTAMP", new Date().getTime() / 1000L));
                                // La ville de l'entrée est celle du monument, quand il est connu.
                                Monument monument = realmGlobal.where(Monument.class).equalTo("idMonument", wishList.getIdMonument()).findFirst();
                                if (monument != null) {
                                    wishList.setIdVille(monument.getIdVille());
                                }
                                wishLists.add(wishList);
                            }
                        } catch (Exception e) {
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                        realmGlobal.close();

                        Realm realm = Realm.getInstance(MonumentTrackerApplication.getDataBetweenUserAndGlobalConfiguration());
                        try {
                            realm.beginTransaction();
                            realm.copyToRealmOrUpdate(wishLists);
                            realm.commitTransaction();
                        } catch (Exception e) {
                            if (realm.isInTransaction()) {
                                realm.cancelTransaction();
                            }
                            new ExceptionManager(e, MonumentTrackerApplication.context);
                        }
                        realm.close();
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                    }
                    return null;
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Void) null);
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }
}
