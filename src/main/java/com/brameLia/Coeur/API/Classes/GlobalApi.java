/*
 * Shared networking base for the API classes. getRetrofitService lazily builds one Retrofit
 * instance whose OkHttp client stamps each request with a User-Agent and Connection: close, and
 * whose Gson reads only @Expose fields. getDebugRetrofitService builds a fresh instance on every
 * call that logs each request URL and response body. The nested interfaces are the callbacks
 * through which API methods report success or an error code.
 */
package com.brameLia.Coeur.API.Classes;

import android.os.Build;

import com.google.gson.GsonBuilder;
import com.jaredrummler.android.device.DeviceName;
import com.brameLia.Coeur.API.Config.ApiConfig;
import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.BuildConfig;
import com.brameLia.Coeur.GestionException.ExceptionManager;
import com.brameLia.Coeur.R;
import com.brameLia.Coeur.Utilities.DebugUtilities;

import java.io.IOException;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GlobalApi {


    /**
     * Null until getRetrofitService first succeeds; being public and static, code elsewhere can
     * reset it, and a null value triggers a rebuild on the next call.
     */
    public static Retrofit retrofitElement;



    /**
     * Methode générale d'accés à l'API
     *
     * @return Renvoie le service Retrofit
     */
    public static Retrofit getRetrofitService() {
        try {
            if (retrofitElement == null) {
                OkHttpClient okClient = new OkHttpClient.Builder()
                        .addNetworkInterceptor(new UserAgentInterceptor(MonumentTrackerApplication.context.getString(R.string.app_name) + "/app:" + BuildConfig.CURRENT_APPLICATION + "/ver:252/rev:8.4.6 (Android " + Build.VERSION.RELEASE + ";" + DeviceName.getDeviceName() + ";" + Locale.getDefault() + ")"))
                        .build();
                retrofitElement = new Retrofit.Builder()
                        .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
                        .baseUrl(ApiConfig.API_BASE_URL)
                        .client(okClient)
                        .build();
            }
            return retrofitElement;
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            // Returns whatever is cached, which is null after a first-time failure, so callers'
            // create() then throws inside their own try.
            return retrofitElement;
        }
    }

    /**
     * Methode générale d'accés à l'API en Debug
     * @return Renvoie le service Retrofit
     */
    public static Retrofit getDebugRetrofitService() {
        try {
            // Registered as an application interceptor, so it logs the request URL and response
            // body once per call.
            OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request();
                    Response response = chain.proceed(request);
                    DebugUtilities.displayInConsole("TOTO 2 + " + request.url());
                    DebugUtilities.displayInConsole(response.body().string());
                    return response;
                }
            }).build();
            return new Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create(new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()))
                    .baseUrl(ApiConfig.API_BASE_URL)
                    .client(client)
                    .build();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
            // Falls back to the shared cached instance, which may be null.
            return retrofitElement;
        }
    }

	/**
	 * Listener used by the ConcoursPhotoApi, ConfigurationAPI and FiltreApi methods shown here;
	 * every onError call among them passes 0.
	 */
	public interface onElementDownloaded {
        public void onElementDownloaded();
        public void onError(int codeErreur);
    }

    public interface OnUserLoggedOrRegister {
        public void onUserLoggedOrRegister(int userIdOrMinus3);
        public void onError(int codeErreur);
    }

    public interface onElementDownloadedWithDatas {
        public void onElementDownloaded(JSONArray datasRequested);
        public void onError(int codeErreur);
    }
    public interface onElementDownloadedWithObject {
        public void onElementDownloaded(Object unElement);
        public void onError(int codeErreur);
    }

    public interface apiLifeTime {
        public void onError();
        public void onRequestSent();
        public void onElementDownloadedFromAPI();
    }


    public interface apiLifeTimeWithObject {
        public void onError();
        public void onRequestSent();
        public void onElementDownloadedFromAPI(Object unObjet);
    }

    public interface onParsageJSONFinished {
        public void onParsageJSONFinished();
    }

    /**
     * Added with addNetworkInterceptor, so it sees the request as actually sent and its header()
     * calls replace OkHttp's default User-Agent.
     */
    public static class UserAgentInterceptor implements Interceptor {

        private final String userAgent;

        public UserAgentInterceptor(String userAgent) {
            this.userAgent = userAgent;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = null;
            final Request originalRequest = chain.request();

            try {
                // Connection: close asks the server not to keep the connection alive after each
                // response.
                final Request requestWithUserAgent = originalRequest.newBuilder().header("User-Agent", userAgent).header("Connection", "close").build();
                response = chain.proceed(requestWithUserAgent);
            } catch (IOException e) {
                // The IOException is reported and then rethrown so that Retrofit still delivers
                // the failure to the call's onFailure.
                new ExceptionManager(e, MonumentTrackerApplication.context);
                throw e;
            }

            return response;
        }

    }

}
