// Stand-in for Firebase Remote Config (not served here): only the members this app calls.
package com.google.firebase.remoteconfig;

/** Settings of FirebaseRemoteConfig. */
public class FirebaseRemoteConfigSettings {

    private final boolean developerModeEnabled;

    private FirebaseRemoteConfigSettings(boolean developerModeEnabled) {
        // Kept but acts on nothing; in Remote Config, developer mode lifts fetch throttling.
        this.developerModeEnabled = developerModeEnabled;
    }

    public static class Builder {

        private boolean developerModeEnabled;

        public Builder setDeveloperModeEnabled(boolean enabled) {
            this.developerModeEnabled = enabled;
            return this;
        }

        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings(developerModeEnabled);
        }
    }
}
