// Stand-in for the Smart Location library (not served here): only the members this app calls.
package io.nlopez.smartlocation.location.config;

/** How often and after what distance location updates are wanted. */
public class LocationParams {

    /** Fine updates for following a walk: every second, whatever the distance. */
    public static final LocationParams NAVIGATION = new LocationParams(1000, 0);

    private final long interval;
    private final float distance;

    private LocationParams(long interval, float distance) {
        this.interval = interval;
        this.distance = distance;
    }

    public long getInterval() {
        return interval;
    }

    public float getDistance() {
        return distance;
    }
}
