/*
 * Wraps one Android Location in a public field, keeping the reference passed in.
 */
package com.brameLia.Coeur.EventBusMessage;

import android.location.Location;

/**
 * Nouvelle position de l'utilisateur.
 */
public class onLocationUpdateMessage {

    public Location location;

    public onLocationUpdateMessage(Location location) {
        this.location = location;
    }
}
