// Stand-in for the Estimote beacon SDK (not served here): only the members this app calls.
package com.estimote.sdk;

/** A beacon seen while ranging. */
public class Beacon {

    private final int major;
    private final int minor;

    public Beacon(int major, int minor) {
        this.major = major;
        this.minor = minor;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }
}
