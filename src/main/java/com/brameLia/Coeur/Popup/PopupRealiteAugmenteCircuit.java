/*
 * Holds the user's last known position in static fields shared by every instance. Both stay 0
 * until setPositionOfUserInWorld is first called.
 */
package com.brameLia.Coeur.Popup;

/*
* Popup de réalité augmentée pendant un circuit
* */

public class PopupRealiteAugmenteCircuit extends Popup {

    //dernière position connue de l'utilisateur
    private static double latitudeUtilisateur = 0;
    private static double longitudeUtilisateur = 0;

    /**
     * Keeps the user's last position for the augmented-reality view.
     */
    public static void setPositionOfUserInWorld(double latitude, double longitude) {
        latitudeUtilisateur = latitude;
        longitudeUtilisateur = longitude;
    }
}
