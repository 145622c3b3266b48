/*
 * Retrofit description of the city calls: one lists the cities of an application in a language,
 * and the other fetches one city in a language. Both are form-encoded POSTs with the ids in the
 * path and the Authorization value as a form field.
 */
package com.brameLia.Coeur.API.Interfaces;

import com.brameLia.Coeur.Objects.SQLLite.Ville;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface VilleService {

    /**
     * Villes de l'application idApp, dans la langue lang.
     */
    @FormUrlEncoded
    @POST("cities/{idApp}/{lang}")
    Call<List<Ville>> getVilles(
            @Path("idApp") Integer idApp,
            @Path("lang") String lang,
            @Field("Authorization") String bearer
    );

    /**
     * Une ville, dans la langue lang.
     */
    @FormUrlEncoded
    @POST("city/{idVille}/{lang}")
    Call<Ville> getVille(
            @Path("idVille") Integer idVille,
            @Path("lang") String lang,
            @Field("Authorization") String bearer
    );
}
