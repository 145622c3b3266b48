// Stand-in for an internal class of Google Play services (not served here): only the member this app calls.
package com.google.android.gms.internal;

import android.os.Handler;
import android.os.Looper;

/** Runs code on the main (UI) thread. */
public class zzagz {

    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
