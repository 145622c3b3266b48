// Stand-in for the Smart Location library (not served here): only the members this app calls.
package io.nlopez.smartlocation;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import io.nlopez.smartlocation.location.config.LocationParams;

/**
 * Location updates, handed on to Android's LocationManager: start() asks the GPS and network
 * providers for updates (on the main thread) and gives each position to the listener.
 */
public class SmartLocation {

    private final Context context;

    private SmartLocation(Context context) {
        this.context = context;
    }

    public static SmartLocation with(Context context) {
        return new SmartLocation(context);
    }

    public LocationControl location() {
        return new LocationControl(context);
    }

    public static class LocationControl {

        private final Context context;
        private LocationParams params = LocationParams.NAVIGATION;

        LocationControl(Context context) {
            this.context = context;
        }

        public LocationControl config(LocationParams params) {
            this.params = params;
            return this;
        }

        public void start(final OnLocationUpdatedListener listener) {
            LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            // Nothing keeps this relay, so nothing in this stub can remove these location updates.
            // The Smart Location library's LocationControl also has a stop() that removes its
            // updates, and this stub has no such method.
            LocationListener relais = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    listener.onLocationUpdated(location);
                }

                @Override
                public void onStatusChanged(String provider, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String provider) {
                }

                @Override
                public void onProviderDisabled(String provider) {
                }
            };
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                if (locationManager.getAllProviders().contains(provider)) {
                    locationManager.requestLocationUpdates(provider, params.getInterval(), params.getDistance(), relais, Looper.getMainLooper());
                }
            }
        }
    }
}
