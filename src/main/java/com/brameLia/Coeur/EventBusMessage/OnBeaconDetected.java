/*
 * Has no state; an instance conveys nothing beyond its type.
 */
package com.brameLia.Coeur.EventBusMessage;

/**
 * Un beacon a été détecté.
 */
public class OnBeaconDetected {

    public OnBeaconDetected() {
    }
}
