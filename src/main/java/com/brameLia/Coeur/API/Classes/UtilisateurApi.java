/*
 * Handles the user account on the backend: registration, login, profile fetch, avatar upload, plus
 * a one-shot ANDROID_ID submission. Each account call updates the single Utilisateur record in the
 * user-account Realm and reports through an onElementDownloaded callback; this file uses the error
 * codes 1 (rejected or not stored) and 3 (call failed). Registration chains into storeAvatar,
 * which uploads the avatar file named by that record. The calls rely on Utilisateur already
 * holding credentials and a user id.
 */
package com.brameLia.Coeur.API.Classes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Base64;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.API.Interfaces.UtilisateurService;
import com.brameLia.Coeur.API.Objects.AvatarStoreResponse;
import com.brameLia.Coeur.API.Objects.User;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Langue;
import com.brameLia.Coeur.Objects.SQLLite.Utilisateur;
import com.brameLia.Coeur.Objects.SQLLite.Ville;
import com.brameLia.Coeur.Utilities.DebugUtilities;
import com.brameLia.Coeur.Utilities.FileUtilities;

import io.realm.Realm;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Locale;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UtilisateurApi extends GlobalApi{

   /**
    * Sends the constant 1 and the device ANDROID_ID. Both callbacks are empty, so success or
    * failure is never reported or logged.
    */
   public static void sendApiKey(){
       try{
           UtilisateurService service  = getRetrofitService().create(UtilisateurService.class);
           Call<JSONArray> sendApiCall = service.sendApiKey(1,Settings.Secure.getString(MonumentTrackerApplication.context.getContentResolver(), Settings.Secure.ANDROID_ID));

           sendApiCall.enqueue(new Callback<JSONArray>() {
               @Override
               public void onResponse(Call<JSONArray> call, Response<JSONArray> response) {

               }

               @Override
               public void onFailure(Call<JSONArray> call, Throwable t) {

               }
           });
       }catch (Exception e){
           new ExceptionManager(e,MonumentTrackerApplication.context);
       }
   }

    public static void register(final onElementDownloaded interfaceElement){
        try{


            UtilisateurService service  = getRetrofitService().create(UtilisateurService.class);
            // The email is passed both as the first and the second argument, along with the
            // password, the Facebook token, the ANDROID_ID, the app key of the ID_CITY_ADP city
            // and the API language code.
            Call<Utilisateur> registerCall = service.register(Utilisateur.getUserEmail(),Utilisateur.getUserEmail(),Utilisateur.getUserPassword(),Utilisateur.getUserFacebookAccessToken(),"monument_tracker", Settings.Secure.getString(MonumentTrackerApplication.context.getContentResolver(), Settings.Secure.ANDROID_ID),Ville.getAppKeyForCurrentCity(GlobalConfig.ID_CITY_ADP),Langue.getApiCodeForCodeTel(Locale.getDefault().getLanguage().toUpperCase()));
            registerCall.enqueue(new Callback<Utilisateur>() {
                @Override
                public void onResponse(Call<Utilisateur> call, final Response<Utilisateur> response) {


                    // The Realm work and the avatar encoding run on the thread pool so that they
                    // stay off the callback thread. onPostExecute then reports the result on the
                    // main thread.
                    new AsyncTask<Void,Void,Boolean>(){
                        @Override
                        protected Boolean doInBackground(Void... params) {

                            try {
                                Realm realm = Realm.getInstance(MonumentTrackerApplication.getUserAccountConfiguration());
                                realm.beginTransaction();
                                String avatarPath = "";
                                try {
                                    // Relies on a local Utilisateur row already existing. If the
                                    // row is missing or the body is null, a NullPointerException
                                    // sends the flow to the cancel branch and to onError(1).
                                    Utilisateur utilisateurToUpdate = realm.where(Utilisateur.class).findFirst();
                                    utilisateurToUpdate.setIdUser(response.body().getIdUser());
                                    utilisateurToUpdate.setaCreeSonCompte(true);
                                    avatarPath = utilisateurToUpdate.getLogoNomFichierLocal();

                                    realm.commitTransaction();
                                } catch (Exception e) {
                                    realm.cancelTransaction();
                                    new ExceptionManager(e, MonumentTrackerApplication.context);
                                    return false;
                                }
                                realm.close();
                                DebugUtilities.displayInConsole("WOUTHALTKEZGKL");
                                // Called only after a successful commit, with the avatar path read
                                // in the same transaction. storeAvatar catches its own failures,
                                // so a missing or unreadable file does not turn this registration
                                // into an error.
                                storeAvatar(new File(avatarPath));
                                return true;


                            }catch (Exception e){
                                new ExceptionManager(e,MonumentTrackerApplication.context);
                                return false;
                            }
                        }

                        // A true result means the server id was stored locally. The avatar upload
                        // has only been queued at this point, not confirmed.
                        @Override
                        public void onPostExecute(Boolean reussite){
                            try{
                                if(reussite){
                                    interfaceElement.onElementDownloaded();
                                }else{
                                    interfaceElement.onError(1);
                                }
                            }catch (Exception e){
                                new ExceptionManager(e,MonumentTrackerApplication.context);
                            }
                        }
                    }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,(Void)null);

                }

                // A transport-level failure of the register call is reported as error 3.
                @Override
                public void onFailure(Call<Utilisateur> call, Throwable t) {
                    try {
                        t.printStackTrace();
                        interfaceElement.onError(3);
                    }catch (Exception e){
                        interfaceElement.onError(3);
                        new ExceptionManager(e,MonumentTrackerApplication.context);
                    }
                }
            });


        }catch (Exception e){
            interfaceElement.onError(3);
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    /**
     * Posts the stored email and password as form fields and handles the JSON answer on a pool
     * thread. Unlike register, the callbacks here are invoked directly on that background thread.
     */
    public static void login(final onElementDownloaded interfaceElement){
        try{
            new AsyncTask<Void,Void,Void>(){
                @Override
                protected Void doInBackground(Void... params) {
                    try{
                        OkHttpClient client = new OkHttpClient();
                        Request request = new Request.Builder()
                                .url(ApiConfig.API_BASE_URL +"auth")
                                .post(new FormBody.Builder()
                                        .add("USER_EMAIL", Utilisateur.getUserEmail())
                                        .add("USER_PASSWORD",Utilisateur.getUserPassword())
                                        .build())
                                .build();
                        okhttp3.Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
                        String content = response.body().string();
                        DebugUtilities.displayInConsole("/**************************************************************/");
                        DebugUtilities.displayInConsole(content);
                        DebugUtilities.displayInConsole("/**************************************************************/");

                        JSONObject jsonArrayLogin = new JSONObject(content);

                        // The body counts as a success only if it has "error": false together with
                        // a USER_ID. A missing "error" key, "error": true, or no USER_ID all give
                        // onError(1).
                        if(jsonArrayLogin.has("error")){
                            if(jsonArrayLogin.getBoolean("error")){
                                interfaceElement.onError(1);
                            }else{
                                if (jsonArrayLogin.has("USER_ID")) {
                                    Realm realm = Realm.getInstance(MonumentTrackerApplication.getUserAccountConfiguration());
                                    realm.beginTransaction();
                                    try {
                                        Utilisateur utilisateurToUpdate = realm.where(Utilisateur.class).findFirst();
                                        // Saves the server id and marks the account as created,
                                        // the same state register leaves. This is what
                                        // getUserInformationsFor and storeAvatar later read
                                        // through getCurrentUserId.
                                        utilisateurToUpdate.setIdUser(jsonArrayLogin.getInt("USER_ID"));
                                        utilisateurToUpdate.setaCreeSonCompte(true);
                                        realm.commitTransaction();
                                    } catch (Exception e) {
                                        realm.cancelTransaction();
                                        new ExceptionManager(e, MonumentTrackerApplication.context);
                                        interfaceElement.onError(1);
                                        return null;
                                    }
                                    realm.close();
                                    interfaceElement.onElementDownloaded();
                                } else {
                                    interfaceElement.onError(1);
                                }
                            }
                        }else{
                            interfaceElement.onError(1);
                        }






                    }catch (Exception e){
                        // A network failure, non-JSON content or a non-boolean "error" value lands
                        // here as error 3.
                        new ExceptionManager(e,MonumentTrackerApplication.context);
                        interfaceElement.onError(3);
                    }

                    return null;

                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,(Void)null);

        }catch (Exception e){
            interfaceElement.onError(3);
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }

    }

    /**
     * Fetches the profile for the current user id and copies pseudo, names, email, points and
     * avatar into the local Utilisateur row in one transaction.
     */
    public static void getUserInformationsFor(final onElementDownloaded interfaceElement){
        try{
            UtilisateurService service  = getRetrofitService().create(UtilisateurService.class);
            Call<User> userCall = service.getUserInformationsFor(Utilisateur.getCurrentUserId(), "monument_tracker");

            userCall.enqueue(new Callback<User>() {
                @Override
                public void onResponse(Call<User> call, Response<User> response) {


                    Realm realm = Realm.getInstance(MonumentTrackerApplication.getUserAccountConfiguration());
                    realm.beginTransaction();
                    try {
                        Utilisateur utilisateur = realm.where(Utilisateur.class).findFirst();
                        utilisateur.setPseudo(response.body().pseudo);
                        utilisateur.setPrenom(response.body().prenom);
                        utilisateur.setNom(response.body().nom);
                        utilisateur.setEmail(response.body().email);
                        utilisateur.setPoints(response.body().nombreTotalDePoints);
                        try{
                            // The avatar string from the response is turned into a file and moved
                            // into the local avatar directory. If renameTo fails, the original
                            // location is kept.
                            File avatarTelecharge = FileUtilities.String_to_File(response.body().avatar);
                            if(avatarTelecharge != null && avatarTelecharge.exists()){
                                File avatarDeplace = new File(LocalConfig.getLocalUserAvatarDirectory() + avatarTelecharge.getName());
                                if(avatarTelecharge.renameTo(avatarDeplace)){
                                    avatarTelecharge = avatarDeplace;
                                }
                            }
                            // A null file makes this line throw. The inner catch only logs it, so
                            // the profile fields are still committed without a new avatar path.
                            utilisateur.setLogoNomFichierLocal(avatarTelecharge.getAbsolutePath());
                        }catch (Exception e){
                            new ExceptionManager(e,MonumentTrackerApplication.context);
                        }

                        realm.commitTransaction();
                    } catch (Exception e) {
                        // A null body or a missing local row cancels the whole profile update and
                        // reports error 4.
                        realm.cancelTransaction();
                        interfaceElement.onError(4);
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                        realm.close();
                        return;
                    }
                    realm.close();
                    interfaceElement.onElementDownloaded();


                }

                @Override
                public void onFailure(Call<User> call, Throwable t) {
                    try {
                        interfaceElement.onError(3);
                    }catch (Exception e){
                        interfaceElement.onError(3);
                        new ExceptionManager(e,MonumentTrackerApplication.context);
                    }
                }
            });

        }catch (Exception e){
            interfaceElement.onError(3);
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }

    /**
     * Uploads the image at the given path as Base64 text along with its format and the current
     * user id. The server's message is only logged, and a failed call is ignored.
     */
    public static void storeAvatar(File avatar){
        try{
            DebugUtilities.displayInConsole("AVATAR : "+avatar.getAbsolutePath());
            UtilisateurService service  = getRetrofitService().create(UtilisateurService.class);

            // decodeFile gives null for a missing or unreadable file, so compress throws and the
            // outer catch only logs it.
            Bitmap bm = BitmapFactory.decodeFile(avatar.getAbsolutePath());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The image is re-encoded at quality 100 in the format that isJPEG detects. The same
            // test then sets the "JPG" or "PNG" tag sent with it.
            if(FileUtilities.isJPEG(avatar.getAbsoluteFile())){
                bm.compress(Bitmap.CompressFormat.JPEG, 100, baos); //bm is the bitmap object
            }else{
                bm.compress(Bitmap.CompressFormat.PNG, 100, baos); //bm is the bitmap object
            }
            // Base64.DEFAULT inserts line breaks into the encoded text, and the whole image is
            // held in memory before it is sent.
            Call<AvatarStoreResponse> storeAvatarCall = service.storeAvatarFor(FileUtilities.isJPEG(avatar.getAbsoluteFile())?"JPG":"PNG",Base64.encodeToString(baos.toByteArray(),Base64.DEFAULT),Utilisateur.getCurrentUserId(), "monument_tracker");


            storeAvatarCall.enqueue(new Callback<AvatarStoreResponse>() {
                @Override
                public void onResponse(Call<AvatarStoreResponse> call, Response<AvatarStoreResponse> response) {
                    try{
                        DebugUtilities.displayInConsole(" AVATAR 2 "+response.body().message);
                    }catch (Exception e){
                        new ExceptionManager(e,MonumentTrackerApplication.context);
                    }
                }

                @Override
                public void onFailure(Call<AvatarStoreResponse> call, Throwable t) {

                }
            });

        }catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }
    }



}
