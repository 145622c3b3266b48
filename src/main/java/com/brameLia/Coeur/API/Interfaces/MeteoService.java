package com.brameLia.Coeur.API.Interfaces;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface MeteoService {
        /**
         * Sends a form-encoded POST to "weather/{idVille}", relative to the Retrofit base URL.
         */
        @FormUrlEncoded
        @POST("weather/{idVille}")
        Call<JSONArray> getWeather(
                @Path("idVille") Integer idVille,
                @Field("Authorization") String bearer
        );
}
