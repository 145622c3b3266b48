// Stand-in for the Google-Directions routing library (not served here): only the members this app calls.
package com.directions.route;

/** Why a Routing request found no route. */
public class RouteException extends Exception {

    public RouteException(String message) {
        super(message);
    }
}
