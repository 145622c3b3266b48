// Stand-in for the Google-Directions routing library (not served here): only the members this app calls.
package com.directions.route;

import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;
import java.util.List;

/** A route request; build it with Routing.Builder, then call execute(). */
public class Routing extends AbstractRouting {

    private Routing(Builder builder) {
        super(builder.listener, builder.waypoints);
    }

    public static class Builder {

        private RoutingListener listener;
        private List<LatLng> waypoints;

        /** Only walking is computed. */
        public Builder travelMode(TravelMode travelMode) {
            return this;
        }

        public Builder withListener(RoutingListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder waypoints(LatLng... points) {
            this.waypoints = Arrays.asList(points);
            return this;
        }

        public Builder waypoints(List<LatLng> waypoints) {
            this.waypoints = waypoints;
            return this;
        }

        /** The routing server's key; no server is asked here. */
        public Builder key(String key) {
            return this;
        }

        public Routing build() {
            return new Routing(this);
        }
    }
}
