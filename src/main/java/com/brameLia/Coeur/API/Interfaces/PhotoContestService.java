/*
 * Retrofit description of the photo-contest calls: one lists the contests of a city in a language,
 * and the other posts a user's photo to a contest. Both are form-encoded POSTs that carry the
 * Authorization value in the body. The photo itself travels as text in the image1 form field, with
 * its type in fileType.
 */
package com.brameLia.Coeur.API.Interfaces;

import com.brameLia.Coeur.Objects.SQLLite.PhotoContest;

import org.json.JSONObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PhotoContestService {

    /**
     * Concours photo de la ville idVille, dans la langue lang.
     */
    @FormUrlEncoded
    @POST("photocontest/{idVille}/{lang}")
    Call<List<PhotoContest>> listConcoursPhotos(
            @Path("idVille") Integer idVille,
            @Path("lang") String lang,
            @Field("Authorization") String bearer
    );

    /**
     * Envoie une photo (type et contenu) de l'utilisateur idUser au concours idPhotoContest.
     */
    @FormUrlEncoded
    @POST("contestphoto")
    Call<JSONObject> sendPhotoContest(
            @Field("PC_ID") Integer idPhotoContest,
            @Field("fileType") String fileType,
            @Field("image1") String file,
            @Field("USER_ID") Integer idUser,
            @Field("Authorization") String bearer
    );
}
