/*
 * Retrofit description of the quiz list call. It is a form-encoded POST with the city id and
 * language in the path and the Authorization value as a form field, and the reply is converted to
 * a list of Quiz.
 */
package com.brameLia.Coeur.API.Interfaces;

import com.brameLia.Coeur.Objects.SQLLite.Quiz;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface QuizService {

    /**
     * Liste de la ville idVille, dans la langue lang.
     */
    @FormUrlEncoded
    @POST("quizz/{idVille}/{lang}")
    Call<List<Quiz>> listQuiz(
            @Path("idVille") Integer idVille,
            @Path("lang") String lang,
            @Field("Authorization") String bearer
    );
}
