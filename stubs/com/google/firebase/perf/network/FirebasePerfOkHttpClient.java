// Stand-in for Firebase Performance Monitoring (not served here): only the members this app calls.
package com.google.firebase.perf.network;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/** Runs an OkHttp call (the timing it would record has no service here). */
public class FirebasePerfOkHttpClient {

    public static Response execute(Call call) throws IOException {
        // Runs the call untimed; Firebase measures it.
        return call.execute();
    }
}
