/*
 * Retrofit description of the single-monument call. It is a form-encoded POST with the monument id
 * and language in the path and the Authorization value as a form field, and the reply is converted
 * to one Monument.
 */
package com.brameLia.Coeur.API.Interfaces;

import com.brameLia.Coeur.Objects.SQLLite.Monument;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MonumentService {

    /**
     * Un monument, dans la langue lang.
     */
    @FormUrlEncoded
    @POST("monument/{idMonument}/{lang}")
    Call<Monument> getMonumentById(
            @Path("idMonument") Integer idMonument,
            @Path("lang") String lang,
            @Field("Authorization") String bearer
    );
}
