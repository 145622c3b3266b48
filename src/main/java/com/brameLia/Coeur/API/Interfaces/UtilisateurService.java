/*
 * Retrofit description of the account calls: device registration, sign-up, profile lookup and
 * avatar upload. All of them are form-encoded POSTs relative to the Retrofit base address.
 * Sign-up, profile and avatar send an Authorization field, while the device call sends only the
 * device type and id. Replies are converted to the types shown: User and AvatarStoreResponse from
 * the API objects, and Utilisateur from the local model. The avatar goes as a Base64 string in a
 * form field of the request body.
 */
package com.brameLia.Coeur.API.Interfaces;

import com.brameLia.Coeur.API.Objects.AvatarStoreResponse;
import com.brameLia.Coeur.API.Objects.User;
import com.brameLia.Coeur.Objects.SQLLite.Utilisateur;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface UtilisateurService {

    /**
     * Enregistre l'appareil (type d'appareil, 1 pour Android, et son identifiant).
     */
    @FormUrlEncoded
    @POST("device")
    Call<JSONArray> sendApiKey(
            @Field("USER_DEVICE_TYPE") int deviceType,
            @Field("USER_DEVICE_ID") String deviceId
    );

    /**
     * Inscription ; la réponse porte l'identifiant de l'utilisateur (USER_ID).
     */
    @FormUrlEncoded
    @POST("sign-in")
    Call<Utilisateur> register(
            @Field("USER_NAME") String pseudo,
            @Field("USER_EMAIL") String email,
            @Field("USER_PASSWORD") String motDePasse,
            @Field("USER_FB_ID") String facebookToken,
            @Field("Authorization") String bearer,
            @Field("USER_DEVICE_ID") String deviceId,
            @Field("APP_KEY") String appKey,
            @Field("LANG_API_CODE_2") String lang
    );

    /**
     * Profil de l'utilisateur idUser.
     */
    @FormUrlEncoded
    @POST("user/{idUser}")
    Call<User> getUserInformationsFor(
            @Path("idUser") Integer idUser,
            @Field("Authorization") String bearer
    );

    /**
     * Envoie l'avatar de l'utilisateur : son format ("JPG" ou "PNG") et l'image en Base64.
     */
    @FormUrlEncoded
    @POST("user/avatar")
    Call<AvatarStoreResponse> storeAvatarFor(
            @Field("fileType") String fileType,
            @Field("image") String imageBase64,
            @Field("USER_ID") Integer idUser,
            @Field("Authorization") String bearer
    );
}
