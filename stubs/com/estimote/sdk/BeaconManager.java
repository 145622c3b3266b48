// Stand-in for the Estimote beacon SDK (not served here): only the members this app calls.
package com.estimote.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

/**
 * Beacon ranging. There is no Bluetooth beacon service here: connect() reports the service ready
 * on the main thread, and ranging then finds no beacon, so the ranging listener is never called.
 */
public class BeaconManager {

    public interface RangingListener {
        void onBeaconsDiscovered(Region region, List<Beacon> beacons);
    }

    public interface ServiceReadyCallback {
        void onServiceReady();
    }

    private RangingListener rangingListener;

    public BeaconManager(Context context) {
    }

    public void setRangingListener(RangingListener listener) {
        this.rangingListener = listener;
    }

    public void connect(final ServiceReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onServiceReady();
            }
        });
    }

    public void startRanging(Region region) {
    }
}
