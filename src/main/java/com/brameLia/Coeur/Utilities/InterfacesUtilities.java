/*
 * Groups shared callback interfaces; OnImageReady passes no data, only the signal itself.
 */
package com.brameLia.Coeur.Utilities;

/**
 * Interfaces de rappel partagées.
 */
public class InterfacesUtilities {

    /**
     * Appelé quand une image a fini de se charger.
     */
    public interface OnImageReady {
        void onImageReady();
    }
}
