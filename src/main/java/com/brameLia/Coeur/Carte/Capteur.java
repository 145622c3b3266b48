/*
 * Turns the phone's rotation-vector readings into a compass bearing for the user's position arrow
 * on the map. init registers this listener with the sensor service, which it gets through the
 * application context. Each event is converted to an azimuth in degrees, set on the overlay, and
 * the map view is redrawn. onDestroy unregisters the listener and resets the state, so bearings
 * only change between init and onDestroy.
 */
package com.brameLia.Coeur.Carte;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.brameLia.Coeur.Application.MonumentTrackerApplication;
import com.brameLia.Coeur.GestionException.ExceptionManager;

import org.osmdroid.views.overlay.mylocation.DirectedLocationOverlay;

/**
 * Capteur d'orientation du téléphone : tourne la flèche de position de l'utilisateur sur la
 * carte dans la direction où il regarde.
 */
public class Capteur implements SensorEventListener {

    private OpenStreetMapUniversal openStreetMap;
    private DirectedLocationOverlay locationOverlay;

    private SensorManager sensorManager;
    /**
     * True once init has run without an exception, even when the device has no rotation sensor and
     * nothing was registered; onDestroy sets it back to false.
     */
    private Boolean hasBeenInit = false;

    /**
     * Reused by every event, a 3x3 rotation matrix and then azimuth, pitch and roll in radians, so
     * no arrays are allocated for each reading.
     */
    private float[] matriceRotation = new float[9];
    private float[] orientation = new float[3];

    public Capteur(OpenStreetMapUniversal openStreetMap, DirectedLocationOverlay locationOverlay) {
        this.openStreetMap = openStreetMap;
        this.locationOverlay = locationOverlay;
    }

    /**
     * Starts listening to the rotation sensor; a device without one leaves the arrow as it is.
     */
    public void init() {
        try {
            sensorManager = (SensorManager) MonumentTrackerApplication.context.getSystemService(Context.SENSOR_SERVICE);
            Sensor rotation = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
            if (rotation != null) {
                sensorManager.registerListener(this, rotation, SensorManager.SENSOR_DELAY_UI);
            }
            hasBeenInit = true;
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    public void onDestroy() {
        try {
            if (sensorManager != null) {
                sensorManager.unregisterListener(this);
            }
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
        // Cleared even when unregistering threw, so getHasBeenInit reports false afterwards.
        sensorManager = null;
        hasBeenInit = false;
    }

    public Boolean getHasBeenInit() {
        return hasBeenInit;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        try {
            SensorManager.getRotationMatrixFromVector(matriceRotation, event.values);
            SensorManager.getOrientation(matriceRotation, orientation);
            //azimut en degrés (0 = nord)
            float azimut = (float) ((Math.toDegrees(orientation[0]) + 360) % 360);
            // getOrientation gives the azimuth in radians from -π to π, so the degrees lie in
            // -180..180, and adding 360 before the modulo maps them to 0..360; for example -90
            // becomes 270 and 45 stays 45.
            locationOverlay.setBearing(azimut);
            // Invalidating the map view makes it redraw the arrow with the new bearing.
            openStreetMap.mapView.invalidate();
        } catch (Exception e) {
            new ExceptionManager(e, MonumentTrackerApplication.context);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
