// Stand-in for Firebase Performance Monitoring (not served here): only the members this app calls.
package com.google.firebase.perf.metrics;

/** App-start timing marks; no performance service here, so nothing is recorded. */
public class AppStartTrace {

    /**
     * Records nothing; Firebase Performance would note the time.
     */
    public static void setLauncherActivityOnCreateTime(String activity) {
    }

    public static void setLauncherActivityOnStartTime(String activity) {
    }

    public static void setLauncherActivityOnResumeTime(String activity) {
    }
}
