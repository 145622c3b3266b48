/*
 * Removes a friend in two steps on a background thread through the CheckInApi helpers. The server
 * is asked first, and only when it agrees is the friend deleted from the user-account Realm, so a
 * refused request leaves the phone's list unchanged.
 */
package com.brameLia.Coeur.API.Classes;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Ami;
import com.brameLia.Coeur.Objects.SQLLite.Utilisateur;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.Response;

import org.json.JSONObject;

public class FriendApi extends GlobalApi {

    /**
     * Retire l'ami idAmi de l'utilisateur sur le serveur (POST "user/friend/remove", USER_ID et
     * FRIEND_ID), puis de la liste d'amis du téléphone. Le résultat est rendu sur le thread
     * principal.
     */
    public static void removeUserFriend(final Integer idAmi, final onElementDownloaded interfaceElement) {
        CheckInApi.enArrierePlan(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Response response = FirebasePerfOkHttpClient.execute(CheckInApi.getClient().newCall(CheckInApi.getRequest("user/friend/remove", new FormBody.Builder()
                        .add("Authorization", "monument_tracker")
                        .add("USER_ID", "" + Utilisateur.getCurrentUserId())
                        .add("FRIEND_ID", "" + idAmi)
                        .build())));
                // Le serveur répond {error: false} quand l'ami est retiré.
                JSONObject reponse = new JSONObject(response.body().string());
                // A body that is not a JSON object throws before this check and counts as a
                // failure; a reply without an error field counts as success.
                if (!response.isSuccessful() || reponse.optBoolean("error", false)) {
                    return false;
                }

                Realm realm = Realm.getInstance(MonumentTrackerApplication.getUserAccountConfiguration());
                try {
                    realm.beginTransaction();
                    // findAll covers every row with this id, so duplicates are all removed;
                    // finding none is not an error.
                    RealmResults<Ami> amis = realm.where(Ami.class).equalTo("id", idAmi).findAll();
                    amis.deleteAllFromRealm();
                    realm.commitTransaction();
                } catch (Exception e) {
                    if (realm.isInTransaction()) {
                        realm.cancelTransaction();
                    }
                    new ExceptionManager(e, MonumentTrackerApplication.context);
                }
                realm.close();
                // True even when the local delete failed, because the server has already removed
                // the friend.
                return true;
            }
        }, interfaceElement, 0);
    }
}
