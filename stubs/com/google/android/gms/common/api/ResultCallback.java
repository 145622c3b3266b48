// Stand-in for Google Play services (not served here): only the members this app calls.
package com.google.android.gms.common.api;

public interface ResultCallback<R extends Result> {
    void onResult(R result);
}
