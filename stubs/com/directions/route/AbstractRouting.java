// Stand-in for the Google-Directions routing library (not served here): only the members this app calls.
package com.directions.route;

import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Computes a walking route through the waypoints, in their order, without any server: straight
 * segments between them, their great-circle (haversine) length, and a walking time at 5 km/h.
 * The work runs in the background; the listener is called on the main thread (onRoutingStart
 * before, then onRoutingSuccess, onRoutingFailure or onRoutingCancelled).
 */
public abstract class AbstractRouting extends AsyncTask<Void, Void, ArrayList<Route>> {

    /**
     * Only WALKING exists here; the library's TravelMode also has BIKING, DRIVING and TRANSIT.
     */
    public enum TravelMode {
        WALKING
    }

    private static final double RAYON_TERRE_METRES = 6371000d;
    private static final double VITESSE_MARCHE_METRES_PAR_SECONDE = 5000d / 3600d;

    protected final RoutingListener listener;
    protected final List<LatLng> waypoints;

    protected AbstractRouting(RoutingListener listener, List<LatLng> waypoints) {
        this.listener = listener;
        this.waypoints = waypoints;
    }

    @Override
    protected void onPreExecute() {
        if (listener != null) {
            listener.onRoutingStart();
        }
    }

    @Override
    protected ArrayList<Route> doInBackground(Void... voids) {
        if (waypoints == null || waypoints.size() < 2) {
            return null;
        }
        double distance = 0;
        for (int i = 1; i < waypoints.size(); i++) {
            distance += haversine(waypoints.get(i - 1), waypoints.get(i));
        }
        LatLng fin = waypoints.get(waypoints.size() - 1);
        ArrayList<Route> routes = new ArrayList<>();
        // The library takes length and duration from the directions server. Here they come from
        // the straight segments: 1000 m at 5 km/h gives 720 s.
        routes.add(new Route(new ArrayList<>(waypoints), (int) Math.round(distance),
                (int) Math.round(distance / VITESSE_MARCHE_METRES_PAR_SECONDE), adresseDe(fin)));
        return routes;
    }

    @Override
    protected void onPostExecute(ArrayList<Route> routes) {
        if (listener == null) {
            return;
        }
        if (routes == null) {
            listener.onRoutingFailure(new RouteException("Il faut au moins deux points pour un itinéraire"));
        } else {
            listener.onRoutingSuccess(routes, 0);
        }
    }

    @Override
    protected void onCancelled() {
        if (listener != null) {
            listener.onRoutingCancelled();
        }
    }

    private static double haversine(LatLng a, LatLng b) {
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a.latitude)) * Math.cos(Math.toRadians(b.latitude))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * RAYON_TERRE_METRES * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** No address service here: the end is named by its coordinates. */
    private static String adresseDe(LatLng point) {
        return String.format(Locale.US, "%.5f, %.5f", point.latitude, point.longitude);
    }
}
