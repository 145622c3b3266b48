// Stand-in for the Google-Directions routing library (not served here): only the members this app calls.
package com.directions.route;

import java.util.ArrayList;

/** Callbacks of a Routing request, all on the main thread. */
public interface RoutingListener {

    void onRoutingFailure(RouteException e);

    void onRoutingStart();

    /** shortestRouteIndex is the index in route of the shortest one. */
    void onRoutingSuccess(ArrayList<Route> route, int shortestRouteIndex);

    void onRoutingCancelled();
}
