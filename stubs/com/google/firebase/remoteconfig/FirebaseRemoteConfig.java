// Stand-in for Firebase Remote Config (not served here): only the members this app calls.
package com.google.firebase.remoteconfig;

/**
 * Remote configuration values. There is no Remote Config server here: a fetch brings nothing,
 * so every value keeps its default (getBoolean gives false).
 */
public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private FirebaseRemoteConfigSettings configSettings;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public void setConfigSettings(FirebaseRemoteConfigSettings settings) {
        this.configSettings = settings;
    }

    public void fetch() {
    }

    public void activateFetched() {
    }

    public boolean getBoolean(String key) {
        // Always false, ignoring the key and any defaults; Remote Config returns fetched or
        // default values.
        return false;
    }
}
