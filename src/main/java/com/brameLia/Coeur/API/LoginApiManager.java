/*
 * Sends the stored user's credentials to the account API on `AsyncTask` background threads and
 * reports each outcome through the caller's callback interface. `loginOrRegisterUserFor` posts to
 * the login endpoint and, depending on the JSON `error` flag, hands off to
 * `UtilisateurApi.register` or `UtilisateurApi.login`. `loginUserFor` and `registerUserFor` read
 * the first `Utilisateur` from the user-account Realm, post it to the login or sign-in endpoint
 * and call back from the worker thread. Realm access is opened and closed inside each
 * `doInBackground`, because Realm instances are bound to the thread that opened them.
 */
package com.brameLia.Coeur.API;

import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.jaredrummler.android.device.DeviceName;
import com.brameLia.Coeur.API.Classes.GlobalApi;
import com.brameLia.Coeur.API.Classes.UtilisateurApi;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.API.Config.LocalConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.Config.GlobalConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.Objects.SQLLite.Langue;
import com.brameLia.Coeur.Objects.SQLLite.Utilisateur;
import com.brameLia.Coeur.Objects.SQLLite.Ville;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.DebugUtilities;

import io.realm.Realm;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

public class LoginApiManager
{
    /**
     * Calls back `onUserLoggedOrRegister(0)` after a registration and `onUserLoggedOrRegister(1)`
     * after a login; every failure is reported as `onError(0)`, and the code from the inner
     * `register`/`login` call is dropped. Callbacks made directly here run on the worker thread,
     * not the UI thread.
     */
    public static void loginOrRegisterUserFor(final GlobalApi.OnUserLoggedOrRegister interfaceElement)
    {
        try
        {
            new AsyncTask<Void, Void, Void>()
            {
                @Override
                protected Void doInBackground(Void... params)
                {
                    try
                    {
                        // Write and read timeouts of 30 seconds each bound how long the worker
                        // thread can block on the blocking `execute` below.
                        OkHttpClient client = new OkHttpClient.Builder()
                                .writeTimeout(30, TimeUnit.SECONDS)
                                .readTimeout(30, TimeUnit.SECONDS)
                                .build();

                        // The `User-Agent` is built from the app name, build constants, the
                        // Android release, the device name and the default locale. The form sends
                        // the e-mail, password, Facebook token, current city, the `ANDROID_ID` and
                        // an app key for `GlobalConfig.ID_CITY_ADP`.
                        Request request = new Request.Builder()
                                .url(ApiConfig.API_BASE_URL + "login")
                                .header("User-Agent", MonumentTrackerApplication.context.getString(R.string.app_name) + "/app:" + BuildConfig.CURRENT_APPLICATION + "/ver:" + 252 + "/rev:" + "8.4.6" + " (Android " + Build.VERSION.RELEASE + ";" + DeviceName.getDeviceName() + ";" + Locale.getDefault() + ")")
                                .post(new FormBody.Builder()
                                        .add("USER_EMAIL", Utilisateur.getUserEmail())
                                        .add("USER_PASSWORD", Utilisateur.getUserPassword())
                                        .add("CITY", "" + LocalConfig.getCurrentCity())
                                        .add("FB_ID", Utilisateur.getUserFacebookAccessToken())
                                        .add("USER_DEVICE_ID", Settings.Secure.getString(MonumentTrackerApplication.context.getContentResolver(),
                                                Settings.Secure.ANDROID_ID))
                                        .add("APP_KEY",Ville.getAppKeyForCurrentCity(GlobalConfig.ID_CITY_ADP))
                                        .build())
                                .build();

                        // `FirebasePerfOkHttpClient.execute` runs the call synchronously and
                        // records it for Firebase Performance. A network failure throws here and
                        // ends in the catch below.
                        Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
                        // `string()` reads the whole body into memory. A null body or a body that
                        // is not a JSON object throws, so the outer catch reports `onError(0)`.
                        String content = response.body().string();
                        DebugUtilities.displayInConsole("/**************************************************************/");
                        DebugUtilities.displayInConsole(content);
                        DebugUtilities.displayInConsole("/**************************************************************/");
                        JSONObject jsonArrayOffline = new JSONObject(content);
                        // Three outcomes follow. If there is no `error` key, the result is
                        // `onError(0)`. `"error": true` leads to registration, and `"error":
                        // false` leads to login. `getBoolean` also accepts the strings "true" and
                        // "false", but any other value throws and ends in the catch.
                        if(jsonArrayOffline.has("error"))
                        {
                            if(jsonArrayOffline.getBoolean("error"))
                            {
                                // Create account
                                UtilisateurApi.register(new GlobalApi.onElementDownloaded() {
                                    @Override
                                    public void onElementDownloaded()
                                    {
                                        try
                                        {
                                            // Code 0 tells the caller that a new account was
                                            // created, as opposed to 1 for an existing account.
                                            interfaceElement.onUserLoggedOrRegister(0);
                                        } catch (Exception e)
                                        {
                                            new ExceptionManager(e, MonumentTrackerApplication.context);
                                        }
                                    }

                                    @Override
                                    public void onError(int codeErreur)
                                    {
                                        try
                                        {
                                            interfaceElement.onError(0);
                                        } catch (Exception e)
                                        {
                                            new ExceptionManager(e, MonumentTrackerApplication.context);
                                        }
                                    }
                                });
                            }
                            else
                            {
                                // Log in to account
                                UtilisateurApi.login(new GlobalApi.onElementDownloaded()
                                {
                                    @Override
                                    public void onElementDownloaded()
                                    {
                                        try
                                        {
                                            interfaceElement.onUserLoggedOrRegister(1);
                                        } catch (Exception e)
                                        {
                                            new ExceptionManager(e, MonumentTrackerApplication.context);
                                        }
                                    }

                                    @Override
                                    public void onError(int codeErreur)
                                    {
                                        try
                                        {
                                            interfaceElement.onError(0);
                                        } catch (Exception e)
                                        {
                                            new ExceptionManager(e, MonumentTrackerApplication.context);
                                        }
                                    }
                                });
                            }
                        }
                        else
                        {
                            // An exception thrown by this callback is caught below, which calls
                            // `onError(0)` a second time.
                            interfaceElement.onError(0);
                        }
                    }
                    catch (Exception e)
                    {
                        // Exceptions on this path reach ExceptionManager, and
                        // interfaceElement gets onError(0).
                        new ExceptionManager(e,MonumentTrackerApplication.context);
                        try
                        {
                            interfaceElement.onError(0);
                        } catch (Exception e2)
                        {
                            new ExceptionManager(e2, MonumentTrackerApplication.context);
                        }
                    }

                    return null;
                }
            }.execute();
        }
        catch (Exception e)
        {
            // Catches only exceptions raised while creating or starting the task. Exceptions from
            // `doInBackground` surface later on another thread, and this path sends no callback to
            // the caller.
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    /**
     * Posts the stored account to the login endpoint and calls `onElementDownloaded` once any
     * response body has been read. The body is only logged; neither the HTTP status nor its
     * content affects which callback fires.
     */
    public static void loginUserFor(final GlobalApi.onElementDownloaded interfaceElement)
    {
        try
        {
            new AsyncTask<Void, Void, Void>()
            {
                @Override
                protected Void doInBackground(Void... params)
                {
                    // The instance is opened on the worker thread so that the managed
                    // `Utilisateur` read below can be used here. It must be closed on this same
                    // thread, which is why `close` comes after the catch rather than in the
                    // calling method.
                    Realm realm = Realm.getInstance(MonumentTrackerApplication.getUserAccountConfiguration());

                    try
                    {
                        // `findFirst` returns null when no account is stored. The first getter
                        // call then throws, and the user gets `onError(0)`.
                        Utilisateur utilisateur = realm.where(Utilisateur.class).findFirst();

                        OkHttpClient client = new OkHttpClient.Builder().build();
                        // `Authorization` travels as a form field, not as an HTTP header. The app
                        // key here is looked up for the current city, unlike the fixed city used
                        // by `loginOrRegisterUserFor`.
                        FormBody.Builder formBodyBuilder = new FormBody.Builder()
                                .add("Authorization","monument_tracker")
                                .add("USER_EMAIL", utilisateur.getEmail())
                                .add("USER_PASSWORD", utilisateur.getMotDePasse())
                                .add("CITY", "" + LocalConfig.getCurrentCity())
                                .add("APP_KEY", Ville.getAppKeyForCurrentCity(LocalConfig.getCurrentCity()))
                                .add("USER_DEVICE_ID", Settings.Secure.getString(MonumentTrackerApplication.context.getContentResolver(),
                                        Settings.Secure.ANDROID_ID))
                                .add("APP_ID", "YOUR_APP_ID");

                        // The debug dump masks the password but prints the e-mail and app key.
                        // `APP_ID` is printed from `BuildConfig`, while the form itself carries
                        // the literal set above.
                        DebugUtilities.displayInConsole("/**********************************************************************/");
                        DebugUtilities.displayInConsole("Authorization : "+"monument_tracker");
                        DebugUtilities.displayInConsole("USER_EMAIL : "+utilisateur.getEmail());
                        DebugUtilities.displayInConsole("USER_PASSWORD : ***");
                        DebugUtilities.displayInConsole("CITY : " + LocalConfig.getCurrentCity());
                        DebugUtilities.displayInConsole("APP_KEY : " + Ville.getAppKeyForCurrentCity(LocalConfig.getCurrentCity()));
                        DebugUtilities.displayInConsole("APP_ID : "+ BuildConfig.CURRENT_APPLICATION);
                        DebugUtilities.displayInConsole("/**********************************************************************/");

                        Request request = new Request.Builder()
                                .url(ApiConfig.API_BASE_URL + "login")
                                .post(formBodyBuilder.build())
                                .build();

                        Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
                        String content = response.body().string();
                        DebugUtilities.displayInConsole("/**************************************************************/");
                        DebugUtilities.displayInConsole(content);
                        DebugUtilities.displayInConsole("/**************************************************************/");
                        // Reached for any HTTP status, including errors, as long as execution and
                        // reading the body did not throw.
                        interfaceElement.onElementDownloaded();
                    }
                    catch (Exception e)
                    {
                        new ExceptionManager(e,MonumentTrackerApplication.context);
                        interfaceElement.onError(0);
                    }

                    realm.close();

                    return null;
                }
            }.execute();
        }
        catch (Exception e)
        {
            new ExceptionManager(e,MonumentTrackerApplication.context);
            // Reached only if the task could not be created or started. In that case the callback
            // runs on the calling thread instead of a worker thread.
            interfaceElement.onError(0);
        }
    }
    /**
     * Registers the stored account through the sign-in endpoint. On success it saves the server's
     * user id and uploads the avatar, then calls `onElementDownloaded`. Failures map to codes: 0
     * for an invalid username or any exception, 1 for a taken username, 2 for a taken e-mail, and
     * -1 for any other reply.
     */
    public static void registerUserFor(final GlobalApi.onElementDownloaded interfaceElement)
    {
        try
        {
            new AsyncTask<Void, Void, Void>()
            {
                @Override
                protected Void doInBackground(Void... params)
                {
                    Realm realm = Realm.getInstance(MonumentTrackerApplication.getUserAccountConfiguration());

                    try
                    {
                        Utilisateur utilisateur = realm.where(Utilisateur.class).findFirst();

                        OkHttpClient client = new OkHttpClient.Builder().build();
                        // `LANG_API_CODE_2` converts the device's language code, such as "fr" from
                        // `Locale.getLanguage()`, to the API's code through `Langue`.
                        FormBody.Builder formBodyBuilder = new FormBody.Builder()
                                .add("Authorization","monument_tracker")
                                .add("USER_NAME", utilisateur.getPseudo())
                                .add("USER_EMAIL",utilisateur.getEmail())
                                .add("LANG_API_CODE_2", Langue.getApiCodeForCodeTel(Locale.getDefault().getLanguage()))
                                .add("USER_DEVICE_ID", Settings.Secure.getString(MonumentTrackerApplication.context.getContentResolver(),
                                        Settings.Secure.ANDROID_ID))
                                .add("APP_ID", ""+BuildConfig.CURRENT_APPLICATION);

                        // An empty password marks a Facebook account, so the Facebook access token
                        // is sent as `USER_FB_ID` instead. Exactly one of the two credentials is
                        // added. A null password throws on `equals`, and the user gets
                        // `onError(0)`.
                        if(!utilisateur.getMotDePasse().equals(""))
                        {
                            formBodyBuilder.add("USER_PASSWORD", utilisateur.getMotDePasse());
                            DebugUtilities.displayInConsole("Pas bon");
                        }
                        else
                        {
                            formBodyBuilder.add("USER_FB_ID", utilisateur.getFacebook_access_token());
                            DebugUtilities.displayInConsole("Pas bon email : "+utilisateur.getEmail());
                            DebugUtilities.displayInConsole("Pas bon facebook id : ***");
                        }

                        // Optional profile fields are sent only when non-empty, so the server
                        // never receives blank `LASTNAME`, `FIRSTNAME` or `BIRTHDATE` values.
                        if(!utilisateur.getNom().equals(""))
                        {
                            formBodyBuilder.add("LASTNAME", utilisateur.getNom());
                        }
                        if(!utilisateur.getPrenom().equals(""))
                        {
                            formBodyBuilder.add("FIRSTNAME", utilisateur.getPrenom());
                        }
                        if(!utilisateur.getDateDeNaissance().equals(""))
                        {
                            formBodyBuilder.add("BIRTHDATE", utilisateur.getDateDeNaissance());
                        }

                        Request request = new Request.Builder()
                                .url(ApiConfig.API_BASE_URL + "sign-in")
                                .post(formBodyBuilder.build())
                                .build();

                        Response response = FirebasePerfOkHttpClient.execute(client.newCall(request));
                        String content = response.body().string();
                        DebugUtilities.displayInConsole("/**************************************************************/");
                        DebugUtilities.displayInConsole(content);
                        DebugUtilities.displayInConsole("/**************************************************************/");

                        JSONObject jsonArrayOffline = new JSONObject(content);

                        // Success is recognised only inside the branch where the `error` key is
                        // present. A reply without that key, even one that has a `USER_ID`, yields
                        // `onError(-1)`.
                        if(jsonArrayOffline.has("error"))
                        {
                            // `getString("message")` throws when `message` is missing, and the
                            // catch turns that into `onError(0)`. The checks are substring matches
                            // tested in order, so a message containing both "USERNAME_NOT_VALID"
                            // and "EMAIL_ALREADY_EXISTS" yields code 0.
                            if (jsonArrayOffline.getString("message").contains("USERNAME_NOT_VALID"))
                            {
                                interfaceElement.onError(0);
                            }
                            else if (jsonArrayOffline.getString("message").contains("USERNAME_ALREADY_EXISTS"))
                            {
                                interfaceElement.onError(1);
                            }
                            else if (jsonArrayOffline.getString("message").contains("EMAIL_ALREADY_EXISTS"))
                            {
                                interfaceElement.onError(2);
                            }
                            else if(jsonArrayOffline.has("USER_ID"))
                            {
                                // `utilisateur` is a managed Realm object, so its setters must run
                                // inside a write transaction; outside one, Realm throws
                                // `IllegalStateException`.
                                realm.beginTransaction();
                                utilisateur.setIdUser(jsonArrayOffline.getInt("USER_ID"));
                                utilisateur.setaCreeSonCompte(true);
                                realm.commitTransaction();
                                // The avatar is uploaded from its local file path only after the
                                // commit, so the new user id is already saved when `storeAvatar`
                                // runs.
                                UtilisateurApi.storeAvatar(new File(utilisateur.getLogoNomFichierLocal()));
                                interfaceElement.onElementDownloaded();
                            }
                            else
                            {
                                // The reply had an `error` key, a message with none of the known
                                // codes, and no `USER_ID`.
                                interfaceElement.onError(-1);
                            }
                        }
                        else
                        {
                            interfaceElement.onError(-1);
                        }
                    }
                    catch (Exception e)
                    {
                        new ExceptionManager(e, MonumentTrackerApplication.context);
                        // Exceptions share code 0 with an invalid username, so the caller cannot
                        // tell the two apart.
                        interfaceElement.onError(0);
                    }

                    // Runs after either branch, unless a callback inside the catch throws.
                    realm.close();

                    return null;
                }
            }.execute();
        }
        catch (Exception e)
        {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            interfaceElement.onError(0);
        }
    }
}
