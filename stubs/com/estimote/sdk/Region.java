// Stand-in for the Estimote beacon SDK (not served here): only the members this app calls.
package com.estimote.sdk;

import java.util.UUID;

/** The beacons to range: a proximity UUID, and a major and minor when given (null = any). */
public class Region {

    private final String identifier;
    private final UUID proximityUUID;
    private final Integer major;
    private final Integer minor;

    public Region(String identifier, UUID proximityUUID, Integer major, Integer minor) {
        this.identifier = identifier;
        this.proximityUUID = proximityUUID;
        this.major = major;
        this.minor = minor;
    }
}
