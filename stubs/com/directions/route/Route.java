// Stand-in for the Google-Directions routing library (not served here): only the members this app calls.
package com.directions.route;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;

/**
 * One route found by Routing: its path, its length in metres and its duration in seconds, each
 * with a French text, and the address of its end.
 */
public class Route {

    private final List<LatLng> points;
    private final int distanceValue;
    private final int durationValue;
    private final String endAddressText;

    Route(List<LatLng> points, int distanceValue, int durationValue, String endAddressText) {
        this.points = points;
        this.distanceValue = distanceValue;
        this.durationValue = durationValue;
        this.endAddressText = endAddressText;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    /** Length in metres. */
    public int getDistanceValue() {
        return distanceValue;
    }

    /** "350 m" below one kilometre, else "1,2 km". */
    public String getDistanceText() {
        if (distanceValue < 1000) {
            return distanceValue + " m";
        }
        return String.format(java.util.Locale.FRANCE, "%.1f km", distanceValue / 1000f);
    }

    /** Duration in seconds. */
    public int getDurationValue() {
        return durationValue;
    }

    /** "12 min", or "1 h 05 min" from one hour on; at least 1 min. */
    public String getDurationText() {
        // Built here from the seconds, unlike the library, which takes the directions server's
        // text. 3900 s is 65 min, giving "1 h 05 min", and 20 s rounds to 0 and is raised to "1
        // min".
        int minutes = Math.max(1, Math.round(durationValue / 60f));
        if (minutes < 60) {
            return minutes + " min";
        }
        return String.format(java.util.Locale.FRANCE, "%d h %02d min", minutes / 60, minutes % 60);
    }

    public String getEndAddressText() {
        return endAddressText;
    }
}
