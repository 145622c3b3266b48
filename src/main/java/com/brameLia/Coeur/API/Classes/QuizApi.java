/*
 * Downloads quizzes from the backend and stores them in Realm. Each quiz is kept as a quiz of five
 * questions, or split into several five-question quizzes. getQuizForCurrentCity goes through the
 * Retrofit QuizService. The getQuizFor overloads instead run a blocking OkHttp POST whose JSON is
 * parsed with Gson. The multi-city path hands each quiz to getQuestionsAndCreateQuizForThem, which
 * gives the new quizzes ids taken from the shared counter GlobalConfig.idQuiz and posts the Realm
 * write to the main looper. Results reach the caller through onElementDownloaded or onError; this
 * file uses the codes 0 and 4.
 */
package com.brameLia.Coeur.API.Classes;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jaredrummler.android.device.DeviceName;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.API.Interfaces.QuizService;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Langue;
import com.brameLia.Coeur.Objects.SQLLite.Question;
import com.brameLia.Coeur.Objects.SQLLite.Quiz;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.DebugUtilities;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuizApi extends GlobalApi{
    /**
     * Each call of getQuestionsAndCreateQuizForThem replaces this with the new list it fills, so
     * it holds only the latest split, and that same list is what the posted main-thread write
     * stores.
     */
    public static List<Quiz> quizs ;


    /**
     * Queues an asynchronous Retrofit call for the current city and language, then reports through
     * interfaceElement once the response is handled.
     */
    public static void getQuizForCurrentCity(final onElementDownloaded interfaceElement){

        try{

            QuizService service  = getRetrofitService().create(QuizService.class);
            Call<List<Quiz>> quizzCall = service.listQuiz(LocalConfig.getCurrentCity(), Locale.getDefault().getLanguage().toUpperCase(), "monument_tracker");

            quizzCall.enqueue(new Callback<List<Quiz>>() {
                @Override
                public void onResponse(Call<List<Quiz>> call, Response<List<Quiz>> response) {
                    DebugUtilities.displayInConsole("DEBUT TRANITEMENT");
                    // The Realm is opened inside the callback because a Realm instance can only be
                    // used on the thread that opened it.
                    Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
                    realm.beginTransaction();
                    try{
                        for (Quiz quiz : response.body()) {
                        }
                    }catch (Exception e){
                        // A null body makes the for loop throw, so a response with no content ends
                        // here: the open transaction is cancelled and the caller gets onError(4).
                        realm.cancelTransaction();
                        interfaceElement.onError(4);
                        new ExceptionManager(e,MonumentTrackerApplication.context);
                        realm.close();
                        return;
                    }
                    realm.commitTransaction();
                    realm.close();
                    interfaceElement.onElementDownloaded();
                }

                @Override
                public void onFailure(Call<List<Quiz>> call, Throwable t) {
                    interfaceElement.onError(4);
                }
            });

        }catch (Exception e){
            // An exception while building or queuing the call is only logged, and interfaceElement
            // gets no callback.
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }



    }

    /**
     * Joins the ids into one comma-separated string, for example ["3","8"] becomes "3,8," and then
     * "3,8", which makes the single-string overload take its multi-city branch.
     */
    public static void getQuizFor(ArrayList<String> listeIdVillesAdd, final onElementDownloaded interfaceElement){
        StringBuilder sbListeIdVilles = new StringBuilder();
        for(String unId : listeIdVillesAdd){
            sbListeIdVilles.append(unId).append(",");
        }

        String stringIdVilles = sbListeIdVilles.toString();
        // Drops the trailing comma. An empty list gives "" here, so substring(0, -1) throws
        // StringIndexOutOfBoundsException, and this method does not catch it.
        String stringIdVillesUsable = stringIdVilles.substring(0, stringIdVilles.length() - 1);

        getQuizFor(stringIdVillesUsable, interfaceElement);


    }

    public static void getQuizFor(String idVille){
        getQuizFor(idVille, null);
    }


    /**
     * Runs the network call synchronously with FirebasePerfOkHttpClient.execute, so it must run
     * off the main thread. On the main thread Android throws NetworkOnMainThreadException, which
     * ends in the outer catch as onError(0). A null interfaceElement suppresses every callback.
     */
    public static void getQuizFor(final String idVille, final onElementDownloaded interfaceElement){

        try{

            OkHttpClient client = new OkHttpClient.Builder().writeTimeout(30, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();



            // The path is the city id or ids followed by the API language code of the device
            // locale, and the request is a POST with a single Authorization form field.
            Request request = new Request.Builder()
                    .url(ApiConfig.API_BASE_URL +"quizz/" + idVille + "/" + Langue.getApiCodeForCodeTel(Locale.getDefault().getLanguage()))
                    .header("User-Agent", MonumentTrackerApplication.context.getString(R.string.app_name) + "/app:" + BuildConfig.CURRENT_APPLICATION + "/ver:252/rev:8.4.6 (Android " + Build.VERSION.RELEASE + ";" + DeviceName.getDeviceName() + ";" + Locale.getDefault() + ")")
                    .post(new FormBody.Builder()
                            .add("Authorization", "monument_tracker")
                            .build())
                    .build();
            okhttp3.Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));




            // A comma means several cities were requested. The backend then answers with an object
            // whose "collection" maps each city id to an array of quizzes, instead of returning a
            // bare array.
            if (idVille.contains(",")) {

                JSONObject jsonObjectMonuments = new JSONObject(response.body().string()).getJSONObject("collection");

                String[] listeIdVille = idVille.split(",");

                for (String unIdVille : listeIdVille) {
                    // Each city has its own Realm configuration, selected by its numeric id.
                    // Integer.valueOf throws for a non-numeric id, and that exception is outside
                    // the inner try, so it aborts the whole call with onError(0).
                    Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration(Integer.valueOf(unIdVille)));
                    try {
                        // A city missing from "collection" throws JSONException here, and the
                        // empty catch below skips that city.
                        JSONArray jsonArraYmonuments = jsonObjectMonuments.getJSONArray(unIdVille);

                        List<Quiz> listQuiz = new Gson().fromJson(jsonArraYmonuments.toString(), new TypeToken<List<Quiz>>() {
                        }.getType());
                        // getQuestionsAndCreateQuizForThem does not write inside this transaction.
                        // Its writes are posted to the main thread and go to the default global
                        // Realm, so this transaction only wraps the splitting.
                        realm.beginTransaction();
                        try {
                            for (Quiz quiz : listQuiz) {
                                getQuestionsAndCreateQuizForThem(quiz);
                            }
                            realm.commitTransaction();
                        } catch (Exception e) {
                            realm.cancelTransaction();
                        }

                    } catch (Exception e) {
                        // on se fiche  que la collection ne soit pas trouvée, cela indique juste que le retour API de pour pas de retour sur la ville pour laquelle on voudrait les quiz
                    }

                    // This close runs whether or not the city was found, so each per-city instance
                    // is released before the next one is opened.
                    realm.close();
                }
                if (interfaceElement != null) {
                    interfaceElement.onElementDownloaded();
                }


            } else {


                // A single city returns a bare JSON array of quizzes. All of them are written in
                // one transaction on the default global Realm.
                List<Quiz> lesQuiz = new Gson().fromJson(response.body().string(), new TypeToken<List<Quiz>>() {
                }.getType());

                Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
                realm.beginTransaction();

                try {
                    for (Quiz quiz : lesQuiz) {
                        // A quiz with exactly five questions is stored as received. For other
                        // sizes, only multiples of five are kept by splitting them; any other
                        // count, such as 7, is silently dropped.
                        if (quiz.getQuestions().size() == 5) {
                            realm.copyToRealmOrUpdate(quiz);
                        } else {
                            if (quiz.getQuestions().size() % 5 == 0) {
                                for (int i = 0; i < quiz.getQuestions().size() / 5; i++) {
                                    Quiz leNouveauQuiz = new Quiz();
                                    // Derived ids are the square of the source id plus the chunk
                                    // index. For example, quiz 7 with 10 questions becomes quiz 49
                                    // "Quizz 1" with questions 0 to 4 and quiz 50 "Quizz 2" with
                                    // questions 5 to 9; the source quiz itself is not stored. A
                                    // quiz with 0 questions passes the modulo test but produces no
                                    // chunk.
                                    leNouveauQuiz.setId((quiz.getId() * quiz.getId()) + i);
                                    leNouveauQuiz.setIdVille(quiz.getIdVille());
                                    leNouveauQuiz.setNom("Quizz " + (i + 1));

                                    RealmList<Question> lesQuestion = new RealmList<>();
                                    for (int j = i * 5; j < (i * 5) + 5; j++) {
                                        lesQuestion.add(quiz.getQuestions().get(j));
                                    }
                                    leNouveauQuiz.setQuestions(lesQuestion);
                                    realm.copyToRealmOrUpdate(leNouveauQuiz);


                                }

                            }
                        }

                    }
                    realm.commitTransaction();
                } catch (Exception e) {
                    // Any failure while copying rolls back every quiz of this response, yet
                    // onElementDownloaded below is still called.
                    realm.cancelTransaction();
                }
                realm.close();

                if (interfaceElement != null) {
                    interfaceElement.onElementDownloaded();
                }
            }

        }catch (Exception e){
            // Network, HTTP-body, JSON or Gson failures all end here as error code 0.
            if (interfaceElement != null) {
                interfaceElement.onError(0);
            }
        }






    }

    /**
     * Cuts a quiz's questions into consecutive groups of five, each with an id from the global
     * counter GlobalConfig.idQuiz. It then posts a main-thread Runnable that writes the new
     * quizzes to the default global Realm in one transaction.
     */
    private static void getQuestionsAndCreateQuizForThem(final Quiz quizTransmis){


        try{

            try{

                final List<Quiz> lesQuizsAEcrire = new ArrayList<>();
                quizs  = lesQuizsAEcrire;


                int compteur = 0;

                RealmList<Question> questionsArrayList = quizTransmis.getQuestions();




                // découpe les questions en quiz de cinq questions
                if (questionsArrayList.size() == 5) {
                    RealmList<Question> questions = questionsArrayList;
                    DebugUtilities.displayInConsole("QUIZ INSTANTIATION");
                    // An exact five-question quiz keeps its name and takes the next counter id.
                    // The counter moves forward even if the later write fails.
                    Quiz quizz = new Quiz(GlobalConfig.idQuiz, quizTransmis.getIdVille(), quizTransmis.getNom(), questions);
                    GlobalConfig.idQuiz++;
                    quizs.add(quizz);
                    questionsArrayList = new RealmList<>();
                } else {
                    // Longer lists are cut in order, and each group is named with a running
                    // suffix. For example, 12 questions named "Paris" give "Paris 1" (questions 0
                    // to 4) and "Paris 2" (questions 5 to 9), and the last two are dropped. Fewer
                    // than five questions produce no quiz, but an empty write is still posted.
                    if (questionsArrayList.size() > 5) {
                        RealmList<Question> questions = new RealmList<>();
                        for (int i = 0;i < quizTransmis.getQuestions().size(); i++) {
                            questions.add(quizTransmis.getQuestions().get(i));
                            if (questions.size() == 5) {
                                compteur++;
                                Quiz quizz = new Quiz(GlobalConfig.idQuiz, quizTransmis.getIdVille(), quizTransmis.getNom() + " " + compteur, questions);
                                GlobalConfig.idQuiz++;
                                quizs.add(quizz);
                                questions = new RealmList<>();
                            }
                        }
                    }
                }


                // The write runs later on the main thread, so the caller returns before the
                // quizzes are stored. The Realm is opened inside the Runnable because instances
                // are tied to the thread that opened them.
                new Handler(Looper.getMainLooper())
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                DebugUtilities.displayInConsole("INSERTION DE QUIZ: "+lesQuizsAEcrire.size());
                                DebugUtilities.displayInConsole("DEBUT TRAITEMENT");
                                Realm realm = Realm.getInstance(MonumentTrackerApplication.getGlobalDataConfiguration());
                                realm.beginTransaction();
                                try{
                                    realm.copyToRealmOrUpdate(lesQuizsAEcrire);

                                }catch (Exception e){
                                    realm.cancelTransaction();
                                    new ExceptionManager(e,MonumentTrackerApplication.context);
                                    realm.close();
                                    return;
                                }
                                realm.commitTransaction();
                                realm.close();

                                // Logs the stored quiz count after the commit, which shows whether
                                // this batch landed.
                                DebugUtilities.displayInConsole("INSERTION DE QUIZ effectuee: "+Quiz.getNumberOfQuiz());


                            }
                        });






            }	catch (Exception e){
                new ExceptionManager(e,MonumentTrackerApplication.context);
            }

        }catch (Exception e){
            new ExceptionManager(e,MonumentTrackerApplication.context);
        }

    }



}
