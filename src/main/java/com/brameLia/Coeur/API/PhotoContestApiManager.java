/*
 * Runs two photo-contest requests, each an OkHttp POST inside an AsyncTask that reports through
 * its own callback interface. getIdUserForCurrentPhotoContestFor registers the user with name,
 * email, device id, the city's app key, birth date and country, and returns the server's USER_ID.
 * getNbPhotosSentForCurrentPhotoContestFor sends a contest id and a user id and returns
 * count_photo_sent. The city that supplies the app key comes from LocalConfig, or from the stored
 * contest when no current city is set. Callbacks from doInBackground run on the background thread,
 * while the outer catch blocks report errors on the calling thread.
 */
package com.brameLia.Coeur.API;

import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.jaredrummler.android.device.DeviceName;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.PhotoContest;
import com.brameLia.Coeur.Objects.SQLLite.Ville;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.DebugUtilities;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class PhotoContestApiManager {

    /**
     * onError receives either the raw response body when USER_ID is missing, or the literal
     * "catch" after any exception. A caller can test for "catch" to tell the two cases apart.
     */
    public interface PhotoContestGetIdUser {
        void onSuccess(Integer idUser);

        void onError(String erreur);
    }

    /**
     * onError carries no detail, so the caller cannot tell a missing count from a network or parse
     * failure.
     */
    public interface PhotoContestGetNbPhotosEnvoye {
        void onSuccess(Integer nbPhotos);

        void onError();
    }

    /**
     * @param interfaceElement : callback
     *                         Send the firstName, the lastName of the user and return the Id User
     */
    public static void getIdUserForCurrentPhotoContestFor(final int idContest, final String userFirstName, final String userLastName, final String userName, final String userEmail, final String dateAnniversaire, final Integer countryId, final PhotoContestGetIdUser interfaceElement) {
        // AsyncTask
        try {
            // idContest is read only when LocalConfig has no current city. In every other case it
            // does not affect the request.
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        Integer idVille;
                        // -1 means no current city, so the contest's own city is used instead. If
                        // the contest cannot be found, the exception is logged and onError
                        // receives "catch".
                        if (LocalConfig.getCurrentCity() == -1) {
                            PhotoContest photoContest = PhotoContest.getConcoursPhotoFor(idContest);
                            idVille = photoContest.getIdVille();
                        } else {
                            idVille = LocalConfig.getCurrentCity();
                        }
                        // All spaces are removed, not only the outer ones, so "jo doe" becomes
                        // "jodoe". A null name or email throws here, is logged, and onError
                        // receives "catch".
                        String userName_clean = userName.replace(" ", "");
                        userName_clean.trim();


                        String userEmail_clean = userEmail.replace(" ", "");
                        userEmail_clean.trim();

                        // Do API Work
                        int readTimeout = 30; // seconds
                        int connectTimeout = 30; // seconds
                        // A fresh client with 30-second write and read timeouts is built for each
                        // registration. Connection setup keeps OkHttp's default timeout.
                        OkHttpClient client = new OkHttpClient.Builder()
                                .writeTimeout(connectTimeout, TimeUnit.SECONDS)
                                .readTimeout(readTimeout, TimeUnit.SECONDS)
                                .build();

                        // All values go as form-encoded POST fields. USER_DEVICE_ID is
                        // Settings.Secure.ANDROID_ID, and APP_KEY is looked up from Ville for the
                        // idVille chosen above. First name, last name and birth date are sent as
                        // given, unlike the cleaned name and email, and a null countryId is sent
                        // as the text "null".
                        Request request = new Request.Builder()
                                .url(ApiConfig.API_BASE_URL + "register/extended")
                                .header("User-Agent", MonumentTrackerApplication.context.getString(R.string.app_name) + "/app:" + BuildConfig.CURRENT_APPLICATION + "/ver:252/rev:8.4.6 (Android " + Build.VERSION.RELEASE + ";" + DeviceName.getDeviceName() + ";" + Locale.getDefault() + ")")
                                .post(new FormBody.Builder()
                                        .add("USER_NAME", userName_clean)
                                        .add("USER_EMAIL", userEmail_clean)
                                        .add("USER_DEVICE_ID", Settings.Secure.getString(MonumentTrackerApplication.context.getContentResolver(),
                                                Settings.Secure.ANDROID_ID))
                                        .add("APP_KEY", Ville.getAppKeyForCurrentCity(idVille))
                                        .add("Authorization", "monument_tracker")
                                        .add("FIRSTNAME", userFirstName)
                                        .add("LASTNAME", userLastName)
                                        .add("BIRTHDATE", dateAnniversaire)
                                        .add("COUNTRY_ID", "" + countryId)
                                        .build()
                                )
                                .build();
                        // This is a blocking call, which is allowed here only because it runs
                        // inside doInBackground.
                        Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));

                        // The body is read once into reponse, so the same text can be logged,
                        // parsed and passed to onError without a second read.
                        String reponse = response.body().string();
                        DebugUtilities.displayInConsole("REPONSEEE : " + reponse);
                        JSONObject jsonObjectIdUser = new JSONObject(reponse);
                        // If USER_ID is missing, the whole body is passed to onError. A body that
                        // is not JSON is logged, and onError receives "catch".
                        if (jsonObjectIdUser.has("USER_ID")) {
                            // org.json's getInt also accepts a numeric string such as "42". A
                            // non-numeric USER_ID throws and ends in onError("catch").
                            int idUser = jsonObjectIdUser.getInt("USER_ID");
                            interfaceElement.onSuccess(idUser);

                        } else {
                            interfaceElement.onError(reponse);
                        }
                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                        interfaceElement.onError("catch");
                    }
                    return null;
                }
            }.execute();
        } catch (Exception e) {
            // This is reached only if creating or starting the task fails. Here onError("catch")
            // runs on the caller's thread, not on a background thread.
            new ExceptionManager(e, MonumentTrackerApplication.context);
            interfaceElement.onError("catch");
        }

    }


    /**
     * @param interfaceElement : callback
     *                         Return the number of photos sent by the user for the photo contest
     */
    public static void getNbPhotosSentForCurrentPhotoContestFor(final Integer idUser, final Integer idPhotoContest, final PhotoContestGetNbPhotosEnvoye interfaceElement) {
        // AsyncTask
        try {
            // This request uses no local city state. Both ids are turned into text, so a null id
            // is sent as "null".
            new AsyncTask<Void, Void, Void>() {
                @Override
                protected Void doInBackground(Void... params) {
                    try {
                        // Do API Work
                        int readTimeout = 30; // seconds
                        int connectTimeout = 30; // seconds
                        OkHttpClient client = new OkHttpClient.Builder()
                                .writeTimeout(connectTimeout, TimeUnit.SECONDS)
                                .readTimeout(readTimeout, TimeUnit.SECONDS)
                                .build();

                        // The request carries only the contest id, the user id and the
                        // Authorization form field, and it goes to contestphoto/userinfos.
                        Request request = new Request.Builder()
                                .url(ApiConfig.API_BASE_URL + "contestphoto/userinfos")
                                .header("User-Agent", MonumentTrackerApplication.context.getString(R.string.app_name) + "/app:" + BuildConfig.CURRENT_APPLICATION + "/ver:252/rev:8.4.6 (Android " + Build.VERSION.RELEASE + ";" + DeviceName.getDeviceName() + ";" + Locale.getDefault() + ")")
                                .post(new FormBody.Builder()
                                        .add("PC_ID", "" + idPhotoContest)
                                        .add("USER_ID", "" + idUser)
                                        .add("Authorization", "monument_tracker")
                                        .build()
                                )
                                .build();
                        Response response;

                        response = FirebasePerfOkHttpClient.execute(client.newCall(request));

                        String reponse = response.body().string();
                        DebugUtilities.displayInConsole("REPONSEEE : " + reponse);
                        JSONObject jsonObjectNbPhotosUser = new JSONObject(reponse);

                        // A missing count calls onError. A network or parse failure is
                        // logged, and onError is called.
                        if (jsonObjectNbPhotosUser.has("count_photo_sent")) {
                            // A count of 0 is passed to onSuccess, so "no photos sent yet" is a
                            // success and not an error.
                            int nbPhotos = jsonObjectNbPhotosUser.getInt("count_photo_sent");
                            interfaceElement.onSuccess(nbPhotos);

                        } else {
                            interfaceElement.onError();
                        }

                    } catch (Exception e) {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                        interfaceElement.onError();
                    }
                    return null;
                }
            }.execute();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            // Like the registration call, this fallback reports on the calling thread, while the
            // errors above are reported from the background.
            interfaceElement.onError();
        }

    }
}
